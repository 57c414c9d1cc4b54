/*
 * Adds a user to a tenant inside a Spring transaction. It first checks that a tenant is given and
 * that no stored user already has the username, then sets the tenant on the user and saves it
 * through the DAO.
 */
package com.vmops.service;

import com.vmops.model.Tenant;
import com.vmops.model.User;
import com.vmops.persistence.UserDAO;
import com.vmops.service.exceptions.TenantRequiredException;
import com.vmops.service.exceptions.UserAlreadyExistsException;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class UserServiceImpl implements UserService {

    @Autowired
    private UserDAO userDAO;

    @Override
    public User createUserInTenant(User user, Tenant tenant) throws TenantRequiredException, UserAlreadyExistsException {
        if (tenant == null) {
            throw new TenantRequiredException();
        }
        if (userDAO.findByUsername(user.getUsername()) != null) {
            throw new UserAlreadyExistsException(user.getUsername());
        }
        // The tenant is set only after both checks pass, so a refused call leaves the user object
        // unchanged.
        user.setTenant(tenant);
        return userDAO.save(user);
    }
}
