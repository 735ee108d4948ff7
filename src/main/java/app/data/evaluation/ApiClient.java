/*
 * Builds one Retrofit client per host type, lazily and under a lock. Its OkHttp stack adds device
 * and token headers and a caching network interceptor, and one Jackson mapper both reads answers
 * and writes request bodies. Each screen-facing method builds a request on service with a JSON
 * body or plain arguments, then passes it through call, which applies the error transformer and
 * the schedulers. Most other methods are aliases that forward to these. Every failure comes out as
 * an ApiException whose kind code toApiException computes.
 */
package app.data.evaluation;

import cn.seltador.ease.app.App;
import cn.seltador.ease.bean.UserProfile;
import cn.seltador.ease.domain.model.ActivityAdBean;
import cn.seltador.ease.domain.model.AdBean;
import cn.seltador.ease.domain.model.AhaBean;
import cn.seltador.ease.domain.model.AlbumContent;
import cn.seltador.ease.domain.model.Award;
import cn.seltador.ease.domain.model.ContentBean;
import cn.seltador.ease.domain.model.CourseContent;
import cn.seltador.ease.domain.model.NodeBean;
import cn.seltador.ease.domain.model.Page;
import cn.seltador.ease.domain.model.ReportResp;
import cn.seltador.ease.domain.model.Response;
import cn.seltador.ease.domain.model.SceneSimple;
import cn.seltador.ease.domain.model.SearchResp;
import cn.seltador.ease.domain.model.SubCourse;
import cn.seltador.ease.domain.model.TipsBean;
import cn.seltador.ease.domain.model.UpgradeInfo;
import cn.seltador.ease.domain.model.VipAdBean;
import cn.seltador.ease.domain.model.VipDetail;
import cn.seltador.ease.domain.model.VoiceContent;
import cn.seltador.ease.storage.dao.Mood;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.common.state.UserSession;
import app.data.HostConfig;
import app.network.api.ApiService;
import app.network.api.LabelCallAdapterFactory;
import app.network.cache.CacheInterceptor;
import app.util2.DeviceUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.jackson.JacksonConverterFactory;

import s.a.e_2;

/**
 * The backend client: one per host type (1 = the API, see {@link HostConfig}), holding the
 * Retrofit {@link ApiService} as {@code service} / {@code api}, the transformer that turns
 * failures into {@link ApiException}, and the calls the screens make with plain arguments, each
 * already transformed, run on io and delivered on the main thread.
 */
public class ApiClient {

    /** Cache-Control value of the requests whose answers {@link CacheInterceptor} keeps. */
    private static final String CACHE_CONTROL = "max-age=0";
    /**
     * Sent instead of CACHE_CONTROL when a caller asks for a fresh answer, in getAha and getTips.
     */
    private static final String NO_CACHE = "no-cache";
    /**
     * The content type of every body built here, including platform.
     */
    private static final MediaType JSON = MediaType.parse("application/json");
    /**
     * One mapper serves both directions: the Retrofit converter reads answers with it and json
     * writes bodies with it. Unknown properties are ignored, so an answer with extra fields still
     * parses instead of failing with code 1001.
     */
    private static final ObjectMapper MAPPER = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    /**
     * Keyed by host type. It is read and written only inside the synchronized getInstance, so the
     * plain HashMap is never touched concurrently.
     */
    private static final Map<Integer, ApiClient> CLIENTS = new HashMap<>();

    /**
     * Keeps the response and turns any failure into an ApiException whose code tells its kind:
     * 1001 unreadable answer, 1002 timeout, 1003 no connection, 1006 HTTP error status, 1007
     * other I/O failure, 1000 anything else. The network kinds count as retryable.
     */
    public static final ObservableTransformer transformer = new ErrorTransformer();
    // The callers' other names for the same transformer.
    public static final ObservableTransformer responseTransformer = transformer;
    public static final ObservableTransformer TRANSFORMER = transformer;
    public static final ObservableTransformer RESPONSE_MAPPER = transformer;
    public static final ObservableTransformer RESULT_MAPPER = transformer;
    /**
     * params and scheduler are the error transformer too. Neither adds threads; switching threads
     * happens in call.
     */
    public static final ObservableTransformer params = transformer;
    public static final ObservableTransformer responseHandler = transformer;
    public static final ObservableTransformer responseMapper = transformer;
    public static final ObservableTransformer resultTransformer = transformer;
    public static final ObservableTransformer scheduler = transformer;

    /** Body of the menu tag tree request. */
    public static final RequestBody platform = RequestBody.create("{\"platform\":\"android\"}", JSON);

