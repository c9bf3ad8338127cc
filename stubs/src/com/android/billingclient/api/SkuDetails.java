// Stand-in for Play Billing's SkuDetails (billing service): a product on sale, handed on to the
// billing flow.
package com.android.billingclient.api;

public class SkuDetails {
    /**
     * Holds no product data, unlike Play Billing's, which carries the product's ID and price.
     */
    SkuDetails() {
    }
}
