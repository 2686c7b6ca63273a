package com.ds.lcajlocation.lcajloccmds.controller;

import com.dassault_systemes.catjdialog.CATDialog;
import com.dassault_systemes.catjdialog.CATDialogBox;
import com.dassault_systemes.catjdialog.CATHookup;
import com.dassault_systemes.catjdialog.CATLabel;
import com.dassault_systemes.catjdialog.CATNotification;
import com.dassault_systemes.enovwebsrvr.ews0infra.factory.ENOVCommandFactory;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIClientCommand;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTrace;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTraceMgr;
import com.dassault_systemes.pprnblcabase.controller.LCABaseDialogController;
import com.dassault_systemes.pprnblcabase.notifications.LCAHookupNotification;
import com.dassault_systemes.pprnblcabase.utils.MessageStack;

import java.util.Vector;

public class RepPackageDeleteController extends LCABaseDialogController
{
	private static final String TRACE_NAME = "lcajlocation.lcajloccmds.RepPackageDeleteController";
	private static final String MSG_FILE = "repPackageDelete";

	/**
	* The following elements are bound to some behavior in the CATID file for the command : 
	* * dialog box : define actions (CATID attribute select), destroy, see commands dispatches for them.
	*/
	public CATDialogBox _dialogBox;
	public CATLabel _NameLabel;
	/**
	 * An hookup notification.
	 */
	protected LCAHookupNotification _updateNotif;

	/**
	 * Constructor
	 */
	public RepPackageDeleteController ()
	{
		super();
		WSTrace wtinvoke = WSTraceMgr.startMethod(TRACE_NAME, "RepPackageDeleteController::RepPackageDeleteController");
		wtinvoke.endMethod();
	}

	/**
	* Called at dialog cancel
	*/
	public void onCancel(CATDialog dialog,
										 CATNotification notification,
										 Object data)
	{
		super.onCancel(dialog,notification,data);
	}


	/**
	 * Called upon OK
	 * Deletes the replication packages whose names are given as a ','-terminated list
	 */
	public void onOK(CATDialog dialog, CATNotification notification, Object userData)
	{
		// DeleteNames comes from RepPackageDisplayController.getSelectedNames, where every name is
		// followed by a ','.
		String Name = (String)getParameter("DeleteNames");
		Vector vec = new Vector();
		String rest = Name;
		// Only text before a ',' is taken, so the list must end with ','. Example: "A,B," gives
		// {"A","B"}. Text after the last ',' is dropped, and parsing stops at the first empty
		// entry.
		while (rest.indexOf(',')>0)
		{
			vec.add(rest.substring(0,rest.indexOf(',')));
			rest= rest.substring(rest.indexOf(',')+1,rest.length());
		}
		String[] names = new String [vec.size()];
		for(int i=0 ; i <vec.size();i++)
		{
			names[i]=(String)vec.elementAt(i);
		}
		ENOVIClientCommand myCommand = ENOVCommandFactory.createClientCommand("ELSDeleteReplicationPackage", this.getLogonToken());
		myCommand.setParameter("Names", names);
		boolean commandResult =  myCommand.execute();
		if (!commandResult)
		{
			// On failure the dialog stays stacked, so the user sees the error and can retry or
			// cancel.
			MessageStack.pushMessages(myCommand, _session);
			showStatusMessage("Message.DeleteError.Title", false);
			return;
		}
		else
		{
			// RepPackageDisplayController listens for this notification and rebuilds its table. It
			// is raised only after a successful delete.
			raiseDeletePackageNotif();
			unstack();
			return;
		}
	}

	/**
	* Raise a notification telling that replication packages were deleted
	*/
	public void raiseDeletePackageNotif ()
	{
		CATHookup.getHookup(_session).sendNotification(new LCAHookupNotification(null, "RepPackageDeleted"));
	}

	/**
	 * Overrides onCreate in LCABaseDialogController.
	 */
	public void onCreate(CATDialog dialog, CATNotification notification,Object data)
	{
		super.onCreate(dialog, notification, data);
		init(dialog, notification, data);
		// Without a logon, buildUI is skipped and the label keeps no names.
		if (!ensureLogon()) return;
		buildUI();
	}

	/**
	 * Prepares the dialog box before its opening
	 */
	public void buildUI()
	{
		WSTrace wtinvoke = WSTraceMgr.startMethod(TRACE_NAME, "RepPackageDeleteController::onCreate");
		String Name = (String)getParameter("DeleteNames");
		// Each ',' becomes a line break, so "A,B," shows A and B on separate lines.
		Name=Name.replace(',','\n');
		_NameLabel.setTitle(Name);
		wtinvoke.endMethod();
	}

}
