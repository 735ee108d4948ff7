/*
 * Drives the VIP center: refresh loads the card list, picks the card set from the user's
 * experiment style, keeps the primary and family selections across reloads and asks for the
 * free-card activity, while buy and buyFree start a paid order or a free claim. Outcomes are
 * posted to Result<Integer> containers; cycleResult, buyResult and exchangeResult share
 * resultObserver, which passes false to buyLoading and globalVipState once any result arrives.
 * globalVipState is static, so every instance and isVip see the same flag. The constructor hands
 * resultObserver and restrictObserver to f on four sources, and onCleared hands the same observers
 * to j and empties mainHandler.
 */
package app.vip.callback;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.BaseViewModel;
import app.common.state.AwardRepository;
import app.common.state.PersonalCenterPopupController;
import app.common.state.RestrictRepository;
import app.common.state.UserSession;
import app.data.evaluation.ApiClient;
import app.data.evaluation.ApiException;
import app.data.evaluation.ResponseMapper;

import cn.seltador.ease.bean.AliPayBean;
import cn.seltador.ease.bean.UserProfile;
import cn.seltador.ease.bean.PrePayBean;
import cn.seltador.ease.bean.WxPayBean;
import cn.seltador.ease.domain.model.Activity;
import cn.seltador.ease.domain.model.Response;
import cn.seltador.ease.domain.model.VipDetail;
import cn.seltador.ease.domain.repository.Result;
import cn.seltador.ease.fm.R;
import cn.seltador.ease.storage.dao.Restrict;
import cn.seltador.ease.ui.vip.VipTopFragment;

import java.util.Optional;

import m.p.p_2;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.Disposable;
import androidx.lifecycle.Observer;

public class VipViewModel extends BaseViewModel {
    public p_2<VipDetail> vipDetail = new p_2<>();
    public p_2<List<String>> tagList = new p_2<>();
    public final p_2<Integer> cardIndex = new p_2<>();
    public final p_2<Integer> familyIndex = new p_2<>();
    /**
     * 0 makes getSelectedCard read primaryCard; any other value reads familyCard.
     */
    public int selectedTab = 0;
    public p_2<Activity> activity = new p_2<>();
    public p_2<Boolean> noFreeCard = new p_2<>();

    public p_2<Result<Integer>> buyResult = new p_2<>();

    public p_2<Result<Integer>> exchangeResult = new p_2<>();

    public final p_2<VipDetail.Card> primaryCard = new p_2<>();
    public final p_2<VipDetail.Card> familyCard = new p_2<>();
    public p_2<Integer> payCycle = new p_2<>();
    public p_2<AliPayBean> aliPayInfo = new p_2<>();
    public p_2<WxPayBean> wxPayInfo = new p_2<>();
    public p_2<PrePayBean> prePayInfo = new p_2<>();
    public p_2<Result<Integer>> cycleResult = new p_2<>();
    public final p_2<VipDetail.Card> buyCard = new p_2<>();

    public boolean loading;

    public p_2<Boolean> buyLoading = new p_2<>();

    /**
     * refresh posts Success(0) or an error here; resultObserver does not watch it, so the loading
     * flags are untouched by a refresh.
     */
    public p_2<Result<Integer>> refreshResult = new p_2<>();

    /**
     * True when globalVipState gives true, with null counted as false, or when
     * VipTopFragment.buying is set.
     */
    public static boolean isVip() {
        final Boolean vip = globalVipState.d();
        return Optional.ofNullable(vip).orElse(false) || VipTopFragment.buying;
    }

    /**
     * When true, refresh replaces a successful response's cards with getCardsWithoutFree before
     * they reach vipDetail.
     */
    public boolean excludeFree;

    public s.a.p.b disposable;

    /**
     * Bound to the main looper; refresh removes refreshRunnable from it and onCleared removes
     * everything queued.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Static and shared by every VipViewModel; buy's server paths and buyFree pass true,
     * resultObserver passes false.
     */
    public static p_2<Boolean> globalVipState = new p_2<>();

