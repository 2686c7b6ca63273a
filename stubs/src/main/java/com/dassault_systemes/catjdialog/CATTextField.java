// Stand-in for the host's dialog framework: a field the user types text into.
package com.dassault_systemes.catjdialog;

public class CATTextField extends CATDialog {

    private String text = "";

    public CATTextField(CATDialog parent, String name) {
        super(parent, name);
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
