/*
 * Builds a Swing panel that lists third-party fiscal notes, each with a checkbox, and writes the
 * stored NF-e XML of the checked ones into a directory. The no-argument constructor takes its
 * entries from the BasePanel that the MainFrame body currently shows. getNota reduces each entry
 * (a note, a release or a conference) to its note, and preencherNotas drops nulls and duplicates
 * before adding rows. The directory starts from MentorProperties and is replaced through the
 * search button. exportar reads that directory, collects the checked rows, looks up each note's
 * XML through UtilNotaFiscalTerceiros, hands it to gravar and then shows one of three messages.
 */
package mentor.gui.frame.fiscal.notafiscalterceiros.auxiliar;

import com.touchcomp.basementor.model.vo.ConferenciaNFTerceiros;
import com.touchcomp.basementor.model.vo.LiberacaoNFTerceiros;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementorxml.model.XMLNfeTerceiros;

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
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.util.properties.MentorProperties;
import mentor.utilities.notafiscalterceiros.UtilNotaFiscalTerceiros;

import org.apache.log4j.Logger;

/**
 * Writes the XML of the received NF-e of third-party notes to a chosen directory, one file per
 * note named by its access key. The notes are those of the screen the main window shows: its
 * third-party notes, or the notes of its conferences and releases. Table rows are Object[2]
 * holding {NotaFiscalTerceiros, Boolean checked}.
 */
public class ExportarNotaTerceirosFrame extends JPanel {

    private static final Logger logger = Logger.getLogger(ExportarNotaTerceirosFrame.class);

    private ContatoTable tblNotas;
    /**
     * Read-only field whose text is the only directory gravar writes into, read again at each
     * write.
     */
    private ContatoTextField txtDiretorio;
    private ContatoButton btnPesquisarDiretorio;
    private ContatoButton btnExportarArquivos;

    /**
     * Delegates to the list constructor, so the table shows whatever list the screen open in the
     * main window holds.
     */
    public ExportarNotaTerceirosFrame() {
        this(getNotas());
    }

    /**
     * initComponents must run first, because it creates the fields that the following lines
     * configure.
     */
    public ExportarNotaTerceirosFrame(List notas) {
        initComponents();
        // The model starts empty and is filled by preencherNotas once the column model is in
        // place.
        tblNotas.setModel(new NotaTerceirosExportarTableModel(new ArrayList()));
        tblNotas.setColumnModel(new NotaTerceirosExportarColumnModel());
        tblNotas.setReadWrite();
        // Pre-fills the directory last saved by pesquisarDiretorio, so a repeated export needs no
        // new selection.
        txtDiretorio.setText(MentorProperties.getInstance().getLastDirectoryExportNFe());
        preencherNotas(notas);
    }

