// Stand-in for the chat SDK's skill-group dialog com.m7.imkfsdk.chat.h: lists the "Peers" argument, a tap opens ChatActivity.
package com.m7.imkfsdk.chat;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.moor.imkf.model.entity.Peer;

import java.util.List;

public class h extends DialogFragment {

    @Override
    @SuppressWarnings("unchecked")
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final List<Peer> peers = (List<Peer>) getArguments().getSerializable("Peers");
        String[] names = new String[peers.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = peers.get(i).getName();
        }
        return new AlertDialog.Builder(getActivity())
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(getActivity(), ChatActivity.class);
                        intent.putExtra("PeerId", peers.get(which).getId());
                        startActivity(intent);
                    }
                })
                .create();
    }
}
