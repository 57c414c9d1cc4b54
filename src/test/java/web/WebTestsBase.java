/*
 * Base for web-layer tests that run against a Spring context built by MockWebContextLoader from
 * the listed XML files, together with any locations declared on ServiceTestsBase. Subclasses get a
 * DispatcherTestServlet that is built on first use and then reused across requests, request
 * templates with a fixed client address, and bean validation that first calls an object's getters.
 * Helpers create a tenant with its first user, or a user inside an existing tenant, through the
 * autowired services. After each test the security context's authentication is cleared so no login
 * carries over.
 */
package web;

import com.citrix.cpbm.access.proxy.CustomProxy;
import com.vmops.model.AccountType;
import com.vmops.model.Tenant;
import com.vmops.model.User;
import com.vmops.service.CurrencyValueService;
import com.vmops.service.TenantService;
import com.vmops.service.UserService;
import com.vmops.service.exceptions.TenantRequiredException;
import com.vmops.service.exceptions.UserAlreadyExistsException;

import common.ServiceTestsBase;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Date;

import javax.annotation.Resource;
import javax.validation.Valid;

import org.apache.commons.lang.StringUtils;
import org.junit.After;
import org.junit.Assert;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpMethod;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockServletConfig;
import org.springframework.mock.web.MockServletContext;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.validation.BeanPropertyBindingResult;
import org.springframework.validation.BindingResult;
import org.springframework.validation.Validator;
import org.springframework.web.context.WebApplicationContext;

import web.support.DispatcherTestServlet;
import web.support.MockWebContextLoader;

@ContextConfiguration(inheritLocations = true, locations = {
        "classpath:/applicationContext-mailTemplates.xml",
        "classpath:/applicationContext-websecurity.xml",
        "classpath:/applicationContext-workflow.xml",
        "classpath:/applicationContext-workflow-test.xml",
        "classpath:/applicationContext-testweb.xml" }, loader = MockWebContextLoader.class)
public abstract class WebTestsBase extends ServiceTestsBase {

    @Autowired
    WebApplicationContext context;

    @Resource(name = "validator")
    Validator validator;

    private DispatcherTestServlet dispatcherServlet;

    @Autowired
    protected TenantService tenantService;
    @Autowired
    protected UserService userService;
    @Autowired
    protected CurrencyValueService currencyValueService;

    // Builds the servlet on the first call and returns the same instance after that. The servlet
    // context is cast to MockServletContext, so the context loader must supply a mock one. Any
    // failure during the cast, construction or init is logged and then fails the test through
    // Assert.fail instead of being thrown.
    public DispatcherTestServlet getServletInstance() {
        try {
            // return cached instance for reuse in multiple requests
            if (null == dispatcherServlet) {

                MockServletContext servletContext =
                        (MockServletContext) context.getServletContext();
                MockServletConfig config = new MockServletConfig(servletContext, "vmops-portal");

                dispatcherServlet =
                        new DispatcherTestServlet(context);
                dispatcherServlet.init(config);

            }
        } catch (Throwable t) {
            logger.debug("error creating servlet", t);
            Assert.fail("Unable to create a dispatcher servlet: " + t.getMessage());
        }

        return dispatcherServlet;
    }

    protected MockHttpServletRequest getRequestTemplate(HttpMethod method,
            String uri) {
        MockHttpServletRequest request = new MockHttpServletRequest(method.name(), uri);
        request.setRemoteAddr("1.1.1.1");
        return request;
    }

    // Class.getMethod finds only public methods, inherited ones included, and throws
    // NoSuchMethodException unless the name and parameter types match exactly.
    protected Method locateMethod(Class<?> controllerClass, String method,
            Class<?>[] params) throws NoSuchMethodException {
        return controllerClass.getMethod(method, params);
    }

    // securityContext comes from the base class; resetting it stops a user logged in by one test
    // from being seen by the next.
    @After
    public void clearAuthentication() {
        securityContext.setAuthentication(null);
    }

    // Uses the injected bean named validator.
    protected BindingResult validate(Object target) throws Exception {
        return validate(target, validator);
    }

    // Getters run first through initializeGetters. The validator then writes its errors into a
    // binding result whose object name is validation, and callers inspect that result.
    protected BindingResult validate(Object target, Validator validator)
            throws Exception {
        initializeGetters(target);

        BeanPropertyBindingResult result =
                new BeanPropertyBindingResult(target, "validation");

        validator.validate(target, result);
        return result;
    }

    // The username gets a random numeric suffix, and nextInt can be negative, for example
    // testuser-42. If the service throws TenantRequiredException or UserAlreadyExistsException,
    // the trace is printed and the same user object is still returned, so the caller gets no sign
    // of the failure.
    protected User createTestUserInTenant(Tenant tenant) {
        User user =
                new User("test", "user", "test@test.com", "testuser"
                        + random.nextInt(), "passW0rd", "91-9591241025",
                        "Asia/Kolkata", null, null, null);
        try {
            userService.createUserInTenant(user, tenant);
        } catch (TenantRequiredException e) {
            e.printStackTrace();
        } catch (UserAlreadyExistsException e) {
            e.printStackTrace();
        }
        return user;
    }

