/*
 * Swing editing panel for a LaudoLIV record that belongs to a vehicle inspection service order
 * (OrdemServicoInspecao). When an order is picked in the order search panel, that panel calls back
 * into this class, which checks for an existing LaudoLIV on the order and copies the client and
 * vehicle data into read-only fields. BasePanel moves data through currentObjectToScreen and
 * screenToCurrentObject, and isValidBeforeSave and confirmAction guard the save. The front and
 * rear photo bytes and the update timestamp are kept in fields between those calls, because no
 * widget holds them. The report number is rebuilt from the order number and the registration date
 * every time screenToCurrentObject runs.
 */
package mentor.gui.frame.inspecaoveicular.laudoliv;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.LaudoLIV;
import com.touchcomp.basementor.model.vo.OrdemServicoInspecao;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementortools.tools.string.ToolString;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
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

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;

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
import mentor.gui.frame.inspecaoveicular.laudoliv.relatorios.IndividualLaudoLivFrame;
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
 * objectFindChanged on it. The constructor registers this instance with that panel; without the
 * registration, choosing an order would neither fill the vehicle fields nor run the duplicate
 * check.
 */
public class LaudoLivFrame extends BasePanel implements EntityChangedListener {

    /**
     * One logger is shared by all instances. It records service and parse errors before the same
     * message is shown to the user in a dialog.
     */
    private static Logger logger = Logger.getLogger(LaudoLivFrame.class);
    /**
     * Holds the loaded record's update timestamp, since no widget displays it.
     * screenToCurrentObject copies it into the new LaudoLIV so the value survives the rebuild, and
     * clearScreen sets it back to null.
     */
    private Timestamp dataAtualizacao;
    /**
     * Raw bytes of the front photo, and the value that is actually saved; the label only displays
     * them. It is set by loading a record or choosing a file, and set to null by the Limpar button
     * and by clearScreen.
     */
    private byte[] fotoDianteira;
    /**
     * Raw bytes of the rear photo. They follow the same rules as fotoDianteira, through the rear
     * buttons, currentObjectToScreen and clearScreen.
     */
    private byte[] fotoTraseira;

    private ContatoButton btnLimparFotoDianteira;
    private ContatoButton btnLimparFotoTraseira;
    private ContatoButton btnProcurarFotoDianteira;
    private ContatoButton btnProcurarFotoTraseira;
    private ContatoCabecalhoPadrao cabecalho;
    private ContatoCheckBox chkEscolar;
    private ContatoCheckBox chkMotoFrete;
    private ContatoCheckBox chkMotoTaxi;
    private ContatoCheckBox chkTaxi;
    /**
     * Button that opens the vehicle edit dialog for the chosen order's vehicle, through
     * alterarDadosVeiculo.
     */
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
    private ContatoLabel contatoLabel19;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel20;
    private ContatoLabel contatoLabel21;
    private ContatoLabel contatoLabel23;
    private ContatoLabel contatoLabel24;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel7;
    private ContatoLabel contatoLabel8;
    private ContatoLabel contatoLabel9;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel16;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private ContatoPanel contatoPanel7;
    private ContatoScrollPane contatoScrollPane1;
    private ContatoScrollPane contatoScrollPane2;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoTabbedPane contatoTabbedPane2;
    /**
     * Makes Aprovado and Reprovado mutually exclusive, so at most one laudo final value is ever
     * selected.
     */
    private ContatoButtonGroup groupLaudoFinal;
    protected ContatoLabel lblCGC;
    private ContatoLabel lblfotoDianteira;
    private ContatoLabel lblfotoTraseira;
    /**
     * Engineer and inspector collaborator search panels. The constructor configures both the same
     * way, and each feeds its own field of the LaudoLIV.
     */
    private AutoCompleteSearchColaboradorEntityFrame pnlEngenheiro;
    private AutoCompleteSearchColaboradorEntityFrame pnlInspetor;
    /**
     * Order search panel. Its current object is the order from which every client, vehicle and RPS
     * field is filled, and its change callbacks drive the filling.
     */
    private AutoCompleteSearchOrdemInspecaoEntityFrame pnlOrdemInspecao;
    private ContatoRadioButton rdbAprovado;
    private ContatoRadioButton rdbReprovado;
    private ContatoTextField txtAnoFabricacaoVeiculo;
    private ContatoTextField txtCatPotCil;
    private ContatoTextField txtChassi;
    private ContatoDoubleTextField txtCmt;
    protected ContatoMaskTextField txtCnpjCliente;
    private ContatoTextField txtCombustivelVeiculo;
    private ContatoTextField txtCorVeiculo;
    private ContatoDateTextField txtDataEmissao;
    private ContatoTextField txtEspecieVeiculo;
    private ContatoTextField txtLotacao;
    private ContatoTextField txtMarcaModeloVeiculo;
    private ContatoTextField txtNomeCliente;
    private ContatoShortTextField txtNumeroEixos;
    private ContatoTextField txtNumeroLaudo;
    private ContatoLongTextField txtNumeroNFSe;
    private ContatoLongTextField txtNumeroRPS;
    private ContatoTextField txtObservacao;
    private ContatoTextField txtPathImagemDianteira;
    private ContatoTextField txtPathImagemTraseira;
    private ContatoDoubleTextField txtPbt;
    private ContatoDoubleTextField txtPeso;
    private ContatoTextField txtRenavam;
    private ContatoTextField txtUsuario;

