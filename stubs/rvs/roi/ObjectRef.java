package rvs.roi;

import java.io.IOException;

/**
 * Stand-in for the remote-call runtime: names one remote object by host, port and object number.
 */
public class ObjectRef implements storeable {

	public ObjectRef(String host, int port, int object) {
		m_host = host;
		m_port = port;
		m_object = object;
	}

	public ObjectRef() {
		this("", 0, 0);
	}

	public String m_host;

	public int m_port;

	public int m_object;

	public void stream(archive a) throws IOException {
		if (a.isStoring()) {
			a.writeString(m_host);
			a.writeInt(m_port);
			a.writeInt(m_object);
		} else {
			m_host = a.readString();
			m_port = a.readInt();
			m_object = a.readInt();
		}
	}

}
