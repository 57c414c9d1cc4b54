/*
 * Signs in as root, opens the user list and checks its column headings with isTextPresent, and its
 * navigation and row-action links with getText. @Ignore makes JUnit skip it.
 */
package selenium;

import com.thoughtworks.selenium.SeleniumException;

import org.junit.Assert;
import org.junit.Ignore;
import org.junit.Test;

public class PortalViewUsersTest extends SeleniumTestBase {
	
	@Ignore
	@Test
	public void testPortalViewUsers() throws Exception {
		try {
			selenium.open("/portal/portal/");
			selenium.waitForPageToLoad("30000");
			selenium.click("link=Signin");
			selenium.waitForPageToLoad("30000");
			selenium.type("j_username", "root");
			selenium.type("j_password", "<root-password>");
			selenium.click("//input[@value='Sign In']");
			selenium.waitForPageToLoad("30000");
			selenium.click("link=View Users");
			selenium.waitForPageToLoad("30000");
			// These text checks pass if the words appear anywhere on the page.
			Assert.assertTrue(selenium.isTextPresent("Name"));
			Assert.assertTrue(selenium.isTextPresent("Email"));
			Assert.assertTrue(selenium.isTextPresent("Username"));
			Assert.assertTrue(selenium.isTextPresent("Company"));
			Assert.assertTrue(selenium.isTextPresent("Profile"));
			Assert.assertTrue(selenium.isTextPresent("Enabled?"));
			Assert.assertTrue(selenium.isTextPresent("Created By"));
			Assert.assertTrue(selenium.isTextPresent("Actions"));
			// link=View and link=Edit take the first link with that exact text, so at least one
			// such link must be on the page.
			Assert.assertEquals("View", selenium.getText("link=View"));
			Assert.assertEquals("Edit", selenium.getText("link=Edit"));
			Assert.assertEquals("View Tenants", selenium.getText("link=View Tenants"));
			Assert.assertEquals("View All Users", selenium.getText("link=View All Users"));
			Assert.assertEquals("New User", selenium.getText("link=New User"));
			Assert.assertEquals("Home", selenium.getText("link=Home"));
			Assert.assertEquals("Profile", selenium.getText("link=Profile"));
			Assert.assertEquals("Signout", selenium.getText("link=Signout"));
		} catch (SeleniumException ex) {
			// A SeleniumException, for example from a locator that finds nothing, is reported as a
			// test failure with its message.
			Assert.fail(ex.getMessage());
			throw ex;
		}
	}
}
