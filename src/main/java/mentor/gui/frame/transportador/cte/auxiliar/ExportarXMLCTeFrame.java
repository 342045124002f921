/*
 * Takes a batch of CT-e, keeps the authorized ones in a table and writes the selected rows as XML
 * files into one directory. The directory starts from the value kept in MentorProperties. The
 * Pesquisar button is the only way to change it, and it also stores the new choice for next time.
 * Exportar first checks that a directory and at least one row are chosen. gravarCtes then writes
 * each row through UtilCte and reports the outcome once at the end.
 */
package mentor.gui.frame.transportador.cte.auxiliar;

import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.transportador.cte.model.CteColumnModel;
import mentor.gui.frame.transportador.cte.model.CteTableModel;
import mentor.service.impl.cte.UtilCte;
import mentor.util.properties.MentorProperties;

import org.apache.log4j.Logger;

/**
 * Writes the cteProc XML of the authorized CT-e (status 100) of a batch to a chosen directory. All
 * rows start selected; the selected rows are written.
 */
public class ExportarXMLCTeFrame extends JPanel {

    /**
     * Each export failure is logged here with its exception, while the user sees only one summary
     * message.
     */
    private static Logger logger = Logger.getLogger(ExportarXMLCTeFrame.class);

    public ExportarXMLCTeFrame(List<Cte> ctes) {
        initComponents();
        // The model starts with no list; preencherCtes adds the rows afterwards.
        tblCtes.setModel(new CteTableModel(null));
        tblCtes.setColumnModel(new CteColumnModel());
        // This reads the same property the Pesquisar button writes, so the last chosen directory
        // is offered again.
        txtDiretorio.setText(MentorProperties.getInstance().getLastDirectoryExportNFe());
        preencherCtes(ctes);
    }

    private void initComponents() {
        jScrollPane1 = new JScrollPane();
        tblCtes = new ContatoTable();
        contatoPanel1 = new ContatoPanel();
        btnExportarArquivos = new ContatoButton();
        btnPesquisarDiretorio = new ContatoButton();
        txtDiretorio = new ContatoTextField();
        contatoLabel1 = new ContatoLabel();

        setLayout(new GridBagLayout());

        jScrollPane1.setMinimumSize(new Dimension(400, 200));
        jScrollPane1.setPreferredSize(new Dimension(400, 200));
        jScrollPane1.setViewportView(tblCtes);

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(jScrollPane1, gridBagConstraints);

        btnExportarArquivos.setIcon(new ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnExportarArquivos.setText("Exportar");
        btnExportarArquivos.setMinimumSize(new Dimension(110, 20));
        btnExportarArquivos.setPreferredSize(new Dimension(110, 20));
        btnExportarArquivos.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnExportarArquivosActionPerformed();
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel1.add(btnExportarArquivos, gridBagConstraints);

        btnPesquisarDiretorio.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisarDiretorio.setText("Pesquisar");
        btnPesquisarDiretorio.setMinimumSize(new Dimension(110, 20));
        btnPesquisarDiretorio.setPreferredSize(new Dimension(110, 20));
        btnPesquisarDiretorio.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnPesquisarDiretorioActionPerformed();
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 2, 0, 0);
        contatoPanel1.add(btnPesquisarDiretorio, gridBagConstraints);

        // The field cannot be edited, so its text comes only from the stored property or from the
        // Pesquisar button.
        txtDiretorio.setEditable(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel1.add(txtDiretorio, gridBagConstraints);

        contatoLabel1.setText("Diretório para salvar os arquivos dos CTes");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel1.add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(contatoPanel1, gridBagConstraints);
    }

    private void btnPesquisarDiretorioActionPerformed() {
        File selected = ContatoFileChooserUtilities.getDirectoryToSave("ctes.xml");
        // A null result keeps both the current directory and the stored property unchanged.
        if (selected == null) {
            return;
        }
        txtDiretorio.setText(selected.getAbsolutePath());
        MentorProperties.getInstance().setLastDirectoryExportNFe(selected.getAbsolutePath());
    }

    private void btnExportarArquivosActionPerformed() {
        // A blank entry, or a single character after trimming, counts as no directory: "C" is
        // refused and "C:" passes.
        if ((txtDiretorio.getText() == null) || (txtDiretorio.getText().trim().length() < 2)) {
            DialogsHelper.showError("Primeiro, selecione um diretório.");
            return;
        }
        // This message appears when the user has cleared every row, and also when no CT-e was
        // authorized, because the table is then empty.
        if (tblCtes.getSelectedObjects().isEmpty()) {
            DialogsHelper.showError("Primeiro, selecione o(s) CTe(s) a ser(em) exportado(s).");
            return;
        }
        gravarCtes();
    }

    /**
     * A CT-e that fails does not stop the others; it only turns the final message into an error.
     */
    private void gravarCtes() {
        // The flag starts true and turns false at the first failure, and it is never set back. So
        // one failure among twenty still ends in the error message, even though the other nineteen
        // were written.
        boolean exporta = true;
        UtilCte util = new UtilCte();
        for (Object o : tblCtes.getSelectedObjects()) {
            try {
                // Each CT-e is written to the directory exactly as the field shows it.
                util.gravarXMLCTeArquivo((Cte) o, txtDiretorio.getText());
            } catch (Exception ex) {
                logger.error(ex.getClass(), ex);
                exporta = false;
            }
        }
        if (exporta) {
            DialogsHelper.showInfo("CTes Exportados com sucesso!");
        } else {
            DialogsHelper.showError("Alguns CTes não foram exportados! Talvez você não tenha permissão para gravá-los neste local.");
        }
    }

    /**
     * Only CT-e with status 100 (authorized) have a cteProc to export.
     */
    private void preencherCtes(List<Cte> ctes) {
        List aux = new ArrayList();
        if (ctes != null) {
            for (Cte c : ctes) {
                // A CT-e without a CteInfo or a status is simply left out, and a null list gives
                // an empty table.
                if (c.getCteInfo() != null && c.getCteInfo().getStatus() != null && c.getCteInfo().getStatus().shortValue() == 100) {
                    aux.add(c);
                }
            }
        }
        tblCtes.addRows(aux, false);
        tblCtes.selectAll();
    }

    private ContatoButton btnExportarArquivos;
    private ContatoButton btnPesquisarDiretorio;
    private ContatoLabel contatoLabel1;
    private ContatoPanel contatoPanel1;
    private JScrollPane jScrollPane1;
    private ContatoTable tblCtes;
    private ContatoTextField txtDiretorio;
}
