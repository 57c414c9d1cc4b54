/*
 * Service entity built by register from a bundle's definition. It loads its configuration
 * properties eagerly, and stores, updates and deletes them together with itself.
 */
package com.vmops.model;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.OneToMany;

/** A service that a connector bundle defines. */
@Entity
public class Service {

    @Id
    @GeneratedValue
    private Long id;

    /**
     * A random uuid is made at construction; when Hibernate loads a row, it overwrites this with
     * the stored value.
     */
    private String uuid = UUID.randomUUID().toString();

    private String serviceName;

    private String category;

    /** The bean name under which the bundle exports the connector factory. */
    private String connectorBeanName;

    private String bundleSymbolicName;

    private String vendorVersion;

    /**
     * The metadata's service field owns this relation, so an entry added here is linked only if
     * its own service is set, which its two-argument constructor does.
     */
    @OneToMany(mappedBy = "service", cascade = CascadeType.ALL, fetch = FetchType.EAGER)
    private Set<ServiceConfigurationMetadata> serviceConfigurationMetadata = new HashSet<ServiceConfigurationMetadata>();

    /**
     * Hibernate needs this constructor to build loaded rows.
     */
    public Service() {
    }

    public Service(String serviceName, String category, String connectorBeanName, String bundleSymbolicName,
            String vendorVersion) {
        this.serviceName = serviceName;
        this.category = category;
        this.connectorBeanName = connectorBeanName;
        this.bundleSymbolicName = bundleSymbolicName;
        this.vendorVersion = vendorVersion;
    }

    public String getUuid() {
        return uuid;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getConnectorBeanName() {
        return connectorBeanName;
    }

    public Set<ServiceConfigurationMetadata> getServiceConfigurationMetadata() {
        return serviceConfigurationMetadata;
    }
}
