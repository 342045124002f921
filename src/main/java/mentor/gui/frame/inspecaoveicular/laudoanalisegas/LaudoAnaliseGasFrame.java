/*
 * Swing form for creating and editing a gas-analysis report (LaudoAnaliseGas) that belongs to an
 * inspection service order. Picking an order in the order lookup calls back into objectFindChanged
 * or objectChanged. These copy the client and vehicle data onto read-only fields and fill in any
 * empty emission, inspection and due dates, with the due date worked out from the inspection type
 * or from a service keyed on the vehicle's age. screenToCurrentObject builds a fresh entity from
 * the fields, the two photo byte arrays (foto1, foto2), the kept dataAtualizacao and the rows of
 * the two exhaust tables, and stores it in the inherited currentObject. isValidBeforeSave and
 * confirmAction read that object, so they depend on screenToCurrentObject having run first;
 * confirmAction also refuses a second report for the same order.
 */
package mentor.gui.frame.inspecaoveicular.laudoanalisegas;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.LaudoAnaliseGas;
import com.touchcomp.basementor.model.vo.MedicaoGas;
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

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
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
import mentor.gui.frame.inspecaoveicular.laudoanalisegas.model.MedicaoGasColumnModel;
import mentor.gui.frame.inspecaoveicular.laudoanalisegas.model.MedicaoGasTableModel;
import mentor.gui.frame.inspecaoveicular.laudoanalisegas.relatorio.IndividualLaudoAnaliseGasFrame;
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

public class LaudoAnaliseGasFrame extends BasePanel implements EntityChangedListener {

    /**
     * Shared log4j logger; each catch block here logs the exception with its message before
     * showing that same message in an error dialog.
     */
    private static Logger logger = Logger.getLogger(LaudoAnaliseGasFrame.class);

    /**
     * Holds the loaded record's last-update timestamp between currentObjectToScreen and
     * screenToCurrentObject, because no field on screen displays it; clearScreen resets it to
     * null.
     */
    private Timestamp dataAtualizacao;

    /**
     * Raw bytes of the first photo, set by buscarFoto1 or currentObjectToScreen, cleared by
     * limpaFoto1 and clearScreen, and copied into the entity on save; null means the record has no
     * first photo.
     */
    private byte[] foto1;
    /**
     * Raw bytes of the second photo, managed exactly like foto1 but through the second photo tab's
     * buttons.
     */
    private byte[] foto2;

    private ContatoButton btnAddEscapamento1;
    private ContatoButton btnAddEscapamento2;
    private ContatoButton btnLimparFoto1;
    private ContatoButton btnLimparFoto2;
    private ContatoButton btnProcurarFoto1;
    private ContatoButton btnProcurarFoto2;
    private ContatoButton btnRemoveEscapamento1;
    private ContatoButton btnRemoveEscapamento2;
    private ContatoCabecalhoPadrao cabecalho;
    private ContatoButton contatoButton1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel10;
    private ContatoLabel contatoLabel12;
    private ContatoLabel contatoLabel13;
    private ContatoLabel contatoLabel14;
    private ContatoLabel contatoLabel15;
    private ContatoLabel contatoLabel16;
    private ContatoLabel contatoLabel18;
    private ContatoLabel contatoLabel19;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel20;
    private ContatoLabel contatoLabel21;
    private ContatoLabel contatoLabel22;
    private ContatoLabel contatoLabel23;
    private ContatoLabel contatoLabel24;
    private ContatoLabel contatoLabel25;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel7;
    private ContatoLabel contatoLabel8;
    private ContatoLabel contatoLabel9;
    private ContatoPanel contatoPanel1;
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
    /**
     * Groups the two approval radio buttons so only one can be selected; screenToCurrentObject
     * maps Sim to 1 and anything else to 0.
     */
    private ContatoButtonGroup groupLaudoFinal;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    protected ContatoLabel lblCGC;
    private ContatoLabel lblfoto1;
    private ContatoLabel lblfoto2;
    /**
     * Collaborator lookup for the engineer; configured in initFields and required by
     * isValidBeforeSave.
     */
    private AutoCompleteSearchColaboradorEntityFrame pnlEngenheiro;
    /**
     * Collaborator lookup for the inspector; configured the same way as pnlEngenheiro and also
     * required before saving.
     */
    private AutoCompleteSearchColaboradorEntityFrame pnlInspetor;
    /**
     * Order lookup that drives the whole form: this panel registers itself as its listener, so
     * choosing an order fills client and vehicle data.
     */
    private AutoCompleteSearchOrdemInspecaoEntityFrame pnlOrdemInspecao;
    private ContatoPanel pnlbuttonsResponsaveis;
    private ContatoPanel pnlbuttonsResponsaveis1;
    private ContatoRadioButton rdbNaoAprovado;
    private ContatoRadioButton rdbSimAprovado;
    /**
     * First exhaust measurement table; its placeholder model is replaced in initTable by a
     * MedicaoGasTableModel holding MedicaoGas rows.
     */
    private ContatoTable tblEscapamento1;
    private ContatoTable tblEscapamento2;
    private ContatoTextField txtAnoFabricacaoVeiculo;
    private ContatoTextField txtCatPotCil;
    private ContatoTextField txtChassi;
    private ContatoDoubleTextField txtCmt;
    /**
     * Read-only client CNPJ/CPF field, filled from the order's client and reformatted by cgcFocus
     * after each fill.
     */
    protected ContatoMaskTextField txtCnpjCliente;
    private ContatoTextField txtCombustivelVeiculo;
    private ContatoTextField txtCorVeiculo;
    /**
     * Emission date; also the base date from which calcularDataVencimento counts days, so it is
     * filled before the due date is computed.
     */
    private ContatoDateTextField txtDataEmissao;
    private ContatoDateTextField txtDataInspecao;
    private ContatoDateTextField txtDataVencimento;
    private ContatoTextField txtEspecieVeiculo;
    private ContatoTextField txtLotacao;
    private ContatoTextField txtMarcaModeloVeiculo;
    private ContatoTextField txtNomeCliente;
    private ContatoShortTextField txtNumeroEixos;
    /**
     * Report number display; read-only because screenToCurrentObject regenerates the number from
     * the order on every save.
     */
    private ContatoTextField txtNumeroLaudo;
    /**
     * RPS and NFSe numbers are display-only and come from the order's billing group in
     * carregaNumRPS.
     */
    private ContatoLongTextField txtNumeroNFSe;
    private ContatoLongTextField txtNumeroRPS;
    private ContatoTextField txtPathImagem1;
    private ContatoTextField txtPathImagem2;
    private ContatoDoubleTextField txtPbt;
    private ContatoDoubleTextField txtPeso;
    private ContatoTextField txtRenavam;
    private ContatoTextField txtUsuario;

