/*
 * Screen for a mass boleto generation record. The user picks a collection portfolio and adds own
 * invoices, RPS documents and titles in three tabs; every title reachable from them becomes an
 * item of a new title bordero. screenToCurrentObject rebuilds the record and its bordero from the
 * tables, isValidBeforeSave checks the result, and confirmAction saves it through the service,
 * generates the boletos and reloads the saved record. Menu options build one e-mail per document
 * for the e-mail sending screen, write NFS-e and invoice XML to a chosen folder, or search saved
 * records by an invoice, RPS or title. A link hands the saved bordero to the CNAB remittance
 * screen.
 */
package mentor.gui.frame.financeiro.geracaoboletoenvioemmassa;

import com.touchcomp.basementor.constants.enums.ConstEnumFormImprBI;
import com.touchcomp.basementor.model.vo.BoletoTitulo;
import com.touchcomp.basementor.model.vo.BorderoTitulos;
import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.CarteiraCobranca;
import com.touchcomp.basementor.model.vo.EmailPessoa;
import com.touchcomp.basementor.model.vo.GeracaoBoletoEnvioMassa;
import com.touchcomp.basementor.model.vo.InfPagamentoNfPropria;
import com.touchcomp.basementor.model.vo.ItemBorderoCobranca;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Rps;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementorservice.components.businessintelligence.CompBIParamsDadosFromObj;
import com.touchcomp.basementorservice.model.Email;
import com.touchcomp.basementorservice.service.impl.boletotitulo.ResultProcessGerBol;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataOutputBI;
import com.touchcomp.basementorservice.service.interfaces.ServiceBuildBusinessIntelligence;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementortools.model.string.StringToken;
import com.touchcomp.basementortools.tools.string.ToolString;

import contato.exception.ContatoOpenToolsException;
import contato.swing.ContatoButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.util.ContatoOpenToolsUtilities;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import contatocore.util.ContatoFormatUtil;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.exception.LinkClassException;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.especificos.carteiracobranca.SearchCarteiraCobrancaFrame;
import mentor.gui.controller.LinkedClass;
import mentor.gui.controller.ManageComponents;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cnabnovo.cobranca.RemessaCnabCobrancaFrame;
import mentor.gui.frame.financeiro.geracaoboletoenvioemmassa.model.NotaFiscalPropriaGeracaoBoletoColumnModel;
import mentor.gui.frame.financeiro.geracaoboletoenvioemmassa.model.NotaFiscalPropriaGeracaoBoletoTableModel;
import mentor.gui.frame.financeiro.geracaoboletoenvioemmassa.model.RpsGeracaoBoletoColumnModel;
import mentor.gui.frame.financeiro.geracaoboletoenvioemmassa.model.RpsGeracaoBoletoTableModel;
import mentor.gui.frame.financeiro.geracaoboletoenvioemmassa.model.TituloGeracaoBoletoColumnModel;
import mentor.gui.frame.financeiro.geracaoboletoenvioemmassa.model.TituloGeracaoBoletoTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.frame.marketing.email.SendEmailFrame;
import mentor.gui.model.LinkClass;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionExportRelatorio;
import mentorcore.exceptions.ExceptionFileManipulation;
import mentorcore.exceptions.ExceptionGeracaoBoletos;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;
import mentorcore.finder.enums.BaseEnumCriteria;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.util.CoreReportUtil;
import mentorcore.utilities.CoreUtilityFactory;
import mentorcore.utilities.impl.jasperreports.auxiliar.FormImpressaoExporterPDF;
import mentorcore.utilities.impl.nfse.UtilNFSeBuildText;
import mentorcore.utilities.impl.notafiscalpropria.UtilNotaFiscalPropriaBuildText;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperPrint;

import org.apache.log4j.Logger;

/**
 * Implements ActionListener for the six tab buttons, OptionMenuClass for the five menu options and
 * LinkedClass for the single link to the CNAB remittance screen. currentObject, setList and first
 * used below come from BasePanel.
 */
@SuppressWarnings("serial")
public class GeracaoBoletoEnvioEmMassaFrame extends BasePanel implements ActionListener, OptionMenuClass, LinkedClass {

    private Logger logger = Logger.getLogger(GeracaoBoletoEnvioEmMassaFrame.class);
    /**
     * Update timestamp of the record last shown. No screen component holds it, so
     * currentObjectToScreen stores it here and screenToCurrentObject copies it into the new
     * object. clearScreen sets it back to null so a new record starts without one.
     */
    private Timestamp dataAtualizacao;
    private ContatoButton btnPesquisarNotaFiscalPropria;
    private ContatoButton btnPesquisarRps;
    private ContatoButton btnPesquisarTitulo;
    private ContatoButton btnRemoverNotaFiscalPropria;
    private ContatoButton btnRemoverRps;
    private ContatoButton btnRemoverTitulo;
    private ContatoTabbedPane contatoTabbedPane1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private ContatoLabel lblBorderoTitulo;
    private ContatoLabel lblIdentificador;
    private SearchCarteiraCobrancaFrame pnlCarteiraCobranca;
    private ContatoPanel pnlNotaFiscalPropria;
    private ContatoPanel pnlPesquisarRemoverNotaFiscalPropria;
    private ContatoPanel pnlPesquisarRemoverRps;
    private ContatoPanel pnlPesquisarRemoverTitulo;
    private ContatoPanel pnlRps;
    private ContatoPanel pnlTitulo;
    private ContatoTable tblNotaFiscalPropria;
    private ContatoTable tblRps;
    private ContatoTable tblTitulo;
    private ContatoLongTextField txtBorderoTitulo;
    private DataCadastroTextField txtDataCadastro;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;

    /**
     * initComponents must run first, because initEvents and initTable use the buttons and tables
     * it creates and would otherwise reach null fields. initTable then replaces the placeholder
     * models set during layout.
     */
    public GeracaoBoletoEnvioEmMassaFrame() {
        initComponents();
        initEvents();
        initTable();
    }

    /**
     * All six buttons share this frame as their listener, and actionPerformed tells them apart by
     * event source.
     */
    private void initEvents() {
        btnPesquisarRps.addActionListener(this);
        btnRemoverRps.addActionListener(this);
        btnPesquisarNotaFiscalPropria.addActionListener(this);
        btnRemoverNotaFiscalPropria.addActionListener(this);
        btnPesquisarTitulo.addActionListener(this);
        btnRemoverTitulo.addActionListener(this);
    }

