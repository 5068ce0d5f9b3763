/*
 * Shows a native reward ad full screen. It finds the TapCSJRewardNativeInnerAd stored in
 * TapCSJRewardNativeInnerAd.map under the intent's track id, puts a DirichletRewardFragment in the
 * layout's container, and binds the ad's TTFeedAd to the fragment once a fragment view exists. SDK
 * events for clicks, impressions, download progress and video completion go both to the fragment,
 * which updates the UI, and to the inner ad's listener. The activity finishes early when the ad
 * info extra, the map entry or the ad is missing. onDestroy closes or destroys the ad and removes
 * its map entry unless the activity is only being recreated.
 */
package com.tapsdk.tapad.lib_csjadapter.views;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.tapsdk.tapad.group.config.DirichletAdInfo;
import com.tapsdk.tapad.group.utils.DirichletADLogger;
import com.tapsdk.tapad.group.views.DirichletRewardFragment;
import resources.R;
import com.tapsdk.tapad.lib_csjadapter.TapCSJRewardNativeInnerAd;

import java.io.Serializable;
import java.util.List;

public class DirichletCSJRewardActivity extends AppCompatActivity {


    /**
     * Key of this ad in TapCSJRewardNativeInnerAd.map. It is read from the intent and cleared when
     * the activity is destroyed.
     */
    String trackId;

    DirichletAdInfo adInfo;

    /**
     * Inner ad whose listener receives the forwarded events. Every callback checks it for null
     * because onDestroy clears it.
     */
    TapCSJRewardNativeInnerAd ad;

    DirichletRewardFragment fragment;

    /**
     * Copied from ad.ad when the ad is found, and kept apart so onDestroy can clear or destroy it
     * separately.
     */
    TTFeedAd ttFeedAd;

    /**
     * Registered only when ad is found, and unregistered in onDestroy.
     */
    FragmentManager.FragmentLifecycleCallbacks callback;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fullscreen plus the layout flags let the content draw behind the status and navigation
        // bars, with the navigation bar made transparent.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);

        //  设置沉浸式
        int flags =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        getWindow().getDecorView().setSystemUiVisibility(flags);
        getWindow().setNavigationBarColor(Color.TRANSPARENT);


        trackId = getIntent().getStringExtra("track_id");

        // A missing or wrongly typed extra ends the activity before any content view is set.
        Serializable serializable = getIntent().getSerializableExtra("dirichlet_ad_info");
        if (!(serializable instanceof DirichletAdInfo)) {
            DirichletADLogger.e("找不到 csj reward info");
            finish();
            return;
        }
        adInfo = (DirichletAdInfo) serializable;
        // If no entry exists for trackId, the chained get() throws and the activity finishes. An
        // entry whose get() returns null passes here and is caught by the null check further down.
        try{
            this.ad = TapCSJRewardNativeInnerAd.map.get(trackId).get();
        }catch (Exception e){
            Log.e("TapAD","activity 中无法找到csj激励原生数据," + e.getMessage());
            finish();
            return;
        }

        setContentView(R.layout.dirichlet_csj_reward_activity);

        // After a recreation the fragment manager has already restored the fragment into the
        // container, so it is looked up instead of adding a second one.
        if (savedInstanceState != null) {
            fragment = (DirichletRewardFragment) getSupportFragmentManager().findFragmentById(R.id.dirichlet_reward_ad_container);
        }

