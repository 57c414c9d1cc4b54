/*
 * Portal user entity stored in the users table, which Spring Security uses directly as its
 * UserDetails. It keeps names, email, username, a BCrypt hash of the password, contact fields, and
 * links to its tenant, profile and creator. Every user gets the single authority ROLE_USER and is
 * always reported as enabled and unlocked, and users are compared by username.
 */
package com.vmops.model;

import java.util.Collection;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.hibernate.validator.constraints.Email;
import org.hibernate.validator.constraints.NotBlank;
import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.authority.AuthorityUtils;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.security.crypto.bcrypt.BCryptPasswordEncoder;

@Entity
@Table(name = "users")
public class User implements UserDetails {

    /**
     * UserDetails is Serializable, so a fixed serial version keeps serialized users readable after
     * this class changes.
     */
    private static final long serialVersionUID = 1L;

    @Id
    @GeneratedValue
    private Long id;

    @NotBlank
    private String firstName;

    @NotBlank
    private String lastName;

    /**
     * The email must be non-blank and shaped like an email address.
     */
    @NotBlank
    @Email
    private String email;

    @NotBlank
    private String username;

    /**
     * This field holds only the BCrypt hash, and no validation is declared on it.
     */
    private String password;

    private String phone;

    private String timeZone;

    private String title;

    @ManyToOne
    private Tenant tenant;

    @ManyToOne
    private Profile profile;

    @ManyToOne
    private User createdBy;

    public User() {
    }

    public User(String firstName, String lastName, String email, String username, String clearPassword,
            String phone, String timeZone, Tenant tenant, Profile profile, User createdBy) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.username = username;
        // The clear password goes through the setter, so it is hashed the same way as any later
        // change.
        setClearPassword(clearPassword);
        this.phone = phone;
        this.timeZone = timeZone;
        this.tenant = tenant;
        this.profile = profile;
        this.createdBy = createdBy;
    }

    public Long getId() {
        return id;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    @Override
    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    @Override
    public String getPassword() {
        return password;
    }

    /** Keeps the password as the authentication provider's BCrypt encoder checks it. */
    public void setClearPassword(String clearPassword) {
        // Each call hashes with a fresh random salt, so the same password gives a different string
        // every time; a password must be checked with the encoder's matches, not with equals.
        this.password = new BCryptPasswordEncoder().encode(clearPassword);
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Tenant getTenant() {
        return tenant;
    }

    public void setTenant(Tenant tenant) {
        this.tenant = tenant;
    }

    public Profile getProfile() {
        return profile;
    }

    public void setProfile(Profile profile) {
        this.profile = profile;
    }

    public void setCreatedBy(User createdBy) {
        this.createdBy = createdBy;
    }

    @Override
    public Collection<? extends GrantedAuthority> getAuthorities() {
        // Each call returns a new one-element list, whatever the user's profile.
        return AuthorityUtils.createAuthorityList("ROLE_USER");
    }

    /**
     * This check and the next three always return true, so sign-in is never refused because of
     * expiry, locking or a disabled account.
     */
    @Override
    public boolean isAccountNonExpired() {
        return true;
    }

    @Override
    public boolean isAccountNonLocked() {
        return true;
    }

    @Override
    public boolean isCredentialsNonExpired() {
        return true;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public boolean equals(Object other) {
        // Two users are equal when they share a non-null username, whatever their ids and other
        // fields; a user with a null username equals no other user.
        return other instanceof User && username != null && username.equals(((User) other).getUsername());
    }

    @Override
    public int hashCode() {
        // Consistent with equals: it hashes the username, or gives 0 when the username is null.
        return username == null ? 0 : username.hashCode();
    }
}
