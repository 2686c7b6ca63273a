/*
 * Runs the location display: its table and current-location labels, a column sort, and the status
 * shown for a session whose token the site never issued.
 */
package host;

import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.pprnblcabase.command.LCABaseCommand;

import org.junit.Test;

public class LocationDisplayTest extends ConsoleTest {

    @Test
    public void showsEveryLocationAndTheCurrentOneThenCloses() {
        assertShows(act("run locationDisplay"), "table _allTable: key | Object ID | Name", "0 | T-B | bravo", "1 | T-A | Alpha",
                "_currentNameLabel: Home", "_currentOIDLabel: T-CUR");
        assertShows(act("press _cancelButton"), "(no dialog)");
    }

    @Test
    public void sortReordersTheRowsAndKeysNameTheRowsShown() {
        // Sorting on column 1, the name, compares names ignoring case, so Alpha moves ahead of
        // bravo.
        assertShows(act("run locationDisplay", "sort _allTable 1"), "0 | T-A | Alpha", "1 | T-B | bravo");
        // Key 0 now names the T-A row, so the update dialog opens on Alpha, not on the bravo row
        // first shown at that index.
        assertShows(act("select _allTable 0", "press _updateExtButton"), "[locationUpdate]", "_newOIDLabel: T-A",
                "_newNameText: Alpha");
    }

    @Test
    public void aLogonTheServerDidNotIssueShowsTheFailure() {
        // This session is built directly and run without the console, so only its status line
        // reports the failure.
        CATSession forged = new CATSession("not-issued");
        LCABaseCommand.run(forged, "locationDisplay", "");
        assertShows(forged.status, "The locations could not be read.", "ELSGetLocationInfo: not logged on");
    }
}
