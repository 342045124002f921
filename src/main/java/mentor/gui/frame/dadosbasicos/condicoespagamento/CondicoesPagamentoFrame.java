/*
 * Swing form that edits one CondicoesPagamento record: initComponents builds the widgets and their
 * layout, initFields binds the carteira search and the two combos to their DAOs, and afterShow
 * loads the combo contents. currentObjectToScreen copies a loaded record into the widgets, and
 * screenToCurrentObject builds a new record from them. Each radio group maps to a small numeric
 * code, and those two methods must use the same codes. isValidBeforeSave checks the built record
 * before confirmAction hands the save to BasePanel, which turns a duplicate-description constraint
 * failure into a readable message. Listeners keep dependent widgets in step: the mutante
 * checkboxes swap which installment fields are editable, the fixed/variable date radios swap the
 * day fields, and the chosen meio de pagamento decides whether credit-card or debit-card options
 * show.
 */
package mentor.gui.frame.dadosbasicos.condicoespagamento;

import com.touchcomp.basementor.constants.enums.condicoespagamento.EnumConstCondPagVistaPrazo;
import com.touchcomp.basementor.constants.enums.nfe.EnumConstNFeTipoPagNFe;
import com.touchcomp.basementor.model.vo.CarteiraCobranca;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.DiaSemana;
import com.touchcomp.basementor.model.vo.MeioPagamento;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoShortTextField;
import contato.swing.ContatoTextField;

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
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.dadosbasicos.meiopagamento.MeioPagamentoFrame;
import mentor.gui.model.LinkClass;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.DateUtil;
import mentorcore.utilities.CoreUtilityFactory;

import org.apache.log4j.Logger;
import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

import util.ExceptionUtilities;

/**
 * New and Edit supply newAction and editAction, which reset which installment fields are editable.
 * As an ItemListener the panel is registered only on cmbMeioPagamento, in initFields, and
 * itemStateChanged still checks the event source before acting. Besides the widgets, the only
 * state the panel keeps is dataAtualizacao, carried from load to save.
 */
public class CondicoesPagamentoFrame extends BasePanel implements New, Edit, ItemListener {

    /**
     * Holds the Sim/Não entry radios. A selection is stored as entrada 1 or 0. clearScreen empties
     * the group so a new record starts with neither.
     */
    private ContatoButtonGroup btnEfetuaEntrada;
    /**
     * Holds the À vista/À prazo radios. The selection becomes tpCondicao through
     * EnumConstCondPagVistaPrazo, and a record with neither selected fails validation.
     */
    private ContatoButtonGroup btnTpCondPag;
    private ContatoCheckBox chcCondPagDispMobile;
    private ContatoCheckBox chcCondicaoMutante;
    private ContatoCheckBox chcForcarData;
    private ContatoCheckBox chcMutanteFixa;
    private ContatoCheckBox chcTipoCondEntrada;
    private ContatoCheckBox chcTipoCondSaida;
    private ContatoCheckBox chkAtivo;
    private ContatoCheckBox chkExcluirFeriado;
    private MentorComboBox cmbDiaSemana;
    private MentorComboBox cmbMeioPagamento;
    /**
     * Holds Data Fixa and Data Variável. On save Data Fixa becomes dataFixa 1, and anything else,
     * including no selection, becomes 0.
     */
    private ContatoButtonGroup contatoButtonGroup1;
    /**
     * Holds the taxa deduction radios: 1ª Parcela is code 0 and Todas Parcelas is code 1. With
     * neither selected, deducaoTaxa is not set.
     */
    private ContatoButtonGroup contatoButtonGroup2;
    /**
     * Holds the credit type radios: À vista 0, Parc. Loja 1, Parc. Administradora 2. The same
     * codes are decoded in currentObjectToScreen.
     */
    private ContatoButtonGroup contatoButtonGroup3;
    /**
     * Holds the debit type radios: À vista 0, Pré-Datado 1, Outros 2. The same codes are decoded
     * in currentObjectToScreen.
     */
    private ContatoButtonGroup contatoButtonGroup4;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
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
    private ContatoPanel jPanel1;
    private ContatoPanel jPanel2;
    private ContatoLabel lblCodigo;
    private ContatoLabel lblDescricao;
    private ContatoLabel lblDescricao1;
    private ContatoLabel lblDiasDeslocamento;
    private ContatoLabel lblEspecie;
    private ContatoLabel lblNumDiasParcelas;
    private ContatoLabel lblNumParcelas;
    private ContatoLabel lblTaxaCartao;
    private SearchEntityFrame pnlCarteiraDestino;
    private ContatoPanel pnlCredito;
    private ContatoPanel pnlDataRecebimento;
    private ContatoPanel pnlDebito;
    private ContatoPanel pnlDeducaoTaxa;
    private ContatoPanel pnlParcelamento;
    private ContatoPanel pnlTipoDebito;
    private ContatoRadioButton rdbCreditoParcAdministradora;
    private ContatoRadioButton rdbCreditoParcLoja;
    private ContatoRadioButton rdbCreditoVista;
    private ContatoRadioButton rdbDataFixa;
    private ContatoRadioButton rdbDataVariavel;
    private ContatoRadioButton rdbDebitoOutros;
    private ContatoRadioButton rdbDebitoPreDatado;
    private ContatoRadioButton rdbDebitoVista;
    private ContatoRadioButton rdbNao;
    private ContatoRadioButton rdbPrazo;
    private ContatoRadioButton rdbSim;
    private ContatoRadioButton rdbTodasParcelas;
    private ContatoRadioButton rdbUnicaParcela;
    private ContatoRadioButton rdbVista;
    /**
     * Read-only. screenToCurrentObject treats a value above zero as an existing record, and null
     * or zero as a new one.
     */
    private ContatoLongTextField txtCodigo;
    private ContatoDateTextField txtDataCadastro;
    /**
     * Starts with the text "0", so a new record saves delayDias as 0 unless the user changes it.
     */
    private ContatoShortTextField txtDelayDias;
    private ContatoTextField txtDescricao;
    private ContatoIntegerTextField txtDiaFixo;
    private ContatoIntegerTextField txtDiaVariavel;
    private ContatoIntegerTextField txtDiasDeslocamento;
    private ContatoTextField txtEmpresa;
    private ContatoDoubleTextField txtMajoracaoPreco;
    private ContatoShortTextField txtMaxNrDiasMedios;
    private ContatoDoubleTextField txtMinoracaoComissao;
    private ContatoIntegerTextField txtNumDiasParcela;
    private ContatoIntegerTextField txtNumParcelas;
    /**
     * Holds the day list for a fixed mutante condition, written like "30;60;90;".
     * verificarTextoCondMutante checks this format.
     */
    private ContatoTextField txtParcelas;
    private ContatoDoubleTextField txtTaxa;
    private ContatoDoubleTextField txtValorMinimoParcela;
    private ContatoDoubleTextField txtValorMinimoVenda;
    
