package com.ds.lcajchgmgmt.lcajchgmgmtrels;

import com.dassault_systemes.enovwebsrvr.ews0infra.factory.ENOVCommandFactory;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIClientCommand;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVILogonToken;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTrace;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTraceMgr;

public class ENOVWebObjectActRels
{
    private static final String TRACE_NAME = "LCAJChgMgmt.LCAChgMgmtRels.ENOVWebObjectActRels"; 
	public static final String ALL = "All";
	public static final String CHILD = "Child";
	public static final String PARENT = "Parent";
	public static final String LINK = "Link";
	public static final String ACTION = "Action";

	public static final String AFLParent = "ENOVIA_AFLParent";
	public static final String AFLPeer = "ENOVIA_AFLPeer";
	public static final String AFLCancel = "ENOVIA_AFLCancelLink";
	public static final String AFLSupersede = "ENOVIA_AFLSupersedeLink";
	public static final String AFLDeliverable = "ENOVIA_DELIVERABLE_LINK";
	
	public static final String AFLprerequ = "ENOVIA_V506ec_prerequ";
	public static final String AFLhierachy = "ENOVIA_V506eco_link";
	public static final String AFLcorequ = "ENOVIA_V506ec_corequ";
	
    /**
     * executes a command call to the server
     * 
     * @param obj
     * 
     * @return Object[]
     */
    public static ENOVIDataObject[] actionGetObjectsCmd(ENOVIDataObject obj, String function)
    {
        final WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME,
                "ENOVWebObjectActRels::getObjects");
        // Like actionGetLinksAndActCmd, this method turns a null result into an empty array.
        ENOVIDataObject []ret = null;
        try
        {
            // call the client command
            ENOVIClientCommand cmd =  ENOVCommandFactory.createClientCommand("ActionGetObjectsCmd",obj.getLogonToken());
            // set parameter
            cmd.setParameter("object",obj);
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
            if (ret == null)
                ret = new ENOVIDataObject[0];
            trace.endMethod();
        }
        return ret;
    }
    	
	public static ENOVIDataObject[] getAFLProductView(ENOVIDataObject obj,  ENOVILogonToken tok)
	{
		return actionGetObjectsCmd(obj, "GetAFLProductView");
	}

	public static ENOVIDataObject[] getAffectedObjectsInput(ENOVIDataObject obj,  ENOVILogonToken tok)
	{
		return actionGetObjectsCmd(obj, "GetAffectedObjectsInput");
	}

	public static ENOVIDataObject[] getAffectedObjectsOutput(ENOVIDataObject obj,  ENOVILogonToken tok)
	{
		return actionGetObjectsCmd(obj, "GetAffectedObjectsOutput");
	}

    /**
     * executes a command call to the server
     * 
     * @param act
     * @param roles
     * 
     * @return Object[]
     */
    public static ENOVIDataObject[] actionGetLinksAndActCmd(ENOVIDataObject act, 
    														String[] roles, 
    														String link, 
    														String action)
    {
        final WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME,
                "ENOVWebObjectActRels::actionGetLinksAndActCmd");        
        // A failed command, or one with no results, returns an empty array.
        ENOVIDataObject ret[] = null;
        try
        {
            // call the client command
            ENOVIClientCommand cmd =  ENOVCommandFactory.createClientCommand("ActionGetLinksAndActCmd",
            													act.getLogonToken());
            // set parameter
            cmd.setParameter("object", act);
            // roles lists the link types to follow, link is the direction (All, Child or Parent),
            // and action says whether links or actions are returned.
            cmd.setParameter("linkTypes", roles);
            cmd.setParameter("linkRole", link);
            cmd.setParameter("returnOpt", action);

            // exec cmd
            boolean ok = cmd.execute();
            if (ok)
            {
                ret = (ENOVIDataObject[])((ENOVIClientCommand) cmd).getObjectResults("objects");
                // put the actions type alias in the C_name to be displayed
                // we won't have to call server
                for(int i = 0; ret != null && i < ret.length; i++)
                {
                    String typeNm = ret[i].getType().getAlias();
                    trace.println("objTypeAlias=" + typeNm);
                    if ( !ret[i].setAttrValue("C_name", typeNm) )
                        trace.println("Setting objTypeAlias value to C_name failed ! ");
                }
            }
            else
                trace.println("sever command failed");            
            if (ret == null)
                ret = new ENOVIDataObject[0];
            return ret;

        }
        finally
        {
            trace.endMethod();
        }
    }
        
    /**
     * called by form form all 2 way links
     * don't forget to change attachlogic if any change
     * 
     * @param act activity Object
     * @param tok logon token
     * 
     * @return Object[] list of object (web objects)
     */

    public static ENOVIDataObject[] getAllLinks(ENOVIDataObject act, ENOVILogonToken tok)
    {
        // This must stay consistent with the AllLinks handling in ENOVWebObjectActRelAttachLogic,
        // which excludes the cancel and supersede types.
        String []roles = { ALL };
        return actionGetLinksAndActCmd(act, roles,ALL,LINK);
    }

	/**
	 * called by from form to display the action sub-chanegs
     * 
     * @param act activity Object
     * @param tok logon token
     * 
     * @return Object[] list of object (web objects)
	 */
	public static ENOVIDataObject[] getChildren(ENOVIDataObject act, ENOVILogonToken tok)
	{
        String []roles = { AFLParent };
        return actionGetLinksAndActCmd(act, roles,CHILD,ACTION);
	}

	/**
	 * called by from form to display the peer actions of current object
     * 
     * @param act activity Object
     * @param tok logon token
     * 
     * @return Object[] list of object (web objects)
	 */
	public static ENOVIDataObject[] getSiblings(ENOVIDataObject act, ENOVILogonToken tok)
	{
        // Peer links have no direction, so all of them are followed, not just the child side.
        String []roles = {AFLPeer};
        return actionGetLinksAndActCmd(act, roles,ALL,ACTION);
	}

	/**
	 * called by from form to display the actions that need to be cancelled by current object
     * 
     * @param act activity Object
     * @param tok logon token
     * 
     * @return Object[] list of object (web objects)
	 */
	public static ENOVIDataObject[] getCancelActions(ENOVIDataObject act, ENOVILogonToken tok)
	{
        String []roles = {AFLCancel};
        return actionGetLinksAndActCmd(act, roles,CHILD,ACTION);
	}

	/**
	 * called by from form to display the actions that need to be supersede by current object
     * 
     * @param act activity Object
     * @param tok logon token
     * 
     * @return Object[] list of object (web objects)
	 */
	public static ENOVIDataObject[] getSupersedeActions(ENOVIDataObject act, ENOVILogonToken tok)
	{
        String []roles = {AFLSupersede};
        return actionGetLinksAndActCmd(act, roles,CHILD,ACTION);
	}
	
	/**
	 * called by from form to display the deliverables of current object
     * 
     * @param act activity Object
     * @param tok logon token
     * 
     * @return Object[] list of object (web objects)
	 */
	public static ENOVIDataObject[] getDeliverables(ENOVIDataObject act, ENOVILogonToken tok)
	{
        String []roles = {AFLDeliverable};
        return actionGetLinksAndActCmd(act, roles,CHILD,ACTION);
	}
	  public static ENOVIDataObject[] getRelatedCO(ENOVIDataObject act, ENOVILogonToken tok)
	  {
		  // All three change-order link types are fetched in one call and returned as links; the
		  // methods below each fetch one type as actions.
		  String []roles = { AFLprerequ, AFLhierachy, AFLcorequ};
        return actionGetLinksAndActCmd(act, roles,ALL,LINK);
	}
	
	public static ENOVIDataObject[] getRelatedCOprerequ(ENOVIDataObject act, ENOVILogonToken tok)
	{
        String []roles = {AFLprerequ};
        return actionGetLinksAndActCmd(act, roles,CHILD,ACTION);
	}
	
	public static ENOVIDataObject[] getRelatedCOhierachy(ENOVIDataObject act, ENOVILogonToken tok)
	{
        // The hierarchy link is followed in both directions, while prerequisite and corequisite
        // links take only the child side.
        String []roles = {AFLhierachy};
        return actionGetLinksAndActCmd(act, roles,ALL,ACTION);
	}
	
	public static ENOVIDataObject[] getRelatedCOcorequ(ENOVIDataObject act, ENOVILogonToken tok)
	{
        String []roles = {AFLcorequ};
        return actionGetLinksAndActCmd(act, roles,CHILD,ACTION);
	}
	  }
