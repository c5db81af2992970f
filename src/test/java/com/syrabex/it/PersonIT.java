/*
 * Integration test of the person page within one session: posting a type shows the form again with
 * that type's fields, and saving shows the class name and id of the stored entity. An individual
 * and then a corporation are stored, and they must get different ids.
 */
package com.syrabex.it;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

public class PersonIT {

    /**
     * Group 1 is the entity's class name and group 2 its id; the whitespace part allows line
     * breaks before the number sign.
     */
    private static final Pattern STORED = Pattern.compile("<span id=\"kind\">(\\w+)</span>\\s*n° <span id=\"id\">(\\d+)</span>");

    @Test
    public void storesAnIndividualThenACorporation() throws Exception {
        Browser browser = new Browser();
        String page = browser.get("/person.xhtml").body();
        // Before any type is chosen, neither set of fields is rendered.
        assertFalse(page.contains("person:nom-input"));
        assertFalse(page.contains("person:raison-input"));

        // Posting only the type, without the save button, shows the form again with the individual
        // fields.
        page = browser.post("/person.xhtml", Map.of("person", "person", "person:type", "indiv")).body();
        assertTrue(page, page.contains("person:prenom-input"));
        assertFalse(page.contains("person:description-input"));
        page = browser.post("/person.xhtml", Map.of("person", "person", "person:type", "indiv",
                "person:civilite", "MADAME", "person:nom-input", "Durand", "person:prenom-input", "Ana",
                "person:naissance-input", "01/02/1985", "person:email-input", "ana@example.fr",
                "person:enregistrer", "Enregistrer")).body();
        Matcher individual = STORED.matcher(page);
        assertTrue(page, individual.find());
        assertEquals("Individual", individual.group(1));

        // Switching the type to corpo replaces the individual fields with the company ones.
        page = browser.post("/person.xhtml", Map.of("person", "person", "person:type", "corpo")).body();
        assertTrue(page, page.contains("person:description-input"));
        assertFalse(page.contains("person:prenom-input"));
        page = browser.post("/person.xhtml", Map.of("person", "person", "person:type", "corpo",
                "person:raison-input", "ACME", "person:courriel-input", "contact@acme.fr",
                "person:description-input", "Fabricant", "person:site-input", "http://acme.example",
                "person:enregistrer", "Enregistrer")).body();
        Matcher corporation = STORED.matcher(page);
        assertTrue(page, corporation.find());
        assertEquals("Corporation", corporation.group(1));
        // Distinct ids show that the corporation is a new row, not the individual updated.
        assertNotEquals(individual.group(2), corporation.group(2));
    }
}
