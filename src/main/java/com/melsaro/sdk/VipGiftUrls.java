/*
 * Builds the deep links that open server-hosted pages inside the app's web view, plus two helpers
 * that navigate directly through ARouter. Most getters share one path: they read the host from
 * ApiRequestHelper.getHost(DebugConfig.isDebug()), append a relative page path and any query
 * values, URL-encode the result, and place it in the htmlUrl parameter of a CommonWebViewActivity
 * link. The link's other flags (title, withHead, usePost, showTitle, checkLogin and so on) are
 * fixed per method. Some getters also append a targetUri holding a second, separately encoded copy
 * of a link. The host is read on every call and nothing is cached, so a later debug switch changes
 * every link built afterward.
 */
package com.melsaro.sdk;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;

import java.net.URLEncoder;

/**
 * Html协议地址
 */
public class VipGiftUrls {

    /**
     * Relative page paths that callers join to the host themselves. The paths that end in "=" (the
     * two zero-buy detail paths and the two fission paths) expect the caller's value to be
     * appended directly as that parameter's value.
     */
    public static final String URL_ACTIVITY_RULE = "qn/common?funid=53&isApp=true";
    public static final String URL_AITAOBAO_PAGE_TRANSITION = "qn/common?funid=48";
    public static final String URL_CENTER_WITHDRAW = "qn/common?funid=102";
    public static final String URL_COLLECTION_LIST = "qn/common?funid=30308&service=quMall";
    public static final String URL_GET_WEIXIN = "qn/common?funid=63&tabId=90010";
    public static final String URL_JUHUASUAN_PAGE_TRANSITION = "qn/common?funid=47";
    public static final String URL_MY_COUPON = "qn/common?funid=30205&service=quMall&tab=2";
    public static final String URL_NEW_SEARCH_GUIDE = "qn/common?funid=70";
    public static final String URL_NINE_NINE = "qn/common?funid=51";
    public static final String URL_ORDER_LIST = "qn/common?funid=30102&service=quMall&showLossGuide=1";
    public static final String URL_ORDER_REDPACKET_LIST = "qn/common?funid=30102&service=quMall";
    public static final String URL_PRODUCT_DETAIL_ZERO_BUY_PLAY_METHOD_DESCRIPTION = "qn/common?funid=88";
    public static final String URL_SEARCH_GUIDE = "qn/common?funid=35";
    public static final String URL_SIGN_UP = "qn/common?funid=111&sign=1";
    public static final String URL_TEACHER_AWARD = "qn/common?funid=4&enter=my";
    public static final String URL_TMALL_PAGE_TRANSITION = "qn/common?funid=46";
    public static final String URL_ZERO_BUY_APP = "qn/common?funid=30307&service=quMall";
    /**
     * Differs from URL_ZERO_BUY_DETAIL_NEW_BY_PRODUCT_ID only in type=source versus type=product.
     * The trailing "id=" takes the appended id as its value.
     */
    public static final String URL_ZERO_BUY_DETAIL_NEW = "qn/common?funid=30109&service=quMall&type=source&activityId=1&role=new&id=";
    public static final String URL_ZERO_BUY_DETAIL_NEW_BY_PRODUCT_ID = "qn/common?funid=30109&service=quMall&type=product&activityId=1&role=new&id=";
    public static final String URL_ZERO_FISSION_DETAIL = "qn/common?funid=86&brower=app&env=product&role=per&shop=";
    public static final String URL_ZERO_FISSION_HOME = "qn/common?funid=85&brower=app&env=product&role=per&tab=";

    private static final String handleShoppingUrl = "vipgift://com.obraren.vipgift/mall/handleShopping?shopType=0&shopParams={\"pageType\":\"1\", \"id\":\"521808209283\"}";

    public static String getProductDetailShareUrl() {
        // Compares the debug-aware host with one fixed test host and returns the matching full
        // share address. Any other host, including a different test host, gets the production
        // address. The SECURITYCODE and PRODUCTID tokens are left in the query as literal text,
        // and nothing in this method replaces them.
        if (ApiRequestHelper.getHost(DebugConfig.isDebug()).equals("https://testgame.rewards.example/")){
            return "http://test.rewards.example/qn/common?funid=30512&service=quMall&securityCode=" +
                    "SECURITYCODE&productId=PRODUCTID";
        }else {
            return "http://page.rewards.example/qn/common?funid=30512&service=quMall&securityCode=" +
                    "SECURITYCODE&productId=PRODUCTID";

        }
    }

    /**
     *帮砍一刀微信分享webUrl
     */
    public static String getZeroBuyHelpWeChatShare() {
        // Picks between two fixed share addresses using isTestServerAddress rather than getHost.
        // The two addresses differ in their host and in env=0 versus env=1.
        if(ApiRequestHelper.isTestServerAddress()){
            return "http://test.shopmall.example/qn/common?funid=112&needCode=1&share_platform=1&env=0";
        }
        return  "http://share.company.example/qn/common?funid=112&needCode=1&share_platform=1&env=1";
    }