    /**
     * Each table starts with an empty list, so rows come only from the search buttons or from
     * currentObjectToScreen. This replaces the 4x4 DefaultTableModel placeholders set in
     * initComponents before the constructor returns.
     */
    private void initTable() {
        tblRps.setModel(new RpsGeracaoBoletoTableModel(new ArrayList()));
        tblRps.setColumnModel(new RpsGeracaoBoletoColumnModel());
        tblRps.setAutoKeyEventListener(true);
        tblRps.setReadWrite();

        tblNotaFiscalPropria.setModel(new NotaFiscalPropriaGeracaoBoletoTableModel(new ArrayList()));
        tblNotaFiscalPropria.setColumnModel(new NotaFiscalPropriaGeracaoBoletoColumnModel());
        tblNotaFiscalPropria.setAutoKeyEventListener(true);
        tblNotaFiscalPropria.setReadWrite();
        
        tblTitulo.setModel(new TituloGeracaoBoletoTableModel(new ArrayList()));
        tblTitulo.setColumnModel(new TituloGeracaoBoletoColumnModel());
        tblTitulo.setAutoKeyEventListener(true);
        tblTitulo.setReadWrite();        
    }

    /**
     * GridBag layout rows: 0 holds the identifier label; 1 holds identifier, registration date and
     * company; 2 and 3 hold the read-only bordero id; 4 holds the portfolio search panel across
     * three columns; 5 holds the tabbed pane. Only the tabbed pane has weights, so it takes all
     * extra space when the panel grows.
     */
    private void initComponents() {
        lblIdentificador = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        txtDataCadastro = new DataCadastroTextField();
        txtEmpresa = new EmpresaTextField();
        lblBorderoTitulo = new ContatoLabel();
        txtBorderoTitulo = new ContatoLongTextField();
        pnlCarteiraCobranca = new SearchCarteiraCobrancaFrame();
        contatoTabbedPane1 = new ContatoTabbedPane();
        pnlNotaFiscalPropria = new ContatoPanel();
        pnlPesquisarRemoverNotaFiscalPropria = new ContatoPanel();
        btnPesquisarNotaFiscalPropria = new ContatoButton();
        btnRemoverNotaFiscalPropria = new ContatoButton();
        jScrollPane2 = new JScrollPane();
        tblNotaFiscalPropria = new ContatoTable();
        pnlRps = new ContatoPanel();
        pnlPesquisarRemoverRps = new ContatoPanel();
        btnPesquisarRps = new ContatoButton();
        btnRemoverRps = new ContatoButton();
        jScrollPane1 = new JScrollPane();
        tblRps = new ContatoTable();
        pnlTitulo = new ContatoPanel();
        pnlPesquisarRemoverTitulo = new ContatoPanel();
        btnPesquisarTitulo = new ContatoButton();
        btnRemoverTitulo = new ContatoButton();
        jScrollPane3 = new JScrollPane();
        tblTitulo = new ContatoTable();

        setLayout(new GridBagLayout());

        lblIdentificador.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblIdentificador, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 150, 0, 0);
        add(txtDataCadastro, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtEmpresa, gridBagConstraints);

