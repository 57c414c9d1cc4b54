/*
 * Currency entity looked up by its code, with an assigned id and no setters.
 */
package com.vmops.model;

import javax.persistence.Entity;
import javax.persistence.Id;

@Entity
public class CurrencyValue {

    @Id
    private Long id;

    private String currencyCode;

    public String getCurrencyCode() {
        return currencyCode;
    }
}
