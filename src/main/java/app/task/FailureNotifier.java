package app.task;

/**
 * Runnable that passes the failure's exception to the error callback registered on the state, if any, while holding
 * the state's lock.
 */
final class FailureNotifier implements Runnable {
	private final TaskState state;
	private final TaskFailure failure;

	FailureNotifier(final TaskState state, final TaskFailure failure) {
		this.state = state;
		this.failure = failure;
	}

	@Override
	public final void run() {
		// The callback is read and invoked under the state's lock.
		synchronized (state.lock) {
			// With no callback registered, the failure is dropped.
			if (state.callback != null) {
				state.callback.onError(failure.getException());
			}
		}
	}
}
