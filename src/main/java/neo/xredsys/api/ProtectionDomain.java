/*
 * Immutable pair of type code and object id; getProtectionDomain fills it with the owner
 * publication.
 */
package neo.xredsys.api;

public class ProtectionDomain
{
	private final int objectType;
	private final int objectId;

	public ProtectionDomain(int objectType, int objectId)
	{
		this.objectType = objectType;
		this.objectId = objectId;
	}
	public int getObjectType()
	{
		return objectType;
	}
	public int getObjectId()
	{
		return objectId;
	}
}
