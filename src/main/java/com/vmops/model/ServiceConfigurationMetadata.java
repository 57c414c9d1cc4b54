/*
 * Holds a property name, an encryption flag that starts false, and the link to its service, which
 * owns the relation and is set by the two-argument constructor.
 */
package com.vmops.model;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.ManyToOne;

/** A configuration property that a service's instances are given. */
@Entity
public class ServiceConfigurationMetadata {

    @Id
    @GeneratedValue
    private Long id;

    private String name;

    private boolean isEncrypted;

    @ManyToOne
    private Service service;

    public ServiceConfigurationMetadata() {
    }

    /**
     * The encryption flag stays false here; setIsEncrypted changes it.
     */
    public ServiceConfigurationMetadata(Service service, String name) {
        this.service = service;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setIsEncrypted(boolean isEncrypted) {
        this.isEncrypted = isEncrypted;
    }
}
