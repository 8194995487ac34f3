/*
 * Runs the account settings page. It loads user info through AccountPresenter, shows the real-name
 * status, a masked phone number and the payment-password state, and routes each row tap to another
 * page, a dialog or a presenter call. The stored userInfo decides where the real-name and
 * payment-password rows lead, so taps on them do nothing before it arrives. Changing the avatar
 * goes through camera capture or an album pick, then a square crop, with results arriving in
 * onActivityResult by request code. imageFile and outputUri carry the camera target from takePhoto
 * to that callback.
 */
package com.zalredor.leyu.ui.member.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.soundcloud.android.crop.Crop;
import com.zalredor.leyu.R;
import com.zalredor.leyu.base.mvp.BaseActivity;
import com.zalredor.leyu.base.mvp.IPresenter;
import com.zalredor.leyu.ui.gesture.view.activity.GestureSetActivity;
import com.zalredor.leyu.ui.member.contract.UserInfoContract;
import com.zalredor.leyu.ui.member.model.entity.UserInfoResp;
import com.zalredor.leyu.ui.member.presenter.AccountPresenter;
import com.zalredor.leyu.ui.webview.CommonWebViewActivity;
import com.zalredor.leyu.util.ToastUtils;
import com.zalredor.leyu.widget.dialog.CommonDialog;
import com.zalredor.leyu.widget.dialog.PhotoDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;

/**
 * 账户 --》 设置
 */
public class SettingActivity extends BaseActivity implements UserInfoContract.UserInfoView, PhotoDialog.IChoosePhotoListener {
    @BindView(R.id.ci_user_image)
    CircleImageView mIvUserImage;

    @BindView(R.id.switch_gesture_password)
    Switch mSwitchGesture;

    @BindView(R.id.rl_go_open_gesture)
    RelativeLayout mRlGoOpenGesture;

    @BindView(R.id.rl_opened_gesture)
    RelativeLayout mRlOpenedGesture;

    @BindView(R.id.tv_real_name_right_text)
    TextView mTvRealNameRightText;

    @BindView(R.id.tv_phone)
    TextView mTvPhone;

    @BindView(R.id.tv_pay_right_text)
    TextView mTvPayRightText;

    @BindView(R.id.iv_real_name_arrow)
    ImageView mIvRealNameArrow;

