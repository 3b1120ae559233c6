/*
 * Supplies the types that may be attached through a relationship by delegating to the cached,
 * server-backed lookup of linked action types.
 */
package com.ds.lcajchgmgmt.lcajchgmgmtrels;

import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIRelAttachTypes;

public class ENOVWebObjectActRelAttachTypes implements ENOVIRelAttachTypes
{
    private static final String TRACE_NAME = "LCAJChgMgmt.LCAChgMgmtRels.ENOVWebObjectActRelAttachTypes";
    public String[] getAttachTypes(ENOVIDataObject object, String relName, String resultName)
    {
        // resultName is passed as the link type.
        return ENOVWebObjectActRelAttachLogic.getLinkedActionTypes(object, resultName);
    }
}
