/*
 * Serves the sign-up page on GET and takes the filled form on POST, keeping the form object in the
 * HTTP session between the two. Before each handler, the @ModelAttribute methods supply the page's
 * account types, currencies, country names and captcha markup, and the init binder turns a
 * submitted currency code into a CurrencyValue. A POST checks the captcha and then runs bean
 * validation. Only when neither records an error does it create the account; success clears the
 * session form, and any error returns the register view.
 */
package com.vmops.web.controllers;

import com.vmops.model.AccountType;
import com.vmops.model.CurrencyValue;
import com.vmops.model.Tenant;
import com.vmops.service.CurrencyValueService;
import com.vmops.service.TenantService;
import com.vmops.web.forms.UserRegistration;

import java.beans.PropertyEditorSupport;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;

import javax.servlet.http.HttpServletRequest;

import net.tanesha.recaptcha.ReCaptcha;
import net.tanesha.recaptcha.ReCaptchaResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.validation.BindingResult;
import org.springframework.validation.Validator;
import org.springframework.web.bind.WebDataBinder;
import org.springframework.web.bind.annotation.InitBinder;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.SessionAttributes;
import org.springframework.web.bind.support.SessionStatus;

/** Signs a new customer up: the tenant and its owner, behind a captcha. */
@Controller
@SessionAttributes("registration")
public class RegistrationController {

    @Autowired
    private TenantService tenantService;

    @Autowired
    private CurrencyValueService currencyValueService;

    @Autowired
    private ReCaptcha reCaptcha;

    @Autowired
    private Validator validator;

    @InitBinder
    public void initBinder(WebDataBinder binder) {
        binder.registerCustomEditor(CurrencyValue.class, new PropertyEditorSupport() {
            @Override
            public void setAsText(String currencyCode) {
                // The code is looked up exactly as submitted, and whatever the service returns
                // becomes the bound value, with no check here.
                setValue(currencyValueService.locateBYCurrencyCode(currencyCode));
            }
        });
    }

    @ModelAttribute("accountTypes")
    public List<AccountType> accountTypes() {
        return tenantService.getAccountTypes();
    }

    @ModelAttribute("currencies")
    public List<CurrencyValue> currencies() {
        return currencyValueService.getCurrencies();
    }

    @ModelAttribute("countries")
    public Set<String> countries() {
        Set<String> countries = new TreeSet<String>();
        // A TreeSet keeps the English names in String order and holds any name shared by two codes
        // only once.
        for (String code : Locale.getISOCountries()) {
            countries.add(new Locale("", code).getDisplayCountry(Locale.ENGLISH));
        }
        return countries;
    }

    @ModelAttribute("captchaHtml")
    public String captchaHtml() {
        return reCaptcha.createRecaptchaHtml(null, null);
    }

    @RequestMapping(value = "/register", method = RequestMethod.GET)
    public String signup(ModelMap map) {
        // A fresh form on every GET replaces any form left in the session by an unfinished
        // sign-up.
        map.addAttribute("registration", new UserRegistration());
        return "register";
    }

    @RequestMapping(value = "/register", method = RequestMethod.POST)
    public String register(@ModelAttribute("registration") UserRegistration registration, BindingResult result,
            HttpServletRequest request, SessionStatus status) {
        ReCaptchaResponse captcha = reCaptcha.checkAnswer(request.getRemoteAddr(),
                request.getParameter("recaptcha_challenge_field"), request.getParameter("recaptcha_response_field"));
        if (!captcha.isValid()) {
            // A bad captcha adds a global error but does not stop validation, so the redisplayed
            // page can also show field errors.
            result.reject("captcha.invalid", "The captcha was not answered right: " + captcha.getErrorMessage());
        }
        validator.validate(registration, result);
        if (result.hasErrors()) {
            return "register";
        }
        Tenant tenant = registration.getTenant();
        // The disposition chosen on the form is used as the id of the account type to attach.
        tenant.setAccountType(tenantService.getAccountType(registration.getDisposition()));
        try {
            // Refusals from the service come as IllegalArgumentException and are shown as a global
            // error; other exceptions propagate.
            tenantService.createAccount(tenant, registration.getUser(), null, null);
        } catch (IllegalArgumentException e) {
            result.reject("registration.refused", e.getMessage());
            return "register";
        }
        // The session form is cleared only on success, so a failed POST keeps it for the
        // redisplayed page.
        status.setComplete();
        return "thanks";
    }
}
