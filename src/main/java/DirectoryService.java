/**
 * operations of a directory service
 * 
 * 
 */
public interface DirectoryService {

	/**
	 * deletes an address
	 * @param a called address
	 */
	public boolean deleteAddress(CAddress a);

	/**
	 * returns the attributes supported by the service
	 */
	public IProperty[] enumerateAttributes();

	/**
	 * returns the last error code that ocurred
	 */
	public int getErrorCode();

	/**
	 * returns the last error description that occured
	 */
	public String getErrorDescr();

	/**
	 * searches a name
	 * @param a called address
	 */
	public CAddress[] lookupAddress(CAddress a);

	/**
	 * registers an address, returns a status code
	 * @param a called address
	 */
	public boolean registerAddress(CAddress a);

	/**
	 * forces the server to save the data
	 */
	public boolean save();

}
