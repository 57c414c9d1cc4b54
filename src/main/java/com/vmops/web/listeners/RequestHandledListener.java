package com.vmops.web.listeners;

import com.vmops.event.listeners.EventQueue;

import org.springframework.context.ApplicationListener;
import org.springframework.web.context.support.RequestHandledEvent;

/** Publishes the events of a handled request, and drops them when the request failed. */
public class RequestHandledListener implements ApplicationListener<RequestHandledEvent> {

    private final EventQueue queue;

    public RequestHandledListener(EventQueue queue) {
        this.queue = queue;
    }

    @Override
    public void onApplicationEvent(RequestHandledEvent event) {
        // A failed request discards its queued events, so none are published. Otherwise they go
        // out once the request is handled.
        if (event.wasFailure()) {
            queue.clear();
        } else {
            queue.flush();
        }
    }
}
