// Stand-in for the host's client command: a named command run on the server with the user's logon.
package com.dassault_systemes.enovwebsrvr.ews0infra.interfaces;

import java.util.List;

public interface ENOVIClientCommand {

    /** Sets a parameter: a String or a String[]. */
    void setParameter(String name, Object value);

    /** Runs the command on the server; false when it failed. */
    boolean execute();

    /** A result, as the server gave it: a String[] for a list. */
    Object getStringResults(String name);

    String getStringResult(String name);

    /** The messages the server gave with a failure. */
    List<String> getMessages();
}
