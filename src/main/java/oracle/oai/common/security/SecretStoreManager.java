/*
 * Keeps one SecretStoreManager for the whole JVM in a static field, and declares the calls that
 * get, create and delete a store from a map of settings; getSecretStoreManager returns null until
 * an implementation has called setSecretStoreManager.
 */
package oracle.oai.common.security;

import java.util.Map;

/**
 * Manages the lifecycle of SecretStore instances. An implementation installs itself with
 * setSecretStoreManager when its class is loaded.
 */
public abstract class SecretStoreManager
{
  /**
   * Shared by every caller in the JVM; each setSecretStoreManager call replaces the previous
   * manager for all of them.
   */
  private static SecretStoreManager mSecretStoreManager;

  /**
   * @return The installed manager, or null when none is installed
   */
  public static SecretStoreManager getSecretStoreManager()
  {
    return mSecretStoreManager;
  }

  public static void setSecretStoreManager(SecretStoreManager secretStoreManager)
  {
    mSecretStoreManager = secretStoreManager;
  }

  /**
   * Retrieve an existing SecretStore
   * @param attr Map object containing configuration information
   */
  public abstract SecretStore getSecretStore(Map attr)
    throws SecretStoreException;

  /**
   * Create a new SecretStore
   * @param attr Map object containing configuration information
   */
  public abstract SecretStore createSecretStore(Map attr)
    throws SecretStoreException;

  /**
   * Delete an existing SecretStore
   * @param attr Map object containing configuration information
   */
  public abstract void deleteSecretStore(Map attr)
    throws SecretStoreException;
}
