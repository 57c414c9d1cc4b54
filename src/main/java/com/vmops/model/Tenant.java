/*
 * Tenant entity stored in the tenants table. It holds a required name, an account type, an owning
 * user, an embedded address, an enabled flag, a currency, its creator and its creation time, plus
 * a random public id made at construction.
 */
package com.vmops.model;

import java.util.Date;
import java.util.UUID;

import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.validation.Valid;

import org.hibernate.validator.constraints.NotBlank;

@Entity
@Table(name = "tenants")
public class Tenant {

    @Id
    @GeneratedValue
    private Long id;

    /** The tenant's public id. */
    private String param = UUID.randomUUID().toString();

    /**
     * Validation rejects a null, empty or whitespace-only name.
     */
    @NotBlank
    private String name;

    @ManyToOne
    private AccountType accountType;

    @ManyToOne
    private User owner;

    @Valid
    @Embedded
    private Address address = new Address();

    private boolean enabled;

    @ManyToOne
    private CurrencyValue currency;

    @ManyToOne
    private User createdBy;

    /**
     * Defaults to the moment of construction; setCreatedAt can replace it.
     */
    private Date createdAt = new Date();

    public Tenant() {
    }

    public Tenant(String name, AccountType accountType, User owner, Address address, boolean enabled,
            CurrencyValue currency, User createdBy) {
        this.name = name;
        this.accountType = accountType;
        this.owner = owner;
        // This replaces the default empty Address with the argument, which may be null.
        this.address = address;
        this.enabled = enabled;
        this.currency = currency;
        this.createdBy = createdBy;
    }

    /**
     * Null until the tenant is saved, because the id is generated.
     */
    public Long getId() {
        return id;
    }

    public String getParam() {
        return param;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public AccountType getAccountType() {
        return accountType;
    }

    public void setAccountType(AccountType accountType) {
        this.accountType = accountType;
    }

    public User getOwner() {
        return owner;
    }

    public void setOwner(User owner) {
        this.owner = owner;
    }

    public Address getAddress() {
        return address;
    }

    public CurrencyValue getCurrency() {
        return currency;
    }

    public void setCurrency(CurrencyValue currency) {
        this.currency = currency;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }
}
