package com.obraren.sceneadsdk.luck_reversal.data;

/**
 * The lucky card kinds. The ordinal is the card type sent to /api/luckCoins/startLuck, so the order
 * is fixed: none 0, gold (install card) 1, silver 2, copper 3, goldShowAd (view card) 4.
 */
public enum LuckReversalViewEnum {
    none,
    gold,
    silver,
    copper,
    goldShowAd
}