    public final ApiService service;
    public final ApiService api;

    private ApiClient(String baseUrl) {
        // addHeaders runs as an application interceptor, once per call. CacheInterceptor is a
        // network interceptor and sees every request that actually goes out, redirects included.
        OkHttpClient http = new OkHttpClient.Builder()
                .addInterceptor(ApiClient::addHeaders)
                .addNetworkInterceptor(new CacheInterceptor())
                .build();
        // Retrofit needs a base URL that ends in a slash, and HostConfig strips one, so appending
        // it here gives exactly one. Call adapters are consulted in the order they are added, so
        // LabelCallAdapterFactory gets the first chance before the RxJava2 factory.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl + "/")
                .client(http)
                .addConverterFactory(JacksonConverterFactory.create(MAPPER))
                .addCallAdapterFactory(new LabelCallAdapterFactory())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        service = retrofit.create(ApiService.class);
        // api and service point at the one proxy from a single create call, so either name sends
        // through the same client.
        api = service;
    }

    public static synchronized ApiClient getInstance(int host) {
        // A type seen for the first time builds a client from HostConfig. For example, 3 is
        // treated by HostConfig as the API, so it gets its own client on the API URL, cached under
        // 3.
        ApiClient client = CLIENTS.get(host);
        if (client == null) {
            client = new ApiClient(HostConfig.getHost(host));
            CLIENTS.put(host, client);
        }
        return client;
    }

    // The callers' other names for getInstance.
    public static ApiClient getApi(int host) {
        return getInstance(host);
    }

    public static ApiClient getService(int host) {
        return getInstance(host);
    }

    public static ApiClient create(int host) {
        return getInstance(host);
    }

    public static ApiClient get(int host) {
        return getInstance(host);
    }

    public static ApiClient forType(int host) {
        return getInstance(host);
    }

    public static ApiClient getClient(int host) {
        return getInstance(host);
    }

    public static ApiClient service(int host) {
        return getInstance(host);
    }

    public static ApiClient of(int host) {
        return getInstance(host);
    }

    /**
     * The Cache-Control value callers hand to the endpoints that take one; the callers ask for it
     * under these six names.
     */
    public String getToken() {
        // Whatever the method name, the value returned is the constant max-age=0. None of these
        // six supplies a token, id or channel.
        return CACHE_CONTROL;
    }

    public String getUserToken() {
        return CACHE_CONTROL;
    }

    public String getUserId() {
        return CACHE_CONTROL;
    }

    public String getClientId() {
        return CACHE_CONTROL;
    }

    public String getChannel() {
        return CACHE_CONTROL;
    }

    public String getParams() {
        return CACHE_CONTROL;
    }

    // ---- calls with plain arguments; bodies are JSON objects with the keys named here ----

    /** Album detail, body {"mediaId"}. */
    public e_2<Response<AlbumContent>> getAlbum(long id) {
        // For example, getAlbum(42) posts the body {"mediaId":42}.
        return call(service.getAlbumDetail(json("mediaId", id)));
    }

    /** Voice detail, body {"mediaId"}. */
    public e_2<Response<VoiceContent>> getVoice(long id) {
        return call(service.getVoiceMediaDetail(json("mediaId", id)));
    }

    public e_2<Response<VoiceContent>> fetchVoice(long id) {
        // fetchVoice and getVoiceDetail add nothing; both return getVoice's request for the same
        // id.
        return getVoice(id);
    }

    public e_2<Response<VoiceContent>> getVoiceDetail(long id) {
        return getVoice(id);
    }

    /** A search hit the user opened, reported with the detail request it makes. */
    public e_2<Response<AlbumContent>> positiveFeedback(String keyword, long mediaId, String from) {
        // Uses the same detail endpoint as getAlbum, with two more keys. The body keeps the
        // argument order, and a null keyword or from is written as JSON null.
        return call(service.getAlbumDetail(json("mediaId", mediaId, "keyword", keyword, "from", from)));
    }

    public e_2<Response<SearchResp>> search(String keyword) {
        return call(service.search(json("keyword", keyword)));
    }

    public e_2<Response<Award>> claimAward(String code) {
        // Both award calls pass the code as a plain argument, not inside a JSON body.
        return call(service.tryClaimAward(code));
    }

    public e_2<Response<Award>> getAward(String code) {
        return call(service.getAwardDetail(code));
    }

    public e_2<Response<CourseContent.CourseDetail>> getCourseDetail(long id) {
        return call(service.getCourseDetail(id));
    }

