/*
 * Tells whether the calling thread is the main Looper's thread by comparing thread references; the
 * public lock object is for callers to synchronize on.
 */
package app.threading;

import android.os.Looper;

import tasks.TaskExecutor;

import java.util.concurrent.Executors;

public final class MainThreadGuard 
		extends TaskExecutor {
    
	public MainThreadGuard() {
		super(null);
		Executors.newFixedThreadPool(
			4, new WorkerThreadFactory()
		);
	}
	
	public final boolean isMainThread() {
		return (
			Looper.getMainLooper()
				.getThread() == 
					Thread.currentThread()
		);
    }
	
	public final Object lock = new Object();
	
}
