/*
 * Test servlet that maps an HTTP request to the controller method that would handle it, without
 * invoking that method. It builds its own child context whose parent is the context passed to the
 * constructor, with a mock view resolver added. recognize asks the servlet's handler mappings for
 * a handler, picks its adapter, then calls resolve to extract the handler method by reflection.
 */
package web.support;

import java.lang.reflect.Method;
import java.security.AccessController;
import java.security.PrivilegedExceptionAction;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.support.RootBeanDefinition;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.GenericWebApplicationContext;
import org.springframework.web.servlet.DispatcherServlet;
import org.springframework.web.servlet.HandlerAdapter;
import org.springframework.web.servlet.HandlerExecutionChain;
import org.springframework.web.servlet.mvc.annotation.AnnotationMethodHandlerAdapter;

public class DispatcherTestServlet extends DispatcherServlet {

    /**
     * Parent for the context built in createWebApplicationContext.
     */
    WebApplicationContext context;

    public DispatcherTestServlet(WebApplicationContext context) {
        this.context = context;
    }

    @Override
    protected
    WebApplicationContext createWebApplicationContext(WebApplicationContext parent) {
        GenericWebApplicationContext wac = new GenericWebApplicationContext();
        wac.setParent(context);
        // Lets a definition registered under a name already defined in this context replace it
        // instead of failing.
        wac.setAllowBeanDefinitionOverriding(true);
        wac.registerBeanDefinition("viewResolver",
                new RootBeanDefinition(MockViewResolver.class));
        // Refresh is needed before the context can serve beans to the servlet.
        wac.refresh();
        return wac;
    }

    /**
     * Relies on the handler mappings and adapters the servlet loads during init. An unmapped URI
     * raises NoSuchMethodException naming the URI instead of returning null.
     */
    public Method recognize(HttpServletRequest request) throws Exception {
        HandlerExecutionChain mappedHandler = getHandler(request);
        if (mappedHandler == null) {
            throw new NoSuchMethodException("Could not find handler for "
                    + request.getRequestURI());
        }
        Object handler = mappedHandler.getHandler();
        HandlerAdapter adapter = getHandlerAdapter(handler);
        return resolve(adapter, request, handler);
    }

    /**
     * Uses reflection to reach the adapter's non-public method resolver and
     * find the handler method matching the request.
     */
    public Method resolve(final HandlerAdapter adapter, final HttpServletRequest request,
            final Object handler) throws Exception {
        // Any other adapter type gives null.
        if (adapter instanceof AnnotationMethodHandlerAdapter) {
            // Runs privileged so setAccessible uses this code's permissions when a security
            // manager is active; checked exceptions from run reach the caller wrapped in
            // PrivilegedActionException.
            return AccessController
                    .doPrivileged(new PrivilegedExceptionAction<Method>() {

                        public Method run() throws Exception {
                            // getDeclaredMethod searches only the adapter's runtime class, so the
                            // method must be declared there.
                            Method getMethodResolver = adapter.getClass()
                                    .getDeclaredMethod("getMethodResolver", Object.class);
                            getMethodResolver.setAccessible(true);
                            Object methodResolver = getMethodResolver.invoke(adapter,
                                    handler);

                            Method resolveHandlerMethod = methodResolver.getClass()
                                    .getDeclaredMethod("resolveHandlerMethod",
                                            HttpServletRequest.class);
                            resolveHandlerMethod.setAccessible(true);
                            // An exception thrown inside resolveHandlerMethod arrives wrapped in
                            // InvocationTargetException.
                            return (Method) resolveHandlerMethod.invoke(methodResolver,
                                    request);
                        }

                    });
        }
        return null;
    }
}
