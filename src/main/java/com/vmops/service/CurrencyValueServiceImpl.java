/*
 * Reads currencies with typed HQL queries, each call inside a read-only transaction.
 */
package com.vmops.service;

import com.vmops.model.CurrencyValue;

import java.util.List;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * With the read-only flag, Spring sets the Hibernate session not to flush changes.
 */
@Service
@Transactional(readOnly = true)
public class CurrencyValueServiceImpl implements CurrencyValueService {

    @Autowired
    private SessionFactory sessionFactory;

    @Override
    public CurrencyValue locateBYCurrencyCode(String currencyCode) {
        // uniqueResult gives null when no currency has the code and throws when more than one
        // does.
        return sessionFactory.getCurrentSession()
                .createQuery("from CurrencyValue where currencyCode = ?1", CurrencyValue.class)
                .setParameter(1, currencyCode).uniqueResult();
    }

    @Override
    public List<CurrencyValue> getCurrencies() {
        return sessionFactory.getCurrentSession().createQuery("from CurrencyValue order by id", CurrencyValue.class).list();
    }
}
