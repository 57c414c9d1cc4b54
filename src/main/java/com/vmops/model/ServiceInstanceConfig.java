/*
 * A named configuration value with many-to-one links to its property metadata, to two services and
 * to its instance; the instance link owns the relation behind the instance's configuration set.
 */
package com.vmops.model;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.ManyToOne;

/** The value that an instance gives a configuration property of its service. */
@Entity
public class ServiceInstanceConfig {

    @Id
    @GeneratedValue
    private Long id;

    /**
     * ServiceInstanceConfiguration keys its map by this name, not by the name of the linked
     * metadata.
     */
    private String name;

    private String value;

    @ManyToOne
    private ServiceConfigurationMetadata serviceConfigMetadata;

    @ManyToOne
    private Service service;

    @ManyToOne
    private Service serviceInstanceConfigurer;

    /**
     * Set this through setServiceInstance before saving, or the value is stored without a link to
     * its instance.
     */
    @ManyToOne
    private ServiceInstance serviceInstance;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public ServiceConfigurationMetadata getServiceConfigMetadata() {
        return serviceConfigMetadata;
    }

    public void setServiceConfigMetadata(ServiceConfigurationMetadata serviceConfigMetadata) {
        this.serviceConfigMetadata = serviceConfigMetadata;
    }

    public void setService(Service service) {
        this.service = service;
    }

    public void setServiceInstanceConfigurer(Service serviceInstanceConfigurer) {
        this.serviceInstanceConfigurer = serviceInstanceConfigurer;
    }

    public void setServiceInstance(ServiceInstance serviceInstance) {
        this.serviceInstance = serviceInstance;
    }
}
