/*
 * Holds the home screen's LiveData fields and fills them from network calls and from the local
 * play-trace database. refresh is the entry point, reached from both session and tree changes: it
 * runs loadHomeData, loadVipBanner and loadPopups, and then loadForYou only when TreeRefresher has
 * a tree. Each loader writes into its own field, so fragments observe those fields rather than
 * call results, and small helper classes in this package do the per-step work. The auto-scroll
 * flag goes through preferences, loaded by AutoScrollLoadSubscribe in the constructor and saved by
 * AutoScrollSaveAction in setAutoScrolled.
 */
package app.home.bind;

import android.content.Context;
import android.text.TextUtils;

import app.TreeViewModel;
import app.common.state.AccountManager;
import app.common.state.AmbianceLogger;
import app.common.state.SettingStore;
import app.common.state.TreeRefresher;
import app.common.state.UserSession;
import app.data.evaluation.ApiClient;
import app.data.evaluation.ApiException;
import app.util.AppHelpers;

import cn.seltador.ease.domain.model.ActivityAdBean;
import cn.seltador.ease.domain.model.AdBean;
import cn.seltador.ease.domain.model.ContentBean;
import cn.seltador.ease.domain.model.Master;
import cn.seltador.ease.domain.model.NodeBean;
import cn.seltador.ease.domain.model.Response;
import cn.seltador.ease.domain.model.TopMenu;
import cn.seltador.ease.domain.model.Tree;
import cn.seltador.ease.domain.model.VipAdBean;
import cn.seltador.ease.domain.model.VoiceContent;
import cn.seltador.ease.domain.repository.Result;
import cn.seltador.ease.fm.R;
import cn.seltador.ease.storage.dao.AppDatabase;
import cn.seltador.ease.storage.dao.Restrict;

import java.util.Optional;
import java.util.stream.Collectors;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import m.p.MutableLiveData;

import s.a.Scheduler;
import s.a.o.a.AndroidSchedulers;
import s.a.t.Schedulers;
import io.reactivex.functions.Consumer;

public class HomeViewModel extends TreeViewModel {

    /**
     * Final node list from loadForYou, after the quick-easy, renaming, has-content and recent-play
     * passes.
     */
    public MutableLiveData<List<NodeBean>> nodes2 = new MutableLiveData<>();

    // 别加初始值
    public final MutableLiveData<Boolean> autoScrolled;

    // banner
    public MutableLiveData<AdBean> banner = new MutableLiveData<>();
    public MutableLiveData<List<AdBean>> bannerAds = new MutableLiveData<>();

    // list
    public MutableLiveData<List<ContentBean>> forYouContents = new MutableLiveData<>();
    public MutableLiveData<List<ContentBean>> recommendContents = new MutableLiveData<>();
    public MutableLiveData<List<ContentBean>> albumContents = new MutableLiveData<>();
    // 我的大师
    public MutableLiveData<List<Master>> masters = new MutableLiveData<>();

    // 顶部菜单
    public MutableLiveData<List<TopMenu>> topMenus = new MutableLiveData<>();

    // VIP广告
    public MutableLiveData<VipAdBean> vipAd = new MutableLiveData<>();
    /**
     * Separate from vipAd: set only by VipAdConsumer from the monthPopForYou popup call, to a bean
     * with a non-empty img or else to null.
     */
    public MutableLiveData<VipAdBean> vipAdValid = new MutableLiveData<>();

    // 活动广告
    public MutableLiveData<ActivityAdBean> activityAd = new MutableLiveData<>();

    /**
     * Outcome of the last loadForYou: Result.Success(0) on a successful node response, or an error
     * built by AppHelpers.emitError with the fail or bad-response message.
     */
    public MutableLiveData<Result<Integer>> freshResult = new MutableLiveData<>();

    // 别加初始值
    public MutableLiveData<Boolean> loadingFlag = new MutableLiveData<>();

    public float mScale;

    public HomeViewModel() {
        super();
        autoScrolled = new MutableLiveData<>();

        // The stored auto-scroll flag comes from AutoScrollLoadSubscribe, and the lambda hands
        // each Boolean it emits to autoScrolled; errors go to s.a.s.b.a.d.
        new s.a.s.e.d.a<>(AutoScrollLoadSubscribe.INSTANCE)
                .k(Schedulers.c_4)
                .f(AndroidSchedulers.a())
                .i((Consumer<Boolean>) b -> autoScrolled.l(b), s.a.s.b.a.d);
        // Banner, list, activity, menu and master fields are given null here, while autoScrolled
        // and loadingFlag are left without a value.
        banner.l(null);
        bannerAds.l(null);
        forYouContents.l(null);
        recommendContents.l(null);
        albumContents.l(null);
        activityAd.l(null);
        topMenus.l(null);
        masters.l(null);
    }

