package com.ds.lcajlocation.lcajloccmds.command;

import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.pprnblcabase.command.LCABaseCommand;

/**
 * UpdateLocation Class
 */
public class UpdateLocation extends LCABaseCommand {
    /**
     * Entry point called by the command when it is activated.
     */

    @Override
    public void execute(final CATSession session) {
        // Stacks the locationUpdate dialog under this command's type; the command holds no state.
        stackDialog(session, "locationUpdate", getCommandType(), false);
    }
}