    /**
     * Last response passed to showUserInfo; null until the query returns.
     */
    private UserInfoResp userInfo;
    private File imageFile;
    /**
     * Uri given to the camera as its output; onActivityResult reads it back for request code 1, so
     * takePhoto must set it before that result arrives.
     */
    private Uri outputUri;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_setting;
    }

    @Override
    protected IPresenter getPresenter() {
        return createPresenter();
    }

    protected AccountPresenter createPresenter() {
        return new AccountPresenter(this);
    }

    @Override
    protected String getTitleText() {
        return "设置";
    }


    @Override
    protected void init(Bundle savedInstanceState, View rootView) {
        setPageStatus(65283);
        ((AccountPresenter) mPresenter).queryUserInfo();
    }

    @Override
    public void showUserInfo(UserInfoResp userInfo) {
        this.userInfo = userInfo;
        // An open account shows the real name in color_666666 with the arrow hidden (INVISIBLE
        // keeps its space); otherwise the 实名认证 prompt appears in color_4AA1F7 with the arrow
        // visible.
        if (userInfo.data.status.isOpenAccount){
            mTvRealNameRightText.setTextColor(getResources().getColor(R.color.color_666666));
            mTvRealNameRightText.setText(userInfo.data.realName);
            mIvRealNameArrow.setVisibility(View.INVISIBLE);
        } else {
            mTvRealNameRightText.setTextColor(getResources().getColor(R.color.color_4AA1F7));
            mTvRealNameRightText.setText("实名认证");
            mIvRealNameArrow.setVisibility(View.VISIBLE);
        }
        // mask the middle four digits of the mobile number
        String maskedMobile = "";
        // Only 11-character numbers are masked, and any other value shows an empty string; for
        // example 13812345678 keeps characters 0-2 and 7-10 and becomes 138****5678.
        if (!TextUtils.isEmpty(userInfo.data.mobile) && userInfo.data.mobile.length() == 11) {
            maskedMobile = userInfo.data.mobile.substring(0, 3) + "****" + userInfo.data.mobile.substring(7, userInfo.data.mobile.length());
        }
        mTvPhone.setText(maskedMobile);
        if (userInfo.data.status.isSetPaymentPassword) {
            mTvPayRightText.setTextColor(getResources().getColor(R.color.color_666666));
            mTvPayRightText.setText("修改");
        } else {
            mTvPayRightText.setTextColor(getResources().getColor(R.color.color_4AA1F7));
            mTvPayRightText.setText("未设置");
        }
    }

    @Override
    public void openResetTraderPwdPage(String redirectUrl) {
        CommonWebViewActivity.start(this, redirectUrl);
    }

    @OnClick({R.id.rl_update_user_image, R.id.rl_real_name_verify, R.id.rl_update_login_password, R.id.rl_update_pay_password, R.id.iv_safe_logout, R.id.rl_opened_gesture, R.id.switch_gesture_password})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_update_user_image:
                PhotoDialog accessDialog = new PhotoDialog(this);
                accessDialog.setChoosePhotoListener(this);
                accessDialog.show();
                break;
            case R.id.rl_real_name_verify:
                checkRealName();
                break;
            case R.id.rl_update_login_password:
                startActivity(new Intent(this, UpdatePasswordActivity.class));
                break;
            case R.id.rl_update_pay_password:
                checkPayPassword();
                break;
            case R.id.rl_opened_gesture:
                startActivity(new Intent(this, GestureSetActivity.class));
                break;
            case R.id.iv_safe_logout:
                showLogoutDialog();
                break;
        }
    }

    @Override
    public void takePhoto() {
        // The capture file has a fixed name in the external cache, so each capture deletes the
        // previous one and starts from a new empty file.
        imageFile = new File(getExternalCacheDir(), "le_yu_output_image.jpg");
        try {
            if (imageFile.exists()) {
                imageFile.delete();
            }
            imageFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (Build.VERSION.SDK_INT >= 24) {
            outputUri = FileProvider.getUriForFile(this, "com.zalredor.leyu", imageFile);
        } else {
            outputUri = Uri.fromFile(imageFile);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        // Request code 1 marks the camera result in onActivityResult.
        startActivityForResult(intent, 1);
    }

    @Override
    public void openAlbum() {
        // The picker result returns with Crop.REQUEST_PICK and is handled in onActivityResult.
        Crop.pickImage(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Album pick leads to startCrop. Camera code 1 first broadcasts a media scan of outputUri
        // and then crops. Both paths end in Crop.REQUEST_CROP and handleCropResult. Pick or
        // capture results that are not RESULT_OK are ignored.
        switch (requestCode){
            case Crop.REQUEST_CROP:
                handleCropResult(resultCode, data);
                break;
            case Crop.REQUEST_PICK:
                if (resultCode == Activity.RESULT_OK) {
                    Uri uri = data.getData();
                    startCrop(uri);
                }
                break;
            case 1:
               if (resultCode == Activity.RESULT_OK) {
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    intent.setData(outputUri);
                    sendBroadcast(intent);
                    startCrop(outputUri);
               }
               break;
            default:break;
        }
    }

    private void handleCropResult(int resultCode, Intent result) {
        if (resultCode == Activity.RESULT_OK) {
            // The output Uri is the cropped file set in startCrop, so its path points into the
            // internal cache.
            String path = Crop.getOutput(result).getPath();
            com.tencent.a.a.a_2.a("handle_crop_path", path);
            com.tencent.a.a.a_2.a("handle_crop_path_size", "" + new File(path).length());
            // Clearing the drawable first makes setImageURI load the image again, because
            // ImageView skips a Uri equal to the current one and the crop file path never changes.
            mIvUserImage.setImageDrawable(null);
            mIvUserImage.setImageURI(Crop.getOutput(result));
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(Crop.getOutput(result));
            sendBroadcast(intent);
        } else if (resultCode == Crop.RESULT_ERROR) {
            // cropping failed
            Toast.makeText(this, Crop.getError(result).getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    private void startCrop(Uri uri) {
        // Output always goes to le_yu_cropped.png in the internal cache, overwriting the previous
        // crop; asSquare fixes the crop frame at a 1:1 ratio.
        Crop.of(uri, Uri.fromFile(new File(getCacheDir(), "le_yu_cropped.png")))
                .asSquare().start(this);
    }

    /**
     * Only an account that is not yet open leads anywhere: it starts OpenAccountActivity and
     * finishes this page. An open account or missing info does nothing.
     */
    private void checkRealName() {
        if (userInfo == null || userInfo.data == null || userInfo.data.status == null) {
            return;
        }
        UserInfoResp.DataResp.StatusResp status = userInfo.data.status;
        if (status != null && !status.isOpenAccount) {
            OpenAccountActivity.start(this);
            closePage();
        }

    }

    /**
     * Checks in order: missing info returns, an unopened account goes to OpenAccountActivity, an
     * unbound card goes to BindBankCardActivity, and only when both are done does it call
     * resetTraderPwd on the presenter.
     */
    private void checkPayPassword() {
        if (userInfo == null || userInfo.data == null || userInfo.data.status == null) {
            return;
        }
        UserInfoResp.DataResp.StatusResp status = userInfo.data.status;
        if (status == null) {
            return;
        }
        if (!status.isOpenAccount) {
            OpenAccountActivity.start(this);
            closePage();
        } else if (!status.isBindCard) {
            BindBankCardActivity.start(this);
            closePage();
        } else {
            ((AccountPresenter) mPresenter).resetTraderPwd();
        }
    }

    private void showLogoutDialog() {
        // Only the right button acts, by calling logout on the presenter; the left button's
        // listener does nothing itself.
        new CommonDialog(SettingActivity.this)
                .builder()
                .setMessage("退出后将不能查看您的账户余额和理财收益")
                .setLeftButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                })
                .setRightButton("退出", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((AccountPresenter) mPresenter).logout();
                    }
                })
                .show();
    }

    @Override
    public void dealFailure(int code, String info) {

    }

    public void closePage() {
        this.finish();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showShortToast(message);
    }
}