    /**=================================界面启动URL============================================**/
    private static final String walletUrl = "qn/common?funid=10012&service=quAccount";

    /**=================================FuncId动态链接=========================================**/
    private static final String snsUrl = "qn/common?funid=20201&service=quSns";

    //func 常见问题
    private static final String faqUrl = "qn/common?funid=8";


    //func 常见问题-购物返利
    private static final String fanliFaqUrl = "qn/common?funid=9&qa=fanli";

    //func 常见问题-基本使用
    private static final String baseFaqUrl = "qn/common?funid=9&qa=base";

    /**
     * Ends in "shopType=", so getFrequentlyProblemUrlByShop appends the shop type number straight
     * after it.
     */
    private static final String shopTypeUrl = "qn/common?funid=12&shopType=";

    //func 任务中心
    private static final String taskCenterUrl = "qn/common?funid=40001&service=quTaskCenter";

    /**
     * The same task center path with sign=1 added. The sign-in getters build on it and then add
     * the entrance source.
     */
    private static final String signInTaskCenterUrl = "qn/common?funid=40001&sign=1&service=quTaskCenter";

    //func 用户协议
    private static final String agreementUrl = "qn/common?funid=10&prdid=";

    //func 隐私政策
    private static final String privacyPolicyUrl = "qn/common?funid=172&prdid=";

    //func 注销协议重要提示
    private static final String logOutHintUrl = "qn/common?funid=176&prdid=";

    //func 获取趣币规则说明
    private static final String productGoldRuleUrl = "qn/common?funid=18";

    //func 赚钱攻略
    private static final String gainStrategyUrl = "qn/common?funid=5";

    //func 获取返利规则说明
    private static final String rebateRuleUrl = "qn/common?funid=57&rebate=";

    //func 省钱教程
    private static final String saveMoneyUrl = "qn/common?funid=90";

    //func 资金明细
    private static final String moneyDetailUrl = "qn/common?funid=10047&service=quAccount";

    //func 订单红包明细 支持参数userId、orderId
    private static final String orderRedpacketDetailUrl = "qn/common?funid=50120&service=quActivity";

    //func 返现红包
    private static final String cashBackRedEnvelopeUrl = "qn/common?funid=50132&service=quActivity";

    //func 商品详情预加载页面
    private static final String preloadUrl = "qn/common?funid=145&from=";

    //支付确认页面
    private static final String payConfirmUrl = "qn/common?funid=35012&service=quMall";

    // 首页师徒弹窗 邀请好友
    private static final String inviteFriendUrl = "qn/common?funid=119&page_entrance=首页师徒弹窗";

    public static String getCouponUrl() {
        // This is the common wrapping step. The one-argument URLEncoder.encode escapes ":", "/",
        // "?", "&" and "=" (for example "&" becomes "%26" and "=" becomes "%3D"). That keeps the
        // page address's own query inside the single htmlUrl value instead of splitting the outer
        // link's query. This overload encodes with the platform default charset.
        return String.format("vipgift://com.obraren.vipgift/web/CommonWebViewActivity?title=优惠券&withHead=true&usePost=false&htmlUrl=%s"
                , URLEncoder.encode(ApiRequestHelper.getHost(DebugConfig.isDebug()) + URL_MY_COUPON));
    }

    public static String getTeacherAwardUrl() {
        return String.format("vipgift://com.obraren.vipgift/web/CommonWebViewActivity?title=邀请码说明&withHead=true&usePost=false&htmlUrl=%s"
                , URLEncoder.encode(ApiRequestHelper.getHost(DebugConfig.isDebug()) + URL_TEACHER_AWARD));
    }

    public static String getMalletCenterUrl() {
        // The local walletUrl hides the static field of the same name, so the field is reached
        // through the class name VipGiftUrls.walletUrl. The local then holds host plus path.
        String walletUrl = ApiRequestHelper.getHost(DebugConfig.isDebug()) + VipGiftUrls.walletUrl;
        // Logs the link at error level under the tag "cpt". The log text is written out separately
        // from the returned format string, so a change to the link's flags has to be made in both
        // places to keep them matching.
        Log.e("cpt", "钱包地址:vipgift://com.obraren.vipgift/web/CommonWebViewActivity?title=我的钱包&withHead=true&usePost=false&checkLogin=true&htmlUrl=" + URLEncoder.encode(walletUrl));

        return String.format("vipgift://com.obraren.vipgift/web/CommonWebViewActivity?title=我的钱包&withHead=true&usePost=false&checkLogin=true&htmlUrl=%s"
                , URLEncoder.encode(walletUrl));
    }


