package com.vmops.persistence;

import com.vmops.model.Tenant;
import com.vmops.model.User;

import java.util.List;

/**
 * Finders for users; save takes any entity, not only users.
 */
public interface UserDAO {

    /** The users of the tenant, or every user when the tenant is null. */
    List<User> findAll(Tenant tenant);

    /** The user of that username, or null. */
    User findByUsername(String username);

    <T> T save(T entity);
}
