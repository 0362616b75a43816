/*
 * Removes a wallet directory on both install and deinstall: it deletes ewallet.p12 and cwallet.sso
 * inside the Wrl path, then the directory itself. It works through java.io.File instead of the
 * secret store utility, so no password is read. File.delete reports failure by returning false
 * rather than by throwing, and that result is not checked, so the catch block handles only thrown
 * exceptions such as SecurityException or NullPointerException.
 */
import java.io.File;
import java.util.Vector;

import oracle.sysman.oii.oiil.OiilAction;
import oracle.sysman.oii.oiil.OiilActionCloneCapable;
import oracle.sysman.oii.oiil.OiilActionException;
import oracle.sysman.oii.oiil.OiilActionInputElement;
import oracle.sysman.oii.oiil.OiilCommitException;
import oracle.sysman.oii.oiil.OiilDeinstallException;
import oracle.sysman.oii.oiil.OiilUndoException;
import oracle.sysman.oii.oiix.OiixVectorOps;

public class deleteSecretStore
  implements OiilAction, OiilActionCloneCapable
{

  public String getDescription(Vector inputs)
  {
    // report our description element
    String description = OiActionWalletRes.getString("deleteSecretStore_desc");

    return description;

  }

  public void installAction(Vector inputs, Vector outputs)
  throws OiilActionException
  {

    String sWrl = (String) retItem(inputs, "Wrl");

    try
    {
        // With a null Wrl the concatenations produce the paths null/ewallet.p12 and
        // null/cwallet.sso, but new File(null) throws NullPointerException, which the catch turns
        // into OiilActionException.
        File ewallet = new File(sWrl + "/ewallet.p12");
        File cwallet = new File(sWrl + "/cwallet.sso");
        File securityDir = new File(sWrl);

        // The files go first because File.delete removes a directory only when it is empty; any
        // other file left in the Wrl directory keeps the directory in place.
        ewallet.delete();
        cwallet.delete();
        securityDir.delete();

      } catch(Exception e)
      {
        e.printStackTrace();

        String str_ExceptionName = "SecretStoreException";
        String str_ExceptionDesc = OiActionWalletRes.getString("SecretStoreException_desc");
        throw new OiilActionException(str_ExceptionName, str_ExceptionDesc);
      }

  }


 public void deinstallAction(Vector inputs, Vector outputs)
  throws OiilDeinstallException
 {

    String sWrl = (String) retItem(inputs, "Wrl");

    try
    {

        // The deinstall path writes progress messages to standard output, while the install path
        // prints nothing.
        System.out.println("Referencing Wallet Files");
        File ewallet = new File(sWrl + "/ewallet.p12");
        File cwallet = new File(sWrl + "/cwallet.sso");
        File securityDir = new File(sWrl);

        System.out.println("Deleting wallet");
        ewallet.delete();
        cwallet.delete();
        securityDir.delete();


    } catch(Exception e)
    {
        e.printStackTrace();

        System.out.println("Unable to delete wallet files" + e.toString());

        String str_ExceptionName = "SecretStoreException";
        String str_ExceptionDesc = OiActionWalletRes.getString("SecretStoreException_desc");
        throw new OiilDeinstallException(str_ExceptionName, str_ExceptionDesc);
    }


 }

  public void saveAndInstallAction(Vector inputs, Vector outputs, Vector saved)
  throws OiilActionException
  {
  }

  public void saveAndDeinstallAction(Vector inputs, Vector outputs, Vector saved, Vector previous)
  throws OiilDeinstallException
  {
  }

  public void undoInstallAction(Vector inputs, Vector outputs, Vector saved)
  throws OiilUndoException
  {
  }

  public void undoDeinstallAction(Vector inputs, Vector outputs, Vector saved, Vector previous)
  throws OiilUndoException
  {
  }

  public void commitInstallAction(Vector inputs, Vector outputs, Vector saved, Vector previous)
  throws OiilCommitException
  {
  }

  public void commitDeinstallAction(Vector inputs, Vector outputs, Vector saved)
  throws OiilCommitException
  {
  }

  /**
   * OiilActionCloneCapable interface
   */
  public void cloneAction(Vector inputs, Vector outputs)
  throws OiilActionException
  {
  }

  /**
   * Returns the payload of the named input, or null when vectIndexOf returns -1.
   */
  Object retItem(Vector inputs, String name)
  {
    int index= OiixVectorOps.vectIndexOf(inputs, name);

    if(index == -1)
    {

      return null;
    }

    OiilActionInputElement element= (OiilActionInputElement)inputs.
      elementAt(index);

    return element.getObject();
  }
}
