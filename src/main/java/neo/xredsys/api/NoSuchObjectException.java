/*
 * Checked exception carrying no state or message of its own.
 */
package neo.xredsys.api;

public class NoSuchObjectException extends Exception
{
}
