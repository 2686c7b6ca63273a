// Stand-in for the host's dialog framework: an object that calls back whoever registered for a
// notification.
package com.dassault_systemes.catjdialog;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

public class CATCallbackSource {

    private record Callback(CATNotification notif, Object target, String method, Object userData) {
    }

    private final List<Callback> callbacks = new ArrayList<Callback>();

    public void addCallback(CATNotification notif, Object target, String method, Object userData) {
        callbacks.add(new Callback(notif, target, method, userData));
    }

    public void removeCallback(CATNotification notif, Object target, String method, Object userData) {
        callbacks.removeIf(c -> c.notif.equals(notif) && c.target == target && c.method.equals(method));
    }

    /** Calls every callback registered for an equal notification, in the order they were added. */
    public void sendNotification(CATNotification notif) {
        CATDialog source = this instanceof CATDialog ? (CATDialog) this : null;
        for (Callback c : new ArrayList<Callback>(callbacks)) {
            if (c.notif.equals(notif)) {
                call(c.target, c.method, source, notif, c.userData);
            }
        }
    }

    /** Calls the public method(CATDialog, CATNotification, Object) of that name on the target. */
    public static void call(Object target, String method, CATDialog source, CATNotification notif, Object userData) {
        try {
            target.getClass().getMethod(method, CATDialog.class, CATNotification.class, Object.class)
                    .invoke(target, source, notif, userData);
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No callback " + method + " on " + target.getClass().getName(), e);
        }
    }
}