        if (fragment == null) {
            fragment = new DirichletRewardFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.dirichlet_reward_ad_container, fragment).commit();
        }

        // init runs on every creation, including with a restored fragment, so the fragment always
        // holds the current track id and ad info.
        fragment.init(trackId, this.adInfo);

        if (this.ad != null) {
            ttFeedAd = this.ad.ad;
            // Interaction is registered only after a fragment view exists, because the container
            // and creative views come from that view. The false argument means fragments nested
            // inside other fragments do not trigger it.
            callback = new FragmentManager.FragmentLifecycleCallbacks() {
                @Override
                public void onFragmentViewCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull View v, @Nullable Bundle savedInstanceState) {
                    super.onFragmentViewCreated(fm, f, v, savedInstanceState);
                    // 注册广告交互
                    registerAdInteraction();
                }
            };
            getSupportFragmentManager().registerFragmentLifecycleCallbacks(callback, false);
        }else{
            Log.e("TapAD","ad 为空，无法获取 ttFeedAd");
            finish();
        }

    }

    /**
     * Binds the feed ad to the container and the fragment's creative views, then wires media,
     * cover image, download and video listeners to the fragment. It runs again each time a
     * fragment view is created, registering the same listeners anew.
     */
    private void registerAdInteraction(){

        if (ttFeedAd == null) {
            Log.e("TapAD","ttFeedAd 为空，无法注册广告交互");
            return;
        }
        if(ad == null){
            Log.e("TapAD","ad 为空，无法注册广告交互");
            // 直接返回
            return;
        }
        ttFeedAd.setActivityForDownloadApp(DirichletCSJRewardActivity.this);
        // The fragment's creative views are passed as both the clickable list and the creative
        // list, so the SDK reports a tap on any of them.
        ttFeedAd.registerViewForInteraction((ViewGroup) findViewById(R.id.dirichlet_reward_ad_container), fragment.getCreativeViews(), fragment.getCreativeViews(), new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ttNativeAd) {
                if(ad != null && ad.getListener() != null) {
                    ad.getListener().onClick(ad, view, null);
                }
                if (fragment != null) {
                    fragment.onClick();
                }
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ttNativeAd) {
                if(ad != null && ad.getListener() != null) {
                    ad.getListener().onClick(ad, view, null);
                }
            }

            @Override
            public void onAdShow(TTNativeAd ttNativeAd) {
                if(ad != null && ad.getListener() != null) {
                    ad.getListener().onShow(ad, null);
                }
                if (fragment != null) {
                    fragment.onShown();
                }
            }
        });

        if (ttFeedAd.getAdView() != null) {
            fragment.setMediaView(ttFeedAd.getAdView());
        }

        // The cover image is set only when both the cover and its URL are present.
        if (ttFeedAd.getVideoCoverImage() != null && ttFeedAd.getVideoCoverImage().getImageUrl() != null) {
            fragment.setBackImageView(ttFeedAd.getVideoCoverImage().getImageUrl());
        }

        ttFeedAd.setDownloadListener(new TTAppDownloadListener() {

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                // A callback with currBytes 0 marks the start, and later ones report a percentage
                // computed in long before the int cast. For example, 25,000,000 of 100,000,000
                // bytes gives 25.
                if (currBytes == 0) {
                    fragment.onDownloadStart();
                    if (ad != null) {
                        if (ad.getListener() != null) {
                            ad.getListener().onDownloadStart(ad, ttFeedAd.getAppSize(), appName, fileName);
                        }
                    }
                } else {
                    fragment.onProgress((int) (100 * currBytes / totalBytes));
                    if (ad != null) {
                        if (ad.getListener() != null) {
                            ad.getListener().onDownloadProgress(ad, ttFeedAd.getAppSize(), totalBytes, currBytes, appName, fileName);
                        }
                    }
                }

                // When the SDK offers a download status controller, each interaction icon toggles
                // the download through it. This replaces any click handler set by
                // onDownloadPaused.
                if (ttFeedAd.getDownloadStatusController() != null) {
                    for (View view : fragment.getInteractionIcons()) {
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ttFeedAd.getDownloadStatusController().changeDownloadStatus();
                            }
                        });
                    }
                }
            }

            @Override
            public void onIdle() {

            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                if (ad != null) {
                    if (ad.getListener() != null) {
                        // Failures reach the listener with code -1, as this callback gives no
                        // error code of its own.
                        ad.getListener().onDownloadError(ad, ttFeedAd.getAppSize(), totalBytes, currBytes, appName, fileName, -1, "");
                    }
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                // While paused, each interaction icon forwards its tap to the first creative view,
                // whose click is handled by the interaction registered above. An empty list leaves
                // the tap unused.
                for (View view : fragment.getInteractionIcons()) {
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            List<View> views = fragment.getCreativeViews();
                            if (!views.isEmpty()) {
                                views.get(0).performClick();
                            }
                        }
                    });
                }

                fragment.onDownloadPause();
                if (ad != null) {
                    if (ad.getListener() != null) {
                        ad.getListener().onDownloadPause(ad, ttFeedAd.getAppSize(), totalBytes, currBytes, appName, fileName);
                    }
                }
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                fragment.onDownloadComplete();
                if (ad != null) {
                    if (ad.getListener() != null) {
                        ad.getListener().onDownloadComplete(ad, ttFeedAd.getAppSize(), totalBytes, appName, fileName);
                    }
                }
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                fragment.onInstalled();
                if (ad != null) {
                    if (ad.getListener() != null) {
                        ad.getListener().onInstalled(ad, ttFeedAd.getAppSize(), appName, fileName);
                    }
                }
            }
        });

        ttFeedAd.setVideoAdListener(new TTFeedAd.VideoAdListener() {
            @Override
            public void onVideoLoad(TTFeedAd ttFeedAd) {

            }

            @Override
            public void onVideoError(int i, int i1) {

            }

            @Override
            public void onVideoAdStartPlay(TTFeedAd ttFeedAd) {

            }

            @Override
            public void onVideoAdPaused(TTFeedAd ttFeedAd) {

            }

            @Override
            public void onVideoAdContinuePlay(TTFeedAd ttFeedAd) {

            }

            @Override
            public void onProgressUpdate(long l, long l1) {

            }

            @Override
            public void onVideoAdComplete(TTFeedAd ttFeedAd) {
                // At video end the fragment drops its video view; all other video events are
                // ignored.
                fragment.removeVideo();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // A recreation (a rotation, say) leaves the ad, its CSJ ad and its map entry to the new
        // activity.
        if (isChangingConfigurations()) {
            // Clearing these three fields makes every later step skip the close, the destroy and
            // the map removal.
            this.ad = null;
            this.ttFeedAd = null;
            this.trackId = null;
        }
        // A held inner ad is marked invalid and then either handed to its listener's onClose or
        // destroyed outright. ttFeedAd is cleared so the feed ad is not destroyed a second time
        // below.
        TapCSJRewardNativeInnerAd ad = this.ad;
        if (ad != null) {
            this.ad = null;
            ad.setValid(false);
            if (ad.getListener() != null) {
                ad.getListener().onClose(ad);
            }else{
                ad.destroy();
            }

            this.ttFeedAd = null;
        }
        super.onDestroy();
        // This destroy runs only when a feed ad is still set, which means no inner ad was held
        // above.
        if (ttFeedAd != null) {
            ttFeedAd.destroy();
            ttFeedAd = null;
        }
        // The map entry is removed so the stored ad is not kept after the activity ends.
        if (trackId != null) {
            TapCSJRewardNativeInnerAd.map.remove(trackId);
        }
        if (callback != null) {
            getSupportFragmentManager().unregisterFragmentLifecycleCallbacks(callback);
            callback = null;
        }
        fragment = null;
        adInfo = null;
        trackId = null;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the same keys as the intent extras read in onCreate.
        outState.putString("track_id", trackId);
        outState.putSerializable("dirichlet_ad_info", adInfo);
    }
}
