package com.evrorex.googleinapp.billing.models;

import com.google.gson.Gson;

/** A purchase that failed on the device, reported to the backend for its order. */
public class HandleTransaction {

    /** What went wrong. */
    public static class Error {
        private String errorCode;
        private String message;

        public void setErrorCode(String errorCode) {
            this.errorCode = errorCode;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }

    /** The device the purchase was tried on. */
    public static class Device extends InitPlaceOrderRequest.Device {
    }

    /**
     * The backend's order id that this failure belongs to.
     */
    private String magOrderId;
    private Error error;
    /**
     * Carries the same fields as InitPlaceOrderRequest.Device, which it extends.
     */
    private Device device;

    public String getMagOrderId() {
        return magOrderId;
    }

    public void setMagOrderId(String magOrderId) {
        this.magOrderId = magOrderId;
    }

    public Error getError() {
        return error;
    }

    public void setError(Error error) {
        this.error = error;
    }

    public Device getDevice() {
        return device;
    }

    public void setDevice(Device device) {
        this.device = device;
    }

    @Override
    public String toString() {
        // Gson writes the private fields directly and by default leaves out the ones still null.
        return new Gson().toJson(this);
    }
}
