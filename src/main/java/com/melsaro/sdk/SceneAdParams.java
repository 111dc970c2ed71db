/*
 * Holds the startup configuration for the SDK: identifiers and keys for several ad and service
 * integrations, app identity values, notification and keep-alive settings, and callback objects
 * and classes that other code reads later. Callers never construct the object directly; they get a
 * builder from SceneAdParams.builder(), chain one call per setting, and call build(), which fills
 * in defaults for three settings that were never set. A built object is fixed except
 * activityChannel and userIdentify, which have public setters. toBuilder() copies every current
 * value into a fresh builder, so a changed variant can be built without touching the original.
 */
package com.melsaro.sdk;

import android.app.Activity;
import android.widget.RemoteViews;

import com.obraren.sceneadsdk.statistics.third_party.IThirdPartyStatistics;

/**
 * Plain value holder: every field is filled once by the package-private constructor and read
 * through getters, and nothing here checks or validates any value, so null strings, null handlers
 * and null classes pass straight through to the code that reads them.
 */
public class SceneAdParams {
    /**
     * Filled from the builder; when the builder's netMode(...) was never called this is 1, taken
     * from defaultNetMode(), not the int default of 0.
     */
    private int netMode;
    /**
     * False unless the builder's isDebug(true) was called; there is no separate default method for
     * it.
     */
    private boolean debug;
    private String xiaomiAppId;
    private String gdtAppId;
    private String csjAppId;
    private String ymNovelAppId;
    private String baiduAppId;
    private String uMiAppId;
    private String uMiAppSecret;
    private String dianjoyAppId;
    private String mercuryMediaId;
    private String mercuryMediaKey;
    private String prdid;
    private String channel;
    /**
     * One of two fields with a setter, so its value can differ from what was passed to the
     * builder; toBuilder() copies the current value, not the original one.
     */
    private String activityChannel;
    /**
     * Also mutable after construction through setUserIdentify; any code holding this object sees
     * the change on its next read.
     */
    private String userIdentify;
    private String appName;
    private String appVersion;
    /**
     * Stays 0 when the builder's appVersionCode(...) is never called, because the builder has no
     * "was set" flag for it.
     */
    private int appVersionCode;
    private String wxAppId;
    private String bQGameAppId;
    private String bQGameAppHost;
    private String rewardUnit;
    /**
     * Handler and provider objects are stored by reference, not copied, so one instance is shared
     * between this object, any builder made by toBuilder(), and whatever code reads it.
     */
    private SdkContext.GotoLoginHandler gotoLoginHandler;
    private RequestHeaderProvider requestHeaderHandler;
    private String mobvistaAppId;
    private String mobvistaAppKey;
    private String tuiaAppKey;
    private String tongWanAppKey;
    private String kuaiShouAppId;
    private String notificationContent;
    /**
     * True when the builder's canShowNotification(...) was never called; false appears only after
     * an explicit canShowNotification(false).
     */
    private boolean canShowNotification;
    private NotificationEvents.NotificationEventListener onNotificationEventListener;
    /**
     * A RemoteViews instance kept by reference; this class does not inflate, copy or check it.
     */
    private RemoteViews notificationContentView;
    /**
     * Set by build(): true when needKeeplive(...) was never called on the builder, otherwise
     * whatever value was passed.
     */
    private boolean needKeeplive;
    private boolean useLocalAndroid;
    /**
     * Plain int copied through unchanged; 0 when the builder never received a value.
     */
    private int keepLiveNoticeSmallIcon;
    /**
     * The stored values are Class objects, not instances; nothing in this class creates an
     * instance of them, and each may be null.
     */
    private Class<? extends IThirdPartyStatistics> thirdPartyStatisticsClass;
    /**
     * Only the supplier object is kept; this class never calls it, so its value is produced
     * whenever the reading code asks for it.
     */
    private ValueSupplier<String> currentStepHandle;
    private Class<? extends Activity> mainActivityClass;
    private Class<? extends RunInterceptor<Runnable>> launchPageChecker;

