/*
 * Locks objects by their hash keys. lock refuses a key already held, while breakAndLock overwrites
 * any keeper and returns createTransaction's result. Every method synchronizes on the manager, so
 * lock's check and put run as one step.
 */
package neo.xredsys.api;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds locks in memory: each locked object's key maps to its keeper, which may be null.
 */
public class IOLockManager
{
	private final Map<IOHashKey, IOLockKeeper> locks = new HashMap<IOHashKey, IOLockKeeper>();

	public synchronized boolean isLocked(IOObject pObject)
	{
		// Uses containsKey rather than get, so a lock held with a null keeper still counts.
		return locks.containsKey(pObject.getHashKey());
	}
	public synchronized IOLockKeeper getLockKeeper(IOObject pObject)
	{
		return locks.get(pObject.getHashKey());
	}
	public synchronized IOTransaction lock(IOObject pObject, IOLockKeeper pKeeper)
	throws IllegalOperationException
	{
		if (isLocked(pObject))
		{
			throw new IllegalOperationException("Object is already locked: " + pObject.getHashKey());
		}
		return breakAndLock(pObject, pKeeper);
	}
	public synchronized IOTransaction breakAndLock(IOObject pObject, IOLockKeeper pKeeper)
	{
		locks.put(pObject.getHashKey(), pKeeper);
		return pObject.createTransaction();
	}
}
