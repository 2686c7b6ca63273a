/*
 * Lists the replication packages fetched from the server in one table and, for a single selected
 * package, shows its per-location request status in a second table. onCreate registers onCallback
 * for the "RepPackageDeleted" hookup notification, which the delete dialog sends after a
 * successful deletion, so buildUI refetches and redraws the list; onCancel drops that
 * registration. doDelete passes the selected names to the "repPackageDelete" command as a
 * comma-terminated string. The column title arrays are filled in onCreate before buildUI runs,
 * because every table model built later receives them.
 */
package com.ds.lcajlocation.lcajloccmds.controller;

import com.dassault_systemes.catjdialog.CATDialog;
import com.dassault_systemes.catjdialog.CATDialogBox;
import com.dassault_systemes.catjdialog.CATHookup;
import com.dassault_systemes.catjdialog.CATNotification;
import com.dassault_systemes.catjdialog.CATTable;
import com.dassault_systemes.catjdialog.CATWebPartFrame;
import com.dassault_systemes.enovwebsrvr.ews0infra.factory.ENOVCommandFactory;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIClientCommand;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTrace;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTraceMgr;
import com.dassault_systemes.pprnblcabase.controller.LCABaseDialogController;
import com.dassault_systemes.pprnblcabase.notifications.LCAHookupNotification;
import com.dassault_systemes.pprnblcabase.utils.JdgResourceManager;
import com.dassault_systemes.pprnblcabase.utils.MessageStack;
import com.ds.lcajlocation.lcajloccmds.model.RepPackageTableModel;
import com.ds.lcajlocation.lcajloccmds.model.RepRequestTableModel;

import java.util.Vector;

public class RepPackageDisplayController extends LCABaseDialogController
{
	private static final String TRACE_NAME = "lcajlocation.lcajloccmds.RepPackageDisplayController";
	private static final String MSG_FILE = "repPackageDisplay";

	/**
	* The following elements are bound to some behavior in the CATID file for the command : 
	* * dialog box : define actions (CATID attribute select), destroy, see commands dispatches for them.
	*/
	public CATDialogBox _dialogBox;
	public CATWebPartFrame _requestWebPart; 
	public CATTable _allTable;
	public CATTable _requestTable;
	/**
	 * Each row is a String[5] of name, capture mode, replicate once, status and location, where
	 * status and location are ':'-separated lists that doShowRequest splits with GetValues.
	 */
	public RepPackageTableModel _model;
	public RepRequestTableModel _requestModel;
	/**
	 * Set only in onCreate, before the first buildUI, and reused by every model that buildUI and
	 * doShowRequest create.
	 */
	public String[] packageTableColumnNames;
	public String[] requestTableColumnNames;
	/**
	 * An hookup notification for the package deletion, used to refresh the table.
	 */
	protected LCAHookupNotification _updateNotif;

	/**
	 * Constructor
	 */
	public RepPackageDisplayController ()
	{
		super();
		WSTrace wtinvoke = WSTraceMgr.startMethod(TRACE_NAME, "RepPackageDisplayController::RepPackageDisplayController");
		wtinvoke.endMethod();
	}

	/**
	 * Called when the current document is changed.
	 */
	public void onDocumentChanged(CATDialog dialog,
	CATNotification notification,
	Object data)
	{
	}

	/**
	* Called at dialog cancel
	*/
	public void onCancel(CATDialog dialog,
	CATNotification notification,
	Object data)
	{
		// The closed dialog is no longer refreshed on package deletions.
		if ( _updateNotif != null) CATHookup.getHookup(_session).removeCallback(_updateNotif, this, "onCallback", null);
		super.onCancel(dialog,notification,data);
	}

