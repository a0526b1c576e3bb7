/*
 * IOLockManager keys locks by getHashKey and returns createTransaction's result.
 */
package neo.xredsys.api;

public interface IOObject
{
	int getId();
	int getObjectType();
	int getOwnerPublicationId();
	IOHashKey getHashKey();
	IOTransaction createTransaction();
}
