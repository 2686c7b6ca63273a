// Stand-in for the host's dialog framework: a widget of a dialog, or the dialog box itself.
package com.dassault_systemes.catjdialog;

import com.dassault_systemes.catjsystem.CATSession;

public class CATDialog extends CATCallbackSource {

    private final CATSession session;
    private final CATDialog parent;
    private final String name;
    private boolean visible = true;

    protected CATDialog(CATSession session, CATDialog parent, String name) {
        this.session = session;
        this.parent = parent;
        this.name = name;
    }

    public CATDialog(CATDialog parent, String name) {
        this(parent.getSession(), parent, name);
    }

    public CATSession getSession() {
        return session;
    }

    public String getName() {
        return name;
    }

    public void setVisibility(boolean visible) {
        this.visible = visible;
    }

    /** False when this widget or a frame around it is hidden. */
    public boolean isShown() {
        return visible && (parent == null || parent.isShown());
    }
}
