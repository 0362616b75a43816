/*
 * Overwrites the value of a secret in a wallet, reading Wrl, Password, Secret and Value from the
 * input vector on install. Unlike createSecret it does not check for the secret first, so what
 * happens when the secret is absent depends on OracleSecretStoreUtility.updateSecret, and any
 * SecretStoreException is printed and rethrown as OiilActionException. Deinstall and the remaining
 * hooks are empty, so the earlier value is not restored.
 */
import java.util.Vector;

import oracle.oai.common.security.SecretStoreException;
import oracle.oai.common.security.wallet.OracleSecretStoreUtility;
import oracle.sysman.oii.oiil.OiilAction;
import oracle.sysman.oii.oiil.OiilActionCloneCapable;
import oracle.sysman.oii.oiil.OiilActionException;
import oracle.sysman.oii.oiil.OiilActionInputElement;
import oracle.sysman.oii.oiil.OiilCommitException;
import oracle.sysman.oii.oiil.OiilDeinstallException;
import oracle.sysman.oii.oiil.OiilUndoException;
import oracle.sysman.oii.oiix.OiixVectorOps;

public class updateSecret implements OiilAction, OiilActionCloneCapable
{

  /**
   * The text comes from updateSecret_desc; libRes has no _runtime variant for it, so the plain
   * entry is used.
   */
  public String getDescription(Vector inputs)
  {
    // report our description element
    String description = OiActionWalletRes.getString("updateSecret_desc");

    return description;
    
  }

  /**
   * Any of the four inputs may be null, because retItem returns null for a name that is not in the
   * vector, and a payload that is not a String fails the cast with ClassCastException.
   */
  public void installAction(Vector inputs, Vector outputs)
    throws OiilActionException
  {
    // Obtain Inputs
    String sWrl = (String) retItem(inputs, "Wrl");
    String sPassword = (String) retItem(inputs, "Password");
    String sSecret = (String) retItem(inputs, "Secret");
    String sValue = (String) retItem(inputs, "Value");

    try
    {
        OracleSecretStoreUtility.updateSecret(sWrl, sPassword, sSecret, sValue);
    }
    catch(SecretStoreException sse)
    {
      sse.printStackTrace();

      // The name and description are the same as in the other wallet actions, so the error text
      // does not say which action failed.
      String str_ExceptionName = "SecretStoreException";
      String str_ExceptionDesc = OiActionWalletRes.getString("SecretStoreException_desc");
      throw new OiilActionException(str_ExceptionName, str_ExceptionDesc);
    }
  }

  public void deinstallAction(Vector inputs, Vector outputs)
    throws OiilDeinstallException
  {
  }
  

  public void saveAndInstallAction(Vector inputs, Vector outputs, Vector saved)
    throws OiilActionException
  {
  }

  public void saveAndDeinstallAction(Vector inputs, Vector outputs,
                                            Vector saved, Vector previous)
    throws OiilDeinstallException
  {
  }

  public void undoInstallAction(Vector inputs, Vector outputs, Vector saved)
    throws OiilUndoException
  {
  }

  public void undoDeinstallAction(Vector inputs, Vector outputs, Vector saved,
                                  Vector previous)
    throws OiilUndoException
  {
  }

  public void commitInstallAction(Vector inputs, Vector outputs, Vector saved,
                                  Vector previous)
    throws OiilCommitException
  {
  }

  public void commitDeinstallAction(Vector inputs, Vector outputs,
                                           Vector saved)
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
   * Returns the payload of the named input, or null when it is absent.
   */
  Object retItem(Vector inputs, String name)
  {
    int index= OiixVectorOps.vectIndexOf(inputs, name);

    if (index == -1)
      {
  
        return null;
      }

    OiilActionInputElement element= (OiilActionInputElement)inputs.
      elementAt(index);

    return element.getObject();
  }
}
