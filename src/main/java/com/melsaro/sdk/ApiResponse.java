package com.melsaro.sdk;

/**
 * The outcome of a RequestDispatcher request: the parsed payload, or the failure's message.
 */
public class ApiResponse<T> {
    private final boolean success;
    private final T data;
    private final String msg;

    private ApiResponse(boolean success, T data, String msg) {
        this.success = success;
        this.data = data;
        this.msg = msg;
    }

    public static <T> ApiResponse<T> success(T data) {
        return new ApiResponse<>(true, data, "");
    }

    public static <T> ApiResponse<T> fail(String msg) {
        return new ApiResponse<>(false, null, msg);
    }

    public boolean isSuccess() {
        return success;
    }

    public T getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }
}
