/*
 * Keeps purchase orders as one JSON object, keyed by order id, in a private preferences file so
 * they outlast the process. Every write reads the whole map, lets a Change edit it and writes it
 * back under one static lock. Edits from different instances or threads therefore don't overwrite
 * each other. An order comes to life on first mention: any insert or update for an unknown id
 * creates it. getPendingPurchase reads under the same lock.
 */
package com.dci.evrorex.hawk;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.evrorex.googleinapp.billing.models.Order;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The purchase orders kept on the device until the backend has them. Status: 1 purchased, 2 pending,
 * 3 billing failed, 4 sent to the server, 6 the server failed to handle a purchased order.
 */
public class HawkUtil {

    private static final Object LOCK = new Object();
    private static final String ORDERS = "orders";
    private final SharedPreferences store;
    private final Gson gson = new Gson();

    private HawkUtil(Context context) {
        store = context.getApplicationContext().getSharedPreferences("hawk_orders", Context.MODE_PRIVATE);
    }

    /** A handle on the one order store. */
    public static HawkUtil getInstance(Context context) {
        return new HawkUtil(context);
    }

    private interface Change {
        void apply(Map<String, Order> orders);
    }

    private void change(Change change) {
        synchronized (LOCK) {
            // SharedPreferences updates its in-memory copy at once even though apply() writes to
            // disk later, so the next change under the lock reads this one's result.
            Map<String, Order> orders = orders();
            change.apply(orders);
            store.edit().putString(ORDERS, gson.toJson(orders)).apply();
        }
    }

    private Map<String, Order> orders() {
        Map<String, Order> orders = gson.fromJson(store.getString(ORDERS, "{}"), new TypeToken<LinkedHashMap<String, Order>>() {
        }.getType());
        return orders;
    }

    private static Order order(Map<String, Order> orders, String orderId) {
        // A missing id gets a new Order built from that id, so updating an unknown order creates
        // it rather than failing.
        return orders.computeIfAbsent(orderId, Order::new);
    }

    public void insertOrder(String orderId) {
        change(orders -> order(orders, orderId));
    }

    public void insertOrderSku(String orderId, ProductDetails productDetails) {
        change(orders -> order(orders, orderId).setSku(productDetails.getProductId()));
    }

    public void insertOrderPurchase(String orderId, Purchase purchase, int status) {
        change(orders -> {
            Order order = order(orders, orderId);
            order.setPurchase(purchase);
            order.setStatus(status);
        });
    }

    public void updateOrderStatus(String orderId, int status) {
        change(orders -> order(orders, orderId).setStatus(status));
    }

    public void deleteOrder(String orderId) {
        change(orders -> orders.remove(orderId));
    }

    /** The orders that hold a Play purchase the backend may not have yet. */
    public ArrayList<Order> getPendingPurchase() {
        ArrayList<Order> pending = new ArrayList<>();
        synchronized (LOCK) {
            // Status is not checked: an order keeps counting here while it holds a purchase, until
            // deleteOrder removes it. The LinkedHashMap keeps the stored key order.
            for (Order order : orders().values()) {
                if (order.getPurchase() != null) {
                    pending.add(order);
                }
            }
        }
        return pending;
    }
}
