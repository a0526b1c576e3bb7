/*
 * Checked exception with no state; only its type conveys meaning.
 */
package neo.xredsys.api;

public class PersistentStoreException extends Exception
{
}
