package com.quavero.im.standin;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/** Test-only: takes the stand-in server off the network, then back on its port with the data it had. */
public final class Outage {
    private Outage() {
    }

    public static void begin() {
        StandInServer.stop();
    }

    public static void end(int port) throws IOException {
        Service service = StandInServer.service;
        Relay relay = StandInServer.relay;
        Map<String, byte[]> store = new HashMap<>(StandInServer.store);
        StandInServer.start(port);
        StandInServer.service = service;
        StandInServer.relay = relay;
        StandInServer.store.putAll(store);
    }
}
