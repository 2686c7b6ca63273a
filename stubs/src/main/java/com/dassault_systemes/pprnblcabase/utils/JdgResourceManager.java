// Stand-in for the host's resource manager: texts of a dialog's message file.
package com.dassault_systemes.pprnblcabase.utils;

import com.dassault_systemes.catjsystem.CATSession;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Properties;

public class JdgResourceManager {

    /** Folder of the dialogs' .CATID and message files on the class path. */
    public static final String FOLDER = "/dialogs/";

    /** The text of that key in the message file, else the default. */
    public static String getStringValue(CATSession session, String file, String key, String defaultValue) {
        Properties texts = new Properties();
        try (InputStream in = JdgResourceManager.class.getResourceAsStream(FOLDER + file + ".properties")) {
            if (in != null) {
                texts.load(in);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return texts.getProperty(key, defaultValue);
    }
}
