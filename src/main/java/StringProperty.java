/*
 * String-valued property whose constructor sets the type to PROP_STRING and an empty name and
 * value; when streaming, the value string follows the base type and name.
 */
import java.io.IOException;

import rvs.roi.archive;

/**
 * String corresponding to an IProperty
 * 
 * 
 */
public class StringProperty extends IProperty {

	public StringProperty() {
		super.setName("");
		m_value = "";
		super.setType(IProperty.PROP_STRING);

	}

	/**
	 * @poseidon-type String
	 */
	private String m_value;

	public String getValue() {
		return m_value;
	}

	public void setValue(String val) {
		m_value = val;
	}

	public void stream(archive a) throws IOException, InstantiationException,
			ClassNotFoundException, IllegalAccessException {
		// Calling the base first keeps the order type, name, value in both directions; reversing
		// it would misread archives.
		super.stream(a);
		if (a.isStoring()) {
			a.writeString(this.getValue());
		} else {
			this.setValue(a.readString());
		}
	}

}
