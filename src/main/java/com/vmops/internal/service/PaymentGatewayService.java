package com.vmops.internal.service;

import com.citrix.cpbm.platform.spi.CloudServiceConnector;

/** The connector of a payment gateway (OSS) service. */
public interface PaymentGatewayService extends CloudServiceConnector {
}
