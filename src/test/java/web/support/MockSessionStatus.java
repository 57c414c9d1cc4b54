/*
 * Records whether setComplete was called; starts incomplete and stays complete afterwards.
 */
package web.support;

import org.springframework.web.bind.support.SessionStatus;

public class MockSessionStatus implements SessionStatus {
    private boolean status = false;
    @Override
    public boolean isComplete() {
        return status;
    }

    @Override
    public void setComplete() {
        this.status=true;
    }
}
