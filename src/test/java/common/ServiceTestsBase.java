/*
 * Base for transactional service tests. Before each test it loads the profile named User from the
 * current Hibernate session, and it offers lookups of the root and portal users and a random
 * address.
 */
package common;

import com.vmops.model.Address;
import com.vmops.model.Profile;
import com.vmops.model.User;
import com.vmops.persistence.UserDAO;

import java.util.Random;

import org.hibernate.SessionFactory;
import org.junit.Before;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.core.context.SecurityContext;
import org.springframework.security.core.context.SecurityContextHolder;

/** Tests of the portal's services, with the seeded users and profile at hand. */
public abstract class ServiceTestsBase extends TestsBase {

    @Autowired
    private UserDAO userDAO;

    @Autowired
    private SessionFactory sessionFactory;

    /**
     * Taken once, when the test instance is built, from the holder's context for the current
     * thread.
     */
    protected SecurityContext securityContext = SecurityContextHolder.getContext();

    protected Random random = new Random();

    protected Profile userProfile;

    @Before
    public void loadUserProfile() {
        // uniqueResult gives null when no profile has this name and throws when more than one
        // does.
        userProfile = sessionFactory.getCurrentSession()
                .createQuery("from Profile where name = 'User'", Profile.class).uniqueResult();
    }

    protected User getRootUser() {
        return userDAO.findByUsername("root");
    }

    protected User getPortalUser() {
        return userDAO.findByUsername("portal");
    }

    protected Address randomAddress() {
        // Only the street number varies, from 0 to 999, so two addresses can be equal.
        return new Address(random.nextInt(1000) + " Main Street", null, "Springfield", "CA", "95014", "United States");
    }
}