    public VipViewModel() {
        // The static flag is reset here, so creating any instance resets it for all of them.
        globalVipState.l(false);
        cardIndex.l(0);
        familyIndex.l(0);
        this.cycleResult.f(resultObserver);
        this.buyResult.f(resultObserver);
        this.exchangeResult.f(resultObserver);
        // restrictObserver watches the restrict config, the same source that decides which card
        // set refresh requests.
        RestrictRepository.getInstance().restrict.f(restrictObserver);
        this.refresh(false);
    }

    /**
     * Any result, success or error, passes false to both loading flags.
     */
    public final Observer<Result<Integer>> resultObserver = result -> {
        buyLoading.l(false);
        globalVipState.l(false);
    };

    @Override
    public void onCleared() {
        cycleResult.j(resultObserver);
        buyResult.j(resultObserver);
        exchangeResult.j(resultObserver);
        RestrictRepository.getInstance().restrict.j(restrictObserver);
        // Drops refreshRunnable and any other message still queued, so none runs after the model
        // is cleared.
        mainHandler.removeCallbacksAndMessages(null);
        super.onCleared();
    }

    @Override
    public void onSessionChanged() {
        // Reloads the cards with fromBuy false whenever the session changes.
        refresh(false);
    }

    /**
     * Maps a payment code: 0 is success and also syncs the profile, fetches awards and schedules
     * the consult pop; -2 gives pay_cancel; any other code, e.g. -1, gives pay_cycle_fail.
     */
    public void onPayCycleResult(int code) {
        if (code == 0) {
            cycleResult.l(new Result.Success<>(0));
            UserSession.getInstance().syncUserProfile();
            AwardRepository.getInstance().fetchAwards();
            PersonalCenterPopupController.getInstance().scheduleConsultPop();
        } else if (code == -2) {
            cycleResult.l(new Result.Error(new Result.ResException(R.string.pay_cancel)));
        } else {
            cycleResult.l(new Result.Error(new Result.ResException(R.string.pay_cycle_fail)));
        }
    }

    /**
     * Three paths: a free card (zero actualPrice while an activity is present) goes to buyFree; no
     * useApp value passes the card to buyCard, read elsewhere as payDialogCard; otherwise
     * useApp[0] picks the request, 0 for exchangeCard and 1 for payCard.
     */
    public void buy(VipDetail.Card card, int... useApp) {
        e.m.a.a.g(3, "VipViewModel", "buy: " + card.id);
        selectedCard = card;
        // buyCard and both loading flags are cleared before each attempt; the loading flags go
        // true again only on the server paths below.
        buyCard.l(null);
        buyLoading.l(false);
        globalVipState.l(false);
        if (isFree(card)) {
            buyFree(card);
        } else if (useApp == null || useApp.length < 1) {
            buyCard.l(card);
        } else {
            buyLoading.l(true);
            globalVipState.l(true);
            if (useApp[0] == 0) {
                final long cardId = card.id;
                // The card id goes both to exchangeCard and to PrePayConsumer, which receives the
                // response; failures go to PrePayErrorConsumer.
                ApiClient.forType(1).api.exchangeCard(cardId)
                        .b(ApiClient.transformer).j(s.a.t.a.c_4).g(s.a.o.a.a.a()).l(s.a.t.a.c_4)
                        .d(new HideLoadingAction(this))
                        .h(new PrePayConsumer(this, cardId), new PrePayErrorConsumer(this));
            } else if (useApp[0] == 1) {
                final long cardId = card.id;
                // Same shape as the exchange path, with AliPayResponseConsumer for the response
                // and PayErrorConsumer for failures.
                ApiClient.forType(1).api.payCard(cardId)
                        .b(ApiClient.transformer).j(s.a.t.a.c_4).g(s.a.o.a.a.a()).l(s.a.t.a.c_4)
                        .d(new ResetPayFlagTask(this))
                        .h(new AliPayResponseConsumer(this, cardId), new PayErrorConsumer(this));
            }
        }
    }

