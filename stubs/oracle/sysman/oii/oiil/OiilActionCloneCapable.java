/*
 * Stand-in for the installer's action interface: only what the actions in src/main/java use.
 * See README.md.
 */
package oracle.sysman.oii.oiil;

import java.util.Vector;

public interface OiilActionCloneCapable
{
  public void cloneAction(Vector inputs, Vector outputs)
    throws OiilActionException;
}
