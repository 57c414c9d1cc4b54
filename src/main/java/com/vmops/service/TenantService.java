package com.vmops.service;

import com.vmops.model.AccountType;
import com.vmops.model.Profile;
import com.vmops.model.Tenant;
import com.vmops.model.User;

import java.util.List;

public interface TenantService {

    /** Saves the tenant with the owner as its first user; an owner profile or creator that is not null replaces the owner's own. */
    Tenant createAccount(Tenant tenant, User owner, Profile ownerProfile, User createdBy);

    /**
     * The tenant stored with id 1.
     */
    Tenant getSystemTenant();

    List<AccountType> getAccountTypes();

    AccountType getAccountType(Long id);
}
