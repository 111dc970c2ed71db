package com.obraren.hytechad.bean;

import com.obraren.hytechad.HyAdViewHandle;

/**
 * Carries one result of the HongYi engine: the request, the parsed response, a tracking reply or
 * the loaded ad data, and, for a loaded ad, the handle that shows it.
 */
public class BaseResult<T> {

    private T data;
    private HyAdViewHandle handle;

    public BaseResult(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }

    public HyAdViewHandle getHandle() {
        return handle;
    }

    public void setHandle(HyAdViewHandle handle) {
        this.handle = handle;
    }
}
