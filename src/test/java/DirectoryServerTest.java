/*
 * Each test starts a DirectoryServer on a free local port, with a temporary data folder and the
 * single login ann:secret. The test then drives the server over TCP through the list's client
 * stub. The tests cover registering, listing, opening and removing services; login; adding,
 * finding and deleting addresses; and listing attributes. They also cover saving to NAME.dat and
 * reloading that file when the service is registered again, the last error each remote object
 * keeps, and a server that cannot be reached.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.net.ServerSocket;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import rvs.roi.NetworkHandler;
import rvs.roi.ObjectRef;
import rvs.roi.archive;

public class DirectoryServerTest {

	@Rule
	public TemporaryFolder m_dir = new TemporaryFolder();

	DirectoryServiceList m_list;

	@Before
	public void startServer() throws Exception {
		NetworkHandler server = new NetworkHandler();
		// Exported first, the server becomes object 0, the number the reference below uses;
		// listen(0) picks a free port and returns it.
		server.export(new DirectoryServer(m_dir.getRoot().getPath(), new String[] { "ann:secret" }));
		m_list = new DirectoryServiceListClientStub(new NetworkHandler(),
				new ObjectRef("localhost", server.listen(0), 0));
	}

	static CDSProperties service(String name) {
		CDSProperties p = new CDSProperties();
		p.getProperties().addElement(ArchiveTest.string("name", name));
		p.getProperties().addElement(ArchiveTest.string("host", "h"));
		return p;
	}

	static CAddress address(String name, String mail, int room) {
		CAddress a = new CAddress();
		a.setName(name);
		a.getProperties().addElement(ArchiveTest.string("mail", mail));
		a.getProperties().addElement(ArchiveTest.integer("room", room));
		return a;
	}

	/**
	 * The registration result is ignored, so this also works when the name is already registered.
	 */
	DirectoryService login(String name) {
		m_list.registerService(service(name));
		return m_list.getService(name).login("ann", "secret");
	}

	@Test
	public void registersAndListsServices() {
		assertTrue(m_list.registerService(service("a")));
		assertTrue(m_list.registerService(service("b")));
		// A repeated name fails, as does an empty one.
		assertFalse(m_list.registerService(service("a")));
		assertFalse(m_list.registerService(service("")));
		CDSProperties[] all = m_list.enumerateServices();
		assertEquals(2, all.length);
		// Services are listed in registration order.
		assertEquals("name=a;host=h;", all[0].toString());
		assertEquals("name=b;host=h;", all[1].toString());
	}

	@Test
	public void opensAServiceByName() {
		m_list.registerService(service("a"));
		DirectoryServiceGate gate = m_list.getService("a");
		assertEquals("a", gate.getName());
		assertEquals("name=a;host=h;", gate.getProperties().toString());
		assertNull(m_list.getService("b"));
	}

	@Test
	public void unregistersAService() {
		m_list.registerService(service("a"));
		m_list.unregisterService("a");
		assertNull(m_list.getService("a"));
		assertEquals(0, m_list.enumerateServices().length);
	}

	@Test
	public void loginAcceptsOnlyTheGivenPair() {
		m_list.registerService(service("a"));
		DirectoryServiceGate gate = m_list.getService("a");
		// A service object is sent back as a reference to a newly exported object, and the
		// caller's side turns it into the client stub of the return type.
		assertTrue(gate.login("ann", "secret") instanceof DirectoryServiceClientStub);
		assertNull(gate.login("ann", "wrong"));
		assertNotEquals(0, gate.getErrorCode());
	}

	@Test
	public void registersAndLooksUpAddresses() {
		DirectoryService s = login("a");
		assertTrue(s.registerAddress(address("ann", "ann@x", 1)));
		assertTrue(s.registerAddress(address("bob", "bob@x", 2)));
		// An address with an existing name counts as existing, even when its mail and room differ.
		assertFalse(s.registerAddress(address("ann", "other", 3)));
		assertFalse(s.registerAddress(address("", "none", 4)));
		CAddress[] found = s.lookupAddress(address("bob", "", 0));
		assertEquals(1, found.length);
		StringProperty mail = (StringProperty) IProperty.find(found[0].getProperties(), "mail");
		IntProperty room = (IntProperty) IProperty.find(found[0].getProperties(), "room");
		assertEquals("bob@x", mail.getValue());
		assertEquals(2, room.getValue());
	}

	@Test
	public void deletesAnAddress() {
		DirectoryService s = login("a");
		s.registerAddress(address("ann", "ann@x", 1));
		assertTrue(s.deleteAddress(address("ann", "", 0)));
		assertEquals(0, s.lookupAddress(address("ann", "", 0)).length);
		assertFalse(s.deleteAddress(address("ann", "", 0)));
	}

	@Test
	public void enumeratesEachAttributeOnce() {
		DirectoryService s = login("a");
		s.registerAddress(address("ann", "ann@x", 1));
		s.registerAddress(address("bob", "bob@x", 2));
		IProperty[] attributes = s.enumerateAttributes();
		// Each attribute appears once, in order of first appearance, and carries the type of that
		// first entry; here the second attribute, room, is an int.
		assertEquals(2, attributes.length);
		assertEquals("mail", attributes[0].getName());
		assertEquals(IProperty.PROP_INT, attributes[1].getType());
	}

	@Test
	public void savesAndLoadsTheAddresses() throws Exception {
		DirectoryService s = login("a");
		s.registerAddress(address("ann", "ann@x", 1));
		assertTrue(s.save());
		// save writes all addresses as one CAddress array to the service's name plus .dat in the
		// data folder.
		try (FileInputStream in = new FileInputStream(new File(m_dir.getRoot(), "a.dat"))) {
			CAddress[] saved = (CAddress[]) new archive(in).readObjectArray();
			assertEquals("ann", saved[0].getName());
		}
		m_list.unregisterService("a");
		// Registering the name again loads a.dat, so the saved address is found.
		assertEquals(1, login("a").lookupAddress(address("ann", "", 0)).length);
	}

	@Test
	public void keepsTheLastErrorOnEachObject() {
		DirectoryService s = login("a");
		DirectoryServiceGate gate = m_list.getService("a");
		// An object that has not failed reports code 0 and empty text.
		assertEquals(0, m_list.getErrorCode());
		assertEquals("", s.getErrorDescr());
		m_list.unregisterService("b");
		// An unknown name fails through the same lookup as getService, and the failure text names
		// the service.
		assertEquals(DirectoryServer.ERR_NOT_FOUND, m_list.getErrorCode());
		assertTrue(m_list.getErrorDescr().contains("b"));
		// The pair bob:secret is not in the server's login list.
		gate.login("bob", "secret");
		assertEquals(DirectoryServer.ERR_LOGIN, gate.getErrorCode());
		assertTrue(gate.getErrorDescr().contains("bob"));
		s.deleteAddress(address("bob", "", 0));
		assertEquals(DirectoryServer.ERR_NOT_FOUND, s.getErrorCode());
		assertTrue(s.getErrorDescr().contains("bob"));
	}

	@Test
	public void unreachableServerGivesFalseOrNull() throws Exception {
		int port;
		// The socket is closed right away, so that port has nothing listening on it.
		try (ServerSocket free = new ServerSocket(0)) {
			port = free.getLocalPort();
		}
		DirectoryServiceList list = new DirectoryServiceListClientStub(new NetworkHandler(),
				new ObjectRef("localhost", port, 0));
		// A failed connection must come back as false or null, not as an exception.
		assertFalse(list.registerService(service("a")));
		assertNull(list.getService("a"));
	}

}
