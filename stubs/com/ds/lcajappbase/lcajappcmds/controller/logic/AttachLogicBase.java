// Stand-in for the web server's attach-logic base class: answers from the relationship lines
// that the stand-in PLM server's data gives the object's web type.
package com.ds.lcajappbase.lcajappcmds.controller.logic;

import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import java.util.Map;
import plmstub.MemServer;

public class AttachLogicBase
{
    /** the relationships that the object's web type offers for attaching, in data order; null where none */
    public String[] getRelationshipList(ENOVIDataObject object)
    {
        Map<String, String[]> rels = ((MemServer) object.getLogonToken()).relationships(object);
        return rels == null ? null : rels.keySet().toArray(new String[0]);
    }

    /** the types that the data lists for that relationship, empty where none */
    public String[] getRelationshipTypeList(ENOVIDataObject object, String relName)
    {
        Map<String, String[]> rels = ((MemServer) object.getLogonToken()).relationships(object);
        return rels == null || !rels.containsKey(relName) ? new String[0] : rels.get(relName).clone();
    }
}
