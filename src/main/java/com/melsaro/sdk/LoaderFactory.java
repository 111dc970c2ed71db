/*
 * Maps a source-type string and the position's ad type to the concrete loader class for that pair.
 * An outer switch picks one of eleven source types by exact, case-sensitive string match, and an
 * inner switch on the ad type picks the constructor. Every constructor receives the same six
 * arguments unchanged. An unknown source, an unsupported ad type, a null source or a null config
 * returns null, which SafeLoaderFactory replaces with an EmptyAdLoader.
 */
package com.melsaro.sdk;

import android.app.Activity;

import com.obraren.sceneadsdk.ad.data.PositionConfigBean;

public class LoaderFactory {

    /**
     * Static and stateless. The returned loader has been neither loaded nor chained, so the caller
     * still has to call setNextLoader and load().
     */
    public static AdLoader2 createLoader(Activity activity, AdSource source, PositionConfigBean.PositionConfigItem positionConfig,
                                       AdEventListener listener, AdParams bannerHolder, String sceneAdId) {
        AdLoader2 loader = null;
        // A null source leaves this empty string, which matches no case, so the result is null and
        // the switch never sees a null value.
        String sourceType = "";
        if (source != null) {
            sourceType = source.getSourceType();
        }
        // A null config leaves -1, which matches no inner case, so no constructor ever receives a
        // null config.
        int adtype = -1;
        if (positionConfig != null) {
            adtype = positionConfig.getAdType();
        }
        // A non-null source whose getSourceType returns null would throw NullPointerException
        // here, because a String switch calls hashCode on its value.
        switch (sourceType) {
            // This source type supports ad types 1 to 4 and 6 to 12. Type 5, or any other value,
            // falls to the inner default and leaves loader null.
            case "GDT":
                switch (adtype) {
                    case 1:
                        // Example: a matching source type with ad type 1 builds the type-1 loader
                        // here. The same number maps to a different class in each source block, so
                        // ad types are meaningful only within one source.
                        loader = new GdtType1Loader(activity, source, positionConfig, listener, bannerHolder, sceneAdId);
                        break;
                    case 2:
                        loader = new GdtType2Loader(activity, source, positionConfig, listener, bannerHolder, sceneAdId);
                        break;
                    case 3:
                        loader = new GdtType3Loader(activity, source, positionConfig, listener, bannerHolder, sceneAdId);
                        break;
                    case 4:
                        loader = new GdtType4Loader(activity, source, positionConfig, listener, bannerHolder, sceneAdId);
                        break;
                    case 6:
                        loader = new GdtType6Loader(activity, source, positionConfig, listener, bannerHolder, sceneAdId);
                        break;
                    case 7:
                        loader = new GdtType7Loader(activity, source, positionConfig, listener, bannerHolder, sceneAdId);
                        break;
                    case 8:
                        loader = new GdtType8Loader(activity, source, positionConfig, listener, bannerHolder, sceneAdId);
                        break;
                    case 9:
                        loader = new GdtType9Loader(activity, source, positionConfig, listener, bannerHolder, sceneAdId);
                        break;
                    case 10:
                        loader = new GdtType10Loader(activity, source, positionConfig, listener, bannerHolder, sceneAdId);
                        break;
                    case 11:
                        loader = new GdtType11Loader(activity, source, positionConfig, listener, bannerHolder, sceneAdId);
                        break;
                    case 12:
                        loader = new GdtType12Loader(activity, source, positionConfig, listener, bannerHolder, sceneAdId);
                        break;
                    default:
                        // Unsupported ad types leave loader null; the outer break below then
                        // returns that null.
                        break;
                }
                break;
            // This source type has the widest range: ad types 1, 2, 4 to 17 and 20 to 23. Types 3,
            // 18 and 19, and anything else, give null.
            case "CSJ":
                switch (adtype) {
                    case 1:
                        loader = new CsjType1Loader(activity, source, positionConfig, listener, bannerHolder, sceneAdId);
                        break;
                    case 2:
                        loader = new CsjType2Loader(activity, source, positionConfig, listener, bannerHolder, sceneAdId);
                        break;
                    case 4:
                        loader = new CsjType4Loader(activity, source, positionConfig, listener, bannerHolder, sceneAdId);
                        break;
                    case 5:
                        loader = new CsjType5Loader(activity, source, positionConfig, listener, bannerHolder, sceneAdId);
                        break;
                    case 6:
                        loader = new CsjType6Loader(activity, source, positionConfig, listener, bannerHolder, sceneAdId);
                        break;
                    case 7:
                        loader = new CsjType7Loader(activity, source, positionConfig, listener, bannerHolder, sceneAdId);
                        break;
                    case 8:
                        loader = new CsjType8Loader(activity, source, positionConfig, listener, bannerHolder, sceneAdId);
                        break;
                    case 9:
                        loader = new CsjType9Loader(activity, source, positionConfig, listener, bannerHolder, sceneAdId);
                        break;
                    case 10:
                        loader = new CsjType10Loader(activity, source, positionConfig, listener, bannerHolder, sceneAdId);
                        break;
                    case 11:
                        loader = new CsjType11Loader(activity, source, positionConfig, listener, bannerHolder, sceneAdId);
                        break;
                    case 12:
                        loader = new CsjType12Loader(activity, source, positionConfig, listener, bannerHolder, sceneAdId);
                        break;
                    case 13:
                        loader = new CsjType13Loader(activity, source, positionConfig, listener, bannerHolder, sceneAdId);
                        break;
                    case 14:
                        loader = new CsjType14Loader(activity, source, positionConfig, listener, bannerHolder, sceneAdId);
                        break;
                    case 15:
                        loader = new CsjType15Loader(activity, source, positionConfig, listener, bannerHolder, sceneAdId);
                        break;
                    case 16:
                        loader = new CsjType16Loader(activity, source, positionConfig, listener, bannerHolder, sceneAdId);
                        break;
                    case 17:
                        loader = new CsjType17Loader(activity, source, positionConfig, listener, bannerHolder, sceneAdId);
                        break;
                    case 20:
                        loader = new CsjType20Loader(activity, source, positionConfig, listener, bannerHolder, sceneAdId);
                        break;
                    case 21:
                        loader = new CsjType21Loader(activity, source, positionConfig, listener, bannerHolder, sceneAdId);
                        break;
                    case 22:
                        loader = new CsjType22Loader(activity, source, positionConfig, listener, bannerHolder, sceneAdId);
                        break;
                    case 23:
                        loader = new CsjType23Loader(activity, source, positionConfig, listener, bannerHolder, sceneAdId);
                        break;
                    default:
                        break;
                }
                break;
            // This source type supports ad types 1 to 5, with no gaps.
            case "KuaiShou":
                switch (adtype) {
                    case 1:
                        loader = new KuaiShouType1Loader(activity, source, positionConfig, listener, bannerHolder, sceneAdId);
                        break;
                    case 2:
                        loader = new KuaiShouType2Loader(activity, source, positionConfig, listener, bannerHolder, sceneAdId);
                        break;
                    case 3:
                        loader = new KuaiShouType3Loader(activity, source, positionConfig, listener, bannerHolder, sceneAdId);
                        break;
                    case 4:
                        loader = new KuaiShouType4Loader(activity, source, positionConfig, listener, bannerHolder, sceneAdId);
                        break;
                    case 5:
                        loader = new KuaiShouType5Loader(activity, source, positionConfig, listener, bannerHolder, sceneAdId);
                        break;
                    default:
                        break;
                }
                break;
            // This source type supports ad types 1 and 3 to 6. Type 2 has no loader and yields
            // null.
            case "TongWan":
                switch (adtype) {
                    case 1:
                        loader = new TongWanType1Loader(activity, source, positionConfig, listener, bannerHolder, sceneAdId);
                        break;
                    case 3:
                        loader = new TongWanType3Loader(activity, source, positionConfig, listener, bannerHolder, sceneAdId);
                        break;
                    case 4:
                        loader = new TongWanType4Loader(activity, source, positionConfig, listener, bannerHolder, sceneAdId);
                        break;
                    case 5:
                        loader = new TongWanType5Loader(activity, source, positionConfig, listener, bannerHolder, sceneAdId);
                        break;
                    case 6:
                        loader = new TongWanType6Loader(activity, source, positionConfig, listener, bannerHolder, sceneAdId);
                        break;
                    default:
                        break;
                }
                break;
            // This source type supports only ad types 1 and 2.
            case "TuiaFox":
                switch (adtype) {
                    case 1:
                        loader = new TuiaFoxType1Loader(activity, source, positionConfig, listener, bannerHolder, sceneAdId);
                        break;
                    case 2:
                        loader = new TuiaFoxType2Loader(activity, source, positionConfig, listener, bannerHolder, sceneAdId);
                        break;
                    default:
                        break;
                }
                break;
            // This source type supports only ad type 1. The match is exact and case-sensitive, so
            // it stays distinct from the similarly spelled type above.
            case "tuia2":
                switch (adtype) {
                    case 1:
                        loader = new Tuia2Type1Loader(activity, source, positionConfig, listener, bannerHolder, sceneAdId);
                        break;
                    default:
                        break;
                }
                break;
            // This source type supports only ad type 1.
            case "HuDong":
                switch (adtype) {
                    case 1:
                        loader = new HuDongType1Loader(activity, source, positionConfig, listener, bannerHolder, sceneAdId);
                    // Case 1 has no break and falls into default, which only breaks, so the built
                    // loader is still returned.
                    default:
                        break;
                }
                break;
            // This source type supports ad types 1 to 3.
            case "HongYi":
                switch (adtype) {
                    case 1:
                        loader = new HongYiType1Loader(activity, source, positionConfig, listener, bannerHolder, sceneAdId);
                        break;
                    case 2:
                        loader = new HongYiType2Loader(activity, source, positionConfig, listener, bannerHolder, sceneAdId);
                        break;
                    case 3:
                        loader = new HongYiType3Loader(activity, source, positionConfig, listener, bannerHolder, sceneAdId);
                        break;
                    default:
                        break;
                }
                break;
            // This source type supports ad types 1 to 6, mapped to loader classes that carry no
            // source prefix in their names.
            case "YiXuan":
                switch (adtype) {
                    case 1:
                        loader = new BannerAdLoader(activity, source, positionConfig, listener, bannerHolder, sceneAdId);
                        break;
                    case 2:
                        loader = new SplashAdLoader(activity, source, positionConfig, listener, bannerHolder, sceneAdId);
                        break;
                    case 3:
                        loader = new FeedAdLoader(activity, source, positionConfig, listener, bannerHolder, sceneAdId);
                        break;
                    case 4:
                        loader = new InterstitialAdLoader(activity, source, positionConfig, listener, bannerHolder, sceneAdId);
                        break;
                    case 5:
                        loader = new RewardVideoAdLoader(activity, source, positionConfig, listener, bannerHolder, sceneAdId);
                        break;
                    case 6:
                        loader = new FullScreenVideoAdLoader(activity, source, positionConfig, listener, bannerHolder, sceneAdId);
                        break;
                    default:
                        break;
                }
                break;
            // This source type supports ad types 1 to 7, with no gaps.
            case "mobvista":
                switch (adtype) {
                    case 1:
                        loader = new MobvistaType1Loader(activity, source, positionConfig, listener, bannerHolder, sceneAdId);
                        break;
                    case 2:
                        loader = new MobvistaType2Loader(activity, source, positionConfig, listener, bannerHolder, sceneAdId);
                        break;
                    case 3:
                        loader = new MobvistaType3Loader(activity, source, positionConfig, listener, bannerHolder, sceneAdId);
                        break;
                    case 4:
                        loader = new MobvistaType4Loader(activity, source, positionConfig, listener, bannerHolder, sceneAdId);
                        break;
                    case 5:
                        loader = new MobvistaType5Loader(activity, source, positionConfig, listener, bannerHolder, sceneAdId);
                        break;
                    case 6:
                        loader = new MobvistaType6Loader(activity, source, positionConfig, listener, bannerHolder, sceneAdId);
                        break;
                    case 7:
                        loader = new MobvistaType7Loader(activity, source, positionConfig, listener, bannerHolder, sceneAdId);
                        break;
                    default:
                        break;
                }
                break;
            // This source type supports ad types 1 to 4, each mapped to its own adapter or loader
            // class.
            case "commonad":
                switch (adtype) {
                    case 1:
                        loader = new RewardFeedAdapter(activity, source, positionConfig, listener, bannerHolder, sceneAdId);
                        break;
                    case 2:
                        loader = new SplashAdapter(activity, source, positionConfig, listener, bannerHolder, sceneAdId);
                        break;
                    case 3:
                        loader = new NativeAdLoader(activity, source, positionConfig, listener, bannerHolder, sceneAdId);
                        break;
                    case 4:
                        loader = new InteractionAdLoader(activity, source, positionConfig, listener, bannerHolder, sceneAdId);
                        break;
                    default:
                        break;
                }
                break;
            // Any source-type string not listed above, including the empty string used for a null
            // source, leaves loader null.
            default:
                break;
        }
        // Null here means no loader exists for this pair; callers that cannot handle null should
        // use SafeLoaderFactory.
        return loader;
    }
}
