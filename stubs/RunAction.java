/*
 * Stand-in for the installer that loads the actions of this library: it does the installer's part
 * for one action and no more. See README.md.
 *
 *   java -cp ... RunAction <action class> [-deinstall] Name=Value ...
 */
import java.util.ResourceBundle;
import java.util.Vector;

import oracle.sysman.oii.oiil.OiilAction;
import oracle.sysman.oii.oiil.OiilActionException;
import oracle.sysman.oii.oiil.OiilActionInputElement;
import oracle.sysman.oii.oiix.OiixJarResourceIF;

public class RunAction
{
  public static void main(String[] args) throws Exception
  {
    if (args.length == 0) {
      System.out.println("Usage : RunAction <action class> [-deinstall] Name=Value ...");
      System.exit(2);
    }
    ResourceBundle library = ((OiixJarResourceIF)load("OiJarResourceLoader")).getJarBundle();
    OiilAction action = (OiilAction)load(args[0]);
    boolean deinstall = args.length > 1 && args[1].equals("-deinstall");
    Vector inputs = new Vector();
    for (int i = deinstall ? 2 : 1; i < args.length; i++) {
      String[] input = args[i].split("=", 2);
      inputs.add(new OiilActionInputElement(input[0], input[1]));
    }

    System.out.println(library.getString("Name") + " : " + library.getString("Description"));
    System.out.println(args[0] + " : " + action.getDescription(inputs));
    try {
      if (deinstall)
        action.deinstallAction(inputs, new Vector());
      else
        action.installAction(inputs, new Vector());
    } catch (OiilActionException e) {
      System.out.println(e.getName() + " : " + e.getDescription());
      System.exit(1);
    }
  }

  private static Object load(String className) throws Exception
  {
    return Class.forName(className).getDeclaredConstructor().newInstance();
  }
}
