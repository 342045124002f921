/*
 * Swing editing panel for a LaudoRuido record with a header and five tabs: Cadastro, Dados
 * Tecnicos, Escapamento1, Escapamento2 and Imagens. Client and vehicle fields are filled from the
 * OrdemServicoInspecao chosen in the order picker. Emission and due dates are derived from that
 * order and the laudo number is built from it. Loading goes through currentObjectToScreen; saving
 * goes through screenToCurrentObject, which builds a fresh LaudoRuido from the widgets plus three
 * fields that hold state no widget keeps (update timestamp and the two photo byte arrays). Picking
 * an order by search runs duplicate and status checks before any data is copied, and saving runs
 * isValidBeforeSave for required values and date order, then confirmAction, which refuses a second
 * laudo for the same order on new records.
 */
package mentor.gui.frame.inspecaoveicular.laudoruido;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ItemLaudoRuido;
import com.touchcomp.basementor.model.vo.LaudoRuido;
import com.touchcomp.basementor.model.vo.OrdemServicoInspecao;
import com.touchcomp.basementor.model.vo.Veiculo;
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

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.io.File;
import java.io.FileInputStream;
import java.sql.Timestamp;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;

import javax.swing.BorderFactory;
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
import mentor.gui.frame.inspecaoveicular.laudoruido.model.TesteLaudoRuidoColumnModel;
import mentor.gui.frame.inspecaoveicular.laudoruido.model.TesteLaudoRuidoTableModel;
import mentor.gui.frame.inspecaoveicular.laudoruido.relatorio.IndividualLaudoRuidoFrame;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.util.FormatUtil;
import mentor.validation.text.IsValid;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.CoreServiceFactory;
import mentorcore.tools.DateUtil;

import org.apache.log4j.Logger;

/**
 * Implements EntityChangedListener so the order picker, registered in
 * initComponentsPersonalizados, can report plain changes to objectChanged and search picks to
 * objectFindChanged. Both listener paths end in the methods that copy client and vehicle data and
 * derive default dates.
 */
public class LaudoRuidoFrame extends BasePanel implements EntityChangedListener {

    /**
     * Update timestamp of the loaded record, kept here because no widget shows it.
     * currentObjectToScreen stores it, screenToCurrentObject copies it into the freshly built
     * LaudoRuido so the value survives the round trip, and clearScreen resets it to null so a
     * later new record does not inherit it.
     */
    private Timestamp dataAtualizacao;

    /**
     * log4j logger used by cgcFocus, alterarDadosVeiculo and calcularDataVencimento to record an
     * error before the same message is shown in a dialog.
     */
    private final static Logger logger = Logger.getLogger(LaudoRuidoFrame.class);

    /**
     * Raw bytes of the front photo, null when there is none. Set by currentObjectToScreen and
     * buscarFotoDianteira, cleared by limparFotoDianteira and clearScreen, and written unchanged
     * into the LaudoRuido by screenToCurrentObject; the label only shows a decoded copy, so this
     * array is what gets saved.
     */
    private byte[] fotoDianteira;
    /**
     * Same life cycle as fotoDianteira, for the rear photo shown in lblfotoTraseira.
     */
    private byte[] fotoTraseira;

    private ContatoButton btnAddAceleracaoEscapamento1;
    private ContatoButton btnAddAceleracaoEscapamento2;
    private ContatoButton btnAddMarchaLentaEscapamento1;
    private ContatoButton btnAddMarchaLentaEscapamento2;
    private ContatoButton btnLimparFotoDianteira;
    private ContatoButton btnLimparFotoTraseira;
    private ContatoButton btnProcurarFotoDianteira;
    private ContatoButton btnProcurarFotoTraseira;
    private ContatoButton btnRemoveAceleracaoEscapamento1;
    private ContatoButton btnRemoveAceleracaoEscapamento2;
    private ContatoButton btnRemoveMarchaLentaEscapamento1;
    private ContatoButton btnRemoveMarchaLentaEscapamento2;
    /**
     * Groups the Sim and Não radio buttons so selecting one deselects the other;
     * screenToCurrentObject turns the selection into short 1 or 0.
     */
    private ContatoButtonGroup cbgAprovado;
    private ContatoButton contatoButton1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel10;
    private ContatoLabel contatoLabel11;
    private ContatoLabel contatoLabel12;
    private ContatoLabel contatoLabel13;
    private ContatoLabel contatoLabel14;
    private ContatoLabel contatoLabel15;
    private ContatoLabel contatoLabel16;
    private ContatoLabel contatoLabel17;
    private ContatoLabel contatoLabel18;
    private ContatoLabel contatoLabel19;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel20;
    private ContatoLabel contatoLabel21;
    private ContatoLabel contatoLabel22;
    private ContatoLabel contatoLabel23;
    private ContatoLabel contatoLabel24;
    private ContatoLabel contatoLabel25;
    private ContatoLabel contatoLabel26;
    private ContatoLabel contatoLabel27;
    private ContatoLabel contatoLabel28;
    private ContatoLabel contatoLabel29;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel30;
    private ContatoLabel contatoLabel31;
    private ContatoLabel contatoLabel33;
    private ContatoLabel contatoLabel34;
    private ContatoLabel contatoLabel35;
    private ContatoLabel contatoLabel38;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel41;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel7;
    private ContatoLabel contatoLabel8;
    private ContatoLabel contatoLabel9;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel10;
    private ContatoPanel contatoPanel11;
    private ContatoPanel contatoPanel12;
    private ContatoPanel contatoPanel13;
    private ContatoPanel contatoPanel14;
    private ContatoPanel contatoPanel15;
    private ContatoPanel contatoPanel16;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private ContatoPanel contatoPanel7;
    private ContatoPanel contatoPanel8;
    private ContatoPanel contatoPanel9;
    private ContatoScrollPane contatoScrollPane1;
    private ContatoScrollPane contatoScrollPane2;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoTabbedPane contatoTabbedPane2;
    private ContatoTabbedPane contatoTabbedPane3;
    private ContatoTabbedPane contatoTabbedPane4;
    private JScrollPane jscroll1;
    private JScrollPane jscroll2;
    private JScrollPane jscroll3;
    private JScrollPane jscroll4;
    protected ContatoLabel lblCGC;
    private ContatoLabel lblfotoDianteira;
    private ContatoLabel lblfotoTraseira;
    private ContatoPanel pnlAprovado;
    private ContatoCabecalhoPadrao pnlCabecalho;
    /**
     * Picker for the engineer Colaborador; configured in initComponentsPersonalizados, and
     * isValidBeforeSave refuses to save while it is empty.
     */
    private AutoCompleteSearchColaboradorEntityFrame pnlEngenheiro;
    /**
     * Picker for the inspector Colaborador; configured like pnlEngenheiro and also required by
     * isValidBeforeSave.
     */
    private AutoCompleteSearchColaboradorEntityFrame pnlInspetor;
    /**
     * Order picker that drives most of the screen: its current object is the source of client and
     * vehicle data, RPS numbers, default dates and the laudo number, and it reports changes back
     * to this panel as listener.
     */
    private AutoCompleteSearchOrdemInspecaoEntityFrame pnlOrdemInspecao;
    private ContatoPanel pnlbuttonsResponsaveis1;
    private ContatoPanel pnlbuttonsResponsaveis2;
    private ContatoPanel pnlbuttonsResponsaveis3;
    private ContatoPanel pnlbuttonsResponsaveis4;
    private ContatoRadioButton rdbNaoAprovado;
    private ContatoRadioButton rdbSimAprovado;
    /**
     * The four test tables each hold ItemLaudoRuido rows. screenToCurrentObject links every row to
     * the LaudoRuido through a different back-reference setter per table, so the table a row sits
     * in decides which list it is saved in.
     */
    private ContatoTable tblAceleracaoEscapamento1;
    private ContatoTable tblAceleracaoEscapamento2;
    private ContatoTable tblMarchaLentaEscapamento1;
    private ContatoTable tblMarchaLentaEscapamento2;
    private ContatoTextField txtAnoFabricacaoVeiculo;
    private ContatoTextField txtCatPotCil;
    private ContatoTextField txtChassi;
    private ContatoDoubleTextField txtCmt;
    protected ContatoMaskTextField txtCnpjCliente;
    private ContatoTextField txtCombustivelVeiculo;
    private ContatoTextField txtCorVeiculo;
    private ContatoDateTextField txtDataEmissao;
    private ContatoDateTextField txtDataInspecao;
    private ContatoDateTextField txtDataVencimento;
    private ContatoTextField txtEspecieVeiculo;
    private ContatoDoubleTextField txtFundo1Escapamento1;
    private ContatoDoubleTextField txtFundo1Escapamento2;
    private ContatoDoubleTextField txtFundo2Escapamento1;
    private ContatoDoubleTextField txtFundo2Escapamento2;
    private ContatoTextField txtLotacao;
    private ContatoTextField txtMarcaModeloVeiculo;
    private ContatoDoubleTextField txtMedianaCOrrEscapamento1;
    private ContatoDoubleTextField txtMedianaCOrrEscapamento2;
    private ContatoDoubleTextField txtMedianaEscapamento1;
    private ContatoDoubleTextField txtMedianaEscapamento2;
    private ContatoTextField txtNomeCliente;
    private ContatoShortTextField txtNumeroEixos;
    /**
     * Read-only display of the laudo number loaded from the record. The value actually saved is
     * recomputed by geraNrLaudo inside screenToCurrentObject, not read from this field.
     */
    private ContatoTextField txtNumeroLaudo;
    /**
     * Filled only by carregaNumRPS when the order has a GrupoApuracaoOSInspecao with an RPS;
     * otherwise these two fields keep whatever text they held before.
     */
    private ContatoLongTextField txtNumeroNFSe;
    private ContatoLongTextField txtNumeroRPS;
    /**
     * Echo the absolute path of the last chosen image file; saving never reads them, only
     * fotoDianteira and fotoTraseira are written to the record.
     */
    private ContatoTextField txtPathImagemDianteira;
    private ContatoTextField txtPathImagemTraseira;
    private ContatoDoubleTextField txtPbt;
    private ContatoDoubleTextField txtPercentil20Escapamento1;
    /**
     * Escapamento2 counterpart of txtPercentil20Escapamento1; it maps to getPercentilEscapamento2
     * and setPercentilEscapamento2.
     */
    private ContatoDoubleTextField txtPercentil2Escapamento2;
    private ContatoDoubleTextField txtPeso;
    private ContatoTextField txtRenavam;
    private ContatoTextField txtUsuario;
    private ContatoDoubleTextField txtVariacaoEscapamento1;
    private ContatoDoubleTextField txtVariacaoEscapamento2;

