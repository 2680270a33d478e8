package rvs.roi;

import java.io.IOException;

/**
 * Stand-in for the remote-call runtime: one typed, named value of a call or its reply.
 */
public class Parameter implements storeable {

	public Parameter(NetworkHandler net, String type, String name, short flags, Object value) {
		m_net = net;
		m_type = type;
		m_name = name;
		m_flags = flags;
		m_value = value;
	}

	public Parameter() {
		this(null, "", "", (short) 0, null);
	}

	NetworkHandler m_net;

	public String m_type;

	public String m_name;

	public short m_flags;

	/**
	 * a storeable, an ObjectRef while a remote object travels, or null
	 */
	public Object m_value;

	public void stream(archive a) throws IOException, InstantiationException,
			ClassNotFoundException, IllegalAccessException {
		if (a.isStoring()) {
			a.writeString(m_type);
			a.writeString(m_name);
			a.writeShort(m_flags);
			a.writeObject(m_value);
		} else {
			m_type = a.readString();
			m_name = a.readString();
			m_flags = a.readShort();
			m_value = a.readObject();
		}
	}

}
