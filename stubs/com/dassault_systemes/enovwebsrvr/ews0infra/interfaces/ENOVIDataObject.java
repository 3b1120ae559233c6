// Stand-in for the web server's host API: an object on the PLM server.
package com.dassault_systemes.enovwebsrvr.ews0infra.interfaces;

public interface ENOVIDataObject
{
    ENOVILogonToken getLogonToken();

    String getAttrString(String name);

    boolean setAttrValue(String name, String value);

    ENOVIDataObject[] getRelatedObjects(String relation);

    Type getType();

    WebType getWebType();

    interface Type
    {
        String getName();

        String getAlias();
    }

    interface WebType
    {
        /** the server command configured under that name, or null */
        String getCommandName(String name);
    }
}