    /**
     * Call order matters: initComponents creates and places every widget, initFields sets picker
     * captions, initTable must come after initComponents because it replaces the placeholder table
     * models set there, and initComponentsPersonalizados finally wires the pickers to their DAOs
     * and registers this panel as order listener.
     */
    public LaudoRuidoFrame() {
        initComponents();
        initFields();
        initTable();
        initComponentsPersonalizados();
    }

    /**
     * Builds the whole widget tree with GridBagLayout: the header at the top and
     * contatoTabbedPane1 below it. It only creates, sizes and places widgets and wires button and
     * focus events to the handler methods; no record data is read or written here.
     */
    private void initComponents() {

        // Every widget is created before any is configured or added, so the layout code that
        // follows can refer to any of them in any order.
        cbgAprovado = new ContatoButtonGroup();
        pnlCabecalho = new ContatoCabecalhoPadrao();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel1 = new ContatoPanel();
        contatoLabel2 = new ContatoLabel();
        txtNomeCliente = new ContatoTextField();
        txtCnpjCliente = new ContatoMaskTextField();
        lblCGC = new ContatoLabel();
        contatoPanel2 = new ContatoPanel();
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
        txtLotacao = new ContatoTextField();
        pnlOrdemInspecao = new AutoCompleteSearchOrdemInspecaoEntityFrame();
        contatoLabel19 = new ContatoLabel();
        txtUsuario = new ContatoTextField();
        contatoPanel11 = new ContatoPanel();
        pnlInspetor = new AutoCompleteSearchColaboradorEntityFrame();
        contatoPanel16 = new ContatoPanel();
        contatoLabel33 = new ContatoLabel();
        contatoLabel34 = new ContatoLabel();
        txtDataEmissao = new ContatoDateTextField();
        txtDataInspecao = new ContatoDateTextField();
        txtDataVencimento = new ContatoDateTextField();
        contatoLabel35 = new ContatoLabel();
        contatoLabel38 = new ContatoLabel();
        pnlAprovado = new ContatoPanel();
        rdbSimAprovado = new ContatoRadioButton();
        rdbNaoAprovado = new ContatoRadioButton();
        pnlEngenheiro = new AutoCompleteSearchColaboradorEntityFrame();
        contatoLabel41 = new ContatoLabel();
        contatoLabel18 = new ContatoLabel();
        txtNumeroLaudo = new ContatoTextField();
        contatoLabel24 = new ContatoLabel();
        txtNumeroRPS = new ContatoLongTextField();
        txtNumeroNFSe = new ContatoLongTextField();
        contatoLabel31 = new ContatoLabel();
        contatoPanel4 = new ContatoPanel();
        contatoTabbedPane2 = new ContatoTabbedPane();
        contatoPanel8 = new ContatoPanel();
        jscroll2 = new JScrollPane();
        tblAceleracaoEscapamento1 = new ContatoTable();
        pnlbuttonsResponsaveis2 = new ContatoPanel();
        btnRemoveAceleracaoEscapamento1 = new ContatoButton();
        btnAddAceleracaoEscapamento1 = new ContatoButton();
        contatoPanel7 = new ContatoPanel();
        pnlbuttonsResponsaveis1 = new ContatoPanel();
        btnRemoveMarchaLentaEscapamento1 = new ContatoButton();
        btnAddMarchaLentaEscapamento1 = new ContatoButton();
        contatoLabel1 = new ContatoLabel();
        jscroll1 = new JScrollPane();
        tblMarchaLentaEscapamento1 = new ContatoTable();
        contatoPanel5 = new ContatoPanel();
        contatoPanel3 = new ContatoPanel();
        contatoLabel11 = new ContatoLabel();
        contatoLabel17 = new ContatoLabel();
        contatoLabel20 = new ContatoLabel();
        contatoLabel21 = new ContatoLabel();
        contatoLabel22 = new ContatoLabel();
        contatoLabel23 = new ContatoLabel();
        txtMedianaCOrrEscapamento1 = new ContatoDoubleTextField();
        txtMedianaEscapamento1 = new ContatoDoubleTextField();
        txtPercentil20Escapamento1 = new ContatoDoubleTextField();
        txtFundo2Escapamento1 = new ContatoDoubleTextField();
        txtVariacaoEscapamento1 = new ContatoDoubleTextField();
        txtFundo1Escapamento1 = new ContatoDoubleTextField();
        contatoPanel9 = new ContatoPanel();
        contatoTabbedPane3 = new ContatoTabbedPane();
        contatoPanel13 = new ContatoPanel();
        jscroll4 = new JScrollPane();
        tblAceleracaoEscapamento2 = new ContatoTable();
        pnlbuttonsResponsaveis4 = new ContatoPanel();
        btnRemoveAceleracaoEscapamento2 = new ContatoButton();
        btnAddAceleracaoEscapamento2 = new ContatoButton();
        contatoPanel12 = new ContatoPanel();
        pnlbuttonsResponsaveis3 = new ContatoPanel();
        btnRemoveMarchaLentaEscapamento2 = new ContatoButton();
        btnAddMarchaLentaEscapamento2 = new ContatoButton();
        jscroll3 = new JScrollPane();
        tblMarchaLentaEscapamento2 = new ContatoTable();
        contatoPanel10 = new ContatoPanel();
        contatoPanel6 = new ContatoPanel();
        contatoLabel30 = new ContatoLabel();
        contatoLabel29 = new ContatoLabel();
        contatoLabel28 = new ContatoLabel();
        contatoLabel27 = new ContatoLabel();
        contatoLabel26 = new ContatoLabel();
        contatoLabel25 = new ContatoLabel();
        txtMedianaCOrrEscapamento2 = new ContatoDoubleTextField();
        txtMedianaEscapamento2 = new ContatoDoubleTextField();
        txtPercentil2Escapamento2 = new ContatoDoubleTextField();
        txtFundo2Escapamento2 = new ContatoDoubleTextField();
        txtVariacaoEscapamento2 = new ContatoDoubleTextField();
        txtFundo1Escapamento2 = new ContatoDoubleTextField();
        contatoTabbedPane4 = new ContatoTabbedPane();
        contatoPanel14 = new ContatoPanel();
        txtPathImagemDianteira = new ContatoTextField();
        contatoScrollPane1 = new ContatoScrollPane();
        lblfotoDianteira = new ContatoLabel();
        btnProcurarFotoDianteira = new ContatoButton();
        btnLimparFotoDianteira = new ContatoButton();
        contatoPanel15 = new ContatoPanel();
        txtPathImagemTraseira = new ContatoTextField();
        contatoScrollPane2 = new ContatoScrollPane();
        lblfotoTraseira = new ContatoLabel();
        btnProcurarFotoTraseira = new ContatoButton();
        btnLimparFotoTraseira = new ContatoButton();

        // The panel itself has two cells: the header in the default cell and, added at the very
        // end, the tab pane on row 1 with full weights.
        setLayout(new GridBagLayout());

        // A fresh GridBagConstraints is created before each add, so no setting such as gridwidth
        // or weighty leaks from one widget's placement into the next.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(pnlCabecalho, gridBagConstraints);

        contatoLabel2.setText("Cliente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(contatoLabel2, gridBagConstraints);

        // Client name and CNPJ are read-only: preencherVeiculo and preencherVeiculoInsercao fill
        // them from the order's TomadorPrestadorRps and clearOSAndVeiculo empties them.
        txtNomeCliente.setReadOnly();

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtNomeCliente, gridBagConstraints);

        // The CNPJ field sits at column 3 of row 2, to the right of the client name, below the
        // CNPJ / CPF label placed on row 1.
        txtCnpjCliente.setToolTipText("CGC/CNPJ cadastrado no sistema");
        txtCnpjCliente.setMinimumSize(new Dimension(300, 18));
        txtCnpjCliente.setPreferredSize(new Dimension(300, 18));
        txtCnpjCliente.putClientProperty("ACCESS", 1); // NOI18N
        // Caps the text at 18 characters, the length of a CNPJ written with its dots, slash and
        // dash.
        txtCnpjCliente.setDocument(new FixedLengthDocument(18));
        txtCnpjCliente.setReadOnly();
        // Leaving the field runs cgcFocus, the same formatting and validation step the fill
        // methods call right after they set the CNPJ text.
        txtCnpjCliente.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                txtCnpjClienteFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        contatoPanel1.add(txtCnpjCliente, gridBagConstraints);

        lblCGC.setText("CNPJ / CPF");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel1.add(lblCGC, gridBagConstraints);

        // Vehicle block in two columns; each label sits on one grid row and its read-only field on
        // the row below, so labels and fields are paired only by their gridx and gridy values.
        contatoPanel2.setBorder(BorderFactory.createTitledBorder("Dados Veicular"));
        contatoPanel2.setMinimumSize(new Dimension(600, 339));
        contatoPanel2.setPreferredSize(new Dimension(600, 339));

        contatoLabel5.setText("Especie\\Tipo veiculo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel2.add(contatoLabel5, gridBagConstraints);

        txtEspecieVeiculo.setReadOnly();

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtEspecieVeiculo, gridBagConstraints);

        contatoLabel6.setText("Cor\\Predominante");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel2.add(contatoLabel6, gridBagConstraints);

        txtCorVeiculo.setReadOnly();

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtCorVeiculo, gridBagConstraints);

        contatoLabel3.setText("Ano de Fabricação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel2.add(contatoLabel3, gridBagConstraints);

        txtAnoFabricacaoVeiculo.setReadOnly();

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtAnoFabricacaoVeiculo, gridBagConstraints);

        contatoLabel8.setText("Cap. Pot. Cil.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel2.add(contatoLabel8, gridBagConstraints);

        txtCatPotCil.setReadOnly();

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtCatPotCil, gridBagConstraints);

