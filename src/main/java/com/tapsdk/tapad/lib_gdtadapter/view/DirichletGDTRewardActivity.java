/*
 * Shows a GDT unified native ad as a full-screen rewarded ad, using a DirichletRewardFragment for
 * the layout. onCreate reads the track id and ad info from the intent and looks the wrapper up in
 * TapGDTRewardNativeInnerAd.map by track id, finishing if either is missing. It then attaches the
 * fragment and registers a fragment lifecycle callback. Once a fragment view exists,
 * registerAdInteraction builds a MediaView and binds the ad data to the container and creative
 * views. It routes exposure, click and download-status events both to the wrapper's listener and
 * to the fragment. onDestroy closes or destroys the wrapper, then tears down the media view, ad
 * data, map entry, callback and fragment.
 */
package com.tapsdk.tapad.lib_gdtadapter.view;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedADAppMiitInfo;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;
import com.tapsdk.tapad.group.config.DirichletAdInfo;
import com.tapsdk.tapad.group.utils.DirichletADLogger;
import com.tapsdk.tapad.group.views.DirichletRewardFragment;
import com.tapsdk.tapad.lib_gdtadapter.R;
import com.tapsdk.tapad.lib_gdtadapter.TapGDTRewardNativeInnerAd;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicBoolean;

public class DirichletGDTRewardActivity extends AppCompatActivity {

    /**
     * Wrapper found in the static map by track id; its listener receives the exposure, click and
     * download events.
     */
    TapGDTRewardNativeInnerAd ad;

    /**
     * The wrapper's native ad data, copied from ad.ad in onCreate.
     */
    NativeUnifiedADData adData;
    String trackId;
    DirichletAdInfo adInfo;

    DirichletRewardFragment fragment;
    /**
     * Kept so onDestroy can unregister it.
     */
    FragmentManager.FragmentLifecycleCallbacks callback;

