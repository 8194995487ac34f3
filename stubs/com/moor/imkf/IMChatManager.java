// Stand-in for the chat SDK's IMChatManager: no chat server; init answers success and the skill groups come from a small local list.
package com.moor.imkf;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.moor.imkf.model.entity.Peer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class IMChatManager {

    private static final List<Peer> PEERS = Arrays.asList(new Peer("1", "在线咨询"), new Peer("2", "账户服务"));

    private static final IMChatManager instance = new IMChatManager();

    private InitListener initListener;

    public static IMChatManager getInstance() {
        return instance;
    }

    public void setOnInitListener(InitListener listener) {
        initListener = listener;
    }

    /**
     * Answers on the main thread, as the callers show dialogs and start activities from it.
     */
    public void init(Context context, String receiverAction, String accessId, String userName, String userId) {
        // This stub ignores every argument and always answers oninitSuccess. Neither onInitFailed
        // here nor onFailed in getPeers is ever called, although the SDK's own init and peer
        // lookup can fail.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (initListener != null) {
                    initListener.oninitSuccess();
                }
            }
        });
    }

    public void getPeers(final GetPeersListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onSuccess(new ArrayList<>(PEERS));
            }
        });
    }
}
