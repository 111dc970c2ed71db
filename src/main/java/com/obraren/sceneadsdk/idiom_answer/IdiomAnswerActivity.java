/*
 * Hosts the idiom quiz fragment in a transparent window with the back button shown. When the
 * activity is re-created it reuses the fragment the manager restored, and it lets that fragment
 * consume back presses before the default handling runs.
 */
package com.obraren.sceneadsdk.idiom_answer;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.melsaro.sdk.ScreenUtils;
import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.base.BaseActivity;

public class IdiomAnswerActivity extends BaseActivity {

	private IdiomAnswerFragment mIdiomAnswerFragment;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// 设置透明背景
		getWindow().setBackgroundDrawable(null);
		// Both background calls come before super.onCreate and setContentView, so the window is
		// already transparent when the content is first drawn.
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);

		super.onCreate(savedInstanceState);
		ScreenUtils.setTranslate(this);
		setContentView(R.layout.activity_scenesdk_idiom_answer);

		FragmentManager supportFragmentManager = getSupportFragmentManager();
		String tag = IdiomAnswerFragment.class.getSimpleName();
		// A fragment found under this tag was restored after re-creation, so adding another would
		// stack a duplicate in root_container.
		Fragment fragment = supportFragmentManager.findFragmentByTag(tag);
		if (fragment == null) {
			mIdiomAnswerFragment = IdiomAnswerFragment.newInstance().showBackBtn(true);
			supportFragmentManager.beginTransaction()
					.add(R.id.root_container, mIdiomAnswerFragment, tag)
					.commitAllowingStateLoss();
		} else {
			mIdiomAnswerFragment = (IdiomAnswerFragment) fragment;
		}

	}

	@Override
	public void onBackPressed() {
		// A true result means the fragment consumed the press, so the activity does not finish.
		if (mIdiomAnswerFragment != null && mIdiomAnswerFragment.onBackPressed()) {
			return;
		}
		super.onBackPressed();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		mIdiomAnswerFragment = null;
	}


}
