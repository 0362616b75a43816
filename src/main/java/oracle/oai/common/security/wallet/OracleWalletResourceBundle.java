/*
 * Supplies the wallet implementation's message texts as a list bundle whose {n} placeholders are
 * filled by SecretStoreResourceBundle.formatMessage. The store location is the first placeholder
 * of the store messages and the second of the secret messages, and each Failed message ends with a
 * placeholder for the cause's text.
 */
package oracle.oai.common.security.wallet;

import java.util.ListResourceBundle;

/**
 * The messages of the wallet implementation, registered with SecretStoreResourceBundle by
 * OracleSecretStoreManager.
 */
public class OracleWalletResourceBundle extends ListResourceBundle
{
  public Object[][] getContents()
  {
    // Returns the shared static array itself; ListResourceBundle reads it to build its lookup
    // table.
    return contents;
  }

  /**
   * Wallet_NoParameters names both missing parameters in argument order, giving "The parameters
   * SECRET_STORE_URI and SECRET_STORE_PASSWORD are missing."
   */
  static final Object[][] contents = {
    { "Wallet_NoParameter", "The parameter {0} is missing." },
    { "Wallet_NoParameters", "The parameters {0} and {1} are missing." },
    { "Wallet_SecretStoreExists", "A secret store already exists at {0}." },
    { "Wallet_SecretStoreNotExists", "No secret store exists at {0}." },
    { "Wallet_OpenSecretStoreFailed", "The secret store at {0} could not be opened: {1}" },
    { "Wallet_CreateSecretStoreFailed", "The secret store at {0} could not be created: {1}" },
    { "Wallet_DeleteSecretStoreFailed", "The secret store at {0} could not be deleted: {1}" },
    { "Wallet_SecretAvailable", "The secret {0} already exists in the secret store at {1}." },
    { "Wallet_SecretNotAvailable", "The secret {0} does not exist in the secret store at {1}." },
    { "Wallet_CreateSecretFailed", "The secret {0} could not be added to the secret store at {1}: {2}" },
    { "Wallet_UpdateSecretFailed", "The secret {0} could not be updated in the secret store at {1}: {2}" },
    { "Wallet_DeleteSecretFailed", "The secret {0} could not be deleted from the secret store at {1}: {2}" },
    { "Wallet_GetSecretFailed", "The secret {0} could not be read from the secret store at {1}: {2}" },
    { "Wallet_GetSecretNamesFailed", "The secret names could not be read from the secret store at {0}: {1}" },
    { "Wallet_GetSecretsFailed", "The secrets could not be read from the secret store at {0}: {1}" }
  };
}
