/*
 * Calls OracleSecretStoreManager directly in this JVM: the parameter checks and their messages,
 * then the create, open, read and delete cycle of stores given either by a settings map or by a
 * location and password. The message helper turns an expected SecretStoreException into its
 * formatted text, so the assertions compare the final messages from OracleWalletResourceBundle.
 */
package oracle.oai.common.security.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import oracle.oai.common.security.SecretStore;
import oracle.oai.common.security.SecretStoreException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class OracleSecretStoreManagerTest
{
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  private interface Call
  {
    void run() throws SecretStoreException;
  }

  private static String message(Call call)
  {
    try {
      call.run();
    } catch (SecretStoreException e) {
      // getLocalizedMessage applies the stored arguments to the bundle text; getMessage would
      // return only the key.
      return e.getLocalizedMessage();
    }
    fail("no SecretStoreException");
    // fail throws AssertionError, so this return is never reached.
    return null;
  }

  @Test
  public void testValidateInput()
  {
    // URI and password both missing give the two-placeholder message; with only one missing, the
    // single-parameter message names it.
    assertEquals("The parameters SECRET_STORE_URI and SECRET_STORE_PASSWORD are missing.",
                 message(() -> OracleSecretStoreManager.validateInput(null, null)));
    assertEquals("The parameter SECRET_STORE_URI is missing.", message(() -> OracleSecretStoreManager.validateInput(null, "pw")));
    assertEquals("The parameter SECRET_STORE_PASSWORD is missing.", message(() -> OracleSecretStoreManager.validateInput("dir", null)));
    // A null map reports only the URI, and a map holding only the URI reports the password.
    assertEquals("The parameter SECRET_STORE_URI is missing.", message(() -> OracleSecretStoreManager.validateInput((Map)null)));
    Map attr = new HashMap();
    attr.put("SECRET_STORE_URI", "dir");
    assertEquals("The parameter SECRET_STORE_PASSWORD is missing.", message(() -> OracleSecretStoreManager.validateInput(attr)));
  }

  @Test
  public void testStoreLifecycle() throws Exception
  {
    OracleSecretStoreManager manager = OracleSecretStoreManager.getOracleSecretStoreManager();
    String uri = new File(folder.getRoot(), "store").getPath();
    Map attr = new HashMap();
    attr.put("SECRET_STORE_URI", uri);
    attr.put("SECRET_STORE_PASSWORD", "pw");

    assertFalse(manager.doesSecretStoreExist(attr));
    // Opening before creating fails with the not-exists message instead of creating the store.
    assertEquals("No secret store exists at " + uri + ".", message(() -> manager.getSecretStore(attr)));

    manager.createSecretStore(attr).createSecret("Db", "s3cret");
    assertTrue(manager.doesSecretStoreExist(uri));
    SecretStore store = manager.getSecretStore(uri, "pw");
    assertEquals("s3cret", store.getSecret("Db"));
    assertTrue(store.doesSecretExist("Db"));
    // Secret names are case-sensitive: Db exists, db does not.
    assertFalse(store.doesSecretExist("db"));

    manager.deleteSecretStore(attr);
    assertFalse(manager.doesSecretStoreExist(attr));
  }

  @Test
  public void testStoresAtTwoUris() throws Exception
  {
    OracleSecretStoreManager manager = OracleSecretStoreManager.getOracleSecretStoreManager();
    String first = new File(folder.getRoot(), "first").getPath();
    String second = new File(folder.getRoot(), "second").getPath();
    manager.createSecretStore(first, "pw").createSecret("Db", "one");

    // Stores are kept apart by location: a store at first does not make second exist, and creating
    // second leaves first's secret unchanged.
    assertEquals("No secret store exists at " + second + ".", message(() -> manager.getSecretStore(second, "pw")));
    assertEquals("one", manager.getSecretStore(first, "pw").getSecret("Db"));
    // Creating over an existing store is refused, and the message names its location.
    assertEquals("A secret store already exists at " + first + ".", message(() -> manager.createSecretStore(first, "pw")));
    manager.createSecretStore(second, "pw").createSecret("Db", "two");
    assertEquals("one", manager.getSecretStore(first, "pw").getSecret("Db"));

    manager.deleteSecretStore(second, "pw");
    assertFalse(manager.doesSecretStoreExist(second));
    assertTrue(manager.doesSecretStoreExist(first));
  }
}
