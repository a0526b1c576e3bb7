/*
 * Checked exception that IOLockManager.lock throws for an already-locked object.
 */
package neo.xredsys.api;

public class IllegalOperationException extends Exception
{
	public IllegalOperationException(String message)
	{
		super(message);
	}
}
