package purchase;

import java.util.List;

/**
 * Receives the VIP prices of the pay screen.
 */
public interface PriceListener {
    /**
     * The prices, as a list of VipPriceItem.
     */
    void onPricesLoaded(List list);

    void onLoginRequired();
}
