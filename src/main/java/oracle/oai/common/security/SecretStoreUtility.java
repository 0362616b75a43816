package oracle.oai.common.security;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Map;
import java.util.Properties;

/**
 * An interactive command line utility to protect secret values.
 */
public class SecretStoreUtility {
  private static final String SCRIPT_NAME = "OracleWallet";
  private static final String SECRET_STORE_MANAGER_CLASS = "oracle.oai.common.security.wallet.OracleSecretStoreManager";

  /**
   * Return secret associated with the corresponding name.
   * @param attr Map object containing configuration information
   * @param name Unique name for the secret
   * @return Secret from the SecretStore
   */
  public static String getSecret(Map attr, String name)
    throws SecretStoreException
  {
    return getSecretStore(attr).getSecret(name);
  }

  /**
   * Gets a list of secrets based on the specified prefix pattern.
   *
   * If the prefix is "system", then this method will return a set of
   * secrets named "system/<secret>". For example, "system/MyDBPassword" and
   * "system/MyLDAPPassword" would be returned with the following prefix.
   *  - system
   *
   * No secrets would be returned with one of the following prefixes.
   * - sys
   * - system1/
   *
   * @param attr Map object containing configuration information
   * @param prefix Name of element with hierarchal delimiters
   * @return Properties of all secrets that match the
   * specified prefix pattern.
   */
  public static Properties getSecrets(Map attr, String prefix)
    throws SecretStoreException
  {
    return getSecretStore(attr).getSecrets(prefix);
  }

  /**
   * Get the secrets whose names do not contain hierarchal delimeters
   * @param attr Map object containing configuration information
   * @return Properties of top level secrets secret store.
   */
  private static Properties getRootSecrets(Map attr)
    throws SecretStoreException
  {
    return getSecretStore(attr).getRootSecrets();
  }

  private static SecretStore getSecretStore(Map attr)
    throws SecretStoreException
  {
    try {
      // Loading this class by name runs its static initializer, which installs the wallet manager
      // that SecretStoreManager.getSecretStoreManager() returns below.
      Class.forName(SECRET_STORE_MANAGER_CLASS);
    } catch (ClassNotFoundException e) {
      // The checked ClassNotFoundException becomes a SecretStoreException carrying the exception
      // class name and message.
      throw new SecretStoreException(e.getClass().getName()+" : "+e.getLocalizedMessage());
    }

    return SecretStoreManager.getSecretStoreManager()
      .getSecretStore(attr);
  }

  /**
   * Reads a password from the console while a background thread keeps overwriting what the
   * terminal echoes.
   */
  private static class ConsolePasswordReader
  {
    public String getPassword(final String text) throws IOException
    {
      // define a thread that keeps erasing the console echo while the password is typed

      Runnable consoleGuardRunnable;
      Thread consoleGuardThread;

      consoleGuardRunnable =
        ( new Runnable() {
            public void run() {
              // Thread.interrupted() clears the flag as it reads it, so the loop ends on the first
              // interrupt from the reading thread.
              while ( ! Thread.interrupted() ) {
                // Backspace then space writes over the last echoed character; this loop runs
                // without pause until interrupted.
                System.out.print( "\b " );                
              }
            }
          } );

      consoleGuardThread = ( new Thread( consoleGuardRunnable ) );

      BufferedReader consoleIn = new BufferedReader( new InputStreamReader( System.in ) );

      // The guard starts before the first prompt so that even the first typed character is
      // overwritten.
      consoleGuardThread.start();

      String passwd = null;

      // Blank lines are prompted for again, so a non-empty line is returned, or null at the end of
      // the input.
      do
        {
          System.out.print ( text + " : " );

          passwd = consoleIn.readLine();
        } while ( passwd != null && passwd.equals( "" ) );

      // Interrupting and then joining stops the guard before the caller prints anything, so no
      // stray backspaces follow.
      consoleGuardThread.interrupt();

      try
        {
          consoleGuardThread.join();
        }
      catch ( InterruptedException e )
        {
          // we don't care about anything anymore...
        }

      return ( passwd );
    }
  }

  // Main program