    public e_2<Response<CourseContent.CourseDetail>> fetchCourse(long id) {
        return getCourseDetail(id);
    }

    public e_2<Response<List<SubCourse>>> getSubCourses(long id) {
        return call(service.getSubCourses(id));
    }

    public e_2<Response<List<SubCourse>>> fetchCourseDetail(long id) {
        // Despite its name, fetchCourseDetail returns getSubCourses, the list of sub-courses, not
        // the course detail.
        return getSubCourses(id);
    }

    public e_2<Response<UserProfile>> fetchUserProfile() {
        return call(service.getMyInfo());
    }

    /** A server setting by key. */
    public e_2<Response<String>> getConfig(String key) {
        // Always sent with the CACHE_CONTROL value, never no-cache; getAbConfig is the same call
        // under another name.
        return call(service.getServerSetting(key, CACHE_CONTROL));
    }

    public e_2<Response<String>> getAbConfig(String key) {
        return getConfig(key);
    }

    /** The first activity ad of the candidate codes, body {"candidateCodes"}. */
    public e_2<Response<ActivityAdBean>> getActivityAds(List<String> codes) {
        // The body is the ActivityReq object written by Jackson, so its keys come from that class
        // rather than from a pair list.
        return call(service.getVipAdDetailV2(json(new ActivityAdBean.ActivityReq(codes)), uid()));
    }

    public e_2<Response<ActivityAdBean>> loadActivityAds(List<String> codes) {
        return getActivityAds(codes);
    }

    /** The aha moment of a media at a position; fresh skips the kept answer. */
    public e_2<Response<AhaBean>> getAha(Long mediaId, long position, boolean fresh) {
        // The header is chosen per call: fresh true sends no-cache, false sends max-age=0. The
        // boxed mediaId is passed as given, null included.
        return call(service.getAhaShare(mediaId, position, fresh ? NO_CACHE : CACHE_CONTROL, uid()));
    }

    public e_2<Response<AhaBean>> getAhaSource(Long mediaId, long position, boolean fresh) {
        return getAha(mediaId, position, fresh);
    }

    /** Banners of a banner slot; the for-you slot has its own path. */
    public e_2<Response<List<AdBean>>> getBanners(String code) {
        // equals is called on the literal, so a null code cannot throw here and falls through to
        // getAds.
        return "forYouPageBanner1".equals(code)
                ? call(service.getForYouBanners(CACHE_CONTROL, uid()))
                : getAds(code);
    }

    /** Banners of a banner slot, body {"code"}. */
    public e_2<Response<List<AdBean>>> getAds(String code) {
        // Every slot except the for-you one posts {"code":code} with the cache value and the
        // current uid.
        return call(service.getBannerList(json("code", code), CACHE_CONTROL, uid()));
    }

    /** The VIP card the discount ads are chosen by. */
    public e_2<Response<VipDetail.Card>> getVipCard() {
        // getDiscountAd and getDiscounts below are this same card request.
        return call(service.getShipCardDetailTest());
    }

    public e_2<Response<VipDetail.Card>> getDiscountAd() {
        return getVipCard();
    }

    public e_2<Response<VipDetail.Card>> getDiscounts() {
        return getVipCard();
    }

    /** The VIP ad of an ad slot, body {"code"}. */
    public e_2<Response<VipAdBean>> getVipAd(String code) {
        // Sends the code in a JSON body. fetchAdvert and fetchNodes both return this call, so
        // fetchNodes yields a VipAdBean, not nodes.
        return call(service.getVipAdDetail(json("code", code), uid()));
    }

    public e_2<Response<VipAdBean>> fetchAdvert(String code) {
        return getVipAd(code);
    }

    public e_2<Response<VipAdBean>> fetchNodes(String code) {
        return getVipAd(code);
    }

    public e_2<Response<VipAdBean>> getMonthlyVipAd(String code) {
        // Unlike getVipAd, the code goes as a plain argument; getPopupAd is this call.
        return call(service.getMonthlyVipAd(code, uid()));
    }

    public e_2<Response<VipAdBean>> getPopupAd(String code) {
        return getMonthlyVipAd(code);
    }

    public e_2<Response<List<NodeBean>>> getNodes(String code, boolean random) {
        // Sends plain arguments with the cache value; random reaches the server unchanged.
        return call(service.getMediaGroupNodes(code, random, CACHE_CONTROL, uid()));
    }

