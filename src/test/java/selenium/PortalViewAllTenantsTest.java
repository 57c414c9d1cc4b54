/*
 * Signs in as root and checks the tenant list and the all-users list by their headings and links,
 * moving between them through the Show All Users and View Tenants links. @Ignore makes JUnit skip
 * it.
 */
package selenium;

import com.thoughtworks.selenium.SeleniumException;

import org.junit.Assert;
import org.junit.Ignore;
import org.junit.Test;

public class PortalViewAllTenantsTest extends SeleniumTestBase {
	
	@Ignore
	@Test
	public void testPortalViewAllTenants() throws Exception {
		try {
			selenium.open("/portal/portal/");
			selenium.waitForPageToLoad("30000");
			selenium.click("link=Signin");
			selenium.waitForPageToLoad("30000");
			selenium.type("j_username", "root");
			selenium.type("j_password", "<root-password>");
			selenium.click("//input[@value='Sign In']");
			selenium.waitForPageToLoad("30000");
			selenium.click("link=View All Tenants");
			selenium.waitForPageToLoad("30000");
			Assert.assertTrue(selenium.isTextPresent("Name"));
			Assert.assertTrue(selenium.isTextPresent("Account Type"));
			// Goes to the user list and straight back through View Tenants, so the full set of
			// tenant-list headings below is checked on the page reached by that link.
			selenium.click("link=Show All Users");
			selenium.waitForPageToLoad("30000");
			selenium.click("link=View Tenants");
			selenium.waitForPageToLoad("30000");
			selenium.waitForPageToLoad("30000");
			// isTextPresent matches text anywhere on the page, so each check passes if the words
			// appear in any element, not only in a column heading.
			Assert.assertTrue(selenium.isTextPresent("Master Account"));
			Assert.assertTrue(selenium.isTextPresent("Account ID"));
			Assert.assertTrue(selenium.isTextPresent("Created By"));
			Assert.assertTrue(selenium.isTextPresent("Enabled?"));
			Assert.assertTrue(selenium.isTextPresent("Activate / Terminate"));
			Assert.assertTrue(selenium.isTextPresent("Expires"));
			Assert.assertTrue(selenium.isTextPresent("Actions"));
			Assert.assertTrue(selenium.isTextPresent("Show All Users"));
			Assert.assertTrue(selenium.isTextPresent("New Tenant"));
			Assert.assertTrue(selenium.isTextPresent("Home"));
			Assert.assertTrue(selenium.isTextPresent("Profile"));
			Assert.assertTrue(selenium.isTextPresent("Signout"));
			// Returns to the user list to check its headings and links; Profile, Enabled? and
			// Created By are checked on both lists.
			selenium.click("link=Show All Users");
			selenium.waitForPageToLoad("30000");
			Assert.assertTrue(selenium.isTextPresent("Name"));
			Assert.assertTrue(selenium.isTextPresent("Email"));
			Assert.assertTrue(selenium.isTextPresent("Username"));
			Assert.assertTrue(selenium.isTextPresent("Company"));
			Assert.assertTrue(selenium.isTextPresent("Profile"));
			Assert.assertTrue(selenium.isTextPresent("Enabled?"));
			Assert.assertTrue(selenium.isTextPresent("Created By"));
			Assert.assertTrue(selenium.isTextPresent("Actions"));
			Assert.assertTrue(selenium.isTextPresent("View"));
			Assert.assertTrue(selenium.isTextPresent("Edit"));
			Assert.assertTrue(selenium.isTextPresent("View Tenants"));
			Assert.assertTrue(selenium.isTextPresent("View Tenant Users"));
			Assert.assertTrue(selenium.isTextPresent("New User"));
		} catch (SeleniumException ex) {
			Assert.fail(ex.getMessage());
			throw ex;
		}
	}
}