    /**
     * Package-private and fully positional: build() and toBuilder() must pass arguments in exactly
     * this order, and since many neighbours are Strings, swapping two of them would still compile
     * while silently crossing the values.
     */
    SceneAdParams(int netMode, boolean debug, String xiaomiAppId, String gdtAppId, String csjAppId, String ymNovelAppId, String baiduAppId, String uMiAppId, String uMiAppSecret, String dianjoyAppId, String mercuryMediaId, String mercuryMediaKey, String prdid, String channel, String activityChannel, String userIdentify, String appName, String appVersion, int appVersionCode, String wxAppId, String bQGameAppId, String bQGameAppHost, String rewardUnit, SdkContext.GotoLoginHandler gotoLoginHandler, RequestHeaderProvider requestHeaderHandler, String mobvistaAppId, String mobvistaAppKey, String tuiaAppKey, String tongWanAppKey, String kuaiShouAppId, String notificationContent, boolean canShowNotification, NotificationEvents.NotificationEventListener onNotificationEventListener, RemoteViews notificationContentView, boolean needKeeplive, boolean useLocalAndroid, int keepLiveNoticeSmallIcon, Class<? extends IThirdPartyStatistics> thirdPartyStatisticsClass, ValueSupplier<String> currentStepHandle, Class<? extends Activity> mainActivityClass, Class<? extends RunInterceptor<Runnable>> launchPageChecker) {
        this.netMode = netMode;
        this.debug = debug;
        this.xiaomiAppId = xiaomiAppId;
        this.gdtAppId = gdtAppId;
        this.csjAppId = csjAppId;
        this.ymNovelAppId = ymNovelAppId;
        this.baiduAppId = baiduAppId;
        this.uMiAppId = uMiAppId;
        this.uMiAppSecret = uMiAppSecret;
        this.dianjoyAppId = dianjoyAppId;
        this.mercuryMediaId = mercuryMediaId;
        this.mercuryMediaKey = mercuryMediaKey;
        this.prdid = prdid;
        this.channel = channel;
        this.activityChannel = activityChannel;
        this.userIdentify = userIdentify;
        this.appName = appName;
        this.appVersion = appVersion;
        this.appVersionCode = appVersionCode;
        this.wxAppId = wxAppId;
        this.bQGameAppId = bQGameAppId;
        this.bQGameAppHost = bQGameAppHost;
        this.rewardUnit = rewardUnit;
        this.gotoLoginHandler = gotoLoginHandler;
        this.requestHeaderHandler = requestHeaderHandler;
        this.mobvistaAppId = mobvistaAppId;
        this.mobvistaAppKey = mobvistaAppKey;
        this.tuiaAppKey = tuiaAppKey;
        this.tongWanAppKey = tongWanAppKey;
        this.kuaiShouAppId = kuaiShouAppId;
        this.notificationContent = notificationContent;
        this.canShowNotification = canShowNotification;
        this.onNotificationEventListener = onNotificationEventListener;
        this.notificationContentView = notificationContentView;
        this.needKeeplive = needKeeplive;
        this.useLocalAndroid = useLocalAndroid;
        this.keepLiveNoticeSmallIcon = keepLiveNoticeSmallIcon;
        this.thirdPartyStatisticsClass = thirdPartyStatisticsClass;
        this.currentStepHandle = currentStepHandle;
        this.mainActivityClass = mainActivityClass;
        this.launchPageChecker = launchPageChecker;
    }

    /**
     * Public entry point for creating a configuration; each call returns a new builder with no
     * settings recorded, so netMode, canShowNotification and needKeeplive will fall back to their
     * defaults unless set.
     */
    public static SceneAdParams.SceneAdParamsBuilder builder() {
        return new SceneAdParams.SceneAdParamsBuilder();
    }

    /**
     * Returns 1 for an object built without calling netMode(...), because build() substitutes
     * defaultNetMode() in that case.
     */
    public int getNetMode() {
        return this.netMode;
    }

    public boolean isDebug() {
        return this.debug;
    }

    public String getXiaomiAppId() {
        return this.xiaomiAppId;
    }

    public String getGdtAppId() {
        return this.gdtAppId;
    }

    public String getCsjAppId() {
        return this.csjAppId;
    }

    public String getYmNovelAppId() {
        return this.ymNovelAppId;
    }

