/*
 * Subclasses the JPush message receiver without overriding anything, so all inherited behaviour
 * applies unchanged.
 */
package com.quavero.im.ecomm.helper;

import cn.jpush.android.service.JPushMessageReceiver;

public class MyPushReceiver extends JPushMessageReceiver {
}