    // Greeting text for the current hour of the day.
    public static String greeting(Context context) {
        // Hour ranges: 5–8 morning, 9–10 hollo_shangwu, 11–13 noon, 14–17 afternoon, and
        // everything else (18–23 and 0–4) evening; hour 4 fails every test because the first needs
        // hour > 4.
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        if (hour > 4 && hour < 9) {
            return context.getResources().getString(R.string.hello_morning);
        } else if (hour >= 9 && hour < 11) {
            return context.getResources().getString(R.string.hollo_shangwu);
        } else if (hour >= 11 && hour < 14) {
            return context.getResources().getString(R.string.hello_noon);
        } else if (hour >= 14 && hour < 18) {
            return context.getResources().getString(R.string.hello_after_noon);
        } else {
            return context.getResources().getString(R.string.hello_evening);
        }
    }

    public static boolean isNightTime() {
        // True for exactly the hours that greeting sends to its evening branch, 0–4 and 18–23; for
        // example, 18 is night and 17 is not.
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        return hour <= 4 || hour >= 18;
    }

    @Override
    public void onSessionChanged() {
        // Session and tree changes both trigger the same non-frequent full refresh.
        refresh(false);
    }

    @Override
    public void onTreeUpdated(Tree tree) {
        refresh(false);
    }

    public List<ContentBean> recentContents() {
        // The id list is kept and passed to OrderComparator, so the sort below is keyed to the
        // play-trace list rather than to whatever order findByIds returns; a null list or a null
        // lookup result returns null.
        List<Long> recent = AppDatabase.getInstance().playTraceDao().recent(3000);
        if (recent == null) {
            return null;
        }
        // Ids of zero or below are dropped before the database lookup.
        Long[] ids = recent.stream()
                .filter(id -> id > 0)
                .toArray(Long[]::new);

        List<VoiceContent> contents = AppDatabase.getInstance().voiceContentDao().findByIds(ids);
        if (contents == null) {
            return null;
        }
        // Sorting comes before limit, so the 21 kept are the first in comparator order, not the
        // first rows the DAO returned.
        return contents.stream()
                .sorted((Comparator<VoiceContent>) new OrderComparator(recent))
                .map(ContentBean::new)
                .limit(21)
                .collect(Collectors.toList());
    }

    public List<Master> recentMasters() {
        List<Long> recent = AppDatabase.getInstance().playTraceDao().recent(3000);
        if (recent == null) {
            return null;
        }
        Long[] ids = recent.stream()
                .filter(id -> id > 0)
                .toArray(Long[]::new);

        List<VoiceContent> contents = AppDatabase.getInstance().voiceContentDao().findByIds(ids);
        if (contents == null) {
            return null;
        }
        // Nulls and contents without a master are removed before mapping, and distinct runs before
        // limit, so up to 20 different masters are kept; for example, 25 plays spread over 3
        // masters yield 3.
        return contents.stream()
                .sorted((Comparator<VoiceContent>) new VoiceOrderComparator(recent))
                .filter(Objects::nonNull)
                .filter(HasMasterPredicate.instance)
                .map(voiceContent -> voiceContent.master)
                .distinct()
                .limit(20)
                .collect(Collectors.toList());
    }

    public void refresh(boolean frequently) {
        // clearRestrictStatic runs before the loaders below, which all read AccountManager state,
        // and the current ambiance, if present, is passed to AmbianceLogger.
        AccountManager.getInstance().clearRestrictStatic();
        Optional.ofNullable(SettingStore.getInstance().ambiance.d())
                .ifPresent(AmbianceLogger.INSTANCE);

        loadHomeData();

        loadVipBanner();

        loadPopups();

        // Without a tree, loadForYou has no tagCode to query, so only the tree-independent loads
        // run.
        if (!TreeRefresher.getInstance().hasTree()) {
            return;
        }
        loadForYou(frequently);
    }

