/*
 * A mutable request that carries a window of an issue list to be priced, the issues themselves,
 * the currency to price them in and the asking screen's mode. Together these let the prices be
 * matched back to the right rows of the right screen.
 */
package com.garvalix.model;

import java.util.ArrayList;

/** A request for the prices of the issues from startPosition to endPosition of a list. */
public class GetPriceFromIdentifier {

    /**
     * startPosition and endPosition index into issuesArrayList; nothing here checks that start is
     * at most end or that either lies inside the list.
     */
    private int startPosition;
    private int endPosition;
    private boolean specialIssue;
    private ForexPrice forexPrice;
    /**
     * Starts as an empty list, so getIssuesArrayList returns null only after setIssuesArrayList is
     * handed null.
     */
    private ArrayList<Issues> issuesArrayList = new ArrayList<>();
    private String mode = "";
    private boolean loadMore;

    public int getStartPosition() {
        return startPosition;
    }

    public void setStartPosition(int startPosition) {
        this.startPosition = startPosition;
    }

    public int getEndPosition() {
        return endPosition;
    }

    public void setEndPosition(int endPosition) {
        this.endPosition = endPosition;
    }

    public void setSpecialIssue(boolean specialIssue) {
        this.specialIssue = specialIssue;
    }

    public void setForexPrice(ForexPrice forexPrice) {
        this.forexPrice = forexPrice;
    }

    public ArrayList<Issues> getIssuesArrayList() {
        return issuesArrayList;
    }

    public void setIssuesArrayList(ArrayList<Issues> issuesArrayList) {
        this.issuesArrayList = issuesArrayList;
    }

    /** The screen that asked ("HomeFrag", "IssueFrag", "Reader"), handed back with the prices. */
    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public boolean isLoadMore() {
        return loadMore;
    }
}
