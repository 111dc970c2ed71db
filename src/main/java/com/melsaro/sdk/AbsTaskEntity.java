/*
 * Request settings shared by task entities: the method defaults to GET, headers start as an empty
 * map, and subclasses build the matching AbsEntity.
 */
package com.melsaro.sdk;

import com.melsaro.sdk.downloads.aria.core.RequestEnum;
import com.melsaro.sdk.downloads.aria.core.inf.AbsEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * @描述 所有任务实体的基类
 */
public abstract class AbsTaskEntity{
    public RequestEnum requestMethod = RequestEnum.GET;
    public Map<String, String> headers = new HashMap<>();
    public String locationHeader = "location";

    public abstract AbsEntity buildEntity();
}
