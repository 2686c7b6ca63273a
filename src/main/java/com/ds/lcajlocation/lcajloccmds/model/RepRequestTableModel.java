package com.ds.lcajlocation.lcajloccmds.model;

import java.util.Vector;

/**
 * RepRequestTableModel Class: rows of the requests of one replication package: Location, Status.
 */
public class RepRequestTableModel extends KeyTableModel {

    public RepRequestTableModel(final Vector<String[]> data, final String[] columnTitles) {
        super(data, columnTitles);
    }
} // End class
