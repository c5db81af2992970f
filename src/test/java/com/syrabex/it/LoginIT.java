/*
 * Integration tests of container form login on the secure area. Each test opens the protected page
 * first, so the container shows its login form and knows where to go once j_security_check
 * succeeds.
 */
package com.syrabex.it;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Map;

import org.junit.Test;

public class LoginIT {

    private static final String ERROR = "Identifiant ou mot de passe incorrect.";

    private final Browser browser = new Browser();

    @Test
    public void protectedPageLeadsAnonymousUsersToTheLoginForm() throws Exception {
        String index = browser.get("/index.xhtml").body();
        // Anonymous visitors get a link to the secure area on the index.
        assertTrue(index, index.contains("<p id=\"anonyme\"><a href=\"secure/index.xhtml\">"));
        String page = browser.get("/secure/index.xhtml").body();
        assertTrue(page, page.contains("<form id=\"SAMForm\" action=\"j_security_check\" method=\"post\">"));
        assertTrue(page.contains("<label for=\"j_username\">Identifiant</label>"));
        assertTrue(page.contains("<input id=\"j_password\" type=\"password\" name=\"j_password\""));
        assertTrue(page.contains("value=\"Se connecter\""));
        // No role block is rendered before login.
        assertFalse(page.contains("roleUser"));
    }

    @Test
    public void wrongPasswordShowsTheErrorOnce() throws Exception {
        browser.get("/secure/index.xhtml");
        // j_security_check is posted under /secure, which is where the form's relative action
        // resolves from the protected page.
        String page = browser.post("/secure/j_security_check", Map.of("j_username", "demo", "j_password", "wrong")).body();
        assertTrue(page, page.contains("<li>\t" + ERROR + " </li>"));
        assertTrue(page.contains("name=\"j_username\""));
        // The error appears only on the failed answer, not on a later load of the login page.
        assertFalse(browser.get("/login.xhtml").body().contains(ERROR));
    }

    @Test
    public void demoLoginReachesTheProtectedPage() throws Exception {
        browser.get("/secure/index.xhtml");
        String page = browser.post("/secure/j_security_check", Map.of("j_username", "demo", "j_password", "demo")).body();
        assertTrue(page, page.contains("<span id=\"nom\">demo</span>"));
        // The name, the principal and the site role all come from the same logged-in session,
        // which has the user role but not the admin one.
        assertTrue(page.contains("<span id=\"principal\">demo</span>"));
        assertTrue(page.contains("<span id=\"siteRole\">true</span>"));
        assertTrue(page.contains("<p id=\"roleUser\">"));
        assertFalse(page.contains("roleAdmin"));
        assertFalse(browser.get("/index.xhtml").body().contains("anonyme"));
    }
}
