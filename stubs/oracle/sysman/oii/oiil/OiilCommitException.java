/*
 * Stand-in for the installer's action interface: only what the actions in src/main/java use.
 * See README.md.
 */
package oracle.sysman.oii.oiil;

public class OiilCommitException extends Exception
{
}