    /**
     * Claims a free card; both branches post Success(0) on success, the server's msg as an error
     * when it has one, buy_free_card_fail when msg is empty, and a thrown error wrapped with its
     * own message.
     */
    public void buyFree(VipDetail.Card card) {
        e.m.a.a.g(3, "VipViewModel", "buy: " + card.id);
        buyCard.l(null);
        buyLoading.l(true);
        globalVipState.l(true);
        if (!UserSession.getInstance().isLoggedIn()) {
            // 未登录，使用设备购买
            ApiClient.forType(1).buyForDevice(card.id)
                    .h(o -> {
                        final Response response = (Response) o;
                        // Device VIP info is reloaded before the result is posted, whether the
                        // claim succeeded or not.
                        UserSession.getInstance().loadDeviceVipInfo();
                        if (response.isSuccess()) {
                            buyResult.l(new Result.Success<>(0));
                        } else if (!TextUtils.isEmpty(response.msg)) {
                            buyResult.l(new Result.Error(new Exception(response.msg)));
                        } else {
                            buyResult.l(new Result.Error(new Result.ResException(R.string.buy_free_card_fail)));
                        }
                    }, o -> {
                        final Throwable throwable = (Throwable) o;
                        buyResult.l(new Result.Error(new Exception(throwable.getMessage(), throwable)));
                    });
        } else {
            // 已登录，走用户的购买流程
            ApiClient.forType(1).buyForUser(card.id)
                    .h(o -> {
                        final Response response = (Response) o;
                        // The user profile is synced before the result is posted, on success and
                        // failure alike.
                        UserSession.getInstance().syncUserProfile();
                        if (response.isSuccess()) {
                            buyResult.l(new Result.Success<>(0));
                        } else if (!TextUtils.isEmpty(response.msg)) {
                            buyResult.l(new Result.Error(new Exception(response.msg)));
                        } else {
                            buyResult.l(new Result.Error(new Result.ResException(R.string.buy_free_card_fail)));
                        }
                    }, o -> {
                        final Throwable throwable = (Throwable) o;
                        buyResult.l(new Result.Error(new Exception(throwable.getMessage(), throwable)));
                    });
        }
    }

