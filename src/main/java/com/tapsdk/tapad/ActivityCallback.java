/*
 * Forwards ResourceLoader results to a Stub_Standard_Landscape_Activity: a failure passes its
 * description, possibly null, to onLoadFailed, and success calls onLoaded on the activity's
 * controller.
 */
package com.tapsdk.tapad;

import androidx.annotation.Nullable;

import com.tapsdk.tapad.stub.activity.Stub_Standard_Landscape_Activity;

public final class ActivityCallback implements ResourceLoader.LoadCallback {

	public final Stub_Standard_Landscape_Activity activity;

	public ActivityCallback(Stub_Standard_Landscape_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(@Nullable String desc) {
		activity.onLoadFailed(desc);
	}

	@Override
	public void onSuccess() {
		activity.controller.onLoaded();
	}
}