    public String getBaiduAppId() {
        return this.baiduAppId;
    }

    public String getUMiAppId() {
        return this.uMiAppId;
    }

    public String getUMiAppSecret() {
        return this.uMiAppSecret;
    }

    public String getDianjoyAppId() {
        return this.dianjoyAppId;
    }

    public String getMercuryMediaId() {
        return this.mercuryMediaId;
    }

    public String getMercuryMediaKey() {
        return this.mercuryMediaKey;
    }

    public String getPrdid() {
        return this.prdid;
    }

    public String getChannel() {
        return this.channel;
    }

    /**
     * Changes this instance in place after it was built; builders created earlier by toBuilder()
     * keep the value they copied.
     */
    public void setActivityChannel(String activityChannel) {
        this.activityChannel = activityChannel;
    }

    public String getActivityChannel() {
        return this.activityChannel;
    }

    /**
     * Same in-place update as setActivityChannel, for the user identity string.
     */
    public void setUserIdentify(String userIdentify) {
        this.userIdentify = userIdentify;
    }

    public String getUserIdentify() {
        return this.userIdentify;
    }

    public String getAppName() {
        return this.appName;
    }

    public String getAppVersion() {
        return this.appVersion;
    }

    public int getAppVersionCode() {
        return this.appVersionCode;
    }

    public String getWxAppId() {
        return this.wxAppId;
    }

    /**
     * The getter and the builder method spell the name with a lowercase "id" while the field uses
     * "Id"; callers must use bQGameAppid(...) on the builder and getBQGameAppid() here.
     */
    public String getBQGameAppid() {
        return this.bQGameAppId;
    }

    public String getBQGameAppHost() {
        return this.bQGameAppHost;
    }

    public String getRewardUnit() {
        return this.rewardUnit;
    }

    public SdkContext.GotoLoginHandler getGotoLoginHandler() {
        return this.gotoLoginHandler;
    }

    public RequestHeaderProvider getRequestHeaderHandler() {
        return this.requestHeaderHandler;
    }

    public String getMobvistaAppId() {
        return this.mobvistaAppId;
    }

    public String getMobvistaAppKey() {
        return this.mobvistaAppKey;
    }

    public String getTuiaAppKey() {
        return this.tuiaAppKey;
    }

    public String getTongWanAppKey() {
        return this.tongWanAppKey;
    }

    public String getKuaiShouAppId() {
        return this.kuaiShouAppId;
    }

    public String getNotificationContent() {
        return this.notificationContent;
    }

    /**
     * Defaults to true via build() when the builder never set it, so a reader cannot tell a
     * default true from an explicit true.
     */
    public boolean isCanShowNotification() {
        return this.canShowNotification;
    }

    public NotificationEvents.NotificationEventListener getOnNotificationEventListener() {
        return this.onNotificationEventListener;
    }

    public RemoteViews getNotificationContentView() {
        return this.notificationContentView;
    }

    /**
     * Reports the value build() settled on: true unless needKeeplive(false) was called on the
     * builder.
     */
    public boolean isNeedKeeplive() {
        return this.needKeeplive;
    }

    public boolean isUseLocalAndroid() {
        return this.useLocalAndroid;
    }

    /**
     * Returns 0 when no value was given to the builder.
     */
    public int getKeepLiveNoticeSmallIcon() {
        return this.keepLiveNoticeSmallIcon;
    }

    public Class<? extends IThirdPartyStatistics> getThirdPartyStatisticsClass() {
        return this.thirdPartyStatisticsClass;
    }

    public ValueSupplier<String> getCurrentStepHandle() {
        return this.currentStepHandle;
    }

    public Class<? extends Activity> getMainActivityClass() {
        return this.mainActivityClass;
    }

    public Class<? extends RunInterceptor<Runnable>> getLaunchPageChecker() {
        return this.launchPageChecker;
    }

    /**
     * Default used by build() only when the builder's netModeSet flag is still false.
     */
    private static int defaultNetMode() {
        return 1;
    }

    /**
     * Default used by build() for canShowNotification when canShowNotificationSet is false.
     */
    private static boolean defaultCanShowNotification() {
        return true;
    }

