package rvs.roi;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Vector;

/**
 * Stand-in for the remote-call runtime: sends calls over TCP, one connection a call, and serves
 * the objects that it exports to the calls that arrive where it listens.
 */
public class NetworkHandler {

	/**
	 * the exported objects; the index is the object number
	 */
	private Vector m_objects = new Vector();

	/**
	 * sends c to the object that its ObjectRef names; the reply is set as c.m_returnValue, and a
	 * remote object in it arrives as the client stub of its type
	 */
	public Call send(Call c) throws IOException {
		try (Socket s = new Socket(c.m_ref.m_host, c.m_ref.m_port)) {
			OutputStream out = new BufferedOutputStream(s.getOutputStream());
			c.stream(new archive(out));
			out.flush();
			Parameter r = new Parameter();
			r.stream(new archive(new BufferedInputStream(s.getInputStream())));
			if (r.m_value instanceof ObjectRef) {
				r.m_value = Class.forName(r.m_type + "ClientStub")
						.getConstructor(NetworkHandler.class, ObjectRef.class)
						.newInstance(this, r.m_value);
			}
			c.m_returnValue = r;
			return c;
		} catch (ReflectiveOperationException e) {
			throw new IOException(e);
		}
	}

	/**
	 * exports o and returns its object number; the first object exported is object 0
	 */
	public int export(Object o) {
		if (!m_objects.contains(o)) {
			m_objects.addElement(o);
		}
		return m_objects.indexOf(o);
	}

	/**
	 * listens on port, 0 for a free one, and serves each call that arrives; returns the port
	 */
	public int listen(int port) throws IOException {
		ServerSocket server = new ServerSocket(port);
		new Thread(() -> {
			while (true) {
				try (Socket s = server.accept()) {
					serve(s);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
		return server.getLocalPort();
	}

	/**
	 * runs the method that the call names on its object and sends back the result
	 */
	private void serve(Socket s) throws Exception {
		Call c = new Call();
		c.stream(new archive(new BufferedInputStream(s.getInputStream())));
		Object o = m_objects.elementAt(c.m_ref.m_object);
		Object[] args = new Object[c.m_params.length];
		for (int i = 0; i < args.length; i++) {
			args[i] = unwrap(c.m_params[i].m_value);
		}
		Method m = null;
		for (Method each : o.getClass().getMethods()) {
			if (each.getName().equals(c.m_method) && each.getParameterCount() == args.length) {
				m = each;
			}
		}
		m.setAccessible(true);
		Object r = wrap(m.invoke(o, args), s);
		OutputStream out = new BufferedOutputStream(s.getOutputStream());
		new Parameter(this, m.getReturnType().getName(), "return", (short) 0, r)
				.stream(new archive(out));
		out.flush();
	}

	private Object unwrap(Object v) {
		if (v instanceof BoolValue) {
			return ((BoolValue) v).value();
		} else if (v instanceof IntValue) {
			return ((IntValue) v).value();
		} else if (v instanceof StringValue) {
			return ((StringValue) v).value();
		} else if (v instanceof ArrayValue) {
			return ((ArrayValue) v).value();
		}
		return v;
	}

	/**
	 * a result as it travels; an object that is neither a value nor storeable is exported and sent
	 * as a reference to the address that the client reached
	 */
	private Object wrap(Object r, Socket s) {
		if (r instanceof Boolean) {
			return new BoolValue((Boolean) r);
		} else if (r instanceof Integer) {
			return new IntValue((Integer) r);
		} else if (r instanceof String) {
			return new StringValue((String) r);
		} else if (r instanceof Object[]) {
			return new ArrayValue((Object[]) r);
		} else if (r == null || r instanceof storeable) {
			return r;
		}
		return new ObjectRef(s.getLocalAddress().getHostAddress(), s.getLocalPort(), export(r));
	}

}
