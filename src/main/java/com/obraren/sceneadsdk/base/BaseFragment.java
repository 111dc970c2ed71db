package com.obraren.sceneadsdk.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Base of the SDK's fragments: inflates getLayoutId() into mRootView, then calls initView() and
 * initData(). isDestroy() tells async callbacks that the view is gone.
 */
public abstract class BaseFragment extends Fragment {

    protected ViewGroup mRootView;

    private boolean destroyed;

    /** True once initData has run for the current view. */
    protected boolean mIsInitData;

    /** The tab this fragment shows, for statistics (set by the page hosting it). */
    private String tabName;

    public void setName(String name) {
        this.tabName = name;
    }

    public String getTabName() {
        return tabName;
    }

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initData();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        destroyed = false;
        if (getLayoutId() != 0) {
            mRootView = (ViewGroup) inflater.inflate(getLayoutId(), container, false);
        }
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
        mIsInitData = true;
    }

    public View findViewById(int id) {
        return mRootView == null ? null : mRootView.findViewById(id);
    }

    public boolean isDestroy() {
        return destroyed || getActivity() == null || isDetached();
    }

    /**
     * The page's name for statistics (null: none).
     */
    public String getStatisticsPageName() {
        return null;
    }

    /**
     * @return whether the fragment consumed the back press
     */
    public boolean onBackPressed() {
        return false;
    }

    public void showLoadingDialog() {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showDialog();
        }
    }

    public void hideLoadingDialog() {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).hideDialog();
        }
    }

    @Override
    public void onDestroyView() {
        destroyed = true;
        super.onDestroyView();
    }
}
