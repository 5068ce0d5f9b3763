/*
 * Shows a Lottie overlay over an ad when the ad's overlay JSON enables it, and removes it again. A
 * Builder gathers the activity, an optional container, the scene, tracking ids, the ad and the
 * listeners. show() parses the config lazily, builds a LottieOverlay, copies the tracking fields
 * onto it, and wires a callback whose trigger gate defers to the ShakeListener. dismiss() detaches
 * and releases the view and clears the overlay's references.
 */
package com.tapsdk.tapad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tapsdk.tapad.internal.ui.overlay.LottieOverlay;
import com.tapsdk.tapad.internal.ui.overlay.LottieOverlayView;
import com.tapsdk.tapad.model.entities.AdInfo;
import com.tapsdk.tapad.model.entities.TrackBackData;

import java.lang.ref.WeakReference;
import java.util.Objects;

import org.json.JSONObject;

public final class AdOverlayController {

	/**
	 * The activity and container are held weakly, so a waiting controller does not keep a closed
	 * screen alive; show() re-checks the activity on each call.
	 */
	public final WeakReference<Activity> activityRef;
	public final WeakReference<ViewGroup> containerRef;
	public final String adScene;
	public final String trackId;
	public final String trackBackData;
	public final AdInfo adInfo;
	public final ShakeListener shakeListener;
	public final LottieOverlay.Listener overlayListener;

	public LottieOverlay overlay;

	public LottieOverlayConfig lottieConfig;

	public AdOverlayController(Builder builder) {
		this.activityRef = new WeakReference<>(builder.activity);
		this.containerRef = builder.container != null ? new WeakReference<>(builder.container) : null;
		this.adScene = builder.adScene;
		this.trackId = builder.trackId;
		this.trackBackData = builder.trackBackData;
		this.adInfo = builder.adInfo;
		this.lottieConfig = null;
		this.shakeListener = builder.shakeListener;
		this.overlayListener = builder.overlayListener;
	}

	public AdOverlayController show() {
		Activity activity = activityRef.get();
		if (activity == null || activity.isFinishing()) {
			return this;
		}

		// A config is kept once parsing succeeds; if the ad has no overlay JSON or it parses to
		// null, the field stays null and the next show() tries again.
		if (lottieConfig == null) {
			if (adInfo != null) {
				JSONObject extInfo = adInfo.getLottieOverlayJson();

				LottieOverlayConfig overlayInfoObj = null;
				if (extInfo != null) {
					overlayInfoObj = LottieOverlayConfig.fromJson(extInfo);
				}
				this.lottieConfig = overlayInfoObj;
			}
		}

		// A missing or disabled config shows nothing, and this is still returned for chaining.
		if (lottieConfig != null && lottieConfig.enabled) {
			ViewGroup container = containerRef != null ? containerRef.get() : null;

			overlay = new LottieOverlay(activity, container);

			overlay.config = lottieConfig;

			overlay.adScene = adScene;
			overlay.trackId = trackId;
			overlay.trackBackData = trackBackData;

			if (overlayListener != null) {
				overlay.listener = overlayListener;
			}

			overlay.interactionCallback = new LottieOverlayView.InteractionCallback() {
				@Override
				public void onStatusChanged(LottieOverlayView.Status status) {
					Objects.toString(status);
				}

				@Override
				public boolean canTrigger() {
					// Without a ShakeListener the overlay is never allowed to trigger.
					boolean acc = false;
					if (shakeListener != null) {
						acc = shakeListener.canShake();
					}
					return acc;
				}

				@Override
				public void onTriggered() {
				}
			};
			overlay.show();
		}
		return this;
	}

	/**
	 * Calling this again after the overlay is gone does nothing, because the field is nulled at
	 * the end.
	 */
	public void dismiss() {
		LottieOverlay overlay = this.overlay;
		if (overlay != null) {
			View overlayView = overlay.overlayView;
			if (overlayView != null) {
				ViewParent parent = overlayView.getParent();
				if (parent instanceof ViewGroup) {
					((ViewGroup) parent).removeView(overlay.overlayView);
				}
				overlay.overlayView.release();
				overlay.overlayView = null;
			}
			overlay.interactionCallback = null;
			overlay.listener = null;
			overlay.config = null;
			this.overlay = null;
		}
	}

	/**
	 * Consulted through canTrigger(); returning false keeps the overlay from firing.
	 */
	public interface ShakeListener {

		boolean canShake();
	}

	public static final class Builder {

		@NonNull public final Activity activity;
		public ViewGroup container;
		public String adScene;
		public String trackId;
		public String trackBackData;
		public AdInfo adInfo;
		public ShakeListener shakeListener;
		public LottieOverlay.Listener overlayListener;

		public Builder(@NonNull Activity activity) {
			this.activity = activity;
		}

		/**
		 * Copies trackId and trackBackId from the ad, overwriting any values set directly before;
		 * a null trackBackData leaves the earlier trackBackData field unchanged.
		 */
		public Builder setAdInfo(@Nullable AdInfo adInfo) {
			this.adInfo = adInfo;
			if (adInfo != null) {
				this.trackId = adInfo.trackId;
				TrackBackData trackBackData = adInfo.trackBackData;
				if (trackBackData != null) {
					this.trackBackData = trackBackData.trackBackId;
				}
			}
			return this;
		}

		/**
		 * adScene must be a non-empty string before build(), or an IllegalStateException is
		 * thrown; every other field may stay null.
		 */
		public AdOverlayController build() {
			if (adScene == null || adScene.isEmpty()) {
				throw new IllegalStateException("adScene is required");
			}
			return new AdOverlayController(this);
		}
	}
}
