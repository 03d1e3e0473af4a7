/*
 * Converts store product details into ProductInfo records (id, price, description) and hands the
 * list to a ProductsListener.
 */
package app.ads;

import com.android.billingclient.api.SkuDetails;

import app.config.ProductInfo;
import app.config.ProductsListener;

import java.util.ArrayList;
import java.util.List;

public final class SkuDetailsConverter implements BillingManager.SkuDetailsCallback {
    public final ProductsListener listener;

    public SkuDetailsConverter(ProductsListener listener) {
        this.listener = listener;
    }

    public final void onSkuDetailsResult(boolean success, List<SkuDetails> skuDetailsList) {
        ArrayList products = new ArrayList<>();
        // A null list, as sent on failure, gives an empty product list. Null entries are skipped,
        // and success does not change the result.
        if (skuDetailsList != null) {
            for (SkuDetails skuDetails : skuDetailsList) {
                if (skuDetails == null) {
                    continue;
                }
                ProductInfo product = new ProductInfo();
                product.productId = skuDetails.getSku();
                product.price = skuDetails.getPrice();
                product.description = skuDetails.getDescription();
                products.add(product);
            }
        }
        ProductsListener productsListener = this.listener;
        // With a null listener the result is dropped.
        if (productsListener != null) {
            productsListener.onProductsLoaded(products);
        }
    }
}
