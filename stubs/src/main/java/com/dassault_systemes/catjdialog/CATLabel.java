// Stand-in for the host's dialog framework: a label showing a title.
package com.dassault_systemes.catjdialog;

public class CATLabel extends CATDialog {

    private String title;

    public CATLabel(CATDialog parent, String name, String title) {
        super(parent, name);
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
