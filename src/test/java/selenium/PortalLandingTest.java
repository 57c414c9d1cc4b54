/*
 * Opens the portal landing page in the shared browser session and checks that Signup and Signin
 * links exist; @Ignore makes JUnit skip it.
 */
package selenium;

import com.thoughtworks.selenium.SeleniumException;

import org.junit.Assert;
import org.junit.Ignore;
import org.junit.Test;

public class PortalLandingTest extends SeleniumTestBase {
	
	@Ignore
	@Test
	public void testPortalLanding() throws Exception {
		try {
			selenium.open("/portal/portal/");
			selenium.waitForPageToLoad("3000000");
			Assert.assertTrue(selenium.isElementPresent("link=Signup"));
			Assert.assertTrue(selenium.isElementPresent("link=Signin"));
		} catch (SeleniumException ex) {
			Assert.fail(ex.getMessage());
			throw ex;
		}
	}
}
