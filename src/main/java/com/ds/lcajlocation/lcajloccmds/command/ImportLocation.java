package com.ds.lcajlocation.lcajloccmds.command;

import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.pprnblcabase.command.LCABaseCommand;

/**
 * ImportLocation Class
 */
public class ImportLocation extends LCABaseCommand {
    /**
     * Entry point called by the command when it is activated.
     */

    @Override
    public void execute(final CATSession session) {
        // Stacks the locationImport dialog under this command's type; the command holds no state.
        stackDialog(session, "locationImport", getCommandType(), false);
    }
}
