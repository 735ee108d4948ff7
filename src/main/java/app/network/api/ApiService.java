/*
 * Declares the Retrofit description of the app's HTTP backend, with one abstract method per
 * request. Retrofit builds the implementation at runtime from the annotations, so a maintainer
 * changes a request by editing its path, verb, parameters or return type here. JSON requests take
 * a `RequestBody` the caller has already serialized. Many reads also take a `Cache-Control` header
 * value and a `local-android-uid` query value, which the caller supplies on every call. The
 * interface holds no state and needs no call order, but several endpoints share a path prefix: for
 * example, the evaluation init, answer and finish calls all sit under
 * `/api/member/course/evaluation/{id}/`.
 */
package app.network.api;

import cn.seltador.ease.bean.AliPayBean;
import cn.seltador.ease.bean.DeviceVipInfo;
import cn.seltador.ease.bean.UserProfile;
import cn.seltador.ease.bean.WxPayBean;
import cn.seltador.ease.domain.model.Activation;
import cn.seltador.ease.domain.model.Activity;
import cn.seltador.ease.domain.model.ActivityAdBean;
import cn.seltador.ease.domain.model.AdBean;
import cn.seltador.ease.domain.model.AhaBean;
import cn.seltador.ease.domain.model.AlbumContent;
import cn.seltador.ease.domain.model.ArticleContent;
import cn.seltador.ease.domain.model.Award;
import cn.seltador.ease.domain.model.ContentBean;
import cn.seltador.ease.domain.model.Contract;
import cn.seltador.ease.domain.model.CourseContent;
import cn.seltador.ease.domain.model.Dashboard;
import cn.seltador.ease.domain.model.EvaluationContent;
import cn.seltador.ease.domain.model.FamilyVipInfo;
import cn.seltador.ease.domain.model.FlowContent;
import cn.seltador.ease.domain.model.GiftCodeBean;
import cn.seltador.ease.domain.model.HotWord;
import cn.seltador.ease.domain.model.Master;
import cn.seltador.ease.domain.model.NodeBean;
import cn.seltador.ease.domain.model.Page;
import cn.seltador.ease.domain.model.PlaylistContent;
import cn.seltador.ease.domain.model.PlaylistDetail;
import cn.seltador.ease.domain.model.QuickEasyContent;
import cn.seltador.ease.domain.model.Reminder;
import cn.seltador.ease.domain.model.ReminderDialogBean;
import cn.seltador.ease.domain.model.ReportResp;
import cn.seltador.ease.domain.model.Response;
import cn.seltador.ease.domain.model.SceneSimple;
import cn.seltador.ease.domain.model.SearchResp;
import cn.seltador.ease.domain.model.Share;
import cn.seltador.ease.domain.model.SharePopBean;
import cn.seltador.ease.domain.model.SubCourse;
import cn.seltador.ease.domain.model.Tally;
import cn.seltador.ease.domain.model.TipsBean;
import cn.seltador.ease.domain.model.Tree;
import cn.seltador.ease.domain.model.UpgradeInfo;
import cn.seltador.ease.domain.model.VipAdBean;
import cn.seltador.ease.domain.model.VipDetail;
import cn.seltador.ease.domain.model.VoiceContent;
import cn.seltador.ease.storage.dao.Mood;

import java.util.List;

