// Stand-in for the web server's host API: what the attach dialog asks for the types to attach.
package com.dassault_systemes.enovwebsrvr.ews0infra.interfaces;

public interface ENOVIRelAttachTypes
{
    String[] getAttachTypes(ENOVIDataObject object, String relName, String resultName);
}
