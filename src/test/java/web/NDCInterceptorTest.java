package web;

import com.vmops.web.interceptors.Log4jNDCInterceptor;

import org.apache.log4j.NDC;
import org.junit.Assert;
import org.junit.Test;
import org.junit.matchers.JUnitMatchers;
import org.springframework.http.HttpMethod;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.web.servlet.handler.DispatcherServletWebRequest;

/** Unit tests verifying {@link Log4jNDCInterceptor} can locate and utilize appropriate parameters
 * to populate NDC identifiers for request session. */
public class NDCInterceptorTest {
    Log4jNDCInterceptor interceptor = new Log4jNDCInterceptor();


    /** Test interceptor can populate NDC information. */
    @Test
    public void testNDCInterceptor() throws Exception {

        String uri = "/portal/users/";
        MockHttpServletRequest request = new MockHttpServletRequest(HttpMethod.GET.name(), uri);

        DispatcherServletWebRequest webRequest =
            new DispatcherServletWebRequest(request);

        // preHandle runs on the test thread, so the NDC it sets can be read back below from that
        // same thread.
        interceptor.preHandle(webRequest);

        // Only containment is checked, so the interceptor may put other text around the URI and
        // remote address, in either order.
        Assert.assertThat(NDC.get(), JUnitMatchers.containsString(uri));
        Assert.assertThat(NDC.get(), JUnitMatchers.containsString(request.getRemoteAddr()));
    }

}
