package web.support;

import java.util.Locale;

import org.springframework.web.servlet.View;
import org.springframework.web.servlet.ViewResolver;
import org.springframework.web.servlet.view.InternalResourceView;

/** Resolves each view name to a forward to that name, which a mock request records. */
public class MockViewResolver implements ViewResolver {

    @Override
    public View resolveViewName(String viewName, Locale locale) {
        // Every name resolves, so no later resolver in a chain is consulted.
        return new InternalResourceView(viewName);
    }
}
