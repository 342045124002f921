/*
 * Stand-in for the maker's core library (contatocore.*), which no registry serves; written from its callers.
 */
package contatocore.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ZipUtils {

    /**
     * Writes the files, each under its own name, into a new zip file.
     */
    public void criarZip(File zip, File[] files) throws IOException {
        try (ZipOutputStream out = criarZip(new FileOutputStream(zip))) {
            for (File file : files) {
                out.putNextEntry(new ZipEntry(file.getName()));
                try (InputStream in = new FileInputStream(file)) {
                    ContatoFileUtilities.copyFile(in, out);
                }
                out.closeEntry();
            }
        }
    }

    /**
     * A zip stream writing to the given file stream.
     */
    public ZipOutputStream criarZip(FileOutputStream out) {
        return new ZipOutputStream(out);
    }
}
