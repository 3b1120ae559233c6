// Stand-in for the web server's host API: a method's trace, written to standard error.
package com.dassault_systemes.enovwebsrvr.ews0infra.utils;

public class WSTrace
{
    private final String method;

    WSTrace(String method)
    {
        this.method = method;
    }

    public void println(String text)
    {
        System.err.println(method + ": " + text);
    }

    public void endMethod()
    {
        System.err.println(method + ": end");
    }
}
