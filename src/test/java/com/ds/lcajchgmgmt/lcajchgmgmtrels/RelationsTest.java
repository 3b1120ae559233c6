/*
 * Tests the static relation queries of ENOVWebActionServices, ENOVWebObjectAFLAffRels and
 * ENOVWebObjectActRels against a MemServer that setUp rebuilds for each test. Action A is linked
 * through each of eight link types, downward to Di and upward from Ui. Each query is then checked
 * by which of those links or actions it returns and in what order.
 */
package com.ds.lcajchgmgmt.lcajchgmgmtrels;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import java.io.IOException;
import java.io.StringReader;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import plmstub.MemServer;

public class RelationsTest
{
    /** the link types that ENOVWebObjectActRels names, as the server knows them */
    private static final String[] LINK_TYPES = { "ENOVIA_AFLParent", "ENOVIA_AFLPeer", "ENOVIA_AFLCancelLink",
        "ENOVIA_AFLSupersedeLink", "ENOVIA_DELIVERABLE_LINK", "ENOVIA_V506ec_prerequ", "ENOVIA_V506eco_link",
        "ENOVIA_V506ec_corequ" };

    private MemServer server;
    private ENOVIDataObject a;

    /**
     * Joins the records with newlines so that MemServer reads one record per line; AttachTest
     * loads its data through this too.
     */
    static MemServer load(String... lines) throws IOException
    {
        return new MemServer(new StringReader(String.join("\n", lines)));
    }

    /** action A has, for link type i, a link Li-down to the action Di and a link Li-up from the action Ui */
    @Before
    public void setUp() throws IOException
    {
        // A related record <from> <relation> <to> is what that relation of <from> returns, in
        // record order; R's V_type of Part and S's assembly-relation V_type decide whether each
        // expands to its object.
        List<String> lines = new ArrayList<>(List.of("type Act Action", "object A Act", "object CFG Cfg",
            "object PART Part", "object R AffRel V_type=Part", "object S AffRel V_type=ENOVIA_VPMAssemblyRelation",
            "related CFG GetActionsOfCfgObj A", "related PART GetActionsWhereUsed A", "related PART GetActionsWhereUsed R",
            "related A GetAFLProductView PART", "related A GetAffectedObjectsInput R", "related A GetAffectedObjectsOutput S",
            "related R Object PART", "related S Object PART"));
        // The records go in the order Li-down, then Li-up, for i from 0 to 7, and the server
        // returns links in that order; each link type gets the alias aliasi.
        for (int i = 0; i < LINK_TYPES.length; i++)
            lines.addAll(List.of("type " + LINK_TYPES[i] + " alias" + i, "object D" + i + " Act", "object U" + i + " Act",
                "link L" + i + "-down " + LINK_TYPES[i] + " A D" + i, "link L" + i + "-up " + LINK_TYPES[i] + " U" + i + " A"));
        server = load(lines.toArray(new String[0]));
        a = server.object("A");
    }

    private void assertObjects(ENOVIDataObject[] found, String... ids)
    {
        // The ids become the server's own objects and are compared in order; Obj does not override
        // equals, so each found element must be that very instance.
        assertArrayEquals(Arrays.stream(ids).map(server::object).toArray(), found);
    }

    @Test
    public void actionsOfConfigurationObjectAndWhereUsed()
    {
        assertObjects(ENOVWebActionServices.getActionsOfCfgObj(server.object("CFG"), server), "A");
        assertObjects(ENOVWebActionServices.getActionsWhereUsed(server.object("PART"), server), "A", "R");
    }

    @Test
    public void relationExpandsToItsObject()
    {
        assertObjects(ENOVWebObjectAFLAffRels.getObject(server.object("R"), server), "PART");
    }

    @Test
    public void assemblyRelationExpandsToNothing()
    {
        // S also has a related Object record, so the empty result comes from its V_type and not
        // from missing data.
        assertObjects(ENOVWebObjectAFLAffRels.getObject(server.object("S"), server));
    }

