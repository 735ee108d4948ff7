/*
 * Consumer that fills the price label of one price card from the card's info, the restrict
 * settings and whether the card sits in the pay sheet. The label is visible only for half-year and
 * year continuing cards. For those it can be rewritten as a total, cleared, or paired with a
 * filled monthly view.
 */
package app.vip.callback;

import android.view.View;
import android.widget.TextView;

import app.common.state.RestrictRepository;
import cn.seltador.ease.storage.dao.Restrict;

import java.util.Optional;
import java.util.function.Consumer;

public final class PriceLabelConsumer implements Consumer {
    public PriceLabelConsumer(final VipPriceHelper priceHelper, final VipPriceHelper.PriceHolder priceHolder, final boolean fromPaySheet) {
        this.owner = priceHelper;
        this.priceInfo = priceHolder;
        this.fromPaySheet = fromPaySheet;
    }


    @Override
    public final void accept(Object value) {
        final TextView label = (TextView) value;
        VipPriceHelper priceHelper = this.owner;
        final VipPriceHelper.PriceHolder priceHolder = this.priceInfo;
        final boolean fromPaySheet = this.fromPaySheet;

        label.setVisibility(!priceHolder.info.isContinueHalfYearCard() && !priceHolder.info.isContinueYearCard()
            ? View.GONE : View.VISIBLE);

        // The divisor is 12 for a year card and 6 otherwise; for example, an actual price of 120
        // on a year card gives formatPrice(10.0) per month.
        float n11 = 12.0f;

        final float actualPriceY = priceHolder.info.getActualPriceY();
        if(!priceHolder.info.isContinueYearCard()) {
            n11 = 6.0f;
        }
        label.setText(String.format("%s/月",
            VipPriceHelper.formatPrice(actualPriceY/n11)));

        // The secondary label is hidden only when this label is visible, and nothing here makes it
        // visible again.
        if(label.getVisibility() == View.VISIBLE) {
            priceHolder.secondaryLabel.setVisibility(View.GONE);
        }

        // A missing restrict value counts as month price on and hide total off, so by default the
        // total text replaces the monthly text set above.
        if (((Boolean) Optional.ofNullable((Restrict) RestrictRepository.getInstance().restrict
                    .d()).map(Restrict::isMonthPrice)
                .orElse(Boolean.TRUE))
            && (priceHolder.info.isContinueHalfYearCard() ||
                priceHolder.info.isContinueYearCard())) {

            label.setText(String.format("合计%s", VipPriceHelper.formatPrice(priceHolder.info
                .getActualPriceY())));

            if (((Boolean) Optional.ofNullable((Restrict) RestrictRepository
                .getInstance().restrict.d()).map(Restrict::isHideTotal)
                .orElse(Boolean.FALSE))) {
                label.setText("");
            }
            // The monthly view is skipped only when the card is in the pay sheet and priceMode is
            // 1.
            if(!fromPaySheet || priceHelper.priceMode != 1) {
                priceHolder.monthlyView.setText(String.format("%s/月",
                        VipPriceHelper.formatPrice(priceHolder.info
                            .getActualPriceY() / (!priceHolder.info.isContinueYearCard() ?
                            6.0f : 12.0f))));
            }
        }
    }


    public final boolean fromPaySheet;
    public final VipPriceHelper owner;
    public final VipPriceHelper.PriceHolder priceInfo;
}
