/*
 * Declares one hook that takes a JSON value as Object and returns a boolean.
 */
package com.dalmelia.wsdk.tuku.http;

/**
 * 拦截处理的消息
 *
 */
public interface JSONHandeIntercepter {
    boolean onIntercepter(Object json);
}
