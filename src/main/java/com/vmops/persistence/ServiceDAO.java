/*
 * Queries and saves of services and service instances.
 */
package com.vmops.persistence;

import com.vmops.model.Service;
import com.vmops.model.ServiceInstance;

import java.util.List;

public interface ServiceDAO {

    List<Service> getAllServicesByCategory(String category);

    /**
     * Null when no service has that uuid.
     */
    Service findByUuid(String uuid);

    List<ServiceInstance> getAllServiceInstances();

    <T> T save(T entity);
}
