package oracle.oai.common.security;

import java.util.Properties;

/**
 * A store of named secrets, obtained from the installed SecretStoreManager.
 */
public interface SecretStore
{
  /**
   * Creates a secret
   * @param name The name of the secret
   * @param value The value of the secret
   */
  public void createSecret(String name, String value)
    throws SecretStoreException;

  /**
   * Updates the value of an existing secret
   * @param name The name of the secret
   * @param value The value of the secret
   */
  public void updateSecret(String name, String value)
    throws SecretStoreException;

  /**
   * Deletes a secret
   * @param name The name of the secret to delete
   */
  public void deleteSecret(String name)
    throws SecretStoreException;

  /**
   * @param name The name of the secret to check
   * @return True if the secret exists
   */
  public boolean doesSecretExist(String name)
    throws SecretStoreException;

  /**
   * @param name The name of the secret to retrieve
   * @return The secret, or null when the store does not hold it
   */
  public String getSecret(String name)
    throws SecretStoreException;

  /**
   * @return All the secret names, or null when the store holds none
   */
  public String[] getSecretNames()
    throws SecretStoreException;

  /**
   * @param prefix Name of element with hierarchal delimiters
   * @return Properties of all secrets named prefix/...
   */
  public Properties getSecrets(String prefix)
    throws SecretStoreException;

  /**
   * @return Properties of the secrets whose names have no hierarchal delimiters
   */
  public Properties getRootSecrets()
    throws SecretStoreException;
}
