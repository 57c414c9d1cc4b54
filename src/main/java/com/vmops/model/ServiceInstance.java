/*
 * Service instance entity holding a random uuid made at construction, a name and description, the
 * service it belongs to, and its configuration values, which are stored and deleted along with it.
 */
package com.vmops.model;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;

@Entity
public class ServiceInstance {

    @Id
    @GeneratedValue
    private Long id;

    private String uuid = UUID.randomUUID().toString();

    private String name;

    private String description;

    @ManyToOne
    private Service service;

    /**
     * Mapped by ServiceInstanceConfig.serviceInstance, so each value must have its instance set
     * before it is linked. The set loads lazily, as one-to-many links do by default in JPA.
     */
    @OneToMany(mappedBy = "serviceInstance", cascade = CascadeType.ALL)
    private Set<ServiceInstanceConfig> serviceInstanceConfig = new HashSet<ServiceInstanceConfig>();

    public String getUuid() {
        return uuid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Service getService() {
        return service;
    }

    public void setService(Service service) {
        this.service = service;
    }

    public Set<ServiceInstanceConfig> getServiceInstanceConfig() {
        return serviceInstanceConfig;
    }

    /**
     * Replaces the whole set instead of copying values into the current one.
     */
    public void setServiceInstanceConfig(Set<ServiceInstanceConfig> serviceInstanceConfig) {
        this.serviceInstanceConfig = serviceInstanceConfig;
    }
}
