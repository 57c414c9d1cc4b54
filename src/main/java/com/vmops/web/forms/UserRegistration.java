/*
 * Backs the sign-up form. Spring binds request fields into it, and bean validation checks it and
 * cascades into the user and tenant.
 */
package com.vmops.web.forms;

import com.vmops.model.Tenant;
import com.vmops.model.User;

import java.math.BigDecimal;

import javax.validation.Valid;
import javax.validation.constraints.AssertTrue;
import javax.validation.constraints.NotNull;

/** The sign-up form: the owner, the tenant, the account type (disposition) and the card. */
public class UserRegistration {

    @Valid
    private User user = new User();

    @Valid
    private Tenant tenant = new Tenant();

    private CreditCard creditCard = new CreditCard();

    private String confirmEmail;

    private BigDecimal initialPayment;

    /**
     * Fails validation unless the box was ticked; a checkbox that was not sent leaves the value
     * false.
     */
    @AssertTrue
    private boolean acceptedTerms;

    @NotNull
    private Long disposition;

    public User getUser() {
        return user;
    }

    public Tenant getTenant() {
        return tenant;
    }

    public CreditCard getCreditCard() {
        return creditCard;
    }

    public String getConfirmEmail() {
        return confirmEmail;
    }

    public void setConfirmEmail(String confirmEmail) {
        this.confirmEmail = confirmEmail;
    }

    public BigDecimal getInitialPayment() {
        return initialPayment;
    }

    public void setInitialPayment(BigDecimal initialPayment) {
        this.initialPayment = initialPayment;
    }

    public boolean isAcceptedTerms() {
        return acceptedTerms;
    }

    public void setAcceptedTerms(boolean acceptedTerms) {
        this.acceptedTerms = acceptedTerms;
    }

    public Long getDisposition() {
        return disposition;
    }

    public void setDisposition(Long disposition) {
        this.disposition = disposition;
    }
}
