/*
 * Checks that sendDHEvent puts the user's ID and gender and a signed-in or signed-out state into
 * the event it logs. The NHAnalyticsAgent stub keeps every event, and lastEvent reads back the
 * properties of the most recent one.
 */
package com.garvalix.utils;

import static org.junit.Assert.assertEquals;

import com.dailyhunt.huntlytics.sdk.NHAnalyticsAgent;
import com.garvalix.model.UserDetails;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    /**
     * getEvents returns a copy of the stub's list, so the last element is the event logged most
     * recently.
     */
    private Map<String, Object> lastEvent() {
        List<NHAnalyticsAgent.Event> events = NHAnalyticsAgent.getEvents();
        return events.get(events.size() - 1).properties;
    }

    @Test
    public void dhEventsCarryTheUserAndWhetherSignedIn() {
        // The constructor takes its values by position; the assertions show that the first is the
        // user ID and the tenth is the gender.
        UserDetails user = new UserDetails("42", "u-42", "IN", "1", "0", "", "", "", "", "female", "", "");
        UtilsKt.sendDHEvent(RuntimeEnvironment.getApplication(), "app_open", user, "", "mg_splash", false, null);
        assertEquals("42", lastEvent().get("userid"));
        assertEquals("signed_in", lastEvent().get("signed_state"));
        assertEquals("female", lastEvent().get("gender"));

        // A default UserDetails counts as signed out.
        UtilsKt.sendDHEvent(RuntimeEnvironment.getApplication(), "app_open", new UserDetails(), "", "mg_splash", false, null);
        assertEquals("signed_out", lastEvent().get("signed_state"));
    }
}
