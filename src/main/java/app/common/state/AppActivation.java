/*
 * Drives one-time device activation. The constructor hands an oaid listener to oaid.f and loads
 * the saved activated flag, and each oaid value that arrives while isActivated() is false runs
 * activate. activate builds a tag from per-device feature flags and fills a Restrict with fixed
 * values, those flags and the tag. It then hands the Restrict to RestrictRepository, calls the
 * server's activateDevice with a LoginSuccessHandler, and adjusts volume settings. triggerRetain
 * and triggerPopup are separate server calls made only when callers invoke them.
 */
package app.common.state;

import cn.seltador.ease.app.App;
import cn.seltador.ease.storage.dao.Restrict;

import app.data.evaluation.ApiClient;
import app.util2.DeviceUtils;
import app.util2.SingleEventLiveData;

import e.m.a.a;

import m.p.p_2;
import androidx.lifecycle.Observer;

/**
 * 应用激活
 */
public class AppActivation {

    /**
     * Set by the first getInstance call and returned unchanged after that.
     */
    public static volatile AppActivation instance;

    /**
     * OaidConsumer passes non-empty oaid strings to this value's l, and the listener built in the
     * constructor reacts to them.
     */
    public p_2<String> oaid = new p_2<>();
    /**
     * A null value here counts as not activated in isActivated.
     */
    public p_2<Boolean> activated = new p_2<>();
    public Observer<String> oaidListener;
    /**
     * Declared as p_2 but created as a SingleEventLiveData.
     */
    public p_2<String> channel = new SingleEventLiveData<>();

    public AppActivation() {
        // 监听 oaid 的变化, 以进行设备激活
        oaidListener = new Observer<String>() {
            @Override
            public void onChanged(String oaid) {
                a.b("my oaid: " + oaid);
                // The check runs on every oaid value. Once activated holds true, nothing more
                // happens. While activated is null or false, every value runs activate.
                if (!isActivated()) {
                    a.b("activate with my oaid: " + oaid);

                    AppActivation.this.activate();
                }
            }
        };
        // The listener is handed to oaid.f before the saved flag starts loading below.
        oaid.f(oaidListener);
        // The flag an earlier activation saved: a device the server has activated once is not
        // activated again. It is read now, so it is in place before any oaid arrives.
        new s.a.s.e.d.a<Boolean>(DeviceActivatedLoader.instance).i(activated::l, Throwable::printStackTrace);
    }

    /**
     * Creates the instance on the first call. The constructor then attaches the oaid listener and
     * starts loading the saved flag, once for each instance created.
     */
    public static AppActivation getInstance() {
        if (instance == null) {
            instance = new AppActivation();
        }
        return instance;
    }

    /**
     * Returns false while activated holds null, for example before the saved flag is in place.
     * Otherwise it returns the held Boolean.
     */
    public boolean isActivated() {
        return activated.d() != null && activated.d();
    }

    /**
     * 激活
     */
    private void activate() {
        // 准备标签字符串
        String tag = prapareTag();
        // 准备限制词
        Restrict restrict = prepareRestrict(tag);
        // 发布限制词
        RestrictRepository.getInstance().restrictData.l(restrict);
        // The Restrict goes to restrictData.l and then to addRestrict before the server call is
        // made, so the repository has it whatever the server later answers.
        RestrictRepository.getInstance().addRestrict(restrict);

        // The result passes through ApiClient.responseTransformer, with a LoginSuccessHandler for
        // this instance as the first handler and printStackTrace for errors. processActivation
        // runs after this chain is set up, not inside the handler.
        ApiClient.getInstance(1).service
                .activateDevice()
                .b(ApiClient.responseTransformer)
                .j(s.a.t.a.c_4)
                .g(s.a.o.a.a.a())
                .l(s.a.t.a.c_4)
                .h(new LoginSuccessHandler(this), Throwable::printStackTrace);

        // 处理进一步的设置
        processActivation();
    }

