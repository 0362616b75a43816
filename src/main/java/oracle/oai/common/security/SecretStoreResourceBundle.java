/*
 * Turns message keys into text for the secret store classes: a bundle registered by base name is
 * searched first, then this class's own table, and a key found in neither comes back unchanged, so
 * plain messages pass through; formatMessage then fills the {0}-style placeholders with
 * MessageFormat.
 */
package oracle.oai.common.security;

import java.text.MessageFormat;
import java.util.ListResourceBundle;
import java.util.ResourceBundle;

/**
 * The messages of the secret store utility. A SecretStoreManager registers the bundle of its own
 * messages with setResourceBundle; a key that bundle holds is read from there.
 */
public class SecretStoreResourceBundle extends ListResourceBundle
{
  /**
   * Static, so one registration serves the whole JVM and a later setResourceBundle call replaces
   * it; null until the first registration.
   */
  private static ResourceBundle mRegisteredBundle;
  private static final ResourceBundle mBundle = new SecretStoreResourceBundle();

  /**
   * @param baseName The base name of the bundle to read messages from first
   */
  public static void setResourceBundle(String baseName)
  {
    // ResourceBundle.getBundle throws MissingResourceException when no bundle has this base name,
    // and the earlier registration then stays in place.
    mRegisteredBundle = ResourceBundle.getBundle(baseName);
  }

  /**
   * @return The text of the key, or the key itself when no bundle holds it
   */
  public static String getMessage(String key)
  {
    if (mRegisteredBundle != null && mRegisteredBundle.containsKey(key))
      return mRegisteredBundle.getString(key);
    return mBundle.containsKey(key) ? mBundle.getString(key) : key;
  }

  /**
   * @return The text of the key with the arguments filled in; with no arguments, as getMessage
   */
  public static String formatMessage(String key, Object[] args)
  {
    String message = getMessage(key);
    // Example: key SecretStore_SecretCreated with args {"db"} gives "Secret db added."; with null
    // args the text keeps {0} as written.
    return (args == null) ? message : MessageFormat.format(message, args);
  }

  public Object[][] getContents()
  {
    return contents;
  }

  static final Object[][] contents = {
    { "SecretStore_GetPassword", "Enter the secret store password" },
    { "SecretStore_SecretStoreCreated", "Secret store created at {0}." },
    { "SecretStore_SecretStoreDeleted", "Secret store deleted at {0}." },
    { "SecretStore_SecretCreated", "Secret {0} added." },
    { "SecretStore_SecretUpdated", "Secret {0} updated." },
    { "SecretStore_SecretDeleted", "Secret {0} deleted." },
    { "SecretStore_SecretNotFound", "Secret {0} was not found." },
    { "SecretStore_NoSecretName", "A secret name is required." },
    { "SecretStore_NoSecretNameAndValue", "A secret name and a value are required." },
    { "SecretStore_UnknownOption", "Unknown option {0} is ignored." }
  };
}