    /**
     * fromBuy true passes 2 seconds to c on the request chain and false passes 0; any
     * refreshRunnable still queued on mainHandler is removed first.
     */
    public void refresh(boolean fromBuy) {
        mainHandler.removeCallbacks(refreshRunnable);
        s.a.e_2 flow;
        // 查询vip卡片adv
        final Boolean priceLabel = Optional.ofNullable(RestrictRepository.getInstance().restrict
                .d()).map(Restrict::isPrice).orElse(false);
        final String styleName = RestrictRepository.getInstance().getStyleName();
        // The plain card list is fetched only when restrict reports no price flag and the style
        // name holds none of the tagPriceV5A to tagPriceV9A tags; otherwise the card set is chosen
        // by experiment tags.
        if (!priceLabel && !(styleName.contains("tagPriceV9A")
                || styleName.contains("tagPriceV8A")
                || styleName.contains("tagPriceV7A")
                || styleName.contains("tagPriceV6A")
                || styleName.contains("tagPriceV5A"))) {
            flow = ApiClient.forType(1).api.fetchCards()
                    .b(ApiClient.transformer)
                    .j(s.a.t.a.c_4)
                    .g(s.a.o.a.a.a())
                    .l(s.a.t.a.c_4);
        } else {
            ApiClient proxy = ApiClient.forType(1);
            final RestrictRepository repository = RestrictRepository.getInstance();
            final String style = repository.getStyleName();
            // 按实验标签选择卡片配置
            String adv = "android.ab.cardIds.v7.order.v4.c";
            // Tags are tested in this order and the first match wins, so a style holding both
            // tagPriceV9A and tagPriceV9B uses the V9A branch; e.g. tagPriceV9B with the price
            // label and a year card gives android.ab.cardIds.v7.order.v4.d.year.
            if (style.contains("tagPriceV9A")) {
                if (repository.isPriceLabel()) {
                    if (repository.isYearCard()) adv = "android.ab.cardIds.v7.order.v4.c.year";
                } else {
                    adv = repository.isYearCard() ? "android.ab.cardIds.v7.order.v3.c.year" : "android.ab.cardIds.v7.order.v3.c";
                }
            } else if (style.contains("tagPriceV9B")) {
                adv = repository.isPriceLabel()
                        ? (repository.isYearCard() ? "android.ab.cardIds.v7.order.v4.d.year" : "android.ab.cardIds.v7.order.v4.d")
                        : (repository.isYearCard() ? "android.ab.cardIds.v7.order.v3.d.year" : "android.ab.cardIds.v7.order.v3.d");
            } else if (style.contains("tagPriceV8A")) {
                adv = repository.isPriceLabel() ? "android.ab.cardIds.v7.order.v4.b" : "android.ab.cardIds.v7.order.v3.b";
            } else if (style.contains("tagPriceV8B")) {
                if (!repository.isPriceLabel()) adv = "android.ab.cardIds.v7.order.v3.c";
            } else if (style.contains("tagPriceV7A")) {
                adv = repository.isPriceLabel() ? "android.ab.cardIds.v6.order.v4.b" : "android.ab.cardIds.v6.order.v3.b";
            } else if (style.contains("tagPriceV7B")) {
                adv = repository.isPriceLabel() ? "android.ab.cardIds.v7.order.v4.b" : "android.ab.cardIds.v7.order.v3.b";
            } else if (style.contains("tagPriceV6A")) {
                // Half-year pricing is checked first, then card sort, then the average-price tag
                // or flag; e.g. no half-year price, no card sort and isAvgPrice true give
                // android.ab.cardIds.v1.order.
                adv = repository.isHalfYearPrice()
                        ? (repository.isOncePrice() ? "android.ab.cardIds.v1.order.v3.b" : "android.ab.cardIds.v1.order.v3")
                        : (repository.isCardSort() ? "android.ab.cardIds.v1.order.v2"
                        : (style.contains("tagAvgPriceV2B") || repository.isAvgPrice() ? "android.ab.cardIds.v1.order" : "android.ab.cardIds"));
            } else if (style.contains("tagPriceV6B")) {
                // Same order as tagPriceV6A, but only a style without tagAvgPriceV2B and with
                // isAvgPrice false gives android.ab.cardIds.v6.
                adv = repository.isHalfYearPrice()
                        ? (repository.isOncePrice() ? "android.ab.cardIds.v6.order.v3.b" : "android.ab.cardIds.v6.order.v3")
                        : (repository.isCardSort() ? "android.ab.cardIds.v6.order.v2"
                        : (!style.contains("tagAvgPriceV2B") && !repository.isAvgPrice() ? "android.ab.cardIds.v6" : "android.ab.cardIds.v6.order"));
            } else if (style.contains("tagPriceV5A")) {
                adv = "android.ab.cardIds";
            } else if (style.contains("tagPriceV5B") || style.contains("tagPriceV4")) {
                adv = "android.ab.cardIds.v4";
            } else if (style.contains("tagPriceV3")) {
                adv = "android.ab.cardIds.v3";
            } else if (style.contains("tagPriceV2")) {
                adv = "android.ab.cardIds.v2";
            } else {
                // A style with none of these tags sends adv as null to fetchCardsByAb.
                adv = null;
            }
            flow = proxy.api.fetchCardsByAb(adv)
                    .b(ApiClient.transformer).j(s.a.t.a.c_4)
                    .g(s.a.o.a.a.a()).l(s.a.t.a.c_4);
        }
        flow.c(fromBuy ? 2L : 0L, TimeUnit.SECONDS)
                .m(ApiClient.forType(1).getRetryHandler(), new DiscountCardCombiner(this))
                .h(o -> {
                    final Response<VipDetail> response = (Response<VipDetail>) o;
                    if (response.isSuccess()) {
                        // Free cards are removed before vipDetail is given the data, so the
                        // selection below runs on the filtered list.
                        if (excludeFree && response.data != null) {
                            response.data.cards = response.data.getCardsWithoutFree();
                        }
                        refreshResult.l(new Result.Success<>(0));
                        vipDetail.l(response.data);
                        // Keeps the user's choice across reloads by finding the primary card again
                        // by id, falling back to index 0 when it is gone or none was chosen; e.g.
                        // previous id 12 now at position 2 selects 2.
                        final VipDetail.Card card = primaryCard.d();
                        int index = 0;
                        if (response.data != null && response.data.cards != null && card != null) {
                            for (int i = 0; i < response.data.cards.size(); i++) {
                                final VipDetail.Card c = response.data.cards.get(i);
                                if (c.id == card.id) {
                                    index = i;
                                    break;
                                }
                            }
                        }
                        selectCard(index);
                        // The family list repeats the same by-id lookup, starting again from 0.
                        index = 0;
                        if (response.data != null && response.data.familyCards != null) {
                            final VipDetail.Card familyCard = this.familyCard.d();
                            if (familyCard != null) {
                                for (int i = 0; i < response.data.familyCards.size(); i++) {
                                    final VipDetail.Card c = response.data.familyCards.get(i);
                                    if (c.id == familyCard.id) {
                                        index = i;
                                        break;
                                    }
                                }
                            }
                        }
                        selectFamilyCard(index);
                        // Only a response with a free card requests the free-card activity;
                        // otherwise activity is passed null and noFreeCard true directly.
                        final VipDetail.Card freeCard = response.data != null ? response.data.getFreeCard() : null;
                        if (freeCard != null) {
                            ApiClient.forType(1).api.fetchFreeCard()
                                    .b(ApiClient.transformer).j(s.a.t.a.c_4).g(s.a.o.a.a.a()).l(s.a.t.a.c_4)
                                    .h(new ActivityLoadCallback(this), new ClearActivityOnError(this));
                        } else {
                            activity.l(null);
                            noFreeCard.l(true);
                        }
                    } else {
                        refreshResult.l(new Result.Error(new Result.ResException(R.string.error_fresh_bad_response)));
                    }
                }, o -> {
                    final Throwable throwable = (Throwable) o;
                    // Only a retryable ApiException reports error_fresh_fail; any other error,
                    // like a non-success response, reports error_fresh_bad_response.
                    if (throwable instanceof ApiException && ((ApiException) throwable).isRetryable()) {
                        refreshResult.l(new Result.Error(new Result.ResException(R.string.error_fresh_fail)));
                    } else {
                        refreshResult.l(new Result.Error(new Result.ResException(R.string.error_fresh_bad_response)));
                    }
                });
        // 会员页图片地址
        final boolean newVipImages = RestrictRepository.getInstance().isNewVipImages();
        // When isNewVipImages is set, the image URL list for the key vip.images.url.list and the
        // client's channel is also requested, and ListResponseConsumer receives it.
        if (newVipImages) {
            final ApiClient proxy = ApiClient.forType(1);
            Objects.requireNonNull(RestrictRepository.getInstance());
            proxy.api.fetchImageUrls("vip.images.url.list", proxy.getChannel())
                    .j(s.a.t.a.c_4).g(s.a.t.a.c_4)
                    .f(new ResponseMapper(proxy))
                    .b(ApiClient.transformer).j(s.a.t.a.c_4)
                    .g(s.a.o.a.a.a()).l(s.a.t.a.c_4)
                    .h(new ListResponseConsumer(this), s.a.s.b.a.c_4);
        }
    }

