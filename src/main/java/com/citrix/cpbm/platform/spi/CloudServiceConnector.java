package com.citrix.cpbm.platform.spi;

/** A connector of a service instance, implemented by connector bundles. */
public interface CloudServiceConnector {

    /**
     * The handlers the connector supplies for accounts and for users.
     */
    AccountLifecycleHandler getAccountLifeCycleHandler();

    UserLifecycleHandler getUserLifeCycleHandler();
}
