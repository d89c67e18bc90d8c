/*
 * Checks that running a FailureNotifier hands the task's exception to the callback stored in
 * TaskState while that state's lock is held, and that with no callback set the run simply returns
 * without throwing.
 */
package app.task;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class FailureNotifierTest {

    @Test
    public void failureReachesTheRegisteredCallbackUnderTheLock() {
        final TaskState state = new TaskState();
        final Exception failure = new Exception("failed");
        // A one-slot array lets the anonymous callback record what it received, since captured
        // locals must be effectively final.
        final Exception[] received = new Exception[1];
        state.callback = new ErrorCallback() {
            @Override
            public void onError(Exception e) {
                assertTrue(Thread.holdsLock(state.lock));
                received[0] = e;
            }
        };
        new FailureNotifier(state, new TaskFailure(failure)).run();
        assertSame(failure, received[0]);
    }

    @Test
    public void failureIsDroppedWithNoCallback() {
        new FailureNotifier(new TaskState(), new TaskFailure(new Exception("failed"))).run();
    }
}
