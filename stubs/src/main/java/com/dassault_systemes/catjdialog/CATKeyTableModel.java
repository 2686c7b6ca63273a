// Stand-in for the host's dialog framework: the rows that a table shows.
package com.dassault_systemes.catjdialog;

import java.util.Vector;

public interface CATKeyTableModel {

    /** The rows in the order shown; a row's key is its index, as a string. */
    Vector<String[]> getData();

    /** One title for each column shown, from the first entry of a row on. */
    String[] getColumnTitles();
}