    /**
     * Returns true; build() calls this as the fallback for needKeeplive when needKeepliveSet is
     * false.
     */
    private static boolean defaultUseLocalAndroid() {
        return true;
    }

    /**
     * Copies every field by calling the matching builder setter, which also raises the builder's
     * netModeSet, canShowNotificationSet and needKeepliveSet flags; a rebuilt copy therefore keeps
     * the current values instead of falling back to defaults. For example, an object with
     * canShowNotification false still yields false after toBuilder().build().
     */
    public SceneAdParamsBuilder toBuilder() {
        return (new SceneAdParamsBuilder()).netMode(this.netMode).isDebug(this.debug).xiaomiAppId(this.xiaomiAppId).gdtAppId(this.gdtAppId).csjAppId(this.csjAppId).ymNovelAppId(this.ymNovelAppId).baiduAppId(this.baiduAppId).uMiAppId(this.uMiAppId).uMiAppSecret(this.uMiAppSecret).dianjoyAppId(this.dianjoyAppId).mercuryMediaId(this.mercuryMediaId).mercuryMediaKey(this.mercuryMediaKey).prdid(this.prdid).channel(this.channel).activityChannel(this.activityChannel).userIdentify(this.userIdentify).appName(this.appName).appVersion(this.appVersion).appVersionCode(this.appVersionCode).wxAppId(this.wxAppId).bQGameAppid(this.bQGameAppId).bQGameAppHost(this.bQGameAppHost).rewardUnit(this.rewardUnit).gotoLoginHandler(this.gotoLoginHandler).requestHeaderHandler(this.requestHeaderHandler).mobvistaAppId(this.mobvistaAppId).mobvistaAppKey(this.mobvistaAppKey).tuiaAppKey(this.tuiaAppKey).tongWanAppKey(this.tongWanAppKey).kuaiShouAppId(this.kuaiShouAppId).notificationContent(this.notificationContent).canShowNotification(this.canShowNotification).onNotificationEventListener(this.onNotificationEventListener).notificationContentView(this.notificationContentView).needKeeplive(this.needKeeplive).useLocalAndroid(this.useLocalAndroid).keepLiveNoticeSmallIcon(this.keepLiveNoticeSmallIcon).thirdPartyStatisticsClass(this.thirdPartyStatisticsClass).currentStepHandle(this.currentStepHandle).mainActivityClass(this.mainActivityClass).launchPageChecker(this.launchPageChecker);
    }

    /**
     * Collects settings through chained calls, each returning the same builder; the builder is
     * reusable, so calling build() twice gives two separate objects with the same values, and
     * later setter calls do not affect objects already built.
     */
    public static class SceneAdParamsBuilder {
        private String mobvistaAppId;
        private String mobvistaAppKey;
        private String tuiaAppKey;
        private String tongWanAppKey;
        private String kuaiShouAppId;
        private String notificationContent;
        /**
         * Records whether canShowNotification(...) was called, so build() can tell an explicit
         * false from the untouched field default of false and choose between them.
         */
        private boolean canShowNotificationSet;
        private boolean canShowNotification;
        private NotificationEvents.NotificationEventListener onNotificationEventListener;
        private RemoteViews notificationContentView;
        /**
         * Same role for needKeeplive: without it, an explicit needKeeplive(false) would be
         * indistinguishable from "never set" and would be replaced by true.
         */
        private boolean needKeepliveSet;
        private boolean needKeeplive;
        private boolean useLocalAndroid;
        private int keepLiveNoticeSmallIcon;
        private Class<? extends IThirdPartyStatistics> thirdPartyStatisticsClass;
        private ValueSupplier<String> currentStepHandle;
        private Class<? extends Activity> mainActivityClass;
        private Class<? extends RunInterceptor<Runnable>> launchPageChecker;
        /**
         * Lets build() distinguish netMode(0) from no call at all; only the latter is replaced by
         * 1.
         */
        private boolean netModeSet;
        private int netMode;
        private boolean debug;
        private String xiaomiAppId;
        private String gdtAppId;
        private String csjAppId;
        private String ymNovelAppId;
        private String baiduAppId;
        private String uMiAppId;
        private String uMiAppSecret;
        private String dianjoyAppId;
        private String mercuryMediaId;
        private String mercuryMediaKey;
        private String prdid;
        private String channel;
        private String activityChannel;
        private String userIdentify;
        private String appName;
        private String appVersion;
        private int appVersionCode;
        private String wxAppId;
        private String bQGameAppId;
        private String bQGameAppHost;
        private String rewardUnit;
        private SdkContext.GotoLoginHandler gotoLoginHandler;
        private RequestHeaderProvider requestHeaderHandler;

