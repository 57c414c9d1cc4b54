/*
 * Checked exception for a username that is already in use; its message names that username.
 */
package com.vmops.service.exceptions;

public class UserAlreadyExistsException extends Exception {

    private static final long serialVersionUID = 1L;

    public UserAlreadyExistsException(String username) {
        super("The username " + username + " is taken");
    }
}
