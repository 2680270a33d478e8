package rvs.roi;

import java.io.IOException;

/**
 * Stand-in for the remote-call runtime: an object that is written to and read from an archive.
 */
public interface storeable {

	/**
	 * stores the object to, or loads it from, a
	 */
	public void stream(archive a) throws IOException, InstantiationException,
			ClassNotFoundException, IllegalAccessException;

}
