/*
 * Checks that the index page answers 200 and shows the title, both contact addresses and the
 * analytics code, all taken from the site parameters.
 */
package com.syrabex.it;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.http.HttpResponse;

import org.junit.Test;

public class IndexIT {

    @Test
    public void indexShowsTheSiteParameters() throws Exception {
        // A fresh Browser is enough here, since the page needs no form state and no login.
        HttpResponse<String> page = new Browser().get("/index.xhtml");
        assertEquals(200, page.statusCode());
        assertTrue(page.body(), page.body().contains("<h1 id=\"titre\">Syrabex - Espace commun</h1>"));
        assertTrue(page.body().contains("<span id=\"contactResp\">responsable@syrabex.example</span>"));
        assertTrue(page.body().contains("<span id=\"contactSupport\">support@syrabex.example</span>"));
        assertTrue(page.body().contains("<span id=\"analytics\">UA-000000-1</span>"));
    }
}
