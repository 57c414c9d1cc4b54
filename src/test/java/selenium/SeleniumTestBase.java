/*
 * Gives each Selenium test class one browser session in a static field, started before its first
 * test and stopped after its last.
 */
package selenium;

import com.thoughtworks.selenium.DefaultSelenium;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.junit.runners.JUnit4;

@RunWith(JUnit4.class)
public abstract class SeleniumTestBase {
	protected static DefaultSelenium selenium;
	
	@BeforeClass
	public static void setUp() throws Exception {
		String host = System.getProperty("portalhost", "localhost");
		int port = Integer.parseInt(System.getProperty("portalport", "9999"));
		selenium = createSeleniumClient("http://" + host + ":" + port + "/portal/portal/");
		selenium.start();
	}
	
	@AfterClass
	public static void tearDown() throws Exception {
		selenium.stop();
	}
	
	protected static DefaultSelenium createSeleniumClient(String url) throws Exception {
		// Connects to a Selenium server on localhost port 4444, which launches Firefox.
		return new DefaultSelenium("localhost", 4444, "*firefox", url);
	}
}
