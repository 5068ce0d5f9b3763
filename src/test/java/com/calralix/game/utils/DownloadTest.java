package com.calralix.game.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.sun.net.httpserver.HttpServer;

import org.cocos2dx.javascript.GameHost;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * apkUpdate and patch: downloads from a server on this machine, resumed downloads, the install
 * hand-off and the unzip into the resource folder, with their error codes.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    @Rule
    public TemporaryFolder served = new TemporaryFolder();
    private HttpServer server;
    private GameHost host;
    private final byte[] apk = new byte[10000];

    @Before
    public void setUp() throws Exception {
        Arrays.fill(apk, (byte) 7);
        apk[9999] = 9;
        Files.write(new File(served.getRoot(), "game.apk").toPath(), apk);
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(served.getRoot(), "p1.zip")))) {
            for (String name : new String[]{"audio/bgm.mp3", "../outside.txt", "version.json"}) {
                zip.putNextEntry(new ZipEntry(name));
                zip.write(name.getBytes(StandardCharsets.UTF_8));
            }
        }
        server = GameHost.serve(served.getRoot());
        host = new GameHost(Collections.emptyMap());
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private String url(String file) {
        return GameHost.baseUrl(server) + "/" + file;
    }

    private List<String> args(String msg) {
        return host.received().stream().filter(m -> m.contains("\"msg\":\"" + msg + "\""))
                .map(m -> m.substring(m.indexOf("\"args\":") + 7, m.lastIndexOf("}"))).collect(Collectors.toList());
    }

    @Test
    public void apkUpdateDownloadsAndHandsTheApkToTheInstaller() throws Exception {
        String ready = "{\"msg\":\"apkUpdateReady\",\"args\":{\"url\":\"" + url("game.apk") + "\"}}";
        host.send(ready);
        assertFalse(host.reply("apkUpdateReady").getJSONObject("args").getBoolean("isReady"));

        host.send("{\"msg\":\"apkUpdate\",\"args\":{\"url\":\"" + url("game.apk") + "\"}}");
        List<String> progress = args("apkUpdateProgress");
        assertEquals("{\"current\":10000,\"total\":10000}", progress.get(progress.size() - 1));
        assertEquals(Collections.singletonList("{\"errcode\":0}"), args("apkUpdateFinish"));

        Intent install = shadowOf(host.activity).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        Uri uri = install.getData();
        assertEquals("content://com.calralix.game.td.ApkFileProvider/apks/game.apk", uri.toString());
        try (InputStream in = host.activity.getContentResolver().openInputStream(uri)) {
            assertArrayEquals(apk, in.readAllBytes());
        }
        host.send(ready);
        assertTrue(host.reply("apkUpdateReady").getJSONObject("args").getBoolean("isReady"));
    }

    @Test
    public void apkUpdateResumesRefusesMoreDownloadsAndReportsMissingFiles() throws Exception {
        File apks = new File(host.activity.getFilesDir(), "apks");
        apks.mkdirs();
        Files.write(new File(apks, "game.apk.temp").toPath(), Arrays.copyOf(apk, 4000));
        String update = "{\"msg\":\"apkUpdate\",\"args\":{\"url\":\"" + url("game.apk") + "\"}}";
        NativeCall.callNative(update);
        NativeCall.callNative(update);
        host.send(update);
        assertEquals(Arrays.asList("{\"errcode\":2003}", "{\"errcode\":2003}", "{\"errcode\":0}"), args("apkUpdateFinish"));
        List<String> progress = args("apkUpdateProgress");
        assertTrue(progress.get(0).matches("\\{\"current\":\\d+,\"total\":10000}"));
        assertArrayEquals(apk, Files.readAllBytes(new File(apks, "game.apk").toPath()));

        host.send("{\"msg\":\"apkUpdate\",\"args\":{\"url\":\"" + url("none.apk") + "\"}}");
        assertEquals("{\"errcode\":2000}", args("apkUpdateFinish").get(3));
    }

    @Test
    public void aResumedDownloadAnsweredWithTheWholeFileStartsOver() throws Exception {
        // a server that ignores the Range header and sends the whole file
        HttpServer whole = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        whole.createContext("/", exchange -> {
            byte[] body = Files.readAllBytes(new File(served.getRoot(), exchange.getRequestURI().getPath()).toPath());
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        whole.start();
        try {
            File apks = new File(host.activity.getFilesDir(), "apks");
            apks.mkdirs();
            Files.write(new File(apks, "game.apk.temp").toPath(), Arrays.copyOf(apk, 4000));
            host.send("{\"msg\":\"apkUpdate\",\"args\":{\"url\":\"" + GameHost.baseUrl(whole) + "/game.apk\"}}");
            assertArrayEquals(apk, Files.readAllBytes(new File(apks, "game.apk").toPath()));
            List<String> progress = args("apkUpdateProgress");
            assertEquals("{\"current\":10000,\"total\":10000}", progress.get(progress.size() - 1));

            byte[] zip = Files.readAllBytes(new File(served.getRoot(), "p1.zip").toPath());
            File patchDir = new File(host.activity.getFilesDir(), "patch");
            patchDir.mkdirs();
            Files.write(new File(patchDir, "p1.zip.temp").toPath(), Arrays.copyOf(zip, 100));
            host.send("{\"msg\":\"patch\",\"args\":{\"url\":\"" + GameHost.baseUrl(whole) + "/p1.zip\",\"dir\":\"res\"}}");
            assertArrayEquals(zip, Files.readAllBytes(new File(patchDir, "p1.zip").toPath()));
            assertEquals(Collections.singletonList("{\"errcode\":0}"), args("patchFinish"));
        } finally {
            whole.stop(0);
        }
    }

    @Test
    public void patchUnzipsIntoTheResourceFolderOnly() throws Exception {
        NativeCall.callNative("{\"msg\":\"patch\",\"args\":{\"url\":\"" + url("p1.zip") + "\",\"dir\":\"tcg-remote-assets\"}}");
        File assets = new File(host.activity.getFilesDir(), "tcg-remote-assets");
        // the unzip does not wait for the main thread, which the game keeps busy
        for (int i = 0; i < 400 && !new File(assets, "version.json").isFile(); i++) {
            Thread.sleep(25);
        }
        assertTrue(new File(assets, "version.json").isFile());
        host.settle();
        assertEquals("audio/bgm.mp3", new String(Files.readAllBytes(new File(assets, "audio/bgm.mp3").toPath()), StandardCharsets.UTF_8));
        assertTrue(new File(assets, "version.json").isFile());
        assertFalse(new File(host.activity.getFilesDir(), "outside.txt").exists());
        assertEquals(Arrays.asList("{\"current\":1,\"total\":2}", "{\"current\":2,\"total\":2}"), args("patchUnzipProgress"));
        assertEquals(Collections.singletonList("{\"errcode\":0}"), args("patchFinish"));

        // the game's cleanRes removes the resource cache again
        NativeCall.cleanRes();
        assertFalse(assets.exists());
    }

    @Test
    public void patchResumesRefusesASecondDownloadAndReportsMissingFiles() throws Exception {
        long size = new File(served.getRoot(), "p1.zip").length();
        File patchDir = new File(host.activity.getFilesDir(), "patch");
        patchDir.mkdirs();
        Files.write(new File(patchDir, "p1.zip.temp").toPath(),
                Arrays.copyOf(Files.readAllBytes(new File(served.getRoot(), "p1.zip").toPath()), 100));

        String patch = "{\"msg\":\"patch\",\"args\":{\"url\":\"" + url("p1.zip") + "\",\"dir\":\"res\"}}";
        NativeCall.callNative(patch);
        host.send(patch);
        assertEquals(Arrays.asList("{\"errcode\":2003}", "{\"errcode\":0}"), args("patchFinish"));
        List<String> progress = args("patchProgress");
        assertEquals("{\"current\":" + size + ",\"total\":" + size + "}", progress.get(progress.size() - 1));

        host.send("{\"msg\":\"patch\",\"args\":{\"url\":\"" + url("p2.zip") + "\",\"dir\":\"res\"}}");
        assertEquals("{\"errcode\":2000}", args("patchFinish").get(2));
    }
}
