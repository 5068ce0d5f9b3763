/*
 * Handles the reply to the asynchronous reward verification POST. A network failure or a non-2xx
 * response decrements an attempts counter shared by all requests for one reward, and sends a new
 * request while the counter stays above zero. Starting from 3, the counter goes 2 and 1 with a
 * retry each time, and at 0 the failure is reported as event 51.
 */
package com.tapsdk.tapad.group.ads;

import com.tapsdk.tapad.EventReporter;
import com.tapsdk.tapad.group.DirichletAdRequest;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class RewardVerifyCallback implements Callback {
    public final DirichletRewardVideoInnerAd.RewardVideoListener listener;
    public final AtomicInteger attempts;
    public final DirichletRewardVideoInnerAd ad;
    public final DirichletAdRequest request;

    public RewardVerifyCallback(DirichletAdRequest adRequest, DirichletRewardVideoInnerAd.RewardVideoListener adListener, DirichletRewardVideoInnerAd rewardAd, AtomicInteger attempts) {
        this.listener = adListener;
        this.attempts = attempts;
        this.ad = rewardAd;
        this.request = adRequest;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        // I/O failures have no HTTP status, so the report uses -1 and carries the exception
        // message and stack trace.
        if (this.attempts.decrementAndGet() > 0) {
            this.listener.requestVerify(this.ad, this.request, this.attempts);
        } else {
            Map<String, Object> param = new HashMap<>();
            param.put("ad_track_id", ad.trackId);
            param.put("error_code", -1);
            param.put("error_msg", e.getMessage());
            param.put("error_stack_trace", Arrays.toString(e.getStackTrace()));
            EventReporter.getInstance().report(51, param);
        }
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        // Successful responses are not read here. Only non-2xx codes are retried or reported, and
        // the response is closed on every path.
        if (!response.isSuccessful()) {
            if (this.attempts.decrementAndGet() > 0) {
                this.listener.requestVerify(this.ad, this.request, this.attempts);
            } else {
                Map<String, Object> param = new HashMap<>();
                param.put("ad_track_id", ad.trackId);
                param.put("error_code", response.code());
                param.put("error_msg", response.message());
                // The error body is read as text here, before the close below.
                param.put("error_request_body", response.body() != null ? response.body().string() : "");
                EventReporter.getInstance().report(51, param);
            }
        }
        response.close();
    }
}
