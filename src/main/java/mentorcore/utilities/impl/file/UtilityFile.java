/*
 * Small helpers over java.io.File and java.nio.file.Files. They cover temporary files in the JVM's
 * temp folder, the temp and working folders from system properties, adding an extension to a name,
 * and reading and writing whole files as bytes or as UTF-8 text.
 */
package mentorcore.utilities.impl.file;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import mentorcore.exceptions.ExceptionFileManipulation;

/**
 * Files of the program: names with their extension, the temporary and working folders, and
 * reading and writing contents (UTF-8).
 */
public class UtilityFile {

    public File crateTempFile(String prefixo, String sufixo) {
        try {
            File f = File.createTempFile(prefixo, sufixo, getFileTMPDir());
            // The file is removed when the JVM exits; an IOException is rethrown unchecked.
            f.deleteOnExit();
            return f;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public byte[] getBytesFromFile(File file) throws IOException {
        return Files.readAllBytes(file.toPath());
    }

    public String getConteudoArquivo(String caminho) {
        try {
            return new String(Files.readAllBytes(new File(caminho).toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException("Erro ao ler o arquivo " + caminho, e);
        }
    }

    /**
     * The name with ".extensao" at its end, added when it lacks it.
     */
    public String getFileName(String nome, String extensao) {
        if (nome == null) {
            return null;
        }
        // The check ignores case and keeps the name as it is: ("Rel.PDF", "pdf") stays "Rel.PDF",
        // and ("rel", "pdf") becomes "rel.pdf".
        return nome.toLowerCase().endsWith("." + extensao.toLowerCase()) ? nome : nome + "." + extensao;
    }

    public File getFileName(File file, String extensao) {
        if (file == null) {
            return null;
        }
        // Works on the absolute path, so a relative file comes back absolute.
        return new File(getFileName(file.getAbsolutePath(), extensao));
    }

    public File getFileTMPDir() {
        return new File(System.getProperty("java.io.tmpdir"));
    }

    public String getUserDir() {
        return System.getProperty("user.dir");
    }

    public File writeStringInFile(String caminho, String conteudo) throws ExceptionFileManipulation {
        File f = new File(caminho);
        try {
            // Files.write with no options creates the file, or truncates an existing one, before
            // writing.
            Files.write(f.toPath(), conteudo.getBytes(StandardCharsets.UTF_8));
            return f;
        } catch (IOException e) {
            throw new ExceptionFileManipulation("Erro ao gravar o arquivo " + caminho + ": " + e.getMessage(), e);
        }
    }
}
