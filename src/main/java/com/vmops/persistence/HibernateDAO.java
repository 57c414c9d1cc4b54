package com.vmops.persistence;

import java.util.List;

import org.hibernate.SessionFactory;
import org.hibernate.query.Query;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;

/** Base of the Hibernate DAOs: queries and saves in the current transaction. */
@Transactional
public abstract class HibernateDAO {

    @Autowired
    private SessionFactory sessionFactory;

    @SuppressWarnings("unchecked")
    protected <T> List<T> list(String hql, Object... values) {
        Query<?> query = sessionFactory.getCurrentSession().createQuery(hql);
        for (int i = 0; i < values.length; i++) {
            // Positional parameters in the HQL are numbered from 1, so values[0] binds ?1.
            query.setParameter(i + 1, values[i]);
        }
        // Unchecked: the caller's T must match what the query selects.
        return (List<T>) query.list();
    }

    /** The first entity that the query finds, or null. */
    protected <T> T first(String hql, Object... values) {
        List<T> found = list(hql, values);
        // Loads every result and takes the first; the query is not limited to one row.
        return found.isEmpty() ? null : found.get(0);
    }

    public <T> T save(T entity) {
        // Inserts a new entity or updates a detached one, and returns the argument itself.
        sessionFactory.getCurrentSession().saveOrUpdate(entity);
        return entity;
    }
}
