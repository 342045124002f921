/*
 * Shows the notes of the current screen, or of a given list, with a directory field and two
 * buttons. Pesquisar picks a directory and stores it in MentorProperties, and init restores it on
 * the next opening. Exportar requires a directory and at least one checked note. gravarNotas then
 * hands each checked note to the NFe utility's recordToFile and sums the results into one message.
 * The table rows are the only state shared between filling and exporting.
 */
package mentor.gui.frame.fiscal.notafiscalpropria.auxiliar;

import com.touchcomp.basementor.model.vo.LoteFaturamentoNFe;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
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
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.estoque.componentesestnota.model.NotaPropriaNFeColumnModel;
import mentor.gui.frame.estoque.componentesestnota.model.NotaPropriaNFeTableModel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.vendas.lotefaturamentonfe.LoteFaturamentoNFeFrame;
import mentor.util.properties.MentorProperties;

import mentorcore.utilities.CoreUtilityFactory;

import org.apache.log4j.Logger;

/**
 * Writes the XML of authorized own notes (status 100) to a chosen directory. Table rows are
 * Object[2] holding {NotaFiscalPropria, Boolean checked}.
 */
public class ExportarXMLNotaPropriaFrame extends JPanel {

    private static Logger logger = Logger.getLogger(ExportarXMLNotaPropriaFrame.class);

    /**
     * Loads its notes from the screen the main window is showing: the batch's notes on the billing
     * batch screen, the list of any other screen.
     */
    public ExportarXMLNotaPropriaFrame() {
        initComponents();
        init();
        // Notes are loaded after init, so the table already has its models when rows are added.
        preencherNotas(getNotas());
    }

    public ExportarXMLNotaPropriaFrame(List notas) {
        initComponents();
        init();
        // Same setup as the no-argument constructor, but the caller supplies the notes.
        preencherNotas(notas);
    }

    private void init() {
        tblNotas.setModel(new NotaPropriaNFeTableModel(null));
        tblNotas.setColumnModel(new NotaPropriaNFeColumnModel());
        // The directory remembered from the last choice is offered again; an empty value is
        // rejected later by the export check.
        txtDiretorio.setText(MentorProperties.getInstance().getLastDirectoryExportNFe());
    }

