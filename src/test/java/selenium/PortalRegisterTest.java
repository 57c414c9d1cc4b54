/*
 * Walks the portal sign-up wizard end to end for eight mixes of account type, currency and
 * address, each ending on a Thank you page. basePortalRegister opens the sign-up page and fills
 * the panels in order: account type, contact and company details, payment for the two credit types
 * only, then login and terms. Each run registers a username built from the current time, so
 * repeated runs do not reuse one.
 */
package selenium;

import com.thoughtworks.selenium.SeleniumException;

import org.junit.Assert;
import org.junit.Test;

public class PortalRegisterTest extends SeleniumTestBase {
	/**
	 * These are locators of the account type radios in the first panel; basePortalRegister
	 * compares against them to decide whether the payment panel is filled.
	 */
	private static final String POSTPAID_CREDIT = "disposition1";
	private static final String PREPAID_CREDIT = "disposition2";
	private static final String POSTPAID_CORP = "disposition3";
	
	@Test
	public void testPortalRegister1() throws Exception {
		basePortalRegister(
				POSTPAID_CREDIT,
				"USD",
				"United States",
				"CA", "95014");
	}
	
	@Test
	public void testPortalRegister2() throws Exception {
		basePortalRegister(
				POSTPAID_CREDIT,
				"USD",
				"Canada",
				"BC", "V6C 0C3");
	}

	/**
	 * Countries without a state pass an empty string, so the state field is typed blank.
	 */
	@Test
	public void testPortalRegister3() throws Exception {
		basePortalRegister(
				POSTPAID_CREDIT,
				"EUR",
				"France",
				"", "75848");
	}

	@Test
	public void testPortalRegister4() throws Exception {
		basePortalRegister(
				POSTPAID_CREDIT,
				"INR",
				"India",
				"", "500082");
	}

	@Test
	public void testPortalRegister5() throws Exception {
		basePortalRegister(
				POSTPAID_CREDIT,
				"SGD",
				"Singapore",
				"", "188966");
	}
	
	@Test
	public void testPortalRegister6() throws Exception {
		basePortalRegister(
				PREPAID_CREDIT,
				"USD",
				"United States",
				"CA", "95014");
	}
	
	@Test
	public void testPortalRegister7() throws Exception {
		basePortalRegister(
				PREPAID_CREDIT,
				"INR",
				"India",
				"AP", "500050");
	}
	
	/**
	 * Corporate postpaid skips the payment panel, so its currency argument is never used.
	 */
	@Test
	public void testPortalRegister8() throws Exception {
		basePortalRegister(
				POSTPAID_CORP,
				"USD",
				"United States",
				"CA", "95014");
	}
	
	private void basePortalRegister(String regType, String currency, String country, 
			String state, String postal) throws Exception {
		try {
			selenium.open("/portal/");
			selenium.click("link=Sign up now!");
			selenium.waitForPageToLoad("30000");
			registerPanel1(regType);
			registerPanel2(country, state, postal);
			// Example: POSTPAID_CORP fails both equals checks, so the flow goes from panel 2
			// straight to panel 4.
			if (regType.equals(POSTPAID_CREDIT) || regType.equals(PREPAID_CREDIT)) {
				registerPanel3(currency, regType);
			}
			registerPanel4();
			selenium.waitForPageToLoad("30000");
			Assert.assertTrue(selenium.isTextPresent("Thank you"));
		} catch (SeleniumException ex) {
			Assert.fail(ex.getMessage());
			throw ex;
		}
	}
	
	private void registerPanel1(String regType) {
		selenium.click(regType);
		// Each panel advances by clicking the image link at a fixed position in its pane div, so
		// moving those elements breaks these XPaths.
		selenium.click("//div[@id='pane1']/div[4]/a[1]/img");
	}
	
	private void registerPanel2(String country, String state, String postal) {
		selenium.type("user.firstName", "Sally");
		selenium.type("user.lastName", "Selenium");
		selenium.type("user.email", "test@portal.example");
		selenium.type("confirmEmail", "test@portal.example");
		selenium.type("user.title", "Senior Quality Assurance Engineer");
		selenium.type("user.phone", "408-555-1212");
		selenium.type("tenant.name", "Test Tester Inc.");
		selenium.type("tenant.address.street1", "100 Main Street");
		selenium.type("tenant.address.street2", "Suite 100");
		selenium.type("tenant.address.city", "Springfield");
		selenium.type("tenant.address.state", state);
		selenium.type("tenant.address.postalCode", postal);
		// The country is chosen by visible label and must match the option text exactly, such as
		// United States.
		selenium.select("tenant.address.country", "label=" + country);
		selenium.click("//div[@id='pane2']/div[3]/a[1]/img");
	}
	
	private void registerPanel3(String currency, String regType) {
		selenium.click("creditCard.creditCardType1");
		selenium.type("creditCard.creditCardNumber", "4111111111111111");
		selenium.type("creditCard.creditCardCVV", "123");
		selenium.type("creditCard.nameOnCard", "Sally Selenium");
		selenium.select("creditCard.creditCardExpirationMonth", "label=Dec");
		selenium.select("creditCard.creditCardExpirationYear", "label=2020");
		// The currency radio is matched on id, name and value together; for INR the value test
		// reads @value='INR'.
		String currencyField = 
				"//input[@id='inputCurrency' and @name='tenant.currency' and @value='" + currency + "']";
		selenium.click(currencyField);
		// Only prepaid sign-ups enter an initial payment.
		if (regType.equals(PREPAID_CREDIT)) {
			selenium.type("initialPayment", "1000");
		}
		selenium.click("//div[@id='pane3']/div[2]/a[1]/img");
	}
	
	private void registerPanel4() throws Exception {
		selenium.type("user.username", "selenium" + System.currentTimeMillis());
		selenium.type("user.clearPassword", "Passw0rd");
		selenium.type("password_confirm", "Passw0rd");
		// wait up to 60 seconds for the captcha challenge to be filled in
		for (int second = 0; ; second++) {
			// Polls once a second; after 60 checks that find the challenge field empty, the test
			// fails with timeout.
			if (second >= 60) Assert.fail("timeout");
			// An error while reading the field also fails the test, with that error's message.
			try { if (!"".equals(selenium.getValue("recaptcha_challenge_field"))) break; } catch (Exception e) {
				Assert.fail(e.getMessage());
				throw e;
			}
			Thread.sleep(1000);
		}
		
		// Whatever value appeared in the challenge field is typed into the response field.
		selenium.type("recaptcha_response_field", selenium.getValue("recaptcha_challenge_field"));
		selenium.click("acceptedTerms1");
		selenium.click("//input[@value='create']");
	}
}
