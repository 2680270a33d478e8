/**
 * a gate that enables a login to a directory service
 * 
 * 
 */
public interface DirectoryServiceGate {

	/**
	 * returns the last error code that ocurred
	 */
	public int getErrorCode();

	/**
	 * returns the last error description that occured
	 */
	public String getErrorDescr();

	/**
	 * returns the name of the service
	 */
	public String getName();

	/**
	 * returns the service properties
	 */
	public CDSProperties getProperties();

	/**
	 * logs into the service
	 * @param password password for login
	 * @param username username for login
	 */
	public DirectoryService login(String username, String password);

}