    public LaudoLivFrame() {
        // initComponents must run first, because every panel configured below is created inside
        // it.
        initComponents();

        // Registering this frame as listener is what later triggers objectChanged and
        // objectFindChanged when the order changes.
        pnlOrdemInspecao.setBaseDAO(DAOFactory.getInstance().getDAOOrdemServicoInspecao());
        pnlOrdemInspecao.addEntityChangedListener(this);

        // Engineer and inspector get the same DAO and the same build arguments, so both search the
        // same collaborator set. They differ only in which LaudoLIV field they feed.
        pnlEngenheiro.setBaseDAO(DAOFactory.getInstance().getColaboradorDAO());
        pnlEngenheiro.build(CoreDAOFactory.getInstance().getDAOColaborador(), new String[]{"pessoa.nome"}, "identificador", 2);

        pnlInspetor.setBaseDAO(DAOFactory.getInstance().getColaboradorDAO());
        pnlInspetor.build(CoreDAOFactory.getInstance().getDAOColaborador(), new String[]{"pessoa.nome"}, "identificador", 2);

        // Width hint for the observation field. It is set here because the field only exists once
        // initComponents has run.
        txtObservacao.setColuns(50);
    }

    /**
     * Creates all widgets first and then places each one with its own fresh GridBagConstraints.
     * The frame is a GridBag with the header on row 0 and the tab set, filling the remaining
     * space, on row 1. Tab "Cadastro" holds order, client and vehicle; "Dados Tecnicos" holds the
     * laudo data; "Imagens" holds the two photos.
     */
    private void initComponents() {

        groupLaudoFinal = new ContatoButtonGroup();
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
        txtLotacao = new ContatoTextField();
        txtNomeCliente = new ContatoTextField();
        txtNomeCliente.setReadOnly();
        contatoLabel19 = new ContatoLabel();
        txtUsuario = new ContatoTextField();
        pnlOrdemInspecao = new AutoCompleteSearchOrdemInspecaoEntityFrame();
        contatoPanel2 = new ContatoPanel();
        contatoPanel5 = new ContatoPanel();
        rdbAprovado = new ContatoRadioButton();
        rdbReprovado = new ContatoRadioButton();
        contatoLabel21 = new ContatoLabel();
        txtDataEmissao = new ContatoDateTextField();
        contatoPanel16 = new ContatoPanel();
        chkTaxi = new ContatoCheckBox();
        chkMotoTaxi = new ContatoCheckBox();
        chkMotoFrete = new ContatoCheckBox();
        chkEscolar = new ContatoCheckBox();
        contatoLabel11 = new ContatoLabel();
        txtObservacao = new ContatoTextField();
        contatoLabel23 = new ContatoLabel();
        pnlInspetor = new AutoCompleteSearchColaboradorEntityFrame();
        contatoLabel20 = new ContatoLabel();
        pnlEngenheiro = new AutoCompleteSearchColaboradorEntityFrame();
        txtNumeroLaudo = new ContatoTextField();
        contatoLabel24 = new ContatoLabel();
        txtNumeroRPS = new ContatoLongTextField();
        contatoLabel17 = new ContatoLabel();
        txtNumeroNFSe = new ContatoLongTextField();
        contatoLabel1 = new ContatoLabel();
        contatoPanel3 = new ContatoPanel();
        contatoTabbedPane2 = new ContatoTabbedPane();
        contatoPanel6 = new ContatoPanel();
        txtPathImagemDianteira = new ContatoTextField();
        contatoScrollPane1 = new ContatoScrollPane();
        lblfotoDianteira = new ContatoLabel();
        btnProcurarFotoDianteira = new ContatoButton();
        btnLimparFotoDianteira = new ContatoButton();
        contatoPanel7 = new ContatoPanel();
        txtPathImagemTraseira = new ContatoTextField();
        contatoScrollPane2 = new ContatoScrollPane();
        lblfotoTraseira = new ContatoLabel();
        btnProcurarFotoTraseira = new ContatoButton();
        btnLimparFotoTraseira = new ContatoButton();

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        // The header spans six columns at the top left, with bottom padding separating it from the
        // tabs.
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 15, 0);
        add(cabecalho, gridBagConstraints);

        txtCnpjCliente.setToolTipText("CGC/CNPJ cadastrado no sistema");
        txtCnpjCliente.setMinimumSize(new Dimension(300, 18));
        txtCnpjCliente.setPreferredSize(new Dimension(300, 18));
        txtCnpjCliente.putClientProperty("ACCESS", 1);
        // Limits the CNPJ/CPF field to 18 characters. The field is read-only, so its text only
        // comes from the chosen order's client and is then reformatted by cgcFocus.
        txtCnpjCliente.setDocument(new FixedLengthDocument(18));
        txtCnpjCliente.setReadOnly();
        // Leaving the CNPJ field commits and reformats its content through cgcFocus, the same
        // routine that runs after the field is filled from an order.
        txtCnpjCliente.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtCnpjClienteFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        contatoPanel1.add(txtCnpjCliente, gridBagConstraints);