    /**
     * Builds the tag stored on the Restrict: twelve A/B labels, one per feature, joined with ", ".
     */
    private String prapareTag() {
        // Every flag except splashStyle comes from DeviceUtils.isEvenHashOfPair, given the device
        // id and a feature name. The breath flag uses the name "breathTool".
        boolean voicePk = DeviceUtils.isEvenHashOfPair(DeviceUtils.getDeviceId(App.context), "voicePk");
        boolean shareDownload = DeviceUtils.isEvenHashOfPair(DeviceUtils.getDeviceId(App.context), "shareDownload");
        boolean restorePosition = DeviceUtils.isEvenHashOfPair(DeviceUtils.getDeviceId(App.context), "restorePosition");
        // splashStyle is the exception. It passes the nano-of-second part of the stored app
        // activate time, joined with "splashStyle", to isEvenHash instead of using the device id.
        boolean splashStyle = DeviceUtils.isEvenHash(PreferenceStore.getInstance().getAppActivateTime().getNano() + "splashStyle");
        boolean breath = DeviceUtils.isEvenHashOfPair(DeviceUtils.getDeviceId(App.context), "breathTool");
        boolean shareQQ = DeviceUtils.isEvenHashOfPair(DeviceUtils.getDeviceId(App.context), "shareQQ");
        boolean colorful = DeviceUtils.isEvenHashOfPair(DeviceUtils.getDeviceId(App.context), "colorful");
        boolean shareAward = DeviceUtils.isEvenHashOfPair(DeviceUtils.getDeviceId(App.context), "shareAward");
        boolean searchButton = DeviceUtils.isEvenHashOfPair(DeviceUtils.getDeviceId(App.context), "searchButton");
        boolean moreChannel = DeviceUtils.isEvenHashOfPair(DeviceUtils.getDeviceId(App.context), "moreChannel");
        boolean skipToNext = DeviceUtils.isEvenHashOfPair(DeviceUtils.getDeviceId(App.context), "skipToNext");
        boolean volumeScale = DeviceUtils.isEvenHashOfPair(DeviceUtils.getDeviceId(App.context), "volumeScale");

        // A true flag picks the label ending in B, and false picks the one ending in A. The search
        // button labels carry V2 in their names. Each label goes to e.d.a.a.a.B with a new
        // StringBuilder and 125.
        String voicePkTag = e.d.a.a.a.B(new StringBuilder(), voicePk ? "tagVoicePkB" : "tagVoicePkA", 125);
        String shareDownloadTag = e.d.a.a.a.B(new StringBuilder(), shareDownload ? "tagShareDownloadB" : "tagShareDownloadA", 125);
        String splashStyleTag = e.d.a.a.a.B(new StringBuilder(), splashStyle ? "tagSplashStyleB" : "tagSplashStyleA", 125);
        String restorePositionTag = e.d.a.a.a.B(new StringBuilder(), restorePosition ? "tagRestorePositionB" : "tagRestorePositionA", 125);
        String breathTag = e.d.a.a.a.B(new StringBuilder(), breath ? "tagBreathB" : "tagBreathA", 125);
        String shareQQTag = e.d.a.a.a.B(new StringBuilder(), shareQQ ? "tagShareQQB" : "tagShareQQA", 125);
        String colorfulTag = e.d.a.a.a.B(new StringBuilder(), colorful ? "tagColorfulB" : "tagColorfulA", 125);
        String shareAwardTag = e.d.a.a.a.B(new StringBuilder(), shareAward ? "tagShareAwardB" : "tagShareAwardA", 125);
        String searchButtonTag = e.d.a.a.a.B(new StringBuilder(), searchButton ? "tagSearchButtonV2B" : "tagSearchButtonV2A", 125);
        String moreChannelTag = e.d.a.a.a.B(new StringBuilder(), moreChannel ? "tagMoreChannelB" : "tagMoreChannelA", 125);
        String skipToNextTag = e.d.a.a.a.B(new StringBuilder(), skipToNext ? "tagSkipToNextB" : "tagSkipToNextA", 125);
        String volumeScaleTag = e.d.a.a.a.B(new StringBuilder(), volumeScale ? "tagVolumeScaleB" : "tagVolumeScaleA", 125);

        // The output order differs from the declaration order above: splashStyle comes second and
        // shareDownload sixth.
        return String.format("%s, %s, %s, %s, %s, %s, %s, %s, %s, %s, %s, %s",
                voicePkTag, splashStyleTag, restorePositionTag, breathTag, shareQQTag, shareDownloadTag, colorfulTag, shareAwardTag, searchButtonTag, moreChannelTag, skipToNextTag, volumeScaleTag);
    }

