/*
 * Launch request parsed from JSON: type picks the LaunchRouter handler and param holds its
 * arguments.
 */
package com.melsaro.sdk;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;

public class LaunchParams {

    @JSONField(name = "type")
    public String type;

    @JSONField(name = "param")
    public JSONObject param;

}