    /**
     * @return 任务中心地址
     */
    public static String getTaskCenterUrl() {
        String url = ApiRequestHelper.getHost(DebugConfig.isDebug()) + taskCenterUrl;
        return String.format("vipgift://com.obraren.vipgift/web/CommonWebViewActivity?showTitle=true&withHead=true&usePost=false&checkLogin=true&htmlUrl=%s"
                , URLEncoder.encode(url));
    }

    /**
     * @param from 签到入口来源
     * @return 签到页面地址
     */
    public static String getTaskCenterUrlBySignUp(int from) {
        // Uses the sign-up path rather than the task center path. With from = 3 the page address
        // ends in "&sign_in_entrance_source=3". Unlike the neighbouring sign-in getters, it sets
        // no checkLogin and no targetUri.
        String url = ApiRequestHelper.getHost(DebugConfig.isDebug()) + URL_SIGN_UP + "&sign_in_entrance_source=" + from;
        return String.format("vipgift://com.obraren.vipgift/web/CommonWebViewActivity?showTitle=true&withHead=true&usePost=false" +
                "&isFromSignUp=true" +
                "&htmlUrl=%s", URLEncoder.encode(url));
    }

    /**
     * @param from 签到入口来源
     * @return 带签到参数的任务中心地址
     */
    public static String getTaskCenterUrlBySignUp1(int from) {
        // Builds on signInTaskCenterUrl, so the page gets both sign=1 and the entrance source.
        String url = ApiRequestHelper.getHost(DebugConfig.isDebug()) + VipGiftUrls.signInTaskCenterUrl + "&sign_in_entrance_source=" + from;

        // The nested deep link takes the encoded url, so decoding targetUri once gives a link whose
        // htmlUrl is still encoded once. The outer htmlUrl below is encoded separately, so it is encoded
        // exactly once.
        String targetUrl = "&targetUri=" +
                URLEncoder.encode("vipgift://com.obraren.vipgift/web/CommonWebViewActivity?title=" + "零钱中心" + "&withHead=true&usePost=false&pathId=A1&checkLogin=true&isFromSignUp=true&htmlUrl=" + URLEncoder.encode(url));

        // The outer link carries the same title, flags, pathId and page address as the link inside
        // targetUri. Decoding targetUri once gives back this same link.
        return "vipgift://com.obraren.vipgift/web/CommonWebViewActivity?title=零钱中心&withHead=true&usePost=false&pathId=A1" +
                "&checkLogin=true&isFromSignUp=true&htmlUrl=" + URLEncoder.encode(url) + targetUrl;
    }

    /**
     * @param from 签到入口来源
     * @return 带签到参数的任务中心地址
     */
    public static String getSigninUrlWithTarget(int from) {
        // Identical to getTaskCenterUrlBySignUp1 except that pathId=A1 is absent from both the
        // outer link and the targetUri link.
        String url = ApiRequestHelper.getHost(DebugConfig.isDebug()) + VipGiftUrls.signInTaskCenterUrl + "&sign_in_entrance_source=" + from;

        String targetUrl = "&targetUri=" +
                URLEncoder.encode("vipgift://com.obraren.vipgift/web/CommonWebViewActivity?title=" + "零钱中心" + "&withHead=true&usePost=false&checkLogin=true&isFromSignUp=true&htmlUrl=" + URLEncoder.encode(url));

        return "vipgift://com.obraren.vipgift/web/CommonWebViewActivity?title=零钱中心&withHead=true&usePost=false" +
                "&checkLogin=true&isFromSignUp=true&htmlUrl=" + URLEncoder.encode(url) + targetUrl;
    }

    /**
     * @return 获得常见问题地址
     */
    public static String getFrequentlyProblemUrl() {
        String url = ApiRequestHelper.getHost(DebugConfig.isDebug()) + faqUrl;
        return String.format("vipgift://com.obraren.vipgift/web/CommonWebViewActivity?title=常见问题&withHead=true&usePost=false&htmlUrl=%s"
                , URLEncoder.encode(url));
    }

    /**
     * @return 获得用户协议地址
     */
    public static String getUserAgreementUrl() {
        // Reuses getAgreementUrl, so the agreement page address is built in exactly one place and
        // only the wrapping happens here.
        return String.format("vipgift://com.obraren.vipgift/web/CommonWebViewActivity?title=用户协议&withHead=true&usePost=false&htmlUrl=%s"
                , URLEncoder.encode(getAgreementUrl()));
    }

    /**
     * @return 用户协议页面链接
     */
    public static String getAgreementUrl() {
        // Returns the bare page address, not a deep link. AppConstants.PRODUCT_ID is appended
        // directly after "prdid=".
        return ApiRequestHelper.getHost(DebugConfig.isDebug()) + agreementUrl + AppConstants.PRODUCT_ID;
    }

