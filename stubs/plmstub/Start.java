// Stand-in for the web server's part: loads a data file into the stand-in PLM server, logs on,
// fetches one object by its id, calls one plug-in entry point and prints what comes back.
package plmstub;

import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVILogonToken;
import com.ds.lcajchgmgmt.lcajchgmgmtrels.ENOVWebObjectActRelAttachLogic;
import com.ds.lcajchgmgmt.lcajchgmgmtrels.ENOVWebObjectActRelAttachTypes;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public class Start
{
    public static void main(String[] args) throws Exception
    {
        if (args.length < 3 || args[2].equals("attachtypes") && args.length < 4)
            fail("usage: Start <data file> <object id> <Class.method | attach | attachtypes <resultName>>");
        MemServer server;
        try (Reader in = new FileReader(args[0]))
        {
            server = new MemServer(in);
        }
        catch (IOException e)
        {
            fail("cannot load " + args[0] + ": " + e.getMessage());
            return;
        }
        ENOVIDataObject obj = server.object(args[1]);
        if (obj == null)
            fail("unknown object id: " + args[1]);

        if (args[2].equals("attach"))
        {
            ENOVWebObjectActRelAttachLogic logic = ENOVWebObjectActRelAttachLogic.CreateAttachLogicIF();
            String[] rels = logic.getRelationshipList(obj);
            if (rels == null)
                System.out.println("null");
            else
                for (String rel : rels)
                {
                    StringBuilder line = new StringBuilder(rel + ":");
                    for (String type : logic.getRelationshipTypeList(obj, rel))
                        line.append(' ').append(type);
                    System.out.println(line);
                }
            return;
        }
        if (args[2].equals("attachtypes"))
        {
            for (String type : new ENOVWebObjectActRelAttachTypes().getAttachTypes(obj, args[3], args[3]))
                System.out.println(type);
            return;
        }

        // the web server's relation table names a static (ENOVIDataObject, ENOVILogonToken) method
        Method method = null;
        String[] entry = args[2].split("\\.", 2);
        try
        {
            method = Class.forName("com.ds.lcajchgmgmt.lcajchgmgmtrels." + entry[0])
                          .getMethod(entry.length < 2 ? "" : entry[1], ENOVIDataObject.class, ENOVILogonToken.class);
        }
        catch (ReflectiveOperationException e)
        {
        }
        if (method == null || !Modifier.isStatic(method.getModifiers()))
            fail("unknown entry: " + args[2]);
        ENOVIDataObject[] found = (ENOVIDataObject[]) method.invoke(null, obj, server);
        if (found == null)
            System.out.println("null");
        else
            for (ENOVIDataObject o : found)
            {
                String name = o.getAttrString("C_name");
                System.out.println(((MemServer.Obj) o).id + " " + o.getType().getName() + (name == null ? "" : " C_name=" + name));
            }
    }

    private static void fail(String message)
    {
        System.err.println(message);
        System.exit(1);
    }
}
