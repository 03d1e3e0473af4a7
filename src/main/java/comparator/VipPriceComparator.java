package comparator;

import com.android.ralletia.musicedit.bean.VipPriceItem;

import java.util.Comparator;

/**
 * Orders VIP prices by their order field, lowest first.
 */
public final class VipPriceComparator implements Comparator<VipPriceItem> {
    @Override
    public int compare(VipPriceItem first, VipPriceItem second) {
        return Integer.compare(first.order, second.order);
    }
}
