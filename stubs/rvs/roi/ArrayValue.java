package rvs.roi;

import java.io.IOException;

/**
 * Stand-in for the remote-call runtime: an array of storeables that travels in a call and
 * arrives as an array of its element type.
 */
public class ArrayValue implements storeable {

	public ArrayValue(Object[] v) {
		m_value = v;
	}

	public ArrayValue() {
		this(new Object[0]);
	}

	private Object[] m_value;

	public Object[] value() {
		return m_value;
	}

	public void stream(archive a) throws IOException, InstantiationException,
			ClassNotFoundException, IllegalAccessException {
		if (a.isStoring()) {
			a.writeObjectArray(m_value, m_value.getClass().getComponentType().getName());
		} else {
			m_value = a.readObjectArray();
		}
	}

}