    /**
     * @return 获得隐私政策地址
     */
    public static String getPrivacyPolicyUrl() {
        String url = ApiRequestHelper.getHost(DebugConfig.isDebug()) + privacyPolicyUrl + AppConstants.PRODUCT_ID;
        return String.format("vipgift://com.obraren.vipgift/web/CommonWebViewActivity?title=隐私政策&withHead=true&usePost=false&htmlUrl=%s"
                , URLEncoder.encode(url));
    }

    /**
     * @return 获得注销协议重要提示地址
     */
    public static String getLogOutImportantHint() {
        String url = ApiRequestHelper.getHost(DebugConfig.isDebug()) + VipGiftUrls.logOutHintUrl + AppConstants.PRODUCT_ID;
        // The title value is a single space rather than empty. After encoding, the page address
        // also gets hideLine=true.
        return String.format("vipgift://com.obraren.vipgift/web/CommonWebViewActivity?title= &hideLine=true&withHead=true&usePost=false&htmlUrl=%s"
                , URLEncoder.encode(url));
    }

    /**
     * @return 获得证照信息地址
     */
    public static String getBusinessCertificateUrl() {
        // The image address is fixed and does not come from getHost, so it is the same in debug
        // and release builds. Only the product id varies, and it is placed between the file name
        // prefix and ".png".
        return String.format("vipgift://com.obraren.vipgift/web/CommonWebViewActivity?title=证照信息&withHead=true&usePost=false&htmlUrl=%s"
                , URLEncoder.encode("https://assets.cdn-host.example/business_certificate_" + AppConstants.PRODUCT_ID + ".png"));
    }

    public static String getGainStrategyUrl() {
        String url = ApiRequestHelper.getHost(DebugConfig.isDebug()) + gainStrategyUrl;
        // Unlike most getters here, the link carries only a title and htmlUrl. withHead and
        // usePost are left out.
        return String.format("vipgift://com.obraren.vipgift/web/CommonWebViewActivity?title=赚钱攻略&htmlUrl=%s"
                , URLEncoder.encode(url));
    }

    public static String getRebateRuleUrl(double rebate) {
        // The double is joined with string concatenation, so Java's Double.toString form is used:
        // a rebate of 2 gives "rebate=2.0" and 0.15 gives "rebate=0.15".
        String url = ApiRequestHelper.getHost(DebugConfig.isDebug()) + rebateRuleUrl + rebate;
        return String.format("vipgift://com.obraren.vipgift/web/CommonWebViewActivity?title=商品返利规则&htmlUrl=%s"
                , URLEncoder.encode(url));
    }

    /**
     * @return 获得商品返利中常见问题地址
     */
    public static String getFrequentlyProblemUrlByFanLi() {
        String url = ApiRequestHelper.getHost(DebugConfig.isDebug()) + fanliFaqUrl;
        return String.format("vipgift://com.obraren.vipgift/web/CommonWebViewActivity?title=常见问题-购物返利&withHead=true&usePost=false&htmlUrl=%s"
                , URLEncoder.encode(url));
    }

    /**
     * @return 获得基本使用中常见问题地址
     */
    public static String getFrequentlyProblemUrlByBaseUse() {
        String url = ApiRequestHelper.getHost(DebugConfig.isDebug()) + baseFaqUrl;
        return String.format("vipgift://com.obraren.vipgift/web/CommonWebViewActivity?title=常见问题-基本使用&withHead=true&usePost=false&htmlUrl=%s"
                , URLEncoder.encode(url));
    }

    /**
     * @return 获得店铺返利须知地址
     */
    public static String getFrequentlyProblemUrlByShop(String name, int shopType) {
        // The shop name goes into the title raw and unencoded. Any "&" or "=" in it would
        // therefore split the outer query, where only the htmlUrl value is protected by encoding.
        StringBuffer stringBuffer = new StringBuffer("vipgift://com.obraren.vipgift/web/CommonWebViewActivity?title=");
        stringBuffer.append(name).append("返利须知");
        stringBuffer.append("&htmlUrl=");

        String pre = ApiRequestHelper.getHost(DebugConfig.isDebug());
        String url = shopTypeUrl;
        // The int is appended as decimal text: shopType 3 gives "...shopType=3".
        url += shopType;
        stringBuffer.append(URLEncoder.encode(pre + url));

        return stringBuffer.toString();
    }

