package cn.net.shoot.sharetracesdk;

/** Stand-in for ShareTrace's trace of an install (not served): its channel and its parameters. */
public class AppData {
    public String channel;
    public String paramsData;

    @Override
    public String toString() {
        return "AppData{channel=" + channel + ", paramsData=" + paramsData + "}";
    }
}
