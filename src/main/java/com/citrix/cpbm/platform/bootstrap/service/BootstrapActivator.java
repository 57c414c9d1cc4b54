/*
 * Keeps the bundle context that the OSGi framework passes to start in a volatile static field, so
 * every thread sees it, and clears it on stop; getContext gives null outside that span.
 */
package com.citrix.cpbm.platform.bootstrap.service;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

/** Keeps the platform bundle's context, through which the connectors are found. */
public class BootstrapActivator implements BundleActivator {

    private static volatile BundleContext context;

    @Override
    public void start(BundleContext bundleContext) {
        context = bundleContext;
    }

    @Override
    public void stop(BundleContext bundleContext) {
        context = null;
    }

    public static BundleContext getContext() {
        return context;
    }
}
