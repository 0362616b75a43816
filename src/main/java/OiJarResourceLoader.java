/*
 * Exposes the libRes bundle through OiixJarResourceIF and static accessors; unlike
 * OiActionWalletRes, these lookups throw MissingResourceException for unknown keys instead of
 * returning the key.
 */
import java.util.ResourceBundle;

import oracle.sysman.oii.oiix.OiixJarResourceIF;

public class OiJarResourceLoader implements OiixJarResourceIF
  {

    public ResourceBundle getJarBundle()
      {
        return s_rb;
      }

    public static String getString(String key)
      {
        return s_rb.getString(key);
      }

    public static Object getObject(String key)
      {
        return s_rb.getObject(key);
      }

    private static ResourceBundle s_rb= ResourceBundle.getBundle("libRes");

  }
