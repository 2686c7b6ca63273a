// Stand-in for the host's dialog framework: a notification that callbacks are registered for.
package com.dassault_systemes.catjdialog;

public class CATNotification {
}
