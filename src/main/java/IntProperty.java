/*
 * Integer-valued property whose constructor sets the type to PROP_INT and the value to 0, and
 * which appends the int after the base fields when streaming.
 */
import java.io.IOException;

import rvs.roi.archive;

/**
 * integer class property
 * 
 * 
 */
public class IntProperty extends IProperty {

	public IntProperty() {
		super.setName("");
		m_value = 0;
		super.setType(IProperty.PROP_INT);
	}

	private int m_value;

	public int getValue() {
		return m_value;
	}

	public void setValue(int val) {
		m_value = val;
	}

	public void stream(archive a) throws IOException, InstantiationException,
			ClassNotFoundException, IllegalAccessException {
		// The base fields must be handled first so that reading and writing stay in the same
		// order.
		super.stream(a);
		if (a.isStoring()) {
			a.writeInt(this.getValue());
		} else {
			this.setValue(a.readInt());
		}
	}

}
