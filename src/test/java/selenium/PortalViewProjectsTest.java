/*
 * Signs in as root, opens the project list and checks its column headings plus the New Project,
 * Home, Profile and Signout links by their text. @Ignore makes JUnit skip it.
 */
package selenium;

import com.thoughtworks.selenium.SeleniumException;

import org.junit.Assert;
import org.junit.Ignore;
import org.junit.Test;

public class PortalViewProjectsTest extends SeleniumTestBase {
	
	@Ignore
	@Test
	public void testPortalViewProjects() throws Exception {
		try {
			selenium.open("/portal/portal/");
			selenium.waitForPageToLoad("30000");
			selenium.click("link=Signin");
			selenium.waitForPageToLoad("30000");
			selenium.type("j_username", "root");
			selenium.type("j_password", "<root-password>");
			selenium.click("//input[@value='Sign In']");
			selenium.waitForPageToLoad("30000");
			selenium.click("link=View Projects");
			selenium.waitForPageToLoad("30000");
			// Only the Projects for prefix is checked, so the heading passes whatever name follows
			// it.
			Assert.assertTrue(selenium.isTextPresent("Projects for"));
			// Each getText throws when no link has that text, and the catch below turns that into
			// a test failure.
			Assert.assertEquals("New Project", selenium.getText("link=New Project"));
			Assert.assertEquals("Home", selenium.getText("link=Home"));
			Assert.assertEquals("Profile", selenium.getText("link=Profile"));
			Assert.assertEquals("Signout", selenium.getText("link=Signout"));
			Assert.assertTrue(selenium.isTextPresent("Allocated Spend"));
			Assert.assertTrue(selenium.isTextPresent("Actions"));
			Assert.assertTrue(selenium.isTextPresent("Spend Limit"));
			Assert.assertTrue(selenium.isTextPresent("Owner"));
			Assert.assertTrue(selenium.isTextPresent("Domain Id"));
			Assert.assertTrue(selenium.isTextPresent("Name"));
		} catch (SeleniumException ex) {
			Assert.fail(ex.getMessage());
			throw ex;
		}
	}
}
