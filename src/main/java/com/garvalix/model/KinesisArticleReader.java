/*
 * A mutable record of one article reading, filled field by field through setters before it goes to
 * the analytics stream. Date, month and year are stored separately, next to a combined datetime.
 * The page and flip counts are held as strings, while duration is a long and position an int.
 */
package com.garvalix.model;

/** One reading of an article, as sent to the reading-analytics stream. */
public class KinesisArticleReader {

    private String articleid;
    /**
     * An int that defaults to 0, so an unset position cannot be told apart from the first
     * position.
     */
    private int articlePosition;
    private String mid;
    private String issid;
    private String catid;
    /**
     * A long that defaults to 0; its unit is whatever the caller measured, since nothing here
     * converts it.
     */
    private long duration;
    /**
     * articleTitle and magazineName have setters only; no getter here returns them.
     */
    private String articleTitle;
    private String magazineName;
    private String readtype;
    /**
     * The page and flip counts are strings, so they need parsing before any sum or comparison, and
     * they are null when never set.
     */
    private String numofpages;
    private String date;
    private String month;
    private String year;
    private String numofflips;
    private String datetime;

    public String getArticleid() {
        return articleid;
    }

    public void setArticleid(String articleid) {
        this.articleid = articleid;
    }

    public int getArticlePosition() {
        return articlePosition;
    }

    public void setArticlePosition(int articlePosition) {
        this.articlePosition = articlePosition;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getIssid() {
        return issid;
    }

    public void setIssid(String issid) {
        this.issid = issid;
    }

    public String getCatid() {
        return catid;
    }

    public void setCatid(String catid) {
        this.catid = catid;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setArticleTitle(String articleTitle) {
        this.articleTitle = articleTitle;
    }

    public void setMagazineName(String magazineName) {
        this.magazineName = magazineName;
    }

    public String getReadtype() {
        return readtype;
    }

    public void setReadtype(String readtype) {
        this.readtype = readtype;
    }

    public String getNumofpages() {
        return numofpages;
    }

    public void setNumofpages(String numofpages) {
        this.numofpages = numofpages;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getNumofflips() {
        return numofflips;
    }

    public void setNumofflips(String numofflips) {
        this.numofflips = numofflips;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }
}
