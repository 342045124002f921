/*
 * Builds a two-tab Swing panel for importing transport document XML files and applying them
 * through the import service. On the first tab, the user picks XML files whose text contains
 * "<cteProc" and a separate .xls spreadsheet. Confirming reads the spreadsheet, sends everything
 * to "criarCtePorImportacaoCteXml", appends each document number to the returned accounting
 * entries, then sends the list to "salvarCteImportados". On the second tab, XML files containing
 * "<procEventoCTe" are listed and sent to "verificarCteCancelados". The only state shared between
 * actions is the file field, set by the spreadsheet chooser and read when the first tab is
 * confirmed.
 */
package mentor.gui.frame.transportador.importarCte;

import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.Lancamento;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import cteapplication2.versao300.model.CteProc;
import cteapplication2.versao300.model.ProcEventoCTe;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.TitledBorder;
import javax.swing.filechooser.FileFilter;
import javax.swing.table.DefaultTableModel;
import javax.xml.bind.JAXBException;

import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.transportador.importarCte.model.ImportarCteXmlAutorizadosColumnModel;
import mentor.gui.frame.transportador.importarCte.model.ImportarCteXmlAutorizadosTableModel;
import mentor.gui.frame.transportador.importarCte.model.ImportarCteXmlCanceladosCartaCorrecoesColumnModel;
import mentor.gui.frame.transportador.importarCte.model.ImportarCteXmlCanceladosCartaCorrecoesTableModel;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.ContatoFormatUtil;
import mentorcore.utilities.CoreUtilityFactory;

import org.apache.log4j.Logger;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;

import utilities.MarshallerUtil;

/**
 * One instance listens to all seven buttons and routes each click by comparing the event source
 * with each button field.
 */
public class ImportarCteFrame extends JPanel implements ActionListener {

    private static Logger logger = Logger.getLogger(ImportarCteFrame.class);
    /**
     * Chosen spreadsheet for the first tab; it stays null until a pick succeeds and is reset to
     * null when the chooser returns nothing, in which case lerDadosPlanilha throws and the confirm
     * step stops before calling any service.
     */
    private File file = null;
    /**
     * Groups the two tax radio buttons so that selecting one deselects the other;
     * confirmarXmlAutorizados reads only which one is selected.
     */
    private ContatoButtonGroup ConsiderarCalculoImpostos;
    private ContatoButton btnAdicionarXmlAutorizados;
    private ContatoButton btnAdicionarXmlCanceladosCartaCorrecoes;
    private ContatoButton btnConfirmarXmlAutorizados;
    private ContatoButton btnConfirmarXmlCanceladosCartaCorrecoes;
    private ContatoButton btnPesquisarCaminhoXmlAutorizados;
    private ContatoButton btnRemoverXmlAutorizados;
    private ContatoButton btnRemoverXmlCanceladosCartaCorrecoes;
    private ContatoTabbedPane contatoTabbedPane1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private ContatoPanel pnlAdicionarRemoverXmlAutorizados;
    private ContatoPanel pnlAdicionarRemoverXmlCanceladosCartaCorrecoes;
    private ContatoPanel pnlCaminhoXmlAutorizados;
    private ContatoPanel pnlConsiderarValoresCalculoImpostosXmlMentor;
    /**
     * Lookup bound to the operation type DAO in initEvents; whatever it currently holds, including
     * null, is sent as TIPO_OPERACAO on confirm.
     */
    private SearchEntityFrame pnlTipoOperacao;
    private ContatoPanel pnlXmlAutorizados;
    private ContatoPanel pnlXmlCanceladosCartaCorrecoes;
    private ContatoRadioButton rdbConsiderarCalculoImpostosMentor;
    private ContatoRadioButton rdbConsiderarValoresImpostosXml;
    /**
     * Each row is a HashMap with the keys CTE_PROC (the unmarshalled CteProc) and XML_CTE (the
     * cleaned XML text); getObjects hands these maps to the service unchanged.
     */
    private ContatoTable tblXmlAutorizados;
    /**
     * Unlike the first table, each row here is the unmarshalled ProcEventoCTe itself, and the raw
     * XML text is not kept.
     */
    private ContatoTable tblXmlCanceladosCartaCorrecoes;
    /**
     * Read-only display of the chosen spreadsheet path; it is made non-editable in initEvents so
     * only the chooser can change it.
     */
    private ContatoTextField txtCaminhoXmlAutorizados;

