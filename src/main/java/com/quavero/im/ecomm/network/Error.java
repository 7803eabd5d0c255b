/*
 * Holds SYSTEM_ERROR, a user-facing "system busy, try again later" message.
 */
package com.quavero.im.ecomm.network;

public final class Error {
    public static final String SYSTEM_ERROR = "系统繁忙，请稍后再试";
}
