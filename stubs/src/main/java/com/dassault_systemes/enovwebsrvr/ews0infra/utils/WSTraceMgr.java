// Stand-in for the host's trace manager: trace lines go to standard error.
package com.dassault_systemes.enovwebsrvr.ews0infra.utils;

public class WSTraceMgr {

    public static WSTrace startMethod(String traceName, String method) {
        return new WSTrace(method);
    }

    public static void println(String line) {
        System.err.println(line);
    }
}
