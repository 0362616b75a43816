package oracle.oai.common.security.wallet;

import java.util.Enumeration;
import java.util.LinkedList;
import java.util.Properties;

import oracle.oai.common.security.SecretStore;
import oracle.oai.common.security.SecretStoreException;
import oracle.security.pki.OracleWallet;

/**
 * Oracle specific implementation of a SecretStore.
 * This class type should not be referenced outside the context of an
 * OracleSecretStoreManager class.
 */
public class OracleSecretStore implements SecretStore
{
  /** The location of the wallet */
  private String mWRL;
  /**
   * Every change is written back into this wallet with setSecretStore and then saved.
   */
  private OracleWallet mOracleWallet;
  private oracle.security.pki.OracleSecretStore mOracleSecretStore;

  /**
   * Creates a new SecretStore.
   * @param wrl The location of the wallet
   * @param oracleWallet The wallet instance to use.
   */
  public OracleSecretStore(String wrl, OracleWallet oracleWallet)
    throws SecretStoreException
  {
    mWRL = wrl;
    mOracleWallet = oracleWallet;
    try {
      // The secret store is taken from the wallet once. Any failure is wrapped, so construction
      // either succeeds or throws SecretStoreException.
      mOracleSecretStore = mOracleWallet.getSecretStore();
    } catch (Exception e) {
      throw new SecretStoreException(e);
    }
  }

  /**
   * Returns the wallet where the secrets are being stored
   * @return The OracleWallet instance where the secrets are being stored.
   */
  public OracleWallet getWallet()
  {
    return mOracleWallet;
  }

  /**
   * Creates a secret
   * @param name The name of the secret
   * @param value The value of the secret
   * @throws SecretStoreException when underlying implementation fails.
   */
  public void createSecret(String name, String value)
    throws SecretStoreException
  {
    try {
      // Create never overwrites an existing name. Update and delete require the name to exist, so
      // the operations do not overlap.
      if (mOracleSecretStore.containsAlias(name)) {
        throw new SecretStoreException("Wallet_SecretAvailable", new Object[] {name, mWRL});
      }
      else {
        // A change is persisted only by the setSecretStore and save pair that follows. Without it,
        // the change stays in memory only.
        mOracleSecretStore.setSecret(name, value.toCharArray());
        mOracleWallet.setSecretStore(mOracleSecretStore);
        mOracleWallet.save();
      }
    } catch (SecretStoreException e) {
      throw e;
    } catch (Exception e) {
      throw new SecretStoreException("Wallet_CreateSecretFailed", new Object[] {name, mWRL, e.getLocalizedMessage()}, e);
    }
  }

  /**
   * Updates a secret value
   * @param name The name of the secret
   * @param value The value of the secret
   * @throws SecretStoreException when underlying implementation fails.
   */
  public void updateSecret(String name, String value)
    throws SecretStoreException
  {
    try {
      if (!mOracleSecretStore.containsAlias(name)) {
        throw new SecretStoreException("Wallet_SecretNotAvailable", new Object[] {name, mWRL});
      }
      mOracleSecretStore.setSecret(name, value.toCharArray());
      mOracleWallet.setSecretStore(mOracleSecretStore);
      mOracleWallet.save();
    } catch (SecretStoreException e) {
      throw e;
    } catch (Exception e) {
      throw new SecretStoreException("Wallet_UpdateSecretFailed", new Object[] {name, mWRL, e.getLocalizedMessage()}, e);
    }
  }

  /**
   * Deletes a secret
   * @param name The name of the secret to delete
   * @throws SecretStoreException when underlying implementation fails.
   */
  public void deleteSecret(String name)
    throws SecretStoreException
  {
    try {
      if (!mOracleSecretStore.containsAlias(name)) {
        throw new SecretStoreException("Wallet_SecretNotAvailable", new Object[] {name, mWRL});
      }
      mOracleSecretStore.deleteSecret(name);
      mOracleWallet.setSecretStore(mOracleSecretStore);
      mOracleWallet.save();
    } catch (SecretStoreException e) {
      throw e;
    } catch (Exception e) {
      throw new SecretStoreException("Wallet_DeleteSecretFailed", new Object[] {name, mWRL, e.getLocalizedMessage()}, e);
    }
  }

  /**
   * Checks to see if a secret exists
   * @param name The name of the secret to check
   * @return boolean True if the secret exists, false otherwise.
   * @throws SecretStoreException when underlying implementation fails.
   */
  public boolean doesSecretExist(String name)
    throws SecretStoreException
  {
    try {
      return mOracleSecretStore.containsAlias(name);
    } catch (Exception e) {
      throw new SecretStoreException(e);
    }
  }

  /**
   * Returns the value of a specific secret stored in the wallet
   * @param name The name of the secret to retrieve.
   * @return String The secret
   * @throws SecretStoreException when underlying implementation fails.
   */
  public String getSecret(String name) throws SecretStoreException
  {
    try {
      String value = null;
      if (mOracleSecretStore.containsAlias(name)) {
        // String.valueOf(char[]) builds the text from the characters. A missing name yields null
        // rather than an exception.
        value = String.valueOf(mOracleSecretStore.getSecret(name));
      }
      return value;
    } catch (Exception e) {
      throw new SecretStoreException("Wallet_GetSecretFailed", new Object[] {name, mWRL, e.getLocalizedMessage()}, e);
    }
  }

