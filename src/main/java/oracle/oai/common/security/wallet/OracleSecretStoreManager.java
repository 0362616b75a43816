package oracle.oai.common.security.wallet;

import java.io.IOException;
import java.util.Map;

import oracle.oai.common.security.SecretStore;
import oracle.oai.common.security.SecretStoreException;
import oracle.oai.common.security.SecretStoreManager;
import oracle.oai.common.security.SecretStoreResourceBundle;
import oracle.security.pki.OracleWallet;

/**
 * Oracle provided wallet implementation of a SecretStoreManager.
 * This class is declared public to allow lookup by SecretStoreManager but
 * its fields and implementation methods should be considered private as to
 * not be called directly.
 */
public class OracleSecretStoreManager extends SecretStoreManager
{
  /**
   * Configuration parameter used to store the SecretStore URI.
   */
  public static final String SECRET_STORE_URI = "SECRET_STORE_URI";

  /**
   * Configuration parameter used to store the credentials to access the
   * SecretStore.
   */
  public static final String SECRET_STORE_PASSWORD = "SECRET_STORE_PASSWORD";

  /**
   * The wallet last opened or created, reused by a later get or delete of the same URI, which then
   * skips its exists and open steps.
   */
  private OracleWallet mOracleWallet;
  /**
   * The URI that mOracleWallet was opened or created at; null while it holds no usable wallet.
   */
  private String mOracleWalletUri;
  private SecretStore  mSecretStore;
  /**
   * The only instance, created in the static initializer below.
   */
  private static OracleSecretStoreManager mManager;

  private OracleSecretStoreManager() {}

  /**
   *
   * @return Instance used to manage the lifecycle of secret store instances
   */
  public static OracleSecretStoreManager
    getOracleSecretStoreManager()
  {
    return mManager;
  }

  /**
   * Determine if the SecretStore exists
   * @param uri The URI associated with the SecretStore
   * @return True if the SecretStore exists
   */
  public boolean
    doesSecretStoreExist(String uri)
      throws SecretStoreException
  {
    if(uri == null)
      throw new SecretStoreException("Wallet_NoParameter", new Object[] {SECRET_STORE_URI});

    if (mOracleWallet == null) {
      mOracleWallet = new OracleWallet();
    }

    try {
       // An IOException while checking is reported as "does not exist" rather than thrown.
       if (!mOracleWallet.exists(uri))
         return false;
    } catch (IOException e) {
      return false;
    }
    return true;
  }

  /**
   * Determine if the SecretStore exists
   * @param attr Map object containing configuration information
   * @return True if the SecretStore exists
   */
  public boolean
    doesSecretStoreExist(Map attr)
      throws SecretStoreException
  {
    return doesSecretStoreExist((String)attr.get(SECRET_STORE_URI));
  }

  /**
   * Retrieve an existing SecretStore
   * @param uri The URI associated with the SecretStore
   * @param password The password to access the SecretStore
   * @return The requested SecretStore.
   * @throws SecretStoreException If the SecretStore does not exist or cannot be opened.
   */
  public SecretStore
    getSecretStore(String uri, String password)
      throws SecretStoreException
  {
    if(uri == null)
      throw new SecretStoreException("Wallet_NoParameter", new Object[] {SECRET_STORE_URI});

    if (!uri.equals(mOracleWalletUri)) {
      mOracleWallet = new OracleWallet();
      mOracleWalletUri = null;
      try {
        if (!mOracleWallet.exists(uri))
          throw new SecretStoreException("Wallet_SecretStoreNotExists", new Object[] {uri});

        // A null password is passed through to open as null.
        if(password!=null)
          mOracleWallet.open(uri, password.toCharArray());
        else
          mOracleWallet.open(uri, null);
      } catch (SecretStoreException e) {
      throw e;
      } catch (Exception e) {
        throw new SecretStoreException("Wallet_OpenSecretStoreFailed", new Object[] {uri, e.getLocalizedMessage()}, e);
      }
      mOracleWalletUri = uri;
    }
    // Each call returns a new wrapper, but all wrappers of a URI share the one wallet held above.
    return new OracleSecretStore(uri, mOracleWallet);
  }


  /**
   * Retrieve an existing SecretStore
   * @param attr Map object containing configuration information
   * @return The requested SecretStore.
   * @throws SecretStoreException If the SecretStore does not exist or cannot be opened.
   */
  public SecretStore
    getSecretStore(Map attr)
      throws SecretStoreException
  {
    return getSecretStore((String)attr.get(SECRET_STORE_URI),
                          (String)attr.get(SECRET_STORE_PASSWORD));
  }

