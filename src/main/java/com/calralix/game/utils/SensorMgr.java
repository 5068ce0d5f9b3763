package com.calralix.game.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import org.cocos2dx.javascript.AppActivity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备运动监听：把加速度计读数(m/s²)以 deviceMotion 消息发给游戏
 */
public class SensorMgr implements SensorEventListener {
    private static String TAG = "SensorMgr";
    private static SensorMgr _instance;
    private SensorManager _sensorManager = null;
    private boolean _listening = false;

    public static synchronized SensorMgr getInstance() {
        if (_instance == null) {
            _instance = new SensorMgr();
        }
        return _instance;
    }

    public void startDeviceMotionListening() {
        if (_listening) {
            return;
        }
        _sensorManager = (SensorManager) AppActivity.getInstance().getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = _sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (sensor == null) {
            Logger.warning(TAG, "device has no accelerometer");
            return;
        }
        _listening = _sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
        Logger.debug(TAG, "start device motion listening: " + _listening);
    }

    public void stopDeviceMotionListening() {
        if (!_listening) {
            return;
        }
        _sensorManager.unregisterListener(this);
        _listening = false;
        Logger.debug(TAG, "stop device motion listening");
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        try {
            JSONObject msgObj = new JSONObject();
            msgObj.put("msg", "deviceMotion");
            JSONObject data = new JSONObject();
            data.put("x", event.values[0]);
            data.put("y", event.values[1]);
            data.put("z", event.values[2]);
            msgObj.put("args", data);
            NativeCall.getInstance().callJs(msgObj.toString());
        } catch (JSONException e) {
            Logger.exception(TAG, e);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
