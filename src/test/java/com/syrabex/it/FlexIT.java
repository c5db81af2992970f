/*
 * Integration checks that the index page embeds the Flex animation through the SWFObject script,
 * with the configured flash variables, parameters and size. They also check that the component's
 * script and stylesheet resources are served.
 */
package com.syrabex.it;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class FlexIT {

    private final Browser browser = new Browser();

    @Test
    public void embedsTheSwfWithSwfObject() throws Exception {
        String page = browser.get("/index.xhtml").body();
        // The page is passed as the failure message, so a failed assertion shows the rendered
        // HTML.
        assertTrue(page, page.contains("#flashContent { display:none; }"));
        assertTrue(page.contains("var swfVersionStr = \"10.0.0\";"));
        assertTrue(page.contains("flashvars.urlBlazeDs=\"/messagebroker/amf\";"));
        assertTrue(page.contains("params.quality = \"high\";"));
        assertTrue(page.contains("params.bgcolor = \"#336699\";"));
        assertTrue(page.contains("swfobject.embedSWF(    \"flex/animation.swf\", \"flashContent\",     \"640\", \"480\","));
        assertTrue(page.contains("swfobject.createCSS(\"#flashContent\", \"display:block !important;text-align:left;\");"));
        // The static object markup carries the same flash variables as the script.
        assertTrue(page.contains("<param name=\"flashVars\" value=\"urlBlazeDs=/messagebroker/amf\" />"
                + "<object type=\"application/x-shockwave-flash\" data=\"flex/animation.swf\" width=\"640\" height=\"480\">"));
        // Each resource must be linked from the page under the component library and must also
        // answer 200 when requested on its own.
        for (String resource : new String[] {"flex/swfobject.js", "flex/history/history.css", "flex/history/history.js"}) {
            assertTrue(resource, page.contains("/javax.faces.resource/component/" + resource + ".xhtml"));
            assertEquals(200, browser.get("/javax.faces.resource/component/" + resource + ".xhtml").statusCode());
        }
        // The script body is checked as well, so an empty response with status 200 would not pass.
        assertTrue(browser.get("/javax.faces.resource/component/flex/swfobject.js.xhtml").body().contains("embedSWF"));
    }

    @Test
    public void internetExplorer6GetsTheNotice() throws Exception {
        // The user agent of an old browser gets only the text notice, with no flash object markup.
        String page = browser.get("/index.xhtml", "User-Agent", "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1)").body();
        assertTrue(page, page.contains("<p>Either scripts and active content are not permitted to run or Adobe Flash Player version10.0.0 or greater is not installed.</p>"
                + "<a href=\"http://www.adobe.com/go/getflashplayer\">"));
        assertFalse(page.contains("application/x-shockwave-flash"));
    }
}
