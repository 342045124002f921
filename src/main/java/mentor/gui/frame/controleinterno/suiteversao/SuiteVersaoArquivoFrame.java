/*
 * Base for modal dialogs that pick one file with a given extension for a suite item of a version.
 * Subclasses pass the title and extension and call showAndGetFile, which shows the dialog and
 * blocks until it is disposed. Selecionar opens a chooser filtered by the extension and only fills
 * a read-only path field. Confirmar checks that the path names an existing regular file, stores it
 * in file and disposes. Closing the window instead leaves file null.
 */
package mentor.gui.frame.controleinterno.suiteversao;

import com.touchcomp.basementor.model.vo.SuiteVersaoItem;
import com.touchcomp.basementor.model.vo.VersaoMentor;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTextField;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.File;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.filechooser.FileFilter;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.MainFrame;

/**
 * Modal dialog where the user picks the file that a suite item of a version publishes; showDialog
 * returns it, or null when the dialog is closed without confirming.
 */
public abstract class SuiteVersaoArquivoFrame extends JDialog {

    /**
     * Set only by confirmar; stays null when the dialog is closed through the window.
     */
    protected File file;
    protected final SuiteVersaoItem suiteItem;
    protected final VersaoMentor versao;
    /**
     * Compared as a suffix of the lowercased file name; the subclasses pass it in lowercase with
     * its dot, such as .sql, and an uppercase value would match no file.
     */
    private final String extensao;
    private ContatoTextField txtArquivo;

    protected SuiteVersaoArquivoFrame(SuiteVersaoItem suiteItem, VersaoMentor versao, String titulo, String extensao) {
        super(MainFrame.getInstance(), true);
        this.suiteItem = suiteItem;
        this.versao = versao;
        this.extensao = extensao;
        // Reads the item's type description and the version code, so suiteItem, its type and
        // versao must all be non-null.
        setTitle(titulo + " - " + suiteItem.getTipoBDVersao().getDescricao() + " - versão " + versao.getCodigo());
        initComponents();
    }

    private void initComponents() {
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        getContentPane().setLayout(new GridBagLayout());
        ContatoLabel lblArquivo = new ContatoLabel();
        lblArquivo.setText("Arquivo (" + extensao + ")");
        txtArquivo = new ContatoTextField();
        txtArquivo.setColumns(40);
        // Not editable, so the path can come only from the chooser in selecionar.
        txtArquivo.setEditable(false);
        ContatoButton btnSelecionar = new ContatoButton();
        btnSelecionar.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnSelecionar.setText("Selecionar");
        btnSelecionar.addActionListener(e -> selecionar());
        ContatoButton btnConfirmar = new ContatoButton();
        btnConfirmar.setIcon(new ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnConfirmar.setText("Confirmar");
        btnConfirmar.addActionListener(e -> confirmar());
        // Row 0 holds the label, and row 1 the path field with the Selecionar button beside it in
        // column 1. Row 2 holds Confirmar, spanning both columns and centred.
        GridBagConstraints c = new GridBagConstraints();
        c.anchor = GridBagConstraints.FIRST_LINE_START;
        c.insets = new Insets(3, 5, 3, 5);
        getContentPane().add(lblArquivo, c);
        c.gridy = 1;
        getContentPane().add(txtArquivo, c);
        c.gridx = 1;
        getContentPane().add(btnSelecionar, c);
        c.gridx = 0;
        c.gridy = 2;
        c.gridwidth = 2;
        c.anchor = GridBagConstraints.CENTER;
        getContentPane().add(btnConfirmar, c);
        pack();
    }

    private void selecionar() {
        File f = ContatoFileChooserUtilities.getFileToLoad(new FileFilter() {

            @Override
            public boolean accept(File f) {
                // Directories stay visible so the user can navigate to the file; a file named
                // Script.SQL passes the .sql filter because the name is lowercased first.
                return f.isDirectory() || f.getName().toLowerCase().endsWith(extensao);
            }

            @Override
            public String getDescription() {
                return "Arquivos " + extensao;
            }
        });
        // When no file comes back, the path chosen earlier, if any, is kept.
        if (f != null) {
            txtArquivo.setText(f.getAbsolutePath());
        }
    }

    private void confirmar() {
        String caminho = txtArquivo.getText();
        // Rejects an empty field and any path that is not an existing regular file, so file never
        // ends up a directory or a missing path.
        if (caminho == null || caminho.trim().isEmpty() || !new File(caminho).isFile()) {
            DialogsHelper.showInfo("Selecione o arquivo.");
            return;
        }
        file = new File(caminho);
        dispose();
    }

    /**
     * Centres the dialog on the screen and blocks until confirmar or the window close disposes it;
     * in the latter case the returned file is null.
     */
    protected File showAndGetFile() {
        setLocationRelativeTo(null);
        setVisible(true);
        return file;
    }
}