    /**
     * Runs from the fragment view callback because binding needs the fragment's creative views and
     * the container view; both null checks only log and return.
     */
    private void registerAdInteraction() {
        if (adData == null) {
            Log.e("TapAD", "adData 为空，无法注册广告交互");
            return;
        }

        if (ad == null) {
            Log.e("TapAD", "ad 为空，无法注册广告交互");
            return;
        }

        mediaView = new MediaView(this);
        mediaView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // The fragment hosts the media view for playback and, when the ad has an image URL, shows
        // it as a background image.
        fragment.setMediaView(mediaView);
        if (adData.getImgUrl() != null) {
            fragment.setBackImageView(adData.getImgUrl());
        }

        // The fragment's creative views are passed as both view-list arguments.
        adData.bindAdToView(this, findViewById(R.id.dirichlet_reward_ad_container), null, fragment.getCreativeViews(), fragment.getCreativeViews());
        // Video plays unmuted, with a cover image and a progress bar and with user control off;
        // the auto-play policy value is passed as is.
        adData.bindMediaView(mediaView, new VideoOption.Builder()
                .setAutoPlayMuted(false)
                .setAutoPlayPolicy(1)
                .setNeedCoverImage(true)
                .setNeedProgressBar(true)
                .setEnableUserControl(false)
                .build(), new NativeADMediaListener() {
            @Override
            public void onVideoInit() {

            }

            @Override
            public void onVideoLoading() {

            }

            @Override
            public void onVideoReady() {

            }

            @Override
            public void onVideoLoaded(int i) {

            }

            @Override
            public void onVideoStart() {

            }

            @Override
            public void onVideoPause() {

            }

            @Override
            public void onVideoResume() {

            }

            @Override
            public void onVideoCompleted() {
                // When the video finishes, the fragment drops its video view.
                fragment.removeVideo();
            }

            @Override
            public void onVideoStop() {

            }

            @Override
            public void onVideoError(AdError adError) {
                Log.d("TapAD", adError.getErrorCode() + adError.getErrorMsg());
            }

            @Override
            public void onVideoClicked() {

            }
        });

        adData.setNativeAdEventListener(new NativeADEventListener() {

            // Read once when the listener is built: missing info or a missing name gives an empty
            // app name, and missing info gives a size of 0.
            final NativeUnifiedADAppMiitInfo info = adData.getAppMiitInfo();
            final String appName = info == null || info.getAppName() == null ? "" : info.getAppName();
            final long apkSize = adData.getAppMiitInfo() == null ? 0 : adData.getAppMiitInfo().getPackageSizeBytes();
            final long curBytes = 0;
            // Lets repeated status-4 events within one download report onDownloadStart once; a
            // pause or completion resets it so a later download reports again.
            final AtomicBoolean haveDownloading = new AtomicBoolean(false);

            @Override
            public void onADExposed() {
                // The wrapper's listener and the fragment are null-checked separately, so either
                // one still gets the event when the other is absent.
                if (ad != null && ad.getListener() != null)
                    ad.getListener().onShow(ad, null);
                if (fragment != null)
                    fragment.onShown();
            }

            @Override
            public void onADClicked() {
                if (ad != null && ad.getListener() != null) {
                    ad.getListener().onClick(ad, null, null);
                }
                if (fragment != null)
                    fragment.onClick();
            }

            @Override
            public void onADError(AdError adError) {

            }

            @Override
            public void onADStatusChanged() {
                if (adData == null) {
                    return;
                }
                // Statuses are matched one by one. 4 starts or continues a download and pushes its
                // progress to the fragment, 32 pauses it, 8 completes it, and 1 reports
                // installation.
                final int appStatus = adData.getAppStatus();
                if (appStatus == 4) {
                    if (haveDownloading.compareAndSet(false, true) && ad != null && ad.getListener() != null) {
                        ad.getListener().onDownloadStart(ad, apkSize, appName, "");
                    }
                    fragment.onDownloadStart();
                    fragment.onProgress(adData.getProgress());
                }
                if (appStatus == 32) {
                    haveDownloading.set(false);
                    if (ad != null && ad.getListener() != null)
                        ad.getListener().onDownloadPause(ad, apkSize, apkSize, 0, appName, "");
                    fragment.onDownloadPause();
                }
                if (appStatus == 8) {
                    haveDownloading.set(false);
                    if (ad != null && ad.getListener() != null)
                        ad.getListener().onDownloadComplete(ad, apkSize, apkSize, appName, "");
                    fragment.onDownloadComplete();
                }
                if (appStatus == 1) {
                    if (ad != null && ad.getListener() != null)
                        ad.getListener().onInstalled(ad, apkSize, appName, "");
                    fragment.onInstalled();
                }
            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(null);

        // The fullscreen flag plus these layout flags let the content draw under the system bars,
        // and the navigation bar is made transparent.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        );
        getWindow().setNavigationBarColor(Color.TRANSPARENT);

        trackId = getIntent().getStringExtra("track_id");
        Serializable serializable = getIntent().getSerializableExtra("dirichlet_ad_info");
        // Missing ad info, or info of the wrong type, ends the activity before the map lookup.
        if (!(serializable instanceof DirichletAdInfo)) {
            DirichletADLogger.e("找不到 gdt reward info");
            finish();
            return;
        }
        try {
            // If the track id has no map entry, the chained get throws and the catch finishes the
            // activity; if the entry yields null, the check after setContentView finishes it.
            ad = TapGDTRewardNativeInnerAd.map.get(trackId).get();
        } catch (Exception e) {
            Log.e("TapAD", "activity 中无法找到gdt激励原生数据," + e.getMessage());
            finish();
            return;
        }

        adInfo = (DirichletAdInfo) serializable;

        setContentView(R.layout.dirichlet_gdt_reward_activity);

        if (ad != null) {
            adData = ad.ad;
        } else {
            Log.e("TapAD", "ad 为空，无法获取 adData");
            finish();
            return;
        }

        // After recreation the fragment may already sit in the container, so it is reused instead
        // of a second one being added.
        if (savedInstanceState != null) {
            fragment = (DirichletRewardFragment) getSupportFragmentManager().findFragmentById(R.id.dirichlet_reward_ad_container);
        }
        if (fragment == null) {
            fragment = new DirichletRewardFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.dirichlet_reward_ad_container, fragment).commit();
        }
        // init runs on a reused fragment as well as on a new one.
        fragment.init(trackId, adInfo);

        // Interaction is bound only once a fragment view exists; passing false reports only
        // fragments directly under this manager, not nested ones.
        callback = new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull View v, @Nullable Bundle savedInstanceState) {
                super.onFragmentViewCreated(fm, f, v, savedInstanceState);
                registerAdInteraction();
            }
        };
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(callback, false);
    }

