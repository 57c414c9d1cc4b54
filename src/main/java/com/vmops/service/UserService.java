/*
 * Declares how a user is added to a tenant, with checked exceptions for a missing tenant and for a
 * username already taken.
 */
package com.vmops.service;

import com.vmops.model.Tenant;
import com.vmops.model.User;
import com.vmops.service.exceptions.TenantRequiredException;
import com.vmops.service.exceptions.UserAlreadyExistsException;

public interface UserService {

    User createUserInTenant(User user, Tenant tenant) throws TenantRequiredException, UserAlreadyExistsException;
}
