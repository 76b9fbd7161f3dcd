package com.dailyhunt.huntlytics.sdk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the DailyHunt analytics SDK (not served by any registry here). It sends nothing:
 * it keeps each event and the user id it is given, so that they can be read back.
 */
public final class NHAnalyticsAgent {

    /** One logged event. */
    public static final class Event {
        public final String name;
        public final String section;
        public final Map<String, Object> properties;

        Event(String name, String section, Map<String, Object> properties) {
            this.name = name;
            this.section = section;
            this.properties = properties;
        }
    }

    private static final List<Event> EVENTS = Collections.synchronizedList(new ArrayList<>());
    private static volatile String userId;

    private NHAnalyticsAgent() {
    }

    public static void logEvent(String eventName, String eventSection, Map<String, Object> properties) {
        EVENTS.add(new Event(eventName, eventSection, new HashMap<>(properties)));
    }

    public static void setUserId(String id) {
        userId = id;
    }

    public static List<Event> getEvents() {
        synchronized (EVENTS) {
            return new ArrayList<>(EVENTS);
        }
    }

    public static String getUserId() {
        return userId;
    }
}
