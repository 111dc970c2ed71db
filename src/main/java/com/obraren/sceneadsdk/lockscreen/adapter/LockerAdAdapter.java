/*
 * Backs a ViewPager with a list of ready-made ad views, one page per view, so no page is inflated
 * here. Callers fill the list with setData or addItem. removeItemIfEmpty drops container views
 * that have no children and then refreshes the pager. Because getItemPosition always answers
 * POSITION_NONE, every notifyDataSetChanged makes the pager drop and re-add all current pages.
 */
package com.obraren.sceneadsdk.lockscreen.adapter;

import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.melsaro.sdk.ViewUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public class LockerAdAdapter extends PagerAdapter {

    /**
     * 支持多广告
     */
    private List<View> mAds = new ArrayList<>();

    /**
     * A null list is ignored and the current pages stay. A non-null list replaces them by copying
     * its views in.
     */
    public void setData(List<View> list) {
        if (list != null) {
            mAds.clear();
            mAds.addAll(list);
        }
    }

    public void addItem(View view) {
        mAds.add(view);
    }

    @Override
    public int getCount() {
        return mAds == null ? 0 : mAds.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final View view = mAds.get(position);
        // The view may still belong to another parent, so it is detached first, because addView
        // fails on a view that already has one.
        if (view.getParent() != null && view.getParent() != container) {
            ViewUtils.removeParent(view);
        }
        // Skips addView when the view is already a child of this container, so the same view is
        // never added twice.
        if (view.getParent() == null) {
            container.addView(view);
        }
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        // Any exception thrown by the base finishUpdate is caught and discarded here.
        try {
            super.finishUpdate(container);
        } catch (Exception e) {
        }
    }

    /**
     * Only ViewGroup items with zero children are removed, and views of other kinds stay. Removing
     * through the iterator avoids a ConcurrentModificationException during the loop.
     */
    public void removeItemIfEmpty() {
        ListIterator<View> iterator = mAds.listIterator();
        while (iterator.hasNext()) {
            View view = iterator.next();
            if (view instanceof ViewGroup) {
                if (((ViewGroup) view).getChildCount() < 1) {
                    iterator.remove();
                }
            }
        }
        notifyDataSetChanged();
    }

    public void destroy() {
        if (mAds != null) {
            mAds.clear();
        }
    }
}
