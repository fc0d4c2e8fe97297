package com.vellevel.simulator.utils;

import android.media.MediaPlayer;

import java.io.IOException;

/**
 * Plays one audio file at a time (voice messages) on a single MediaPlayer.
 */
public class AudioPlayManager {
    private static final AudioPlayManager instance = new AudioPlayManager();
    private MediaPlayer mediaPlayer;

    public static AudioPlayManager getInstance() {
        return instance;
    }

    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    /**
     * Starts the file at path; whatever played before is released first.
     */
    public void play(String path) throws IOException {
        // Releasing first keeps at most one player alive and cuts off any voice message still
        // playing.
        release();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Once playback finishes the player is freed, so isPlaying turns false and stop
                // does nothing.
                release();
            }
        });
        mediaPlayer.setDataSource(path);
        mediaPlayer.prepare();
        mediaPlayer.start();
    }

    /**
     * The player is stopped but kept until the next play or release.
     */
    public void stop() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
    }

    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
