/*
 * Records the screen, with microphone audio, into one fixed MP4 file in the app's private files
 * directory. It mirrors the display through a MediaProjection onto a VirtualDisplay that draws
 * into a MediaRecorder surface. Call init(activity) on the shared getInstance object first.
 * start(callback) requests permissions, and a grant runs startRecording, which asks for capture
 * consent when no projection exists yet. The consent result, passed to onActivityResult, goes to
 * startProjection (or, from Android 10, to ScreenRecService), which builds the projection and
 * reruns startRecording; stop, saveToPhotos and the projection's onStop all end in stopRecording.
 */
package com.calralix.game.recorder;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.MediaRecorder;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.Display;
import android.view.Surface;

import com.calralix.game.utils.Consts;
import com.calralix.game.utils.Logger;
import com.calralix.game.utils.Util;

import java.io.File;
import java.io.IOException;

import permissions.PermissionCallback;
import permissions.PermissionManager;
import resources.R;

/**
 * 屏幕录制基本实现类
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class ScreenRecorder {
    public String tag = "ScreenRecorder";
    /**
     * Set true only after mediaRecorder.start() succeeds and false in stopRecording; start refuses
     * a second recording while it is true, and stop does nothing while it is false.
     */
    public boolean recording;
    /**
     * Length in milliseconds of the last finished recording, zeroed when a recording starts and
     * set in stopRecording; saveToPhotos writes it to the DURATION column.
     */
    public long recordDuration;
    public long startTime;
    /**
     * Read once in init from the default display and used both as the encoder's video size and as
     * the virtual display size, so a later rotation does not change them.
     */
    public int screenWidth;
    public int screenHeight;
    public int densityDpi;
    public final String videoName = "BattleVideo";

    public Activity activity;
    public MediaRecorder mediaRecorder;
    public MediaProjectionManager projectionManager;
    /**
     * Static so the static startProjection can set it; while it is non-null, startRecording skips
     * the consent screen and records at once.
     */
    public static MediaProjection mediaProjection;
    public VirtualDisplay virtualDisplay;
    public static MediaProjection.Callback projectionCallback;
    /**
     * Maps the display rotation read in initRecorder to the orientation hint in degrees, for
     * example ROTATION_0 to 90 and ROTATION_90 to 0.
     */
    public static final SparseIntArray orientationMap = new SparseIntArray();

    static {
        orientationMap.append(Surface.ROTATION_0, 90);
        orientationMap.append(Surface.ROTATION_90, 0);
        orientationMap.append(Surface.ROTATION_180, 270);
        orientationMap.append(Surface.ROTATION_270, 180);
    }

    public static ScreenRecorder instance = null;

    /**
     * Creates the shared instance on first call; its activity stays null until init runs, so init
     * must come before start, stop and the other methods that use it.
     */
    public static ScreenRecorder getInstance() {
        if (instance == null) {
            instance = new ScreenRecorder();
        }
        return instance;
    }

    public void init(Activity activity) {
        this.activity = activity;

        if (!isSupported()) {
            return;
        }

        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        this.densityDpi = metrics.densityDpi;
        this.screenWidth = metrics.widthPixels;
        this.screenHeight = metrics.heightPixels;

        projectionManager = (MediaProjectionManager) activity.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        // Forgets any earlier projection, display and recorder and marks the object idle, so the
        // next startRecording asks for capture consent again.
        mediaProjection = null;
        virtualDisplay = null;
        mediaRecorder = null;
        recording = false;
        recordDuration = 0;
        startTime = 0;
        createVideoDirectory();
    }

    /**
     * Handles the consent screen's result: RESULT_OK with data goes on to recording, and any other
     * outcome, such as the user cancelling, shows an error toast and reports false.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!isSupported()) {
            Util.ToastShort(activity, R.string.not_supported);
            notifyCallback(false);
            return;
        } else if (resultCode == Activity.RESULT_OK && data != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                startForegroundRecording(resultCode, data);
            } else {
                startProjection(resultCode, data);
            }
            return;
        }
        Util.ToastShort(activity, R.string.record_error);
        notifyCallback(false);
    }

    /**
     * For a files dir F the result is F/videos/BattleVideo.mp4, the same path for every recording,
     * so a new recording replaces the old file; Util.browserDir runs on F each time.
     */
    private String getOutputPath() {
        String savePath = activity.getFilesDir().getAbsolutePath();
        File baseFile = new File(savePath);
        Util.browserDir(activity, baseFile);
        File videoDir = new File(baseFile, "videos");
        return videoDir.getAbsolutePath() + "/" + videoName + ".mp4";
    }

    private void createVideoDirectory() {
        String savePath = activity.getFilesDir().getAbsolutePath();
        File baseFile = new File(savePath);
        File videoDir = new File(baseFile, "videos");
        if (!videoDir.exists()) {
            videoDir.mkdirs();
        }
    }

    /**
     * Returns true once the recorder is prepared; if prepare throws IOException the recorder is
     * reset, released and nulled and false is returned, while other exceptions propagate.
     */
    private boolean initRecorder() {
        try {
            mediaRecorder = new MediaRecorder();
            // MediaRecorder needs this order: sources, then output format, then encoders, size,
            // rate and output file, then prepare; a setter called out of order throws
            // IllegalStateException.
            mediaRecorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            mediaRecorder.setVideoSize(this.screenWidth, this.screenHeight);
            // 16 * 1000 * 1000 gives 16,000,000 bits per second, about 16 Mbps of H.264 at 30
            // frames per second.
            mediaRecorder.setVideoEncodingBitRate(16 * 1000 * 1000);
            mediaRecorder.setVideoFrameRate(30);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mediaRecorder.setAudioChannels(1);
            Display display = activity.getWindowManager().getDefaultDisplay();
            int rotation = display.getRotation();
            // Rotation is sampled once, when recording is prepared; SparseIntArray.get returns 0
            // for a rotation that is not in the map.
            int orientation = orientationMap.get(rotation);
            mediaRecorder.setOrientationHint(orientation);
            mediaRecorder.setOnErrorListener(new MediaRecorder.OnErrorListener() {
                @Override
                public void onError(MediaRecorder mr, int what, int extra) {
                    Logger.error(tag, String.format("media recorder error = %d, extra = %d", what, extra));
                }
            });
            mediaRecorder.setOnInfoListener(new MediaRecorder.OnInfoListener() {
                @Override
                public void onInfo(MediaRecorder mr, int what, int extra) {
                    Logger.debug(tag, String.format("media recorder info = %d, extra = %d", what, extra));
                }
            });
            final String output = getOutputPath();
            mediaRecorder.setOutputFile(output);
            Logger.debug(tag, "initRecorder by output file " + output);
            // prepare must come before getSurface, which createVirtualDisplay calls next to get
            // the surface the display draws into.
            mediaRecorder.prepare();
            return true;
        } catch (IOException e) {
            Logger.exception(tag, e);
            mediaRecorder.reset();
            mediaRecorder.release();
            mediaRecorder = null;
            return false;
        }
    }

    /**
     * Without a projection it only launches the consent intent and returns without notifying the
     * callback; with one it prepares, mirrors, starts and then reports the outcome.
     */
    private void startRecording() {
        if (mediaProjection == null) {
            activity.startActivityForResult(projectionManager.createScreenCaptureIntent(), Consts.REQUEST_PRJ_CODE);
            return;
        }
        boolean result;
        if (initRecorder()) {
            // Attached after prepare and before start, so frames reach the recorder's surface as
            // soon as encoding begins.
            virtualDisplay = createVirtualDisplay();
            mediaRecorder.start();
            recording = true;
            startTime = System.currentTimeMillis();
            recordDuration = 0;
            result = true;
        } else {
            result = false;
            Util.ToastShort(activity, R.string.record_error);
        }
        notifyCallback(result);
    }

    /**
     * Passes the consent result code and Intent to ScreenRecService as the extras code and data,
     * started as a foreground service, because from Android 10 a media projection must run under
     * one.
     */
    @TargetApi(Build.VERSION_CODES.Q)
    private void startForegroundRecording(int resultCode, Intent data) {
        Intent intent = new Intent(activity, ScreenRecService.class);
        intent.putExtra("code", resultCode);
        intent.putExtra("data", data);
        activity.startForegroundService(intent);
    }

    /**
     * Works through getInstance() rather than a recorder reference; null data logs and reports
     * false, otherwise it registers the stop callback on the new projection and reruns
     * startRecording, which now finds the projection set.
     */
    public static void startProjection(int resultCode, Intent data) {
        if (data == null) {
            Logger.error(getInstance().tag, "intent data is null!");
            getInstance().notifyCallback(false);
            return;
        }
        projectionCallback = new android.media.projection.MediaProjection.Callback() {
            @Override
            public void onStop() {
                getInstance().stopRecording();
            }
        };
        mediaProjection = getInstance().projectionManager.getMediaProjection(resultCode, data);
        mediaProjection.registerCallback(projectionCallback, null);
        getInstance().startRecording();
    }

    private VirtualDisplay createVirtualDisplay() {
        return mediaProjection.createVirtualDisplay(tag,
                screenWidth, screenHeight, densityDpi,
                DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR,
                mediaRecorder.getSurface(), null, null);
    }

    /**
     * Tears down the recorder, then the virtual display, then the projection, and then sets the
     * duration; for example startTime 10,000 and now 25,500 give 15,500 ms.
     */
    private void stopRecording() {
        try {
            // Listeners are detached first so no events fire during teardown; stop can throw, for
            // example when no data was recorded, and each exception is only logged so cleanup goes
            // on.
            mediaRecorder.setOnErrorListener(null);
            mediaRecorder.setOnInfoListener(null);
            mediaRecorder.stop();
        } catch (IllegalStateException ise) {
            Logger.exception(tag, ise);
        } catch (RuntimeException re) {
            Logger.exception(tag, re);
        } catch (Exception e) {
            Logger.exception(tag, e);
        }
        if (mediaRecorder != null) {
            mediaRecorder.reset();
            mediaRecorder.release();
            mediaRecorder = null;
        }

        if (virtualDisplay != null) {
            virtualDisplay.release();
            virtualDisplay = null;
        }
        releaseProjection();

        recording = false;
        recordDuration = System.currentTimeMillis() - startTime;
        startTime = 0;
    }

    /**
     * Releases only the projection; any recorder or virtual display is left as it is.
     */
    public void release() {
        releaseProjection();
    }

    private void releaseProjection() {
        if (mediaProjection != null) {
            // Unregistering before stop keeps stop from firing onStop, which would rerun
            // stopRecording during this teardown.
            mediaProjection.unregisterCallback(projectionCallback);
            mediaProjection.stop();
            mediaProjection = null;
        }
        Log.i(tag, "MediaProjection stopped");
    }

    public void onPermissionDenied() {
        Util.ToastShort(activity, R.string.record_error);
        notifyCallback(false);
    }

    public void onPermissionGranted() {
        if (isSupported()) {
            startRecording();
        } else {
            notifyCallback(false);
        }
    }

    public static boolean isSupported() {
        return true;
    }

    public String getVersionInfo() {
        return Util.getVersionName(activity);
    }

    /**
     * The key the game uses for the recording: the fixed output path.
     */
    public String getFileKey() {
        return getOutputPath();
    }

    /**
     * Returns a file Uri for the fixed output path; Uri.fromFile does not check that the file
     * exists.
     */
    public Uri getVideoUri() {
        if (!isSupported()) {
            return null;
        }
        final String output = getOutputPath();
        File file = new File(output);
        return Uri.fromFile(file);
    }

    /**
     * Stops an active recording first, so the file is finalised and recordDuration is set, then
     * inserts a MediaStore video row that points at the private file and broadcasts a media scan
     * for the returned Uri.
     */
    public void saveToPhotos() {
        if (!isSupported()) {
            Util.ToastShort(activity, R.string.not_supported);
            return;
        }
        if (recording) {
            stopRecording();
        }

        final String output = getOutputPath();
        File file = new File(output);
        final String srcPath = file.getAbsolutePath();
        Logger.debug(tag, "saveToPhoto from file " + srcPath);
        long current = System.currentTimeMillis();
        String title = activity.getResources().getString(R.string.app_name);
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.TITLE, title);
        values.put(MediaStore.Video.Media.DISPLAY_NAME, file.getName());
        values.put(MediaStore.Video.Media.DATE_MODIFIED, current);
        values.put(MediaStore.Video.Media.DATE_ADDED, current);
        values.put(MediaStore.Video.Media.DATE_TAKEN, current);
        // With no finished recording, DURATION is 0; SIZE is 0 when the file is missing.
        values.put(MediaStore.Video.Media.DURATION, recordDuration);
        values.put(MediaStore.Video.Media.SIZE, file.length());
        values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        // Images.Media.DATA and Video.Media.DATA name the same shared media column, so this sets
        // the row's file path.
        values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
        ContentResolver resolver = activity.getContentResolver();
        Uri uri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
        activity.sendBroadcast(intent);
    }

    private RecordResultCallback callback = null;

    private void notifyCallback(boolean result) {
        if (callback != null) {
            callback.onResult(result);
        }
    }

    public void start(RecordResultCallback callback) {
        // Stored before the checks, so even an immediate refusal reaches this caller's callback.
        this.callback = callback;

        if (!isSupported()) {
            Util.ToastShort(activity, R.string.not_supported);
            notifyCallback(false);
            return;
        } else if (recording) {
            Logger.debug(tag, "recording is started already!");
            notifyCallback(false);
            return;
        }

        // Requested together through PermissionManager, whose onGranted and onDenied are routed to
        // onPermissionGranted and onPermissionDenied.
        final String[] neededPermissions = new String[]{
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.FOREGROUND_SERVICE,
                Manifest.permission.CAMERA,
        };
        final PermissionCallback permissionCallback = new PermissionCallback() {
            @Override
            public void onGranted() {
                onPermissionGranted();
            }

            @Override
            public void onDenied() {
                onPermissionDenied();
            }
        };
        PermissionManager.getInstance().buildRequest(neededPermissions)
                .setTip(R.string.permission_tip)
                .setCallback(permissionCallback)
                .request();
    }

    public void stop() {
        if (!isSupported()) {
            Util.ToastShort(activity, R.string.not_supported);
            return;
        } else if (!recording) {
            Logger.debug(tag, "recording doesn't started yet!");
            return;
        }
        stopRecording();
    }

    /**
     * An inner, non-static class, so each instance needs an enclosing ScreenRecorder, for example
     * getInstance().new RecordResultCallback() { ... }; onResult does nothing unless overridden.
     */
    public abstract class RecordResultCallback {
        public void onResult(boolean result) {
        }

    }
}
