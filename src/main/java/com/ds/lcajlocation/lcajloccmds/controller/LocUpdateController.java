/*
 * Lets the user rename one location, either a table row or the current location, as chosen by the
 * caller. onCreate checks logon and fills the OID label and editable name field from the stacked
 * OID and Name parameters. onOK runs updateLoc, which rejects empty values and calls
 * ELSUpdateLocation with the OID, new name and the stacked External flag. Only on success does it
 * send a LocUpdated hookup notification, which makes a listening LocDisplayController reload, and
 * then it unstacks.
 */
package com.ds.lcajlocation.lcajloccmds.controller;

import com.dassault_systemes.catjdialog.CATDialog;
import com.dassault_systemes.catjdialog.CATDialogBox;
import com.dassault_systemes.catjdialog.CATHookup;
import com.dassault_systemes.catjdialog.CATLabel;
import com.dassault_systemes.catjdialog.CATNotification;
import com.dassault_systemes.catjdialog.CATTextField;
import com.dassault_systemes.enovwebsrvr.ews0infra.factory.ENOVCommandFactory;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIClientCommand;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTrace;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTraceMgr;
import com.dassault_systemes.pprnblcabase.controller.LCABaseDialogController;
import com.dassault_systemes.pprnblcabase.notifications.LCAHookupNotification;
import com.dassault_systemes.pprnblcabase.utils.MessageStack;

/**
 * LocUpdateController Class
 */
public class LocUpdateController extends LCABaseDialogController {

    /** Trace name */
    private static final String TRACE_NAME = "lcajlocation.lcajloccmds.LocUpdateController";

    /** Message file */
    private static final String MSG_FILE = "locationUpdate";

    public CATDialogBox _dialogBox;
    public CATLabel _NameLabel;
    public CATLabel _OIDLabel;
    public CATLabel _newOIDLabel;
    public CATTextField _newNameText;

    /** Constructor */
    public LocUpdateController() {
        // constructor
        WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "LocUpdateController::LocUpdateController");
        trace.endMethod();
    } // End constructor

    /**
     * onCancel callback method.
     */
    @Override
    public void onCancel(final CATDialog dialogObject, final CATNotification notif, final Object userData) {
        super.onCancel(dialogObject, notif, userData);
    }

    /**
     * Sends the OID, the edited name and the External flag to ELSUpdateLocation; only the name
     * comes from an editable field. Returns false with a status message when the name is empty or
     * the command fails.
     */
    public boolean updateLoc() {
        WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "LocUpdateController::createLoc");

        // Validation precedes the server call, so an empty name, or an OID label left empty, never
        // reaches ELSUpdateLocation.
        if (checkForEmpties()) {
            trace.println("One of the required fields is empty!");
            MessageStack.pushErrorMessage(MSG_FILE, "Message.EmptyInput.Msg", _session);
            showStatusMessage("Message.EmptyInput.Title", false);
            return false;
        }

        ENOVIClientCommand locationUpdateCmd = ENOVCommandFactory.createClientCommand("ELSUpdateLocation", getLogonToken());
        locationUpdateCmd.setParameter("OID", _newOIDLabel.getTitle());
        locationUpdateCmd.setParameter("newName", _newNameText.getText());
        // External is read again from the stack parameters here rather than stored at creation;
        // LocDisplayController sets it to True for a table row and False for the current location.
        locationUpdateCmd.setParameter("External", (String) getParameter("External"));
        boolean ok = locationUpdateCmd.execute();
        trace.println("ELSUpdateLocation command ok = " + ok);
        if (!ok) {
            MessageStack.pushMessages(locationUpdateCmd, _session);
            showStatusMessage("Message.UpdateError.Title", false);
            return false;
        }

        trace.endMethod();
        return true;

    } // End updateLoc

    /**
     * onCreate callback method.
     */

    public void onCreate(final CATDialog dialogObject, final CATNotification notif, final Object userData) {
        init(dialogObject, notif, userData);
        // When logon fails, the fields stay unset and no parameters are copied in.
        if (!ensureLogon()) {
            return;
        }

        _newOIDLabel.setTitle((String) getParameter("OID"));
        _newNameText.setText((String) getParameter("Name"));

    }

    /**
     * Only the exact empty string counts as empty, so a name made of spaces passes the check.
     */
    public boolean checkForEmpties() {
        if (_newOIDLabel.getTitle().equals("") || _newNameText.getText().equals("")) {
            return true;
        } else {
            return false;
        }
    } // End checkForEmpties

    public void onOK(final CATDialog dialogObject, final CATNotification notif, final Object userData) {
        // On failure the dialog stays stacked, so the user sees the error and can correct or
        // cancel.
        if (!updateLoc()) {
            return;
        }
        // The notification is sent before unstacking, so the display dialog reloads while this
        // dialog is still stacked.
        raiseLocUpdatedNotif();
        unstack();
    } // End onOK

    /**
     * Each call builds a new notification named LocUpdated; the listener LocDisplayController
     * registered under that name then runs buildUI.
     */
    public void raiseLocUpdatedNotif() {
        CATHookup.getHookup(_session).sendNotification(new LCAHookupNotification(null, "LocUpdated"));
    } // End raiseLocUpdatedNotif

} // End class
