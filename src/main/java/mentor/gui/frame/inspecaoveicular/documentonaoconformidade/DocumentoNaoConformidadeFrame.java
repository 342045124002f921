/*
 * Edits a non-conformity document tied to a vehicle-inspection service order. The user picks an
 * order, the form fills read-only client and vehicle fields from it, and the user then adds
 * non-conformity rows, an inspector, a technical responsible, dates and notes. The frame follows
 * the BasePanel lifecycle: currentObjectToScreen loads a DocumentoNaoConformidade into the
 * widgets, screenToCurrentObject builds a fresh one from them, isValidBeforeSave checks it, and
 * confirmAction blocks a second document for the same order before handing off to the base save.
 * The three search panels report back through the EntityChangedListener callbacks, which run the
 * duplicate and cancellation checks and the vehicle fill. Process and revision text come from the
 * inspection-options entry whose node matches the menu node captured at construction.
 */
package mentor.gui.frame.inspecaoveicular.documentonaoconformidade;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.DocumentoNaoConformidade;
import com.touchcomp.basementor.model.vo.ItemDocumentoNaoConformidade;
import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementor.model.vo.OpcoesInspecaoVeicular;
import com.touchcomp.basementor.model.vo.OpcoesRelatorioInspecaoVeicular;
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
import contato.swing.ContatoShortTextField;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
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
import mentor.gui.frame.inspecaoveicular.documentonaoconformidade.model.DocumentoNaoConformidadeColumnModel;
import mentor.gui.frame.inspecaoveicular.documentonaoconformidade.model.DocumentoNaoConformidadeTableModel;
import mentor.gui.frame.inspecaoveicular.documentonaoconformidade.relatorio.IndividualDocumentoNaoConformidadeFrame;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.util.FormatUtil;
import mentor.validation.text.IsValid;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreService;

import org.apache.log4j.Logger;

/**
 * Registers itself as the listener of all three search panels, so every selection in the order,
 * inspector or responsible panel comes back through objectChanged and objectFindChanged below.
 */
public class DocumentoNaoConformidadeFrame extends BasePanel implements EntityChangedListener {

    /**
     * Shared by the catch blocks, which log the exception and, in most cases, also show its
     * message in a dialog instead of rethrowing it.
     */
    private static Logger logger = Logger.getLogger(DocumentoNaoConformidadeFrame.class);
    /**
     * Menu node selected when the frame was built. findProcessoRelatorio and findRevisaoRelatorio
     * compare against it on every screenToCurrentObject, so a later change of menu selection does
     * not affect documents saved from this frame.
     */
    private Nodo nodo = null;
    private ContatoButton btnAddItens;
    private ContatoButton btnRemoveEscopo;
    private ContatoCabecalhoPadrao cabecalho;
    private ContatoButton contatoButton1;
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
    private ContatoLabel contatoLabel21;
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
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoButtonGroup groupLaudoFinal;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jscroll;
    protected ContatoLabel lblCGC;
    /**
     * Colaborador search panel for the inspector; configured in initFields and required by
     * isValidBeforeSave.
     */
    private AutoCompleteSearchColaboradorEntityFrame pnlInspetor;
    /**
     * Service-order search panel. Its current object is the source for every read-only client and
     * vehicle field, and its selection events drive the duplicate-document check.
     */
    private AutoCompleteSearchOrdemInspecaoEntityFrame pnlOrdemInspecao;
    /**
     * Colaborador search panel for the technical responsible, built the same way as the inspector
     * panel.
     */
    private AutoCompleteSearchColaboradorEntityFrame pnlResponsavelTecnico;
    private ContatoPanel pnlbuttonsResponsaveis;
    /**
     * Rows are ItemDocumentoNaoConformidade objects. The placeholder model set in initComponents
     * is replaced in initTable, and screenToCurrentObject and the validaTabelaVazia* checks read
     * the row objects straight from this table.
     */
    private ContatoTable tblNaoConformidade;
    private ContatoTextField txtAnoFabricacaoVeiculo;
    private ContatoTextField txtCatPotCil;
    private ContatoTextField txtChassi;
    private ContatoDoubleTextField txtCmt;
    /**
     * Read-only for the user. It is filled from the order's client and reformatted through
     * cgcFocus, which also runs when the field loses focus.
     */
    protected ContatoMaskTextField txtCnpjCliente;
    private ContatoTextField txtCombustivelVeiculo;
    private ContatoTextField txtCorVeiculo;
    private ContatoDateTextField txtData;
    private ContatoTextField txtEspecieVeiculo;
    private ContatoTextField txtLotacao;
    private ContatoTextField txtMarcaModeloVeiculo;
    private ContatoTextField txtNomeCliente;
    private ContatoShortTextField txtNumeroEixos;
    private ContatoTextArea txtObservacaoCadastro;
    private ContatoTextArea txtObservacaoRelatorio;
    private ContatoDoubleTextField txtPbt;
    private ContatoDoubleTextField txtPeso;
    /**
     * Return deadline stored as a long on the document; bloqueiaCamopos gives it a width of 5
     * columns.
     */
    private ContatoLongTextField txtPrazoRetorno;
    private ContatoTextField txtProcesso;
    private ContatoTextField txtRenavam;
    private ContatoTextField txtRevisao;
    private ContatoTextField txtUsuario;
    /**
     * No widget shows the update timestamp, so the value read in currentObjectToScreen is kept
     * here and copied onto the new object in screenToCurrentObject. Without it, every rebuilt
     * document would carry a null update date.
     */
    private Timestamp dataAtualizacao;

