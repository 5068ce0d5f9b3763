package com.tapsdk.tapad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tapsdk.tapad.group.AdNetworkType;
import com.tapsdk.tapad.group.DirichletAdConfig;
import com.tapsdk.tapad.group.DirichletSdk;
import com.tapsdk.tapad.group.config.AdCodeBitConfig;
import com.tapsdk.tapad.group.config.AdConfigStore;
import com.tapsdk.tapad.group.config.AdSpaceConfig;
import com.tapsdk.tapad.group.config.MediaConfig;
import com.tapsdk.tapad.group.config.MediaConfigResponseHandler;
import com.tapsdk.tapad.group.entities.DirichletSdk$SdkEventsRequest;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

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
        EventReporter.getInstance().sdkStatusOpen = false;
        generator = new AdIdGenerator();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void failsAResponseSealedWithAnotherKeyOrWithoutBody() throws Exception {
        server.enqueue(new MockResponse().setHeader("Content-Encoding", "tap_cryptor")
                .setBody(new Buffer().write(aes(Cipher.ENCRYPT_MODE, "fedcba9876543210", new byte[]{8, 1}))));
        server.enqueue(new MockResponse().setResponseCode(404).setBody("no such media"));
        Listener wrongKey = new Listener();
        Listener notFound = new Listener();

        generator.requestMediaConfig(1001, handler(wrongKey));
        String decryption = wrongKey.result();
        generator.requestMediaConfig(1001, handler(notFound));
        String status = notFound.result();

        assertEquals("媒体配置拉取失败", decryption);
        assertEquals("媒体配置拉取失败", status);
        assertEquals(2, server.getRequestCount());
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

    static byte[] aes(int mode, String key, byte[] data) throws Exception {
        byte[] raw = key.getBytes(StandardCharsets.UTF_8);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(raw, "AES"), new IvParameterSpec(Arrays.copyOf(raw, 16)));
        return cipher.doFinal(data);
    }

    private static void setField(Object target, String name, Object value) throws Exception {
        java.lang.reflect.Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }

    /**
     * The handler the store hands the generator, with its tries used up, so one failure ends init.
     */
    private static MediaConfigResponseHandler handler(Listener listener) {
        DirichletAdConfig config = AdManager.getInstance().adConfig;
        AdConfigStore.getInstance().init(RuntimeEnvironment.getApplication(), config, listener);
        return new MediaConfigResponseHandler(AdConfigStore.getInstance(), new AtomicInteger(), new AtomicBoolean(),
                new AtomicInteger(2), listener, config, AdManager.getInstance().mediaGlobalSettings,
                RuntimeEnvironment.getApplication());
    }

    private static final class Listener implements DirichletSdk.InitListener {
        final CompletableFuture<String> done = new CompletableFuture<>();

        @Override
        public void onInitSuccess() {
            done.complete("success");
        }

        @Override
        public void onInitFail(int code, String msg) {
            done.complete(msg);
        }

        String result() throws Exception {
            for (int i = 0; i < 100 && !done.isDone(); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(10);
            }
            return done.getNow("none");
        }
    }
}
