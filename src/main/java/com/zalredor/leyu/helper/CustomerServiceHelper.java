/*
 * Opens the customer-service chat for the current user. startCustomerService checks the network
 * and shows a non-cancellable loading dialog. If com.m7.imkfsdk.a_2.a is already true it fetches
 * peers at once; otherwise it runs initSdkAndOpenChat on a new thread, whose init listener sets
 * that value and goes on to the peer fetch on success. fetchPeersAndOpenChat routes by peer count
 * to a fragment or straight into ChatActivity. The singleton keeps the one loading dialog that
 * showLoading and dismissLoading share.
 */
package com.zalredor.leyu.helper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.m7.imkfsdk.chat.ChatActivity;
import com.moor.imkf.GetPeersListener;
import com.moor.imkf.IMChatManager;
import com.moor.imkf.InitListener;
import com.moor.imkf.model.entity.Peer;
import com.zalredor.leyu.R;
import com.zalredor.leyu.util.NetworkUtil;
import com.zalredor.leyu.util.ToastUtils;
import com.zalredor.leyu.util.AppContextUtils;

import java.io.Serializable;
import java.util.List;
import timber.log.Timber;

/**
 * 描述：客服帮助类
 */
public class CustomerServiceHelper {

    /**
     * Replaced on every showLoading call and closed only through dismissLoading, since the dialog
     * itself cannot be cancelled.
     */
    private Dialog loadingDialog; // 加载动画
    private static CustomerServiceHelper instance;

    private CustomerServiceHelper() {
    }

    /**
     * Lazy singleton with double-checked locking: the class lock is taken only while instance is
     * still null.
     */
    public static CustomerServiceHelper getInstance() {
        if (instance == null) {
            synchronized (CustomerServiceHelper.class) {
                if (instance == null) {
                    instance = new CustomerServiceHelper();
                }
            }
        }
        return instance;
    }

    private void fetchPeersAndOpenChat(Activity context) {
        // The result arrives through the listener; on failure only a log line is written and no
        // chat opens.
        IMChatManager.getInstance().getPeers(new GetPeersListener() {

            @Override
            public void onSuccess(List<Peer> peers) {
                Timber.d("qm_online: 获取技能组成功 peers.size = " + peers.size());
                if (peers.size() > 1) {/* 如果技能组大于1 弹出对话框显示技能组  */
                    // With more than one peer, the list goes into the arguments under Peers with
                    // type init, and the fragment is shown through the activity's fragment
                    // manager.
                    com.m7.imkfsdk.chat.h chatSkillDialog = new com.m7.imkfsdk.chat.h();
                    Bundle chatSkillDialogBundle = new Bundle();
                    chatSkillDialogBundle.putSerializable("Peers", (Serializable) peers);
                    chatSkillDialogBundle.putString("type", "init");
                    chatSkillDialog.setArguments(chatSkillDialogBundle);
                    chatSkillDialog.show(context.getFragmentManager(), "");
                } else if (peers.size() == 1) {/* 如果只有一个技能组，那么直接进去会话页  */
                    openChat(peers.get(0).getId(), context);
                    Timber.d("qm_online: 技能组==1 " + peers.get(0).getId());
                } else {/* 没有技能组,直接进入会话页 */
                    // No peers still opens the chat, with an empty peer id.
                    openChat("", context);
                }
            }

            @Override
            public void onFailed() {
                Timber.d("qm_online: 获取技能组失败了");
            }
        });
    }

    private void openChat(String peerId, Activity context) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("PeerId", peerId);
        context.startActivity(intent);
    }

    private void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    private void showLoading(Activity context) {
        // A missing or finishing activity gets no dialog, and loadingDialog keeps its previous
        // value.
        if (context == null || context.isFinishing()) {
            return;
        }
        loadingDialog = new Dialog(context, R.style.photo_dialog_style);
        loadingDialog.setContentView(R.layout.dialog_load);
        // Neither back nor outside touches close it, so every path after this must reach
        // dismissLoading.
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(false);
        loadingDialog.show();
    }

    private void initSdkAndOpenChat(Activity context, String userId) {
        new Thread() {
            @Override
            public void run() {
                // The listener is registered before init so the init outcome reaches it; both
                // callbacks dismiss the loading dialog.
                IMChatManager.getInstance().setOnInitListener(new InitListener() {
                    @Override
                    public void onInitFailed() {/* 初始化失败 */
                        // Records failure so the next startCustomerService attempts init again.
                        com.m7.imkfsdk.a_2.a = false;
                        dismissLoading();
                        Toast.makeText(context, "客服初始化失败", Toast.LENGTH_SHORT).show();
                        Timber.d("qm_online: sdk初始化失败, 请填写正确的accessId");
                    }

                    @Override
                    public void oninitSuccess() {/* 初始化成功 */
                        // Records success so later startCustomerService calls skip init and fetch
                        // peers directly.
                        com.m7.imkfsdk.a_2.a = true;
                        dismissLoading();
                        fetchPeersAndOpenChat(context);
                        Timber.d("qm_online: sdk初始化成功");
                    }
                });

                IMChatManager.getInstance().init(AppContextUtils.getContext(), "ly.customer.service.NEW_MESSAGE",
                        "YOUR_ACCESS_ID", userId, userId); // 用户名和用户id均使用传入的名称
            }
        }.start();
    }

    /**
     * 打开客服
     *
     * @param userName 姓名，为空时使用"游客"
     */
    public void startCustomerService(Activity context, String userName) {
        if (!NetworkUtil.isNetworkAvailable(context)) {
            ToastUtils.showShortToast("网络不给力,请检查网络配置");
            return;
        }


        showLoading(context);
        // When already initialized, the loading dialog is shown and closed at once before the peer
        // fetch.
        if (com.m7.imkfsdk.a_2.a) { // 已经初始化了，直接进入聊天
            dismissLoading();
            fetchPeersAndOpenChat(context);
        } else { // 没有初始化，执行初始化
            // TextUtils.isEmpty treats both null and an empty string as missing, so either becomes
            // the guest name.
            initSdkAndOpenChat(context, TextUtils.isEmpty(userName) ? "游客" : userName);
        }
    }
}
