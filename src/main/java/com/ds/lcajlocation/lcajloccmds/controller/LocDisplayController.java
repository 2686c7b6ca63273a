/*
 * Shows the stored locations in a single-selection table and the current location's name and OID
 * in two labels, all read from one ELSGetLocationInfo call in buildUI, and offers update, import
 * and export actions from there. onCreate sets the accepted upload type, registers onCallback for
 * the LocUpdated and LocImported hookup notifications, reads the column titles and only then calls
 * buildUI, which needs those titles. Each notification rebuilds the table and labels, and onCancel
 * removes both listeners. Updating stacks locationUpdate with OID, Name and an External flag. An
 * uploaded XML file is parsed by getValuesFromFile into oidFromFile and nameFromFile, which
 * onUpload passes to a stacked locationImport.
 */
package com.ds.lcajlocation.lcajloccmds.controller;

import com.dassault_systemes.catjdialog.CATDialog;
import com.dassault_systemes.catjdialog.CATDialogBox;
import com.dassault_systemes.catjdialog.CATDocumentManager;
import com.dassault_systemes.catjdialog.CATHookup;
import com.dassault_systemes.catjdialog.CATLabel;
import com.dassault_systemes.catjdialog.CATNotification;
import com.dassault_systemes.catjdialog.CATTable;
import com.dassault_systemes.catjdialog.CATUploadButton;
import com.dassault_systemes.catjsystem.CATServletManager;
import com.dassault_systemes.enovwebsrvr.ews0infra.factory.ENOVCommandFactory;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIClientCommand;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTrace;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTraceMgr;
import com.dassault_systemes.pprnblcabase.controller.LCABaseDialogController;
import com.dassault_systemes.pprnblcabase.notifications.LCAHookupNotification;
import com.dassault_systemes.pprnblcabase.utils.JdgResourceManager;
import com.dassault_systemes.pprnblcabase.utils.MessageStack;
import com.dassault_systemes.xmlparser.xmlutils.XMLReader;
import com.ds.lcajlocation.lcajloccmds.model.LocationTableModel;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * LocDisplayController Class
 */
public class LocDisplayController extends LCABaseDialogController {

    /** Trace name */
    private static final String TRACE_NAME = "lcajlocation.lcajloccmds.LocDisplayController";

    /** Message file */
    private static final String MSG_FILE = "locationDisplay";

    private static final String LOC_EXPORT_SERVLET = "locationexport";
    /**
     * Servlet name that showDownloadURL resolves through CATServletManager.getURI into the URL it
     * opens.
     */
    private static final String EXPORT_LOCATION_SERVLET = "exportlocation";

    public CATDialogBox _dialogBox;
    public CATLabel _currentNameLabel;
    public CATLabel _currentOIDLabel;
    public CATLabel _NameLabel;
    public CATLabel _OIDLabel;
    /**
     * buildUI replaces this on every run and detaches the previous one from the table's sort
     * notification first, so only the current model receives onColumnSort.
     */
    public LocationTableModel _model;
    public CATTable _allTable;
    public CATUploadButton _importButton;

    /**
     * Filled by getValuesFromFile, which first resets them to empty, so an empty OID means the file
     * held no LOCATION OID and no value carries into the next upload.
     */
    public String oidFromFile = ""; public String nameFromFile = "";

    /**
     * Column titles, OID first and Name second, read in onCreate with English fallbacks; every
     * model built by buildUI takes this array, so it must be filled before the first buildUI.
     */
    public String[] locationTableColumnNames;

    /**
     * Held so that exactly these notification objects can be removed in onCancel and before
     * re-registering in onCreate.
     */
    protected LCAHookupNotification _updateNotif;
    protected LCAHookupNotification _importNotif;

