/*
 * Gives one static call per wallet operation, each taking the wallet location and password. Each
 * call asks the OracleSecretStoreManager singleton to open the store at that location
 * (createSecretStore creates it instead), then makes a single call on it; failures pass up as
 * SecretStoreException.
 */
package oracle.oai.common.security.wallet;

import oracle.oai.common.security.SecretStoreException;

/**
 * Static calls on the wallet at a location, used by the installer actions.
 */
public class OracleSecretStoreUtility
{
  /**
   * Create a new secret store
   * @param wrl The location of the wallet
   * @param password The password to access the wallet
   */
  public static void createSecretStore(String wrl, String password)
    throws SecretStoreException
  {
    OracleSecretStoreManager.getOracleSecretStoreManager().createSecretStore(wrl, password);
  }

  public static void createSecret(String wrl, String password, String name, String value)
    throws SecretStoreException
  {
    // Opening fails with the manager's not-exists exception when no store is at wrl, before any
    // secret is touched.
    OracleSecretStoreManager.getOracleSecretStoreManager().getSecretStore(wrl, password).createSecret(name, value);
  }

  public static void updateSecret(String wrl, String password, String name, String value)
    throws SecretStoreException
  {
    OracleSecretStoreManager.getOracleSecretStoreManager().getSecretStore(wrl, password).updateSecret(name, value);
  }

  public static void deleteSecret(String wrl, String password, String name)
    throws SecretStoreException
  {
    OracleSecretStoreManager.getOracleSecretStoreManager().getSecretStore(wrl, password).deleteSecret(name);
  }

  /**
   * @return True if the wallet at wrl holds a secret of that name
   */
  public static boolean doesSecretExist(String wrl, String password, String name)
    throws SecretStoreException
  {
    // The store is opened first here too, so a missing store throws instead of returning false.
    return OracleSecretStoreManager.getOracleSecretStoreManager().getSecretStore(wrl, password).doesSecretExist(name);
  }
}
