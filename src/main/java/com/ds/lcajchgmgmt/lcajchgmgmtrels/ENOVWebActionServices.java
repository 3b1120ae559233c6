/*
 * Sends a named function to the server through the single "ActionServicesCmd" client command and
 * returns the data objects it produces. ActionServicesCmd builds the command from the object's own
 * logon token, passes the object and function name as parameters, executes it and reads the
 * "objects" result. getActionsOfCfgObj and getActionsWhereUsed only choose the function name.
 */
package com.ds.lcajchgmgmt.lcajchgmgmtrels;

import com.dassault_systemes.enovwebsrvr.ews0infra.factory.ENOVCommandFactory;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIClientCommand;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVILogonToken;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTrace;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTraceMgr;

public class ENOVWebActionServices
{
    private static final String TRACE_NAME = "LCAJChgMgmt.LCAChgMgmtRels.ENOVWebActionServices"; 

    /**
     * executes a command call to the server
     * 
     * @param obj
     * 
     * @return Object[]
     */
    public static ENOVIDataObject[] ActionServicesCmd(ENOVIDataObject obj, String function)
    {
        final WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME,
                "ENOVWebActionServices::ActionServicesCmd");           

        ENOVIDataObject []ret = null;
        try
        {
            // call the client command
            ENOVIClientCommand cmd =  ENOVCommandFactory.createClientCommand("ActionServicesCmd",obj.getLogonToken());
            // set parameter
            cmd.setParameter("object",obj);
            // The function name selects the server-side operation; for example, getActionsOfCfgObj
            // passes "GetActionsOfCfgObj".
            cmd.setParameter("function",function);

            // exec cmd
            boolean ok = cmd.execute();

            if (ok)
                ret = (ENOVIDataObject[])((ENOVIClientCommand) cmd).getObjectResults("objects");
            else
                trace.println("sever command failed");            
        }
        finally
        {
            // ret is still null both after a failed execute and after a successful one that
            // returns no "objects", so a normal return never yields null.
            if (ret == null)
                ret = new ENOVIDataObject[0];
            // endMethod sits in finally so the trace is closed even when the command throws.
            trace.endMethod();
        }
        return ret;
    }

    public static ENOVIDataObject[] getActionsOfCfgObj(ENOVIDataObject obj,  ENOVILogonToken tok)
    {
        return ActionServicesCmd(obj, "GetActionsOfCfgObj");
    }

    public static ENOVIDataObject[] getActionsWhereUsed(ENOVIDataObject obj,  ENOVILogonToken tok)
    {
        return ActionServicesCmd(obj, "GetActionsWhereUsed");
    }
}
