/*
 * Lets other modules evaluate JavaScript in Cocos2d-x and clear its local storage.
 */
package com.melsaro.sdk;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface CocosProvider extends IProvider {

    void cocos2dxJavascriptJavaBridgeEvalString(String code);

    void cocos2dxLocalStorageClear();

}
