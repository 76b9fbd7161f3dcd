package com.garvalix.model;

import java.io.Serializable;

/**
 * A banner of the home screen's carousel. type: "1" subscribe, "4" read the edition unit_id, "5" open the
 * address unit_id; "0", "2" and "3" only show.
 */
public class Banners implements Serializable {

    private String type;
    /**
     * unit_id is an edition id for type "4" and an address for type "5", both kept as text.
     */
    private String unit_id;
    private String title;
    private String image;

    public String getType() {
        return type;
    }

    public String getUnit_id() {
        return unit_id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }
}