    /**
     * The order of calls matters: initComponents creates every widget that initTable, initFields
     * and bloqueiaCamopos then configure. Calling any of them first would reach null fields.
     */
    public DocumentoNaoConformidadeFrame() throws ExceptionService {
        initComponents();
        initTable();
        initFields();
        bloqueiaCamopos();
        // Captured only once here. Process and revision lookups later use this node, not the menu
        // selection at save time.
        nodo = MenuDispatcher.getSelectedNodo();
        txtObservacaoCadastro.setColuns(500);
        txtObservacaoRelatorio.setColuns(500);
    }

    /**
     * Builds the widget tree and layout. Besides sizes and GridBag positions, its only logic is
     * attaching the listeners that forward to the *ActionPerformed and *FocusLost handlers below.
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
        // The client name is only ever written by the fill methods, so it is read-only from
        // creation.
        txtNomeCliente.setReadOnly();
        contatoLabel19 = new ContatoLabel();
        txtUsuario = new ContatoTextField();
        pnlOrdemInspecao = new AutoCompleteSearchOrdemInspecaoEntityFrame();
        contatoPanel2 = new ContatoPanel();
        contatoLabel21 = new ContatoLabel();
        txtData = new ContatoDateTextField();
        txtPrazoRetorno = new ContatoLongTextField();
        contatoLabel18 = new ContatoLabel();
        contatoLabel11 = new ContatoLabel();
        pnlInspetor = new AutoCompleteSearchColaboradorEntityFrame();
        contatoLabel17 = new ContatoLabel();
        jScrollPane1 = new JScrollPane();
        txtObservacaoCadastro = new ContatoTextArea();
        jScrollPane2 = new JScrollPane();
        txtObservacaoRelatorio = new ContatoTextArea();
        pnlResponsavelTecnico = new AutoCompleteSearchColaboradorEntityFrame();
        contatoPanel5 = new ContatoPanel();
        txtProcesso = new ContatoTextField();
        txtRevisao = new ContatoTextField();
        contatoPanel3 = new ContatoPanel();
        jscroll = new JScrollPane();
        tblNaoConformidade = new ContatoTable();
        pnlbuttonsResponsaveis = new ContatoPanel();
        btnRemoveEscopo = new ContatoButton();
        btnAddItens = new ContatoButton();

        // The preferred size matches the tabbed pane's preferred width set below. The smaller
        // minimum lets the panel shrink inside its container.
        setMinimumSize(new java.awt.Dimension(646, 497));
        setName("");
        setPreferredSize(new java.awt.Dimension(1184, 801));
        setLayout(new java.awt.GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 15, 0);
        // The standard header holds the identifier, company and registration date that
        // currentObjectToScreen and screenToCurrentObject round-trip.
        add(cabecalho, gridBagConstraints);

        contatoTabbedPane1.setPreferredSize(new java.awt.Dimension(1184, 744));

        txtCnpjCliente.setToolTipText("CGC/CNPJ cadastrado no sistema");
        txtCnpjCliente.setMinimumSize(new java.awt.Dimension(300, 18));
        txtCnpjCliente.setPreferredSize(new java.awt.Dimension(300, 18));
        txtCnpjCliente.putClientProperty("ACCESS", 1);
        // Caps the text at 18 characters, which fits a CNPJ in its formatted form. For example,
        // "12.345.678/0001-90" is 14 digits plus 4 separators, exactly 18.
        txtCnpjCliente.setDocument(new FixedLengthDocument(18));
        txtCnpjCliente.setReadOnly();
        // Reformats and validates the document number whenever the field loses focus. The fill
        // methods also call cgcFocus directly right after setting the text.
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

        // Every vehicle field in this titled panel is read-only. They change only through
        // preencherVeiculo, preencherVeiculoInsercao and clearOSAndVeiculo, while actual vehicle
        // edits go through the button below.
        contatoPanel4.setBorder(BorderFactory.createTitledBorder("Dados Veicular"));
        contatoPanel4.setMinimumSize(new java.awt.Dimension(600, 340));
        contatoPanel4.setPreferredSize(new java.awt.Dimension(600, 340));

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

        // Opens the vehicle edit dialog for the selected order's vehicle; see alterarDadosVeiculo.
        contatoButton1.setIcon(new ImageIcon(ImageProviderFact.get().getImageClipboard()));
        contatoButton1.setText("Alterar Dados Veiculo");
        contatoButton1.setMaximumSize(new java.awt.Dimension(140, 30));
        contatoButton1.setMinimumSize(new java.awt.Dimension(140, 30));
        contatoButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                contatoButton1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 13;
        contatoPanel4.add(contatoButton1, gridBagConstraints);

        txtPbt.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel4.add(txtPbt, gridBagConstraints);

        txtPeso.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel4.add(txtPeso, gridBagConstraints);

        txtLotacao.setMinimumSize(new java.awt.Dimension(70, 18));
        txtLotacao.setPreferredSize(new java.awt.Dimension(70, 18));
        txtLotacao.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel4.add(txtLotacao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        // The vehicle panel sits below the client row and spans the full width of the Cadastro
        // tab.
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
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        // A weighty of 1.0 on the last row pushes the user field to the top and gives the leftover
        // vertical space to the space beneath it.
        contatoPanel1.add(txtUsuario, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 5, 0);
        // The order search sits on the first row of the Cadastro tab, above the client fields it
        // feeds.
        contatoPanel1.add(pnlOrdemInspecao, gridBagConstraints);

        contatoTabbedPane1.addTab("Cadastro", contatoPanel1);

        contatoLabel21.setText("Data Emissão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        contatoPanel2.add(contatoLabel21, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel2.add(txtData, gridBagConstraints);

        txtPrazoRetorno.setPreferredSize(new java.awt.Dimension(35, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 13, 0, 0);
        // The left inset of 13 lines this field up with its label, which uses the same inset in
        // the row above.
        contatoPanel2.add(txtPrazoRetorno, gridBagConstraints);

        contatoLabel18.setText("Prazo Retorno");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 13, 0, 0);
        contatoPanel2.add(contatoLabel18, gridBagConstraints);

        contatoLabel11.setText("Observações do Cadastro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel2.add(contatoLabel11, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        // The inspector panel is placed on row 1, under the technical responsible panel added on
        // row 0 further down.
        contatoPanel2.add(pnlInspetor, gridBagConstraints);

        contatoLabel17.setText("Observações do Relatório");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel2.add(contatoLabel17, gridBagConstraints);

        jScrollPane1.setPreferredSize(new java.awt.Dimension(700, 100));

        txtObservacaoCadastro.setColumns(20);
        txtObservacaoCadastro.setRows(5);
        jScrollPane1.setViewportView(txtObservacaoCadastro);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        // Registration notes go on row 10, below the report notes on row 8, even though this
        // scroll pane is created first.
        contatoPanel2.add(jScrollPane1, gridBagConstraints);

        jScrollPane2.setPreferredSize(new java.awt.Dimension(700, 100));

        txtObservacaoRelatorio.setColumns(20);
        txtObservacaoRelatorio.setRows(5);
        jScrollPane2.setViewportView(txtObservacaoRelatorio);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(jScrollPane2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel2.add(pnlResponsavelTecnico, gridBagConstraints);

        // Shows the process and revision stored on a loaded document. Both fields are read-only,
        // and the values written on save come from findProcessoRelatorio and findRevisaoRelatorio,
        // not from these fields.
        contatoPanel5.setBorder(BorderFactory.createTitledBorder("Processo/Revisão do Relatório"));

        txtProcesso.setMinimumSize(new java.awt.Dimension(500, 18));
        txtProcesso.setPreferredSize(new java.awt.Dimension(500, 18));
        txtProcesso.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 19;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel5.add(txtProcesso, gridBagConstraints);

        txtRevisao.setMinimumSize(new java.awt.Dimension(150, 18));
        txtRevisao.setPreferredSize(new java.awt.Dimension(150, 18));
        txtRevisao.setReadOnly();
        txtRevisao.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                txtRevisaoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 19;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel5.add(txtRevisao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        contatoPanel2.add(contatoPanel5, gridBagConstraints);

        contatoTabbedPane1.addTab("Dados Tecnicos", contatoPanel2);

        // Temporary four-by-four model so the table has columns while the layout is built.
        // initTable swaps it for the document model before the frame is used.
        tblNaoConformidade.setModel(new DefaultTableModel(
                new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}},
                new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        jscroll.setViewportView(tblNaoConformidade);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        // The table scroll pane fills the rest of the non-conformity tab under the button strip at
        // row 0.
        contatoPanel3.add(jscroll, gridBagConstraints);

        pnlbuttonsResponsaveis.setMinimumSize(new java.awt.Dimension(100, 20));
        pnlbuttonsResponsaveis.setPreferredSize(new java.awt.Dimension(100, 20));

        btnRemoveEscopo.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemoveEscopo.setText("Remover");
        btnRemoveEscopo.setMaximumSize(new java.awt.Dimension(99, 20));
        btnRemoveEscopo.setMinimumSize(new java.awt.Dimension(99, 20));
        btnRemoveEscopo.setPreferredSize(new java.awt.Dimension(99, 20));
        // Removes the selected rows from the table model. Because screenToCurrentObject rebuilds
        // the item list from the table, removed items are absent from the next saved object.
        btnRemoveEscopo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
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
        // Appends an empty item row for the user to fill in the table; see preencherTabela.
        btnAddItens.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAddItensActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        pnlbuttonsResponsaveis.add(btnAddItens, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel3.add(pnlbuttonsResponsaveis, gridBagConstraints);
        contatoTabbedPane1.addTab("Cadastro Não Conformidade", contatoPanel3);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(10, 0, 0, 0);
        // The tabbed pane takes all the space left under the header, in both directions.
        add(contatoTabbedPane1, gridBagConstraints);
    }

    private void contatoButton1ActionPerformed(ActionEvent evt) {
        alterarDadosVeiculo();
    }

    private void txtCnpjClienteFocusLost(FocusEvent evt) {
        cgcFocus();
    }

    private void btnAddItensActionPerformed(ActionEvent evt) {
        preencherTabela();
    }

    private void btnRemoveEscopoActionPerformed(final ActionEvent evt) {
        // Works on whatever rows are selected. With no selection, the table's standard model
        // decides what happens, not this frame.
        tblNaoConformidade.deleteSelectedRowsFromStandardTableModel();
    }

    private void txtRevisaoActionPerformed(ActionEvent evt) {
    }

    public void initTable() {
        // Starts with an empty list. Rows come from currentObjectToScreen or from the Adicionar
        // button.
        tblNaoConformidade.setModel(new DocumentoNaoConformidadeTableModel(new ArrayList<>()) {
            @Override
            public void setValueAt(Object aValue, int row, int column) {
                // After the base model stores the edited value, the whole table is repainted so
                // every visible cell reflects the item's current state.
                super.setValueAt(aValue, row, column);
                tblNaoConformidade.repaint();
            }
        });
        tblNaoConformidade.setColumnModel(new DocumentoNaoConformidadeColumnModel());
        // Makes the grid editable. The item fields checked at save (grupo, elemento, não
        // conformidade) are filled in here.
        tblNaoConformidade.setReadWrite();
    }

    @Override
    public void currentObjectToScreen() {

        if (currentObject != null) {
            DocumentoNaoConformidade vo = (DocumentoNaoConformidade) currentObject;
            // Sets the header identifier only when it is positive, so a null or zero id keeps
            // whatever the header already shows.
            if ((vo.getIdentificador() != null) && (vo.getIdentificador() > 0)) {
                cabecalho.setIdentificador(vo.getIdentificador());
            }

            // Calls toString on the stored user, so it assumes every loaded document carries one.
            txtUsuario.setText(vo.getUsuario().toString());
            cabecalho.setEmpresa(vo.getEmpresa());
            cabecalho.setDataCadastro(vo.getDataCadastro());
            // Kept aside for screenToCurrentObject, since no widget holds it.
            dataAtualizacao = vo.getDataAtualizacao();

            pnlOrdemInspecao.setCurrentObject(vo.getOrdemServico());
            // Each search panel is given its entity and then asked to render it; setting the
            // object alone does not update what the panel shows.
            pnlOrdemInspecao.currentObjectToScreen();

            pnlInspetor.setCurrentObject(vo.getInspetor());
            pnlInspetor.currentObjectToScreen();

            pnlResponsavelTecnico.setCurrentObject(vo.getResponsavelTecnico());
            pnlResponsavelTecnico.currentObjectToScreen();

            txtPrazoRetorno.setLong(vo.getPrazoRetorno());

            // Adds the stored items to the table as row objects. These same instances are read
            // back by screenToCurrentObject and the validaTabelaVazia* checks.
            tblNaoConformidade.addRows(vo.getItemDocumentoNaoConformidade(), false);

            txtObservacaoCadastro.setText(vo.getObservacaoCadastro());
            txtObservacaoRelatorio.setText(vo.getObservacaoRelatorio());

            txtData.setDate(vo.getDataEmissao());

            // Shows the stored process and revision. A later save replaces them with the values
            // looked up from the current node.
            txtProcesso.setText(vo.getProcessoRelatorio());
            txtRevisao.setText(vo.getRevisaoRelatorio());
        }
    }

    @Override
    public void screenToCurrentObject() {
        DocumentoNaoConformidade vo = new DocumentoNaoConformidade();
        List aux = new ArrayList();

        // The identifier is copied only when positive, so a new document reaches the DAO with a
        // null id. confirmAction relies on this to tell an insert from an update.
        if ((cabecalho.getIdentificador() != null) && (cabecalho.getIdentificador() > 0)) {
            vo.setIdentificador(cabecalho.getIdentificador());
        }
        vo.setEmpresa(cabecalho.getEmpresa());
        vo.setDataCadastro(this.cabecalho.getDataCadastro());
        vo.setDataAtualizacao(this.dataAtualizacao);

        vo.setObservacaoRelatorio(txtObservacaoRelatorio.getText());
        vo.setObservacaoCadastro(txtObservacaoCadastro.getText());
        // Each row item is pointed back at the new parent before it is collected. Without this,
        // the items would still reference the earlier document object, or none at all.
        for (Object o : tblNaoConformidade.getObjects()) {
            ItemDocumentoNaoConformidade d = (ItemDocumentoNaoConformidade) o;
            d.setDocumentoNaoConformidade(vo);
            aux.add(d);
        }
        vo.setInspetor((Colaborador) pnlInspetor.getCurrentObject());
        vo.setResponsavelTecnico((Colaborador) pnlResponsavelTecnico.getCurrentObject());
        vo.setOrdemServico((OrdemServicoInspecao) pnlOrdemInspecao.getCurrentObject());
        vo.setItemDocumentoNaoConformidade(aux);
        vo.setPrazoRetorno(txtPrazoRetorno.getLong());
        // Always stamps the session user, so a saved edit records whoever saved it, not the user
        // shown in txtUsuario from the loaded document.
        vo.setUsuario(StaticObjects.getUsuario());
        vo.setDataEmissao(txtData.getDate());
        // Both values are looked up again from the node on every save. For example, if the
        // matching options entry now holds revision "02", the saved document gets "02" even if it
        // was loaded with an older revision.
        vo.setProcessoRelatorio(findProcessoRelatorio(nodo));
        vo.setRevisaoRelatorio(findRevisaoRelatorio(nodo));
        // Replacing currentObject is how the base panel receives the result. isValidBeforeSave and
        // confirmAction read this object.
        this.currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        // DAO the base panel uses to persist and find DocumentoNaoConformidade records.
        return DAOFactory.getInstance().getDAODocumentoNaoConformidade();
    }

    @Override
    public void getFirstFocus() {
        // Focus starts on the emission date, which newAction fills with today's date.
        txtData.requestFocus();
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
    }

    /**
     * Wires each search panel to its DAO and to this frame's listener methods. Both colaborador
     * panels are built to search by the person's name.
     */
    private void initFields() {
        pnlOrdemInspecao.setBaseDAO(DAOFactory.getInstance().getDAOOrdemServicoInspecao());
        pnlOrdemInspecao.addEntityChangedListener(this);

        pnlInspetor.setBaseDAO(DAOFactory.getInstance().getColaboradorDAO());
        pnlInspetor.addEntityChangedListener(this);
        // Searches colaboradores by "pessoa.nome" and identifies them by "identificador". The
        // remaining argument is passed through to build as is.
        pnlInspetor.build(CoreDAOFactory.getInstance().getDAOColaborador(), new String[]{"pessoa.nome"}, "identificador", 2);
        pnlInspetor.getLblCustom().setText("Inspetor");

        pnlResponsavelTecnico.setBaseDAO(DAOFactory.getInstance().getColaboradorDAO());
        pnlResponsavelTecnico.addEntityChangedListener(this);
        pnlResponsavelTecnico.build(CoreDAOFactory.getInstance().getDAOColaborador(), new String[]{"pessoa.nome"}, "identificador", 2);
        pnlResponsavelTecnico.getLblCustom().setText("Responsavel Técnico");

        // Wraps long notes onto new lines instead of scrolling sideways in the 700-pixel panes.
        txtObservacaoCadastro.setLineWrap(true);
        txtObservacaoRelatorio.setLineWrap(true);

    }

