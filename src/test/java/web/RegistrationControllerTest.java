/*
 * Calls the registration controller directly, without a dispatcher, and also tests the user
 * service's refusals. The register helper builds a POST request carrying the captcha fields, calls
 * the controller with a fresh binding result and checks that the returned view matches whether
 * errors were recorded. Each test then inspects only that result, the session status and the
 * stored users.
 */
package web;

import com.vmops.model.Tenant;
import com.vmops.model.User;
import com.vmops.persistence.UserDAO;
import com.vmops.service.exceptions.TenantRequiredException;
import com.vmops.service.exceptions.UserAlreadyExistsException;
import com.vmops.web.controllers.RegistrationController;
import com.vmops.web.forms.UserRegistration;

import java.util.Arrays;

import javax.servlet.http.HttpServletRequest;

import org.junit.Assert;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpMethod;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.ui.ModelMap;
import org.springframework.validation.BeanPropertyBindingResult;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.support.SessionStatus;

import web.support.MockRecaptcha;
import web.support.MockSessionStatus;

public class RegistrationControllerTest extends WebTestsBase {

    @Autowired
    RegistrationController controller;

    @Autowired
    UserDAO userDAO;

    @Test
    public void testRouting() throws Exception {
        // Each route must resolve to the controller method with exactly these parameter types, so
        // changing a handler's signature fails this test.
        Assert.assertEquals(locateMethod(RegistrationController.class, "signup", new Class<?>[] {ModelMap.class}),
                getServletInstance().recognize(getRequestTemplate(HttpMethod.GET, "/register")));
        Assert.assertEquals(locateMethod(RegistrationController.class, "register", new Class<?>[] {
                UserRegistration.class, BindingResult.class, HttpServletRequest.class, SessionStatus.class}),
                getServletInstance().recognize(getRequestTemplate(HttpMethod.POST, "/register")));
    }

    @Test
    public void testValidateEmptyForm() throws Exception {
        // An empty form must fail on each of these fields, which depends on the User and Tenant
        // constraints reached through @Valid.
        BindingResult result = validate(new UserRegistration());
        for (String field : Arrays.asList("user.username", "user.email", "tenant.name", "disposition", "acceptedTerms")) {
            Assert.assertNotNull(field, result.getFieldError(field));
        }
    }

    @Test
    public void testRegister() throws Exception {
        UserRegistration registration = registration();
        MockSessionStatus status = new MockSessionStatus();
        // hasErrors covers both field and global errors, so this also shows that the captcha
        // answer was accepted.
        Assert.assertFalse(register(registration, "answer", status).hasErrors());
        User owner = userDAO.findByUsername(registration.getUser().getUsername());
        Assert.assertTrue(status.isComplete());
        // The test requires the very same objects, not just equal ones, linked between the
        // registered tenant and its owner.
        Assert.assertSame(owner, registration.getTenant().getOwner());
        Assert.assertSame(registration.getTenant(), owner.getTenant());
        // USD comes from the currency that the registration helper sets on the tenant.
        Assert.assertEquals("USD", owner.getTenant().getCurrency().getCurrencyCode());
    }

    @Test
    public void testRegisterWrongCaptcha() throws Exception {
        UserRegistration registration = registration();
        MockSessionStatus status = new MockSessionStatus();
        BindingResult result = register(registration, MockRecaptcha.CAPTCHA_FAIL, status);
        // The captcha failure is a global error, not a field error, and nothing is saved because
        // the account is never created.
        Assert.assertTrue(result.hasGlobalErrors());
        Assert.assertFalse(status.isComplete());
        Assert.assertNull(userDAO.findByUsername(registration.getUser().getUsername()));
    }

    @Test
    public void testRegisterTakenUsername() throws Exception {
        UserRegistration registration = registration();
        // root is a seeded user, so the service's refusal must reach the caller as a global error
        // rather than an exception.
        registration.getUser().setUsername("root");
        MockSessionStatus status = new MockSessionStatus();
        Assert.assertTrue(register(registration, "answer", status).hasGlobalErrors());
        Assert.assertFalse(status.isComplete());
    }

    @Test
    public void testTestTenantAndUsers() {
        Tenant tenant = createTestTenant(tenantService.getAccountTypes().get(0));
        User user = createTestUserInTenant(tenant);
        // The owner must come first and the added user second, so this depends on the order in
        // which findAll returns them.
        Assert.assertEquals(Arrays.asList(tenant.getOwner(), user), userDAO.findAll(tenant));
        Assert.assertEquals(userProfile, tenant.getOwner().getProfile());
    }

    @Test
    public void testCreateUserInTenantRefusals() throws Exception {
        // The username root is taken, which the second call relies on; the first call fails on the
        // tenant check before the name is looked up.
        User user = new User("a", "b", "a@b.example", "root", "passW0rd", null, null, null, null, null);
        try {
            userService.createUserInTenant(user, null);
            Assert.fail("no tenant");
        } catch (TenantRequiredException expected) {
        }
        try {
            userService.createUserInTenant(user, tenantService.getSystemTenant());
            Assert.fail("taken username");
        } catch (UserAlreadyExistsException expected) {
        }
    }

    private UserRegistration registration() {
        UserRegistration registration = new UserRegistration();
        User user = registration.getUser();
        user.setFirstName("Sally");
        user.setLastName("Tester");
        user.setEmail("sally@portal.example");
        // A random suffix below 100000 keeps usernames apart between tests, though two draws can
        // still repeat.
        user.setUsername("sally" + random.nextInt(100000));
        registration.getTenant().setName("Sally's");
        registration.getTenant().setCurrency(currencyValueService.locateBYCurrencyCode("USD"));
        registration.setDisposition(tenantService.getAccountTypes().get(0).getId());
        registration.setAcceptedTerms(true);
        return registration;
    }

    private BindingResult register(UserRegistration registration, String answer, SessionStatus status) {
        MockHttpServletRequest request = getRequestTemplate(HttpMethod.POST, "/register");
        request.setParameter("recaptcha_challenge_field", "challenge");
        request.setParameter("recaptcha_response_field", answer);
        // Each call gets a fresh result under the object name that the controller's form uses.
        BindingResult result = new BeanPropertyBindingResult(registration, "registration");
        String view = controller.register(registration, result, request, status);
        // Ties the view to the outcome: register on any error, thanks otherwise.
        Assert.assertEquals(result.hasErrors() ? "register" : "thanks", view);
        return result;
    }
}
