/*
 * Hosts three tab screens in a pager driven by a tab indicator, and on startup starts a one-time
 * chain: storage and phone permission requests, an update check, a patch check, the splash ad
 * prefetch, device registration and the popup ad fetch. The popup path runs fetchPopupAd, then
 * showPopupAd, then showCachedPopup, sharing two SpUtil keys: the popup's JSON and a shown flag. A
 * popup appears only once its image is in the disk cache, and at most once per new image URL.
 * Other screens pick a tab through the "extra_current_item" extra, read on create and on each new
 * intent.
 */
package com.zalredor.leyu.ui.main.view;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zalredor.leyu.R;
import com.zalredor.leyu.app.AppManager;
import com.zalredor.leyu.base.mvp.BaseActivity;
import com.zalredor.leyu.base.mvp.IPresenter;
import com.zalredor.leyu.helper.StatusBarUtils;
import com.zalredor.leyu.helper.update.UpdateChecker;
import com.zalredor.leyu.net.ErrorHandleSubscriber;
import com.zalredor.leyu.patch.TinkerPatchManager;
import com.zalredor.leyu.ui.api.ApiFacade;
import com.zalredor.leyu.ui.home.view.fragment.HomeFragment;
import com.zalredor.leyu.ui.invest.view.fragment.InvestFragment;
import com.zalredor.leyu.ui.main.contract.MainContract;
import com.zalredor.leyu.ui.main.model.entity.PopupScreenAdResp;
import com.zalredor.leyu.ui.main.presenter.MainPresenter;
import com.zalredor.leyu.ui.main.splash.SplashAdLoader;
import com.zalredor.leyu.ui.member.view.activity.CouponsActivity;
import com.zalredor.leyu.ui.member.view.fragment.MemberFragment;
import com.zalredor.leyu.ui.webview.CommonWebViewActivity;
import com.zalredor.leyu.util.AppContextUtils;
import com.zalredor.leyu.util.AppInfoUtils;
import com.zalredor.leyu.util.DeviceUtils;
import com.zalredor.leyu.util.RxUtils;
import com.zalredor.leyu.util.SpUtil;
import com.zalredor.leyu.util.ToastUtils;
import com.zalredor.leyu.util.UrlRouter;
import com.zalredor.leyu.widget.NoScrollViewPager;
import com.zalredor.leyu.widget.dialog.PopupScreenDialog;
import com.zalredor.leyu.widget.tabview.AlphaIndicator;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class MainActivity extends BaseActivity<MainPresenter> implements MainContract.ViewContract, AlphaIndicator.OnTabClickListener {
    /**
     * Lets onRequestPermissionsResult tell the READ_PHONE_STATE result apart.
     */
    private static final int REQUEST_PERMISSION_PHONE = 0x1;

    @BindView(R.id.vp_main)
    NoScrollViewPager mVpMain;
    @BindView(R.id.alphaIndicator)
    AlphaIndicator mAlphaIndicator;

    private HomePagerAdapter pagerAdapter;
    /**
     * In milliseconds; starting at 0 means the first back press always shows the toast, since the
     * current time minus 0 is far above 2000.
     */
    private long lastBackPressTime=0;
    /**
     * Stays null until phone permission is granted; set by requestPhonePermission or
     * onRequestPermissionsResult.
     */
    private String imei;

    @Override
    protected int getTitleLayout() {
        return 0;
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_main;
    }

    protected MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtils.setTranslucentStatusBar(this);
        StatusBarUtils.setStatusBarDarkMode(this);
    }

    @Override
    protected IPresenter getPresenter() {
        // Builds a new MainPresenter bound to this view on each call.
        return createPresenter();
    }


    /**
     * Order matters for imei: requestPhonePermission fills it at once only if permission was
     * already granted; otherwise the grant arrives later in onRequestPermissionsResult, and
     * registerDevice below is called with imei still null.
     */
    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        //设置页面默认状态
        setPageStatus(65283);
        // The storage result only shows a toast on denial and blocks none of the steps below.
        requestStoragePermission();

        pagerAdapter = new HomePagerAdapter(getSupportFragmentManager());
        mVpMain.setAdapter(pagerAdapter);
        mVpMain.setNoScroll(true);
        // With three pages, a limit of 3 keeps every tab fragment alive, so switching tabs does
        // not rebuild them.
        mVpMain.setOffscreenPageLimit(3);

        mAlphaIndicator.setViewPager(mVpMain);
        mAlphaIndicator.setOnTabClickListener(this);

        // Runs after the adapter and indicator are wired, since selectTab works through
        // mAlphaIndicator.
        selectInitialTab();

        UpdateChecker.getInstance(this).checkUpdate(this,true);
        TinkerPatchManager.checkAndDownloadPatch(this, this);
        //申请电话权限
        requestPhonePermission();
        //开屏广告
        SplashAdLoader.loadSplashAd(this);
        //注册设备
        mPresenter.registerDevice(JPushInterface.getRegistrationID(this), DeviceUtils.getDeviceId(this), DeviceUtils.getMacAddress(this), imei, DeviceUtils.getDeviceName(), AppInfoUtils.getVersionName());
        //弹屏请求
        try {
            // Any exception thrown while starting the popup request is only logged, so init still
            // completes.
            fetchPopupAd();
        } catch (Exception e) {
            Timber.d("popup_screen: 弹屏出现异常");
        }
    }

    /**
     * The index is read back by selectInitialTab or onNewIntent; with no extra both use 0, the
     * HomeFragment tab.
     */
    public static void launch(Activity activity, int currentItem) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra("extra_current_item", currentItem);
        Timber.i(UrlRouter.toUriString(intent));
        activity.startActivity(intent);
    }

    public void selectTab(int targetIndex) {
        mAlphaIndicator.setCurrentItem(targetIndex);
    }

    /**
     * Builds the same intent as launch but returns its URI string from UrlRouter instead of
     * starting it.
     */
    public static String buildLaunchUri(Activity activity, int targetIndex) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra("extra_current_item", targetIndex);
        return UrlRouter.toUriString(intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Timber.i("onNewIntent");
        // A new intent without the extra also falls back to tab 0.
        if (intent != null) {
            selectTab(intent.getIntExtra("extra_current_item", 0));
        }
    }

    private void selectInitialTab() {
        Intent intent = getIntent();
        selectTab(intent.getIntExtra("extra_current_item", 0));
    }

    /**
     * Always returns false, so no tab click is marked as intercepted.
     */
    @Override
    public boolean onTabClickIntercept(View tabView, int clickPosition) {
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Checking ACTION_DOWN keeps one physical press from counting more than once.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Example: last = 0 and a press at 10,000 gives a gap above 2000, so toast and last =
            // 10,000; a press at 11,500 gives 1,500, so the app exits.
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出应用", Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            } else {
                AppManager.getInstance().exitApp();
            }
            // Back is consumed in both cases, so the default handling never finishes the activity;
            // exiting goes only through AppManager.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only one permission is requested, so a grant yields exactly one result; a denial, or an
        // empty result when the dialog is cancelled, leaves imei null.
        if (requestCode == REQUEST_PERMISSION_PHONE && grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            imei = DeviceUtils.getImei(this);
        }
    }

    private void requestPhonePermission() {
        // When permission is missing, the method returns right after the request, and the IMEI is
        // read later in onRequestPermissionsResult.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, REQUEST_PERMISSION_PHONE);
            return;
        }
        imei = DeviceUtils.getImei(this);
    }

    private void requestStoragePermission() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(@NonNull Boolean granted) throws Exception {
                // A denial only shows a toast; nothing else depends on this result.
                if (!granted) {
                    //此处为权限申请失败
                    ToastUtils.showShortToast("获取存储权限失败,请您到设置中修改");
                }
            }
        });
    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void dealFailure(int errCode, String error) {

    }

    /**
     * Fragments are created once in the constructor and getItem returns those same instances; list
     * order defines the tab indices. instantiateItem puts the fragments the pager shows (those
     * restored after a recreate) in their places.
     */
    private class HomePagerAdapter extends FragmentPagerAdapter {
        /**
         * Index equals tab index, and refreshHome reads this list directly, which is why
         * instantiateItem keeps it current.
         */
        private List<Fragment> fragments = new ArrayList<>();

        public HomePagerAdapter(FragmentManager fm) {
            super(fm);
            fragments.add(HomeFragment.newInstance());
            fragments.add(InvestFragment.newInstance());
            fragments.add(MemberFragment.newInstance());
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            // Replacing the entry with the instance the pager really shows keeps refreshHome
            // pointing at the live HomeFragment after a recreate.
            fragments.set(position, fragment);
            return fragment;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

    }

    public void refreshHome() {
        // Index 0 is the HomeFragment by constructor order; the instanceof check skips the refresh
        // for anything else.
        Fragment fragment = pagerAdapter.fragments.get(0);
        if (fragment != null && fragment instanceof HomeFragment) {
            ((HomeFragment) fragment).refreshData();
        }
    }

    /**
     * 注册领取优惠券弹窗
     */
    public void showRegisterRewardDialog() {
        // Uses a bundled image, so no download or cache check is needed; tapping it opens
        // CouponsActivity, and closing adds no action.
        new PopupScreenDialog(this).builder()
                .setImageResource(R.drawable.register_reward)
                .setClickImageListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CouponsActivity.start(MainActivity.this);
                    }
                })
                .setCloseListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).show();
    }

    private void showPopupAd(final PopupScreenAdResp.DataResp dataResp) {
        // Null data or an empty URL is only logged; the stored popup and flag are left untouched.
        if (dataResp != null && !TextUtils.isEmpty(dataResp.getImageUrl())) {
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .cacheOnDisk(true)
                    .build();
            // Loading with disk caching puts the image where showCachedPopup later looks for it.
            ImageLoader.getInstance().loadImage(dataResp.getImageUrl(), options, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    super.onLoadingComplete(imageUri, view, loadedImage);
                    String spPopupUrl = SpUtil.getString(AppContextUtils.getContext(), "le_yu_popup_screen_url");
                    Gson gson = new Gson();
                    // A missing entry can parse to null, which the check below covers.
                    PopupScreenAdResp.DataResp spDataResp = gson.fromJson(spPopupUrl, PopupScreenAdResp.DataResp.class);
                    // Same URL as stored: nothing is saved and no popup is shown. Example: stored
                    // "a.png" and new "a.png" skips; new "b.png" saves, clears the flag and shows.
                    if (spDataResp != null && !TextUtils.isEmpty(spDataResp.getImageUrl()) && spDataResp.getImageUrl().equals(dataResp.getImageUrl())) {
                        Timber.d("popup_screen: 弹屏图片地址一致，不再进行保存");
                    } else {
                        SpUtil.putString(AppContextUtils.getContext(), "le_yu_popup_screen_url", gson.toJson(dataResp));
                        // false marks the new popup as not yet shown; showCachedPopup reads this
                        // right after.
                        SpUtil.putBoolean(AppContextUtils.getContext(), "le_yu_popup_screen_flag", false);
                        Timber.d("popup_screen: 图片加载成功，地址为 --> " + dataResp.getImageUrl());
                        showCachedPopup();
                    }
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    super.onLoadingFailed(imageUri, view, failReason);
                    Timber.d("popup_screen: 图片加载失败，地址为 --> " + dataResp.getImageUrl());
                }
            });
        } else {
            Timber.d("popup_screen: 加载图片时服务端图片信息数据为空");
        }
    }

    private void showCachedPopup() {
        // Defaults to true, so a missing flag counts as already shown and no popup appears.
        boolean isPopuped = SpUtil.getBoolean(AppContextUtils.getContext(), "le_yu_popup_screen_flag", true);
        if (isPopuped) {
            Timber.d("popup_screen: 弹屏已弹出");
        } else {
            String spPopupUrl = SpUtil.getString(AppContextUtils.getContext(), "le_yu_popup_screen_url");
            Gson gson = new Gson();
            final PopupScreenAdResp.DataResp spDataResp = gson.fromJson(spPopupUrl, PopupScreenAdResp.DataResp.class);
            if (spDataResp != null && !TextUtils.isEmpty(spDataResp.getImageUrl())){
                // Looks the image up in the disk cache by its URL; the dialog is built only when
                // the file is there.
                File file = ImageLoader.getInstance().getDiskCache().get(spDataResp.getImageUrl());
                boolean exist = file != null && file.exists();
                if (exist){
                    // The flag is set before the dialog opens, so however the dialog is closed,
                    // this popup is not shown again.
                    SpUtil.putBoolean(AppContextUtils.getContext(), "le_yu_popup_screen_flag", true);
                    new PopupScreenDialog(this).builder()
                            .setImageUrl(spDataResp.getImageUrl())
                            .setClickImageListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The link comes from the stored JSON, not from the latest
                                    // response.
                                    CommonWebViewActivity.start(MainActivity.this, spDataResp.link);
                                }
                            })
                            .setCloseListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            })
                            .show();
                } else {
                    Timber.d("popup_screen: 本地未缓存该图片");
                }
            } else {
                Timber.d("popup_screen: 本地取出的图片信息为空");
            }
        }
    }

    private void fetchPopupAd() {
        // Schedulers are bound to this activity as the view, as in the presenter and splash
        // loader.
        ApiFacade.getPopupAd().compose(RxUtils.applySchedulers(this)).subscribe(new ErrorHandleSubscriber<PopupScreenAdResp>() {
            @Override
            public void onSuccess(PopupScreenAdResp data) {
                onPopupAdResponse(data);
            }

            @Override
            public void onFailure(int errCode, String err) {
                Timber.d("popup_screen: 弹屏接口请求失败");
            }

            private void onPopupAdResponse(PopupScreenAdResp resp) {
                Timber.d("popup_screen: 弹屏接口请求成功");
                // resp.data may be null; showPopupAd only logs in that case.
                showPopupAd(resp.data);
            }
        });
    }
}
