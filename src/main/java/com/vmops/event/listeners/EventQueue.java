package com.vmops.event.listeners;

/** Events raised while a request is handled, held until the request's outcome is known. */
public interface EventQueue {

    /** Drops the held events. */
    void clear();

    /** Publishes the held events. */
    void flush();
}
