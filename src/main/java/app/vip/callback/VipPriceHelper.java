/*
 * Holds the price mode for the card rows and formats prices through VipCardAdapter.formatPrice;
 * PriceHolder groups a row's card with two of its views.
 */
package app.vip.callback;

import android.view.View;
import android.widget.TextView;

import cn.seltador.ease.domain.model.VipDetail;

/**
 * Price text of the card rows: the shared price format and the price mode the pay sheet labels
 * follow (1 keeps the monthly figure as the row shows it).
 */
public class VipPriceHelper {
    /**
     * Starts at 0 unless a caller sets it.
     */
    public int priceMode;

    /**
     * The same format as the card list, so a price reads alike everywhere.
     */
    public static String formatPrice(float price) {
        // A plain pass-through, so a change to VipCardAdapter.formatPrice changes both.
        return VipCardAdapter.formatPrice(price);
    }

    /**
     * One card row: its card, the label of the monthly price and the label it replaces.
     */
    public static class PriceHolder {
        public VipDetail.Card info;
        public TextView monthlyView;
        public View secondaryLabel;
    }
}