    public VipDetail.Card getSelectedCard() {
        final VipDetail.Card card = (selectedTab == 0 ? primaryCard : familyCard).d();
        return card;
    }

    public int getPayCycle() {
        // Falls back to 1 when payCycle.d() returns null.
        return Optional.ofNullable(payCycle.d()).orElse(1);
    }

    public final androidx.lifecycle.Observer<Restrict> restrictObserver = new RestrictUpdateConsumer(this);
    public long configVersion = RestrictRepository.getInstance().getVipCenterInTime();
    public VipDetail.Card selectedCard;
    /**
     * refresh removes this HidePageTask from mainHandler on every call.
     */
    public Runnable refreshRunnable = new HidePageTask(this);

    /**
     * Free needs both a zero actualPrice and an activity; a zero-price card without an activity
     * goes down buy's other paths.
     */
    public boolean isFree(VipDetail.Card card) {
        return card.actualPrice == 0 && activity.d() != null;
    }

    public boolean isSelectedFree() {
        VipDetail.Card card = getSelectedCard();
        return card != null && isFree(card);
    }

    public void selectFamilyCard(int index) {
        final VipDetail vipDetail = this.vipDetail.d();
        // An index outside the family list returns early, leaving familyIndex and familyCard
        // untouched; e.g. index 3 with three family cards does nothing.
        if (vipDetail == null || vipDetail.familyCards.size() <= index || index < 0) return;
        familyIndex.l(index);
        final List<VipDetail.Card> cards = vipDetail.familyCards;
        final VipDetail.Card card = cards.get(index);
        this.familyCard.l(card);
    }