    /**
     * Creates every widget and then places it on the panel's GridBagLayout. The gridy values, not
     * the order of the add calls, give the top-to-bottom rows: identifier and date on 0–1, mutante
     * options on 4–5, description on 6–7, value fields on 8, usage checkboxes on 9, entry and type
     * boxes on 10, mobile on 11, carteira on 12, holiday rule on 13, meio de pagamento on 14–15,
     * forced date on 16, and card options on 17. Only the first label uses relative placement.
     */
    private void initComponents() {
        btnEfetuaEntrada = new  ContatoButtonGroup();
        btnTpCondPag = new  ContatoButtonGroup();
        contatoButtonGroup1 = new  ContatoButtonGroup();
        contatoButtonGroup2 = new  ContatoButtonGroup();
        contatoButtonGroup3 = new  ContatoButtonGroup();
        contatoButtonGroup4 = new  ContatoButtonGroup();
        lblCodigo = new  ContatoLabel();
        jPanel1 = new  ContatoPanel();
        rdbSim = new  ContatoRadioButton();
        rdbNao = new  ContatoRadioButton();
        txtCodigo = new  ContatoLongTextField();
        txtDataCadastro = new  ContatoDateTextField();
        txtEmpresa = new  ContatoTextField();
        txtDescricao = new  ContatoTextField();
        contatoPanel1 = new  ContatoPanel();
        txtMinoracaoComissao = new  ContatoDoubleTextField();
        txtMajoracaoPreco = new  ContatoDoubleTextField(4);
        contatoLabel2 = new  ContatoLabel();
        contatoLabel1 = new  ContatoLabel();
        txtValorMinimoVenda = new  ContatoDoubleTextField();
        contatoLabel4 = new  ContatoLabel();
        lblNumParcelas = new  ContatoLabel();
        txtNumParcelas = new  ContatoIntegerTextField();
        lblNumDiasParcelas = new  ContatoLabel();
        txtNumDiasParcela = new  ContatoIntegerTextField();
        contatoLabel5 = new  ContatoLabel();
        txtValorMinimoParcela = new  ContatoDoubleTextField();
        chcTipoCondEntrada = new  ContatoCheckBox();
        chcTipoCondSaida = new  ContatoCheckBox();
        chcCondicaoMutante = new  ContatoCheckBox();
        jPanel2 = new  ContatoPanel();
        rdbVista = new  ContatoRadioButton();
        rdbPrazo = new  ContatoRadioButton();
        lblDescricao1 = new  ContatoLabel();
        contatoPanel2 = new  ContatoPanel();
        contatoLabel3 = new  ContatoLabel();
        txtMaxNrDiasMedios = new  ContatoShortTextField();
        chcMutanteFixa = new  ContatoCheckBox();
        txtParcelas = new  ContatoTextField();
        lblDescricao = new  ContatoLabel();
        pnlCarteiraDestino = new  SearchEntityFrame();
        chkAtivo = new  ContatoCheckBox();
        chkExcluirFeriado = new  ContatoCheckBox();
        chcCondPagDispMobile = new  ContatoCheckBox();
        lblEspecie = new  ContatoLabel();
        cmbMeioPagamento = new  MentorComboBox();
        contatoPanel3 = new  ContatoPanel();
        chcForcarData = new  ContatoCheckBox();
        contatoLabel6 = new  ContatoLabel();
        txtDelayDias = new  ContatoShortTextField();
        contatoLabel7 = new  ContatoLabel();
        cmbDiaSemana = new  MentorComboBox();
        contatoPanel4 = new  ContatoPanel();
        pnlDebito = new  ContatoPanel();
        lblDiasDeslocamento = new  ContatoLabel();
        txtDiasDeslocamento = new  ContatoIntegerTextField();
        pnlTipoDebito = new  ContatoPanel();
        rdbDebitoVista = new  ContatoRadioButton();
        rdbDebitoPreDatado = new  ContatoRadioButton();
        rdbDebitoOutros = new  ContatoRadioButton();
        pnlCredito = new  ContatoPanel();
        pnlParcelamento = new  ContatoPanel();
        rdbCreditoParcLoja = new  ContatoRadioButton();
        rdbCreditoParcAdministradora = new  ContatoRadioButton();
        rdbCreditoVista = new  ContatoRadioButton();
        contatoPanel5 = new  ContatoPanel();
        pnlDataRecebimento = new  ContatoPanel();
        rdbDataFixa = new  ContatoRadioButton();
        rdbDataVariavel = new  ContatoRadioButton();
        contatoLabel8 = new  ContatoLabel();
        contatoLabel9 = new  ContatoLabel();
        txtDiaFixo = new  ContatoIntegerTextField();
        txtDiaVariavel = new  ContatoIntegerTextField();
        pnlDeducaoTaxa = new  ContatoPanel();
        rdbUnicaParcela = new  ContatoRadioButton();
        rdbTodasParcelas = new  ContatoRadioButton();
        lblTaxaCartao = new  ContatoLabel();
        txtTaxa = new  ContatoDoubleTextField();
        
        setToolTipText("Condições de Pagamento");
        // Each add below gets a freshly created GridBagConstraints. Reusing one object would carry
        // settings such as insets, weights and gridheight from one component to the next.
        setLayout(new GridBagLayout());

        
        lblCodigo.setText("Identificador");
        GridBagConstraints gridBagConstraints;
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 5);
        add(lblCodigo, gridBagConstraints);

