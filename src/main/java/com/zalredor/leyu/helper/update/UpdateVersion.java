/*
 * Decides whether to offer an update and, if the user accepts, downloads and installs it.
 * checkUpdate confirms that the download host matches the expected one and that the server's
 * version code is newer, then shows a dialog chosen by update_type. Accepting calls startUpdate,
 * which either installs an APK that is already present or shows a notification and a progress
 * dialog and starts UpdateService writing to a .tmp file. UpdateReceiver gets the service's
 * results on the main thread and updates the dialog and notification. On completion it renames the
 * .tmp file to .apk and installs it after a package check.
 */
package com.zalredor.leyu.helper.update;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.ResultReceiver;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;
import android.view.View;

import com.zalredor.leyu.R;
import com.zalredor.leyu.util.ApkVerifier;
import com.zalredor.leyu.util.AppInfoUtils;
import com.zalredor.leyu.util.NetworkUtil;
import com.zalredor.leyu.util.ToastUtils;
import com.zalredor.leyu.ui.main.model.entity.UpdateVersionResp;
import com.zalredor.leyu.widget.dialog.UpdateDownloadDialog;
import com.zalredor.leyu.widget.dialog.UpdateVersionDialog;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.MalformedURLException;
import java.net.URL;
import timber.log.Timber;

/**
 * <p>功能:检查升级入口</p>
 *
 */
public class UpdateVersion {

