/*
 * Plays the gift reveal page of the question flow. It shares the activity-scoped
 * QuestionnaireViewModel with the other question pages and fades its views in on a fixed timeline
 * of about four seconds. The gift-card button handlers are attached only as their fades begin, and
 * the circle spins endlessly while the logo follows the stored answers. A back press logs an exit
 * with the answers key and leaves through NewQuestionActivity.returnToMain, so the fragment must
 * be hosted by that activity.
 */
package cn.seltador.ease.ui.question;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import cn.seltador.ease.BaseFragment;
import cn.seltador.ease.fm.R;
import cn.seltador.ease.http.worker.SendLogWorker;

import java.util.Optional;

import m.a.OnBackPressedCallback;
import m.p.ViewModelProvider;
import m.p.ViewModelStoreOwner;
import m.y.s_2;

import app.common.state.AccountManager;
import app.common.state.SettingStore;
import app.common.state.UserSession;
import app.onboard.question.AhaFragmentImageClickTask;
import app.onboard.question.AhaImageObserver;
import app.onboard.question.AhaTextClickBinder;
import app.onboard.question.AhaViewClickBinder;
import app.onboard.question.AnimateTranslateRunnable;
import app.onboard.question.AnswerKeyFunction;
import app.onboard.question.QuestionnaireViewModel;
import app.onboard.question.ViewSlideFromImageTask;
import app.onboard.question.ViewSlideUpTask;
import app.vip.callback.VipViewModel;

public class AhaFragment extends BaseFragment {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Set in onCreateView from the activity's ViewModelStore, so every question page hosted by the
     * same activity reads the same answers. The back callback relies on it being set by then.
     */
    public QuestionnaireViewModel viewModel;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registered with this fragment as lifecycle owner, so it intercepts back only while the
        // fragment is started. It is enabled from the start, so back runs this handler instead of
        // the default back handling.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // When no answers are stored yet the log reads "item = unknown"; otherwise
                // AnswerKeyFunction turns the answers into the key.
                SendLogWorker.sendLog("ahaStatus", "action=exit, item = " + Optional.ofNullable(viewModel.answers.getValue()).map(AnswerKeyFunction.INSTANCE).orElse("unknown"));
                SettingStore.getInstance().refresh();
                ((NewQuestionActivity) AhaFragment.this.getActivity()).returnToMain();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewModel = new ViewModelProvider(getActivity()).get(QuestionnaireViewModel.class);

        View fragmentView = inflater.inflate(R.layout.fragment_aha_gift, container, false);

        View toolbar = fragmentView.findViewById(R.id.inner_toolbar_layout);
        s_2.d0(toolbar);

        return fragmentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        VipViewModel vipViewModel = new ViewModelProvider((ViewModelStoreOwner) getActivity().getApplication()).get(VipViewModel.class);

        View circle = view.findViewById(R.id.circle);
        ImageView logo = view.findViewById(R.id.logo);
        View label = view.findViewById(R.id.label);
        ImageView blurBg = view.findViewById(R.id.blur_bg);
        ImageView blurFg = view.findViewById(R.id.blur_fg);
        View cards = view.findViewById(R.id.cards);
        View cardLeft = view.findViewById(R.id.card_left);
        View cardRight = view.findViewById(R.id.card_right);

        View ahaLayout = view.findViewById(R.id.aha_layout);

        ImageView giftCard = view.findViewById(R.id.gift_card);
        View giftCardLabel = view.findViewById(R.id.gift_card_label);
        ImageView giftCardBtn = view.findViewById(R.id.gift_card_btn);
        TextView giftCardSkipText = view.findViewById(R.id.gift_card_skip_text);

        boolean hasInitBuyBtn = AccountManager.getInstance().isDiscountEnabled();
        // Only one of the two buy buttons is made visible: the discount button when discounts are
        // enabled, else the plain buy button. The other keeps the visibility the layout gives it.
        int btnId = hasInitBuyBtn ? R.id.gift_card_discount_btn : R.id.gift_card_buy_btn;
        View giftCardBuyBtn = view.findViewById(btnId);

        if (AccountManager.getInstance().useAltGiftCardImage()) {
            // 更新图片
            giftCard.setImageResource(R.mipmap.ab_06_fybg_ab_avg_99);
        }
        giftCardBuyBtn.setVisibility(View.VISIBLE);

        // Fade timeline in ms (delay to delay + duration): circle and logo 240–1160, label
        // 320–1160, cards 2480–3680, both blur layers 2720–3680, gift card and its label
        // 2920–3680, and the three gift-card controls 3160–4040.
        circle.animate().setStartDelay(240).alpha(1).setDuration(920).start();
        logo.animate().setStartDelay(240).alpha(1).setDuration(920).start();
        label.animate().setStartDelay(320).alpha(1).setDuration(840).start();
        blurBg.animate().setStartDelay(2720).alpha(1).setDuration(960).start();
        blurFg.animate().setStartDelay(2720).alpha(1).setDuration(960).start();
        cards.animate().setStartDelay(2480).alpha(1).setDuration(1200).start();

        giftCard.animate().setStartDelay(2920).alpha(1).setDuration(760).start();
        giftCardLabel.animate().setStartDelay(2920).alpha(1).setDuration(760).start();

        // withStartAction runs the binder only when this fade begins, after the 3160 ms delay, so
        // whatever it attaches to the button is not in place during the first three seconds.
        giftCardBtn.animate().setStartDelay(3160).alpha(1)
            .setDuration(880).withStartAction(new AhaFragmentImageClickTask(this, giftCardBtn)).start();

        giftCardSkipText.animate().setStartDelay(3160).alpha(1)
            .setDuration(880).withStartAction(new AhaTextClickBinder(this, giftCardSkipText)).start();

        giftCardBuyBtn.animate().setStartDelay(3160).alpha(1)
            .setDuration(880).withStartAction(new AhaViewClickBinder(this, giftCardBuyBtn)).start();

        //onLayout view.getWidth和height才有效
        view.post(new ViewSlideUpTask(cardLeft));
        view.post(new ViewSlideFromImageTask(cardRight, blurBg));
        // Posted on ahaLayout itself, so the runnable sees ahaLayout and label after they have
        // been laid out.
        ahaLayout.post(new AnimateTranslateRunnable(ahaLayout, label));

        // One full turn every 6000 ms. LinearInterpolator with RESTART keeps the speed even across
        // repeats, with no easing at each loop boundary.
        ObjectAnimator animator = ObjectAnimator.ofFloat(circle, "rotation", 360);
        animator.setRepeatCount(ObjectAnimator.INFINITE);// 无限循环
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setDuration(6000);
        animator.setStartDelay(240);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();

        // Bound to the view lifecycle, so logo updates stop when the view is destroyed, and an
        // answers value already stored reaches the observer as soon as it starts.
        viewModel.answers.observe(getViewLifecycleOwner(), new AhaImageObserver(logo));

        if (!UserSession.getInstance().isLoggedIn()) {
            s_2.V0(getActivity());
        }
    }
}
