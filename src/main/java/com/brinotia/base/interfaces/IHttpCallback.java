package com.brinotia.base.interfaces;

/**
 * Result of a server call: the parsed result, or an error code and message.
 */
public interface IHttpCallback<T> {
    void onSuccess(T result);

    void onFailed(String code, String msg);
}