import s.a.e_2;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiService {
    /**
     * 创建日常打卡批次
     *
     * @param jsonObject 打卡内容
     */
    @Headers("Content-Type: application/json")
    @POST("/api/daily/clockIn/v2/create/batch")
    e_2<Response> post(@Body RequestBody jsonObject);

    /**
     * 获取会员卡详情 (test99)
     */
    @GET("/api/member/ship/card/detail/test99")
    e_2<Response<VipDetail.Card>> getShipCardDetailTest();

    /**
     * 兑换领取码
     *
     * @param exchangeCode 领取码
     */
    @POST("/api/exchangeCode/exchange/{code}")
    e_2<Response<Activation>> exchangeCode(@Path("code") String exchangeCode);

    /**
     * 获取礼品码
     */
    @GET("/api/exchangeCodeVip/list")
    e_2<Response<List<GiftCodeBean>>> getGiftCodes(@Query("local-android-uid") long userId);

    /**
     * 获取下一条语音
     */
    @Headers("Content-Type: application/json")
    @POST("/api/play/next/v2")
    e_2<Response<VoiceContent>> getFmContent(@Body RequestBody jsonObject);

    /**
     * 添加打卡
     *
     * @param jsonObject 打卡内容
     */
    @Headers("Content-Type: application/json")
    @POST("/api/clockIn/report")
    e_2<Response> clockIn(@Body RequestBody jsonObject);

    /**
     * 上传播放日志批量
     */
    @Headers("Content-Type: application/json")
    @POST("/api/play/log/batch")
    e_2<Response<Boolean>> uploadPlayTraces(@Body RequestBody jsonArray);

    /**
     * 上传播放日志
     */
    @Headers("Content-Type: application/json")
    @POST("/api/play/log")
    e_2<Response<Boolean>> uploadPlayLog(@Body RequestBody body);

    /**
     * 上报离开原因
     */
    @Headers("Content-Type: application/json")
    @POST("/api/play/log/leave/reason/")
    e_2<Response> postLeaveReason(@Body RequestBody body);

    /**
     * 获取最新版本号
     */
    @GET("/api/apk/latest")
    e_2<Response<UpgradeInfo>> getLatestApk();

    /**
     * 获取最新报告
     */
    @GET("/api/member/report/latest")
    e_2<Response<Dashboard>> getDashboard();

    /**
     * 获取用户信息
     */
    @POST("/api/memberInfo/myInfo")
    e_2<Response<UserProfile>> getMyInfo();

    /**
     * Shares its verb, path, JSON header and `Response<Boolean>` result with `updateMemberInfo`,
     * so both names produce an identical request. Only the shape of the JSON the caller puts into
     * `body` tells them apart. If the server contract for that path changes, both methods must be
     * edited together.
     */
    @POST("/api/memberInfo/update")
    @Headers("Content-Type: application/json")
    e_2<Response<Boolean>> uploadUmid(@Body RequestBody body);

    /**
     * 更新用户信息
     */
    @POST("/api/memberInfo/editMyInfo")
    @Headers("Content-Type: application/json")
    e_2<Response> editProfile(@Body RequestBody body);

    /**
     * 创建会员分享
     */
    @Headers("Content-Type: application/json")
    @POST("/api/member/share/create")
    e_2<Response> reportMedia(@Body RequestBody body);

    /**
     * 上传头像
     *
     * @param file 上传 multipart
     */
    @Multipart
    @POST("/api/memberInfo/avatar")
    e_2<Response> uploadAvatar(@Part("avatar\"; filename=\"image.png\"") RequestBody file);

    /**
     * 获取菜单树
     */
    @Headers("Content-Type: application/json")
    @POST("api/menu/tag/list")
    e_2<Response<Tree>> getTree(@Body RequestBody menuId, @Header("Cache-Control") String cacheHeader);

    /**
     * 获取音频详情
     *
     * @param jsonObject id
     */
    @Headers("Content-Type: application/json")
    @POST("/api/asset/media/detail")
    e_2<Response<VoiceContent>> getVoiceMediaDetail(@Body RequestBody jsonObject);

    /**
     * 获取音频详情(可指定缓存)
     */
    @Headers("Content-Type: application/json")
    @POST("/api/asset/media/detail")
    e_2<Response<VoiceContent>> getVoiceMediaDetailWithCache(@Body RequestBody jsonObject, @Header("Cache-Control") String cacheHeader);

    /**
     * 获取音频推荐
     *
     * @param jsonObject id
     */
    @Headers("Content-Type: application/json")
    @POST("/api/asset/media/recommend")
    e_2<Response<VoiceContent>> getRecommendMedia(@Body RequestBody jsonObject);

    /**
     * 获取剧集详情
     *
     * @param id 剧集 id
     */
    @POST("/api/asset/media/detail")
    @Headers("Content-Type: application/json")
    e_2<Response<AlbumContent>> getAlbumDetail(@Body RequestBody id);

    /**
     * Uses the same path as `getAlbumDetail`, `getVoiceMediaDetail` and
     * `getVoiceMediaDetailWithCache`. Which method is called decides whether the converter parses
     * the reply as `AlbumContent` or as `VoiceContent`. Retrofit omits a header whose value is
     * null, so passing null for `cacheHeader` sends exactly the request `getAlbumDetail` sends.
     */
    @POST("/api/asset/media/detail")
    @Headers("Content-Type: application/json")
    e_2<Response<AlbumContent>> getAlbumDetailWithCache(@Body RequestBody id, @Header("Cache-Control") String cacheHeader);

    /**
     * 获取最新播放列表
     */
    @GET("/api/playlist/latest")
    e_2<Response<List<VoiceContent>>> fetchVoiceNodes();

    /**
     * 获取正念小测详情
     *
     * @param courseId 课程 id
     */
    @GET("/api/member/course/evaluation/{courseId}/detail")
    e_2<Response<EvaluationContent>> fetchEvaluation(@Path("courseId") long courseId);

    /**
     * 获取最近完成的正念小测结果
     *
     * @param courseId 课程 id
     */
    @GET("/api/member/course/evaluation/{courseId}/last/finished")
    e_2<Response<EvaluationContent.FinishResult>> fetchCourseProgress(@Path("courseId") long courseId);

    /**
     * 获取正念小测分析初始化结果
     *
     * @param evaluationContentId 课程 id
     */
    @GET("/api/member/course/evaluation/{courseId}/init")
    e_2<Response<EvaluationContent.EvaluationInit>> fetchEvaluationQuestions(@Path("courseId") long evaluationContentId);

    /**
     * 获取音频分享 aha
     *
     * @param mediaId 音频 id
     * @param seconds 时长
     */
    @GET("/api/asset/media/{id}/share")
    e_2<Response<AhaBean>> getMediaShareAha(@Path("id") long mediaId, @Query("playTo") long seconds, @Query("local-android-uid") long uid);

    /**
     * 获取音频分享 aha(可指定缓存)
     *
     * @param mediaId 音频 id
     * @param seconds 时长
     */
    @GET("/api/asset/media/{id}/share")
    e_2<Response<AhaBean>> getAhaShare(@Path("id") long mediaId, @Query("playTo") long seconds, @Header("Cache-Control") String cacheHeader, @Query("local-android-uid") long uid);


    /**
     * 获取分享页 url
     *
     * @param mediaId 音频 id
     */
    @GET("/api/asset/media/share/{id}/url")
    e_2<Response<Share>> getMediaShare(@Path("id") long mediaId);

    /**
     * 预播放时是否可弹出分享弹窗
     *
     * @param mediaId 音频 id
     */
    @GET("/api/asset/media/prePlay/{id}/canPop")
    e_2<Response<Boolean>> requestById(@Path("id") long mediaId);

    /**
     * 预播放时弹出分享弹窗
     *
     * @param mediaId 音频 id
     */
    @POST("/api/asset/media/prePlay/{id}/doPop")
    e_2<Response<SharePopBean>> getSharePop(@Path("id") long mediaId);

    /**
     * 获取为你推荐页 banner
     */
    @Headers("Content-Type: application/json")
    @POST("/api/banner/abTest/forYouPageBanner1")
    e_2<Response<List<AdBean>>> getForYouBanners(@Header("Cache-Control") String cacheHeader, @Query("local-android-uid") long uid);

    /**
     * 获取最新内容
     */
    @Headers("Content-Type: application/json")
    @POST("/api/asset/newest")
    e_2<Response<List<ContentBean>>> getNewestContent(@Header("Cache-Control") String cacheHeader, @Query("local-android-uid") long uid);

    /**
     * 获取推荐内容
     */
    @Headers("Content-Type: application/json")
    @POST("/api/asset/recommend")
    e_2<Response<List<ContentBean>>> getRecommendContent(@Header("Cache-Control") String cacheHeader, @Query("storyFirst") boolean storyFirst, @Query("randByDay") boolean randByDay, @Query("mostLikeInBanner") boolean mostLikeInBanner, @Query("muteMostLike") boolean muteMostLike, @Query("local-android-uid") long uid);

    /**
     * 首页获取推荐内容(AB 版本)
     */
    @Headers("Content-Type: application/json")
    @POST("/api/asset/newestAb")
    e_2<Response<List<ContentBean>>> getForYouContents(@Header("Cache-Control") String cacheHeader, @Query("local-android-uid") long uid);


    /**
     * 获取人工推荐内容
     */
    @Headers("Content-Type: application/json")
    @POST("/api/asset/manual/recommend")
    e_2<Response<List<ContentBean>>> getNewUserContents(@Header("Cache-Control") String cacheHeader, @Query("local-android-uid") long uid);

    /**
     * 获取话题详情
     */
    @GET("/api/top/menu/detail/{id}")
    e_2<Response<List<ContentBean>>> menuContents(@Header("Cache-Control") String cacheHeader, @Path("id") long id, @Query("local-android-uid") long uid);

    /**
     * 获取故事和冥想推荐分组
     */
    @POST("/api/asset/media/group/v6/ab/recommend/storyAndMeditation/{code}")
    e_2<Response<List<NodeBean>>> getStoryNodes(@Path("code") String code, @Query("random") boolean dayRandom, @Header("Cache-Control") String cacheHeader, @Query("local-android-uid") long uid);

    /**
     * 获取随机推荐总分类列表
     */
    @POST("/api/asset/media/group/v6/random/{code}")
    e_2<Response<List<NodeBean>>> getRandomNodes(@Path("code") String code, @Header("Cache-Control") String cacheHeader, @Query("local-android-uid") long uid);

    /**
     * 获取随机推荐分组
     *
     * @param code 编号
     */
    @POST("/api/asset/media/group/v6/random/config/{abVersion}/{code}")
    e_2<Response<List<NodeBean>>> getRandomMediaGroupConfig(@Path("code") String code, @Path("abVersion") String abVersion, @Query("random") boolean dayRandom, @Header("Cache-Control") String cacheHeader, @Query("local-android-uid") long uid);

    /**
     * 获取推荐总分类列表
     */
    @POST("/api/asset/media/group/v6/{code}")
    e_2<Response<List<NodeBean>>> getMediaGroupNodes(@Path("code") String code, @Query("random") boolean dayRandom, @Header("Cache-Control") String cacheHeader, @Query("local-android-uid") long uid);

    /**
     * Retrofit URL-encodes `code` into the path and appends the query values in parameter order.
     * For example, code `home`, dayRandom true and uid 42 produce `POST
     * /api/asset/media/group/v6/ab/recommend/forYouSleepBetter/home?random=true&local-android-uid=42`.
     * A null `code` makes Retrofit throw `IllegalArgumentException` when it builds the request,
     * before anything is sent.
     */
    @POST("/api/asset/media/group/v6/ab/recommend/forYouSleepBetter/{code}")
    e_2<Response<List<NodeBean>>> getForYouSleepBetterNodes(@Path("code") String code, @Query("random") boolean dayRandom, @Header("Cache-Control") String cacheHeader, @Query("local-android-uid") long uid);

    /**
     * 获取推荐总分类 ab 版本
     */
    @POST("/api/asset/media/group/v6/abVersion/{code}")
    e_2<Response<List<NodeBean>>> getMediaGroupNodesByAbVersion(@Path("code") String code, @Query("abVersion") String abVersion, @Query("recommendStory") boolean recommendStory, @Query("random") boolean dayRandom, @Header("Cache-Control") String cacheHeader, @Query("local-android-uid") long uid);


    /**
     * 获取文章列表
     */
    @GET("/api/article/list")
    e_2<Response<List<ArticleContent>>> getArticles();

    /**
     * 获取文章详情
     *
     * @param articleId 文章 id
     */
    @GET("/api/article/{id}/detail")
    e_2<Response<ArticleContent>> getArticle(@Path("id") long articleId);

    /**
     * 获取正念音课详情
     *
     * @param courseId 正念音课 id
     */
    @GET("/api/member/course/detail/{id}")
    e_2<Response<CourseContent.CourseDetail>> getCourseDetail(@Path("id") long courseId);

    /**
     * 获取子课程
     */
    @GET("/api/member/course/{id}/subCourses/list")
    e_2<Response<List<SubCourse>>> getSubCourses(@Path("id") long courseId);

    /**
     * 获取流线详情
     *
     * @param flowId 流线 id
     */
    @GET("/api/flow/{id}")
    e_2<Response<FlowContent>> fetchFlowContent(@Path("id") long flowId, @Query("local-android-uid") long uid);

    /**
     * 获取 quick easy 内容
     *
     * @param flowId id
     */
    @GET("/api/asset/quick_easy/{id}")
    e_2<Response<QuickEasyContent>> getQuickEasyContent(@Path("id") long flowId, @Header("Cache-Control") String cacheHeader, @Query("local-android-uid") long uid);

    /**
     * 获取流线提示
     *
     * @param flowId 流线 id
     */
    @GET("/api/asset/quick_easy/{id}/tip")
    e_2<Response<TipsBean>> getQuickEasyTip(@Path("id") long flowId, @Query("local-android-uid") long uid);

    /**
     * 获取流线提示
     *
     * @param flowId 流线 id
     */
    @GET("/api/asset/quick_easy/{id}/tip")
    e_2<Response<TipsBean>> getQuickEasyTipWithCache(@Path("id") long flowId, @Header("Cache-Control") String cacheHeader, @Query("local-android-uid") long uid);


    /**
     * 获取流线自定义初始化
     *
     * @param jsonObject 自定义初始化内容
     */
    @POST("/api/flow/initByTime")
    e_2<Response<FlowContent>> initFlowByTime(@Body RequestBody jsonObject, @Query("local-android-uid") long uid);

    /**
     * 获取下一条流线
     *
     * @param flowId 流线 id
     */
    @GET("/api/flow/{id}/next")
    e_2<Response<FlowContent>> fetchFlowById(@Path("id") long flowId, @Query("local-android-uid") long uid);

    /**
     * 获取节点内容
     */
    @POST("/api/asset/media/page/v4/{code}")
    e_2<Response<Page<ContentBean>>> getMediaPage(@Path("code") String code, @Query("random") boolean isRandom, @Query("seed") long seed, @Header("Cache-Control") String cacheHeader, @Query("page") long nextPage, @Query("perPage") int pageSize, @Query("local-android-uid") long uid);

    /**
     * 获取广告详情
     */
    @Headers("Content-Type: application/json")
    @POST("/api/advertisement/detail")
    e_2<Response<VipAdBean>> getVipAdDetail(@Body RequestBody jsonObject, @Query("local-android-uid") long uid);

    /**
     * 获取包月 VIP 广告
     */
    @Headers("Content-Type: application/json")
    @POST("/api/advertisement/monthly/vip/{code}")
    e_2<Response<VipAdBean>> getMonthlyVipAd(@Path("code") String code, @Query("local-android-uid") long uid);

    /**
     * 获取广告详情 v2
     */
    @Headers("Content-Type: application/json")
    @POST("/api/advertisement/detail/v2")
    e_2<Response<ActivityAdBean>> getVipAdDetailV2(@Body RequestBody jsonObject, @Query("local-android-uid") long uid);

    /**
     * 获取 banner
     */
    @Headers("Content-Type: application/json")
    @POST("/api/banner/list/v2")
    e_2<Response<List<AdBean>>> getBannerList(@Body RequestBody jsonObject, @Header("Cache-Control") String cacheHeader, @Query("local-android-uid") long uid);

    /**
     * AB 版本创建
     */
    @POST("/api/device/user/abTest/create")
    e_2<Response> getAbt();

    /**
     * AB 版本更新 tag
     */
    @POST("/api/device/user/abTest/tag/create")
    e_2<Response> submitCodes(@Body RequestBody jsonObject);

    /**
     * 发送验证码
     */
    @POST("/api/sms/sendVerifyCode/{phoneNo}")
    e_2<Response> sendVerifyCode(@Path("phoneNo") String phoneNo, @Body RequestBody jsonObject);

    /**
     * 发送家庭版验证码
     */
    @POST("/api/sms/newSendVerifyCode/{phone}/FAMILY")
    e_2<Response> sendFamilyVerifyCode(@Path("phone") String phoneNo,@Body RequestBody jsonObject);

    /**
     * 快捷登录
     */
    @POST("/api/fast/phone/login")
    @Headers("Content-Type: application/json")
    e_2<Response<UserProfile>> fastPhoneLogin(@Body RequestBody jsonObject);

    /**
     * 手机登录
     */
    @POST("/api/login/loginByPhone")
    e_2<Response<UserProfile>> loginWithPhone(@Query("phoneNo") String phone, @Query("verifyCode") String code);

    /**
     * 关联手机账号
     */
    @POST("/api/login/connectPhoneV2")
    e_2<Response<UserProfile>> loginWithPassword(@Query("phoneNo") String phone, @Query("verifyCode") String code);

    /**
     * 微信登录
     */
    @POST("/api/login/loginByWeChatCode")
    e_2<Response<UserProfile>> loginWithWeixin(@Query("code") String code);

    /**
     * 获取会员信息
     */
    @GET("/api/member/ship/card/detail/android/abTest")
    e_2<Response<VipDetail>> fetchCardsByAb(@Query("code") String code);

    /**
     * Takes no arguments and reads from a different path than `fetchCardsByAb`, which adds a
     * `code` query value. Both parse their payload into the same `VipDetail` type, so callers can
     * treat the two results alike.
     */
    @GET("/api/shipCardNew/detail")
    e_2<Response<VipDetail>> fetchCards();

    /**
     * 创建支付宝订单
     *
     * @param cardId 产品 id
     */
    @POST("/api/payNew/order/ALI_PAY/{cardId}")
    e_2<Response<AliPayBean>> payCard(@Path("cardId") long cardId);

    /**
     * 创建免费订单
     *
     * @param cardId 产品 id
     */
    @POST("/api/payNew/order/FREE_PAY/{cardId}")
    e_2<Response> createFreePayOrder(@Path("cardId") long cardId);

    /**
     * 预支付微信订单
     *
     * @param cardId 产品 id
     */
    @POST("/api/wechat/pay/prepay/{cardId}")
    e_2<Response<WxPayBean>> exchangeCard(@Path("cardId") long cardId);

    /**
     * 获取打卡
     */
    @Headers("Content-Type: application/json")
    @POST("/api/clockIn/detail")
    e_2<Response<List<Mood>>> getClockInDetail(@Body RequestBody jsonObject);

    /**
     * 是否已打卡
     */
    @GET("/api/clockIn/isClockIn")
    e_2<Response<Boolean>> getClockInStatus();

    /**
     * 提交问卷
     */
    @POST("/api/questionnaire/submit/{menuId}")
    e_2<Response<Object>> submitQuestionTag(@Path("menuId") String menuId);

    /**
     * 获取首页弹窗信息
     */
    @POST("/api/advertisement/popup")
    e_2<Response<ActivityAdBean>> getActivityAd(@Header("Cache-Control") String cacheHeader);


    /**
     * bind device token
     */
    @GET("/api/uPush/bindDeviceToken/{deviceToken}")
    e_2<Response> uploadDeviceToken(@Path("deviceToken") String deviceToken);

    /**
     * push logout
     */
    @GET("/api/uPush/pushLogout/{type}")
    e_2<Response> pushLogout(@Path("type") String alias);

    @POST("/api/uPush/pushMsg")
    e_2<Response> pushMessage(@Body RequestBody body);

    /**
     * 记录打卡
     */
    @Headers("Content-Type: application/json")
    @POST("/api/clockIn/reportClockInContent")
    e_2<Response> saveClockInTime(@Body RequestBody jsonObject);

    /**
     * 获取收藏的剧集
     */
    @POST("/api/favorite/albumList")
    e_2<Response<Page<AlbumContent>>> getFavoriteAlbums(@Query("page") long pageNumber, @Query("perPage") int pageSize);

    /**
     * 取消收藏
     */
    @Headers("Content-Type: application/json")
    @POST("/api/favorite/cancel")
    e_2<Response> unfavorAlbum(@Body RequestBody jsonObject);

    /**
     * 添加收藏
     */
    @Headers("Content-Type: application/json")
    @POST("/api/favorite/add")
    e_2<Response> favorAlbum(@Body RequestBody jsonObject);

    /**
     * 获取家庭关系详情
     */
    @GET("/api/familyRelation/relationDetail")
    e_2<Response<FamilyVipInfo>> getFamilyVipInfo();

    /**
     * 绑定家庭关系
     */
    @POST("/api/familyRelation/bindRelation/{phone}/{verifyCode}")
    e_2<Response> bindFamilyMember(@Path("phone") String phoneNo, @Path("verifyCode") String verifyCode);

    /**
     * 获取生日分享 url
     */
    @GET("/api/shareBirthday/url")
    e_2<Response<String>> getBirthdayShareUrl();

    /**
     * 创建播放列表
     */
    @POST("/api/playlist/create")
    e_2<Response<PlaylistContent>> createPlaylist(@Body RequestBody jsonObject);

    /**
     * 获取播放列表
     */
    @GET("/api/playlist/list")
    e_2<Response<List<PlaylistContent>>> getPlaylists();

    /**
     * 获取播放列表详情
     */
    @GET("/api/playlist/{id}")
    e_2<Response<PlaylistDetail>> getPlaylistDetail(@Path("id") long playlistId);

    /**
     * 删除播放列表
     */
    @POST("/api/playlist/{id}/delete")
    e_2<Response<Boolean>> deletePlaylist(@Path("id") long playlistId);

    /**
     * 更新播放列表
     */
    @POST("/api/playlist/update")
    e_2<Response<PlaylistContent>> updatePlaylist(@Body RequestBody jsonObject);

    /**
     * 播放列表添加音频
     */
    @POST("/api/playlist/addMedia")
    e_2<Response<PlaylistContent>> addPlaylistContent(@Body RequestBody jsonObject);

    /**
     * 播放列表删除音频
     */
    @POST("/api/playlist/removeMedia")
    e_2<Response<PlaylistContent>> removePlaylistMedia(@Body RequestBody jsonObject);

    /**
     * 查询音频是否在播放列表中
     *
     * @param mediaId 音频 id
     */
    @GET("/api/playlist/exists/{mediaId}")
    e_2<Response<Boolean>> isCollected(@Path("mediaId") long mediaId);

    /**
     * 获取播放历史
     */
    @POST("/api/play/history/page")
    e_2<Response<Page<VoiceContent>>> getPlayHistoryPage(@Query("page") long page, @Query("perPage") int perPage);

    /**
     * 上传日志
     */
    @POST("/api/log/create")
    e_2<Response> createLog(@Body RequestBody jsonObject);

    /**
     * 获取设备会员信息
     */
    @POST("/api/device/deviceVipInfo")
    e_2<Response<DeviceVipInfo>> fetchDeviceVipInfo();

    /**
     * The parameter is named `personalizeId` but fills the `{cardId}` segment. Retrofit writes the
     * long in decimal, so 17 becomes `POST /api/device/freeCard/17` with an empty body. The raw
     * `Response` carries no typed payload.
     */
    @POST("/api/device/freeCard/{cardId}")
    e_2<Response> claimFreeCard(@Path("cardId") long personalizeId);

    /**
     * 获取周报
     */
    @GET("/api/member/report/weekly")
    e_2<Response<ReportResp>> getWeeklyReport(@Header("Cache-Control") String cacheHeader, @Query("local-android-uid") long uid);

    /**
     * 更新用户信息
     */
    @POST("/api/memberInfo/update")
    @Headers("Content-Type: application/json")
    e_2<Response<Boolean>> updateMemberInfo(@Body RequestBody body);

    /**
     * 获大师详情/简介
     *
     * @param json 大师简介
     */
    @POST("/api/master/detail")
    @Headers("Content-Type: application/json")
    e_2<Response<Master>> detailById(@Body RequestBody json, @Header("Cache-Control") String cacheHeader);

    /**
     * 创建问卷
     */
    @POST("/api/device/user/questionnaire/create")
    @Headers("Content-Type: application/json")
    e_2<Response> submitQuestionnaire(@Body RequestBody json);

    /**
     * 获取 tally 下的内容列表
     *
     * @param tallyId tally id
     */
    @GET("/api/tally/{id}/media/list")
    e_2<Response<List<ContentBean>>> getTallyContents(@Header("Cache-Control") String cacheHeader, @Path("id") long tallyId, @Query("local-android-uid") long uid);

    /**
     * 获取 tally 列表
     *
     * @param mediaId 音频 id
     */
    @GET("/api/tally/list")
    e_2<Response<List<Tally>>> getTallies(@Query("mediaId") long mediaId);

    /**
     * 上传意见反馈
     *
     * @param contact 联系方式
     * @param content 内容
     */
    @POST("/api/memberInfo/feedback")
    e_2<Response<String>> submitFeedback(@Query("contact") String contact, @Query("content") String content);

    /**
     * 上传带图片的意见反馈
     *
     * @param contact 联系方式
     * @param content 内容
     */
    @Multipart
    @POST("/api/memberInfo/feedback")
    e_2<Response<String>> submitFeedbackWithPictures(@Query("contact") String contact, @Query("content") String content, @Part List<MultipartBody.Part> images);


    /**
     * 上报入睡提醒
     */
    @Headers("Content-Type: application/json")
    @POST("/api/fallAsleepReminder/report")
    e_2<Response<Reminder>> submitReminder(@Body RequestBody jsonObject);

    /**
     * 获取入睡提醒详情
     *
     */
    @GET("/api/fallAsleepReminder/detail")
    e_2<Response<Reminder>> getReminder();

    /**
     * 获取入睡提醒图片详情
     *
     */
    @GET("/api/fallAsleepReminder/imgDetail")
    e_2<Response<ReminderDialogBean>> getReminderDialog();

    /**
     * 上传设备日志
     *
     */
    @Headers("Content-Type: application/json")
    @POST("/api/device/user/log")
    e_2<Response<Long>> uploadDeviceLog(@Body RequestBody jsonObject);

    /**
     * The `id` argument fills the `{code}` segment and is URL-encoded, so a code containing a
     * space is sent as `%20`. A null value throws `IllegalArgumentException` when Retrofit builds
     * the request. `getMedal` sends the identical GET.
     */
    @GET("/api/member/award/detail/{code}")
    e_2<Response<Award>> getAwardDetail(@Path("code") String id);

    /**
     * Takes no arguments and returns the whole award list parsed into `Award` objects. The payload
     * type matches `getTryAwards`, so both lists can be handled by the same code.
     */
    @GET("/api/member/award/list")
    e_2<Response<List<Award>>> getAwards();

    /**
     * Returns a list of `Award` like `getAwards` but reads from the `tryAward` path. It is a plain
     * GET with no arguments, so the server decides which awards it returns.
     */
    @GET("/api/member/award/tryAward")
    e_2<Response<List<Award>>> getTryAwards();

    /**
     * Claims through a GET, so no body is sent and only the URL-encoded code identifies the award.
     * The single `Award` in the reply is the result of that one claim.
     */
    @GET("/api/member/award/tryClaim/{code}")
    e_2<Response<Award>> tryClaimAward(@Path("code") String code);

    /**
     * The long `id` is written in decimal into the path. The payload is parsed as a bare `String`,
     * so the converter must accept a JSON string value there.
     */
    @GET("/api/shareMedal/shareMedal/{id}/url")
    e_2<Response<String>> getShareMedalUrl(@Path("id") long id);

    /**
     * The parameter is named `sceneId` but fills the `{flowId}` segment. The reply is a list of
     * `SceneSimple`, the same type returned by `getScenesDetail` and `receiveScene`.
     */
    @GET("/api/newScenes/scenesReward/{flowId}")
    e_2<Response<List<SceneSimple>>> getSceneRewards(@Path("flowId") long sceneId);

    /**
     * Takes no arguments. The versioned path is fixed in the annotation, so moving to another
     * version means editing this path.
     */
    @GET("/api/newScenes/scenesDetail/v1")
    e_2<Response<List<SceneSimple>>> getScenesDetail();

    /**
     * Posts a caller-built body without a declared content type, so the body's own media type is
     * used. The reply is the updated list of `SceneSimple` rather than a single item.
     */
    @POST("/api/newScenes/receiveReward")
    e_2<Response<List<SceneSimple>>> receiveScene(@Body RequestBody jsonObject);

    /**
     * The `evaluationId` fills `{testId}` and no body is sent; the POST goes out empty. The reply
     * uses the same `FinishResult` type that `fetchCourseProgress` reads back from
     * `/{courseId}/last/finished`.
     */
    @POST("/api/member/course/evaluation/{testId}/finish")
    e_2<Response<EvaluationContent.FinishResult>> submitEvaluation(@Path("testId") long evaluationId);


    /**
     * The setting `key` fills `{code}`. Passing null for `cacheControl` drops the header entirely.
     * `fetchImageUrls` issues the identical request, so the two names differ only in how callers
     * use the returned string.
     */
    @GET("/api/server/setting/{code}")
    e_2<Response<String>> getServerSetting(@Path("code") String key, @Header("Cache-Control") String cacheControl);


    @Headers("Content-Type: application/json")
    @POST("/api/member/course/evaluation/{testId}/question/answer")
    e_2<Response<Boolean>> submitAnswer(@Path("testId") long evaluationId, @Body RequestBody answer);

    /**
     * A GET that sends no body; the annotation only adds a `Content-Type` header to the request.
     * The raw `Response` means callers check status fields rather than read a typed payload.
     */
    @GET("/api/device/user/upsert")
    @Headers("Content-Type: application/json")
    e_2<Response> activateDevice();

    /**
     * Like `activateDevice`, this is a bodiless GET with a fixed header and an untyped `Response`
     * result. The two differ only in their paths.
     */
    @GET("/api/device/user/retain")
    @Headers("Content-Type: application/json")
    e_2<Response> triggerActivity();

    /**
     * The caller passes the `Cache-Control` value, and null omits the header. The reply is parsed
     * as a single `String` payload.
     */
    @GET("/api/device/fission/popImg")
    e_2<Response<String>> checkActivity(@Header("Cache-Control") String cacheControl);

    /**
     * 是否显示奖励 VIP
     *
     * @param id  奖励类型
     */
    @GET("/api/rewardVip/isShow/{type}")
    e_2<Response<Boolean>> isRewardVipShown(@Path("type") String id);

    /**
     * 是否允许解锁
     *
     * @param id  音频 id
     */
    @POST("/api/unlockMedia/isAllow/{mediaId}")
    e_2<Response<Boolean>> isMediaUnlockAllowed(@Path("mediaId") long id);

    /**
     * 解锁
     *
     * @param id  音频 id
     */
    @POST("/api/unlockMedia/media/{mediaId}")
    e_2<Response> request(@Path("mediaId") long id);

    /**
     * 领取奖励 VIP
     *
     * @param id  奖励类型
     */
    @POST("/api/rewardVip/receive/{type}")
    e_2<Response> receiveRewardVip(@Path("type") String id);

    /**
     * 获取生日奖励信息
     */
    @GET("/api/birthdayAward/info")
    e_2<Response<Boolean>> getVipStatus(@Query("local-android-uid") long id);

    /**
     * 生日奖励回调
     */
    @GET("/api/birthdayAward/callBack")
    e_2<Response<Boolean>> birthdayAwardCallback();

    /**
     * Takes no arguments; the server picks the contract to return. The reply is parsed into one
     * `Contract` object.
     */
    @GET("/api/wechat/pay/contract/detail")
    e_2<Response<Contract>> getContract();

    /**
     * Issues a GET, with no body, to a path ending in `delete`, using the decimal id. For example,
     * id 5 produces `/api/wechat/pay/contract/5/delete`. The outcome is reported as a `Boolean`
     * payload.
     */
    @GET("/api/wechat/pay/contract/{id}/delete")
    e_2<Response<Boolean>> requestContract(@Path("id") long id);

    /**
     * 获取免费卡活动详情
     */
    @GET("/api/activity/activityDetail/FREE_CARD/false")
    e_2<Response<Activity>> fetchEvaluation();

    /**
     * 获取免费卡活动详情
     */
    @GET("/api/activity/activityDetail/FREE_CARD/true")
    e_2<Response<Activity>> fetchFreeCard();

    /**
     * The `code` is URL-encoded into the middle of the path. Passing the same string used with
     * `exchangeCode` targets the share endpoint rather than the exchange endpoint, and the reply
     * is a `String` payload.
     */
    @GET("/api/shareExchangeCode/{code}/url")
    e_2<Response<String>> getExchangeCodeShareUrl(@Path("code") String code);

    /**
     * 删除打卡
     *
     */
    @POST("/api/clockIn/deleteClockIn")
    @Headers("Content-Type: application/json")
    e_2<Response> deleteClockIn(@Body RequestBody json);

    /**
     * 发送抖音事件
     *
     * @param type 事件类型
     */
    @Headers("Content-Type: application/json")
    @POST("/api/tikTok/v2/sendEvent/{type}")
    e_2<Response> sendTikTokEvent(@Path("type") String type);

    /**
     * 搜索
     */
    @POST("/api/search")
    e_2<Response<SearchResp>> search(@Body RequestBody body);

    /**
     * 获取热词
     */
    @GET("/api/hotWord/detail")
    e_2<Response<List<HotWord>>> hotWords();

    /**
     * 是否已分享抽奖
     */
    @GET("/api/lottery/isShareLottery")
    e_2<Response<Boolean>> getAhaGiftState();

    /**
     * 分享抽奖
     */
    @POST("/api/lottery/shareLottery")
    e_2<Response<Integer>> shareLottery();

    /**
     * 获取流程详情 (the player's flow banner; same path as fetchFlowContent, without uid)
     */
    @GET("/api/flow/{id}")
    e_2<Response<FlowContent>> getFlow(@Path("id") long flowId);

    /**
     * 领取勋章 (same path as tryClaimAward)
     */
    @GET("/api/member/award/tryClaim/{code}")
    e_2<Response<Award>> claimMedal(@Path("code") String code);

    /**
     * 领取奖励 (same path as tryClaimAward)
     */
    @GET("/api/member/award/tryClaim/{code}")
    e_2<Response<Award>> receiveAward(@Path("code") String code);

    /**
     * 获取勋章详情 (same path as getAwardDetail)
     */
    @GET("/api/member/award/detail/{code}")
    e_2<Response<Award>> getMedal(@Path("code") String code);

    /**
     * 获取图片地址配置 (a server setting; same path as getServerSetting)
     */
    @GET("/api/server/setting/{code}")
    e_2<Response<String>> fetchImageUrls(@Path("code") String key, @Header("Cache-Control") String cacheControl);

    /**
     * 绑定手机号, body {"bindPhoneReq":{"phone","verifyCode"}} (same path as loginWithPassword)
     */
    @Headers("Content-Type: application/json")
    @POST("/api/login/connectPhoneV2")
    e_2<Response<Boolean>> bindPhone(@Body RequestBody body);
}
