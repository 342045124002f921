/*
 * Counts Java source files and their non-blank lines across a fixed set of directory trees, then
 * prints both totals. main lists each root directory and hands the listing to two recursive
 * walkers: getNrFiles counts matching files, and getNrLinhas sums their line counts through
 * contarLinhas. Each root is listed twice, once for each walker. A missing or unreadable root
 * yields a null listing, which both walkers count as zero. An I/O failure while reading any file
 * skips the remaining roots and the printed totals.
 */
package mentor;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ContarLinhasClasses {


    public static void main(String[] args) {
        try {
            // The first three roots are src subfolders, while the later ones are whole project
            // folders, so for those every matching file anywhere under the folder is counted.
            File f = new File("E:\\Projetos\\Projeto Mentor Novo\\Mentor\\mentor\\src");
            int files = getNrFiles(f.listFiles());
            int nrLinhas = getNrLinhas(f.listFiles());
            f = new File("E:\\Projetos\\Projeto Mentor Novo\\Mentor\\mentorcore\\src");
            files += getNrFiles(f.listFiles());
            nrLinhas += getNrLinhas(f.listFiles());
            f = new File("E:\\Projetos\\Projeto Mentor Novo\\Projeto bibliotecas\\atualizadorbd\\src");
            files += getNrFiles(f.listFiles());
            nrLinhas += getNrLinhas(f.listFiles());

            f = new File("E:\\Projetos\\Projeto Mentor Novo\\Projeto bibliotecas\\jaiaterminal\\src");
            files += getNrFiles(f.listFiles());
            nrLinhas += getNrLinhas(f.listFiles());

            f = new File("E:\\Projetos\\Projeto Mentor Novo\\Projeto bibliotecas\\nativeequipments\\src");
            files += getNrFiles(f.listFiles());
            nrLinhas += getNrLinhas(f.listFiles());

            f = new File("E:\\Projetos\\Projeto Mentor Novo\\Projeto bibliotecas\\atualizadortouch\\src");
            files += getNrFiles(f.listFiles());
            nrLinhas += getNrLinhas(f.listFiles());

            f = new File("E:\\Projetos\\Projeto Mentor Novo\\Projeto bibliotecas\\contatoutil\\src");
            files += getNrFiles(f.listFiles());
            nrLinhas += getNrLinhas(f.listFiles());

            f = new File("E:\\Projetos\\Projeto Mentor Novo\\Projeto bibliotecas\\contatocore");
            files += getNrFiles(f.listFiles());
            nrLinhas += getNrLinhas(f.listFiles());

            f = new File("E:\\Projetos\\Projeto Mentor Novo\\Projeto bibliotecas\\dicionariojmyspell");
            files += getNrFiles(f.listFiles());
            nrLinhas += getNrLinhas(f.listFiles());

            f = new File("E:\\Projetos\\Projeto Mentor Novo\\Projeto bibliotecas\\jboleto");
            files += getNrFiles(f.listFiles());
            nrLinhas += getNrLinhas(f.listFiles());

            f = new File("E:\\Projetos\\Projeto Mentor Novo\\Projeto bibliotecas\\doceletronicos");
            files += getNrFiles(f.listFiles());
            nrLinhas += getNrLinhas(f.listFiles());

            System.out.println("Nr classes java: " + files);
            System.out.println("Nr linhas java: " + nrLinhas);



        } catch (IOException ex) {
            // Reached only from a read failure in contarLinhas; the totals gathered so far are
            // dropped without being printed.
            Logger.getLogger(ContarLinhasClasses.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Descends into every subdirectory and adds 1 for each regular file whose lowercased name ends
     * with "java". A null array, which listFiles returns for a path that is not a readable
     * directory, gives 0.
     */
    private static int getNrFiles(File[] listFiles) {
        int cont = 0;
        if (listFiles == null) {
            return cont;
        }
        for (File f : listFiles) {
            if (f.isDirectory()) {
                cont += getNrFiles(f.listFiles());
            } else if (f.getName().toLowerCase().endsWith("java")) {
                cont++;
            }
        }
        return cont;
    }

    /**
     * Uses the same walk and name filter as getNrFiles, so both totals cover the same set of
     * files, but each match adds its non-blank line count instead of 1.
     */
    private static int getNrLinhas(File[] listFiles) throws IOException {
        int cont = 0;
        if (listFiles == null) {
            return cont;
        }
        for (File f : listFiles) {
            if (f.isDirectory()) {
                cont += getNrLinhas(f.listFiles());
            } else if (f.getName().toLowerCase().endsWith("java")) {
                cont += contarLinhas(f);
            }
        }
        return cont;
    }

    /**
     * Counts lines that still have characters after trim. For a file with the lines "a", "", "   "
     * and "b", the result is 2.
     */
    private static int contarLinhas(File f) throws FileNotFoundException, IOException {
        BufferedReader leitor = new BufferedReader(new FileReader(f));
        String st = null;
        int cont = 0;
        try {
            while (true) {
                st = leitor.readLine();
                if ((st != null) && (st.trim().length() > 0)) {
                    cont++;
                }
                // The null test comes after the counting test, so the final readLine that returns
                // null ends the loop without being counted.
                if (st == null) {
                    break;
                }
            }
        } finally {
            // Closes the reader even when readLine throws, before the exception propagates up
            // through getNrLinhas to main.
            leitor.close();
        }

        return cont;
    }
}
