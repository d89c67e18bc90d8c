/*
 * The callback starts null and is assigned directly; the lock object never changes once built.
 */
package app.task;

/**
 * State of a task: the registered error callback, guarded by the lock.
 */
final class TaskState {
	final Object lock = new Object();
	ErrorCallback callback;
}