    /**
     * @return 获得获取趣币规则说明
     */
    public static String getProductGoldRule(String mall, int integral1, int integral2, boolean isPayTribute) {
        StringBuffer sbUrl = new StringBuffer("vipgift://com.obraren.vipgift/web/CommonWebViewActivity?title=获取趣币&htmlUrl=");
        // The page address is assembled in its own buffer and encoded only once, at the end, so
        // every parameter added here stays inside htmlUrl.
        StringBuffer sbParam = new StringBuffer(ApiRequestHelper.getHost(DebugConfig.isDebug()));
        sbParam.append(productGoldRuleUrl);
        // mall is appended unencoded. Once htmlUrl is decoded, an "&" inside mall would start a
        // new parameter of the page address. The boolean below appears as "true" or "false".
        sbParam.append("&mall=").append(mall);
        sbParam.append("&integral1=").append(integral1);
        sbParam.append("&integral2=").append(integral2);
        sbParam.append("&isPayTribute=").append(isPayTribute);

        sbUrl.append(URLEncoder.encode(sbParam.toString()));

        return sbUrl.toString();
    }

    /**
     * Same page path as getProductGoldRule, with a different title. It passes rate and money as
     * doubles, which appear in Double.toString form, for example 5 gives "5.0".
     */
    public static String getProductGoldRule2(String mall, double rate, double money, boolean isPayTribute) {
        StringBuffer sbUrl = new StringBuffer("vipgift://com.obraren.vipgift/web/CommonWebViewActivity?title=获取返现&htmlUrl=");
        StringBuffer sbParam = new StringBuffer(ApiRequestHelper.getHost(DebugConfig.isDebug()));
        sbParam.append(productGoldRuleUrl);
        sbParam.append("&mall=").append(mall);
        sbParam.append("&rate=").append(rate);
        sbParam.append("&money=").append(money);
        sbParam.append("&isPayTribute=").append(isPayTribute);

        sbUrl.append(URLEncoder.encode(sbParam.toString()));

        return sbUrl.toString();
    }

    public static String getCollectionListUrl() {
        String url = ApiRequestHelper.getHost(DebugConfig.isDebug()) + URL_COLLECTION_LIST;
        return String.format("vipgift://com.obraren.vipgift/web/CommonWebViewActivity?withHead=true&usePost=false&showTitle=true&usePost=false&htmlUrl=%s"
                , URLEncoder.encode(url));
    }

    public static String getSearchGuideUrl() {
        String url = ApiRequestHelper.getHost(DebugConfig.isDebug()) + URL_SEARCH_GUIDE;
        return String.format("vipgift://com.obraren.vipgift/web/CommonWebViewActivity?showTitle=true&withHead=true&usePost=false&htmlUrl=%s", URLEncoder.encode(url));
    }

    public static String getNewSearchGuideUrl() {
        String url = ApiRequestHelper.getHost(DebugConfig.isDebug()) + URL_NEW_SEARCH_GUIDE;
        return String.format("vipgift://com.obraren.vipgift/web/CommonWebViewActivity?showTitle=true&withHead=true&usePost=false&htmlUrl=%s", URLEncoder.encode(url));
    }

    public static String getZeroBuyUrl() {
        String url = ApiRequestHelper.getHost(DebugConfig.isDebug()) + URL_ZERO_BUY_APP;
        return String.format("vipgift://com.obraren.vipgift/web/CommonWebViewActivity?withHead=true&usePost=false&showTitle=true&usePost=false&htmlUrl=%s", URLEncoder.encode(url));
    }

    public static String getZeroBuyUrl(String skuId) {
        // skuId becomes targetGoods through string concatenation, so a null skuId gives
        // "targetGoods=null" rather than dropping the parameter.
        String url = ApiRequestHelper.getHost(DebugConfig.isDebug()) + URL_ZERO_BUY_APP + "&targetGoods=" + skuId;
        return String.format("vipgift://com.obraren.vipgift/web/CommonWebViewActivity?withHead=true&usePost=false&showTitle=true&usePost=false&htmlUrl=%s", URLEncoder.encode(url));
    }

    public static String getNineNineUrl() {
        String url = ApiRequestHelper.getHost(DebugConfig.isDebug()) + URL_NINE_NINE;
        return String.format("vipgift://com.obraren.vipgift/web/CommonWebViewActivity?withHead=true&usePost=false&showTitle=true&usePost=false&htmlUrl=%s", URLEncoder.encode(url));
    }

    public static String getNineNineUrl(String skuId) {
        String url = ApiRequestHelper.getHost(DebugConfig.isDebug()) + URL_NINE_NINE + "&targetGoods=" + skuId;
        return String.format("vipgift://com.obraren.vipgift/web/CommonWebViewActivity?withHead=true&usePost=false&showTitle=true&usePost=false&htmlUrl=%s", URLEncoder.encode(url));
    }

