/*
 * Stand-in for the installer's helpers: only what the actions and OiJarResourceLoader use.
 * See README.md.
 */
package oracle.sysman.oii.oiix;

import java.util.Vector;

import oracle.sysman.oii.oiil.OiilActionInputElement;

public class OiixVectorOps
{
  /**
   * @return The index of the input element of that name, or -1 when there is none
   */
  public static int vectIndexOf(Vector inputs, String name)
  {
    for (int i = 0; i < inputs.size(); i++) {
      if (inputs.elementAt(i) instanceof OiilActionInputElement
          && ((OiilActionInputElement)inputs.elementAt(i)).getName().equals(name))
        return i;
    }
    return -1;
  }
}