    /**
     * Order matters: initComponents must create the tables and lookups first, initTable then
     * replaces the placeholder table models, and initFields wires the lookups to their DAOs and to
     * this listener.
     */
    public LaudoAnaliseGasFrame() {
        initComponents();
        initTable();
        initFields();
    }

    /**
     * Builds the component tree: a header, then a tabbed pane with tabs for the client and vehicle
     * data, the technical data, the two exhaust tables and a nested tabbed pane for two photos.
     * Only layout and listener wiring happen here; data loading is left to the other methods.
     */
    private void initComponents() {

        groupLaudoFinal = new ContatoButtonGroup();
        cabecalho = new ContatoCabecalhoPadrao();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel1 = new ContatoPanel();
        contatoLabel2 = new ContatoLabel();
        txtCnpjCliente = new ContatoMaskTextField();
        lblCGC = new ContatoLabel();
        txtNomeCliente = new ContatoTextField();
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
        contatoLabel19 = new ContatoLabel();
        txtUsuario = new ContatoTextField();
        pnlOrdemInspecao = new AutoCompleteSearchOrdemInspecaoEntityFrame();
        contatoPanel3 = new ContatoPanel();
        contatoPanel4 = new ContatoPanel();
        rdbSimAprovado = new ContatoRadioButton();
        rdbNaoAprovado = new ContatoRadioButton();
        contatoLabel20 = new ContatoLabel();
        txtDataInspecao = new ContatoDateTextField();
        txtDataEmissao = new ContatoDateTextField();
        contatoLabel22 = new ContatoLabel();
        contatoLabel23 = new ContatoLabel();
        txtDataVencimento = new ContatoDateTextField();
        contatoLabel24 = new ContatoLabel();
        pnlInspetor = new AutoCompleteSearchColaboradorEntityFrame();
        contatoLabel21 = new ContatoLabel();
        pnlEngenheiro = new AutoCompleteSearchColaboradorEntityFrame();
        txtNumeroLaudo = new ContatoTextField();
        contatoLabel18 = new ContatoLabel();
        txtNumeroRPS = new ContatoLongTextField();
        contatoLabel25 = new ContatoLabel();
        txtNumeroNFSe = new ContatoLongTextField();
        contatoLabel1 = new ContatoLabel();
        contatoPanel8 = new ContatoPanel();
        jScrollPane2 = new JScrollPane();
        tblEscapamento1 = new ContatoTable();
        pnlbuttonsResponsaveis = new ContatoPanel();
        btnRemoveEscapamento1 = new ContatoButton();
        btnAddEscapamento1 = new ContatoButton();
        contatoPanel9 = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        tblEscapamento2 = new ContatoTable();
        pnlbuttonsResponsaveis1 = new ContatoPanel();
        btnRemoveEscapamento2 = new ContatoButton();
        btnAddEscapamento2 = new ContatoButton();
        contatoPanel5 = new ContatoPanel();
        contatoTabbedPane2 = new ContatoTabbedPane();
        contatoPanel6 = new ContatoPanel();
        txtPathImagem1 = new ContatoTextField();
        contatoScrollPane1 = new ContatoScrollPane();
        lblfoto1 = new ContatoLabel();
        btnProcurarFoto1 = new ContatoButton();
        btnLimparFoto1 = new ContatoButton();
        contatoPanel7 = new ContatoPanel();
        txtPathImagem2 = new ContatoTextField();
        contatoScrollPane2 = new ContatoScrollPane();
        lblfoto2 = new ContatoLabel();
        btnProcurarFoto2 = new ContatoButton();
        btnLimparFoto2 = new ContatoButton();

        // The panel itself uses a GridBagLayout with the header on top and the main tabbed pane
        // below it.
        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints;
        gridBagConstraints = new GridBagConstraints();
        // The header spans six grid columns so it sits above the whole width of the tabbed pane
        // added at the end.
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(cabecalho, gridBagConstraints);

        contatoLabel2.setText("Cliente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(contatoLabel2, gridBagConstraints);

        // The document set just below holds 18 characters, the length of a CNPJ with its 14 digits
        // and four punctuation marks.
        txtCnpjCliente.setToolTipText("CGC/CNPJ cadastrado no sistema");
        txtCnpjCliente.setMinimumSize(new Dimension(300, 18));
        txtCnpjCliente.setPreferredSize(new Dimension(300, 18));
        txtCnpjCliente.putClientProperty("ACCESS", 1);
        txtCnpjCliente.setDocument(new FixedLengthDocument(18));
        txtCnpjCliente.setReadOnly();
        // Even though the field is read-only, losing focus still runs cgcFocus, which commits and
        // reformats whatever text the field holds.
        txtCnpjCliente.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtCnpjClienteFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        contatoPanel1.add(txtCnpjCliente, gridBagConstraints);

        lblCGC.setText("CNPJ / CPF");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel1.add(lblCGC, gridBagConstraints);

        txtNomeCliente.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtNomeCliente, gridBagConstraints);

        // Vehicle data sub-panel with fixed 600x339 size; all its text fields are read-only
        // because they mirror the order's vehicle and are only changed through the Alterar Dados
        // Veiculo dialog.
        contatoPanel2.setBorder(BorderFactory.createTitledBorder("Dados Veicular"));
        contatoPanel2.setMinimumSize(new Dimension(600, 339));
        contatoPanel2.setPreferredSize(new Dimension(600, 339));

        // The labels and fields below are laid out in two columns (gridx 0 and 1), with each label
        // on the row just above its field.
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

        // This button opens the vehicle edit dialog through alterarDadosVeiculo and then reloads
        // the order so the fields show the edited vehicle.
        contatoButton1.setIcon(new ImageIcon(ImageProviderFact.get().getImageClipboard()));
        contatoButton1.setText("Alterar Dados Veiculo");
        contatoButton1.setMaximumSize(new Dimension(120, 30));
        contatoButton1.setMinimumSize(new Dimension(120, 30));
        contatoButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                contatoButton1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 13;
        contatoPanel2.add(contatoButton1, gridBagConstraints);

        txtPbt.setReadOnly();
        txtPeso.setReadOnly();
        txtLotacao.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtPbt, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtPeso, gridBagConstraints);

