/*
 * Drives the update and import dialogs that open from the location display. Each test checks what
 * the display shows after OK or Cancel, and it uses files written to a temporary folder for the
 * import. Wrong input must leave the display as it was, with a status giving the reason.
 */
package host;

import static org.junit.Assert.assertEquals;

import com.dassault_systemes.catjdialog.CATTable;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LocationEditTest extends ConsoleTest {

    /**
     * A valid location file whose OID, T-N, is not on the test site.
     */
    private static final String NEW_LOCATION = "<LCA><LOCATION OID=\"T-N\" NAME=\"New\"/></LCA>";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Writes the content to a new file in the temporary folder and gives its path for an upload
     * action.
     */
    private String file(String name, String content) throws IOException {
        File file = folder.newFile(name);
        Files.writeString(file.toPath(), content);
        return file.getPath();
    }

    @Test
    public void updatesAnExternalLocation() {
        // Keeps the table of a closed display, so the update can be checked against data shown
        // before it.
        CATTable closed = openAndClose("locationDisplay");
        assertShows(act("run locationDisplay", "select _allTable 1", "press _updateExtButton"), "_newOIDLabel: T-A",
                "_newNameText: Alpha");
        assertShows(act("type _newNameText Alpha Two", "press _okButton"), "[locationDisplay]", "1 | T-A | Alpha Two",
                "_currentNameLabel: Home");
        // The closed table still shows the old name, so the update reached the new display without
        // changing the rows of the earlier one.
        assertEquals("Alpha", closed.getKeyModel().getData().get(1)[1]);
    }

    @Test
    public void updatesTheCurrentLocation() {
        // Update current takes no selection and opens on the current location, T-CUR.
        assertShows(act("run locationDisplay", "press _updateCurButton"), "_newOIDLabel: T-CUR", "_newNameText: Home");
        assertShows(act("type _newNameText Head Office", "press _okButton"), "_currentNameLabel: Head Office",
                "_currentOIDLabel: T-CUR", "0 | T-B | bravo");
    }

    @Test
    public void importsALocationFromAFile() throws IOException {
        assertShows(act("run locationDisplay", "upload _importButton " + file("new.xml", NEW_LOCATION)), "[locationImport]",
                "_newOIDLabel: T-N", "_newNameText: New");
        // The imported location becomes row 2, after the two existing ones.
        assertShows(act("type _newNameText Renamed", "press _okButton"), "[locationDisplay]", "2 | T-N | Renamed");
    }

    @Test
    public void mistakesShowTheirStatusAndChangeNothing() throws IOException {
        // This output is compared with the display at the end, to prove that no step changed
        // anything.
        String before = act("run locationDisplay");
        assertShows(act("press _updateExtButton"), "status: No location selected.", "Select the external location to update.");
        // An empty name keeps the update dialog open with its status, rather than returning to the
        // display.
        assertShows(act("select _allTable 0", "press _updateExtButton", "type _newNameText", "press _okButton"),
                "[locationUpdate]", "status: The location is not updated.", "The name must not be empty.");
        assertShows(act("press _cancelButton", "upload _importButton " + file("new.xml", NEW_LOCATION), "type _newNameText",
                "press _okButton"), "[locationImport]", "status: The location is not imported.", "The OID and the name must not be empty.");
        act("press _cancelButton");
        // A file that parses but has no OID attribute is refused before any dialog opens.
        assertShows(act("upload _importButton " + file("nooid.xml", "<LCA><LOCATION NAME=\"X\"/></LCA>")),
                "status: The file cannot be imported.", "The file gives no location OID.");
        // Truncated XML gets a different message from a missing OID.
        assertShows(act("upload _importButton " + file("bad.xml", "<LCA><LOCATION OID=")),
                "status: The file cannot be imported.", "The file is not a location file.");
        // The upload button accepts only certain extensions, so a .txt file is refused before it
        // is read.
        assertShows(act("upload _importButton " + file("new.txt", NEW_LOCATION)), "error: _importButton refuses");
        // The name of the file with no OID does not carry into the next file's import.
        assertShows(act("upload _importButton " + file("known.xml", "<LCA><LOCATION OID=\"T-A\"/></LCA>")), "_newNameText: \n");
        // The file is valid, but the server refuses an OID that exists already, and the import
        // dialog stays open.
        assertShows(act("type _newNameText X", "press _okButton"), "[locationImport]", "status: The location could not be imported.",
                "Location T-A exists already");
        // "select _allTable" with no keys clears the selection, so the output can equal the first
        // display exactly.
        assertEquals(before, act("press _cancelButton", "select _allTable"));
    }

    @Test
    public void cancelClosesEitherDialogAndChangesNothing() throws IOException {
        String before = act("run locationDisplay");
        // Cancel after typing a new name leaves the current location unchanged.
        assertEquals(before, act("press _updateCurButton", "type _newNameText Elsewhere", "press _cancelButton"));
        assertEquals(before, act("upload _importButton " + file("new.xml", NEW_LOCATION), "press _cancelButton"));
    }
}