    public e_2<Response<List<ContentBean>>> getRecommendList(boolean storyFirst, boolean randByDay,
                                                             boolean mostLikeInBanner, boolean muteMostLike) {
        // The four flags reach the server as given, after the cache value and before the uid.
        return call(service.getRecommendContent(CACHE_CONTROL, storyFirst, randByDay, mostLikeInBanner, muteMostLike, uid()));
    }

    /** One page of a tag's contents. */
    public e_2<Response<Page<ContentBean>>> getContents(String code, boolean random, long seed, long page, int perPage) {
        // page and perPage pass straight through, so their base and limits are the server's.
        // getContentList and fetchContents are aliases.
        return call(service.getMediaPage(code, random, seed, CACHE_CONTROL, page, perPage, uid()));
    }

    public e_2<Response<Page<ContentBean>>> getContentList(String code, boolean random, long seed, long page, int perPage) {
        return getContents(code, random, seed, page, perPage);
    }

    public e_2<Response<Page<ContentBean>>> fetchContents(String code, boolean random, long seed, long page, int perPage) {
        return getContents(code, random, seed, page, perPage);
    }

    /** Mood check-ins from one day up to another, body {"startDate","endDate"} (yyyy-MM-dd). */
    public e_2<Response<List<Mood>>> getRecordsBetween(LocalDate from, LocalDate to) {
        // LocalDate.toString gives the ISO yyyy-MM-dd form. A null from or to throws
        // NullPointerException here, before any request exists.
        return call(service.getClockInDetail(json("startDate", from.toString(), "endDate", to.toString())));
    }

    public e_2<Response<List<Mood>>> fetchMonthData(LocalDate from, LocalDate to) {
        return getRecordsBetween(from, to);
    }

    /** The tip of a quick-easy content; fresh skips the kept answer. */
    public e_2<Response<TipsBean>> getTips(Long id, boolean fresh) {
        // Uses the same fresh rule as getAha: no-cache when true, max-age=0 otherwise.
        return call(service.getQuickEasyTipWithCache(id, fresh ? NO_CACHE : CACHE_CONTROL, uid()));
    }

    /** Tells the server a trigger point was reached. */
    public e_2<Response> trace(String point) {
        // The point name is passed unchanged; reportTrigger is the same call.
        return call(service.sendTikTokEvent(point));
    }

    public e_2<Response> reportTrigger(String point) {
        return trace(point);
    }

    public e_2<Response<Page<AlbumContent>>> getAlbumPage(int page, int perPage) {
        return call(service.getFavoriteAlbums(page, perPage));
    }

    public e_2<Response<Page<AlbumContent>>> listFavorites(int page, int perPage) {
        return getAlbumPage(page, perPage);
    }

    /** One page of the play history. */
    public e_2<Response<Page<VoiceContent>>> page(int page, int perPage) {
        return call(service.getPlayHistoryPage(page, perPage));
    }

    public e_2<Response<Page<VoiceContent>>> getHistoryPage(int page, int perPage) {
        return page(page, perPage);
    }

    public e_2<Response<UpgradeInfo>> checkUpgrade() {
        return call(service.getLatestApk());
    }

    public e_2<Response<UpgradeInfo>> getUpgrade() {
        return checkUpgrade();
    }

    public e_2<Response<List<SceneSimple>>> getScenes() {
        return call(service.getScenesDetail());
    }

    public e_2<Response<ReportResp>> getReport() {
        return call(service.getWeeklyReport(CACHE_CONTROL, uid()));
    }

    /** Reports a shared media, body {"mediaId"}. */
    public e_2<Response> reportShare(long mediaId) {
        return call(service.reportMedia(json("mediaId", mediaId)));
    }

    /** Device log, body {"playedTo","sessionId"} (either may be null); answers the log id. */
    public e_2<Response<Long>> sendDeviceLog(Long playedTo, Long sessionId) {
        // Both keys are always present; a null argument is written as JSON null, not left out.
        return call(service.uploadDeviceLog(json("playedTo", playedTo, "sessionId", sessionId)));
    }

    /** App log line, body {"tag","content"}. */
    public e_2<Response> sendLog(String tag, String content) {
        return call(service.createLog(json("tag", tag, "content", content)));
    }

    /** Play log, body {"position","mediaId","isTrial","resend"}. */
    public e_2<Response<Boolean>> sendPlayLog(long position, long mediaId, boolean trial, boolean resend) {
        // The booleans become JSON true or false under isTrial and resend, and the body keeps this
        // key order.
        return call(service.uploadPlayLog(json("position", position, "mediaId", mediaId, "isTrial", trial, "resend", resend)));
    }

