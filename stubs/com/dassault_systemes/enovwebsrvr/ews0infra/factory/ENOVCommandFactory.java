// Stand-in for the web server's host API: creates commands on the stand-in PLM server.
package com.dassault_systemes.enovwebsrvr.ews0infra.factory;

import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIClientCommand;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVILogonToken;
import plmstub.MemServer;

public class ENOVCommandFactory
{
    /** a command that runs on the server that the token is logged on to */
    public static ENOVIClientCommand createClientCommand(String commandName, ENOVILogonToken token)
    {
        return ((MemServer) token).command(commandName);
    }
}