    /**
     * Reuses the Restrict currently held in restrictData and changes it in place, so any field not
     * assigned below keeps its earlier value. A new Restrict is used only when restrictData holds
     * none.
     */
    private Restrict prepareRestrict(String tag) {
        Restrict restrict = RestrictRepository.getInstance().restrictData.d();
        if (restrict == null) {
            restrict = new Restrict();
        }
        restrict.totalLimited = false;
        restrict.newOnboard = true;
        restrict.functionsLimited = true;
        restrict.useWxPay = true;
        restrict.vipIcon = true;
        restrict.playComplete = true;
        restrict.shortTrial = true;
        restrict.hideFlow = true;
        restrict.tally = false;
        restrict.hideReminderDialog = true;
        restrict.hideSymbol = true;
        restrict.trialProtected = true;
        restrict.collapsePlayer = false;
        restrict.bothVoice = true;
        restrict.lockAll = true;
        restrict.hideQe = true;
        restrict.symptom = true;
        restrict.moodAll = true;
        // Per-device fields are computed again here and further down, with the same DeviceUtils
        // call and feature name that prapareTag uses.
        restrict.voicePk = DeviceUtils.isEvenHashOfPair(DeviceUtils.getDeviceId(App.context), "voicePk");
        restrict.newDemoStyle = true;
        restrict.sceneShort = true;
        restrict.melodyVolume = true;
        restrict.loudness = false;
        restrict.price = true;
        restrict.recommendStory = true;
        restrict.skipLake = true;
        restrict.soundHeal = true;
        restrict.newVipImages = true;
        restrict.ahaPrice = true;
        restrict.soundHealCard = true;
        restrict.idleness = true;
        restrict.longTrial = true;
        restrict.hideWxPay = true;
        restrict.avgPrice = true;
        restrict.hypnosisHeal = true;
        restrict.randomHome = true;
        restrict.recentPlay = true;
        restrict.cardSort = true;
        restrict.skipDemo = true;
        restrict.monthPrice = true;
        restrict.plantGame = true;
        restrict.recommendAbove = true;
        restrict.promotionBuyButton = true;
        restrict.hideVipIcon = true;
        restrict.plantButton = false;
        restrict.plantMusic = true;
        restrict.halfYearPrice = true;
        restrict.autoDrop = true;
        restrict.recentMaster = true;
        restrict.hideTotal = true;
        restrict.scrollCut = false;
        restrict.deepHypnosis = true;
        restrict.oncePrice = true;
        restrict.plantBlink = true;
        restrict.plantAward = true;
        restrict.wxUser = false;
        restrict.plantBgm = true;
        restrict.article = false;
        restrict.awardAll = true;
        restrict.shareQQ = DeviceUtils.isEvenHashOfPair(DeviceUtils.getDeviceId(App.context), "shareQQ");
        restrict.priceLabel = false;
        restrict.sleepPage = false;
        restrict.lessDialog = false;
        restrict.fmTitle = true;
        restrict.yearCard = false;
        restrict.previousButton = false;
        restrict.muteOnboard = true;
        restrict.searchButton = DeviceUtils.isEvenHashOfPair(DeviceUtils.getDeviceId(App.context), "searchButton");
        restrict.fmStyle = true;
        restrict.fmSet = true;
        // splashStyle is again based on the activate time read from PreferenceStore, not on the
        // device id.
        restrict.splashStyle = DeviceUtils.isEvenHash(PreferenceStore.getInstance().getAppActivateTime().getNano() + "splashStyle");
        restrict.restorePosition = DeviceUtils.isEvenHashOfPair(DeviceUtils.getDeviceId(App.context), "restorePosition");
        restrict.onboardStyle = false;
        restrict.breath = DeviceUtils.isEvenHashOfPair(DeviceUtils.getDeviceId(App.context), "breathTool");
        restrict.moreShare = true;
        restrict.loginStyle = true;
        restrict.score = true;
        restrict.excludeHistory = true;
        restrict.vibrate = true;
        restrict.shareDownload = DeviceUtils.isEvenHashOfPair(DeviceUtils.getDeviceId(App.context), "shareDownload");
        restrict.colorful = DeviceUtils.isEvenHashOfPair(DeviceUtils.getDeviceId(App.context), "colorful");
        restrict.shareAward = DeviceUtils.isEvenHashOfPair(DeviceUtils.getDeviceId(App.context), "shareAward");
        restrict.moreChannel = DeviceUtils.isEvenHashOfPair(DeviceUtils.getDeviceId(App.context), "moreChannel");
        restrict.skipToNext = DeviceUtils.isEvenHashOfPair(DeviceUtils.getDeviceId(App.context), "skipToNext");
        restrict.volumeScale = DeviceUtils.isEvenHashOfPair(DeviceUtils.getDeviceId(App.context), "volumeScale");
        restrict.tag = tag;
        return restrict;
    }

    /**
     * Runs after activate has handed RestrictRepository the new Restrict. When isMelody is true,
     * the volume factor becomes -0.35f. When isBgmVolume is true, the background volume becomes
     * 0.3f. A false check leaves that setting as it was.
     */
    private void processActivation() {
        if (RestrictRepository.getInstance().isMelody()) {
            SettingStore.getInstance().setVolumeFactor(-0.35f);
        }
        if (RestrictRepository.getInstance().isBgmVolume()) {
            SettingStore.getInstance().setBgmVolume(0.3f);
        }
    }

    /**
     * 触发留存
     */
    public void triggerRetain() {
        // Sends the string "APP_TRIGGER_RETAIN", the enum constant's name, through
        // ApiClient.trace, with s.a.s.b.a.c_4 passed for both handlers.
        ApiClient.getInstance(1)
                .trace(TriggerPoint.APP_TRIGGER_RETAIN.name())
                .h(s.a.s.b.a.c_4, s.a.s.b.a.c_4);
    }

    /**
     * 触发弹窗
     */
    public void triggerPopup() {
        // Calls triggerActivity through the same transformer and scheduler chain as
        // activateDevice, with s.a.s.b.a.c_4 passed for both handlers.
        ApiClient.getInstance(1).service
                .triggerActivity()
                .b(ApiClient.responseTransformer)
                .j(s.a.t.a.c_4)
                .g(s.a.o.a.a.a())
                .l(s.a.t.a.c_4)
                .h(s.a.s.b.a.c_4, s.a.s.b.a.c_4);
    }

    /**
     * A constant's name is sent as a string, as triggerRetain does with name(), so renaming a
     * constant changes the value the server receives.
     */
    public enum TriggerPoint {
        RETAINED,
        APP_TRIGGER_POPUP,
        /**
         * 通知服务端, 触发留存
         */
        APP_TRIGGER_RETAIN
    }
}
