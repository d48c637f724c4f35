/*
 * Keeps one MainThreadGuard per holder and forwards isMainThread to it; the static instance field
 * is volatile so writes to it are visible across threads.
 */
package app.threading;

import tasks.TaskExecutor;

public final class ThreadGuardHolder 
		extends TaskExecutor {

	public ThreadGuardHolder() {
		super(null);
	}

	public static volatile ThreadGuardHolder instance;

	public final MainThreadGuard mainGuard = new MainThreadGuard();

	public final boolean isMainThread() {
		return mainGuard.isMainThread();
	}

}
