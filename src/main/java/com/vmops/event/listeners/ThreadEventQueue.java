/*
 * Gives each thread its own event list, created on first use, filled by add and ended by clear or
 * flush. The events are published in the order they were added, through the publisher that Spring
 * injects.
 */
package com.vmops.event.listeners;

import java.util.ArrayList;
import java.util.List;

import org.springframework.context.ApplicationEvent;
import org.springframework.context.ApplicationEventPublisher;
import org.springframework.context.ApplicationEventPublisherAware;

/** Holds the events of the request that the current thread handles, and publishes them to the application's listeners on flush. */
public class ThreadEventQueue implements EventQueue, ApplicationEventPublisherAware {

    private final ThreadLocal<List<ApplicationEvent>> events = new ThreadLocal<List<ApplicationEvent>>() {
        @Override
        protected List<ApplicationEvent> initialValue() {
            return new ArrayList<ApplicationEvent>();
        }
    };

    private ApplicationEventPublisher publisher;

    @Override
    public void setApplicationEventPublisher(ApplicationEventPublisher publisher) {
        this.publisher = publisher;
    }

    public void add(ApplicationEvent event) {
        events.get().add(event);
    }

    @Override
    public void clear() {
        // Removing the thread's list rather than emptying it lets a pooled thread start its next
        // request with a fresh list.
        events.remove();
    }

    @Override
    public void flush() {
        List<ApplicationEvent> held = events.get();
        // The list is detached before publishing, so events that listeners add during the loop go
        // to a new list and wait for the next flush.
        events.remove();
        for (ApplicationEvent event : held) {
            publisher.publishEvent(event);
        }
    }
}
