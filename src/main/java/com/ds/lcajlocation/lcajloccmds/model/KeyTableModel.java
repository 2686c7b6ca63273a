package com.ds.lcajlocation.lcajloccmds.model;

import com.dassault_systemes.catjdialog.CATDialog;
import com.dassault_systemes.catjdialog.CATKeyTableModel;
import com.dassault_systemes.catjdialog.CATNotification;
import com.dassault_systemes.catjdialog.CATTable;

import java.util.Vector;

/**
 * KeyTableModel Class: the rows of a table, each a String[], and the titles of the columns shown.
 * A row's key is its index into getData(), as a string.
 */
public class KeyTableModel implements CATKeyTableModel {

    private final Vector<String[]> data;
    private final String[] columnTitles;

    public KeyTableModel(final Vector<String[]> data, final String[] columnTitles) {
        this.data = data;
        this.columnTitles = columnTitles;
    }

    @Override
    public Vector<String[]> getData() {
        return data;
    }

    @Override
    public String[] getColumnTitles() {
        return columnTitles;
    }

    /**
     * Column sort callback of the table: sorts the rows in place by the column the user sorted on,
     * so each key names the row now shown at its index.
     */
    public void onColumnSort(final CATDialog dialogObject, final CATNotification notif, final Object userData) {
        final int column = ((CATTable) dialogObject).getSortColumn();
        data.sort((a, b) -> String.CASE_INSENSITIVE_ORDER.compare(a[column], b[column]));
    } // End onColumnSort
} // End class
