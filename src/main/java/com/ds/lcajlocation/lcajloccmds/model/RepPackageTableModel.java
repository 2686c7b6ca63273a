package com.ds.lcajlocation.lcajloccmds.model;

import java.util.Vector;

/**
 * RepPackageTableModel Class: rows of the replication packages: Name, Capture Mode, Replicate Once, then Status and Locations.
 */
public class RepPackageTableModel extends KeyTableModel {

    public RepPackageTableModel(final Vector<String[]> data, final String[] columnTitles) {
        super(data, columnTitles);
    }
} // End class
