/*
 * Checks the keytool command quoted in README.md by running it the way a user would type it. The
 * first back-quoted `keytool -genkeypair` line is split into arguments with double quotes
 * respected. The command is run with the JVM's own keytool in a fresh temporary directory, and the
 * resulting file is opened as a PKCS12 keystore with the password and alias taken from that same
 * line.
 */
package mentor.gui.frame.ferramentas.ti.configuracoescertificado;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/**
 * The trial certificate of the README, made by its keytool line as a user types it, is a PKCS12
 * that opens with the password the line gives, as the Configuracao Certificado screen keeps it.
 */
public class CertificadoDeTesteTest {

    @Test
    public void linhaDoReadmeFazOCertificado() throws Exception {
        // The README is read from the working directory, so the test must run from the project
        // root; the group captures the command without its back quotes.
        Matcher m = Pattern.compile("`(keytool -genkeypair [^`]*)`").matcher(new String(Files.readAllBytes(Paths.get("README.md")), StandardCharsets.UTF_8));
        assertTrue(m.find());
        File dir = Files.createTempDirectory("cert").toFile();
        List<String> comando = new ArrayList<>();
        // Each argument is either a double-quoted run, kept without its quotes, or a run of
        // non-blanks; for example -dname "CN=A, O=B" becomes the two arguments -dname and CN=A,
        // O=B.
        Matcher partes = Pattern.compile("\"([^\"]*)\"|(\\S+)").matcher(m.group(1));
        while (partes.find()) {
            comando.add(partes.group(1) != null ? partes.group(1) : partes.group(2));
        }
        // The first argument is replaced by the running JVM's keytool, so no keytool has to be on
        // the PATH.
        comando.set(0, System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool");
        // The temporary directory is the working directory, so a relative -keystore name is
        // created inside it; exit code 0 means keytool succeeded.
        assertEquals(0, new ProcessBuilder(comando).directory(dir).inheritIO().start().waitFor());
        String senha = comando.get(comando.indexOf("-storepass") + 1);
        File p12 = new File(dir, comando.get(comando.indexOf("-keystore") + 1));
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(p12)) {
            // Loading checks the store's integrity with the password, so a wrong password makes
            // this throw.
            ks.load(in, senha.toCharArray());
        }
        // The alias must hold a key pair (a key entry), not only a certificate.
        assertTrue(ks.isKeyEntry(comando.get(comando.indexOf("-alias") + 1)));
        p12.delete();
        // A directory is removed only when empty, which is why the keystore is deleted first.
        dir.delete();
    }
}
