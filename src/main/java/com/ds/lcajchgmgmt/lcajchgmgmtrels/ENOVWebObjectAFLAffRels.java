/*
 * Expands an affected object into its related "Object" objects. When its V_type attribute equals
 * "ENOVIA_VPMAssemblyRelation", the expansion stops and an empty array is returned instead.
 */
package com.ds.lcajchgmgmt.lcajchgmgmtrels;

import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVILogonToken;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTrace;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTraceMgr;

public class ENOVWebObjectAFLAffRels
{
    private static final String TRACE_NAME = "LCAJChgMgmt.LCAChgMgmtRels.ENOVWebObjectAFLAffRels"; 


    /**
     * called for a physical expend
     * 
     * @param obj object
     * @param tok logon token
     * @return Object[] object
     */
    public static ENOVIDataObject[] getObject(ENOVIDataObject obj, ENOVILogonToken tok)
    {
        final WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME,
                                                  "ENOVWebObjectAFLAffRels::getObject");
            
        ENOVIDataObject[] objs = null;
        try
        {
            String v_type = obj.getAttrString("V_type");
            trace.println("V_type = "+v_type);
            // compareTo(...)==0 is an exact string match, so only that exact type name is cut off.
            if(v_type.compareTo("ENOVIA_VPMAssemblyRelation")==0)
                objs = new ENOVIDataObject[0];
            else
                objs = obj.getRelatedObjects("Object");
        }
        finally
        {
            // endMethod sits in finally so the trace closes even if the attribute or relation
            // lookup throws.
            trace.endMethod();
        }

        return objs;
    }
}
