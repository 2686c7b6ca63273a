// Stand-in for the host's dialog framework: a session's stack of dialogs.
package com.dassault_systemes.catjdialog;

import java.util.ArrayDeque;
import java.util.Deque;

public class CATDocumentManager {

    private final Deque<CATDialogBox> dialogs = new ArrayDeque<CATDialogBox>();

    /** The dialog stack of that widget's session. */
    public static CATDocumentManager getDocumentManager(CATDialog widget) {
        return widget.getSession().documents;
    }

    /** The top dialog box, or null. */
    public CATDialogBox getActiveCommand() {
        return dialogs.peek();
    }

    public void stack(CATDialogBox dialog) {
        dialogs.push(dialog);
    }

    public void unstack() {
        dialogs.poll();
    }

    /** Takes that dialog off the stack, wherever it stands. */
    public void remove(CATDialogBox dialog) {
        dialogs.remove(dialog);
    }
}