  /**
   * Create a new SecretStore
   * @param uri The URI associated with the SecretStore
   * @param password The password to access the SecretStore
   * @return The new secret store
   */
  public SecretStore
    createSecretStore(String uri, String password)
      throws SecretStoreException
  {
    // Creation requires both the URI and the password.
    validateInput(uri, password);
    mOracleWallet = new OracleWallet();
    mOracleWalletUri = null;
    try {
      // An existing wallet at the URI blocks creation, even when this manager holds it already. An
      // IOException from the check is ignored, and creation goes ahead.
      if (mOracleWallet.exists(uri))
        throw new SecretStoreException("Wallet_SecretStoreExists", new Object[] {uri});
    } catch (IOException e) {}
    try {
      // The wallet is created in memory, saved at the URI, and only then given its SSO form.
      mOracleWallet.create(password.toCharArray());
      mOracleWallet.saveAs(uri);
      mOracleWallet.createSSO();
    } catch (Exception e) {
      throw new SecretStoreException("Wallet_CreateSecretStoreFailed", new Object[] {uri, e.getLocalizedMessage()}, e);
    }
    mOracleWalletUri = uri;
    return new OracleSecretStore(uri, mOracleWallet);
  }

  /**
   * Create a new SecretStore
   * @param attr Map object containing configuration information
   * @return The new secret store
   */
  public SecretStore
    createSecretStore(Map attr)
      throws SecretStoreException
  {
    return createSecretStore((String)attr.get(SECRET_STORE_URI),
                             (String)attr.get(SECRET_STORE_PASSWORD));
  }

  /**
   * Delete an existing SecretStore
   * @param uri The URI associated with the SecretStore
   * @param password The password to access the SecretStore
   */
  public void
    deleteSecretStore(String uri, String password)
      throws SecretStoreException
  {
    validateInput(uri, password);

    if (!uri.equals(mOracleWalletUri)) {
      mOracleWallet = new OracleWallet();
      mOracleWalletUri = null;
      try {
        if (!mOracleWallet.exists(uri))
          throw new SecretStoreException("Wallet_SecretStoreNotExists", new Object[] {uri});

        // An IOException from exists or open stops the deletion.
        mOracleWallet.open(uri, password.toCharArray());
      } catch (IOException e) {
        throw new SecretStoreException("Wallet_OpenSecretStoreFailed", new Object[] {uri, e.getLocalizedMessage()}, e);
      }
    }
    // The held wallet is let go, so a later get of this URI checks it again.
    mOracleWalletUri = null;
    try {
      // The SSO wallet is removed before the wallet itself.
      mOracleWallet.deleteSSOWallet();
      mOracleWallet.deleteWallet();
    }
    catch (Exception e) {
      throw new SecretStoreException("Wallet_DeleteSecretStoreFailed", new Object[] {uri, e.getLocalizedMessage()}, e);
    }
  }

  /**
   * Delete an existing SecretStore
   * @param attr Map object containing configuration information
   */
  public void
    deleteSecretStore(Map attr)
      throws SecretStoreException
  {
    deleteSecretStore((String)attr.get(SECRET_STORE_URI),
                      (String)attr.get(SECRET_STORE_PASSWORD));
  }

  /**
   * Validate configuration information used to access a SecretStore.
   * @param uri The URI base used to access the SecretStore
   * @param password The user credentials used to access the SecretStore.
   * @throws SecretStoreException Thrown when validation fails
   */
  public static void
    validateInput(String uri, String password)
      throws SecretStoreException
  {
    // When both values are missing, one message names both of them.
    if(uri == null && password == null)
      throw new SecretStoreException("Wallet_NoParameters", new Object[] {SECRET_STORE_URI, SECRET_STORE_PASSWORD});
    if(uri == null)
      throw new SecretStoreException("Wallet_NoParameter", new Object[] {SECRET_STORE_URI});
    if(password == null)
      throw new SecretStoreException("Wallet_NoParameter", new Object[] {SECRET_STORE_PASSWORD});
  }

  /**
   * Validate configuration information used to access a SecretStore.
   * @param attr Map object containing configuration information.
   * @throws SecretStoreException Thrown when validation fails
   */
  public static void
    validateInput(Map attr)
      throws SecretStoreException
  {
    // A null map is reported as a missing URI.
    if(attr == null)
      throw new SecretStoreException("Wallet_NoParameter", new Object[] {SECRET_STORE_URI});
    if(attr.get(SECRET_STORE_URI) == null)
      throw new SecretStoreException("Wallet_NoParameter", new Object[] {SECRET_STORE_URI});
    if(attr.get(SECRET_STORE_PASSWORD) == null)
      throw new SecretStoreException("Wallet_NoParameter", new Object[] {SECRET_STORE_PASSWORD});
  }


  static {
    // Register the wallet resource bundle and install this manager as the active SecretStoreManager.
    SecretStoreResourceBundle.setResourceBundle(OracleWalletResourceBundle.class.getName());

    // The resource bundle is registered before this manager is installed. Loading the class, e.g.
    // through Class.forName, is enough to make it the active SecretStoreManager.
    mManager = new OracleSecretStoreManager();
    SecretStoreManager.setSecretStoreManager(mManager);
  }

}
