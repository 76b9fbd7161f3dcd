package com.garvalix.model;

import java.io.Serializable;

/** A format an issue comes in (e.g. "pdf"). */
public class Formats implements Serializable {

    /**
     * Not final, but there is no setter, so it is fixed once constructed.
     */
    private String format_type;

    public Formats(String format_type) {
        this.format_type = format_type;
    }

    public String getFormat_type() {
        return format_type;
    }
}
