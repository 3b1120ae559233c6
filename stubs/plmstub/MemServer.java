// Stand-in for the PLM server: an in-memory server loaded from a plain text data file (its format
// is in the README), answering the client commands from that data. It is its own logon token.
package plmstub;

import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIClientCommand;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVILogonToken;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MemServer implements ENOVILogonToken
{
    private final Map<String, String> aliases = new HashMap<>();
    /** type name to its webtype lines */
    private final Map<String, List<String[]>> webTypes = new HashMap<>();
    /** web type to relationship name to types */
    private final Map<String, Map<String, String[]>> relationships = new HashMap<>();
    private final Map<String, Obj> objects = new HashMap<>();
    private final List<Obj> links = new ArrayList<>();
    /** "fromId relation" to the related ids */
    private final Map<String, List<String>> related = new HashMap<>();
    /** action type to link type to target types */
    private final Map<String, Map<String, String[]>> linkable = new HashMap<>();

    public MemServer(Reader data) throws IOException
    {
        BufferedReader in = new BufferedReader(data);
        for (String line; (line = in.readLine()) != null; )
        {
            String[] w = line.trim().split("\\s+");
            if (w[0].isEmpty() || w[0].startsWith("#"))
                continue;
            if (w.length < (w[0].equals("link") ? 5 : w[0].equals("related") ? 4 : 3))
                throw new IOException("short record: " + line);
            String[] rest = Arrays.copyOfRange(w, 3, w.length);
            switch (w[0])
            {
                case "type": aliases.put(w[1], String.join(" ", Arrays.copyOfRange(w, 2, w.length))); break;
                case "webtype": webTypes.computeIfAbsent(w[2], k -> new ArrayList<>()).add(w); break;
                case "relationship": relationships.computeIfAbsent(w[1], k -> new LinkedHashMap<>()).put(w[2], rest); break;
                case "linkable": linkable.computeIfAbsent(w[1], k -> new LinkedHashMap<>()).put(w[2], rest); break;
                case "related": related.computeIfAbsent(w[1] + " " + w[2], k -> new ArrayList<>()).add(w[3]); break;
                case "object":
                    Obj obj = new Obj(w[1], w[2]);
                    for (String attr : rest)
                        obj.attrs.put(attr.substring(0, attr.indexOf('=')), attr.substring(attr.indexOf('=') + 1));
                    objects.put(w[1], obj);
                    break;
                case "link":
                    Obj link = new Obj(w[1], w[2]);
                    link.parent = w[3];
                    link.child = w[4];
                    objects.put(w[1], link);
                    links.add(link);
                    break;
                default: throw new IOException("unknown record: " + line);
            }
        }
    }

    public ENOVIDataObject object(String id)
    {
        return objects.get(id);
    }

    /** the web types that the data maps the type name to, or null */
    public String[] webTypes(String typeName)
    {
        List<String[]> lines = webTypes.get(typeName);
        return lines == null ? null : lines.stream().map(w -> w[1]).toArray(String[]::new);
    }

    /** relationship name to types, in data order, of the object's web type; null where none */
    public Map<String, String[]> relationships(ENOVIDataObject object)
    {
        String[] webType = ((Obj) object).webType();
        return webType.length == 0 ? null : relationships.get(webType[1]);
    }

    public ENOVIClientCommand command(String name)
    {
        return new ENOVIClientCommand()
        {
            private final Map<String, Object> params = new HashMap<>();
            private final Map<String, Object> results = new HashMap<>();

            public void setParameter(String key, Object value)
            {
                params.put(key, value);
            }

            public boolean execute()
            {
                Object answer = answer(name, params);
                if (answer != null)
                    results.put(answer instanceof String[] ? "availTypes" : "objects", answer);
                return answer != null;
            }

            public Object getObjectResults(String key)
            {
                return results.get(key);
            }

            public Object getStringResults(String key)
            {
                return results.get(key);
            }
        };
    }

    /** the command's answer, or null where it fails */
    private Object answer(String name, Map<String, Object> params)
    {
        if (name.equals("ActionGetLinkTypesCmd"))
        {
            Map<String, String[]> types = linkable.getOrDefault((String) params.get("actionType"), Map.of());
            String linkType = (String) params.get("linkType");
            return linkType.isEmpty() ? types.keySet().toArray(new String[0])
                                      : types.getOrDefault(linkType, new String[0]).clone();
        }
        Object given = params.get("object");
        if (!(given instanceof Obj) || objects.get(((Obj) given).id) != given)
            return null;
        Obj obj = (Obj) given;
        if (name.equals("ActionServicesCmd") || name.equals("ActionGetObjectsCmd"))
            return obj.getRelatedObjects((String) params.get("function"));
        if (!name.equals("ActionGetLinksAndActCmd"))
            return null;
        List<String> types = Arrays.asList((String[]) params.get("linkTypes"));
        String role = (String) params.get("linkRole");
        boolean action = "Action".equals(params.get("returnOpt"));
        List<ENOVIDataObject> found = new ArrayList<>();
        for (Obj link : links)
        {
            if (!types.contains("All") && !types.contains(link.type))
                continue;
            if (!role.equals("Parent") && link.parent.equals(obj.id))
                found.add(action ? objects.get(link.child) : link);
            else if (!role.equals("Child") && link.child.equals(obj.id))
                found.add(action ? objects.get(link.parent) : link);
        }
        return found.toArray(new ENOVIDataObject[0]);
    }

    class Obj implements ENOVIDataObject
    {
        final String id;
        final String type;
        String parent;
        String child;
        final Map<String, String> attrs = new HashMap<>();

        Obj(String id, String type)
        {
            this.id = id;
            this.type = type;
        }

        /** the first webtype line of its type, or an empty one */
        String[] webType()
        {
            return webTypes.getOrDefault(type, List.<String[]>of(new String[0])).get(0);
        }

        public ENOVILogonToken getLogonToken()
        {
            return MemServer.this;
        }

        public String getAttrString(String name)
        {
            return attrs.get(name);
        }

        public boolean setAttrValue(String name, String value)
        {
            attrs.put(name, value);
            return true;
        }

        public ENOVIDataObject[] getRelatedObjects(String relation)
        {
            return related.getOrDefault(id + " " + relation, List.of()).stream().map(objects::get).toArray(ENOVIDataObject[]::new);
        }

        public Type getType()
        {
            return new Type()
            {
                public String getName()
                {
                    return type;
                }

                public String getAlias()
                {
                    return aliases.get(type);
                }
            };
        }

        public WebType getWebType()
        {
            String[] line = webType();
            return name ->
            {
                for (int i = 3; i < line.length; i++)
                    if (line[i].startsWith(name + "="))
                        return line[i].substring(name.length() + 1);
                return null;
            };
        }
    }
}
