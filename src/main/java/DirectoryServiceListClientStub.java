/*
 * Client-side proxy for DirectoryServiceList: each operation becomes a Call on m_ref with its
 * method name and parameter count, is sent through m_net, and the reply's value is cast or
 * unwrapped to the declared result. String arguments travel as StringValue and the CDSProperties
 * argument travels as itself. An IOException is printed, after which the method returns null, a
 * new wrapper's default value, or nothing for unregisterService.
 */
import java.io.IOException;

import rvs.roi.ArrayValue;
import rvs.roi.BoolValue;
import rvs.roi.Call;
import rvs.roi.IntValue;
import rvs.roi.NetworkHandler;
import rvs.roi.ObjectRef;
import rvs.roi.Parameter;
import rvs.roi.Referenceable;
import rvs.roi.StringValue;

/**
 * service list
 * 
 * 
 */
public class DirectoryServiceListClientStub implements Referenceable,
		DirectoryServiceList {

	public DirectoryServiceListClientStub(NetworkHandler net, ObjectRef ref) {
		m_ref = ref;
		m_net = net;

	}

	ObjectRef m_ref;

	NetworkHandler m_net;

	public CDSProperties[] enumerateServices() {
		Call c = new Call(m_ref, (short) 0, "enumerateServices", 0);
		try {
			// The reply must be an ArrayValue holding a CDSProperties array; a different type
			// throws a ClassCastException, which the IOException handler does not catch.
			return (CDSProperties[]) ((ArrayValue) m_net.send(c).m_returnValue.m_value)
					.value();
		} catch (IOException e) {
			System.out.println("IOException while send.");
			e.printStackTrace();

		}
		return null;

	}

	public int getErrorCode() {
		Call c = new Call(m_ref, (short) 0, "getErrorCode", 0);
		try {
			return ((IntValue) m_net.send(c).m_returnValue.m_value).value();
		} catch (IOException e) {
			System.out.println("IOException while send.");
			e.printStackTrace();

		}
		return new IntValue().value();

	}

	public String getErrorDescr() {
		Call c = new Call(m_ref, (short) 0, "getErrorDescr", 0);
		try {
			return ((StringValue) m_net.send(c).m_returnValue.m_value).value();
		} catch (IOException e) {
			System.out.println("IOException while send.");
			e.printStackTrace();

		}
		return new StringValue().value();

	}

	public ObjectRef getObjectRef() {
		return m_ref;
	}

	public DirectoryServiceGate getService(String n) {
		Call c = new Call(m_ref, (short) 0, "getService", 1);
		// The parameter is named "n" here, while unregisterService names its parameter "name".
		c.setParameter(0, new Parameter(m_net, "String", "n", (short) 0,
				new StringValue(n)));
		try {
			// The gate comes back as the reply object itself, cast directly, with no wrapper to
			// unwrap.
			return (DirectoryServiceGate) m_net.send(c).m_returnValue.m_value;
		} catch (IOException e) {
			System.out.println("IOException while send.");
			e.printStackTrace();

		}
		return null;

	}

	public boolean registerService(CDSProperties p) {
		Call c = new Call(m_ref, (short) 0, "registerService", 1);
		// The properties object is passed as it is, without a value wrapper, under the type name
		// "CDSProperties".
		c.setParameter(0, new Parameter(m_net, "CDSProperties", "p", (short) 0,
				p));
		try {
			return ((BoolValue) m_net.send(c).m_returnValue.m_value).value();
		} catch (IOException e) {
			System.out.println("IOException while send.");
			e.printStackTrace();

		}
		return new BoolValue().value();

	}

	public void unregisterService(String name) {
		Call c = new Call(m_ref, (short) 0, "unregisterService", 1);
		c.setParameter(0, new Parameter(m_net, "String", "name", (short) 0,
				new StringValue(name)));
		try {
			// The reply is discarded because the operation returns nothing, so the caller learns
			// of a failure only through the printed trace.
			m_net.send(c);

		} catch (IOException e) {
			System.out.println("IOException while send.");
			e.printStackTrace();

		}

	}

}
