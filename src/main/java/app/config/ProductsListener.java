package app.config;

import java.util.List;

/**
 * Told of the store's products once their details load, as a list of ProductInfo.
 */
public interface ProductsListener {
    void onProductsLoaded(List products);
}