    @Override
    public void objectChanged(Object change, Object source) {
        preencherVeiculo();
    }

    @Override
    public void objectFindChanged(Object change, Object source) {
        if (change instanceof Colaborador) {
            return;
        }
        OrdemServicoInspecao os = (OrdemServicoInspecao) change;
        try {
            // Blocks only new documents: the error shows when another document already exists for
            // the order and the header id is null or not positive. For example, with header id 15
            // and an existing document for the order, the check passes and the vehicle fields are
            // filled, even when that existing document is this one.
            if (!validaOSDuplicadas(os) && (cabecalho.getIdentificador() == null || cabecalho.getIdentificador() <= 0)) {
                DialogsHelper.showError("Já existe um Cadastro de Não Conformidade para esta OS!");
                // Clearing the order panel together with the derived fields leaves no duplicate
                // order selected for a later save.
                clearOSAndVeiculo();
            } else {
                preencherVeiculoInsercao();
            }
        } catch (ExceptionService ex) {
            // A failed lookup is only logged: the screen keeps the chosen order, but the vehicle
            // fields are not filled.
            logger.error(ex.getMessage(), ex);
        }
    }

    /**
     * Fill used when an order is picked through search. Unlike preencherVeiculo, it first rejects
     * cancelled orders and does not touch the emission date.
     */
    private void preencherVeiculoInsercao() {
        if (pnlOrdemInspecao.getCurrentObject() != null) {
            OrdemServicoInspecao ordem = (OrdemServicoInspecao) pnlOrdemInspecao.getCurrentObject();
            // validaOrdemServico already shows the error and clears the order when it returns
            // false, so nothing more is needed here.
            if (this.validaOrdemServico(ordem)) {
                txtNomeCliente.setText(ordem.getTomadorPrestadorRps().getPessoa().getNome());
                txtCnpjCliente.setText(ordem.getTomadorPrestadorRps().getPessoa().getComplemento().getCnpj());
                // Runs right after the text is set so the stored number is shown formatted and
                // checked, as if the field had lost focus.
                cgcFocus();

                txtEspecieVeiculo.setText(ordem.getVeiculo().getEspecieTipo());
                txtCorVeiculo.setText(ordem.getVeiculo().getCorPredominante());
                txtAnoFabricacaoVeiculo.setText(ordem.getVeiculo().getAnoFabricacao());
                txtCatPotCil.setText(ordem.getVeiculo().getCapPotCil());
                txtRenavam.setText(ordem.getVeiculo().getNumeroRenavan());
                txtChassi.setText(ordem.getVeiculo().getChassi());
                txtMarcaModeloVeiculo.setText(ordem.getVeiculo().getMarcaModelo());
                txtCombustivelVeiculo.setText(ordem.getVeiculo().getCombustivel());
                // The numeric fields use typed setters, so the vehicle's Double and Short values
                // are shown through those fields' own formatting.
                txtPbt.setDouble(ordem.getVeiculo().getPbt());
                txtCmt.setDouble(ordem.getVeiculo().getCmt());
                txtPeso.setDouble(ordem.getVeiculo().getPeso());
                txtNumeroEixos.setShort(ordem.getVeiculo().getNumeroEixos());
                txtLotacao.setText(ordem.getVeiculo().getLotacao());
            }
        }

    }