    private void initComponents() {
        jScrollPane1 = new JScrollPane();
        tblNotas = new ContatoTable();
        contatoPanel1 = new ContatoPanel();
        btnExportarArquivos = new ContatoButton();
        btnPesquisarDiretorio = new ContatoButton();
        txtDiretorio = new ContatoTextField();
        contatoLabel1 = new ContatoLabel();

        setLayout(new GridBagLayout());

        jScrollPane1.setMinimumSize(new Dimension(400, 200));
        jScrollPane1.setPreferredSize(new Dimension(400, 200));
        jScrollPane1.setViewportView(tblNotas);

        // The table fills row 1 and takes all spare space. contatoPanel1, added last with default
        // constraints, holds the label, field and buttons in rows 3 to 5 of its own grid.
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
        // The Exportar button spans both columns of row 5, under the directory field and the
        // Pesquisar button.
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

        txtDiretorio.setEditable(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel1.add(txtDiretorio, gridBagConstraints);

        contatoLabel1.setText("Diretório para salvar os arquivos da nota fiscal");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel1.add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(contatoPanel1, gridBagConstraints);
    }

    private void btnPesquisarDiretorioActionPerformed() {
        // A cancelled chooser returns null and leaves both the field and the remembered directory
        // unchanged.
        File selected = ContatoFileChooserUtilities.getDirectoryToSave("notas.xml");
        if (selected == null) {
            return;
        }
        txtDiretorio.setText(selected.getAbsolutePath());
        // Stored here so that init fills in the same directory next time.
        MentorProperties.getInstance().setLastDirectoryExportNFe(selected.getAbsolutePath());
    }

    private void btnExportarArquivosActionPerformed() {
        // A trimmed path shorter than two characters counts as no directory: "C" is refused, "C:"
        // passes.
        if ((txtDiretorio.getText() == null) || (txtDiretorio.getText().trim().length() < 2)) {
            DialogsHelper.showError("Primeiro, selecione um diretório.");
            return;
        }
        // The checked notes are gathered here only to test for emptiness; gravarNotas reads the
        // table again.
        if (getNotasSelecionadas().isEmpty()) {
            DialogsHelper.showError("Primeiro, selecione a(s) Nota(s) a ser(em) exportada(s).");
            return;
        }
        gravarNotas();
    }

    /**
     * A note that fails does not stop the others; it only turns the final message into an error.
     */
    private void gravarNotas() {
        boolean exporta = true;
        for (NotaFiscalPropria nota : getNotasSelecionadas()) {
            // gravarNota runs for every checked note, whether or not earlier ones failed.
            if (!gravarNota(nota)) {
                exporta = false;
            }
        }
        if (exporta) {
            DialogsHelper.showInfo("Notas Exportadas com sucesso!");
        } else {
            DialogsHelper.showError("Algumas Notas não foram exportadas! Talvez você não tenha permissão para gravá-las neste local.");
        }
    }

    private boolean gravarNota(NotaFiscalPropria nota) {
        try {
            // The path is passed exactly as shown in the field; the file name is chosen by the
            // utility, not here.
            CoreUtilityFactory.getUtilityNFe().recordToFile(nota, txtDiretorio.getText());
            return true;
        } catch (Exception ex) {
            // Any exception becomes false and its detail goes only to the log; the user sees the
            // general message in gravarNotas.
            logger.error(ex.getClass(), ex);
            return false;
        }
    }

    private List<NotaFiscalPropria> getNotasSelecionadas() {
        List<NotaFiscalPropria> notas = new ArrayList<NotaFiscalPropria>();
        for (Object o : tblNotas.getObjects()) {
            Object[] ob = (Object[]) o;
            // Column 1 is the check flag and column 0 the note.
            if ((Boolean) ob[1]) {
                notas.add((NotaFiscalPropria) ob[0]);
            }
        }
        return notas;
    }

    /**
     * Only notes with status 100 (authorized) have an XML to export; each starts checked.
     */
    private void preencherNotas(List notas) {
        List aux = new ArrayList();
        for (Object o : notas) {
            if (o instanceof NotaFiscalPropria) {
                NotaFiscalPropria n = (NotaFiscalPropria) o;
                // shortValue() compares the status numerically with 100, after the null check that
                // unboxing needs.
                if (n.getStatus() != null && n.getStatus().shortValue() == 100) {
                    Object[] obb = new Object[2];
                    obb[0] = n;
                    obb[1] = true;
                    aux.add(obb);
                }
            }
        }
        // Rows are added already checked, so Exportar works at once on every listed note.
        tblNotas.addRows(aux, true);
    }

    private List getNotas() {
        List notas = new ArrayList();
        // Content that is not a BasePanel gives an empty list, and the table starts empty.
        if (!(MainFrame.getInstance().getBodyPanel().getContent() instanceof BasePanel)) {
            return notas;
        }
        BasePanel base = (BasePanel) MainFrame.getInstance().getBodyPanel().getContent();
        // On the billing batch screen the notes come from the batch being edited, not from the
        // screen's list. A missing batch or a null note list keeps the empty list.
        if (base instanceof LoteFaturamentoNFeFrame) {
            LoteFaturamentoNFe lote = (LoteFaturamentoNFe) base.getCurrentObject();
            if (lote != null && lote.getNotasFiscais() != null) {
                notas = lote.getNotasFiscais();
            }
        } else {
            // Any other BasePanel supplies its list as is; preencherNotas drops entries that are
            // not notes.
            notas = base.getList();
        }
        return notas;
    }

    private ContatoButton btnExportarArquivos;
    private ContatoButton btnPesquisarDiretorio;
    private ContatoLabel contatoLabel1;
    private ContatoPanel contatoPanel1;
    private JScrollPane jScrollPane1;
    private ContatoTable tblNotas;
    private ContatoTextField txtDiretorio;
}
