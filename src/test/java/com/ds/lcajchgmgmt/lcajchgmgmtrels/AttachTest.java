/*
 * Tests the attach logic and the attach-types lookup for action objects against a MemServer that
 * setUp rebuilds before every test. Each test compares the returned arrays in order, so the order
 * of the relationship records fixes the expected order. TypeA, TypeB and TypeC each carry one
 * case.
 */
package com.ds.lcajchgmgmt.lcajchgmgmtrels;

import static org.junit.Assert.assertArrayEquals;

import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import java.io.IOException;
import org.junit.Before;
import org.junit.Test;
import plmstub.MemServer;

/** The link-type answers are cached for the process by type name, so each test has type names of its own. */
public class AttachTest
{
    private final ENOVWebObjectActRelAttachLogic logic = ENOVWebObjectActRelAttachLogic.CreateAttachLogicIF();
    private MemServer server;

    @Before
    public void setUp() throws IOException
    {
        // Records read as webtype <web type> <type> key=command, relationship <web type> <name>
        // <types>, linkable <type> <link type> <target types> and object <id> <type>; getLinkTypes
        // names the command that is asked for link types.
        server = RelationsTest.load("webtype ActWeb TypeA getLinkTypes=ActionGetLinkTypesCmd",
            "webtype TargetWeb ENOVIA_Target", "relationship ActWeb Other X Y", "relationship ActWeb AllLinks",
            "relationship ActWeb AFLCancelLink Z", "linkable TypeA AFLParent Target Plain",
            "linkable TypeA AFLCancelLink Target", "linkable TypeA AFLSupersedeLink", "object A TypeA",
            "webtype CancelWeb TypeB getLinkTypes=ActionGetLinkTypesCmd", "relationship CancelWeb Other",
            "relationship CancelWeb AllLinks", "relationship CancelWeb AFLCancelLink",
            "linkable TypeB AFLCancelLink", "linkable TypeB AFLSupersedeLink", "object B TypeB",
            "webtype NoCmdWeb TypeC", "relationship NoCmdWeb AllLinks", "relationship NoCmdWeb Other",
            "linkable TypeC AFLParent", "object C TypeC");
    }

    @Test
    public void relationshipsAndTheirTypes()
    {
        ENOVIDataObject a = server.object("A");
        assertArrayEquals(new String[] { "Other", "AllLinks", "AFLCancelLink" }, logic.getRelationshipList(a));
        // The AllLinks record lists no types, yet AFLParent is expected: of TypeA's three linkable
        // link types, AFLCancelLink and AFLSupersedeLink are left out of it.
        assertArrayEquals(new String[] { "AFLParent" }, logic.getRelationshipTypeList(a, "AllLinks"));
        assertArrayEquals(new String[] { "X", "Y" }, logic.getRelationshipTypeList(a, "Other"));
        assertArrayEquals(new String[] { "Z" }, logic.getRelationshipTypeList(a, "AFLCancelLink"));
    }

    @Test
    public void linkedActionTypesMappedToWebTypesOrKept()
    {
        // TargetWeb is the web type that the data gives ENOVIA_Target, so the linkable target
        // Target is expected under that name; Plain has no webtype record and comes back
        // unchanged.
        assertArrayEquals(new String[] { "TargetWeb", "Plain" },
                          new ENOVWebObjectActRelAttachTypes().getAttachTypes(server.object("A"), "Other", "AFLParent"));
    }

    @Test
    public void allLinksDroppedWhenNoOtherLinkTypeIsLeft()
    {
        ENOVIDataObject b = server.object("B");
        // TypeB's linkable types leave nothing for AllLinks, so it is expected to drop out of the
        // list while Other and AFLCancelLink stay.
        assertArrayEquals(new String[] { "Other", "AFLCancelLink" }, logic.getRelationshipList(b));
        assertArrayEquals(new String[0], logic.getRelationshipTypeList(b, "AllLinks"));
        // a web type with no getLinkTypes command gets no link types
        assertArrayEquals(new String[] { "Other" }, logic.getRelationshipList(server.object("C")));
    }
}
