package com.dalmelia.wsdk.tuku;

/**
 * Server addresses. They are settings: the system properties tuku.api and tuku.upload point a run
 * at its server (the stand-in in stubs/ for tests and the start).
 */
public class UrlConfig {

    public static class Url {
        /**
         * The app's API server, without a trailing "/": requests append actions such as "/new/...".
         */
        public static String Api = System.getProperty("tuku.api", "http://localhost:8760");

        /**
         * Qiniu's upload host as host:port, without a scheme.
         */
        public static String Upload = System.getProperty("tuku.upload", "localhost:8760");
    }
}
