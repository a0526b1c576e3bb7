/*
 * Empty interface naming a lock holder; locks may also have none.
 */
package neo.xredsys.api;

public interface IOLockKeeper
{
}
