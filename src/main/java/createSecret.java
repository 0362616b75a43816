/*
 * Stores a named secret in a wallet. On install it reads Wrl, Password, Secret and Value from the
 * input vector, then updates the secret if it already exists or creates it otherwise. A
 * SecretStoreException is printed and rethrown as OiilActionException, with a description taken
 * from OiActionWalletRes. Apart from installAction and getDescription every hook is empty,
 * including deinstallAction, so deinstall removes nothing this action wrote.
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

public class createSecret implements OiilAction, OiilActionCloneCapable
{

  public String getDescription(Vector inputs)
  {
    // report our description element
    String description = OiActionWalletRes.getString("createSecret_desc");

    return description;
    
  }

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
        // Checking first means a rerun against a secret that already exists updates its value
        // instead of calling createSecret again.
        if (OracleSecretStoreUtility.doesSecretExist(sWrl, sPassword, sSecret))
        {
        OracleSecretStoreUtility.updateSecret(sWrl, sPassword, sSecret, sValue);
        
        }
        else
        {
        OracleSecretStoreUtility.createSecret(sWrl, sPassword, sSecret, sValue);
        }  
    }
    catch(SecretStoreException sse)
    {
      sse.printStackTrace();

      // The name is fixed, while the description key resolves to its
      // SecretStoreException_desc_runtime entry in libRes.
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
   * Finds the input by name with OiixVectorOps.vectIndexOf and returns its payload, or null when
   * the result is -1; installAction casts this without a null check, so an absent input reaches
   * the wallet call as null, and a payload that is not a String fails the cast with
   * ClassCastException.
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
