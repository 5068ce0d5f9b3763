package com.tapsdk.tapad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.tapsdk.tapad.group.AdNetworkType;
import com.tapsdk.tapad.group.DirichletAdConfig;
import com.tapsdk.tapad.group.config.AdCodeBitConfig;
import com.tapsdk.tapad.group.config.AdSpaceConfig;
import com.tapsdk.tapad.group.config.MediaConfig;
import com.tapsdk.tapad.group.entities.DirichletSdk$MediaConfig;
import com.tapsdk.tapad.group.entities.DirichletSdk$MediaConfigRequest;
import com.tapsdk.tapad.group.entities.DirichletSdk$MediaConfigResponse;
import com.tapsdk.tapad.group.entities.DirichletSdk$SdkEventsRequest;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * AdIdGenerator against a server on this machine that undoes and applies the body encryption
 * itself, as the server stand-in must.
 */
@RunWith(RobolectricTestRunner.class)
public class AdIdGeneratorTest {
    private static final String MEDIA_KEY = "0123456789abcdefghijklmnopqrstuvWXYZ0123456789ab";
    private final MockWebServer server = new MockWebServer();
    private AdIdGenerator generator;

    @Before
    public void setUp() throws Exception {
        server.start();
        ApiConstants.baseUrl = server.url("/").toString();
        ApiConstants.eventBaseUrl = ApiConstants.baseUrl;
        AppContextHolder.setContext(RuntimeEnvironment.getApplication());
        AdManager.getInstance().adConfig = new DirichletAdConfig.Builder().withMediaId(1001).withMediaKey(MEDIA_KEY).build();
        AdManager.getInstance().mediaGlobalSettings.save("personal_ads_type", "0");
        AdManager.getInstance().setThirdSdkVersion(AdNetworkType.AD_TT, "6.1.0", "6.1.0.1");
        generator = new AdIdGenerator();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void requestsTheMediaConfigThroughTheInterceptors() throws Exception {
        DirichletSdk$MediaConfigResponse.Builder answer = DirichletSdk$MediaConfigResponse.getDefaultInstance().toBuilder();
        setField(answer.mutable(), "deviceId_", "server-did");
        server.enqueue(new MockResponse().setHeader("Content-Encoding", "tap_cryptor")
                .setBody(new Buffer().write(aes(Cipher.ENCRYPT_MODE, MEDIA_KEY.substring(32), withConfig(answer).toByteArray()))));
        Handler handler = new Handler();

        generator.requestMediaConfig(1001, handler);

        RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
        assertEquals("/sdk-config/sdk_media_config", request.getPath());
        assertEquals("tap_cryptor", request.getHeader("Content-Encoding"));
        assertEquals("1001", request.getHeader("X-Tap-Media-Id"));
        byte[] plain = aes(Cipher.DECRYPT_MODE, MEDIA_KEY.substring(32), request.getBody().readByteArray());
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(MEDIA_KEY.substring(0, 32).getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        assertEquals(hex(mac.doFinal(plain)), request.getHeader("X-Tap-Sign"));
        DirichletSdk$MediaConfigRequest sent = DirichletSdk$MediaConfigRequest.parseFrom(new java.io.ByteArrayInputStream(plain));
        assertEquals(1001L, DeviceIdStoreTest.field(sent, "mediaId_"));
        assertEquals("6.1.0", DeviceIdStoreTest.field(DeviceIdStoreTest.field(sent, "sdkInfo_"), "csjSdkVersion_"));
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), DeviceIdStoreTest.field(DeviceIdStoreTest.field(sent, "appInfo_"), "packageName_"));
        assertTrue(DeviceIdStoreTest.field(sent, "deviceInfo_") != null && DeviceIdStoreTest.field(sent, "adnDevice_") != null);
        JSONObject extra = new JSONObject((String) DeviceIdStoreTest.field(sent, "extraInfo_"));
        assertEquals("0", extra.getJSONObject("media_global_settings").getString("personal_ads_type"));

        DirichletSdk$MediaConfigResponse received = handler.loaded.get(10, TimeUnit.SECONDS);
        assertEquals("server-did", received.getDeviceId());
        assertEquals("media-7", received.getMediaConfigsList().get(0).getNetworkMediaId());
    }

