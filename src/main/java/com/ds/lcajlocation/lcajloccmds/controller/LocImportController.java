/*
 * Lets the user confirm or rename one location read from an uploaded file before it is created on
 * the server. onCreate fills a read-only OID label and an editable name field from the OID and
 * Name parameters given when the dialog was stacked. onOK runs createLoc, which rejects empty
 * values and then calls ELSImportLocation. Only on success does it send a LocImported hookup
 * notification, which makes a listening LocDisplayController rebuild its table, and then it
 * unstacks.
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
 * LocImportController Class
 */
public class LocImportController extends LCABaseDialogController {

    /** Trace name */
    private static final String TRACE_NAME = "lcajlocation.lcajloccmds.LocImportController";

    /** Message file */
    private static final String MSG_FILE = "locationImport";

    public CATDialogBox _dialogBox;
    public CATLabel _NameLabel;
    public CATLabel _OIDLabel;
    public CATLabel _newOIDLabel;
    public CATTextField _newNameText;

    /**
     * Constructor
     */
    public LocImportController() {
        // constructor
        WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "LocImportController::LocImportController");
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
     * Sends the OID from the imported file and the possibly edited name to ELSImportLocation.
     * Returns false with a status message when a field is empty or the command fails.
     */
    public boolean createLoc() {
        WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "LocImportController::createLoc");

        // Validation runs before the server call, so an empty OID or name never reaches
        // ELSImportLocation.
        if (checkForEmpties()) {
            trace.println("One of the required fields is empty!");
            MessageStack.pushErrorMessage(MSG_FILE, "Message.EmptyInput.Msg", _session);
            showStatusMessage("Message.EmptyInput.Title", false);
            return false;
        }

        // The server parameters are newOID and newName, unlike the OID and Name keys used to stack
        // this dialog.
        ENOVIClientCommand locationImportCmd = ENOVCommandFactory.createClientCommand("ELSImportLocation", getLogonToken());
        locationImportCmd.setParameter("newOID", _newOIDLabel.getTitle());
        locationImportCmd.setParameter("newName", _newNameText.getText());
        boolean ok = locationImportCmd.execute();
        System.out.println("ELSImportLocation command ok = " + ok);
        if (!ok) {
            MessageStack.pushMessages(locationImportCmd, _session);
            showStatusMessage("Message.ImportFailure.Title", false);
            return false;
        }

        trace.endMethod();
        return true;

    } // End createLoc

    /**
     * onCreate callback method.
     */

    public void onCreate(final CATDialog dialogObject, final CATNotification notif, final Object userData) {
        init(dialogObject, notif, userData);

        _newOIDLabel.setTitle(""); // clear the display first

        // The OID is shown in a label and cannot be edited; only the name field can be changed
        // before OK.
        _newOIDLabel.setTitle((String) getParameter("OID"));
        _newNameText.setText((String) getParameter("Name"));

    }

    /**
     * Only the exact empty string counts as empty, so a name made of spaces passes.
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
        if (!createLoc()) {
            return;
        }
        // The notification is sent before unstacking, so listeners reload while this dialog is
        // still on the stack.
        raiseLocImportedNotif();
        unstack();

    } // End onOK

    /**
     * Each call builds a new notification named LocImported; the listener LocDisplayController
     * registered under that name then runs buildUI.
     */
    public void raiseLocImportedNotif() {
        CATHookup.getHookup(_session).sendNotification(new LCAHookupNotification(null, "LocImported"));
    } // End raiseLocImportedNotif
} // End class
