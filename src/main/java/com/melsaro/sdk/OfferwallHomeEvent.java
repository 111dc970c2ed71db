/*
 * Event that carries offer-wall home data, with EVENT_SUCCESS or EVENT_FAIL as its what code.
 * Every accessor and constructor passes straight through to BaseEvent.
 */
package com.melsaro.sdk;

import com.obraren.sceneadsdk.offerwall.data.OfferwallHomeDataBean;

public class OfferwallHomeEvent extends BaseEvent<OfferwallHomeDataBean> {

    /**
     * Codes for the what field, given through the int constructors or setWhat.
     */
    public static final int EVENT_SUCCESS = 1;
    public static final int EVENT_FAIL = 2;

    @Override
    public int getWhat() {
        return super.getWhat();
    }

    @Override
    public void setWhat(int what) {
        super.setWhat(what);
    }

    @Override
    public OfferwallHomeDataBean getData() {
        return super.getData();
    }

    @Override
    public void setData(OfferwallHomeDataBean data) {
        super.setData(data);
    }

    public OfferwallHomeEvent() {
        super();
    }

    public OfferwallHomeEvent(int what) {
        super(what);
    }

    /**
     * Sets the what code and the OfferwallHomeDataBean payload together.
     */
    public OfferwallHomeEvent(int what, OfferwallHomeDataBean data) {
        super(what, data);
    }
}
