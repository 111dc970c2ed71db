/*
 * Singleton store for card display state. The need-show flag lives only in an in-memory map, so it
 * resets with the process. The last-shown time and seen expiring IDs go to the default
 * AccountPreferences, and read IDs for the unread count go to the account-private preferences.
 * Each preference write is followed by commit.
 */
package com.melsaro.sdk;

import com.obraren.base.utils.date.DateStyle;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ShoppingCardStore implements ShoppingCardStoreApi {

    private Map<String,Boolean> preferenceMap = new HashMap<>();

    /**
     * Both a missing key and a null value give defaultValue; otherwise the stored Boolean is
     * unboxed.
     */
    private boolean getBooleanOrDefault(String key,boolean defaultValue) {
        if (!preferenceMap.containsKey(key)) {
            return defaultValue;
        }
        if (preferenceMap.get(key) == null) {
            return defaultValue;
        }
        return preferenceMap.get(key);
    }

    private ShoppingCardStore() {

    }


    /**
     * 设置是否需要显示（本次转接是否还需要显示）
     * @param needShow true 是需要显示，false 不需要显示
     */
    @Override
    public void setMainShoppingCardDataNeedShow(boolean needShow){
        preferenceMap.put(MAIN_SHOPPING_CARD_DATA_NEED_SHOW, needShow);
    }


    /**
     * 查询是否需要显示
     * @return true 需要显示 false 不需要显示
     */
    @Override
    public boolean mainShoppingCardDataNeedShow(){
        // The default is true, so the card counts as needing display until the setter says
        // otherwise.
        return getBooleanOrDefault(MAIN_SHOPPING_CARD_DATA_NEED_SHOW,true);
    }


    /**
     * 设置首页采购卡模块看过的时间
     */
    @Override
    public void setMainShoppingCardDataHasShowTime() {
        AccountPreferences preferences = AccountPreferences.getDefaultSharedPreference(AppHelper.getApplicationContext());
        // Stores server time from ServiceTimeManager, not device time, as a formatted string that
        // mainShoppingCardDataHasShowTime returns unchanged.
        preferences.putString(SHOPPING_CARD_DATA_SHOW_TIME, DateUtil.DateToString(new Date(ServiceTimeManager.getInstance().getServiceTime()), DateStyle.YYYY_MM_DD_HH_MM_SS));
        preferences.commit();
    }

    /**
     * 计算真正即将过期的未读数量
     */
    @Override
    public int saveMoneyComingExpiredUnreadCount(Set<String> ids) {
        // Counts the ids not yet marked read. E.g. ids {a,b,c} with stored {b}: removeAll leaves
        // {a,c} and 2 is returned. The caller's set is modified and afterwards holds only the
        // unread ids; null gives 0.
        AccountPreferences preferences = AccountPreferences.getAccountPrivatePreference(AppHelper.getApplicationContext());
        Set<String> erPreferencesSet = preferences.getStringSet(SAVE_MONEY_COMING_EXPIRED_UNREAD_COUNT, new HashSet<>());
        if (ids != null) {
            ids.removeAll(erPreferencesSet);
            return ids.size();
        }
        return 0;
    }

    /**
     * 保存已读的即将过期的未读数量
     */
    @Override
    public void putMoneyComingExpiredUnreadCount(Set<String> ids) {
        if (ids == null) {
            return;
        }
        AccountPreferences preferences = AccountPreferences.getAccountPrivatePreference(AppHelper.getApplicationContext());
        // The stored set is replaced with ids, not merged with it, so every read id must be passed
        // each time.
        preferences.putStringSet(SAVE_MONEY_COMING_EXPIRED_UNREAD_COUNT, ids);
        preferences.commit();
    }

    /**
     * 查询首页采购卡模块最近一次看过采购卡的时间
     */
    @Override
    public String mainShoppingCardDataHasShowTime() {
        AccountPreferences preferences = AccountPreferences.getDefaultSharedPreference(AppHelper.getApplicationContext());
        // An empty string means no time was ever stored.
        return preferences.getString(SHOPPING_CARD_DATA_SHOW_TIME, "");
    }

    @Override
    public void addMainShoppingCardComingExpiredID(String id) {
        AccountPreferences preferences = AccountPreferences.getDefaultSharedPreference(AppHelper.getApplicationContext());
        // Adds the id to the stored set and writes the set back; adding an id already present
        // changes nothing.
        Set<String> idSet = preferences.getStringSet(MAIN_SHOPPING_CARD_DATA_COMING_EXPIRED, new HashSet<>());
        idSet.add(id);
        preferences.putStringSet(MAIN_SHOPPING_CARD_DATA_COMING_EXPIRED, idSet);
        preferences.commit();
    }


    /**
     * 判断即将过期的ID是否已经主动看过了
     */
    @Override
    public boolean mainShoppingCardComingExpiredIDHasShow(String id) {
        AccountPreferences preferences = AccountPreferences.getDefaultSharedPreference(AppHelper.getApplicationContext());
        Set<String> idSet = preferences.getStringSet(MAIN_SHOPPING_CARD_DATA_COMING_EXPIRED, new HashSet<>());
        // Checks membership in the same set that addMainShoppingCardComingExpiredID writes.
        return idSet.contains(id);
    }

    /**
     * Holder idiom: INSTANCE is built when getInstance first touches this class, and class
     * initialization makes that creation happen once.
     */
    static class ShoppingCardStoreHolder {
        private static final ShoppingCardStore INSTANCE = new ShoppingCardStore();

        private ShoppingCardStoreHolder() {
        }
    }

    public static ShoppingCardStore getInstance() {
        return ShoppingCardStoreHolder.INSTANCE;
    }
}