    /**
     * Order matters: initEvents and initTable both use components that only exist after
     * initComponents has run, and initTable must replace the placeholder models that
     * initComponents installs.
     */
    public ImportarCteFrame() {
        initComponents();
        initEvents();
        initTable();
    }

    private void initEvents() {
        this.putClientProperty("ACCESS", -10);
        //AUTORIZADOS
        btnAdicionarXmlAutorizados.addActionListener(this);
        btnRemoverXmlAutorizados.addActionListener(this);
        btnPesquisarCaminhoXmlAutorizados.addActionListener(this);
        btnConfirmarXmlAutorizados.addActionListener(this);
        //CANCELADOS/CARTA DE CORREÇÕES
        btnAdicionarXmlCanceladosCartaCorrecoes.addActionListener(this);
        btnRemoverXmlCanceladosCartaCorrecoes.addActionListener(this);
        btnConfirmarXmlCanceladosCartaCorrecoes.addActionListener(this);

        // Keeps the text field and the file field in step, since typed text would never be read
        // back into file.
        txtCaminhoXmlAutorizados.setEditable(false);
        // Default choice, so CALCULAR_IMPOSTOS is sent as 1 unless the user switches to the XML
        // values option.
        rdbConsiderarCalculoImpostosMentor.setSelected(true);
        // Without a DAO the operation type lookup has nothing to search, so it must be set before
        // the panel is used.
        pnlTipoOperacao.setBaseDAO(CoreDAOFactory.getInstance().getDAOTipoOperacao());
    }

    /**
     * Swaps the placeholder four-column DefaultTableModel on each table for the import models and
     * column models, each starting from an empty list.
     */
    private void initTable() {
        tblXmlAutorizados.setModel(new ImportarCteXmlAutorizadosTableModel(new ArrayList()));
        tblXmlAutorizados.setColumnModel(new ImportarCteXmlAutorizadosColumnModel());
        tblXmlAutorizados.setAutoKeyEventListener(true);
        tblXmlAutorizados.setReadWrite();

        tblXmlCanceladosCartaCorrecoes.setModel(new ImportarCteXmlCanceladosCartaCorrecoesTableModel(new ArrayList()));
        tblXmlCanceladosCartaCorrecoes.setColumnModel(new ImportarCteXmlCanceladosCartaCorrecoesColumnModel());
        tblXmlCanceladosCartaCorrecoes.setAutoKeyEventListener(true);
        tblXmlCanceladosCartaCorrecoes.setReadWrite();
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {
        ConsiderarCalculoImpostos = new ContatoButtonGroup();
        contatoTabbedPane1 = new ContatoTabbedPane();
        pnlXmlAutorizados = new ContatoPanel();
        pnlAdicionarRemoverXmlAutorizados = new ContatoPanel();
        btnAdicionarXmlAutorizados = new ContatoButton();
        btnRemoverXmlAutorizados = new ContatoButton();
        jScrollPane1 = new JScrollPane();
        tblXmlAutorizados = new ContatoTable();
        pnlCaminhoXmlAutorizados = new ContatoPanel();
        txtCaminhoXmlAutorizados = new ContatoTextField();
        btnPesquisarCaminhoXmlAutorizados = new ContatoButton();
        btnConfirmarXmlAutorizados = new ContatoButton();
        pnlConsiderarValoresCalculoImpostosXmlMentor = new ContatoPanel();
        rdbConsiderarValoresImpostosXml = new ContatoRadioButton();
        rdbConsiderarCalculoImpostosMentor = new ContatoRadioButton();
        pnlTipoOperacao = new SearchEntityFrame();
        pnlXmlCanceladosCartaCorrecoes = new ContatoPanel();
        pnlAdicionarRemoverXmlCanceladosCartaCorrecoes = new ContatoPanel();
        btnAdicionarXmlCanceladosCartaCorrecoes = new ContatoButton();
        btnRemoverXmlCanceladosCartaCorrecoes = new ContatoButton();
        jScrollPane2 = new JScrollPane();
        tblXmlCanceladosCartaCorrecoes = new ContatoTable();
        btnConfirmarXmlCanceladosCartaCorrecoes = new ContatoButton();

        setLayout(new GridBagLayout());

        btnAdicionarXmlAutorizados.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind())); // NOI18N
        btnAdicionarXmlAutorizados.setText("Adicionar");
        btnAdicionarXmlAutorizados.setMinimumSize(new Dimension(120, 20));
        btnAdicionarXmlAutorizados.setPreferredSize(new Dimension(120, 20));
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlAdicionarRemoverXmlAutorizados.add(btnAdicionarXmlAutorizados, gridBagConstraints);

