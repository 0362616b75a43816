/*
 * A list-based resource bundle that OiActionWalletRes and OiJarResourceLoader both load by the
 * name libRes. It holds the display name and description of each action and each input, plus the
 * exception texts.
 */
import java.util.ListResourceBundle;

public class libRes extends ListResourceBundle
{

      public Object[][] getContents()
        {
          return contents;
        }

      /**
       * OiActionWalletRes looks up keys ending in _desc with a _runtime suffix first; here only
       * SecretStoreException_desc has such an override, and it differs by a trailing space. Any
       * key passed to getString that is missing from this table makes OiActionWalletRes return the
       * key text itself.
       */
      static final Object[][] contents= {
        { "Name",
          "walletActions" },
        { "Description",
          "contains actions pertaining to wallet manipulation" },
       { "createStore", "createStore" },
       { "createStore_desc", "Creates a new secret store at the location specified by the wrl argument." },

       { "deleteSecretStore","deleteSecretStore" },
       { "deleteSecretStore_desc", "Deletes an existing secret store from the location specified by the wrl argument." },

       { "createSecret", "createSecret" },
       { "createSecret_desc", "Adds a secret to an existing secret store." },

       { "updateSecret", "updateSecret" },
       { "updateSecret_desc", "Updates the value of an existing secret stored in the secret store." },

       { "deleteSecret", "deleteSecret" },
       { "deleteSecret_desc", "Deletes an existing secret stored from the secret store." },

       { "Wrl_name", "Wrl" },
       { "Wrl_desc", "The directory where the secret store is created" },

       { "Password_name", "Password" },
       { "Password_desc", "The admin password for the secret store" },

       { "Secret_name", "Secret" },
       { "Secret_desc", "The name of the secret in the secret store." },

       { "Value_name", "Value" },
       { "Value_desc", "The value for the secret" },

       {  "SecretStoreException_desc", "Secret Store Exception Occured" },
       {  "SecretStoreException_name", "SecretStoreException" },
       {  "SecretStoreException_desc_runtime", "Secret Store Exception Occured " }

       };
}
