/*
 * Stand-in for the installer's action interface: only what the actions in src/main/java use.
 * See README.md.
 */
package oracle.sysman.oii.oiil;

/** A named input of an action. */
public class OiilActionInputElement
{
  private final String mName;
  private final Object mObject;

  public OiilActionInputElement(String name, Object object)
  {
    mName = name;
    mObject = object;
  }

  public String getName()
  {
    return mName;
  }

  public Object getObject()
  {
    return mObject;
  }
}