        btnRemoverXmlAutorizados.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete())); // NOI18N
        btnRemoverXmlAutorizados.setText("Remover");
        btnRemoverXmlAutorizados.setMinimumSize(new Dimension(120, 20));
        btnRemoverXmlAutorizados.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlAdicionarRemoverXmlAutorizados.add(btnRemoverXmlAutorizados, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlXmlAutorizados.add(pnlAdicionarRemoverXmlAutorizados, gridBagConstraints);

        // Placeholder model only; initTable replaces it with the real model after construction.
        tblXmlAutorizados.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        jScrollPane1.setViewportView(tblXmlAutorizados);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 5);
        // The table cell fills both ways but has no weight, so it keeps its preferred height;
        // extra vertical space goes to the confirm button row below, which has weighty 1.0.
        pnlXmlAutorizados.add(jScrollPane1, gridBagConstraints);

        pnlCaminhoXmlAutorizados.setBorder(BorderFactory.createTitledBorder(null, "Caminho", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        pnlCaminhoXmlAutorizados.setMinimumSize(new Dimension(800, 50));
        pnlCaminhoXmlAutorizados.setPreferredSize(new Dimension(800, 50));

        txtCaminhoXmlAutorizados.setMinimumSize(new Dimension(800, 18));
        txtCaminhoXmlAutorizados.setPreferredSize(new Dimension(800, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlCaminhoXmlAutorizados.add(txtCaminhoXmlAutorizados, gridBagConstraints);

        btnPesquisarCaminhoXmlAutorizados.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind())); // NOI18N
        btnPesquisarCaminhoXmlAutorizados.setText("Pesquisar");
        btnPesquisarCaminhoXmlAutorizados.setMinimumSize(new Dimension(120, 20));
        btnPesquisarCaminhoXmlAutorizados.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCaminhoXmlAutorizados.add(btnPesquisarCaminhoXmlAutorizados, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 5);
        pnlXmlAutorizados.add(pnlCaminhoXmlAutorizados, gridBagConstraints);

        btnConfirmarXmlAutorizados.setIcon(new ImageIcon(ImageProviderFact.get().getImageCheck())); // NOI18N
        btnConfirmarXmlAutorizados.setText("Confirmar");
        btnConfirmarXmlAutorizados.setMinimumSize(new Dimension(120, 20));
        btnConfirmarXmlAutorizados.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        // With weightx and weighty at 1.0 and anchor PAGE_START, this last row absorbs all spare
        // space, which keeps the rows above packed at the top of the tab.
        pnlXmlAutorizados.add(btnConfirmarXmlAutorizados, gridBagConstraints);

        // Adding both radio buttons to the same group is what makes them exclusive; a button left
        // out of the group could be selected alongside the other.
        ConsiderarCalculoImpostos.add(rdbConsiderarValoresImpostosXml);
        rdbConsiderarValoresImpostosXml.setText("Considerar valores de impostos do XML");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlConsiderarValoresCalculoImpostosXmlMentor.add(rdbConsiderarValoresImpostosXml, gridBagConstraints);

        ConsiderarCalculoImpostos.add(rdbConsiderarCalculoImpostosMentor);
        rdbConsiderarCalculoImpostosMentor.setText("Considerar cálculo de impostos do Mentor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlConsiderarValoresCalculoImpostosXmlMentor.add(rdbConsiderarCalculoImpostosMentor, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlXmlAutorizados.add(pnlConsiderarValoresCalculoImpostosXmlMentor, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlXmlAutorizados.add(pnlTipoOperacao, gridBagConstraints);

        contatoTabbedPane1.addTab("XML Autorizados", pnlXmlAutorizados);

        btnAdicionarXmlCanceladosCartaCorrecoes.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind())); // NOI18N
        btnAdicionarXmlCanceladosCartaCorrecoes.setText("Adicionar");
        btnAdicionarXmlCanceladosCartaCorrecoes.setMinimumSize(new Dimension(120, 20));
        btnAdicionarXmlCanceladosCartaCorrecoes.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlAdicionarRemoverXmlCanceladosCartaCorrecoes.add(btnAdicionarXmlCanceladosCartaCorrecoes, gridBagConstraints);

        btnRemoverXmlCanceladosCartaCorrecoes.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete())); // NOI18N
        btnRemoverXmlCanceladosCartaCorrecoes.setText("Remover");
        btnRemoverXmlCanceladosCartaCorrecoes.setMinimumSize(new Dimension(120, 20));
        btnRemoverXmlCanceladosCartaCorrecoes.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlAdicionarRemoverXmlCanceladosCartaCorrecoes.add(btnRemoverXmlCanceladosCartaCorrecoes, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlXmlCanceladosCartaCorrecoes.add(pnlAdicionarRemoverXmlCanceladosCartaCorrecoes, gridBagConstraints);

        // Placeholder model only; initTable replaces it for the second tab too.
        tblXmlCanceladosCartaCorrecoes.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        jScrollPane2.setViewportView(tblXmlCanceladosCartaCorrecoes);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 5);
        pnlXmlCanceladosCartaCorrecoes.add(jScrollPane2, gridBagConstraints);

        btnConfirmarXmlCanceladosCartaCorrecoes.setIcon(new ImageIcon(ImageProviderFact.get().getImageCheck())); // NOI18N
        btnConfirmarXmlCanceladosCartaCorrecoes.setText("Confirmar");
        btnConfirmarXmlCanceladosCartaCorrecoes.setMinimumSize(new Dimension(120, 20));
        btnConfirmarXmlCanceladosCartaCorrecoes.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        // Same weighting as the first tab: the confirm row takes the spare space, so the table
        // keeps its preferred height.
        pnlXmlCanceladosCartaCorrecoes.add(btnConfirmarXmlCanceladosCartaCorrecoes, gridBagConstraints);

        contatoTabbedPane1.addTab("XML Cancelados/Carta de Correções", pnlXmlCanceladosCartaCorrecoes);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        // Only the tabbed pane is added to this panel, with full weight and fill both ways, so it
        // grows with the window.
        add(contatoTabbedPane1, gridBagConstraints);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnAdicionarXmlAutorizados)) {
            adicionarXmlAutorizados();
        } else if (e.getSource().equals(btnRemoverXmlAutorizados)) {
            // Removal acts directly on the selected rows with no confirmation; nothing else holds
            // these rows, so removed files must be added again to be imported.
            tblXmlAutorizados.deleteSelectedRowsFromStandardTableModel();
        } else if (e.getSource().equals(btnPesquisarCaminhoXmlAutorizados)) {
            pesquisarCaminhoXmlAutorizados();
        } else if (e.getSource().equals(btnConfirmarXmlAutorizados)) {
            confirmarXmlAutorizados();
        } else if (e.getSource().equals(btnAdicionarXmlCanceladosCartaCorrecoes)) {
            adicionarXmlCanceladosCartaCorrecoes();
        } else if (e.getSource().equals(btnRemoverXmlCanceladosCartaCorrecoes)) {
            tblXmlCanceladosCartaCorrecoes.deleteSelectedRowsFromStandardTableModel();
        } else if (e.getSource().equals(btnConfirmarXmlCanceladosCartaCorrecoes)) {
            confirmarXmlCanceladosCartaCorrecoes();
        }
    }

    /**
     * Opens a multi-file chooser limited to XML and reads each file as text. Files whose text
     * contains "<cteProc" are unmarshalled and collected, and any other file sets a flag that
     * shows a single error after the loop. For example, picking three files, two of which contain
     * "<cteProc", shows one error and adds two rows. The JAXBException handler sits outside the
     * loop, so one file that fails to unmarshal discards the whole pick, including files read
     * before it.
     */
    private void adicionarXmlAutorizados() {
        try {
            List<HashMap> listXmlAutorizados = new ArrayList<>();
            Boolean b = false;
            for (Object o : ContatoFileChooserUtilities.getFiles(getFilterXml())) {
                File f = (File) o;
                String xml = CoreUtilityFactory.getUtilityFile().getConteudoArquivo(f.getAbsolutePath());
                // A plain substring test decides the file type; it does not parse the XML or check
                // the root element.
                if (xml.contains("<cteProc")) {
                    HashMap h = new HashMap();
                    // This literal sequence is removed from accepted files only, after the type
                    // check, and the cleaned text is used both for unmarshalling and for the
                    // XML_CTE value.
                    xml = xml.replace("ï»¿", "");
                    CteProc c = (CteProc) MarshallerUtil.umarshall(xml, CteProc.class);
                    h.put("CTE_PROC", c);
                    h.put("XML_CTE", xml);
                    listXmlAutorizados.add(h);
                } else {
                    b = true;
                }
            }
            if (b) {
                DialogsHelper.showError("Alguns XML não pôde ser importado, pois não é um XML de CTe!");
            }
            // All collected rows are added in one call after the loop, so an empty list adds
            // nothing and rows already in the table are kept.
            tblXmlAutorizados.addRows(listXmlAutorizados, true);
        } catch (JAXBException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao processar os arquivos!");
        }
    }

    /**
     * Shows directories so the user can navigate, and accepts any name whose lower-cased form ends
     * with "xml", so NOTA.XML is listed too.
     */
    private FileFilter getFilterXml() {
        return new FileFilter() {
            @Override
            public boolean accept(File f) {
                return (f.isDirectory() || f.getName().toLowerCase().endsWith("xml"));
            }

            @Override
            public String getDescription() {
                return "Somente arquivos XML";
            }

        };
    }

    /**
     * A cancelled or empty pick sets file to null and clears the path, which also discards any
     * spreadsheet chosen earlier.
     */
    private void pesquisarCaminhoXmlAutorizados() {
        file = ContatoFileChooserUtilities.getFileToLoad(getFilterXls());
        if (file == null) {
            txtCaminhoXmlAutorizados.clear();
        } else {
            txtCaminhoXmlAutorizados.setText(file.toString());
        }
    }

    /**
     * Matches names ending in "xls" regardless of case; a name ending in "xlsx" does not match,
     * and lerDadosPlanilha reads the workbook with HSSF.
     */
    private FileFilter getFilterXls() {
        return new FileFilter() {
            @Override
            public boolean accept(File f) {
                return (f.isDirectory() || f.getName().toLowerCase().endsWith("xls"));
            }

            @Override
            public String getDescription() {
                return "Somente arquivos XLS";
            }

        };
    }

    /**
     * Runs in two service calls: the first creates documents from the spreadsheet rows, the table
     * rows, the logged company, the billing options, the tax choice and the operation type; the
     * second saves them. The spreadsheet is read first, so a missing or unreadable file is
     * reported as an open error before any service call. A failure in either call is caught as
     * ExceptionService.
     */
    private void confirmarXmlAutorizados() {
        try {
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("LIST_PLANILHA", lerDadosPlanilha());
            r.setAttribute("LIST_XML_AUTORIZADOS", tblXmlAutorizados.getObjects());
            r.setAttribute("EMPRESA", StaticObjects.getLogedEmpresa());
            r.setAttribute("OPCOES_FATURAMENTO_TRANSP", StaticObjects.getOpcoesFaturamentoTransp());
            // Encodes the radio choice as a short: 0 when the XML tax values option is selected, 1
            // when the calculated-tax option is selected.
            r.setAttribute("CALCULAR_IMPOSTOS", (rdbConsiderarValoresImpostosXml.isSelected()) ? (short) 0 : (short) 1);
            r.setAttribute("TIPO_OPERACAO", pnlTipoOperacao.getCurrentObject());
            List<Cte> listCte = (List<Cte>) ServiceFactory.getServiceImportarCte().execute(r, "criarCtePorImportacaoCteXml");
            // Runs between creation and saving so the saved entries carry the number; for example,
            // a historico of "Frete " on document 123 becomes "Frete 123.".
            for (Cte c : listCte) {
                for (Lancamento l : c.getLoteContabilFat().getLancamentos()) {
                    l.setHistorico(l.getHistorico() + c.getNumero() + ".");
                }
            }
            // A new context carries only LIST_CTE, so the save step does not see any of the
            // creation attributes.
            CoreRequestContext re = new CoreRequestContext();
            re.setAttribute("LIST_CTE", listCte);
            listCte = (List<Cte>) ServiceFactory.getServiceImportarCte().execute(re, "salvarCteImportados");
            // The success message appears only when the save call returns at least one document;
            // an empty result closes silently with the tables left as they are.
            if (!listCte.isEmpty()) {
                DialogsHelper.showBigInfo("Ctes gerado com sucesso!");
            }
        } catch (IOException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao abrir o arquivo!");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar os CTes!");
        }
    }

    /**
     * Reads only the first sheet, starting at row index 1, so row 0 is never read. Each row with a
     * cell in column A becomes a map with CHAVE from column A as text, PLACA from column B as text
     * when that cell exists, and TIPO_OPERACAO from the numeric column C. Column C is formatted
     * with zero decimals and parsed as a Long. Column A and B cells must hold text and column C a
     * number, or the cell getters or the parse throw.
     */
    private List<HashMap> lerDadosPlanilha() throws FileNotFoundException, IOException {
        if (file == null) {
            throw new FileNotFoundException("Nenhuma planilha selecionada.");
        }
        FileInputStream myInput = new FileInputStream(file);
        POIFSFileSystem myFileSystem = new POIFSFileSystem(myInput);
        HSSFWorkbook myWorkBook = new HSSFWorkbook(myFileSystem);
        HSSFSheet sheet = myWorkBook.getSheetAt(0);
        List<HashMap> list = new ArrayList<>();
        // The do-while always checks row 1 at least once, even when getLastRowNum is 0; missing
        // rows come back as null and are skipped by the check below. With a last row number of 3,
        // rows 1, 2 and 3 are visited.
        int i = 1;
        do {
            // Rows with an empty column A are skipped entirely, so gaps in the sheet do not end
            // the loop or add empty maps.
            if (sheet.getRow(i) != null && sheet.getRow(i).getCell(0) != null) {
                HashMap h = new HashMap();
                h.put("CHAVE", sheet.getRow(i).getCell(0).getStringCellValue());
                if (sheet.getRow(i).getCell(1) != null) {
                    h.put("PLACA", sheet.getRow(i).getCell(1).getStringCellValue());
                }
                // Column C has no null check, unlike column B, so every row kept by the column A
                // test needs a value here.
                h.put("TIPO_OPERACAO", Long.parseLong(ContatoFormatUtil.formataNumero((sheet.getRow(i).getCell(2).getNumericCellValue()), 0)));
                list.add(h);
            }
            i++;
        } while (i <= sheet.getLastRowNum());
        return list;
    }

    /**
     * Same flow as adicionarXmlAutorizados, with the test text "<procEventoCTe" and ProcEventoCTe
     * as the target type. One error message covers all non-matching files, and a JAXBException
     * anywhere discards the whole pick.
     */
    private void adicionarXmlCanceladosCartaCorrecoes() {
        try {
            List<ProcEventoCTe> listXmlCanceladosCartaCorrecoes = new ArrayList<>();
            Boolean b = false;
            for (Object o : ContatoFileChooserUtilities.getFiles(getFilterXml())) {
                File f = (File) o;
                String xml = CoreUtilityFactory.getUtilityFile().getConteudoArquivo(f.getAbsolutePath());
                if (xml.contains("<procEventoCTe")) {
                    xml = xml.replace("ï»¿", "");
                    ProcEventoCTe c = (ProcEventoCTe) MarshallerUtil.umarshall(xml, ProcEventoCTe.class);
                    listXmlCanceladosCartaCorrecoes.add(c);
                } else {
                    b = true;
                }
            }
            if (b) {
                DialogsHelper.showError("Alguns XML não pôde ser importado, pois não é um XML de CTe de Cancelamento ou Carta de Correção!");
            }
            // All parsed events are added in one call after the loop, so rows already in the table
            // stay and an empty pick adds nothing.
            tblXmlCanceladosCartaCorrecoes.addRows(listXmlCanceladosCartaCorrecoes, true);
        } catch (JAXBException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao processar os arquivos!");
        }
    }

    /**
     * Sends every row of the second table with the logged company to "verificarCteCancelados" in
     * one request. Unlike the other handlers, a service failure shows the exception's own message
     * rather than a fixed text.
     */
    private void confirmarXmlCanceladosCartaCorrecoes() {
        try {
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("LIST_XML_CANCELADOS_CARTA_CORRECAO", tblXmlCanceladosCartaCorrecoes.getObjects());
            r.setAttribute("EMPRESA", StaticObjects.getLogedEmpresa());
            List<Cte> listCte = (List<Cte>) ServiceFactory.getServiceImportarCte().execute(r, "verificarCteCancelados");
            // As in the first tab, nothing is shown when the service returns an empty list.
            if (!listCte.isEmpty()) {
                DialogsHelper.showBigInfo("Ctes gerado com sucesso!");
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }
}
