package rvs.roi;

import java.io.IOException;

/**
 * Stand-in for the remote-call runtime: a boolean that travels in a call.
 */
public class BoolValue implements storeable {

	public BoolValue(boolean v) {
		m_value = v;
	}

	public BoolValue() {
		this(false);
	}

	private boolean m_value;

	public boolean value() {
		return m_value;
	}

	public void stream(archive a) throws IOException {
		if (a.isStoring()) {
			a.writeShort((short) (m_value ? 1 : 0));
		} else {
			m_value = a.readShort() != 0;
		}
	}

}
