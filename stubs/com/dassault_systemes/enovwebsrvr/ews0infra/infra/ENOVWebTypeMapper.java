// Stand-in for the web server's host API: maps server type names to web types.
package com.dassault_systemes.enovwebsrvr.ews0infra.infra;

import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVILogonToken;
import plmstub.MemServer;

public class ENOVWebTypeMapper
{
    /** the web types that the server's data maps that type name to; null where none */
    public static String[] getWebTypes(String typeName, ENOVILogonToken token)
    {
        return ((MemServer) token).webTypes(typeName);
    }
}
