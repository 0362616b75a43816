/*
 * Builds a wallet with the command-line program in a child JVM, then reads it in this JVM through
 * SecretStoreUtility with only SECRET_STORE_URI set, so the store is opened through its auto-login
 * copy.
 */
package oracle.oai.common.security;

import static oracle.oai.common.security.SecretStoreRun.run;
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SecretStoreCallsTest
{
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  @Test
  public void testSecretsThroughAutoLogin() throws Exception
  {
    File store = new File(folder.getRoot(), "store");
    run(store, "pw", null, "-createstore", "-createsecret", "system/db", "first", "-createsecret", "sys", "a",
        "-createsecret", "system1/x", "b", "-createsecret", "SYSTEM/Ldap", "c", "-updatesecret", "system/db", "changed");

    // No password: the store opens through cwallet.sso.
    Map attr = new HashMap();
    attr.put("SECRET_STORE_URI", store.getPath());
    assertEquals("changed", SecretStoreUtility.getSecret(attr, "system/db"));
    // A missing secret gives null, not an exception.
    assertEquals(null, SecretStoreUtility.getSecret(attr, "nope"));

    Properties expected = new Properties();
    expected.setProperty("system/db", "changed");
    expected.setProperty("SYSTEM/Ldap", "c");
    // The prefix matches up to the delimiter and ignores case, so system/db and SYSTEM/Ldap are
    // returned with their stored case, while sys and system1/x are not; "sys" therefore matches
    // nothing.
    assertEquals(expected, SecretStoreUtility.getSecrets(attr, "system"));
    assertEquals(new Properties(), SecretStoreUtility.getSecrets(attr, "sys"));
  }
}
