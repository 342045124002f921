/*
 * Swing editing panel for a CIV record that is tied to a vehicle inspection service order.
 * Choosing an order in pnlOrdemInspecao fills the read-only client and vehicle fields, and the
 * user supplies the dates, the inspector, the engineer and an optional cancellation.
 * currentObjectToScreen copies a loaded Civ into the widgets, and screenToCurrentObject builds a
 * new Civ from them, taking the user, the report process, the revision and the OIVA number from
 * StaticObjects rather than from the screen. isValidBeforeSave checks required values and the
 * cancellation rules, and confirmAction asks the CIV service whether the same order already has a
 * CIV before it calls the base confirm step. The due date is derived from the emission date,
 * either from a fixed validity on the inspection type or from a service lookup by vehicle age.
 */
package mentor.gui.frame.inspecaoveicular.civ;

import com.touchcomp.basementor.model.vo.Civ;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementor.model.vo.OpcoesInspecaoVeicular;
import com.touchcomp.basementor.model.vo.OpcoesRelatorioInspecaoVeicular;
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
import contato.swing.ContatoShortTextField;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.sql.Timestamp;
import java.text.ParseException;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.ContatoCabecalhoPadrao;
import mentor.gui.components.swing.entityfinder.AutoCompleteSearchColaboradorEntityFrame;
import mentor.gui.components.swing.entityfinder.AutoCompleteSearchOrdemInspecaoEntityFrame;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.transportes.veiculo.AlterarCadastroVeiculoFrame;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.inspecaoveicular.civ.relatorio.IndividualCivFrame;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.util.FormatUtil;
import mentor.validation.text.IsValid;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.tools.DateUtil;

import org.apache.log4j.Logger;

/**
 * Acts as its own EntityChangedListener for the order search panel and as its own ActionListener
 * for the two cancellation radio buttons. Both are wired in the constructor, after initComponents
 * has created the widgets.
 */
public class CivFrame extends BasePanel implements EntityChangedListener, ActionListener {

    /**
     * Update timestamp of the loaded record. No widget shows it, so currentObjectToScreen keeps it
     * here and screenToCurrentObject writes it into each new Civ, which carries the value through
     * a load and a save.
     */
    private Timestamp dataAtualizacao;
    private static Logger logger = Logger.getLogger(CivFrame.class);
    /**
     * Menu node captured in the constructor and not reassigned anywhere else in this class.
     * findProcessoRelatorio and findRevisaoRelatorio compare it against the configured report
     * options.
     */
    private Nodo nodo = null;
    private AutoCompleteSearchOrdemInspecaoEntityFrame autoCompleteSearchOrdemInspecaoEntityFrame1;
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
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel43;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel7;
    private ContatoLabel contatoLabel8;
    private ContatoLabel contatoLabel9;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel11;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoTabbedPane contatoTabbedPane1;
    /**
     * Holds the Sim and Não radio buttons, so selecting one deselects the other.
     */
    private ContatoButtonGroup groupCancelado;
    private JScrollPane jScrollPane1;
    protected ContatoLabel lblCGC;
    private ContatoCabecalhoPadrao pnlCabecalho;
    /**
     * Collaborator search panels that the constructor configures to search by pessoa.nome. Their
     * current objects become the engineer and the inspector of the Civ.
     */
    private AutoCompleteSearchColaboradorEntityFrame pnlEngenheiro;
    private AutoCompleteSearchColaboradorEntityFrame pnlInspetor;
    /**
     * Search panel for the inspection service order. Its current object drives the client,
     * vehicle, RPS and due date fields and is stored as the Civ's ordemInspecao.
     */
    private AutoCompleteSearchOrdemInspecaoEntityFrame pnlOrdemInspecao;
    private ContatoRadioButton rdbNaoCancelado;
    private ContatoRadioButton rdbSimCancelado;
    private ContatoTextField txtAnoFabricacaoVeiculo;
    private ContatoTextField txtCatPotCil;
    private ContatoTextField txtChassi;
    private ContatoDoubleTextField txtCmt;
    protected ContatoMaskTextField txtCnpjCliente;
    private ContatoTextField txtCombustivelVeiculo;
    private ContatoTextField txtCorVeiculo;
    private ContatoDateTextField txtDataCancelamento;
    private ContatoDateTextField txtDataEmissao;
    private ContatoDateTextField txtDataInspecao;
    private ContatoDateTextField txtDataVencimento;
    private ContatoTextField txtEspecieVeiculo;
    private ContatoTextField txtLotacao;
    private ContatoTextField txtMarcaModeloVeiculo;
    private ContatoTextArea txtMotivoCancelamento;
    private ContatoTextField txtNomeCliente;
    private ContatoTextField txtNrOIVA;
    private ContatoLongTextField txtNumeroCIV;
    private ContatoShortTextField txtNumeroEixos;
    private ContatoLongTextField txtNumeroNFSe;
    private ContatoLongTextField txtNumeroRPS;
    private ContatoDoubleTextField txtPbt;
    private ContatoDoubleTextField txtPeso;
    private ContatoTextField txtPlaca;
    /**
     * These two fields only display values: currentObjectToScreen fills them from the stored Civ,
     * but screenToCurrentObject recomputes process and revision from the report options for nodo
     * and does not read them.
     */
    private ContatoTextField txtProcesso;
    private ContatoTextField txtRenavam;
    private ContatoTextField txtRevisao;
    private ContatoTextField txtUsuario;

