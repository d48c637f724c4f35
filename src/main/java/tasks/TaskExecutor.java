/*
 * Base for executors whose subclasses report whether the caller is on the main thread.
 */
package tasks;

public abstract class TaskExecutor {

	// The argument is not kept; subclasses pass null.
	public TaskExecutor(Object unused) {
	}

	public abstract boolean isMainThread();

}
