package com.android.billingclient.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for Google Play Billing's client (the library and the Play Store are not served here).
 * The device's in-app purchases are kept in this process's memory: it has bought nothing until a
 * test's own call to {@link #purchase}. Nothing is charged and no store is reached.
 */
public final class BillingClient {

    /** Told when the client has connected. */
    public interface BillingClientStateListener {
        void onBillingSetupFinished();
    }

    /** Receives what a query found. */
    public interface ResponseListener<T> {
        void onResponse(List<T> result);
    }

    /**
     * Static, so purchases last across clients and tests in one process; nothing here clears them.
     */
    private static final List<Purchase> purchases = new ArrayList<>();
    private static final Map<String, ProductDetails> products = new HashMap<>();

    private BillingClient() {
    }

    public static BillingClient newClient(Context context) {
        return new BillingClient();
    }

    /** Records that the device bought {@code productId} at the given price; for tests only. */
    public static synchronized Purchase purchase(String productId, String productType, long priceAmountMicros, String currency) {
        products.put(productId, new ProductDetails(productId, priceAmountMicros, currency));
        Purchase purchase = new Purchase(productId, productType, UUID.randomUUID().toString(), System.currentTimeMillis());
        purchases.add(purchase);
        return purchase;
    }

    public void startConnection(BillingClientStateListener listener) {
        // Calls back at once on the caller's thread, where the real client answers asynchronously.
        listener.onBillingSetupFinished();
    }

    /** The purchases of this type that the device owns now. */
    public void queryPurchasesAsync(String productType, ResponseListener<Purchase> listener) {
        listener.onResponse(ofType(productType));
    }

    /** Every purchase of this type the device made; nothing is consumed here, so the same as owned. */
    public void queryPurchaseHistoryAsync(String productType, ResponseListener<Purchase> listener) {
        listener.onResponse(ofType(productType));
    }

    public void queryProductDetailsAsync(List<String> productIds, ResponseListener<ProductDetails> listener) {
        List<ProductDetails> found = new ArrayList<>();
        synchronized (BillingClient.class) {
            for (String id : productIds) if (products.containsKey(id)) found.add(products.get(id));
        }
        listener.onResponse(found);
    }

    private static synchronized List<Purchase> ofType(String productType) {
        List<Purchase> found = new ArrayList<>();
        for (Purchase purchase : purchases) if (purchase.getProductType().equals(productType)) found.add(purchase);
        return found;
    }
}
