// Stand-in for the host's session: what one signed-on user holds between requests.
package com.dassault_systemes.catjsystem;

import com.dassault_systemes.catjdialog.CATDocumentManager;
import com.dassault_systemes.catjdialog.CATHookup;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class CATSession {

    private static final Map<String, CATSession> SESSIONS = new ConcurrentHashMap<String, CATSession>();

    public final String id = UUID.randomUUID().toString();
    private final String logonToken;
    public final CATDocumentManager documents = new CATDocumentManager();
    public final CATHookup hookup = new CATHookup();
    /** Messages waiting for the next status line. */
    public final List<String> messages = new ArrayList<String>();
    /** What the client is to show after the current action; the start prints and clears them. */
    public String status;
    public String url;

    public CATSession(String logonToken) {
        this.logonToken = logonToken;
        SESSIONS.put(id, this);
    }

    /** The token the server issued at logon, or null when no one is logged on. */
    public String getLogonToken() {
        return logonToken;
    }

    /** The session of that id, or null. */
    public static CATSession find(String id) {
        return id == null ? null : SESSIONS.get(id);
    }
}
