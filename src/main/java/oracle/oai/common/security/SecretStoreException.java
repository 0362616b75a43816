/*
 * Carries a secret store failure whose message is either plain text or a resource key; the stored
 * arguments are applied only when getLocalizedMessage formats the message through
 * SecretStoreResourceBundle.
 */
package oracle.oai.common.security;

/**
 * Reports a failure of a SecretStore or SecretStoreManager. The message is either plain text or a
 * key of SecretStoreResourceBundle, whose text is filled in with the arguments.
 */
public class SecretStoreException extends Exception
{
  private Object[] mArgs;

  public SecretStoreException(String message)
  {
    super(message);
  }

  public SecretStoreException(Throwable cause)
  {
    super(cause);
  }

  /**
   * @param key The key of the message in SecretStoreResourceBundle
   * @param args The arguments of the message, or null
   */
  public SecretStoreException(String key, Object[] args)
  {
    super(key);
    mArgs = args;
  }

  public SecretStoreException(String key, Object[] args, Throwable cause)
  {
    super(key, cause);
    mArgs = args;
  }

  /**
   * @return The text of the message key with its arguments, or the plain message.
   */
  public String getLocalizedMessage()
  {
    // With null arguments the text is only looked up, not passed through MessageFormat, so braces
    // or quotes in a plain message stay exactly as written.
    return SecretStoreResourceBundle.formatMessage(getMessage(), mArgs);
  }
}
