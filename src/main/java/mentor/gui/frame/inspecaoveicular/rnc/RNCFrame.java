/*
 * Swing editing panel for one RNC record, laid out as three tabs: registration data, technical
 * data and an objective-evidence table. Picking an inspection service order in the search panel
 * calls back into this class, which copies the order's client and vehicle details into read-only
 * fields. currentObjectToScreen copies a loaded RNC into the widgets, and screenToCurrentObject
 * builds a new RNC from them. It also derives the RNC number, the Nr Li and Nr OIA-PP values and
 * the report process and revision from the shared inspection options. isValidBeforeSave checks the
 * built object, and confirmAction turns unique-constraint failures into readable messages. The
 * second-inspection radio pair can be answered only after the first inspection is marked
 * Reprovado.
 */
package mentor.gui.frame.inspecaoveicular.rnc;

import com.touchcomp.basementor.model.vo.Cipp;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ItemRnc;
import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementor.model.vo.OpcoesInspecaoVeicular;
import com.touchcomp.basementor.model.vo.OpcoesRelatorioInspecaoVeicular;
import com.touchcomp.basementor.model.vo.OrdemServicoInspecao;
import com.touchcomp.basementor.model.vo.RNC;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementortools.tools.string.ToolString;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoMaskTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoShortTextField;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;

import contatocore.util.ContatoDateUtil;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.sql.Timestamp;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.ContatoCabecalhoPadrao;
import mentor.gui.components.swing.entityfinder.AutoCompleteSearchColaboradorEntityFrame;
import mentor.gui.components.swing.entityfinder.AutoCompleteSearchEntityFrame;
import mentor.gui.components.swing.entityfinder.AutoCompleteSearchOrdemInspecaoEntityFrame;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.inspecaoveicular.rnc.model.RNCColumnModel;
import mentor.gui.frame.inspecaoveicular.rnc.model.RNCTableModel;
import mentor.gui.frame.inspecaoveicular.rnc.relatorio.IndividualRNCFrame;
import mentor.service.StaticObjects;
import mentor.util.FormatUtil;
import mentor.validation.text.IsValid;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;

import util.ExceptionUtilities;

/**
 * Implements EntityChangedListener so that the order search panel can notify it. The constructor
 * registers it on pnlOrdemInspecao, and both callbacks end in preencherVeiculo.
 */
public class RNCFrame extends BasePanel implements EntityChangedListener {

    /**
     * Used only by cgcFocus, which logs parse failures here before showing them to the user.
     */
    private static Logger logger = Logger.getLogger(RNCFrame.class);
    /**
     * No widget shows the last-update timestamp, so it is kept here between load and save.
     * currentObjectToScreen stores it, screenToCurrentObject writes it back into the new RNC, and
     * clearScreen resets it to null so a new record does not inherit it.
     */
    private Timestamp dataAtualizacao;
    /**
     * Menu node captured once in the constructor. screenToCurrentObject uses it as the key for
     * looking up the report process and revision texts in the inspection options.
     */
    private Nodo nodo = null;
    /**
     * Panel that holds the "Dados Tecnicos" tab: RNC numbers, CIPP, Costado/Calota values, both
     * inspection results, dates, clients, inspector, engineer, observations and the
     * process/revision box.
     */
    private ContatoPanel Calota;
    private ContatoButton btnAdicionarLanc;
    private ContatoButton btnRemoverLanc;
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
    private ContatoLabel contatoLabel25;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel39;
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
    private ContatoTabbedPane contatoTabbedPane1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane3;
    protected ContatoLabel lblCGC;
    private ContatoLabel lblDataInspecao1;
    private ContatoLabel lblDataInspecao2;
    private ContatoLabel lblNomeCliente;
    private ContatoLabel lblNomeCliente1;
    private ContatoLabel lblObservacao;
    private ContatoCabecalhoPadrao pnlCabecalho;
    private ContatoButtonGroup pnlCancelado;
    private AutoCompleteSearchEntityFrame pnlCipp;
    private AutoCompleteSearchColaboradorEntityFrame pnlEngenheiro;
    private AutoCompleteSearchColaboradorEntityFrame pnlInspetor;
    private ContatoPanel pnlLancCtbGerencial;
    private AutoCompleteSearchOrdemInspecaoEntityFrame pnlOrdemInspecao;
    /**
     * Groups rdbAprovado1 and rdbReprovado1 so that at most one first-inspection result is
     * selected.
     */
    private ContatoButtonGroup pnlPrimeiraInspecao;
    private ContatoPanel pnlRnc;
    private ContatoPanel pnlRnc1;
    /**
     * Groups the second-inspection radios. desabilitaSegundaInspecao and clearScreen clear it,
     * which leaves both radios unselected, so screenToCurrentObject then leaves reprovado2 unset.
     */
    private ContatoButtonGroup pnlSegundaInspecao;
    private ContatoRadioButton rdbAprovado1;
    private ContatoRadioButton rdbAprovado2;
    private ContatoRadioButton rdbReprovado1;
    private ContatoRadioButton rdbReprovado2;
    /**
     * Evidence table whose rows are ItemRnc objects. initTable swaps the placeholder model for an
     * RNCTableModel, and getObjects() is the list that screenToCurrentObject stores as the RNC's
     * items and that the validaTabelaVazia methods check.
     */
    private ContatoTable tblItemRnc;
    private ContatoTextField txtAnoFabricacaoVeiculo;
    private ContatoDoubleTextField txtCalota;
    private ContatoTextField txtCatPotCil;
    private ContatoTextField txtChassi;
    private ContatoTextField txtCliente;
    private ContatoDoubleTextField txtCmt;
    protected ContatoMaskTextField txtCnpjCliente;
    private ContatoTextField txtCombustivelVeiculo;
    private ContatoTextField txtCorVeiculo;
    private ContatoDoubleTextField txtCostado;
    private ContatoDateTextField txtDataEmissao;
    private ContatoDateTextField txtDataInspecao;
    private ContatoDateTextField txtDataReinspecao;
    private ContatoTextField txtEspecieVeiculo;
    private ContatoTextField txtLotacao;
    private ContatoTextField txtMarcaModeloVeiculo;
    private ContatoTextField txtNomeCliente;
    private ContatoTextField txtNomeClienteReisnp;
    private ContatoTextField txtNrLiv;
    private ContatoTextField txtNrOIAPP;
    private ContatoShortTextField txtNumeroEixos;
    private ContatoTextField txtNumeroRNC;
    private ContatoTextArea txtObservacoes;
    private ContatoDoubleTextField txtPbt;
    private ContatoDoubleTextField txtPeso;
    private ContatoTextField txtPlaca;
    private ContatoTextField txtProcesso;
    private ContatoTextField txtRenavam;
    private ContatoTextField txtRevisao;
    private ContatoTextField txtUsuario;

