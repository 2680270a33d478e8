/*
 * Client-side proxy for DirectoryServiceGate: each method packs its name and arguments into a Call
 * on m_ref, sends it through m_net and casts the reply. Simple results are unwrapped from IntValue
 * or StringValue, while getProperties and login cast the reply object itself. On an IOException
 * the trace is printed, and the method returns null or a new wrapper's default value.
 */
import java.io.IOException;

import rvs.roi.Call;
import rvs.roi.IntValue;
import rvs.roi.NetworkHandler;
import rvs.roi.ObjectRef;
import rvs.roi.Parameter;
import rvs.roi.Referenceable;
import rvs.roi.StringValue;

/**
 * gate to a directory service
 * 
 * 
 */
public class DirectoryServiceGateClientStub implements Referenceable,
		DirectoryServiceGate {

	public DirectoryServiceGateClientStub(NetworkHandler net, ObjectRef ref) {
		m_ref = ref;
		m_net = net;

	}

	ObjectRef m_ref;

	NetworkHandler m_net;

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

	public String getName() {
		Call c = new Call(m_ref, (short) 0, "getName", 0);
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

	public CDSProperties getProperties() {
		Call c = new Call(m_ref, (short) 0, "getProperties", 0);
		try {
			// Unlike the wrapper-based methods, the reply value is cast straight to CDSProperties,
			// so the reply must carry that object itself.
			return (CDSProperties) m_net.send(c).m_returnValue.m_value;
		} catch (IOException e) {
			System.out.println("IOException while send.");
			e.printStackTrace();

		}
		return null;

	}

	public DirectoryService login(String username, String password) {
		Call c = new Call(m_ref, (short) 0, "login", 2);
		// Strings are wrapped in StringValue before sending; parameters are set at indexes 0 and 1
		// to match the count of 2 given to the Call.
		c.setParameter(0, new Parameter(m_net, "String", "name",
				(short) 0, new StringValue(username)));
		c.setParameter(1, new Parameter(m_net, "String", "password",
				(short) 0, new StringValue(password)));
		try {
			// The reply value is cast directly to DirectoryService; the caller gets null only when
			// the send throws, and must check for it before using the service.
			return (DirectoryService) m_net.send(c).m_returnValue.m_value;
		} catch (IOException e) {
			System.out.println("IOException while send.");
			e.printStackTrace();

		}
		return null;

	}

}
