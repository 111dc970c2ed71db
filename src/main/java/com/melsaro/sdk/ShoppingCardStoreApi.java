/*
 * Contract and storage keys for card display state. It covers a need-show flag, the last-shown
 * time, the IDs of expiring items already seen, and the set of read IDs used to compute an unread
 * count. Each setter has a matching query.
 */
package com.melsaro.sdk;

import java.util.Set;

public interface ShoppingCardStoreApi {

    /**
     * ShoppingCardStore uses this key in its in-memory map, not in preferences.
     */
    public static final String MAIN_SHOPPING_CARD_DATA_NEED_SHOW = "MAIN_SHOPPING_CARD_DATA_NEED_SHOW";
    /**
     * 采购卡本次系统时间点，ServiceTime
     */
    public static final String SHOPPING_CARD_DATA_SHOW_TIME = "shopping_card_data_show_time";

    /**
     * 保存已读的即将过期的提醒消息
     */
    public static final String MAIN_SHOPPING_CARD_DATA_COMING_EXPIRED = "main_shopping_card_data_coming_expired";

    /**
     * Key of the set of read ids that saveMoneyComingExpiredUnreadCount removes from the ids it is
     * given.
     */
    public static final String SAVE_MONEY_COMING_EXPIRED_UNREAD_COUNT = "SAVE_MONEY_COMING_EXPIRED_UNREAD_COUNT";


    /**
     * 设置是否需要显示（本次转接是否还需要显示）
     * @param needShow true 是需要显示，false 不需要显示
     */
    void setMainShoppingCardDataNeedShow(boolean needShow);

    /**
     * 查询是否需要显示
     * @return true 需要显示 false 不需要显示
     */
    boolean mainShoppingCardDataNeedShow();

    /**
     * 设置最近一次看过采购卡
     */
    void setMainShoppingCardDataHasShowTime();

    /**
     * 计算真正即将过期的未读数量
     */
    int saveMoneyComingExpiredUnreadCount(Set<String> ids);

    /**
     * 保存已读的即将过期的未读数量
     */
    void putMoneyComingExpiredUnreadCount(Set<String> ids);

    /**
     * 添加即将到期的ID
     */
    void addMainShoppingCardComingExpiredID(String id);

    /**
     * 判断即将过期的ID是否已经主动看过了
     */
    boolean mainShoppingCardComingExpiredIDHasShow(String id);

    /**
     * 最近一次看过采购卡的时间
     */
    String mainShoppingCardDataHasShowTime();


}
