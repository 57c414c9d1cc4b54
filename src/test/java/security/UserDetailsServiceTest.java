package security;

import com.vmops.model.User;
import com.vmops.persistence.UserDAO;

import common.TestsBase;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.config.AutowireCapableBeanFactory;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.security.core.userdetails.UserDetailsService;
import org.springframework.security.core.userdetails.UsernameNotFoundException;

public class UserDetailsServiceTest extends TestsBase {
	// XXX: this is a @Test that hits the DB (be gentle)
	UserDetailsService userDetailsService;
	
	@Autowired
	UserDAO dao;
	
	@Before
	public void init(){
		
		//needed to avoide conflict with Spring Security UserDetailsService
		this.userDetailsService = (UserDetailsService) applicationContext.getAutowireCapableBeanFactory().
			autowire(com.vmops.portal.security.UserDetailsService.class, AutowireCapableBeanFactory.AUTOWIRE_BY_TYPE,true);
		
	} 
	
	
	@Test
	public void testLoadUser() throws Exception {
		// Requires at least one user row; an empty table throws IndexOutOfBoundsException here
		// instead of failing an assertion.
		User expected = dao.findAll(null).get(0);
		UserDetails actual = this.userDetailsService.loadUserByUsername(expected.getUsername());
		
		// Equality with the DAO row can only hold if the service returns the model User itself.
		Assert.assertTrue(actual instanceof User);
		
		Assert.assertEquals(expected, actual);
	}
	
	/**
	 * hoping nobody adds a username "baduser" to the DB
	 * @throws Exception
	 */
	@Test(expected=UsernameNotFoundException.class)
	public void testLoadBadUser() throws Exception {
		this.userDetailsService.loadUserByUsername("baduser");
	}

	

}