    public static String getTmallTransitionPageUrl() {
        String url = ApiRequestHelper.getHost(DebugConfig.isDebug()) + URL_TMALL_PAGE_TRANSITION;
        return String.format("vipgift://com.obraren.vipgift/web/CommonWebViewActivity?withHead=true&usePost=false&showTitle=true&usePost=false&htmlUrl=%s", URLEncoder.encode(url));
    }

    public static String getJuHuaSuanTransitionPageUrl() {
        String url = ApiRequestHelper.getHost(DebugConfig.isDebug()) + URL_JUHUASUAN_PAGE_TRANSITION;
        return String.format("vipgift://com.obraren.vipgift/web/CommonWebViewActivity?withHead=true&usePost=false&showTitle=true&usePost=false&htmlUrl=%s", URLEncoder.encode(url));
    }

    public static String getAiTaoBaoTransitionPageUrl() {
        String url = ApiRequestHelper.getHost(DebugConfig.isDebug()) + URL_AITAOBAO_PAGE_TRANSITION;
        return String.format("vipgift://com.obraren.vipgift/web/CommonWebViewActivity?withHead=true&usePost=false&showTitle=true&usePost=false&htmlUrl=%s", URLEncoder.encode(url));
    }

    public static String getProductDetailZeroBuyPlayMethodUrl() {
        String url = ApiRequestHelper.getHost(DebugConfig.isDebug()) + URL_PRODUCT_DETAIL_ZERO_BUY_PLAY_METHOD_DESCRIPTION;
        return String.format("vipgift://com.obraren.vipgift/web/CommonWebViewActivity?withHead=true&usePost=false&showTitle=true&usePost=false&htmlUrl=%s", URLEncoder.encode(url));
    }


    /**
     * 0元购活动规则
     */
    public static String getActivityRuleUrl(int activityType, boolean isNewZero) {
        // The rule path already carries isApp=true, so each value below is appended with "&".
        String url = ApiRequestHelper.getHost(DebugConfig.isDebug()) + URL_ACTIVITY_RULE;
        url += "&activityType=" + activityType;
        // The boolean is sent as a number: activityType 2 with isNewZero true gives
        // "&activityType=2&isNewZero=1".
        url += "&isNewZero=" + (isNewZero ? 1 : 0);
        return String.format("vipgift://com.obraren.vipgift/web/CommonWebViewActivity?withHead=true&usePost=false&showTitle=true&usePost=false&htmlUrl=%s", URLEncoder.encode(url));
    }


    public static String getWeixinUrl() {
        String url = ApiRequestHelper.getHost(DebugConfig.isDebug()) + URL_GET_WEIXIN;
        return String.format("vipgift://com.obraren.vipgift/web/CommonWebViewActivity?withHead=true&usePost=false&showTitle=true&usePost=false&htmlUrl=%s", URLEncoder.encode(url));
    }

    public static String getZeroFissionHome(int position) {
        // position is appended after "tab=", so position 1 gives "...tab=1".
        String url = ApiRequestHelper.getHost(DebugConfig.isDebug()) + VipGiftUrls.URL_ZERO_FISSION_HOME + position;
        return String.format("vipgift://com.obraren.vipgift/web/CommonWebViewActivity?withHead=true&usePost=false&showTitle=true&usePost=false&&htmlUrl=%s", URLEncoder.encode(url));
    }

    public static String getZeroBuyDetailNewBySoucreId(String skuId) {
        // skuId fills the trailing "id=" of URL_ZERO_BUY_DETAIL_NEW, so it is sent as a
        // source-type id.
        String url = ApiRequestHelper.getHost(DebugConfig.isDebug()) + URL_ZERO_BUY_DETAIL_NEW + skuId;
        return String.format("vipgift://com.obraren.vipgift/web/CommonWebViewActivity?withHead=true&usePost=false&showTitle=true&usePost=false&&htmlUrl=%s", URLEncoder.encode(url));
    }

    public static String getZeroFissionDetail(String localShopType) {
        String url = ApiRequestHelper.getHost(DebugConfig.isDebug()) + VipGiftUrls.URL_ZERO_FISSION_DETAIL + localShopType;
        // The only zero-buy getter that adds isFullScreen=true. localShopType fills the trailing
        // "shop=".
        return String.format("vipgift://com.obraren.vipgift/web/CommonWebViewActivity?withHead=true&usePost=false&showTitle=true&usePost=false&isFullScreen=true&htmlUrl=%s", URLEncoder.encode(url));
    }
    public static String getZeroBuyLayerActionUrl() {
        // Like getZeroBuyHelpWeChatShare, this picks between two fixed addresses through
        // isTestServerAddress and ignores getHost. The test address sends env=test and the
        // production address sends env=product, both with tab=0.
        if(ApiRequestHelper.isTestServerAddress()){
            String url = "http://test.shopmall.example/qn/common?funid=85&brower=app&env=test&role=per&tab=0";
            return String.format("vipgift://com.obraren.vipgift/web/CommonWebViewActivity?withHead=true&usePost=false&showTitle=true&usePost=false&htmlUrl=%s", URLEncoder.encode(url));
        }
        String url = "http://www.shopmall.example/qn/common?funid=85&brower=app&env=product&role=per&tab=0";
        return String.format("vipgift://com.obraren.vipgift/web/CommonWebViewActivity?withHead=true&usePost=false&showTitle=true&usePost=false&htmlUrl=%s", URLEncoder.encode(url));
    }

