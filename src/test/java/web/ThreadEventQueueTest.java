/*
 * Checks on a bare static context that queued events reach listeners only after a request
 * succeeds. A failed RequestHandledEvent makes the listener clear the queue, and a successful one
 * makes it flush.
 */
package web;

import com.vmops.event.listeners.ThreadEventQueue;
import com.vmops.web.listeners.RequestHandledListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Assert;
import org.junit.Test;
import org.springframework.context.ApplicationEvent;
import org.springframework.context.ApplicationListener;
import org.springframework.context.support.StaticApplicationContext;
import org.springframework.web.context.support.RequestHandledEvent;

public class ThreadEventQueueTest {

    static class QueuedEvent extends ApplicationEvent {
        QueuedEvent() {
            super("queued");
        }
    }

    @Test
    public void testQueuedEventsReachListenersOnlyAfterHandledRequest() {
        final List<ApplicationEvent> received = new ArrayList<ApplicationEvent>();
        StaticApplicationContext context = new StaticApplicationContext();
        ThreadEventQueue queue = new ThreadEventQueue();
        // The queue publishes through this context, so flushed events reach the listeners
        // registered on it.
        queue.setApplicationEventPublisher(context);
        context.addApplicationListener(new RequestHandledListener(queue));
        context.addApplicationListener(new ApplicationListener<QueuedEvent>() {
            @Override
            public void onApplicationEvent(QueuedEvent event) {
                received.add(event);
            }
        });
        context.refresh();

        queue.add(new QueuedEvent());
        // The exception argument marks the request as failed, so the first event must be dropped,
        // not held for the next request.
        context.publishEvent(new RequestHandledEvent(this, null, "web", 1, new Exception()));
        Assert.assertTrue(received.isEmpty());

        QueuedEvent event = new QueuedEvent();
        queue.add(event);
        context.publishEvent(new RequestHandledEvent(this, null, "web", 1));
        // Only the second event arrives, which also shows that the cleared event was not kept.
        Assert.assertEquals(Collections.singletonList(event), received);
    }
}
