/*
 * Stand-in for the installer's action interface: only what the actions in src/main/java use.
 * See README.md.
 */
package oracle.sysman.oii.oiil;

/** The failure of an action's deinstall. */
public class OiilDeinstallException extends OiilActionException
{
  public OiilDeinstallException(String name, String description)
  {
    super(name, description);
  }
}
