// Stand-in for the host's notification between dialogs of a session; two are equal by name.
package com.dassault_systemes.pprnblcabase.notifications;

import com.dassault_systemes.catjdialog.CATNotification;

public class LCAHookupNotification extends CATNotification {

    private final String name;

    public LCAHookupNotification(Object source, String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof LCAHookupNotification && ((LCAHookupNotification) other).name.equals(name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }
}
