/*
 * Signs in as root, opens the profile page and then its edit form, checking the labels each shows,
 * and finally submits the form without typing anything. @Ignore makes JUnit skip it.
 */
package selenium;

import com.thoughtworks.selenium.SeleniumException;

import org.junit.Assert;
import org.junit.Ignore;
import org.junit.Test;

public class PortalProfileTest extends SeleniumTestBase {
	
	@Ignore
	@Test
	public void testPortalProfile() throws Exception {
		try {
			selenium.open("/portal/portal/");
			selenium.waitForPageToLoad("30000");
			selenium.click("link=Signin");
			selenium.waitForPageToLoad("30000");
			selenium.type("j_username", "root");
			selenium.type("j_password", "<root-password>");
			// The form fields are found by their j_username and j_password names, and the button
			// by its value attribute.
			selenium.click("//input[@value='Sign In']");
			selenium.waitForPageToLoad("30000");
			selenium.click("link=Profile");
			selenium.waitForPageToLoad("30000");
			Assert.assertTrue(selenium.isTextPresent("Hello,"));
			Assert.assertTrue(selenium.isTextPresent("Your profile information: [Edit]"));
			Assert.assertTrue(selenium.isTextPresent("[Edit]"));
			Assert.assertTrue(selenium.isTextPresent("Email:"));
			Assert.assertTrue(selenium.isTextPresent("Phone:"));
			Assert.assertTrue(selenium.isTextPresent("Address (At Company Location):"));
			Assert.assertTrue(selenium.isTextPresent("[Edit]"));
			Assert.assertTrue(selenium.isTextPresent("Home"));
			Assert.assertTrue(selenium.isTextPresent("Profile"));
			Assert.assertTrue(selenium.isTextPresent("Signout"));
			// A link= locator takes the first link whose text is [Edit], which opens the form
			// whose password and address labels are checked next.
			selenium.click("link=[Edit]");
			selenium.waitForPageToLoad("30000");
			Assert.assertTrue(selenium.isTextPresent("Current Password:"));
			Assert.assertTrue(selenium.isTextPresent("New Password:"));
			Assert.assertTrue(selenium.isTextPresent("Again:"));
			Assert.assertTrue(selenium.isTextPresent("Same as company address"));
			Assert.assertTrue(selenium.isTextPresent("Home"));
			Assert.assertTrue(selenium.isTextPresent("Profile"));
			Assert.assertTrue(selenium.isTextPresent("Signout"));
			// The form is submitted with no fields changed; only the page load is waited for, and
			// nothing is asserted about the result.
			selenium.click("//input[@value='update']");
			selenium.waitForPageToLoad("30000");
		} catch (SeleniumException ex) {
			Assert.fail(ex.getMessage());
			throw ex;
		}
	}
}
