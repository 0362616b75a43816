/*
 * Looks up libRes text and returns the key itself when that key is missing; the two-argument form
 * passes the result to MessageFormat as its pattern.
 */
import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class OiActionWalletRes
{
  public static String getString(String key)
  {
    String result = "";
    try
    {
      // Description keys try a _runtime variant first, so SecretStoreException_desc resolves to
      // SecretStoreException_desc_runtime.
      if (key.endsWith("_desc"))
      {
        try {
          result = rb.getString(key + "_runtime");
        } catch(java.util.MissingResourceException mre2) {
          result = rb.getString(key);
        }
      }
      else
      {
        result = rb.getString(key);
      }
    }
    catch( java.util.MissingResourceException mre )
    {
      result = key;
    }

    return result;
  }

  public static String getString(String key, String []args)
  {
    String result = "";
    try
    {
      result = MessageFormat.format(getString(key), (Object[])args);
    }
    catch( IllegalArgumentException iae )
    {
      // A malformed pattern also falls back to the raw key.
      result = key;
    }

    return result;
  }

  static ResourceBundle rb = ResourceBundle.getBundle("libRes");
}
