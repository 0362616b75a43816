/*
 * Stand-in for the wallet library's secret store: the named secrets of an OracleWallet, held in
 * memory. Written from the calls of oracle.oai.common.security.wallet; see README.md.
 */
package oracle.security.pki;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Properties;
import java.util.TreeSet;

public class OracleSecretStore
{
  private final Properties mSecrets = new Properties();

  public boolean containsAlias(String name)
  {
    return mSecrets.containsKey(name);
  }

  public void setSecret(String name, char[] value)
  {
    mSecrets.setProperty(name, new String(value));
  }

  public char[] getSecret(String name)
  {
    return mSecrets.getProperty(name).toCharArray();
  }

  public void deleteSecret(String name)
  {
    mSecrets.remove(name);
  }

  /**
   * @return The names of the secrets, sorted, with their case kept
   */
  public Enumeration internalAliases()
  {
    return Collections.enumeration(new TreeSet<>(mSecrets.stringPropertyNames()));
  }

  /** The secrets as the bytes that OracleWallet keeps in its files. */
  byte[] toBytes() throws IOException
  {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    mSecrets.store(out, null);
    return out.toByteArray();
  }

  static OracleSecretStore fromBytes(byte[] bytes) throws IOException
  {
    OracleSecretStore secretStore = new OracleSecretStore();
    secretStore.mSecrets.load(new ByteArrayInputStream(bytes));
    return secretStore;
  }
}
