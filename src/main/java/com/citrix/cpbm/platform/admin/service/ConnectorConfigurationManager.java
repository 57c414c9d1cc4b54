/*
 * Reads the configuration properties of a stored service and the list of all service instances,
 * both through the service DAO.
 */
package com.citrix.cpbm.platform.admin.service;

import com.vmops.model.ServiceConfigurationMetadata;
import com.vmops.model.ServiceInstance;
import com.vmops.persistence.ServiceDAO;

import java.util.List;
import java.util.Set;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ConnectorConfigurationManager {

    @Autowired
    private ServiceDAO serviceDAO;

    /**
     * The uuid must name a stored service, since findByUuid gives null when none matches and that
     * result is dereferenced here.
     */
    public Set<ServiceConfigurationMetadata> getServiceConfigurationMetaData(String serviceUuid) {
        return serviceDAO.findByUuid(serviceUuid).getServiceConfigurationMetadata();
    }

    public List<ServiceInstance> getAllServiceInstances() {
        return serviceDAO.getAllServiceInstances();
    }
}
