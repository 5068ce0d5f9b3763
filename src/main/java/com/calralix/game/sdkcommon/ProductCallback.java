/*
 * Concrete callback for one ProductInfo, so it can be created directly; the default ignores the
 * product.
 */
package com.calralix.game.sdkcommon;

public class ProductCallback {
    public void onProduct(ProductInfo i) {

    }
}