    /**
     * Order matters here: initComponents must run first because every widget used below is created
     * there. Then come the DAO setup of the search panels, listener registration, the real table
     * model, the initial disabled second inspection and the capture of the menu node.
     */
    public RNCFrame() {
        initComponents();
        pnlOrdemInspecao.setBaseDAO(DAOFactory.getInstance().getDAOOrdemServicoInspecao());
        // Without this registration, choosing an order would not fill the client and vehicle
        // fields, because preencherVeiculo is reached only through the listener callbacks.
        pnlOrdemInspecao.addEntityChangedListener(this);

        pnlEngenheiro.setBaseDAO(DAOFactory.getInstance().getColaboradorDAO());
        // The engineer and inspector pickers are built the same way: over the collaborator DAO,
        // searching the "pessoa.nome" path and using "identificador". The trailing 2 is passed
        // through unchanged.
        pnlEngenheiro.build(CoreDAOFactory.getInstance().getDAOColaborador(), new String[]{"pessoa.nome"}, "identificador", 2);
        pnlInspetor.setBaseDAO(DAOFactory.getInstance().getColaboradorDAO());
        pnlInspetor.build(CoreDAOFactory.getInstance().getDAOColaborador(), new String[]{"pessoa.nome"}, "identificador", 2);
        pnlCipp.setBaseDAO(DAOFactory.getInstance().getDAOCipp());

        txtNomeCliente.setColuns(40);
        txtNomeClienteReisnp.setColuns(40);
        txtObservacoes.setLineWrap(true);
        txtObservacoes.setColuns(300);

        // Must run after initComponents, which installs a four-by-four placeholder model that this
        // replaces.
        initTable();
        // A fresh panel has no first-inspection result yet, so the second pair starts read-only,
        // disabled and cleared.
        desabilitaSegundaInspecao();

        // Read once here. print() reads the selected node again at call time instead of using this
        // field.
        nodo = MenuDispatcher.getSelectedNodo();

    }

    /**
     * Creates every widget first, then places them with GridBagLayout. The standard header goes at
     * the top and the tabbed pane below it with weight 1.0 in both directions, so the tabs take
     * all extra space. The three tabs are "Cadastro", "Dados Tecnicos" and "Evidencia Objetiva".
     */
    private void initComponents() {

        pnlCancelado = new ContatoButtonGroup();
        pnlPrimeiraInspecao = new ContatoButtonGroup();
        pnlSegundaInspecao = new ContatoButtonGroup();
        pnlCabecalho = new ContatoCabecalhoPadrao();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel1 = new ContatoPanel();
        contatoLabel2 = new ContatoLabel();
        txtCliente = new ContatoTextField();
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
        txtPbt = new ContatoDoubleTextField();
        txtPeso = new ContatoDoubleTextField();
        txtLotacao = new ContatoTextField();
        txtPlaca = new ContatoTextField();
        contatoLabel25 = new ContatoLabel();
        contatoLabel22 = new ContatoLabel();
        txtUsuario = new ContatoTextField();
        pnlOrdemInspecao = new AutoCompleteSearchOrdemInspecaoEntityFrame();
        Calota = new ContatoPanel();
        contatoLabel20 = new ContatoLabel();
        pnlEngenheiro = new AutoCompleteSearchColaboradorEntityFrame();
        pnlInspetor = new AutoCompleteSearchColaboradorEntityFrame();
        contatoLabel21 = new ContatoLabel();
        txtCalota = new ContatoDoubleTextField();
        contatoLabel17 = new ContatoLabel();
        contatoLabel18 = new ContatoLabel();
        txtCostado = new ContatoDoubleTextField();
        txtDataInspecao = new ContatoDateTextField();
        lblObservacao = new ContatoLabel();
        txtNomeCliente = new ContatoTextField();
        lblNomeCliente = new ContatoLabel();
        txtDataReinspecao = new ContatoDateTextField();
        lblDataInspecao1 = new ContatoLabel();
        lblNomeCliente1 = new ContatoLabel();
        txtNomeClienteReisnp = new ContatoTextField();
        jScrollPane1 = new JScrollPane();
        txtObservacoes = new ContatoTextArea();
        lblDataInspecao2 = new ContatoLabel();
        pnlRnc = new ContatoPanel();
        rdbReprovado1 = new ContatoRadioButton();
        rdbAprovado1 = new ContatoRadioButton();
        txtNumeroRNC = new ContatoTextField();
        contatoLabel19 = new ContatoLabel();
        txtNrLiv = new ContatoTextField();
        contatoLabel39 = new ContatoLabel();
        contatoLabel1 = new ContatoLabel();
        txtNrOIAPP = new ContatoTextField();
        pnlRnc1 = new ContatoPanel();
        rdbReprovado2 = new ContatoRadioButton();
        rdbAprovado2 = new ContatoRadioButton();
        pnlCipp = new AutoCompleteSearchEntityFrame();
        contatoPanel4 = new ContatoPanel();
        txtProcesso = new ContatoTextField();
        txtRevisao = new ContatoTextField();
        txtDataEmissao = new ContatoDateTextField();
        contatoLabel11 = new ContatoLabel();
        pnlLancCtbGerencial = new ContatoPanel();
        contatoPanel3 = new ContatoPanel();
        btnAdicionarLanc = new ContatoButton();
        btnRemoverLanc = new ContatoButton();
        jScrollPane3 = new JScrollPane();
        tblItemRnc = new ContatoTable();

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints;


        // No gridx or gridy is set, so the header takes the first cell, above the tabbed pane
        // placed at gridy 1 at the end of this method.
        gridBagConstraints = new GridBagConstraints();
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

        // Client and vehicle fields are display only: preencherVeiculo fills them from the chosen
        // order, and screenToCurrentObject never reads them back.
        txtCliente.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtCliente, gridBagConstraints);

