/*
 * Checked exception raised when a user is created without a tenant; its message is fixed.
 */
package com.vmops.service.exceptions;

public class TenantRequiredException extends Exception {

    private static final long serialVersionUID = 1L;

    public TenantRequiredException() {
        super("A user needs a tenant");
    }
}
