/*
 * Records an opacity measurement report (LaudoOpacidade) for a vehicle inspection service order on
 * a BasePanel screen with four tabs. Choosing an order in pnlOrdemInspecao calls back into
 * objectFindChanged or objectChanged. Both copy client and vehicle data into read-only fields, and
 * objectFindChanged first rejects orders that already have a report or are cancelled. The add
 * button grows the measurement table to at most ten rows, seeding each new row from the last.
 * screenToCurrentObject rebuilds a fresh LaudoOpacidade from the widgets and held fields,
 * isValidBeforeSave and confirmAction check it before the base class saves, and
 * currentObjectToScreen fills the screen from a loaded report.
 */
package mentor.gui.frame.inspecaoveicular.laudoopacidade;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ItemMedicaoOpacidade;
import com.touchcomp.basementor.model.vo.LaudoOpacidade;
import com.touchcomp.basementor.model.vo.OrdemServicoInspecao;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementortools.tools.string.ToolString;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoMaskTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoShortTextField;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.io.File;
import java.io.FileInputStream;
import java.sql.Timestamp;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.ContatoCabecalhoPadrao;
import mentor.gui.components.swing.entityfinder.AutoCompleteSearchColaboradorEntityFrame;
import mentor.gui.components.swing.entityfinder.AutoCompleteSearchOrdemInspecaoEntityFrame;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.transportes.veiculo.AlterarCadastroVeiculoFrame;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.inspecaoveicular.laudoopacidade.model.ItemMedicaoOpaciadeColumnModel;
import mentor.gui.frame.inspecaoveicular.laudoopacidade.model.ItemMedicaoOpacidadeTableModel;
import mentor.gui.frame.inspecaoveicular.laudoopacidade.relatorio.IndividualLaudoOpacidadeFrame;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.util.FormatUtil;
import mentor.validation.text.IsValid;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreService;
import mentorcore.tools.DateUtil;

import org.apache.log4j.Logger;

/**
 * Implements EntityChangedListener so the order search panel can call objectChanged and
 * objectFindChanged on this frame; initFields registers this instance as that panel's listener.
 */