        // Lotação gets an explicit 70x18 size, unlike the other vehicle fields, and sits at row 13
        // beside the edit button.
        txtLotacao.setMinimumSize(new Dimension(70, 18));
        txtLotacao.setPreferredSize(new Dimension(70, 18));
        txtLotacao.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtLotacao, gridBagConstraints);

        // The vehicle panel spans nine columns below the client row and takes horizontal extra
        // space through weightx.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        contatoPanel1.add(contatoPanel2, gridBagConstraints);

        contatoLabel19.setText("Usuario");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(contatoLabel19, gridBagConstraints);

        txtUsuario.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // weighty 1.0 on the last row pushes the whole Cadastro tab content to the top instead of
        // centring it vertically.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtUsuario, gridBagConstraints);

        // The order lookup occupies row 1, above the client fields at rows 3 and 4, so the first
        // thing the user fills is the order.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 5, 0);
        contatoPanel1.add(pnlOrdemInspecao, gridBagConstraints);

        contatoTabbedPane1.addTab("Cadasto", contatoPanel1);

        // Approval box: Sim starts selected, so a new report defaults to approved unless the user
        // picks Não.
        contatoPanel4.setBorder(BorderFactory.createTitledBorder("Aprovado"));
        contatoPanel4.setMinimumSize(new Dimension(200, 60));
        contatoPanel4.setPreferredSize(new Dimension(200, 60));

        groupLaudoFinal.add(rdbSimAprovado);
        rdbSimAprovado.setSelected(true);
        rdbSimAprovado.setText("Sim");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel4.add(rdbSimAprovado, gridBagConstraints);

        groupLaudoFinal.add(rdbNaoAprovado);
        rdbNaoAprovado.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel4.add(rdbNaoAprovado, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(contatoPanel4, gridBagConstraints);

        // Date fields sit on row 6 in the order inspection, emission, due; the due date spans two
        // columns.
        contatoLabel20.setText("Data Inspeção");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(contatoLabel20, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(txtDataInspecao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(txtDataEmissao, gridBagConstraints);

        contatoLabel22.setText("Data Emissão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(contatoLabel22, gridBagConstraints);

        contatoLabel23.setText("Data Vencimento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(contatoLabel23, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(txtDataVencimento, gridBagConstraints);

        contatoLabel24.setText("Inspetor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel3.add(contatoLabel24, gridBagConstraints);

        // The inspector and engineer lookups each span nine columns; the engineer row carries
        // weighty so the tab's content stays at the top.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(2, 5, 0, 0);
        contatoPanel3.add(pnlInspetor, gridBagConstraints);

        contatoLabel21.setText("Engenheiro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel3.add(contatoLabel21, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(2, 5, 0, 0);
        contatoPanel3.add(pnlEngenheiro, gridBagConstraints);

        // Report number, RPS number and NFSe number share row 3, each with its label on row 2.
        txtNumeroLaudo.setPreferredSize(new Dimension(120, 18));
        txtNumeroLaudo.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(txtNumeroLaudo, gridBagConstraints);

        contatoLabel18.setText("Numero Laudo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel3.add(contatoLabel18, gridBagConstraints);

        txtNumeroRPS.setMinimumSize(new Dimension(90, 25));
        txtNumeroRPS.setPreferredSize(new Dimension(90, 25));
        txtNumeroRPS.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(txtNumeroRPS, gridBagConstraints);

        contatoLabel25.setText("Nr RPS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(contatoLabel25, gridBagConstraints);

        txtNumeroNFSe.setMinimumSize(new Dimension(90, 25));
        txtNumeroNFSe.setPreferredSize(new Dimension(90, 25));
        txtNumeroNFSe.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(txtNumeroNFSe, gridBagConstraints);

        contatoLabel1.setText("Nr. NFSe RPS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel3.add(contatoLabel1, gridBagConstraints);

        contatoTabbedPane1.addTab("Dados Tecnicos", contatoPanel3);

        // This four-row placeholder model only lives until the constructor calls initTable, which
        // replaces it with a MedicaoGasTableModel.
        tblEscapamento1.setModel(new DefaultTableModel(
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
        jScrollPane2.setViewportView(tblEscapamento1);

        // The table's scroll pane sits at row 1 and fills horizontally, under the add/remove
        // button strip at row 0.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel8.add(jScrollPane2, gridBagConstraints);

        pnlbuttonsResponsaveis.setMinimumSize(new Dimension(100, 20));
        pnlbuttonsResponsaveis.setPreferredSize(new Dimension(100, 20));

        // Remover deletes the currently selected rows from the first exhaust table; Adicionar
        // appends the two standard measurement rows.
        btnRemoveEscapamento1.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemoveEscapamento1.setText("Remover");
        btnRemoveEscapamento1.setMaximumSize(new Dimension(99, 20));
        btnRemoveEscapamento1.setMinimumSize(new Dimension(99, 20));
        btnRemoveEscapamento1.setPreferredSize(new Dimension(99, 20));
        btnRemoveEscapamento1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnRemoveEscapamento1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        pnlbuttonsResponsaveis.add(btnRemoveEscapamento1, gridBagConstraints);

        btnAddEscapamento1.setIcon(new ImageIcon(ImageProviderFact.get().getImageClipboard()));
        btnAddEscapamento1.setText("Adicionar");
        btnAddEscapamento1.setMaximumSize(new Dimension(99, 20));
        btnAddEscapamento1.setMinimumSize(new Dimension(99, 20));
        btnAddEscapamento1.setPreferredSize(new Dimension(99, 20));
        btnAddEscapamento1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAddEscapamento1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        pnlbuttonsResponsaveis.add(btnAddEscapamento1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel8.add(pnlbuttonsResponsaveis, gridBagConstraints);

        contatoTabbedPane1.addTab("Escapamento 1", contatoPanel8);
        // The second exhaust tab repeats the first one's structure with its own table, scroll pane
        // and button strip.
        tblEscapamento2.setModel(new DefaultTableModel(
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
        jScrollPane1.setViewportView(tblEscapamento2);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel9.add(jScrollPane1, gridBagConstraints);

        pnlbuttonsResponsaveis1.setMinimumSize(new Dimension(100, 20));
        pnlbuttonsResponsaveis1.setPreferredSize(new Dimension(100, 20));

        btnRemoveEscapamento2.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemoveEscapamento2.setText("Remover");
        btnRemoveEscapamento2.setMaximumSize(new Dimension(99, 20));
        btnRemoveEscapamento2.setMinimumSize(new Dimension(99, 20));
        btnRemoveEscapamento2.setPreferredSize(new Dimension(99, 20));
        btnRemoveEscapamento2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnRemoveEscapamento2ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        pnlbuttonsResponsaveis1.add(btnRemoveEscapamento2, gridBagConstraints);

        btnAddEscapamento2.setIcon(new ImageIcon(ImageProviderFact.get().getImageClipboard()));
        btnAddEscapamento2.setText("Adicionar");
        btnAddEscapamento2.setMaximumSize(new Dimension(99, 20));
        btnAddEscapamento2.setMinimumSize(new Dimension(99, 20));
        btnAddEscapamento2.setPreferredSize(new Dimension(99, 20));
        btnAddEscapamento2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAddEscapamento2ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        pnlbuttonsResponsaveis1.add(btnAddEscapamento2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel9.add(pnlbuttonsResponsaveis1, gridBagConstraints);

        contatoTabbedPane1.addTab("Escapamento 2", contatoPanel9);

        // The path field is disabled and not editable; it only shows the absolute path of the last
        // image picked with Procurar.
        txtPathImagem1.setEditable(false);
        txtPathImagem1.setToolTipText("Caminho do Leitor de Arquivos PDF Padrão");
        txtPathImagem1.setEnabled(false);
        txtPathImagem1.setMinimumSize(new Dimension(400, 18));
        txtPathImagem1.setPreferredSize(new Dimension(400, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        contatoPanel6.add(txtPathImagem1, gridBagConstraints);

        // The photo is shown as the label's icon inside a scroll pane, so a large image can be
        // scrolled instead of being scaled.
        lblfoto1.setBorder(BorderFactory.createTitledBorder(""));
        lblfoto1.setMaximumSize(new Dimension(10, 15));
        lblfoto1.setMinimumSize(new Dimension(10, 15));
        lblfoto1.setPreferredSize(new Dimension(300, 400));
        contatoScrollPane1.setViewportView(lblfoto1);

        // The scroll pane fills a 12x16 cell area with both weights set, taking all spare space in
        // the photo tab.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.gridheight = 16;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel6.add(contatoScrollPane1, gridBagConstraints);

        btnProcurarFoto1.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnProcurarFoto1.setText("Procurar");
        btnProcurarFoto1.setToolTipText("Clique para procurar");
        btnProcurarFoto1.setMinimumSize(new Dimension(120, 20));
        btnProcurarFoto1.setPreferredSize(new Dimension(120, 20));
        btnProcurarFoto1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnProcurarFoto1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        contatoPanel6.add(btnProcurarFoto1, gridBagConstraints);

        // Limpar, placed at column 9 with weightx, stays at the far side of the row from the path
        // field and Procurar.
        btnLimparFoto1.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnLimparFoto1.setText("Limpar");
        btnLimparFoto1.setToolTipText("Clique para limpar a imagem de Emissão de Documentos");
        btnLimparFoto1.setMinimumSize(new Dimension(100, 20));
        btnLimparFoto1.setPreferredSize(new Dimension(100, 20));
        btnLimparFoto1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnLimparFoto1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        contatoPanel6.add(btnLimparFoto1, gridBagConstraints);

        contatoTabbedPane2.addTab("Foto 1", contatoPanel6);

        txtPathImagem2.setEditable(false);
        txtPathImagem2.setToolTipText("Caminho do Leitor de Arquivos PDF Padrão");
        txtPathImagem2.setEnabled(false);
        txtPathImagem2.setMinimumSize(new Dimension(400, 18));
        txtPathImagem2.setPreferredSize(new Dimension(400, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        contatoPanel7.add(txtPathImagem2, gridBagConstraints);

        lblfoto2.setBorder(BorderFactory.createTitledBorder(""));
        lblfoto2.setMaximumSize(new Dimension(10, 15));
        lblfoto2.setMinimumSize(new Dimension(10, 15));
        lblfoto2.setPreferredSize(new Dimension(300, 400));
        contatoScrollPane2.setViewportView(lblfoto2);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.gridheight = 16;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel7.add(contatoScrollPane2, gridBagConstraints);

        btnProcurarFoto2.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnProcurarFoto2.setText("Procurar");
        btnProcurarFoto2.setToolTipText("Clique para procurar");
        btnProcurarFoto2.setMinimumSize(new Dimension(120, 20));
        btnProcurarFoto2.setPreferredSize(new Dimension(120, 20));
        btnProcurarFoto2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnProcurarFoto2ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        contatoPanel7.add(btnProcurarFoto2, gridBagConstraints);

        btnLimparFoto2.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnLimparFoto2.setText("Limpar");
        btnLimparFoto2.setToolTipText("Clique para limpar a imagem de Emissão de Documentos");
        btnLimparFoto2.setMinimumSize(new Dimension(100, 20));
        btnLimparFoto2.setPreferredSize(new Dimension(100, 20));
        btnLimparFoto2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnLimparFoto2ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        contatoPanel7.add(btnLimparFoto2, gridBagConstraints);

        contatoTabbedPane2.addTab("Foto 2", contatoPanel7);

        // GroupLayout centres the photo tabbed pane at a preferred 1179x721 size, with stretchable
        // zero-minimum gaps on each side.
        GroupLayout contatoPanel5Layout = new GroupLayout(contatoPanel5);
        contatoPanel5.setLayout(contatoPanel5Layout);
        contatoPanel5Layout.setHorizontalGroup(
            contatoPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 1179, Short.MAX_VALUE)
            .addGroup(contatoPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(contatoPanel5Layout.createSequentialGroup()
                    .addGap(0, 0, Short.MAX_VALUE)
                    .addComponent(contatoTabbedPane2, GroupLayout.PREFERRED_SIZE, 1179, GroupLayout.PREFERRED_SIZE)
                    .addGap(0, 0, Short.MAX_VALUE)))
        );
        contatoPanel5Layout.setVerticalGroup(
            contatoPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 721, Short.MAX_VALUE)
            .addGroup(contatoPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(contatoPanel5Layout.createSequentialGroup()
                    .addGap(0, 0, Short.MAX_VALUE)
                    .addComponent(contatoTabbedPane2, GroupLayout.PREFERRED_SIZE, 721, GroupLayout.PREFERRED_SIZE)
                    .addGap(0, 0, Short.MAX_VALUE)))
        );

        contatoTabbedPane1.addTab("Imagens", contatoPanel5);

        // The main tabbed pane goes to row 1 and fills both directions, so it absorbs all space
        // left below the header.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(contatoTabbedPane1, gridBagConstraints);
    }

    /**
     * Fires whenever the CNPJ field loses focus; the same cgcFocus is also called after each order
     * fill.
     */
    private void txtCnpjClienteFocusLost(FocusEvent evt) {
        cgcFocus();
    }

    private void btnProcurarFoto1ActionPerformed(ActionEvent evt) {
        buscarFoto1();
    }

    private void btnLimparFoto1ActionPerformed(ActionEvent evt) {
        limpaFoto1();
    }

    private void contatoButton1ActionPerformed(ActionEvent evt) {
        alterarDadosVeiculo();
    }

    private void btnProcurarFoto2ActionPerformed(ActionEvent evt) {
        buscarFoto2();
    }

    private void btnLimparFoto2ActionPerformed(ActionEvent evt) {
        limpaFoto2();
    }

    /**
     * Removed rows drop out of the table's objects, so screenToCurrentObject no longer attaches
     * them to the saved report.
     */
    private void btnRemoveEscapamento1ActionPerformed(ActionEvent evt) {
        tblEscapamento1.deleteSelectedRowsFromStandardTableModel();

    }

    /**
     * Each click appends two more rows; clicking twice leaves four rows, since nothing checks for
     * rows already present.
     */
    private void btnAddEscapamento1ActionPerformed(ActionEvent evt) {
        preencherEscapamento1();

    }

    private void btnRemoveEscapamento2ActionPerformed(ActionEvent evt) {
        tblEscapamento2.deleteSelectedRowsFromStandardTableModel();
    }

    private void btnAddEscapamento2ActionPerformed(ActionEvent evt) {
        preencherEscapamento2();
    }

    /**
     * Replaces both tables' models with separate MedicaoGasTableModel instances, each starting
     * from an empty list. The anonymous subclasses repaint their own table after every edited cell
     * so the new value shows at once. Both tables get their own MedicaoGasColumnModel and are made
     * editable.
     */
    public void initTable() {
        tblEscapamento1.setModel(new MedicaoGasTableModel(new ArrayList()) {
            @Override
            public void setValueAt(Object aValue, int row, int column) {
                super.setValueAt(aValue, row, column);
                tblEscapamento1.repaint();
            }
        });
        tblEscapamento1.setColumnModel(new MedicaoGasColumnModel());
        tblEscapamento1.setReadWrite();

        tblEscapamento2.setModel(new MedicaoGasTableModel(new ArrayList()) {
            @Override
            public void setValueAt(Object aValue, int row, int column) {
                super.setValueAt(aValue, row, column);
                tblEscapamento2.repaint();
            }
        });
        tblEscapamento2.setColumnModel(new MedicaoGasColumnModel());
        tblEscapamento2.setReadWrite();
    }

    /**
     * Binds the order lookup to the inspection-order DAO and registers this panel as its listener,
     * which is how objectChanged and objectFindChanged get called. The engineer and inspector
     * lookups search collaborators by pessoa.nome and key on identificador.
     */
    private void initFields() {
        pnlOrdemInspecao.setBaseDAO(DAOFactory.getInstance().getDAOOrdemServicoInspecao());
        pnlOrdemInspecao.addEntityChangedListener(this);

        pnlEngenheiro.setBaseDAO(DAOFactory.getInstance().getColaboradorDAO());
        pnlEngenheiro.build(CoreDAOFactory.getInstance().getDAOColaborador(), new String[]{"pessoa.nome"}, "identificador", 2);

        pnlInspetor.setBaseDAO(DAOFactory.getInstance().getColaboradorDAO());
        pnlInspetor.build(CoreDAOFactory.getInstance().getDAOColaborador(), new String[]{"pessoa.nome"}, "identificador", 2);

    }

    /**
     * Shows the given bytes as the label's icon, or removes the icon when the array is null, as
     * for a record saved without that photo.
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
     * Listener callback that refills the client and vehicle fields without the duplicate-report or
     * status checks that objectFindChanged applies.
     */
    public void objectChanged(Object objectChanged, Object arg1) {
        preencherVeiculo();
    }

    /**
     * Listener callback for an order chosen through the lookup's search. The duplicate check comes
     * first, so a cancelled-order check in preencherVeiculoInsercao only runs for an order that
     * has no report yet.
     */
    public void objectFindChanged(Object objectChanged, Object arg1) {
        OrdemServicoInspecao os = (OrdemServicoInspecao) objectChanged;
        try {
            // A duplicate order is cleared from the screen together with the vehicle fields, so
            // the user cannot continue with it. An ExceptionService from the lookup is
            // logged and shown, and the fields are left as they were.
            if ((validaOSDuplicadas(os)) == false) {
                DialogsHelper.showError("Já existe um Laudo Analise Gás para esta OS!");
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
     * Copies the order's client name, CNPJ and vehicle attributes onto the read-only fields, then
     * reformats the CNPJ. The date fields are only filled when empty, so dates of a loaded report
     * are kept: emission becomes today, inspection becomes the order's emission date, and the due
     * date is computed last because it counts days from the emission date just set.
     */
    private void preencherVeiculo() {
        if (pnlOrdemInspecao.getCurrentObject() != null) {
            OrdemServicoInspecao ordem = (OrdemServicoInspecao) pnlOrdemInspecao.getCurrentObject();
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
                txtDataEmissao.setDate(new Date());
            }
            if (txtDataInspecao.getDate() == null) {
                txtDataInspecao.setDate(ordem.getDataEmissao());
            }

            if (txtDataVencimento.getDate() == null) {
                calcularDataVencimento(ordem);
            }
        }
    }

    /**
     * Insert-path version of preencherVeiculo: the same filling happens only when
     * validaOrdemServico accepts the order, otherwise that method has already shown an error and
     * cleared the order and vehicle fields.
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
                    txtDataEmissao.setDate(new Date());
                }
                if (txtDataInspecao.getDate() == null) {
                    txtDataInspecao.setDate(ordem.getDataEmissao());
                }
                if (txtDataInspecao.getDate() == null) {
                    txtDataInspecao.setDate(ordem.getDataEmissao());
                }

                if (txtDataVencimento.getDate() == null) {
                    calcularDataVencimento(ordem);
                }
            }
        }
    }

    /**
     * Commits the formatted field's text to its value and then reformats and validates it; a
     * ParseException from the commit is logged and shown, and the formatting step is skipped.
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
     * Formats the refined CNPJ/CPF text with FormatUtil and then validates it; blank text leaves
     * the field set to null with no error shown.
     */
    public void mascaraCgcCPF() {
        String cgc = ToolString.refina(txtCnpjCliente.getText());
        if (cgc != null && cgc.trim().length() > 0) {
            txtCnpjCliente.setText(FormatUtil.formatCNPJCPF(cgc));
            validarMascaraCgc();
        } else {
            txtCnpjCliente.setText(null);
        }
    }

    /**
     * Returns true only for non-blank text that passes IsValid.testCPFCNPJ or the literal
     * exception below; an invalid value shows an error and gives focus back to the field; blank
     * text returns false with no message.
     */
    public boolean validarMascaraCgc() {
        String cgc = ToolString.refina(txtCnpjCliente.getString());
        if (cgc != null && cgc.trim().length() > 0) {
            // an all-zero CNPJ is accepted without validation
            if ((cgc.equalsIgnoreCase("00000000000000"))
                    || (IsValid.testCPFCNPJ(cgc)) == true) {
                txtCnpjCliente.setText(FormatUtil.formatCNPJCPF(cgc));
                return true;
            } else {
                ContatoDialogsHelper.showError("CPF/CNPJ inválido.");
                txtCnpjCliente.requestFocus();
                return false;
            }
        }
        return false;
    }

    /**
     * Asks for an image file; cancelling returns null and changes nothing. The bytes are read into
     * an array sized from available(), the stream is closed in finally, and only then are foto1
     * and the preview updated. Any exception shows a generic load error and leaves foto1 and the
     * preview as before.
     */
    private void buscarFoto1() {
        try {
            File f = ContatoFileChooserUtilities.getImageFile();
            if (f != null) {
                txtPathImagem1.setText(f.getAbsolutePath());
                FileInputStream inputStream = new FileInputStream(f);
                byte[] byteArray;
                try {
                    byteArray = new byte[inputStream.available()];
                    inputStream.read(byteArray);
                } finally {
                    inputStream.close();
                }
                foto1 = byteArray;
                putImage(byteArray, lblfoto1);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ContatoDialogsHelper.showError("Erro ao carregar a imagem");
        }
    }

    /**
     * Same flow as buscarFoto1, but it fills txtPathImagem2, foto2 and lblfoto2.
     */
    private void buscarFoto2() {
        try {
            File f = ContatoFileChooserUtilities.getImageFile();
            if (f != null) {
                txtPathImagem2.setText(f.getAbsolutePath());
                FileInputStream inputStream = new FileInputStream(f);
                byte[] byteArray;
                try {
                    byteArray = new byte[inputStream.available()];
                    inputStream.read(byteArray);
                } finally {
                    inputStream.close();
                }
                foto2 = byteArray;
                putImage(byteArray, lblfoto2);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ContatoDialogsHelper.showError("Erro ao carregar a imagem");
        }
    }

    /**
     * After the base class resets the screen for a new record, shows the logged-in user and sets
     * today's date as the emission date, so the first order fill keeps that date.
     */
    @Override
    public void newAction() throws ExceptionService {
        super.newAction();
        txtUsuario.setText(StaticObjects.getUsuario().toString());
        txtDataEmissao.setDate(new Date());
    }

    /**
     * Copies a loaded report onto the screen. The header identifier is only set when positive.
     * Approval value 1 selects Sim and any other value selects Não. The RPS numbers are read from
     * the order just put into the lookup. The measurement rows are appended to whatever the tables
     * already hold.
     */
    public void currentObjectToScreen() {
        if (currentObject != null) {
            LaudoAnaliseGas vo = (LaudoAnaliseGas) currentObject;

            if ((vo.getIdentificador() != null) && (vo.getIdentificador() > 0)) {
                cabecalho.setIdentificador(vo.getIdentificador());
            }
            cabecalho.setEmpresa(vo.getEmpresa());
            cabecalho.setDataCadastro(vo.getDataCadastro());

            dataAtualizacao = vo.getDataAtualizacao();
            txtUsuario.setText(vo.getUsuario().toString());

            pnlOrdemInspecao.setCurrentObject(vo.getOrdem());
            pnlOrdemInspecao.currentObjectToScreen();

            if (vo.getAprovado().equals((short) 1)) {
                rdbSimAprovado.setSelected(true);
            } else {
                rdbNaoAprovado.setSelected(true);
            }

            txtDataEmissao.setDate(vo.getDataEmissao());
            txtDataInspecao.setDate(vo.getDataInspecao());
            txtDataVencimento.setDate(vo.getDataVencimento());

            pnlEngenheiro.setCurrentObject(vo.getColaboradorEngenheiro());
            pnlEngenheiro.currentObjectToScreen();

            pnlInspetor.setCurrentObject(vo.getColaboradorInspetor());
            pnlInspetor.currentObjectToScreen();

            foto1 = vo.getFoto1();
            putImage(foto1, lblfoto1);

            foto2 = vo.getFoto2();
            putImage(foto2, lblfoto2);
            txtNumeroLaudo.setText(vo.getNrLaudo());

            carregaNumRPS((OrdemServicoInspecao) pnlOrdemInspecao.getCurrentObject());
            tblEscapamento1.addRows(vo.getEscapamento1(), false);
            tblEscapamento2.addRows(vo.getEscapamento2(), false);

        }
    }

    /**
     * Always builds a new LaudoAnaliseGas instead of changing the loaded one, carrying the
     * identifier, header data and kept dataAtualizacao so the save updates the same record. The
     * user stored is the one logged in now. The report number is generated again from the order
     * and the registration date. Each measurement row gets a back-reference to the new report, in
     * the slot for its own table.
     */
    public void screenToCurrentObject() {
        LaudoAnaliseGas vo = new LaudoAnaliseGas();
        List escapamento1 = new ArrayList();
        List escapamento2 = new ArrayList();
        if ((cabecalho.getIdentificador() != null) && (cabecalho.getIdentificador() > 0)) {
            vo.setIdentificador(cabecalho.getIdentificador());
        }
        vo.setEmpresa(cabecalho.getEmpresa());
        vo.setDataCadastro(cabecalho.getDataCadastro());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setOrdem((OrdemServicoInspecao) pnlOrdemInspecao.getCurrentObject());
        vo.setUsuario(StaticObjects.getUsuario());
        if (rdbSimAprovado.isSelected()) {
            vo.setAprovado((short) 1);
        } else {
            vo.setAprovado((short) 0);
        }
        // Only the emission date is converted to a Timestamp; the inspection and due dates are
        // passed on as plain Date values.
        vo.setDataEmissao(DateUtil.toTimestamp(txtDataEmissao.getDate()));
        vo.setDataInspecao(txtDataInspecao.getDate());
        vo.setDataVencimento(txtDataVencimento.getDate());
        vo.setColaboradorEngenheiro((Colaborador) pnlEngenheiro.getCurrentObject());
        vo.setColaboradorInspetor((Colaborador) pnlInspetor.getCurrentObject());
        vo.setFoto1(foto1);
        vo.setFoto2(foto2);
        // For example, order number 1234 with registration month 3 and a year ending in 24 gives
        // "1234/03-24"; with no order the number is an empty string.
        vo.setNrLaudo(geraNrDescontaminacao((OrdemServicoInspecao) pnlOrdemInspecao.getCurrentObject(), vo));
        for (Object d : tblEscapamento1.getObjects()) {
            MedicaoGas ld = (MedicaoGas) d;
            ld.setLaudoAnaliseGasEscapamento1(vo);
            escapamento1.add(ld);
        }
        for (Object a : tblEscapamento2.getObjects()) {
            MedicaoGas ld = (MedicaoGas) a;
            ld.setLaudoAnaliseGasEscapamento2(vo);
            escapamento2.add(ld);
        }
        vo.setEscapamento1(escapamento1);
        vo.setEscapamento2(escapamento2);
        currentObject = vo;
    }

    /**
     * DAO through which the base panel loads and saves LaudoAnaliseGas records for this form.
     */
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOLaudoAnaliseGas();
    }

    /**
     * The order lookup gets first focus because every other field depends on the chosen order.
     */
    public void getFirstFocus() {
        pnlOrdemInspecao.requestFocus();
    }

    /**
     * Requires an order, opens the vehicle edit dialog for its vehicle, then reloads the order by
     * primary key so the lookup and, through it, the vehicle fields show the edited data. Errors
     * from the lookup service or from opening the dialog are logged and shown without changing the
     * screen.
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
     * Only acts while the due date is empty. When the inspection type has a positive validity, the
     * due date is that many days after the emission date, for example 365 days after it for a
     * validity of 365. Otherwise the buscarVencimentoPorIdadeVeiculo service is asked for a period
     * based on the inspection type, the vehicle's age and the logged company; a null or
     * non-positive answer leaves the due date empty.
     */
    private void calcularDataVencimento(OrdemServicoInspecao ordem) {
        try {
            if (txtDataVencimento.getDate() == null) {
                if (ordem.getTipoInspecao().getNumeroDiasValidade() > 0) {
                    Date aux = DateUtil.nextDays(txtDataEmissao.getDate(), ordem.getTipoInspecao().getNumeroDiasValidade().intValue());
                    txtDataVencimento.setDate(aux);
                } else {
                    // without a fixed validity, the period depends on the vehicle's age
                    CoreRequestContext request = new CoreRequestContext();
                    request.setAttribute("tipoInspecao", ordem.getTipoInspecao());
                    request.setAttribute("idade", getIdadeVeiculo(ordem.getVeiculo()));
                    request.setAttribute("empresa", StaticObjects.getLogedEmpresa());
                    Integer diasPeriodo = (Integer) CoreServiceFactory.getServiceLaudoTecnico().execute(request, "buscarVencimentoPorIdadeVeiculo");

                    if (diasPeriodo != null && diasPeriodo > 0) {
                        Date aux = DateUtil.nextDays(txtDataEmissao.getDate(), diasPeriodo);
                        txtDataVencimento.setDate(aux);
                    }
                }
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Age in whole calendar years: a current year of 2030 and a fabrication year stored as "2018"
     * give 12. The fabrication year is a string parsed with the Integer constructor, so it must
     * hold only digits.
     */
    private Integer getIdadeVeiculo(Veiculo veiculo) {
        Integer anoAtual = DateUtil.yearFromDate(new Date());
        Integer anoVeiculo = new Integer(veiculo.getAnoFabricacao());
        return anoAtual - anoVeiculo;
    }

    /**
     * Checks, in order, emission date, inspection date, due date, engineer, inspector and order;
     * the first missing one shows its message, gets focus and makes the method return false. It
     * reads currentObject, so screenToCurrentObject must have built it beforehand.
     */
    public boolean isValidBeforeSave() {
        LaudoAnaliseGas vo = (LaudoAnaliseGas) currentObject;
        boolean retValue = true;

        retValue = TextValidation.validateRequired(vo.getDataEmissao());
        if (!retValue) {
            DialogsHelper.showError("Primeiro, informe a data da Emissão");
            txtDataEmissao.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getDataInspecao());
        if (!retValue) {
            DialogsHelper.showError("Primeiro, informe a data da Inspeção");
            txtDataInspecao.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getDataVencimento());
        if (!retValue) {
            DialogsHelper.showError("Primeiro, informe a data de Vencimento");
            txtDataVencimento.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getColaboradorEngenheiro());
        if (!retValue) {
            DialogsHelper.showError("Primeiro, informe o Engenheiro.");
            pnlEngenheiro.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getColaboradorInspetor());
        if (!retValue) {
            DialogsHelper.showError("Primeiro, informe o Inspetor.");
            pnlInspetor.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getOrdem());
        if (!retValue) {
            DialogsHelper.showError("Primeiro, informe uma Ordem de Servico.");
            pnlOrdemInspecao.requestFocus();
            return false;
        }

        return true;
    }

    /**
     * A null order passes. An order whose status is 3 is rejected with the cancelled-order message
     * and the order and vehicle fields are cleared before false is returned.
     */
    private boolean validaOrdemServico(OrdemServicoInspecao os) {
        if (os != null) {
            if (os.getStatus().shortValue() == (short) 3) {
                DialogsHelper.showError("Esta Ordem de Serviço esta cancelada, isto impede a criação deste Laudo.");
                clearOSAndVeiculo();
                return false;
            }
        }
        return true;
    }

    /**
     * Builds "numeroOS/MM-YY" from the order number and the registration date: a month below 10
     * gets a leading zero and the year keeps characters 2 and 3 of its four-digit text. Returns an
     * empty string when there is no order.
     */
    private String geraNrDescontaminacao(OrdemServicoInspecao os, LaudoAnaliseGas vo) {
        String nr = "";
        Integer ano = DateUtil.yearFromDate(vo.getDataCadastro());
        Integer mes = DateUtil.monthFromDate(vo.getDataCadastro());
        if (os != null) {
            if (mes < 10) {
                nr = Long.toString(os.getNumeroOS()) + "/0" + mes + "-" + ano.toString().substring(2, 4);
            } else {
                nr = Long.toString(os.getNumeroOS()) + "/" + mes + "-" + ano.toString().substring(2, 4);
            }
        }
        return nr;
    }

    /**
     * Shows an empty ImageIcon instead of null, clears the path and drops foto1, so the next save
     * stores the report without a first photo.
     */
    private void limpaFoto1() {
        lblfoto1.setIcon(new ImageIcon());
        txtPathImagem1.setText(null);
        foto1 = null;

    }

    private void limpaFoto2() {
        lblfoto2.setIcon(new ImageIcon());
        txtPathImagem2.setText(null);
        foto2 = null;
    }

    /**
     * Fills the RPS and NFSe numbers only when the order has a billing group with an RPS;
     * otherwise both fields keep whatever they showed before.
     */
    private void carregaNumRPS(OrdemServicoInspecao os) {
        if (os != null) {
            if ((os.getGrupoApuracaoOSInspecao() != null) && (os.getGrupoApuracaoOSInspecao().getRps() != null)) {

                txtNumeroRPS.setLong(os.getGrupoApuracaoOSInspecao().getRps().getNumero());
                txtNumeroNFSe.setLong(os.getGrupoApuracaoOSInspecao().getRps().getNumeroNFse());
            }
        }
    }

    /**
     * The loop runs its two cases once each, in order, appending a row whose limit is "M.L 900",
     * then the character with code 177, then "100", followed by a row limited to "2300-2700 RPM".
     * The other measurement values start unset and are typed into the table.
     */
    private void preencherEscapamento1() {
        for (int tam = 0; tam < 2; tam++) {
            switch (tam) {
                case 0:
                    char x = (char) 177;
                    MedicaoGas item = new MedicaoGas();
                    item.setLimites("M.L 900" + x + "100");
                    tblEscapamento1.addRow(item);
                    break;
                case 1:
                    MedicaoGas item1 = new MedicaoGas();
                    item1.setLimites("2300-2700 RPM");
                    tblEscapamento1.addRow(item1);
                    break;
            }
        }
    }

    /**
     * Same two standard rows as preencherEscapamento1, appended to the second exhaust table.
     */
    private void preencherEscapamento2() {
        for (int tam = 0; tam < 2; tam++) {
            switch (tam) {
                case 0:
                    char x = (char) 177;
                    MedicaoGas item = new MedicaoGas();
                    item.setLimites("M.L 900" + x + "100");
                    tblEscapamento2.addRow(item);
                    break;
                case 1:
                    MedicaoGas item1 = new MedicaoGas();
                    item1.setLimites("2300-2700 RPM");
                    tblEscapamento2.addRow(item1);
                    break;
            }
        }
    }

    /**
     * Opens the shared report frame with the single-report panel registered under the name
     * Individual.
     */
    @Override
    public void print() throws ExceptionService {
        RelatoriosBaseFrame relatorio = RelatoriosBaseFrame.getInstance();
        relatorio.putPanel("Individual", new IndividualLaudoAnaliseGasFrame());
        relatorio.setVisible(true);
    }

    /**
     * The base class clears the components; these three fields are plain members, so they are
     * reset here to keep a cleared screen from saving old photos or an old update stamp.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        foto1 = null;
        foto2 = null;
        dataAtualizacao = null;
    }

    /**
     * Looks up a report whose ordem matches the given order; finding one returns false, meaning
     * the order already has a report, and finding none returns true.
     */
    private Boolean validaOSDuplicadas(OrdemServicoInspecao os) throws ExceptionService {
        LaudoAnaliseGas l = (LaudoAnaliseGas) CoreService.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getDAOLaudoAnaliseGas(), "ordem", os, 0);
        if (l != null) {
            return false;
        }
        return true;
    }

    /**
     * Clears the order lookup and every client and vehicle field; dates, collaborators, photos and
     * measurement tables are left as they are.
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
     * Saving a new report (null identifier) for an order that already has one clears the order and
     * vehicle fields and throws, so super.confirmAction never runs; editing an existing report
     * passes this check even though its own order is found by the lookup.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        LaudoAnaliseGas l = (LaudoAnaliseGas) currentObject;

        if (validaOSDuplicadas(l.getOrdem()) == false && l.getIdentificador() == null) {
            clearOSAndVeiculo();
            throw new ExceptionService("Já existe um Laudo Analise Gás para esta OS!");
        }
        super.confirmAction();
    }

}
