/*
 * RecyclerView adapter that renders VIP price cards. Each bind fills a holder with the card's
 * name, prices, free and promotion states and discount look, and marks the row at
 * selectedPosition. A discount card can trigger a one-time price animation, guarded by
 * animationPlayed, that pulses the price, moves it from the original to the actual amount through
 * two listeners, then flashes its color.
 */
package app.vip.callback;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.common.state.AccountManager;

import cn.seltador.ease.domain.model.VipDetail;
import cn.seltador.ease.fm.R;
import cn.seltador.ease.storage.dao.Restrict;

import java.util.Optional;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.List;

public class VipCardAdapter extends RecyclerView.Adapter {
    public interface OnCardSelectListener {
        void onCardSelected(final int index);
    }

    /**
     * Caches the views of one card row, looked up once at creation; card holds the card bound
     * last.
     */
    public static class CardViewHolder extends RecyclerView.ViewHolder {
        public final View itemView;
        public final TextView numberText;
        public final TextView titleText;
        public final TextView subtitleText;
        public final View freeIcon;
        public final View priceLayout;
        public final ImageView labelImage;

        public final View discountLayout;
        public final View discountForeground;
        public final TextView countdownText;

        /**
         * Null when the inflated layout has no avg_price view, which is why uses go through
         * Optional.
         */
        public @Nullable TextView avgPriceText;
        public VipDetail.Card card;

        public CardViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            this.numberText = itemView.findViewById(R.id.item_number);
            this.titleText = itemView.findViewById(com.rich.oauth.R.id.title);
            this.subtitleText = itemView.findViewById(R.id.sub_title);
            this.avgPriceText = itemView.findViewById(R.id.avg_price);
            this.freeIcon = itemView.findViewById(R.id.free_icon);
            this.priceLayout = itemView.findViewById(R.id.price_layout);
            this.labelImage = itemView.findViewById(R.id.label);

            this.discountLayout = itemView.findViewById(R.id.discount_layout);
            this.discountForeground = itemView.findViewById(R.id.discount_foreground);
            this.countdownText = itemView.findViewById(R.id.discount_countdown);

            // setFlags replaces all paint flags, so after the second call the original-price text
            // is struck through and anti-aliased.
            subtitleText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            subtitleText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }

