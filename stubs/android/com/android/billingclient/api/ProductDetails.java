/*
 * Holds the price directly; Play Billing gives it through getOneTimePurchaseOfferDetails().
 */
package com.android.billingclient.api;

/** Part of the Play Billing stand-in (see {@link BillingClient}): a product's price. */
public final class ProductDetails {
    private final String productId;
    private final long priceAmountMicros;
    private final String priceCurrencyCode;

    ProductDetails(String productId, long priceAmountMicros, String priceCurrencyCode) {
        this.productId = productId;
        this.priceAmountMicros = priceAmountMicros;
        this.priceCurrencyCode = priceCurrencyCode;
    }

    public String getProductId() {
        return productId;
    }

    public long getPriceAmountMicros() {
        return priceAmountMicros;
    }

    public String getPriceCurrencyCode() {
        return priceCurrencyCode;
    }
}
