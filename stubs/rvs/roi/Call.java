package rvs.roi;

import java.io.IOException;

/**
 * Stand-in for the remote-call runtime: one call of a method on a remote object.
 */
public class Call implements storeable {

	public Call(ObjectRef ref, short flags, String method, int parameterCount) {
		m_ref = ref;
		m_flags = flags;
		m_method = method;
		m_params = new Parameter[parameterCount];
	}

	public Call() {
		this(null, (short) 0, "", 0);
	}

	public ObjectRef m_ref;

	public short m_flags;

	public String m_method;

	public Parameter[] m_params;

	/**
	 * the result, set when the reply arrives
	 */
	public Parameter m_returnValue;

	public void setParameter(int i, Parameter p) {
		m_params[i] = p;
	}

	public void stream(archive a) throws IOException, InstantiationException,
			ClassNotFoundException, IllegalAccessException {
		if (a.isStoring()) {
			m_ref.stream(a);
			a.writeShort(m_flags);
			a.writeString(m_method);
			a.writeObjectArray(m_params, Parameter.class.getName());
		} else {
			m_ref = new ObjectRef();
			m_ref.stream(a);
			m_flags = a.readShort();
			m_method = a.readString();
			m_params = (Parameter[]) a.readObjectArray();
		}
	}

}
