/*
 * Checks that CAddress and CDSProperties come back unchanged after being written to, and read
 * from, an archive over a byte stream. It also checks that CDSProperties.toString shows only
 * string entries, as name=value; pairs, and that IProperty.find returns an entry by its name. The
 * helpers that build named properties are also used by DirectoryServerTest.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.Test;

import rvs.roi.archive;

public class ArchiveTest {

	static StringProperty string(String name, String value) {
		StringProperty p = new StringProperty();
		p.setName(name);
		p.setValue(value);
		return p;
	}

	static IntProperty integer(String name, int value) {
		IntProperty p = new IntProperty();
		p.setName(name);
		p.setValue(value);
		return p;
	}

	@Test
	public void dataClassesComeBackFromTheirBytes() throws Exception {
		CAddress address = new CAddress();
		address.setName("ann");
		address.getProperties().addElement(string("mail", "ann@example.org"));
		address.getProperties().addElement(integer("room", 12));
		CDSProperties props = new CDSProperties();
		props.getProperties().addElement(string("name", "people"));
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// Both objects go into one stream back to back, so they must be read back in the same
		// order.
		archive out = new archive(bytes);
		address.stream(out);
		props.stream(out);

		archive in = new archive(new ByteArrayInputStream(bytes.toByteArray()));
		CAddress a = new CAddress();
		a.stream(in);
		CDSProperties p = new CDSProperties();
		p.stream(in);
		assertEquals("ann", a.getName());
		// Entries come back in insertion order, each with its subclass and type restored.
		StringProperty mail = (StringProperty) a.getProperties().elementAt(0);
		assertEquals("mail", mail.getName());
		assertEquals(IProperty.PROP_STRING, mail.getType());
		assertEquals("ann@example.org", mail.getValue());
		IntProperty room = (IntProperty) a.getProperties().elementAt(1);
		assertEquals("room", room.getName());
		assertEquals(IProperty.PROP_INT, room.getType());
		assertEquals(12, room.getValue());
		assertEquals("name=people;", p.toString());
	}

	@Test
	public void toStringListsStringEntriesOnly() {
		CDSProperties p = new CDSProperties();
		p.getProperties().addElement(string("host", "a"));
		p.getProperties().addElement(integer("port", 7));
		p.getProperties().addElement(string("kind", "b"));
		// The int entry port is left out of the text.
		assertEquals("host=a;kind=b;", p.toString());
	}

	@Test
	public void findGivesTheEntryByNameOrNull() {
		CDSProperties p = new CDSProperties();
		p.getProperties().addElement(string("host", "a"));
		IntProperty port = integer("port", 7);
		p.getProperties().addElement(port);
		// The entry itself is returned, not a copy.
		assertSame(port, IProperty.find(p.getProperties(), "port"));
		assertNull(IProperty.find(p.getProperties(), "user"));
	}

}
