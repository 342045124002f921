package mentor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs the main as it is written, in a folder that holds the source roots it names (on this
 * system each Windows path is one folder name relative to the working directory).
 */
public class ContarLinhasClassesTest {

    @Rule
    public TemporaryFolder pasta = new TemporaryFolder();

    private File arquivo(String raiz, String nome, String texto) throws Exception {
        File f = new File(new File(pasta.getRoot(), raiz), nome);
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), texto.getBytes(StandardCharsets.UTF_8));
        return f;
    }

    @Test
    public void contaClassesELinhasNaoVaziasDasRaizes() throws Exception {
        String mentor = "E:\\Projetos\\Projeto Mentor Novo\\Mentor\\mentor\\src";
        String contatocore = "E:\\Projetos\\Projeto Mentor Novo\\Projeto bibliotecas\\contatocore";
        arquivo(mentor, "a/A.java", "a\n\n   \nb\n");
        // the suffix match ignores case, for the class count and the line count alike
        arquivo(mentor, "a/b/B.JAVA", "x\ny\n");
        arquivo(mentor, "leiame.txt", "texto\n");
        arquivo(contatocore, "test/C.java", "class C {\n}\n");
        arquivo("E:\\Projetos\\Projeto Mentor Novo\\fora\\src", "D.java", "d\n");

        ProcessBuilder pb = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
                "-cp", System.getProperty("java.class.path"), ContarLinhasClasses.class.getName());
        pb.directory(pasta.getRoot());
        pb.redirectErrorStream(true);
        Process p = pb.start();
        List<String> saida = new java.io.BufferedReader(new java.io.InputStreamReader(p.getInputStream())).lines().collect(java.util.stream.Collectors.toList());
        assertEquals(0, p.waitFor());
        assertTrue(saida.toString(), saida.contains("Nr classes java: 3"));
        assertTrue(saida.toString(), saida.contains("Nr linhas java: 6"));
    }
}