    /**
     * Receives the service's result codes on the Handler passed in startDownloadService. It reads
     * notificationBuilder and notificationManager, which showDownloadNotification sets before the
     * service starts.
     */
    private class UpdateReceiver extends ResultReceiver {
        public UpdateReceiver(Handler handler) {
            super(handler);
        }

        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            super.onReceiveResult(resultCode, resultData);
            int progress;
            switch (resultCode) {
                // 下载进度
                case 2:
                    // Progress is a whole percent: 37 sets the bar to 37 of 100 and the info text
                    // to "37%". Every notify uses id 8, so each call replaces the same
                    // notification entry.
                    progress = resultData.getInt("progress");
                    // downloadDialog stays null when update_type is outside 1 to 3, so every use
                    // of it is null-checked.
                    if (downloadDialog != null) {
                        downloadDialog.setProgress(progress);
                    }
                    notificationBuilder.setProgress(100, progress,
                            false);
                    notificationBuilder.setContentInfo(progress
                            + "%");
                    notificationManager.notify(
                            8,
                            notificationBuilder.build());
                    break;
                // 下载完成
                case 4:
                    if (downloadDialog != null) {
                        downloadDialog.dismiss();
                    }
                    onDownloadComplete();
                    break;
                // 下载失败
                case 1:
                    // The service's error text is shown as a toast; the notification stays, with
                    // its text changed.
                    String errorMsg = resultData.getString("error");
                    if (downloadDialog != null) {
                        downloadDialog.dismiss();
                    }
                    ToastUtils.showShortToast(errorMsg);
                    notificationBuilder.setContentText("下载失败");
                    notificationManager.notify(
                            8,
                            notificationBuilder.build());
                    break;
            }
        }
    }

    private Activity activity;
    private NotificationCompat.Builder notificationBuilder;
    private NotificationManager notificationManager;
    /**
     * Set by checkUpdate and read by every later step, so checkUpdate must run before startUpdate.
     */
    private UpdateVersionResp versionResp;

    /**
     * Set by startUpdate under the external storage directory. The download is written to tmpPath
     * and renamed to apkPath only once it completes, so a file at apkPath is taken as a finished
     * download.
     */
    private String apkPath = "", tmpPath = "";
    private UpdateDownloadDialog downloadDialog;

    public UpdateVersion(Activity activity) {
        this.activity = activity;
    }

    private void startUpdate() {
        if (!NetworkUtil.isNetworkAvailable(activity)) {
            ToastUtils.showShortToast("网络不给力,请检查网络配置");
            return;
        }
        // File names carry the server version code, so code 13 gives LeYu_App_13.apk and
        // LeYu_App_13.tmp, and a file for a different version is never picked up.
        String apkName = "LeYu_App_" + versionResp.data.version_code + ".apk";
        String tmpName = "LeYu_App_" + versionResp.data.version_code + ".tmp";

        if (AppVersionUtil.isSdCardAvailable()) {
            String downDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/leyu/" + "Update/";
            File dirFile = new File(downDir);
            if (!dirFile.exists()) {
                dirFile.mkdirs();
            }
            apkPath = downDir + apkName;
            tmpPath = downDir + tmpName;

            File apkFile = new File(apkPath);
            // A finished APK from an earlier run is installed at once, without downloading again.
            if (apkFile.exists()) {
                installApk();
            } else {
                // The notification must exist before the service can report progress, because
                // UpdateReceiver writes to notificationBuilder and notificationManager.
                showDownloadNotification();
                dispatchUpdateType();
                startDownloadService();
            }
        } else {
            ToastUtils.showShortToast("sd卡不可用");
        }
    }


    /**
     * 显示更新对话
     */
    private void showUpdateDialog(boolean isForceUpdate) {
        try {
            UpdateVersionDialog versionDialog = new UpdateVersionDialog(activity).builder();
            versionDialog
                    .setUpdateContent(versionResp.data.update_content)
                    .setVersionName(String.format(activity.getString(R.string.find_new_version), versionResp.data.version_name))
                    .setCloseClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    })
                    .setImmediateUpdate(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            startUpdate();
                        }
                    });
            // Forced dialogs come from update_type 3 and cannot be dismissed with the back button.
            if (isForceUpdate) {
                versionDialog.setForceUpdate();
                versionDialog.setCancelable(false);
            }
            versionDialog.show();
        } catch (Exception e) {
            StringWriter writer = new StringWriter();
            PrintWriter printWriter = new PrintWriter(writer);
            e.printStackTrace(printWriter);
        }
    }


    /**
     * 显示下载通知栏
     */
    private void showDownloadNotification() {
        notificationBuilder = new NotificationCompat.Builder(activity);
        // createInstallIntent returns null here, because the APK does not exist yet when this runs
        // from startUpdate; onDownloadComplete sets the real intent later.
        notificationBuilder.setContentTitle(activity.getString(R.string.home_title))
                .setContentIntent(createInstallIntent())
                .setAutoCancel(true)
                .setContentText("正在下载...")
                .setSmallIcon(R.mipmap.ic_launcher);
        notificationManager = (NotificationManager) activity
                .getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(8,
                notificationBuilder.build());
    }


    /**
     * 显示下载进度对话框
     */
    private void showDownloadDialog(boolean isForce) {
        downloadDialog = new UpdateDownloadDialog(activity).builder();
        downloadDialog.setTitle("正在下载...");
        downloadDialog.setCancelable(false);
        downloadDialog.setVersionCurrent(AppInfoUtils.getVersionName(activity));
        downloadDialog.setVersionUpdate(versionResp.data.version_name);
        // Only non-forced updates get buttons; cancel stops UpdateService and changes the
        // notification text.
        if (!isForce) {
            downloadDialog.setLeftButton("取消更新", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UpdateService.cancel();
                    notificationBuilder.setContentText("已取消更新");
                    notificationManager.notify(8,
                            notificationBuilder.build());
                }
            });
            downloadDialog.setRightButton("后台下载", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        }
        downloadDialog.show();
    }


    /**
     * 创建安装PendingIntent
     */
    private PendingIntent createInstallIntent() {
        File file = new File(apkPath);
        // With no APK present this returns null, which leaves the notification with no tap action.
        if (!file.exists()) return null;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // From Android N a file URI passed to another app is rejected, so a FileProvider content
        // URI with a read grant is used instead. Its authority must match the one used in
        // installApk.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri apkUri = FileProvider.getUriForFile(activity, "com.zalredor.leyu.fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        return PendingIntent.getActivity(activity, 0, intent,
                PendingIntent.FLAG_ONE_SHOT);
    }

    /**
     * Types 1 and 2 show a cancellable progress dialog and type 3 a forced one. Any other value
     * shows no dialog and leaves downloadDialog null.
     */
    private void dispatchUpdateType() {
        switch (versionResp.data.update_type) {
            case 1:
                showDownloadDialog(false);
                break;
            case 2:
                showDownloadDialog(false);
                break;
            case 3:
                showDownloadDialog(true);
                break;
        }
    }

    /**
     * 下载服务
     */
    private void startDownloadService() {
        Intent intent = new Intent(activity, UpdateService.class);
        intent.putExtra("downloadUrl", versionResp.data.downloadurl);
        intent.putExtra("downloadPath", tmpPath);
        // The ResultReceiver's Handler is created on the calling thread, which is the main thread
        // when this follows the dialog click, so onReceiveResult runs there.
        intent.putExtra("downloadReceiver", new UpdateReceiver(new Handler()));
        activity.startService(intent);
    }


    /**
     * 下载完成
     */
    private void onDownloadComplete() {
        File tmpFile = new File(tmpPath);
        File apkFile = new File(apkPath);
        // If the rename leaves no file at apkPath, the install intent set below is null and
        // installApk returns without doing anything.
        if (tmpFile.exists()) tmpFile.renameTo(apkFile);
        notificationBuilder.setContentTitle(activity.getString(R.string.home_title));
        notificationBuilder.setContentText(activity.getString(R.string.download_success));
        notificationBuilder.setProgress(0, 0, false);
        notificationBuilder.setContentInfo("100%");
        notificationBuilder.setContentIntent(createInstallIntent());
        notificationManager.notify(8,
                notificationBuilder.build());
        try {
            // chmod is started but not waited for; installApk runs straight after it.
            ProcessBuilder builder = new ProcessBuilder("chmod", "777", apkFile.toString());
            builder.start();
        } catch (java.io.IOException e) {
            e.printStackTrace();
        }
        installApk();
    }


    /**
     * 安装apk
     */
    private void installApk() {
        File apkFile = new File(apkPath);

        if (apkFile.exists()) {
            //检验包名是否正确
            boolean verifyResult = ApkVerifier.verifyPackage(activity, apkPath);
            if (!verifyResult) {
                Timber.d("version_update: 包名验证失败");
                ToastUtils.showShortToast("安装包解析异常");
                return;
            }

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri apkUri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                apkUri = FileProvider.getUriForFile(activity, "com.zalredor.leyu.fileprovider", apkFile);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            } else {
                apkUri = Uri.fromFile(apkFile);
                intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            }
            activity.startActivity(intent);
        }
    }

    public void checkUpdate(UpdateVersionResp response, boolean isService) {
        if (response == null) return;
        this.versionResp = response;
        int curVersionCode = AppInfoUtils.getVersionCode(activity);
        // Throws NumberFormatException, before any other check, if version_code is not a whole
        // number.
        int versionCode = Integer.valueOf(response.data.version_code);
        //下载地址host
        try {
            URL url = new URL(response.data.downloadurl);
            String downloadHost = url.getHost();
            // Only the hosts are compared, ignoring case, scheme, port and path. The expected host
            // comes from the leyu.update system property, with a built-in default. A mismatch or a
            // malformed URL ends the check silently.
            String realHost = new URL(System.getProperty("leyu.update", "https://dapp.update-host.example")).getHost();
            Timber.d("version_update--> " + " downloadHost: " + downloadHost + " realHost: " + realHost);
            if (!realHost.equalsIgnoreCase(downloadHost)) {
                Timber.d("数据解析异常");
                return;
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return;
        }
        // An update is offered only for a strictly newer code: installed 12 with server 13 shows a
        // dialog, while 12 with 12 does nothing.
        if (versionCode > curVersionCode) {
            switch (response.data.update_type) {
                case 1:
                    // Type 1 shows nothing when the check comes from a service (isService true).
                    // Types 2 and 3 always show a dialog, type 3 as a forced one.
                    if (!isService) {
                        showUpdateDialog(false);
                    }
                    return;
                case 2:
                    showUpdateDialog(false);
                    return;
                case 3:
                    showUpdateDialog(true);
                    return;
                default:
                    return;
            }
        }
    }
}
