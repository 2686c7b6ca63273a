// Stand-in for the host's dialog framework: a button that uploads a file of the user's. A press
// calls its callback, the file is then written to the target stream, then uploadCallback is called.
package com.dassault_systemes.catjdialog;

import java.io.OutputStream;
import java.util.Arrays;

public class CATUploadButton extends CATPushButton {

    public final String uploadCallback;
    private String[] acceptedExtensions;
    private OutputStream targetStream;

    public CATUploadButton(CATDialog parent, String name, String title, String callback, String uploadCallback) {
        super(parent, name, title, callback);
        this.uploadCallback = uploadCallback;
    }

    public void setAcceptedExtensions(String[] extensions) {
        acceptedExtensions = extensions;
    }

    /** True when a file of that name may be uploaded: its extension is an accepted one. */
    public boolean accepts(String fileName) {
        String extension = fileName.substring(fileName.lastIndexOf('.') + 1);
        return acceptedExtensions == null || Arrays.stream(acceptedExtensions).anyMatch(extension::equalsIgnoreCase);
    }

    public OutputStream getTargetStream() {
        return targetStream;
    }

    public void setTargetStream(OutputStream stream) {
        targetStream = stream;
    }
}
