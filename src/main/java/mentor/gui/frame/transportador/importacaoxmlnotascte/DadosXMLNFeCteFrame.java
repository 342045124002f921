/*
 * Wizard step panel that lets the user pick NF-e and CT-e XML documents, either from records held
 * by ServiceXMLNFeCTe or from local files, and hands the chosen ones to the next step as XMLNota
 * objects. In database mode, one of three filters (document number range, date range with billing
 * status and page size, or a 44-character access key) fetches XMLNFeCTe records. Each record is
 * wrapped in a HashMap with fixed RESPEITAR_ flags and turned into XMLNota rows by
 * processarArquivosSt, which unmarshals the XML and drops rows whose emitter CNPJ differs from the
 * chosen Pessoa. In local mode the listed files are read and sent through the same path when the
 * step closes. closePanel returns the selected rows under the key xmlNotas, optionally merged into
 * one globalized CT-e, and writes the blocked status back through atualizarObsXML; the radio
 * buttons decide which panels are visible, and indice keeps the paging offset between clicks on
 * the anterior and próximo labels.
 */
package mentor.gui.frame.transportador.importacaoxmlnotascte;

import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementorxml.constants.XMLNFeCteConstants;
import com.touchcomp.basementorxml.model.XMLNFeCTe;
import com.touchcomp.basementorxml.service.interfaces.ServiceXMLNFeCTe;

import contato.swing.wizard.WizardInterface;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import cteapplication2.model.CteProc;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.InputEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.filechooser.FileFilter;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.MaskFormatter;
import javax.xml.bind.JAXBException;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.transportador.importacaoxmlnotascte.model.ArquivoXmlImportarConhecimentoColumnModel;
import mentor.gui.frame.transportador.importacaoxmlnotascte.model.ArquivoXmlImportarConhecimentoTableModel;
import mentor.gui.frame.transportador.lotefaturamentocte.model.ImportNotasColumnModel;
import mentor.gui.frame.transportador.lotefaturamentocte.model.ImportNotasTableModel;
import mentor.gui.frame.transportador.lotefaturamentocte.model.XMLNota;
import mentor.service.StaticObjects;
import mentor.utilities.pessoa.PessoaUtilities;

import mentorcore.exceptions.ExceptionNotActive;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.ClearUtil;
import mentorcore.utilities.CoreUtilityFactory;

import nfe.versao310.model.TNfeProc;

import org.apache.log4j.Logger;
import org.jdom2.JDOMException;

import utilities.MarshallerUtil;

/**
 * The panel is its own action, focus, item and mouse listener, so each handler dispatches by
 * comparing e.getSource() with the component fields; a new control needs both a registration in
 * initFields and a branch in the matching handler method.
 */
public class DadosXMLNFeCteFrame extends javax.swing.JPanel implements WizardInterface, ActionListener, FocusListener, ItemListener, MouseListener {

    /**
     * Only reached through getResult and setResult; no method of this panel reads or fills it.
     */
    private List result;
    private static Logger logger = Logger.getLogger(DadosXMLNFeCteFrame.class);

    /**
     * Optional emitter filter: when set, processarArquivosSt keeps only documents whose emitter
     * CNPJ equals this person's complemento CNPJ. It is set and cleared only by the lookup methods
     * driven from the Pessoa fields and the search button.
     */
    private Pessoa pessoa;
    /**
     * Zero-based start offset of the page shown in condition mode; exibirNotasRemotasBegin resets
     * it to 0 and the paging labels move it in steps of getNrArquivos.
     */
    private int indice;
    /**
     * Holds the list from the most recent file chooser call; the rows of tblArquivoXml pile up
     * across picks, while this field is replaced on each pick.
     */
    private List<File> files = new ArrayList<>();

    /**
     * Creates new form DadosXMLNFeCteFrame
     */
    public DadosXMLNFeCteFrame() {
        // Order matters: the components must exist before initFields attaches listeners and
        // selects defaults, and initTable must run after initComponents so its models replace the
        // placeholder DefaultTableModel set there.
        initComponents();
        initFields();
        initTable();
    }

    /**
     * Listeners are attached before the defaults are set, so every setSelected call below goes
     * through itemStateChanged and sets the first panel visibility (database panel and condition
     * filters shown) exactly as a user click would.
     */
    private void initFields() {

        btnPesquisarClienteTomador.addActionListener(this);
        btnFiltrar.addActionListener(this);
        btnSelecionarPlanilha.addActionListener(this);
        btnMarcarDesmarcarTodos.addActionListener(this);

        txtCnpjClienteTomador.addFocusListener(this);
        txtIdClienteTomador.addFocusListener(this);
        txtChaveNFe.addFocusListener(this);

        rdbImportarArquivosBD.addItemListener(this);
        rdbImportarArquivosLocais.addItemListener(this);
        rdbFiltrarNumero.addItemListener(this);
        rdbFiltrarCondicao.addItemListener(this);
        rdbFiltrarChaveNFe.addItemListener(this);
        rdbGerarCteNormal.addItemListener(this);
        rdbGerarCteGlobalizado.addItemListener(this);

        tblArquivosNotas.addMouseListener(this);
        lblAnterior.addMouseListener(this);
        lblProximo.addMouseListener(this);

        // The name field only mirrors the Pessoa found by a lookup, so the user never edits it
        // directly.
        txtDescricaoClienteTomador.setEnabled(false);
        rdbGerarCteNormal.setSelected(true);
        rdbImportarArquivosBD.setSelected(true);
        rdbFiltrarCondicao.setSelected(true);
        rdbNaoFaturados.setSelected(true);
        // Default page size of 10 records; getNrArquivos raises any value at or below 5 to 5 when
        // a page is loaded.
        txtNrArquivosCarregar.setInteger(10);
        // Both dates start at today, which forms a one-day range that passes the
        // dataFim.before(dataIn) check in getArquivosXMLNFeCTe.
        txtDataInicial.setDate(new Date());
        txtDataFinal.setDate(new Date());
    }

    /**
     * Installs the working models: tblArquivosNotas holds XMLNota rows built by
     * processarArquivosSt, and tblArquivoXml holds the File objects picked in local mode.
     */
    private void initTable() {
        // Tabela nota fiscal transporte
        tblArquivosNotas.setReadWrite();
        // The anonymous model subclass makes every cell edit persistent: after the normal model
        // update it sends the observation and status of the table's selected XMLNota to the
        // database through atualizarObsXML.
        tblArquivosNotas.setModel(new ImportNotasTableModel(new ArrayList()) {

            @Override
            public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
                try {
                    // The superclass stores the value first, so atualizarObsXML sees the edited
                    // observation or status on the note.
                    super.setValueAt(aValue, rowIndex, columnIndex);
                    XMLNota x = (XMLNota) tblArquivosNotas.getSelectedObject();
                    if (x != null) {
                        atualizarObsXML(x, x.getStatus());
                    }
                } catch (Exception ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Erro ao atualizar o status do CTe.");
                }
            }
        });

        // The column model must match ImportNotasTableModel, which defines the columns the edit
        // above writes into.
        tblArquivosNotas.setColumnModel(new ImportNotasColumnModel());