	/**
	 * Overrides onCreate in LCABaseDialogController.
	 */
	public void onCreate(CATDialog dialog, CATNotification notification,Object data)
	{
		super.onCreate(dialog, notification, data);
		init(dialog, notification, data);
		if (!ensureLogon()) return;
		// hookup callback for the notification raised by the Delete => packages are deleted
		if ( _updateNotif != null) CATHookup.getHookup(_session).removeCallback(_updateNotif, this, "onCallback", null);
		_updateNotif = new LCAHookupNotification(null, "RepPackageDeleted");
		CATHookup.getHookup(_session).addCallback(_updateNotif, this, "onCallback", null);
		// localize table column names
		packageTableColumnNames = new String[3];
		// Each title is read from the "repPackageDisplay" message file, with the English text as
		// the fallback.
		packageTableColumnNames[0] = JdgResourceManager.getStringValue(_session, MSG_FILE, "ColumnTitle.Name", "Name");
		packageTableColumnNames[1] = JdgResourceManager.getStringValue(_session, MSG_FILE, "ColumnTitle.CaptureMode", "Capture Mode");
		packageTableColumnNames[2] = JdgResourceManager.getStringValue(_session, MSG_FILE, "ColumnTitle.ReplicateOnce", "Replicate Once");
		requestTableColumnNames = new String[2];
		requestTableColumnNames[0] = JdgResourceManager.getStringValue(_session, MSG_FILE, "ColumnTitle.Location", "Location");
		requestTableColumnNames[1] = JdgResourceManager.getStringValue(_session, MSG_FILE, "ColumnTitle.Status", "Status");
		buildUI();
	}

	/**
	 * Called when replication packages have been deleted
	 */
	public void onCallback(CATDialog dialog, CATNotification notification,Object data)
	{
		// Runs on "RepPackageDeleted" and asks the server for the full list again, rather than
		// removing the deleted rows locally.
		buildUI();
	}

	/**
	 * Prepares the dialog box before its opening. Fetches values from the DB.
	 */
	public void buildUI()
	{
		WSTrace wtinvoke = WSTraceMgr.startMethod(TRACE_NAME, "RepPackageDisplayController::onCreate");
		ENOVIClientCommand myCommand = ENOVCommandFactory.createClientCommand("ELSGetReplicationPackageInfo", this.getLogonToken());
		boolean commandResult =  myCommand.execute();
		wtinvoke.println("ELSGetReplicationPackageInfo command ok = "+commandResult);
		if (!commandResult)
		{
			MessageStack.pushMessages(myCommand, _session);
			showStatusMessage("Message.DisplayError.Title", false);
			return;
		}
		else
		{
			Vector vec = new Vector();
			Object nameResults = myCommand.getStringResults("Name");
			Object captureModeResults = myCommand.getStringResults("CaptureMode");
			Object replicateOnceResults = myCommand.getStringResults("ReplicateOnce");
			Object statusResults = myCommand.getStringResults("Status");
			Object locationResults = myCommand.getStringResults("Locations");
			// Rows are added only when all five results are String arrays and none is null;
			// otherwise the table is rebuilt from an empty vector and shows no rows.
			if ((nameResults instanceof String[])&&(captureModeResults instanceof String[])&&(replicateOnceResults instanceof String[])&&(statusResults instanceof String[])&&(locationResults instanceof String[]))
			{
				String[] Name = (String[])nameResults;
				String[] CapMode = (String[])captureModeResults;
				String[] RepOnce = (String[])replicateOnceResults;
				String[] Status = (String[])statusResults;
				String[] Location = (String[])locationResults;
				if ((Name != null)&&(CapMode != null)&&(RepOnce != null)&&(Status != null)&&(Location != null))
				{
					// Row count follows Name, so each of the other four arrays must hold at least
					// as many entries or the loop throws ArrayIndexOutOfBoundsException.
					for (int j=0;j<Name.length;j++)
					{
						String[] tmp = new String[5];
						tmp[0] = Name[j];
						tmp[1] = CapMode[j];
						tmp[2] = RepOnce[j];
						tmp[3] = Status[j];
						tmp[4] = Location[j];
						vec.addElement(tmp);
					}
				}
			}
			else
			{
				wtinvoke.printError("No results from ELSGetExtLocations command");
			}
			// The sort callback is detached from the old model before it is replaced, so sort
			// events reach only the current model; the selection is then cleared and the request
			// panel hidden because the old keys pointed into the previous rows.
			if (_model != null) _allTable.removeCallback(_allTable.getColumnSortNotification(),_model,"onColumnSort",null);
			_model = new RepPackageTableModel(vec,packageTableColumnNames);
			_allTable.setKeyModel(_model);
			_allTable.addCallback (_allTable.getColumnSortNotification(),_model,"onColumnSort",null) ;
			_allTable.setSelectedKeys(null);
			_requestWebPart.setVisibility(false);
		}
		wtinvoke.endMethod();
	}

