import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Vector;

import rvs.roi.NetworkHandler;
import rvs.roi.archive;

/**
 * Stand-in for the directory server: keeps its services and their addresses in memory and serves
 * them through rvs.roi.NetworkHandler.
 */
public class DirectoryServer extends ServedObject implements DirectoryServiceList {

	public static final int ERR_NO_NAME = 1;

	public static final int ERR_EXISTS = 2;

	public static final int ERR_NOT_FOUND = 3;

	public static final int ERR_LOGIN = 4;

	public static final int ERR_IO = 5;

	/**
	 * serves a DirectoryServiceList as object 0: PORT DATADIR USER:PASSWORD...
	 */
	public static void main(String[] args) throws Exception {
		NetworkHandler net = new NetworkHandler();
		net.export(new DirectoryServer(args[1], Arrays.copyOfRange(args, 2, args.length)));
		System.out.println(net.listen(Integer.parseInt(args[0])));
	}

	/**
	 * @param users the accepted logins as "user:password"
	 */
	public DirectoryServer(String dataDir, String[] users) {
		m_dataDir = dataDir;
		m_users = new Vector(Arrays.asList(users));
	}

	private String m_dataDir;

	private Vector m_users;

	/**
	 * the gates of the registered services
	 */
	private Vector m_gates = new Vector();

	public CDSProperties[] enumerateServices() {
		CDSProperties[] res = new CDSProperties[m_gates.size()];
		for (int i = 0; i < res.length; i++) {
			res[i] = ((Gate) m_gates.elementAt(i)).m_props;
		}
		return res;
	}

	/**
	 * the gate of the service of that name, or null
	 */
	private Gate find(String name) {
		for (int i = 0; i < m_gates.size(); i++) {
			if (((Gate) m_gates.elementAt(i)).m_name.equals(name)) {
				return (Gate) m_gates.elementAt(i);
			}
		}
		return null;
	}

	public DirectoryServiceGate getService(String name) {
		Gate g = find(name);
		if (g == null) {
			fail(ERR_NOT_FOUND, "no service " + name);
		}
		return g;
	}

	/**
	 * the service's name is its StringProperty "name"; a saved file of that name is loaded
	 */
	public boolean registerService(CDSProperties p) {
		IProperty n = IProperty.find(p.getProperties(), "name");
		if (!(n instanceof StringProperty) || ((StringProperty) n).getValue().equals("")) {
			return fail(ERR_NO_NAME, "the service has no name");
		}
		String name = ((StringProperty) n).getValue();
		if (find(name) != null) {
			return fail(ERR_EXISTS, "service " + name + " exists");
		}
		Gate g = new Gate(name, p);
		if (g.m_service.m_file.exists()) {
			try (FileInputStream in = new FileInputStream(g.m_service.m_file)) {
				g.m_service.m_addresses.addAll(Arrays.asList(new archive(in).readObjectArray()));
			} catch (Exception e) {
				return fail(ERR_IO, e.toString());
			}
		}
		m_gates.addElement(g);
		return true;
	}

	/**
	 * an unknown name fails as in getService
	 */
	public void unregisterService(String name) {
		m_gates.removeElement(getService(name));
	}

	/**
	 * the gate of one service
	 */
	class Gate extends ServedObject implements DirectoryServiceGate {

		Gate(String name, CDSProperties props) {
			m_name = name;
			m_props = props;
			m_service = new Service(new File(m_dataDir, name + ".dat"));
		}

		String m_name;

		CDSProperties m_props;

		Service m_service;

		public String getName() {
			return m_name;
		}

		public CDSProperties getProperties() {
			return m_props;
		}

		public DirectoryService login(String username, String password) {
			if (m_users.contains(username + ":" + password)) {
				return m_service;
			}
			fail(ERR_LOGIN, "login refused for " + username);
			return null;
		}

	}

	/**
	 * the directory of one service
	 */
	static class Service extends ServedObject implements DirectoryService {

		Service(File file) {
			m_file = file;
		}

		File m_file;

		Vector m_addresses = new Vector();

		/**
		 * the index of the stored address that equals a, or -1
		 */
		private int indexOf(CAddress a) {
			for (int i = 0; i < m_addresses.size(); i++) {
				if (a.equals((CAddress) m_addresses.elementAt(i))) {
					return i;
				}
			}
			return -1;
		}

		public boolean registerAddress(CAddress a) {
			if (a.getName().equals("")) {
				return fail(ERR_NO_NAME, "the address has no name");
			} else if (indexOf(a) >= 0) {
				return fail(ERR_EXISTS, "address " + a.getName() + " exists");
			}
			m_addresses.addElement(a);
			return true;
		}

		public CAddress[] lookupAddress(CAddress a) {
			Vector res = new Vector();
			for (int i = 0; i < m_addresses.size(); i++) {
				if (a.equals((CAddress) m_addresses.elementAt(i))) {
					res.addElement(m_addresses.elementAt(i));
				}
			}
			return (CAddress[]) res.toArray(new CAddress[res.size()]);
		}

		public boolean deleteAddress(CAddress a) {
			int i = indexOf(a);
			if (i < 0) {
				return fail(ERR_NOT_FOUND, "no address " + a.getName());
			}
			m_addresses.removeElementAt(i);
			return true;
		}

		/**
		 * one IProperty of name and type for each distinct property name
		 */
		public IProperty[] enumerateAttributes() {
			Vector res = new Vector();
			for (int i = 0; i < m_addresses.size(); i++) {
				Vector props = ((CAddress) m_addresses.elementAt(i)).getProperties();
				for (int j = 0; j < props.size(); j++) {
					IProperty p = (IProperty) props.elementAt(j);
					if (IProperty.find(res, p.getName()) == null) {
						IProperty attribute = new IProperty();
						attribute.setName(p.getName());
						attribute.setType(p.getType());
						res.addElement(attribute);
					}
				}
			}
			return (IProperty[]) res.toArray(new IProperty[res.size()]);
		}

		public boolean save() {
			try (FileOutputStream out = new FileOutputStream(m_file)) {
				new archive(out).writeObjectArray(m_addresses.toArray(), "CAddress");
				return true;
			} catch (Exception e) {
				return fail(ERR_IO, e.toString());
			}
		}

	}

}

/**
 * the last failure of one served object: its code, 0 while none, and text
 */
class ServedObject {

	private int m_errorCode;

	private String m_errorDescr = "";

	public int getErrorCode() {
		return m_errorCode;
	}

	public String getErrorDescr() {
		return m_errorDescr;
	}

	/**
	 * keeps code and text as the last failure and returns false
	 */
	boolean fail(int code, String descr) {
		m_errorCode = code;
		m_errorDescr = descr;
		return false;
	}

}
