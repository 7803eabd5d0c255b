/*
 * Holds the single integer constant RESP_SUC, which is set to 100000.
 */
package com.quavero.im.ecomm.network;

public class Server {
    public static final int RESP_SUC = 100000;
}
