/*
 * EventBus event that ConfigManager posts after a successful fetch, with what set to SUCCESS and
 * the parsed ConfigBean.
 */
package com.melsaro.sdk;

import com.obraren.sceneadsdk.config.data.ConfigBean;

public class ConfigEvent extends BaseEvent<ConfigBean> {
    
    public static final int SUCCESS = 1;
    
    public ConfigEvent() {
        super();
    }
    
    public ConfigEvent(int what) {
        super(what);
    }
    
    public ConfigEvent(int what, ConfigBean data) {
        super(what, data);
    }
}
