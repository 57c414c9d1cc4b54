package com.citrix.cpbm.access;

/** Access to a portal user through {@link com.citrix.cpbm.access.proxy.CustomProxy}. */
public interface User {

    /**
     * The model user behind the proxy, returned without a reflective call.
     */
    com.vmops.model.User getObject();
}