        // Fixed at 120x70 so the titled border stays large enough for the two stacked radio
        // buttons laid out by the GroupLayout below.
        jPanel1.setBorder(BorderFactory.createTitledBorder("Efetua Entrada?"));
        jPanel1.setMinimumSize(new Dimension(120, 70));
        jPanel1.setPreferredSize(new Dimension(120, 70));

        
        rdbSim.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        btnEfetuaEntrada.add(rdbSim);
        rdbSim.setText("Sim");
        rdbSim.putClientProperty("ACCESS",1);

        
        rdbNao.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        btnEfetuaEntrada.add(rdbNao);
        rdbNao.setText("Não");
        rdbNao.putClientProperty("ACCESS",1);

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // Both radios share one leading column after the container gap. The trailing gap of 61 may
        // grow to Short.MAX_VALUE, so extra width goes to the right of the buttons.
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                    .add(rdbNao, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(rdbSim, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(61, Short.MAX_VALUE))
        );
        // Sim sits above Não with a related-size gap between them. This order matches the code
        // values 1 and 0 only by label, not by position.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel1Layout.createSequentialGroup()
                .add(rdbSim, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(rdbNao, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 5, 5);
        add(jPanel1, gridBagConstraints);

        
        txtCodigo.setToolTipText("Condição de Pagamento");
        // The identifier is never typed. It only reaches this field from a loaded record in
        // currentObjectToScreen.
        txtCodigo.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtCodigo, gridBagConstraints);

        
        txtDataCadastro.setToolTipText("Data em que foi efetuado o Cadastro");
        // Display only. clearScreen puts today's date here, and screenToCurrentObject parses the
        // displayed text back with DateUtil.strToDate to set dataCadastro.
        txtDataCadastro.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 5);
        add(txtDataCadastro, gridBagConstraints);

        
        txtEmpresa.setToolTipText("Empresa em que foi efetuado o Cadastro");
        // Display only. screenToCurrentObject never reads this text; it takes empresa from the
        // loaded record or from the logged-in company.
        txtEmpresa.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 10;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // weightx 1.0 makes this field absorb spare width on row 1, which keeps the code, date and
        // Ativo columns at their natural sizes.
        gridBagConstraints.weightx = 1.0;
        add(txtEmpresa, gridBagConstraints);

        
        txtDescricao.setToolTipText("Descrição da Condição de Pagamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDescricao, gridBagConstraints);

        // Minimum and preferred are both 350x160, so the grid of price, commission and installment
        // fields inside keeps that size when the window shrinks.
        contatoPanel1.setMinimumSize(new Dimension(350, 160));
        contatoPanel1.setPreferredSize(new Dimension(350, 160));

        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(txtMinoracaoComissao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel1.add(txtMajoracaoPreco, gridBagConstraints);

        // An HTML label text lets the caption wrap onto two lines within the narrow column above
        // txtValorMinimoVenda.
        contatoLabel2.setText("<html>Valor Minimo<br> Venda</html>");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel1.add(contatoLabel2, gridBagConstraints);

        contatoLabel1.setText("<html>Majoração de <br>Preço a Prazo</html>");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel1.add(contatoLabel1, gridBagConstraints);
        
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel1.add(txtValorMinimoVenda, gridBagConstraints);

        contatoLabel4.setText("<html>Vr. Minimo<br/> Parcela</html>");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        
        contatoPanel1.add(contatoLabel4, gridBagConstraints);

        lblNumParcelas.setText("Nr. Parcelas");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 1, 5);
        contatoPanel1.add(lblNumParcelas, gridBagConstraints);
        

        
        // Number of installments. It is required when the condition is not mutante, and
        // enableAndClearCondMutante disables it while mutante is on.
        txtNumParcelas.setToolTipText("Informe o Número de Parcelas");
        txtNumParcelas.putClientProperty("ACCESS",1);
        txtNumParcelas.setDocument(new FixedLengthDocument(2));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 5);
        contatoPanel1.add(txtNumParcelas, gridBagConstraints);

        
        lblNumDiasParcelas.setText("Número de dias entre parcelas");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 5);
        contatoPanel1.add(lblNumDiasParcelas, gridBagConstraints);
        

        
        // Days between installments. It is required when the condition is not mutante, and it is
        // disabled together with txtNumParcelas while mutante is on.
        txtNumDiasParcela.setToolTipText("Informe o Número de Dias entre as Parcelas");
        txtNumDiasParcela.putClientProperty("ACCESS",1);
        txtNumDiasParcela.setDocument(new FixedLengthDocument(3));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 5);
        contatoPanel1.add(txtNumDiasParcela, gridBagConstraints);
        
        contatoLabel5.setText("<html>Minoração Comissão<br> Representante a prazo</html>");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        
        contatoPanel1.add(contatoLabel5, gridBagConstraints);
        
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(txtValorMinimoParcela, gridBagConstraints);

        // weightx 1.0 with gridwidth 8 lets the value panel take row 8's spare width while its own
        // preferred size stays fixed.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoPanel1, gridBagConstraints);

        chcTipoCondEntrada.setText("Usar na entrada");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(chcTipoCondEntrada, gridBagConstraints);

        chcTipoCondSaida.setText("Usar na saída");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(chcTipoCondSaida, gridBagConstraints);

        chcCondicaoMutante.setText("Condição Mutante");
        // Any change to the checkbox, on or off, switches the editable fields through the
        // no-argument chcCondicaoMutanteItemStateChanged.
        chcCondicaoMutante.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                chcCondicaoMutanteItemStateChanged(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(10, 5, 0, 0);
        add(chcCondicaoMutante, gridBagConstraints);

        // Only a minimum size is set here, unlike jPanel1, so this box can grow to its preferred
        // size within row 10.
        jPanel2.setBorder(BorderFactory.createTitledBorder("Tipo de Entrada"));
        jPanel2.setMinimumSize(new Dimension(120, 70));

        
        rdbVista.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        btnTpCondPag.add(rdbVista);
        rdbVista.setText("À vista");
        rdbSim.putClientProperty("ACCESS",1);

        
        rdbPrazo.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        btnTpCondPag.add(rdbPrazo);
        rdbPrazo.setText("À prazo");
        rdbNao.putClientProperty("ACCESS",1);

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        // Same arrangement as jPanel1, with a trailing gap that starts at 43 and may grow.
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
                    .add(rdbPrazo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(rdbVista, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(43, Short.MAX_VALUE))
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel2Layout.createSequentialGroup()
                .add(rdbVista, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(rdbPrazo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 5, 5);
        add(jPanel2, gridBagConstraints);

        lblDescricao1.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 5);
        add(lblDescricao1, gridBagConstraints);

        // This panel groups the mutante-only fields: the maximum average days, the Mutante Fixa
        // flag and the day list. enableAndClearCondMutante enables them together.
        contatoLabel3.setText("Máx. Nr. dias Médios");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtMaxNrDiasMedios, gridBagConstraints);

        chcMutanteFixa.setText("Mutante Fixa");
        // Every change to Mutante Fixa runs clearParcelasMutante. Unchecking it empties and
        // disables the day list; checking it enables the list again.
        chcMutanteFixa.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                chcMutanteFixaItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(chcMutanteFixa, gridBagConstraints);

        txtParcelas.setToolTipText("Descrição da Condição de Pagamento");
        txtParcelas.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtParcelasFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtParcelas, gridBagConstraints);

        // The caption's example "30;60;90;" matches the format verificarTextoCondMutante accepts:
        // each entry is a whole number ended by a semicolon, including the last one.
        lblDescricao.setText("Parcelas (Ex: 30;60;90;)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 5);
        contatoPanel2.add(lblDescricao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 16;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(contatoPanel2, gridBagConstraints);

        // The carteira search spans all 23 columns of row 12. Its DAO is attached in initFields,
        // and its current object becomes cartCobrancaDestino on save.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 23;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        add(pnlCarteiraDestino, gridBagConstraints);

        
        // newAction ticks this box for new records. Saving with it unticked is allowed and only
        // shows an information message.
        chkAtivo.setText("Ativo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        add(chkAtivo, gridBagConstraints);

        // Stored as excluirDiasNaoUteis in both directions of the screen/object copy.
        chkExcluirFeriado.setText("Se a Data de Vencimento do Título for Sábado, Domingo ou Feriado, joga a Data de Vencimento para o Próximo dia util.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 23;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(chkExcluirFeriado, gridBagConstraints);

        chcCondPagDispMobile.setText("Condição Pagamento disponível no Mobile");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(chcCondPagDispMobile, gridBagConstraints);

        // The long caption spans 13 columns on its own row so that it does not widen the columns
        // used by the fields above.
        lblEspecie.setText("Meio Pagamento (Se informado,  substituirá o Meio de Pagamento informado em Opções Financeiras, no cadastro de Nota Própria e Pedido)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 13;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblEspecie, gridBagConstraints);

        // Fixed at 400x20 for minimum, preferred and maximum. initFields attaches the DAO and this
        // panel as item listener; afterShow fills the items.
        cmbMeioPagamento.setMaximumSize(new Dimension(400, 20));
        cmbMeioPagamento.setMinimumSize(new Dimension(400, 20));
        cmbMeioPagamento.setPreferredSize(new Dimension(400, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.gridwidth = 16;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cmbMeioPagamento, gridBagConstraints);

        // Groups Forçar Data, Dia da Semana and Delay. isValidBeforeSave requires a day of the
        // week whenever Forçar Data is ticked.
        contatoPanel3.setBorder(BorderFactory.createTitledBorder(""));

        chcForcarData.setText("Forçar Data");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel3.add(chcForcarData, gridBagConstraints);

        contatoLabel6.setText("Dia da Semana");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel3.add(contatoLabel6, gridBagConstraints);

        // txtDelayDias goes in row 4 and its caption in row 3 of this sub-panel. The weights of
        // 1.0 push the spare space of contatoPanel3 below and to the right of this field.
        txtDelayDias.setText("0");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel3.add(txtDelayDias, gridBagConstraints);

        contatoLabel7.setText("Delay (Dias)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel3.add(contatoLabel7, gridBagConstraints);

        // afterShow fills this combo and then sets index -1, so no day is preselected and Forçar
        // Data needs an explicit choice.
        cmbDiaSemana.setMaximumSize(new Dimension(400, 20));
        cmbDiaSemana.setMinimumSize(new Dimension(400, 20));
        cmbDiaSemana.setPreferredSize(new Dimension(400, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 16;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel3.add(cmbDiaSemana, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoPanel3, gridBagConstraints);

        // Holds the debit panel in row 5, the credit panel in row 4 and the taxa field in rows
        // 0–1. The meio de pagamento selection toggles the visibility of the inner panels.
        contatoPanel4.setBorder(BorderFactory.createTitledBorder("Opções a serem utilizadas em Condições de Pagamento Cartão de Crédito e Cartão de Debito para NFCe"));

        pnlDebito.setBorder(BorderFactory.createTitledBorder("Cartão de Débito"));

        // Dias Deslocamento and its field show only for debit cards;
        // enabledDisabledDadosCartaoCredito hides both.
        lblDiasDeslocamento.setText("Dias Deslocamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 8, 0, 0);
        pnlDebito.add(lblDiasDeslocamento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 8, 0, 0);
        pnlDebito.add(txtDiasDeslocamento, gridBagConstraints);

        // Fixed at 252x50 so the three debit radios stay on one line inside the titled border.
        pnlTipoDebito.setBorder(BorderFactory.createTitledBorder("Tipo de Débito"));
        pnlTipoDebito.setMinimumSize(new Dimension(252, 50));
        pnlTipoDebito.setPreferredSize(new Dimension(252, 50));
        contatoButtonGroup4.add(rdbDebitoVista);
        rdbDebitoVista.setText("A Vista");
        pnlTipoDebito.add(rdbDebitoVista, new GridBagConstraints());

        contatoButtonGroup4.add(rdbDebitoPreDatado);
        rdbDebitoPreDatado.setText("Pré-Datado");
        pnlTipoDebito.add(rdbDebitoPreDatado, new GridBagConstraints());

        contatoButtonGroup4.add(rdbDebitoOutros);
        rdbDebitoOutros.setText("Outros");
        pnlTipoDebito.add(rdbDebitoOutros, new GridBagConstraints());

        // gridheight 7 and weightx 10.0 give the debit type box most of the spare width in
        // pnlDebito, next to the Dias Deslocamento column.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 14;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridheight = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 10.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDebito.add(pnlTipoDebito, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 29;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel4.add(pnlDebito, gridBagConstraints);

        pnlCredito.setBorder(BorderFactory.createTitledBorder("Cartão de Crédito"));

        // Fixed at 400x50. The three credit radios sit on row 2 at gridx 0, 1 and 6, so À vista
        // comes first, then Loja, then Administradora.
        pnlParcelamento.setBorder(BorderFactory.createTitledBorder("Tipo de Crédito"));
        pnlParcelamento.setMinimumSize(new Dimension(400, 50));
        pnlParcelamento.setPreferredSize(new Dimension(400, 50));
        contatoButtonGroup3.add(rdbCreditoParcLoja);
        rdbCreditoParcLoja.setText("Parc. Loja/Estabelecimento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        pnlParcelamento.add(rdbCreditoParcLoja, gridBagConstraints);

        contatoButtonGroup3.add(rdbCreditoParcAdministradora);
        rdbCreditoParcAdministradora.setText("Parc. Administradora");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 2;
        pnlParcelamento.add(rdbCreditoParcAdministradora, gridBagConstraints);

        contatoButtonGroup3.add(rdbCreditoVista);
        rdbCreditoVista.setText("A Vista");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        pnlParcelamento.add(rdbCreditoVista, gridBagConstraints);

        pnlParcelamento.add(contatoPanel5, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 50.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCredito.add(pnlParcelamento, gridBagConstraints);

        // Fixed at 400x100 so the two radios, their captions and the two day fields fit in two
        // columns.
        pnlDataRecebimento.setBorder(BorderFactory.createTitledBorder("Datas para recebimento"));
        pnlDataRecebimento.setMinimumSize(new Dimension(400, 100));
        pnlDataRecebimento.setPreferredSize(new Dimension(400, 100));
        contatoButtonGroup1.add(rdbDataFixa);
        rdbDataFixa.setText("Data Fixa");
        // ActionListener runs on user clicks but not on setSelected calls. Selecting this radio
        // from currentObjectToScreen therefore leaves the day fields' enabled state unchanged.
        rdbDataFixa.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                rdbDataFixaActionPerformed(evt);
            }
        });
        pnlDataRecebimento.add(rdbDataFixa, new GridBagConstraints());

        contatoButtonGroup1.add(rdbDataVariavel);
        rdbDataVariavel.setText("Data Variável");
        // Shares habilitaDesabilitaDatas with rdbDataFixa; that method decides from
        // rdbDataFixa.isSelected which day field stays editable.
        rdbDataVariavel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                rdbDataVariavelActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 10, 0, 0);
        pnlDataRecebimento.add(rdbDataVariavel, gridBagConstraints);

        contatoLabel8.setText("Dia fixo do mês para recebimento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlDataRecebimento.add(contatoLabel8, gridBagConstraints);

        contatoLabel9.setText("Qtde de dias para recebimento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 10, 0, 0);
        pnlDataRecebimento.add(contatoLabel9, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        pnlDataRecebimento.add(txtDiaFixo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(0, 10, 0, 0);
        pnlDataRecebimento.add(txtDiaVariavel, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCredito.add(pnlDataRecebimento, gridBagConstraints);

        // Fixed at 200x50. Only the credit-card view shows it; enabledDadosCartaoDebito hides it.
        pnlDeducaoTaxa.setBorder(BorderFactory.createTitledBorder("Dedução da Taxa"));
        pnlDeducaoTaxa.setMinimumSize(new Dimension(200, 50));
        pnlDeducaoTaxa.setPreferredSize(new Dimension(200, 50));
        contatoButtonGroup2.add(rdbUnicaParcela);
        rdbUnicaParcela.setText("1ª Parcela");
        pnlDeducaoTaxa.add(rdbUnicaParcela, new GridBagConstraints());

        contatoButtonGroup2.add(rdbTodasParcelas);
        rdbTodasParcelas.setText("Todas Parcelas");
        pnlDeducaoTaxa.add(rdbTodasParcelas, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCredito.add(pnlDeducaoTaxa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 29;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel4.add(pnlCredito, gridBagConstraints);

        lblTaxaCartao.setText("Taxa do Cartão %");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel4.add(lblTaxaCartao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        contatoPanel4.add(txtTaxa, gridBagConstraints);

        // fill BOTH with weightx and weighty 1.0 makes the card-options panel take all remaining
        // width and height at the bottom of the form.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.gridwidth = 23;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(contatoPanel4, gridBagConstraints);

    }
    
    /**
     * Ignores the event and delegates to the no-argument overload, which reads the checkbox's
     * current state.
     */
    private void chcCondicaoMutanteItemStateChanged(ItemEvent evt) {
        chcCondicaoMutanteItemStateChanged();
    }

    /**
     * Runs on both check and uncheck. clearParcelasMutante reads the flag itself to decide whether
     * to clear the list.
     */
    private void chcMutanteFixaItemStateChanged(ItemEvent evt) {
        clearParcelasMutante();
    }

    private void txtParcelasFocusLost(FocusEvent evt) {
    
    }

    /**
     * Both date radios call the same method. It checks which radio is now selected, so the order
     * of clicks does not matter.
     */
    private void rdbDataFixaActionPerformed(ActionEvent evt) {
        habilitaDesabilitaDatas();
    }

    private void rdbDataVariavelActionPerformed(ActionEvent evt) {
        habilitaDesabilitaDatas();
    }
    
    /**
     * Named after the runtime class. afterShow uses it to log combo loading failures before
     * rethrowing them.
     */
    Logger logger = Logger.getLogger(this.getClass());
    /**
     * Copied from the loaded record and written unchanged into each record built by
     * screenToCurrentObject. This value is kept outside the widgets because the form does not
     * display it. clearScreen resets it to null for new records.
     */
    private Timestamp dataAtualizacao;
    
    /**
     * initComponents must run first, because initFields works on the widgets it creates. The
     * combos stay empty until afterShow calls updateComboBox.
     */
    public CondicoesPagamentoFrame() {
        initComponents();
        initFields();
    }

    /**
     * Binds the carteira search to the CarteiraCobranca DAO and each combo to its own DAO. The
     * card panels start disabled; only itemStateChanged enables them, when a credit or debit meio
     * de pagamento is picked.
     */
    private void initFields() {
        pnlCarteiraDestino.setBaseDAO(DAOFactory.getInstance().getDAOCarteiraCobranca());
        cmbMeioPagamento.setCoreBaseDAO(CoreDAOFactory.getInstance().getDAOMeioPagamento());
        cmbDiaSemana.setCoreBaseDAO(CoreDAOFactory.getInstance().getDAODiaSemana());

        cmbMeioPagamento.addItemListener(this);
        pnlCredito.setEnabled(false);
        pnlDebito.setEnabled(false);
    }

    /**
     * Copies the record in currentObject into the widgets, decoding each numeric code into a radio
     * choice. It does nothing when currentObject is null. Codes outside the handled values leave
     * their radio group as it was.
     */
    @Override
    public void currentObjectToScreen() {
        CondicoesPagamento vo = (CondicoesPagamento) currentObject;
        if (vo != null) {
            // A record that has not been saved has no identifier. txtCodigo is then left
            // untouched, and screenToCurrentObject keeps treating the form as new.
            if (vo.getIdentificador()!=null){
                txtCodigo.setLong(vo.getIdentificador());
            }
            txtDescricao.setText(vo.getNome());
            txtNumParcelas.setInteger(vo.getNumeroParcelas());
            txtNumDiasParcela.setInteger(vo.getNumeroDiasVencimento());
            txtDataCadastro.setDate(vo.getDataCadastro());
            // The record must carry an empresa with a pessoa, or this chain fails before any later
            // field is filled.
            txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());
            txtMajoracaoPreco.setDouble(vo.getMajoracaoPreco());
            txtMinoracaoComissao.setDouble(vo.getMinoracaoComissao());
            // Kept only in the field, not in a widget, so that the save can send back the loaded
            // update timestamp.
            dataAtualizacao = vo.getDataAtualizacao();
            chcTipoCondEntrada.setSelectedFlag(vo.getTipoCondEntrada());
            chcTipoCondSaida.setSelectedFlag(vo.getTipoCondSaida());
            chcCondicaoMutante.setSelectedFlag(vo.getCondMutante());
            txtMaxNrDiasMedios.setShort(vo.getNrMaximoDiasMedios());
            txtValorMinimoVenda.setDouble(vo.getValorMinimoVenda());
            txtValorMinimoParcela.setDouble(vo.getValorMinimoParcela());

            // entrada is compared against boxed Integer 1 and 0. A null entrada would fail here,
            // and any other value selects neither radio.
            if (vo.getEntrada().equals(1)) {
                rdbSim.setSelected(true);
            } else if (vo.getEntrada().equals(0)) {
                rdbNao.setSelected(true);
            }

            // Compares tpCondicao with the enum values for à vista and à prazo, the same ones
            // screenToCurrentObject writes.
            if (vo.getTpCondicao().equals(EnumConstCondPagVistaPrazo.PAGAMENTO_A_VISTA.getValue())) {
                rdbVista.setSelected(true);
            } else if (vo.getTpCondicao().equals(EnumConstCondPagVistaPrazo.PAGAMENTO_A_PRAZO.getValue())) {
                rdbPrazo.setSelected(true);
            }
            chcMutanteFixa.setSelectedFlag(vo.getMutanteFixa());
            txtParcelas.setText(vo.getParcelasMutante());
            pnlCarteiraDestino.setCurrentObject(vo.getCartCobrancaDestino());
            pnlCarteiraDestino.currentObjectToScreen();
            chkAtivo.setSelectedFlag(vo.getAtivo());
            chkExcluirFeriado.setSelectedFlag(vo.getExcluirDiasNaoUteis());
            chcCondPagDispMobile.setSelectedFlag(vo.getDisponivelMobile());
            cmbMeioPagamento.setSelectedItem(vo.getMeioPagamento());
            chcForcarData.setSelectedFlag(vo.getForcarData());
            cmbDiaSemana.setSelectedItem(vo.getDiaSemana());
            txtDelayDias.setShort(vo.getDelayDias());
            // deducaoTaxa 0 selects 1ª Parcela and 1 selects Todas Parcelas. A null value or
            // another code selects neither.
            if (vo.getDeducaoTaxa()!=null && vo.getDeducaoTaxa().shortValue()==0){
                rdbUnicaParcela.setSelected(true);
            } else if (vo.getDeducaoTaxa()!=null && vo.getDeducaoTaxa().shortValue()==1){
                rdbTodasParcelas.setSelected(true);
            }
            
            // dataFixa 1 selects Data Fixa and loads diaFixo. Any other non-null value, such as 0,
            // selects Data Variável and loads diaVariavel. Only the day that matches the mode is
            // shown.
            if(vo.getDataFixa()!=null){
                if(vo.getDataFixa().shortValue()==1){
                    rdbDataFixa.setSelected(true);
                    txtDiaFixo.setInteger(vo.getDiaFixo());
                }
                else{
                    rdbDataVariavel.setSelected(true);
                    txtDiaVariavel.setInteger(vo.getDiaVariavel());
                }
            }
            
            // Decodes tipoCredito with the codes written in screenToCurrentObject: 1 Loja, 2
            // Administradora, 0 À vista.
            if (vo.getTipoCredito()!=null && vo.getTipoCredito().shortValue()==1){
                rdbCreditoParcLoja.setSelected(true);
            } else if (vo.getTipoCredito()!=null && vo.getTipoCredito().shortValue()==2){
                rdbCreditoParcAdministradora.setSelected(true);
            } else if (vo.getTipoCredito()!=null && vo.getTipoCredito().shortValue()==0){
                rdbCreditoVista.setSelected(true);
            }
            
            txtDiasDeslocamento.setInteger(vo.getDiasDeslocamento());
            // Decodes tipoDebito: 0 À vista, 1 Pré-Datado, 2 Outros, the same codes
            // screenToCurrentObject writes.
            if (vo.getTipoDebito()!=null && vo.getTipoDebito().shortValue()==0){
                rdbDebitoVista.setSelected(true);
            } else if (vo.getTipoDebito()!=null && vo.getTipoDebito().shortValue()==1){
                rdbDebitoPreDatado.setSelected(true);
            } else if (vo.getTipoDebito()!=null && vo.getTipoDebito().shortValue()==2){
                rdbDebitoOutros.setSelected(true);
            }
            
            // For credit or debit meios this block only switches panel visibility; for other meios
            // it only disables both panels. A record without a meio de pagamento leaves the card
            // panels as they were.
            if (vo.getMeioPagamento() != null) {
                if(vo.getMeioPagamento().getTipoPagamentoNFe().getCodigo().equals(EnumConstNFeTipoPagNFe.CARTAO_CREDITO.getCodigo())) {
                    enabledDisabledDadosCartaoCredito();
                } else if(vo.getMeioPagamento().getTipoPagamentoNFe().getCodigo().equals(EnumConstNFeTipoPagNFe.CARTAO_DEBITO.getCodigo())) {
                    enabledDadosCartaoDebito();
                }
                else{
                    pnlCredito.setEnabled(false);
                    pnlDebito.setEnabled(false);
                }
            }
        }
    }

    /**
     * Builds a new CondicoesPagamento from the widgets and replaces currentObject with it. Besides
     * the identifier, empresa and dataAtualizacao, nothing is carried over from the previously
     * loaded object.
     */
    @Override
    public void screenToCurrentObject() {
        CondicoesPagamento vo = new CondicoesPagamento();
        // An identifier above zero means an existing record: the identifier and the empresa of the
        // loaded object are kept. Otherwise, for example with an empty field, the record belongs
        // to the logged-in company.
        if (txtCodigo.getLong() != null && txtCodigo.getLong() > 0) {
            vo.setIdentificador(new Long(txtCodigo.getLong()));
            vo.setEmpresa(((CondicoesPagamento)currentObject).getEmpresa());
        } else {
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        }

        // The description is stored in upper case, so typing "30 dias" saves "30 DIAS".
        vo.setNome(txtDescricao.getText().toUpperCase());
        vo.setNumeroDiasVencimento(txtNumDiasParcela.getInteger());
        vo.setNumeroParcelas(txtNumParcelas.getInteger());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setMajoracaoPreco(txtMajoracaoPreco.getDouble());
        vo.setMinoracaoComissao(txtMinoracaoComissao.getDouble());
        vo.setTipoCondEntrada(chcTipoCondEntrada.isSelectedFlag());
        vo.setTipoCondSaida(chcTipoCondSaida.isSelectedFlag());
        vo.setCondMutante(chcCondicaoMutante.isSelectedFlag());
        vo.setNrMaximoDiasMedios(txtMaxNrDiasMedios.getShort());
        vo.setValorMinimoVenda(txtValorMinimoVenda.getDouble());
        vo.setValorMinimoParcela(txtValorMinimoParcela.getDouble());

        // With neither radio selected, entrada is left unset on the new object.
        if (rdbSim.isSelected()) {
            vo.setEntrada(1);
        } else if (rdbNao.isSelected()) {
            vo.setEntrada(0);
        }

        // With neither radio selected, tpCondicao stays unset, and isValidBeforeSave then rejects
        // the record.
        if (rdbVista.isSelected()) {
            vo.setTpCondicao(EnumConstCondPagVistaPrazo.PAGAMENTO_A_VISTA.getValue());
        } else if (rdbPrazo.isSelected()) {
            vo.setTpCondicao(EnumConstCondPagVistaPrazo.PAGAMENTO_A_PRAZO.getValue());
        }
        // The date is taken by parsing the displayed text, which clearScreen or
        // currentObjectToScreen put there.
        vo.setDataCadastro(DateUtil.strToDate(txtDataCadastro.getText()));
        vo.setMutanteFixa(chcMutanteFixa.isSelectedFlag());
        vo.setParcelasMutante(txtParcelas.getText());
        vo.setCartCobrancaDestino((CarteiraCobranca) pnlCarteiraDestino.getCurrentObject());
        vo.setAtivo(chkAtivo.isSelectedFlag());
        vo.setExcluirDiasNaoUteis(chkExcluirFeriado.isSelectedFlag());
        vo.setDisponivelMobile(chcCondPagDispMobile.isSelectedFlag());
        vo.setMeioPagamento((MeioPagamento) cmbMeioPagamento.getSelectedItem());
        vo.setForcarData(chcForcarData.isSelectedFlag());
        vo.setDiaSemana((DiaSemana) cmbDiaSemana.getSelectedItem());
        vo.setDelayDias(txtDelayDias.getShort());
        vo.setDiasDeslocamento(txtDiasDeslocamento.getInteger());
        
        // These codes must match those decoded in currentObjectToScreen. Changing one side alone
        // would reload a saved record with a different radio selected.
        if (rdbDebitoVista.isSelected()){
            vo.setTipoDebito((short) 0);
        } else if (rdbDebitoPreDatado.isSelected()){
            vo.setTipoDebito((short) 1);
        } else if (rdbDebitoOutros.isSelected()){
            vo.setTipoDebito((short) 2);
        }
        
        // Todas Parcelas is checked first here, while currentObjectToScreen checks code 0 first.
        // Because the radios share a button group, at most one can be selected, so the order does
        // not change the result.
        if (rdbTodasParcelas.isSelected()){
            vo.setDeducaoTaxa((short) 1);
        } else if (rdbUnicaParcela.isSelected()){
            vo.setDeducaoTaxa((short) 0);
        }
        
        if (rdbCreditoParcLoja.isSelected()){
            vo.setTipoCredito((short) 1);
        } else if (rdbCreditoParcAdministradora.isSelected()){
            vo.setTipoCredito((short) 2);
        } else if (rdbCreditoVista.isSelected()){
            vo.setTipoCredito((short) 0);
        }
        
        // The else branch also covers no radio selected. That case saves dataFixa 0 with the
        // variable day, so the credit-card check in isValidBeforeSave then asks for a variable
        // day.
        if (rdbDataFixa.isSelected()){
            vo.setDataFixa((short) 1);
            vo.setDiaFixo(txtDiaFixo.getInteger());
        } else{
            vo.setDataFixa((short) 0);
            vo.setDiaVariavel(txtDiaVariavel.getInteger());
        }
        
        currentObject = vo;
    }

    /**
     * After the base class clears the screen, both entry radio groups are emptied. The date and
     * company fields are filled for a new record, and the kept update timestamp is dropped.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        btnEfetuaEntrada.clearSelection();
        btnTpCondPag.clearSelection();
        txtDataCadastro.setDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        dataAtualizacao = null;
    }

    @Override
    public void print() throws ExceptionService {
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOCondicoesPagamento();
    }

    /**
     * Checks the record held in currentObject, not the widgets, except for the mutante day list,
     * which verificarParcelasMutantes reads from txtParcelas. The first failing rule shows its
     * message, moves focus to the matching widget and returns false. A null currentObject fails
     * immediately.
     */
    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        CondicoesPagamento vo = (CondicoesPagamento) currentObject;

        if (vo == null) {
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getNome());
        if (!retValue) {
            ContatoDialogsHelper.showError("Campo Descrição é Obrigatório!");
            txtDescricao.requestFocus();
            return false;
        }
        
        // The installment count and spacing are required only when condMutante is null or not 1.
        // For example, condMutante 0 with 0 installments fails here, while condMutante 1 skips
        // both checks.
        if (vo.getCondMutante() == null || vo.getCondMutante().shortValue() != 1) {
            retValue = (vo.getNumeroParcelas() != null) && vo.getNumeroParcelas() > 0;

            if (!retValue) {
                ContatoDialogsHelper.showError("Campo Numero de Parcelas é Obrigatório!");
                txtNumParcelas.requestFocus();
                return false;
            }

            retValue = TextValidation.validateRequired(vo.getNumeroDiasVencimento());
            if (!retValue) {
                ContatoDialogsHelper.showError("Campo Número de dias entre parcelas é Obrigatório!");
                txtNumDiasParcela.requestFocus();
                return false;
            }
        }

        retValue = TextValidation.validateRequired(vo.getTpCondicao());
        if (!retValue) {
            ContatoDialogsHelper.showError("Campo Tipo de Condição de Pagamento é Obrigatório!");
            rdbVista.requestFocus();
            return false;
        }

        // A fixed mutante condition needs a non-empty day list that also passes the format and
        // average-days checks in verificarParcelasMutantes.
        if (vo.getMutanteFixa() != null && vo.getMutanteFixa() == 1) {
            retValue = TextValidation.validateRequired(vo.getParcelasMutante());
            if (!retValue) {
                ContatoDialogsHelper.showError("Se a condição mutante for fixa, o campo Parcelas é obrigatório!");
                txtParcelas.requestFocus();
                return false;
            }
            
            if (!verificarParcelasMutantes(vo)) {
                return false;
            }
        }
        
        // An inactive condition only produces an information message. retValue stays true, so the
        // save can go on.
        if (vo.getAtivo() == null || vo.getAtivo().equals((short) 0)){
            DialogsHelper.showInfo("Condição de pagamento esta INATIVA. Não  será possivel utiliza.");
        }

        // forcarData 1 with no day of the week blocks the save. The combo starts unselected after
        // afterShow.
        if (vo.getForcarData().equals((short) 1) && (vo.getDiaSemana() == null)) {
            ContatoDialogsHelper.showError("Caso deseje forçar a data, deverá ser informado o Dia da Semana!");
            cmbDiaSemana.requestFocus();
            return false;
        }
        
        
        // The day checks apply only to credit-card meios. dataFixa is set to 0 or 1 by
        // screenToCurrentObject, so, for example, dataFixa 1 with diaFixo 0 is rejected and focus
        // goes to txtDiaFixo.
        if (
                vo.getMeioPagamento() != null && 
                vo.getMeioPagamento().getTipoPagamentoNFe().getCodigo().equals(EnumConstNFeTipoPagNFe.CARTAO_CREDITO.getCodigo())
            ) {
            if ((vo.getDataFixa().shortValue() == 1) && ((vo.getDiaFixo() == null) || vo.getDiaFixo() == 0)) {
                DialogsHelper.showError("Informe o dia fixo de recebimento!");
                txtDiaFixo.requestFocus();
                return false;
            }
           
            if ((vo.getDataFixa().shortValue() == 0) && ((vo.getDiaVariavel() == null) || vo.getDiaVariavel() == 0)) {
                DialogsHelper.showError("Informe o dia variável de recebimento!");
                txtDiaVariavel.requestFocus();
                return false;
            }
        }
        
        
        // Every failing check returned early, so this returns the last validation result, which is
        // true here.
        return retValue;
    }

    /**
     * Delegates the save to BasePanel. When ExceptionUtilities.findMessage matches the unique
     * constraint name UNQ1_CONDICOES_PAGAMENTO, the failure is replaced by a message about a
     * duplicate description; every other failure is rethrown unchanged.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        try {
            super.confirmAction();
        } catch (ExceptionService ex) {
            if (ExceptionUtilities.findMessage(ex, "UNQ1_CONDICOES_PAGAMENTO")) {
                throw new ExceptionService("Já existe Condição de Pagamento cadastrada com a mesma Descrição!");
            } else {
                throw ex;
            }
        }
    }

    /**
     * Casts currentObject, so it must already hold a CondicoesPagamento when called. The result is
     * null for a record that has never been saved.
     */
    @Override
    protected Long getChavePrimaria() {
        return ((CondicoesPagamento) currentObject).getIdentificador();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    /**
     * Checked: the mutante fields open and the fixed installment fields close. Unchecked: the
     * reverse, and the maximum days, Mutante Fixa flag and day list are also cleared, so no
     * mutante data remains to be saved.
     */
    private void chcCondicaoMutanteItemStateChanged() {
        if (this.chcCondicaoMutante.isSelected()) {
            enableAndClearCondMutante(true);
        } else {
            enableAndClearCondMutante(false);
            txtMaxNrDiasMedios.clear();
            chcMutanteFixa.clear();
            txtParcelas.clear();
        }
    }

    /**
     * The mutante fields and the fixed installment fields are always in opposite enabled states.
     * The Sim/Não radios follow the installment fields, and both branches select Não, so the entry
     * choice ends on Não either way.
     */
    private void enableAndClearCondMutante(boolean selected) {
        txtMaxNrDiasMedios.setEnabled(selected);
        txtNumParcelas.setEnabled(!selected);
        txtNumDiasParcela.setEnabled(!selected);
        rdbNao.setEnabled(!selected);
        rdbSim.setEnabled(!selected);
        if (selected == false) {
            rdbNao.setSelected(true);
        } else {
            rdbNao.setSelected(true);
        }
        chcMutanteFixa.setEnabled(selected);
        txtParcelas.setEnabled(selected);
    }

    /**
     * A new record starts as non-mutante and active, with both card panels disabled until a credit
     * or debit meio is chosen.
     */
    @Override
    public void newAction() throws ExceptionService {
        enableAndClearCondMutante(false);
        chkAtivo.setSelected(true);
        pnlCredito.setEnabled(false);
        pnlDebito.setEnabled(false);
    }

    /**
     * Matches the editable fields to the loaded record's condMutante. A non-mutante record also
     * gets its maximum-days field cleared. Like getChavePrimaria, this casts currentObject and
     * calls a method on it, so currentObject must not be null.
     */
    @Override
    public void editAction() throws ExceptionService {
        CondicoesPagamento c = (CondicoesPagamento) currentObject;
        if (c.getCondMutante() != null && c.getCondMutante() == 1) {
            enableAndClearCondMutante(true);
        } else {
            enableAndClearCondMutante(false);
            txtMaxNrDiasMedios.clear();
        }

    }

    /**
     * Checks only when Condição Mutante is ticked and txtParcelas has text; otherwise it returns
     * true. isValidBeforeSave has already required the text when Mutante Fixa is set. A bad format
     * clears the list, and an average above the typed maximum keeps the text but returns false.
     */
    private Boolean verificarParcelasMutantes(CondicoesPagamento cond) {
        if (chcCondicaoMutante.isSelectedFlag() == 1 && (txtParcelas.getText() != null && !txtParcelas.getText().isEmpty())) {
            if (!verificarTextoCondMutante(txtParcelas.getText())) {
                DialogsHelper.showInfo("Condição inválida!");
                txtParcelas.clear();
                txtParcelas.requestFocus();
                return false;
            }
            // The record and the raw day list go to the titulos utility. With no maximum typed,
            // any result passes the check below.
            int res = CoreUtilityFactory.getUtilityTitulos().calcularNrDiasMedios(cond, txtParcelas.getText());
            // getShort() is unboxed for this comparison when a maximum is typed. A day list of
            // "30;60;" only passes if its computed average does not exceed that maximum.
            if (txtMaxNrDiasMedios.getShort() != null && res > txtMaxNrDiasMedios.getShort()) {
                DialogsHelper.showInfo("Número máximo de dias médios deve ser menor ou igual a " + txtMaxNrDiasMedios.getShort().toString());
                txtParcelas.requestFocus();
                return false;
            }
            return true;
        }
        return true;
    }

    // Expects the day list in the form "30;60;90;": every entry a number followed by ';'
    private boolean verificarTextoCondMutante(String parcelas) {
        // Collects each parsed entry. The result depends only on whether every entry parses.
        List<Integer> p = new ArrayList<Integer>();

        String temp = "";
        int indice;

        // A list without a closing semicolon, such as "30;60", is rejected before parsing, which
        // guarantees that each pass below finds a ';'.
        if (!parcelas.endsWith(";")) {
            return false;
        }
        do {
            indice = parcelas.indexOf(";");

            // An index of 0 means an empty entry, as in ";30;" or after "30;" in "30;;". indexOf
            // never returns -1 here, because the loop runs only while a ';' remains.
            if (indice < 1) {
                return false;
            }
            // Takes the text before the first ';'. Integer.parseInt accepts a sign, so "-30;"
            // passes this check.
            temp = parcelas.substring(0, indice);
            // A non-numeric entry such as "3a;" makes the day list invalid, so false is returned.
            try {
                p.add(Integer.parseInt(temp));
            } catch (NumberFormatException e) {
                return false;
            }
            // Drops the parsed entry and its ';'. For "30;60;" the first pass leaves "60;" and the
            // second leaves "", which ends the loop with true.
            parcelas = parcelas.substring(indice + 1, parcelas.length());
        } while (parcelas.contains(";"));

        return true;
    }

    /**
     * Mutante Fixa unticked (flag 0): the day list is emptied and locked. Ticked: the list is
     * unlocked and its text kept.
     */
    private void clearParcelasMutante() {
        if (chcMutanteFixa.isSelectedFlag() == 0) {
            txtParcelas.clear();
            txtParcelas.setEnabled(false);
        } else {
            txtParcelas.setEnabled(true);
        }
    }

    @Override
    public boolean findAction() throws ExceptionService {
        // Always runs the base search with false in place of the no-argument form.
        return super.findAction(false);
    }

    @Override
    public void findFromPrimaryKey(Object key, boolean useClassFilter) {
        // Whatever useClassFilter the caller passes, the base lookup receives false.
        super.findFromPrimaryKey(key, false);
    }

    /**
     * Loads both combos after the base class has shown the panel. Any loading failure is logged
     * and turned into a FrameDependenceException, so the form cannot be used without these lists.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        try {
            cmbMeioPagamento.updateComboBox();
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar os Meios de Pagamento." + e.getMessage());
        } catch (ExceptionNotFound ex) {
            logger.error(ex.getMessage(), ex);
            throw new FrameDependenceException(new LinkClass(MeioPagamentoFrame.class).setTexto("Primeiro, cadastre os Meios de Pagamento!"));
        }

        try {
            cmbDiaSemana.updateComboBox();
            // Leaves no day preselected, so Forçar Data needs an explicit choice before
            // isValidBeforeSave accepts it.
            cmbDiaSemana.setSelectedIndex(-1);
        } catch (ExceptionService | ExceptionNotFound e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar os Dias da Semana. Entre em contato com o suporte técnico!");
        }
    }

    /**
     * Only one day field is editable at a time, and the other is cleared, so just the day for the
     * selected mode holds a value. The else branch also runs when neither radio is selected, which
     * leaves only the variable day open.
     */
    private void habilitaDesabilitaDatas() {
        if (rdbDataFixa.isSelected()) {
            txtDiaVariavel.setEnabled(false);
            txtDiaVariavel.clear();
            txtDiaFixo.setEnabled(true);
        } else {
            txtDiaFixo.setEnabled(false);
            txtDiaFixo.clear();
            txtDiaVariavel.setEnabled(true);
        }
    }
    
    /**
     * Debit view: Dias Deslocamento, the taxa and the debit type box show, while all credit panels
     * are hidden. It changes visibility only; enabling is done by itemStateChanged.
     */
    private void enabledDadosCartaoDebito() {
        txtDiasDeslocamento.setVisible(true);
        lblDiasDeslocamento.setVisible(true);
        
        lblTaxaCartao.setVisible(true);
        txtTaxa.setVisible(true);
        
        pnlDeducaoTaxa.setVisible(false);
        pnlTipoDebito.setVisible(true);
        pnlParcelamento.setVisible(false);
        pnlDataRecebimento.setVisible(false);
        pnlCredito.setVisible(false);
        pnlDebito.setVisible(true);
    }
    
    /**
     * Credit view: the opposite of the debit view, except that the taxa stays visible in both. It
     * shows deduction, credit type and receipt dates and hides Dias Deslocamento and the debit
     * panel.
     */
    private void enabledDisabledDadosCartaoCredito() {
        txtDiasDeslocamento.setVisible(false);
        lblDiasDeslocamento.setVisible(false);
        
        lblTaxaCartao.setVisible(true);
        txtTaxa.setVisible(true);
        
        pnlDeducaoTaxa.setVisible(true);
        pnlTipoDebito.setVisible(false);
        pnlParcelamento.setVisible(true);
        pnlDataRecebimento.setVisible(true);
        pnlCredito.setVisible(true);
        
        pnlDebito.setVisible(false);
    }

    /**
     * Reads the combo's current selection instead of the event item, so any item event from the
     * combo gives the same result. A null selection changes nothing.
     */
    @Override
    public void itemStateChanged(ItemEvent e) {
        if (e.getSource().equals(cmbMeioPagamento)) {
            MeioPagamento mp = (MeioPagamento) cmbMeioPagamento.getSelectedItem();
            if (mp != null) {
                // Both panels are enabled for a card meio, and the credit or debit view then hides
                // the panel that does not apply.
                if(mp.getTipoPagamentoNFe().getCodigo().equals(EnumConstNFeTipoPagNFe.CARTAO_CREDITO.getCodigo())) {
                    pnlCredito.setEnabled(true);
                    pnlDebito.setEnabled(true);
                    
                    enabledDisabledDadosCartaoCredito();
                } else if(mp.getTipoPagamentoNFe().getCodigo().equals(EnumConstNFeTipoPagNFe.CARTAO_DEBITO.getCodigo())) {
                    pnlCredito.setEnabled(true);
                    pnlDebito.setEnabled(true);
                    
                    enabledDadosCartaoDebito();
                }
                else{
                    // For any other meio both panels are disabled, but their visibility stays as
                    // the last card meio set it.
                    pnlCredito.setEnabled(false);
                    pnlDebito.setEnabled(false);
                }
            }
        }
    }
}
