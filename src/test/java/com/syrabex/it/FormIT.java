/*
 * Integration tests of the form page, whose element ids are the form id, a colon, the item id and
 * a -input, -label or -message suffix. Every test that posts loads the page first, so the Browser
 * holds a view state. It also posts the form's own name, so JSF knows which form was submitted.
 */
package com.syrabex.it;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Map;

import org.junit.Test;

public class FormIT {

    private final Browser browser = new Browser();

    /**
     * The -1 limit keeps trailing empty pieces, so a match at the very end still counts:
     * count("a-b-", "-") splits into a, b and an empty piece, giving 3 - 1 = 2.
     */
    private static int count(String text, String part) {
        return text.split(java.util.regex.Pattern.quote(part), -1).length - 1;
    }

    @Test
    public void textItemRendersLabelInputAndMessage() throws Exception {
        String page = browser.get("/form.xhtml").body();
        // The whole block is matched as one string, so the order of label, input and message
        // inside the div is checked too.
        assertTrue(page, page.contains("<div class=\"ui-form-item ui-widget ui-helper-reset\">"
                + "<label id=\"items:nom-label\" for=\"items:nom-input\">Nom :*</label>"
                + "<input id=\"items:nom-input\" type=\"text\" name=\"items:nom-input\" value=\"\" maxlength=\"30\" size=\"30\" />"
                + "<span id=\"items:nom-message\"></span></div>"));
        // showLabel="false" and showMessage="false"
        assertFalse(page.contains("items:prenom-label"));
        assertFalse(page.contains("items:prenom-message"));
        assertTrue(page.contains("<input id=\"secret:pwd-input\" type=\"password\""));
        // The core stylesheet must be linked, and the theme stylesheet must be served.
        assertTrue(page.contains("/javax.faces.resource/component/core.css.xhtml"));
        assertEquals(200, browser.get("/javax.faces.resource/component/theme.css.xhtml").statusCode());
    }

    @Test
    public void postedValuesReachTheBeanAndShowAgain() throws Exception {
        browser.get("/form.xhtml");
        // The empty prenom shows that a blank optional item does not block the post.
        String page = browser.post("/form.xhtml", Map.of("items", "items", "items:nom-input", "Dupont",
                "items:prenom-input", "", "items:naissance-input", "14/07/1990", "items:envoyer", "Envoyer")).body();
        assertTrue(page, page.contains("<span id=\"items:recuNom\">Dupont</span>"));
        assertTrue(page.contains("<span id=\"items:recuNaissance\">14/07/1990</span>"));
        // The date comes back both in the output span and as the value of the input.
        assertTrue(page.contains("name=\"items:naissance-input\" value=\"14/07/1990\""));
    }

    @Test
    public void failingPostShowsEachFieldOnceWithItsMessage() throws Exception {
        browser.get("/form.xhtml");
        Map<String, String> fields = Map.of("items", "items", "items:nom-input", "D",
                "items:prenom-input", "", "items:naissance-input", "", "items:envoyer", "Envoyer");
        // The same invalid post is sent twice; the second answer must still contain each item
        // once, so showing the form again after a failure adds no duplicate components.
        browser.post("/form.xhtml", fields);
        String page = browser.post("/form.xhtml", fields).body();
        // D is one character under the minimum of two, and the empty birth date fails because a
        // value is required.
        assertTrue(page, page.contains("<span id=\"items:nom-message\">items:nom-input: Validation Error: Length is less than allowable minimum of '2'</span>"));
        assertTrue(page.contains("<span id=\"items:naissance-message\">items:naissance-input: Validation Error: Value is required.</span>"));
        // The received name stays empty because JSF skips the model update when validation fails.
        assertTrue(page.contains("<span id=\"items:recuNom\"></span>"));
        assertEquals(1, count(page, "id=\"items:nom-input\""));
        assertEquals(1, count(page, "id=\"items:nom-label\""));
        assertEquals(1, count(page, "id=\"items:naissance-message\""));
    }

    @Test
    public void emailValidatorRefusesThenAccepts() throws Exception {
        browser.get("/form.xhtml");
        String page = browser.post("/form.xhtml", Map.of("mail", "mail", "mail:email", "not-an-email",
                "mail:envoyer", "Envoyer")).body();
        // The message keeps the whitespace around the bundle text, including the leading tab.
        assertTrue(page, page.contains("<span id=\"mail:emailMessage\">\tInvalid Email </span>"));
        page = browser.post("/form.xhtml", Map.of("mail", "mail", "mail:email", "ana@example.fr",
                "mail:envoyer", "Envoyer")).body();
        // After a valid address, the message span is empty and the value reaches the bean.
        assertTrue(page, page.contains("<span id=\"mail:emailMessage\"></span>"));
        assertTrue(page.contains("<span id=\"mail:recuEmail\">ana@example.fr</span>"));
    }

    @Test
    public void passwordValidatorRefusesThenAccepts() throws Exception {
        browser.get("/form.xhtml");
        // An empty password with a filled confirmation is refused, just as two different values
        // are.
        String page = browser.post("/form.xhtml", Map.of("secret", "secret", "secret:pwd-input", "",
                "secret:confirm", "secret1", "secret:envoyer", "Envoyer")).body();
        assertTrue(page, page.contains("<span id=\"secret:confirmMessage\">Passwords are not equal.</span>"));
        page = browser.post("/form.xhtml", Map.of("secret", "secret", "secret:pwd-input", "secret1",
                "secret:confirm", "secret2", "secret:envoyer", "Envoyer")).body();
        assertTrue(page, page.contains("<span id=\"secret:confirmMessage\">Passwords are not equal.</span>"));
        page = browser.post("/form.xhtml", Map.of("secret", "secret", "secret:pwd-input", "secret1",
                "secret:confirm", "secret1", "secret:envoyer", "Envoyer")).body();
        // Only equal values are accepted, and the confirmation message is then cleared.
        assertTrue(page, page.contains("<span id=\"secret:accepte\">Mot de passe accepté</span>"));
        assertTrue(page.contains("<span id=\"secret:confirmMessage\"></span>"));
    }
}
