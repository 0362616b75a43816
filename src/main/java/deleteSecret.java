/*
 * Removes one named secret from a wallet, and unlike createSecret and updateSecret it does this on
 * both install and deinstall. Each path reads Wrl, Password and Secret from the input vector and
 * calls OracleSecretStoreUtility.deleteSecret. A SecretStoreException is printed and rethrown, as
 * OiilActionException during install and as OiilDeinstallException during deinstall, each with the
 * same name and resource description. The save, undo, commit and clone hooks do nothing.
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

public class deleteSecret implements OiilAction, OiilActionCloneCapable
{

  public String getDescription(Vector inputs)
  {
    // report our description element
    String description = OiActionWalletRes.getString("deleteSecret_desc");

    return description;

  }

  public void installAction(Vector inputs, Vector outputs)
  throws OiilActionException
  {

    // Inputs missing from the vector come back from retItem as null and are passed on unchanged.
    String sWrl = (String) retItem(inputs, "Wrl");
    String sPassword = (String) retItem(inputs, "Password");
    String sSecret = (String) retItem(inputs, "Secret");

    try
    {
      OracleSecretStoreUtility.deleteSecret(sWrl, sPassword, sSecret);
    } catch(SecretStoreException sse)
    {
      sse.printStackTrace();

      // The name string matches the SecretStoreException_name entry in libRes, and the description
      // resolves to SecretStoreException_desc_runtime.
      String str_ExceptionName = "SecretStoreException";
      String str_ExceptionDesc = OiActionWalletRes.getString("SecretStoreException_desc");
      throw new OiilActionException(str_ExceptionName, str_ExceptionDesc);
    }


  }


  /**
   * Repeats the install-time deletion, so deinstalling also removes the secret; only the exception
   * type differs, in line with this method's throws clause.
   */
  public void deinstallAction(Vector inputs, Vector outputs)
  throws OiilDeinstallException
  {

    String sWrl = (String) retItem(inputs, "Wrl");
    String sPassword = (String) retItem(inputs, "Password");
    String sSecret = (String) retItem(inputs, "Secret");

    try
    {

      OracleSecretStoreUtility.deleteSecret(sWrl, sPassword, sSecret);

    } catch(SecretStoreException sse)
    {
      sse.printStackTrace();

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
   * Returns the payload of the named input, or null when vectIndexOf reports -1.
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
