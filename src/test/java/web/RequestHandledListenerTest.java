/*
 * Checks that RequestHandledListener flushes its event queue when a RequestHandledEvent reports
 * success and clears the queue when the event carries a failure. Each test gives the listener a
 * recording EventQueue, fires one event, then asserts which of the two calls happened.
 */
package web;

import com.vmops.event.listeners.EventQueue;
import com.vmops.web.listeners.RequestHandledListener;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;
import org.springframework.web.context.support.RequestHandledEvent;

public class RequestHandledListenerTest {

    /**
     * Records only whether clear or flush was called, so a test can tell which branch the listener
     * took.
     */
    private static class MockEventQueue implements EventQueue {
        private boolean clearCalled;
        private boolean flushCalled;

        public final boolean isClearCalled() {
            return clearCalled;
        }

        public final boolean isFlushCalled() {
            return flushCalled;
        }

        @Override
        public void clear() {
            clearCalled = true;
        }

        @Override
        public void flush() {
            flushCalled = true;
        }

    }

    MockEventQueue queue;

    /**
     * A fresh queue for each test stops flags set by one test from leaking into the next.
     */
    @Before
    public void init() {
        queue = new MockEventQueue();
    }

    @Test
    public void testListener() throws Exception {
        RequestHandledListener listener =
            new RequestHandledListener(queue);

        listener.onApplicationEvent(new RequestHandledEvent(this, null, "web",
            System.currentTimeMillis()));

        Assert.assertTrue(queue.isFlushCalled());
        Assert.assertFalse(queue.isClearCalled());

    }

    /** Listener should handle messages when the request did not succeed. */
    @Test
    public void testListenerFailed() throws Exception {
        RequestHandledListener listener =
            new RequestHandledListener(queue);

        listener.onApplicationEvent(new RequestHandledEvent(this, null, "web",
            System.currentTimeMillis(), new Exception()));

        Assert.assertFalse(queue.isFlushCalled());
        Assert.assertTrue(queue.isClearCalled());

    }

}
