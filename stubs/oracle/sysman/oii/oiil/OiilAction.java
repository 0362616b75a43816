/*
 * Stand-in for the installer's action interface: only what the actions in src/main/java use.
 * See README.md.
 */
package oracle.sysman.oii.oiil;

import java.util.Vector;

/** An action that the installer runs with its input elements. */
public interface OiilAction
{
  public String getDescription(Vector inputs);

  public void installAction(Vector inputs, Vector outputs)
    throws OiilActionException;

  public void deinstallAction(Vector inputs, Vector outputs)
    throws OiilDeinstallException;

  public void saveAndInstallAction(Vector inputs, Vector outputs, Vector saved)
    throws OiilActionException;

  public void saveAndDeinstallAction(Vector inputs, Vector outputs, Vector saved, Vector previous)
    throws OiilDeinstallException;

  public void undoInstallAction(Vector inputs, Vector outputs, Vector saved)
    throws OiilUndoException;

  public void undoDeinstallAction(Vector inputs, Vector outputs, Vector saved, Vector previous)
    throws OiilUndoException;

  public void commitInstallAction(Vector inputs, Vector outputs, Vector saved, Vector previous)
    throws OiilCommitException;

  public void commitDeinstallAction(Vector inputs, Vector outputs, Vector saved)
    throws OiilCommitException;
}
