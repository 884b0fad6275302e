/*
 * Converts a raw response of type R into the result type T.
 */
package com.telmeno.core.contentsdk.base.network;

/**
 * 把接口返回的数据转换成请求的结果类型
 */
public interface ResponseConverter<T, R> {
    T convert(R response);
}
