// Stand-in for the host's command base. A command is registered under the name of the dialog
// whose .CATID names its class; running it stacks a dialog built from a .CATID.
package com.dassault_systemes.pprnblcabase.command;

import com.dassault_systemes.catjdialog.CATDialog;
import com.dassault_systemes.catjdialog.CATDialogBox;
import com.dassault_systemes.catjdialog.CATLabel;
import com.dassault_systemes.catjdialog.CATNotification;
import com.dassault_systemes.catjdialog.CATPushButton;
import com.dassault_systemes.catjdialog.CATTable;
import com.dassault_systemes.catjdialog.CATTextField;
import com.dassault_systemes.catjdialog.CATUploadButton;
import com.dassault_systemes.catjdialog.CATWebPartFrame;
import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.pprnblcabase.controller.LCABaseDialogController;
import com.dassault_systemes.pprnblcabase.utils.JdgResourceManager;
import com.dassault_systemes.xmlparser.xmlutils.XMLReader;

import java.io.InputStream;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public abstract class LCABaseCommand {

    private String commandType;
    private String parameters = "";

    public abstract void execute(CATSession session);

    /** The name the command is registered under. */
    public String getCommandType() {
        return commandType;
    }

    /** Runs the registered command of that name; the dialog it stacks gets those parameters. */
    public static void run(CATSession session, String name, String parameters) {
        try {
            LCABaseCommand command = (LCABaseCommand) Class.forName(readCATID(name).getAttribute("COMMAND"))
                    .getDeclaredConstructor().newInstance();
            command.commandType = name;
            command.parameters = parameters;
            command.execute(session);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Command " + name + " cannot be created", e);
        }
    }

    /** Builds the dialog of that name with its controller, stacks it and calls onCreate. */
    protected void stackDialog(CATSession session, String dialogName, String commandType, boolean modal) {
        try {
            Element catid = readCATID(dialogName);
            LCABaseDialogController controller = (LCABaseDialogController) Class.forName(catid.getAttribute("CONTROLLER"))
                    .getDeclaredConstructor().newInstance();
            CATDialogBox box = new CATDialogBox(session, catid.getAttribute("NAME"), dialogName, controller, parameters);
            bind(controller, box.getName(), box);
            addWidgets(box, box, catid);
            session.documents.stack(box);
            controller.onCreate(box, new CATNotification(), null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Dialog " + dialogName + " cannot be created", e);
        }
    }

    private static Element readCATID(String name) {
        InputStream in = LCABaseCommand.class.getResourceAsStream(JdgResourceManager.FOLDER + name + ".CATID");
        if (in == null) {
            throw new IllegalArgumentException("No command " + name);
        }
        try (in) {
            return new XMLReader().parseDocument(in).getDocumentElement();
        } catch (Exception e) {
            throw new IllegalStateException(name + ".CATID cannot be read", e);
        }
    }

    /** Creates the widgets of the element's children, binding each to the field of its name. */
    private static void addWidgets(CATDialogBox box, CATDialog parent, Element element) throws IllegalAccessException {
        NodeList children = element.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            if (children.item(i).getNodeType() != Node.ELEMENT_NODE) {
                continue;
            }
            Element e = (Element) children.item(i);
            String name = e.getAttribute("NAME");
            CATDialog widget = switch (e.getTagName()) {
                case "LABEL" -> new CATLabel(parent, name, e.getAttribute("TITLE"));
                case "TEXT" -> new CATTextField(parent, name);
                case "TABLE" -> new CATTable(parent, name);
                case "FRAME" -> new CATWebPartFrame(parent, name);
                case "BUTTON" -> new CATPushButton(parent, name, e.getAttribute("TITLE"), e.getAttribute("CALLBACK"));
                case "UPLOAD" -> new CATUploadButton(parent, name, e.getAttribute("TITLE"), e.getAttribute("CALLBACK"),
                        e.getAttribute("UPLOAD"));
                default -> throw new IllegalArgumentException("Unknown widget " + e.getTagName());
            };
            box.widgets.put(name, widget);
            bind(box.controller, name, widget);
            addWidgets(box, widget, e);
        }
    }

    private static void bind(Object controller, String field, CATDialog widget) throws IllegalAccessException {
        try {
            controller.getClass().getField(field).set(controller, widget);
        } catch (NoSuchFieldException e) {
            // A widget that the controller does not name, such as a button.
        }
    }
}
