// Stand-in for the host's dialog framework: a session's channel for notifications between dialogs.
package com.dassault_systemes.catjdialog;

import com.dassault_systemes.catjsystem.CATSession;

public class CATHookup extends CATCallbackSource {

    /** The one hookup of that session. */
    public static CATHookup getHookup(CATSession session) {
        return session.hookup;
    }
}
