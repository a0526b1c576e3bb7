/*
 * Content interface for which IOObjectImpl reports OBJECTTYPE_PROFILE, as tested.
 */
package neo.xredsys.api.profile;

import neo.xredsys.api.IOObject;

public interface Profile extends IOObject
{
}
