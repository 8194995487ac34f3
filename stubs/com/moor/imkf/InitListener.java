// Stand-in for the chat SDK's init callback.
package com.moor.imkf;

public interface InitListener {

    void onInitFailed();

    void oninitSuccess();
}
