/*
 * A plain Serializable holder of one article's values, all kept as strings, so the whole object
 * can be passed between screens; it has no logic, and each getter returns its field as stored,
 * null included.
 */
package com.garvalix.model;

import java.io.Serializable;

/** An article of the magazine: what the lists show and the reader pages. aType "1" marks an article left out of the reader. */
public class Articles implements Serializable {

    /**
     * The ids artid, magid and issueid are strings, so compare them with equals rather than ==;
     * none of the setters or getters checks for null.
     */
    private String artid;
    private String magid;
    private String issueid;
    private String magcat;
    private String title;
    private String magname;
    private String issuename;
    /**
     * Page number held as text; parse it before any arithmetic, and expect null when nothing
     * filled it.
     */
    private String pgno;
    private String short_desc;
    private String thumb;
    /**
     * Kept as a string, so the "1" test the class comment describes has to be a string comparison,
     * not a numeric one.
     */
    private String aType;
    private String url;
    private String content;

    public String getArtid() {
        return artid;
    }

    public void setArtid(String artid) {
        this.artid = artid;
    }

    public String getMagid() {
        return magid;
    }

    public void setMagid(String magid) {
        this.magid = magid;
    }

    public String getIssueid() {
        return issueid;
    }

    public void setIssueid(String issueid) {
        this.issueid = issueid;
    }

    public String getMagcat() {
        return magcat;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMagname() {
        return magname;
    }

    public void setMagname(String magname) {
        this.magname = magname;
    }

    public void setIssuename(String issuename) {
        this.issuename = issuename;
    }

    public String getPgno() {
        return pgno;
    }

    public String getShort_desc() {
        return short_desc;
    }

    public void setShort_desc(String short_desc) {
        this.short_desc = short_desc;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getaType() {
        return aType;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /** The article's whole text, as HTML. */
    public String getContent() {
        return content;
    }
}