    /**
     * Row 0 holds the scrolling table, which takes all extra space. Row 1 holds a panel with the
     * label, the path field and the search button, with the export button beneath them.
     */
    private void initComponents() {
        tblNotas = new ContatoTable();
        txtDiretorio = new ContatoTextField();
        btnPesquisarDiretorio = new ContatoButton();
        btnExportarArquivos = new ContatoButton();
        setLayout(new GridBagLayout());

        JScrollPane scroll = new JScrollPane(tblNotas);
        scroll.setMinimumSize(new Dimension(500, 200));
        scroll.setPreferredSize(new Dimension(500, 200));
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 0;
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1.0;
        c.weighty = 1.0;
        c.insets = new Insets(3, 0, 0, 0);
        add(scroll, c);

        ContatoPanel pnlDiretorio = new ContatoPanel();
        pnlDiretorio.setLayout(new GridBagLayout());
        ContatoLabel lblDiretorio = new ContatoLabel();
        lblDiretorio.setText("Diretório para salvar os arquivos das notas");
        c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 0;
        c.gridwidth = 2;
        c.anchor = GridBagConstraints.NORTHWEST;
        pnlDiretorio.add(lblDiretorio, c);
        txtDiretorio.setEditable(false);
        txtDiretorio.setMinimumSize(new Dimension(350, 18));
        txtDiretorio.setPreferredSize(new Dimension(350, 18));
        c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 1;
        c.anchor = GridBagConstraints.NORTHWEST;
        pnlDiretorio.add(txtDiretorio, c);
        btnPesquisarDiretorio.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisarDiretorio.setText("Pesquisar");
        btnPesquisarDiretorio.setMinimumSize(new Dimension(110, 20));
        btnPesquisarDiretorio.setPreferredSize(new Dimension(110, 20));
        btnPesquisarDiretorio.addActionListener(e -> pesquisarDiretorio());
        c = new GridBagConstraints();
        c.gridx = 1;
        c.gridy = 1;
        c.insets = new Insets(0, 2, 0, 0);
        pnlDiretorio.add(btnPesquisarDiretorio, c);
        btnExportarArquivos.setIcon(new ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnExportarArquivos.setText("Exportar");
        btnExportarArquivos.setMinimumSize(new Dimension(110, 20));
        btnExportarArquivos.setPreferredSize(new Dimension(110, 20));
        btnExportarArquivos.addActionListener(e -> exportar());
        c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 2;
        c.gridwidth = 2;
        c.insets = new Insets(3, 0, 0, 0);
        pnlDiretorio.add(btnExportarArquivos, c);
        c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 1;
        c.insets = new Insets(3, 0, 0, 0);
        // The directory panel has no fill, so it keeps its preferred size under the table.
        add(pnlDiretorio, c);
    }

    /**
     * A cancelled chooser returns null and leaves the previous path untouched.
     */
    private void pesquisarDiretorio() {
        File selected = ContatoFileChooserUtilities.getDirectoryToSave("notas.xml");
        if (selected == null) {
            return;
        }
        txtDiretorio.setText(selected.getAbsolutePath());
        // Persists the choice so the next instance of this panel opens with the same directory.
        MentorProperties.getInstance().setLastDirectoryExportNFe(selected.getAbsolutePath());
    }

    private void exportar() {
        // A path with fewer than two characters after trimming, such as an empty or blank text,
        // counts as no directory chosen.
        if ((txtDiretorio.getText() == null) || (txtDiretorio.getText().trim().length() < 2)) {
            DialogsHelper.showError("Primeiro, selecione um diretório.");
            return;
        }
        List<NotaFiscalTerceiros> notas = getNotasSelecionadas();
        if (notas.isEmpty()) {
            DialogsHelper.showError("Primeiro, selecione a(s) Nota(s) a ser(em) exportada(s).");
            return;
        }
        // Collects the numbers of notes with no usable XML; these notes are skipped, not counted
        // as failures.
        List<String> semXml = new ArrayList<String>();
        // Turns false on the first failed write, but the loop still goes on with the remaining
        // notes.
        boolean gravou = true;
        for (NotaFiscalTerceiros nota : notas) {
            XMLNfeTerceiros xml = UtilNotaFiscalTerceiros.findXMLNfeTerceiros(nota);
            // Treats a missing XML, null content and whitespace-only content alike.
            if (xml == null || xml.getConteudoXML() == null || xml.getConteudoXML().trim().isEmpty()) {
                semXml.add(String.valueOf(nota.getNumeroNota()));
                continue;
            }
            if (!gravar(nota, xml)) {
                gravou = false;
            }
        }
        // A write failure outranks the missing-XML report. For example, if notes 10 and 11 are
        // written and 12 has no XML, the message reads "Sem XML armazenado: 12."; if 11 had failed
        // instead, only the error would show.
        if (!gravou) {
            DialogsHelper.showError("Algumas Notas não foram exportadas! Talvez você não tenha permissão para gravá-las neste local.");
        } else if (!semXml.isEmpty()) {
            DialogsHelper.showInfo("Notas exportadas. Sem XML armazenado: " + String.join(", ", semXml) + ".");
        } else {
            DialogsHelper.showInfo("Notas Exportadas com sucesso!");
        }
    }

    /**
     * Returns true when the file was written, and false after logging any exception, so exportar
     * can keep going.
     */
    private boolean gravar(NotaFiscalTerceiros nota, XMLNfeTerceiros xml) {
        try {
            // Names the file by the XML's access key, else the note's key, else its identifier.
            // For example, identifier 42 with no keys gives "42-nfe.xml".
            String nome = xml.getChaveNFe() != null ? xml.getChaveNFe() : (nota.getChaveNFE() != null ? nota.getChaveNFE() : String.valueOf(nota.getIdentificador()));
            // Files.write creates the file or truncates an existing one of the same name, so
            // exporting again overwrites it; the content is encoded as UTF-8.
            Files.write(new File(txtDiretorio.getText(), nome + "-nfe.xml").toPath(), xml.getConteudoXML().getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            return false;
        }
    }

    /**
     * Keeps table order. Only a second element equal to Boolean.TRUE selects a row, so null or
     * FALSE leave it out.
     */
    private List<NotaFiscalTerceiros> getNotasSelecionadas() {
        List<NotaFiscalTerceiros> notas = new ArrayList<NotaFiscalTerceiros>();
        for (Object o : tblNotas.getObjects()) {
            Object[] ob = (Object[]) o;
            if (Boolean.TRUE.equals(ob[1])) {
                notas.add((NotaFiscalTerceiros) ob[0]);
            }
        }
        return notas;
    }

    /**
     * Each note once, checked.
     */
    private void preencherNotas(List notas) {
        List aux = new ArrayList();
        // contains relies on NotaFiscalTerceiros equality and scans linearly, so two entries that
        // resolve to the same note yield one row.
        List<NotaFiscalTerceiros> vistas = new ArrayList<NotaFiscalTerceiros>();
        for (Object o : notas) {
            NotaFiscalTerceiros n = getNota(o);
            // Skips entries that getNota cannot turn into a note, such as unsupported types,
            // conferences without a release and releases without a note.
            if (n != null && !vistas.contains(n)) {
                vistas.add(n);
                aux.add(new Object[]{n, Boolean.TRUE});
            }
        }
        tblNotas.addRows(aux, false);
    }

    /**
     * Returns null for any other type, and for a conference without a release, instead of failing;
     * callers must filter the null.
     */
    private static NotaFiscalTerceiros getNota(Object o) {
        if (o instanceof NotaFiscalTerceiros) {
            return (NotaFiscalTerceiros) o;
        }
        if (o instanceof LiberacaoNFTerceiros) {
            return ((LiberacaoNFTerceiros) o).getNotaTerceiros();
        }
        if (o instanceof ConferenciaNFTerceiros && ((ConferenciaNFTerceiros) o).getLiberacaoNota() != null) {
            return ((ConferenciaNFTerceiros) o).getLiberacaoNota().getNotaTerceiros();
        }
        return null;
    }

    /**
     * Falls back to an empty list when the shown content is not a BasePanel or its list is null,
     * so the panel opens with an empty table.
     */
    private static List getNotas() {
        if (!(MainFrame.getInstance().getBodyPanel().getContent() instanceof BasePanel)) {
            return new ArrayList();
        }
        BasePanel base = (BasePanel) MainFrame.getInstance().getBodyPanel().getContent();
        // The list is raw and may hold any type; getNota decides what becomes a row.
        return base.getList() != null ? base.getList() : new ArrayList();
    }

    /**
     * Number, series, issue date and supplier of each note, and whether it is exported.
     */
    private static class NotaTerceirosExportarTableModel extends StandardTableModel {

        /**
         * Indexed by column; the last entry declares Boolean for the Exportar column.
         */
        private final Class[] types = new Class[]{Long.class, Integer.class, String.class, Date.class, String.class, Boolean.class};

        NotaTerceirosExportarTableModel(List objects) {
            super(objects);
        }

        @Override
        public int getColumnCount() {
            // Six columns, matching the types array and the six columns of the column model.
            return 6;
        }

        @Override
        public Class getColumnClass(int columnIndex) {
            return types[columnIndex];
        }

        @Override
        public boolean isCellEditable(int rowIndex, int columnIndex) {
            // Only the Exportar column can be edited; the note data is read-only.
            return columnIndex == 5;
        }

        @Override
        public Object getValueAt(int rowIndex, int columnIndex) {
            // Each row is the {note, checked} pair built by preencherNotas.
            Object[] linha = (Object[]) getObject(rowIndex);
            NotaFiscalTerceiros n = (NotaFiscalTerceiros) linha[0];
            switch (columnIndex) {
                case 0:
                    return n.getIdentificador();
                case 1:
                    return n.getNumeroNota();
                case 2:
                    return n.getSerie();
                case 3:
                    return n.getDataEmissao();
                case 4:
                    // Blank when the billing unit or its supplier is absent.
                    return n.getUnidadeFatFornecedor() != null && n.getUnidadeFatFornecedor().getFornecedor() != null
                            ? n.getUnidadeFatFornecedor().getFornecedor().getPessoa().getNome() : null;
                default:
                    // Column 5 returns the checked flag.
                    return linha[1];
            }
        }

        @Override
        public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
            // Writes into the shared row array itself, so getNotasSelecionadas sees the toggle
            // with no further copy.
            if (columnIndex == 5) {
                ((Object[]) getObject(rowIndex))[1] = aValue;
            }
        }
    }

    /**
     * Column indices 0 to 5 match the cases of getValueAt in the table model.
     */
    private static class NotaTerceirosExportarColumnModel extends StandardColumnModel {

        NotaTerceirosExportarColumnModel() {
            addColumn(criaColuna(0, 8, true, "Id."));
            addColumn(criaColuna(1, 8, true, "Número"));
            addColumn(criaColuna(2, 5, true, "Série"));
            addColumn(criaColuna(3, 10, true, "Emissão"));
            addColumn(criaColuna(4, 30, true, "Fornecedor"));
            addColumn(criaColuna(5, 6, true, "Exportar"));
        }
    }
}
