package com.obraren.sceneadsdk.withdraw.data;

import java.io.Serializable;

/**
 * Reply of /api/withDrawal; msg is shown to the user when present.
 */
public class WithdrawBean implements Serializable {
    private String msg;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
