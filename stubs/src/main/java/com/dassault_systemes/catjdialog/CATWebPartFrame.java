// Stand-in for the host's dialog framework: a frame around widgets, hidden or shown with them.
package com.dassault_systemes.catjdialog;

public class CATWebPartFrame extends CATDialog {

    public CATWebPartFrame(CATDialog parent, String name) {
        super(parent, name);
    }
}
