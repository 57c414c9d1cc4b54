package web.support;

import java.util.Properties;

import net.tanesha.recaptcha.ReCaptcha;
import net.tanesha.recaptcha.ReCaptchaResponse;

public class MockRecaptcha implements ReCaptcha {

    private static class MockReCaptchaResponse extends ReCaptchaResponse {
        public MockReCaptchaResponse(boolean valid, String error) {
            super(valid, error);
        }
    }

    public static final String CAPTCHA_FAIL="CAPTCHA_FAIL";

    @Override
    public ReCaptchaResponse checkAnswer(String remoteAddr, String challenge, String response) {
        // Only the exact CAPTCHA_FAIL answer fails; any other non-null answer passes, and address
        // and challenge are ignored.
        if (response.equals(CAPTCHA_FAIL)) {
            return new MockReCaptchaResponse(false, "incorrect-recaptcha-sol");
        }
        return new MockReCaptchaResponse(true, null);
    }

    @Override
    public String createRecaptchaHtml(String errorMessage, Properties options) {
        // Neither overload renders widget HTML.
        return null;
    }

    @Override
    public String createRecaptchaHtml(String errorMessage, String theme, Integer tabindex) {
        return null;
    }
}
