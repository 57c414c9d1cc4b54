/*
 * Signs in as root, opens the tenant page reached by View My Tenant and checks its labels and
 * links. It then opens the edit form and saves it without changes, expecting the tenant heading
 * again. @Ignore makes JUnit skip it.
 */
package selenium;

import com.thoughtworks.selenium.SeleniumException;

import org.junit.Assert;
import org.junit.Ignore;
import org.junit.Test;

public class PortalViewMyTenantTest extends SeleniumTestBase {
	
	@Ignore
	@Test
	public void testPortalViewMyTenant() throws Exception {
		try {
			selenium.open("/portal/portal/");
			selenium.waitForPageToLoad("30000");
			selenium.click("link=Signin");
			selenium.waitForPageToLoad("30000");
			selenium.type("j_username", "root");
			selenium.type("j_password", "<root-password>");
			selenium.click("//input[@value='Sign In']");
			selenium.waitForPageToLoad("30000");
			selenium.click("link=View My Tenant");
			selenium.waitForPageToLoad("30000");
			Assert.assertTrue(selenium.isTextPresent("Tenant"));
			// getText on a link= locator returns that link's text, so each of these equality
			// checks also fails when the link is absent.
			Assert.assertEquals("[Edit]", selenium.getText("link=[Edit]"));
			Assert.assertTrue(selenium.isTextPresent("Name:"));
			Assert.assertTrue(selenium.isTextPresent("Account Type:"));
			Assert.assertTrue(selenium.isTextPresent("Account ID:"));
			Assert.assertTrue(selenium.isTextPresent("Owner:"));
			Assert.assertEquals("root", selenium.getText("link=root"));
			// The second anchor in the fourth table row is located by position and must read
			// [Edit].
			Assert.assertEquals("[Edit]", selenium.getText("//div[@id='content-holder']/div/table/tbody/tr[4]/td[2]/a[2]"));
			Assert.assertTrue(selenium.isTextPresent("Address"));
			Assert.assertTrue(selenium.isTextPresent("Billing Address same?"));
			Assert.assertTrue(selenium.isTextPresent("Preferred currency"));
			Assert.assertTrue(selenium.isTextPresent("Legal / Tax Entity"));
			Assert.assertEquals("View List", selenium.getText("link=View List"));
			selenium.click("link=[Edit]");
			selenium.waitForPageToLoad("30000");
			// An input element has no text content, so getText on the Save button is expected to
			// return an empty string.
			Assert.assertEquals("", selenium.getText("//input[@value='Save']"));
			selenium.click("//input[@value='Save']");
			selenium.waitForPageToLoad("30000");
			Assert.assertEquals("Tenant [Edit]", selenium.getText("//div[@id='content-holder']/div/h3"));
			Assert.assertEquals("View List", selenium.getText("link=View List"));
		} catch (SeleniumException ex) {
			Assert.fail(ex.getMessage());
			throw ex;
		}
	}
}
