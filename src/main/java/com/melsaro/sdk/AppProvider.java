/*
 * Service interface, looked up through ProviderManager, that exposes the application Context.
 */
package com.melsaro.sdk;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface AppProvider extends IProvider {

    Context getApplicationContext();
}
