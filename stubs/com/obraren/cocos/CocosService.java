// Stand-in for the Cocos2d-x game runtime's provider (the runtime is not in this build): keeps the JavaScript it is asked to run, in order.
package com.obraren.cocos;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.melsaro.sdk.CocosProvider;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/cocos/provider/CocosService")
public class CocosService implements CocosProvider {

    private final List<String> evaluated = new ArrayList<>();
    private int localStorageClears;

    @Override
    public void init(Context context) {
    }

    @Override
    public synchronized void cocos2dxJavascriptJavaBridgeEvalString(String code) {
        evaluated.add(code);
    }

    @Override
    public synchronized void cocos2dxLocalStorageClear() {
        localStorageClears++;
    }

    /** The scripts passed to cocos2dxJavascriptJavaBridgeEvalString so far. */
    public synchronized List<String> getEvaluated() {
        return new ArrayList<>(evaluated);
    }

    public synchronized int getLocalStorageClears() {
        return localStorageClears;
    }
}
