// Stand-in for the host's dialog framework: a stacked dialog, its controller and its widgets.
package com.dassault_systemes.catjdialog;

import com.dassault_systemes.catjsystem.CATSession;

import java.util.LinkedHashMap;
import java.util.Map;

public class CATDialogBox extends CATDialog {

    /** The dialog's name: its .CATID and message file. */
    public final String dialogName;
    public final Object controller;
    /** The encoded parameters it was stacked with. */
    public final String parameters;
    /** Its widgets by name, in the order of the .CATID. */
    public final Map<String, CATDialog> widgets = new LinkedHashMap<String, CATDialog>();

    public CATDialogBox(CATSession session, String name, String dialogName, Object controller, String parameters) {
        super(session, null, name);
        this.dialogName = dialogName;
        this.controller = controller;
        this.parameters = parameters;
    }
}