    public void loadHomeData() {
        // newUser can only be true when newHome is true, and a null restrict makes both false.
        AccountManager accountManager = AccountManager.getInstance();
        // 新用户首页
        boolean newHome = Optional.ofNullable(accountManager.restrict.d())
                .map(Restrict::isNewHome).orElse(false);
        // 原新用户
        boolean newUser = newHome && Optional.ofNullable(accountManager.restrict.d())
                .map(Restrict::isNewUser).orElse(false);

        // banner样式的广告位 forYouPageBanner1
        ApiClient.getInstance(1).getBanners("forYouPageBanner1")
                .h(response -> {
                            // Only the first banner is kept; a failed, null or empty response
                            // leaves bannerAds unchanged, and errors are ignored.
                            if (response.isSuccess() && response.data != null && !response.data.isEmpty()) {
                                fillAlbumContent(response.data.stream()
                                        .limit(1)
                                        .collect(Collectors.toList()), bannerAds);
                            }
                        }
                        , t -> {
                        });

        // New users skip the for-you contents call, and their recommend list below comes from
        // getNewUserContents instead of getRecommendList.
        if (!newUser) {
            ApiClient client = ApiClient.getInstance(1);
            Scheduler io = Schedulers.c_4;
            client.api.getForYouContents(client.getToken(), UserSession.getInstance().getUid())
                    .b(ApiClient.responseTransformer)
                    .j(io).g(AndroidSchedulers.a()).l(io)
                    .h((Response<List<ContentBean>> res) -> {
                        // A failed or empty result leaves the previous forYouContents value in
                        // place rather than clearing it.
                        if (res.isSuccess() && res.data != null && !res.data.isEmpty()) {
                            forYouContents.l(res.data);
                        }
                    }, s.a.s.b.a.c_4);
        }
        ApiClient.getInstance(1).getActivityAds(ActivityAdBean.DEFAULT_ACTIVITY_CODES)
                .h(new ActivityAdConsumer(this), Throwable::printStackTrace);

        s.a.e_2<Response<List<ContentBean>>> recommend;
        if (newUser) {
            ApiClient client = ApiClient.getInstance(1);
            Scheduler io = Schedulers.c_4;
            recommend = client.api.getNewUserContents(client.getToken(), UserSession.getInstance().getUid())
                    .b(ApiClient.responseTransformer)
                    .j(io).g(AndroidSchedulers.a()).l(io);
        } else {
            recommend = ApiClient.getInstance(1).getRecommendList(false, false, false, false);
        }
        recommend.h((Response<List<ContentBean>> res) -> {
            if (res.isSuccess() && res.data != null && !res.data.isEmpty()) {
                recommendContents.l(res.data);
            }
        }, s.a.s.b.a.c_4);

    }

    public void loadForYou(boolean frequently) {
        // Needs the tree's forYou entry for its tagCode; when it is absent, nothing is sent to
        // freshResult.
        Tree tree = TreeRefresher.getInstance().treeSubject.d();
        if (tree == null || tree.forYou == null) {
            return;
        }
        // A retryable ApiException maps to the fail message, and every other error maps to the
        // bad-response message.
        Consumer<Throwable> onError = (Throwable throwable) -> {
            if (throwable instanceof ApiException && ((ApiException) throwable).isRetryable()) {
                AppHelpers.emitError(R.string.error_fresh_fail_msg, freshResult);
            } else {
                AppHelpers.emitError(R.string.error_fresh_bad_response_msg, freshResult);
            }
        };
        e.m.a.a.b("freshList");
        s.a.e_2<Response<List<NodeBean>>> nodes;
        // Node source priority is random home, then recommend story, then the default getNodes
        // call; all three use the same forYou tagCode.
        if (Optional.ofNullable(AccountManager.getInstance().restrict.d()).map(Restrict::isRandomHome).orElse(false)) {
            ApiClient client = ApiClient.getInstance(1);
            Scheduler io = Schedulers.c_4;
            nodes = client.api.getRandomNodes(tree.forYou.tagCode, client.getToken(), UserSession.getInstance().getUid())
                    .b(ApiClient.responseTransformer)
                    .j(io).g(AndroidSchedulers.a()).l(io);
        } else if (AccountManager.getInstance().isRecommendStory()) {
            ApiClient client = ApiClient.getInstance(1);
            Scheduler io = Schedulers.c_4;
            nodes = client.api.getStoryNodes(tree.forYou.tagCode, false, client.getToken(), UserSession.getInstance().getUid())
                    .b(ApiClient.responseTransformer)
                    .j(io).g(AndroidSchedulers.a()).l(io);
        } else {
            nodes = ApiClient.getInstance(1).getNodes(tree.forYou.tagCode, false);
        }
        // frequently chooses 2 rather than 0 as the seconds argument to c.
        nodes.c(frequently ? 2L : 0L, TimeUnit.SECONDS)
                .h((Response<List<NodeBean>> res) -> {
                    // freshResult is set before any filtering, so observers see success even when
                    // every node is later removed.
                    if (!res.isSuccess()) {
                        AppHelpers.emitError(R.string.error_fresh_bad_response_msg, freshResult);
                    } else {
                        freshResult.l(new Result.Success<>(0));
                    }
                    if (!res.isSuccess()) {
                        return;
                    }
                    // Null data becomes an empty list, so the stream passes below cannot throw on
                    // it.
                    if (res.data == null) {
                        res.data = new ArrayList<>();
                    }
                    // With no restrict loaded, hide defaults to true, so contents go through
                    // NotQuickEasyFilter unless isHideQe returns false.
                    boolean hide = Optional.ofNullable(AccountManager.getInstance()
                            .restrict.d()).map(Restrict::isHideQe).orElse(true);
                    if (hide) {
                        for (NodeBean nodeBean : res.data) {
                            if (nodeBean.contentList != null) {
                                nodeBean.contentList = (List<ContentBean>) nodeBean.contentList.stream()
                                        .filter(NotQuickEasyFilter.INSTANCE)
                                        .collect(Collectors.toList());
                            }
                        }
                    }

                    // With hypnosis heal on, a node named 助眠故事 becomes 催眠引导 under deep hypnosis
                    // and 催眠故事 otherwise; other names are left as they are.
                    if (AccountManager.getInstance().isHypnosisHealOn()) {
                        for (NodeBean nodeBean : res.data) {
                            if (!TextUtils.isEmpty(nodeBean.name)
                                    && "助眠故事".equals(nodeBean.name)) {
                                nodeBean.name = AccountManager.getInstance().isDeepHypnosis() ?
                                        "催眠引导" : "催眠故事";
                            }
                        }
                    }

                    // The has-content and recent-play node filters run last, after contentList
                    // trimming and renaming.
                    res.data = (List<NodeBean>) res.data.stream()
                            .filter(HasContentPredicate.instance)
                            .collect(Collectors.toList());
                    if (AccountManager.getInstance().isRecentPlay()) {
                        res.data = (List<NodeBean>) res.data.stream()
                                .filter(LatestMediasFilter.INSTANCE)
                                .collect(Collectors.toList());
                    }
                    nodes2.l(res.data);
                }, onError);

    }

