// Stand-in for the chat SDK's skill-group (peer) list callback.
package com.moor.imkf;

import com.moor.imkf.model.entity.Peer;

import java.util.List;

public interface GetPeersListener {

    void onSuccess(List<Peer> peers);

    void onFailed();
}
