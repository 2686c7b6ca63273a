// Stand-in for the host's trace of one method: its lines go to standard error.
package com.dassault_systemes.enovwebsrvr.ews0infra.utils;

public class WSTrace {

    private final String method;

    public WSTrace(String method) {
        this.method = method;
    }

    public void println(String line) {
        WSTraceMgr.println(method + ": " + line);
    }

    public void printError(String line) {
        WSTraceMgr.println(method + ": ERROR " + line);
    }

    public void endMethod() {
    }
}