        txtCnpjCliente.setToolTipText("CGC/CNPJ cadastrado no sistema");
        txtCnpjCliente.setMinimumSize(new Dimension(300, 18));
        txtCnpjCliente.setPreferredSize(new Dimension(300, 18));
        txtCnpjCliente.putClientProperty("ACCESS", 1);
        // An 18-character document matches the length of a CNPJ written with its punctuation: 14
        // digits plus two dots, a slash and a dash.
        txtCnpjCliente.setDocument(new FixedLengthDocument(18));
        txtCnpjCliente.setReadOnly();
        // Losing focus runs cgcFocus, which commits the masked text and reformats and validates it
        // as CPF or CNPJ.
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

        // The vehicle box uses two columns, with each label one row above its field: type and
        // colour, year and capacity, Renavam and chassis, make/model and fuel, Pbt and Cmt, weight
        // and axles, seating and plate.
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
        // The only column weight in the vehicle box, so spare horizontal width goes to the second
        // column and the fields stay packed at the left.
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

        txtLotacao.setMinimumSize(new Dimension(70, 18));
        txtLotacao.setPreferredSize(new Dimension(70, 18));
        txtLotacao.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtLotacao, gridBagConstraints);

        txtPlaca.setMinimumSize(new Dimension(120, 18));
        txtPlaca.setPreferredSize(new Dimension(120, 18));
        txtPlaca.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtPlaca, gridBagConstraints);

        contatoLabel25.setText("Placa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel2.add(contatoLabel25, gridBagConstraints);

        // The vehicle box sits at row 3 of the Cadastro tab, under the client name and CNPJ (rows
        // 1 and 2) and above the user label and field (rows 4 and 5).
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        contatoPanel1.add(contatoPanel2, gridBagConstraints);

        contatoLabel22.setText("Usuario");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(contatoLabel22, gridBagConstraints);

        txtUsuario.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // The vertical weight on the last row pushes the earlier rows of the Cadastro tab to the
        // top.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtUsuario, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 5, 0);
        // The order search panel takes row 0 of the first tab, because choosing an order is the
        // step that fills the rest of the tab.
        contatoPanel1.add(pnlOrdemInspecao, gridBagConstraints);

        contatoTabbedPane1.addTab("Cadastro", contatoPanel1);

        // Rows of the Calota panel from top to bottom: 0–1 RNC number, Nr Li and Nr OIA-PP; 2
        // CIPP; 3–4 Costado and Calota; 5 the two inspection boxes; 6–7 emission date; 8–9
        // inspection date and client; 10–11 reinspection date and client; 12–13 inspector; 14–15
        // engineer; 16–17 observations; 18 process/revision.
        contatoLabel20.setText("Engenheiro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        Calota.add(contatoLabel20, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        Calota.add(pnlEngenheiro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 35;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(2, 5, 0, 0);
        Calota.add(pnlInspetor, gridBagConstraints);

        contatoLabel21.setText("Inspetor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 13;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        Calota.add(contatoLabel21, gridBagConstraints);

        // Pressing Enter here calls an empty handler, so the Calota value reaches the record only
        // through screenToCurrentObject.
        txtCalota.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                txtCalotaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        Calota.add(txtCalota, gridBagConstraints);

        contatoLabel17.setText("Calota");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        Calota.add(contatoLabel17, gridBagConstraints);

        contatoLabel18.setText("Número RNC");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        Calota.add(contatoLabel18, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        Calota.add(txtCostado, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        Calota.add(txtDataInspecao, gridBagConstraints);

        lblObservacao.setText("Observações");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        Calota.add(lblObservacao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        Calota.add(txtNomeCliente, gridBagConstraints);

        lblNomeCliente.setText("Cliente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        Calota.add(lblNomeCliente, gridBagConstraints);

        // Leaving the reinspection date runs refreshScreen. If the date is empty, every item's
        // disposition is blanked and the current object is rebuilt.
        txtDataReinspecao.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                txtDataReinspecaoFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        Calota.add(txtDataReinspecao, gridBagConstraints);

        lblDataInspecao1.setText("Data Reinspeção");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        Calota.add(lblDataInspecao1, gridBagConstraints);

        lblNomeCliente1.setText("Cliente Reinspeção");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        Calota.add(lblNomeCliente1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        Calota.add(txtNomeClienteReisnp, gridBagConstraints);

        jScrollPane1.setMinimumSize(new Dimension(800, 85));
        jScrollPane1.setPreferredSize(new Dimension(800, 85));

        // Within the 800-by-85 scroll pane the text area starts at 97 columns and 5 rows. Line
        // wrapping is switched on in the constructor.
        txtObservacoes.setColumns(97);
        txtObservacoes.setRows(5);
        jScrollPane1.setViewportView(txtObservacoes);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.gridwidth = 33;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        Calota.add(jScrollPane1, gridBagConstraints);

        lblDataInspecao2.setText("Data Inspeção");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        Calota.add(lblDataInspecao2, gridBagConstraints);

        // Both first-inspection radios have item listeners and action listeners. The item handlers
        // are empty, so only a user click, through the action handlers, changes whether the second
        // pair is enabled.
        pnlRnc.setBorder(BorderFactory.createTitledBorder("1º Inspeção"));
        pnlPrimeiraInspecao.add(rdbReprovado1);
        rdbReprovado1.setText("Reprovado");
        rdbReprovado1.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                rdbReprovado1ItemStateChanged(evt);
            }
        });
        // A click on Reprovado enables the second-inspection pair through habilitaSegundaInspecao.
        rdbReprovado1.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                rdbReprovado1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlRnc.add(rdbReprovado1, gridBagConstraints);

        pnlPrimeiraInspecao.add(rdbAprovado1);
        rdbAprovado1.setText("Aprovado");
        rdbAprovado1.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                rdbAprovado1ItemStateChanged(evt);
            }
        });
        // A click on Aprovado disables the second pair and clears its selection.
        rdbAprovado1.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                rdbAprovado1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlRnc.add(rdbAprovado1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        Calota.add(pnlRnc, gridBagConstraints);

        // Read-only: screenToCurrentObject builds the RNC number from the options' Nr OIA-PP and
        // the order number, and this field only shows the stored value.
        txtNumeroRNC.setMinimumSize(new Dimension(100, 18));
        txtNumeroRNC.setPreferredSize(new Dimension(100, 18));
        txtNumeroRNC.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        Calota.add(txtNumeroRNC, gridBagConstraints);

        contatoLabel19.setText("Costado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        Calota.add(contatoLabel19, gridBagConstraints);

        // Nr Li and Nr OIA-PP are also read-only. On every save they are copied from
        // StaticObjects.getOpcoesInspecaoVeicular(), not from these fields.
        txtNrLiv.setMinimumSize(new Dimension(90, 18));
        txtNrLiv.setPreferredSize(new Dimension(90, 18));
        txtNrLiv.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        Calota.add(txtNrLiv, gridBagConstraints);

        contatoLabel39.setText("Nr Li");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        Calota.add(contatoLabel39, gridBagConstraints);

        contatoLabel1.setText("Nr. OIA-PP");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        Calota.add(contatoLabel1, gridBagConstraints);

        txtNrOIAPP.setMinimumSize(new Dimension(90, 18));
        txtNrOIAPP.setPreferredSize(new Dimension(90, 18));
        txtNrOIAPP.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        Calota.add(txtNrOIAPP, gridBagConstraints);

        // The second-inspection radios have no listeners. Their state matters only when
        // screenToCurrentObject reads it, and only while they are enabled after a first-inspection
        // Reprovado.
        pnlRnc1.setBorder(BorderFactory.createTitledBorder("2º Inspeção"));
        pnlSegundaInspecao.add(rdbReprovado2);
        rdbReprovado2.setText("Reprovado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlRnc1.add(rdbReprovado2, gridBagConstraints);

        pnlSegundaInspecao.add(rdbAprovado2);
        rdbAprovado2.setText("Aprovado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlRnc1.add(rdbAprovado2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        Calota.add(pnlRnc1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 18;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        Calota.add(pnlCipp, gridBagConstraints);

        // The process and revision fields are read-only and show stored values. New values come
        // from findProcessoRelatorio and findRevisaoRelatorio, matched on nodo, each time the
        // screen is turned into an object.
        contatoPanel4.setBorder(BorderFactory.createTitledBorder("Processo/Revisão do Relatório"));
        txtProcesso.setMinimumSize(new Dimension(500, 18));
        txtProcesso.setPreferredSize(new Dimension(500, 18));
        txtProcesso.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel4.add(txtProcesso, gridBagConstraints);

        txtRevisao.setMinimumSize(new Dimension(150, 18));
        txtRevisao.setPreferredSize(new Dimension(150, 18));
        txtRevisao.setReadOnly();
        // Handler is empty, and the field is read-only anyway.
        txtRevisao.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                txtRevisaoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel4.add(txtRevisao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.gridwidth = 26;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        Calota.add(contatoPanel4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        Calota.add(txtDataEmissao, gridBagConstraints);

        contatoLabel11.setText("Data de Emissão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        Calota.add(contatoLabel11, gridBagConstraints);

        contatoTabbedPane1.addTab("Dados Tecnicos", Calota);

        // Appends one blank evidence row through adicionarEvidenciaObjetiva. The user then fills
        // group, element and evidence in the table before saving.
        btnAdicionarLanc.setIcon(new ImageIcon(ImageProviderFact.get().getImageClipboard()));
        btnAdicionarLanc.setText("Adicionar");
        btnAdicionarLanc.setMinimumSize(new Dimension(110, 20));
        btnAdicionarLanc.setPreferredSize(new Dimension(110, 20));
        btnAdicionarLanc.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnAdicionarLancActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 15.0;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel3.add(btnAdicionarLanc, gridBagConstraints);

        // Removes the selected evidence rows through deletarEvidencia.
        btnRemoverLanc.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemoverLanc.setText("Excluir");
        btnRemoverLanc.setMinimumSize(new Dimension(110, 20));
        btnRemoverLanc.setPreferredSize(new Dimension(110, 20));
        btnRemoverLanc.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnRemoverLancActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 15.0;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel3.add(btnRemoverLanc, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        pnlLancCtbGerencial.add(contatoPanel3, gridBagConstraints);

        jScrollPane3.setMinimumSize(new Dimension(702, 402));
        jScrollPane3.setPreferredSize(new Dimension(702, 402));

        // Placeholder model. initTable replaces it from the constructor with an RNCTableModel and
        // an RNCColumnModel.
        tblItemRnc.setModel(new DefaultTableModel(new Object[][]{
            {null, null, null, null},
            {null, null, null, null},
            {null, null, null, null},
            {null, null, null, null}
        }, new String[]{
            "Title 1", "Title 2", "Title 3", "Title 4"
        }));
        jScrollPane3.setViewportView(tblItemRnc);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlLancCtbGerencial.add(jScrollPane3, gridBagConstraints);

        // The evidence tab holds the add/remove button row at gridy 0 and the table below it. The
        // table fills both ways with full weight, so it grows with the window.
        contatoTabbedPane1.addTab("Evidencia Objetiva", pnlLancCtbGerencial);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(15, 0, 0, 0);
        add(contatoTabbedPane1, gridBagConstraints);
    }

    /**
     * Event forwarder kept separate so the formatting logic in cgcFocus can also be called
     * directly.
     */
    private void txtCnpjClienteFocusLost(FocusEvent evt) {
        cgcFocus();
    }

    private void btnAdicionarLancActionPerformed(ActionEvent evt) {
        adicionarEvidenciaObjetiva();
    }

    private void btnRemoverLancActionPerformed(ActionEvent evt) {
        deletarEvidencia();
    }

    private void txtCalotaActionPerformed(ActionEvent evt) {

    }

    private void rdbReprovado1ItemStateChanged(ItemEvent evt) {

    }

    private void rdbAprovado1ItemStateChanged(ItemEvent evt) {

    }

    /**
     * Reached only by a user click, not by setSelected calls in currentObjectToScreen or
     * newAction.
     */
    private void rdbAprovado1ActionPerformed(ActionEvent evt) {
        desabilitaSegundaInspecao();
    }

    /**
     * habilitaSegundaInspecao checks the selection again before enabling, so the result follows
     * the actual radio state.
     */
    private void rdbReprovado1ActionPerformed(ActionEvent evt) {
        habilitaSegundaInspecao();
    }

    private void txtRevisaoActionPerformed(ActionEvent evt) {

    }

    /**
     * Focus loss, not a value-change event, is what starts the disposition clearing in clearTable.
     */
    private void txtDataReinspecaoFocusLost(FocusEvent evt) {
        refreshScreen();
    }

    /**
     * Does nothing when currentObject is null. Otherwise it copies each RNC field into its widget.
     * Setting the order panel here also refreshes the vehicle fields through the listener path
     * only if the panel notifies listeners on setCurrentObject.
     */
    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {

            RNC vo = (RNC) currentObject;

            // The identifier is shown only when it is positive, so an unsaved RNC leaves the
            // header identifier as it is.
            if (vo.getIdentificador() != null && vo.getIdentificador() > 0) {
                pnlCabecalho.setIdentificador(vo.getIdentificador());
            }
            // The CIPP picker is updated only when the RNC has one, so a null CIPP leaves any
            // earlier picker content in place.
            if (vo.getCipp() != null) {
                pnlCipp.setCurrentObject(vo.getCipp());
                pnlCipp.currentObjectToScreen();
            }
            pnlCabecalho.setEmpresa(vo.getEmpresa());
            pnlCabecalho.setDataCadastro(vo.getDataCadastro());
            // The timestamp is kept aside so screenToCurrentObject can copy it into the object it
            // rebuilds.
            this.dataAtualizacao = vo.getDataAtualizacao();
            pnlOrdemInspecao.setCurrentObject(vo.getOrdemServico());
            pnlOrdemInspecao.currentObjectToScreen();
            // Shows the user stored on the record. screenToCurrentObject writes the session's
            // current user instead.
            txtUsuario.setText(vo.getUsuario().toString());
            txtCalota.setDouble(vo.getCalota());
            txtCostado.setDouble(vo.getCostado());

            // reprovado1 is 0 for Aprovado. Any other value, 1 included, selects Reprovado.
            if (vo.getReprovado1().equals((short) 0)) {
                rdbAprovado1.setSelected(true);
            } else {
                rdbReprovado1.setSelected(true);
            }

            // reprovado2 has three outcomes: 0 selects Aprovado, 1 selects Reprovado, and null or
            // any other value leaves the second group unchanged.
            if (vo.getReprovado2() != null && vo.getReprovado2().equals((short) 0)) {
                rdbAprovado2.setSelected(true);
            } else if (vo.getReprovado2() != null && vo.getReprovado2().equals((short) 1)) {
                rdbReprovado2.setSelected(true);
            }

            txtDataInspecao.setDate(vo.getDataInspecao());
            txtNomeCliente.setText(vo.getNomeCliente());
            txtDataReinspecao.setDate(vo.getDataReinspecao());
            txtNomeClienteReisnp.setText(vo.getNomeClienteReinsp());
            pnlEngenheiro.setCurrentObject(vo.getEngenheiro());
            pnlEngenheiro.currentObjectToScreen();
            pnlInspetor.setCurrentObject(vo.getInspetor());
            pnlInspetor.currentObjectToScreen();
            txtObservacoes.setText(vo.getObservacao());
            tblItemRnc.addRows(vo.getItemRnc(), false);
            // The stored RNC number, Nr Li and Nr OIA-PP are shown as saved. They are recalculated
            // whenever the screen is turned back into an object.
            txtNumeroRNC.setText(vo.getNumeroRnc());
            txtNrLiv.setText(vo.getNrLi());
            txtNrOIAPP.setText(vo.getNrOIAPP());

            txtProcesso.setText(vo.getProcessoRelatorio());
            txtRevisao.setText(vo.getRevisaoRelatorio());
            txtDataEmissao.setDate(vo.getDataEmissao());

        }
    }

    /**
     * Builds a brand-new RNC on every call instead of editing the loaded one, then makes it
     * currentObject. Besides the save path, it also runs after every table cell edit (initTable)
     * and after the reinspection date loses focus (refreshScreen). Derived values (RNC number, Nr
     * Li, Nr OIA-PP, process, revision, user) are recalculated each time.
     */
    @Override
    public void screenToCurrentObject() {

        RNC vo = new RNC();

        // The identifier is copied only when positive, so a new record keeps a null identifier.
        if (pnlCabecalho.getIdentificador() != null && pnlCabecalho.getIdentificador() > 0) {
            vo.setIdentificador(pnlCabecalho.getIdentificador());
        }

        vo.setEmpresa(pnlCabecalho.getEmpresa());
        vo.setDataCadastro(pnlCabecalho.getDataCadastro());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataEmissao(ContatoDateUtil.toTimestamp(txtDataEmissao.getDate()));
        vo.setOrdemServico((OrdemServicoInspecao) pnlOrdemInspecao.getCurrentObject());
        // Always the logged-in session user, whatever txtUsuario shows for a loaded record.
        vo.setUsuario(StaticObjects.getUsuario());
        vo.setCalota(txtCalota.getDouble());
        vo.setCostado(txtCostado.getDouble());

        // If neither first-inspection radio is selected, reprovado1 stays unset on the new object.
        // isValidBeforeSave rejects that case through the isSelectedFlag check.
        if (rdbAprovado1.isSelected()) {
            vo.setReprovado1((short) 0);
        } else if (rdbReprovado1.isSelected()) {
            vo.setReprovado1((short) 1);
        }
        // When the second pair is disabled, desabilitaSegundaInspecao has cleared its selection,
        // so reprovado2 stays unset instead of carrying over an old answer.
        if (rdbAprovado2.isSelected()) {
            vo.setReprovado2((short) 0);
        } else if (rdbReprovado2.isSelected()) {
            vo.setReprovado2((short) 1);
        }

        vo.setDataInspecao(txtDataInspecao.getDate());
        vo.setNomeCliente(txtNomeCliente.getText());
        vo.setDataReinspecao(txtDataReinspecao.getDate());
        vo.setNomeClienteReinsp(txtNomeClienteReisnp.getText());
        vo.setEngenheiro((Colaborador) pnlEngenheiro.getCurrentObject());
        vo.setInspetor((Colaborador) pnlInspetor.getCurrentObject());
        vo.setObservacao(txtObservacoes.getText());
        vo.setItemRnc(tblItemRnc.getObjects());
        // Each item gets a back-reference to the new RNC. Without it, items edited in the table
        // would still point to an earlier RNC object or to none.
        for (ItemRnc item : vo.getItemRnc()) {
            item.setRnc(vo);
        }
        vo.setCipp((Cipp) pnlCipp.getCurrentObject());

        // For example, if the options' Nr OIA-PP is "12" and the order number is 345, the RNC
        // number is "12-345". With no order, it is the empty string.
        vo.setNumeroRnc(geraNrRNC(vo.getOrdemServico()));
        vo.setNrLi(StaticObjects.getOpcoesInspecaoVeicular().getNrLI());
        vo.setNrOIAPP(StaticObjects.getOpcoesInspecaoVeicular().getNrOIAPP());

        // Both report texts are looked up by the menu node captured in the constructor. With no
        // matching option entry, each is the empty string.
        vo.setProcessoRelatorio(findProcessoRelatorio(nodo));
        vo.setRevisaoRelatorio(findRevisaoRelatorio(nodo));

        currentObject = vo;
    }

    /**
     * Persistence for this panel goes through the RNC DAO from DAOFactory.
     */
    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAORNC();
    }

    /**
     * Focus starts on the order search, because the order is the first required field and it fills
     * the vehicle data.
     */
    @Override
    public void getFirstFocus() {
        pnlOrdemInspecao.requestFocus();
    }

    /**
     * Refills the vehicle fields whatever the source. In the constructor only pnlOrdemInspecao
     * registers this panel as a listener.
     */
    @Override
    public void objectChanged(Object change, Object source) {
        preencherVeiculo();
    }

    /**
     * Reacts only when the notifying component is the order search panel.
     */
    @Override
    public void objectFindChanged(Object change, Object source) {
        if (source.equals(pnlOrdemInspecao)) {
            preencherVeiculo();
        }
    }

    /**
     * Does nothing when no order is selected, which leaves the previously shown client and vehicle
     * values in place. An order that fails validaOrdemServico is cleared together with all these
     * fields, and nothing is filled.
     */
    private void preencherVeiculo() {
        if (pnlOrdemInspecao.getCurrentObject() != null) {
            OrdemServicoInspecao ordem = (OrdemServicoInspecao) pnlOrdemInspecao.getCurrentObject();

            if (validaOrdemServico(ordem)) {
                txtCliente.setText(ordem.getTomadorPrestadorRps().getPessoa().getNome());
                txtCnpjCliente.setText(ordem.getTomadorPrestadorRps().getPessoa().getComplemento().getCnpj());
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
                txtPlaca.setText(ordem.getVeiculo().getPlaca());

            }
        }
    }

    /**
     * commitEdit pushes the typed text into the masked field's value first, so the reformatting
     * works on committed content. A ParseException from the mask is logged and shown, and the text
     * is not reformatted.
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
     * ToolString.refina cleans the raw text before the check. Non-blank input is formatted as CPF
     * or CNPJ and then validated, and blank input clears the field to null.
     */
    public void mascaraCgcCPF() {
        String string = ToolString.refina(txtCnpjCliente.getText());
        if ((string != null) && (string.trim().length() > 0)) {
            txtCnpjCliente.setText(FormatUtil.formatCNPJCPF(string));
            validarMascaraCgc();
        } else {
            txtCnpjCliente.setText(null);
        }
    }

    /**
     * Returns true after reformatting when the cleaned text passes IsValid.testCPFCNPJ or equals a
     * literal fourteen-zero string. Invalid text shows an error, takes the focus back and returns
     * false. Blank text returns false with no message.
     */
    public boolean validarMascaraCgc() {
        String string = ToolString.refina(txtCnpjCliente.getString());
        if ((string != null) && (string.trim().length() > 0)) {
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
     * Adds one ItemRnc with empty complemento and disposicao. Group, element and objective
     * evidence stay null, so isValidBeforeSave rejects the row until the user fills them in the
     * table.
     */
    private void adicionarEvidenciaObjetiva() {
        List itens = new ArrayList<>();
        ItemRnc item = new ItemRnc();
        item.setComplemento("");
        item.setDisposicao("");
        itens.add(item);
        tblItemRnc.addRows(itens, true);
    }

    /**
     * Works on the table's own selection, so nothing happens when no row is selected.
     */
    private void deletarEvidencia() {
        tblItemRnc.deleteSelectedRowsFromStandardTableModel(true);
    }

    /**
     * Runs the base save. When the exception's messages name UNQ1_RNC, the order already has an
     * RNC; when they name UNQ2_RNC_CIPP_UNICO, the CIPP is already used. Each case is rethrown as
     * a readable ExceptionService. Any other failure is rethrown as it is.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        try {
            super.confirmAction();
        } catch (ExceptionService ex) {
            if (ExceptionUtilities.findMessage(ex, "UNQ1_RNC")) {
                throw new ExceptionService("Já existe um RNC para a OS informada!");
            } else if (ExceptionUtilities.findMessage(ex, "UNQ2_RNC_CIPP_UNICO")) {
                throw new ExceptionService("Já existe um RNC com este CIPP cadastrado!");
            }
            throw ex;
        }
    }

    /**
     * The model override rebuilds currentObject after every cell edit, so the object always
     * matches the table, then repaints the table to show the change. Because the list passed in
     * starts empty, rows come only from addRows calls.
     */
    private void initTable() {
        tblItemRnc.setModel(new RNCTableModel(new ArrayList()) {
            @Override
            public void setValueAt(Object aValue, int row, int column) {
                super.setValueAt(aValue, row, column);
                screenToCurrentObject();
                tblItemRnc.repaint();
            }
        });
        tblItemRnc.setColumnModel(new RNCColumnModel());
        tblItemRnc.setReadWrite();
    }

    /**
     * Presets both dates to today and marks the first inspection as Aprovado, then runs the base
     * new action. Only after that is the user field filled with the session user's name.
     */
    @Override
    public void newAction() throws ExceptionService {
        txtDataInspecao.setDate(new Date());
        txtDataEmissao.setDate(new Date());
        rdbAprovado1.setSelected(true);
        super.newAction();
        txtUsuario.setText(StaticObjects.getUsuario().toString());

    }

    /**
     * Works on currentObject as screenToCurrentObject last built it. Checks stop at the first
     * failure, which shows a message, focuses the offending widget and returns false. The order
     * is: service order, Calota, Costado, first-inspection status, inspection date, inspector,
     * engineer, a non-empty evidence list, then group, element and evidence on every row.
     */
    @Override
    public boolean isValidBeforeSave() {

        RNC vo = (RNC) currentObject;
        boolean retValue = true;

        retValue = TextValidation.validateRequired(vo.getOrdemServico());
        if (retValue == false) {
            DialogsHelper.showError("Primeiro, informe a Ordem de Serviço.");
            pnlOrdemInspecao.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getCalota());
        if (retValue == false) {
            DialogsHelper.showError("Primeiro, informe o Nr. Calota.");
            txtCalota.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getCostado());
        if (retValue == false) {
            DialogsHelper.showError("Primeiro, informe o Nr. de Costado.");
            txtCostado.requestFocus();
            return false;
        }

        // The date, people and evidence checks run only when both first-inspection radios return a
        // non-null isSelectedFlag. Otherwise the status error below is shown.
        if (rdbAprovado1.isSelectedFlag() != null && rdbReprovado1.isSelectedFlag() != null) {
            retValue = TextValidation.validateRequired(vo.getDataInspecao());
            if (retValue == false) {
                DialogsHelper.showError("Primeiro, informe a data da inspeção.");
                txtDataInspecao.requestFocus();
                return false;
            }

            retValue = TextValidation.validateRequired(vo.getInspetor());
            if (retValue == false) {
                DialogsHelper.showError("Primeiro, informe o Inspetor.");
                pnlInspetor.requestFocus();
                return false;
            }

            retValue = TextValidation.validateRequired(vo.getEngenheiro());
            if (retValue == false) {
                DialogsHelper.showError("Primeiro, informe o Engenheiro.");
                pnlEngenheiro.requestFocus();
                return false;
            }

            if (vo.getItemRnc() == null || vo.getItemRnc().isEmpty()) {
                DialogsHelper.showError("A tabela de Evidencia Objetiva nao pode estar vazia.");
                tblItemRnc.requestFocus();
                return false;
            } else {
                // These three row checks read tblItemRnc directly rather than vo.getItemRnc().
                // Setting a cell already rebuilds the object, so both hold the same rows.
                if (validaTabelaVaziaGrupo() == false) {
                    DialogsHelper.showError("Informe o Grupo de todos os itens da tabela!");
                    tblItemRnc.requestFocus();
                    return false;
                } else if (validaTabelaVaziaElemento() == false) {
                    DialogsHelper.showError("Informe o Elemento de todos os itens da tabela!");
                    tblItemRnc.requestFocus();
                    return false;
                } else if (validaTabelaVaziaNaoConformidade() == false) {
                    DialogsHelper.showError("Informe a Evidencia Objetiva de todos os itens da tabela!");
                    tblItemRnc.requestFocus();
                    return false;
                }
            }
        } else {
            DialogsHelper.showError("Primeiro, informe o status da primeira inspeção.");
            rdbAprovado1.requestFocus();
            return false;
        }

        // Every earlier failure returns at once, so reaching this line means the last required
        // check passed and retValue is true.
        return retValue;
    }

    /**
     * A non-null order with status 3 is rejected with the cancellation message, and the order and
     * vehicle fields are cleared. A null order or any other status passes.
     */
    private boolean validaOrdemServico(OrdemServicoInspecao os) {
        if (os != null && os.getStatus().shortValue() == (short) 3) {
            DialogsHelper.showError("Esta Ordem de Serviço esta cancelada, isto impede a criação deste Laudo.");
            clearOSAndVeiculo();
            return false;
        }
        return true;
    }

    /**
     * Joins the options' Nr OIA-PP and the order's number with a dash. Returns the empty string
     * when no order is given.
     */
    private String geraNrRNC(OrdemServicoInspecao os) {
        String nr = "";
        OpcoesInspecaoVeicular oiv = StaticObjects.getOpcoesInspecaoVeicular();
        if (os == null) {
            return nr;
        }
        nr = oiv.getNrOIAPP() + "-" + os.getNumeroOS();
        return nr;
    }

    /**
     * Checks the selection again instead of trusting the click: Reprovado enables both
     * second-inspection radios, and Aprovado falls back to disabling them.
     */
    private void habilitaSegundaInspecao() {
        if (rdbReprovado1.isSelected()) {
            rdbAprovado2.setEnabled(true);
            rdbReprovado2.setEnabled(true);
        } else if (rdbAprovado1.isSelected()) {
            desabilitaSegundaInspecao();
        }
    }

    /**
     * Besides disabling, this clears the group's selection. screenToCurrentObject then finds
     * neither radio selected and does not save a second result left from earlier.
     */
    private void desabilitaSegundaInspecao() {
        rdbAprovado2.setReadOnly();
        rdbReprovado2.setReadOnly();
        rdbAprovado2.setEnabled(false);
        rdbReprovado2.setEnabled(false);
        pnlSegundaInspecao.clear();
    }

    /**
     * Clears the second-inspection choice and the kept timestamp as well, so the next record does
     * not inherit an earlier update time when screenToCurrentObject copies it.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        pnlSegundaInspecao.clear();
        this.dataAtualizacao = null;
    }

    /**
     * Clears the order picker and the same sixteen read-only client and vehicle fields that
     * preencherVeiculo fills, so no data from a rejected order stays on screen.
     */
    public void clearOSAndVeiculo() {
        pnlOrdemInspecao.clear();
        txtCliente.clear();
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
        txtPlaca.clear();
    }

    /**
     * Opens the shared report frame with an individual RNC report panel. That panel gets the menu
     * node selected at print time, not the one captured in the constructor.
     */
    @Override
    public void print() throws ExceptionService {
        Nodo n = MenuDispatcher.getSelectedNodo();
        RelatoriosBaseFrame relatorio = RelatoriosBaseFrame.getInstance();
        relatorio.putPanel("Individual", new IndividualRNCFrame(n));
        relatorio.setVisible(true);
    }

    /**
     * Scans every report option and keeps the process of the last entry whose node equals nodoAux.
     * With two matching entries, the second one wins, and with none the result is "".
     */
    private String findProcessoRelatorio(Nodo nodoAux) {
        OpcoesInspecaoVeicular op = StaticObjects.getOpcoesInspecaoVeicular();
        String processo = "";

        for (Object o : op.getOpcoesRelatorioInspecaoVeicular()) {
            OpcoesRelatorioInspecaoVeicular o2 = (OpcoesRelatorioInspecaoVeicular) o;
            if (nodoAux.equals(o2.getNodo())) {
                processo = o2.getProcesso();
            }
        }

        return processo;
    }

    /**
     * Same scan as findProcessoRelatorio, reading the revision instead: the last matching entry
     * wins, and no match gives "".
     */
    private String findRevisaoRelatorio(Nodo nodoAux) {
        OpcoesInspecaoVeicular op = StaticObjects.getOpcoesInspecaoVeicular();
        String revisao = "";

        for (Object o : op.getOpcoesRelatorioInspecaoVeicular()) {
            OpcoesRelatorioInspecaoVeicular o2 = (OpcoesRelatorioInspecaoVeicular) o;
            if (nodoAux.equals(o2.getNodo())) {
                revisao = o2.getRevisao();
            }
        }

        return revisao;
    }

    /**
     * Returns false at the first row with a null element. An empty table returns true, which is
     * why isValidBeforeSave checks for an empty list first.
     */
    private Boolean validaTabelaVaziaElemento() {

        for (Object o : tblItemRnc.getObjects()) {
            ItemRnc i = (ItemRnc) o;
            if (i.getElemento() == null) {
                return false;
            }
        }

        return true;
    }

    /**
     * Same pattern for the group: false at the first null group, true when all rows have one or
     * the table is empty.
     */
    private Boolean validaTabelaVaziaGrupo() {

        for (Object o : tblItemRnc.getObjects()) {
            ItemRnc i = (ItemRnc) o;
            if (i.getGrupo() == null) {
                return false;
            }
        }

        return true;
    }

    /**
     * Same pattern for the objective-evidence value, which the error message in isValidBeforeSave
     * asks the user to fill.
     */
    private Boolean validaTabelaVaziaNaoConformidade() {

        for (Object o : tblItemRnc.getObjects()) {
            ItemRnc i = (ItemRnc) o;
            if (i.getEvidenciaObjetiva() == null) {
                return false;
            }
        }

        return true;
    }

    /**
     * Clearing comes first so that the rebuilt object picks up the blanked dispositions, because
     * screenToCurrentObject stores the table's own ItemRnc objects.
     */
    private void refreshScreen() {
        clearTable();
        this.screenToCurrentObject();
    }

    // Without a reinspection date, the disposition of every item is cleared
    private void clearTable() {
        if (txtDataReinspecao.getDate() == null) {
            // The items are changed in place in the table's list, so no model reload is needed for
            // the blank dispositions to reach the saved object.
            for (Object col : tblItemRnc.getObjects()) {

                ItemRnc item = (ItemRnc) col;
                item.setDisposicao("");
            }
        }
    }

}
