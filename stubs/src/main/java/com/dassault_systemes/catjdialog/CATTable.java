// Stand-in for the host's dialog framework: a table of the rows of a key model, with a selection.
package com.dassault_systemes.catjdialog;

public class CATTable extends CATDialog {

    private final CATNotification columnSortNotification = new CATNotification();
    private CATKeyTableModel model;
    private boolean multipleSelection = true;
    private String[] selectedKeys;
    private int sortColumn;

    public CATTable(CATDialog parent, String name) {
        super(parent, name);
    }

    public CATKeyTableModel getKeyModel() {
        return model;
    }

    public void setKeyModel(CATKeyTableModel model) {
        this.model = model;
    }

    public CATNotification getColumnSortNotification() {
        return columnSortNotification;
    }

    public void setMultipleSelection(boolean multiple) {
        multipleSelection = multiple;
    }

    /** The selected keys, or null when nothing is selected. */
    public String[] getSelectedKeys() {
        return selectedKeys;
    }

    /** Selects the rows of those keys; null or none clears the selection. */
    public void setSelectedKeys(String[] keys) {
        if (keys != null && keys.length > 1 && !multipleSelection) {
            throw new IllegalArgumentException(getName() + " selects one row at a time");
        }
        for (int i = 0; keys != null && i < keys.length; i++) {
            if (!keys[i].matches("\\d+") || Integer.parseInt(keys[i]) >= model.getData().size()) {
                throw new IllegalArgumentException(getName() + " has no row " + keys[i]);
            }
        }
        selectedKeys = keys == null || keys.length == 0 ? null : keys;
    }

    /** The column the user last sorted on. */
    public int getSortColumn() {
        return sortColumn;
    }

    /** The user sorts on a column: the selection is cleared and the sort notification sent. */
    public void sortColumn(int column) {
        sortColumn = column;
        selectedKeys = null;
        sendNotification(columnSortNotification);
    }
}
