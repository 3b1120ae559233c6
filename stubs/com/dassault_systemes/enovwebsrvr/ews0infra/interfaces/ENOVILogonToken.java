// Stand-in for the web server's host API: the session with the PLM server.
package com.dassault_systemes.enovwebsrvr.ews0infra.interfaces;

public interface ENOVILogonToken
{
}