  /**
   * Gets the names of all the secrets.
   * @return String[] All the secret names
   * @throws SecretStoreException If the underlying implementation fails.
   */
  public String[] getSecretNames() throws SecretStoreException
  {
    // With no aliases this method returns null, not an empty array, so callers must check for
    // null.
    String[] names = null;
    try {
      LinkedList elements = new LinkedList();
      Enumeration enumeration = mOracleSecretStore.internalAliases();
      while (enumeration.hasMoreElements())
        elements.add(enumeration.nextElement());
      if (elements.size() > 0) {
        names = new String[elements.size()];
        elements.toArray(names);
      }
    } catch (Exception e) {
      throw new SecretStoreException("Wallet_GetSecretNamesFailed", new Object[] {mWRL, e.getLocalizedMessage()}, e);
    }
    return names;
  }

  /**
   * Gets all the secrets and their associated values.
   * @return Properties of all secrets.
   * @throws SecretStoreException If the underlying implementation fails.
   */
  public Properties getSecrets() throws SecretStoreException
  {
    // Unlike the name methods, an empty store gives empty Properties rather than null.
    Properties secrets = new Properties();
    try {
      String name = null;
      for (Enumeration enumeration = mOracleSecretStore.internalAliases(); enumeration.hasMoreElements(); )
      {
        name = (String)enumeration.nextElement();
        secrets.setProperty(name, String.valueOf(mOracleSecretStore.getSecret(name)));
      }
    } catch (Exception e) {
      throw new SecretStoreException("Wallet_GetSecretsFailed", new Object[] {mWRL, e.getLocalizedMessage()}, e);
    }
    return secrets;
  }


  /**
   * Get root secret names. This is a list of secrets that have no hierarchal delimeters.
   * @return String[] All the root secret names.
   * @throws SecretStoreException If the underlying implementation fails.
   */
  public String[] getRootSecretNames() throws SecretStoreException
  {
    // Names containing "/" are dropped, e.g. "MyDBPassword" is kept and "system/MyDBPassword" is
    // not. An empty result is returned as null.
    String[] names = null;
    try {
      LinkedList elements = new LinkedList();
      String name = null;
      Enumeration enumeration = mOracleSecretStore.internalAliases();
      while (enumeration.hasMoreElements())
      {
        name = (String)enumeration.nextElement();

        // Keep only names without a hierarchal delimeter
        if(name.indexOf("/") == -1)
          elements.add(name);
      }
      if (elements.size() > 0) {
        names = new String[elements.size()];
        elements.toArray(names);
      }
    } catch (Exception e) {
      throw new SecretStoreException("Wallet_GetSecretNamesFailed", new Object[] {mWRL, e.getLocalizedMessage()}, e);
    }
    return names;
  }

  /**
   * Get root secrets. This is a list of secrets that have no hierarchal delimeters.
   * @return Properties of top level secrets secret store.
   * @throws SecretStoreException If the underlying implementation fails.
   */
  public Properties getRootSecrets() throws SecretStoreException
  {
    // This is the same "/" filter as getRootSecretNames, but it returns values and gives empty
    // Properties when nothing matches.
    Properties secrets = new Properties();
    try {
      String name = null;
      for (Enumeration enumeration = mOracleSecretStore.internalAliases(); enumeration.hasMoreElements(); )
      {
        name = (String)enumeration.nextElement();

        // Filter the secret if it contains a hierarchal delimeter
        if(name.indexOf("/") == -1)
          secrets.setProperty(name, String.valueOf(mOracleSecretStore.getSecret(name)));
      }
    } catch (Exception e) {
      throw new SecretStoreException("Wallet_GetSecretsFailed", new Object[] {mWRL, e.getLocalizedMessage()}, e);
    }
    return secrets;
  }

  /**
   * Get secret names with a particular prefix.
   * @param prefix The secret prefix
   * @return String[] All the secret names with the specified prefix.
   * @throws SecretStoreException If the underlying implementation fails.
   */
  public String[] getSecretNames(String prefix) throws SecretStoreException
  {
    // The prefix matches exactly or ignoring case, always followed by "/". Prefix "System" matches
    // "system/db" and "system/a/b", but "sys" matches neither, and "system/" would need
    // "system//".
    String[] names = null;
    try {
      LinkedList elements = new LinkedList();
      String name = null;
      Enumeration enumeration = mOracleSecretStore.internalAliases();
      while (enumeration.hasMoreElements())
      {
        name = (String)enumeration.nextElement();

        // Filter the attribute if it doesn't start with the prefix
        if(name.startsWith(prefix+"/") || name.toLowerCase().startsWith(prefix.toLowerCase()+"/"))
          elements.add(name);
      }
      if (elements.size() > 0) {
        names = new String[elements.size()];
        elements.toArray(names);
      }
    } catch (Exception e) {
      throw new SecretStoreException("Wallet_GetSecretNamesFailed", new Object[] {mWRL, e.getLocalizedMessage()}, e);
    }
    return names;
  }

  /**
   * Get secrets with a particular prefix.
   * @param prefix The secret prefix
   * @return Properties of all secrets beginning with the specified prefix
   * @throws SecretStoreException If the underlying implementation fails.
   */
  public Properties getSecrets(String prefix) throws SecretStoreException
  {
    // This uses the same prefix rule as getSecretNames(String); no match gives empty Properties.
    Properties secrets = new Properties();
    try {
      String name = null;
      for (Enumeration enumeration = mOracleSecretStore.internalAliases(); enumeration.hasMoreElements(); )
      {
          name = (String)enumeration.nextElement();

        // Filter the secret if it doesn't start with the prefix
        if(name.startsWith(prefix+"/") || name.toLowerCase().startsWith(prefix.toLowerCase()+"/"))
          secrets.setProperty(name, String.valueOf(mOracleSecretStore.getSecret(name)));
      }
    } catch (Exception e) {
      throw new SecretStoreException("Wallet_GetSecretsFailed", new Object[] {mWRL, e.getLocalizedMessage()}, e);
    }
    return secrets;
  }
}
