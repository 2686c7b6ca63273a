/*
 * Proves that an export can be read back by the import. It presses the export button, fetches the
 * URL the console prints, and saves the answer to a temporary file. It then uploads that file to
 * the import button.
 */
package host;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;

import org.eclipse.jetty.server.Server;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ExportTest extends ConsoleTest {

    /**
     * Shared by every test in the class; it is started once before them and stopped once after.
     */
    private static Server server;

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @BeforeClass
    public static void startWebServer() throws Exception {
        server = Console.startWebServer();
    }

    @AfterClass
    public static void stopWebServer() throws Exception {
        server.stop();
    }

    @Test
    public void theExportURLAnswersTheCurrentLocationAsAFileTheImportReads() throws Exception {
        String out = act("run locationDisplay", "press _exportButton");
        // The console prints the URL to open after "open: "; the 6 skips that prefix.
        HttpURLConnection connection = (HttpURLConnection) new URL(out.substring(out.indexOf("open: ") + 6).trim()).openConnection();
        assertEquals(200, connection.getResponseCode());
        assertEquals("attachment; filename=\"location.xml\"", connection.getHeaderField("Content-Disposition"));
        File file = folder.newFile("location.xml");
        try (InputStream in = connection.getInputStream()) {
            Files.write(file.toPath(), in.readAllBytes());
        }
        assertShows(Files.readString(file.toPath()), "<LCA><LOCATION", "OID=\"T-CUR\"", "NAME=\"Home\"");
        // Importing the saved file opens locationImport with the exported OID and name, closing
        // the round trip.
        assertShows(act("upload _importButton " + file.getPath()), "[locationImport]", "_newOIDLabel: T-CUR", "_newNameText: Home");
    }
}
