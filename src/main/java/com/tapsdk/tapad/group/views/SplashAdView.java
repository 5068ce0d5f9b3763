package com.tapsdk.tapad.group.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tapsdk.tapad.group.ads.DirichletNativeSplashInnerAd;
import com.tapsdk.tapad.group.ads.entities.ComplianceInfo;
import com.tapsdk.tapad.group.ads.entities.ImageInfo;

import java.util.ArrayList;
import java.util.List;

import resources.R;

/**
 * Draws a native splash ad full screen: the network's video or the ad's picture over its blurred
 * backup, the card with the app icon and the call to action, the tap prompt, the compliance line
 * of an app ad, the ad logo and the skip countdown. The card, its button and the prompt are the
 * click views; the picture or video is the creative view.
 */
public class SplashAdView extends FrameLayout {
    public final DirichletNativeSplashInnerAd nativeSplashAd;
    public final SplashViewCallback callback;
    public final Player player = new Player();
    public volatile boolean released;
    public volatile boolean destroyed;
    /** The skip button's target (a SkipButtonHolder). */
    public Object adListener;
    public TextView countdownTextView;
    public ImageView coverImageView, backgroundImageView, iconImageView, cardImageView, logoImageView;
    public Object coverImageSource, iconImageSource, cardImageSource;
    public View primaryClickView, secondaryClickView;

    public interface SplashViewCallback {
        void onRenderFail(SplashAdView adView, int code, String message);
    }

    public SplashAdView(Context context, DirichletNativeSplashInnerAd nativeSplashAd, SplashViewCallback callback) {
        super(context);
        this.nativeSplashAd = nativeSplashAd;
        this.callback = callback;
        setBackgroundColor(Color.BLACK);
    }

    public void render(Activity activity) {
        Context context = getContext();
        adListener = new SkipButtonHolder(nativeSplashAd);
        DirichletAdNativeContainer adContainer = new DirichletAdNativeContainer(context);
        addView(adContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        FrameLayout content = new FrameLayout(context);
        adContainer.addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        List<View> creativeViews = new ArrayList<>();
        View video = nativeSplashAd.getNativeSplashAdView(context);
        List<ImageInfo> images = nativeSplashAd.getImageInfoList();
        if (video != null) {
            player.attach(video, content);
            creativeViews.add(video);
        } else if (images == null || images.isEmpty()) {
            callback.onRenderFail(this, 200010, "native splash has no video or image");
            return;
        } else {
            coverImageSource = images.get(0).imageUrl;
            AspectImageView background = new AspectImageView(context);
            backgroundImageView = background;
            background.setScaleType(ImageView.ScaleType.CENTER_CROP);
            background.setAlpha(0.4f);
            content.addView(background, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            AspectImageView cover = new AspectImageView(context);
            coverImageView = cover;
            content.addView(cover, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            for (AspectImageView target : new AspectImageView[]{background, cover}) {
                target.setVisibility(INVISIBLE);
                Glide.with(target).load(coverImageSource)
                        .listener(target == cover ? new SplashImageLoadListener(this, target) : new BackupImageLoadListener(this, target))
                        .into(target);
            }
            creativeViews.add(cover);
        }

        LinearLayoutParams bottom = new LinearLayoutParams(Gravity.BOTTOM);
        DirichletBigComplianceCard card = new DirichletBigComplianceCard(context);
        card.setTag("dirichlet_native_splash_bottom_card_click");
        DirichletInteractionView button = card.getInteractionView();
        button.setInteractionText(nativeSplashAd.getCallToActionText());
        primaryClickView = button.getClickView();
        primaryClickView.setTag("dirichlet_native_splash_main_button_click");
        secondaryClickView = card;
        iconImageView = card.getInteractionIcon().iconImage;
        iconImageSource = nativeSplashAd.getIconUrl();
        Glide.with(iconImageView).load(iconImageSource).placeholder(iconImageView.getDrawable()).into(iconImageView);
        TextView prompt = new TextView(context);
        prompt.setText(nativeSplashAd.getTitle());
        prompt.setTextColor(Color.WHITE);
        prompt.setTag("dirichlet_native_splash_tap_prompt_click");
        android.widget.LinearLayout bottomBox = new android.widget.LinearLayout(context);
        bottomBox.setOrientation(android.widget.LinearLayout.VERTICAL);
        bottomBox.setGravity(Gravity.CENTER_HORIZONTAL);
        bottomBox.addView(prompt);
        bottomBox.addView(card);
        ComplianceInfo compliance = nativeSplashAd.getComplianceInfo();
        if (nativeSplashAd.getInteractionType() == 1 && compliance != null) {
            DirichletComplianceInfo complianceLine = new DirichletComplianceInfo(context);
            complianceLine.bindInfo(ComplianceInfo.toAdInfo(compliance, nativeSplashAd.getTitle(), nativeSplashAd.getDescription(), nativeSplashAd.getIconUrl(), true),
                    nativeSplashAd.getConfig() == null ? null : nativeSplashAd.getConfig().adUiConfig);
            bottomBox.addView(complianceLine);
        }
        content.addView(bottomBox, bottom);

        logoImageView = new ImageView(context);
        logoImageView.setImageResource(R.drawable.dirichlet_ad_logo);
        content.addView(logoImageView, nativeSplashAd.getAdLogoLayoutParams(context));

        countdownTextView = new TextView(context);
        countdownTextView.setTextColor(Color.WHITE);
        countdownTextView.setBackgroundColor(0x66000000);
        countdownTextView.setPadding(24, 8, 24, 8);
        countdownTextView.setOnClickListener(new SkipClickListener(this));
        content.addView(countdownTextView, new LinearLayoutParams(Gravity.TOP | Gravity.END));

        List<View> clickViews = new ArrayList<>();
        clickViews.add(primaryClickView);
        clickViews.add(secondaryClickView);
        clickViews.add(prompt);
        adContainer.registerClickViewTouches(clickViews, new ClickViewTouchForwarder(this));
        nativeSplashAd.registerNativeSplashInteraction(activity, adContainer, clickViews, creativeViews);
    }

    /** Stops the splash: pictures still loading are no longer shown. */
    public void stop() {
        destroyed = true;
    }

    private static final class LinearLayoutParams extends LayoutParams {
        LinearLayoutParams(int gravity) {
            super(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity);
            setMargins(24, 24, 24, 48);
        }
    }

    /** The network's video view while the splash shows it. */
    public static final class Player {
        private View videoView;

        void attach(View view, ViewGroup parent) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            videoView = view;
            parent.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }

        public void release() {
            if (videoView != null && videoView.getParent() instanceof ViewGroup) {
                ((ViewGroup) videoView.getParent()).removeView(videoView);
            }
            videoView = null;
        }
    }

    /** A picture kept at its image's width-to-height ratio, once known. */
    public static class AspectImageView extends ImageView {
        public float aspectRatio;

        public AspectImageView(Context context) {
            super(context);
            setAdjustViewBounds(true);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            if (aspectRatio > 0 && getMeasuredWidth() > 0) {
                setMeasuredDimension(getMeasuredWidth(), Math.round(getMeasuredWidth() / aspectRatio));
            }
        }
    }
}