    public static String getOrderList() {
        // Passes null, and TextUtils.isEmpty treats null as empty, so no order id parameter is
        // added.
        return getOrderList(null);
    }

    public static String getOrderList(String youzanOrderId) {
        String url = ApiRequestHelper.getHost(DebugConfig.isDebug()) + URL_ORDER_LIST;
        // Adds the order id only when it is non-null and non-empty. An empty string is treated the
        // same as null.
        if (!TextUtils.isEmpty(youzanOrderId)) {
            url += "&youzanOrderId=" + youzanOrderId;
        }
        String pageUrl = String.format("vipgift://com.obraren.vipgift/web/CommonWebViewActivity?withHead=true&usePost=false&showTitle=true&usePost=false&checkLogin=true&htmlUrl=%s", URLEncoder.encode(url));
        // pageUrl already holds the page address encoded once. Encoding pageUrl as a whole means a
        // single decode of targetUri gives back pageUrl exactly.
        String targetUri = "&targetUri=" + URLEncoder.encode(pageUrl);
        return pageUrl + targetUri;
    }


    public static String getWithdrawCenterUrl() {
        String url = ApiRequestHelper.getHost(DebugConfig.isDebug()) + URL_CENTER_WITHDRAW;
        // isWithdrawPage matches page addresses against this same path, so changing
        // URL_CENTER_WITHDRAW changes both the link and that check.
        return String.format("vipgift://com.obraren.vipgift/web/CommonWebViewActivity?withHead=true&usePost=false&showTitle=true&checkLogin=true&usePost=false&htmlUrl=%s", URLEncoder.encode(url));
    }

    public static void jumpMainPage(int bottomTabValue, int microCardIndex) {
        // Navigates straight away instead of returning a link. The bottom tab and the classify
        // index travel as the int extras "tabValue" and "classifyIndex".
        ARouter.getInstance().build("/main/main/MainActivity")
                .withInt("tabValue", bottomTabValue)
                .withInt("classifyIndex", microCardIndex)
                .navigation();
    }

    public static String getSaveMoneyUrl() {
        // Takes a title and the explicit withHead and usePost flags, without showTitle.
        String url = ApiRequestHelper.getHost(DebugConfig.isDebug()) + saveMoneyUrl;
        return String.format("vipgift://com.obraren.vipgift/web/CommonWebViewActivity?title=省钱教程&withHead=true&usePost=false&htmlUrl=%s"
                , URLEncoder.encode(url));
    }

    public static String getOrderRedpacketList() {
        String url = ApiRequestHelper.getHost(DebugConfig.isDebug()) + URL_ORDER_REDPACKET_LIST;
        // As in getOrderList, the deep link inside targetUri holds url encoded once, and the whole
        // string is then encoded again. After one decode of targetUri, its htmlUrl value is the
        // url encoded once, so its own "?" and "&" stay inside htmlUrl.
        String targetUri = "&targetUri=" + URLEncoder.encode("vipgift://com.obraren.vipgift/web/CommonWebViewActivity?withHead=true&usePost=false&showTitle=true&usePost=false&checkLogin=true&htmlUrl=" + URLEncoder.encode(url));
        // The outer link and the targetUri link carry the same flags and page address, following
        // the pattern of the money detail getter below.
        return String.format("vipgift://com.obraren.vipgift/web/CommonWebViewActivity?withHead=true&usePost=false&showTitle=true&usePost=false&checkLogin=true&htmlUrl=%s", URLEncoder.encode(url)) + targetUri;
    }

    //资金明细
    public static String getMoneyDetailList() {
        String url = ApiRequestHelper.getHost(DebugConfig.isDebug()) + moneyDetailUrl;
        // Built the same way as getOrderRedpacketList, only on the money detail path. targetUri
        // decodes once into a link identical to the outer one.
        String targetUri = "&targetUri=" + URLEncoder.encode("vipgift://com.obraren.vipgift/web/CommonWebViewActivity?withHead=true&usePost=false&showTitle=true&usePost=false&checkLogin=true&htmlUrl=" + URLEncoder.encode(url));
        return String.format("vipgift://com.obraren.vipgift/web/CommonWebViewActivity?withHead=true&usePost=false&showTitle=true&usePost=false&checkLogin=true&htmlUrl=%s", URLEncoder.encode(url)) + targetUri;
    }