        /**
         * Package-private, so code outside this package obtains a builder through
         * SceneAdParams.builder() or toBuilder().
         */
        SceneAdParamsBuilder() {
        }

        /**
         * Raises netModeSet even when the value equals the field default, so netMode(0) really
         * builds with 0 rather than 1.
         */
        public SceneAdParamsBuilder netMode(int netMode) {
            this.netMode = netMode;
            this.netModeSet = true;
            return this;
        }

        /**
         * The method is named isDebug while the field and the built object's getter use debug /
         * isDebug(); the value is copied to build() unchanged.
         */
        public SceneAdParamsBuilder isDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public SceneAdParamsBuilder xiaomiAppId(String xiaomiAppId) {
            this.xiaomiAppId = xiaomiAppId;
            return this;
        }

        public SceneAdParamsBuilder gdtAppId(String gdtAppId) {
            this.gdtAppId = gdtAppId;
            return this;
        }

        public SceneAdParamsBuilder csjAppId(String csjAppId) {
            this.csjAppId = csjAppId;
            return this;
        }

        public SceneAdParamsBuilder ymNovelAppId(String ymNovelAppId) {
            this.ymNovelAppId = ymNovelAppId;
            return this;
        }

        public SceneAdParamsBuilder baiduAppId(String baiduAppId) {
            this.baiduAppId = baiduAppId;
            return this;
        }

        public SceneAdParamsBuilder uMiAppId(String uMiAppId) {
            this.uMiAppId = uMiAppId;
            return this;
        }

        public SceneAdParamsBuilder uMiAppSecret(String uMiAppSecret) {
            this.uMiAppSecret = uMiAppSecret;
            return this;
        }

        public SceneAdParamsBuilder dianjoyAppId(String dianjoyAppId) {
            this.dianjoyAppId = dianjoyAppId;
            return this;
        }

        public SceneAdParamsBuilder mercuryMediaId(String mercuryMediaId) {
            this.mercuryMediaId = mercuryMediaId;
            return this;
        }

        public SceneAdParamsBuilder mercuryMediaKey(String mercuryMediaKey) {
            this.mercuryMediaKey = mercuryMediaKey;
            return this;
        }

        public SceneAdParamsBuilder prdid(String prdid) {
            this.prdid = prdid;
            return this;
        }

        public SceneAdParamsBuilder channel(String channel) {
            this.channel = channel;
            return this;
        }

        public SceneAdParamsBuilder activityChannel(String activityChannel) {
            this.activityChannel = activityChannel;
            return this;
        }

        public SceneAdParamsBuilder userIdentify(String userIdentify) {
            this.userIdentify = userIdentify;
            return this;
        }

        public SceneAdParamsBuilder appName(String appName) {
            this.appName = appName;
            return this;
        }