    /**
     * Created in registerAdInteraction and detached from its parent in onDestroy.
     */
    private MediaView mediaView;

    @Override
    protected void onDestroy() {
        // A recreation (a rotation, say) leaves the ad, its GDT data and its map entry to the new
        // activity.
        if (isChangingConfigurations()) {
            ad = null;
            adData = null;
            trackId = null;
        }
        // The wrapper is marked invalid and passed to its listener's onClose, or destroyed
        // directly when it has no listener. If either step throws, it is destroyed only while it
        // still holds native data.
        if (ad != null) {
            // 1. 首先释放 ad 引用
            TapGDTRewardNativeInnerAd tempAd = ad;
            ad = null;
            
            try {
                // 2. 设置广告无效
                tempAd.setValid(false);

                // 3. 调用监听器或直接销毁
                if (tempAd.getListener() != null) {
                    tempAd.getListener().onClose(tempAd);
                } else {
                    tempAd.destroy();
                }
            } catch (Exception e) {
                DirichletADLogger.d("销毁广告时发生异常: " + e.getMessage());
                if (tempAd.ad != null) {
                    tempAd.destroy();
                }
            }
            
            // 4. 最后释放 adData 引用（如果 ad 已销毁）
            if (tempAd.ad == null) {
                adData = null;
            }
        }
        super.onDestroy();
        
        // 5. 清理 MediaView
        if (mediaView != null) {
            try {
                // The parent is cast to FrameLayout; a parent of another type throws, and the
                // exception is only logged.
                if (mediaView.getParent() != null) {
                    ((FrameLayout) mediaView.getParent()).removeView(mediaView);
                }
            } catch (Exception e) {
                DirichletADLogger.d("清理 MediaView 时发生异常: " + e.getMessage());
            }
            mediaView = null;
        }

        // 6. 清理 adData（如果还有引用）
        if (adData != null) {
            try {
                // adData is still set here only when the wrapper kept its native data through the
                // steps above, so that data is destroyed directly.
                adData.destroy();
            } catch (Exception e) {
                DirichletADLogger.d("销毁 adData 时发生异常: " + e.getMessage());
            }
            adData = null;
        }

        // 7. 清理静态 map
        if (trackId != null) {
            // After a configuration change trackId is already null, so the entry survives for the
            // recreated activity.
            TapGDTRewardNativeInnerAd.map.remove(trackId);
        }

        // 8. 清理 Fragment 回调
        if (callback != null) {
            try {
                getSupportFragmentManager().unregisterFragmentLifecycleCallbacks(callback);
            } catch (Exception e) {
                DirichletADLogger.d("注销 Fragment 回调时发生异常: " + e.getMessage());
            }
            callback = null;
        }

        // 9. 清理 Fragment
        if (fragment != null) {
            try {
                if (fragment.isAdded()) {
                    // commitAllowingStateLoss is used because state may already have been saved at
                    // this point, when a plain commit would throw.
                    getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
                }
            } catch (Exception e) {
                DirichletADLogger.d("移除 Fragment 时发生异常: " + e.getMessage());
            }
            fragment = null;
        }
        
        // 10. 清理其他引用
        adInfo = null;
        trackId = null;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under the same keys onCreate reads, but onCreate takes both values from the
        // intent, not from this bundle.
        outState.putString("track_id", trackId);
        outState.putSerializable("dirichlet_ad_info", adInfo);
    }
}
