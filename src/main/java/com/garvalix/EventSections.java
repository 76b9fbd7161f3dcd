/*
 * Holds the section names as string constants only; the private constructor keeps the class from
 * being instantiated.
 */
package com.garvalix;

/** The screen names sent as the analytics event section. */
public final class EventSections {

    public static final String MG_SPLASH = "mg_splash";
    public static final String MG_HOME = "mg_home";
    public static final String MG_ISSUES = "mg_issues";
    public static final String MG_STORIES = "mg_stories";
    public static final String MG_COLLECTION = "mg_collection";
    public static final String MG_MAIN_ACTIVITY = "mg_main_activity";
    public static final String MG_ARTICLE_READER = "mg_article_reader";
    public static final String MG_SPECIAL_ISSUE = "mg_special_issue";
    public static final String MG_CUSTOM_ALERT = "mg_custom_alert";

    private EventSections() {
    }
}
