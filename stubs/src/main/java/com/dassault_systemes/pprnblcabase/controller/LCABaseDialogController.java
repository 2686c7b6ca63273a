// Stand-in for the host's dialog controller base: what a controller asks of its dialog and session.
package com.dassault_systemes.pprnblcabase.controller;

import com.dassault_systemes.catjdialog.CATDialog;
import com.dassault_systemes.catjdialog.CATDialogBox;
import com.dassault_systemes.catjdialog.CATNotification;
import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.pprnblcabase.command.LCABaseCommand;
import com.dassault_systemes.pprnblcabase.utils.JdgResourceManager;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class LCABaseDialogController {

    protected CATSession _session;
    private CATDialogBox dialogBox;

    public void onCreate(CATDialog dialogObject, CATNotification notif, Object userData) {
    }

    /** Takes this dialog off the stack. */
    public void onCancel(CATDialog dialogObject, CATNotification notif, Object userData) {
        unstack();
    }

    /** Binds the controller to the dialog box it was created for and to its session. */
    public void init(CATDialog dialogObject, CATNotification notif, Object userData) {
        dialogBox = (CATDialogBox) dialogObject;
        _session = dialogObject.getSession();
    }

    public boolean ensureLogon() {
        return getLogonToken() != null;
    }

    public String getLogonToken() {
        return _session.getLogonToken();
    }

    /** Appends name=value, both encoded, to the parameters. */
    public void addParameter(String name, String value, StringBuffer params) {
        if (params.length() > 0) {
            params.append('&');
        }
        params.append(URLEncoder.encode(name, StandardCharsets.UTF_8)).append('=')
                .append(URLEncoder.encode(value, StandardCharsets.UTF_8));
    }

    /** Runs that registered command; the dialog it stacks answers getParameter from params. */
    public void stack(String command, String params) {
        LCABaseCommand.run(_session, command, params);
    }

    /** The value of that parameter that this dialog was stacked with, or null. */
    public Object getParameter(String name) {
        for (String param : dialogBox.parameters.split("&")) {
            int equals = param.indexOf('=');
            if (equals > 0 && URLDecoder.decode(param.substring(0, equals), StandardCharsets.UTF_8).equals(name)) {
                return URLDecoder.decode(param.substring(equals + 1), StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    public void unstack() {
        _session.documents.remove(dialogBox);
    }

    /**
     * Shows the key's text from this dialog's message file, then the messages held for the
     * session, which are cleared. The stand-in shows every status alike, whatever the flag.
     */
    public void showStatusMessage(String key, boolean flag) {
        StringBuilder status = new StringBuilder(JdgResourceManager.getStringValue(_session, dialogBox.dialogName, key, key));
        for (String message : _session.messages) {
            status.append(System.lineSeparator()).append("  ").append(message);
        }
        _session.messages.clear();
        _session.status = status.toString();
    }

    /** Hands the client a URL to open. */
    public void showURL(CATSession session, String url) {
        session.url = url;
    }
}
