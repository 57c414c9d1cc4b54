package com.citrix.cpbm.platform.spi;

/** The connector of a cloud (IaaS) service. */
public interface CloudConnector extends CloudServiceConnector {
}
