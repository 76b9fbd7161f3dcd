/*
 * A Serializable user record that is either built empty, with every field an empty string and
 * isFBUser "0", or filled all at once through the twelve-argument constructor. It has only
 * getters, so changing a user means building a new object.
 */
package com.garvalix.model;

import java.io.Serializable;

/** The signed-in (or guest) user, as kept in DbHelper's user row. */
public class UserDetails implements Serializable {

    private String userID = "";
    private String uuID = "";
    private String country_Code = "";
    private String storeID = "";
    /**
     * The isFBUser flag is text, "0" by default, so compare it as a string.
     */
    private String isFBUser = "0";
    private String usrEmail = "";
    private String usrFName = "";
    private String usrImg = "";
    private String fb_graphid = "";
    private String gender = "";
    private String year = "";
    private String ageRating = "";

    /**
     * Leaves the defaults above in place, so no getter returns null on this path.
     */
    public UserDetails() {
    }

    /**
     * Arguments are stored as given, so a null passed here replaces the non-null default and comes
     * back from the matching getter.
     */
    public UserDetails(String userID, String uuID, String country_Code, String storeID, String isFBUser, String usrEmail,
                       String usrFName, String usrImg, String fb_graphid, String gender, String year, String ageRating) {
        this.userID = userID;
        this.uuID = uuID;
        this.country_Code = country_Code;
        this.storeID = storeID;
        this.isFBUser = isFBUser;
        this.usrEmail = usrEmail;
        this.usrFName = usrFName;
        this.usrImg = usrImg;
        this.fb_graphid = fb_graphid;
        this.gender = gender;
        this.year = year;
        this.ageRating = ageRating;
    }

    public String getUserID() {
        return userID;
    }

    public String getUuID() {
        return uuID;
    }

    public String getCountry_Code() {
        return country_Code;
    }

    public String getStoreID() {
        return storeID;
    }

    public String getIsFBUser() {
        return isFBUser;
    }

    public String getUsrEmail() {
        return usrEmail;
    }

    public String getUsrFName() {
        return usrFName;
    }

    public String getUsrImg() {
        return usrImg;
    }

    public String getFb_graphid() {
        return fb_graphid;
    }

    public String getGender() {
        return gender;
    }

    public String getYear() {
        return year;
    }

    public String getAgeRating() {
        return ageRating;
    }
}
