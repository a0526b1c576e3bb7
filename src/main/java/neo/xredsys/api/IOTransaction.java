/*
 * Empty interface for the value that locking returns.
 */
package neo.xredsys.api;

public interface IOTransaction
{
}
