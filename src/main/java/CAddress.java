/*
 * Holds an address as a name plus a Vector of IProperty objects, and moves both through an archive
 * in one stream method that reads or writes depending on the archive's mode. The name goes first,
 * then the properties as one array tagged "IProperty", so the read branch must take them in that
 * same order.
 */
import java.io.IOException;
import java.util.Vector;

import rvs.roi.archive;
import rvs.roi.storeable;

/**
 * object that contains addressing information
 * 
 * 
 */
public class CAddress implements storeable {

	/**
	 * Compares names only and ignores properties; since the parameter type is CAddress, this
	 * overloads rather than overrides Object.equals.
	 */
	public boolean equals(CAddress a) {
		return m_name.equals(a.m_name);
	}

	public String getName() {
		return m_name;
	}

	public Vector getProperties() {
		return m_properties;
	}

	public void setName(String n) {
		m_name = n;
	}

	private String m_name;

	/**
	 * contains the properties
	 */
	private Vector m_properties;

	public CAddress() {
		m_name = "";
		m_properties = new Vector();
	}

	public void stream(archive a) throws IOException, InstantiationException,
			ClassNotFoundException, IllegalAccessException {
		if (!a.isStoring()) {
			m_name = a.readString();
			IProperty[] props = (IProperty[]) a.readObjectArray();
			for (int i = 0; i < props.length; i++) {
				// Appends to the existing Vector, so reading into an address that already holds
				// properties keeps the old ones as well.
				m_properties.addElement(props[i]);
			}
		} else {
			a.writeString(m_name);
			IProperty[] props = new IProperty[m_properties.size()];
			m_properties.copyInto(props);
			a.writeObjectArray(props, "IProperty");
		}
	}

}
