package purchase;

import android.app.Activity;
import android.content.Context;

import app.config.ProductsListener;

/**
 * The store behind the VIP purchase: it connects, lists products and prices, and buys.
 */
public interface PurchaseService {
    void init(Context context);

    void attach(Activity activity);

    void queryPrices(Activity activity, PriceListener listener);

    void queryProducts(Activity activity, ProductsListener listener);
}
