/*
 * Checks that ReplaceFiles's main rewrites image lookups in Java sources. Three files are written
 * under a temporary folder, the main runs in a child JVM whose working directory is that folder,
 * and the test then reads the files back and reads what the child printed. Only one-line
 * getResource calls in .java files are replaced, and CRLF line endings become LF.
 */
package mentor.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs the main as it is written, in a folder that holds the source root it names (on this system
 * the Windows path is one folder name relative to the working directory).
 */
public class ReplaceFilesTest {

    @Rule
    public TemporaryFolder pasta = new TemporaryFolder();

    private File arquivo(String nome, String texto) throws Exception {
        // A nested path, so parent folders must exist before the write.
        File f = new File(new File(pasta.getRoot(), "C:\\dados\\projetos\\Mentor\\mentor\\src\\mentor\\"), nome);
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), texto.getBytes(StandardCharsets.UTF_8));
        return f;
    }

    private static String ler(File f) throws Exception {
        return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void trocaOsIconesPeloProvedorDeImagens() throws Exception {
        // The third lookup is split across a line break and is expected to stay unreplaced, though
        // its line endings still change.
        File tela = arquivo("gui/Tela.java", "btn.setIcon(new ImageIcon(getClass().getResource(\"/images/cancel.png\")));\r\n"
                + "ok.setIcon(new ImageIcon(getClass().getResource(\"/images/para baixo.png\")));\r\n"
                + "x = getClass().getResource(\r\n\"/images/find.png\");");
        String semImagens = "class Outra {\r\n}\r\n";
        File outra = arquivo("Outra.java", semImagens);
        String form = "<Property name=\"icon\" value=\"getClass().getResource(&quot;/images/new.png&quot;)\"/>\r\n";
        File tela2 = arquivo("gui/Tela.form", form);

        // A child JVM is used because the working directory can't be changed in-process; it gets
        // this JVM's executable and classpath.
        ProcessBuilder pb = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
                "-cp", System.getProperty("java.class.path"), ReplaceFiles.class.getName());
        pb.directory(pasta.getRoot());
        // Merged so that any stack trace also counts toward saida's size.
        pb.redirectErrorStream(true);
        Process p = pb.start();
        // Drained fully before waitFor, so the child never blocks on a full pipe.
        List<String> saida = new java.io.BufferedReader(new java.io.InputStreamReader(p.getInputStream())).lines().collect(Collectors.toList());
        assertEquals(0, p.waitFor());

        assertEquals("btn.setIcon(new ImageIcon(com.touchcomp.basementormedia.ImageProviderFact.get().getImageCancel()));\n"
                + "ok.setIcon(new ImageIcon(com.touchcomp.basementormedia.ImageProviderFact.get().getImageDown()));\n"
                + "x = getClass().getResource(\n\"/images/find.png\");\n", ler(tela));
        assertEquals(semImagens, ler(outra));
        assertEquals(form, ler(tela2));
        // One line is printed per changed file, here only Tela.java.
        assertEquals(1, saida.size());
        assertTrue(saida.get(0).endsWith("Tela.java"));
    }
}
