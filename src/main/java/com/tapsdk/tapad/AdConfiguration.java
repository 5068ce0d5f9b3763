/*
 * Turns a GlobalConfigResponse into fixed ad settings. It keeps the splash timeout and fill count
 * within usable values and normalizes the allow and block lists; all fields are final and set once
 * in the constructor.
 */
package com.tapsdk.tapad;

import com.tapsdk.tapad.model.entities.TapAdResp.GlobalConfigResponse;
import com.google.protobuf.Internal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AdConfiguration {

    public final DefaultImageConfig defaultImages;

    // 广告配置 ID
    public final String configId;

    // 其他广告配置项
    public final MediaSettings mediaSettings;
    public final ArrayList items;

    // 开屏超时时间，毫秒，默认值5000
    public final long splashTimeoutMillis;

    // 黑名单&白名单
    public final List<String> allowList;
    public final List<String> blockList;

    // 最大填充数量
    public final int maxFillCount;

    public AdConfiguration(GlobalConfigResponse p) {
        // 默认图片
        this.defaultImages = p.B() ? new DefaultImageConfig(p.v()) : null;

        // 广告配置id
        this.configId = p.x();

        this.mediaSettings = new MediaSettings(p.w());
        this.items = new ArrayList<>();

        // 读取超时时间（开屏广告最长等待时间）
        long splashTimeoutRawValue = p.z();
        if (splashTimeoutRawValue == 0) {
            splashTimeoutRawValue = 5000;
        }
        // The accepted range is 1000 to 30000 inclusive. Example: 0 becomes 5000 on the line
        // above; 800 or 45000 fall back to 5000; 12000 is kept.
        this.splashTimeoutMillis = (splashTimeoutRawValue < 1000 || splashTimeoutRawValue > 30000) ? 5000 : splashTimeoutRawValue;

        this.allowList = cleanStrings(p.u());
        this.blockList = cleanStrings(p.t());

        int maxFill = p.s();
        // Zero or a negative value becomes 1, so at least one fill is always allowed.
        this.maxFillCount = maxFill <= 0 ? 1 : maxFill;
    }

    /**
     * 规范化字符串集合：去空 → trim → 过滤空串，返回不可变列表
     */
    public static List<String> cleanStrings(Internal.ProtobufList<String> raws) {
        // Null or empty input returns the shared immutable empty list.
        if (raws == null || raws.isEmpty()) return Collections.emptyList();

        ArrayList<String> cleaned = new ArrayList<>(raws.size());
        for (String raw : raws) {
            if (raw == null) continue;
            String s = raw.trim();
            if (!s.isEmpty()) {
                cleaned.add(s);
            }
        }
        // Example: [" a ", null, "  "] becomes ["a"]. The result is never modifiable, so callers
        // cannot change either list.
        return cleaned.isEmpty() ? Collections.emptyList() : Collections.unmodifiableList(cleaned);
    }

    @Override
    public final String toString() {
        // Prints only the default images and the splash timeout; the other fields are left out.
        return "AdConfiguration{" +
        "defaultImages=" + defaultImages +
        ", splashTimeoutMillisecond=" + splashTimeoutMillis +
        '}';
    }
}