        public SceneAdParamsBuilder appVersion(String appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        public SceneAdParamsBuilder appVersionCode(int appVersionCode) {
            this.appVersionCode = appVersionCode;
            return this;
        }

        public SceneAdParamsBuilder wxAppId(String wxAppId) {
            this.wxAppId = wxAppId;
            return this;
        }

        public SceneAdParamsBuilder bQGameAppid(String bQGameAppId) {
            this.bQGameAppId = bQGameAppId;
            return this;
        }

        public SceneAdParamsBuilder bQGameAppHost(String bQGameAppHost) {
            this.bQGameAppHost = bQGameAppHost;
            return this;
        }

        public SceneAdParamsBuilder rewardUnit(String rewardUnit) {
            this.rewardUnit = rewardUnit;
            return this;
        }

        public SceneAdParamsBuilder gotoLoginHandler(SdkContext.GotoLoginHandler gotoLoginHandler) {
            this.gotoLoginHandler = gotoLoginHandler;
            return this;
        }

        public SceneAdParamsBuilder requestHeaderHandler(RequestHeaderProvider requestHeaderHandler) {
            this.requestHeaderHandler = requestHeaderHandler;
            return this;
        }

        public SceneAdParamsBuilder mobvistaAppId(String mobvistaAppId) {
            this.mobvistaAppId = mobvistaAppId;
            return this;
        }

        public SceneAdParamsBuilder mobvistaAppKey(String mobvistaAppKey) {
            this.mobvistaAppKey = mobvistaAppKey;
            return this;
        }

        public SceneAdParamsBuilder tuiaAppKey(String tuiaAppKey) {
            this.tuiaAppKey = tuiaAppKey;
            return this;
        }

        public SceneAdParamsBuilder tongWanAppKey(String tongWanAppKey) {
            this.tongWanAppKey = tongWanAppKey;
            return this;
        }

        public SceneAdParamsBuilder kuaiShouAppId(String kuaiShouAppId) {
            this.kuaiShouAppId = kuaiShouAppId;
            return this;
        }

        public SceneAdParamsBuilder notificationContent(String notificationContent) {
            this.notificationContent = notificationContent;
            return this;
        }

        /**
         * The only way to end up with false in the built object, since an unset value becomes true
         * in build().
         */
        public SceneAdParamsBuilder canShowNotification(boolean canShowNotification) {
            this.canShowNotification = canShowNotification;
            this.canShowNotificationSet = true;
            return this;
        }

        public SceneAdParamsBuilder onNotificationEventListener(NotificationEvents.NotificationEventListener onNotificationEventListener) {
            this.onNotificationEventListener = onNotificationEventListener;
            return this;
        }

        public SceneAdParamsBuilder notificationContentView(RemoteViews notificationContentView) {
            this.notificationContentView = notificationContentView;
            return this;
        }

        /**
         * Raising needKeepliveSet here is what stops build() from overriding an explicit false
         * with true.
         */
        public SceneAdParamsBuilder needKeeplive(boolean needKeeplive) {
            this.needKeeplive = needKeeplive;
            this.needKeepliveSet = true;
            return this;
        }

        /**
         * No "was set" flag exists for this setting, so build() passes the field as it stands,
         * false when this method was never called.
         */
        public SceneAdParamsBuilder useLocalAndroid(boolean useLocalAndroid) {
            this.useLocalAndroid = useLocalAndroid;
            return this;
        }

        public SceneAdParamsBuilder keepLiveNoticeSmallIcon(int keepLiveNoticeSmallIcon) {
            this.keepLiveNoticeSmallIcon = keepLiveNoticeSmallIcon;
            return this;
        }

        public SceneAdParamsBuilder thirdPartyStatisticsClass(Class<? extends IThirdPartyStatistics> thirdPartyStatisticsClass) {
            this.thirdPartyStatisticsClass = thirdPartyStatisticsClass;
            return this;
        }

        public SceneAdParamsBuilder currentStepHandle(ValueSupplier<String> currentStepHandle) {
            this.currentStepHandle = currentStepHandle;
            return this;
        }

        public SceneAdParamsBuilder mainActivityClass(Class<? extends Activity> mainActivityClass) {
            this.mainActivityClass = mainActivityClass;
            return this;
        }

        public SceneAdParamsBuilder launchPageChecker(Class<? extends RunInterceptor<Runnable>> launchPageChecker) {
            this.launchPageChecker = launchPageChecker;
            return this;
        }

        /**
         * Resolves the three flagged settings into locals first, then passes everything
         * positionally to the constructor; the builder's own fields are not changed, so build()
         * can be called again.
         */
        public SceneAdParams build() {
            int netMode = this.netMode;
            // Example: builder().build() leaves netModeSet false, so netMode becomes 1;
            // builder().netMode(0).build() keeps 0.
            if(!this.netModeSet) {
                netMode = SceneAdParams.defaultNetMode();
            }

            boolean canShowNotification = this.canShowNotification;
            // Example: with no call, canShowNotification resolves to true; after
            // canShowNotification(false), it stays false.
            if(!this.canShowNotificationSet) {
                canShowNotification = SceneAdParams.defaultCanShowNotification();
            }

            boolean needKeeplive = this.needKeeplive;
            // Example: with no call, needKeeplive resolves to true; after needKeeplive(false), it
            // stays false.
            if(!this.needKeepliveSet) {
                needKeeplive = SceneAdParams.defaultUseLocalAndroid();
            }

            // Argument order must match the constructor exactly; the resolved locals replace the
            // raw fields for netMode, canShowNotification and needKeeplive only.
            return new SceneAdParams(netMode, this.debug, this.xiaomiAppId, this.gdtAppId, this.csjAppId, this.ymNovelAppId, this.baiduAppId, this.uMiAppId, this.uMiAppSecret, this.dianjoyAppId, this.mercuryMediaId, this.mercuryMediaKey, this.prdid, this.channel, this.activityChannel, this.userIdentify, this.appName, this.appVersion, this.appVersionCode, this.wxAppId, this.bQGameAppId, this.bQGameAppHost, this.rewardUnit, this.gotoLoginHandler, this.requestHeaderHandler, this.mobvistaAppId, this.mobvistaAppKey, this.tuiaAppKey, this.tongWanAppKey, this.kuaiShouAppId, this.notificationContent, canShowNotification, this.onNotificationEventListener, this.notificationContentView, needKeeplive, this.useLocalAndroid, this.keepLiveNoticeSmallIcon, this.thirdPartyStatisticsClass, this.currentStepHandle, this.mainActivityClass, this.launchPageChecker);
        }

        /**
         * Prints the builder's raw fields, not the resolved values build() would use, so an
         * untouched builder shows netMode=0 and canShowNotification=false even though build()
         * would give 1 and true.
         */
        @Override
        public String toString() {
            // Every field is concatenated in constructor order, including keys and secrets as
            // given; null values print as "null" through string concatenation.
            return "SceneAdParams.SceneAdParamsBuilder(netMode=" + this.netMode + ", isDebug=" + this.debug + ", xiaomiAppId=" + this.xiaomiAppId + ", gdtAppId=" + this.gdtAppId + ", csjAppId=" + this.csjAppId + ", ymNovelAppId=" + this.ymNovelAppId + ", baiduAppId=" + this.baiduAppId + ", uMiAppId=" + this.uMiAppId + ", uMiAppSecret=" + this.uMiAppSecret + ", dianjoyAppId=" + this.dianjoyAppId + ", mercuryMediaId=" + this.mercuryMediaId + ", mercuryMediaKey=" + this.mercuryMediaKey + ", prdid=" + this.prdid + ", channel=" + this.channel + ", activityChannel=" + this.activityChannel + ", userIdentify=" + this.userIdentify + ", appName=" + this.appName + ", appVersion=" + this.appVersion + ", appVersionCode=" + this.appVersionCode + ", wxAppId=" + this.wxAppId + ", bQGameAppid=" + this.bQGameAppId + ", bQGameAppHost=" + this.bQGameAppHost + ", rewardUnit=" + this.rewardUnit + ", gotoLoginHandler=" + this.gotoLoginHandler + ", requestHeaderHandler=" + this.requestHeaderHandler + ", mobvistaAppId=" + this.mobvistaAppId + ", mobvistaAppKey=" + this.mobvistaAppKey + ", tuiaAppKey=" + this.tuiaAppKey + ", tongWanAppKey=" + this.tongWanAppKey + ", kuaiShouAppId=" + this.kuaiShouAppId + ", notificationContent=" + this.notificationContent + ", canShowNotification=" + this.canShowNotification + ", onNotificationEventListener=" + this.onNotificationEventListener + ", notificationContentView=" + this.notificationContentView + ", needKeeplive=" + this.needKeeplive + ", useLocalAndroid=" + this.useLocalAndroid + ", keepLiveNoticeSmallIcon=" + this.keepLiveNoticeSmallIcon + ", thirdPartyStatisticsClass=" + this.thirdPartyStatisticsClass + ", currentStepHandle=" + this.currentStepHandle + ", mainActivityClass=" + this.mainActivityClass + ", launchPageChecker=" + this.launchPageChecker + ")";
        }
    }
}
