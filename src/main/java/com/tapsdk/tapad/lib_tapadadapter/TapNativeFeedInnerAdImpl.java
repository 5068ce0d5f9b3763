/*
 * Adapts a TapFeedAd to the DirichletNativeFeedInnerAd contract, mostly by forwarding getters to
 * the wrapped ad and converting its compliance and image types. getInternalAdView wraps the ad
 * view in a FrameLayout that is built on first use and kept in adContainer.
 * registerViewForInteraction does the main wiring. It prepares the Dirichlet container, fetches
 * the ad-logo icon inside a ThreadManager task and attaches a labelled badge on the container's
 * thread. It then registers the click and show views with the wrapped ad, moves the ad view into
 * adContainer if one exists, and bridges download, video and download-confirm callbacks to
 * getListener().
 */
package com.tapsdk.tapad.lib_tapadadapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tapsdk.tapad.TapAppDownloadListener;
import com.tapsdk.tapad.TapFeedAd;
import com.tapsdk.tapad.ImageConnection;
import com.tapsdk.tapad.group.ads.DirichletDownloadConfirmListener;
import com.tapsdk.tapad.group.ads.DirichletNativeFeedAd;
import com.tapsdk.tapad.group.ads.DirichletNativeFeedInnerAd;
import com.tapsdk.tapad.group.ads.entities.ComplianceInfo;
import com.tapsdk.tapad.group.ads.entities.ImageInfo;
import com.tapsdk.tapad.group.config.ThreadManager;
import com.tapsdk.tapad.group.utils.UIUtils;
import com.tapsdk.tapad.group.views.DirichletAdNativeContainer;
import com.tapsdk.tapad.BidNotifications;
import com.tapsdk.tapad.ComplianceInfoAdapter;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TapNativeFeedInnerAdImpl extends DirichletNativeFeedInnerAd {

    public final TapFeedAd feedAd;
    /**
     * The Context is held weakly so this ad does not keep it alive. Once it is cleared,
     * getInternalAdView falls back to the bare ad view.
     */
    public WeakReference<Context> contextRef = new WeakReference<>(null);
    /**
     * This is built on first use by getInternalAdView and refilled by registerViewForInteraction.
     * It is volatile so that a container built on one thread is visible from another.
     */
    public volatile FrameLayout adContainer;
    public static final int defaultValue = 0;

    public TapNativeFeedInnerAdImpl(Context context, TapFeedAd feedAd) {
        this.feedAd = feedAd;
        this.contextRef = new WeakReference<>(context);
    }


    @Override
    public final View getInternalAdView() {
        // Once the wrapper is built, it is reused on every later call.
        if (adContainer == null) {
            Context context = contextRef.get();
            View adView = feedAd.getAdView();
            // Without a live Context no wrapper can be made, so the bare ad view is returned and
            // adContainer stays null, which lets a later call try again.
            if (context != null) {
                adContainer = new FrameLayout(contextRef.get());
                // A null ad view still yields an empty container, which registerViewForInteraction
                // can fill later.
                if (adView != null) {
                    adContainer.addView(adView);
                }
                adContainer.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            } else {
                getListener().codebitGetView(TapNativeFeedInnerAdImpl.this, adView);
                return adView;
            }
        }
        getListener().codebitGetView(TapNativeFeedInnerAdImpl.this, adContainer);
        return adContainer;
    }

    @Override
    public final String getTitle() {
        return feedAd.getTitle();
    }

    @Override
    public final String getDescription() {
        return feedAd.getDescription();
    }

    @Override
    public final ComplianceInfo getComplianceInfo() {
        com.tapsdk.tapad.ComplianceInfo complianceInfo = feedAd.getComplianceInfo();
        return new ComplianceInfoAdapter(complianceInfo);
    }

    @Override
    public final List<ImageInfo> getImageInfoList() {
        // Copies the width, height and image URL of each entry into a new list of ImageInfo,
        // keeping the same order. An empty source gives an empty list.
        List<com.tapsdk.tapad.model.entities.ImageInfo> infoList = feedAd.getImageInfoList();
        List<ImageInfo> list = new ArrayList<>();
        for (int i = 0; i < infoList.size(); i++) {
            com.tapsdk.tapad.model.entities.ImageInfo info = infoList.get(i);
            ImageInfo imageInfo = new ImageInfo();
            imageInfo.width = info.width;
            imageInfo.height = info.height;
            imageInfo.imageUrl = info.imageUrl;
            list.add(imageInfo);
        }
        return list;
    }

    @Override
    public final String getIconUrl() {
        return feedAd.getIconUrl();
    }

    @Override
    public final float getScore() {
        return feedAd.getScore();
    }

    @Override
    public final String getApkSize() {
        return feedAd.getApkSize();
    }

    @Override
    public final int getImageMode() {
        return feedAd.getImageMode();
    }

    @Override
    public final int getInteractionType() {
        // only the download type (1) is passed on, everything else maps to 0
        return feedAd.getInteractionType() != 1 ? 0 : 1;
    }

    @Override
    public final boolean isValid() {
        return feedAd.isValid();
    }

    @Override
    public final void destroy() {
        super.destroy();
        feedAd.dispose();
    }

    @Override
    public final long getNetworkPrice() {
        return feedAd.getPrice();
    }

    @Override
    public final Map<String, Object> getMediaExtraInfo() {
        return feedAd.getMediaExtraInfo();
    }

    @Override
    public final long getApkSizeBytes() {
        return feedAd.getApkSizeBytes();
    }

    @Override
    public final void registerViewForInteraction(final Activity activity,
                                              final DirichletAdNativeContainer container,
                                              List<View> clickViews,
                                              List<View> creativeViews,
                                              DirichletNativeFeedAd.AdInteractionListener interactionListener) {
        // The parent registration runs first, before this method builds any views or installs its
        // own listeners.
        super.registerViewForInteraction(activity, container, clickViews, creativeViews, interactionListener);

        // The container gets a fresh FrameLayout before the logo badge or any listener touches it.
        container.initContainer(new FrameLayout(activity));

        // The badge is a translucent dark FrameLayout holding a horizontal row with a 10dp icon
        // and an 8sp text label. The pieces are created here but are only assembled once the icon
        // bitmap is ready.
        final FrameLayout logoLayout = new FrameLayout(activity);
        final ImageView logoView = new ImageView(activity);

        TextView logoDesc = new TextView(activity);
        logoDesc.setText("广告");
        logoDesc.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8);
        logoDesc.setTextColor(Color.parseColor("#B2ffffff"));

        final LinearLayout logoAdLayout = new LinearLayout(activity);
        logoAdLayout.setOrientation(LinearLayout.HORIZONTAL);

        final LinearLayout.LayoutParams iconLayoutParams = new LinearLayout.LayoutParams(UIUtils.dp2px(activity, 10), UIUtils.dp2px(activity, 10));
        iconLayoutParams.rightMargin = UIUtils.dp2px(activity, 2);
        iconLayoutParams.gravity = Gravity.CENTER;

        //异步转为bitmap，同步设置到 view 上
        ThreadManager.syncExecute(new Runnable() {
            @Override
            public void run() {
                // Any failure in fetching or decoding the icon is caught and printed. In that case
                // the badge, including its text label, is never added to the container.
                try {
                    // The icon URL is read from the wrapped ad's compliance info at the moment
                    // this task runs.
                    URL thumb = new URL(feedAd.getComplianceInfo().getAdLogIconUrl());
                    HttpURLConnection conn = (HttpURLConnection) thumb.openConnection();
                    ImageConnection.prepare(conn);
                    conn.setDoInput(true);
                    conn.connect();
                    InputStream is = conn.getInputStream();
                    Bitmap bitmap = BitmapFactory.decodeStream(is);
                    is.close();
                    conn.disconnect();

                    // Views are touched only inside this post, which runs on the container's UI
                    // thread. The check below drops the work if the activity is already finishing.
                    container.post(() -> {
                        if (activity.isFinishing()) {
                            return;
                        }

                        logoView.setImageBitmap(bitmap);
                        logoAdLayout.addView(logoView, iconLayoutParams);

                        LinearLayout.LayoutParams adLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        adLayoutParams.gravity = Gravity.CENTER;
                        logoAdLayout.addView(logoDesc, adLayoutParams);

                        logoLayout.setBackgroundColor(Color.parseColor("#4D000000"));
                        int dp2px = UIUtils.dp2px(activity, 2);
                        logoLayout.setPadding(dp2px, dp2px, dp2px, dp2px);
                        // A value of -1 is MATCH_PARENT, so the row fills the padded badge.
                        logoLayout.addView(logoAdLayout, new FrameLayout.LayoutParams(-1, -1));
                        container.addView(logoLayout, getLogoLayoutParams(activity));
                        // The layout is requested after adding so the container measures and
                        // places the new badge.
                        container.requestLayout();
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // The three null arguments are passed straight to the wrapped ad. onDistinctAdShow and
        // onAdShow are ignored, and onAdValidView reports the show together with the container.
        // Creative clicks and ordinary clicks both report the same onClick with the clicked view.
        feedAd.registerViewForInteraction(activity, container, clickViews, creativeViews, null, null, null, new TapFeedAd.AdInteractionListener() {
            @Override
            public void onDistinctAdShow(TapFeedAd feedAd) {

            }

            @Override
            public void onAdShow(TapFeedAd feedAd) {

            }

            @Override
            public void onAdValidView(TapFeedAd feedAd) {
                getListener().onShow(TapNativeFeedInnerAdImpl.this, container);
            }


            @Override
            public void onAdCreativeClick(View view, TapFeedAd feedAd) {
                getListener().onClick(TapNativeFeedInnerAdImpl.this, view, null);
            }

            @Override
            public void onAdClicked(View view, TapFeedAd feedAd) {
                getListener().onClick(TapNativeFeedInnerAdImpl.this, view, null);
            }

            @Override
            public void onDownloadWindowConfirm(TapFeedAd feedAd) {
                getListener().onDownloadWindowConfirm(TapNativeFeedInnerAdImpl.this);
            }
        });

        // When getInternalAdView has already built a wrapper, the current ad view is moved into it
        // at full size. The view is detached from any previous parent first, because Android
        // throws when adding a view that still has a parent.
        if (adContainer != null) {
            View adView = feedAd.getAdView();
            if (adView != null) {
                // Clearing first keeps the wrapper to a single child, even if the ad view was
                // already inside it.
                adContainer.removeAllViews();
                ViewParent parent = adView.getParent();
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(adView);
                }
                adContainer.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                adContainer.requestLayout();
            }

        }
        feedAd.setDownloadListener(new TapAppDownloadListener() {
            // The size and app name are read once, when the listener is installed, and reused in
            // every callback.
            final long apkSizeBytes = feedAd.getApkSizeBytes();
            final String appName = feedAd.getComplianceInfo().getAppName();
            // Progress callbacks update this value, so error and pause reports carry the last
            // known byte count. It stays 0 if no progress has arrived.
            long downloadedBytes = 0L;

            @Override
            public void onDownloadStart() {
                getListener().onDownloadStart(TapNativeFeedInnerAdImpl.this, apkSizeBytes, appName, "");
            }

            @Override
            public void onIdle() {

            }

            @Override
            public void onUpdateDownloadProgress(int progress) {
                // Multiplying before dividing keeps precision in long arithmetic. For example, a
                // size of 2,000,000 bytes at progress 37 gives 2,000,000 × 37 / 100 = 740,000
                // bytes.
                downloadedBytes = apkSizeBytes * progress / 100;
                getListener().onDownloadProgress(TapNativeFeedInnerAdImpl.this, apkSizeBytes, apkSizeBytes, downloadedBytes, appName, "");
            }

            @Override
            public void onDownloadError() {
                // Errors are reported with code -1 and an empty message, together with the bytes
                // reached so far.
                getListener().onDownloadError(TapNativeFeedInnerAdImpl.this, apkSizeBytes, apkSizeBytes, downloadedBytes, appName, "", -1, "");
            }

            @Override
            public void onDownloadComplete() {
                getListener().onDownloadComplete(TapNativeFeedInnerAdImpl.this, apkSizeBytes, apkSizeBytes, appName, "");
            }

            @Override
            public void onDownloadPause() {
                getListener().onDownloadPause(TapNativeFeedInnerAdImpl.this, apkSizeBytes, apkSizeBytes, downloadedBytes, appName, "");
            }

            @Override
            public void onInstalled() {
                getListener().onInstalled(TapNativeFeedInnerAdImpl.this, apkSizeBytes, appName, "");
            }

        });

        // Prepared, start, pause and error events are forwarded, and volume changes are dropped.
        this.feedAd.setVideoAdListener(new TapFeedAd.VideoAdListener() {
            @Override
            public void onVideoPrepared(TapFeedAd feedAd) {
                getListener().onVideoPrepared(TapNativeFeedInnerAdImpl.this);
            }

            @Override
            public void onVideoStart(TapFeedAd feedAd) {
                getListener().onVideoStart(TapNativeFeedInnerAdImpl.this);
            }

            @Override
            public void onVideoVolumeClose(TapFeedAd feedAd) {

            }

            @Override
            public void onVideoVolumeOpen(TapFeedAd feedAd) {

            }

            @Override
            public void onVideoPause(TapFeedAd feedAd) {
                getListener().onVideoPause(TapNativeFeedInnerAdImpl.this);
            }

            @Override
            public void onVideoError(TapFeedAd feedAd, int errorCode, String errorMsg) {
                getListener().onVideoError(TapNativeFeedInnerAdImpl.this, errorCode, errorMsg);
            }
        });

        // Only the true case is passed on. When isSelfDoubleWindow() is false, the wrapped ad's
        // setting is left as it is.
        if (isSelfDoubleWindow()) {
            feedAd.setIsSelfDoubleWindow(true);
        }

        // Routes the answer given through this adapter's download confirmation back to the wrapped
        // ad's confirmDownload or cancelDownload.
        setDownloadConfirmListener(new DirichletDownloadConfirmListener() {
            @Override
            public void onDownloadCancel() {
                feedAd.cancelDownload();
            }

            @Override
            public void onDownloadConfirm() {
                feedAd.confirmDownload();
            }
        });
    }

    @Override
    public final void innerWin(long secondPrice, long userAccountAmount, String codeBit) {
        // The win notice is built by BidNotifications.winInfo from secondPrice and
        // userAccountAmount alone.
        feedAd.sendWinNotification(BidNotifications.winInfo(secondPrice, userAccountAmount));
    }

    @Override
    public final void innerLoss(long winPrice, String lossReason, String admType) {
        // The loss notice is built from winPrice and admType, and lossReason is not included.
        feedAd.sendLossNotification(BidNotifications.lossInfo(winPrice, admType));
    }
}
