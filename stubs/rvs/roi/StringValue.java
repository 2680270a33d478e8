package rvs.roi;

import java.io.IOException;

/**
 * Stand-in for the remote-call runtime: a String that travels in a call.
 */
public class StringValue implements storeable {

	public StringValue(String v) {
		m_value = v;
	}

	public StringValue() {
		this("");
	}

	private String m_value;

	public String value() {
		return m_value;
	}

	public void stream(archive a) throws IOException {
		if (a.isStoring()) {
			a.writeString(m_value);
		} else {
			m_value = a.readString();
		}
	}

}
