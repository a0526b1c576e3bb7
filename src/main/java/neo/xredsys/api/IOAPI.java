/*
 * Singleton holding the one IOLockManager that every getAPI caller shares.
 */
package neo.xredsys.api;

public class IOAPI
{
	private static final IOAPI API = new IOAPI();

	private final IOLockManager lockManager = new IOLockManager();

	public static IOAPI getAPI()
	{
		return API;
	}
	public IOLockManager getLockManager()
	{
		return lockManager;
	}
}
