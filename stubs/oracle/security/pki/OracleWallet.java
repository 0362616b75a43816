/*
 * Stand-in for the wallet library's OracleWallet: a store kept as a directory holding ewallet.p12,
 * a PKCS12 key store locked by the wallet password, and its auto-login copy cwallet.sso, which
 * opens without that password. Each file holds all the secrets, as one entry. Written from the
 * calls of oracle.oai.common.security.wallet; see README.md.
 */
package oracle.security.pki;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import javax.crypto.spec.SecretKeySpec;

public class OracleWallet
{
  private static final String WALLET_FILE = "ewallet.p12";
  private static final String SSO_FILE = "cwallet.sso";
  private static final String SECRETS_ENTRY = "secrets";
  /** The auto-login copy is locked by this fixed password, so it opens without the user's. */
  private static final char[] SSO_PASSWORD = "auto-login".toCharArray();

  /** The directory the wallet was opened from or saved to; null before that. */
  private String mDirectory;
  /** The wallet password; null when the wallet was opened through its auto-login copy. */
  private char[] mPassword;
  private OracleSecretStore mSecretStore;

  public boolean exists(String directory) throws IOException
  {
    return new File(directory, WALLET_FILE).isFile();
  }

  /**
   * Opens ewallet.p12 with the password, or cwallet.sso when the password is null.
   * @throws IOException when the file is missing or the password is wrong
   */
  public void open(String directory, char[] password) throws IOException
  {
    File file = new File(directory, password == null ? SSO_FILE : WALLET_FILE);
    char[] filePassword = password == null ? SSO_PASSWORD : password;
    try (InputStream in = new FileInputStream(file)) {
      KeyStore keyStore = KeyStore.getInstance("PKCS12");
      keyStore.load(in, filePassword);
      mSecretStore = OracleSecretStore.fromBytes(keyStore.getKey(SECRETS_ENTRY, filePassword).getEncoded());
    } catch (GeneralSecurityException e) {
      throw new IOException(e);
    }
    mDirectory = directory;
    mPassword = password;
  }

  /** Starts a new, empty wallet in memory, locked by the password once saved. */
  public void create(char[] password)
  {
    mDirectory = null;
    mPassword = password;
    mSecretStore = new OracleSecretStore();
  }

  /** Writes ewallet.p12 into the directory, creating the directory when missing. */
  public void saveAs(String directory) throws IOException
  {
    new File(directory).mkdirs();
    mDirectory = directory;
    write(WALLET_FILE, mPassword);
  }

  /** Writes the auto-login copy cwallet.sso beside ewallet.p12. */
  public void createSSO() throws IOException
  {
    write(SSO_FILE, SSO_PASSWORD);
  }

  /** Writes the secrets back to ewallet.p12, and to cwallet.sso when it exists. */
  public void save() throws IOException
  {
    write(WALLET_FILE, mPassword);
    if (new File(mDirectory, SSO_FILE).isFile())
      write(SSO_FILE, SSO_PASSWORD);
  }

  public void deleteSSOWallet() throws IOException
  {
    Files.delete(file(SSO_FILE).toPath());
  }

  public void deleteWallet() throws IOException
  {
    Files.delete(file(WALLET_FILE).toPath());
  }

  public OracleSecretStore getSecretStore()
  {
    return mSecretStore;
  }

  public void setSecretStore(OracleSecretStore secretStore)
  {
    mSecretStore = secretStore;
  }

  private File file(String name) throws IOException
  {
    if (mDirectory == null)
      throw new IOException("No wallet was opened or saved");
    return new File(mDirectory, name);
  }

  private void write(String name, char[] password) throws IOException
  {
    if (password == null)
      throw new IOException("The wallet was opened without its password and cannot be saved");
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    try {
      KeyStore keyStore = KeyStore.getInstance("PKCS12");
      keyStore.load(null, null);
      keyStore.setEntry(SECRETS_ENTRY, new KeyStore.SecretKeyEntry(new SecretKeySpec(mSecretStore.toBytes(), "HmacSHA256")),
                        new KeyStore.PasswordProtection(password));
      keyStore.store(out, password);
    } catch (GeneralSecurityException e) {
      throw new IOException(e);
    }
    Files.write(file(name).toPath(), out.toByteArray());
  }
}
