package com.vellevel.simulator.dkplayerutils;

import android.text.TextUtils;
import android.util.LruCache;

import xyz.doikki.videoplayer.player.ProgressManager;

/**
 * Remembers, per video URL and for the life of the process, where playback stopped, so a video
 * played again starts from there. A progress of 0 (played to the end) forgets the URL.
 */
public class ProgressManagerImpl extends ProgressManager {

    // the last 100 videos
    private static final LruCache<String, Long> progressCache = new LruCache<>(100);

    /**
     * Empty URLs are ignored because they cannot key the cache.
     */
    @Override
    public void saveProgress(String url, long progress) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Zero removes the entry rather than storing it, so the next play starts from the
        // beginning.
        if (progress == 0) {
            progressCache.remove(url);
            return;
        }
        progressCache.put(url, progress);
    }

    @Override
    public long getSavedProgress(String url) {
        if (TextUtils.isEmpty(url)) {
            return 0;
        }
        // An unknown URL, or one evicted after 100 newer entries, yields 0 and starts from the
        // beginning.
        Long progress = progressCache.get(url);
        return progress == null ? 0 : progress;
    }
}
