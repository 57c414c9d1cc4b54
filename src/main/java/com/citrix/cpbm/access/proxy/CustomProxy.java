/*
 * Wraps a model object in a dynamic proxy of the access interface whose simple name matches the
 * model class, so callers work through that interface while getObject still reaches the wrapped
 * object.
 */
package com.citrix.cpbm.access.proxy;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/** Wraps a model object in a proxy of its access interface, the one of the same name in com.citrix.cpbm.access. */
public final class CustomProxy implements InvocationHandler {

    private final Object object;

    private CustomProxy(Object object) {
        this.object = object;
    }

    public static Object newInstance(Object object) {
        Class<?> type = object.getClass();
        try {
            // The interface is loaded through the model class's own loader, so a
            // com.vmops.model.User is matched with com.citrix.cpbm.access.User.
            Class<?> access = Class.forName("com.citrix.cpbm.access." + type.getSimpleName(), true, type.getClassLoader());
            return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {access}, new CustomProxy(object));
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException("No access interface for " + type.getName(), e);
        }
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        // Every other call, including equals, hashCode and toString, goes by reflection to the
        // wrapped object.
        return "getObject".equals(method.getName()) ? object : method.invoke(object, args);
    }
}