    @Test
    public void failsAResponseSealedWithAnotherKeyOrWithoutBody() throws Exception {
        server.enqueue(new MockResponse().setHeader("Content-Encoding", "tap_cryptor")
                .setBody(new Buffer().write(aes(Cipher.ENCRYPT_MODE, "fedcba9876543210", new byte[]{8, 1}))));
        server.enqueue(new MockResponse().setResponseCode(404).setBody("no such media"));
        Handler wrongKey = new Handler();
        Handler notFound = new Handler();

        generator.requestMediaConfig(1001, wrongKey);
        Exception decryption = wrongKey.failed.get(10, TimeUnit.SECONDS);
        generator.requestMediaConfig(1001, notFound);
        Exception status = notFound.failed.get(10, TimeUnit.SECONDS);

        assertTrue(decryption instanceof java.io.IOException);
        assertEquals(404, ((HttpStatusException) status).code);
        assertNull(wrongKey.loaded.getNow(null));
    }

    @Test
    public void resendsEventsUntilTheAttemptsRunOut() throws Exception {
        for (int i = 0; i < 3; i++) {
            server.enqueue(new MockResponse().setResponseCode(503));
        }

        generator.sendEvents(DirichletSdk$SdkEventsRequest.newBuilder(), new AtomicInteger(3));

        for (int i = 0; i < 3; i++) {
            assertEquals("/dirichlet-event/tapad/dirichlet_sdk_events", server.takeRequest(10, TimeUnit.SECONDS).getPath());
        }
        assertNull(server.takeRequest(500, TimeUnit.MILLISECONDS));
    }

    @Test
    public void buildsARequestIdFromItsParts() throws Exception {
        AdCodeBitConfig codeBit = new AdCodeBitConfig();
        codeBit.adNetworkType = AdNetworkType.AD_GDT;
        codeBit.mediaConfig = new MediaConfig();
        setField(codeBit.mediaConfig, "mediaId", "gdt-media");
        codeBit.spaceConfig = new AdSpaceConfig();
        codeBit.spaceConfig.spaceId = 42;

        String id = generator.buildRequestId(codeBit, 2);
        String[] parts = new String(Base64Codec.Holder.INSTANCE.decode(id), StandardCharsets.UTF_8).split("_", -1);

        assertEquals(Arrays.asList("gdt-media", "42", "2"), Arrays.asList(parts[1], parts[2], parts[3]));
        assertEquals(generator.deviceInfoProvider.deviceKey, parts[8]);
        assertEquals("2", parts[9]);
        codeBit.spaceConfig = null;
        assertEquals("", generator.buildRequestId(codeBit, 0));
    }

    private static DirichletSdk$MediaConfigResponse withConfig(DirichletSdk$MediaConfigResponse.Builder answer) throws Exception {
        DirichletSdk$MediaConfig.Builder config = DirichletSdk$MediaConfig.getDefaultInstance().toBuilder();
        setField(config.mutable(), "networkMediaId_", "media-7");
        com.google.protobuf.Internal.ProtobufList<DirichletSdk$MediaConfig> list = answer.mutable().getMediaConfigsList().mutableCopyWithCapacity(1);
        list.add(config.build());
        setField(answer.mutable(), "mediaConfigs_", list);
        return answer.build();
    }

    static byte[] aes(int mode, String key, byte[] data) throws Exception {
        byte[] raw = key.getBytes(StandardCharsets.UTF_8);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(raw, "AES"), new IvParameterSpec(Arrays.copyOf(raw, 16)));
        return cipher.doFinal(data);
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xFF));
        }
        return sb.toString();
    }

    private static void setField(Object target, String name, Object value) throws Exception {
        java.lang.reflect.Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }

    private static final class Handler implements DirichletResponseCallback.MediaConfigCallback {
        final CompletableFuture<DirichletSdk$MediaConfigResponse> loaded = new CompletableFuture<>();
        final CompletableFuture<Exception> failed = new CompletableFuture<>();

        @Override
        public void onMediaConfigLoaded(DirichletSdk$MediaConfigResponse response) {
            loaded.complete(response);
        }

        @Override
        public void onMediaConfigFailed(Exception e) {
            failed.complete(e);
        }
    }
}
