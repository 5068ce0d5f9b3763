/*
 * Wraps a DirichletInterstitialInnerAd for app code. The constructor links the inner ad back to
 * this wrapper through setOuterAd. Show, validity, bidding results, destroy and extra-info calls
 * go straight to the inner ad.
 */
package com.tapsdk.tapad.group.ads;

import android.app.Activity;

import androidx.annotation.Keep;

import com.tapsdk.tapad.AdWrapper;

import java.util.Map;

@Keep
public class DirichletInterstitialAd extends AdWrapper<DirichletInterstitialInnerAd, DirichletInterstitialAd> {

    DirichletInterstitialInnerAd ad;

    public DirichletInterstitialAd(DirichletInterstitialInnerAd ad) {
        super(ad);
        this.ad = ad;
        this.ad.setOuterAd(this);
    }

    /**
     * Stores the listener only when the inner ad's listener is an InterstitialListener; otherwise
     * the call does nothing.
     */
    public void setInteractionListener(InterstitialAdInteractionListener listener) {
        if (ad.getListener() instanceof DirichletInterstitialInnerAd.InterstitialListener) {
            ((DirichletInterstitialInnerAd.InterstitialListener) ad.getListener()).interactionListener = listener;
        }
    }

    public void show(Activity activity) {
        ad.show(activity);
    }

    public boolean isValid() {
        return ad.isValid();
    }

    public void win(long winPrice) {
        ad.win(winPrice);
    }

    public void loss(long winPrice, String lossReason, String winAdnId) {
        ad.loss(winPrice, lossReason, winAdnId);
    }

    public void destroy() {
        ad.destroy();
    }

    public Map<String, Object> getDirichletExtraInfo() {
        return ad.getDirichletExtraInfo();
    }

    @Keep
    public interface InterstitialAdInteractionListener {

        void onAdClose();

        void onAdShow();

        void onAdClick();
    }
}
