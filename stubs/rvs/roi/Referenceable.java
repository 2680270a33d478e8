package rvs.roi;

/**
 * Stand-in for the remote-call runtime: an object that names a remote object.
 */
public interface Referenceable {

	public ObjectRef getObjectRef();

}
