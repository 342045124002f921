/*
 * Stand-in for the maker's core library (contatocore.*), which no registry serves; written from its callers.
 */
package contatocore.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ContatoFileUtilities {

    /**
     * Copies the whole input to the output; neither is closed.
     */
    public static void copyFile(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        out.flush();
    }
}
