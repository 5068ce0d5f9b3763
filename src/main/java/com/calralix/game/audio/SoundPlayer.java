/*
 * Plays short sound effects through one shared SoundPool, which is rebuilt after a fixed number of
 * loads. playSound starts an asynchronous load and records the sample in pendingSounds and its
 * path in loadingPaths. The load-complete listener removes both entries and plays the sample. When
 * asked, it also keeps the sample in cachedSounds so that stopSound can stop its stream later.
 * Each rebuild releases the old pool and clears all three maps and the load count.
 */
package com.calralix.game.audio;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.SparseArray;

import com.calralix.game.utils.Logger;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

public class SoundPlayer {
    private SoundPool soundPool = null;
    /**
     * Counts loads since the pool was last built; once it reaches maxStreams, the pool is
     * recreated and every sample is dropped.
     */
    private int loadedCount = 0;
    private int maxStreams = 20;
    private String logTag = "sound";
    /**
     * Holds the paths whose load is in progress; a second request for one of those paths is
     * refused.
     */
    private HashMap<String, Boolean> loadingPaths = new HashMap<>();
    /**
     * Keyed by the sample id that SoundPool.load returns, and holds the settings to use once
     * loading completes.
     */
    private SparseArray<SoundInfo> pendingSounds = new SparseArray<>();
    private HashMap<String, SoundInfo> cachedSounds = new HashMap<>();

    /**
     * With maxStreams at 20, the 21st playSound call finds loadedCount at 20, rebuilds the pool
     * and starts counting again from 0.
     */
    private void resetIfFull() {
        if (loadedCount >= maxStreams) {
            createSoundPool();
        }
    }

    public static SoundPlayer getInstance() {
        if (instance == null) {
            instance = new SoundPlayer();
        }
        return instance;
    }

    private void createSoundPool() {
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
        // Up to maxStreams sounds can play at once on the music stream.
        soundPool = new SoundPool(maxStreams, AudioManager.STREAM_MUSIC, 0);
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                SoundInfo info = pendingSounds.get(sampleId);
                if (info == null) {
                    Logger.error(logTag, "invalid soundId " + sampleId);
                    return;
                }
                loadingPaths.remove(info.path);
                pendingSounds.remove(info.soundId);
                // Status 0 means the sample loaded; it plays at once at the volume given to
                // playSound, with priority 1, no looping and normal rate.
                if (status == 0) {
                    info.streamId = soundPool.play(info.soundId, info.volume, info.volume, info.priority, info.loop, 1.0f);
                    if (info.cached) {
                        cachedSounds.put(info.path, info);
                    }
                } else {
                    Logger.error(logTag, "load sound fail, path = " + info.path);
                }
            }
        });
        // Cleared after the old pool is released, so no pending or cached entry refers to it.
        loadingPaths.clear();
        pendingSounds.clear();
        cachedSounds.clear();
        loadedCount = 0;
    }

    public boolean playSound(Activity activity, String soundPath, float volume, boolean cached) {
        try {
            // Returns false without loading while the same path is still loading.
            if (loadingPaths.get(soundPath) != null) {
                Logger.debug(logTag, String.format("sound %s is loading currently", soundPath));
                return false;
            }
            // Runs before loading, so the new sample goes into the pool whose listener will
            // receive its completion.
            resetIfFull();
            Logger.debug(logTag, String.format("play sound = %s, volume = %f", soundPath, volume));
            String filename = activity.getFilesDir().getAbsolutePath() + "/tcg-remote-assets/" + soundPath;
            Logger.debug(logTag, String.format("try find %s in cache", filename));
            File file = new File(filename);
            int soundId;
            if (file.exists()) {
                Logger.debug(logTag, String.format("load from cache"));
                soundId = soundPool.load(filename, 1);
            } else {
                Logger.debug(logTag, String.format("load from bundle"));
                AssetFileDescriptor descriptor = activity.getAssets().openFd(soundPath);
                soundId = soundPool.load(descriptor, 1);
                descriptor.close();
            }
            // SoundPool.load returns 0 when it cannot start loading, and nothing is recorded in
            // that case.
            if (soundId == 0) {
                Logger.error(logTag, "can't load sound" + soundPath);
                return false;
            }
            SoundInfo info = new SoundInfo();
            info.soundId = soundId;
            info.volume = volume;
            info.path = soundPath;
            info.priority = 1;
            info.loadTime = System.currentTimeMillis();
            info.cached = cached;
            // These entries are added only once a load has started, and the completion listener
            // removes them.
            loadingPaths.put(soundPath, true);
            pendingSounds.put(soundId, info);
            loadedCount++;
            // True means the load was queued; the sound plays later, in the completion listener.
            return true;
        } catch (IOException ex) {
            Logger.exception(logTag, ex);
            return false;
        }
    }

    /**
     * Drops every loaded sample and every pending load by rebuilding the pool.
     */
    public void clearCache() {
        createSoundPool();
        cachedSounds.clear();
    }

    /**
     * Finds only sounds that were played with cached set and have finished loading; any other path
     * is ignored.
     */
    public void stopSound(String soundPath) {
        SoundInfo info = cachedSounds.get(soundPath);
        if (info != null) {
            soundPool.stop(info.streamId);
        }
    }

    /**
     * Building the pool here means playSound always has a pool to load into.
     */
    private SoundPlayer() {
        createSoundPool();
    }

    private static SoundPlayer instance = null;
}
