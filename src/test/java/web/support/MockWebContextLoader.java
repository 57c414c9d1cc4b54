/*
 * Builds the Spring test context as a web application context on a mock servlet context, reading
 * bean definitions from XML and adding the annotation processors before refresh.
 */
package web.support;

import org.springframework.beans.factory.xml.XmlBeanDefinitionReader;
import org.springframework.context.ApplicationContext;
import org.springframework.context.annotation.AnnotationConfigUtils;
import org.springframework.mock.web.MockServletContext;
import org.springframework.test.context.MergedContextConfiguration;
import org.springframework.test.context.support.AbstractContextLoader;
import org.springframework.web.context.support.GenericWebApplicationContext;

/** Loads the test's context files into a web application context on a mock servlet context. */
public class MockWebContextLoader extends AbstractContextLoader {

    @Override
    public ApplicationContext loadContext(MergedContextConfiguration configuration) {
        return loadContext(configuration.getLocations());
    }

    @Override
    public ApplicationContext loadContext(String... locations) {
        GenericWebApplicationContext context = new GenericWebApplicationContext(new MockServletContext());
        new XmlBeanDefinitionReader(context).loadBeanDefinitions(locations);
        // Registers the processors for @Autowired and similar annotations, so beans and tests are
        // injected even when the XML has no annotation-config element.
        AnnotationConfigUtils.registerAnnotationConfigProcessors(context);
        context.refresh();
        // The hook closes the context when the JVM exits.
        context.registerShutdownHook();
        return context;
    }

    @Override
    protected String getResourceSuffix() {
        // Default locations get this suffix when a test names none.
        return "-context.xml";
    }
}
