package com.tapsdk.tapad.group.views;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.tapsdk.tapad.group.ads.DirichletAd;
import com.tapsdk.tapad.group.ads.DirichletRewardVideoInnerAd;
import com.tapsdk.tapad.group.config.DirichletAdInfo;

import java.util.ArrayList;
import java.util.List;

import resources.R;

/**
 * The page of a native ad shown as a rewarded ad: the ad's picture or video, its texts, the card
 * with the app icon and the call to action, and the compliance line of an app ad. Once the ad has
 * shown, a countdown runs; at its end the ad (found by its track id) reports the reward of its
 * request and the close button appears, which ends the page.
 */
public class DirichletRewardFragment extends Fragment {
    public static final long REWARD_MILLIS = 15000L;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<View> creativeViews = new ArrayList<>();
    private final List<View> interactionIcons = new ArrayList<>();
    private final List<ViewDownloadListener> downloadViews = new ArrayList<>();
    private String trackId;
    private DirichletAdInfo adInfo;
    private ImageView backImage;
    private ViewGroup mediaContainer;
    private TextView countdown;
    private View close;
    private long leftMillis = REWARD_MILLIS;
    private boolean counting;

    public void init(String trackId, DirichletAdInfo adInfo) {
        this.trackId = trackId;
        this.adInfo = adInfo;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dirichlet_reward_fragment, container, false);
        backImage = root.findViewById(R.id.dirichlet_reward_back_img);
        mediaContainer = root.findViewById(R.id.dirichlet_reward_media);
        countdown = root.findViewById(R.id.dirichlet_reward_countdown);
        close = root.findViewById(R.id.dirichlet_reward_close);
        close.setOnClickListener(v -> getActivity().finish());
        TextView title = root.findViewById(R.id.dirichlet_reward_title);
        TextView description = root.findViewById(R.id.dirichlet_reward_desc);
        DirichletSmallComplianceCard card = root.findViewById(R.id.dirichlet_reward_card);
        DirichletComplianceInfo compliance = root.findViewById(R.id.dirichlet_reward_compliance);
        boolean appAd = adInfo != null && adInfo.isAppAd();
        if (adInfo != null) {
            title.setText(adInfo.getTitle());
            description.setText(adInfo.getDescription());
            ImageView icon = card.getInteractionIcon().iconImage;
            Glide.with(root.getContext().getApplicationContext()).load(adInfo.getAdIconUrl()).placeholder(icon.getDrawable()).into(icon);
        }
        if (appAd) {
            compliance.bindInfo(adInfo, null);
        } else {
            compliance.setVisibility(View.GONE);
        }
        card.getInteractionView().setInteractionText(getString(appAd ? R.string.dirichlet_btn_install_txt : R.string.dirichlet_btn_detail_txt));
        creativeViews.clear();
        creativeViews.add(backImage);
        creativeViews.add(mediaContainer);
        creativeViews.add(title);
        creativeViews.add(card.getInteractionView().getClickView());
        interactionIcons.clear();
        interactionIcons.add(card.getInteractionIcon());
        downloadViews.clear();
        downloadViews.add(card.getInteractionIcon());
        downloadViews.add(card.getInteractionView());
        countdown.setText(getString(R.string.dirichlet_reward_countdown_txt, (int) (leftMillis / 1000)));
        return root;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public List<View> getCreativeViews() {
        return creativeViews;
    }

    public List<View> getInteractionIcons() {
        return interactionIcons;
    }

    public void setMediaView(View mediaView) {
        if (mediaView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mediaView.getParent()).removeView(mediaView);
        }
        mediaContainer.removeAllViews();
        mediaContainer.addView(mediaView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setBackImageView(String url) {
        Glide.with(backImage.getContext().getApplicationContext()).load(url).placeholder(backImage.getDrawable()).into(backImage);
    }

    /** The video has ended: its picture stays. */
    public void removeVideo() {
        mediaContainer.removeAllViews();
    }

    /** The ad showed: the reward countdown starts, once. */
    public void onShown() {
        if (!counting) {
            counting = true;
            handler.post(this::tick);
        }
    }

    /** The network opens the ad's page; the countdown goes on meanwhile. */
    public void onClick() {
        onShown();
    }

    private void tick() {
        if (leftMillis > 0) {
            countdown.setText(getString(R.string.dirichlet_reward_countdown_txt, (int) ((leftMillis + 999) / 1000)));
            leftMillis -= 1000;
            handler.postDelayed(this::tick, 1000);
            return;
        }
        countdown.setText(R.string.dirichlet_reward_granted_txt);
        close.setVisibility(View.VISIBLE);
        DirichletAd<?, ?> ad = DirichletAd.searchForTrackId(trackId);
        if (ad instanceof DirichletRewardVideoInnerAd) {
            DirichletRewardVideoInnerAd rewardAd = (DirichletRewardVideoInnerAd) ad;
            rewardAd.getListener().onRewardVerify(rewardAd, true, rewardAd.getAdSlot().rewardAmount, rewardAd.getAdSlot().rewardName, 0, "");
        }
    }

    public void onDownloadStart() {
        for (ViewDownloadListener view : downloadViews) {
            view.onDownloadStart();
        }
    }

    public void onProgress(int progress) {
        for (ViewDownloadListener view : downloadViews) {
            view.onProgress(progress);
        }
    }

    public void onDownloadPause() {
        for (ViewDownloadListener view : downloadViews) {
            view.onDownloadPause();
        }
    }

    public void onDownloadComplete() {
        for (ViewDownloadListener view : downloadViews) {
            view.onDownloadComplete();
        }
    }

    public void onInstalled() {
        for (ViewDownloadListener view : downloadViews) {
            view.onInstalled();
        }
    }
}
