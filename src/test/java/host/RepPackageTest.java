/*
 * Drives the replication package display: the package table, the hidden request part shown for one
 * selected package, deletion of several packages, and the status shown for selections the buttons
 * cannot act on. It also covers a delete that another session has already done.
 */
package host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.dassault_systemes.catjdialog.CATTable;

import org.junit.Test;

public class RepPackageTest extends ConsoleTest {

    @Test
    public void showsEveryPackageWithTheRequestPartHidden() {
        String out = act("run repPackageDisplay");
        assertShows(out, "table _allTable: key | Name | Capture Mode | Replicate Once", "0 | P1 | Full | False",
                "1 | P2 | Delta | True", "2 | P3 | Full | True");
        // The request table is not listed until a package is shown.
        assertFalse(out.contains("_requestTable"));
    }

    @Test
    public void showsTheRequestsOfTheSelectedPackageAndSortsThem() {
        // P1's requests are listed in the order the server gives them: T-B first.
        assertShows(act("run repPackageDisplay", "select _allTable 0", "press _showRequestButton"),
                "table _requestTable: key | Location | Status", "0 | T-B | Done", "1 | T-A | Waiting");
        // Sorting on column 0, the location, puts T-A before T-B.
        assertShows(act("sort _requestTable 0"), "0 | T-A | Waiting", "1 | T-B | Done");
        // A location with no status yet keeps its place.
        assertShows(act("select _allTable 1", "press _showRequestButton"), "0 | T-B | \n", "1 | T-A | Failed");
    }

    @Test
    public void deletesTheSelectedPackages() {
        // Keeps the table of a closed display, to check that the delete leaves the rows it showed
        // untouched.
        CATTable closed = openAndClose("repPackageDisplay");
        // Multiple selection is allowed, so rows 0 and 2 are both listed in the confirmation
        // dialog.
        assertShows(act("run repPackageDisplay", "select _allTable 0 2", "press _deleteButton"), "[repPackageDelete]",
                "_NameLabel: P1\n    P3");
        String out = act("press _okButton");
        assertShows(out, "[repPackageDisplay]", "0 | P2 | Delta | True");
        assertFalse(out.contains("P1") || out.contains("P3"));
        // The closed table still holds all three packages; the new display reads the list again.
        assertEquals(3, closed.getKeyModel().getData().size());
    }

    @Test
    public void mistakesShowTheirStatus() {
        String before = act("run repPackageDisplay");
        assertShows(act("press _showRequestButton"), "status: No replication package selected.", "Select a replication package first.");
        assertShows(act("press _deleteButton"), "status: No replication package selected.");
        // Two selected rows are too many for the request button, though the delete button accepts
        // them.
        assertShows(act("select _allTable 0 1", "press _showRequestButton"), "status: Too many replication packages selected.",
                "Select one replication package to show its requests.");
        // Two packages are still selected here, so delete opens its dialog and cancel returns to
        // an unchanged display.
        assertEquals(before, act("press _deleteButton", "press _cancelButton", "select _allTable"));
        // P2 is selected and its delete dialog is left open, waiting for OK.
        act("select _allTable 1", "press _deleteButton");
        // Another session deletes P2 first: the server refuses, and the dialog stays.
        act(new Console(Site.current()), "run repPackageDisplay", "select _allTable 1", "press _deleteButton", "press _okButton");
        // The server reports that P2 is missing, and the delete dialog stays open with that
        // status.
        assertShows(act("press _okButton"), "[repPackageDelete]", "status: The replication packages could not be deleted.",
                "No replication package P2");
    }
}
