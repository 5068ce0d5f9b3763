package com.tapsdk.tapad;

import android.content.Context;
import android.hardware.SensorManager;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Size;

import java.io.BufferedReader;
import java.io.FileReader;

/**
 * Hardware facts sent with the media config request, read once when first used: the highest CPU
 * frequency (kHz), the screen, the cameras (how many, the most pixels and the largest digital
 * zoom of any), the number of sensors, the radio firmware and the app's install id.
 */
public final class DeviceHardwareInfo {
    private static volatile DeviceHardwareInfo instance;

    public long cpuFrequency;
    public String screenResolution;
    public int screenDpi;
    public int cameraCount;
    public long cameraMaxPixels;
    public float cameraMaxZoom;
    public int sensorCount;
    public String radioVersion;
    public String installId;

    public static DeviceHardwareInfo getInstance() {
        if (instance == null) {
            synchronized (DeviceHardwareInfo.class) {
                if (instance == null) {
                    instance = new DeviceHardwareInfo(AppContextHolder.context);
                }
            }
        }
        return instance;
    }

    private DeviceHardwareInfo(Context context) {
        try (BufferedReader reader = new BufferedReader(new FileReader("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq"))) {
            cpuFrequency = Long.parseLong(reader.readLine().trim());
        } catch (Exception ignore) {
        }
        radioVersion = Build.getRadioVersion();
        if (context == null) {
            return;
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screenResolution = metrics.widthPixels + "x" + metrics.heightPixels;
        screenDpi = metrics.densityDpi;
        try {
            CameraManager cameras = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
            String[] ids = cameras.getCameraIdList();
            cameraCount = ids.length;
            for (String id : ids) {
                CameraCharacteristics characteristics = cameras.getCameraCharacteristics(id);
                Size size = characteristics.get(CameraCharacteristics.SENSOR_INFO_PIXEL_ARRAY_SIZE);
                if (size != null) {
                    cameraMaxPixels = Math.max(cameraMaxPixels, (long) size.getWidth() * size.getHeight());
                }
                Float zoom = characteristics.get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM);
                if (zoom != null) {
                    cameraMaxZoom = Math.max(cameraMaxZoom, zoom);
                }
            }
        } catch (Exception ignore) {
        }
        SensorManager sensors = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (sensors != null) {
            sensorCount = sensors.getSensorList(android.hardware.Sensor.TYPE_ALL).size();
        }
        if (InstallIdManager.instance == null) {
            InstallIdManager.instance = new InstallIdManager(context);
        }
        installId = InstallIdManager.instance.getInstallId();
    }
}
