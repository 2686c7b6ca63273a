package host;

import static org.junit.Assert.assertTrue;

import com.dassault_systemes.catjdialog.CATTable;

import java.nio.file.Paths;

import org.junit.Before;

/** Runs the user's actions through the start on a site of the test's own. */
public abstract class ConsoleTest {

    protected Console console;

    @Before
    public void logOn() throws Exception {
        console = new Console(Site.load(Paths.get("src/test/resources/site.xml")));
    }

    /** Does the actions in turn; returns what the last one shows. */
    protected String act(String... actions) {
        return act(console, actions);
    }

    protected static String act(Console console, String... actions) {
        String out = "";
        for (String action : actions) {
            out = console.act(action);
        }
        return out;
    }

    /** Opens that display and closes it; returns its table, which must not change after. */
    protected CATTable openAndClose(String display) {
        act("run " + display);
        CATTable table = (CATTable) console.session.documents.getActiveCommand().widgets.get("_allTable");
        act("press _cancelButton");
        return table;
    }

    protected static void assertShows(String out, String... lines) {
        for (String line : lines) {
            assertTrue("expected \"" + line + "\" in:\n" + out, out.contains(line));
        }
    }
}
