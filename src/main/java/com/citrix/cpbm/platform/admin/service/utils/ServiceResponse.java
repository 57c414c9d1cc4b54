/*
 * Carries a status and a message, both null until setStatus is called.
 */
package com.citrix.cpbm.platform.admin.service.utils;

/** How a platform operation went. */
public class ServiceResponse {

    public enum Status {
        SUCCESS, FAILURE
    }

    private Status status;

    private String message;

    public Status getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Status and message are always set together, and a later call replaces both.
     */
    public void setStatus(Status status, String message) {
        this.status = status;
        this.message = message;
    }
}