    /**
     * All wiring runs after initComponents, because every widget field is null until that call has
     * run.
     */
    public CivFrame() {
        initComponents();
        // Registering this panel lets the order search report back through objectChanged and
        // objectFindChanged.
        pnlOrdemInspecao.setBaseDAO(DAOFactory.getInstance().getDAOOrdemServicoInspecao());
        pnlOrdemInspecao.addEntityChangedListener(this);

        pnlEngenheiro.setBaseDAO(DAOFactory.getInstance().getColaboradorDAO());
        // Each collaborator panel gets a base DAO and also a build call that searches on
        // pessoa.nome and uses identificador for the results.
        pnlEngenheiro.build(CoreDAOFactory.getInstance().getDAOColaborador(), new String[]{"pessoa.nome"}, "identificador", 2);

        pnlInspetor.setBaseDAO(DAOFactory.getInstance().getColaboradorDAO());
        pnlInspetor.build(CoreDAOFactory.getInstance().getDAOColaborador(), new String[]{"pessoa.nome"}, "identificador", 2);

        // Listening to both radio buttons lets actionPerformed enable, or disable and clear, the
        // cancellation inputs whenever the choice changes.
        rdbNaoCancelado.addActionListener(this);
        rdbSimCancelado.addActionListener(this);
        // initComponents leaves Sim selected. setSelected does not fire an action event, so the
        // explicit call below is needed to make a new panel start as not cancelled, with empty and
        // disabled cancellation inputs.
        rdbNaoCancelado.setSelected(true);
        liberarCamposCancelamento(false);
        // Configures the reason text area through setColuns with 300 and turns on line wrapping,
        // so long reasons stay inside the 870-pixel-wide scroll viewport.
        txtMotivoCancelamento.setColuns(300);
        txtMotivoCancelamento.setLineWrap(true);
        // Taken once at construction. Later reads of the selected menu node are not made, so the
        // report options always match the node that was active when the panel was built.
        nodo = MenuDispatcher.getSelectedNodo();
    }

