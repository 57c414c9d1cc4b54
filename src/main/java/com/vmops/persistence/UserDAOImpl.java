/*
 * Finds users with HQL through the base DAO; lists come ordered by id.
 */
package com.vmops.persistence;

import com.vmops.model.Tenant;
import com.vmops.model.User;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class UserDAOImpl extends HibernateDAO implements UserDAO {

    @Override
    public List<User> findAll(Tenant tenant) {
        // The tenant parameter is matched by its id, and a null tenant lists every user.
        return tenant == null ? this.<User>list("from User order by id")
                : this.<User>list("from User where tenant = ?1 order by id", tenant);
    }

    @Override
    public User findByUsername(String username) {
        return first("from User where username = ?1", username);
    }
}
