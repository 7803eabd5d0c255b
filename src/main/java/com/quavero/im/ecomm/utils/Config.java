package com.quavero.im.ecomm.utils;

import java.net.URI;

/**
 * IM and app server settings. The server is read from the system property "ecomm.server",
 * like InterfaceConfig.BASE_URL; the IM host is its host part.
 */
public class Config {
    public static final String APP_SERVER_ADDRESS = System.getProperty("ecomm.server", "https://shop.example");
    public static final String IM_SERVER_HOST = URI.create(APP_SERVER_ADDRESS).getHost();
    // stun/turn: {url, user, password}
    public static final String[][] ICE_SERVERS = {{"turn:" + IM_SERVER_HOST + ":3478", "ecomm", "ecomm"}};
}