        // The Lotação label at row 12 of column 0 sits above txtLotacao on row 13, the last row,
        // which it shares with the Alterar Dados Veiculo button in column 1.
        contatoLabel10.setText("Lotação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel2.add(contatoLabel10, gridBagConstraints);

        contatoLabel13.setText("Numero de Eixos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel2.add(contatoLabel13, gridBagConstraints);

        txtNumeroEixos.setReadOnly();

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtNumeroEixos, gridBagConstraints);

        contatoLabel15.setText("Renavam");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel2.add(contatoLabel15, gridBagConstraints);

        txtRenavam.setReadOnly();

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtRenavam, gridBagConstraints);

        // contatoLabel14 reads Peso and belongs above txtPeso at column 0, row 11; the txtCmt
        // field placed next belongs under the Cmt label in column 1, so the declaration order here
        // does not follow the visual order.
        contatoLabel14.setText("Peso");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel2.add(contatoLabel14, gridBagConstraints);

        txtCmt.setReadOnly();

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtCmt, gridBagConstraints);

        contatoLabel12.setText("Cmt");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel2.add(contatoLabel12, gridBagConstraints);

        txtMarcaModeloVeiculo.setReadOnly();

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtMarcaModeloVeiculo, gridBagConstraints);

        // contatoLabel9 carries the Chassi caption and contatoLabel7 the Combustivel caption,
        // although their numbering suggests otherwise; moving a label means moving the field whose
        // grid cell sits directly below it.
        contatoLabel9.setText("Chassi");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel2.add(contatoLabel9, gridBagConstraints);

        txtCombustivelVeiculo.setReadOnly();

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtCombustivelVeiculo, gridBagConstraints);

        contatoLabel7.setText("Combustivel");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel2.add(contatoLabel7, gridBagConstraints);

        txtChassi.setReadOnly();

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtChassi, gridBagConstraints);

        contatoLabel4.setText("Marca\\Modelo veiculo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel2.add(contatoLabel4, gridBagConstraints);

        contatoLabel16.setText("Pbt");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel2.add(contatoLabel16, gridBagConstraints);

        // This button opens the vehicle edit dialog through alterarDadosVeiculo, the only way this
        // screen changes the read-only vehicle fields.
        contatoButton1.setIcon(new ImageIcon(ImageProviderFact.get().getImageClipboard()));
        contatoButton1.setText("Alterar Dados Veiculo");
        contatoButton1.setMaximumSize(new Dimension(120, 30));
        contatoButton1.setMinimumSize(new Dimension(120, 30));
        contatoButton1.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                contatoButton1ActionPerformed(evt);
            }
        });
        // Only gridx and gridy are set, so the button keeps the default center anchor and no
        // insets, unlike the other cells of this block.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 13;

        contatoPanel2.add(contatoButton1, gridBagConstraints);

        txtPbt.setReadOnly();

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtPbt, gridBagConstraints);

        txtPeso.setReadOnly();

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtPeso, gridBagConstraints);

        // Lotação is narrowed to 70 pixels; the other read-only vehicle fields keep their default
        // size.
        txtLotacao.setMinimumSize(new Dimension(70, 18));
        txtLotacao.setPreferredSize(new Dimension(70, 18));
        txtLotacao.setReadOnly();

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtLotacao, gridBagConstraints);

        // The vehicle block spans seven columns on row 3 of contatoPanel1, under the client name
        // and CNPJ row.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        contatoPanel1.add(contatoPanel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 5, 0);
        // The order picker takes row 0 of the Cadastro tab across six columns, above the client
        // label, since it is the first thing to fill.
        contatoPanel1.add(pnlOrdemInspecao, gridBagConstraints);

        contatoLabel19.setText("Usuario");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(contatoLabel19, gridBagConstraints);

        // Shows the user: newAction writes the logged user's toString, currentObjectToScreen
        // writes the saved user's person name. Saving ignores this field and always stores
        // StaticObjects.getUsuario().
        txtUsuario.setReadOnly();

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // weighty 1.0 on the last row absorbs the extra height, keeping the rows above packed at
        // the top of the tab.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtUsuario, gridBagConstraints);

        contatoTabbedPane1.addTab("Cadastro", contatoPanel1);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 21;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(1, 5, 0, 0);
        // Rows in Dados Tecnicos, top to bottom: laudo, RPS and NFSe numbers (rows 2-3), approval
        // box (rows 4-5), date strip (row 6), inspector label and picker (rows 12-13), engineer
        // label and picker (rows 14-15). Empty row numbers between them collapse.
        contatoPanel11.add(pnlInspetor, gridBagConstraints);

        // The fixed 310x50 size keeps the three dates on one line, labels on row 0 and fields on
        // row 1, ordered emission, inspection and due date from left to right.
        contatoPanel16.setMinimumSize(new Dimension(310, 50));
        contatoPanel16.setPreferredSize(new Dimension(310, 50));

        contatoLabel33.setText("Data Emissão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel16.add(contatoLabel33, gridBagConstraints);

        contatoLabel34.setText("Data Inspeção");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 10, 0, 0);
        contatoPanel16.add(contatoLabel34, gridBagConstraints);

        // The first date field uses a 5-pixel left inset like the rest of the panel; the next two
        // use 10 pixels to separate the columns.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel16.add(txtDataEmissao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 10, 0, 0);
        contatoPanel16.add(txtDataInspecao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 10, 0, 0);
        contatoPanel16.add(txtDataVencimento, gridBagConstraints);

        contatoLabel35.setText("Data Vencimento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 10, 0, 0);
        contatoPanel16.add(contatoLabel35, gridBagConstraints);

        // The date strip sits on row 6 of contatoPanel11, directly below the approval box on rows
        // 4 and 5.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel11.add(contatoPanel16, gridBagConstraints);

        contatoLabel38.setText("Engenheiro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel11.add(contatoLabel38, gridBagConstraints);

        pnlAprovado.setBorder(BorderFactory.createTitledBorder(null, "Aprovado", TitledBorder.CENTER,
                TitledBorder.DEFAULT_POSITION));

        // Sim starts selected, so a new laudo defaults to approved until the user picks Não;
        // currentObjectToScreen overrides this from the saved value.
        cbgAprovado.add(rdbSimAprovado);
        rdbSimAprovado.setSelected(true);
        rdbSimAprovado.setText("Sim");
        pnlAprovado.add(rdbSimAprovado, new GridBagConstraints());

        cbgAprovado.add(rdbNaoAprovado);
        rdbNaoAprovado.setText("Não");

        pnlAprovado.add(rdbNaoAprovado, new GridBagConstraints());

        // The approval box spans six columns and two rows, the same width as the date strip below
        // it.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel11.add(pnlAprovado, gridBagConstraints);

        // The engineer picker is the last row and carries both weights, which pushes all Dados
        // Tecnicos content to the top-left corner.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.gridwidth = 21;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel11.add(pnlEngenheiro, gridBagConstraints);

        contatoLabel41.setText("Inspetor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel11.add(contatoLabel41, gridBagConstraints);

        contatoLabel18.setText("Numero Laudo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel11.add(contatoLabel18, gridBagConstraints);

        // The laudo number is read-only with a 120-pixel width; its content only comes from a
        // loaded record.
        txtNumeroLaudo.setPreferredSize(new Dimension(120, 18));
        txtNumeroLaudo.setReadOnly();

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel11.add(txtNumeroLaudo, gridBagConstraints);

        // Nr RPS and its field span two columns, which is why the Nr. NFSe RPS label and field
        // start at column 3.
        contatoLabel24.setText("Nr RPS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel11.add(contatoLabel24, gridBagConstraints);

        txtNumeroRPS.setReadOnly();

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel11.add(txtNumeroRPS, gridBagConstraints);

        // The NFSe field gets a fixed 90x25 size, taller than the 18-pixel fields used elsewhere
        // on this screen.
        txtNumeroNFSe.setMinimumSize(new Dimension(90, 25));
        txtNumeroNFSe.setPreferredSize(new Dimension(90, 25));
        txtNumeroNFSe.setReadOnly();

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel11.add(txtNumeroNFSe, gridBagConstraints);

        contatoLabel31.setText("Nr. NFSe RPS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel11.add(contatoLabel31, gridBagConstraints);

        contatoTabbedPane1.addTab("Dados Tecnicos", contatoPanel11);

        // Tab placement 2 is JTabbedPane.LEFT, so the acceleration, idle and Outros Dados tabs are
        // listed down the left side of the Escapamento1 tab.
        contatoTabbedPane2.setTabPlacement(2);

        // Each test table sits in a scroll pane with a 452x200 minimum and preferred size, so the
        // table keeps a usable area even when the window is small.
        jscroll2.setMinimumSize(new Dimension(452, 200));
        jscroll2.setPreferredSize(new Dimension(452, 200));

        // Placeholder four-column model; initTable, which the constructor runs after this method,
        // replaces it with a TesteLaudoRuidoTableModel and its own column model, so these titles
        // are never shown.
        tblAceleracaoEscapamento1.setModel(new DefaultTableModel(new Object[][] { { null, null, null, null },
                { null, null, null, null }, { null, null, null, null }, { null, null, null, null }, }, new String[] {
                "Title 1", "Title 2", "Title 3", "Title 4" }));
        jscroll2.setViewportView(tblAceleracaoEscapamento1);

        // The scroll pane goes on row 1 under the button strip on row 0, fills horizontally and
        // takes the spare space of the tab through its weights.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 28;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel8.add(jscroll2, gridBagConstraints);

        // Button strips are fixed at 100x20 and hold Adicionar at gridx 0 and Remover at gridx 1.
        pnlbuttonsResponsaveis2.setMinimumSize(new Dimension(100, 20));
        pnlbuttonsResponsaveis2.setPreferredSize(new Dimension(100, 20));

        // Remover deletes the selected rows directly from the table model; the record lists are
        // rebuilt from the table on the next save, so nothing else must be updated.
        btnRemoveAceleracaoEscapamento1.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemoveAceleracaoEscapamento1.setText("Remover");
        btnRemoveAceleracaoEscapamento1.setMaximumSize(new Dimension(99, 20));
        btnRemoveAceleracaoEscapamento1.setMinimumSize(new Dimension(99, 20));
        btnRemoveAceleracaoEscapamento1.setPreferredSize(new Dimension(99, 20));
        btnRemoveAceleracaoEscapamento1.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnRemoveAceleracaoEscapamento1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;

        pnlbuttonsResponsaveis2.add(btnRemoveAceleracaoEscapamento1, gridBagConstraints);

        btnAddAceleracaoEscapamento1.setIcon(new ImageIcon(ImageProviderFact.get().getImageClipboard()));
        btnAddAceleracaoEscapamento1.setText("Adicionar");
        btnAddAceleracaoEscapamento1.setMaximumSize(new Dimension(99, 20));
        btnAddAceleracaoEscapamento1.setMinimumSize(new Dimension(99, 20));
        btnAddAceleracaoEscapamento1.setPreferredSize(new Dimension(99, 20));
        btnAddAceleracaoEscapamento1.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnAddAceleracaoEscapamento1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;

        pnlbuttonsResponsaveis2.add(btnAddAceleracaoEscapamento1, gridBagConstraints);

        // The strip spans 28 columns on row 0 and fills horizontally, matching the span of the
        // table below it.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 28;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel8.add(pnlbuttonsResponsaveis2, gridBagConstraints);

        contatoTabbedPane2.addTab("Teste de Aceleração", contatoPanel8);

        // The idle-test tab of Escapamento1 repeats the acceleration layout with a 23-column span;
        // the strip also carries contatoLabel1 after the two buttons.
        pnlbuttonsResponsaveis1.setMinimumSize(new Dimension(100, 20));
        pnlbuttonsResponsaveis1.setPreferredSize(new Dimension(100, 20));

        btnRemoveMarchaLentaEscapamento1.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemoveMarchaLentaEscapamento1.setText("Remover");
        btnRemoveMarchaLentaEscapamento1.setMaximumSize(new Dimension(99, 20));
        btnRemoveMarchaLentaEscapamento1.setMinimumSize(new Dimension(99, 20));
        btnRemoveMarchaLentaEscapamento1.setPreferredSize(new Dimension(99, 20));
        btnRemoveMarchaLentaEscapamento1.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnRemoveMarchaLentaEscapamento1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;

        pnlbuttonsResponsaveis1.add(btnRemoveMarchaLentaEscapamento1, gridBagConstraints);

        btnAddMarchaLentaEscapamento1.setIcon(new ImageIcon(ImageProviderFact.get().getImageClipboard()));
        btnAddMarchaLentaEscapamento1.setText("Adicionar");
        btnAddMarchaLentaEscapamento1.setMaximumSize(new Dimension(99, 20));
        btnAddMarchaLentaEscapamento1.setMinimumSize(new Dimension(99, 20));
        btnAddMarchaLentaEscapamento1.setPreferredSize(new Dimension(99, 20));
        btnAddMarchaLentaEscapamento1.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnAddMarchaLentaEscapamento1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;

        pnlbuttonsResponsaveis1.add(btnAddMarchaLentaEscapamento1, gridBagConstraints);

        contatoLabel1.setText("contatoLabel1");
        pnlbuttonsResponsaveis1.add(contatoLabel1, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 23;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel7.add(pnlbuttonsResponsaveis1, gridBagConstraints);

        jscroll1.setMinimumSize(new Dimension(452, 200));
        jscroll1.setPreferredSize(new Dimension(452, 200));

        tblMarchaLentaEscapamento1.setModel(new DefaultTableModel(new Object[][] { { null, null, null, null },
                { null, null, null, null }, { null, null, null, null }, { null, null, null, null }, }, new String[] {
                "Title 1", "Title 2", "Title 3", "Title 4" }));
        jscroll1.setViewportView(tblMarchaLentaEscapamento1);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 23;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel7.add(jscroll1, gridBagConstraints);

        contatoTabbedPane2.addTab("Teste Marcha Lenta", contatoPanel7);

        // Six summary values for Escapamento1 in one row, each label over its field: Fundo 1,
        // Fundo 2, Mediana, Mediana COrr, Percentil 20 and Variação from gridx 0 to 5. They are
        // typed in and saved as entered; nothing in this class derives them from the table rows.
        contatoLabel11.setText("Variação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel3.add(contatoLabel11, gridBagConstraints);

        contatoLabel17.setText("Percentil 20");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel3.add(contatoLabel17, gridBagConstraints);

        contatoLabel20.setText("Mediana COrr");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel3.add(contatoLabel20, gridBagConstraints);

        contatoLabel21.setText("Mediana");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel3.add(contatoLabel21, gridBagConstraints);

        contatoLabel22.setText("Fundo 2");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel3.add(contatoLabel22, gridBagConstraints);

        contatoLabel23.setText("Fundo 1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel3.add(contatoLabel23, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(txtMedianaCOrrEscapamento1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(txtMedianaEscapamento1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(txtPercentil20Escapamento1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(txtFundo2Escapamento1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(txtVariacaoEscapamento1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(txtFundo1Escapamento1, gridBagConstraints);

        // contatoPanel3 is wrapped in contatoPanel5 with full weights and a top-left anchor,
        // keeping the six fields in the upper left of the Outros Dados tab.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel5.add(contatoPanel3, gridBagConstraints);

        contatoTabbedPane2.addTab("Outros Dados", contatoPanel5);

        // The inner tab pane fills contatoPanel4 in both directions, so its tables and fields can
        // use the whole Escapamento1 tab.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel4.add(contatoTabbedPane2, gridBagConstraints);

        contatoTabbedPane1.addTab("Escapamento1", contatoPanel4);

        // Escapamento2 repeats the Escapamento1 layout; its strips and tables sit on grid rows 7
        // and 8 instead of 0 and 1, and with no cells above them the rendered result is the same.
        contatoTabbedPane3.setTabPlacement(2);

        jscroll4.setMinimumSize(new Dimension(452, 200));
        jscroll4.setPreferredSize(new Dimension(452, 200));

        tblAceleracaoEscapamento2.setModel(new DefaultTableModel(new Object[][] { { null, null, null, null },
                { null, null, null, null }, { null, null, null, null }, { null, null, null, null }, }, new String[] {
                "Title 1", "Title 2", "Title 3", "Title 4" }));
        tblAceleracaoEscapamento2.setMinimumSize(new Dimension(300, 64));
        jscroll4.setViewportView(tblAceleracaoEscapamento2);

        // The table goes on row 8, one row below its button strip on row 7, with the same
        // 28-column span.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 28;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel13.add(jscroll4, gridBagConstraints);

        pnlbuttonsResponsaveis4.setMinimumSize(new Dimension(100, 20));
        pnlbuttonsResponsaveis4.setPreferredSize(new Dimension(100, 20));

        btnRemoveAceleracaoEscapamento2.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemoveAceleracaoEscapamento2.setText("Remover");
        btnRemoveAceleracaoEscapamento2.setMaximumSize(new Dimension(99, 20));
        btnRemoveAceleracaoEscapamento2.setMinimumSize(new Dimension(99, 20));
        btnRemoveAceleracaoEscapamento2.setPreferredSize(new Dimension(99, 20));
        btnRemoveAceleracaoEscapamento2.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnRemoveAceleracaoEscapamento2ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;

        pnlbuttonsResponsaveis4.add(btnRemoveAceleracaoEscapamento2, gridBagConstraints);

        btnAddAceleracaoEscapamento2.setIcon(new ImageIcon(ImageProviderFact.get().getImageClipboard()));
        btnAddAceleracaoEscapamento2.setText("Adicionar");
        btnAddAceleracaoEscapamento2.setMaximumSize(new Dimension(99, 20));
        btnAddAceleracaoEscapamento2.setMinimumSize(new Dimension(99, 20));
        btnAddAceleracaoEscapamento2.setPreferredSize(new Dimension(99, 20));
        btnAddAceleracaoEscapamento2.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnAddAceleracaoEscapamento2ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;

        pnlbuttonsResponsaveis4.add(btnAddAceleracaoEscapamento2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 28;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel13.add(pnlbuttonsResponsaveis4, gridBagConstraints);

        contatoTabbedPane3.addTab("Teste de Aceleração", contatoPanel13);

        pnlbuttonsResponsaveis3.setMinimumSize(new Dimension(100, 20));
        pnlbuttonsResponsaveis3.setPreferredSize(new Dimension(100, 20));

        btnRemoveMarchaLentaEscapamento2.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemoveMarchaLentaEscapamento2.setText("Remover");
        btnRemoveMarchaLentaEscapamento2.setMaximumSize(new Dimension(99, 20));
        btnRemoveMarchaLentaEscapamento2.setMinimumSize(new Dimension(99, 20));
        btnRemoveMarchaLentaEscapamento2.setPreferredSize(new Dimension(99, 20));
        btnRemoveMarchaLentaEscapamento2.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnRemoveMarchaLentaEscapamento2ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;

        pnlbuttonsResponsaveis3.add(btnRemoveMarchaLentaEscapamento2, gridBagConstraints);

        btnAddMarchaLentaEscapamento2.setIcon(new ImageIcon(ImageProviderFact.get().getImageClipboard()));
        btnAddMarchaLentaEscapamento2.setText("Adicionar");
        btnAddMarchaLentaEscapamento2.setMaximumSize(new Dimension(99, 20));
        btnAddMarchaLentaEscapamento2.setMinimumSize(new Dimension(99, 20));
        btnAddMarchaLentaEscapamento2.setPreferredSize(new Dimension(99, 20));
        btnAddMarchaLentaEscapamento2.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnAddMarchaLentaEscapamento2ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;

        pnlbuttonsResponsaveis3.add(btnAddMarchaLentaEscapamento2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 23;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel12.add(pnlbuttonsResponsaveis3, gridBagConstraints);

        jscroll3.setMinimumSize(new Dimension(452, 200));
        jscroll3.setPreferredSize(new Dimension(452, 200));

        tblMarchaLentaEscapamento2.setModel(new DefaultTableModel(new Object[][] { { null, null, null, null },
                { null, null, null, null }, { null, null, null, null }, { null, null, null, null }, }, new String[] {
                "Title 1", "Title 2", "Title 3", "Title 4" }));
        tblMarchaLentaEscapamento2.setMinimumSize(new Dimension(300, 64));
        jscroll3.setViewportView(tblMarchaLentaEscapamento2);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 23;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel12.add(jscroll3, gridBagConstraints);

        contatoTabbedPane3.addTab("Teste de Marcha Lenta", contatoPanel12);

        // Summary values for Escapamento2, laid out column for column like those of Escapamento1
        // and saved through the Escapamento2 setters.
        contatoLabel30.setText("Variação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel6.add(contatoLabel30, gridBagConstraints);

        contatoLabel29.setText("Percentil 20");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel6.add(contatoLabel29, gridBagConstraints);

        contatoLabel28.setText("Mediana COrr");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel6.add(contatoLabel28, gridBagConstraints);

        contatoLabel27.setText("Mediana");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel6.add(contatoLabel27, gridBagConstraints);

        contatoLabel26.setText("Fundo 2");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel6.add(contatoLabel26, gridBagConstraints);

        contatoLabel25.setText("Fundo 1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel6.add(contatoLabel25, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel6.add(txtMedianaCOrrEscapamento2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel6.add(txtMedianaEscapamento2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel6.add(txtPercentil2Escapamento2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel6.add(txtFundo2Escapamento2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel6.add(txtVariacaoEscapamento2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel6.add(txtFundo1Escapamento2, gridBagConstraints);

        // contatoPanel6 is wrapped in contatoPanel10 the same way, keeping the Escapamento2
        // summary fields at the top-left of their tab.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel10.add(contatoPanel6, gridBagConstraints);

        contatoTabbedPane3.addTab("Outros Dados", contatoPanel10);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel9.add(contatoTabbedPane3, gridBagConstraints);

        contatoTabbedPane1.addTab("Escapamento2", contatoPanel9);

        // The path fields are disabled and non-editable; they only echo the file picked with
        // Procurar and are emptied by Limpar.
        txtPathImagemDianteira.setEditable(false);
        txtPathImagemDianteira.setToolTipText("Caminho do Leitor de Arquivos PDF Padrão");
        txtPathImagemDianteira.setEnabled(false);
        txtPathImagemDianteira.setMinimumSize(new Dimension(400, 18));
        txtPathImagemDianteira.setPreferredSize(new Dimension(400, 18));
        // Path field at column 0 and Procurar at column 1 on row 1; Limpar goes to column 9, and
        // the unused columns between them collapse to zero width.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        contatoPanel14.add(txtPathImagemDianteira, gridBagConstraints);

        // The preview label keeps a fixed 300x400 preferred size; putImage sets the icon without
        // scaling it.
        lblfotoDianteira.setBorder(BorderFactory.createTitledBorder(""));
        lblfotoDianteira.setMaximumSize(new Dimension(10, 15));
        lblfotoDianteira.setMinimumSize(new Dimension(10, 15));
        lblfotoDianteira.setPreferredSize(new Dimension(300, 400));
        contatoScrollPane1.setViewportView(lblfotoDianteira);

        // The preview scroll pane spans 12 columns and 16 rows below the path row and fills both
        // directions, taking the remaining space of the tab.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.gridheight = 16;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel14.add(contatoScrollPane1, gridBagConstraints);

        btnProcurarFotoDianteira.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnProcurarFotoDianteira.setText("Procurar");
        btnProcurarFotoDianteira.setToolTipText("Clique para procurar");
        btnProcurarFotoDianteira.setMinimumSize(new Dimension(120, 20));
        btnProcurarFotoDianteira.setPreferredSize(new Dimension(120, 20));
        btnProcurarFotoDianteira.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnProcurarFotoDianteiraActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        contatoPanel14.add(btnProcurarFotoDianteira, gridBagConstraints);

        // Limpar carries weightx 1.0, so its column takes the extra width while the NORTHWEST
        // anchor keeps the button next to Procurar.
        btnLimparFotoDianteira.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete())); 
        btnLimparFotoDianteira.setText("Limpar");
        btnLimparFotoDianteira.setToolTipText("Clique para limpar a imagem de Emissão de Documentos");
        btnLimparFotoDianteira.setMinimumSize(new Dimension(100, 20));
        btnLimparFotoDianteira.setPreferredSize(new Dimension(100, 20));
        btnLimparFotoDianteira.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnLimparFotoDianteiraActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        contatoPanel14.add(btnLimparFotoDianteira, gridBagConstraints);

        contatoTabbedPane4.addTab("Foto Dianteira", contatoPanel14);

        // The rear-photo tab mirrors the front one widget for widget, wired to the rear handlers
        // and fields.
        txtPathImagemTraseira.setEditable(false);
        txtPathImagemTraseira.setToolTipText("Caminho do Leitor de Arquivos PDF Padrão");
        txtPathImagemTraseira.setEnabled(false);
        txtPathImagemTraseira.setMinimumSize(new Dimension(400, 18));
        txtPathImagemTraseira.setPreferredSize(new Dimension(400, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        contatoPanel15.add(txtPathImagemTraseira, gridBagConstraints);

        lblfotoTraseira.setBorder(BorderFactory.createTitledBorder(""));
        lblfotoTraseira.setMaximumSize(new Dimension(10, 15));
        lblfotoTraseira.setMinimumSize(new Dimension(10, 15));
        lblfotoTraseira.setPreferredSize(new Dimension(300, 400));
        contatoScrollPane2.setViewportView(lblfotoTraseira);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.gridheight = 16;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel15.add(contatoScrollPane2, gridBagConstraints);

        btnProcurarFotoTraseira.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnProcurarFotoTraseira.setText("Procurar");
        btnProcurarFotoTraseira.setToolTipText("Clique para procurar");
        btnProcurarFotoTraseira.setMinimumSize(new Dimension(120, 20));
        btnProcurarFotoTraseira.setPreferredSize(new Dimension(120, 20));
        btnProcurarFotoTraseira.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnProcurarFotoTraseiraActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        contatoPanel15.add(btnProcurarFotoTraseira, gridBagConstraints);

        btnLimparFotoTraseira.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnLimparFotoTraseira.setText("Limpar");
        btnLimparFotoTraseira.setToolTipText("Clique para limpar a imagem de Emissão de Documentos");
        btnLimparFotoTraseira.setMinimumSize(new Dimension(100, 20));
        btnLimparFotoTraseira.setPreferredSize(new Dimension(100, 20));
        btnLimparFotoTraseira.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnLimparFotoTraseiraActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        contatoPanel15.add(btnLimparFotoTraseira, gridBagConstraints);

        contatoTabbedPane4.addTab("Foto Traseira", contatoPanel15);

        // Imagens is itself a tabbed pane, so the front and rear photos appear as two sub-tabs.
        contatoTabbedPane1.addTab("Imagens", contatoTabbedPane4);

        // The main tab pane is added last, after all its tabs are built, on row 1 under the header
        // with full weights and a 2-pixel top inset.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(2, 0, 0, 0);
        add(contatoTabbedPane1, gridBagConstraints);
    }

    /**
     * Runs only on focus loss; the fill methods call cgcFocus directly rather than relying on this
     * event.
     */
    private void txtCnpjClienteFocusLost(FocusEvent evt) {
        cgcFocus();
    }

    private void contatoButton1ActionPerformed(ActionEvent evt) {
        alterarDadosVeiculo();
    }

    /**
     * Removing rows only changes the table; screenToCurrentObject rebuilds the four record lists
     * from the table contents, so removed rows are simply absent from the next saved lists.
     */
    private void btnRemoveMarchaLentaEscapamento1ActionPerformed(ActionEvent evt) {
        tblMarchaLentaEscapamento1.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Adding appends a blank ItemLaudoRuido whose cells are then edited in place through the
     * read-write table.
     */
    private void btnAddMarchaLentaEscapamento1ActionPerformed(ActionEvent evt) {
        btnAdicionarMarchaLentaEscp1();
    }

    private void btnRemoveAceleracaoEscapamento1ActionPerformed(ActionEvent evt) {
        tblAceleracaoEscapamento1.deleteSelectedRowsFromStandardTableModel();
    }

    private void btnAddAceleracaoEscapamento1ActionPerformed(ActionEvent evt) {
        btnAdicionarAceleracaoEscp1();
    }

    private void btnRemoveMarchaLentaEscapamento2ActionPerformed(ActionEvent evt) {
        tblMarchaLentaEscapamento2.deleteSelectedRowsFromStandardTableModel();
    }

    private void btnAddMarchaLentaEscapamento2ActionPerformed(ActionEvent evt) {
        btnAdicionarMarchaLentaEscp2();
    }

    private void btnRemoveAceleracaoEscapamento2ActionPerformed(ActionEvent evt) {
        tblAceleracaoEscapamento2.deleteSelectedRowsFromStandardTableModel();
    }

    private void btnAddAceleracaoEscapamento2ActionPerformed(ActionEvent evt) {
        btnAdicionarAceleracaoEscp2();
    }

    private void btnProcurarFotoDianteiraActionPerformed(ActionEvent evt) { 
        buscarFotoDianteira();
    }

    private void btnLimparFotoDianteiraActionPerformed(ActionEvent evt) { 
        limparFotoDianteira(); 
    }

    private void btnProcurarFotoTraseiraActionPerformed(ActionEvent evt) { 
        buscarFotoTraseira();
    }

    private void btnLimparFotoTraseiraActionPerformed(ActionEvent evt) {
        limparFotoTraseira();  
    }

    /**
     * Both pickers are the same AutoCompleteSearchColaboradorEntityFrame class, so their captions
     * are set here to tell the inspector and engineer apart.
     */
    public void initFields() {
        pnlInspetor.getLblCustom().setText("Inspetor");
        pnlEngenheiro.getLblCustom().setText("Engenheiro");
    }

    /**
     * Connects each picker to its DAO. The order picker also registers this panel as listener,
     * which routes its changes to objectChanged and objectFindChanged. The two Colaborador pickers
     * take a base DAO from DAOFactory and build their search on the Colaborador DAO from
     * CoreDAOFactory, searching by pessoa.nome with identificador as the second attribute.
     */
    private void initComponentsPersonalizados() {
        pnlOrdemInspecao.setBaseDAO(CoreDAOFactory.getInstance().getDAOOrdemServicoInspecao());
        pnlOrdemInspecao.addEntityChangedListener(this);
        pnlEngenheiro.setBaseDAO(DAOFactory.getInstance().getColaboradorDAO());
        pnlEngenheiro.build(CoreDAOFactory.getInstance().getDAOColaborador(), new String[] { "pessoa.nome" },
                "identificador", 2);
        pnlInspetor.setBaseDAO(DAOFactory.getInstance().getColaboradorDAO());
        pnlInspetor.build(CoreDAOFactory.getInstance().getDAOColaborador(), new String[] { "pessoa.nome" },
                "identificador", 2);
    }

    /**
     * Copies a loaded LaudoRuido into the widgets and does nothing when currentObject is null. The
     * order picker is set before carregaNumRPS because that method reads the order back from the
     * picker. Aprovado equal to short 1 selects Sim; any other value selects Não.
     */
    @Override
    public void currentObjectToScreen() {

        if (currentObject != null) {
            LaudoRuido vo = (LaudoRuido) currentObject;

            // The header id is set only for a positive identificador, the same rule
            // screenToCurrentObject applies when reading it back.
            if ((vo.getIdentificador() != null && vo.getIdentificador() > 0)) {
                pnlCabecalho.setIdentificador(vo.getIdentificador());
            }
            // Empresa and dataCadastro go into the header, from where screenToCurrentObject reads
            // them back; geraNrLaudo takes its month and year from that dataCadastro.
            pnlCabecalho.setEmpresa(vo.getEmpresa());
            pnlCabecalho.setDataCadastro(vo.getDataCadastro());

            dataAtualizacao = vo.getDataAtualizacao();

            // In this class the client and vehicle fields are filled only by preencherVeiculo and
            // preencherVeiculoInsercao, reached through the listener methods, not by this step.
            pnlOrdemInspecao.setCurrentObject(vo.getOrdemServicoInspecao());
            pnlOrdemInspecao.currentObjectToScreen();

            if (vo.getAprovado().equals((short) 1)) {
                rdbSimAprovado.setSelected(true);
            } else {
                rdbNaoAprovado.setSelected(true);
            }

            pnlInspetor.setCurrentObject(vo.getInspetor());
            pnlInspetor.currentObjectToScreen();
            pnlEngenheiro.setCurrentObject(vo.getEngenheiro());
            pnlEngenheiro.currentObjectToScreen();

            // Saved dates are written directly; because the fill methods only fill empty dates,
            // these values stay even if an order change is reported afterwards.
            txtDataEmissao.setDate(vo.getDataEmissao());
            txtDataInspecao.setDate(vo.getDataInspecao());
            txtDataVencimento.setDate(vo.getDataVencimento());
            txtNumeroLaudo.setText(vo.getNumeroLaudo());

            // Reads the order back from the picker set above, so this call must stay after
            // setCurrentObject.
            carregaNumRPS((OrdemServicoInspecao) pnlOrdemInspecao.getCurrentObject());

            // Each saved list goes back into the table it came from, matching the four
            // back-references that screenToCurrentObject sets.
            tblAceleracaoEscapamento1.addRows(vo.getTesteAceleracaoEscapamento1(), false);
            tblMarchaLentaEscapamento1.addRows(vo.getTesteMarchaLentaEscapamento1(), false);

            tblAceleracaoEscapamento2.addRows(vo.getTesteAceleracaoEscapamento2(), false);
            tblMarchaLentaEscapamento2.addRows(vo.getTesteMarchaLentaEscapamento2(), false);

            txtFundo1Escapamento1.setDouble(vo.getFundo1Escapamento1());
            txtFundo2Escapamento1.setDouble(vo.getFundo2Escapamento1());
            txtMedianaEscapamento1.setDouble(vo.getMedianaEscapamento1());
            txtMedianaCOrrEscapamento1.setDouble(vo.getMedianaCOrrEscapamento1());
            // The Percentil 20 field of Escapamento1 maps to getPercentilEscapamento1; the
            // Escapamento2 field below maps likewise.
            txtPercentil20Escapamento1.setDouble(vo.getPercentilEscapamento1());
            txtVariacaoEscapamento1.setDouble(vo.getVariacaoEscapamento1());

            txtFundo1Escapamento2.setDouble(vo.getFundo1Escapamento2());
            txtFundo2Escapamento2.setDouble(vo.getFundo2Escapamento2());
            txtMedianaEscapamento2.setDouble(vo.getMedianaEscapamento2());
            txtMedianaCOrrEscapamento2.setDouble(vo.getMedianaCOrrEscapamento2());
            txtPercentil2Escapamento2.setDouble(vo.getPercentilEscapamento2());
            txtVariacaoEscapamento2.setDouble(vo.getVariacaoEscapamento2());

            // Shows the saved user's person name; a new screen instead shows the logged user's
            // toString, set in newAction.
            txtUsuario.setText(vo.getUsuario().getPessoa().getNome());

            // The bytes are kept in the field as well as shown, so a photo left untouched is
            // written back unchanged on save.
            fotoDianteira = vo.getFotoDianteira();
            putImage(fotoDianteira, lblfotoDianteira);

            fotoTraseira = vo.getFotoTraseira();
            putImage(fotoTraseira, lblfotoTraseira);
        }
    }


    /**
     * Builds a new LaudoRuido from the screen instead of updating the loaded one, so anything not
     * set here is absent from the saved object; that is why the update timestamp and photo bytes
     * live in fields. The result replaces currentObject, which isValidBeforeSave and confirmAction
     * then read.
     */
    @Override
    public void screenToCurrentObject() {
        LaudoRuido vo = new LaudoRuido();

        List aceleracaoEscapamento1 = new ArrayList();
        List marchaLentaEscapamento1 = new ArrayList();
        List aceleracaoEscapamento2 = new ArrayList();
        List marchaLentaEscapamento2 = new ArrayList();

        // Only a positive id is copied, so a new record keeps a null identificador; confirmAction
        // relies on that null to apply the duplicate-order check.
        if ((pnlCabecalho.getIdentificador() != null && pnlCabecalho.getIdentificador() > 0)) {
            vo.setIdentificador(pnlCabecalho.getIdentificador());
        }

        vo.setEmpresa(pnlCabecalho.getEmpresa());
        vo.setDataCadastro(pnlCabecalho.getDataCadastro());
        // Copies back the timestamp kept by currentObjectToScreen; it is null for a record never
        // loaded or after clearScreen.
        vo.setDataAtualizacao(dataAtualizacao);

        // The order may be null here when none is picked; isValidBeforeSave then reports it.
        vo.setOrdemServicoInspecao((OrdemServicoInspecao) pnlOrdemInspecao.getCurrentObject());

        // Sim maps to short 1 and anything else to short 0, the reverse of the mapping in
        // currentObjectToScreen.
        if (rdbSimAprovado.isSelected()) {
            vo.setAprovado((short) 1);
        } else {
            vo.setAprovado((short) 0);
        }
        vo.setInspetor((Colaborador) pnlInspetor.getCurrentObject());
        vo.setEngenheiro((Colaborador) pnlEngenheiro.getCurrentObject());

        // The emission date goes through DateUtil.toTimestamp, while the inspection and due dates
        // are passed as the plain Date values of their fields.
        vo.setDataEmissao(DateUtil.toTimestamp(txtDataEmissao.getDate()));
        vo.setDataInspecao(txtDataInspecao.getDate());
        vo.setDataVencimento(txtDataVencimento.getDate());
        // The user stored is always the logged user at save time, whatever txtUsuario shows.
        vo.setUsuario(StaticObjects.getUsuario());
        // The laudo number is regenerated on every save from the order number and the header
        // dataCadastro; with no order it becomes an empty string.
        vo.setNumeroLaudo(geraNrLaudo((OrdemServicoInspecao) pnlOrdemInspecao.getCurrentObject(), vo));

        // Each row gets this new LaudoRuido as parent only through the back-reference of its own
        // table: a row from tblAceleracaoEscapamento1 receives setTesteAceleracaoEscapamento1 and
        // none of the other three setters.
        for (Object object : tblAceleracaoEscapamento1.getObjects()) {
            ItemLaudoRuido item = (ItemLaudoRuido) object;
            item.setTesteAceleracaoEscapamento1(vo);
            aceleracaoEscapamento1.add(item);
        }

        for (Object object : tblMarchaLentaEscapamento1.getObjects()) {
            ItemLaudoRuido item = (ItemLaudoRuido) object;
            item.setTesteMarchaLentaEscapamento1(vo);
            marchaLentaEscapamento1.add(item);
        }

        for (Object object : tblAceleracaoEscapamento2.getObjects()) {
            ItemLaudoRuido item = (ItemLaudoRuido) object;
            item.setTesteAceleracaoEscapamento2(vo);
            aceleracaoEscapamento2.add(item);
        }

        for (Object object : tblMarchaLentaEscapamento2.getObjects()) {
            ItemLaudoRuido item = (ItemLaudoRuido) object;
            item.setTesteMarchaLentaEscapamento2(vo);
            marchaLentaEscapamento2.add(item);
        }

        // The lists are attached only after all rows are linked, one list per table.
        vo.setTesteAceleracaoEscapamento1(aceleracaoEscapamento1);
        vo.setTesteMarchaLentaEscapamento1(marchaLentaEscapamento1);

        vo.setTesteAceleracaoEscapamento2(aceleracaoEscapamento2);
        vo.setTesteMarchaLentaEscapamento2(marchaLentaEscapamento2);

        vo.setFundo1Escapamento1(txtFundo1Escapamento1.getDouble());
        vo.setFundo2Escapamento1(txtFundo2Escapamento1.getDouble());
        vo.setMedianaEscapamento1(txtMedianaEscapamento1.getDouble());
        vo.setMedianaCOrrEscapamento1(txtMedianaCOrrEscapamento1.getDouble());
        vo.setPercentilEscapamento1(txtPercentil20Escapamento1.getDouble());
        vo.setVariacaoEscapamento1(txtVariacaoEscapamento1.getDouble());

        vo.setFundo1Escapamento2(txtFundo1Escapamento2.getDouble());
        vo.setFundo2Escapamento2(txtFundo2Escapamento2.getDouble());
        vo.setMedianaEscapamento2(txtMedianaEscapamento2.getDouble());
        vo.setMedianaCOrrEscapamento2(txtMedianaCOrrEscapamento2.getDouble());
        vo.setPercentilEscapamento2(txtPercentil2Escapamento2.getDouble());
        vo.setVariacaoEscapamento2(txtVariacaoEscapamento2.getDouble());

        // Photos come from the fields, not the labels, so Limpar or clearScreen result in null
        // photos here.
        vo.setFotoDianteira(fotoDianteira);
        vo.setFotoTraseira(fotoTraseira);

        currentObject = vo;
    }

    /**
     * Returns the LaudoRuido DAO from DAOFactory; validaOSDuplicadas queries through the
     * LaudoRuido DAO of CoreDAOFactory instead.
     */
    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOLaudoRuido();
    }

    /**
     * First focus goes to the order picker, since the chosen order fills most of the other fields.
     */
    @Override
    public void getFirstFocus() {
        pnlOrdemInspecao.requestFocus();
    }

    /**
     * Método responsável por formatar o CGC.
     */
    public void cgcFocus() {
        // commitEdit throws ParseException for text that does not fit the field's format; then the
        // error is logged and shown, mascaraCgcCPF is skipped and the text stays as it was.
        try {
            txtCnpjCliente.commitEdit();
            mascaraCgcCPF();
        } catch (ParseException ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Aplica a mascara de CPF/CNPJ ao valor informado e o valida.
     */
    public void mascaraCgcCPF() {
        // The cleaned text is formatted and validated only when something remains after trimming;
        // otherwise the field is set to null.
        String cgc = ToolString.refina(txtCnpjCliente.getText());
        if (cgc != null && cgc.trim().length() > 0) {
            txtCnpjCliente.setText(FormatUtil.formatCNPJCPF(cgc));
            validarMascaraCgc();
        } else {
            txtCnpjCliente.setText(null);
        }
    }

    /**
     * Returns true only for a non-empty cleaned value that matches the one literal accepted here
     * or passes IsValid.testCPFCNPJ, re-formatting the field in that case. An invalid value shows
     * an error and refocuses the field; an empty value returns false without a message. Its only
     * caller, mascaraCgcCPF, ignores the result.
     */
    public boolean validarMascaraCgc() {
        String cgc = ToolString.refina(txtCnpjCliente.getString());
        if (cgc != null && cgc.trim().length() > 0) {
            if (cgc.equalsIgnoreCase("00000000000000") || IsValid.testCPFCNPJ(cgc)) {
                txtCnpjCliente.setText(FormatUtil.formatCNPJCPF(cgc));
                return true;
            } else {
                ContatoDialogsHelper.showError("CPF/CNPJ inválido.");
                txtCnpjCliente.requestFocus();
            }
        }
        return false;
    }

    /**
     * Any change reported by the order picker refills client and vehicle data without the
     * duplicate and status checks; those checks run only in objectFindChanged.
     */
    @Override
    public void objectChanged(Object change, Object source) {
        preencherVeiculo();
    }

    /**
     * Called when the user picks an order through the search. It rejects an order already used by
     * another LaudoRuido, clearing the order and vehicle fields. Otherwise it goes through
     * preencherVeiculoInsercao, which also rejects cancelled orders. A service failure is logged
     * and shown in a dialog, and the screen keeps whatever it had.
     */
    @Override
    public void objectFindChanged(Object change, Object source) {
        OrdemServicoInspecao os = (OrdemServicoInspecao) change;
        try {
            if (!validaOSDuplicadas(os)) {
                DialogsHelper.showError("Já existe um Laudo Ruido para esta OS!");
                clearOSAndVeiculo();
            } else {
                preencherVeiculoInsercao();
            }
        } catch (ExceptionService ex) {
            // The failure goes to java.util.logging, not to the log4j logger of this class, and
            // the user sees the error message.
            java.util.logging.Logger.getLogger(LaudoRuidoFrame.class.getName()).log(Level.SEVERE, null, ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Copies client and vehicle data from the order in the picker; with no order nothing changes.
     * Emission date is taken from the order only when empty, and only then is the due date
     * derived, because calcularDataVencimento counts days from the emission date. Dates already on
     * screen are never overwritten.
     */
    private void preencherVeiculo() {
        if (pnlOrdemInspecao.getCurrentObject() != null) {
            OrdemServicoInspecao ordem = (OrdemServicoInspecao) pnlOrdemInspecao.getCurrentObject();

            txtNomeCliente.setText(ordem.getTomadorPrestadorRps().getPessoa().getNome());
            txtCnpjCliente.setText(ordem.getTomadorPrestadorRps().getPessoa().getComplemento().getCnpj());
            // cgcFocus formats and validates the CNPJ just set, so filling can open an invalid
            // CPF/CNPJ dialog.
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
            txtLotacao.setText(ordem.getVeiculo().getLotacao());

            // The emission date is filled before the due-date step, which reads it; swapping these
            // two steps would compute from an empty date.
            if (txtDataEmissao.getDate() == null){
               txtDataEmissao.setDate(ordem.getDataEmissao());
            }
            if (txtDataVencimento.getDate() == null) {
                calcularDataVencimento(ordem);
            }
        }
    }

    /**
     * After the base reset, defaults the emission date to now and shows the logged user. Because
     * the emission date is then already set, the fill methods keep it instead of taking the
     * order's own emission date.
     */
    @Override
    public void newAction() throws ExceptionService {
        super.newAction();
        txtDataEmissao.setDate(new Date());
        txtUsuario.setText(StaticObjects.getUsuario().toString());
    }

    /**
     * Same filling as preencherVeiculo, but first guarded by validaOrdemServico, which clears the
     * order and vehicle fields and returns false for an order with status 3.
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
                txtLotacao.setText(ordem.getVeiculo().getLotacao());

                if (txtDataEmissao.getDate() == null) {
                    txtDataEmissao.setDate(ordem.getDataEmissao());
                }
                if (txtDataVencimento.getDate() == null) {
                    calcularDataVencimento(ordem);
                }
            }
        }
    }

    /**
     * Opens the vehicle edit dialog for the selected order's vehicle. It then reloads the order by
     * primary key, so the panel shows the vehicle data as saved by the dialog rather than the
     * stale instance. With no order selected, an error is shown and nothing else happens.
     */
    private void alterarDadosVeiculo() {
        try {
            OrdemServicoInspecao os = (OrdemServicoInspecao) pnlOrdemInspecao.getCurrentObject();
            if (os == null) {
                DialogsHelper.showError("Primeiro, informe uma Ordem de Serviço.");
                return;
            }
            AlterarCadastroVeiculoFrame.openDialog(os.getVeiculo());

            // The reload uses the order's identificador, so the picker ends up holding a new
            // instance read from the DAO rather than the one it had.
            os = (OrdemServicoInspecao) Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance()
                    .getDAOOrdemServicoInspecao(), os.getIdentificador());
            pnlOrdemInspecao.setCurrentObject(os);
            pnlOrdemInspecao.currentObjectToScreen();
        } catch (ExceptionService ex) {
            // A service failure and a FrameDependenceException are handled alike: logged, then
            // shown in a dialog.
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        } catch (FrameDependenceException ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Fills the due date only while it is empty. A positive numeroDiasValidade on the order's
     * TipoInspecao is used directly: with 365, the due date is the emission date plus 365 days via
     * DateUtil.nextDays. Otherwise the laudo-tecnico service computes a day count from the
     * inspection type, vehicle age and logged company.
     */
    private void calcularDataVencimento(OrdemServicoInspecao ordem) {
        Date aux;
        Integer diasPeriodo;
        try {

            // Repeats the callers' check, so calling this method directly also never overwrites a
            // due date already present.
            if (txtDataVencimento.getDate() == null) {

                if (ordem.getTipoInspecao().getNumeroDiasValidade() > 0) {
                    aux = DateUtil.nextDays(txtDataEmissao.getDate(), ordem.getTipoInspecao().getNumeroDiasValidade()
                            .intValue());
                    txtDataVencimento.setDate(aux);
                } else {
                    // tipoInspecao, idade and empresa are the keys under which the values are
                    // handed to buscarVencimentoPorIdadeVeiculo.
                    CoreRequestContext request = new CoreRequestContext();
                    request.setAttribute("tipoInspecao", ordem.getTipoInspecao());
                    request.setAttribute("idade", getIdadeVeiculo(ordem.getVeiculo()));
                    request.setAttribute("empresa", StaticObjects.getLogedEmpresa());
                    diasPeriodo = (Integer) CoreServiceFactory.getServiceLaudoTecnico().execute(request,
                            "buscarVencimentoPorIdadeVeiculo");

                    // A null, zero or negative day count leaves the due date empty for the user to
                    // type; isValidBeforeSave then insists on it.
                    if (diasPeriodo != null && diasPeriodo > 0) {
                        aux = DateUtil.nextDays(txtDataEmissao.getDate(), diasPeriodo.intValue());
                        txtDataVencimento.setDate(aux);
                    }

                }
            }
        } catch (ExceptionService ex) {
            // On a service failure the error is logged and shown, and the due date stays empty.
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Age in whole calendar years: current year minus the manufacture year parsed from the
     * vehicle's anoFabricacao string. A vehicle built eight years before the current year gives 8;
     * month and day are ignored, so one built late in the previous year already counts as 1.
     */
    private Integer getIdadeVeiculo(Veiculo veiculo) {
        Integer anoAtual = DateUtil.yearFromDate(new Date());
        Integer anoVeiculo = new Integer(veiculo.getAnoFabricacao());
        return anoAtual - anoVeiculo;
    }

    /**
     * Returns false only for an order with status 3, after showing an error and clearing the order
     * and vehicle fields; any other status, and a null order, return true.
     */
    private boolean validaOrdemServico(OrdemServicoInspecao os) {
        if (os != null) {
            if (os.getStatus() == 3) {
                DialogsHelper
                        .showError("Esta Ordem de Serviço esta cancelada, isto impede a criação deste Laudo.");
                clearOSAndVeiculo();
                return false;
            } else {
                return true;
            }
        }
        return true;
    }

    /**
     * Checks the LaudoRuido built by screenToCurrentObject, not the widgets, in a fixed order:
     * inspection date, emission date, due date, inspector, engineer, order. The first missing
     * value shows a message, moves focus to its widget and returns false.
     */
    @Override
    public boolean isValidBeforeSave() {
        LaudoRuido vo = (LaudoRuido) currentObject;
        boolean retValue = true;

        retValue = TextValidation.validateRequired(vo.getDataInspecao());

        if (!retValue) {
            DialogsHelper.showError("Primeiro, informe uma data da Inspeção.");
            txtDataInspecao.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getDataEmissao());

        if (!retValue) {
            DialogsHelper.showError("Primeiro, informe uma data da Emissão.");
            txtDataEmissao.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getDataVencimento());

        if (!retValue) {
            DialogsHelper.showError("Primeiro, informe uma data de Vencimento.");
            txtDataVencimento.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getInspetor());

        if (!retValue) {
            DialogsHelper.showError("Primeiro, informe o Inspetor.");
            pnlInspetor.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getEngenheiro());

        if (!retValue) {
            DialogsHelper.showError("Primeiro, informe o Engenheiro.");
            pnlEngenheiro.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getOrdemServicoInspecao());

        if (!retValue) {
            DialogsHelper.showError("Primeiro, informe uma Ordem de Serviço.");
            pnlOrdemInspecao.requestFocus();
            return false;
        }

        // The date comparison runs last because it needs both dates non-null; a due date equal to
        // the emission date passes, since only a strictly earlier one is rejected.
        if (vo.getDataVencimento().before(vo.getDataEmissao())) {
            DialogsHelper.showError("Data do vencimento está anterior a Data da emissão.");
            txtDataVencimento.requestFocus();
            return false;
        }

        return true;
    }

    /**
     * Builds the number as numeroOS, slash, two-digit month, dash, two-digit year. With numeroOS
     * 57 and month 3 the result is 57/03- followed by the third and fourth digits of the year;
     * month 11 gives 57/11- and the same year part.
     */
    private String geraNrLaudo(OrdemServicoInspecao os, LaudoRuido vo) {
        String nr = "";
        // Month and year come from the header's dataCadastro, not from the emission date, so the
        // number follows when the record was registered.
        Integer ano = DateUtil.yearFromDate(vo.getDataCadastro());
        Integer mes = DateUtil.monthFromDate(vo.getDataCadastro());

        if (os != null) {
            // Months below 10 get a leading zero so the month part always has two digits;
            // substring(2, 4) needs the year string to have at least four characters.
            if (mes < 10) {
                nr = Long.toString(os.getNumeroOS()) + "/0" + mes + "-" + ano.toString().substring(2, 4);
            } else {
                nr = Long.toString(os.getNumeroOS()) + "/" + mes + "-" + ano.toString().substring(2, 4);
            }
        }
        return nr;
    }

    /*
     * numero RPS
     */
    private void carregaNumRPS(OrdemServicoInspecao os) {
        // Each link of the chain is checked, so an order without a GrupoApuracaoOSInspecao or
        // without an RPS leaves both fields untouched.
        if (os != null && os.getGrupoApuracaoOSInspecao() != null
                && os.getGrupoApuracaoOSInspecao().getRps() != null) {
            txtNumeroRPS.setLong(os.getGrupoApuracaoOSInspecao().getRps().getNumero());
            txtNumeroNFSe.setLong(os.getGrupoApuracaoOSInspecao().getRps().getNumeroNFse());
        }
    }

    /**
     * Opens the shared report frame with a single panel, IndividualLaudoRuidoFrame, under the key
     * Individual; currentObject is not passed to it here.
     */
    @Override
    public void print() throws ExceptionService {
        RelatoriosBaseFrame relatorio = RelatoriosBaseFrame.getInstance();
        relatorio.putPanel("Individual", new IndividualLaudoRuidoFrame());
        relatorio.setVisible(true);
    }

    /**
     * Gives each of the four tables its own TesteLaudoRuidoTableModel over a new empty list and a
     * new TesteLaudoRuidoColumnModel, then makes it editable. The anonymous subclass repaints its
     * owning table after every cell edit, so when copying a block the table name must change both
     * in the model and in the repaint call.
     */
    private void initTable() {
        tblAceleracaoEscapamento1.setModel(new TesteLaudoRuidoTableModel(new ArrayList()) {

            @Override
            public void setValueAt(Object aValue, int row, int column) {
                super.setValueAt(aValue, row, column);
                tblAceleracaoEscapamento1.repaint();
            }
        });
        tblAceleracaoEscapamento1.setColumnModel(new TesteLaudoRuidoColumnModel());
        tblAceleracaoEscapamento1.setReadWrite();

        tblMarchaLentaEscapamento1.setModel(new TesteLaudoRuidoTableModel(new ArrayList()) {

            @Override
            public void setValueAt(Object aValue, int row, int column) {
                super.setValueAt(aValue, row, column);
                tblMarchaLentaEscapamento1.repaint();
            }
        });
        tblMarchaLentaEscapamento1.setColumnModel(new TesteLaudoRuidoColumnModel());
        tblMarchaLentaEscapamento1.setReadWrite();

        tblAceleracaoEscapamento2.setModel(new TesteLaudoRuidoTableModel(new ArrayList()) {

            @Override
            public void setValueAt(Object aValue, int row, int column) {
                super.setValueAt(aValue, row, column);
                tblAceleracaoEscapamento2.repaint();
            }
        });
        tblAceleracaoEscapamento2.setColumnModel(new TesteLaudoRuidoColumnModel());
        tblAceleracaoEscapamento2.setReadWrite();

        tblMarchaLentaEscapamento2.setModel(new TesteLaudoRuidoTableModel(new ArrayList()) {

            @Override
            public void setValueAt(Object aValue, int row, int column) {
                super.setValueAt(aValue, row, column);
                tblMarchaLentaEscapamento2.repaint();
            }
        });
        tblMarchaLentaEscapamento2.setColumnModel(new TesteLaudoRuidoColumnModel());
        tblMarchaLentaEscapamento2.setReadWrite();
    }

    /**
     * Appends a blank ItemLaudoRuido; it is linked to a LaudoRuido only when screenToCurrentObject
     * runs.
     */
    private void btnAdicionarMarchaLentaEscp1() {
        ItemLaudoRuido item = new ItemLaudoRuido();
        tblMarchaLentaEscapamento1.addRow(item);
    }

    private void btnAdicionarMarchaLentaEscp2() {
        ItemLaudoRuido item = new ItemLaudoRuido();
        tblMarchaLentaEscapamento2.addRow(item);
    }

    private void btnAdicionarAceleracaoEscp1() {
        ItemLaudoRuido item = new ItemLaudoRuido();
        tblAceleracaoEscapamento1.addRow(item);
    }

    private void btnAdicionarAceleracaoEscp2() {
        ItemLaudoRuido item = new ItemLaudoRuido();
        tblAceleracaoEscapamento2.addRow(item);
    }

    /**
     * Lets the user pick an image file; when getImageFile returns null nothing changes. The file
     * is read into a byte array, the stream is closed in finally, and only then are the field and
     * preview updated. Any exception prints a stack trace and shows a generic error.
     */
    private void buscarFotoDianteira() {
        try {
            File f = ContatoFileChooserUtilities.getImageFile();
            if (f != null) {
                txtPathImagemDianteira.setText(f.getAbsolutePath());
                FileInputStream inputStream = new FileInputStream(f);
                byte[] byteArray;
                try {
                    byteArray = new byte[inputStream.available()];
                    inputStream.read(byteArray);
                } finally {
                    inputStream.close();
                }
                // The field is assigned only after the stream is closed, so a failed read leaves
                // the previous photo bytes in place.
                this.fotoDianteira = byteArray;

                putImage(byteArray, lblfotoDianteira);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ContatoDialogsHelper.showError("Erro ao carregar a imagem");
        }
    }

    /**
     * Rear-photo twin of buscarFotoDianteira, writing fotoTraseira, lblfotoTraseira and
     * txtPathImagemTraseira instead.
     */
    private void buscarFotoTraseira() {
        try {
            File f = ContatoFileChooserUtilities.getImageFile();
            if (f != null) {
                txtPathImagemTraseira.setText(f.getAbsolutePath());
                FileInputStream inputStream = new FileInputStream(f);
                byte[] byteArray;
                try {
                    byteArray = new byte[inputStream.available()];
                    inputStream.read(byteArray);
                } finally {
                    inputStream.close();
                }
                this.fotoTraseira = byteArray;

                putImage(byteArray, lblfotoTraseira);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ContatoDialogsHelper.showError("Erro ao carregar a imagem");
        }
    }

    /**
     * Decodes the bytes into an ImageIcon on the given label, or removes the icon when the array
     * is null; used both for loaded photos and for freshly chosen files.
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
     * Clears preview, path and bytes; since screenToCurrentObject copies fotoTraseira, the next
     * save stores no rear photo. The label gets an empty ImageIcon here, whereas putImage with
     * null removes the icon.
     */
    private void limparFotoTraseira() {
        lblfotoTraseira.setIcon(new ImageIcon());
        txtPathImagemTraseira.setText(null);
        fotoTraseira = null;
    }

    /**
     * Front-photo counterpart of limparFotoTraseira; the next save stores no front photo.
     */
    private void limparFotoDianteira() {
        lblfotoDianteira.setIcon(new ImageIcon());
        txtPathImagemDianteira.setText(null);
        fotoDianteira = null;
    }

    /**
     * Besides the widget reset of the base class, clears the three values held only in fields, so
     * a cleared screen does not carry a previous record's photos or update timestamp into the next
     * save.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        this.fotoDianteira = null;
        this.fotoTraseira = null;
        this.dataAtualizacao = null;
    }

    /**
     * Looks up a LaudoRuido whose ordemServicoInspecao equals the given order; returns true when
     * none is found and false when one exists. Called by objectFindChanged when an order is picked
     * and by confirmAction before saving; a service failure propagates as ExceptionService.
     */
    private Boolean validaOSDuplicadas(OrdemServicoInspecao os) throws ExceptionService {
        CoreRequestContext request = new CoreRequestContext();

        LaudoRuido l = (LaudoRuido) CoreService.simpleFindByCriteriaUniqueResult(CoreDAOFactory
                .getInstance().getDAOLaudoRuido(),
                "ordemServicoInspecao", os, 0);

        if (l != null) {
            return false;
        } else {
            return true;
        }

    }

    /**
     * Empties the order picker and every client and vehicle field that the fill methods set;
     * dates, tables, approval and photos are left as they are.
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
     * Last check before the base confirmation. A LaudoRuido without identificador, that is a new
     * one, whose order already has a laudo gets its order and vehicle fields cleared and the save
     * aborted with an ExceptionService. Records that already have an id pass, since the laudo
     * found for the order can be the record itself.
     */
    @Override
    public void confirmAction() throws ExceptionService {

        LaudoRuido l = (LaudoRuido) this.currentObject;
        // validaOSDuplicadas is evaluated first, so the lookup runs even for records that already
        // have an identificador.
        if (!validaOSDuplicadas(l.getOrdemServicoInspecao()) && (l.getIdentificador() == null)) {
            clearOSAndVeiculo();
            throw new ExceptionService("Já existe um Laudo Ruido para esta OS!");
        } else {
            super.confirmAction();
        }

    }

}