        // Tabela arquivos xml
        tblArquivoXml.setModel(new ArquivoXmlImportarConhecimentoTableModel(new ArrayList()));
        tblArquivoXml.setColumnModel(new ArquivoXmlImportarConhecimentoColumnModel());
        tblArquivoXml.setAutoKeyEventListener(true);
        tblArquivoXml.setReadWrite();

    }

    private FileFilter getFilter() {
        FileFilter filter = new FileFilter() {

            @Override
            public boolean accept(File f) {
                // Directories must pass so the chooser can navigate into them; files pass when
                // their lower-cased name ends in xml, so both NOTA.XML and nota.xml are listed.
                return (f.isDirectory() || f.getName().toLowerCase().endsWith("xml"));
            }

            @Override
            public String getDescription() {
                return "Somente arquivos XML";
            }
        };
        return filter;

    }

    /**
     * Nothing happens on focus gain; all lookups run in focusLost.
     */
    @Override
    public void focusGained(FocusEvent e) {
    }

    /**
     * Clicks are handled in mouseClicked; press and release need no handling.
     */
    @Override
    public void mousePressed(MouseEvent e) {
    }

    @Override
    public void mouseReleased(MouseEvent e) {
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents() {

        // Builds the whole layout: the generation-type radios go on row 0, the source radios on
        // row 1, the database panel from row 2 and the local-file panel on row 7; visibility
        // switching keeps only one of the last two on screen.
        groupTipoArquivo = new contato.swing.ContatoButtonGroup();
        groupTipoXML = new contato.swing.ContatoButtonGroup();
        grouptipoFiltro = new contato.swing.ContatoButtonGroup();
        groupTipoGerar = new contato.swing.ContatoButtonGroup();
        contatoPanel7 = new contato.swing.ContatoPanel();
        rdbGerarCteNormal = new contato.swing.ContatoRadioButton();
        rdbGerarCteGlobalizado = new contato.swing.ContatoRadioButton();
        contatoPanel2 = new contato.swing.ContatoPanel();
        rdbImportarArquivosBD = new contato.swing.ContatoRadioButton();
        rdbImportarArquivosLocais = new contato.swing.ContatoRadioButton();
        pnlArquivo = new contato.swing.ContatoPanel();
        btnAdicionarArquivo = new contato.swing.ContatoButton();
        btnRemoverArquivo = new contato.swing.ContatoButton();
        jScrollPane2 = new javax.swing.JScrollPane();
        tblArquivoXml = new contato.swing.ContatoTable();
        pnlImportarArquivosBanco = new contato.swing.ContatoPanel();
        contatoPanel6 = new contato.swing.ContatoPanel();
        rdbFiltrarNumero = new contato.swing.ContatoRadioButton();
        rdbFiltrarCondicao = new contato.swing.ContatoRadioButton();
        rdbFiltrarChaveNFe = new contato.swing.ContatoRadioButton();
        pnlFiltrosCondicoes = new contato.swing.ContatoPanel();
        pnlDatas = new contato.swing.ContatoPanel();
        txtDataInicial = new contato.swing.ContatoDateTextField();
        txtDataFinal = new contato.swing.ContatoDateTextField();
        contatoLabel1 = new contato.swing.ContatoLabel();
        contatoLabel2 = new contato.swing.ContatoLabel();
        contatoPanel4 = new contato.swing.ContatoPanel();
        rdbTodos = new contato.swing.ContatoRadioButton();
        rdbFaturados = new contato.swing.ContatoRadioButton();
        rdbNaoFaturados = new contato.swing.ContatoRadioButton();
        rdbBloqueados = new contato.swing.ContatoRadioButton();
        contatoPanel5 = new contato.swing.ContatoPanel();
        contatoLabel3 = new contato.swing.ContatoLabel();
        txtNrArquivosCarregar = new contato.swing.ContatoIntegerTextField();
        pnlClienteTomador = new contato.swing.ContatoPanel();
        txtIdClienteTomador = new contato.swing.ContatoLongTextField();
        txtDescricaoClienteTomador = new contato.swing.ContatoTextField();
        btnPesquisarClienteTomador = new contato.swing.ContatoSearchButton();
        txtCnpjClienteTomador = new contato.swing.ContatoMaskTextField();
        // The mask has fourteen digit positions in CNPJ punctuation; if the pattern failed to
        // parse, the empty MaskFormatter keeps the field usable without punctuation.
        MaskFormatter formatter = null;
        try {
            formatter = new MaskFormatter("##.###.###/####-##");
        } catch (ParseException e) {
            e.printStackTrace();
            formatter = new MaskFormatter();
        }
        // The same formatter serves as default, display, edit and null formatter, so the
        // punctuation shows whether the field is being edited, only displayed or empty.
        DefaultFormatterFactory factory = new DefaultFormatterFactory();
        factory.setDefaultFormatter(formatter);
        factory.setDisplayFormatter(formatter);
        factory.setEditFormatter(formatter);
        factory.setNullFormatter(formatter);
        txtCnpjClienteTomador.setFormatterFactory(factory);
        lblProximo = new contato.swing.ContatoLabel();
        lblAnterior = new contato.swing.ContatoLabel();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblArquivosNotas = new contato.swing.ContatoTable();
        pnlFiltroNumero = new contato.swing.ContatoPanel();
        contatoLabel4 = new contato.swing.ContatoLabel();
        txtNrNFCteInicial = new contato.swing.ContatoLongTextField();
        txtNrNFCteFinal = new contato.swing.ContatoLongTextField();
        contatoLabel5 = new contato.swing.ContatoLabel();
        contatoPanel3 = new contato.swing.ContatoPanel();
        btnFiltrar = new contato.swing.ContatoButton();
        btnMarcarDesmarcarTodos = new contato.swing.ContatoButton();
        btnSelecionarPlanilha = new contato.swing.ContatoButton();
        pnlFiltroChaveNFe = new contato.swing.ContatoPanel();
        contatoLabel7 = new contato.swing.ContatoLabel();
        txtChaveNFe = new contato.swing.ContatoTextField();

        setLayout(new java.awt.GridBagLayout());

        contatoPanel7.setMinimumSize(new java.awt.Dimension(348, 23));
        contatoPanel7.setPreferredSize(new java.awt.Dimension(348, 23));

        // groupTipoGerar keeps the two generation modes exclusive; closePanel checks the
        // globalized one, and any switch between them clears the notes table in itemStateChanged.
        groupTipoGerar.add(rdbGerarCteNormal);
        rdbGerarCteNormal.setText("Gerar CTe Normal");
        contatoPanel7.add(rdbGerarCteNormal, new java.awt.GridBagConstraints());

        groupTipoGerar.add(rdbGerarCteGlobalizado);
        rdbGerarCteGlobalizado.setText("Gerar CTe Globalizado");
        contatoPanel7.add(rdbGerarCteGlobalizado, new java.awt.GridBagConstraints());

        add(contatoPanel7, new java.awt.GridBagConstraints());

        // groupTipoArquivo picks the source: it decides which of pnlImportarArquivosBanco and
        // pnlArquivo is visible, whether showPanel reloads, and which getter closePanel calls.
        groupTipoArquivo.add(rdbImportarArquivosBD);
        rdbImportarArquivosBD.setText("Importar arquivos do Banco de Dados");
        contatoPanel2.add(rdbImportarArquivosBD, new java.awt.GridBagConstraints());

        groupTipoArquivo.add(rdbImportarArquivosLocais);
        rdbImportarArquivosLocais.setText("Importar arquivos locais");
        contatoPanel2.add(rdbImportarArquivosLocais, new java.awt.GridBagConstraints());

        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        add(contatoPanel2, gridBagConstraints);

        btnAdicionarArquivo.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageFind()));
        btnAdicionarArquivo.setText("Adicionar");
        btnAdicionarArquivo.setMaximumSize(new java.awt.Dimension(109, 18));
        btnAdicionarArquivo.setMinimumSize(new java.awt.Dimension(109, 18));
        btnAdicionarArquivo.setPreferredSize(new java.awt.Dimension(109, 18));
        // Adicionar and Remover use their own anonymous listeners, unlike the buttons registered
        // in initFields, so actionPerformed has no branch for them.
        btnAdicionarArquivo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAdicionarArquivoActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHEAST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlArquivo.add(btnAdicionarArquivo, gridBagConstraints);

        btnRemoverArquivo.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemoverArquivo.setText("Remover");
        btnRemoverArquivo.setMaximumSize(new java.awt.Dimension(109, 18));
        btnRemoverArquivo.setMinimumSize(new java.awt.Dimension(109, 18));
        btnRemoverArquivo.setPreferredSize(new java.awt.Dimension(109, 18));
        btnRemoverArquivo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnRemoverArquivoActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlArquivo.add(btnRemoverArquivo, gridBagConstraints);

        jScrollPane2.setMinimumSize(new java.awt.Dimension(600, 400));
        jScrollPane2.setPreferredSize(new java.awt.Dimension(600, 400));

        // Placeholder model only; initTable replaces it with
        // ArquivoXmlImportarConhecimentoTableModel.
        tblArquivoXml.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane2.setViewportView(tblArquivoXml);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        pnlArquivo.add(jScrollPane2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        // The local-file panel sits below the database panel; since the two are switched by
        // visibility alone, each keeps its own grid position.
        add(pnlArquivo, gridBagConstraints);

        // grouptipoFiltro holds three filters; the number and condition filters load through
        // Filtrar and showPanel, while the key filter loads when the key field loses focus.
        grouptipoFiltro.add(rdbFiltrarNumero);
        rdbFiltrarNumero.setText("Filtrar Por número");
        contatoPanel6.add(rdbFiltrarNumero, new java.awt.GridBagConstraints());

        grouptipoFiltro.add(rdbFiltrarCondicao);
        rdbFiltrarCondicao.setText("Filtrar por condições");
        contatoPanel6.add(rdbFiltrarCondicao, new java.awt.GridBagConstraints());

        grouptipoFiltro.add(rdbFiltrarChaveNFe);
        rdbFiltrarChaveNFe.setText("Filtrar por Chave NFe");
        contatoPanel6.add(rdbFiltrarChaveNFe, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 10;
        pnlImportarArquivosBanco.add(contatoPanel6, gridBagConstraints);

        // Condition filters: date range, page size, billing status, emitter Pessoa and the paging
        // labels, all read by getArquivosXMLNFeCTe and processarArquivosSt.
        pnlFiltrosCondicoes.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Filtros", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlDatas.add(txtDataInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlDatas.add(txtDataFinal, gridBagConstraints);

        contatoLabel1.setText("Data Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlDatas.add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Data Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlDatas.add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        pnlFiltrosCondicoes.add(pnlDatas, gridBagConstraints);

        groupTipoXML.add(rdbTodos);
        rdbTodos.setText("Todos");
        contatoPanel4.add(rdbTodos, new java.awt.GridBagConstraints());

        groupTipoXML.add(rdbFaturados);
        rdbFaturados.setText("Faturados");
        contatoPanel4.add(rdbFaturados, new java.awt.GridBagConstraints());

        groupTipoXML.add(rdbNaoFaturados);
        rdbNaoFaturados.setText("Não Faturados");
        contatoPanel4.add(rdbNaoFaturados, new java.awt.GridBagConstraints());

        groupTipoXML.add(rdbBloqueados);
        rdbBloqueados.setText("Bloqueados");
        contatoPanel4.add(rdbBloqueados, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridheight = 3;
        pnlFiltrosCondicoes.add(contatoPanel4, gridBagConstraints);

        contatoLabel3.setText("Nr. Arquivos a Carregar");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel5.add(contatoLabel3, gridBagConstraints);

        // Page size input; getNrArquivos reads it and writes back 5 when the value is too small.
        txtNrArquivosCarregar.setMinimumSize(new java.awt.Dimension(100, 18));
        txtNrArquivosCarregar.setPreferredSize(new java.awt.Dimension(100, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel5.add(txtNrArquivosCarregar, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        pnlFiltrosCondicoes.add(contatoPanel5, gridBagConstraints);

        // Pessoa filter block: leaving the CNPJ or id field triggers a lookup, and the found
        // person becomes the emitter filter applied by processarArquivosSt to later loads.
        pnlClienteTomador.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Pessoa", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        pnlClienteTomador.setMinimumSize(new java.awt.Dimension(620, 60));
        pnlClienteTomador.setPreferredSize(new java.awt.Dimension(620, 60));

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlClienteTomador.add(txtIdClienteTomador, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlClienteTomador.add(txtDescricaoClienteTomador, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlClienteTomador.add(btnPesquisarClienteTomador, gridBagConstraints);

        txtCnpjClienteTomador.setMinimumSize(new java.awt.Dimension(120, 18));
        txtCnpjClienteTomador.setPreferredSize(new java.awt.Dimension(120, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlClienteTomador.add(txtCnpjClienteTomador, gridBagConstraints);

        pnlFiltrosCondicoes.add(pnlClienteTomador, new java.awt.GridBagConstraints());

        // The paging labels sit inside pnlFiltrosCondicoes, so they are visible only in condition
        // mode, the one mode whose fetch uses start and size.
        lblProximo.setForeground(new java.awt.Color(0, 102, 204));
        lblProximo.setText("próximo");
        lblProximo.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LAST_LINE_END;
        gridBagConstraints.insets = new java.awt.Insets(0, 100, 0, 0);
        pnlFiltrosCondicoes.add(lblProximo, gridBagConstraints);

        lblAnterior.setForeground(new java.awt.Color(0, 102, 204));
        lblAnterior.setText("anterior");
        lblAnterior.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LAST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 100);
        pnlFiltrosCondicoes.add(lblAnterior, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 10;
        pnlImportarArquivosBanco.add(pnlFiltrosCondicoes, gridBagConstraints);

        jScrollPane1.setMinimumSize(new java.awt.Dimension(452, 450));
        jScrollPane1.setPreferredSize(new java.awt.Dimension(452, 450));

        // Placeholder model only; initTable replaces it with ImportNotasTableModel and its editing
        // subclass.
        tblArquivosNotas.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane1.setViewportView(tblArquivosNotas);

        // The notes table spans the full width under the filters and stretches horizontally with
        // the panel.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 0.1;
        pnlImportarArquivosBanco.add(jScrollPane1, gridBagConstraints);

        // Added out of visual order: this Final label goes to column 1 above txtNrNFCteFinal,
        // while the Inicial label added later goes to column 0 above txtNrNFCteInicial.
        contatoLabel4.setText("NR. NF/CTe Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.insets = new java.awt.Insets(0, 2, 0, 0);
        pnlFiltroNumero.add(contatoLabel4, gridBagConstraints);

        txtNrNFCteInicial.setMinimumSize(new java.awt.Dimension(100, 18));
        txtNrNFCteInicial.setPreferredSize(new java.awt.Dimension(100, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        pnlFiltroNumero.add(txtNrNFCteInicial, gridBagConstraints);

        txtNrNFCteFinal.setMinimumSize(new java.awt.Dimension(100, 18));
        txtNrNFCteFinal.setPreferredSize(new java.awt.Dimension(100, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.insets = new java.awt.Insets(0, 2, 0, 0);
        pnlFiltroNumero.add(txtNrNFCteFinal, gridBagConstraints);

        contatoLabel5.setText("NR. NF/CTe Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        pnlFiltroNumero.add(contatoLabel5, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 12;
        pnlImportarArquivosBanco.add(pnlFiltroNumero, gridBagConstraints);

        btnFiltrar.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageFind()));
        btnFiltrar.setText("Filtrar");
        btnFiltrar.setMinimumSize(new java.awt.Dimension(110, 20));
        btnFiltrar.setPreferredSize(new java.awt.Dimension(110, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        contatoPanel3.add(btnFiltrar, gridBagConstraints);

        btnMarcarDesmarcarTodos.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnMarcarDesmarcarTodos.setText("Marcar/Desmarcar todos");
        btnMarcarDesmarcarTodos.setMinimumSize(new java.awt.Dimension(173, 20));
        btnMarcarDesmarcarTodos.setPreferredSize(new java.awt.Dimension(173, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel3.add(btnMarcarDesmarcarTodos, gridBagConstraints);

        btnSelecionarPlanilha.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageFind()));
        btnSelecionarPlanilha.setText("Selecionar Planilha");
        btnSelecionarPlanilha.setMinimumSize(new java.awt.Dimension(155, 20));
        btnSelecionarPlanilha.setPreferredSize(new java.awt.Dimension(155, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 3);
        contatoPanel3.add(btnSelecionarPlanilha, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 5;
        pnlImportarArquivosBanco.add(contatoPanel3, gridBagConstraints);

        // Key filter block: one label and a wide text field for the 44-character key, read by
        // findXmlNFePorChave on focus loss.
        contatoLabel7.setText("Chave NFe");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        pnlFiltroChaveNFe.add(contatoLabel7, gridBagConstraints);

        txtChaveNFe.setMinimumSize(new java.awt.Dimension(450, 25));
        txtChaveNFe.setPreferredSize(new java.awt.Dimension(450, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlFiltroChaveNFe.add(txtChaveNFe, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 12;
        pnlImportarArquivosBanco.add(pnlFiltroChaveNFe, gridBagConstraints);

        // The database panel spans five rows and fills both directions, taking the space the
        // hidden local panel leaves free.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridheight = 5;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(pnlImportarArquivosBanco, gridBagConstraints);
    }

    /**
     * Delegates to btnPesquisarArquivoActionPerformed, which opens the XML-only chooser and adds
     * the chosen files to tblArquivoXml.
     */
    private void btnAdicionarArquivoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAdicionarArquivoActionPerformed
        btnPesquisarArquivoActionPerformed();
    }//GEN-LAST:event_btnAdicionarArquivoActionPerformed

    private void btnRemoverArquivoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnRemoverArquivoActionPerformed
        // Removes the selected File rows; getDadosSelecionadosArquivo later reads only the files
        // still in the table.
        tblArquivoXml.deleteSelectedRowsFromStandardTableModel();
    }//GEN-LAST:event_btnRemoverArquivoActionPerformed

    private void exibirNotas(List<HashMap> files) throws JDOMException, IOException, JAXBException {
        // Converts the wrapped records to XMLNota rows through processarArquivosSt, which may drop
        // rows by emitter CNPJ, and hands the result to the notes table.
        tblArquivosNotas.addRows(processarArquivosSt(files), false);
    }

    public List getResult() {
        // Returns the held list unchanged; it stays null until setResult is called.
        return result;
    }

    public void setResult(List result) {
        this.result = result;
    }

    /**
     * Fetches one batch for the active database filter and shows it. Only the condition filter
     * uses start and size; the number filter returns its whole range, and in key mode neither
     * branch runs, so an empty list is passed on.
     */
    private void exibirNotasRemotas(int start, int size) {
        try {
            List<XMLNFeCTe> found = null;
            if (rdbFiltrarNumero.isSelected()) {
                found = getArquivosXMLNFeCTeNumeroDoc();
            } else if (rdbFiltrarCondicao.isSelected()) {
                found = getArquivosXMLNFeCTe(start, size);
            }
            List<HashMap> list = new ArrayList<>();
            if (found != null) {
                // Each record gets the map shape processarArquivosSt expects, with every
                // RESPEITAR_ flag set to 0; keys not put here, such as PLACA or VALOR_PRE_RPS,
                // come out null on the XMLNota.
                for (XMLNFeCTe x : found) {
                    HashMap h = new HashMap();
                    h.put("XML", x);
                    h.put("RESPEITAR_PLACA_VEICULO_PLANILHA", (short) 0);
                    h.put("RESPEITAR_VALOR_PRE_RPS_PLANILHA", (short) 0);
                    h.put("RESPEITAR_ENVIAR_CTE_STRATUM_PLANILHA", (short) 0);
                    h.put("RESPEITAR_VALORES_COMP_FRETE", (short) 0);
                    list.add(h);
                }
            }
            exibirNotas(list);
        } catch (JAXBException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao processar os arquivos.");
        } catch (JDOMException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar as notas.");
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar as notas.");
        }
    }

    private void notasRemotasProcess() {
        // Database mode: hides the local file list and shows the filters and the notes table.
        pnlArquivo.setVisible(false);
        pnlImportarArquivosBanco.setVisible(true);
    }

    private void notasLocaisProcess() {
        // Local mode: shows the file list and hides the database filters; the notes table is
        // hidden with them.
        pnlArquivo.setVisible(true);
        pnlImportarArquivosBanco.setVisible(false);
    }

    public void showPanel(HashMap parameters, int action) {
        // Each time the wizard shows this step in database mode the list reloads from offset 0
        // with the current filter; in local mode the file table is left as it is.
        if (rdbImportarArquivosBD.isSelected()) {
            exibirNotasRemotasBegin();
        }
    }

    /**
     * Builds this step's output under the key xmlNotas. The action argument is not consulted, so
     * the rows are collected and marked blocked on every close.
     */
    public HashMap closePanel(int action) {
        HashMap res = new HashMap();
        List<XMLNota> r = new ArrayList<>();
        // Database mode returns only the rows marked for import; local mode parses every listed
        // file and returns all of them, since getDadosSelecionadosArquivo does not check the
        // importar flag.
        if (rdbImportarArquivosBD.isSelected()) {
            r = (List) getDadosSelecionadosTabela();
        } else {
            r = (List) getDadosSelecionadosArquivo();
        }
        // In globalized mode the whole selection collapses into one XMLNota before the status
        // update.
        if (rdbGerarCteGlobalizado.isSelected()) {
            r = verificarcteGlobalizado(r);
        }
        // atualizarStatusNFeCte sets the blocked status on each returned note's stored record and
        // returns the same list, even when that update fails.
        res.put("xmlNotas", atualizarStatusNFeCte(r));
        return res;
    }

    /**
     * Merges the selection into a single XMLNota marked for import with status 2 and tipoGerarCte
     * 1, with all RESPEITAR_ options at 0. It holds the first CteProc of each input note in input
     * order; for three selected notes the result is one note with three CteProc entries. No access
     * key is set on the merged note.
     */
    private List<XMLNota> verificarcteGlobalizado(List<XMLNota> r) {
        List<XMLNota> listXmlNota = new ArrayList<>();
        XMLNota xmlNota = new XMLNota();
        xmlNota.setStatus(2);
        xmlNota.setImportar(true);
        xmlNota.setTipoGerarCte((short) 1);
        xmlNota.setRespeitarValoresCompFrete((short) 0);
        xmlNota.setRespeitarPlacaVeiculoPlanilha((short) 0);
        xmlNota.setRespeitarValorPreRpsPlanilha((short) 0);
        for (XMLNota x : r) {
            xmlNota.getCteProc().add(x.getCteProc().get(0));
        }
        listXmlNota.add(xmlNota);
        return listXmlNota;
    }

    public boolean isValidNext() {
        // Navigation forward is never blocked from this step; an empty selection still reaches
        // closePanel and becomes an empty list.
        return true;
    }

    public boolean isValidPrior() {
        // Navigation back is never blocked either.
        return true;
    }

    @Override
    public Component getViewComponent() {
        return this;
    }

    @Override
    public String getDescription() {
        // Title the wizard shows for this step.
        return "Escolha os arquivos";
    }

    private Object getDadosSelecionadosTabela() {
        List r = new ArrayList<XMLNota>();
        for (Object o : tblArquivosNotas.getObjects()) {
            XMLNota x = (XMLNota) o;
            if (x.getImportar()) {
                r.add(x);
            }
        }
        return r;
    }

    /**
     * Local mode: reads each listed file into a new XMLNFeCTe, wraps it like a database record and
     * parses the batch through processarArquivosSt. An empty table shows an error and returns an
     * empty list; a read or parse error also returns an empty list, discarding the files that
     * parsed.
     */
    private Object getDadosSelecionadosArquivo() {
        if ((tblArquivoXml.getObjects() == null) || (tblArquivoXml.getObjects().isEmpty())) {
            DialogsHelper.showError("Primeiro selecione os arquivos.");
            return new ArrayList();
        } else {
            try {
                List r = new ArrayList<HashMap>();
                for (Object o : tblArquivoXml.getObjects()) {
                    File f = (File) o;
                    XMLNFeCTe xm = new XMLNFeCTe();
                    // These records carry only the XML content, so the observation and flag copied
                    // into each XMLNota come from a fresh XMLNFeCTe rather than from a stored
                    // record.
                    xm.setConteudoXML(CoreUtilityFactory.getUtilityFile().getConteudoArquivo(f.getAbsolutePath()));
                    HashMap h = new HashMap();
                    h.put("XML", xm);
                    h.put("RESPEITAR_PLACA_VEICULO_PLANILHA", (short) 0);
                    h.put("RESPEITAR_VALOR_PRE_RPS_PLANILHA", (short) 0);
                    h.put("RESPEITAR_ENVIAR_CTE_STRATUM_PLANILHA", (short) 0);
                    h.put("RESPEITAR_VALORES_COMP_FRETE", (short) 0);
                    r.add(h);
                }
                // The Pessoa emitter filter applies here too, so files from another emitter are
                // left out of the result.
                return processarArquivosSt(r);
            } catch (JAXBException ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao processar os arquivos.");
            } catch (Exception ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao salvar os XML das Notas.");
            }
        }
        return new ArrayList();
    }

    /**
     * Turns each wrapped record into an XMLNota: copies observation and flag from the record, the
     * planilha options from the map, starts it unmarked with tipoGerarCte 0, then unmarshals the
     * XML in setProcFile. A JAXBException on any record aborts the whole batch, and nothing is
     * returned.
     */
    private List processarArquivosSt(List<HashMap> files) throws JAXBException {
        List dados = new ArrayList();
        for (HashMap h : files) {
            XMLNFeCTe xm = (XMLNFeCTe) h.get("XML");
            // Every map value is read with a direct cast, so a map must store these keys with
            // exactly these types (Short, String, Double, List) or the cast fails.
            Short respeitarValoresCompFrete = (Short) h.get("RESPEITAR_VALORES_COMP_FRETE");
            Short respeitarPlacaVeiculoPlanilha = (Short) h.get("RESPEITAR_PLACA_VEICULO_PLANILHA");
            String placa = ((String) h.get("PLACA"));
            Short respeitarValorPreRpsPlanilha = (Short) h.get("RESPEITAR_VALOR_PRE_RPS_PLANILHA");
            Double valorPreRps = (Double) h.get("VALOR_PRE_RPS");
            Short respeitarEnviarCteStratumPlanilha = (Short) h.get("RESPEITAR_ENVIAR_CTE_STRATUM_PLANILHA");
            Short enviarCteStratum = (Short) h.get("ENVIAR_CTE_STRATUM");
            List listCompFrete = (List) h.get("LIST_COMPONENTE");
            XMLNota x = new XMLNota();
            String conteudo = xm.getConteudoXML();
            x.setObservacao(xm.getObservacao());
            // Rows start unmarked, so nothing is imported until the user marks it in the table.
            x.setImportar(false);
            x.setTipoGerarCte((short) 0);
            // The stored flag becomes the row status that the table edits and changeStatusFile
            // later write back.
            x.setStatus(xm.getFlag());
            x.setRespeitarValoresCompFrete(respeitarValoresCompFrete);
            x.setCompFreteValor(listCompFrete);
            x.setRespeitarPlacaVeiculoPlanilha(respeitarPlacaVeiculoPlanilha);
            x.setPlaca(placa);
            x.setRespeitarValorPreRpsPlanilha(respeitarValorPreRpsPlanilha);
            x.setValorPreRps(valorPreRps);
            x.setRespeitarEnviarCteStratumPlanilha(respeitarEnviarCteStratumPlanilha);
            x.setEnviarCteStratum(enviarCteStratum);
            setProcFile(conteudo, x);
            if (getPessoa() != null) {
                // With a Pessoa chosen, a row survives only when the NF-e emitter CNPJ or, failing
                // that, the first CT-e emitter CNPJ equals the person's CNPJ ignoring case; a CT-e
                // from another emitter is dropped without a message. Without a Pessoa every row is
                // kept.
                if (((x.getNfeProc() != null) && (x.getNfeProc().getNFe().getInfNFe().getEmit().getCNPJ().equalsIgnoreCase(getPessoa().getComplemento().getCnpj()))) || ((x.getCteProc() != null) && (!x.getCteProc().isEmpty()) && (((CteProc) x.getCteProc().get(0)).getCTe().getInfCte().getEmit().getCNPJ().equalsIgnoreCase(getPessoa().getComplemento().getCnpj())))) {
                    dados.add(x);
                }
            } else {
                dados.add(x);
            }
        }
        return dados;
    }

    /**
     * Toggles every row together based on the first row: if it is unmarked all rows become marked,
     * otherwise all become unmarked; rows [false, true, false] all become true, while [true,
     * false] both become false. An empty table is left unchanged.
     */
    private void btnMarcarDesmarcaActionPerformed() {
        Boolean marcar = null;
        for (Object o : tblArquivosNotas.getObjects()) {
            XMLNota x = (XMLNota) o;
            if (marcar == null) {
                marcar = !x.getImportar();
            }
            x.setImportar(marcar);
        }
        // The rows are changed directly on the objects, so a repaint is needed for the checkboxes
        // to show the new state.
        tblArquivosNotas.repaint();
    }

    /**
     * Validates the date range, maps the status radio to an XMLNFeCteConstants value and asks the
     * service for the batch starting at start with size records. Each validation failure shows a
     * message, focuses the offending field and returns an empty list, as does any exception; equal
     * dates pass, so a single day is a valid range.
     */
    private List getArquivosXMLNFeCTe(int start, int size) {
        try {
            Date dataIn = txtDataInicial.getDate();
            Date dataFim = txtDataFinal.getDate();
            if (dataIn == null) {
                DialogsHelper.showError("Data inicial é obrigatório.");
                txtDataInicial.requestFocus();
                return new ArrayList();
            }
            if (dataFim == null) {
                DialogsHelper.showError("Data final é obrigatório.");
                txtDataFinal.requestFocus();
                return new ArrayList();
            }
            if (dataFim.before(dataIn)) {
                DialogsHelper.showError("Data final deve ser maior ou igual a data inicial.");
                txtDataFinal.requestFocus();
                return new ArrayList();
            }
            XMLNFeCteConstants x = XMLNFeCteConstants.XML_NFE_CTE_TODOS;
            if (rdbFaturados.isSelected()) {
                x = XMLNFeCteConstants.XML_NFE_CTE_FATURADOS;
            } else if (rdbNaoFaturados.isSelected()) {
                x = XMLNFeCteConstants.XML_NFE_CTE_NAO_FATURADOS;
            } else if (rdbBloqueados.isSelected()) {
                x = XMLNFeCteConstants.XML_NFE_CTE_BLOQUEADOS;
            }
            ServiceXMLNFeCTe service = (ServiceXMLNFeCTe) ConfApplicationContext.getBean(ServiceXMLNFeCTe.class);
            // The company inputs come from StaticObjects: the CNPJ-filter option from the
            // transport billing options and the logged company's CNPJ passed through
            // ClearUtil.refina; the service decides how they narrow the result.
            return service.findXMlNfeCTeFiltrosCondicoes(dataIn, dataFim, x, start, size, StaticObjects.getOpcoesFaturamentoTransp().getFiltrarCnpjGeracaoCte(), ClearUtil.refina(StaticObjects.getLogedEmpresa().getPessoa().getComplemento().getCnpj()));
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar os arquivos XML.");
        }
        return new ArrayList();
    }

    /**
     * Same pattern with an inclusive document number range instead of dates; equal numbers pass
     * and no paging applies, so the whole range is loaded at once.
     */
    private List getArquivosXMLNFeCTeNumeroDoc() {
        try {
            Long nrInicio = txtNrNFCteInicial.getLong();
            Long nrFim = txtNrNFCteFinal.getLong();
            if (nrInicio == null) {
                DialogsHelper.showError("Nr. Documento inicial é obrigatório.");
                txtNrNFCteInicial.requestFocus();
                return new ArrayList();
            }
            if (nrFim == null) {
                DialogsHelper.showError("Nr. Documento final é obrigatório.");
                txtNrNFCteFinal.requestFocus();
                return new ArrayList();
            }
            // Both Longs are unboxed here; the null checks above keep this comparison from
            // failing.
            if (nrFim < (nrInicio)) {
                DialogsHelper.showError("Nr. final deve ser maior ou igual ao Nr. inicial.");
                txtNrNFCteFinal.requestFocus();
                return new ArrayList();
            }
            ServiceXMLNFeCTe service = (ServiceXMLNFeCTe) ConfApplicationContext.getBean(ServiceXMLNFeCTe.class);
            return service.findXMlNfeCTeNumeroDoc(nrInicio, nrFim, StaticObjects.getOpcoesFaturamentoTransp().getFiltrarCnpjGeracaoCte(), ClearUtil.refina(StaticObjects.getLogedEmpresa().getPessoa().getComplemento().getCnpj()));
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar os arquivos XML.");
        }
        return new ArrayList();
    }

    /**
     * Does nothing without a selected row. Otherwise it registers a one-off MouseAdapter that
     * removes itself on the first click it receives and, only for a right-button click, shows a
     * menu offset 30 and 20 pixels from the click point passed in. Each item sets the selected
     * notes to one status through changeStatusFile.
     */
    private void showPopup(final int x, final int y) {
        if (tblArquivosNotas.getSelectedObject() == null) {
            return;
        }
        tblArquivosNotas.addMouseListener(new MouseAdapter() {

            @Override
            public final void mouseClicked(MouseEvent me) {
                // Removing the adapter first keeps one listener from piling up per click; a left
                // click also consumes it without showing the menu.
                tblArquivosNotas.removeMouseListener(this);
                JMenuItem i = new JMenuItem();
                JPopupMenu j = new JPopupMenu();
                // BUTTON3_MASK is the right mouse button, so only right clicks build and show the
                // menu.
                if ((me.getModifiers() & InputEvent.BUTTON3_MASK) != 0) {
                    j.add(i);
                    i.setText("Bloquear");
                    i.addActionListener(new ActionListener() {

                        @Override
                        public void actionPerformed(ActionEvent ae) {
                            changeStatusFile(XMLNFeCteConstants.XML_NFE_CTE_BLOQUEADOS);
                        }
                    });
                    i = new JMenuItem();
                    j.add(i);
                    i.setText("Desbloquear para não faturado");
                    i.addActionListener(new ActionListener() {

                        @Override
                        public void actionPerformed(ActionEvent ae) {
                            changeStatusFile(XMLNFeCteConstants.XML_NFE_CTE_NAO_FATURADOS);
                        }
                    });
                    i = new JMenuItem();
                    j.add(i);
                    i.setText("Bloquear para faturado");
                    i.addActionListener(new ActionListener() {

                        @Override
                        public void actionPerformed(ActionEvent ae) {
                            changeStatusFile(XMLNFeCteConstants.XML_NFE_CTE_FATURADOS);
                        }
                    });
                    j.show(tblArquivosNotas, x + 30, y + 20);
                }

            }
        });
    }

    private void changeStatusFile(XMLNFeCteConstants xmlnFeCteConstants) {
        try {
            List<XMLNota> aux = tblArquivosNotas.getSelectedObjects();
            for (XMLNota x : aux) {
                // The stored flag is the enum's ordinal, so reordering XMLNFeCteConstants would
                // change the meaning of values already saved.
                atualizarObsXML(x, xmlnFeCteConstants.ordinal());
                if (!rdbTodos.isSelected()) {
                    tblArquivosNotas.deleteSelectedRowsFromStandardTableModel();
                }
            }
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao atualizar o status dos arquivos.");
        }
    }

    /**
     * Sets every given note's stored record to the blocked status. A failure stops at that note,
     * asks the user to block the files by hand, and still returns the full list so closing the
     * step goes on.
     */
    private List<XMLNota> atualizarStatusNFeCte(List<XMLNota> notas) {
        try {
            for (XMLNota c : notas) {
                atualizarObsXML(c, XMLNFeCteConstants.XML_NFE_CTE_BLOQUEADOS.ordinal());
            }
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Não foi possível bloquear os arquivos XML. Bloquei-os manualmente.");
        }
        return notas;
    }

    /**
     * Handles only the four buttons registered in initFields; Adicionar and Remover have their own
     * listeners.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnPesquisarClienteTomador)) {
            // The search button passes a null id to PessoaUtilities.findPessoa; its result or
            // exception goes through the same handling as an id lookup.
            findPessoa(null);
        } else if (e.getSource().equals(btnFiltrar)) {
            exibirNotasRemotasBegin();
        } else if (e.getSource().equals(btnSelecionarPlanilha)) {
            pesquisarXmlPorPlanilha();
        } else if (e.getSource().equals(btnMarcarDesmarcarTodos)) {
            btnMarcarDesmarcaActionPerformed();
        }
    }

    /**
     * Lookups run when the user leaves the CNPJ, id or key field; the key lookup also loads and
     * shows the matching notes at once.
     */
    @Override
    public void focusLost(FocusEvent e) {
        if (e.getSource().equals(txtCnpjClienteTomador)) {
            findPessoaCNPJ();
        } else if (e.getSource().equals(txtIdClienteTomador)) {
            findIDPessoa();
        } else if (e.getSource().equals(txtChaveNFe)) {
            findXmlNFePorChave();
        }
    }

    private void findPessoaCNPJ() {
        String st = ClearUtil.refina(txtCnpjClienteTomador.getText());
        // A blank CNPJ after ClearUtil.refina skips the search and leaves the current pessoa as
        // the filter.
        if ((st != null) && (st.trim().length() > 0)) {
            try {
                // Any of the three lookup failures clears all Pessoa fields and the filter.
                setPessoa(PessoaUtilities.findPessoaCNPJ(st));
                pessoaToScreen();
            } catch (ExceptionNotActive ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError(ex.getMessage());
                clearPessoa();
            } catch (ExceptionNotFound ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError(ex.getMessage());
                clearPessoa();
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao pesquisar a pessoa.");
                clearPessoa();
            }
        }
    }

    /**
     * Rewrites all three fields from the found person, replacing typed text with stored values; a
     * null result clears them and the filter.
     */
    private void pessoaToScreen() {
        if (getPessoa() != null) {
            txtCnpjClienteTomador.setText(getPessoa().getComplemento().getCnpj());
            txtIdClienteTomador.setLong(getPessoa().getIdentificador());
            txtDescricaoClienteTomador.setText(getPessoa().getNome());
        } else {
            clearPessoa();
        }
    }

    /**
     * Clearing the fields also drops the emitter filter, so later loads keep every row.
     */
    private void clearPessoa() {
        txtIdClienteTomador.clear();
        txtDescricaoClienteTomador.clear();
        txtCnpjClienteTomador.clear();
        setPessoa(null);
    }

    private void findIDPessoa() {
        if ((txtIdClienteTomador.getLong() != null) && (txtIdClienteTomador.getLong() > 0L)) {
            // An empty or non-positive id clears the person instead of searching; 0 clears, while
            // 15 searches for id 15.
            findPessoa(txtIdClienteTomador.getLong());
        } else {
            clearPessoa();
        }
    }

    /**
     * Every failure clears the form before the message, so a failed search never leaves an earlier
     * person as the filter.
     */
    private void findPessoa(Long id) {

        try {
            setPessoa(PessoaUtilities.findPessoa(id));
            pessoaToScreen();
        } catch (ExceptionNotFound ex) {
            logger.error(ex.getClass(), ex);
            clearPessoa();
            DialogsHelper.showError(ex.getMessage());
        } catch (ExceptionNotActive ex) {
            logger.error(ex.getClass(), ex);
            clearPessoa();
            DialogsHelper.showError(ex.getMessage());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            clearPessoa();
            DialogsHelper.showError(ex.getMessage());
        }

    }

    public Pessoa getPessoa() {
        return pessoa;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    /**
     * Chooses the parser by content: text containing <nfeProc is unmarshalled as TNfeProc and
     * stored as the note's NF-e, anything else as CteProc and appended to the note's CT-e list.
     * Both keep the Id attribute minus its first three characters as the key, so a 47-character Id
     * leaves a 44-character key.
     */
    private void setProcFile(String st, XMLNota x) throws JAXBException {
        if (st.contains("<nfeProc")) {
            TNfeProc t = (TNfeProc) MarshallerUtil.umarshall(st, TNfeProc.class);
            x.setChaveNFeCte(t.getNFe().getInfNFe().getId().substring(3));
            x.setNfeProc(t);
        } else {
            // remove a marca BOM UTF-8 lida como ISO-8859-1
            st = st.replace("ï»¿", "");
            CteProc c = (CteProc) MarshallerUtil.umarshall(st, CteProc.class);
            x.setChaveNFeCte(c.getCTe().getInfCte().getId().substring(3));
            // CT-e documents are appended, so one note can hold several; verificarcteGlobalizado
            // and the emitter filter read only the first entry of each note.
            x.getCteProc().add(c);
        }
    }

    /**
     * Steps the offset back one page and never below 0: with size 10, offset 25 becomes 15, offset
     * 10 and offset 8 both become 0. It reloads even when already at 0.
     */
    private void lblAnteriorMouseClicked() {
        int size = getNrArquivos();
        if ((indice - size) > 0) {
            indice -= size;
        } else {
            indice = 0;
        }
        exibirNotasRemotas(indice, size);
    }

    /**
     * Advances one page; no upper bound is checked here, so the offset keeps growing with each
     * click.
     */
    private void lblProximoMouseClicked() {
        int size = getNrArquivos();
        indice += size;
        exibirNotasRemotas(indice, size);
    }

    /**
     * Starts a fresh load at offset 0, used by Filtrar and by showPanel.
     */
    private void exibirNotasRemotasBegin() {
        indice = 0;
        int size = getNrArquivos();
        exibirNotasRemotas(indice, size);
    }

    /**
     * Enforces a minimum page size of 5 and writes the corrected value back to the field: 3 and 0
     * become 5, while 12 stays 12.
     */
    private int getNrArquivos() {
        int x = txtNrArquivosCarregar.getInteger();
        if (x <= 5) {
            x = 5;
            txtNrArquivosCarregar.setInteger(x);
        }
        return x;
    }

    /**
     * Each filter mode shows exactly one of the three filter panels; this one shows the number
     * range.
     */
    private void rdbFiltrarNumeroItemStateChanged() {
        pnlFiltroNumero.setVisible(true);
        pnlFiltrosCondicoes.setVisible(false);
        pnlFiltroChaveNFe.setVisible(false);
    }

    /**
     * Condition mode shows the date, status, Pessoa and paging controls.
     */
    private void rdbFiltrarCondicaoItemStateChanged() {
        pnlFiltroNumero.setVisible(false);
        pnlFiltrosCondicoes.setVisible(true);
        pnlFiltroChaveNFe.setVisible(false);
    }

    /**
     * Key mode shows only the access key field.
     */
    private void rdbFiltrarChaveNFeItemStateChanged() {
        pnlFiltroNumero.setVisible(false);
        pnlFiltrosCondicoes.setVisible(false);
        pnlFiltroChaveNFe.setVisible(true);
    }

    /**
     * Finds the stored record by the note's access key; when found it copies the note's
     * observation, replaces the flag only when one is given, and saves. A note with no matching
     * record is skipped without notice, and exceptions go to the caller.
     */
    private void atualizarObsXML(XMLNota x, Integer flag) throws Exception {
        ServiceXMLNFeCTe service = (ServiceXMLNFeCTe) ConfApplicationContext.getBean(ServiceXMLNFeCTe.class);
        XMLNFeCTe xNFe = service.getXMlNfeCTeChaveNFe(x.getChaveNFeCTe());
        if (xNFe != null) {
            xNFe.setObservacao(x.getObservacao());
            if (flag != null) {
                xNFe.setFlag(flag);
            }
            service.saveOrUpdate(xNFe);
        }
    }

    /**
     * The handlers do not check whether the event is a selection or a deselection, so a switch
     * inside a group runs both buttons' handlers; the end state is right because the group
     * deselects the old button before the new one reports its selection.
     */
    @Override
    public void itemStateChanged(ItemEvent e) {
        if (e.getSource().equals(rdbImportarArquivosLocais)) {
            notasLocaisProcess();
        } else if (e.getSource().equals(rdbImportarArquivosBD)) {
            notasRemotasProcess();
        } else if (e.getSource().equals(rdbFiltrarNumero)) {
            rdbFiltrarNumeroItemStateChanged();
        } else if (e.getSource().equals(rdbFiltrarChaveNFe)) {
            rdbFiltrarChaveNFeItemStateChanged();
        } else if (e.getSource().equals(rdbFiltrarCondicao)) {
            rdbFiltrarCondicaoItemStateChanged();
        } else if (e.getSource().equals(rdbGerarCteNormal)) {
            // Changing the generation mode empties the notes table, so the rows must be loaded
            // again before closing the step.
            tblArquivosNotas.clear();
        } else if (e.getSource().equals(rdbGerarCteGlobalizado)) {
            tblArquivosNotas.clear();
        }
    }

    @Override
    public void mouseClicked(MouseEvent e) {

        // A click on the notes table only arms the popup; the menu itself is shown by the adapter
        // that showPopup registers.
        if (e.getSource().equals(tblArquivosNotas)) {
            showPopup(e.getX(), e.getY());
        } else if (e.getSource().equals(lblAnterior)) {
            lblAnteriorMouseClicked();
        } else if (e.getSource().equals(lblProximo)) {
            lblProximoMouseClicked();
        }

    }

    @Override
    public void mouseEntered(MouseEvent e) {
        // The hand cursor marks the paging labels as clickable; mouseExited sets the default
        // cursor back.
        if (e.getSource().equals(lblAnterior)) {
            lblAnterior.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        } else if (e.getSource().equals(lblProximo)) {
            lblProximo.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        }
    }

    @Override
    public void mouseExited(MouseEvent e) {
        if (e.getSource().equals(lblAnterior)) {
            lblAnterior.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        } else if (e.getSource().equals(lblProximo)) {
            lblProximo.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
    }

    /**
     * Opens the spreadsheet search dialog and feeds the maps it returns into exibirNotas, so those
     * maps must use the keys processarArquivosSt reads: XML, the RESPEITAR_ flags, PLACA,
     * VALOR_PRE_RPS, ENVIAR_CTE_STRATUM and LIST_COMPONENTE.
     */
    private void pesquisarXmlPorPlanilha() {
        try {
            List<HashMap> xml = PesquisarXmlPorPlanilhaFrame.showDialog();
            exibirNotas(xml);
        } catch (JDOMException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar as notas.");
        } catch (IOException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar as notas.");
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao processar os arquivos.");
        }
    }

    /**
     * Adds the picked files to the table only when the chooser returned a list; earlier rows stay
     * in the table.
     */
    private void btnPesquisarArquivoActionPerformed() {
        files = ContatoFileChooserUtilities.getFiles(getFilter());
        if (files != null) {
            tblArquivoXml.addRows(files, true);
        }
    }

    /**
     * Accepts only a 44-character key after trimming; other lengths show an error and return
     * early, leaving the typed text in place. A valid key is looked up, wrapped like the other
     * database results and shown through exibirNotas, then the field is cleared and refocused for
     * the next key. An empty field skips the search but is still cleared.
     */
    private void findXmlNFePorChave() {
        String chaveNFe = txtChaveNFe.getText().trim();
        if ((chaveNFe != null) && (chaveNFe.length() > 0)) {
            try {

                Integer tamamho = txtChaveNFe.getText().trim().length();
                if (!tamamho.equals(44)) {
                    DialogsHelper.showError("A chave da NFe deve conter 44 caracteres!");
                    return;
                } else {

                    ServiceXMLNFeCTe service = (ServiceXMLNFeCTe) ConfApplicationContext.getBean(ServiceXMLNFeCTe.class);
                    List notas = service.findXMlNfeChaveNFe(chaveNFe, StaticObjects.getOpcoesFaturamentoTransp().getFiltrarCnpjGeracaoCte(), ClearUtil.refina(StaticObjects.getLogedEmpresa().getPessoa().getComplemento().getCnpj()));
                    List<HashMap> list = new ArrayList<>();
                    if (notas != null) {
                        // The service result is cast to XMLNFeCTe records and wrapped with every
                        // RESPEITAR_ flag at 0, as in the other database loads.
                        for (XMLNFeCTe x : (List<XMLNFeCTe>) notas) {
                            HashMap h = new HashMap();
                            h.put("XML", x);
                            h.put("RESPEITAR_PLACA_VEICULO_PLANILHA", (short) 0);
                            h.put("RESPEITAR_VALOR_PRE_RPS_PLANILHA", (short) 0);
                            h.put("RESPEITAR_ENVIAR_CTE_STRATUM_PLANILHA", (short) 0);
                            h.put("RESPEITAR_VALORES_COMP_FRETE", (short) 0);
                            list.add(h);
                        }

                    }

                    exibirNotas(list);
                }

            } catch (JDOMException | IOException | JAXBException ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError(ex.getMessage());
            }
        }
        // Reached after a search or an empty field, but not after the length error, which returns
        // before this point.
        txtChaveNFe.clear();
        txtChaveNFe.requestFocus();
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private contato.swing.ContatoButton btnAdicionarArquivo;
    private contato.swing.ContatoButton btnFiltrar;
    private contato.swing.ContatoButton btnMarcarDesmarcarTodos;
    private contato.swing.ContatoSearchButton btnPesquisarClienteTomador;
    private contato.swing.ContatoButton btnRemoverArquivo;
    private contato.swing.ContatoButton btnSelecionarPlanilha;
    private contato.swing.ContatoLabel contatoLabel1;
    private contato.swing.ContatoLabel contatoLabel2;
    private contato.swing.ContatoLabel contatoLabel3;
    private contato.swing.ContatoLabel contatoLabel4;
    private contato.swing.ContatoLabel contatoLabel5;
    private contato.swing.ContatoLabel contatoLabel7;
    private contato.swing.ContatoPanel contatoPanel2;
    private contato.swing.ContatoPanel contatoPanel3;
    private contato.swing.ContatoPanel contatoPanel4;
    private contato.swing.ContatoPanel contatoPanel5;
    private contato.swing.ContatoPanel contatoPanel6;
    private contato.swing.ContatoPanel contatoPanel7;
    private contato.swing.ContatoButtonGroup groupTipoArquivo;
    private contato.swing.ContatoButtonGroup groupTipoGerar;
    private contato.swing.ContatoButtonGroup groupTipoXML;
    private contato.swing.ContatoButtonGroup grouptipoFiltro;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private contato.swing.ContatoLabel lblAnterior;
    private contato.swing.ContatoLabel lblProximo;
    private contato.swing.ContatoPanel pnlArquivo;
    private contato.swing.ContatoPanel pnlClienteTomador;
    private contato.swing.ContatoPanel pnlDatas;
    private contato.swing.ContatoPanel pnlFiltroChaveNFe;
    private contato.swing.ContatoPanel pnlFiltroNumero;
    private contato.swing.ContatoPanel pnlFiltrosCondicoes;
    private contato.swing.ContatoPanel pnlImportarArquivosBanco;
    private contato.swing.ContatoRadioButton rdbBloqueados;
    private contato.swing.ContatoRadioButton rdbFaturados;
    private contato.swing.ContatoRadioButton rdbFiltrarChaveNFe;
    private contato.swing.ContatoRadioButton rdbFiltrarCondicao;
    private contato.swing.ContatoRadioButton rdbFiltrarNumero;
    private contato.swing.ContatoRadioButton rdbGerarCteGlobalizado;
    private contato.swing.ContatoRadioButton rdbGerarCteNormal;
    private contato.swing.ContatoRadioButton rdbImportarArquivosBD;
    private contato.swing.ContatoRadioButton rdbImportarArquivosLocais;
    private contato.swing.ContatoRadioButton rdbNaoFaturados;
    private contato.swing.ContatoRadioButton rdbTodos;
    /**
     * Rows are File objects; getDadosSelecionadosArquivo casts each one to File and reads its
     * content.
     */
    private contato.swing.ContatoTable tblArquivoXml;
    /**
     * Rows are XMLNota objects from processarArquivosSt; in database mode each row's importar flag
     * decides whether closePanel returns it.
     */
    private contato.swing.ContatoTable tblArquivosNotas;
    /**
     * Access key input; leaving the field runs findXmlNFePorChave.
     */
    private contato.swing.ContatoTextField txtChaveNFe;
    private contato.swing.ContatoMaskTextField txtCnpjClienteTomador;
    private contato.swing.ContatoDateTextField txtDataFinal;
    private contato.swing.ContatoDateTextField txtDataInicial;
    private contato.swing.ContatoTextField txtDescricaoClienteTomador;
    private contato.swing.ContatoLongTextField txtIdClienteTomador;
    /**
     * Page size for condition mode, always read through getNrArquivos.
     */
    private contato.swing.ContatoIntegerTextField txtNrArquivosCarregar;
    private contato.swing.ContatoLongTextField txtNrNFCteFinal;
    private contato.swing.ContatoLongTextField txtNrNFCteInicial;
    // End of variables declaration//GEN-END:variables
}
