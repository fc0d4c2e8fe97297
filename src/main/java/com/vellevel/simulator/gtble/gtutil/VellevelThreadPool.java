/*
 * Lazily creates one shared wrapper around a fixed pool of DEFAULT_MAX_THREADS (5) threads and
 * runs submitted Runnables on it. release() shuts the pool down, so queued tasks finish but new
 * ones are refused, and then clears both statics; the next getInstance() builds a new pool.
 * execute reads the static pool, so callers should fetch the instance again after release().
 */
package com.vellevel.simulator.gtble.gtutil;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class VellevelThreadPool {
	
	private static VellevelThreadPool mPoolObj;
	
	private static ExecutorService mPool;
	
	public static final int DEFAULT_MAX_THREADS = 5;
	
	private int mMaxThreadCount;
	
	/**
	 * The count takes effect only when no pool exists yet; an existing pool is reused at its
	 * original size.
	 */
	private VellevelThreadPool(int count) {
		mMaxThreadCount = count;
		if (mPool == null) {
			mPool = Executors.newFixedThreadPool(count);
		}
	}
	
	public static VellevelThreadPool getInstance() {
		
		if (mPoolObj == null) {
			mPoolObj = new VellevelThreadPool(DEFAULT_MAX_THREADS);
		}
		
		return mPoolObj;
	}
	
	public static void release() {
		if (mPool != null) {
			mPool.shutdown();
			mPool = null;
		}
		if (mPoolObj != null) {
			mPoolObj = null;
		}
	}

	public void execute(Runnable runnable) {
		
		if (runnable == null) {
			return;
		}
		
		// A null runnable is ignored before reaching the executor.
		mPool.execute(runnable);
		
	}
}