    @Test
    public void affectedObjects()
    {
        assertObjects(ENOVWebObjectActRels.getAFLProductView(a, server), "PART");
        assertObjects(ENOVWebObjectActRels.getAffectedObjectsInput(a, server), "R");
        assertObjects(ENOVWebObjectActRels.getAffectedObjectsOutput(a, server), "S");
    }

    @Test
    public void allLinks()
    {
        String[] ids = new String[2 * LINK_TYPES.length];
        for (int i = 0; i < LINK_TYPES.length; i++)
        {
            ids[2 * i] = "L" + i + "-down";
            ids[2 * i + 1] = "L" + i + "-up";
        }
        // All sixteen links in record order, both directions: L0-down, L0-up, L1-down and so on to
        // L7-up.
        assertObjects(ENOVWebObjectActRels.getAllLinks(a, server), ids);
    }

    @Test
    public void linkedActions()
    {
        // The children, cancel, supersede and deliverable queries follow only A's downward links,
        // so each expects Di alone; the peer query takes both directions and expects D1, then U1.
        assertObjects(ENOVWebObjectActRels.getChildren(a, server), "D0");
        assertObjects(ENOVWebObjectActRels.getSiblings(a, server), "D1", "U1");
        assertObjects(ENOVWebObjectActRels.getCancelActions(a, server), "D2");
        assertObjects(ENOVWebObjectActRels.getSupersedeActions(a, server), "D3");
        assertObjects(ENOVWebObjectActRels.getDeliverables(a, server), "D4");
    }

    @Test
    public void relatedChangeOrders()
    {
        // The related change-order query returns the links themselves for types 5 to 7 in both
        // directions; prerequ and corequ return only the downward action, hierarchy both.
        assertObjects(ENOVWebObjectActRels.getRelatedCO(a, server), "L5-down", "L5-up", "L6-down", "L6-up", "L7-down", "L7-up");
        assertObjects(ENOVWebObjectActRels.getRelatedCOprerequ(a, server), "D5");
        assertObjects(ENOVWebObjectActRels.getRelatedCOhierachy(a, server), "D6", "U6");
        assertObjects(ENOVWebObjectActRels.getRelatedCOcorequ(a, server), "D7");
    }

    @Test
    public void failedCommand()
    {
        // an object that the server does not hold, logged on to it
        ENOVIDataObject stranger = (ENOVIDataObject) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[] { ENOVIDataObject.class }, (proxy, method, args) -> server);
        // The proxy answers every call with the server, which therefore serves as its logon token;
        // the server does not hold the proxy, so its commands fail, and each query must then give
        // an empty array rather than null.
        assertEquals(0, ENOVWebActionServices.getActionsOfCfgObj(stranger, server).length);
        assertEquals(0, ENOVWebObjectActRels.getAFLProductView(stranger, server).length);
        assertEquals(0, ENOVWebObjectActRels.getChildren(stranger, server).length);
    }

    @Test
    public void linkRoleAndReturnOptPickResultsWhichCarryTheirTypeAlias()
    {
        String[] types = { LINK_TYPES[0] };
        ENOVIDataObject[] found = ENOVWebObjectActRels.actionGetLinksAndActCmd(a, types, ENOVWebObjectActRels.PARENT,
                                                                               ENOVWebObjectActRels.LINK);
        // With PARENT and LINK only L0-up is expected: the link whose child is A, leading to its
        // parent U0; L0-down, where A is the parent, is left out.
        assertObjects(found, "L0-up");
        // C_name is not in the data, so it is set on the returned link: alias0, the alias of its
        // type ENOVIA_AFLParent.
        assertEquals("alias0", found[0].getAttrString("C_name"));
        found = ENOVWebObjectActRels.actionGetLinksAndActCmd(a, types, ENOVWebObjectActRels.PARENT,
                                                             ENOVWebObjectActRels.ACTION);
        assertObjects(found, "U0");
        // With ACTION the parent action U0 comes back instead, its C_name set to Action, the alias
        // of its type Act.
        assertEquals("Action", found[0].getAttrString("C_name"));
    }
}
