package cn.net.shoot.sharetracesdk;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.net.Uri;

/**
 * Stand-in for the ShareTrace install-trace SDK (a vendor jar, not served). The share page leaves
 * its trace on the clipboard as a query, "channel=C&k=v..."; getInstallTrace reads it: the channel
 * and the rest of the query are the install's trace. No trace, or no init, is an error.
 */
public class ShareTrace {
    private static Application application;

    public static void init(Application app) {
        application = app;
    }

    public static void getInstallTrace(ShareTraceInstallListener listener) {
        if (application == null) {
            listener.onError(-2, "ShareTrace not initialized");
            return;
        }
        ClipData clip = application.getSystemService(ClipboardManager.class).getPrimaryClip();
        String text = clip == null || clip.getItemCount() == 0 ? "" : String.valueOf(clip.getItemAt(0).getText());
        Uri trace = Uri.parse("trace://install/?" + text);
        String channel = trace.getQueryParameter("channel");
        if (channel == null) {
            listener.onError(404, "no install trace");
            return;
        }
        AppData data = new AppData();
        data.channel = channel;
        data.paramsData = text.replaceFirst("(^|&)channel=[^&]*&?", "$1").replaceFirst("&$", "");
        listener.onInstall(data);
    }
}
