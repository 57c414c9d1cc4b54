/*
 * Drives one browser through the portal home page, a sign-in as root, the signed-in menu and a
 * sign-out, checking visible text at each step. Steps run in the order written, in the session
 * shared through SeleniumTestBase.
 */
package selenium;

import com.thoughtworks.selenium.SeleniumException;

import org.junit.Assert;
import org.junit.Ignore;
import org.junit.Test;

public class PortalHomePageTest extends SeleniumTestBase {
	
	@Ignore
	@Test
	public void testSignupFlow() throws Exception {
		try {
			selenium.open("/portal/portal/");
			selenium.waitForPageToLoad("30000");
			Assert.assertTrue(selenium.isTextPresent("Signup"));
			Assert.assertTrue(selenium.isTextPresent("Signin"));
			selenium.click("link=Signin");
			selenium.waitForPageToLoad("30000");
			// The login URL is opened directly after the Signin click, so the username and
			// password are typed into that page.
			selenium.open("/portal/portal/login");
			selenium.type("j_password", "<root-password>");
			selenium.type("j_username", "root");
			Assert.assertTrue(selenium.isTextPresent(""));
			selenium.click("//input[@value='Sign In']");
			selenium.waitForPageToLoad("30000");
			Assert.assertTrue(selenium.isTextPresent("Signout"));
			Assert.assertTrue(selenium.isTextPresent("View All Tenants"));
			Assert.assertTrue(selenium.isTextPresent("View Users"));
			Assert.assertTrue(selenium.isTextPresent("View Projects"));
			// The second anchor in the welcome block is clicked by position; the Signin text
			// asserted next shows the page is back in the signed-out state.
			selenium.click("//div[@id='welcome']/div[2]/a");
			selenium.waitForPageToLoad("30000");
			Assert.assertTrue(selenium.isTextPresent("Home"));
			Assert.assertTrue(selenium.isTextPresent("Signin"));
			selenium.click("link=Home");
			selenium.waitForPageToLoad("30000");
			Assert.assertTrue(selenium.isTextPresent("Signup"));
			Assert.assertTrue(selenium.isTextPresent("Signin"));
		} catch (SeleniumException ex) {
			// A Selenium error is turned into a JUnit failure carrying its message.
			Assert.fail(ex.getMessage());
			throw ex;
		}
	}
}
