/*
 * Looks up the signing-in user through the user DAO and returns the User entity itself as the
 * UserDetails, so Spring Security checks that entity's BCrypt hash and authorities.
 */
package com.vmops.portal.security;

import com.vmops.model.User;
import com.vmops.persistence.UserDAO;

import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.security.core.userdetails.UsernameNotFoundException;

/** Finds the portal user who signs in. */
public class UserDetailsService implements org.springframework.security.core.userdetails.UserDetailsService {

    private UserDAO userDAO;

    public void setUserDAO(UserDAO userDAO) {
        this.userDAO = userDAO;
    }

    @Override
    public UserDetails loadUserByUsername(String username) throws UsernameNotFoundException {
        User user = userDAO.findByUsername(username);
        // The Spring Security interface does not allow a null return, so a missing user is
        // reported by this exception.
        if (user == null) {
            throw new UsernameNotFoundException("No user " + username);
        }
        return user;
    }
}