    /**
     * Fill used by objectChanged. It assumes the order has a client with a complement and a
     * vehicle, since every getter chain is followed without null checks.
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

            // Only fills an empty emission date. A date the user typed, or one set by newAction,
            // is kept.
            if (txtData.getDate() == null) {
                txtData.setDate(ordem.getDataEmissao());
            }

        }
    }

    /**
     * commitEdit pushes the typed text into the formatted field's value first. A ParseException is
     * logged and shown, and in that case the masking step is skipped.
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

    public void mascaraCgcCPF() {
        // Works on the text after ToolString.refina. When the result is null or only blanks, the
        // field is emptied instead of formatted.
        String cgcCpf = ToolString.refina(txtCnpjCliente.getText());
        if ((cgcCpf != null) && (cgcCpf.trim().length() > 0)) {
            txtCnpjCliente.setText(FormatUtil.formatCNPJCPF(cgcCpf));
            // The boolean result is not used here: an invalid number stays in the field, with the
            // dialog and focus set by validarMascaraCgc.
            validarMascaraCgc();
        } else {
            txtCnpjCliente.setText(null);
        }
    }

    /**
     * Returns true and rewrites the field in formatted form when the number passes
     * IsValid.testCPFCNPJ or equals the fixed literal. An invalid number shows an error, puts
     * focus back on the field and returns false. A blank value returns false with no dialog.
     */
    public boolean validarMascaraCgc() {
        String cgcCpf = ToolString.refina(txtCnpjCliente.getString());
        if ((cgcCpf != null) && (cgcCpf.trim().length() > 0)) {
            if (cgcCpf.equalsIgnoreCase("00000000000000") || IsValid.testCPFCNPJ(cgcCpf)) {
                txtCnpjCliente.setText(FormatUtil.formatCNPJCPF(cgcCpf));
                return true;
            } else {
                ContatoDialogsHelper.showError("CPF/CNPJ inválido.");

                txtCnpjCliente.requestFocus();
            }

        }
        return false;
    }

