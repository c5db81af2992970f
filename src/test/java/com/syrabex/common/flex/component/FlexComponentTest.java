/*
 * Checks the fallback order of getUrlBlazeDs: the component's own value first, then the
 * EXTERNAL_URL attribute, then the root path.
 */
package com.syrabex.common.flex.component;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class FlexComponentTest {

    @Test
    public void urlBlazeDsThenTheExternalUrlThenTheRoot() {
        FlexComponent flex = new FlexComponent();
        // Setting bgcolor alone leaves the URL at its root default.
        flex.setBgcolor("#336699");
        assertEquals("/", flex.getUrlBlazeDs());
        flex.getAttributes().put(FlexComponent.EXTERNAL_URL, "http://127.0.0.1/amf");
        assertEquals("http://127.0.0.1/amf", flex.getUrlBlazeDs());
        flex.setUrlBlazeDs("/messagebroker/amf");
        assertEquals("/messagebroker/amf", flex.getUrlBlazeDs());
    }
}
