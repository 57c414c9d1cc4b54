/*
 * Profile entity: an assigned id and a name, with no setters.
 */
package com.vmops.model;

import javax.persistence.Entity;
import javax.persistence.Id;

@Entity
public class Profile {

    @Id
    private Long id;

    private String name;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