	/**
	 * Get the list of Names of the selected packages in the UI table
	 * The names are separated by a ',' in the returned string
	 */
	public String getSelectedNames()
	{
		String[] selectedTags = _allTable.getSelectedKeys();
		if ((selectedTags!=null)&&(selectedTags.length>0))
		{
			String names = "";
			for (int i=0;i<selectedTags.length;i++)
			{
				// Keys are row indexes in _model's data held as strings; with keys {"0","2"} over
				// rows A, B, C the result is "A,C,", and every name, the last included, ends with
				// a comma.
				String[] temp = _model.getData().elementAt(Integer.parseInt(selectedTags[i]));
				names += temp[0]+',';
			}
			return names;
		}
		return "";
	}

	/**
	 * Sends a delete package request, if a selection has been done in the UI.
	 */
	public void doDelete(CATDialog dialog, CATNotification notification,Object data)
	{
		String Name = getSelectedNames();
		if (!Name.equals(""))
		{
			StringBuffer accumulate = new StringBuffer();
			// The delete controller reads "DeleteNames" and keeps only the text before each comma,
			// so the trailing comma that getSelectedNames adds is what lets the last name through.
			addParameter("DeleteNames", Name, accumulate);
			stack("repPackageDelete", accumulate.toString());
		}
		else
		{
			// With nothing selected, no command is stacked and only the error message is shown.
			MessageStack.pushErrorMessage(MSG_FILE, "Message.NoPackageSelected.Msg", _session);
			showStatusMessage("Message.NoPackageSelected.Title", false);
		}
	}

	/**
	 * Shows the details of replication requests for the package selected in the UI table
	 */
	public void doShowRequest(CATDialog dialog, CATNotification notification,Object data)
	{
		String[] selectedTags = _allTable.getSelectedKeys();
		if ((selectedTags!=null)&&(selectedTags.length>0))
		{
			// Requests are shown for one package at a time, so a multiple selection is rejected
			// before the panel is opened.
			if (selectedTags.length > 1)
			{
				MessageStack.pushErrorMessage(MSG_FILE, "Message.TooManyPackagesSelected.Msg", _session);
				showStatusMessage("Message.TooManyPackagesSelected.Title", false);
				return;
			}
			// Made visible here and hidden again by each buildUI, so the panel never shows
			// requests of a package list that has been refreshed.
			_requestWebPart.setVisibility(true);
			String[] line = _model.getData().elementAt(Integer.parseInt(selectedTags[0]));
			// Locations and statuses are paired by position: line[4]="L1:L2" with
			// line[3]="OK:Failed" gives rows {L1, OK} and {L2, Failed}; status must have at least
			// as many entries as locations.
			String[] locations = GetValues(line[4]);//4 = locations
			String[] status = GetValues(line[3]);//3 = status
			Vector vec = new Vector();
			for (int j=0; j<locations.length; j++)
			{
				String[] tmp = new String[2];
				tmp[0] = locations[j];
				tmp[1] = status[j];
				vec.addElement(tmp);
			}
			// As in buildUI, the old request model's sort callback is removed before the new model
			// takes over the table.
			if (_requestModel != null) _requestTable.removeCallback(_requestTable.getColumnSortNotification(),_requestModel,"onColumnSort",null);
			_requestModel = new RepRequestTableModel(vec,requestTableColumnNames);
			_requestTable.setKeyModel(_requestModel);
			_requestTable.addCallback(_requestTable.getColumnSortNotification(),_requestModel,"onColumnSort",null);
		}
		else
		{
			MessageStack.pushErrorMessage(MSG_FILE, "Message.NoPackageSelected.Msg", _session);
			showStatusMessage("Message.NoPackageSelected.Title", false);
		}
	}

	/**
	 * Extracts values from a ':'-separated string
	 */
	public String[] GetValues (String in)
	{
		// A string with no ':' gives a one-element array, the empty string gives {""}, and a
		// trailing ':' adds a final empty entry, so "a:" gives {"a", ""}.
		Vector vec = new Vector();
		String rest = in;
		// Empty entries are kept. "a::b" gives {"a", "", "b"}, and ":a" gives {"", "a"}.
		while (rest.indexOf(':')>=0)
		{
			vec.addElement(rest.substring(0,rest.indexOf(':')));
			rest= rest.substring(rest.indexOf(':')+1) ; 
		}
		// The text after the last ':' is always appended, so the result holds one more entry than
		// there are ':' characters.
		vec.addElement(rest);
		String[] values = new String [vec.size()];
		for(int i=0 ; i < vec.size(); i++)
		{
			values[i]=(String)vec.elementAt(i);
		}
		return values;
	}

}