    public void loadPopups() {
        // Each block runs only when its feature is on; the recent-play list comes from ListEmitter
        // and the master list from MasterListSubscribe, and MasterErrorConsumer sets masters to
        // null if that load fails.
        if (AccountManager.getInstance().isRecentPlay()) {
            new s.a.s.e.d.a<>(new ListEmitter(this))
                    .k(Schedulers.c_4)
                    .f(AndroidSchedulers.a())
                    .i(new ListLiveConsumer(this), new ErrorClearConsumer(this));
        }

        if (AccountManager.getInstance().isRecentMaster()) {
            new s.a.s.e.d.a<>(new MasterListSubscribe(this))
                    .k(Schedulers.c_4)
                    .f(AndroidSchedulers.a())
                    .i(new ListSubmitConsumer(this), new MasterErrorConsumer(this));
        }
    }

    /**
     * With a discount, the discount ad is mapped by VipDiscountMapper, and otherwise the forYou
     * VIP ad is used; either one is paired with the home VIP banner A/B config through
     * ResponseCombiner before reaching vipAd.
     */
    public void loadVipBanner() {
        (AccountManager.getInstance().hasDiscount() ?
                ApiClient.getInstance(1).getDiscountAd().e(VipDiscountMapper.INSTANCE) :
                ApiClient.getInstance(1).getVipAd("forYou"))
                .m(ApiClient.getInstance(1).getAbConfig("androd.ab.banner.vip.home")
                , ResponseCombiner.INSTANCE)
                .h(o -> { Response<VipAdBean> res = (Response<VipAdBean>) o;
                    // A successful response writes vipAd even when its data is null.
                    if (res.isSuccess()) {
                        vipAd.l(res.data);
                    }
                }, t -> ((Throwable) t).printStackTrace());

        // The month popup feeds vipAdValid through VipAdConsumer, independently of vipAd.
        ApiClient.getInstance(1).getPopupAd("monthPopForYou")
                .h(new VipAdConsumer(this), Throwable::printStackTrace);

    }

    public boolean isAutoScrolled() {
        // A missing value, such as before the stored flag has arrived, counts as false.
        return Optional.ofNullable(autoScrolled.d()).orElse(false);
    }

    public void fillAlbumContent(List<AdBean> vipAds, MutableLiveData<List<AdBean>> liveData) {

        // The list is published before any album loads, then again after each album fetch that
        // succeeds; for example, two album ads give up to three updates of the same list object.
        liveData.l(vipAds);
        // A null list is still published, and then nothing is fetched.
        if (vipAds == null) {
            return;
        }
        for (AdBean ad : vipAds) {
            if (ad.isAlbum()) {
                ApiClient.getInstance(1).getAlbum(ad.targetId)
                        .h(r -> {
                            if (r.isSuccess()) {
                                ad.albumContent = r.data;
                                liveData.l(vipAds);
                            }
                        }, Throwable::printStackTrace);
            }
        }
    }

    public void setAutoScrolled(boolean scrolled) {
        // autoScrolled is updated first, and the preference write follows through
        // AutoScrollSaveAction.
        autoScrolled.l(scrolled);
        AutoScrollSaveAction autoScrollSaveAction = new AutoScrollSaveAction(scrolled);
        new s.a.s.e.d.a<>(autoScrollSaveAction)
                .k(Schedulers.c_4)
                .f(AndroidSchedulers.a())
                .h();
    }
}
