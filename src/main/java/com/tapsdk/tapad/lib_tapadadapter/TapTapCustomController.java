package com.tapsdk.tapad.lib_tapadadapter;

import com.tapsdk.tapad.CustomUser;
import com.tapsdk.tapad.TapAdCustomController;
import com.tapsdk.tapad.TapAdLocation;
import com.tapsdk.tapad.group.DirichletAdCustomController;
import com.tapsdk.tapad.group.DirichletAdLocation;
import com.tapsdk.tapad.group.config.MediaConfig;

/**
 * What TapAd may use: the permissions as the media config grants them, the OAID and location as
 * the app's Dirichlet controller gives them (none without one).
 */
public class TapTapCustomController extends TapAdCustomController {
    private final MediaConfig mediaConfig;
    private final DirichletAdCustomController controller;

    public TapTapCustomController(MediaConfig mediaConfig, DirichletAdCustomController controller) {
        this.mediaConfig = mediaConfig;
        this.controller = controller;
    }

    @Override
    public boolean alist() {
        return mediaConfig.isCanGetInstallList();
    }

    @Override
    public boolean isCanUseLocation() {
        return mediaConfig.isCanUseLocation();
    }

    @Override
    public boolean isCanUsePhoneState() {
        return mediaConfig.isCanUsePhoneState();
    }

    @Override
    public boolean isCanUseWifiState() {
        return mediaConfig.isCanUseWifiState();
    }

    @Override
    public boolean isCanUseWriteExternal() {
        return mediaConfig.isCanUseWriteExternal();
    }

    @Override
    public boolean isCanUseAndroidId() {
        return mediaConfig.isCanUseAndroidId();
    }

    @Override
    public String getDevOaid() {
        return controller == null ? null : controller.getDevOaid();
    }

    @Override
    public TapAdLocation getTapAdLocation() {
        DirichletAdLocation location = controller == null ? null : controller.getDirichletAdLocation();
        return location == null ? null : new TapAdLocation(location.latitude, location.longitude, 0);
    }

    @Override
    public CustomUser provideCustomUser() {
        return null;
    }
}
