package com.ds.lcajlocation.lcajloccmds.model;

import java.util.Vector;

/**
 * LocationTableModel Class: rows of the external locations: OID, Name.
 */
public class LocationTableModel extends KeyTableModel {

    public LocationTableModel(final Vector<String[]> data, final String[] columnTitles) {
        super(data, columnTitles);
    }
} // End class
