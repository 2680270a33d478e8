package rvs.roi;

import java.io.IOException;

/**
 * Stand-in for the remote-call runtime: an int that travels in a call.
 */
public class IntValue implements storeable {

	public IntValue(int v) {
		m_value = v;
	}

	public IntValue() {
		this(0);
	}

	private int m_value;

	public int value() {
		return m_value;
	}

	public void stream(archive a) throws IOException {
		if (a.isStoring()) {
			a.writeInt(m_value);
		} else {
			m_value = a.readInt();
		}
	}

}
