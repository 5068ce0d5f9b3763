package com.tapsdk.tapad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import com.tapsdk.tapad.group.DirichletAdConfig;
import com.tapsdk.tapad.group.DirichletAdCustomController;
import com.tapsdk.tapad.group.config.ThreadManager;
import com.tapsdk.tapad.group.entities.DirichletSdk$DeviceObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

@RunWith(RobolectricTestRunner.class)
public class DeviceIdStoreTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppContextHolder.setContext(app);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 400, 300);
        AdManager.getInstance().adConfig = new DirichletAdConfig.Builder().withMediaId(1001)
                .withCustomController(new DirichletAdCustomController() {
                    @Override
                    public boolean isCanUsePhoneState() {
                        return false;
                    }

                    @Override
                    public String getDevImei() {
                        return "860000000000001";
                    }

                    @Override
                    public String getDevOaid() {
                        return "oaid-9";
                    }
                }).build();
    }

    @Test
    public void buildsTheDeviceObjectFromTheDevice() throws Exception {
        DeviceIdStore store = new DeviceIdStore();
        ThreadManager.singleExecutor.submit(() -> { }).get();

        DirichletSdk$DeviceObject device = store.getDeviceObject();
        DirichletSdk$DeviceObject parsed = (DirichletSdk$DeviceObject) device.getParserForType().parseFrom(device.toByteArray());
        Object ids = field(parsed, "deviceIds_");
        assertEquals("a1b2c3d4", field(ids, "androidId_"));
        assertEquals(HashUtil.md5("a1b2c3d4"), field(ids, "androidIdMd5_"));
        assertEquals("860000000000001", field(ids, "imei_"));
        assertEquals("oaid-9", field(ids, "oaid_"));
        assertEquals(Build.MANUFACTURER, field(ids, "oaidManufacturer_"));
        assertEquals(Build.MODEL, field(parsed, "model_"));
        assertEquals(OsType.OsType_android.getNumber(), field(parsed, "osType_"));
        assertEquals(DeviceType.DeviceType_mobile.getNumber(), field(parsed, "deviceType_"));
        assertEquals(app.getResources().getDisplayMetrics().widthPixels, field(parsed, "screenWidth_"));
        assertEquals(Build.VERSION.SDK_INT, field(parsed, "androidApiVersion_"));
        assertTrue((Integer) field(parsed, "cpuCount_") > 0);
        assertEquals(1000L * ShadowStatFs.BLOCK_SIZE, field(parsed, "systemDiskSize_"));
        assertEquals(300L * ShadowStatFs.BLOCK_SIZE, field(parsed, "systemAvailableSize_"));
        assertEquals(java.util.Locale.getDefault().getISO3Language(), field(field(parsed, "settingInfo_"), "localIso3Language_"));
    }

    @Test
    public void keepsTheServerDeviceIdAcrossInstances() throws Exception {
        DeviceIdStore store = new DeviceIdStore();
        store.saveDeviceId("");
        store.saveDeviceId("did-77");
        ThreadManager.singleExecutor.submit(() -> { }).get();

        DeviceIdStore restarted = new DeviceIdStore();
        assertEquals("did-77", restarted.getDeviceId());
        assertEquals("did-77", restarted.getAdnDevice().getId());
        assertEquals("860000000000001", restarted.getImei());
    }

    static Object field(Object message, String name) throws Exception {
        java.lang.reflect.Field field = message.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(message);
    }
}
