/*
 * Walks a fixed source tree and rewrites code that loads icons with
 * getClass().getResource("/images/...png"), so that it calls the matching ImageProviderFact getter
 * instead. main passes the directory listing to replaceInFiles, which recurses into
 * subdirectories. For each eligible file it reads every line, applies the substitutions in
 * sequence and rebuilds the text. A file is written back through writeFile only if some line
 * mentions "images" and the text is not blank. writeFile writes a sibling temp file and moves it
 * over the original, and each rewritten path is printed.
 */
package mentor.gui;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ReplaceFiles {

    /**
     * Runs once against a hard-coded directory and reads no arguments.
     */
    public static void main(String[] args) {
        File f = new File("C:\\dados\\projetos\\Mentor\\mentor\\src\\mentor\\");
        // listFiles returns null when the path is not a readable directory, and the for-each in
        // replaceInFiles then throws NullPointerException.
        replaceInFiles(f.listFiles());
    }

    /**
     * Depth-first: a subdirectory is fully processed before its later siblings, in the order
     * listFiles gives.
     */
    private static void replaceInFiles(File[] listFiles) {
        for (File f : listFiles) {
            if (f.isDirectory()) {
                replaceInFiles(f.listFiles());
            } else {
                if (!f.isHidden()) {
                    // Accepts any file whose absolute path contains "java" anywhere, or whose name
                    // does not end in "form". So Panel.form under src/main/java is processed,
                    // while the same file under a folder without "java" in its path is skipped.
                    if (f.getAbsolutePath().contains("java") || !f.getName().endsWith("form")) {
                        try {
                            FileInputStream fstreamTwo = new FileInputStream(f.getPath());
                            DataInputStream inTwo = new DataInputStream(fstreamTwo);
                            String st = null;
                            String fullFileText = "";
                            // only files that mention "images" are rewritten
                            boolean achou = false;
                            // readLine strips the line terminator and a "\n" is appended later, so
                            // CRLF files are written back with LF endings.
                            while ((st = inTwo.readLine()) != null) {
                                // The flag is set even when no substitution matches the line, so
                                // such a file is still rewritten, changed only in its line
                                // endings.
                                if (st.contains("images")) {
                                    achou = true;
                                }
                                // Each step is a literal replace of every occurrence within this
                                // single line, so a call split across two lines is not matched.
                                st = replaceAll(st, "getClass().getResource(\"/images/cancel.png\")", "com.touchcomp.basementormedia.ImageProviderFact.get().getImageCancel()");

                                st = replaceAll(st, "getClass().getResource(\"/images/find.png\")", "com.touchcomp.basementormedia.ImageProviderFact.get().getImageFind()");

                                st = replaceAll(st, "getClass().getResource(\"/images/screen.png\")", "com.touchcomp.basementormedia.ImageProviderFact.get().getImageScreen()");

                                st = replaceAll(st, "getClass().getResource(\"/images/check.png\")", "com.touchcomp.basementormedia.ImageProviderFact.get().getImageCheck()");

                                st = replaceAll(st, "getClass().getResource(\"/images/iconeMentor.png\")", "com.touchcomp.basementormedia.ImageProviderFact.get().getImageIconSystem()");

                                st = replaceAll(st, "getClass().getResource(\"/images/atention.png\")", "com.touchcomp.basementormedia.ImageProviderFact.get().getImageAttention()");

                                st = replaceAll(st, "getClass().getResource(\"/images/delete.png\")", "com.touchcomp.basementormedia.ImageProviderFact.get().getImageDelete()");

                                st = replaceAll(st, "getClass().getResource(\"/images/clipboard.png\")", "com.touchcomp.basementormedia.ImageProviderFact.get().getImageClipboard()");

                                st = replaceAll(st, "getClass().getResource(\"/images/paracima.png\")", "com.touchcomp.basementormedia.ImageProviderFact.get().getImageUp()");

                                st = replaceAll(st, "getClass().getResource(\"/images/parabaixo.png\")", "com.touchcomp.basementormedia.ImageProviderFact.get().getImageDown()");

                                // The file name with a space maps to the same getter as
                                // parabaixo.png.
                                st = replaceAll(st, "getClass().getResource(\"/images/para baixo.png\")", "com.touchcomp.basementormedia.ImageProviderFact.get().getImageDown()");

                                st = replaceAll(st, "getClass().getResource(\"/images/new.png\")", "com.touchcomp.basementormedia.ImageProviderFact.get().getImageNew()");

                                st = replaceAll(st, "getClass().getResource(\"/images/connect.png\")", "com.touchcomp.basementormedia.ImageProviderFact.get().getImageConnect()");

                                st = replaceAll(st, "getClass().getResource(\"/images/print.png\")", "com.touchcomp.basementormedia.ImageProviderFact.get().getImagePrint()");

                                st = replaceAll(st, "getClass().getResource(\"/images/list.png\")", "com.touchcomp.basementormedia.ImageProviderFact.get().getImageList()");

                                st = replaceAll(st, "getClass().getResource(\"/images/update.png\")", "com.touchcomp.basementormedia.ImageProviderFact.get().getImageUpdate()");

                                st = replaceAll(st, "getClass().getResource(\"/images/selectall.png\")", "com.touchcomp.basementormedia.ImageProviderFact.get().getImageSelectAll()");

                                st = replaceAll(st, "getClass().getResource(\"/images/selectany.png\")", "com.touchcomp.basementormedia.ImageProviderFact.get().getImageSelectAny()");

                                st = replaceAll(st, "getClass().getResource(\"/images/first.png\")", "com.touchcomp.basementormedia.ImageProviderFact.get().getImageSelectFirst()");

                                st = replaceAll(st, "getClass().getResource(\"/images/prior.png\")", "com.touchcomp.basementormedia.ImageProviderFact.get().getImageSelectPrior()");

                                // A trailing "\n" is added after the last line even if the
                                // original file had none.
                                st += "\n";
                                fullFileText += st;

                            }
                            fstreamTwo.close();
                            inTwo.close();
                            // Blank text is never written, so an empty or whitespace-only file is
                            // left as it was.
                            if ((fullFileText.trim().length() > 0) && achou) {
                                writeFile(f, fullFileText);
                                System.out.println(f.getAbsolutePath());
                            }
                        } catch (FileNotFoundException ex) {
                            // Errors are logged and the loop continues with the next file.
                            Logger.getLogger(ReplaceFiles.class.getName()).log(Level.SEVERE, null, ex);
                        } catch (IOException ex) {
                            Logger.getLogger(ReplaceFiles.class.getName()).log(Level.SEVERE, null, ex);
                        }
                    }
                }
            }
        }
    }

    private static void writeFile(File file, String fullFileText) {
        // The temp name appends "temp" to the full file name, so Foo.java becomes Foo.javatemp in
        // the same directory.
        File fileTemp = new File(file.getPath() + "temp");
        RandomAccessFile raf;
        try {
            raf = new RandomAccessFile(fileTemp, "rw");
            // writeBytes keeps only the low byte of each char, writing one byte per character.
            raf.writeBytes(fullFileText);
            raf.close();
            // The target is deleted first because File.renameTo may not replace an existing file
            // on some platforms.
            file.delete();
            fileTemp.renameTo(file.getAbsoluteFile());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Wraps String.replace, which treats old as plain text and not as a regular expression.
     */
    private static String replaceAll(String source, String old, String to) {
        source = source.replace(old, to);
        return source;
    }

    /**
     * Filename filter that accepts only names ending in ".form".
     */
    private static class FileFilter implements FilenameFilter {

        @Override
        public boolean accept(File dir, String name) {
            boolean matches = name.endsWith(".form");
            return matches;
        }
    }
}
