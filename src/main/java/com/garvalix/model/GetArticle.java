/*
 * A read-only Serializable snapshot of one article for a share or a notification; no setter
 * exists, so only whatever creates the object fills its fields.
 */
package com.garvalix.model;

import java.io.Serializable;

/** One article as the backend hands it out for a share or a push notification. */
public class GetArticle implements Serializable {

    private String articleID;
    private String magazineID;
    private String issueID;
    private String magazineName;
    private String issueName;
    private String prefimg;
    private String shortDesc;
    private String title;
    /**
     * Every field is a nullable String, so callers building a share or a notification must cope
     * with any of them being null.
     */
    private String artUrl;

    public String getArticleID() {
        return articleID;
    }

    public String getMagazineID() {
        return magazineID;
    }

    public String getIssueID() {
        return issueID;
    }

    public String getMagazineName() {
        return magazineName;
    }

    public String getIssueName() {
        return issueName;
    }

    public String getPrefimg() {
        return prefimg;
    }

    public String getShortDesc() {
        return shortDesc;
    }

    public String getTitle() {
        return title;
    }

    public String getArtUrl() {
        return artUrl;
    }
}
