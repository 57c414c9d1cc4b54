/*
 * Creates an account by saving a tenant and then its owner through the user service, all in one
 * transaction; it also reads the system tenant and the account types.
 */
package com.vmops.service;

import com.vmops.model.AccountType;
import com.vmops.model.Profile;
import com.vmops.model.Tenant;
import com.vmops.model.User;
import com.vmops.service.exceptions.TenantRequiredException;
import com.vmops.service.exceptions.UserAlreadyExistsException;

import java.util.List;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class TenantServiceImpl implements TenantService {

    private static final Long SYSTEM_TENANT_ID = 1L;

    @Autowired
    private SessionFactory sessionFactory;

    @Autowired
    private UserService userService;

    @Override
    public Tenant createAccount(Tenant tenant, User owner, Profile ownerProfile, User createdBy) {
        if (ownerProfile != null) {
            owner.setProfile(ownerProfile);
        }
        if (createdBy != null) {
            owner.setCreatedBy(createdBy);
        }
        // The tenant is saved first so that the owner created next can refer to a stored tenant.
        sessionFactory.getCurrentSession().save(tenant);
        try {
            userService.createUserInTenant(owner, tenant);
        } catch (TenantRequiredException | UserAlreadyExistsException e) {
            // Wrapping the checked exceptions in an unchecked one makes the transaction roll back,
            // which undoes the tenant save above.
            throw new IllegalArgumentException(e.getMessage(), e);
        }
        // The owner is set only after it exists; because the tenant is already managed, the change
        // is written when the transaction flushes.
        tenant.setOwner(owner);
        return tenant;
    }

    @Override
    public Tenant getSystemTenant() {
        // Null when no tenant row has the system id.
        return sessionFactory.getCurrentSession().get(Tenant.class, SYSTEM_TENANT_ID);
    }

    @Override
    public List<AccountType> getAccountTypes() {
        return sessionFactory.getCurrentSession().createQuery("from AccountType order by id", AccountType.class).list();
    }

    @Override
    public AccountType getAccountType(Long id) {
        return sessionFactory.getCurrentSession().get(AccountType.class, id);
    }
}
