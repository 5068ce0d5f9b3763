/*
 * Stand-in for the ad-mediation server (not rebuilt): a small HTTP server on this machine that
 * answers the SDK's media config, space config, event, fill and reward verify calls from its own
 * settings file, through the SDK's encryption (see CryptorKey): requests name their media in
 * X-Tap-Media-Id, are signed (X-Tap-Sign, HMAC-SHA256 under the first 32 characters of the media
 * key) and AES/CBC encrypted with the rest; answers are encrypted the same way.
 */
package adserver;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.WireFormat;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Properties;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Settings (a properties file):
 * port (0: any free port); media.ID.key (48 characters); media.ID.networks (network number:the
 * network's media id, comma-separated; 1 CSJ, 2 GDT, 4 TapADN); media.ID.white_fields;
 * media.ID.events (false closes event reporting); space.ID.bits (code bit ids, comma-separated),
 * space.ID.count, .concurrent_count, .bidding_timeout, .waterfall_timeout, .callback_verify
 * (2: verify rewards), .version; bit.ID.network, .type (1 bidding, 2 waterfall (default), 3
 * reveal), .ad_type (0 the space's format, 5 a native ad for another format), .insert_style
 * (interstitial: 1 popup, else full screen), .price, .timeout, .rebate, .cached. A space without
 * settings is not configured: its requests get no config for it.
 */
public final class AdServer {
    private final Properties settings = new Properties();
    private final HttpServer server;
    /**
     * What the server received, one line per call: "media_config 1001", "event 11 space=2001", ...
     */
    public final List<String> received = Collections.synchronizedList(new ArrayList<>());

    private AdServer(File settingsFile) throws IOException {
        try (FileReader reader = new FileReader(settingsFile)) {
            settings.load(reader);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", (int) num("port", 0)), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static AdServer start(File settingsFile) throws IOException {
        return new AdServer(settingsFile);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private String get(String key, String def) {
        return settings.getProperty(key, def).trim();
    }

    private long num(String key, long def) {
        return Long.parseLong(get(key, String.valueOf(def)));
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            byte[] body = exchange.getRequestBody().readAllBytes();
            String mediaId = String.valueOf(exchange.getRequestHeaders().getFirst("X-Tap-Media-Id"));
            String key = settings.getProperty("media." + mediaId + ".key");
            if (key == null || key.length() < 48) {
                reply(exchange, 403, null, null);
                return;
            }
            byte[] plain = cipher(Cipher.DECRYPT_MODE, key).doFinal(body);
            if (!sign(key, plain).equals(exchange.getRequestHeaders().getFirst("X-Tap-Sign"))) {
                reply(exchange, 401, null, null);
                return;
            }
            byte[] answer;
            if (path.endsWith("/sdk_media_config")) {
                received.add("media_config " + mediaId);
                answer = mediaConfig(mediaId);
            } else if (path.endsWith("/sdk_space_config")) {
                List<Long> spaces = new ArrayList<>();
                for (byte[] entry : fields(plain, 2)) {
                    spaces.add(varint(entry, 1));
                }
                received.add("space_config " + mediaId + " " + spaces);
                answer = spaceConfig(spaces);
            } else if (path.endsWith("/dirichlet_sdk_events")) {
                received.add("event " + varint(plain, 2) + " space=" + varint(plain, 5));
                answer = new byte[0];
            } else if (path.endsWith("/dirichlet_sdk_fill_info")) {
                received.add("fill space=" + varint(plain, 5) + " fills=" + fields(plain, 9).size());
                answer = new byte[0];
            } else if (path.endsWith("/dirichlet_sdk_verify")) {
                received.add("verify " + new String(plain, StandardCharsets.UTF_8));
                answer = "{}".getBytes(StandardCharsets.UTF_8);
            } else {
                reply(exchange, 404, null, null);
                return;
            }
            reply(exchange, 200, answer, key);
        } catch (Exception e) {
            reply(exchange, 400, null, null);
        }
    }

    private byte[] mediaConfig(String mediaId) throws IOException {
        Message response = new Message().int64(1, Long.parseLong(mediaId));
        for (String network : get("media." + mediaId + ".networks", "").split(",")) {
            if (network.contains(":")) {
                String[] parts = network.trim().split(":");
                response.message(2, new Message().string(1, parts[1]).int64(2, Long.parseLong(parts[0])));
            }
        }
        response.int64(5, Boolean.parseBoolean(get("media." + mediaId + ".events", "true")) ? 1 : 0);
        for (String field : get("media." + mediaId + ".white_fields", "").split(",")) {
            if (!field.trim().isEmpty()) {
                response.string(9, field.trim());
            }
        }
        return response.int64(11, 1).bytes();
    }

    private byte[] spaceConfig(List<Long> spaces) throws IOException {
        Message response = new Message();
        for (long id : spaces) {
            String s = "space." + id;
            if (settings.getProperty(s + ".bits") == null) {
                continue;
            }
            Message space = new Message().string(1, "group_" + id).int64(3, num(s + ".concurrent_count", 1))
                    .int64(4, num(s + ".waterfall_timeout", 5000)).int64(6, num(s + ".version", 1))
                    .string(7, String.valueOf(id)).int64(8, num(s + ".count", 1))
                    .int64(9, num(s + ".bidding_timeout", 5000)).int64(10, num(s + ".callback_verify", 1));
            for (String bit : get(s + ".bits", "").split(",")) {
                String b = "bit." + bit.trim();
                space.message(2, new Message().int64(1, num(b + ".price", 0)).int64(2, num(b + ".type", 2))
                        .int64(4, num(b + ".timeout", 3000)).string(5, bit.trim()).int64(6, num(b + ".network", 1))
                        .int64(7, num(b + ".rebate", 0)).int64(10, Boolean.parseBoolean(get(b + ".cached", "true")) ? 1 : 0)
                        .int64(11, num(b + ".ad_type", 0)).int64(8, num(b + ".insert_style", 0)));
            }
            response.message(1, space);
        }
        return response.bytes();
    }

    private void reply(HttpExchange exchange, int code, byte[] answer, String key) throws IOException {
        try {
            if (answer == null) {
                exchange.sendResponseHeaders(code, -1);
                return;
            }
            byte[] sealed = cipher(Cipher.ENCRYPT_MODE, key).doFinal(answer);
            exchange.getResponseHeaders().set("Content-Encoding", "tap_cryptor");
            exchange.getResponseHeaders().set("Content-Type", "application/x-protobuf");
            exchange.sendResponseHeaders(code, sealed.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(sealed);
            }
        } catch (Exception e) {
            throw new IOException(e);
        } finally {
            exchange.close();
        }
    }

    private static Cipher cipher(int mode, String mediaKey) throws Exception {
        byte[] key = mediaKey.substring(32).getBytes(StandardCharsets.UTF_8);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(Arrays.copyOf(key, 16)));
        return cipher;
    }

    private static String sign(String mediaKey, byte[] data) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(mediaKey.substring(0, 32).getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        StringBuilder hex = new StringBuilder();
        for (byte b : mac.doFinal(data)) {
            hex.append(String.format("%02x", b & 0xFF));
        }
        return hex.toString();
    }

    /** The length-delimited fields with this number. */
    private static List<byte[]> fields(byte[] message, int number) throws IOException {
        List<byte[]> found = new ArrayList<>();
        CodedInputStream in = CodedInputStream.newInstance(message);
        for (int tag; (tag = in.readTag()) != 0; ) {
            if (WireFormat.getTagFieldNumber(tag) == number && WireFormat.getTagWireType(tag) == WireFormat.WIRETYPE_LENGTH_DELIMITED) {
                found.add(in.readByteArray());
            } else {
                in.skipField(tag);
            }
        }
        return found;
    }

    /** The last varint field with this number, 0 when absent. */
    private static long varint(byte[] message, int number) throws IOException {
        long value = 0;
        CodedInputStream in = CodedInputStream.newInstance(message);
        for (int tag; (tag = in.readTag()) != 0; ) {
            if (WireFormat.getTagFieldNumber(tag) == number && WireFormat.getTagWireType(tag) == WireFormat.WIRETYPE_VARINT) {
                value = in.readInt64();
            } else {
                in.skipField(tag);
            }
        }
        return value;
    }

    /** A protobuf message written field by field. */
    private static final class Message {
        private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        private final CodedOutputStream out = CodedOutputStream.newInstance(bytes);

        Message int64(int number, long value) throws IOException {
            out.writeInt64(number, value);
            return this;
        }

        Message string(int number, String value) throws IOException {
            out.writeString(number, value);
            return this;
        }

        Message message(int number, Message value) throws IOException {
            out.writeByteArray(number, value.bytes());
            return this;
        }

        byte[] bytes() throws IOException {
            out.flush();
            return bytes.toByteArray();
        }
    }
}
