/* Stand-in for the TapAd SDK (not served): an event of an app download task. */
package com.tapsdk.tapad;

public class DownloadEvent {
    public int type;
    public String taskId;
    public int status;

    /** The user tapped the app's icon. */
    public static class IconClick extends DownloadEvent {
    }
}
