/*
 * Defines what a result dialog shown after an answer offers its controller. It gives access to the
 * root and bottom ad containers and to the continue and double-reward buttons. It has toggles for
 * the reward area, the double-reward tag and the click-ad hint, and setters for the title,
 * multiplier, button text and reward amount. The lifecycle part lets the caller signal that data
 * is loading, whether the answer was right, and which AdWorker fills the bottom slot. Both dialog
 * classes in this package override these same methods.
 */
package com.melsaro.sdk;

import android.view.View;
import android.view.ViewGroup;

/**
 * getContainer is generic in its return type, so the caller picks the ViewGroup subtype and the
 * cast is unchecked; asking for the wrong subtype fails with a ClassCastException where the result
 * is used.
 */
public interface AnswerResultView {
    /**
     * 获取布局底部的广告容器
     */
    ViewGroup getBottomAdContainer();

    /**
     * 获取的根布局
     */
    <T extends ViewGroup> T getContainer();

    /**
     * 设置弹窗标题
     */
    void setTitle(String str);

    /**
     * 展示奖励信息
     */
    void showRewardLayout();

    /**
     * 隐藏奖励信息布局
     */
    void hideRewardLayout();

    /**
     * 获取“继续答题”按钮，包括整个布局
     */
    View getContinuePlayBtn();

    /**
     * 渲染“继续答题”按钮的样式
     */
    void renderContinueBtn(boolean isHighlight);

    /**
     * 显示点击查看广告的提示
     */
    void showClickAdTagView();

    /**
     * 隐藏点击查看广告的提示
     */
    void hideClickAdTagView();

    /**
     * 隐藏双倍领取按钮的标签
     */
    void hideDoubleRewardBtnTag();

    /**
     * 显示双倍领取按钮的标签
     */
    void showDoubleRewardBtnTag();

    /**
     * 设置双倍倍数
     */
    void setDoubleNum(int num);

    /**
     * 设置“继续答题”按钮文字
     */
    void setContinueBtnText(String str);

    /**
     * 展示奖励数值
     */
    void showRewardDisplay(int rewardNum);

    /**
     * 获取双倍奖励按钮，包括整个布局
     */
    View getDoubleRewardBtn();

    /**
     * 隐藏双倍奖励按钮
     */
    void hideDoubleRewardBtn();

    /**
     * 展示双倍奖励按钮
     */
    void showDoubleRewardBtn();

    // ===========================生命周期===========================

    /**
     * 当View加载数据时回调
     */
    void onShow();

    /**
     * 当答题结束时回调
     * @param isRightAnswer 是否正确回答
     */
    void onAnswerFinish(boolean isRightAnswer);

    /**
     * 绑定底部广告
     */
    void handleBottomAdShow(AdWorker adWorker);
}
