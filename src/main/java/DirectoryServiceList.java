/**
 * list of directory services
 * 
 * 
 */
public interface DirectoryServiceList {

	/**
	 * enumerates the services
	 */
	public CDSProperties[] enumerateServices();

	/**
	 * returns the last error code
	 */
	public int getErrorCode();

	/**
	 * returns the last error description
	 */
	public String getErrorDescr();

	/**
	 * returns a specified service
	 * @param name name of the service
	 */
	public DirectoryServiceGate getService(String name);

	/**
	 * registers a new service
	 * @param props properties of the service
	 */
	public boolean registerService(CDSProperties props);

	/**
	 * removes a specified service from the list
	 * @param name name of the service to be deleted
	 */
	public void unregisterService(String name);

}
