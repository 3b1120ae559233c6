// Stand-in for the web server's host API: a command run on the PLM server.
package com.dassault_systemes.enovwebsrvr.ews0infra.interfaces;

public interface ENOVIClientCommand
{
    void setParameter(String name, Object value);

    boolean execute();

    Object getObjectResults(String name);

    Object getStringResults(String name);
}