        lblBorderoTitulo.setText("Bordero de Título");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblBorderoTitulo, gridBagConstraints);

        // Read only because the bordero is built by screenToCurrentObject, not typed. The field
        // only shows the identifier of the loaded record's bordero.
        txtBorderoTitulo.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtBorderoTitulo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlCarteiraCobranca, gridBagConstraints);

        // Each tab repeats the same pattern: a Pesquisar/Remover pair of fixed 120x20 buttons
        // centred at the top, over a scroll pane that fills the rest of the tab.
        btnPesquisarNotaFiscalPropria.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisarNotaFiscalPropria.setText("Pesquisar");
        btnPesquisarNotaFiscalPropria.setMinimumSize(new Dimension(120, 20));
        btnPesquisarNotaFiscalPropria.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlPesquisarRemoverNotaFiscalPropria.add(btnPesquisarNotaFiscalPropria, gridBagConstraints);

        btnRemoverNotaFiscalPropria.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemoverNotaFiscalPropria.setText("Remover");
        btnRemoverNotaFiscalPropria.setMinimumSize(new Dimension(120, 20));
        btnRemoverNotaFiscalPropria.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlPesquisarRemoverNotaFiscalPropria.add(btnRemoverNotaFiscalPropria, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlNotaFiscalPropria.add(pnlPesquisarRemoverNotaFiscalPropria, gridBagConstraints);

        // Placeholder model only; initTable installs NotaFiscalPropriaGeracaoBoletoTableModel in
        // its place.
        tblNotaFiscalPropria.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }));
        jScrollPane2.setViewportView(tblNotaFiscalPropria);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        pnlNotaFiscalPropria.add(jScrollPane2, gridBagConstraints);

        // Tabs are added in the order invoice, RPS, title, and their indexes follow that order.
        contatoTabbedPane1.addTab("Nota Fiscal Própria", pnlNotaFiscalPropria);

        btnPesquisarRps.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisarRps.setText("Pesquisar");
        btnPesquisarRps.setMinimumSize(new Dimension(120, 20));
        btnPesquisarRps.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlPesquisarRemoverRps.add(btnPesquisarRps, gridBagConstraints);

        btnRemoverRps.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemoverRps.setText("Remover");
        btnRemoverRps.setMinimumSize(new Dimension(120, 20));
        btnRemoverRps.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlPesquisarRemoverRps.add(btnRemoverRps, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlRps.add(pnlPesquisarRemoverRps, gridBagConstraints);

        // Placeholder model only; initTable installs RpsGeracaoBoletoTableModel in its place.
        tblRps.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }));
        jScrollPane1.setViewportView(tblRps);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        pnlRps.add(jScrollPane1, gridBagConstraints);

        contatoTabbedPane1.addTab("Rps", pnlRps);

        btnPesquisarTitulo.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisarTitulo.setText("Pesquisar");
        btnPesquisarTitulo.setMinimumSize(new Dimension(120, 20));
        btnPesquisarTitulo.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlPesquisarRemoverTitulo.add(btnPesquisarTitulo, gridBagConstraints);

        btnRemoverTitulo.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemoverTitulo.setText("Remover");
        btnRemoverTitulo.setMinimumSize(new Dimension(120, 20));
        btnRemoverTitulo.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlPesquisarRemoverTitulo.add(btnRemoverTitulo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlTitulo.add(pnlPesquisarRemoverTitulo, gridBagConstraints);

        // Placeholder model only; initTable installs TituloGeracaoBoletoTableModel in its place.
        tblTitulo.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }));
        jScrollPane3.setViewportView(tblTitulo);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        pnlTitulo.add(jScrollPane3, gridBagConstraints);

        contatoTabbedPane1.addTab("Título", pnlTitulo);

        // Row 5 spans the three columns of row 1 and fills both directions with weight 1.0, so the
        // tabs absorb all extra width and height.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        add(contatoTabbedPane1, gridBagConstraints);
    }

    /**
     * Loads the screen from the current record and does nothing when there is none. The record
     * must have a bordero, because the bordero's identifier is read directly. The three tables
     * receive the record's lists. The timestamp goes to a field because no component displays it.
     */
    public void currentObjectToScreen() {
        GeracaoBoletoEnvioMassa vo = (GeracaoBoletoEnvioMassa) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setDate(vo.getDataCadastro());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            dataAtualizacao = vo.getDataAtualizacao();
            txtBorderoTitulo.setLong(vo.getBorderoTitulo().getIdentificador());
            pnlCarteiraCobranca.setAndShowCurrentObject(vo.getCarteiraCobranca());
            tblNotaFiscalPropria.addRows(vo.getListNotaPropria(), false);
            tblRps.addRows(vo.getListRps(), false);
            tblTitulo.addRows(vo.getListTitulo(), false);
        }
    }

    /**
     * Always builds a new object instead of editing the loaded one, so each call also builds a
     * fresh bordero from the rows in the tables at that moment. The lists must be set on vo before
     * criarBorderoTitulo runs, because it reads them back from vo.
     */
    public void screenToCurrentObject() {
        GeracaoBoletoEnvioMassa vo = new GeracaoBoletoEnvioMassa();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDataCadastro(txtDataCadastro.getDate());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setCarteiraCobranca((CarteiraCobranca) pnlCarteiraCobranca.getCurrentObject());
        vo.setListNotaPropria(tblNotaFiscalPropria.getObjects());
        vo.setListRps(tblRps.getObjects());
        vo.setListTitulo(tblTitulo.getObjects());
        vo.setBorderoTitulo(criarBorderoTitulo(vo));
        currentObject = vo;
    }

    /**
     * The bordero's target portfolio is the one chosen on screen, and its origin is the portfolio
     * from the financial options. Both dates are the current time. The company is the logged-in
     * one, not the company field on screen. Items are built with a back reference to this bordero
     * before it is returned.
     */
    private BorderoTitulos criarBorderoTitulo(GeracaoBoletoEnvioMassa vo) {
        BorderoTitulos b = new BorderoTitulos();
        b.setCarteiraCobranca(vo.getCarteiraCobranca());
        b.setCarteiraOrigem(StaticObjects.getOpcaoFinanceira().getCarteiraCobranca());
        b.setDataBordero(new Date());
        b.setDataCadastro(new Date());
        b.setEmpresa(StaticObjects.getLogedEmpresa());
        b.setItemBorderoCobranca(listarTitulo(vo.getListNotaPropria(), vo.getListRps(), vo.getListTitulo(), b));
        return b;
    }

    /**
     * Makes one bordero item per title: first titles of each own invoice through its payment
     * entries, then titles of each RPS, then titles chosen directly. Example: two invoices with
     * two titles each, one RPS with three titles and one direct title give 2*2+3+1 = 8 items.
     * Nothing is deduplicated, so a title reached through a document and also chosen directly gets
     * two items. An empty result is what isValidBeforeSave reports as documents without titles.
     */
    private List<ItemBorderoCobranca> listarTitulo(List<NotaFiscalPropria> listNotaPropria, List<Rps> listRps, List<Titulo> listTitulo, BorderoTitulos bodero) {
        List<ItemBorderoCobranca> itemBordero = new ArrayList<>();
        for (NotaFiscalPropria n : listNotaPropria) {
            for (InfPagamentoNfPropria i : n.getInfPagamentoNfPropria()) {
                for (Titulo t : i.getTitulos()) {
                    ItemBorderoCobranca item = new ItemBorderoCobranca();
                    item.setTitulo(t);
                    item.setBorderoCobranca(bodero);
                    itemBordero.add(item);
                }
            }
        }
        for (Rps r : listRps) {
            for (Titulo t : r.getTitulos()) {
                ItemBorderoCobranca item = new ItemBorderoCobranca();
                item.setTitulo(t);
                item.setBorderoCobranca(bodero);
                itemBordero.add(item);
            }
        }
        for (Titulo t : listTitulo) {
            ItemBorderoCobranca item = new ItemBorderoCobranca();
            item.setTitulo(t);
            item.setBorderoCobranca(bodero);
            itemBordero.add(item);
        }
        return itemBordero;
    }

    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOGeracaoBoletoEnvioMassa();
    }

    /**
     * Focus starts on the portfolio, the first field isValidBeforeSave requires.
     */
    public void getFirstFocus() {
        pnlCarteiraCobranca.requestFocus();
    }

    /**
     * Also clears the timestamp, since no screen component holds it.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        dataAtualizacao = null;
    }

    /**
     * Reads currentObject as built by screenToCurrentObject and checks in order: a portfolio is
     * set, at least one of the three lists has a row, and the rebuilt bordero has items. The last
     * check fails when only documents were added and none of them carries titles, for example a
     * single RPS whose title list is empty. Each failure shows its own message and returns false
     * at once.
     */
    public boolean isValidBeforeSave() {
        GeracaoBoletoEnvioMassa vo = (GeracaoBoletoEnvioMassa) currentObject;

        boolean retValue = true;

        /**
         * Validar Carteira de Cobranca
         */
        retValue = TextValidation.validateRequired(vo.getCarteiraCobranca());
        if (!retValue) {
            DialogsHelper.showError("Carteira de Cobrança é obrigatório!");
            pnlCarteiraCobranca.requestFocus();
            return false;
        }

        /**
         * Validar Lista de Nota, Rps, Titulos
         */
        retValue = (vo.getListNotaPropria() != null && vo.getListNotaPropria().size() > 0) || (vo.getListRps() != null && vo.getListRps().size() > 0) || (vo.getListTitulo() != null && vo.getListTitulo().size() > 0);
        if (!retValue) {
            DialogsHelper.showError("Informe pelo menos uma Nota ou Título!");
            return false;
        }

        // A missing bordero, a null item list and an empty item list all give the same message.
        if (vo.getBorderoTitulo() == null || (vo.getBorderoTitulo() != null && vo.getBorderoTitulo().getItemBorderoCobranca() == null)
                || (vo.getBorderoTitulo() != null && vo.getBorderoTitulo().getItemBorderoCobranca().isEmpty())) {
            DialogsHelper.showError("Os documentos (NFe ou RPS) informados não possuem títulos!");
            return false;
        }
        return retValue;
    }

    /**
     * Dispatches by event source. A source other than the six buttons is ignored.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnPesquisarRps)) {
            pesquisarRps();
        } else if (e.getSource().equals(btnRemoverRps)) {
            removerRps();
        } else if (e.getSource().equals(btnPesquisarNotaFiscalPropria)) {
            pesquisarNotaFiscalPropria();
        } else if (e.getSource().equals(btnRemoverNotaFiscalPropria)) {
            removerNotaFiscalPropria();
        } else if (e.getSource().equals(btnPesquisarTitulo)) {
            pesquisarTitulo();
        } else if (e.getSource().equals(btnRemoverTitulo)) {
            removerTitulo();
        }

    }

    /**
     * The finder only offers RPS whose status equals 1. The chosen records are added to the RPS
     * table.
     */
    private void pesquisarRps() {
        List<Rps> listRps = FinderFrame.find(DAOFactory.getInstance().getRpsDAO(),
                Arrays.asList(new BaseFilter("status", BaseEnumCriteria.EQUAL, (short) 1)));
        tblRps.addRows(listRps, true);
    }

    /**
     * Only the selected rows leave the table model. The stored record changes only on the next
     * save, when screenToCurrentObject reads the table again.
     */
    private void removerRps() {
        tblRps.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * The finder only offers invoices whose operation nature has entradaSaida equal to 1.
     */
    private void pesquisarNotaFiscalPropria() {
        List<NotaFiscalPropria> listNotaPropria = FinderFrame.find(DAOFactory.getInstance().getNotaFiscalPropriaDAO(),
                Arrays.asList(new BaseFilter("naturezaOperacao.entradaSaida", BaseEnumCriteria.EQUAL, (short) 1)));
        tblNotaFiscalPropria.addRows(listNotaPropria, true);
    }

    private void removerNotaFiscalPropria() {
        tblNotaFiscalPropria.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Both filters must hold: pagRec equal to 1 and provisao equal to 1.
     */
    private void pesquisarTitulo() {
        List<Titulo> listTitulo = FinderFrame.find(DAOFactory.getInstance().getTituloDAO(),
                Arrays.asList(new BaseFilter("pagRec", BaseEnumCriteria.EQUAL, (short) 1),new BaseFilter("provisao", BaseEnumCriteria.EQUAL, (short) 1)));
        tblTitulo.addRows(listTitulo, true);
    }

    private void removerTitulo() {
        tblTitulo.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Calls the service method salvarGeracaoBoletoEnvioMassa with the record under the key vo and
     * keeps the object it returns. Boletos are then generated from that returned object's lists.
     * Last, the record is read again by its identifier, so currentObject becomes the instance
     * found by primary key. Boleto errors are shown inside goToCreateBoleto and not thrown, so the
     * record stays saved even when boleto generation reports errors.
     */
    public void confirmAction() throws ExceptionService {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("vo", currentObject);
        currentObject = (GeracaoBoletoEnvioMassa) CoreServiceFactory.getServiceGeracaoBoletoEnvioMassa().execute(r, "salvarGeracaoBoletoEnvioMassa");
        gerarBoletoTitulo((GeracaoBoletoEnvioMassa) currentObject);
        currentObject = (GeracaoBoletoEnvioMassa) Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOGeracaoBoletoEnvioMassa(), ((GeracaoBoletoEnvioMassa) currentObject).getIdentificador());
    }

    /**
     * Collects titles in the order RPS, own invoices, direct titles. This differs from the bordero
     * item order in listarTitulo. A title reached two ways is added twice.
     */
    private void gerarBoletoTitulo(GeracaoBoletoEnvioMassa vo) throws ExceptionService {
        List<Titulo> titulos = new ArrayList<>();
        for (Rps r : vo.getListRps()) {
            for (Titulo t : r.getTitulos()) {
                titulos.add(t);
            }
        }
        for (NotaFiscalPropria n : vo.getListNotaPropria()) {
            for (InfPagamentoNfPropria i : n.getInfPagamentoNfPropria()) {
                for (Titulo t : i.getTitulos()) {
                    titulos.add(t);
                }
            }
        }

        for (Titulo t : vo.getListTitulo()) {
            titulos.add(t);
        }
        goToCreateBoleto(titulos, vo.getCarteiraCobranca());
    }
    
    /**
     * Converts, saves and generates boletos for all titles in one utility call, using the
     * financial options, the user and the logged company. Errors in the result are listed in a
     * single dialog, but any files produced are still opened one by one. ExceptionGeracaoBoletos
     * and failures to open a file are logged and shown, not rethrown. An open failure leaves the
     * remaining files unopened, because it exits the loop.
     */
    private void goToCreateBoleto(List<Titulo> titulos, CarteiraCobranca c) {
        try {
            ResultProcessGerBol res = CoreUtilityFactory.getUtilityBoleto().converterSalvarEGerarBoletoTitulo(titulos, StaticObjects.getOpcaoFinanceira(), StaticObjects.getUsuario(), StaticObjects.getLogedEmpresa());
            if (res.hasErrors()) {
                DialogsHelper.showBigInfo("Houve erros ao gerar os boletos:\n" + res.getErrosGerados());
            }
            for (DataOutputBI dataOut : res.getDataOutput()) {
                if (dataOut.getFile() != null) {
                    ContatoOpenToolsUtilities.openFile(dataOut.getFile().getAbsolutePath());
                }
            }
        } catch (ExceptionGeracaoBoletos | ContatoOpenToolsException ex) {
            logger.error(ex.getMessage());
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * processOption switches on these ids, so changing an id here needs the same change there.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public List getOptions() {
        List op = new ArrayList();
        op.add(OptionMenu.newInstance().setIdOption(1).setTexto("Enviar Boleto para Cliente"));
        op.add(OptionMenu.newInstance().setIdOption(2).setTexto("Gerar XML NFse"));
        op.add(OptionMenu.newInstance().setIdOption(3).setTexto("Pesquisar por Nota Fiscal Própra"));
        op.add(OptionMenu.newInstance().setIdOption(4).setTexto("Pesquisar por RPS"));
        op.add(OptionMenu.newInstance().setIdOption(5).setTexto("Pesquisar por Título"));
        return op;
    }

    /**
     * Ids 1 to 5 map to e-mail, XML export and the three searches. Any other id is ignored.
     */
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 1) {
            enviarEmailClienteBoleto();
        } else if (option.getIdOption() == 2) {
            salvarXmlNfse();
        }else if (option.getIdOption() == 3) {
            pesquisarPorNotaPropria();
        }else if (option.getIdOption() == 4) {
            pesquisarPorRps();
        }else if (option.getIdOption() == 5) {
            pesquisarPorTitulo();
        }
    }

    /**
     * Uses currentObject as it stands, without reloading it from the database.
     */
    private void enviarEmailClienteBoleto() {
        if (eValidoGerar()) {
            GeracaoBoletoEnvioMassa vo = (GeracaoBoletoEnvioMassa) currentObject;
            enviarEmailGeracaoBoleto(vo);
        }
    }

    /**
     * Checks only that a record is present, not that it has been saved.
     */
    private boolean eValidoGerar() {
        if (currentObject == null) {
            DialogsHelper.showError("Selecione uma Geração de Boleto Envio em Massa!");
            return false;
        }
        return true;
    }

    /**
     * Builds the e-mails inside a MentorRunnable registered with the main frame under this class
     * name and a progress message. vo is final so the anonymous run method can read it. Each
     * checked exception is logged and shown, and the first one ends the whole batch.
     */
    private void enviarEmailGeracaoBoleto(final GeracaoBoletoEnvioMassa vo) {
        MentorRunnable m = new MentorRunnable(getClass().getCanonicalName(), "Gerando E-mail em Massa!") {
            public void run() {
                try {
                    criarEmailEnvioEmMassa(vo);
                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError(ex.getMessage());
                } catch (IOException ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError(ex.getMessage());
                } catch (ExceptionFileManipulation ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError(ex.getMessage());
                } catch (ExceptionExportRelatorio ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError(ex.getMessage());
                }

            }
        };
        MainFrame.getInstance().registerStartMentorRunnable(m);
    }

    /**
     * Builds one e-mail per RPS, then per own invoice, then per direct title; none is sent here.
     * After all are built, it opens SendEmailFrame through the menu dispatcher and passes the list
     * to it if the body panel now shows that frame. Otherwise the list is dropped. An exception
     * while building stops before navigation, so no partial list reaches the send screen.
     */
    private void criarEmailEnvioEmMassa(GeracaoBoletoEnvioMassa vo) throws ExceptionService, IOException, ExceptionFileManipulation, ExceptionExportRelatorio {
        List emails = new ArrayList();
        for (Rps r : vo.getListRps()) {
            Email h = enviarParaEnvioEmMassa(r, vo.getBorderoTitulo());
            emails.add(h);
        }
        for (NotaFiscalPropria n : vo.getListNotaPropria()) {
            Email h = enviarParaEnvioEmMassa(n, vo.getBorderoTitulo());
            emails.add(h);
        }

        for (Titulo t : vo.getListTitulo()) {
            Email h = enviarParaEnvioEmMassa(t, vo.getBorderoTitulo());
            emails.add(h);
        }
        MenuDispatcher.gotToResource(LinkClass.newInstance(SendEmailFrame.class));
        java.awt.Component c = MainFrame.getInstance().getBodyPanel().getContent();
        if (c != null && c instanceof SendEmailFrame) {
            ((SendEmailFrame) c).showEmails(emails);
        }
    }

    /**
     * Description example: a tomador named X, a service value of 1500 and bordero 42 give "RPS: X
     * Valor: " plus 1500 formatted with two decimals, then " Id. Bordero Titulo: 42". The suffix
     * is left out when there is no bordero. Attachments are the boleto of each RPS title plus the
     * RPS report and, when an NFS-e number exists, its XML.
     */
    private Email enviarParaEnvioEmMassa(Rps r, BorderoTitulos b) throws ExceptionService, IOException, ExceptionFileManipulation, ExceptionExportRelatorio {
        Email em = new Email(false);
        String descricao = "RPS: " + r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa().getNome() + " Valor: " + ContatoFormatUtil.formataNumero(r.getValorServico(), 2);
        if (b != null) {
            descricao = descricao + " Id. Bordero Titulo: " + b.getIdentificador().toString();
        }
        em.setDescricao(descricao);
        em.setAnexos(getAnexos(r.getTitulos(), r, null));
        // Recipients are the tomador's active addresses plus the optional copy address from
        // getDestinatarios.
        em.setDestinatarios(getDestinatarios(r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa()));
        em.setProxy(StaticObjects.getLogedEmpresa().getEmpresaDados().getProxyEmail());
        em.setServidor(StaticObjects.getOpcaoFinanceira().getServidorEmailEnvioMassa());

        // Server and template are read from the financial options for every document. A missing
        // one throws ExceptionService, which ends the whole batch in criarEmailEnvioEmMassa.
        if (em.getServidor() == null) {
            throw new ExceptionService("Primeiro defina o servidor de email para envio do faturamento.");
        }
        em.setModeloEmail(StaticObjects.getOpcaoFinanceira().getModeloEmailEnvioMassa());
        if (em.getModeloEmail() == null) {
            throw new ExceptionService("Primeiro defina o modelo de email para envio do faturamento.");
        }
        em.setAssunto(em.getModeloEmail().getTituloEmail());
        // The subject is the template title. The body is the template text with its tokens filled
        // from this RPS.
        em.setCorpoMensagem(getTextoEmail(new String(em.getModeloEmail().getModelo()), r));
        return em;
    }

    /**
     * Same steps as the RPS variant. The recipient is the client of the billing unit, the
     * description uses the invoice total, and the attachments are the boletos of every title from
     * getTitulosAllNFePropria, the DANFE PDF and, for status 100, the XML.
     */
    private Email enviarParaEnvioEmMassa(NotaFiscalPropria n, BorderoTitulos b) throws ExceptionService, IOException, ExceptionFileManipulation, ExceptionExportRelatorio {
        Email em = new Email(false);
        String descricao = "Nota Fiscal Própria: " + n.getUnidadeFatCliente().getCliente().getPessoa().getNome() + " Valor: " + ContatoFormatUtil.formataNumero(n.getValoresNfPropria().getValorTotal(), 2);
        if (b != null) {
            descricao = descricao + " Id. Bordero Titulo: " + b.getIdentificador().toString();
        }
        em.setDescricao(descricao);
        em.setAnexos(getAnexos(getTitulosAllNFePropria(n), null, n));
        em.setDestinatarios(getDestinatarios(n.getUnidadeFatCliente().getCliente().getPessoa()));
        em.setProxy(StaticObjects.getLogedEmpresa().getEmpresaDados().getProxyEmail());
        em.setServidor(StaticObjects.getOpcaoFinanceira().getServidorEmailEnvioMassa());

        if (em.getServidor() == null) {
            throw new ExceptionService("Primeiro defina o servidor de email para envio do faturamento.");
        }
        em.setModeloEmail(StaticObjects.getOpcaoFinanceira().getModeloEmailEnvioMassa());
        if (em.getModeloEmail() == null) {
            throw new ExceptionService("Primeiro defina o modelo de email para envio do faturamento.");
        }
        em.setAssunto(em.getModeloEmail().getTituloEmail());
        // The body tokens are resolved from the invoice through the invoice overload of
        // getTextoEmail.
        em.setCorpoMensagem(getTextoEmail(new String(em.getModeloEmail().getModelo()), n));
        return em;
    }

    /**
     * Single-title variant. The attachments hold only this title's boleto, and the recipient is
     * the title's own person.
     */
    private Email enviarParaEnvioEmMassa(Titulo t, BorderoTitulos b) throws ExceptionService, IOException, ExceptionFileManipulation, ExceptionExportRelatorio {
        Email em = new Email(false);
        String descricao = "Título: " + t.getPessoa().getNome() + " Valor: " + ContatoFormatUtil.formataNumero(t.getValor(), 2);
        if (b != null) {
            descricao = descricao + " Id. Bordero Titulo: " + b.getIdentificador().toString();
        }
        em.setDescricao(descricao);
        List<Titulo> listTitulo = new ArrayList<>();
        listTitulo.add(t);
        em.setAnexos(getAnexos(listTitulo,null, null));
        em.setDestinatarios(getDestinatarios(t.getPessoa()));
        em.setProxy(StaticObjects.getLogedEmpresa().getEmpresaDados().getProxyEmail());
        em.setServidor(StaticObjects.getOpcaoFinanceira().getServidorEmailEnvioMassa());

        if (em.getServidor() == null) {
            throw new ExceptionService("Primeiro defina o servidor de email para envio do faturamento.");
        }
        em.setModeloEmail(StaticObjects.getOpcaoFinanceira().getModeloEmailEnvioMassa());
        if (em.getModeloEmail() == null) {
            throw new ExceptionService("Primeiro defina o modelo de email para envio do faturamento.");
        }
        em.setAssunto(em.getModeloEmail().getTituloEmail());
        // The body is the raw template text with no token replacement, unlike the RPS and invoice
        // variants.
        em.setCorpoMensagem(new String(em.getModeloEmail().getModelo()));
        return em;
    }

    /**
     * Adds the person's active addresses (ativo equal to 1; a null ativo counts as inactive), then
     * the copy address when one is set and the copy flag equals 1. The HashSet drops repeats, so a
     * copy address that is also the client's address appears once. The set is empty when the
     * person has no active address and no copy is configured.
     */
    private HashSet<String> getDestinatarios(Pessoa p) {
        HashSet h = new HashSet();
        for (EmailPessoa e : p.getComplemento().getEmails()) {
            if ((e.getAtivo() != null) && (e.getAtivo().shortValue() == 1)) {
                h.add(e.getEmail());
            }
        }
        if ((StaticObjects.getOpcaoFinanceira().getEmailCopia() != null) && (StaticObjects.getOpcaoFinanceira().getEnviarCopiaEmail().shortValue() == 1)) {
            h.add(StaticObjects.getOpcaoFinanceira().getEmailCopia());
        }
        return h;
    }

    /**
     * Attachment order: one boleto PDF per title, then for an RPS its report PDF and, when
     * numeroNFse is above zero, its XML; for an invoice its DANFE PDF and, when status equals 100,
     * its XML. Example: an RPS with two titles and NFS-e number 15 gives four files. Callers pass
     * at most one of r and n, so both branches never run together.
     */
    private List<File> getAnexos(List<Titulo> titulos, Rps r, NotaFiscalPropria n) throws ExceptionService, IOException, ExceptionFileManipulation, ExceptionExportRelatorio {
        List ret = new ArrayList();
        for (Titulo t : titulos) {
            ret.add(getBoletos(t));
        }
        if (r != null) {
            ret.add(gerarBIRps(r));
            if (r.getNumeroNFse() != null && r.getNumeroNFse() > 0) {
               ret.add(gerarXmlRps(r));
            }
        }
        if (n != null) {
            ret.add(gerarNotaFiscalPropria(n));
            if (n.getStatus().equals((short) 100)) {
               ret.add(gerarXmlNotaFiscalPropria(n));
            }
        }
        return ret;
    }

    /**
     * Takes the last active boleto of the title, since each active one found replaces the one
     * before. The request carries user, company, number type and that single boleto. A BI for mass
     * sending must be linked on the portfolio of the boleto's title, or an ExceptionService is
     * thrown. Every exception is logged and rethrown as ExceptionService with the original message
     * appended.
     */
    private Object getBoletos(Titulo t) throws ExceptionService {
        try {
            BoletoTitulo boleto = null;
            for (BoletoTitulo b : t.getBoletoTitulo()) {
                if (b.getAtivo().shortValue() == 1) {
                    boleto = b;
                }
            }
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("usuario", StaticObjects.getUsuario());
            r.setAttribute("empresa", StaticObjects.getLogedEmpresa());
            r.setAttribute("tipoNumero", StaticObjects.getOpcaoFinanceira().getTipoNumeroTitulo());
            r.setAttribute("boletos", Arrays.asList(boleto));
            BusinessIntelligence bi = boleto.getTitulo().getCarteiraCobranca().getBiVincCartCobEnvioMassa();
            if (bi == null) {
                throw new ExceptionService("A Carteira de Cobrança " + t.getCarteiraCobranca().toString() + " não possui BI de Envio Boleto em Massa vinculado. Favor informar!");
            }
            File f = File.createTempFile("Boleto", ".pdf");
            // Each DataOutputBI returned by gerarBoletoTitulo is exported into the same temporary
            // PDF, so the returned file reflects the last export.
            List<DataOutputBI> data = (List) CoreServiceFactory.getServiceBoletoTitulo().execute(r, "gerarBoletoTitulo");
            for (DataOutputBI out : data) {
                CoreUtilityFactory.getUtilityJasperReports().export(new FormImpressaoExporterPDF(), out, f);
            }
            return f;
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao gerar os boletos.\n" + ex.getMessage());
        }
    }

    /**
     * Loads the NFS-e BI from the NFSe billing options with this RPS and the default company and
     * user parameters, renders it in VISUALIZAR format and exports it to a temporary PDF whose
     * name starts with the tomador's name. Any failure is logged and wrapped in ExceptionService.
     */
    private File gerarBIRps(Rps rps) throws IOException, ExceptionService, ExceptionExportRelatorio {
        try {
            BusinessIntelligence bi = StaticObjects.getOpcoesFaturamentoNFSE().getBiNFSe();
            CompBIParamsDadosFromObj.buildBIDadosAdicionais(bi, new Object[]{rps, CompBIParamsDadosFromObj.getDefParams(StaticObjects.getLogedEmpresa(), StaticObjects.getUsuario())});
            DataOutputBI out = ((ServiceBuildBusinessIntelligence) ConfApplicationContext.getBean(ServiceBuildBusinessIntelligence.class)).gerarConverterFormatoImpBI(bi, ConstEnumFormImprBI.VISUALIZAR, StaticObjects.getLogedEmpresa(), StaticObjects.getUsuario(), StaticObjects.getUsuario().getPessoa(), new HashMap());
            File dir = File.createTempFile(rps.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa().getNome(), ".pdf");
            CoreUtilityFactory.getUtilityJasperReports().export(new FormImpressaoExporterPDF(), out, dir);
            return dir;
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService(ex);
        }
    }

    /**
     * Asks for a target directory and writes the XML of every RPS and own invoice in the record.
     * Direct titles produce no XML. The success message appears only after every file is written,
     * because the first ExceptionFileManipulation jumps to the error dialog.
     */
    private void salvarXmlNfse() {
        try {
            if(eValidoGerar()){
                GeracaoBoletoEnvioMassa vo = (GeracaoBoletoEnvioMassa) currentObject;
                File selected = ContatoFileChooserUtilities.getDirectoryToSave("SalvarXML");
                String diretorio = selected.getAbsolutePath();
                salvarXml(vo, diretorio);
                DialogsHelper.showInfo("Arquivos salvo com sucesso!");
            }
        } catch (ExceptionFileManipulation ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao salvar XML NFse! " + ex.getMessage());
        }
    }

    private void salvarXml(GeracaoBoletoEnvioMassa vo, String diretorio) throws ExceptionFileManipulation{
        for (Rps r : vo.getListRps()) {
            gravarNotaNfse(r, diretorio);
        }
        for (NotaFiscalPropria n : vo.getListNotaPropria()) {
            gravarNotaNotaFiscalPropria(n, diretorio);
        }
    }

    /**
     * RPS go through the NFS-e writer, while own invoices use the NF-e writer in
     * gravarNotaNotaFiscalPropria.
     */
    private void gravarNotaNfse(Rps r, String diretorio) throws ExceptionFileManipulation {
        CoreUtilityFactory.getUtilityNFe().recordToFileNFSe(r, diretorio);
    }
    
    private void gravarNotaNotaFiscalPropria(NotaFiscalPropria n, String diretorio) throws ExceptionFileManipulation {
        CoreUtilityFactory.getUtilityNFe().recordToFile(n, diretorio);
    }

    /**
     * The DANFE PDF goes to a temp file named after the client. The three-character minimum prefix
     * of File.createTempFile applies here too, and that error is wrapped like the export error.
     */
    private File gerarNotaFiscalPropria(NotaFiscalPropria n) throws ExceptionService, IOException {
        try {
            JasperPrint jp = getJasperPrintNotaPropria(n);
            File f = File.createTempFile(n.getUnidadeFatCliente().getCliente().getPessoa().getNome(), ".pdf");
            DataOutputBI out = new DataOutputBI(jp);
            CoreUtilityFactory.getUtilityJasperReports().export(new FormImpressaoExporterPDF(), out, f);
            return f;
        } catch (ExceptionExportRelatorio | IllegalArgumentException ex) {
            throw new ExceptionService(ex);
        }
    }

    /**
     * Chooses the template. Status 100, or an emission type code of 2, 5 or 4, uses the DANFE in
     * portrait when formatoImpressao is 1 and in landscape otherwise. Status 101 uses the
     * cancelled layout, which exists only in portrait, so any other format throws. Example: status
     * 101 with formatoImpressao 2 ends in the landscape error. The status 100 test runs first, so
     * it decides before the cancelled branch is reached.
     */
    private static JasperPrint getJasperPrintNotaPropria(NotaFiscalPropria nf) throws ExceptionService {
        String fileName = "";
        if (nf.getStatus().shortValue() == (short) 100 || nf.getPeriodoEmissaoNFe().getTipoEmissaoNfe().getCodigo().shortValue() == 2 || nf.getPeriodoEmissaoNFe().getTipoEmissaoNfe().getCodigo().shortValue() == 5 || nf.getPeriodoEmissaoNFe().getTipoEmissaoNfe().getCodigo().shortValue() == 4) {
            if (nf.getFormatoImpressao().shortValue() == 1) {
                fileName = "OUTROS_NFE_RETRATO_A4_XML.jasper";
            } else {
                fileName = "OUTROS_NFE_PAISAGEM_A4_XML.jasper";
            }
        } else if (nf.getStatus().shortValue() == (short) 101) {
            if (nf.getFormatoImpressao().shortValue() != 1) {
                throw new ExceptionService("Não há impressão disponível para DANFE cancelados em formato paisagem!");
            }
            fileName = "OUTROS_NFE_CANCELADO_RETRATO_A4_XML.jasper";
        }

        HashMap params = new HashMap();
        params.put("chaveAuxCont", nf.getChaveNFEAuxCont());
        if (nf.getDpecNFe() != null) {
            params.put("PROTOCOLO_DPEC", nf.getDpecNFe().getNrProtocolo());
            params.put("DATA_PROTOCOLO_DPEC", nf.getDpecNFe().getDataHoraProt());
            params.put("DPEC_EPEC", 0);
        }
        // The EPEC event is written after the DPEC data and under the same keys, so when both
        // exist the EPEC protocol is kept and DPEC_EPEC ends as 1.
        if (nf.getEvtentoEpec() != null) {
            params.put("PROTOCOLO_DPEC", nf.getEvtentoEpec().getNrProtocolo());
            params.put("DATA_PROTOCOLO_DPEC", nf.getEvtentoEpec().getDataHoraProt());
            params.put("DPEC_EPEC", 1);
        }
        try {
            // The XML is encoded as UTF-8. The report reads its rows from the /nfeProc/NFe/infNFe
            // nodes of that XML.
            String nota = CoreUtilityFactory.getUtilityNFe().toXMLString(nf);
            JasperPrint jp = RelatorioService.getJasperPrintXMLSource(CoreReportUtil.getPathOutros() + fileName, params, new ByteArrayInputStream(nota.getBytes(StandardCharsets.UTF_8)), "/nfeProc/NFe/infNFe");
            return jp;
        } catch (JRException ex) {
            throw new ExceptionService("Erro ao exportar os DANFE's." + ex.getMessage());
        } catch (ExceptionFileManipulation ex) {
            throw new ExceptionService("Erro ao exportar os DANFE's." + ex.getMessage());
        }
    }
    
    /**
     * The temporary file name starts with "RPS" and the RPS number. The XML is written to that
     * path, and the File returned by writeStringInFile is the one attached.
     */
    private File gerarXmlRps(Rps r) throws ExceptionFileManipulation, IOException {
        File f = File.createTempFile("RPS" + r.getNumero().toString(), ".xml");
        String xml = CoreUtilityFactory.getUtilityNFe().toXMLStringNFSe(r);
        return CoreUtilityFactory.getUtilityFile().writeStringInFile(f.getAbsolutePath(), xml);
    }
    
    /**
     * Same as gerarXmlRps for an own invoice, with a name starting with "NF" and its note number,
     * using the NF-e XML serializer.
     */
    private File gerarXmlNotaFiscalPropria(NotaFiscalPropria n) throws IOException, ExceptionFileManipulation {
        File f = File.createTempFile("NF" + n.getNumeroNota().toString(), ".xml");
        String xml = CoreUtilityFactory.getUtilityNFe().toXMLString(n);
        return CoreUtilityFactory.getUtilityFile().writeStringInFile(f.getAbsolutePath(), xml);
    }

    /**
     * The user picks one invoice, and the service returns every mass generation record that holds
     * it. The list is loaded for browsing, the first entry is shown, and manageComponentsState is
     * called with 0 and true. On a service error the list is left unchanged, because setList runs
     * only after the query returns.
     */
    private void pesquisarPorNotaPropria() {
        try {
            NotaFiscalPropria notaFiscalPropria = (NotaFiscalPropria) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAONotaFiscalPropria());
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("notaFiscalPropria", notaFiscalPropria);
            List<GeracaoBoletoEnvioMassa> listGeracao = (List<GeracaoBoletoEnvioMassa>) CoreServiceFactory.getServiceGeracaoBoletoEnvioMassa().execute(r, "pesquisarGeracaoBoletoNotaFiscalPropria");
            setList(listGeracao);
            first();
            ManageComponents.manageComponentsState(this, 0,true);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar Geração Boleto em Massa por Nota Fiscal Própria. "+ ex.getMessage());
        }
    }
    
    /**
     * Same flow as pesquisarPorNotaPropria, keyed by an RPS under the attribute rps.
     */
    private void pesquisarPorRps() {
        try {
            Rps rps = (Rps) FinderFrame.findOne(DAOFactory.getInstance().getRpsDAO());
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("rps", rps);
            List<GeracaoBoletoEnvioMassa> listGeracao = (List<GeracaoBoletoEnvioMassa>) CoreServiceFactory.getServiceGeracaoBoletoEnvioMassa().execute(r, "pesquisarGeracaoBoletoRps");
            setList(listGeracao);
            first();
            ManageComponents.manageComponentsState(this, 0,true);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar Geração Boleto em Massa por RPS. "+ ex.getMessage());
        }
    }
    
    /**
     * Same flow as pesquisarPorNotaPropria, keyed by a title under the attribute titulo.
     */
    private void pesquisarPorTitulo() {
        try {
            Titulo titulo = (Titulo) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAOTitulo());
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("titulo", titulo);
            List<GeracaoBoletoEnvioMassa> listGeracao = (List<GeracaoBoletoEnvioMassa>) CoreServiceFactory.getServiceGeracaoBoletoEnvioMassa().execute(r, "pesquisarGeracaoBoletoTitulo");
            setList(listGeracao);
            first();
            ManageComponents.manageComponentsState(this, 0,true);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar Geração Boleto em Massa por Título. "+ ex.getMessage());
        }
    }

    /**
     * Flattens the titles of every payment entry of the invoice in order. A null invoice gives an
     * empty list instead of failing.
     */
    private List<Titulo> getTitulosAllNFePropria(NotaFiscalPropria vo) {
        //verificando titulos
        List<Titulo> titulos = new ArrayList<>();
        if (vo != null) {
            for (InfPagamentoNfPropria i : vo.getInfPagamentoNfPropria()) {
                for (Titulo t : i.getTitulos()) {
                    titulos.add(t);
                }
            }
        }
        return titulos;
    }

    /**
     * Finds the tokens in the template, asks UtilNotaFiscalPropriaBuildText for each key's value
     * for this invoice, then lets ToolString.build substitute them. Values are keyed by token key,
     * so a token repeated in the template shares one map entry.
     */
    private String getTextoEmail(String modelo, NotaFiscalPropria vo) {
        List tokens = ToolString.getReplaceTokens(modelo);
        HashMap values = new HashMap();
        for (Object ob : tokens) {
            StringToken tk = (StringToken) ob;
            String value = UtilNotaFiscalPropriaBuildText.getInstance().getValueEmail(tk.getChave(), vo);
            values.put(tk.getChave(), value);
        }
        return ToolString.build(modelo, values);

    }

    /**
     * RPS counterpart using UtilNFSeBuildText. It can be static because it reads no instance
     * state.
     */
    private static String getTextoEmail(String modelo, Rps r){
        List tokens = ToolString.getReplaceTokens(modelo);
        HashMap values = new HashMap();
        for(Object o: tokens){
            StringToken tk = (StringToken) o;
            String value = UtilNFSeBuildText.getInstance().getValueEmail(tk.getChave(), r);
            values.put(tk.getChave(), value);
        }
        return ToolString.build(modelo, values);
    }

    /**
     * A single link with id 1, opening the CNAB remittance screen; processLink acts only on that
     * id.
     */
    public List getLinks() {
        List l = new ArrayList();
        l.add(LinkClass.newInstance(RemessaCnabCobrancaFrame.class).setTextoLink("Gerar Remessa Cnab Cobrança").setIdLink(1).setState(2));
        return l;
    }

    /**
     * Needs a saved record with an identifier above zero. The record is reloaded by primary key,
     * so the remittance screen gets the stored bordero. The target frame is filled with that
     * bordero first and then asked to validate it. Reload errors are logged and shown in a dialog.
     */
    public void processLink(LinkClass linkClass, Component comp) throws LinkClassException {
        try {
            GeracaoBoletoEnvioMassa vo = (GeracaoBoletoEnvioMassa) currentObject;
            if (vo != null && vo.getIdentificador() != null && vo.getIdentificador() > 0) {
                vo = (GeracaoBoletoEnvioMassa) Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOGeracaoBoletoEnvioMassa(), vo.getIdentificador());
                if (linkClass.getIdLink() == 1) {
                    ((RemessaCnabCobrancaFrame) comp).preencherPnlBorderoTitulosCobranca(vo.getBorderoTitulo());
                    ((RemessaCnabCobrancaFrame) comp).validarBorderoTitulosCobranca(vo.getBorderoTitulo());
                }
            } else {
                DialogsHelper.showError("Primeiro selecione uma Geracao Boleto Massa valida!");
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getCause(), ex);
            DialogsHelper.showError("Erro ao recarregar Geracao Boleto Envio Massa! " + ex.getMessage());
        }
    }
}