    /**
     * 订单红包明细
     *
     * @param orderId 订单id
     * @param userId  用户id
     */
    public static String getOrderRedpacketDetail(String orderId, String userId) {
        String url = ApiRequestHelper.getHost(DebugConfig.isDebug()) + orderRedpacketDetailUrl;
        // Both ids are joined by concatenation, userId first and then orderId. A null id therefore
        // appears as the text "null".
        url += "&userId=" + userId;
        url += "&orderId=" + orderId;
        return String.format("vipgift://com.obraren.vipgift/web/CommonWebViewActivity?withHead=true&usePost=false&showTitle=true&htmlUrl=%s", URLEncoder.encode(url));
    }

    /**
     * 返现红包
     */
    public static String getCashBackRedEnvelope() {
        String url = ApiRequestHelper.getHost(DebugConfig.isDebug()) + cashBackRedEnvelopeUrl;
        // Sets checkLogin=true and a fixed title, but no showTitle flag.
        return String.format("vipgift://com.obraren.vipgift/web/CommonWebViewActivity?withHead=true&usePost=false&title=返现红包&checkLogin=true&htmlUrl=%s", URLEncoder.encode(url));
    }

    /**
     * 打开通用网页
     *
     * @param jumpStr 要跳转的链接
     */
    public static void jumpCommonWebView(String jumpStr) {
        // Unlike the getters, this passes the flags and the page address as typed ARouter extras.
        // jumpStr goes in unencoded because it is never placed into a query string.
        ARouter.getInstance().build("/web/CommonWebViewActivity")
                .withBoolean("withHead", true)
                .withBoolean("usePost", false)
                .withBoolean("showTitle", true)
                .withString("htmlUrl", jumpStr)
                .navigation();
    }

    /**
     * 是否是提现页面
     *
     * @param url 页面链接
     */
    public static boolean isWithdrawPage(String url) {
        // A plain substring test, so it also matches any address that contains "funid=102" as part
        // of a longer value. Calling it with a null url throws NullPointerException.
        return url.contains(URL_CENTER_WITHDRAW);
    }

    /**
     * 商品详情型H5预加载
     */
    public static String getPreloadUrl(String current) {
        // Returns the bare page address for preloading, not a deep link. current is appended raw
        // after "from=".
        return ApiRequestHelper.getHost(DebugConfig.isDebug()) + preloadUrl + current;
    }


    /**
     * 支付确认页面
     */
    public static String getPayConfirmUrl(String sourceId, String skuId, long sourceNum) {
        String url = ApiRequestHelper.getHost(DebugConfig.isDebug()) + payConfirmUrl;

        // Uses Android's Uri.encode rather than URLEncoder. Uri.encode writes a space as "%20"
        // where URLEncoder writes "+". The three values are formatted with %s, so sourceNum 2
        // becomes "sourceNum=2" and null ids become "null".
        url = String.format("vipgift://com.obraren.vipgift/web/CommonWebViewActivity?withHead=true&usePost=false&showTitle=true&htmlUrl=%s", Uri.encode(String.format("%s&sourceId=%s&skuId=%s&sourceNum=%s", url, sourceId, skuId, sourceNum)));
        return url;
    }

    /**
     * 客服中心
     */
    public static String getCallCenterUrl() {
        // Opens the same page path as getFrequentlyProblemUrl, but with no fixed title and with
        // showTitle=true.
        String url = ApiRequestHelper.getHost(DebugConfig.isDebug()) + faqUrl;
        return String.format("vipgift://com.obraren.vipgift/web/CommonWebViewActivity?withHead=true&usePost=false&showTitle=true&htmlUrl=%s", URLEncoder.encode(url));
    }

    public static String getInviteFriendUrl() {
        String url = ApiRequestHelper.getHost(DebugConfig.isDebug()) + inviteFriendUrl;
        // The path holds non-ASCII text, and encoding turns it into percent-escaped bytes in the
        // platform default charset. The title is left unset.
        return String.format("vipgift://com.obraren.vipgift/web/CommonWebViewActivity?withHead=true&usePost=false&htmlUrl=%s", URLEncoder.encode(url));
    }
    /**
     * 成语游戏页面跳转url
     */
    public static String getIdiomGameUrl() {
        // Appends a directory path instead of the common query path. The page opens with
        // isFullScreen=true and homePageMode=true.
        String url = ApiRequestHelper.getHost(DebugConfig.isDebug()) + "idiom_cocos/";
        return String.format("vipgift://com.obraren.vipgift/web/CommonWebViewActivity?withHead=true&usePost=false&showTitle=true&usePost=false&isFullScreen=true&homePageMode=true&htmlUrl=%s", URLEncoder.encode(url));
    }
}