    /**
     * Builds the widget tree: a header at the top, then a tabbed pane with a Cadastro tab (order
     * search, client, vehicle box) and a Dados Tecnicos tab (numbers, dates, cancellation, people,
     * report process). Only layout and listeners are set here; data loading is done elsewhere.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        groupCancelado = new ContatoButtonGroup();
        autoCompleteSearchOrdemInspecaoEntityFrame1 = new AutoCompleteSearchOrdemInspecaoEntityFrame();
        pnlCabecalho = new ContatoCabecalhoPadrao();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel1 = new ContatoPanel();
        txtCnpjCliente = new ContatoMaskTextField();
        lblCGC = new ContatoLabel();
        txtNomeCliente = new ContatoTextField();
        contatoLabel2 = new ContatoLabel();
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
        contatoLabel25 = new ContatoLabel();
        txtPlaca = new ContatoTextField();
        pnlOrdemInspecao = new AutoCompleteSearchOrdemInspecaoEntityFrame();
        contatoPanel11 = new ContatoPanel();
        txtDataVencimento = new ContatoDateTextField();
        txtDataEmissao = new ContatoDateTextField();
        txtDataInspecao = new ContatoDateTextField();
        contatoLabel19 = new ContatoLabel();
        contatoLabel22 = new ContatoLabel();
        contatoLabel23 = new ContatoLabel();
        pnlEngenheiro = new AutoCompleteSearchColaboradorEntityFrame();
        pnlInspetor = new AutoCompleteSearchColaboradorEntityFrame();
        txtUsuario = new ContatoTextField();
        contatoLabel18 = new ContatoLabel();
        contatoLabel21 = new ContatoLabel();
        contatoLabel20 = new ContatoLabel();
        txtDataCancelamento = new ContatoDateTextField();
        contatoLabel1 = new ContatoLabel();
        contatoLabel11 = new ContatoLabel();
        txtNumeroRPS = new ContatoLongTextField();
        contatoLabel17 = new ContatoLabel();
        contatoPanel3 = new ContatoPanel();
        rdbSimCancelado = new ContatoRadioButton();
        rdbNaoCancelado = new ContatoRadioButton();
        txtNumeroCIV = new ContatoLongTextField();
        contatoLabel24 = new ContatoLabel();
        jScrollPane1 = new JScrollPane();
        txtMotivoCancelamento = new ContatoTextArea();
        contatoPanel4 = new ContatoPanel();
        txtProcesso = new ContatoTextField();
        txtRevisao = new ContatoTextField();
        txtNrOIVA = new ContatoTextField();
        contatoLabel43 = new ContatoLabel();
        txtNumeroNFSe = new ContatoLongTextField();
        contatoLabel26 = new ContatoLabel();

        // The panel itself is a grid bag, with the header in row 0 and the tabs in row 1.
        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints1;
        gridBagConstraints1 = new GridBagConstraints();
        // Anchor 23 is GridBagConstraints.FIRST_LINE_START, so the cell content sticks to the
        // top-left corner.
        gridBagConstraints1.anchor = 23;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
        add(pnlCabecalho, gridBagConstraints1);

        txtCnpjCliente.setToolTipText("CGC/CNPJ cadastrado no sistema");
        txtCnpjCliente.setMinimumSize(new Dimension(300, 18));
        txtCnpjCliente.setPreferredSize(new Dimension(300, 18));
        txtCnpjCliente.putClientProperty("ACCESS", 1);
        // The CNPJ/CPF field gets a fixed-length document of 18, which fits a formatted CNPJ: 14
        // digits plus two dots, a slash and a dash.
        txtCnpjCliente.setDocument(new FixedLengthDocument(18));
        // The field is read-only but keeps its focus listener, so leaving it still reformats and
        // checks the number through cgcFocus.
        txtCnpjCliente.setReadOnly();
        txtCnpjCliente.addFocusListener(new FocusAdapter() {

            public void focusLost(FocusEvent evt) {
                txtCnpjClienteFocusLost(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.gridwidth = 5;
        // Anchor 18 is GridBagConstraints.NORTHWEST.
        gridBagConstraints1.anchor = 18;
        gridBagConstraints1.insets = new Insets(0, 5, 3, 0);
        contatoPanel1.add(txtCnpjCliente, gridBagConstraints1);

        lblCGC.setText("CNPJ / CPF");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.anchor = 18;
        gridBagConstraints1.insets = new Insets(3, 5, 0, 0);
        contatoPanel1.add(lblCGC, gridBagConstraints1);

        txtNomeCliente.setMinimumSize(new Dimension(400, 18));
        txtNomeCliente.setPreferredSize(new Dimension(400, 18));
        txtNomeCliente.setReadOnly();
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.gridwidth = 3;
        gridBagConstraints1.anchor = 23;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtNomeCliente, gridBagConstraints1);

        contatoLabel2.setText("Cliente");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = 23;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(contatoLabel2, gridBagConstraints1);

        // Vehicle box laid out in two columns, with each label on one row and its value on the row
        // below. The edit button ends the box at row 14.
        contatoPanel2.setBorder(BorderFactory.createTitledBorder("Dados Veicular"));
        contatoPanel2.setMinimumSize(new Dimension(600, 370));
        contatoPanel2.setPreferredSize(new Dimension(600, 370));
        contatoLabel5.setText("Especie\\Tipo veiculo");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.anchor = 23;
        gridBagConstraints1.insets = new Insets(3, 5, 0, 0);
        contatoPanel2.add(contatoLabel5, gridBagConstraints1);

        txtEspecieVeiculo.setReadOnly();
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = 23;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtEspecieVeiculo, gridBagConstraints1);

        contatoLabel6.setText("Cor\\Predominante");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.anchor = 23;
        gridBagConstraints1.insets = new Insets(3, 5, 0, 0);
        contatoPanel2.add(contatoLabel6, gridBagConstraints1);

        txtCorVeiculo.setReadOnly();
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = 23;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtCorVeiculo, gridBagConstraints1);

        contatoLabel3.setText("Ano de Fabricação");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = 23;
        gridBagConstraints1.insets = new Insets(3, 5, 0, 0);
        contatoPanel2.add(contatoLabel3, gridBagConstraints1);

        txtAnoFabricacaoVeiculo.setReadOnly();
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.anchor = 23;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtAnoFabricacaoVeiculo, gridBagConstraints1);

        contatoLabel8.setText("Cap. Pot. Cil.");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = 23;
        gridBagConstraints1.insets = new Insets(3, 5, 0, 0);
        contatoPanel2.add(contatoLabel8, gridBagConstraints1);

        txtCatPotCil.setReadOnly();
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.anchor = 23;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtCatPotCil, gridBagConstraints1);

        contatoLabel10.setText("Lotação");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 12;
        gridBagConstraints1.anchor = 23;
        gridBagConstraints1.insets = new Insets(3, 5, 0, 0);
        contatoPanel2.add(contatoLabel10, gridBagConstraints1);

        contatoLabel13.setText("Numero de Eixos");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 10;
        gridBagConstraints1.anchor = 23;
        gridBagConstraints1.insets = new Insets(3, 5, 0, 0);
        contatoPanel2.add(contatoLabel13, gridBagConstraints1);

        txtNumeroEixos.setReadOnly();
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 11;
        gridBagConstraints1.anchor = 23;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtNumeroEixos, gridBagConstraints1);

        contatoLabel15.setText("Renavam");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.anchor = 23;
        gridBagConstraints1.insets = new Insets(3, 5, 0, 0);
        contatoPanel2.add(contatoLabel15, gridBagConstraints1);

        txtRenavam.setReadOnly();
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 5;
        gridBagConstraints1.anchor = 23;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtRenavam, gridBagConstraints1);

        contatoLabel14.setText("Peso");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 10;
        gridBagConstraints1.anchor = 23;
        gridBagConstraints1.insets = new Insets(3, 5, 0, 0);
        contatoPanel2.add(contatoLabel14, gridBagConstraints1);

        txtCmt.setReadOnly();
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 9;
        gridBagConstraints1.anchor = 23;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtCmt, gridBagConstraints1);

        contatoLabel12.setText("Cmt");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 8;
        gridBagConstraints1.anchor = 23;
        gridBagConstraints1.insets = new Insets(3, 5, 0, 0);
        contatoPanel2.add(contatoLabel12, gridBagConstraints1);

        txtMarcaModeloVeiculo.setReadOnly();
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 7;
        gridBagConstraints1.anchor = 23;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtMarcaModeloVeiculo, gridBagConstraints1);

        contatoLabel9.setText("Chassi");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.anchor = 23;
        gridBagConstraints1.insets = new Insets(3, 5, 0, 0);
        contatoPanel2.add(contatoLabel9, gridBagConstraints1);

        txtCombustivelVeiculo.setReadOnly();
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 7;
        gridBagConstraints1.anchor = 23;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtCombustivelVeiculo, gridBagConstraints1);

        contatoLabel7.setText("Combustivel");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 6;
        gridBagConstraints1.anchor = 23;
        gridBagConstraints1.insets = new Insets(3, 5, 0, 0);
        contatoPanel2.add(contatoLabel7, gridBagConstraints1);

        txtChassi.setReadOnly();
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 5;
        gridBagConstraints1.anchor = 23;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtChassi, gridBagConstraints1);

        contatoLabel4.setText("Marca\\Modelo veiculo");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 6;
        gridBagConstraints1.anchor = 23;
        gridBagConstraints1.insets = new Insets(3, 5, 0, 0);
        contatoPanel2.add(contatoLabel4, gridBagConstraints1);

        contatoLabel16.setText("Pbt");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 8;
        gridBagConstraints1.anchor = 23;
        gridBagConstraints1.insets = new Insets(3, 5, 0, 0);
        contatoPanel2.add(contatoLabel16, gridBagConstraints1);

        // The only interactive control in the vehicle box. It opens the vehicle editor for the
        // selected order's vehicle through alterarDadosVeiculo.
        contatoButton1.setIcon(new ImageIcon(ImageProviderFact.get().getImageClipboard()));
        contatoButton1.setText("Alterar Dados Veiculo");
        contatoButton1.setMaximumSize(new Dimension(120, 20));
        contatoButton1.setMinimumSize(new Dimension(160, 20));
        contatoButton1.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                contatoButton1ActionPerformed(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 14;
        gridBagConstraints1.insets = new Insets(5, 0, 0, 0);
        contatoPanel2.add(contatoButton1, gridBagConstraints1);

        // Pbt, Peso and Lotacao are made read-only before they are placed, like the other vehicle
        // fields, because their values always come from the order's vehicle.
        txtPbt.setReadOnly();
        txtPeso.setReadOnly();
        txtLotacao.setReadOnly();
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 9;
        gridBagConstraints1.anchor = 23;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtPbt, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 11;
        gridBagConstraints1.anchor = 23;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtPeso, gridBagConstraints1);

        txtLotacao.setMinimumSize(new Dimension(70, 18));
        txtLotacao.setPreferredSize(new Dimension(70, 18));
        txtLotacao.setReadOnly();
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 13;
        gridBagConstraints1.anchor = 23;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtLotacao, gridBagConstraints1);

        contatoLabel25.setText("Placa");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 12;
        gridBagConstraints1.anchor = 23;
        gridBagConstraints1.insets = new Insets(3, 5, 0, 0);
        contatoPanel2.add(contatoLabel25, gridBagConstraints1);

        txtPlaca.setMinimumSize(new Dimension(120, 18));
        txtPlaca.setPreferredSize(new Dimension(120, 18));
        txtPlaca.setReadOnly();
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 13;
        gridBagConstraints1.anchor = 23;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtPlaca, gridBagConstraints1);

        // The vehicle box spans nine columns of the Cadastro tab. It carries both weights, so it
        // takes any spare space in that tab.
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.gridwidth = 9;
        gridBagConstraints1.anchor = 23;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.weighty = 1.0;
        contatoPanel1.add(contatoPanel2, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.gridwidth = 5;
        gridBagConstraints1.anchor = 23;
        gridBagConstraints1.insets = new Insets(5, 5, 5, 0);
        // The order search sits in row 0, above the client and vehicle fields that it fills.
        contatoPanel1.add(pnlOrdemInspecao, gridBagConstraints1);

        // First tab: the order together with the client and vehicle data derived from it.
        contatoTabbedPane1.addTab("Cadastro", contatoPanel1);

        // Dados Tecnicos grid: rows 0 and 1 hold the CIV, RPS, NFSe and OIVA numbers; rows 2 and 3
        // the inspection, emission and due dates; rows 4 to 8 the cancellation box, date and
        // reason; rows 9 to 14 the inspector, engineer and user; and row 17 the report process
        // box.
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.anchor = 23;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
        contatoPanel11.add(txtDataVencimento, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.anchor = 23;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
        contatoPanel11.add(txtDataEmissao, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.anchor = 23;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
        contatoPanel11.add(txtDataInspecao, gridBagConstraints1);

        contatoLabel19.setText("Data Inspeção");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = 23;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
        contatoPanel11.add(contatoLabel19, gridBagConstraints1);

        contatoLabel22.setText("Data Emissão");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = 23;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
        contatoPanel11.add(contatoLabel22, gridBagConstraints1);

        contatoLabel23.setText("Data Vencimento");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.anchor = 23;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
        contatoPanel11.add(contatoLabel23, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 12;
        gridBagConstraints1.gridwidth = 5;
        gridBagConstraints1.anchor = 23;
        gridBagConstraints1.insets = new Insets(2, 5, 0, 0);
        contatoPanel11.add(pnlEngenheiro, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 10;
        gridBagConstraints1.gridwidth = 5;
        gridBagConstraints1.anchor = 23;
        gridBagConstraints1.insets = new Insets(2, 5, 0, 0);
        contatoPanel11.add(pnlInspetor, gridBagConstraints1);

        txtUsuario.setMinimumSize(new Dimension(350, 18));
        txtUsuario.setPreferredSize(new Dimension(350, 18));
        txtUsuario.setReadOnly();
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 14;
        gridBagConstraints1.gridwidth = 5;
        gridBagConstraints1.anchor = 23;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
        contatoPanel11.add(txtUsuario, gridBagConstraints1);

        contatoLabel18.setText("Usuario");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 13;
        gridBagConstraints1.anchor = 23;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
        contatoPanel11.add(contatoLabel18, gridBagConstraints1);

        contatoLabel21.setText("Inspetor");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 9;
        gridBagConstraints1.anchor = 23;
        gridBagConstraints1.insets = new Insets(3, 5, 0, 0);
        contatoPanel11.add(contatoLabel21, gridBagConstraints1);

        contatoLabel20.setText("Engenheiro");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 11;
        gridBagConstraints1.anchor = 23;
        gridBagConstraints1.insets = new Insets(3, 5, 0, 0);
        contatoPanel11.add(contatoLabel20, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 6;
        gridBagConstraints1.anchor = 23;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
        contatoPanel11.add(txtDataCancelamento, gridBagConstraints1);

        contatoLabel1.setText("Data Cancelamento");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 5;
        gridBagConstraints1.anchor = 23;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
        contatoPanel11.add(contatoLabel1, gridBagConstraints1);

        contatoLabel11.setText("Motivo Cancelamento");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 7;
        gridBagConstraints1.anchor = 23;
        gridBagConstraints1.insets = new Insets(3, 5, 0, 0);
        contatoPanel11.add(contatoLabel11, gridBagConstraints1);

        txtNumeroRPS.setMinimumSize(new Dimension(90, 18));
        txtNumeroRPS.setPreferredSize(new Dimension(90, 18));
        txtNumeroRPS.setReadOnly();
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = 23;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
        contatoPanel11.add(txtNumeroRPS, gridBagConstraints1);

        contatoLabel17.setText("Nr. RPS");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.anchor = 23;
        gridBagConstraints1.insets = new Insets(5, 5, 0, 0);
        contatoPanel11.add(contatoLabel17, gridBagConstraints1);

        contatoPanel3.setBorder(BorderFactory.createTitledBorder("Cancelado"));
        contatoPanel3.setMinimumSize(new Dimension(200, 60));
        contatoPanel3.setPreferredSize(new Dimension(200, 60));
        // Sim is selected here, but the constructor then selects Não, so new screens start as not
        // cancelled.
        groupCancelado.add(rdbSimCancelado);
        rdbSimCancelado.setSelected(true);
        rdbSimCancelado.setText("Sim");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.anchor = 23;
        contatoPanel3.add(rdbSimCancelado, gridBagConstraints1);

        groupCancelado.add(rdbNaoCancelado);
        rdbNaoCancelado.setText("Não");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.anchor = 23;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(rdbNaoCancelado, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.gridwidth = 5;
        gridBagConstraints1.anchor = 23;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
        contatoPanel11.add(contatoPanel3, gridBagConstraints1);

        txtNumeroCIV.setMinimumSize(new Dimension(90, 18));
        txtNumeroCIV.setPreferredSize(new Dimension(90, 18));
        txtNumeroCIV.setReadOnly();
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = 23;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
        contatoPanel11.add(txtNumeroCIV, gridBagConstraints1);

        contatoLabel24.setText("Numero CIV");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = 23;
        gridBagConstraints1.insets = new Insets(5, 5, 0, 0);
        contatoPanel11.add(contatoLabel24, gridBagConstraints1);

        // The reason text area scrolls inside an 870 by 40 viewport that spans 23 grid columns.
        jScrollPane1.setMinimumSize(new Dimension(870, 40));
        jScrollPane1.setPreferredSize(new Dimension(870, 40));
        txtMotivoCancelamento.setColumns(20);
        txtMotivoCancelamento.setRows(5);
        txtMotivoCancelamento.setMinimumSize(new Dimension(700, 40));
        txtMotivoCancelamento.setPreferredSize(new Dimension(700, 40));
        jScrollPane1.setViewportView(txtMotivoCancelamento);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 8;
        gridBagConstraints1.gridwidth = 23;
        gridBagConstraints1.anchor = 23;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
        contatoPanel11.add(jScrollPane1, gridBagConstraints1);

        // Box for the report process and revision. On load they show the values stored on the Civ,
        // not the current report options.
        contatoPanel4.setBorder(BorderFactory.createTitledBorder("Processo/Revisão do Relatório"));
        txtProcesso.setMinimumSize(new Dimension(500, 18));
        txtProcesso.setPreferredSize(new Dimension(500, 18));
        txtProcesso.setReadOnly();
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.gridwidth = 3;
        gridBagConstraints1.anchor = 23;
        contatoPanel4.add(txtProcesso, gridBagConstraints1);

        txtRevisao.setMinimumSize(new Dimension(150, 18));
        txtRevisao.setPreferredSize(new Dimension(150, 18));
        txtRevisao.setReadOnly();
        txtRevisao.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                txtRevisaoActionPerformed(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 4;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = 23;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
        contatoPanel4.add(txtRevisao, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 17;
        gridBagConstraints1.gridwidth = 26;
        gridBagConstraints1.anchor = 23;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new Insets(3, 3, 0, 0);
        contatoPanel11.add(contatoPanel4, gridBagConstraints1);

        txtNrOIVA.setMinimumSize(new Dimension(90, 18));
        txtNrOIVA.setPreferredSize(new Dimension(90, 18));
        txtNrOIVA.setReadOnly();
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = 23;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
        contatoPanel11.add(txtNrOIVA, gridBagConstraints1);

        contatoLabel43.setText("Nr. OIVA");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = 23;
        gridBagConstraints1.insets = new Insets(3, 5, 0, 0);
        contatoPanel11.add(contatoLabel43, gridBagConstraints1);

        txtNumeroNFSe.setMinimumSize(new Dimension(90, 25));
        txtNumeroNFSe.setPreferredSize(new Dimension(90, 25));
        txtNumeroNFSe.setReadOnly();
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = 23;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
        contatoPanel11.add(txtNumeroNFSe, gridBagConstraints1);

        contatoLabel26.setText("Nr. NFSe RPS");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = 23;
        gridBagConstraints1.insets = new Insets(3, 5, 0, 0);
        contatoPanel11.add(contatoLabel26, gridBagConstraints1);

        contatoTabbedPane1.addTab("Dados Tecnicos", contatoPanel11);

        // fill 1 is GridBagConstraints.BOTH, so the tabbed pane grows with the panel in both
        // directions.
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = 1;
        gridBagConstraints1.anchor = 23;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new Insets(2, 0, 0, 0);
        add(contatoTabbedPane1, gridBagConstraints1);

    }//GEN-END:initComponents

    /**
     * Leaving the CNPJ/CPF field commits, masks and checks its text through cgcFocus.
     */
    private void txtCnpjClienteFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtCnpjClienteFocusLost
        cgcFocus();
}//GEN-LAST:event_txtCnpjClienteFocusLost

    /**
     * Handler for the vehicle edit button. All of the work is done in alterarDadosVeiculo.
     */
    private void contatoButton1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_contatoButton1ActionPerformed
        alterarDadosVeiculo();
}//GEN-LAST:event_contatoButton1ActionPerformed

    private void txtRevisaoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_txtRevisaoActionPerformed
    }//GEN-LAST:event_txtRevisaoActionPerformed

    /**
     * Copies a loaded Civ into the widgets. When currentObject is null it does nothing, and every
     * field keeps what it showed before.
     */
    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            Civ vo = (Civ) this.currentObject;
            // Only a positive identificador is pushed into the header. A null or zero id leaves
            // the header's value unchanged.
            if (vo.getIdentificador() != null && vo.getIdentificador() > 0) {
                pnlCabecalho.setIdentificador(vo.getIdentificador());
            }
            txtNumeroCIV.setLong(vo.getNumeroCiv());
            pnlCabecalho.setEmpresa(vo.getEmpresa());
            pnlCabecalho.setDataCadastro(vo.getDataCadastro());
            this.dataAtualizacao = vo.getDataAtualizacao();
            // The order panel receives the object first and is then told to redraw, so the
            // getCurrentObject call further down returns this same order for carregaNumRPS.
            pnlOrdemInspecao.setCurrentObject(vo.getOrdemInspecao());
            pnlOrdemInspecao.currentObjectToScreen();
            // Short.equals against a boxed (short) 1 shows any stored value other than 1 as Não.
            // setSelected fires no action event, so the enabled state of the cancellation inputs
            // is not changed here; editAction adjusts it.
            if (vo.getCancelado().equals((short) 1)) {
                rdbSimCancelado.setSelected(true);
            } else {
                rdbNaoCancelado.setSelected(true);
            }
            txtDataCancelamento.setDate(vo.getDataCancelamento());
            txtMotivoCancelamento.setText(vo.getMotivoCancelamento());

            // Shows the name of the person behind the stored user, while newAction shows the
            // logged user's toString.
            txtUsuario.setText(vo.getUsuario().getPessoa().getNome());
            pnlInspetor.setCurrentObject(vo.getColaboradorInspetor());
            pnlInspetor.currentObjectToScreen();
            pnlEngenheiro.setCurrentObject(vo.getColaboradorEngenheiro());
            pnlEngenheiro.currentObjectToScreen();
            txtDataInspecao.setDate(vo.getDataInspecao());
            txtDataEmissao.setDate(vo.getDataEmissao());
            txtDataVencimento.setDate(vo.getDataVencimento());
            // The RPS and NFSe numbers come from the RPS of the order's apuration group. When the
            // group or its RPS is missing, both fields keep whatever they showed before.
            carregaNumRPS((OrdemServicoInspecao) pnlOrdemInspecao.getCurrentObject());
            // Process, revision and OIVA are shown as stored on the Civ, even if the report
            // options have changed since it was saved.
            txtProcesso.setText(vo.getProcessoRelatorio());
            txtRevisao.setText(vo.getRevisaoRelatorio());
            txtNrOIVA.setText(vo.getNrOIVA());
        }
    }

    /**
     * Builds a new Civ on every call instead of updating the loaded one, so any Civ property not
     * set below stays at the Civ's default in the object that is saved.
     */
    @Override
    public void screenToCurrentObject() {
        Civ vo = new Civ();

        // Same positive-id rule as on load. A null or zero header id leaves the Civ without an
        // identificador, which validaOSDuplicadas treats as a new record.
        if (pnlCabecalho.getIdentificador() != null && pnlCabecalho.getIdentificador() > 0) {
            vo.setIdentificador(pnlCabecalho.getIdentificador());
        }
        vo.setNumeroCiv(txtNumeroCIV.getLong());
        vo.setEmpresa(pnlCabecalho.getEmpresa());
        vo.setDataCadastro(pnlCabecalho.getDataCadastro());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setOrdemInspecao((OrdemServicoInspecao) pnlOrdemInspecao.getCurrentObject());
        // Não maps to 0 and Sim to 1, the two values that isValidBeforeSave and validaOSDuplicadas
        // compare against.
        if (rdbNaoCancelado.isSelected()) {
            vo.setCancelado((short) 0);
        } else if (rdbSimCancelado.isSelected()) {
            vo.setCancelado((short) 1);
        }
        vo.setMotivoCancelamento(txtMotivoCancelamento.getText());
        vo.setDataCancelamento(txtDataCancelamento.getDate());

        // The user is always the logged-in user at the moment the object is built, not the one
        // shown in txtUsuario.
        vo.setUsuario(StaticObjects.getUsuario());
        vo.setColaboradorEngenheiro((Colaborador) pnlEngenheiro.getCurrentObject());
        vo.setColaboradorInspetor((Colaborador) pnlInspetor.getCurrentObject());
        // Only the emission date is converted to a Timestamp. The inspection and due dates go in
        // as the Date values the fields return.
        vo.setDataEmissao(DateUtil.toTimestamp(txtDataEmissao.getDate()));
        vo.setDataInspecao(txtDataInspecao.getDate());
        vo.setDataVencimento(txtDataVencimento.getDate());
        // Process and revision come from the report option whose node matches nodo, and the OIVA
        // number from the current inspection options. The on-screen text fields do not feed these
        // values.
        vo.setProcessoRelatorio(findProcessoRelatorio(nodo));
        vo.setRevisaoRelatorio(findRevisaoRelatorio(nodo));
        vo.setNrOIVA(StaticObjects.getOpcoesInspecaoVeicular().getNrOIVA());

        // The new object replaces currentObject, which isValidBeforeSave and confirmAction read
        // afterwards.
        this.currentObject = vo;
    }

    /**
     * CIV records are read and written through the Civ DAO from DAOFactory.
     */
    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOCiv();
    }

    /**
     * Focus starts on the order search, because every other derived field depends on it.
     */
    @Override
    public void getFirstFocus() {
        pnlOrdemInspecao.requestFocus();
    }

    /**
     * Any change event refills the client and vehicle fields through preencherVeiculo, which
     * rejects orders with status 3 and defaults the emission date.
     */
    @Override
    public void objectChanged(Object change, Object source) {
        preencherVeiculo();
    }

    /**
     * Only find events that come from the order panel fill the fields, using the variant that
     * defaults the inspection date. Events from any other source are ignored.
     */
    @Override
    public void objectFindChanged(Object change, Object source) {
        if (source.equals(pnlOrdemInspecao)) {
            preencherVeiculoInsercao();
        }
    }

    /**
     * Copies client and vehicle data from the selected order into the read-only fields, but only
     * after validaOrdemServico accepts the order. A rejected order is cleared instead and nothing
     * is filled. With no order selected, nothing happens.
     */
    private void preencherVeiculo() {
        if (pnlOrdemInspecao.getCurrentObject() != null) {
            OrdemServicoInspecao ordem = (OrdemServicoInspecao) pnlOrdemInspecao.getCurrentObject();
            if (validaOrdemServico(ordem)) {
                txtNomeCliente.setText(ordem.getTomadorPrestadorRps().getPessoa().getNome());
                // The raw CNPJ/CPF is written first and then passed through cgcFocus, which
                // commits, masks and checks it.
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
                txtPlaca.setText(ordem.getVeiculo().getPlaca());
                // The emission date defaults to the order's emission date only when the field is
                // empty, so a date that was already typed or loaded is kept.
                if (txtDataEmissao.getDate() == null) {
                    txtDataEmissao.setDate(ordem.getDataEmissao());
                }
                // The due date is derived only when empty. calcularDataVencimento repeats this
                // check itself.
                if (txtDataVencimento.getDate() == null) {
                    calcularDataVencimento(ordem);
                }
            }
        }
    }

    /**
     * Does the same field copy as preencherVeiculo, but without the status check. It defaults the
     * inspection date, not the emission date, from the order's emission date.
     */
    private void preencherVeiculoInsercao() {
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
            txtPlaca.setText(ordem.getVeiculo().getPlaca());
            if (txtDataInspecao.getDate() == null) {
                txtDataInspecao.setDate(ordem.getDataEmissao());
            }
            // The due date counts from txtDataEmissao, which newAction sets to today. So a new
            // CIV's due date starts from today unless the user has changed the emission date
            // first.
            if (txtDataVencimento.getDate() == null) {
                calcularDataVencimento(ordem);
            }
        }
    }

    /**
     * commitEdit turns the typed text into the field's value before masking. A ParseException is
     * logged and shown to the user, and the masking step is skipped.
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
     * The text passes through ToolString.refina first. A blank result clears the field to null; a
     * non-blank one is formatted with FormatUtil.formatCNPJCPF and then checked by
     * validarMascaraCgc.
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
     * Returns true only for a non-blank value that either equals the fixed literal below or passes
     * IsValid.testCPFCNPJ, and in that case rewrites the field in formatted form. An invalid value
     * shows an error and returns focus to the field; a blank one returns false with no message.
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
     * Only the two radio buttons register this listener. An event from any other source changes
     * nothing.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(rdbNaoCancelado)) {
            liberarCamposCancelamento(false);
        } else if (e.getSource().equals(rdbSimCancelado)) {
            liberarCamposCancelamento(true);
        }
    }

    /**
     * Enabling leaves existing text alone. Disabling also clears the reason and the date, so
     * switching to Não discards anything typed there, and the next built Civ gets empty
     * cancellation values.
     */
    private void liberarCamposCancelamento(boolean habilitar) {
        txtMotivoCancelamento.setEnabled(habilitar);
        txtDataCancelamento.setEnabled(habilitar);
        if (!habilitar) {
            txtMotivoCancelamento.clear();
            txtDataCancelamento.clear();
        }
    }

    /**
     * Runs the base new step first and then sets the defaults: cancellation inputs disabled and
     * empty, the logged user shown, emission date set to today, and inspection and due dates empty
     * so that choosing an order can fill them.
     */
    @Override
    public void newAction() throws ExceptionService {
        super.newAction();
        liberarCamposCancelamento(false);
        txtUsuario.setText(StaticObjects.getUsuario().toString());
        txtDataEmissao.setDate(new Date());
        txtDataVencimento.setDate(null);
        txtDataInspecao.setDate(null);
    }

    /**
     * Checks the Civ in currentObject in a fixed order and stops at the first failure, showing its
     * message and, for every check but the first, moving focus to the input at fault. The order
     * is: service order, then cancellation data when cancelled, engineer, inspector, emission
     * date, inspection date and due date.
     */
    @Override
    public boolean isValidBeforeSave() {
        Civ vo = (Civ) this.currentObject;
        boolean retValue = true;
        retValue = TextValidation.validateRequired(vo.getOrdemInspecao());
        if (!retValue) {
            DialogsHelper.showError("Primeiro, informe uma ordem de serviço.");
            return retValue;
        }
        // The three cancellation rules apply only when cancelado is 1. A not-cancelled Civ skips
        // straight to the engineer check.
        if (vo.getCancelado().equals((short) 1)) {
            if (vo.getDataCancelamento() == null) {
                DialogsHelper.showError("Primeiro, informe a data de Cancelamento.");
                txtDataCancelamento.requestFocus();
                return false;
            }
            // The reason fails when the Civ's value is null or the text area is empty. Both checks
            // see the same text, because screenToCurrentObject copied it from this area.
            if (vo.getMotivoCancelamento() == null || txtMotivoCancelamento.getText().isEmpty()) {
                DialogsHelper.showError("Primeiro, informe o Motivo do Cancelamento");
                txtMotivoCancelamento.requestFocus();
                return false;
            }
            // Compares the cancellation Date with the emission Timestamp: a cancellation at the
            // same instant or later passes, and an earlier one fails. With no emission date this
            // check is skipped, and the emission check further down reports the missing date
            // instead.
            if (vo.getDataEmissao() != null && vo.getDataCancelamento().before(vo.getDataEmissao())) {
                DialogsHelper.showError("Data do cancelamento está menor que a data da Emissão.");
                txtDataCancelamento.requestFocus();
                return false;
            }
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
        retValue = TextValidation.validateRequired(vo.getDataEmissao());
        if (!retValue) {
            DialogsHelper.showError("Primeiro, informe a data da Emissão.");
            txtDataEmissao.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getDataInspecao());
        if (!retValue) {
            DialogsHelper.showError("Primeiro, informe a data da Inspeção.");
            txtDataInspecao.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getDataVencimento());
        if (!retValue) {
            DialogsHelper.showError("Primeiro, informe a data de Vencimento.");
            txtDataVencimento.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * With no order selected it only shows an error. Otherwise it opens the vehicle editor for the
     * order's vehicle and then reloads the order by primary key, so that the panel holds the order
     * with the edited vehicle.
     */
    private void alterarDadosVeiculo() {
        try {
            OrdemServicoInspecao os = (OrdemServicoInspecao) pnlOrdemInspecao.getCurrentObject();
            if (os != null) {
                AlterarCadastroVeiculoFrame.openDialog(os.getVeiculo());
                // The reload goes through Service.simpleFindByPrimaryKey with the order DAO from
                // CoreDAOFactory, keyed by the current order's identificador.
                os = (OrdemServicoInspecao) Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOOrdemServicoInspecao(), os.getIdentificador());
                pnlOrdemInspecao.setCurrentObject(os);
                pnlOrdemInspecao.currentObjectToScreen();
                // The due date is recomputed only when it is still empty. An existing due date is
                // not adjusted after the vehicle edit.
                if (txtDataVencimento.getDate() == null) {
                    calcularDataVencimento(os);
                }
            } else {
                DialogsHelper.showError("Primeiro informe uma Ordem de Serviço!");
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        } catch (FrameDependenceException ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Derives the due date from txtDataEmissao and never overwrites one that is already set. A
     * positive validity on the inspection type wins; otherwise a service lookup by vehicle age
     * decides.
     */
    private void calcularDataVencimento(OrdemServicoInspecao ordem) {
        try {
            if (txtDataVencimento.getDate() == null) {
                // A positive validity is added as a number of days through DateUtil.nextDays. For
                // example, a validity of 365 gives a due date 365 days after the emission date.
                if (ordem.getTipoInspecao().getNumeroDiasValidade() > 0) {
                    Date aux = DateUtil.nextDays(txtDataEmissao.getDate(), ordem.getTipoInspecao().getNumeroDiasValidade().intValue());
                    txtDataVencimento.setDate(aux);
                } else {
                    // Without a fixed validity, the laudo service method
                    // buscarVencimentoPorIdadeVeiculo receives the inspection type, the vehicle
                    // age from getIdadeVeiculo and the logged company.
                    CoreRequestContext request = new CoreRequestContext();
                    request.setAttribute("tipoInspecao", ordem.getTipoInspecao());
                    request.setAttribute("idade", getIdadeVeiculo(ordem.getVeiculo()));
                    request.setAttribute("empresa", StaticObjects.getLogedEmpresa());
                    Integer diasPeriodo = (Integer) CoreServiceFactory.getServiceLaudoTecnico().execute(request, "buscarVencimentoPorIdadeVeiculo");
                    // A null, zero or negative answer leaves the due date empty for the user to
                    // fill. A positive one is added to the emission date through
                    // DateUtil.addMonthToDate.
                    if (diasPeriodo != null && diasPeriodo > 0) {
                        Date aux = DateUtil.addMonthToDate(txtDataEmissao.getDate(), diasPeriodo);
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
     * Age in whole calendar years: the current year minus the fabrication year parsed from the
     * vehicle's anoFabricacao text. A vehicle built eight years before the current year gives 8,
     * whatever the month.
     */
    private Integer getIdadeVeiculo(Veiculo veiculo) {
        Integer anoAtual = DateUtil.yearFromDate(new Date());
        Integer anoVeiculo = new Integer(veiculo.getAnoFabricacao());
        return anoAtual - anoVeiculo;
    }

    /**
     * After the base edit step, the cancellation inputs are enabled only when Sim is selected.
     * With Não they are disabled and cleared.
     */
    @Override
    public void editAction() throws ExceptionService {
        super.editAction();
        if (rdbSimCancelado.isSelected()) {
            liberarCamposCancelamento(true);
        } else {
            liberarCamposCancelamento(false);
        }
    }

    /**
     * A null order passes. An order with status 3 shows the message that it is cancelled, clears
     * the order and every field derived from it, and returns false, so no vehicle data is filled.
     */
    private boolean validaOrdemServico(OrdemServicoInspecao os) {
        if (os != null && os.getStatus() == 3) {
            DialogsHelper.showError("Esta Ordem de Serviço esta cancelada, isto impede a criação de um CIV.");
            this.clearOSAndVeiculo();
            return false;
        }
        return true;
    }

    /**
     * Expects a non-null order. Both numbers are read from the same RPS of the order's apuration
     * group, and nothing is written when either link is null.
     */
    private void carregaNumRPS(OrdemServicoInspecao os) {
        if (os.getGrupoApuracaoOSInspecao() != null && os.getGrupoApuracaoOSInspecao().getRps() != null) {
            txtNumeroRPS.setLong(os.getGrupoApuracaoOSInspecao().getRps().getNumero());
            txtNumeroNFSe.setLong(os.getGrupoApuracaoOSInspecao().getRps().getNumeroNFse());
        }
    }

    /**
     * Asks the CIV service method findDuplicidadeOSCiv for the CIVs linked to the order's
     * identificador and decides whether the current Civ may be saved. A null result, or one with
     * no blocking entry, allows the save.
     */
    private Boolean validaOSDuplicadas(OrdemServicoInspecao os) throws ExceptionService {
        Civ civNew = (Civ) currentObject;
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("idOrdemServico", os.getIdentificador());
        List osDuplicada = (List) CoreServiceFactory.getServiceCiv().execute(r, "findDuplicidadeOSCiv");
        if (osDuplicada != null) {
            for (Object o : osDuplicada) {
                Civ civOld = (Civ) o;
                // A cancelled CIV does not stop a new one; the rest of the list is still checked.
                // A CIV that already has an identificador is always allowed, so saving an
                // edited record never trips this check.
                if (civNew.getIdentificador() != null) {
                    return true;
                } else if (civOld.getCancelado() == 1 && civNew.getCancelado() == 0) {
                    continue;
                } else if (civOld.getCancelado() == 1 && civNew.getCancelado() == 1) {
                    // Registering a new cancelled CIV is refused when the order already has a
                    // cancelled one.
                    return false;
                } else if (civOld.getCancelado() == 0) {
                    // An active old CIV blocks any new CIV. For a list holding an old CIV with
                    // cancelado 1 and then one with 0, and a new unsaved CIV with cancelado 0, the
                    // first entry is skipped and the second returns false.
                    return false;
                }
            }
        }
        // Reached when no entry blocks the save, for example with a null result or a list of
        // cancelled CIVs while the new one is not cancelled.
        return true;
    }

    /**
     * Runs the duplicate check on the Civ's order before the base confirm step. On a duplicate it
     * clears the order and vehicle fields and throws ExceptionService, so super.confirmAction is
     * never reached.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        Civ civ = (Civ) currentObject;
        if (!validaOSDuplicadas(civ.getOrdemInspecao())) {
            clearOSAndVeiculo();
            throw new ExceptionService("Já Existe um CIV com esta OS!");
        }
        super.confirmAction();
    }

    /**
     * Clears the order search and every field derived from it, including the due and inspection
     * dates. The emission date, the RPS and CIV numbers, the people and the cancellation inputs
     * keep their values.
     */
    private void clearOSAndVeiculo() {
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
        txtPlaca.clear();
        txtDataVencimento.clear();
        txtDataInspecao.clear();
    }

    /**
     * Scans every report option and keeps the process of the last one whose node equals nodoAux.
     * With no match, the result is an empty string.
     */
    private String findProcessoRelatorio(Nodo nodoAux) {
        OpcoesInspecaoVeicular op = StaticObjects.getOpcoesInspecaoVeicular();
        String processo = "";
        for (OpcoesRelatorioInspecaoVeicular o : op.getOpcoesRelatorioInspecaoVeicular()) {
            if (nodoAux.equals(o.getNodo())) {
                processo = o.getProcesso();
            }
        }
        return processo;
    }

    /**
     * Same scan as findProcessoRelatorio, returning the revision of the last matching option, or
     * an empty string when none matches.
     */
    private String findRevisaoRelatorio(Nodo nodoAux) {
        OpcoesInspecaoVeicular op = StaticObjects.getOpcoesInspecaoVeicular();
        String revisao = "";
        for (OpcoesRelatorioInspecaoVeicular o : op.getOpcoesRelatorioInspecaoVeicular()) {
            if (nodoAux.equals(o.getNodo())) {
                revisao = o.getRevisao();
            }
        }
        return revisao;
    }

    /**
     * Opens the report frame from RelatoriosBaseFrame.getInstance with the single-CIV report panel
     * registered under Individual, sized 700 by 500.
     */
    @Override
    public void print() throws ExceptionService {
        RelatoriosBaseFrame relatorio = RelatoriosBaseFrame.getInstance();
        relatorio.putPanel("Individual", new IndividualCivFrame());
        relatorio.setSize(700, 500);
        relatorio.setVisible(true);
    }

}
