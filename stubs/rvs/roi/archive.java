package rvs.roi;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Array;

/**
 * Stand-in for the remote-call runtime: stores objects to, or loads them from, a byte stream.
 */
public class archive {

	/**
	 * an archive that stores to out
	 */
	public archive(OutputStream out) {
		m_out = new DataOutputStream(out);
	}

	/**
	 * an archive that loads from in
	 */
	public archive(InputStream in) {
		m_in = new DataInputStream(in);
	}

	private DataOutputStream m_out;

	private DataInputStream m_in;

	public boolean isStoring() {
		return m_out != null;
	}

	public void writeShort(short s) throws IOException {
		m_out.writeShort(s);
	}

	public short readShort() throws IOException {
		return m_in.readShort();
	}

	public void writeInt(int i) throws IOException {
		m_out.writeInt(i);
	}

	public int readInt() throws IOException {
		return m_in.readInt();
	}

	public void writeString(String s) throws IOException {
		m_out.writeUTF(s);
	}

	public String readString() throws IOException {
		return m_in.readUTF();
	}

	/**
	 * writes a storeable or null under its class name
	 */
	public void writeObject(Object o) throws IOException, InstantiationException,
			ClassNotFoundException, IllegalAccessException {
		if (o == null) {
			writeString("");
		} else {
			writeString(o.getClass().getName());
			((storeable) o).stream(this);
		}
	}

	/**
	 * makes an object again from its class name and loads it
	 */
	public Object readObject() throws IOException, InstantiationException,
			ClassNotFoundException, IllegalAccessException {
		String type = readString();
		if (type.equals("")) {
			return null;
		}
		storeable o = (storeable) Class.forName(type).newInstance();
		o.stream(this);
		return o;
	}

	/**
	 * writes the element type, the length and each element
	 */
	public void writeObjectArray(Object[] v, String elementType) throws IOException,
			InstantiationException, ClassNotFoundException, IllegalAccessException {
		writeString(elementType);
		writeInt(v.length);
		for (int i = 0; i < v.length; i++) {
			writeObject(v[i]);
		}
	}

	/**
	 * loads an array of the element type that it was written with
	 */
	public Object[] readObjectArray() throws IOException, InstantiationException,
			ClassNotFoundException, IllegalAccessException {
		Class type = Class.forName(readString());
		Object[] v = (Object[]) Array.newInstance(type, readInt());
		for (int i = 0; i < v.length; i++) {
			v[i] = readObject();
		}
		return v;
	}

}