        lblCGC.setText("CNPJ / CPF");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel1.add(lblCGC, gridBagConstraints);

        contatoLabel2.setText("Cliente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(contatoLabel2, gridBagConstraints);

        // Vehicle block laid out as two columns, each label on one row with its read-only field on
        // the row below. Every field here is filled from the chosen order's vehicle, never typed
        // by the user.
        contatoPanel4.setBorder(BorderFactory.createTitledBorder("Dados Veicular"));
        contatoPanel4.setMinimumSize(new Dimension(600, 339));
        contatoPanel4.setPreferredSize(new Dimension(600, 339));

        contatoLabel5.setText("Especie\\Tipo veiculo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel4.add(contatoLabel5, gridBagConstraints);

        txtEspecieVeiculo.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel4.add(txtEspecieVeiculo, gridBagConstraints);

        contatoLabel6.setText("Cor\\Predominante");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel4.add(contatoLabel6, gridBagConstraints);

        txtCorVeiculo.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel4.add(txtCorVeiculo, gridBagConstraints);

        contatoLabel3.setText("Ano de Fabricação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel4.add(contatoLabel3, gridBagConstraints);

        txtAnoFabricacaoVeiculo.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel4.add(txtAnoFabricacaoVeiculo, gridBagConstraints);

        contatoLabel8.setText("Cap. Pot. Cil.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel4.add(contatoLabel8, gridBagConstraints);

        txtCatPotCil.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel4.add(txtCatPotCil, gridBagConstraints);

        contatoLabel10.setText("Lotação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel4.add(contatoLabel10, gridBagConstraints);

        contatoLabel13.setText("Numero de Eixos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel4.add(contatoLabel13, gridBagConstraints);

        txtNumeroEixos.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel4.add(txtNumeroEixos, gridBagConstraints);

        contatoLabel15.setText("Renavam");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel4.add(contatoLabel15, gridBagConstraints);

        txtRenavam.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel4.add(txtRenavam, gridBagConstraints);

        contatoLabel14.setText("Peso");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel4.add(contatoLabel14, gridBagConstraints);

        txtCmt.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel4.add(txtCmt, gridBagConstraints);

        contatoLabel12.setText("Cmt");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel4.add(contatoLabel12, gridBagConstraints);

        txtMarcaModeloVeiculo.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel4.add(txtMarcaModeloVeiculo, gridBagConstraints);

        contatoLabel9.setText("Chassi");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel4.add(contatoLabel9, gridBagConstraints);

        txtCombustivelVeiculo.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel4.add(txtCombustivelVeiculo, gridBagConstraints);

        contatoLabel7.setText("Combustivel");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel4.add(contatoLabel7, gridBagConstraints);

        txtChassi.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel4.add(txtChassi, gridBagConstraints);

        contatoLabel4.setText("Marca\\Modelo veiculo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel4.add(contatoLabel4, gridBagConstraints);

        contatoLabel16.setText("Pbt");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel4.add(contatoLabel16, gridBagConstraints);

        // The vehicle edit button sits in column 1 of the last row, beside the lotação field in
        // column 0.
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
        contatoPanel4.add(contatoButton1, gridBagConstraints);

        // Pbt, Peso and Lotação are read-only like the other vehicle values; they are set through
        // setDouble and setText when an order is chosen.
        txtPbt.setReadOnly();
        txtPeso.setReadOnly();
        txtLotacao.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel4.add(txtPbt, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel4.add(txtPeso, gridBagConstraints);

        txtLotacao.setMinimumSize(new Dimension(70, 18));
        txtLotacao.setPreferredSize(new Dimension(70, 18));
        txtLotacao.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel4.add(txtLotacao, gridBagConstraints);

        // The vehicle block spans nine columns on row 5, under the client row, and takes extra
        // width through weightx.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        contatoPanel1.add(contatoPanel4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtNomeCliente, gridBagConstraints);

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
        // Vertical weight on the last row pushes spare height below the user field, so all
        // cadastro widgets stay packed at the top.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtUsuario, gridBagConstraints);

        // The order search panel is on row 1, above the client label and field rows, and spans
        // seven columns.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 5, 0);
        contatoPanel1.add(pnlOrdemInspecao, gridBagConstraints);

        contatoTabbedPane1.addTab("Cadastro", contatoPanel1);

        contatoPanel5.setBorder(BorderFactory.createTitledBorder("Laudo Final"));
        contatoPanel5.setMinimumSize(new Dimension(400, 60));
        contatoPanel5.setPreferredSize(new Dimension(400, 60));

        // Aprovado starts selected, so a new record saves laudoFinal 0 unless the user picks
        // Reprovado.
        groupLaudoFinal.add(rdbAprovado);
        rdbAprovado.setSelected(true);
        rdbAprovado.setText("Aprovado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel5.add(rdbAprovado, gridBagConstraints);

        groupLaudoFinal.add(rdbReprovado);
        rdbReprovado.setText("Reprovado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel5.add(rdbReprovado, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(contatoPanel5, gridBagConstraints);

        contatoLabel21.setText("Data Emissao");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel2.add(contatoLabel21, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel2.add(txtDataEmissao, gridBagConstraints);

        // Fixed-size box for the four independent service-type flags, laid out two per row.
        contatoPanel16.setBorder(BorderFactory.createTitledBorder("Outras Informações"));
        contatoPanel16.setMinimumSize(new Dimension(300, 80));
        contatoPanel16.setPreferredSize(new Dimension(300, 80));

        chkTaxi.setText("Taxi");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel16.add(chkTaxi, gridBagConstraints);

        chkMotoTaxi.setText("Moto Taxi");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel16.add(chkMotoTaxi, gridBagConstraints);

        chkMotoFrete.setText("Moto Frete");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weighty = 1.0;
        contatoPanel16.add(chkMotoFrete, gridBagConstraints);

        chkEscolar.setText("Escolar");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel16.add(chkEscolar, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel2.add(contatoPanel16, gridBagConstraints);

        contatoLabel11.setText("Observações");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(contatoLabel11, gridBagConstraints);

        txtObservacao.setMinimumSize(new Dimension(350, 18));
        txtObservacao.setPreferredSize(new Dimension(350, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtObservacao, gridBagConstraints);

        contatoLabel23.setText("Inspetor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel2.add(contatoLabel23, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(2, 5, 0, 0);
        contatoPanel2.add(pnlInspetor, gridBagConstraints);

        contatoLabel20.setText("Engenheiro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel2.add(contatoLabel20, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // Vertical weight on the engineer panel keeps everything above it pinned to the top of the
        // tab.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(2, 5, 0, 0);
        contatoPanel2.add(pnlEngenheiro, gridBagConstraints);

        // The laudo number is read-only. It shows the value stored with the record and is
        // regenerated by geraNrDescontaminacao on every screenToCurrentObject.
        txtNumeroLaudo.setPreferredSize(new Dimension(120, 18));
        txtNumeroLaudo.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtNumeroLaudo, gridBagConstraints);

        contatoLabel24.setText("Numero Laudo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel2.add(contatoLabel24, gridBagConstraints);

        // RPS and NFSe numbers are read-only and only ever written by carregaNumRPS from the
        // order's grupo apuração.
        txtNumeroRPS.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtNumeroRPS, gridBagConstraints);

        contatoLabel17.setText("Nr RPS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(contatoLabel17, gridBagConstraints);

        txtNumeroNFSe.setMinimumSize(new Dimension(90, 25));
        txtNumeroNFSe.setPreferredSize(new Dimension(90, 25));
        txtNumeroNFSe.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtNumeroNFSe, gridBagConstraints);

        contatoLabel1.setText("Nr. NFSe RPS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel2.add(contatoLabel1, gridBagConstraints);

        contatoTabbedPane1.addTab("Dados Tecnicos", contatoPanel2);

        // The path field is both non-editable and disabled. Only the file chooser writes it, with
        // the chosen file's absolute path.
        txtPathImagemDianteira.setEditable(false);
        txtPathImagemDianteira.setToolTipText("Caminho do Leitor de Arquivos PDF Padrão");
        txtPathImagemDianteira.setEnabled(false);
        txtPathImagemDianteira.setMinimumSize(new Dimension(400, 18));
        txtPathImagemDianteira.setPreferredSize(new Dimension(400, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        contatoPanel6.add(txtPathImagemDianteira, gridBagConstraints);

        // The photo label prefers 300 by 400 and sits inside a scroll pane, so larger images can
        // be scrolled and the pane fills the tab.
        lblfotoDianteira.setBorder(BorderFactory.createTitledBorder(""));
        lblfotoDianteira.setMaximumSize(new Dimension(10, 15));
        lblfotoDianteira.setMinimumSize(new Dimension(10, 15));
        lblfotoDianteira.setPreferredSize(new Dimension(300, 400));
        contatoScrollPane1.setViewportView(lblfotoDianteira);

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

        btnProcurarFotoDianteira.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnProcurarFotoDianteira.setText("Procurar");
        btnProcurarFotoDianteira.setToolTipText("Clique para procurar");
        btnProcurarFotoDianteira.setMinimumSize(new Dimension(120, 20));
        btnProcurarFotoDianteira.setPreferredSize(new Dimension(120, 20));
        btnProcurarFotoDianteira.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnProcurarFotoDianteiraActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        contatoPanel6.add(btnProcurarFotoDianteira, gridBagConstraints);

        btnLimparFotoDianteira.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnLimparFotoDianteira.setText("Limpar");
        btnLimparFotoDianteira.setToolTipText("Clique para limpar a imagem de Emissão de Documentos");
        btnLimparFotoDianteira.setMinimumSize(new Dimension(100, 20));
        btnLimparFotoDianteira.setPreferredSize(new Dimension(100, 20));
        btnLimparFotoDianteira.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnLimparFotoDianteiraActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        // The Limpar button sits in column 9 and takes extra width, leaving Procurar right after
        // the path field.
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        contatoPanel6.add(btnLimparFotoDianteira, gridBagConstraints);

        contatoTabbedPane2.addTab("Foto Dianteira", contatoPanel6);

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
        contatoPanel7.add(txtPathImagemTraseira, gridBagConstraints);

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
        contatoPanel7.add(contatoScrollPane2, gridBagConstraints);

        btnProcurarFotoTraseira.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnProcurarFotoTraseira.setText("Procurar");
        btnProcurarFotoTraseira.setToolTipText("Clique para procurar");
        btnProcurarFotoTraseira.setMinimumSize(new Dimension(120, 20));
        btnProcurarFotoTraseira.setPreferredSize(new Dimension(120, 20));
        btnProcurarFotoTraseira.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnProcurarFotoTraseiraActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        contatoPanel7.add(btnProcurarFotoTraseira, gridBagConstraints);

        btnLimparFotoTraseira.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnLimparFotoTraseira.setText("Limpar");
        btnLimparFotoTraseira.setToolTipText("Clique para limpar a imagem de Emissão de Documentos");
        btnLimparFotoTraseira.setMinimumSize(new Dimension(100, 20));
        btnLimparFotoTraseira.setPreferredSize(new Dimension(100, 20));
        btnLimparFotoTraseira.addActionListener(new ActionListener() {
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
        contatoPanel7.add(btnLimparFotoTraseira, gridBagConstraints);

        contatoTabbedPane2.addTab("Foto Traseira", contatoPanel7);

        // GroupLayout centres the photo tab set at a fixed 1179 by 721, with stretchable gaps of
        // zero minimum size on each side.
        GroupLayout contatoPanel3Layout = new GroupLayout(contatoPanel3);
        contatoPanel3.setLayout(contatoPanel3Layout);
        contatoPanel3Layout.setHorizontalGroup(
                contatoPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGap(0, 1179, Short.MAX_VALUE)
                .addGroup(contatoPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(contatoPanel3Layout.createSequentialGroup()
                .addGap(0, 0, Short.MAX_VALUE)
                .addComponent(contatoTabbedPane2, GroupLayout.PREFERRED_SIZE, 1179, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, Short.MAX_VALUE))));
        contatoPanel3Layout.setVerticalGroup(
                contatoPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGap(0, 721, Short.MAX_VALUE)
                .addGroup(contatoPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(contatoPanel3Layout.createSequentialGroup()
                .addGap(0, 0, Short.MAX_VALUE)
                .addComponent(contatoTabbedPane2, GroupLayout.PREFERRED_SIZE, 721, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, Short.MAX_VALUE))));

        contatoTabbedPane1.addTab("Imagens", contatoPanel3);

        // The main tab set fills all remaining space under the header in both directions.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(10, 0, 0, 0);
        add(contatoTabbedPane1, gridBagConstraints);
    }

    private void txtCnpjClienteFocusLost(FocusEvent evt) {
        cgcFocus();
    }

    private void btnProcurarFotoDianteiraActionPerformed(ActionEvent evt) {
        buscarFotoDianteira();
    }

    /**
     * Clearing sets an empty ImageIcon rather than null, empties the path and nulls the byte
     * array, so the next save stores no front photo.
     */
    private void btnLimparFotoDianteiraActionPerformed(ActionEvent evt) {
        lblfotoDianteira.setIcon(new ImageIcon());
        txtPathImagemDianteira.setText(null);
        fotoDianteira = null;

    }

    private void btnProcurarFotoTraseiraActionPerformed(ActionEvent evt) {
        buscarFotoTraseira();
    }

    /**
     * Same as the front clear, applied to the rear label, path field and byte array.
     */
    private void btnLimparFotoTraseiraActionPerformed(ActionEvent evt) {
        lblfotoTraseira.setIcon(new ImageIcon());
        txtPathImagemTraseira.setText(null);
        fotoTraseira = null;
    }

    private void contatoButton1ActionPerformed(ActionEvent evt) {
        alterarDadosVeiculo();
    }

    /**
     * Copies a loaded LaudoLIV into the widgets and the helper fields. It does nothing when
     * currentObject is null.
     */
    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            LaudoLIV vo = (LaudoLIV) currentObject;

            // The identifier is passed to the header only when it is positive; otherwise the
            // header keeps the value it already had.
            if (vo.getIdentificador() != null && vo.getIdentificador() > 0) {
                cabecalho.setIdentificador(vo.getIdentificador());
            }

            cabecalho.setEmpresa(vo.getEmpresa());

            cabecalho.setDataCadastro(vo.getDataCadastro());
            dataAtualizacao = vo.getDataAtualizacao();

            // The order panel receives the record's order and redraws. carregaNumRPS at the end
            // reads the order back from this panel, so this step must come first.
            pnlOrdemInspecao.setCurrentObject(vo.getOrdemInspecao());

            pnlOrdemInspecao.currentObjectToScreen();

            txtUsuario.setText(vo.getUsuario().toString());

            // Laudo final 0 selects Aprovado and 1 selects Reprovado. Any other value leaves the
            // radio group as it was, which after a fresh screen is Aprovado.
            if (vo.getLaudoFinal().equals((short) 0)) {
                rdbAprovado.setSelected(true);
            } else if (vo.getLaudoFinal().equals((short) 1)) {
                rdbReprovado.setSelected(true);
            }

            chkEscolar.setSelectedFlag(vo.getEscolar());
            chkMotoFrete.setSelectedFlag(vo.getMotoFrete());
            chkMotoTaxi.setSelectedFlag(vo.getMotoTaxi());
            chkTaxi.setSelectedFlag(vo.getTaxi());
            txtObservacao.setText(vo.getObservacao());
            txtDataEmissao.setDate(vo.getDataEmissao());

            // Each collaborator panel gets its object set first and is then redrawn, the same
            // two-step pattern used for the order panel.
            pnlEngenheiro.setCurrentObject(vo.getColaboradorEngenheiro());
            pnlInspetor.setCurrentObject(vo.getColaboradorInspetor());

            pnlEngenheiro.currentObjectToScreen();
            pnlInspetor.currentObjectToScreen();

            // The photo bytes are stored in the fields before being displayed, so a save without
            // touching the images writes back the same bytes; a null photo clears the label icon.
            fotoDianteira = vo.getFotoDianteira();
            putImage(fotoDianteira, lblfotoDianteira);
            fotoTraseira = vo.getFotoTraseira();
            putImage(fotoTraseira, lblfotoTraseira);

            txtNumeroLaudo.setText(vo.getNumeroLaudo());

            // RPS and NFSe come from the order now held by the panel, not from the LaudoLIV
            // itself.
            carregaNumRPS((OrdemServicoInspecao) pnlOrdemInspecao.getCurrentObject());
        }
    }

    /**
     * Builds a new LaudoLIV from the widgets every time and replaces currentObject with it. Values
     * not set here are therefore not carried over from the object that was loaded.
     */
    @Override
    public void screenToCurrentObject() {
        LaudoLIV vo = new LaudoLIV();

        // A missing or non-positive header identifier leaves the new object's identifier unset.
        // confirmAction uses that unset identifier to tell a new record from an existing one.
        if (cabecalho.getIdentificador() != null && cabecalho.getIdentificador() > 0) {
            vo.setIdentificador(cabecalho.getIdentificador());
        }

        vo.setEmpresa(cabecalho.getEmpresa());
        vo.setDataCadastro(cabecalho.getDataCadastro());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setOrdemInspecao((OrdemServicoInspecao) pnlOrdemInspecao.getCurrentObject());
        // The user is always the logged-in one from StaticObjects, not the name shown in
        // txtUsuario, so saving an existing record assigns it to whoever saves.
        vo.setUsuario(StaticObjects.getUsuario());
        // Aprovado maps to 0 and Reprovado to 1. If neither is selected laudoFinal stays unset,
        // and isValidBeforeSave rejects the record.
        if (rdbAprovado.isSelected()) {
            vo.setLaudoFinal((short) 0);
        } else if (rdbReprovado.isSelected()) {
            vo.setLaudoFinal((short) 1);
        }
        vo.setEscolar(chkEscolar.isSelectedFlag());
        vo.setMotoFrete(chkMotoFrete.isSelectedFlag());
        vo.setMotoTaxi(chkMotoTaxi.isSelectedFlag());
        vo.setTaxi(chkTaxi.isSelectedFlag());
        vo.setObservacao(txtObservacao.getText());
        vo.setDataEmissao(DateUtil.toTimestamp(txtDataEmissao.getDate()));
        vo.setColaboradorEngenheiro((Colaborador) pnlEngenheiro.getCurrentObject());
        vo.setColaboradorInspetor((Colaborador) pnlInspetor.getCurrentObject());
        vo.setFotoDianteira(fotoDianteira);
        vo.setFotoTraseira(fotoTraseira);
        // The report number is regenerated on every call from the chosen order and the header's
        // registration date. With no order it is the empty string.
        vo.setNumeroLaudo(geraNrDescontaminacao((OrdemServicoInspecao) pnlOrdemInspecao.getCurrentObject(), vo));

        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        // Persistence for this panel goes through the LaudoLIV DAO from DAOFactory.
        return DAOFactory.getInstance().getDAOLaudoLIV();
    }

    @Override
    public void getFirstFocus() {
        // Focus starts on the order search, since every other cadastro field depends on the chosen
        // order.
        pnlOrdemInspecao.requestFocus();
    }
    //---------------------Imagens----------------------------------------------------------

    private void buscarFotoDianteira() {
        try {
            // getImageFile returns null when no file is chosen, and then nothing on the screen or
            // in fotoDianteira changes.
            File f = ContatoFileChooserUtilities.getImageFile();
            if (f != null) {
                // The path is shown before reading. If the read then fails, the path text has
                // changed while fotoDianteira keeps its previous bytes.
                txtPathImagemDianteira.setText(f.getAbsolutePath());
                // try-with-resources closes the stream on both success and failure. Any exception
                // is caught below, printed and reported with a generic error dialog.
                try (FileInputStream inputStream = new FileInputStream(f)) {
                    // The buffer is sized from available() and filled by one read call. The same
                    // array becomes both the saved photo and the displayed icon.
                    byte[] byteArray = new byte[inputStream.available()];
                    inputStream.read(byteArray);
                    fotoDianteira = byteArray;
                    putImage(byteArray, lblfotoDianteira);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ContatoDialogsHelper.showError("Erro ao carregar a imagem");
        }
    }

    /**
     * Rear-photo counterpart of buscarFotoDianteira, with the same flow: choose, show the path,
     * read the bytes, store them in fotoTraseira, display.
     */
    private void buscarFotoTraseira() {
        try {
            File f = ContatoFileChooserUtilities.getImageFile();
            if (f != null) {
                txtPathImagemTraseira.setText(f.getAbsolutePath());
                try (FileInputStream inputStream = new FileInputStream(f)) {
                    byte[] byteArray = new byte[inputStream.available()];
                    inputStream.read(byteArray);
                    fotoTraseira = byteArray;
                    putImage(byteArray, lblfotoTraseira);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ContatoDialogsHelper.showError("Erro ao carregar a imagem");
        }
    }

    /**
     * Shows image bytes on a label using ImageIcon's byte-array constructor, or removes the icon
     * when the bytes are null. It is used for both loaded records and newly chosen files.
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
     * Callback from the order panel. It refills the client and vehicle fields from whatever order
     * the panel now holds, without the duplicate and cancelled-status checks that
     * objectFindChanged applies.
     */
    @Override
    public void objectChanged(Object change, Object source) {
        preencherVeiculo();
    }

    /**
     * Runs the duplicate check first and then the status check inside preencherVeiculoInsercao.
     * The fields are filled only when both checks pass.
     */
    @Override
    public void objectFindChanged(Object change, Object source) {
        //Aqui é onde deve validar a OS.
        OrdemServicoInspecao os = (OrdemServicoInspecao) change;
        try {
            // On a duplicate the OS is dropped along with the vehicle fields, so the user cannot
            // go on with that OS. If the query itself fails, the error is logged and shown, and
            // the fields stay unfilled.
            if (!validaOSDuplicadas(os)) {
                DialogsHelper.showError("Já existe um Laudo LIV para esta OS!");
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
     * Copies the client name and CNPJ and every vehicle attribute from the panel's order; with no
     * order it does nothing. The emission date is taken from the order only while the date field
     * is empty, so a date already loaded or typed is kept.
     */
    private void preencherVeiculo() {
        if (pnlOrdemInspecao.getCurrentObject() != null) {
            OrdemServicoInspecao ordem = (OrdemServicoInspecao) pnlOrdemInspecao.getCurrentObject();
            txtNomeCliente.setText(ordem.getTomadorPrestadorRps().getPessoa().getNome());
            txtCnpjCliente.setText(ordem.getTomadorPrestadorRps().getPessoa().getComplemento().getCnpj());
            // Runs right after the CNPJ text is set, so the raw value from the client record is
            // committed and shown formatted.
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
        }
    }

    @Override
    public void newAction() throws ExceptionService {
        // After the base new action, the field shows the logged-in user, matching the user
        // screenToCurrentObject will store.
        super.newAction();
        txtUsuario.setText(StaticObjects.getUsuario().toString());
    }

    /**
     * Commits the masked text into the field's value and then reformats it. If commitEdit throws a
     * ParseException, it is logged and shown and the reformat is skipped.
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
     * After ToolString.refina, a blank result empties the field. Otherwise the value is formatted
     * with FormatUtil.formatCNPJCPF and then validated; the validation result is not used here.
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
     * Returns true only for non-blank input that equals the fixed literal or passes
     * IsValid.testCPFCNPJ, and rewrites that input formatted. Invalid input shows an error and
     * returns focus to the field. Blank input returns false with no message.
     */
    public boolean validarMascaraCgc() {
        String string = ToolString.refina(txtCnpjCliente.getString());
        if (string != null && string.trim().length() > 0) {
            if (string.equalsIgnoreCase("00000000000000") || (IsValid.testCPFCNPJ(string))) {
                txtCnpjCliente.setText(FormatUtil.formatCNPJCPF(string));
                return true;
            } else {
                ContatoDialogsHelper.showError("CPF/CNPJ inválido.");
                txtCnpjCliente.requestFocus();
            }
        }
        return false;
    }

    @Override
    public void print() throws ExceptionService {
        // Opens the shared report frame with an "Individual" report panel. The record on screen is
        // not passed to it.
        RelatoriosBaseFrame relatorio = RelatoriosBaseFrame.getInstance();
        relatorio.putPanel("Individual", new IndividualLaudoLivFrame());
        relatorio.setVisible(true);
    }

    /**
     * Does the same filling as preencherVeiculo, but only after validaOrdemServico passes; that
     * check clears the order and vehicle fields for a blocked order. The two bodies repeat the
     * same assignments, so a field added to one must also be added to the other.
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
            }
        }
    }

    /**
     * Lets the user edit the chosen order's vehicle and then refreshes the order panel. Without an
     * order it shows an error and returns before opening anything.
     */
    private void alterarDadosVeiculo() {
        try {
            OrdemServicoInspecao os = (OrdemServicoInspecao) pnlOrdemInspecao.getCurrentObject();
            if (os == null) {
                DialogsHelper.showError("Primeiro, informe uma Ordem de Serviço.");
                return;
            }
            // After the dialog call returns, the order is reloaded by primary key, so the panel
            // holds the order and vehicle as now stored instead of the instance it held before.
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
     * Checks the object built by screenToCurrentObject in this order: emission date, laudo final,
     * engineer, inspector, order. The first missing value shows its message, moves focus to its
     * widget and returns false. For example, with no date and no engineer only the date message
     * appears.
     */
    @Override
    public boolean isValidBeforeSave() {
        LaudoLIV vo = (LaudoLIV) currentObject;
        boolean retValue = true;

        retValue = TextValidation.validateRequired(vo.getDataEmissao());
        if (!retValue) {
            DialogsHelper.showError("Primeiro, informe uma data de Emissão.");
            txtDataEmissao.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getLaudoFinal());
        if (!retValue) {
            DialogsHelper.showError("Primeiro informe a situação do laudo.");
            rdbAprovado.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getColaboradorEngenheiro());
        if (!retValue) {
            DialogsHelper.showError("Primeiro, informe um Engenheiro.");
            pnlEngenheiro.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getColaboradorInspetor());
        if (!retValue) {
            DialogsHelper.showError("Primeiro, informe um Inspetor.");
            pnlInspetor.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getOrdemInspecao());
        if (!retValue) {
            DialogsHelper.showError("Primeiro, informe uma Ordem de Serviço.");
            pnlOrdemInspecao.requestFocus();
            return false;
        }

        return true;
    }

    private boolean validaOrdemServico(OrdemServicoInspecao os) {
        if (os != null) {
            // Status 3 blocks the order, as the message shows. Any other status, and a null order,
            // passes.
            if (os.getStatus().shortValue() == 3) {
                DialogsHelper.showError("Esta Ordem de Serviço esta cancelada, isto impede a criação deste Laudo.");
                // A blocked order is removed from the screen together with the vehicle fields, so
                // it cannot stay selected for a save.
                clearOSAndVeiculo();
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }

    /**
     * Builds the number as numeroOS/MM-YY from the registration date. Order 125 with month 3 of a
     * year ending in 27 gives "125/03-27"; month 11 gives "125/11-27". Months below 10 get a
     * leading zero, and the year keeps characters 2 and 3 of its four-digit string.
     */
    private String geraNrDescontaminacao(OrdemServicoInspecao os, LaudoLIV vo) {
        String nr = "";
        Integer ano = DateUtil.yearFromDate(vo.getDataCadastro());
        Integer mes = DateUtil.monthFromDate(vo.getDataCadastro());

        if (os != null) {
            if (mes < 10) {
                nr = Long.toString(os.getNumeroOS()) + "/" + "0" + mes + "-" + ano.toString().substring(2, 4);
            } else {
                nr = Long.toString(os.getNumeroOS()) + "/" + mes + "-" + ano.toString().substring(2, 4);
            }
        }
        return nr;

    }

    /**
     * Fills the RPS and NFSe numbers only when the order, its grupo apuração and that group's RPS
     * are all present. Otherwise both fields keep what they showed.
     */
    private void carregaNumRPS(OrdemServicoInspecao os) {
        if (os != null) {
            if (os.getGrupoApuracaoOSInspecao() != null) {
                if (os.getGrupoApuracaoOSInspecao().getRps() != null) {
                    txtNumeroRPS.setLong(os.getGrupoApuracaoOSInspecao().getRps().getNumero());
                    txtNumeroNFSe.setLong(os.getGrupoApuracaoOSInspecao().getRps().getNumeroNFse());
                }
            }
        }
    }

    @Override
    public void clearScreen() {
        // The base class clears the widgets, but the photo arrays and timestamp are plain fields.
        // They are reset here so a new record does not save the previous record's photos or update
        // time.
        super.clearScreen();
        fotoDianteira = null;
        fotoTraseira = null;
        dataAtualizacao = null;
    }

    /**
     * Runs a unique-result criteria query on the LaudoLIV DAO for a record whose ordemInspecao
     * equals the given order. It returns false when such a record exists and true otherwise; a
     * query failure propagates as ExceptionService.
     */
    private Boolean validaOSDuplicadas(OrdemServicoInspecao os) throws ExceptionService {
        LaudoLIV l = (LaudoLIV) CoreService.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getDAOLaudoLIV(), "ordemInspecao", os, 0);

        if (l != null) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Empties only the order panel and the client and vehicle fields. The emission date, photos,
     * collaborators, flags and RPS numbers stay as they are.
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
     * Repeats the duplicate check at save time, because an order set through objectChanged skips
     * the check in objectFindChanged. Only records without an identificador are blocked, so an
     * existing laudo can be saved again for its own order even though the query finds it.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        LaudoLIV l = (LaudoLIV) currentObject;
        if (!validaOSDuplicadas(l.getOrdemInspecao()) && (l.getIdentificador() == null)) {
            clearOSAndVeiculo();
            // A rejected save clears the order and vehicle fields before throwing, so the caller
            // gets the error message and the screen no longer shows the duplicated order.
            throw new ExceptionService("Já existe um Laudo LIV para esta OS!");
        } else {
            super.confirmAction();
        }
    }
}
