/*
 * Keeps a Vector of IProperty objects describing a service, streams them through an archive as one
 * array tagged "IProperty", and renders them as a name=value text.
 */
import java.io.IOException;
import java.util.Vector;

import rvs.roi.archive;
import rvs.roi.storeable;

/**
 * properties describing a directory service
 * 
 * 
 */
public class CDSProperties implements storeable {

	public Vector getProperties() {
		return m_props;
	}

	private Vector m_props;

	public CDSProperties() {
		m_props = new Vector();
	}

	public void stream(archive a) throws IOException, InstantiationException,
			ClassNotFoundException, IllegalAccessException {
		if (!a.isStoring()) {
			IProperty[] props = (IProperty[]) a.readObjectArray();
			for (int i = 0; i < props.length; i++) {
				// Appends rather than replaces, so earlier contents remain after a read.
				m_props.addElement(props[i]);
			}
		} else {
			IProperty[] props = new IProperty[m_props.size()];
			m_props.copyInto(props);
			a.writeObjectArray(props, "IProperty");
		}
	}

	public String toString() {
		String res = new String();
		for (int i = 0; i < m_props.size(); i++) {
			// Only StringProperty elements are rendered: any other element makes the cast throw,
			// and that element is silently skipped. For example, name "host" with value "a"
			// followed by an IntProperty yields "host=a;".
			try {
				StringProperty p = (StringProperty) m_props.elementAt(i);
				res += p.getName() + "=" + p.getValue() + ";";
			} catch (Exception e) {

			}
		}
		return res;
	}
}