        @Override
        public String toString() {
            return super.toString() + " '" + numberText.getText() + "'";
        }
    }

    public OnCardSelectListener listener;
    public List<VipDetail.Card> cards;
    /**
     * Row drawn as selected, with its number text enabled; the number text of every other row is
     * disabled.
     */
    public int selectedPosition;
    /**
     * 0 until the discount price animation has started, then 1; while it is 1, binds of discount
     * cards leave the title text alone.
     */
    public int animationPlayed = 0;

    public VipCardAdapter(List<VipDetail.Card> cards, OnCardSelectListener listener) {
        this.cards = cards;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return cards == null ? 0 : cards.size();
    }

    @Override
    public int getItemViewType(int position) {
        return cards.get(position).isDiscount() ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, int position) {
        final CardViewHolder holder = (CardViewHolder) viewHolder;
        holder.card = cards.get(position);
        holder.numberText.setText(holder.card.name);
        holder.numberText.setEnabled(selectedPosition == position);

        final boolean isFree = holder.card.actualPrice == 0;
        final boolean isDiscount = holder.card.isDiscount();
        // Skipped for a discount card once the animation has started, so rebinding does not
        // overwrite the animated price.
        if (!isDiscount || animationPlayed != 1) {
            holder.titleText.setText(String.format("%s", formatPrice(holder.card.getActualPriceY())));
        }
        // Original price with a 原价 prefix, plus ¥ unless symbols are hidden; shown only when the
        // actual price is below it, and INVISIBLE keeps its space.
        holder.subtitleText.setText(String.format(AccountManager.getInstance().isHideSymbol() ?
                "原价 %s" : "原价¥%s", formatPrice(holder.card.getOriginalPriceY())));
        holder.subtitleText.setVisibility(holder.card.actualPrice < holder.card.originalPrice ? View.VISIBLE : View.INVISIBLE);

        // With average pricing on, non-discount cards show the card name in avgPriceText and
        // discount cards hide it; with it off, the view is left untouched.
        if (AccountManager.getInstance().isAvgPrice()) {
            Optional.ofNullable(holder.avgPriceText).ifPresent(it -> {
                if (isDiscount) {
                    it.setVisibility(View.INVISIBLE);
                } else {
                    it.setText(holder.card.name);
                    it.setVisibility(View.VISIBLE);
                }
            });
        }
        // A card with actualPrice 0 shows the free icon and hides the price while keeping its
        // space.
        holder.freeIcon.setVisibility(isFree ? View.VISIBLE : View.GONE);
        holder.priceLayout.setVisibility(isFree ? View.INVISIBLE : View.VISIBLE);
        if (!TextUtils.isEmpty(holder.card.promotionLabel) && !isDiscount) {
            e.e.a.c.f(holder.itemView).l(holder.card.promotionLabel).L(holder.labelImage);
        }

        // Discount cards shrink the number text to 0.615 scale and shift it down by the value X
        // returns for 14.
        holder.numberText.setTranslationY(isDiscount ? m.y.s_2.X(holder.numberText.getContext(), 14.0F) : 0);
        holder.numberText.setScaleX(isDiscount ? 0.615f : 1f);
        holder.numberText.setScaleY(isDiscount ? 0.615f : 1f);
        holder.labelImage.setVisibility(TextUtils.isEmpty(holder.card.promotionLabel) || isDiscount ? View.INVISIBLE : View.VISIBLE);
        holder.discountLayout.setVisibility(isDiscount ? View.VISIBLE : View.GONE);
        holder.discountForeground.setVisibility(isDiscount ? View.VISIBLE : View.GONE);
        holder.countdownText.setText(holder.card.getShowEndTime() != null ? holder.card.getDisCountRemain() : "");
        holder.itemView.setSelected(selectedPosition == position);
        holder.itemView.setOnClickListener(new CardClickListener(this, position));
        // Runs only for a discount card when the account has a discount, a non-null restrict
        // reports hasCardAnimation, and no animation has started; a null restrict counts as false.
        if (isDiscount && AccountManager.getInstance().hasDiscount() &&
                Optional.ofNullable(AccountManager.getInstance().restrict.d()).map(Restrict::hasCardAnimation).orElse(false)
                && animationPlayed == 0) {
            final TextView priceView = holder.titleText;
            float newPrice = holder.card.getActualPriceY();
            float oriPrice = holder.card.getOriginalPriceY();
            // Flagged before starting, so later binds skip this block, and the price text starts
            // at the original amount.
            animationPlayed = 1;
            priceView.setText(formatPrice((int) oriPrice));
            // Alpha goes from 1 to 1, so nothing visible changes; this animator only supplies
            // timing for the update listener, which is given both prices, and the end listener,
            // which is given the new price.
            ObjectAnimator changePriceTextAnimator = ObjectAnimator.ofFloat(priceView, "alpha", 1f, 1f);
            // Duration grows with the price gap at 600 ms per 188, with at least 100: original 388
            // and actual 200 give 600 ms, and a gap of 20 gives 63, raised to 100.
            changePriceTextAnimator.setDuration(Math.max(100L, (long) (Math.abs(oriPrice - newPrice) * 600f / 188f)));
            changePriceTextAnimator.addListener(new CardAnimationListener(this, priceView, newPrice));
            changePriceTextAnimator.addUpdateListener(new PriceAnimatorListener(oriPrice, newPrice, priceView));
            final AnimatorSet set = new AnimatorSet();
            // Played in order: after a 1000 ms delay the price grows to 1.1 over 400 ms, holds for
            // 350, drops to 0.9 over 100 and returns to 1 over 150; then the price change runs and
            // four color steps follow.
            set.playSequentially(
                    scaleAnimator(priceView, 1f, 1.1f, 1000, 400),   // 开始 放大1.1倍
                    scaleAnimator(priceView, 1.1f, 1.1f, 0, 350),     // 再保持
                    scaleAnimator(priceView, 1.1f, 0.9f, 0, 100),   // 再缩小0.9
                    scaleAnimator(priceView, 0.9f, 1f, 0, 150),   //  再回弹到1
                    changePriceTextAnimator,
                    colorAnimator(priceView, 0.9f, 0xffffffff, 0xffffffff, 0, 200),  // 绘色
                    colorAnimator(priceView, 1.1f, 0xffffffff, 0xfffff5d3, 0, 250), // 绘色
                    colorAnimator(priceView, 1.1f, 0xfffff5d3, 0xfffff5d3, 0, 200), // 保持
                    colorAnimator(priceView, 1f, 0xfffff5d3, 0xffffffff, 0, 350)
            );
            set.start();

        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The layout depends only on whether symbols are hidden; viewType is not consulted.
        int layoutId = AccountManager.getInstance().isHideSymbol() ? R.layout.card_item_hide_symbol : R.layout.card_item;
        View itemView = inflater.inflate(layoutId, parent, false);
        return new CardViewHolder(itemView);
    }


    /**
     * Scales X and Y together from start to end with a linear interpolator, after delay ms and
     * lasting duration ms.
     */
    public AnimatorSet scaleAnimator(View target, float start, float end, long delay, long duration) {
        final ObjectAnimator scaleX = ObjectAnimator.ofFloat(target, "scaleX", start, end);
        final ObjectAnimator scaleY = ObjectAnimator.ofFloat(target, "scaleY", start, end);

        final AnimatorSet set1 = new AnimatorSet();
        set1.setInterpolator(new LinearInterpolator());
        set1.playTogether(scaleX, scaleY);
        set1.setStartDelay(delay);
        set1.setDuration(duration);
        set1.setInterpolator(new LinearInterpolator());

        return set1;
    }

    public AnimatorSet colorAnimator(TextView target, float scale, int fromColor, int toColor, long delay, long duration) {
        // Single-value float animators start from the view's current scale, so each color step
        // moves the scale on from where the last step left it.
        final ObjectAnimator scaleX = ObjectAnimator.ofFloat(target, "scaleX", scale);
        final ObjectAnimator scaleY = ObjectAnimator.ofFloat(target, "scaleY", scale);
        final ObjectAnimator textColor = ObjectAnimator.ofInt(target, "textColor", fromColor, toColor);

        final AnimatorSet set1 = new AnimatorSet();
        set1.setInterpolator(new LinearInterpolator());
        set1.playTogether(scaleX, scaleY, textColor);
        set1.setStartDelay(delay);
        set1.setDuration(duration);
        set1.setInterpolator(new LinearInterpolator());

        return set1;
    }

    public static String formatPrice(double price) {
        // Up to two decimals and none when whole, with halves rounded up: 30.0 gives 30, 19.9
        // gives 19.9, and 3.14159 gives 3.14.
        final DecimalFormat decimalFormat = new DecimalFormat("0.##");
        decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
        return decimalFormat.format(price);

    }
}
