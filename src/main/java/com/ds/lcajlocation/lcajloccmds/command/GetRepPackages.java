package com.ds.lcajlocation.lcajloccmds.command;

import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.pprnblcabase.command.LCABaseCommand;

/**
 * GetRepPackages Class
 */
public class GetRepPackages extends LCABaseCommand {
    /**
     * Entry point called by the command when it is activated.
     */

    @Override
    public void execute(final CATSession session) {
        // Stacks the repPackageDisplay dialog under this command's type; the command holds no state.
        stackDialog(session, "repPackageDisplay", getCommandType(), false);
    }
}
