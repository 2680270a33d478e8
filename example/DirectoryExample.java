/*
 * Runs one session against a directory server at HOST:PORT, reached over TCP through the client
 * stub for object 0, with USER and PASSWORD taken from the command line. It registers a service
 * named people, lists all services, and opens that service's gate to log in. Through the returned
 * service it adds two addresses, looks one up, lists the attributes in use, deletes the other
 * address and saves. Each step prints its result, or the error code and text kept by the object
 * that failed.
 */
import rvs.roi.NetworkHandler;
import rvs.roi.ObjectRef;

/**
 * The library in short: java DirectoryExample HOST PORT USER PASSWORD, against the list that is
 * object 0 at HOST:PORT.
 */
public class DirectoryExample {

	public static void main(String[] args) {
		// Object number 0 is the first object the server exported.
		DirectoryServiceList list = new DirectoryServiceListClientStub(new NetworkHandler(),
				new ObjectRef(args[0], Integer.parseInt(args[1]), 0));
		CDSProperties props = new CDSProperties();
		props.getProperties().addElement(property("name", "people"));
		props.getProperties().addElement(property("owner", args[2]));
		// Fails when a service of that name already exists, as on a second run; the run then goes
		// on with the existing service.
		if (!list.registerService(props)) {
			System.out.println("registerService: " + list.getErrorCode() + " " + list.getErrorDescr());
		}
		CDSProperties[] services = list.enumerateServices();
		for (int i = 0; i < services.length; i++) {
			System.out.println("service: " + services[i]);
		}
		DirectoryServiceGate gate = list.getService("people");
		System.out.println("gate: " + gate.getName() + " " + gate.getProperties());
		// Gives null when the pair is refused.
		DirectoryService service = gate.login(args[2], args[3]);
		if (service == null) {
			System.out.println("login: " + gate.getErrorCode() + " " + gate.getErrorDescr());
			return;
		}
		String[] names = { "ann", "bob" };
		for (int i = 0; i < names.length; i++) {
			CAddress a = address(names[i]);
			a.getProperties().addElement(property("mail", names[i] + "@example.org"));
			IntProperty room = new IntProperty();
			room.setName("room");
			// Rooms are numbered 100 for the first name and 101 for the second.
			room.setValue(100 + i);
			a.getProperties().addElement(room);
			report("registerAddress " + names[i], service.registerAddress(a), service);
		}
		// The probe carries only the name, and the tests find stored addresses by such a probe.
		CAddress[] found = service.lookupAddress(address("ann"));
		for (int i = 0; i < found.length; i++) {
			System.out.println("found: " + found[i].getName() + " mail="
					+ ((StringProperty) IProperty.find(found[i].getProperties(), "mail")).getValue()
					+ " room="
					+ ((IntProperty) IProperty.find(found[i].getProperties(), "room")).getValue());
		}
		IProperty[] attributes = service.enumerateAttributes();
		for (int i = 0; i < attributes.length; i++) {
			System.out.println("attribute: " + attributes[i].getName() + " type "
					+ attributes[i].getType());
		}
		report("deleteAddress bob", service.deleteAddress(address("bob")), service);
		report("save", service.save(), service);
	}

	static StringProperty property(String name, String value) {
		StringProperty p = new StringProperty();
		p.setName(name);
		p.setValue(value);
		return p;
	}

	static CAddress address(String name) {
		CAddress a = new CAddress();
		a.setName(name);
		return a;
	}

	/**
	 * On failure, prints the code and text of the service's last error, which stay until the next
	 * failure.
	 */
	static void report(String step, boolean ok, DirectoryService service) {
		System.out.println(step + ": "
				+ (ok ? "ok" : service.getErrorCode() + " " + service.getErrorDescr()));
	}

}
