/*
 * Copies an instance's uuid and its configuration entries into a name-to-value map at
 * construction, so later changes to the instance are not seen here.
 */
package com.citrix.cpbm.platform.admin.service.utils;

import com.vmops.model.ServiceInstance;
import com.vmops.model.ServiceInstanceConfig;

import java.util.HashMap;
import java.util.Map;

/** What a connector is initialized with: its instance and that instance's configuration values by name. */
public class ServiceInstanceConfiguration {

    private final String instanceUuid;

    private final Map<String, String> values = new HashMap<String, String>();

    public ServiceInstanceConfiguration(ServiceInstance instance) {
        instanceUuid = instance.getUuid();
        // When two entries share a name, whichever one the set yields last keeps its value.
        for (ServiceInstanceConfig config : instance.getServiceInstanceConfig()) {
            values.put(config.getName(), config.getValue());
        }
    }

    public String getInstanceUuid() {
        return instanceUuid;
    }

    public Map<String, String> getValues() {
        return values;
    }
}
