package app.task;

/**
 * Callback that receives the exception of a failed operation.
 */
public interface ErrorCallback {
	/**
	 * Called when an error occurs.
	 *
	 * @param e The error that has occurred.
	 */
	public void onError(Exception e);
}
