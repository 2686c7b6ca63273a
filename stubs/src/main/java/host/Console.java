// The start, the host's part: loads a site, starts the web server on this machine, logs a session
// on, then reads the user's actions from standard input, one a line, and prints the active dialog
// after each.
package host;

import com.dassault_systemes.catjdialog.CATCallbackSource;
import com.dassault_systemes.catjdialog.CATDialog;
import com.dassault_systemes.catjdialog.CATDialogBox;
import com.dassault_systemes.catjdialog.CATKeyTableModel;
import com.dassault_systemes.catjdialog.CATLabel;
import com.dassault_systemes.catjdialog.CATNotification;
import com.dassault_systemes.catjdialog.CATPushButton;
import com.dassault_systemes.catjdialog.CATTable;
import com.dassault_systemes.catjdialog.CATTextField;
import com.dassault_systemes.catjdialog.CATUploadButton;
import com.dassault_systemes.catjsystem.CATServletManager;
import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.pprnblcabase.command.LCABaseCommand;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;

public class Console {

    public final CATSession session;

    /** Logs a session on to the site. */
    public Console(Site site) {
        session = new CATSession(site.logon());
    }

    public static void main(String[] args) throws Exception {
        Site site = Site.load(Paths.get(args[0]));
        Server server = startWebServer();
        try {
            Console console = new Console(site);
            System.out.println("Actions: run <command> | select <table> [key...] | sort <table> <column> | type <field> [text]"
                    + " | press <button> | upload <button> <file> | quit");
            BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
            for (String line = in.readLine(); line != null && !line.trim().equals("quit"); line = in.readLine()) {
                if (!line.isBlank()) {
                    System.out.print(console.act(line));
                }
            }
        } finally {
            server.stop();
        }
    }

    /** Starts the web server of src/main/webapp on 127.0.0.1 at a free port. */
    public static Server startWebServer() throws Exception {
        Server server = new Server(new InetSocketAddress("127.0.0.1", 0));
        WebAppContext webapp = new WebAppContext("src/main/webapp", "/");
        webapp.setParentLoaderPriority(true);
        server.setHandler(webapp);
        server.start();
        CATServletManager.baseURI = "http://127.0.0.1:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort();
        return server;
    }

    /** Does one action of the user's; returns what the client then shows. */
    public String act(String line) {
        String[] words = line.trim().split(" +", 3);
        String error = "";
        try {
            CATDialogBox box = session.documents.getActiveCommand();
            if (words[0].equals("run")) {
                LCABaseCommand.run(session, words[1], "");
            } else if (box == null) {
                throw new IllegalStateException("No dialog is open");
            } else if (words[0].equals("select")) {
                String[] keys = line.trim().split(" +");
                ((CATTable) widget(box, words[1])).setSelectedKeys(Arrays.copyOfRange(keys, 2, keys.length));
            } else if (words[0].equals("sort")) {
                ((CATTable) widget(box, words[1])).sortColumn(Integer.parseInt(words[2]));
            } else if (words[0].equals("type")) {
                ((CATTextField) widget(box, words[1])).setText(words.length > 2 ? words[2] : "");
            } else if (words[0].equals("press")) {
                CATPushButton button = (CATPushButton) widget(box, words[1]);
                CATCallbackSource.call(box.controller, button.callback, button, new CATNotification(), null);
            } else if (words[0].equals("upload")) {
                CATUploadButton button = (CATUploadButton) widget(box, words[1]);
                if (!button.accepts(words[2])) {
                    throw new IllegalArgumentException(button.getName() + " refuses " + words[2]);
                }
                CATCallbackSource.call(box.controller, button.callback, button, new CATNotification(), null);
                button.getTargetStream().write(Files.readAllBytes(Paths.get(words[2])));
                CATCallbackSource.call(box.controller, button.uploadCallback, button, new CATNotification(), null);
            } else {
                throw new IllegalArgumentException("Unknown action " + words[0]);
            }
        } catch (Exception e) {
            error = "error: " + e.getMessage() + System.lineSeparator();
        }
        return error + show();
    }

    private static CATDialog widget(CATDialogBox box, String name) {
        CATDialog widget = box.widgets.get(name);
        if (widget == null || !widget.isShown()) {
            throw new IllegalArgumentException("No widget " + name + " is shown");
        }
        return widget;
    }

    /** The active dialog, then the status and the URL to open, which are cleared. */
    private String show() {
        StringBuilder out = new StringBuilder();
        CATDialogBox box = session.documents.getActiveCommand();
        out.append(box == null ? "(no dialog)" : "[" + box.dialogName + "]").append('\n');
        for (CATDialog w : box == null ? List.<CATDialog>of() : box.widgets.values()) {
            if (!w.isShown()) {
                continue;
            }
            if (w instanceof CATLabel) {
                String kind = w instanceof CATUploadButton ? "upload" : w instanceof CATPushButton ? "button" : "label";
                String title = ((CATLabel) w).getTitle().replace("\n", "\n    ");
                out.append("  ").append(kind).append(' ').append(w.getName()).append(": ").append(title).append('\n');
            } else if (w instanceof CATTextField) {
                out.append("  text ").append(w.getName()).append(": ").append(((CATTextField) w).getText()).append('\n');
            } else if (w instanceof CATTable) {
                CATTable table = (CATTable) w;
                CATKeyTableModel model = table.getKeyModel();
                out.append("  table ").append(w.getName()).append(": key | ")
                        .append(model == null ? "" : String.join(" | ", model.getColumnTitles())).append('\n');
                for (int row = 0; model != null && row < model.getData().size(); row++) {
                    String[] data = model.getData().get(row);
                    out.append("    ").append(row).append(" | ")
                            .append(String.join(" | ", Arrays.copyOf(data, Math.min(data.length, model.getColumnTitles().length))))
                            .append('\n');
                }
                String[] selected = table.getSelectedKeys();
                out.append("    selected: ").append(selected == null ? "none" : String.join(" ", selected)).append('\n');
            }
        }
        if (session.status != null) {
            out.append("status: ").append(session.status).append('\n');
        }
        if (session.url != null) {
            out.append("open: ").append(session.url).append('\n');
        }
        session.status = null;
        session.url = null;
        return out.toString();
    }
}
