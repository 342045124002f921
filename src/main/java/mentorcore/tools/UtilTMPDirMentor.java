package mentorcore.tools;

import java.io.File;

/**
 * The program's temporary directory: tmp under the working directory.
 */
public class UtilTMPDirMentor {

    private File getDiretorioTMP() {
        return new File(System.getProperty("user.dir"), "tmp");
    }

    /**
     * Creates the directory and makes it the JVM's temporary directory.
     */
    public void especificarDiretorioTMP() {
        File dir = getDiretorioTMP();
        dir.mkdirs();
        System.setProperty("java.io.tmpdir", dir.getAbsolutePath());
    }

    /**
     * Deletes the files left in it by earlier runs.
     */
    public void limparArquivosDirTMP() {
        File[] files = getDiretorioTMP().listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isFile()) {
                    f.delete();
                }
            }
        }
    }
}
