/*
 * Plays one background music track at a time through a single shared instance that is created
 * lazily. Each play call throws away the current MediaPlayer and builds a new one. It reads the
 * track from a downloaded copy under the app's files directory when one exists, and otherwise from
 * the packaged assets. It then prepares the player asynchronously, and playback begins in the
 * prepared listener. setVolume clamps the level and applies it to the live player, and stop halts
 * and releases that player.
 */
package com.calralix.game.audio;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import com.calralix.game.utils.Logger;

import java.io.File;
import java.io.IOException;

public class MusicPlayer {
    private MediaPlayer mediaPlayer = null;
    private float volume = 1.0f;
    private String logTag = "music";

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static MusicPlayer getInstance() {
        if (instance == null) {
            instance = new MusicPlayer();
        }
        return instance;
    }

    /**
     * Releasing first means only one MediaPlayer is ever held; the new one starts idle, ready for
     * setDataSource.
     */
    private void prepareMediaPlayer() {
        Logger.debug(logTag, "prepare media player");
        releaseMediaPlayer();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
            }
        });
        // Logs the error and builds a fresh player in place of the failed one; returning false
        // lets MediaPlayer go on to report completion as well.
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                Logger.error(logTag, String.format("onError what = %d, extra = %d", what, extra));
                prepareMediaPlayer();
                return false;
            }
        });
        mediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
                Logger.debug(logTag, String.format("onInfo what = %d, extra = %d", what, extra));
                return false;
            }
        });
        // play() returns right after prepareAsync, so sound begins only here, once preparation
        // finishes.
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                mediaPlayer.start();
            }
        });
    }

    private void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public boolean play(Activity activity, String musicSound, float volume, boolean loop) {
        try {
            Logger.debug(logTag, String.format("play music sound = %s, volue = %f, loop = %s", musicSound, volume, loop));
            prepareMediaPlayer();
            // Downloaded files take priority: for example, "bgm/main.mp3" is looked for at
            // <filesDir>/tcg-remote-assets/bgm/main.mp3 before the bundled asset with the same
            // relative path.
            String filename = activity.getFilesDir().getAbsolutePath() + "/tcg-remote-assets/" + musicSound;
            Logger.debug(logTag, String.format("try find %s in cache", filename));
            File file = new File(filename);
            if (file.exists()) {
                Logger.debug(logTag, String.format("load from cache"));
                mediaPlayer.setDataSource(filename);
            } else {
                Logger.debug(logTag, String.format("load from bundle"));
                // openFd throws IOException for a missing or compressed asset, and the catch below
                // turns that into a false return.
                AssetFileDescriptor descriptor = activity.getAssets().openFd(musicSound);
                try {
                    mediaPlayer.setDataSource(
                            descriptor.getFileDescriptor(),
                            descriptor.getStartOffset(),
                            descriptor.getLength());
                } finally {
                    // Closed in finally so the descriptor is released even when setDataSource
                    // throws.
                    descriptor.close();
                }
            }
            mediaPlayer.setVolume(volume, volume);
            mediaPlayer.setLooping(loop);
            mediaPlayer.prepareAsync();
            // True only means preparation was started; later failures arrive through the error
            // listener.
            return true;
        } catch (IOException ex) {
            Logger.exception(logTag, ex);
            return false;
        }
    }

    /**
     * Clamps to the range 0..1, so 1.5 becomes 1 and -0.2 becomes 0, then applies the level to the
     * current player if there is one.
     */
    public void setVolume(float volume) {
        if (volume < 0) {
            volume = 0;
        }
        if (volume > 1) {
            volume = 1;
        }
        this.volume = volume;
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(volume, volume);
        }
    }

    /**
     * Does nothing if nothing is playing or stop already ran; otherwise releases the player, so
     * the next play builds a new one.
     */
    public void stop() {
        if (mediaPlayer == null) return;
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        releaseMediaPlayer();
        Logger.debug(logTag, "stop music");
    }

    /**
     * Private, so instances come only from getInstance.
     */
    private MusicPlayer() {
    }

    private static MusicPlayer instance = null;
}
