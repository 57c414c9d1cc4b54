package common;

import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.AbstractTransactionalJUnit4SpringContextTests;

/** Tests on the portal's core context, each rolled back. */
@ContextConfiguration(locations = "classpath:/applicationContext-core.xml")
public abstract class TestsBase extends AbstractTransactionalJUnit4SpringContextTests {
}