public class LaudoOpacidadeFrame
        extends BasePanel
        implements EntityChangedListener {

    /**
     * Used by the catch blocks that log an exception with its stack trace before showing its
     * message to the user.
     */
    private static final Logger logger = Logger.getLogger(LaudoOpacidadeFrame.class);

    /**
     * Raw bytes of the first photo, the value that screenToCurrentObject saves; lblfoto1 only
     * displays it. It is set by currentObjectToScreen and buscarFoto1, and set to null by
     * limpaFoto1 and clearScreen.
     */
    private byte[] foto1;
    /**
     * Second photo bytes, kept in step with lblfoto2 the same way as foto1, through buscarFoto2,
     * limpaFoto2, currentObjectToScreen and clearScreen.
     */
    private byte[] foto2;
    /**
     * Not shown on screen: currentObjectToScreen keeps the loaded report's update timestamp here
     * so screenToCurrentObject can copy it into the rebuilt object, and clearScreen resets it to
     * null so a new report does not carry it over.
     */
    private Timestamp dataAtualizacao;
    private ContatoButton btnAddItens;
    private ContatoButton btnLimparFoto1;
    private ContatoButton btnLimparFoto2;
    private ContatoButton btnProcurarFoto1;
    private ContatoButton btnProcurarFoto2;
    private ContatoButton btnRemoveEscopo;
    private ContatoCabecalhoPadrao cabecalho;
    /**
     * Groups the Sim and Não radio buttons so selecting one deselects the other; Sim starts
     * selected in initComponents.
     */
    private ContatoButtonGroup cbgAprovado;
    private ContatoButtonGroup cbgCancelado;
    private ContatoButton contatoButton1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel10;
    private ContatoLabel contatoLabel12;
    private ContatoLabel contatoLabel13;
    private ContatoLabel contatoLabel14;
    private ContatoLabel contatoLabel15;
    private ContatoLabel contatoLabel16;
    private ContatoLabel contatoLabel17;
    private ContatoLabel contatoLabel19;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel20;
    private ContatoLabel contatoLabel22;
    private ContatoLabel contatoLabel24;
    private ContatoLabel contatoLabel25;
    private ContatoLabel contatoLabel26;
    private ContatoLabel contatoLabel27;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel7;
    private ContatoLabel contatoLabel8;
    private ContatoLabel contatoLabel9;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel10;
    private ContatoPanel contatoPanel11;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel6;
    private ContatoPanel contatoPanel7;
    private ContatoPanel contatoPanel8;
    private ContatoPanel contatoPanel9;
    private ContatoScrollPane contatoScrollPane1;
    private ContatoScrollPane contatoScrollPane2;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoTabbedPane contatoTabbedPane2;
    private JScrollPane jscroll;
    protected ContatoLabel lblCGC;
    private ContatoLabel lblDesvio;
    private ContatoLabel lblMedia;
    private ContatoLabel lblfoto1;
    private ContatoLabel lblfoto2;
    private AutoCompleteSearchColaboradorEntityFrame pnlEngenheiro;
    private AutoCompleteSearchColaboradorEntityFrame pnlInspetor;
    private AutoCompleteSearchOrdemInspecaoEntityFrame pnlOrdemInspecao;
    private ContatoPanel pnlbuttonsResponsaveis;
    private ContatoRadioButton rdbNaoAprovado;
    private ContatoRadioButton rdbSimAprovado;
    private ContatoTable tblMedicaoOpacidade;
    private ContatoTextField txtAnoFabricacaoVeiculo;
    private ContatoTextField txtCatPotCil;
    private ContatoTextField txtChassi;
    private ContatoDoubleTextField txtCmt;
    /**
     * Client CPF/CNPJ, read-only and filled from the chosen order; cgcFocus commits and reformats
     * it each time it is set or loses focus.
     */
    protected ContatoMaskTextField txtCnpjCliente;
    private ContatoTextField txtCombustivelVeiculo;
    private ContatoTextField txtCorVeiculo;
    private ContatoDateTextField txtDataEmissao;
    private ContatoDateTextField txtDataInspecao;
    private ContatoDateTextField txtDataVencimento;
    /**
     * Typed by the user and copied as-is into the report; nothing in this class derives it from
     * the table rows, and isValidBeforeSave rejects zero whenever the table has rows.
     */
    private ContatoDoubleTextField txtDesvio;
    private ContatoTextField txtEspecieVeiculo;
    private ContatoDoubleTextField txtLotacao;
    private ContatoTextField txtMarcaModeloVeiculo;
    /**
     * Same rules as txtDesvio: typed by hand, saved unchanged, and a zero value is refused on save
     * when measurements exist.
     */
    private ContatoDoubleTextField txtMedia;
    private ContatoTextField txtNomeCliente;
    private ContatoShortTextField txtNumeroEixos;
    /**
     * Shows the stored report number only; screenToCurrentObject never reads this field and
     * regenerates the number through geraNrDescontaminacao on every save.
     */
    private ContatoTextField txtNumeroLaudo;
    /**
     * Display-only: carregaNumRPS fills this and txtNumeroRPS from the order's grouping, and
     * nothing writes either value back into the report.
     */
    private ContatoLongTextField txtNumeroNFSe;
    private ContatoLongTextField txtNumeroRPS;
    /**
     * Shows the absolute path of the last file picked for this photo; the path itself is not
     * saved, only the bytes held in foto1 and foto2.
     */
    private ContatoTextField txtPathImagem1;
    private ContatoTextField txtPathImagem2;
    private ContatoDoubleTextField txtPbt;
    private ContatoDoubleTextField txtPeso;
    private ContatoTextField txtRenavam;
    private ContatoTextField txtUsuario;

    /**
     * initComponents must run first because initFields and initTable configure components it
     * creates; initTable then replaces the placeholder table model set during layout.
     */
    public LaudoOpacidadeFrame() {
        initComponents();
        initFields();
        initTable();
    }

    /**
     * Builds and lays out every component. The main panel holds the header at row 0 and the tabbed
     * pane at row 1; each tab uses its own GridBagLayout except Imagens, which uses a GroupLayout.
     * The listeners wired here only forward to the handler methods further down.
     */
    private void initComponents() {
        // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents

        cbgCancelado = new ContatoButtonGroup();
        cbgAprovado = new ContatoButtonGroup();
        cabecalho = new ContatoCabecalhoPadrao();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel1 = new ContatoPanel();
        txtCnpjCliente = new ContatoMaskTextField();
        lblCGC = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        contatoPanel4 = new ContatoPanel();
        contatoLabel5 = new ContatoLabel();
        txtEspecieVeiculo = new ContatoTextField();
        contatoLabel6 = new ContatoLabel();
        txtCorVeiculo = new ContatoTextField();
        contatoLabel3 = new ContatoLabel();
        txtAnoFabricacaoVeiculo = new ContatoTextField();
        contatoLabel8 = new ContatoLabel();
        txtCatPotCil = new ContatoTextField();
        contatoLabel10 = new ContatoLabel();
        contatoLabel13 = new ContatoLabel();
        txtNumeroEixos = new ContatoShortTextField();
        contatoLabel15 = new ContatoLabel();
        txtRenavam = new ContatoTextField();
        contatoLabel14 = new ContatoLabel();
        txtCmt = new ContatoDoubleTextField();
        contatoLabel12 = new ContatoLabel();
        txtMarcaModeloVeiculo = new ContatoTextField();
        contatoLabel9 = new ContatoLabel();
        txtCombustivelVeiculo = new ContatoTextField();
        contatoLabel7 = new ContatoLabel();
        txtChassi = new ContatoTextField();
        contatoLabel4 = new ContatoLabel();
        contatoLabel16 = new ContatoLabel();
        contatoButton1 = new ContatoButton();
        txtPbt = new ContatoDoubleTextField();
        txtPeso = new ContatoDoubleTextField();
        txtLotacao = new ContatoDoubleTextField();
        txtNomeCliente = new ContatoTextField();
        // The client name only ever comes from the selected order, so the field is locked as soon
        // as it is created.
        txtNomeCliente.setReadOnly();
        contatoLabel19 = new ContatoLabel();
        txtUsuario = new ContatoTextField();
        pnlOrdemInspecao = new AutoCompleteSearchOrdemInspecaoEntityFrame();
        contatoPanel2 = new ContatoPanel();
        contatoLabel27 = new ContatoLabel();
        txtNumeroLaudo = new ContatoTextField();
        contatoLabel17 = new ContatoLabel();
        txtNumeroRPS = new ContatoLongTextField();
        pnlInspetor = new AutoCompleteSearchColaboradorEntityFrame();
        contatoPanel6 = new ContatoPanel();
        rdbSimAprovado = new ContatoRadioButton();
        rdbNaoAprovado = new ContatoRadioButton();
        contatoPanel7 = new ContatoPanel();
        contatoLabel25 = new ContatoLabel();
        txtDataVencimento = new ContatoDateTextField();
        contatoLabel26 = new ContatoLabel();
        txtDataInspecao = new ContatoDateTextField();
        contatoLabel24 = new ContatoLabel();
        txtDataEmissao = new ContatoDateTextField();
        pnlEngenheiro = new AutoCompleteSearchColaboradorEntityFrame();
        contatoLabel22 = new ContatoLabel();
        contatoLabel20 = new ContatoLabel();
        txtNumeroNFSe = new ContatoLongTextField();
        contatoLabel1 = new ContatoLabel();
        contatoPanel3 = new ContatoPanel();
        jscroll = new JScrollPane();
        tblMedicaoOpacidade = new ContatoTable();
        pnlbuttonsResponsaveis = new ContatoPanel();
        btnRemoveEscopo = new ContatoButton();
        btnAddItens = new ContatoButton();
        contatoPanel8 = new ContatoPanel();
        lblMedia = new ContatoLabel();
        txtMedia = new ContatoDoubleTextField();
        txtDesvio = new ContatoDoubleTextField();
        lblDesvio = new ContatoLabel();
        contatoPanel9 = new ContatoPanel();
        contatoTabbedPane2 = new ContatoTabbedPane();
        contatoPanel10 = new ContatoPanel();
        txtPathImagem1 = new ContatoTextField();
        contatoScrollPane1 = new ContatoScrollPane();
        lblfoto1 = new ContatoLabel();
        btnProcurarFoto1 = new ContatoButton();
        btnLimparFoto1 = new ContatoButton();
        contatoPanel11 = new ContatoPanel();
        txtPathImagem2 = new ContatoTextField();
        contatoScrollPane2 = new ContatoScrollPane();
        lblfoto2 = new ContatoLabel();
        btnProcurarFoto2 = new ContatoButton();
        btnLimparFoto2 = new ContatoButton();

        setLayout(new java.awt.GridBagLayout());

        GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 15, 0);
        add(cabecalho, gridBagConstraints);

        contatoTabbedPane1.setPreferredSize(new java.awt.Dimension(1184, 744));

        txtCnpjCliente.setToolTipText("CGC/CNPJ cadastrado no sistema");
        txtCnpjCliente.setMinimumSize(new java.awt.Dimension(300, 18));
        txtCnpjCliente.setPreferredSize(new java.awt.Dimension(300, 18));
        txtCnpjCliente.putClientProperty("ACCESS", 1);
        // Caps input at 18 characters, the length of a CNPJ with its mask applied: 14 digits plus
        // 4 separators.
        txtCnpjCliente.setDocument(new FixedLengthDocument(18));
        txtCnpjCliente.setReadOnly();
        // Leaving the field re-runs cgcFocus, which commits the typed value and reformats it as
        // CPF or CNPJ.
        txtCnpjCliente.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtCnpjClienteFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 0);
        contatoPanel1.add(txtCnpjCliente, gridBagConstraints);

        lblCGC.setText("CNPJ / CPF");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        contatoPanel1.add(lblCGC, gridBagConstraints);

        contatoLabel2.setText("Cliente");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel1.add(contatoLabel2, gridBagConstraints);

        // Every vehicle field in this box is a read-only copy of the order's vehicle; from this
        // screen they change only through the Alterar Dados Veiculo button, which edits the
        // vehicle itself and then reloads the order.
        contatoPanel4.setBorder(BorderFactory.createTitledBorder("Dados Veicular"));
        contatoPanel4.setMinimumSize(new java.awt.Dimension(600, 339));
        contatoPanel4.setPreferredSize(new java.awt.Dimension(600, 339));

        contatoLabel5.setText("Especie\\Tipo veiculo");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        contatoPanel4.add(contatoLabel5, gridBagConstraints);

        txtEspecieVeiculo.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel4.add(txtEspecieVeiculo, gridBagConstraints);

        contatoLabel6.setText("Cor\\Predominante");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        contatoPanel4.add(contatoLabel6, gridBagConstraints);

        txtCorVeiculo.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel4.add(txtCorVeiculo, gridBagConstraints);

        contatoLabel3.setText("Ano de Fabricação");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        contatoPanel4.add(contatoLabel3, gridBagConstraints);

        txtAnoFabricacaoVeiculo.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel4.add(txtAnoFabricacaoVeiculo, gridBagConstraints);

        contatoLabel8.setText("Cap. Pot. Cil.");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        contatoPanel4.add(contatoLabel8, gridBagConstraints);

        txtCatPotCil.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel4.add(txtCatPotCil, gridBagConstraints);

        contatoLabel10.setText("Lotação");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        contatoPanel4.add(contatoLabel10, gridBagConstraints);

        contatoLabel13.setText("Numero de Eixos");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        contatoPanel4.add(contatoLabel13, gridBagConstraints);

        txtNumeroEixos.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel4.add(txtNumeroEixos, gridBagConstraints);

        contatoLabel15.setText("Renavam");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        contatoPanel4.add(contatoLabel15, gridBagConstraints);

        txtRenavam.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel4.add(txtRenavam, gridBagConstraints);

        contatoLabel14.setText("Peso");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        contatoPanel4.add(contatoLabel14, gridBagConstraints);

        txtCmt.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel4.add(txtCmt, gridBagConstraints);

        contatoLabel12.setText("Cmt");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        contatoPanel4.add(contatoLabel12, gridBagConstraints);

        txtMarcaModeloVeiculo.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel4.add(txtMarcaModeloVeiculo, gridBagConstraints);

        contatoLabel9.setText("Chassi");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        contatoPanel4.add(contatoLabel9, gridBagConstraints);

        txtCombustivelVeiculo.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel4.add(txtCombustivelVeiculo, gridBagConstraints);

        contatoLabel7.setText("Combustivel");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        contatoPanel4.add(contatoLabel7, gridBagConstraints);

        txtChassi.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel4.add(txtChassi, gridBagConstraints);

        contatoLabel4.setText("Marca\\Modelo veiculo");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        contatoPanel4.add(contatoLabel4, gridBagConstraints);

        contatoLabel16.setText("Pbt");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        contatoPanel4.add(contatoLabel16, gridBagConstraints);

        contatoButton1.setIcon(new ImageIcon(ImageProviderFact.get().getImageClipboard()));
        contatoButton1.setText("Alterar Dados Veiculo");
        contatoButton1.setMaximumSize(new java.awt.Dimension(120, 30));
        contatoButton1.setMinimumSize(new java.awt.Dimension(120, 30));
        // Forwards to btnTTActionPerformed, which opens the vehicle edit dialog through
        // alterarDadosVeiculo.
        contatoButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnTTActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 13;
        contatoPanel4.add(contatoButton1, gridBagConstraints);

        txtPbt.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel4.add(txtPbt, gridBagConstraints);

        txtPeso.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel4.add(txtPeso, gridBagConstraints);

        txtLotacao.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel4.add(txtLotacao, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        contatoPanel1.add(contatoPanel4, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel1.add(txtNomeCliente, gridBagConstraints);

        contatoLabel19.setText("Usuario");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel1.add(contatoLabel19, gridBagConstraints);

        txtUsuario.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel1.add(txtUsuario, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 0);
        contatoPanel1.add(pnlOrdemInspecao, gridBagConstraints);

        contatoTabbedPane1.addTab("Cadastro", contatoPanel1);

        contatoLabel27.setText("Numero Laudo");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        contatoPanel2.add(contatoLabel27, gridBagConstraints);

        txtNumeroLaudo.setPreferredSize(new java.awt.Dimension(120, 18));
        txtNumeroLaudo.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel2.add(txtNumeroLaudo, gridBagConstraints);

        contatoLabel17.setText("Nr RPS");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        contatoPanel2.add(contatoLabel17, gridBagConstraints);

        txtNumeroRPS.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel2.add(txtNumeroRPS, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 5, 0, 0);
        contatoPanel2.add(pnlInspetor, gridBagConstraints);

        contatoPanel6.setBorder(BorderFactory.createTitledBorder(null, "Aprovado", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));

        cbgAprovado.add(rdbSimAprovado);
        // Sim is the default, so a new report is saved with aprovado set to 1 unless the user
        // selects Não.
        rdbSimAprovado.setSelected(true);
        rdbSimAprovado.setText("Sim");
        contatoPanel6.add(rdbSimAprovado, new GridBagConstraints());

        cbgAprovado.add(rdbNaoAprovado);
        rdbNaoAprovado.setText("Não");
        rdbNaoAprovado.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rdbNaoAprovadoActionPerformed(evt);
            }
        });
        contatoPanel6.add(rdbNaoAprovado, new GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel2.add(contatoPanel6, gridBagConstraints);

        contatoLabel25.setText("Data Vencimento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 6);
        contatoPanel7.add(contatoLabel25, gridBagConstraints);

        txtDataVencimento.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtDataVencimentoFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 6);
        contatoPanel7.add(txtDataVencimento, gridBagConstraints);

        contatoLabel26.setText("Data Inspeção");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 8);
        contatoPanel7.add(contatoLabel26, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 8);
        contatoPanel7.add(txtDataInspecao, gridBagConstraints);

        contatoLabel24.setText("Data Emissão");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 7);
        contatoPanel7.add(contatoLabel24, gridBagConstraints);

        // Leaving the emission date field recalculates the due date through
        // txtDataEmissaoFocusLost.
        txtDataEmissao.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtDataEmissaoFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 7);
        contatoPanel7.add(txtDataEmissao, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        contatoPanel2.add(contatoPanel7, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(2, 5, 0, 0);
        contatoPanel2.add(pnlEngenheiro, gridBagConstraints);

        contatoLabel22.setText("Inspetor");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        contatoPanel2.add(contatoLabel22, gridBagConstraints);

        contatoLabel20.setText("Engenheiro");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        contatoPanel2.add(contatoLabel20, gridBagConstraints);

        txtNumeroNFSe.setMinimumSize(new java.awt.Dimension(90, 25));
        txtNumeroNFSe.setPreferredSize(new java.awt.Dimension(90, 25));
        txtNumeroNFSe.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel2.add(txtNumeroNFSe, gridBagConstraints);

        contatoLabel1.setText("Nr. NFSe RPS");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        contatoPanel2.add(contatoLabel1, gridBagConstraints);

        contatoTabbedPane1.addTab("Dados Técnicos", contatoPanel2);

        jscroll.setPreferredSize(new java.awt.Dimension(452, 270));

        // Placeholder four-by-four model; the constructor's call to initTable replaces it with
        // ItemMedicaoOpacidadeTableModel before the screen is used.
        tblMedicaoOpacidade.setModel(new DefaultTableModel(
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
        jscroll.setViewportView(tblMedicaoOpacidade);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 28;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel3.add(jscroll, gridBagConstraints);

        pnlbuttonsResponsaveis.setMinimumSize(new java.awt.Dimension(100, 20));
        pnlbuttonsResponsaveis.setPreferredSize(new java.awt.Dimension(100, 20));

        btnRemoveEscopo.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemoveEscopo.setText("Remover");
        btnRemoveEscopo.setMaximumSize(new java.awt.Dimension(99, 20));
        btnRemoveEscopo.setMinimumSize(new java.awt.Dimension(99, 20));
        btnRemoveEscopo.setPreferredSize(new java.awt.Dimension(99, 20));
        // Remover deletes the selected rows from the table model; since screenToCurrentObject
        // reads getObjects, removed rows are left out of the next save.
        btnRemoveEscopo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnRemoveEscopoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        pnlbuttonsResponsaveis.add(btnRemoveEscopo, gridBagConstraints);

        btnAddItens.setIcon(new ImageIcon(ImageProviderFact.get().getImageClipboard()));
        btnAddItens.setText("Adicionar");
        btnAddItens.setMaximumSize(new java.awt.Dimension(99, 20));
        btnAddItens.setMinimumSize(new java.awt.Dimension(99, 20));
        btnAddItens.setPreferredSize(new java.awt.Dimension(99, 20));
        // Adicionar goes through btnAdicionarProcesso, which enforces the ten-row limit and copies
        // values from the last row.
        btnAddItens.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAddItensActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        pnlbuttonsResponsaveis.add(btnAddItens, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 28;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        contatoPanel3.add(pnlbuttonsResponsaveis, gridBagConstraints);

        lblMedia.setText("Média");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        contatoPanel8.add(lblMedia, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel8.add(txtMedia, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 24, 0, 0);
        contatoPanel8.add(txtDesvio, gridBagConstraints);

        lblDesvio.setText("Desvio");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 24, 0, 0);
        contatoPanel8.add(lblDesvio, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 28;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(6, 0, 0, 0);
        contatoPanel3.add(contatoPanel8, gridBagConstraints);

        contatoTabbedPane1.addTab("Medição de Opacidade", contatoPanel3);

        // The path fields are neither editable nor enabled, so they change only when buscarFoto1,
        // buscarFoto2 or the matching clear actions set them.
        txtPathImagem1.setEditable(false);
        txtPathImagem1.setToolTipText("Caminho do Leitor de Arquivos PDF Padrão");
        txtPathImagem1.setEnabled(false);
        txtPathImagem1.setMinimumSize(new java.awt.Dimension(400, 18));
        txtPathImagem1.setPreferredSize(new java.awt.Dimension(400, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 5, 5);
        contatoPanel10.add(txtPathImagem1, gridBagConstraints);

        lblfoto1.setBorder(BorderFactory.createTitledBorder(""));
        lblfoto1.setMaximumSize(new java.awt.Dimension(10, 15));
        lblfoto1.setMinimumSize(new java.awt.Dimension(10, 15));
        lblfoto1.setPreferredSize(new java.awt.Dimension(300, 400));
        contatoScrollPane1.setViewportView(lblfoto1);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.gridheight = 16;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel10.add(contatoScrollPane1, gridBagConstraints);

        btnProcurarFoto1.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnProcurarFoto1.setText("Procurar");
        btnProcurarFoto1.setToolTipText("Clique para procurar");
        btnProcurarFoto1.setMinimumSize(new java.awt.Dimension(120, 20));
        btnProcurarFoto1.setPreferredSize(new java.awt.Dimension(120, 20));
        btnProcurarFoto1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnProcurarFoto1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 5, 5);
        contatoPanel10.add(btnProcurarFoto1, gridBagConstraints);

        btnLimparFoto1.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnLimparFoto1.setText("Limpar");
        btnLimparFoto1.setToolTipText("Clique para limpar a imagem de Emissão de Documentos");
        btnLimparFoto1.setMinimumSize(new java.awt.Dimension(100, 20));
        btnLimparFoto1.setPreferredSize(new java.awt.Dimension(100, 20));
        btnLimparFoto1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnLimparFoto1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 5, 5);
        contatoPanel10.add(btnLimparFoto1, gridBagConstraints);

        contatoTabbedPane2.addTab("Foto 1", contatoPanel10);

        txtPathImagem2.setEditable(false);
        txtPathImagem2.setToolTipText("Caminho do Leitor de Arquivos PDF Padrão");
        txtPathImagem2.setEnabled(false);
        txtPathImagem2.setMinimumSize(new java.awt.Dimension(400, 18));
        txtPathImagem2.setPreferredSize(new java.awt.Dimension(400, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 5, 5);
        contatoPanel11.add(txtPathImagem2, gridBagConstraints);

        lblfoto2.setBorder(BorderFactory.createTitledBorder(""));
        lblfoto2.setMaximumSize(new java.awt.Dimension(10, 15));
        lblfoto2.setMinimumSize(new java.awt.Dimension(10, 15));
        lblfoto2.setPreferredSize(new java.awt.Dimension(300, 400));

        contatoScrollPane2.setViewportView(lblfoto2);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.gridheight = 16;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel11.add(contatoScrollPane2, gridBagConstraints);

        btnProcurarFoto2.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnProcurarFoto2.setText("Procurar");
        btnProcurarFoto2.setToolTipText("Clique para procurar");
        btnProcurarFoto2.setMinimumSize(new java.awt.Dimension(120, 20));
        btnProcurarFoto2.setPreferredSize(new java.awt.Dimension(120, 20));
        btnProcurarFoto2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnProcurarFoto2ActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 5, 5);
        contatoPanel11.add(btnProcurarFoto2, gridBagConstraints);

        btnLimparFoto2.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnLimparFoto2.setText("Limpar");
        btnLimparFoto2.setToolTipText("Clique para limpar a imagem de Emissão de Documentos");
        btnLimparFoto2.setMinimumSize(new java.awt.Dimension(100, 20));
        btnLimparFoto2.setPreferredSize(new java.awt.Dimension(100, 20));
        btnLimparFoto2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnLimparFoto2ActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 5, 5);
        contatoPanel11.add(btnLimparFoto2, gridBagConstraints);

        contatoTabbedPane2.addTab("Foto 2", contatoPanel11);

        // Zero-width flexible gaps on both sides of contatoTabbedPane2 keep it at its fixed 1179
        // by 721 preferred size and centred in the Imagens tab, horizontally and vertically.
        GroupLayout contatoPanel9Layout = new GroupLayout(contatoPanel9);
        contatoPanel9.setLayout(contatoPanel9Layout);
        contatoPanel9Layout.setHorizontalGroup(
                contatoPanel9Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGap(0, 1185, Short.MAX_VALUE)
                .addGroup(contatoPanel9Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(contatoPanel9Layout.createSequentialGroup()
                .addGap(0, 0, Short.MAX_VALUE)
                .addComponent(contatoTabbedPane2, GroupLayout.PREFERRED_SIZE, 1179, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, Short.MAX_VALUE))));
        contatoPanel9Layout.setVerticalGroup(
                contatoPanel9Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGap(0, 721, Short.MAX_VALUE)
                .addGroup(contatoPanel9Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(contatoPanel9Layout.createSequentialGroup()
                .addGap(0, 0, Short.MAX_VALUE)
                .addComponent(contatoTabbedPane2, GroupLayout.PREFERRED_SIZE, 721, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, Short.MAX_VALUE))));

        contatoTabbedPane1.addTab("Imagens", contatoPanel9);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(10, 0, 0, 0);
        // With weights of 1.0 and fill BOTH, the tabbed pane takes all extra width and height
        // below the header.
        add(contatoTabbedPane1, gridBagConstraints);

    }// </editor-fold>//GEN-END:initComponents

    private void btnLimparFoto2ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnLimparFoto2ActionPerformed
        limpaFoto2();
    }//GEN-LAST:event_btnLimparFoto2ActionPerformed

    private void btnProcurarFoto2ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnProcurarFoto2ActionPerformed
        buscarFoto2();
    }//GEN-LAST:event_btnProcurarFoto2ActionPerformed

    private void btnLimparFoto1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnLimparFoto1ActionPerformed
        limpaFoto1();
    }//GEN-LAST:event_btnLimparFoto1ActionPerformed

    private void btnProcurarFoto1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnProcurarFoto1ActionPerformed
        buscarFoto1();
    }//GEN-LAST:event_btnProcurarFoto1ActionPerformed

    private void rdbNaoAprovadoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_rdbNaoAprovadoActionPerformed

    }//GEN-LAST:event_rdbNaoAprovadoActionPerformed

    /**
     * Recomputes the due date as emission plus 30 days every time the emission field loses focus
     * holding a date. This overwrites any due date typed by hand.
     */
    private void txtDataEmissaoFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtDataEmissaoFocusLost
        if (txtDataEmissao.getDate() != null) {
            // For example, an emission date on the 15th of a 31-day month gives a due date on the
            // 14th of the next month, since Calendar.add carries the extra days into the following
            // month.
            txtDataVencimento.setDate(calcularDataVencimentoFocus(txtDataEmissao.getDate(), 30));
        }
    }//GEN-LAST:event_txtDataEmissaoFocusLost

    private void txtDataVencimentoFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtDataVencimentoFocusLost

    }//GEN-LAST:event_txtDataVencimentoFocusLost

    private void btnAddItensActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnAddItensActionPerformed
        btnAdicionarProcesso();
    }//GEN-LAST:event_btnAddItensActionPerformed

    private void btnRemoveEscopoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnRemoveEscopoActionPerformed
        // Deletes the selected rows straight from the table model without asking for confirmation;
        // the items drop out of the report only when it is next rebuilt and saved.
        tblMedicaoOpacidade.deleteSelectedRowsFromStandardTableModel();
    }//GEN-LAST:event_btnRemoveEscopoActionPerformed

    private void btnTTActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnTTActionPerformed
        alterarDadosVeiculo();
    }//GEN-LAST:event_btnTTActionPerformed

    private void txtCnpjClienteFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtCnpjClienteFocusLost
        cgcFocus();
    }//GEN-LAST:event_txtCnpjClienteFocusLost


    /**
     * Fills the screen from a loaded LaudoOpacidade and does nothing when currentObject is null.
     * Client and vehicle text fields are not set directly by this method.
     */
    public void currentObjectToScreen() {
        if (currentObject != null) {
            LaudoOpacidade vo = (LaudoOpacidade) currentObject;
            // Only a positive identifier is copied into the header, so a report without one leaves
            // the header's identifier as it was.
            if ((vo.getIdentificador() != null) && (vo.getIdentificador() > 0)) {
                cabecalho.setIdentificador(vo.getIdentificador());
            }
            // Shows the user stored on the report; screenToCurrentObject later replaces it with
            // the session user when the screen is saved again.
            txtUsuario.setText(vo.getUsuario().toString());
            cabecalho.setEmpresa(vo.getEmpresa());
            cabecalho.setDataCadastro(vo.getDataCadastro());
            dataAtualizacao = vo.getDataAtualizacao();
            // The order panel must be set before carregaNumRPS below, because the RPS lookup reads
            // the order back from this panel.
            pnlOrdemInspecao.setCurrentObject(vo.getOrdemServicoInspecao());
            pnlOrdemInspecao.currentObjectToScreen();

            // aprovado 1 selects Sim and 0 selects Não; any other value leaves the radio buttons
            // as they were.
            if (vo.getAprovado().equals((short) 1)) {
                rdbSimAprovado.setSelected(true);
            } else if (vo.getAprovado().equals((short) 0)) {
                rdbNaoAprovado.setSelected(true);
            }

            // Loads the report's measurement items into the table, which is the only place
            // screenToCurrentObject reads them back from.
            tblMedicaoOpacidade.addRows(vo.getItemMedicaoOpacidade(), false);

            txtDataEmissao.setDate(vo.getDataEmissao());
            txtDataInspecao.setDate(vo.getDataInspecao());
            txtDataVencimento.setDate(vo.getDataVencimento());

            // Holding the bytes in the fields lets a later save keep the photos even if the user
            // never opens the Imagens tab; putImage removes the label icon when a photo is null.
            foto1 = vo.getFoto1();
            putImage(foto1, lblfoto1);
            foto2 = vo.getFoto2();
            putImage(foto2, lblfoto2);

            txtNumeroLaudo.setText(vo.getNumeroLaudo());
            // RPS and NFSe numbers come from the order now in the panel, not from the report; they
            // stay unchanged when the order has no grouping or RPS.
            carregaNumRPS((OrdemServicoInspecao) pnlOrdemInspecao.getCurrentObject());

            pnlEngenheiro.setCurrentObject(vo.getColaboradorEngenheiro());
            pnlEngenheiro.currentObjectToScreen();
            pnlInspetor.setCurrentObject(vo.getColaboradorInspetor());
            pnlInspetor.currentObjectToScreen();
            // Média and Desvio are shown exactly as stored, with no recalculation from the table
            // rows.
            txtMedia.setDouble(vo.getMedia());
            txtDesvio.setDouble(vo.getDesvio());

        }
    }

    /**
     * Builds a new LaudoOpacidade from the screen on every call instead of updating the loaded
     * one, so anything not copied here is absent from the object that gets saved. dataAtualizacao,
     * foto1 and foto2 come from held fields rather than widgets.
     */
    public void screenToCurrentObject() {
        LaudoOpacidade vo = new LaudoOpacidade();
        // A missing or non-positive header identifier leaves the new object's identifier unset,
        // which confirmAction treats as a new report.
        if ((cabecalho.getIdentificador() != null) && (cabecalho.getIdentificador() > 0)) {
            vo.setIdentificador(cabecalho.getIdentificador());
        }
        vo.setEmpresa(cabecalho.getEmpresa());
        vo.setDataCadastro(cabecalho.getDataCadastro());
        vo.setDataAtualizacao(dataAtualizacao);

        // With neither button selected aprovado stays unset; since Sim starts selected in
        // initComponents, a fresh screen yields 1.
        if (rdbSimAprovado.isSelected()) {
            vo.setAprovado((short) 1);
        } else if (rdbNaoAprovado.isSelected()) {
            vo.setAprovado((short) 0);
        }

        vo.setItemMedicaoOpacidade(tblMedicaoOpacidade.getObjects());
        // Points each table item at the new report object, so every saved item refers to the
        // instance built here.
        for (Object object : vo.getItemMedicaoOpacidade()) {
            ItemMedicaoOpacidade d = (ItemMedicaoOpacidade) object;
            d.setLaudoOpacidade(vo);
        }
        vo.setOrdemServicoInspecao((OrdemServicoInspecao) pnlOrdemInspecao.getCurrentObject());
        // The user is always the logged-in session user, not the one stored on a loaded report.
        vo.setUsuario(StaticObjects.getUsuario());
        vo.setDataEmissao(txtDataEmissao.getDate());
        vo.setDataInspecao(txtDataInspecao.getDate());
        vo.setDataVencimento(txtDataVencimento.getDate());
        vo.setMedia(txtMedia.getDouble());
        vo.setDesvio(txtDesvio.getDouble());
        vo.setFoto1(foto1);
        vo.setFoto2(foto2);
        // Must stay after setDataCadastro, because geraNrDescontaminacao reads the month and year
        // from vo.getDataCadastro(); the number is regenerated on every call, ignoring
        // txtNumeroLaudo.
        vo.setNumeroLaudo(geraNrDescontaminacao((OrdemServicoInspecao) pnlOrdemInspecao.getCurrentObject(), vo));

        vo.setColaboradorInspetor((Colaborador) pnlInspetor.getCurrentObject());
        vo.setColaboradorEngenheiro((Colaborador) pnlEngenheiro.getCurrentObject());

        currentObject = vo;
    }

    /**
     * Supplies the DAO for LaudoOpacidade records to the base class.
     */
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOLaudoOpacidade();
    }

    /**
     * The order search panel gets first focus because most of the screen is filled from the chosen
     * order.
     */
    public void getFirstFocus() {
        pnlOrdemInspecao.requestFocus();
    }

    /**
     * Ignores both arguments and refills client and vehicle data from whatever order the panel now
     * holds, without the duplicate or cancelled-status checks that objectFindChanged applies.
     */
    public void objectChanged(Object change, Object source) {
        preencherVeiculo();
    }

    /**
     * The duplicate check runs first. An OS that already has a report is rejected and its fields
     * are cleared. Otherwise the vehicle data are filled through preencherVeiculoInsercao, which
     * also rejects a cancelled OS. A failed lookup is logged and shown and leaves the screen as
     * it was.
     */
    public void objectFindChanged(Object change, Object source) {
        // The duplicate check uses the order passed in, while preencherVeiculoInsercao reads the
        // panel's current object again.
        OrdemServicoInspecao os = (OrdemServicoInspecao) change;
        try {
            if (!validaOSDuplicadas(os)) {
                DialogsHelper.showError("Já existe um Laudo Opacidade para esta OS!");
                clearOSAndVeiculo();
            } else {
                preencherVeiculoInsercao();
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Copies client and vehicle data from the panel's order into the read-only fields, then fills
     * the due and emission dates only when they are empty, so dates already on screen are kept.
     * Does nothing when no order is selected.
     */
    private void preencherVeiculo() {
        if (pnlOrdemInspecao.getCurrentObject() != null) {
            OrdemServicoInspecao ordem = (OrdemServicoInspecao) pnlOrdemInspecao.getCurrentObject();
            txtNomeCliente.setText(ordem.getTomadorPrestadorRps().getPessoa().getNome());
            txtCnpjCliente.setText(ordem.getTomadorPrestadorRps().getPessoa().getComplemento().getCnpj());
            // Commits and formats the CNPJ just set, and shows an error when it is not accepted as
            // a CPF or CNPJ.
            cgcFocus();
            txtEspecieVeiculo.setText(ordem.getVeiculo().getEspecieTipo());
            txtCorVeiculo.setText(ordem.getVeiculo().getCorPredominante());
            txtAnoFabricacaoVeiculo.setText(ordem.getVeiculo().getAnoFabricacao());
            txtCatPotCil.setText(ordem.getVeiculo().getCapPotCil());
            txtRenavam.setText(ordem.getVeiculo().getNumeroRenavan());
            txtChassi.setText(ordem.getVeiculo().getChassi());
            txtMarcaModeloVeiculo.setText(ordem.getVeiculo().getMarcaModelo());
            txtCombustivelVeiculo.setText(ordem.getVeiculo().getCombustivel());
            txtPbt.setDouble(ordem.getVeiculo().getPbt());
            txtCmt.setDouble(ordem.getVeiculo().getCmt());
            txtPeso.setDouble(ordem.getVeiculo().getPeso());
            txtNumeroEixos.setShort(ordem.getVeiculo().getNumeroEixos());
            // The due date is computed from the order's own emission date, not from
            // txtDataEmissao, and is set before the emission field is filled; an order emitted on
            // the 15th of a 31-day month gives the 14th of the next month.
            if (txtDataVencimento.getDate() == null) {
                txtDataVencimento.setDate(calcularDataVencimento(ordem, 30));
            }
            if (txtDataEmissao.getDate() == null) {
                txtDataEmissao.setDate(ordem.getDataEmissao());
            }
        }
    }

    /**
     * Returns true for a null order and for any status other than cancelled. For a cancelled order
     * it shows the error, clears the order and vehicle fields and returns false.
     */
    private boolean validaOrdemServico(OrdemServicoInspecao os) {
        // status 3: ordem de servico cancelada
        if ((os != null) && (os.getStatus().shortValue() == 3)) {
            DialogsHelper.showError("Esta Ordem de Serviço esta cancelada, isto impede a criação deste Laudo.");
            clearOSAndVeiculo();
            return false;
        }
        return true;
    }

    /**
     * Same copy as preencherVeiculo, but gated by validaOrdemServico, and it leaves both date
     * fields alone.
     */
    private void preencherVeiculoInsercao() {
        if (pnlOrdemInspecao.getCurrentObject() != null) {
            OrdemServicoInspecao ordem = (OrdemServicoInspecao) pnlOrdemInspecao.getCurrentObject();
            
            if (validaOrdemServico(ordem)) {
                txtNomeCliente.setText(ordem.getTomadorPrestadorRps().getPessoa().getNome());
                txtCnpjCliente.setText(ordem.getTomadorPrestadorRps().getPessoa().getComplemento().getCnpj());
                cgcFocus();
                txtEspecieVeiculo.setText(ordem.getVeiculo().getEspecieTipo());
                txtCorVeiculo.setText(ordem.getVeiculo().getCorPredominante());
                txtAnoFabricacaoVeiculo.setText(ordem.getVeiculo().getAnoFabricacao());
                txtCatPotCil.setText(ordem.getVeiculo().getCapPotCil());
                txtRenavam.setText(ordem.getVeiculo().getNumeroRenavan());
                txtChassi.setText(ordem.getVeiculo().getChassi());
                txtMarcaModeloVeiculo.setText(ordem.getVeiculo().getMarcaModelo());
                txtCombustivelVeiculo.setText(ordem.getVeiculo().getCombustivel());
                txtPbt.setDouble(ordem.getVeiculo().getPbt());
                txtCmt.setDouble(ordem.getVeiculo().getCmt());
                txtPeso.setDouble(ordem.getVeiculo().getPeso());
                txtNumeroEixos.setShort(ordem.getVeiculo().getNumeroEixos());
            }
        }
    }

    /**
     * Validates currentObject, not the widgets, so it relies on screenToCurrentObject having run
     * first. Checks run in a fixed order and stop at the first failure, which shows a message,
     * moves focus to the field at fault and returns false: emission date, order, due date,
     * inspection date, then the measurement table.
     */
    @Override
    public boolean isValidBeforeSave() {
        LaudoOpacidade vo = (LaudoOpacidade) currentObject;

        boolean retValue = true;
        retValue = TextValidation.validateRequired(vo.getDataEmissao());
        if (!retValue) {
            DialogsHelper.showError("Primeiro, informe uma Data de Emissão.");
            txtDataEmissao.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getOrdemServicoInspecao());
        if (!retValue) {
            DialogsHelper.showError("Primeiro, informe uma Ordem de Serviço.");
            pnlOrdemInspecao.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getDataVencimento());
        if (!retValue) {
            DialogsHelper.showError("Primeiro, informe uma Data de Vencimento.");
            txtDataVencimento.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getDataInspecao());
        if (!retValue) {
            DialogsHelper.showError("Primeiro, informe uma Data de Inspeção.");
            txtDataInspecao.requestFocus();
            return false;
        }
        // Desvio, Média, engineer and inspector are checked only once the table holds at least one
        // item; an empty or null list fails straight away.
        retValue = vo.getItemMedicaoOpacidade() != null && !vo.getItemMedicaoOpacidade().isEmpty();
        if (retValue) {
            // Zero counts as missing, so a value of exactly 0.0 cannot be saved for Desvio or
            // Média.
            if (vo.getDesvio().doubleValue() == 0) {
                DialogsHelper.showError("Primeiro, informe o Desvio.");
                txtDesvio.requestFocus();
                return false;
            }
            if (vo.getMedia().doubleValue() == 0) {
                DialogsHelper.showError("Primeiro, informe a Média.");
                txtMedia.requestFocus();
                return false;
            }

            retValue = TextValidation.validateRequired(vo.getColaboradorEngenheiro());
            if (!retValue) {
                DialogsHelper.showError("Primeiro, informe o Engenheiro");
                pnlEngenheiro.requestFocus();
                return false;
            }
            retValue = TextValidation.validateRequired(vo.getColaboradorInspetor());
            if (!retValue) {
                DialogsHelper.showError("Primeiro, informe o Inspetor");
                pnlInspetor.requestFocus();
                return false;
            }
        } else {
            DialogsHelper.showError("A tabela de medição de opacidade nao pode estar vazia.");
            tblMedicaoOpacidade.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Opens the shared report window with a single Individual panel; nothing from the report on
     * screen is passed to it.
     */
    @Override
    public void print()
            throws ExceptionService {
        RelatoriosBaseFrame relatorio = RelatoriosBaseFrame.getInstance();
        relatorio.putPanel("Individual", new IndividualLaudoOpacidadeFrame());
        relatorio.setVisible(true);
    }

    /**
     * Swaps the placeholder model for ItemMedicaoOpacidadeTableModel over an empty list plus its
     * column model, and makes the cells editable so measurements are typed straight into the
     * table.
     */
    public void initTable() {
        tblMedicaoOpacidade.setModel(new ItemMedicaoOpacidadeTableModel(new ArrayList()));
        tblMedicaoOpacidade.setColumnModel(new ItemMedicaoOpaciadeColumnModel());
        tblMedicaoOpacidade.setReadWrite();
    }

    /**
     * Wires the three search panels: the order panel gets its DAO and this frame as change
     * listener, and the engineer and inspector panels are built alike over the collaborator DAO
     * with the pessoa.nome attribute.
     */
    private void initFields() {
        pnlOrdemInspecao.setBaseDAO(DAOFactory.getInstance().getDAOOrdemServicoInspecao());
        // Registers this frame as the panel's EntityChangedListener, the interface whose
        // objectChanged and objectFindChanged methods fill the vehicle fields in this class.
        pnlOrdemInspecao.addEntityChangedListener(this);

        pnlEngenheiro.setBaseDAO(DAOFactory.getInstance().getColaboradorDAO());
        pnlEngenheiro.build(DAOFactory.getInstance().getDAOColaborador(), new String[]{"pessoa.nome"}, "identificador", 2);

        pnlInspetor.setBaseDAO(DAOFactory.getInstance().getColaboradorDAO());
        pnlInspetor.build(DAOFactory.getInstance().getDAOColaborador(), new String[]{"pessoa.nome"}, "identificador", 2);
    }

    /**
     * With no OS selected, an error is shown and nothing is opened. After the vehicle
     * dialog the OS is reloaded by primary key, so the screen shows the edited vehicle data.
     */
    private void alterarDadosVeiculo() {
        try {
            OrdemServicoInspecao os = (OrdemServicoInspecao) pnlOrdemInspecao.getCurrentObject();
            if (os == null) {
                DialogsHelper.showError("Primeiro, informe uma Ordem de Serviço.");
                return;
            }
            AlterarCadastroVeiculoFrame.openDialog(os.getVeiculo());
            os = (OrdemServicoInspecao) Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOOrdemServicoInspecao(), os.getIdentificador());
            pnlOrdemInspecao.setCurrentObject(os);
            pnlOrdemInspecao.currentObjectToScreen();
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        } catch (FrameDependenceException ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * commitEdit pushes the typed text into the masked field's value before formatting; if it
     * throws ParseException the error is logged and shown and the formatting step is skipped.
     */
    public void cgcFocus() {
        try {
            txtCnpjCliente.commitEdit();
            mascaraCgcCPF();
        } catch (ParseException ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Runs the text through ToolString.refina and, when something is left, formats it with
     * FormatUtil.formatCNPJCPF and then validates it; blank input clears the field instead.
     */
    public void mascaraCgcCPF() {
        String string = ToolString.refina(txtCnpjCliente.getText());
        if (string != null && string.trim().length() > 0) {
            txtCnpjCliente.setText(FormatUtil.formatCNPJCPF(string));
            validarMascaraCgc();
        } else {
            txtCnpjCliente.setText(null);
        }
    }

    /**
     * Returns true and reformats when the value is accepted. An unaccepted non-blank value shows
     * an error and returns focus to the field; blank input returns false with no message.
     */
    public boolean validarMascaraCgc() {
        String string = ToolString.refina(txtCnpjCliente.getString());
        if (string != null && string.trim().length() > 0) {
            // Accepts the one fixed literal compared here, or any value that IsValid.testCPFCNPJ
            // passes.
            if (string.equalsIgnoreCase("00000000000000") || IsValid.testCPFCNPJ(string)) {
                txtCnpjCliente.setText(FormatUtil.formatCNPJCPF(string));
                return true;
            } else {
                ContatoDialogsHelper.showError("CPF/CNPJ inválido.");
                txtCnpjCliente.requestFocus();
            }
        }
        return false;
    }

    /**
     * After the base class prepares a new record, shows the session user and defaults the
     * inspection date to the current moment.
     */
    public void newAction() throws ExceptionService {
        super.newAction();
        txtUsuario.setText(StaticObjects.getUsuario().toString());
        txtDataInspecao.setDate(new java.util.Date());
    }

    /**
     * Adds one measurement row, at most ten through this button: with 0 to 9 rows a row is added,
     * with 10 an info message is shown. The first row starts blank; later ones copy rpmLenta,
     * rpmCorte, tempoAc, valor and maximo from the last row, so with 3 rows the new one copies
     * index 2.
     */
    private void btnAdicionarProcesso() {
        Integer tam = tblMedicaoOpacidade.getObjects().size();
        if (tam < 10) {
            ItemMedicaoOpacidade p = new ItemMedicaoOpacidade();
            if (tam > 0) {
                // Turns the row count into the index of the last row.
                tam = tam - 1;
                ItemMedicaoOpacidade ant = (ItemMedicaoOpacidade) tblMedicaoOpacidade.getObject(tam);
                p.setRpmLenta(ant.getRpmLenta());
                p.setRpmCorte(ant.getRpmCorte());
                p.setTempoAc(ant.getTempoAc());
                p.setValor(ant.getValor());
                p.setMaximo(ant.getMaximo());
            }
            tblMedicaoOpacidade.addRow(p);
        } else {
            DialogsHelper.showInfo("Numero de Medição de Opacidade não pode ser maior que 10!");
        }
    }

    /**
     * Adds the given number of days to the order's emission date; preencherVeiculo uses it with 30
     * to fill an empty due date.
     */
    private Date calcularDataVencimento(OrdemServicoInspecao ordem, Integer dias) {
        Calendar cal = new GregorianCalendar();
        cal.setTime(ordem.getDataEmissao());
        cal.add(Calendar.DATE, dias);
        return cal.getTime();
    }

    /**
     * Same arithmetic as calcularDataVencimento but from any date, used by the emission field's
     * focus handler.
     */
    private Date calcularDataVencimentoFocus(Date data, Integer dias) {
        Calendar cal = new GregorianCalendar();
        cal.setTime(data);
        cal.add(Calendar.DATE, dias);
        return cal.getTime();
    }

    /**
     * Lets the user pick an image file and loads its bytes into foto1 and lblfoto1. When the
     * chooser returns null nothing on screen or in foto1 changes.
     */
    private void buscarFoto1() {
        try {
            File f = ContatoFileChooserUtilities.getImageFile();
            if (f != null) {
                // The path is shown before the file is read, so a read failure leaves the new path
                // on screen while foto1 keeps its previous bytes.
                txtPathImagem1.setText(f.getAbsolutePath());
                try (FileInputStream inputStream = new FileInputStream(f)) {
                    byte[] byteArray = new byte[inputStream.available()];
                    inputStream.read(byteArray);
                    foto1 = byteArray;
                    putImage(byteArray, lblfoto1);
                }
            }
        } catch (Exception e) {
            // Any exception while picking or reading ends here with a stack trace and a generic
            // error message.
            e.printStackTrace();
            ContatoDialogsHelper.showError("Erro ao carregar a imagem");
        }
    }

    /**
     * Mirror of buscarFoto1 for the second photo: updates txtPathImagem2, foto2 and lblfoto2 in
     * the same order, with the same handling of a null file and of failures.
     */
    private void buscarFoto2() {
        try {
            File f = ContatoFileChooserUtilities.getImageFile();
            if (f != null) {
                txtPathImagem2.setText(f.getAbsolutePath());
                try (FileInputStream inputStream = new FileInputStream(f)) {
                    byte[] byteArray = new byte[inputStream.available()];
                    inputStream.read(byteArray);
                    foto2 = byteArray;
                    putImage(byteArray, lblfoto2);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ContatoDialogsHelper.showError("Erro ao carregar a imagem");
        }
    }

    /**
     * Shows image bytes as the label's icon, repainting so it appears at once, or removes the icon
     * when the bytes are null.
     */
    private void putImage(byte[] imgData, ContatoLabel lbl) {
        if (imgData != null) {
            lbl.setIcon(new ImageIcon(imgData));
            lbl.repaint();
        } else {
            lbl.setIcon(null);
        }
    }

    /**
     * Builds the report number as OS number, slash, two-digit month, hyphen, last two digits of
     * the year, with month and year taken from the registration date. For example OS 152 with
     * month 3 and a year ending in 27 gives 152/03-27. With no order the number stays an empty
     * string.
     */
    private String geraNrDescontaminacao(OrdemServicoInspecao os, LaudoOpacidade vo) {
        String nr = "";
        Integer ano = DateUtil.yearFromDate(vo.getDataCadastro());
        Integer mes = DateUtil.monthFromDate(vo.getDataCadastro());
        if (os != null) {
            // Months below 10 get a leading zero so the month part is always two digits: month 3
            // becomes 03, month 11 stays 11.
            if (mes < 10) {
                nr = Long.toString(os.getNumeroOS()) + "/0" + mes + "-" + ano.toString().substring(2, 4);
            } else {
                nr = Long.toString(os.getNumeroOS()) + "/" + mes + "-" + ano.toString().substring(2, 4);
            }
        }
        return nr;
    }

    /**
     * Fills the RPS and NFSe numbers only when the order, its grouping and that grouping's RPS are
     * all present; otherwise both fields keep what they held.
     */
    private void carregaNumRPS(OrdemServicoInspecao os) {
        if ((os != null) && (os.getGrupoApuracaoOSInspecao() != null) && (os.getGrupoApuracaoOSInspecao().getRps() != null)) {
            txtNumeroRPS.setLong(os.getGrupoApuracaoOSInspecao().getRps().getNumero());
            txtNumeroNFSe.setLong(os.getGrupoApuracaoOSInspecao().getRps().getNumeroNFse());
        }

    }

    /**
     * An empty ImageIcon replaces the shown photo, the path is blanked and foto1 becomes null, so
     * the next save stores no first photo.
     */
    private void limpaFoto1() {
        lblfoto1.setIcon(new ImageIcon());
        txtPathImagem1.setText(null);
        foto1 = null;
    }

    /**
     * Same as limpaFoto1, for the second photo and its path field.
     */
    private void limpaFoto2() {
        lblfoto2.setIcon(new ImageIcon());
        txtPathImagem2.setText(null);
        foto2 = null;
    }

    /**
     * After super.clearScreen, resets the three values held outside any component so a new report
     * does not inherit the previous one's photos or update timestamp.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        foto1 = null;
        foto2 = null;
        dataAtualizacao = null;
    }

    /**
     * Looks up a LaudoOpacidade whose ordemServicoInspecao equals the given order and returns
     * false when one exists, true when none does. Lookup failures propagate as ExceptionService to
     * the caller.
     */
    private Boolean validaOSDuplicadas(OrdemServicoInspecao os) throws ExceptionService {

        LaudoOpacidade l = (LaudoOpacidade) CoreService.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getDAOLaudoOpacidade(), "ordemServicoInspecao", os, 0);
        if (l != null) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Clears the order panel and every client and vehicle field, including txtLotacao; dates,
     * measurements, photos, staff and the approval choice are left as they are.
     */
    public void clearOSAndVeiculo() {
        pnlOrdemInspecao.clear();
        txtNomeCliente.clear();
        txtCnpjCliente.clear();
        txtEspecieVeiculo.clear();
        txtCorVeiculo.clear();
        txtAnoFabricacaoVeiculo.clear();
        txtCatPotCil.clear();
        txtRenavam.clear();
        txtChassi.clear();
        txtMarcaModeloVeiculo.clear();
        txtCombustivelVeiculo.clear();
        txtPbt.clear();
        txtCmt.clear();
        txtPeso.clear();
        txtNumeroEixos.clear();
        txtLotacao.clear();
    }

    /**
     * Runs the duplicate check again at save time against the order on currentObject before
     * delegating to the base class.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        LaudoOpacidade l = (LaudoOpacidade) currentObject;

        if (!validaOSDuplicadas(l.getOrdemServicoInspecao())) {
            // Only a report without an identifier, that is a new one, is blocked, after its order
            // and vehicle fields are cleared; an existing report passes even when the lookup finds
            // a report for its order.
            if (l.getIdentificador() == null) {
                clearOSAndVeiculo();
                throw new ExceptionService("Já existe um Laudo Opacidade para esta OS!");
            }
        }
        super.confirmAction();
    }
}
