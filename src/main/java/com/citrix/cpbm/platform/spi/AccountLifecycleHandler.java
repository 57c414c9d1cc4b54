package com.citrix.cpbm.platform.spi;

/** Implemented by connector bundles. */
public interface AccountLifecycleHandler {
}
