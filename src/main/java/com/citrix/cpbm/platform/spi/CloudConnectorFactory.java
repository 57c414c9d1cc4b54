package com.citrix.cpbm.platform.spi;

import com.citrix.cpbm.platform.admin.service.utils.ServiceInstanceConfiguration;

/** What a connector bundle exports under the name of {@link CloudServiceConnector}: it makes the connector of an instance. */
public interface CloudConnectorFactory {

    /**
     * Makes the connector of the instance that the configuration describes.
     */
    CloudServiceConnector initialize(ServiceInstanceConfiguration configuration);
}
