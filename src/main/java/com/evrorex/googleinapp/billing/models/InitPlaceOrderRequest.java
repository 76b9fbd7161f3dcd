/*
 * Carries every value of an order request as a string, set one by one and then handed to
 * InitPlaceOrderTask, which turns the whole object into form fields with EvrorexService.form
 * before posting it. Device nests the description of the sending device. HandleTransaction.Device
 * extends it, so the same device fields also go out with a failed transaction. Only some fields
 * have getters; the others are only written in this class.
 */
package com.evrorex.googleinapp.billing.models;

/** An order to place with the backend before the Play purchase starts. */
public class InitPlaceOrderRequest {

    /** The device the order is placed from. */
    public static class Device {
        private String deviceId;
        private String deviceName;
        private String country;
        private String os;
        private String osVersion;
        private String appVersion;
        private String appVersionCode;

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public void setOs(String os) {
            this.os = os;
        }

        public void setOsVersion(String osVersion) {
            this.osVersion = osVersion;
        }

        public void setAppVersion(String appVersion) {
            this.appVersion = appVersion;
        }

        public void setAppVersionCode(String appVersionCode) {
            this.appVersionCode = appVersionCode;
        }
    }

    /**
     * This top-level deviceId and the one inside Device are set separately; nothing here keeps
     * them equal.
     */
    private String deviceId;
    private String sku;
    private String userId;
    private String userUniqueId;
    private String magId;
    private String issueId;
    private String type;
    private String app;
    private String duration;
    private String packageName;
    /**
     * Stored as given; this class imposes no format or clock on it.
     */
    private String timeStamp;
    private String currency;
    /**
     * Amount and currency are plain strings; this class checks neither the number format nor that
     * both are set together.
     */
    private String amount;
    private String token;
    /**
     * Stays null until setDevice is called; nothing in this class fills it in.
     */
    private Device device;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserUniqueId() {
        return userUniqueId;
    }

    public void setUserUniqueId(String userUniqueId) {
        this.userUniqueId = userUniqueId;
    }

    public void setMagId(String magId) {
        this.magId = magId;
    }

    public void setIssueId(String issueId) {
        this.issueId = issueId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setApp(String app) {
        this.app = app;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setDevice(Device device) {
        this.device = device;
    }
}
