package com.vmops.web.interceptors;

import org.springframework.web.context.request.Log4jNestedDiagnosticContextInterceptor;

/** Pushes each request's URI and client address to log4j's NDC while the request is handled. */
@SuppressWarnings("deprecation")
public class Log4jNDCInterceptor extends Log4jNestedDiagnosticContextInterceptor {

    public Log4jNDCInterceptor() {
        // This is off by default. Without it, the NDC gets the URI but no client address.
        setIncludeClientInfo(true);
    }
}
