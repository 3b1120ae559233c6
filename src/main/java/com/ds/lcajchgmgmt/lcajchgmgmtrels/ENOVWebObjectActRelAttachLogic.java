package com.ds.lcajchgmgmt.lcajchgmgmtrels;

import com.dassault_systemes.enovwebsrvr.ews0infra.factory.ENOVCommandFactory;
import com.dassault_systemes.enovwebsrvr.ews0infra.infra.ENOVWebTypeMapper;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIClientCommand;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTrace;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTraceMgr;
import com.ds.lcajappbase.lcajappcmds.controller.logic.AttachLogicBase;

import java.util.Hashtable;

public class ENOVWebObjectActRelAttachLogic extends AttachLogicBase 
{
    private static final String TRACE_NAME = "LCAJChgMgmt.LCAChgMgmtRels.ENOVWebObjectActRelAttachLogic";
    public static final String LINK = "AllLinks";
    public static final String CANCELLINK = "AFLCancelLink";
    public static final String SUPERCEDELINK = "AFLSupersedeLink";

    /**
     * Lazy singleton with no synchronization, so two threads starting together may each build an
     * instance.
     */
    private static ENOVWebObjectActRelAttachLogic _instance = null;

    /**
     * Both caches live for the whole process and are never cleared, so server answers are fetched
     * once per key only.
     */
    private static Hashtable _linkTypes = null;
    private static Hashtable _linkedActions = null;

    static public ENOVWebObjectActRelAttachLogic CreateAttachLogicIF()
    {
        if(_instance==null)
            _instance = new ENOVWebObjectActRelAttachLogic();
        return _instance;
    }

    /**
     * get the list of relationships
     * given an object
     *
     */
    public String[] getRelationshipList(ENOVIDataObject object)
    {
        String[] relList = super.getRelationshipList(object);
        if(relList==null)
            return null;
        //Has user chosen to display all the links (ie : AllLinks)?
        return checkForAllLinks(object, relList);
    }

    /**
     * AllLinks is dropped from the list when no link type is left after removing the cancel and
     * supersede types. For example, {"A","AllLinks","B"} with no types left becomes {"A","B"}.
     */
    protected String[] checkForAllLinks(ENOVIDataObject obj, String []relList)
    {
        //Look for the AllLinks link in the relList
        int relpos  = -1;
        // Only the first AllLinks entry is found and removed; any later duplicate stays in the
        // list.
        for(int i=0; i<relList.length && relpos==-1; i++)
        {
            if(relList[i].equals(LINK))
                relpos = i;
        }

        //The AllLinks is not requested, so return the list
        if(relpos==-1)
            return relList;

            //Check if there are any link types available
        String[] typeList = getRelationshipTypeList(obj, LINK);
        //There are available types, keep the AllLinks item in the url
        if(typeList!=null && typeList.length>0)
            return relList;

            //All the links are available, but neither of the link types
        //we care abour, so throw out the AllLinks item from the list
        String[] newRelList = new String[relList.length-1];
        int found = 0;
        for(int i=0; i<relList.length; i++)
        {
            if(i!=relpos)
                newRelList[found++] = relList[i];
        }

        return newRelList;
    }

    /**
     * returns the list of types that can be associated with
     * this relationship
     *
     */
    public String[] getRelationshipTypeList(ENOVIDataObject object, String relName)
    {
        //For the AllLinks relName, exclude the types that have
        //their separate rel name.

        if(relName.equals(LINK))
        {
            // The cancel and supersede link types are removed because they have their own
            // relationship names and should not appear twice.
            String[] tmp = getLinkTypes(object);
            String[] exclusionTypes = new String[2];
            exclusionTypes[0] = CANCELLINK;
            exclusionTypes[1] = SUPERCEDELINK;
            return exclude(tmp, exclusionTypes);
        }

        return super.getRelationshipTypeList(object, relName);
    }

