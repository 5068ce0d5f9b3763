/*
 * Builds protobuf requests that describe the device, the app and the bundled ad SDK versions, and
 * posts them asynchronously to config and event endpoints; it also derives Base64 request and
 * session IDs. The constructor sets the dispatcher limits and then calls initClients. initClients
 * splits the media key from AdManager's config into two keys and gives each endpoint its own
 * OkHttpClient: a request-specific interceptor comes first, then a CryptorInterceptor. All clients
 * of an instance share one dispatcher, and every instance shares one static connection pool. Event
 * and fill uploads retry through a caller-owned counter and report their final failure to
 * EventReporter.
 */
package com.tapsdk.tapad;

import android.content.Context;
import android.net.wifi.WifiManager;

import com.tapsdk.tapad.group.AdNetworkType;
import com.tapsdk.tapad.group.DirichletAdConfig;
import com.tapsdk.tapad.group.config.AdCodeBitConfig;
import com.tapsdk.tapad.group.config.MediaConfigResponseHandler;
import com.tapsdk.tapad.group.entities.DirichletSdk$AppObject;
import com.tapsdk.tapad.group.entities.DirichletSdk$DeviceObject;
import com.tapsdk.tapad.group.entities.DirichletSdk$MediaConfigRequest;
import com.tapsdk.tapad.group.entities.DirichletSdk$SdkEventsRequest;
import com.tapsdk.tapad.group.entities.DirichletSdk$SdkFillRequest;
import com.tapsdk.tapad.group.entities.DirichletSdk$SdkObject;
import com.tapsdk.tapad.group.entities.SdkCommon$AdnDevice;
import com.tapsdk.tapad.group.model.OaidModel;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.ConnectionPool;
import okhttp3.Dispatcher;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdIdGenerator {

    /**
     * Static, so every instance and all four of its clients reuse one pool that keeps up to 5 idle
     * connections, each for at most 5 minutes.
     */
    public static final ConnectionPool connectionPool = new ConnectionPool(5, 5, TimeUnit.MINUTES);
    /**
     * One dispatcher per instance, passed to every client by createHttpClientBuilder, so the
     * limits set in the constructor apply to the four clients combined, not to each one.
     */
    public final Dispatcher dispatcher = new Dispatcher();
    // 客户端实例
    public OkHttpClient configClient;   // 用于媒体配置的客户端
    /**
     * Built like configClient, but with a ConfigInterceptor in place of the SignatureInterceptor.
     */
    public OkHttpClient mediaClient;
    public OkHttpClient eventClient;    // 用于sdk事件的客户端
    public OkHttpClient fillClient;     // 用于sdk填充事件的客户端

    // 信息提供者单例实例
    public final AppInfoProvider appInfoProvider = AppInfoProvider.getInstance();
    public final DeviceIdStore deviceInfoProvider = DeviceIdStore.getInstance();

    public AdIdGenerator() {
        dispatcher.setMaxRequests(10);      // 最大并发请求数
        // Example: with 10 total and 5 per host, a burst of 8 calls to one host runs 5 at once and
        // queues the other 3 until slots free up.
        dispatcher.setMaxRequestsPerHost(5); // 每个主机的最大并发请求数
        initClients();
    }

    /**
     * Reads the media id and key from AdManager's current config, so AdManager must already hold a
     * config whose key has at least 32 characters. A shorter key makes substring throw
     * StringIndexOutOfBoundsException, and the constructor fails. Calling this again replaces all
     * four clients, while the dispatcher and the pool stay shared.
     */
    public final void initClients() {
        final DirichletAdConfig adInfo = AdManager.getInstance().adConfig;

        // 媒体密钥的前32个字符与其余部分分别构造两个密钥
        final CryptorKey encryptKey = new CryptorKey(adInfo.mMediaId, adInfo.mMediaKey.substring(0, 32));
        // Example: a 48-character key gives characters 0 to 31 to encryptKey and characters 32 to
        // 47 to decryptKey.
        final CryptorKey decryptKey = new CryptorKey(adInfo.mMediaId, adInfo.mMediaKey.substring(32));

        // OkHttp runs application interceptors in the order they were added on the way out and in
        // reverse on the way back. So the endpoint interceptor sees each request before
        // CryptorInterceptor does, and CryptorInterceptor sees each response first.
        configClient = createHttpClientBuilder()
                .addInterceptor(new SignatureInterceptor(encryptKey))
                .addInterceptor(new CryptorInterceptor(decryptKey))
                .build();
        mediaClient = createHttpClientBuilder()
                .addInterceptor(new ConfigInterceptor(encryptKey))
                .addInterceptor(new CryptorInterceptor(decryptKey))
                .build();
        eventClient = createHttpClientBuilder()
                .addInterceptor(new EventInterceptor(encryptKey))
                .addInterceptor(new CryptorInterceptor(decryptKey))
                .build();
        fillClient = createHttpClientBuilder()
                .addInterceptor(new FillInterceptor(encryptKey))
                .addInterceptor(new CryptorInterceptor(decryptKey))
                .build();
    }

    /**
     * Returns a new builder on every call, so each client can add its own interceptors while
     * sharing the dispatcher and the pool. OkHttp itself retries some connection failures, below
     * the retry counters used in sendEvents and sendFillEvents.
     */
    public final OkHttpClient.Builder createHttpClientBuilder() {
        return new OkHttpClient.Builder()
                .dispatcher(dispatcher)
                .connectionPool(connectionPool)
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true);
    }

    /**
     * Changes the builder in place. addHeader appends, so calling this twice on one builder would
     * send each header twice. The User-Agent is looked up from AdContextTracker for the exact
     * final URL passed in.
     */
    public static void addSecurityHeaders(String url, Request.Builder builder) {
        List<String> cachedValues = AdContextTracker.cachedValues;
        String userAgent = AdContextTracker.Holder.INSTANCE.getUserAgent(url);
        builder.addHeader("Content-Encoding", "tap_cryptor");
        builder.addHeader("Content-Type", "application/x-protobuf");
        builder.addHeader("User-Agent", userAgent);
    }

    /**
     * Collects this SDK's default version fields, plus the SDK and adapter versions that AdManager
     * reports for three ad network types, into the sdkInfo block used by every request here. It is
     * rebuilt on each call, so the versions are read at send time.
     */
    public static DirichletSdk$SdkObject buildSdkObject() {
        DirichletSdk$SdkObject.Builder builder = DirichletSdk$SdkObject.newBuilder();
        builder.setDefaultSdkVersionCode()
                .setDefaultSdkVersionName()
                .setCsjSdkVersion(AdManager.getInstance().getSdkVersion(AdNetworkType.AD_TT))
                .setCsjSdkAdapterVersion(AdManager.getInstance().getAdapterVersion(AdNetworkType.AD_TT))
                .setGdtSdkVersion(AdManager.getInstance().getSdkVersion(AdNetworkType.AD_GDT))
                .setGdtSdkAdapterVersion(AdManager.getInstance().getAdapterVersion(AdNetworkType.AD_GDT))
                .setIqySdkVersion(AdManager.getInstance().getSdkVersion(AdNetworkType.AD_IQY))
                .setIqySdkAdapterVersion(AdManager.getInstance().getAdapterVersion(AdNetworkType.AD_IQY));
        return (DirichletSdk$SdkObject) builder.build();
    }

    /**
     * 请求 Lua 脚本
     */
    public final void requestLuaScript(long mediaId, LuaScriptHandler luaCallback) {
        // Sends the same device, app and SDK blocks as requestMediaConfig, but without extra info
        // or the adn device, to the Lua script path. The call is queued and the method returns at
        // once; the outcome reaches luaCallback through DirichletResponseCallback.
        DirichletSdk$MediaConfigRequest.Builder builder = DirichletSdk$MediaConfigRequest.newBuilder()
                .setMediaId(mediaId)
                .setDeviceInfo(deviceInfoProvider.getDeviceObject())
                .setAppInfo(appInfoProvider.getAppInfo())
                .setSdkInfo(buildSdkObject());

        DirichletSdk$MediaConfigRequest request = (DirichletSdk$MediaConfigRequest) builder.build();

        // 构建查询参数
        Map<String, String> queryParams = new HashMap<>();
        String url = ApiConstants.buildUrl(ApiConstants.baseUrl, "/sdk-config/get_lua_script");
        // queryParams is always empty here, so finalUrl holds only what appendParams produces for
        // an empty map.
        String finalUrl = UrlParams.appendParams(url, queryParams);

        // 构建请求
        Request.Builder requestBuilder = new Request.Builder()
                .url(finalUrl);

        // 为请求设置安全头部
        addSecurityHeaders(finalUrl, requestBuilder);

        // 设置POST请求体
        MediaType mediaType = MediaType.parse("application/x-protobuf");
        // MediaType.parse returns null for a malformed string; requireNonNull turns that into an
        // immediate NullPointerException instead of a body with no content type.
        Objects.requireNonNull(mediaType);
        requestBuilder.method("POST", RequestBody.create(mediaType, request.toByteArray()));

        // 执行请求
        configClient.newCall(requestBuilder.build()).enqueue(new DirichletResponseCallback(luaCallback));
    }

    /**
     * Builds the config request from the shared blocks plus a JSON extraInfo string and the adn
     * device record, then posts it through configClient; the outcome reaches handler through
     * DirichletResponseCallback.
     */
    public final void requestMediaConfig(long mediaId, MediaConfigResponseHandler handler) {
        DirichletSdk$MediaConfigRequest.Builder builder = DirichletSdk$MediaConfigRequest.newBuilder()
                .setMediaId(mediaId)
                .setDeviceInfo(deviceInfoProvider.getDeviceObject())
                .setAppInfo(appInfoProvider.getAppInfo())
                .setSdkInfo(buildSdkObject());

        DeviceHardwareInfo deviceHardwareInfo = DeviceHardwareInfo.getInstance();
        String extraInfo = "";
        JSONObject extraInfoJson = new JSONObject();
        try {
            // 添加媒体全局设置
            AdManager adManager = AdManager.getInstance();
            JSONObject mediaGlobalSettings;
            // Serializes the global settings while holding AdManager's monitor, so the snapshot is
            // not taken in the middle of an update made under the same lock.
            synchronized (adManager) {
                mediaGlobalSettings = adManager.mediaGlobalSettings.toJson();
            }
            extraInfoJson.put("media_global_settings", mediaGlobalSettings);
            //硬件信息
            extraInfoJson.put("cpuFre", deviceHardwareInfo.cpuFrequency);
            // JSONObject.put removes the key when the value is null, so null strings are replaced
            // with empty text to keep every key in the payload.
            extraInfoJson.put("screenResolution",  deviceHardwareInfo.screenResolution ==null?"":deviceHardwareInfo.screenResolution);
            extraInfoJson.put("screenDpi",  deviceHardwareInfo.screenDpi);
            extraInfoJson.put("cameraCount",  deviceHardwareInfo.cameraCount);
            extraInfoJson.put("cameraMaxPixels",  deviceHardwareInfo.cameraMaxPixels);
            extraInfoJson.put("cameraMaxZoom",  deviceHardwareInfo.cameraMaxZoom);
            extraInfoJson.put("sensorCount",  deviceHardwareInfo.sensorCount);
            extraInfoJson.put("radioVersion",  deviceHardwareInfo.radioVersion ==null?"":deviceHardwareInfo.radioVersion);
            extraInfoJson.put("installId",  deviceHardwareInfo.installId ==null?"":deviceHardwareInfo.installId);
            // Reached only if every put succeeds. On JSONException the partial JSON is thrown away
            // and extraInfo keeps its initial value.
            extraInfo = extraInfoJson.toString();
        } catch (JSONException e) {
            // ignore error
        }

        builder.setExtraInfo(extraInfo);
        // 设置adn信息
        SdkCommon$AdnDevice adnDevice = DeviceIdStore.getInstance().getAdnDevice();
        builder.setAdnDevice(adnDevice);

        DirichletSdk$MediaConfigRequest request = (DirichletSdk$MediaConfigRequest) builder.build();

        // 构建查询参数
        Map<String, String> queryParams = new HashMap<>();
        String url = ApiConstants.buildUrl(ApiConstants.baseUrl, "/sdk-config/sdk_media_config");
        String finalUrl = UrlParams.appendParams(url, queryParams);

        // 构建请求
        Request.Builder requestBuilder = new Request.Builder()
                .url(finalUrl);

        // 为请求设置安全头部
        addSecurityHeaders(finalUrl, requestBuilder);

        // 设置POST请求体
        MediaType mediaType = MediaType.parse("application/x-protobuf");
        Objects.requireNonNull(mediaType);
        requestBuilder.method("POST", RequestBody.create(mediaType, request.toByteArray()));

        // 执行请求
        configClient.newCall(requestBuilder.build()).enqueue(new DirichletResponseCallback(handler));
    }


    /**
     * Posts a batch of SDK events and retries through the shared counter. Every failed attempt,
     * whether an IOException or a non-2xx response, decrements remainingRetries, and the batch is
     * resent while the result is above zero. Example: starting at 3, the first two failures leave
     * 2 and 1 and trigger resends; the third leaves 0 and reports code 54. So the starting value
     * is the total number of attempts, and a value of 1 or less allows a single attempt. Resends
     * go out at once with no delay. The builder is reused, so device, app and SDK info are
     * refreshed on each attempt.
     */
    public final void sendEvents(DirichletSdk$SdkEventsRequest.Builder builder, AtomicInteger remainingRetries) {
        builder.setDeviceInfo(deviceInfoProvider.getDeviceObject())
                .setAppInfo(appInfoProvider.getAppInfo())
                .setSdkInfo(buildSdkObject());


        DirichletSdk$SdkEventsRequest request = builder.build();


        // 构建查询参数
        Map<String, String> queryParams = new HashMap<>();
        String url = ApiConstants.buildUrl(ApiConstants.eventBaseUrl, "/dirichlet-event/tapad/dirichlet_sdk_events");
        String finalUrl = UrlParams.appendParams(url, queryParams);

        // 构建请求
        Request.Builder requestBuilder = new Request.Builder()
                .url(finalUrl);

        // 为请求设置安全头部
        addSecurityHeaders(finalUrl, requestBuilder);

        // 设置POST请求体
        MediaType mediaType = MediaType.parse("application/x-protobuf");
        Objects.requireNonNull(mediaType);
        requestBuilder.method("POST", RequestBody.create(mediaType, request.toByteArray()));

        // 执行请求
        eventClient.newCall(requestBuilder.build()).enqueue(new Callback() {
            // Set when the callback object is created, just before enqueue. The reported delay
            // therefore covers only the last attempt, not the whole retry sequence.
            public final long startTime = System.currentTimeMillis();
            @Override
            public final void onFailure(Call call, IOException e) {
                boolean isRetry = remainingRetries.decrementAndGet() > 0;
                if (isRetry) {
                    sendEvents(builder, remainingRetries);
                }else {
                    HashMap<String, Object> logParams = new HashMap<>();
                    logParams.put("ad_track_id", request.getTrackId());
                    logParams.put("error_code", -1);
                    logParams.put("error_msg", e.getMessage());
                    logParams.put("error_stack_trace", Arrays.toString(e.getStackTrace()));
                    logParams.put("delay", System.currentTimeMillis() - startTime);
                    EventReporter.getInstance().report(54, logParams);
                }
            }

            @Override
            public final void onResponse(Call call, Response response) throws IOException {
                try {
                    if (!response.isSuccessful()) {
                        boolean isRetry = remainingRetries.decrementAndGet() > 0;
                        if (isRetry) {
                            sendEvents(builder, remainingRetries);
                        } else {
                            HashMap<String, Object> logParams = new HashMap<>();
                            logParams.put("ad_track_id", request.getTrackId());
                            logParams.put("error_code", response.code());
                            logParams.put("error_msg", response.message());
                            // The body is read here, before the finally block runs; that block
                            // then closes the body on every path, including success and retry.
                            logParams.put("error_request_body", response.body() != null ? response.body().string() : "");
                            logParams.put("delay", System.currentTimeMillis() - startTime);
                            EventReporter.getInstance().report(54, logParams);
                        }
                        return;
                    }
                } finally {
                    // Runs on success too. A successful response needs nothing more, but its body
                    // must still be closed so the connection can go back to the pool.
                    if (response != null && response.body() != null) {
                        response.body().close();
                    }
                }
            }
        });
    }

    /**
     * Same flow and retry counting as sendEvents, but for fill records: it uses fillClient, the
     * fill endpoint and report code 53, and logs the space id and request id instead of the track
     * id.
     */
    public final void sendFillEvents(DirichletSdk$SdkFillRequest.Builder builder, AtomicInteger remainingRetries) {
        builder.setDeviceInfo(DeviceIdStore.getInstance().getDeviceObject())
                .setAppInfo(appInfoProvider.getAppInfo())
                .setSdkInfo(buildSdkObject());

        DirichletSdk$SdkFillRequest request = builder.build();

        // 构建查询参数
        Map<String, String> queryParams = new HashMap<>();
        String url = ApiConstants.buildUrl(ApiConstants.eventBaseUrl, "/dirichlet-event/tapad/dirichlet_sdk_fill_info");
        String finalUrl = UrlParams.appendParams(url, queryParams);

        // 构建请求
        Request.Builder requestBuilder = new Request.Builder()
                .url(finalUrl);

        // 为请求设置安全头部
        addSecurityHeaders(finalUrl, requestBuilder);

        // 设置POST请求体
        MediaType mediaType = MediaType.parse("application/x-protobuf");
        Objects.requireNonNull(mediaType);
        requestBuilder.method("POST", RequestBody.create(mediaType, request.toByteArray()));

        // 执行请求
        fillClient.newCall(requestBuilder.build()).enqueue(new Callback() {
            public final long startTime = System.currentTimeMillis();
            @Override
            public final void onFailure(Call call, IOException e) {
                boolean isRetry = remainingRetries.decrementAndGet() > 0;
                if (isRetry) {
                    sendFillEvents(builder, remainingRetries);
                }else {
                    HashMap<String, Object> logParams = new HashMap<>();
                    logParams.put("ad_space_id", request.getSpaceId());
                    logParams.put("ad_request_id", request.getRequestId());
                    logParams.put("error_code", -1);
                    logParams.put("error_msg", e.getMessage());
                    logParams.put("error_stack_trace", Arrays.toString(e.getStackTrace()));
                    logParams.put("delay", System.currentTimeMillis() - startTime);
                    EventReporter.getInstance().report(53, logParams);
                }
            }

            @Override
            public final void onResponse(Call call, Response response) throws IOException {
                try {
                    if (!response.isSuccessful()) {
                        boolean isRetry = remainingRetries.decrementAndGet() > 0;
                        if (isRetry) {
                            sendFillEvents(builder, remainingRetries);
                        } else {
                            HashMap<String, Object> logParams = new HashMap<>();
                            logParams.put("ad_space_id", request.getSpaceId());
                            logParams.put("ad_request_id", request.getRequestId());
                            logParams.put("error_code", response.code());
                            logParams.put("error_msg", response.message());
                            logParams.put("error_request_body", response.body() != null ? response.body().string() : "");
                            logParams.put("delay", System.currentTimeMillis() - startTime);
                            EventReporter.getInstance().report(53, logParams);
                        }
                        return;
                    }
                } finally {
                    if (response != null && response.body() != null) {
                        response.body().close();
                    }
                }
            }
        });
    }

    /**
     * Reads the Wi-Fi interface address, which WifiManager returns as an int with the first octet
     * in the lowest byte. Returns empty text when no address is assigned (0) or on any exception,
     * such as a null service.
     */
    public static String getLocalIp(Context context) {
        try {
            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            int ipAddress = wifiManager.getConnectionInfo().getIpAddress();
            if (ipAddress == 0) return "";
            // Example: 0x0101A8C0 gives lowest byte 0xC0 = 192, then 0xA8 = 168, then 0x01 and
            // 0x01, so the result is 192.168.1.1.
            return String.format(Locale.getDefault(), "%d.%d.%d.%d",
                    (ipAddress & 0xff), (ipAddress >> 8 & 0xff),
                    (ipAddress >> 16 & 0xff), (ipAddress >> 24 & 0xff));
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Joins the timestamp, media id, space id, network type value, a random UUID, device id, OAID,
     * local IP, Android id and retryCount with underscores, keeping a trailing one, and
     * Base64-encodes the UTF-8 bytes. Null parts appear as the text null. The random UUID keeps
     * two IDs built in the same millisecond distinct, and retryCount tells apart the attempts
     * within one load. Any exception, such as a null space config, yields empty text instead of an
     * ID.
     */
    public final String buildRequestId(AdCodeBitConfig adBitConfig, int retryCount) {
        try {
            StringBuilder builder = new StringBuilder();
            // 0. 当前时间戳 utc时间戳long
            builder.append(System.currentTimeMillis()).append("_");
            // 1. media id
            builder.append(adBitConfig.mediaConfig.getMediaId()).append("_");
            // 2. ad space id
            builder.append(adBitConfig.getSpaceConfig().spaceId).append("_");
            // 3. ad network type
            builder.append(adBitConfig.adNetworkType.getValue()).append("_");
            // 4. uuid随机数
            builder.append(UUID.randomUUID()).append("_");
            // 5. 设备uuid
            builder.append(deviceInfoProvider.getDeviceId()).append("_");
            // 6. oaid
            builder.append(OaidModel.getOaid()).append("_");
            // 7. ip get_local_ip
            builder.append(getLocalIp(AppContextHolder.context)).append("_");
            // 8. androidId
            builder.append(deviceInfoProvider.deviceKey).append("_");
            // 一次加载流程的重试序号
            builder.append(retryCount).append("_");

            String inputString = builder.toString();
            return Base64Codec.Holder.INSTANCE.encode(inputString.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Same scheme as buildRequestId, with the track id in place of the space, network and retry
     * fields. Only UnsupportedEncodingException is caught, and UTF-8 never raises it, so runtime
     * exceptions from the providers reach the caller instead of yielding empty text.
     */
    public final String buildSessionId(String trackId, long mediaId) {
        try {
            StringBuilder builder = new StringBuilder();
            // 0. 当前时间戳 utc时间戳long
            builder.append(System.currentTimeMillis()).append("_");
            // 1. media id
            builder.append(mediaId).append("_");
            // 2. track id
            builder.append(trackId).append("_");
            // 3. uuid随机数
            builder.append(UUID.randomUUID()).append("_");
            // 5. 设备uuid
            builder.append(deviceInfoProvider.getDeviceId()).append("_");
            // 6. oaid
            builder.append(OaidModel.getOaid()).append("_");
            // 7. ip get_local_ip
            builder.append(getLocalIp(AppContextHolder.context)).append("_");
            // 8. androidId
            builder.append(deviceInfoProvider.deviceKey).append("_");

            String inputString = builder.toString();

            return Base64Codec.Holder.INSTANCE.encode(inputString.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }
}