    /** Claims a free card for this device (no account). */
    public e_2<Response> buyForDevice(long cardId) {
        // Device and user claims take the same card id but go to different endpoints:
        // claimFreeCard here, createFreePayOrder in buyForUser.
        return call(service.claimFreeCard(cardId));
    }

    public e_2<Response> buyDeviceFreeCard(long cardId) {
        return buyForDevice(cardId);
    }

    /** Orders a free card for the logged-in user. */
    public e_2<Response> buyForUser(long cardId) {
        return call(service.createFreePayOrder(cardId));
    }

    public e_2<Response> buyFreeCard(long cardId) {
        return buyForUser(cardId);
    }

    /**
     * The second source the VIP card refresh is zipped with: one empty answer at once, so the
     * refresh goes on with the card response.
     */
    public e_2<Response> getRetryHandler() {
        // Built directly rather than through call, so it gets neither the error transformer nor
        // the schedulers that call adds.
        return new e_2<>(Observable.just(new Response()));
    }

    // ---- helpers ----

    private static <T> e_2<T> call(e_2<T> request) {
        // Every request method passes through here, so all get the same error mapping, handed over
        // first, followed by the io, main-thread and io schedulers in that order.
        return request.b(transformer)
                .j(Schedulers.io())
                .g(AndroidSchedulers.mainThread())
                .l(Schedulers.io());
    }

    private static long uid() {
        // Read when a request method runs, not at subscription, so a request built before sign-in
        // carries the old uid.
        return UserSession.getInstance().getUid();
    }

    /** A JSON body from key/value pairs. */
    private static RequestBody json(Object... pairs) {
        // LinkedHashMap keeps insertion order, so the keys appear in the JSON in the order given.
        Map<String, Object> map = new LinkedHashMap<>();
        // Pairs are read two at a time, and a trailing odd value is dropped: three arguments give
        // one pair. A repeated key keeps its first position but takes the later value. A key that
        // is not a String throws ClassCastException.
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        // The map argument matches the one-parameter json(Object) ahead of the varargs overload,
        // so this calls the serializer and does not recurse.
        return json(map);
    }

    private static RequestBody json(Object body) {
        try {
            // A serialization failure is rethrown unchecked while the request is being built,
            // before any Observable exists, so the error transformer never sees it.
            return RequestBody.create(MAPPER.writeValueAsString(body), JSON);
        } catch (JsonProcessingException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** Sends the account token and the device id the server keys device state by. */
    private static okhttp3.Response addHeaders(Interceptor.Chain chain) throws IOException {
        // header replaces any deviceId the request already had, so exactly one is sent.
        Request.Builder request = chain.request().newBuilder()
                .header("deviceId", DeviceUtils.getDeviceId(App.instance));
        // The profile is read on each request, so a request sent after sign-in carries the new
        // token. With no profile, or no token, the header is left off.
        UserProfile profile = UserSession.getInstance().userProfile.d();
        if (profile != null && profile.token != null) {
            request.header("token", profile.token);
        }
        return chain.proceed(request.build());
    }

    static ApiException toApiException(Throwable e) {
        // An ApiException passes through unchanged, so mapping it twice keeps the first code.
        if (e instanceof ApiException) {
            return (ApiException) e;
        }
        // Order matters: JsonProcessingException, SocketTimeoutException, ConnectException and
        // UnknownHostException are all IOExceptions, so they are tested before the 1007 case. For
        // example, an UnknownHostException gives 1003, an EOFException 1007 and a
        // NullPointerException 1000.
        int code = e instanceof JsonProcessingException ? 1001
                : e instanceof SocketTimeoutException ? 1002
                : e instanceof ConnectException || e instanceof UnknownHostException ? 1003
                : e instanceof HttpException ? 1006
                : e instanceof IOException ? 1007 : 1000;
        ApiException exception = new ApiException(e, code);
        // The message is the cause's own and may be null.
        exception.message = e.getMessage();
        return exception;
    }

    /** See {@link #transformer}. */
    private static final class ErrorTransformer<T> implements ObservableTransformer<T, T> {
        @Override
        public ObservableSource<T> apply(Observable<T> upstream) {
            // Values and completion pass through untouched; only the error is replaced. The cast
            // selects the Function overload of onErrorResumeNext, because the lambda could also
            // fit ObservableSource.
            return upstream.onErrorResumeNext((Function<Throwable, ObservableSource<T>>)
                    e -> Observable.error(toApiException(e)));
        }
    }
}
