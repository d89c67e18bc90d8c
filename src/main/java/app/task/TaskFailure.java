/*
 * Immutable holder: getException returns exactly the exception passed in, null included, since
 * nothing checks it.
 */
package app.task;

/**
 * The failure of a task, holding its exception.
 */
final class TaskFailure {
	private final Exception exception;

	TaskFailure(final Exception exception) {
		this.exception = exception;
	}

	Exception getException() {
		return exception;
	}
}
