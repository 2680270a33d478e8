/*
 * Base property holding a type code and a name, with static lookup by name over a Vector of
 * properties. It streams the type code and then the name; subclasses call this stream first and
 * then add their value, so the wire order is type, name, value.
 */
import java.io.IOException;
import java.util.Vector;

import rvs.roi.archive;
import rvs.roi.storeable;

/**
 * a directory service property
 * 
 * 
 */
public class IProperty implements storeable {

	public static final short PROP_STRING = 0;

	public static final short PROP_BIN = 1;

	public static final short PROP_INT = 2;

	/**
	 * Linear scan that returns the first element whose name matches, or null if none does; an
	 * element that is not an IProperty makes the cast throw.
	 */
	public static IProperty find(Vector v, String name) {
		for (int i = 0; i < v.size(); i++) {
			if (((IProperty) v.elementAt(i)).getName().equals(name)) {
				return (IProperty) v.elementAt(i);
			}
		}
		return null;
	}

	public String getName() {
		return m_name;
	}

	public short getType() {
		return m_type;
	}

	public void setName(String n) {
		m_name = n;
	}

	private short m_type;

	private String m_name = "";

	/**
	 * Values outside PROP_STRING..PROP_INT are ignored and the type stays unchanged.
	 */
	protected void setType(short t) {
		if (t >= PROP_STRING && t <= PROP_INT) {
			m_type = t;
		}
	}

	public void stream(archive a) throws IOException, InstantiationException,
			ClassNotFoundException, IllegalAccessException {
		if (a.isStoring()) {
			a.writeShort(m_type);
			a.writeString(m_name);
		} else {
			// Reading assigns the type directly and bypasses the range check in setType, so any
			// short from the archive is accepted.
			m_type = a.readShort();
			m_name = a.readString();
		}
	}

}