    /**
     * Needs an order to be selected, because the vehicle to edit is the order's vehicle.
     */
    private void alterarDadosVeiculo() {
        try {
            OrdemServicoInspecao os = (OrdemServicoInspecao) pnlOrdemInspecao.getCurrentObject();
            if (os == null) {
                DialogsHelper.showError("Primeiro, informe uma ordem de serviço.");
                return;
            }
            // The dialog edits the vehicle record itself. The order held by the panel would still
            // show the old vehicle data, hence the reload below.
            AlterarCadastroVeiculoFrame.openDialog(os.getVeiculo());
            // Reloads the order by its primary key so the panel gets an instance whose vehicle
            // reflects what was saved in the dialog.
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
     * Adds a blank item. It must be completed before saving, because isValidBeforeSave rejects any
     * row missing its grupo, elemento or não conformidade.
     */
    private void preencherTabela() {
        ItemDocumentoNaoConformidade item = new ItemDocumentoNaoConformidade();
        tblNaoConformidade.addRow(item);
    }

    @Override
    public void newAction() throws ExceptionService {
        super.newAction();
        txtUsuario.setText(StaticObjects.getUsuario().toString());
        txtData.setDate(new Date());
    }

    @Override
    public void print() throws ExceptionService {
        RelatoriosBaseFrame relatorio = RelatoriosBaseFrame.getInstance();
        relatorio.putPanel("Individual", new IndividualDocumentoNaoConformidadeFrame());
        relatorio.setVisible(true);
    }

    private boolean validaOrdemServico(OrdemServicoInspecao os) {
        // status 3: ordem de servico cancelada
        if ((os != null) && (os.getStatus() == 3)) {
            DialogsHelper.showError("Esta Ordem de Serviço esta cancelada, isto impede cadastrar uma Não Conformidade.");
            clearOSAndVeiculo();
            return false;
        } else {
            return true;
        }

    }

    /**
     * Sets display widths: 5 columns for the return deadline and 500 for both note areas.
     */
    private void bloqueiaCamopos() {
        txtPrazoRetorno.setColumns(5);
        txtObservacaoCadastro.setColumns(500);
        txtObservacaoRelatorio.setColumns(500);
    }

    @Override
    public boolean isValidBeforeSave() {
        DocumentoNaoConformidade vo = (DocumentoNaoConformidade) currentObject;
        boolean retValue = true;
        retValue = TextValidation.validateRequired(vo.getOrdemServico());
        if (!retValue) {
            DialogsHelper.showError("Primeiro, informe uma ordem de serviço.");
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getDataEmissao());
        if (!retValue) {
            DialogsHelper.showError("Primeiro, informe uma Data de Cadastro.");
            txtData.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getInspetor());
        if (!retValue) {
            DialogsHelper.showError("Primeiro, informe um Inspetor.");
            pnlInspetor.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getResponsavelTecnico());
        if (!retValue) {
            DialogsHelper.showError("Primeiro, informe um Responsavel Técnico.");
            pnlResponsavelTecnico.requestFocus();
            return false;
        }

        // An empty item list fails on its own. Only a non-empty list reaches the per-field row
        // checks.
        if ((vo.getItemDocumentoNaoConformidade() == null) || ((vo.getItemDocumentoNaoConformidade().isEmpty()))) {
            DialogsHelper.showError("A tabela de não conformidade nao pode estar vazia.");
            tblNaoConformidade.requestFocus();
            return false;
        } else {
            // The row checks read the table objects, which are the same instances placed in the
            // item list by screenToCurrentObject. For a table with one complete row and one row
            // missing only its elemento, the grupo check passes and the elemento error is shown.
            if (!validaTabelaVaziaGrupo()) {
                DialogsHelper.showError("Informe o Grupo de todos os itens da tabela!");
                tblNaoConformidade.requestFocus();
                return false;
            }
            if (!validaTabelaVaziaElemento()) {
                DialogsHelper.showError("Informe o Elemento de todos os itens da tabela!");
                tblNaoConformidade.requestFocus();
                return false;
            }
            if (!validaTabelaVaziaNaoConformidade()) {
                DialogsHelper.showError("Informe a Não Conformidade de todos os itens da tabela!");
                tblNaoConformidade.requestFocus();
                return false;
            }
        }
        return true;
    }

    /**
     * Despite the name, this returns false when a document already exists for the order and true
     * when none does. It uses a unique-result lookup on the "ordemServico" property.
     */
    private Boolean validaOSDuplicadas(OrdemServicoInspecao os) throws ExceptionService {
        DocumentoNaoConformidade d = (DocumentoNaoConformidade) CoreService.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getDAODocumentoNaoConformidade(), "ordemServico", os, 0);
        if (d != null) {
            return false;
        }
        return true;
    }

    /**
     * Clears the order panel and every field derived from it. The inspector, responsible, dates,
     * notes and table are left untouched.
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

    @Override
    public void confirmAction() throws ExceptionService {
        DocumentoNaoConformidade l = (DocumentoNaoConformidade) currentObject;
        // Only a null identifier counts as an insert here. For an update, the lookup still runs
        // but cannot block the save.
        if (!validaOSDuplicadas(l.getOrdemServico()) && l.getIdentificador() == null) {
            clearOSAndVeiculo();
            // The order and vehicle fields are cleared before the exception is thrown, so the base
            // save never runs and the user must pick an order again.
            throw new ExceptionService("Já existe um Cadastro de Não Conformidade para esta OS!");
        }
        super.confirmAction();
    }

    /**
     * Scans every options entry and keeps the process of the last one whose node equals the given
     * node. With no match, the result is the empty string set before the loop.
     */
    private String findProcessoRelatorio(Nodo nodoAux) {
        OpcoesInspecaoVeicular op = StaticObjects.getOpcoesInspecaoVeicular();
        String processo = "";
        for (OpcoesRelatorioInspecaoVeicular o : op.getOpcoesRelatorioInspecaoVeicular()) {
            // The comparison is called on nodoAux, so the frame must have been built while a menu
            // node was selected.
            if (nodoAux.equals(o.getNodo())) {
                processo = o.getProcesso();
            }
        }
        return processo;
    }

    /**
     * Same scan as findProcessoRelatorio, but collecting the revision. When several entries match
     * the node, the last one wins.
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
     * Returns false at the first row whose elemento is null. An empty table passes, which is why
     * isValidBeforeSave checks for emptiness first.
     */
    private Boolean validaTabelaVaziaElemento() {
        for (Object o : this.tblNaoConformidade.getObjects()) {
            ItemDocumentoNaoConformidade i = (ItemDocumentoNaoConformidade) o;
            if (i.getElemento() == null) {
                return false;
            }
        }
        return true;
    }

    /**
     * Same row scan as validaTabelaVaziaElemento, but for grupo.
     */
    private Boolean validaTabelaVaziaGrupo() {
        for (Object o : this.tblNaoConformidade.getObjects()) {
            ItemDocumentoNaoConformidade i = (ItemDocumentoNaoConformidade) o;
            if (i.getGrupo() == null) {
                return false;
            }
        }
        return true;
    }

    /**
     * Same row scan, for the não conformidade value of each row.
     */
    private Boolean validaTabelaVaziaNaoConformidade() {
        for (Object o : this.tblNaoConformidade.getObjects()) {
            ItemDocumentoNaoConformidade i = (ItemDocumentoNaoConformidade) o;
            if (i.getNaoConformidade() == null) {
                return false;
            }
        }
        return true;
    }
}