    /**
     * Constructor
     */
    public LocDisplayController() {
        // constructor
        WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "LocDisplayController::LocDisplayController");
        trace.endMethod();
    } // End constructor

    /**
     * documentChanged callback method.
     *
     * @param dialogObject Dialog object
     * @param notif        Notification
     * @param userData     Call data
     */
    public void onDocumentChanged(final CATDialog dialogObject, final CATNotification notif, final Object userData) {
    }

    /**
     * onCancel callback method.
     *
     * @param dialogObject Dialog object
     * @param notif        Notification
     * @param userData     Call data
     */
    @Override
    public void onCancel(final CATDialog dialogObject, final CATNotification notif, final Object userData) {
        // The closed dialog is no longer rebuilt on LocUpdated or LocImported.
        if (_updateNotif != null) {
            CATHookup.getHookup(_session).removeCallback(_updateNotif, this, "onCallback", null);
        }
        if (_importNotif != null) {
            CATHookup.getHookup(_session).removeCallback(_importNotif, this, "onCallback", null);
        }
        super.onCancel(dialogObject, notif, userData);
    }

    /**
     * onCreate callback method.
     *
     * @param dialogObject Dialog object
     * @param notif        Notification
     * @param userData     Call data
     */
    @Override
    public void onCreate(final CATDialog dialogObject, final CATNotification notif, final Object userData) {
        // If ensureLogon fails after init, the method returns before any listener, column title or
        // table content is set up.
        super.onCreate(dialogObject, notif, userData);
        init(dialogObject, notif, userData);
        if (!ensureLogon()) {
            return;
        }

        // Only .xml uploads are offered, which matches the XML parsing done in onUpload.
        String[] ext = new String[1];
        ext[0] = "xml";

        _importButton.setAcceptedExtensions(ext);

        // Removing an earlier registration before adding a new one means a repeated onCreate
        // leaves one LocUpdated listener, so a single event does not trigger buildUI twice.
        if (_updateNotif != null) {
            CATHookup.getHookup(_session).removeCallback(_updateNotif, this, "onCallback", null);
        }

        // Register for the notification
        _updateNotif = new LCAHookupNotification(null, "LocUpdated");
        CATHookup.getHookup(_session).addCallback(_updateNotif, this, "onCallback", null);

        // Same replace-then-register step as above, for LocImported.
        if (_importNotif != null) {
            CATHookup.getHookup(_session).removeCallback(_importNotif, this, "onCallback", null);
        }

        // Register for the notification
        _importNotif = new LCAHookupNotification(null, "LocImported");
        CATHookup.getHookup(_session).addCallback(_importNotif, this, "onCallback", null);
        locationTableColumnNames = new String[2];
        locationTableColumnNames[0] = JdgResourceManager.getStringValue(_session, MSG_FILE, "ColumnTitle.OID", "Object ID");
        locationTableColumnNames[1] = JdgResourceManager.getStringValue(_session, MSG_FILE, "ColumnTitle.Name", "Name");

        // Runs last because it reads locationTableColumnNames and uses the widgets prepared above.
        buildUI();

    } // End onCreate

    /**
     * Both LocUpdated and LocImported arrive here; the arguments are ignored and the table and
     * labels are reloaded from the server.
     */
    public void onCallback(CATDialog dialogObject, CATNotification notif, Object userData) {
        buildUI();
    } // End onCallback

    public void buildUI() {
        WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "LocDisplayController::onCreate");

        // On a failed command, the command's messages are pushed and a status message is shown,
        // and the old table and labels stay as they were.
        ENOVIClientCommand locationCmd = ENOVCommandFactory.createClientCommand("ELSGetLocationInfo", getLogonToken());
        boolean ok = locationCmd.execute();
        trace.println("ELSGetLocationInfo command ok = " + ok);

        if (!ok) {
            MessageStack.pushMessages(locationCmd, _session);
            showStatusMessage("Message.LocationFailure.Title", false);
            return;
        }

        Vector<String[]> locationRows = new Vector<String[]>(); // OID is the first element of each row
        Object nameResults = locationCmd.getStringResults("extLocNameList");
        Object oidResults = locationCmd.getStringResults("extLocOIDList");
        // If either list is missing or not a String array, the table is still rebuilt, but empty,
        // and the current-location labels are still set below.
        if ((nameResults instanceof String[]) && (oidResults instanceof String[])) {
            String[] nameValues = (String[]) nameResults;
            String[] OIDValues = (String[]) oidResults;
            if (nameValues != null && OIDValues != null) {
                // Rows pair the lists by index, so OIDs {a, b} and names {X, Y} give rows [a, X]
                // and [b, Y]; the loop count follows the name list.
                for (int j = 0; j < nameValues.length; j++) {
                    String[] row = new String[2];
                    row[0] = OIDValues[j];
                    row[1] = nameValues[j];
                    locationRows.addElement(row);
                }
            }

        } else {
            trace.printError("No results from ELSGetExtLocations command");
        }

        if (_model != null) {
            _allTable.removeCallback(_allTable.getColumnSortNotification(), _model, "onColumnSort", null);
        }
        _model = new LocationTableModel(locationRows, locationTableColumnNames);
        _allTable.setKeyModel(_model);
        _allTable.addCallback(_allTable.getColumnSortNotification(), _model, "onColumnSort", null);
        // Single selection matters because doUpdateExt only reads the first selected key.
        _allTable.setMultipleSelection(false);

        // The current location comes from the same command result as the table, so the labels and
        // rows always reflect one server call.
        _currentNameLabel.setTitle(locationCmd.getStringResult("curLocName"));
        _currentOIDLabel.setTitle(locationCmd.getStringResult("curLocOID"));

        trace.endMethod();
    } // End buildUI

    public void doExport(CATDialog dialogObject, CATNotification notif, Object userData) {
        showDownloadURL();
    } // End doExport

    /**
     * A new in-memory stream per activation keeps bytes of an earlier upload out of the next one;
     * onUpload casts the target stream back to ByteArrayOutputStream, so this must run before the
     * upload completes.
     */
    public void onUploadButtonActivated(CATDialog dialogObject, CATNotification notif, Object userData) {
        _importButton.setTargetStream(new ByteArrayOutputStream());
    } // End onUploadButtonActivated

    public void onUpload(CATDialog dialogObject, CATNotification notif, Object userData) {
        WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "LocImportController::onUploadDone");

        try {
            // When the document manager's active command is not this dialog box, one command is
            // unstacked before the file is handled.
            CATDocumentManager documentManager = CATDocumentManager.getDocumentManager(_importButton);

            if (documentManager != null) {
                if (documentManager.getActiveCommand() != _dialogBox) {
                    documentManager.unstack();
                }
            }

            ByteArrayOutputStream targetStream = (ByteArrayOutputStream) (_importButton.getTargetStream());

            byte[] fileContents = targetStream.toByteArray();
            ByteArrayInputStream is = new ByteArrayInputStream(fileContents);
            XMLReader reader = new XMLReader();
            Document doc = reader.parseDocument(is);

            // A null document, or false from getValuesFromFile (which has already shown its own
            // error), ends the handler without a second message.
            if (doc != null) {
                if (getValuesFromFile(doc) == true) {
                    if (oidFromFile.equals("")) {
                        trace.println("OID value not found in imported file");
                        MessageStack.pushErrorMessage(MSG_FILE, "Message.NoOID.Msg", _session);
                        showStatusMessage("Message.FileError.Title", false);
                    } else {
                        // The import dialog reads these as its OID and Name parameters; the name
                        // there stays editable.
                        StringBuffer params = new StringBuffer();
                        addParameter("OID", oidFromFile, params);
                        addParameter("Name", nameFromFile, params);
                        stack("locationImport", params.toString());
                    }
                }
            }
        } catch (Exception ex) {
            // Any failure while casting the stream or parsing the bytes lands here and shows the
            // generic file error.
            MessageStack.pushErrorMessage(MSG_FILE, "Message.FileError.Msg", _session);
            showStatusMessage("Message.FileError.Title", false);
        } finally {
            trace.endMethod();
        }
    }

    /**
     * Expects a root element named LCA whose LOCATION children carry OID and NAME attributes, for
     * example an LCA root holding one LOCATION with both attributes. Every LOCATION is scanned, so
     * with several of them the last value seen for each attribute wins. A root with another name
     * or with no children still returns true with empty values, which onUpload reports as a
     * missing OID.
     */
    public boolean getValuesFromFile(Document doc) {
        oidFromFile = ""; nameFromFile = "";
        try {
            Node root = doc.getDocumentElement();
            if (root.hasChildNodes() && (root.getNodeName().equals("LCA"))) {
                NodeList nodes = root.getChildNodes();

                    for (int i = 0; i < nodes.getLength(); i++) {
                        if (nodes.item(i).getNodeName().equals("LOCATION")) {
                            NamedNodeMap attributes = nodes.item(i).getAttributes();
                            for (int j = 0; j < attributes.getLength(); j++) {
                                if (attributes.item(j).getNodeName().equals("OID")) oidFromFile = attributes.item(j).getNodeValue();
                                if (attributes.item(j).getNodeName().equals("NAME")) nameFromFile = attributes.item(j).getNodeValue();
                            } // End for
                        } // End if
                    } // End for
            } // End if
            return true;
        } catch (Exception ex) {
            MessageStack.pushErrorMessage(MSG_FILE, "Message.FileError.Msg", _session);
            showStatusMessage("Message.FileError.Title", false);
            return false;
        }
    } // End getValuesFromFile

    public void doUpdateExt(CATDialog dialogObject, CATNotification notif, Object userData) {
        // The first selected key is parsed as an integer and used as an index into the model's row
        // vector, where element 0 is the OID and element 1 the name.
        String[] rows = _allTable.getSelectedKeys();

        if (rows != null) {
            int rownum = Integer.parseInt(rows[0]);

            String[] data = _model.getData().elementAt(rownum);


            System.out.println("Selected OID is :" + data[0]);
            System.out.println("Selected Name is :" + data[1]);

            StringBuffer params = new StringBuffer();
            addParameter("OID", data[0], params);
            addParameter("Name", data[1], params);
            // True marks a row taken from the table, as opposed to the current location sent by
            // doUpdateCur; LocUpdateController passes it on to ELSUpdateLocation unchanged.
            addParameter("External", "True", params);
            stack("locationUpdate", params.toString());
        } else {
            MessageStack.pushErrorMessage(MSG_FILE, "Message.NoLocationSelected.Msg", _session);
            showStatusMessage("Message.NoLocationSelected.Title", false);
        }
    } // End doUpdateExt

    /**
     * Uses the label titles that buildUI set from curLocOID and curLocName, so it sends whatever
     * the last successful reload showed.
     */
    public void doUpdateCur(CATDialog dialogObject, CATNotification notif, Object userData) {
        StringBuffer params = new StringBuffer();
        addParameter("OID", _currentOIDLabel.getTitle(), params);
        addParameter("Name", _currentNameLabel.getTitle(), params);
        addParameter("External", "False", params);
        stack("locationUpdate", params.toString());
    } // End doUpdateCur

    /**
     * The export is served by the servlet, and the dialog only opens its URL for the session.
     */
    public void showDownloadURL() {
        String url = CATServletManager.getURI(_session, EXPORT_LOCATION_SERVLET);
        WSTraceMgr.println("url = " + url);
        showURL(_session, url);
    } // End showDownloadURL

} // End class
