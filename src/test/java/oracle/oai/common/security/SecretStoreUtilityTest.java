/*
 * Checks the command-line program's printed lines by running it in a child JVM: the usage text, a
 * secret lifecycle carried over separate runs on one wallet directory, and password handling
 * through the property, the console and a wrong value. Several options can share one run and print
 * their lines in the order given.
 */
package oracle.oai.common.security;

import static oracle.oai.common.security.SecretStoreRun.run;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SecretStoreUtilityTest
{
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  private String[] lines(String output)
  {
    // \R matches any line break, so the splits work with both Unix and Windows line endings.
    return output.trim().split("\\R");
  }

  @Test
  public void testUsage() throws Exception
  {
    File store = new File(folder.getRoot(), "store");
    assertTrue(run(store, "pw", null).startsWith("Usage : java -DSECRET_STORE_URI=<Directory>"));
    // After -help the next argument replaces the command shown in the usage line, and neither
    // usage run creates the store.
    assertTrue(run(store, "pw", null, "-help", "wallet.sh").startsWith("Usage : wallet.sh -createstore "));
    assertFalse(store.exists());
  }

  @Test
  public void testSecretLifecycle() throws Exception
  {
    File store = new File(folder.getRoot(), "store");
    assertEquals(Arrays.asList("Secret store created at " + store + ".", "Secret db added.", "s3cret"),
                 Arrays.asList(lines(run(store, "pw", null, "-createstore", "-createsecret", "db", "s3cret", "-viewsecret", "db"))));
    String[] files = store.list();
    Arrays.sort(files);
    // Creating a store writes both the password-locked ewallet.p12 and the auto-login cwallet.sso.
    assertArrayEquals(new String[] {"cwallet.sso", "ewallet.p12"}, files);

    // A second run opens the saved store with the same password.
    assertEquals("A secret store already exists at " + store + ".", run(store, "pw", null, "-createstore").trim());
    assertEquals("The secret db already exists in the secret store at " + store + ".", run(store, "pw", null, "-createsecret", "db", "x").trim());
    assertEquals("A secret name and a value are required.", run(store, "pw", null, "-createsecret", "db").trim());
    // Names keep their case, the listing puts System/DB before db because uppercase sorts first, a
    // value with a space stays one argument, and the unknown option only prints a warning.
    assertEquals(Arrays.asList("Secret System/DB added.", "Unknown option -bogus is ignored.", "System/DB", "db", "Secret nope was not found."),
                 Arrays.asList(lines(run(store, "pw", null, "-createsecret", "System/DB", "a b", "-bogus", "-listsecrets", "-viewsecret", "nope"))));
    assertEquals(Arrays.asList("Secret db updated.", "new", "The secret nope does not exist in the secret store at " + store + "."),
                 Arrays.asList(lines(run(store, "pw", null, "-updatesecret", "db", "new", "-viewsecret", "db", "-updatesecret", "nope", "v"))));
    assertEquals(Arrays.asList("Secret db deleted.", "System/DB", "The secret db does not exist in the secret store at " + store + "."),
                 Arrays.asList(lines(run(store, "pw", null, "-deletesecret", "db", "-listsecrets", "-deletesecret", "db"))));

    assertEquals("Secret store deleted at " + store + ".", run(store, "pw", null, "-deletestore").trim());
    // -deletestore removes the wallet files but leaves the directory in place.
    assertEquals(0, store.list().length);
  }

  @Test
  public void testPassword() throws Exception
  {
    File store = new File(folder.getRoot(), "store");
    run(store, "pw", null, "-createstore", "-createsecret", "db", "s3cret");

    // A wrong password in the property fails when the store is opened, before any secret is read.
    assertTrue(run(store, "wrong", null, "-viewsecret", "db").trim().startsWith("The secret store at " + store + " could not be opened: "));
    // Without the property the program prompts and reads the password from the child's input, here
    // "\npw\n", and the secret is the last line printed.
    String output = run(store, null, "\npw\n", "-viewsecret", "db");
    assertTrue(output.contains("Enter the secret store password : "));
    assertTrue(output.endsWith("\ns3cret\n"));

    // At the end of the input the program asks once and ends.
    output = run(store, null, "", "-viewsecret", "db");
    // Equal first and last positions mean the prompt was printed no more than once before end of
    // input stopped the program.
    assertEquals(output.indexOf("Enter the secret store password : "), output.lastIndexOf("Enter the secret store password : "));
    assertFalse(output.contains("s3cret"));
  }
}