    public void selectCard(int index) {
        // Unlike selectFamilyCard, cardIndex receives the index before the bounds check;
        // primaryCard is updated only when vipDetail exists and the index is below the card count.
        cardIndex.l(index);
        final VipDetail vipDetail = this.vipDetail.d();
        if (vipDetail == null || vipDetail.cards.size() <= index) return;
        final List<VipDetail.Card> cards = vipDetail.cards;
        final VipDetail.Card card = cards.get(index);
        this.primaryCard.l(card);
    }

    public void buySelected(int... type) {
        e.m.a.a.c("index: " + cardIndex.d());
        // The card follows the current tab; nothing happens when it is null, and an empty type
        // array reaches buy with length 0, which hands the card to buyCard.
        final VipDetail.Card card = getSelectedCard();
        if (card != null) {
            if (type.length < 1) {
                Objects.requireNonNull(RestrictRepository.getInstance());
            }
            buy(card, type);
        }
    }

    /**
     * The pay sheets hand over the card and the channel they were tapped with (0 WeChat Pay,
     * 1 Alipay); the order is then made on the server as in buy.
     */
    public void payCard(VipDetail.Card card, int channel) {
        buy(card, channel);
    }

    /**
     * A pay sheet shown without a card pays for the selected one.
     */
    public void payDefault(int channel) {
        buySelected(channel);
    }

    /**
     * The player's free-card button claims the card as buyFree does.
     */
    public void buyFreeCard(VipDetail.Card card) {
        buyFree(card);
    }

    /*
     * The player, the top sheet and the player screen's free-card flow read these holders under
     * the names beside them; each is the same holder, so one value reaches every screen.
     */
    public final p_2<Activity> activityInfo = activity;
    public final p_2<Activity> activityData = activity;
    public final p_2<VipDetail> freeCardVisible = vipDetail;
    public final p_2<Result<Integer>> freeCardResult = buyResult;
    public final p_2<Result<Integer>> payResult = cycleResult;
    public final p_2<VipDetail.Card> payDialogCard = buyCard;
    public final p_2<UserProfile> loginUser = UserSession.getInstance().userProfile;
    public static final p_2<Boolean> globalBuyLoading = globalVipState;

    /**
     * The player's free-card claim in flight, so a second tap does not start another one.
     */
    public Disposable buyDisposable;
    public boolean buying;
    public p_2<Throwable> buyError = new p_2<>();
}
