/*
 * Creates plain threads for an executor and names them from a counter shared by every thread this
 * factory makes.
 */
package app.threading;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Names the worker threads worker_0, worker_1 and so on.
 */
final class WorkerThreadFactory implements ThreadFactory {

	/**
	 * getAndIncrement returns the old value, so the first thread gets 0. The counter is atomic, so
	 * names stay unique even when threads are created concurrently.
	 */
	private final AtomicInteger threadId = new AtomicInteger(0);

	@Override
	public Thread newThread(Runnable runnable) {
		Thread thread = new Thread(runnable);
		thread.setName("worker_" + threadId.getAndIncrement());
		return thread;
	}

}
