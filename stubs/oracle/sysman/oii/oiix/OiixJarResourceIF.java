/*
 * Stand-in for the installer's helpers: only what the actions and OiJarResourceLoader use.
 * See README.md.
 */
package oracle.sysman.oii.oiix;

import java.util.ResourceBundle;

/** Hands the installer the resource bundle of an action library. */
public interface OiixJarResourceIF
{
  public ResourceBundle getJarBundle();
}
