// Stand-in for Play Billing's Purchase (billing service): a bought product with its order id
// and purchase token; the stand-in does not sign it, so the signature is empty.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class Purchase {
    private final String orderId;
    private final String purchaseToken;
    private final String originalJson;

    public static final class PurchaseState {
        public static final int PURCHASED = 1;
    }

    public static class PurchasesResult {
        private final List<Purchase> purchases;

        PurchasesResult(List<Purchase> purchases) {
            this.purchases = purchases;
        }

        public List<Purchase> getPurchasesList() {
            return purchases;
        }
    }

    Purchase(String orderId, String packageName, String sku, String purchaseToken, long purchaseTime) {
        this.orderId = orderId;
        this.purchaseToken = purchaseToken;
        JSONObject json = new JSONObject();
        try {
            json.put("orderId", orderId);
            json.put("packageName", packageName);
            json.put("productId", sku);
            json.put("purchaseTime", purchaseTime);
            json.put("purchaseToken", purchaseToken);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        this.originalJson = json.toString();
    }

    public String getSignature() {
        return "";
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getPurchaseState() {
        return PurchaseState.PURCHASED;
    }
}
