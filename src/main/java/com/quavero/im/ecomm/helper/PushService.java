/*
 * Subclasses the JPush common service and adds or overrides nothing.
 */
package com.quavero.im.ecomm.helper;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {
}
