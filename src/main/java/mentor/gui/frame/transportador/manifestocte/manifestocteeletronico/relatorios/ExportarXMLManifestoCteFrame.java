/*
 * Shows the given manifests that have status 100 in a table and writes a file for each selected
 * row into the folder typed in the field. The constructor filters the list, fills the table and
 * wires two buttons: one picks the folder and also remembers it, and the other runs exportar. The
 * table's selection and the folder field are the only state that exportar reads, so whatever the
 * user leaves selected there is what gets written. Each file is built from the manifest's own XML
 * string and named after its access key.
 */
package mentor.gui.frame.transportador.manifestocte.manifestocteeletronico.relatorios;

import com.touchcomp.basementor.model.vo.ManifestoCteEletronico;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import mentor.gui.dialogs.DialogsHelper;
import mentor.util.properties.MentorProperties;

import mentorcore.utilities.CoreUtilityFactory;

import org.apache.log4j.Logger;

/**
 * Writes the mdfeProc XML of the authorized MDF-e (status 100) handed over to a chosen directory,
 * the selected rows (all start selected).
 */
public class ExportarXMLManifestoCteFrame extends JPanel {

    /**
     * Receives each manifest's export failure, logged with the exception class as the message,
     * while the loop goes on with the rest.
     */
    private static final Logger logger = Logger.getLogger(ExportarXMLManifestoCteFrame.class);
    /**
     * Holds only the manifests that passed the status filter. Its current selection, not its full
     * content, is what exportar walks.
     */
    private final ContatoTable tblManifestos = new ContatoTable();
    /**
     * Set to read-only below, so its text comes only from the stored last directory or from the
     * search button, and exportar takes it as the target folder.
     */
    private final ContatoTextField txtDiretorio = new ContatoTextField();

    public ExportarXMLManifestoCteFrame(List<ManifestoCteEletronico> manifestos) {
        setLayout(new GridBagLayout());
        tblManifestos.setModel(new ManifestoCteTableModel(new ArrayList()));
        tblManifestos.setColumnModel(new ManifestoCteColumnModel());
        List autorizados = new ArrayList();
        // A null list leaves the table empty. A manifest with a null status, or with any status
        // other than 100, is left out rather than shown unselected.
        if (manifestos != null) {
            for (ManifestoCteEletronico m : manifestos) {
                if (m.getStatus() != null && m.getStatus().shortValue() == 100) {
                    autorizados.add(m);
                }
            }
        }
        tblManifestos.addRows(autorizados, false);
        tblManifestos.selectAll();
        txtDiretorio.setEditable(false);
        txtDiretorio.setColumns(30);
        // Starts on the directory kept under the property named for NF-e export, which is the same
        // property the search button overwrites.
        txtDiretorio.setText(MentorProperties.getInstance().getLastDirectoryExportNFe());
        JScrollPane scroll = new JScrollPane(tblManifestos);
        scroll.setPreferredSize(new Dimension(400, 200));
        ContatoLabel lbl = new ContatoLabel();
        lbl.setText("Diretório para salvar os arquivos dos manifestos");
        ContatoButton btnPesquisar = new ContatoButton();
        btnPesquisar.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisar.setText("Pesquisar");
        btnPesquisar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // A null result means no folder was picked. In that case neither the field nor the
                // stored directory changes.
                File selected = ContatoFileChooserUtilities.getDirectoryToSave("manifestos.xml");
                if (selected != null) {
                    txtDiretorio.setText(selected.getAbsolutePath());
                    // Stored at once, so the next time this panel is opened it starts in this
                    // folder even if no export follows.
                    MentorProperties.getInstance().setLastDirectoryExportNFe(selected.getAbsolutePath());
                }
            }
        });
        ContatoButton btnExportar = new ContatoButton();
        btnExportar.setIcon(new ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnExportar.setText("Exportar");
        btnExportar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                exportar();
            }
        });
        // Each component gets its own row in this order. Only the last row has vertical weight, so
        // extra height collects below the Exportar button and everything stays packed at the
        // top-left.
        java.awt.Component[] componentes = {scroll, lbl, txtDiretorio, btnPesquisar, btnExportar};
        for (int i = 0; i < componentes.length; i++) {
            GridBagConstraints c = new GridBagConstraints();
            c.gridy = i;
            c.anchor = GridBagConstraints.NORTHWEST;
            c.weighty = i == componentes.length - 1 ? 1.0 : 0.0;
            add(componentes[i], c);
        }
    }

    /**
     * A manifest that fails does not stop the others; it only turns the final message into an
     * error.
     */
    private void exportar() {
        // Besides empty text, this rejects a one-character path: "/" trims to length 1 and stops
        // here before any file is touched.
        if (txtDiretorio.getText() == null || txtDiretorio.getText().trim().length() < 2) {
            DialogsHelper.showError("Primeiro, selecione um diretório.");
            return;
        }
        if (tblManifestos.getSelectedObjects().isEmpty()) {
            DialogsHelper.showError("Primeiro, selecione o(s) manifesto(s) a ser(em) exportado(s).");
            return;
        }
        // Starts true and can only turn false, so a single failed manifest out of many decides the
        // message.
        boolean exportado = true;
        for (Object o : tblManifestos.getSelectedObjects()) {
            ManifestoCteEletronico m = (ManifestoCteEletronico) o;
            try {
                // The file name is the access key plus "-procMDFe.xml"; for a key K this gives
                // K-procMDFe.xml inside the chosen folder. Exporting again to the same folder
                // targets the same names.
                String xml = CoreUtilityFactory.getUtilityMDFe().toXMLString(m);
                File f = new File(txtDiretorio.getText(), m.getChaveManifesto() + "-procMDFe.xml");
                CoreUtilityFactory.getUtilityFile().writeStringInFile(f.getAbsolutePath(), xml);
            } catch (Exception ex) {
                logger.error(ex.getClass(), ex);
                exportado = false;
            }
        }
        if (exportado) {
            DialogsHelper.showInfo("Manifestos exportados com sucesso!");
        } else {
            DialogsHelper.showError("Alguns manifestos não foram exportados! Talvez você não tenha permissão para gravá-los neste local.");
        }
    }
}
