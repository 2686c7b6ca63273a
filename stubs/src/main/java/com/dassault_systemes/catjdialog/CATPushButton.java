// Stand-in for the host's dialog framework: a button; pressing it calls the controller's callback.
package com.dassault_systemes.catjdialog;

public class CATPushButton extends CATLabel {

    /** The controller's method that a press calls. */
    public final String callback;

    public CATPushButton(CATDialog parent, String name, String title, String callback) {
        super(parent, name, title);
        this.callback = callback;
    }
}
