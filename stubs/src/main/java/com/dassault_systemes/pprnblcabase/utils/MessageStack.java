// Stand-in for the host's message stack: the messages a session's next status line shows.
package com.dassault_systemes.pprnblcabase.utils;

import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIClientCommand;

public class MessageStack {

    /** Takes the messages of a failed client command, as the server gave them. */
    public static void pushMessages(ENOVIClientCommand command, CATSession session) {
        session.messages.addAll(command.getMessages());
    }

    /** Takes the text of that key of a message file. */
    public static void pushErrorMessage(String file, String key, CATSession session) {
        session.messages.add(JdgResourceManager.getStringValue(session, file, key, key));
    }
}
