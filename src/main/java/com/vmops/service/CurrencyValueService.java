/*
 * Looks up currencies by code, or lists all of them.
 */
package com.vmops.service;

import com.vmops.model.CurrencyValue;

import java.util.List;

public interface CurrencyValueService {

    CurrencyValue locateBYCurrencyCode(String currencyCode);

    List<CurrencyValue> getCurrencies();
}
