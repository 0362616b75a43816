/*
 * Launches SecretStoreUtility's main in a child JVM using target/classes, relative to the working
 * directory. The store and the optional password are passed as system properties, the optional
 * console text is written to its input, and everything it printed is returned, with standard error
 * merged in.
 */
package oracle.oai.common.security;

import java.io.File;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runs the command-line program in a JVM of its own, as a user starts it.
 */
public class SecretStoreRun
{
  /**
   * @param password The SECRET_STORE_PASSWORD property, or null to type console instead
   * @return What the program printed
   */
  public static String run(File store, String password, String console, String... options)
    throws Exception
  {
    List<String> command = new ArrayList<>(List.of(System.getProperty("java.home") + "/bin/java",
                                                   "-DSECRET_STORE_URI=" + store, "-cp", "target/classes"));
    if (password != null)
      command.add("-DSECRET_STORE_PASSWORD=" + password);
    command.add(SecretStoreUtility.class.getName());
    command.addAll(Arrays.asList(options));
    Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
    // The child's input is closed even when console is null, giving it end of input so a password
    // prompt cannot wait forever.
    try (OutputStream in = process.getOutputStream()) {
      if (console != null)
        in.write(console.getBytes());
    }
    // A program that keeps printing is stopped after the first MiB.
    String output = new String(process.getInputStream().readNBytes(1 << 20));
    process.destroyForcibly().waitFor();
    return output;
  }
}
