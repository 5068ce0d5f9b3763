package com.tapsdk.tapad;

import android.content.Context;

import com.tapsdk.tapad.group.config.AdConfigStore;
import com.tapsdk.tapad.group.entities.DirichletSdk$SdkEventsRequest;
import com.tapsdk.tapad.group.utils.DirichletADLogger;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Takes the SDK's numbered monitoring events with their parameters, writes them to the SDK's log
 * and, once the server has opened event reporting for the media (sdk_status_open), sends each to
 * the event server: the event number is its type, the parameters travel as JSON. Failures to
 * deliver events or fill reports (53, 54) are only logged, so a server that is down does not
 * start a chain of failure reports.
 */
public final class EventReporter {
    private static final EventReporter INSTANCE = new EventReporter();

    /** The media id, as the SDK's error messages name the app. */
    public volatile String appId = "";
    public volatile String trackPrefix = "";
    public volatile CountlyManager countlyManager;
    public volatile List<String> countlyEvents = new ArrayList<>();
    public volatile boolean sdkStatusOpen;
    public volatile int countlyCount = 1;

    public static EventReporter getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        appId = String.valueOf(AdManager.getInstance().mediaId);
        trackPrefix = appId;
        countlyManager = new CountlyManager(context);
        sdkStatusOpen = countlyManager.storage.isSdkStatusOpen();
        countlyCount = Math.max(1, countlyManager.storage.getCountlyCount());
    }

    public void report(int code, Map params) {
        DirichletADLogger.i("event " + code + " " + params);
        AdConfigStore store = AdManager.getInstance().configStore;
        if (!sdkStatusOpen || code == 53 || code == 54 || store == null || store.idGenerator == null) {
            return;
        }
        DirichletSdk$SdkEventsRequest.Builder builder = DirichletSdk$SdkEventsRequest.newBuilder();
        DirichletSdk$SdkEventsRequest event = builder.mutable();
        DirichletSdk$SdkEventsRequest.setEventTypeValue(event, code);
        DirichletSdk$SdkEventsRequest.setEventTime(event, System.currentTimeMillis());
        DirichletSdk$SdkEventsRequest.setMediaId(event, AdManager.getInstance().mediaId);
        DirichletSdk$SdkEventsRequest.setMinaId(event, AdManager.minaId);
        Object trackId = params.containsKey("ad_track_id") ? params.get("ad_track_id") : params.get("track_id");
        DirichletSdk$SdkEventsRequest.setTrackId(event, trackId == null ? "" : trackId.toString());
        Object spaceId = params.containsKey("ad_space_id") ? params.get("ad_space_id") : params.get("space_id");
        if (spaceId instanceof Number) {
            DirichletSdk$SdkEventsRequest.setSpaceId(event, ((Number) spaceId).longValue());
        }
        Object codeBit = params.get("ad_codebit_id");
        if (codeBit != null) {
            DirichletSdk$SdkEventsRequest.setAdCodeSpaceId(event, codeBit.toString());
        }
        DirichletSdk$SdkEventsRequest.setAdnDevice(event, DeviceIdStore.getInstance().getAdnDevice());
        DirichletSdk$SdkEventsRequest.setExtraInfo(event, new JSONObject(params).toString());
        store.idGenerator.sendEvents(builder, new AtomicInteger(3));
    }
}
