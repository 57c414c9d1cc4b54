/*
 * Postal address embedded in its owner's table, so its six string columns sit in the owner's row
 * and have no identity of their own.
 */
package com.vmops.model;

import javax.persistence.Embeddable;

@Embeddable
public class Address {

    private String street1;

    private String street2;

    private String city;

    private String state;

    private String postalCode;

    private String country;

    /**
     * JPA needs the no-argument constructor to create the object when it loads an owner; it leaves
     * every field null.
     */
    public Address() {
    }

    /**
     * Values are stored as given: nothing here checks or trims them, and any of them may be null.
     */
    public Address(String street1, String street2, String city, String state, String postalCode, String country) {
        this.street1 = street1;
        this.street2 = street2;
        this.city = city;
        this.state = state;
        this.postalCode = postalCode;
        this.country = country;
    }

    public String getStreet1() {
        return street1;
    }

    public void setStreet1(String street1) {
        this.street1 = street1;
    }

    public String getStreet2() {
        return street2;
    }

    public void setStreet2(String street2) {
        this.street2 = street2;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }
}
