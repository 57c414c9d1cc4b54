/*
 * Runs HQL through the base DAO, whose list binds each argument in order to the numbered ?n
 * parameter, starting from 1.
 */
package com.vmops.persistence;

import com.vmops.model.Service;
import com.vmops.model.ServiceInstance;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class ServiceDAOImpl extends HibernateDAO implements ServiceDAO {

    @Override
    public List<Service> getAllServicesByCategory(String category) {
        // Results come ordered by id, so repeated calls list services in the same order.
        return list("from Service where category = ?1 order by id", category);
    }

    @Override
    public Service findByUuid(String uuid) {
        return first("from Service where uuid = ?1", uuid);
    }

    @Override
    public List<ServiceInstance> getAllServiceInstances() {
        return list("from ServiceInstance order by id");
    }
}
