package com.garvalix.utils;

/** The app-wide values holder. */
public class Values {

    /**
     * Made once when the class loads, so every caller gets this same instance.
     */
    private static final Values INSTANCE = new Values();

    public static Values getInstance() {
        return INSTANCE;
    }
}
