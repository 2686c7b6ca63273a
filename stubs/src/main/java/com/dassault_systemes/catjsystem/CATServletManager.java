// Stand-in for the host's servlet manager: the address of a servlet of the host web server.
package com.dassault_systemes.catjsystem;

import javax.servlet.http.HttpServletRequest;

public class CATServletManager {

    /** Parameter of the URI that names the session. */
    private static final String SESSION_PARAMETER = "session";

    /** The web server's address on this machine, set by the start once the server runs. */
    public static String baseURI = "";

    /** The URI of the servlet of that name for this session. */
    public static String getURI(CATSession session, String servletName) {
        return baseURI + "/" + servletName + "?" + SESSION_PARAMETER + "=" + session.id;
    }

    /** The session that a request to a URI from getURI names, or null. */
    public static CATSession getSession(HttpServletRequest request) {
        return CATSession.find(request.getParameter(SESSION_PARAMETER));
    }
}