  /**
   * A command line utlity to maintain SecretStores containing sensitive data.
   */
  public static void main(String args[])
  {
    String command = "java " +
      "-DSECRET_STORE_URI=<Directory> " +
      "-DSECRET_STORE_PASSWORD=<password> " +
      "oracle.oai.common.security.SecretStoreUtility " +
      "-createstore -createsecret <name> <value> " +
      "-viewsecret <name> -updatesecret <name> <value> " +
      "-deletesecret <name> -deletestore";

    if (args.length == 0) {
      System.out.println("Usage : "+command);
      return;
    }
    // An optional second argument replaces the script name in the usage line, e.g. "-help
    // wallet.sh" prints "Usage : wallet.sh -createstore ...".
    if (args[0].equalsIgnoreCase("-help")) {
      System.out.println("Usage : "+((args.length >= 2) ? args[1] : SCRIPT_NAME)+
                         " -createstore -createsecret <name> <value> " +
                         "-viewsecret <name> -updatesecret <name> <value> " +
                         "-deletesecret <name> -deletestore");
      return;
    }

    /* -----------------------------
     * Retrieve the user credentials
     * --------------------------- */
    if (System.getProperty("SECRET_STORE_PASSWORD") == null) {
      // The console prompt appears only when no SECRET_STORE_PASSWORD was given as a system
      // property.
      String password = null;
      try {
        password = (new ConsolePasswordReader()).getPassword(SecretStoreResourceBundle.getMessage("SecretStore_GetPassword"));
      } catch (IOException e) {}
      // With no password read, the program ends.
      if (password == null)
        return;
      // Hold the password in a system property instead of printing it out.
      System.setProperty("SECRET_STORE_PASSWORD", password);
    }

    System.out.println("\b");

    // Initialize the Attributes Map
    Properties properties = System.getProperties();

    try {
      // A failure here is only printed; the manager lookup below is still attempted.
      Class.forName(SECRET_STORE_MANAGER_CLASS);
    } catch (ClassNotFoundException e) {
      System.out.println(e.getClass().getName()+" : "+e.getLocalizedMessage());
    }

    try {
      SecretStoreManager secretStoreManager = SecretStoreManager.getSecretStoreManager();
      SecretStore secretStore = null;
      // Options run left to right, and each one skips past the arguments it consumed. For example,
      // "-createstore -createsecret db pw -viewsecret db" creates the store, adds "db" and prints
      // it.
      for (int i = 0; i < args.length; i++) {
        if (args[i].equalsIgnoreCase("-createstore")) {
          // The created store is kept, so later options in the same run use it; other options open
          // the store only on first use.
          secretStore = secretStoreManager.createSecretStore(properties);
          System.out.println(SecretStoreResourceBundle.formatMessage("SecretStore_SecretStoreCreated", new Object[] {System.getProperty("SECRET_STORE_URI")}));
        }
        else if (args[i].equalsIgnoreCase("-deletestore")) {
          secretStoreManager.deleteSecretStore(properties);
          System.out.println(SecretStoreResourceBundle.formatMessage("SecretStore_SecretStoreDeleted", new Object[] {System.getProperty("SECRET_STORE_URI")}));
        }
        else if (args[i].equalsIgnoreCase("-createsecret")) {
          if (secretStore == null)
            secretStore = secretStoreManager.getSecretStore(properties);

          // Both the name and the value must follow, e.g. i=1 needs args.length of at least 4 for
          // args[2] and args[3].
          if (args.length > i+2) {
            secretStore.createSecret(args[i+1], args[i+2]);
            System.out.println(SecretStoreResourceBundle.formatMessage("SecretStore_SecretCreated", new Object[] {args[i+1]}));
            i += 2;
          }
          else {
            // Throwing stops all remaining options; the catch at the end prints only the message.
            throw new SecretStoreException("SecretStore_NoSecretNameAndValue", null);
          }
        }
        else if (args[i].equalsIgnoreCase("-viewsecret")) {
          if (secretStore == null)
            secretStore = secretStoreManager.getSecretStore(properties);

          if (args.length > i+1) {
            String value = secretStore.getSecret(args[i+1]);
            if (value != null) {
              System.out.println(value);
            }
            else {
              System.out.println(SecretStoreResourceBundle.formatMessage("SecretStore_SecretNotFound", new Object[] {args[i+1]}));
            }
            i += 1;
          }
          else {
            throw new SecretStoreException("SecretStore_NoSecretName", null);
          }
        }
        else if (args[i].equalsIgnoreCase("-updatesecret")) {
          if (secretStore == null)
            secretStore = secretStoreManager.getSecretStore(properties);

          if (args.length > i+2) {
            secretStore.updateSecret(args[i+1], args[i+2]);
            System.out.println(SecretStoreResourceBundle.formatMessage("SecretStore_SecretUpdated", new Object[] {args[i+1]}));
            i += 2;
          }
          else {
            throw new SecretStoreException("SecretStore_NoSecretNameAndValue", null);
          }
        }
        else if (args[i].equalsIgnoreCase("-deletesecret")) {
          if (secretStore == null)
            secretStore = secretStoreManager.getSecretStore(properties);

          if (args.length > i+1) {
            secretStore.deleteSecret(args[i+1]);
            System.out.println(SecretStoreResourceBundle.formatMessage("SecretStore_SecretDeleted", new Object[] {args[i+1]}));
            i += 1;
          }
          else {
            throw new SecretStoreException("SecretStore_NoSecretName", null);
          }
        }
        else if (args[i].equalsIgnoreCase("-listsecrets")) {
          if (secretStore == null)
            secretStore = secretStoreManager.getSecretStore(properties);

          // A null result means the store holds no secrets, so nothing is printed.
          String secretNames[] = secretStore.getSecretNames();
          if (secretNames != null) {
            for (int j = 0; j < secretNames.length; j++) {
              System.out.println(secretNames[j]);
            }
          }
        }
        else {
          // Unknown options are reported and skipped, and processing continues with the next
          // argument.
          System.out.println(SecretStoreResourceBundle.formatMessage("SecretStore_UnknownOption", new Object[] {args[i]}));
        }
      }
    }
    catch (SecretStoreException e) {
      System.out.println(e.getLocalizedMessage());
    }
  }
}
