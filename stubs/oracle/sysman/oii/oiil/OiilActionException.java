/*
 * Stand-in for the installer's action interface: only what the actions in src/main/java use.
 * See README.md.
 */
package oracle.sysman.oii.oiil;

/** The failure of an action, told by a name and a description. */
public class OiilActionException extends Exception
{
  private final String mName;
  private final String mDescription;

  public OiilActionException(String name, String description)
  {
    super(name + ": " + description);
    mName = name;
    mDescription = description;
  }

  public String getName()
  {
    return mName;
  }

  public String getDescription()
  {
    return mDescription;
  }
}
