package com.tapsdk.tapad;

import com.tapsdk.tapad.group.entities.DirichletSdk$SpaceConfigRequest;
import com.tapsdk.tapad.group.entities.DirichletSdk$SpaceConfigResponse;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Fetches the configs of ad spaces from the server through the media client, which signs and
 * encrypts the request like the media config's.
 */
public final class SpaceConfigFetcher {
    public interface Callback {
        void onSuccess(DirichletSdk$SpaceConfigResponse response);

        void onFail(Exception e);
    }

    /**
     * The callback runs on okhttp's thread; a non-2xx answer or an empty body is a failure.
     */
    public static void fetch(AdIdGenerator generator, long mediaId, Map<Long, Long> spaceVersions, long minaId, Callback callback) {
        DirichletSdk$SpaceConfigRequest.Builder builder = DirichletSdk$SpaceConfigRequest.newBuilder();
        DirichletSdk$SpaceConfigRequest request = builder.mutable();
        DirichletSdk$SpaceConfigRequest.setMediaId(request, mediaId);
        DirichletSdk$SpaceConfigRequest.internalGetMutableSpaceVersionMap(request).putAll(spaceVersions);
        DirichletSdk$SpaceConfigRequest.setDeviceInfo(request, generator.deviceInfoProvider.getDeviceObject());
        DirichletSdk$SpaceConfigRequest.setAppInfo(request, generator.appInfoProvider.getAppInfo());
        DirichletSdk$SpaceConfigRequest.setSdkInfo(request, AdIdGenerator.buildSdkObject());
        DirichletSdk$SpaceConfigRequest.setMinaId(request, minaId);
        DirichletSdk$SpaceConfigRequest.setAdnDevice(request, generator.deviceInfoProvider.getAdnDevice());
        AdManager adManager = AdManager.getInstance();
        synchronized (adManager) {
            DirichletSdk$SpaceConfigRequest.setExtraInfo(request, adManager.mediaGlobalSettings.toJson().toString());
        }
        String url = UrlParams.appendParams(ApiConstants.buildUrl(ApiConstants.baseUrl, "/sdk-config/sdk_space_config"), new HashMap<>());
        Request.Builder requestBuilder = new Request.Builder().url(url);
        AdIdGenerator.addSecurityHeaders(url, requestBuilder);
        requestBuilder.post(RequestBody.create(builder.build().toByteArray(), MediaType.parse("application/x-protobuf")));
        generator.mediaClient.newCall(requestBuilder.build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFail(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response r = response) {
                    byte[] body = r.body() == null ? new byte[0] : r.body().bytes();
                    if (!r.isSuccessful() || body.length == 0) {
                        callback.onFail(new HttpStatusException("space config: " + r.code() + " " + r.message(), r.code()));
                        return;
                    }
                    DirichletSdk$SpaceConfigResponse parsed = DirichletSdk$SpaceConfigResponse.parseFrom(body);
                    callback.onSuccess(parsed);
                } catch (IOException e) {
                    callback.onFail(e);
                }
            }
        });
    }
}
