/*
 * Stand-in for the maker's Swing library (contato.*), which no registry serves; written from its callers.
 */
package contato.util.contatofilechooser;

import java.awt.KeyboardFocusManager;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * File chooser dialogs; each returns null (or an empty list) when the user cancels.
 */
public class ContatoFileChooserUtilities {

    private static final FileFilter IMAGES = new FileNameExtensionFilter("Imagens", "jpg", "jpeg", "png", "gif", "bmp");

    public static File getFileToLoad() {
        return getFileToLoad(null);
    }

    public static File getFileToLoad(FileFilter filter) {
        JFileChooser chooser = new JFileChooser();
        setFilter(chooser, filter);
        return open(chooser) ? chooser.getSelectedFile() : null;
    }

    public static List getFiles() {
        return getFiles(null);
    }

    public static List getFiles(FileFilter filter) {
        JFileChooser chooser = new JFileChooser();
        chooser.setMultiSelectionEnabled(true);
        setFilter(chooser, filter);
        return open(chooser) ? new ArrayList(Arrays.asList(chooser.getSelectedFiles())) : new ArrayList();
    }

    public static File getImageFile() {
        return getFileToLoad(IMAGES);
    }

    /**
     * The bytes of a file picked by the user, starting in the given directory (the default one
     * when null), among images only when asked; null when cancelled.
     */
    public static byte[] getImageFromFile(boolean onlyImages, String startDirectory) throws IOException {
        JFileChooser chooser = startDirectory == null ? new JFileChooser() : new JFileChooser(startDirectory);
        setFilter(chooser, onlyImages ? IMAGES : null);
        return open(chooser) ? Files.readAllBytes(chooser.getSelectedFile().toPath()) : null;
    }

    /**
     * A directory, starting at the given path when it is one.
     */
    public static File getDirectoryToSave(String path) {
        JFileChooser chooser = new JFileChooser();
        chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        if (path != null && new File(path).isDirectory()) {
            chooser.setCurrentDirectory(new File(path));
        }
        return chooser.showSaveDialog(KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow()) == JFileChooser.APPROVE_OPTION
                ? chooser.getSelectedFile() : null;
    }

    /**
     * A file to write, the given name suggested.
     */
    public static File getDirectoryAndFileToSave(String fileName) {
        JFileChooser chooser = new JFileChooser();
        chooser.setSelectedFile(new File(fileName));
        return chooser.showSaveDialog(KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow()) == JFileChooser.APPROVE_OPTION
                ? chooser.getSelectedFile() : null;
    }

    private static void setFilter(JFileChooser chooser, FileFilter filter) {
        if (filter != null) {
            chooser.setFileFilter(filter);
        }
    }

    private static boolean open(JFileChooser chooser) {
        return chooser.showOpenDialog(KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow()) == JFileChooser.APPROVE_OPTION;
    }
}
