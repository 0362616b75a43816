/*
 * Runs the installer actions in this JVM with name/value input vectors and checks the wallet they
 * leave by running the command-line program in a child JVM. The calls follow one store through its
 * life: create it, add and overwrite secrets, update, delete through both install and deinstall,
 * then remove it, recreate it and remove it again. Every expected failure must surface as an
 * OiilActionException with fixed texts.
 */
import static oracle.oai.common.security.SecretStoreRun.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import java.io.File;
import java.util.Vector;

import oracle.sysman.oii.oiil.OiilActionException;
import oracle.sysman.oii.oiil.OiilActionInputElement;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs the actions in one JVM, as the installer does, handing each its named inputs.
 */
public class WalletActionsTest
{
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  /**
   * Pairs consecutive arguments as name and value; an odd count throws
   * ArrayIndexOutOfBoundsException when reading the last value.
   */
  private static Vector inputs(String... namesAndValues)
  {
    Vector inputs = new Vector();
    for (int i = 0; i < namesAndValues.length; i += 2)
      inputs.add(new OiilActionInputElement(namesAndValues[i], namesAndValues[i + 1]));
    return inputs;
  }

  private interface Action
  {
    void run() throws OiilActionException;
  }

  private static void assertFails(Action action)
  {
    try {
      action.run();
      fail("no OiilActionException");
    } catch (OiilActionException e) {
      // Both checks pin exact strings, including the trailing space of the description, so any
      // change to the actions' texts breaks this helper.
      assertEquals("SecretStoreException", e.getName());
      assertEquals("Secret Store Exception Occured ", e.getDescription());
    }
  }

  @Test
  public void testActions() throws Exception
  {
    File store = new File(folder.getRoot(), "store");
    String wrl = store.getPath();
    new createStore().installAction(inputs("Wrl", wrl, "Password", "pw"), new Vector());
    assertEquals("Secret db was not found.", run(store, "pw", null, "-viewsecret", "db").trim());

    new createSecret().installAction(inputs("Wrl", wrl, "Password", "pw", "Secret", "db", "Value", "one"), new Vector());
    // Creating db a second time is not an error through the action and replaces the value, as the
    // check for "two" shows.
    new createSecret().installAction(inputs("Wrl", wrl, "Password", "pw", "Secret", "db", "Value", "two"), new Vector());
    new createSecret().installAction(inputs("Wrl", wrl, "Password", "pw", "Secret", "ldap", "Value", "x"), new Vector());
    assertEquals("two", run(store, "pw", null, "-viewsecret", "db").trim());

    new updateSecret().installAction(inputs("Wrl", wrl, "Password", "pw", "Secret", "db", "Value", "three"), new Vector());
    assertEquals("three", run(store, "pw", null, "-viewsecret", "db").trim());
    assertFails(() -> new updateSecret().installAction(inputs("Wrl", wrl, "Password", "pw", "Secret", "nope", "Value", "v"), new Vector()));

    new deleteSecret().installAction(inputs("Wrl", wrl, "Password", "pw", "Secret", "db"), new Vector());
    // deinstallAction of deleteSecret also deletes, so once both secrets are gone the listing
    // prints nothing at all.
    new deleteSecret().deinstallAction(inputs("Wrl", wrl, "Password", "pw", "Secret", "ldap"), new Vector());
    assertEquals("", run(store, "pw", null, "-listsecrets").trim());

    // Deleting the store needs only Wrl, and it removes the directory itself, while the command
    // line's -deletestore leaves an empty directory.
    new deleteSecretStore().installAction(inputs("Wrl", wrl), new Vector());
    assertFalse(store.exists());
    new createStore().installAction(inputs("Wrl", wrl, "Password", "pw"), new Vector());
    new deleteSecretStore().deinstallAction(inputs("Wrl", wrl), new Vector());
    assertFalse(store.exists());

    // Without a Password input the create fails and leaves no directory behind.
    assertFails(() -> new createStore().installAction(inputs("Wrl", wrl), new Vector()));
    assertFalse(store.exists());
  }

  @Test
  public void testTexts()
  {
    assertEquals("walletActions", new OiJarResourceLoader().getJarBundle().getString("Name"));
    assertEquals("Adds a secret to an existing secret store.", new createSecret().getDescription(new Vector()));
    assertEquals("Wrl_missing", OiActionWalletRes.getString("Wrl_missing"));
  }
}
