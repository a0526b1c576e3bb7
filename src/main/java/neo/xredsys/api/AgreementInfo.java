/*
 * Adds nothing to IOObject; only the type itself marks implementors.
 */
package neo.xredsys.api;

public interface AgreementInfo extends IOObject
{
}
