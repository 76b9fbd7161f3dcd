/*
 * A Serializable record of one issue whose values are all kept as strings, even the price, the
 * date and the download progress. The defaults make isSpecial "0", downloadPercentage empty and
 * formats an empty list, so those three are non-null on a fresh object.
 */
package com.garvalix.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** An issue (edition) of a magazine, from the backend and DbHelper's issue table. */
public class Issues implements Serializable {

    private String editionId;
    private String editionName;
    /**
     * Date as text. When it follows the yyyy-MM-dd form that GetSubscriptionDates.covers expects,
     * string order matches calendar order, because the year comes first and each part is
     * zero-padded.
     */
    private String editionDate;
    private String editionPrice;
    private String editionPriceIdentifier;
    private String coverImage;
    private String description;
    /**
     * Special flag as text, "0" by default; the class has no setter for it, so code here never
     * changes it from "0".
     */
    private String isSpecial = "0";
    /**
     * Empty string rather than null until setDownloadPercentage is called, so callers can test
     * isEmpty without first checking for null.
     */
    private String downloadPercentage = "";
    private List<Formats> formats = new ArrayList<>();

    public String getEditionId() {
        return editionId;
    }

    public void setEditionId(String editionId) {
        this.editionId = editionId;
    }

    public String getEditionName() {
        return editionName;
    }

    public void setEditionName(String editionName) {
        this.editionName = editionName;
    }

    public String getEditionDate() {
        return editionDate;
    }

    public void setEditionDate(String editionDate) {
        this.editionDate = editionDate;
    }

    public String getEditionPrice() {
        return editionPrice;
    }

    public void setEditionPrice(String editionPrice) {
        this.editionPrice = editionPrice;
    }

    public String getEditionPriceIdentifier() {
        return editionPriceIdentifier;
    }

    public void setEditionPriceIdentifier(String editionPriceIdentifier) {
        this.editionPriceIdentifier = editionPriceIdentifier;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getIsSpecial() {
        return isSpecial;
    }

    public String getDownloadPercentage() {
        return downloadPercentage;
    }

    public void setDownloadPercentage(String downloadPercentage) {
        this.downloadPercentage = downloadPercentage;
    }

    public List<Formats> getFormats() {
        return formats;
    }

    public void setFormats(List<Formats> formats) {
        this.formats = formats;
    }
}
