/*
 * Answers a GET by finding the session that the request names, running the ELSGetLocationInfo
 * client command under that session's logon token, and writing the command's current-location OID
 * and name as an XML attachment. The output is a single LCA element holding one LOCATION element.
 * A missing session or a failed command ends the request with an HTTP error before any XML is
 * built.
 */
package com.ds.lcajlocation.lcajloccmds.servlet;

import com.dassault_systemes.catjsystem.CATServletManager;
import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.enovwebsrvr.ews0infra.factory.ENOVCommandFactory;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIClientCommand;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * ExportLocationServlet Class: the "exportlocation" servlet that LocDisplayController.doExport
 * opens. Answers the current location of the session named in the request as a file to save, in
 * the form that LocDisplayController.getValuesFromFile reads back: LCA containing LOCATION with OID
 * and NAME.
 */
public class ExportLocationServlet extends HttpServlet {

    @Override
    protected void doGet(final HttpServletRequest request, final HttpServletResponse response) throws ServletException, IOException {
        // The stub gives null here when the session parameter is absent or names no known session,
        // so no command runs without a logon token.
        CATSession session = CATServletManager.getSession(request);
        if (session == null) {
            response.sendError(HttpServletResponse.SC_FORBIDDEN, "No session");
            return;
        }
        // The command is created and run for each request, so the file carries the location as the
        // server holds it now.
        ENOVIClientCommand locationCmd = ENOVCommandFactory.createClientCommand("ELSGetLocationInfo", session.getLogonToken());
        if (!locationCmd.execute()) {
            // A failed command writes no file; the client gets only the status and its message.
            response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, "ELSGetLocationInfo failed");
            return;
        }
        try {
            Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            Element root = doc.createElement("LCA");
            Element location = doc.createElement("LOCATION");
            location.setAttribute("OID", locationCmd.getStringResult("curLocOID"));
            location.setAttribute("NAME", locationCmd.getStringResult("curLocName"));
            root.appendChild(location);
            doc.appendChild(root);
            // Both headers are set before the transform starts writing, because headers given once
            // the body is committed are ignored; the attachment disposition makes the browser save
            // the file rather than show it.
            response.setContentType("text/xml;charset=UTF-8");
            response.setHeader("Content-Disposition", "attachment; filename=\"location.xml\"");
            // A default transformer does not indent its output, so the elements follow each other
            // directly, as "<LCA><LOCATION", which the export test looks for.
            TransformerFactory.newInstance().newTransformer().transform(new DOMSource(doc), new StreamResult(response.getOutputStream()));
        } catch (Exception ex) {
            // Any parser or transformer failure becomes a ServletException.
            throw new ServletException(ex);
        }
    } // End doGet
} // End class
