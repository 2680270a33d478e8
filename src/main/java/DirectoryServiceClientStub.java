/*
 * Client-side proxy that turns each DirectoryService method into a remote Call on the object named
 * by m_ref and sends it through m_net. Each method builds a Call from the method name and argument
 * count, attaches any CAddress argument as parameter 0, sends it and unwraps the reply's
 * m_returnValue.m_value by casting it to the expected wrapper. An IOException is printed and
 * replaced by a default: null for array results, otherwise the value of a freshly constructed
 * wrapper.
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
 * directory service
 * 
 * 
 */
public class DirectoryServiceClientStub implements Referenceable,
		DirectoryService {

	public DirectoryServiceClientStub(NetworkHandler net, ObjectRef ref) {
		m_ref = ref;
		m_net = net;

	}

	ObjectRef m_ref;

	NetworkHandler m_net;

	public boolean deleteAddress(CAddress a) {
		// The final 1 is the parameter count and matches the single setParameter(0, ...) below;
		// the method name string is what identifies the operation on the other side.
		Call c = new Call(m_ref, (short) 0, "deleteAddress", 1);
		c.setParameter(0, new Parameter(m_net, "CAddress", "a", (short) 0, a));
		try {
			return ((BoolValue) m_net.send(c).m_returnValue.m_value).value();
		} catch (IOException e) {
			System.out.println("IOException while send.");
			e.printStackTrace();

		}
		// Reached only after an IOException, so the caller gets the default wrapper value and
		// cannot tell it from a real reply except through the printed trace.
		return new BoolValue().value();

	}

	public IProperty[] enumerateAttributes() {
		Call c = new Call(m_ref, (short) 0, "enumerateAttributes", 0);
		try {
			// Assumes the reply holds an ArrayValue whose content is an IProperty array; any other
			// type raises a ClassCastException, which is not caught here.
			return (IProperty[]) ((ArrayValue) m_net.send(c).m_returnValue.m_value).value();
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

	/**
	 * Exposes the remote reference so this stub can be handed on as a Referenceable.
	 */
	public ObjectRef getObjectRef() {
		return m_ref;
	}

	public CAddress[] lookupAddress(CAddress a) {
		Call c = new Call(m_ref, (short) 0, "lookupAddress", 1);
		c.setParameter(0, new Parameter(m_net, "CAddress", "a", (short) 0, a));
		try {
			// Same array unwrapping as enumerateAttributes, cast to CAddress[]; null is returned
			// only when sending fails.
			return (CAddress[]) ((ArrayValue) m_net.send(c).m_returnValue.m_value).value();
		} catch (IOException e) {
			System.out.println("IOException while send.");
			e.printStackTrace();

		}
		return null;

	}

	public boolean registerAddress(CAddress a) {
		Call c = new Call(m_ref, (short) 0, "registerAddress", 1);
		c.setParameter(0, new Parameter(m_net, "CAddress", "a", (short) 0, a));
		try {
			return ((BoolValue) m_net.send(c).m_returnValue.m_value).value();
		} catch (IOException e) {
			System.out.println("IOException while send.");
			e.printStackTrace();

		}
		return new BoolValue().value();

	}

	public boolean save() {
		Call c = new Call(m_ref, (short) 0, "save", 0);
		try {
			return ((BoolValue) m_net.send(c).m_returnValue.m_value).value();
		} catch (IOException e) {
			System.out.println("IOException while send.");
			e.printStackTrace();

		}
		return new BoolValue().value();

	}

}
