// Stand-in for the host's server: the locations and replication packages of a site, read from a
// site file and kept in memory, answering the client commands by name.
package host;

import com.dassault_systemes.xmlparser.xmlutils.XMLReader;

import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class Site {

    private static Site current;

    private final Set<String> issuedTokens = new HashSet<String>();
    private String currentOID;
    private String currentName;
    /** External locations: name by OID. */
    private final Map<String, String> locations = new LinkedHashMap<String, String>();
    /** Packages by name: capture mode, replicate once, statuses, locations. */
    private final Map<String, String[]> packages = new LinkedHashMap<String, String[]>();

    /** Reads a site file; the site becomes the one client commands run against. */
    public static Site load(Path file) throws Exception {
        Element root;
        try (InputStream in = Files.newInputStream(file)) {
            root = new XMLReader().parseDocument(in).getDocumentElement();
        }
        Site site = new Site();
        Element currentLocation = (Element) root.getElementsByTagName("CURRENT").item(0);
        site.currentOID = currentLocation.getAttribute("OID");
        site.currentName = currentLocation.getAttribute("NAME");
        NodeList nodes = root.getElementsByTagName("LOCATION");
        for (int i = 0; i < nodes.getLength(); i++) {
            Element e = (Element) nodes.item(i);
            site.locations.put(e.getAttribute("OID"), e.getAttribute("NAME"));
        }
        nodes = root.getElementsByTagName("PACKAGE");
        for (int i = 0; i < nodes.getLength(); i++) {
            Element e = (Element) nodes.item(i);
            site.packages.put(e.getAttribute("NAME"), new String[] {e.getAttribute("CAPTUREMODE"),
                    e.getAttribute("REPLICATEONCE"), e.getAttribute("STATUS"), e.getAttribute("LOCATIONS")});
        }
        current = site;
        return site;
    }

    public static Site current() {
        return current;
    }

    /** Logs a user on: the token their client commands carry. */
    public synchronized String logon() {
        String token = UUID.randomUUID().toString();
        issuedTokens.add(token);
        return token;
    }

    /** Runs a client command and fills its results; returns null, or the message of its failure. */
    public synchronized String execute(String command, String token, Map<String, Object> parameters, Map<String, Object> results) {
        if (!issuedTokens.contains(token)) {
            return command + ": not logged on";
        }
        switch (command) {
            case "ELSGetLocationInfo":
                results.put("extLocOIDList", locations.keySet().toArray(new String[0]));
                results.put("extLocNameList", locations.values().toArray(new String[0]));
                results.put("curLocOID", currentOID);
                results.put("curLocName", currentName);
                return null;
            case "ELSImportLocation":
                String newOID = (String) parameters.get("newOID");
                if (newOID.equals(currentOID) || locations.containsKey(newOID)) {
                    return "Location " + newOID + " exists already";
                }
                locations.put(newOID, (String) parameters.get("newName"));
                return null;
            case "ELSUpdateLocation":
                String oid = (String) parameters.get("OID");
                String newName = (String) parameters.get("newName");
                if ("True".equals(parameters.get("External")) && locations.containsKey(oid)) {
                    locations.put(oid, newName);
                } else if ("False".equals(parameters.get("External")) && oid.equals(currentOID)) {
                    currentName = newName;
                } else {
                    return "No location " + oid;
                }
                return null;
            case "ELSGetReplicationPackageInfo":
                results.put("Name", packages.keySet().toArray(new String[0]));
                String[] columns = {"CaptureMode", "ReplicateOnce", "Status", "Locations"};
                for (int c = 0; c < columns.length; c++) {
                    final int column = c;
                    results.put(columns[c], packages.values().stream().map(p -> p[column]).toArray(String[]::new));
                }
                return null;
            case "ELSDeleteReplicationPackage":
                String[] names = (String[]) parameters.get("Names");
                for (String name : names) {
                    if (!packages.containsKey(name)) {
                        return "No replication package " + name;
                    }
                }
                for (String name : names) {
                    packages.remove(name);
                }
                return null;
            default:
                return "Unknown command " + command;
        }
    }
}