    /**
     * Returns the same array when nothing is excluded, otherwise a shorter copy that keeps the
     * original order. For example, {"X","AFLCancelLink","Y"} minus {"AFLCancelLink"} gives
     * {"X","Y"}.
     */
    protected String[] exclude(String[] object, String[] exclusionList)
    {
        String[] tmp = new String[object.length];
        int counter = 0;
        for(int i=0; i<object.length; i++)
        {
            int found = 0;
            for(int j=0; j<exclusionList.length && found == 0; j++)
            {
                if(object[i].compareTo(exclusionList[j])==0)
                    found = 1;
            }
            if(found==0)
                tmp[counter++] = object[i];
        }

        if(counter==object.length)
            return object;

        String[] newList = new String[counter];
        for(int i=0; i<counter; i++)
        {
            newList[i] = tmp[i];
        }

        return newList;
    }

    public static String[] getLinkTypes(ENOVIDataObject object)
    {
        String[] availLinkTypes = null;

        if(_linkTypes==null)
            _linkTypes = new Hashtable();

        // The cache key is the type name alone, so every object of one type shares a single
        // answer, empty lists included.
        availLinkTypes = (String[])_linkTypes.get(object.getType().getName());
        if(availLinkTypes==null)
        {
            // An empty string as the link type asks for the link types available, not the actions
            // behind one link type.
            availLinkTypes = _serverCall(object, "");
            _linkTypes.put( object.getType().getName(), availLinkTypes);
        }

        return availLinkTypes;
    }

    public static String[] getLinkedActionTypes(ENOVIDataObject object, String linkType)
    {
        String[] linkedActions = null;

        if(_linkedActions==null)
            _linkedActions = new Hashtable();

        // The key concatenates the type name and the link type with no separator, so different
        // pairs that join to the same text share one entry.
        linkedActions = (String[])_linkedActions.get(object.getType().getName()+linkType);
        if(linkedActions==null)
        {
            linkedActions = _serverCall(object, linkType);

            //Convert the returned list from the PLM type names to web type names
            for(int i=0; i<linkedActions.length; i++)
            {
                // Server names are passed without the prefix the mapper expects, so it is added
                // here; when there is no mapping, the name is kept unchanged.
                String[] tmp = ENOVWebTypeMapper.getWebTypes("ENOVIA_"+linkedActions[i], object.getLogonToken());
                if(tmp!=null && tmp.length>=1)
                {
                    //Always assume that we get only one type for any given type
                    //in the Web UI app
                    linkedActions[i] = tmp[0];
                }
            }

            _linkedActions.put(object.getType().getName()+linkType, linkedActions);
        }

        return linkedActions;
    }

    private static String[] _serverCall(ENOVIDataObject object, String linkType)
    {
        final WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME,
                                                  "ENOVWebObjectActRelAttachLogic::_serverCall");


        String[] ret = null;
        try
        {
            //First get the command function to be called
            String serverMethod = object.getWebType().getCommandName("getLinkTypes");
            String objectType = "";
            if(object!=null)
                objectType = object.getType().getName();
            trace.println("sever method : "+serverMethod);
            trace.println("actionType : "+objectType);
            trace.println("linkType : "+linkType);

            //Invoke the server method only if the method is not null
            //the server will return the list of availablelinkTypes
            String[] availTypes = null;
            if(serverMethod!=null)
            {
                // call the client command
                ENOVIClientCommand cmd = ENOVCommandFactory.createClientCommand(serverMethod, object.getLogonToken());
                // set parameter
                cmd.setParameter("actionType",objectType);
                cmd.setParameter("linkType",linkType);

                // exec cmd
                boolean ok = cmd.execute();
                trace.println(serverMethod+" ok = "+ok);
                if (ok)
                {
                    availTypes = (String[]) cmd.getStringResults("availTypes");
                    if (availTypes != null)
                    {
                        for(int i = 0; i < availTypes.length; i++)
                            trace.println("return from server : "+availTypes[i]);
                    }
                }
            }

            //If the server method was null, or the seve returned no results, just return an empty list.
            if(availTypes==null)
            {
                ret = new String[0];
                trace.println("return String[0]");
            }
            else
                ret = availTypes;
        }
        finally
        {
            trace.endMethod();
        }

        return ret;

    }
}