    // Creates a tenant of the given account type with a random name and USD currency, then builds
    // its first user with the shared userProfile and the portal user as creator. The user is
    // wrapped with CustomProxy, and the wrapper's getObject result is passed to createAccount
    // along with the tenant.
    protected Tenant createTestTenant(AccountType type) {
        Tenant tenant =
                new Tenant("Acme Corp " + random.nextInt(), type,
                        getRootUser(), randomAddress(), true, currencyValueService.locateBYCurrencyCode("USD"),
                        getPortalUser());

        User newUser = new User();
        newUser.setFirstName("test");
        newUser.setLastName("user");
        newUser.setEmail("test@test.com");
        newUser.setUsername("testuser" + random.nextInt());
        newUser.setClearPassword("passW0rd");
        newUser.setPhone("91-9591241025");
        newUser.setTimeZone("Asia/Kolkata");

        // initialize the user profile
        newUser.setProfile(userProfile);
        newUser.setCreatedBy(getPortalUser());
        com.citrix.cpbm.access.User user =
                (com.citrix.cpbm.access.User) CustomProxy.newInstance(newUser);

        // create tenant admin
        tenantService.createAccount(tenant, user.getObject(), null, null);

        return tenant;
    }

    // Follows the same steps as the overload above, except that the tenant's creation date is set
    // to createdAt before createAccount runs.
    protected Tenant createTestTenant(AccountType type, Date createdAt) {
        Tenant tenant =
                new Tenant("Acme Corp " + random.nextInt(), type,
                        getRootUser(), randomAddress(), true, currencyValueService.locateBYCurrencyCode("USD"),
                        getPortalUser());
        tenant.setCreatedAt(createdAt);
        User newUser = new User();
        newUser.setFirstName("test");
        newUser.setLastName("user");
        newUser.setEmail("test@test.com");
        newUser.setUsername("testuser" + random.nextInt());
        newUser.setClearPassword("passW0rd");
        newUser.setPhone("91-9591241025");
        newUser.setTimeZone("Asia/Kolkata");

        // initialize the user profile
        newUser.setProfile(userProfile);
        newUser.setCreatedBy(getPortalUser());
        com.citrix.cpbm.access.User user =
                (com.citrix.cpbm.access.User) CustomProxy.newInstance(newUser);
        // create tenant admin
        tenantService.createAccount(tenant, user.getObject(), null, null);

        return tenant;
    }

    // Calls the getter of each field declared directly on the target's class, so every value has
    // been read once before validation. Objects whose package name does not contain com.vmops are
    // skipped. An exception from a getter is logged at info level and the loop moves on to the
    // next field.
    protected void initializeGetters(Object target) {

        Package declaredPackage = target.getClass().getPackage();
        if (declaredPackage == null
                || !declaredPackage.getName().contains("com.vmops"))
            return;

        Field[] declaredFields = target.getClass().getDeclaredFields();

        if (null != declaredFields && declaredFields.length > 0)
            for (Field field : declaredFields) {
                String fieldName = field.getName();
                // A java.lang.Boolean field named active gives isActive. Every other type,
                // primitive boolean included, uses get, so a field named name gives getName.
                String expectedFieldGetterMethodName =
                        field
                                .getType()
                                .getCanonicalName()
                                .equals(Boolean.class
                                        .getCanonicalName()) ? "is"
                                + StringUtils.capitalize(fieldName)
                                : "get" + StringUtils.capitalize(fieldName);
                // The match ignores case, so a field named url, which gives getUrl, still finds a
                // method named getURL.
                Method methodToBeInvoked =
                        findGetter(target,
                                expectedFieldGetterMethodName);
                Object returnedObj = null;
                if (methodToBeInvoked != null) {
                    logger.debug("Invoking " + methodToBeInvoked
                            + " method on " + target.getClass());
                    try {
                        returnedObj = methodToBeInvoked.invoke(target);
                        if (returnedObj != null) {
                            for (Annotation annotation : field
                                    .getAnnotations()) {
                                // Recursion happens only for a non-null value from a @Valid field
                                // whose runtime class is exactly the declared field type; a
                                // subclass instance in that field is not walked.
                                if (annotation
                                        .annotationType()
                                        .getCanonicalName()
                                        .equals(Valid.class
                                                .getCanonicalName())
                                        && returnedObj
                                                .getClass()
                                                .getCanonicalName()
                                                .equals(field
                                                        .getType()
                                                        .getCanonicalName())) {
                                    logger
                                            .debug("going to call initializeGetters for "
                                                    + returnedObj.getClass());
                                    initializeGetters(returnedObj);
                                }

                            }
                        }
                    } catch (Exception e) {
                        logger.info(e, e);
                    }
                }

            }

    }

    // Looks only at methods declared on the target's own class, not inherited ones. Returns the
    // first zero-argument method whose name equals targetMethodName ignoring case, or null when
    // there is none.
    private Method findGetter(Object target, String targetMethodName) {

        Method[] methods = target.getClass().getDeclaredMethods();

        if (methods != null && methods.length > 0)
            for (Method method : methods) {
                if (method.getParameterTypes().length == 0
                        && method.getName().equalsIgnoreCase(
                                targetMethodName)) {
                    return method;
                }
            }

        return null;

    }
}
