/*
 * Edits one NaturezaOperacao record in a Swing form. afterShow fills the Modelo de Documento
 * Fiscal, Tipo de Movimento and Centro de Estoque combos. currentObjectToScreen copies a loaded
 * record onto the widgets, and screenToCurrentObject builds a fresh record from them.
 * isValidBeforeSave checks that record before the save, and confirmAction turns unique-key
 * failures into readable messages. Radio groups are stored as short codes: Entrada/Saída as 0 to
 * 2, Tipo de Estoque as 0 to 6 and 8 to 11, and bonus and campaign as 0, 1 or 3. Listeners link
 * the widgets: the stock type decides which Entrada/Saída options, movement combo and day count
 * are usable, Entrada/Saída drives series and fiscal model, and the movement type supplies a
 * default day count.
 */
package mentor.gui.frame.dadosbasicos.naturezaoperacao;

import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.ModeloDocFiscal;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.TipoMovimento;

import contato.dialog.ContatoDialogsHelper;
import contato.manage.ContatoManageComponents;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.sql.Timestamp;
import java.util.Collection;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JOptionPane;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.controller.ManageComponents;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.Find;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.utilities.modelodocfiscal.ModeloDocFiscalUtilities;
import mentor.validation.text.TextValidation;

import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.DateUtil;

import org.apache.log4j.Logger;

import util.ExceptionUtilities;

/**
 * Implements the New, Edit and Find hooks on top of BasePanel. All persistent state lives in the
 * inherited currentObject, which screenToCurrentObject replaces with a new NaturezaOperacao on
 * each call rather than updating the loaded one in place.
 */
public class NaturezaOperacaoFrame extends BasePanel implements New, Edit, Find {

    /**
     * Used only by afterShow, to record lookup failures with their stack trace before they become
     * an error dialog or a FrameDependenceException.
     */
    Logger logger = Logger.getLogger(this.getClass());
    /**
     * Holds the update timestamp of the loaded record, which has no widget. currentObjectToScreen
     * saves it here and screenToCurrentObject copies it into the rebuilt object, so the value
     * survives the screen round trip. clearScreen resets it to null so a new record does not
     * inherit the previous one's timestamp.
     */
    private Timestamp dataAtualizacao;
    private ContatoLabel Serie;
    private ContatoButtonGroup buttonGrouTipobonusRep;
    private ContatoButtonGroup buttonGroupEntradaSaida;
    private ContatoButtonGroup buttonGroupTipoCamp;
    private ContatoButtonGroup buttonGroupTipoDeEmissao;
    private ContatoButtonGroup buttonGroupTipoDeEstoque;
    private ContatoButtonGroup buttonGroupTipoMovimento;
    private ContatoCheckBox chcGerarComissaoRep;
    private ContatoCheckBox chcGerarTituloRealizado;
    private ContatoCheckBox chcNaturezaOperacaoDisponivelMobile;
    private ContatoCheckBox chcPermitirInfSerieNumero;
    private ContatoCheckBox chkAtivo;
    private ContatoComboBox cmbCentroEstoque;
    private ContatoComboBox cmbModeloDocFiscal;
    private ContatoComboBox cmbTipoMovimento;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoLabel lblDescricao;
    private ContatoLabel lblDescricao1;
    private ContatoLabel lblIdentificador;
    private ContatoLabel lblModeloDFiscal;
    private ContatoLabel lblModeloDFiscal1;
    private ContatoPanel pnlEntradaSaida;
    private ContatoPanel pnlTipoEstoque;
    private ContatoRadioButton rdbEntrada;
    private ContatoRadioButton rdbEntradaIndustrializacao;
    private ContatoRadioButton rdbEntradaIndustrializacaoContaOrdem;
    private ContatoRadioButton rdbEntregaFuturaSimplesFaturamento;
    private ContatoRadioButton rdbEntregaFuturaTransmissaoMercadoria;
    private ContatoRadioButton rdbEstoqueProprio;
    private ContatoRadioButton rdbFaturamentoEntrada;
    private ContatoRadioButton rdbFaturamentoSaida;
    private ContatoRadioButton rdbGerarBonusCredito;
    private ContatoRadioButton rdbGerarBonusDebito;
    private ContatoRadioButton rdbGerarCreditoCamp;
    private ContatoRadioButton rdbGerarDebCamp;
    private ContatoRadioButton rdbNaoGerarBonus;
    private ContatoRadioButton rdbNaoGerarCamp;
    private ContatoRadioButton rdbRetornoMaterialEmPoderTerceiros;
    private ContatoRadioButton rdbSaidaEntregaFuturaSimples;
    private ContatoRadioButton rdbSaidaEntregaFuturaTransmissao;
    private ContatoRadioButton rdbSaidaEnvioIndustrializacaoContaOrdem;
    private ContatoRadioButton rdbSaidaIndustrializacao;
    private ContatoRadioButton rdbSaidaRetornoTerceiros;
    private ContatoDateTextField txtDataCadastro;
    private ContatoTextField txtDescricao;
    private ContatoTextField txtDescricaoAuxiliar;
    private ContatoTextField txtEmpresa;
    private ContatoLongTextField txtIdentificador;
    private ContatoLongTextField txtNrInicialNF;
    private ContatoLongTextField txtNumDiasVencimento;
    private ContatoTextField txtSerie;
    /**
     * Remembers the single shared stock-type listener. initEventTipoEstoque checks it, so the
     * later calls from newAction and from the Ativo checkbox do not stack extra listeners on the
     * eleven stock-type radio buttons.
     */
    private ActionListener tipoEstoqueListener;

    /**
     * initComponents must run first because every later statement touches the widgets it creates.
     * The three listener installers follow, and only then are the fiscal model combo, the day
     * count and the movement combo put into their disabled starting state.
     */
    public NaturezaOperacaoFrame() {

        initComponents();

        txtDescricao.setColuns(60);
        txtDescricaoAuxiliar.setColuns(120);
        txtSerie.setColuns(3);

        initEventEntradaSaida();
        initEventTipoEstoque();
        initEventTipoMovimento();

        // The fiscal model stays disabled until the user clicks Faturamento Entrada or Faturamento
        // Saída, the only Entrada/Saída branches that enable it.
        cmbModeloDocFiscal.setEnabled(false);
        disabledNumDias();
        disabledPanelTipoMovimento();

        // Runs after initComponents, so these 900 by 900 minimum and preferred sizes replace the
        // 250 by 300 ones set there.
        Dimension d = new Dimension(900, 900);
        setSize(d);
        setPreferredSize(d);
        setMinimumSize(d);

        // Each stock-type label is prefixed with the short code that screenToCurrentObject stores
        // for it and showTipoEstoque reads back. For example, "Saída - Para Terceiros" becomes "1:
        // Saída - Para Terceiros" and is saved as 1. The codes run 0 to 6 and then 8 to 11, and no
        // button uses 7. Changing a prefix without changing both mappings would make the label
        // disagree with the stored code.
        rdbEstoqueProprio.setLabel("0: " + rdbEstoqueProprio.getLabel());
        rdbSaidaIndustrializacao.setLabel("1: " + rdbSaidaIndustrializacao.getLabel());
        rdbSaidaRetornoTerceiros.setLabel("2: " + rdbSaidaRetornoTerceiros.getLabel());
        rdbSaidaEnvioIndustrializacaoContaOrdem.setLabel("3: " + rdbSaidaEnvioIndustrializacaoContaOrdem.getLabel());
        rdbEntradaIndustrializacao.setLabel("4: " + rdbEntradaIndustrializacao.getLabel());
        rdbEntradaIndustrializacaoContaOrdem.setLabel("5: " + rdbEntradaIndustrializacaoContaOrdem.getLabel());
        rdbRetornoMaterialEmPoderTerceiros.setLabel("6: " + rdbRetornoMaterialEmPoderTerceiros.getLabel());
        rdbEntregaFuturaSimplesFaturamento.setLabel("8: " + rdbEntregaFuturaSimplesFaturamento.getLabel());
        rdbEntregaFuturaTransmissaoMercadoria.setLabel("9: " + rdbEntregaFuturaTransmissaoMercadoria.getLabel());
        rdbSaidaEntregaFuturaSimples.setLabel("10: " + rdbSaidaEntregaFuturaSimples.getLabel());
        rdbSaidaEntregaFuturaTransmissao.setLabel("11: " + rdbSaidaEntregaFuturaTransmissao.getLabel());

    }

    /**
     * Builds every widget and places it with GridBagLayout. Identifier, Ativo, creation date,
     * company and the two descriptions sit on the panel itself. The Dados tab holds stock type,
     * Entrada/Saída, movement, series, fiscal model and stock centre. The Opções tab holds the
     * commission, bonus, campaign, mobile and realized-titles options. Also attaches the Ativo,
     * fiscal model and movement listeners.
     */
    private void initComponents() {

        buttonGroupEntradaSaida = new ContatoButtonGroup();
        buttonGroupTipoDeEmissao = new ContatoButtonGroup();
        buttonGroupTipoDeEstoque = new ContatoButtonGroup();
        buttonGroupTipoMovimento = new ContatoButtonGroup();
        buttonGrouTipobonusRep = new ContatoButtonGroup();
        buttonGroupTipoCamp = new ContatoButtonGroup();
        txtIdentificador = new ContatoLongTextField();
        lblDescricao = new ContatoLabel();
        lblIdentificador = new ContatoLabel();
        txtDataCadastro = new ContatoDateTextField();
        txtDescricao = new ContatoTextField();
        txtEmpresa = new ContatoTextField();
        chkAtivo = new ContatoCheckBox();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel1 = new ContatoPanel();
        lblModeloDFiscal = new ContatoLabel();
        pnlTipoEstoque = new ContatoPanel();
        rdbEstoqueProprio = new ContatoRadioButton();
        rdbSaidaEnvioIndustrializacaoContaOrdem = new ContatoRadioButton();
        rdbEntradaIndustrializacaoContaOrdem = new ContatoRadioButton();
        rdbSaidaIndustrializacao = new ContatoRadioButton();
        rdbSaidaRetornoTerceiros = new ContatoRadioButton();
        rdbEntradaIndustrializacao = new ContatoRadioButton();
        rdbRetornoMaterialEmPoderTerceiros = new ContatoRadioButton();
        rdbEntregaFuturaSimplesFaturamento = new ContatoRadioButton();
        rdbEntregaFuturaTransmissaoMercadoria = new ContatoRadioButton();
        rdbSaidaEntregaFuturaSimples = new ContatoRadioButton();
        rdbSaidaEntregaFuturaTransmissao = new ContatoRadioButton();
        chcPermitirInfSerieNumero = new ContatoCheckBox();
        cmbModeloDocFiscal = new ContatoComboBox();
        txtSerie = new ContatoTextField();
        contatoLabel1 = new ContatoLabel();
        txtNumDiasVencimento = new ContatoLongTextField();
        cmbTipoMovimento = new ContatoComboBox();
        contatoLabel2 = new ContatoLabel();
        contatoLabel3 = new ContatoLabel();
        txtNrInicialNF = new ContatoLongTextField();
        pnlEntradaSaida = new ContatoPanel();
        rdbEntrada = new ContatoRadioButton();
        rdbFaturamentoSaida = new ContatoRadioButton();
        rdbFaturamentoEntrada = new ContatoRadioButton();
        Serie = new ContatoLabel();
        lblModeloDFiscal1 = new ContatoLabel();
        cmbCentroEstoque = new ContatoComboBox();
        contatoPanel2 = new ContatoPanel();
        chcGerarComissaoRep = new ContatoCheckBox();
        contatoPanel3 = new ContatoPanel();
        rdbGerarBonusCredito = new ContatoRadioButton();
        rdbGerarBonusDebito = new ContatoRadioButton();
        rdbNaoGerarBonus = new ContatoRadioButton();
        contatoPanel4 = new ContatoPanel();
        rdbGerarCreditoCamp = new ContatoRadioButton();
        rdbGerarDebCamp = new ContatoRadioButton();
        rdbNaoGerarCamp = new ContatoRadioButton();
        chcNaturezaOperacaoDisponivelMobile = new ContatoCheckBox();
        chcGerarTituloRealizado = new ContatoCheckBox();
        lblDescricao1 = new ContatoLabel();
        txtDescricaoAuxiliar = new ContatoTextField();

        setMaximumSize(new java.awt.Dimension(250, 300));
        setMinimumSize(new java.awt.Dimension(250, 300));
        setPreferredSize(new java.awt.Dimension(250, 300));
        setLayout(new java.awt.GridBagLayout());

        txtIdentificador.setToolTipText("Natureza da Operação");
        // The user never types the identifier. screenToCurrentObject treats a non-blank value here
        // as an existing record and copies it into the new object; a blank one leaves the
        // identifier unset.
        txtIdentificador.setReadOnly();
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        lblDescricao.setText("Descrição Auxiliar (Irá aparecer nas pesquisar dos recursos dentro do Mentor)");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(lblDescricao, gridBagConstraints);

        lblIdentificador.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(lblIdentificador, gridBagConstraints);

        txtDataCadastro.setToolTipText("Data em que foi efetuado o cadastro");
        txtDataCadastro.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 21;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        add(txtDataCadastro, gridBagConstraints);

        txtDescricao.setToolTipText("Descrição da Natureza da Operação");
        txtDescricao.setMinimumSize(new java.awt.Dimension(350, 18));
        txtDescricao.setPreferredSize(new java.awt.Dimension(350, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 18;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtDescricao, gridBagConstraints);

        txtEmpresa.setToolTipText("Empresa em que foi efetuado o cadastro");
        txtEmpresa.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 22;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        add(txtEmpresa, gridBagConstraints);

        chkAtivo.setText("Ativo");
        chkAtivo.setToolTipText("Marque para manter a Natureza da Operação como ativa");
        chkAtivo.setMaximumSize(new java.awt.Dimension(70, 18));
        chkAtivo.setMinimumSize(new java.awt.Dimension(70, 18));
        chkAtivo.setPreferredSize(new java.awt.Dimension(70, 18));
        // A click on Ativo goes to initEventTipoEstoque, which returns at its guard once the
        // constructor has installed the stock-type listener. So the click does not change the
        // state of any other field.
        chkAtivo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkAtivoActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 2, 0, 0);
        add(chkAtivo, gridBagConstraints);

        lblModeloDFiscal.setText("Centro de Estoque");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        contatoPanel1.add(lblModeloDFiscal, gridBagConstraints);

        pnlTipoEstoque.setBorder(javax.swing.BorderFactory.createTitledBorder("Tipo de Estoque"));
        pnlTipoEstoque.setMaximumSize(new java.awt.Dimension(340, 185));
        pnlTipoEstoque.setMinimumSize(new java.awt.Dimension(430, 285));
        pnlTipoEstoque.setPreferredSize(new java.awt.Dimension(430, 285));

        // All eleven stock-type buttons share this group, so at most one code can be chosen at a
        // time. Their rows 0 to 10 follow the code order 0 to 6 and then 8 to 11.
        buttonGroupTipoDeEstoque.add(rdbEstoqueProprio);
        rdbEstoqueProprio.setText("Movimentos Convencionais");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlTipoEstoque.add(rdbEstoqueProprio, gridBagConstraints);

        buttonGroupTipoDeEstoque.add(rdbSaidaEnvioIndustrializacaoContaOrdem);
        rdbSaidaEnvioIndustrializacaoContaOrdem.setText("Saída - Envio por conta e ordem");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlTipoEstoque.add(rdbSaidaEnvioIndustrializacaoContaOrdem, gridBagConstraints);

        buttonGroupTipoDeEstoque.add(rdbEntradaIndustrializacaoContaOrdem);
        rdbEntradaIndustrializacaoContaOrdem.setText("Entrada - Envio para Terceiros por conta e ordem");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlTipoEstoque.add(rdbEntradaIndustrializacaoContaOrdem, gridBagConstraints);

        buttonGroupTipoDeEstoque.add(rdbSaidaIndustrializacao);
        rdbSaidaIndustrializacao.setText("Saída - Para Terceiros");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlTipoEstoque.add(rdbSaidaIndustrializacao, gridBagConstraints);

        buttonGroupTipoDeEstoque.add(rdbSaidaRetornoTerceiros);
        rdbSaidaRetornoTerceiros.setText("Saída - Retorno para Terceiros");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlTipoEstoque.add(rdbSaidaRetornoTerceiros, gridBagConstraints);

        buttonGroupTipoDeEstoque.add(rdbEntradaIndustrializacao);
        rdbEntradaIndustrializacao.setText("Entrada - De Terceiros");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlTipoEstoque.add(rdbEntradaIndustrializacao, gridBagConstraints);

        buttonGroupTipoDeEstoque.add(rdbRetornoMaterialEmPoderTerceiros);
        rdbRetornoMaterialEmPoderTerceiros.setText("Entrada - Retorno em poder de terceiros");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlTipoEstoque.add(rdbRetornoMaterialEmPoderTerceiros, gridBagConstraints);

        buttonGroupTipoDeEstoque.add(rdbEntregaFuturaSimplesFaturamento);
        rdbEntregaFuturaSimplesFaturamento.setText("Entrada - Entrega Futura Simples Faturamento (Nota Mãe)");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlTipoEstoque.add(rdbEntregaFuturaSimplesFaturamento, gridBagConstraints);

        buttonGroupTipoDeEstoque.add(rdbEntregaFuturaTransmissaoMercadoria);
        rdbEntregaFuturaTransmissaoMercadoria.setText("Entrada - Entrega Futura Transmissão Mercadoria (Nota Filha)");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlTipoEstoque.add(rdbEntregaFuturaTransmissaoMercadoria, gridBagConstraints);

        buttonGroupTipoDeEstoque.add(rdbSaidaEntregaFuturaSimples);
        rdbSaidaEntregaFuturaSimples.setText("Saída - Entrega Futura Simples Faturamento (Nota Mãe)");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlTipoEstoque.add(rdbSaidaEntregaFuturaSimples, gridBagConstraints);

        buttonGroupTipoDeEstoque.add(rdbSaidaEntregaFuturaTransmissao);
        rdbSaidaEntregaFuturaTransmissao.setText("Saída - Entrega Futura Transmissão Mercadoria (Nota Filha)");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        // Only this last row carries weighty 1.0, so any extra height in the titled panel collects
        // below the options instead of spreading between them.
        pnlTipoEstoque.add(rdbSaidaEntregaFuturaTransmissao, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 18;
        gridBagConstraints.gridheight = 4;
        gridBagConstraints.ipady = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        contatoPanel1.add(pnlTipoEstoque, gridBagConstraints);

        chcPermitirInfSerieNumero.setText("Permitir informar série/número/chave da nota");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel1.add(chcPermitirInfSerieNumero, gridBagConstraints);

        cmbModeloDocFiscal.setMinimumSize(new java.awt.Dimension(350, 20));
        cmbModeloDocFiscal.setPreferredSize(new java.awt.Dimension(350, 20));
        cmbModeloDocFiscal.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cmbModeloDocFiscalItemStateChanged(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel1.add(cmbModeloDocFiscal, gridBagConstraints);

        txtSerie.setToolTipText("Descrição da Natureza da Operação");
        txtSerie.setMinimumSize(new java.awt.Dimension(350, 18));
        txtSerie.setPreferredSize(new java.awt.Dimension(350, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel1.add(txtSerie, gridBagConstraints);

        contatoLabel1.setText("Nº Inicial NF(Início Sistema)");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 46;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel1.add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 24;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel1.add(txtNumDiasVencimento, gridBagConstraints);

        // Swing sends an item event for the deselected item and another for the selected one. So
        // one change in this combo runs initEventTipoMovimento twice, and both runs read the same
        // current selection. The listener also runs when code changes the selection, as
        // setSelectedItem in currentObjectToScreen does.
        cmbTipoMovimento.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cmbTipoMovimentoItemStateChanged(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel1.add(cmbTipoMovimento, gridBagConstraints);

        contatoLabel2.setText("Tipo de Movimento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel1.add(contatoLabel2, gridBagConstraints);

        contatoLabel3.setText("Nº dias para vencimento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 46;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 0, 0);
        contatoPanel1.add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 24;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel1.add(txtNrInicialNF, gridBagConstraints);

        pnlEntradaSaida.setBorder(javax.swing.BorderFactory.createTitledBorder("Entrada / Saída"));
        pnlEntradaSaida.setMinimumSize(new java.awt.Dimension(150, 100));
        pnlEntradaSaida.setPreferredSize(new java.awt.Dimension(150, 100));

        // The three Entrada/Saída buttons map to code 0 (Entrada), 1 (Faturamento Saída) and 2
        // (Faturamento Entrada) in both screenToCurrentObject and currentObjectToScreen.
        buttonGroupEntradaSaida.add(rdbEntrada);
        rdbEntrada.setText("Entrada");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlEntradaSaida.add(rdbEntrada, gridBagConstraints);

        buttonGroupEntradaSaida.add(rdbFaturamentoSaida);
        rdbFaturamentoSaida.setText("Faturamento Saída");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlEntradaSaida.add(rdbFaturamentoSaida, gridBagConstraints);

        buttonGroupEntradaSaida.add(rdbFaturamentoEntrada);
        rdbFaturamentoEntrada.setText("Faturamento Entrada");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 11.0;
        gridBagConstraints.weighty = 11.0;
        pnlEntradaSaida.add(rdbFaturamentoEntrada, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 18;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 69;
        gridBagConstraints.ipadx = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 0, 0);
        contatoPanel1.add(pnlEntradaSaida, gridBagConstraints);

        Serie.setText("Série");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(2, 10, 0, 0);
        contatoPanel1.add(Serie, gridBagConstraints);

        lblModeloDFiscal1.setText("Modelo de Documento Fiscal");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        contatoPanel1.add(lblModeloDFiscal1, gridBagConstraints);

        cmbCentroEstoque.setMinimumSize(new java.awt.Dimension(350, 20));
        cmbCentroEstoque.setPreferredSize(new java.awt.Dimension(350, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel1.add(cmbCentroEstoque, gridBagConstraints);

        contatoTabbedPane1.addTab("Dados", contatoPanel1);

        chcGerarComissaoRep.setText("Gerar comissão Representante");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel2.add(chcGerarComissaoRep, gridBagConstraints);

        contatoPanel3.setBorder(javax.swing.BorderFactory.createTitledBorder("Tipo Bonus Representante"));
        // Bonus options are stored in tipoBonusRep as 0 for Crédito, 1 for Débito, and 3 for Não
        // gerar or for no choice. The campaign group below uses the same codes in
        // tipoLancCampVendas.
        buttonGrouTipobonusRep.add(rdbGerarBonusCredito);
        rdbGerarBonusCredito.setText("Crédito");
        contatoPanel3.add(rdbGerarBonusCredito, new java.awt.GridBagConstraints());

        buttonGrouTipobonusRep.add(rdbGerarBonusDebito);
        rdbGerarBonusDebito.setText("Débito");
        contatoPanel3.add(rdbGerarBonusDebito, new java.awt.GridBagConstraints());

        buttonGrouTipobonusRep.add(rdbNaoGerarBonus);
        rdbNaoGerarBonus.setText("Não gerar");
        contatoPanel3.add(rdbNaoGerarBonus, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel2.add(contatoPanel3, gridBagConstraints);

        contatoPanel4.setBorder(javax.swing.BorderFactory.createTitledBorder("Campanha Vendas"));
        buttonGroupTipoCamp.add(rdbGerarCreditoCamp);
        rdbGerarCreditoCamp.setText("Crédito");
        contatoPanel4.add(rdbGerarCreditoCamp, new java.awt.GridBagConstraints());

        buttonGroupTipoCamp.add(rdbGerarDebCamp);
        rdbGerarDebCamp.setText("Débito");
        contatoPanel4.add(rdbGerarDebCamp, new java.awt.GridBagConstraints());

        buttonGroupTipoCamp.add(rdbNaoGerarCamp);
        rdbNaoGerarCamp.setText("Não gerar");
        contatoPanel4.add(rdbNaoGerarCamp, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel2.add(contatoPanel4, gridBagConstraints);

        chcNaturezaOperacaoDisponivelMobile.setText("Natureza operação disponível mobile");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel2.add(chcNaturezaOperacaoDisponivelMobile, gridBagConstraints);

        chcGerarTituloRealizado.setText("Gerar Títulos Realizados no Pedido quando utilizado essa Natureza. Os títulos não serão transferidos para a Nota Fiscal (Altere com muito cuidado!)");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel2.add(chcGerarTituloRealizado, gridBagConstraints);

        contatoTabbedPane1.addTab("Opções", contatoPanel2);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 51;
        gridBagConstraints.gridheight = 19;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.2;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(3, 4, 0, 0);
        add(contatoTabbedPane1, gridBagConstraints);

        lblDescricao1.setText("Descrição Principal (Irá ser impressa no XML da NFe e Sped´s)");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(lblDescricao1, gridBagConstraints);

        txtDescricaoAuxiliar.setToolTipText("Descrição da Natureza da Operação");
        txtDescricaoAuxiliar.setMinimumSize(new java.awt.Dimension(350, 18));
        txtDescricaoAuxiliar.setPreferredSize(new java.awt.Dimension(350, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 19;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtDescricaoAuxiliar, gridBagConstraints);

    }

    private void cmbModeloDocFiscalItemStateChanged(ItemEvent evt) {

    }

    private void chkAtivoActionPerformed(ActionEvent evt) {
        initEventTipoEstoque();
    }

    private void cmbTipoMovimentoItemStateChanged(ItemEvent evt) {
        initEventTipoMovimento();
    }

    /**
     * Installs one ActionListener shared by the three Entrada/Saída buttons; it sets the series,
     * fiscal model and series-permission fields to match the button now selected. ActionListeners
     * fire on user clicks, not when currentObjectToScreen calls setSelected. So after a record
     * loads, these fields keep the enabled state they already had.
     */
    private void initEventEntradaSaida() {

        ActionListener a = new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {

                if (rdbEntrada.isSelected()) {

                    // Entrada clears and disables the permission checkbox, deselects the fiscal
                    // model with index -1 and clears the series. A record saved as code 0
                    // therefore carries a null fiscal model and an empty series, which
                    // isValidBeforeSave accepts because it asks for them only above code 0.
                    chcPermitirInfSerieNumero.clear();
                    chcPermitirInfSerieNumero.setEnabled(false);
                    cmbModeloDocFiscal.setSelectedIndex(-1);
                    cmbModeloDocFiscal.setEnabled(false);

                    txtSerie.setEnabled(false);
                    txtSerie.clear();

                } else if (rdbFaturamentoEntrada.isSelected()) {

                    // Faturamento Entrada clears and disables the permission checkbox as Entrada
                    // does. It makes the fiscal model and series editable because
                    // isValidBeforeSave demands both for code 2, and it leaves the model already
                    // selected as it is.
                    chcPermitirInfSerieNumero.clear();
                    chcPermitirInfSerieNumero.setEnabled(false);
                    cmbModeloDocFiscal.setEnabled(true);
                    txtSerie.setEnabled(true);
                } else if (rdbFaturamentoSaida.isSelected()) {

                    // Faturamento Saída is the only branch that enables the series-permission
                    // checkbox, and it keeps the box's previous tick instead of clearing it.
                    chcPermitirInfSerieNumero.setEnabled(true);
                    txtSerie.setEnabled(true);
                    cmbModeloDocFiscal.setEnabled(true);
                }
            }
        };
        rdbEntrada.addActionListener(a);
        rdbFaturamentoEntrada.addActionListener(a);
        rdbFaturamentoSaida.addActionListener(a);

    }

    /**
     * Copies the loaded NaturezaOperacao into the widgets, and does nothing when currentObject is
     * null. Radio selections go through setSelected, which fires neither the Entrada/Saída nor the
     * stock-type ActionListener. So enabled states are left to newAction and editAction.
     */
    @Override
    public void currentObjectToScreen() {

        if (currentObject != null) {
            NaturezaOperacao vo = (NaturezaOperacao) this.currentObject;

            txtIdentificador.setLong(vo.getIdentificador());
            chkAtivo.setSelectedFlag(vo.getAtivo().shortValue());
            txtDescricao.setText(vo.getDescricao());
            txtDescricaoAuxiliar.setText(vo.getDescricaoAuxiliar());
            txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());
            this.txtDataCadastro.setDate(vo.getDataCadastro());

            chcPermitirInfSerieNumero.setSelectedFlag(vo.getPermitirInfSerieNota());

            // Entrada/Saída codes 0, 1 and 2 each select one button. A null or any other code
            // leaves the group's previous selection in place.
            if (vo.getEntradaSaida() != null && vo.getEntradaSaida().equals((short) 0)) {
                rdbEntrada.setSelected(true);
            } else if (vo.getEntradaSaida() != null && vo.getEntradaSaida().equals((short) 1)) {
                rdbFaturamentoSaida.setSelected(true);
            } else if (vo.getEntradaSaida() != null && vo.getEntradaSaida().equals((short) 2)) {
                rdbFaturamentoEntrada.setSelected(true);
            }
            // Unlike Entrada/Saída, a null code or any code other than 0 or 1 selects Não gerar.
            // So the 3 that screenToCurrentObject writes for Não gerar reads back as Não gerar;
            // the campaign group below works the same way.
            if (vo.getTipoBonusRep() != null && vo.getTipoBonusRep().equals((short) 0)) {
                rdbGerarBonusCredito.setSelected(true);
            } else if (vo.getTipoBonusRep() != null && vo.getTipoBonusRep().equals((short) 1)) {
                rdbGerarBonusDebito.setSelected(true);
            } else {
                rdbNaoGerarBonus.setSelected(true);
            }
            if (vo.getTipoLancCampVendas() != null && vo.getTipoLancCampVendas().equals((short) 0)) {
                rdbGerarCreditoCamp.setSelected(true);
            } else if (vo.getTipoLancCampVendas() != null && vo.getTipoLancCampVendas().equals((short) 1)) {
                rdbGerarDebCamp.setSelected(true);
            } else {
                rdbNaoGerarCamp.setSelected(true);
            }

            chcGerarComissaoRep.setSelectedFlag(vo.getGerarComissaoRep());

            txtSerie.setText(vo.getSerie());

            // JComboBox.setSelectedItem picks the list entry that equals the stored value. A null
            // value clears the selection, and a value that is not in the list afterShow loaded
            // leaves the previous selection unchanged. The same applies to the movement and stock
            // centre combos below.
            this.cmbModeloDocFiscal.setSelectedItem(vo.getModeloDocFiscal());

            // Must run before the movement combo is set below, because initEventTipoMovimento
            // reads the stock-type buttons when that selection changes.
            showTipoEstoque(vo.getTipoEstoque());

            txtNumDiasVencimento.setLong(vo.getNumDiasVencimento());
            // If this changes the selection, the item listener runs initEventTipoMovimento. That
            // can overwrite the day count set just above with the movement's own nrDiasVencimento
            // and, depending on the stock type, disable and clear the field.
            this.cmbTipoMovimento.setSelectedItem(vo.getTipoMovimento());
            this.dataAtualizacao = vo.getDataAtualizacao();
            this.txtNrInicialNF.setLong(vo.getNumeroInicialNF());
            this.cmbCentroEstoque.setSelectedItem(vo.getCentroEstoque());

            chcNaturezaOperacaoDisponivelMobile.setSelectedFlag(vo.getNatOperacaoDispMobile());
            chcGerarTituloRealizado.setSelectedFlag(vo.getGerarTitulosPedidoRealizados());
        }

    }

    /**
     * Builds a brand-new NaturezaOperacao from the widgets and makes it currentObject. Fields of
     * the loaded object that have no widget are not carried over, except the update timestamp kept
     * in dataAtualizacao. A group with no selection leaves its field unset on the new object, and
     * isValidBeforeSave then reports it.
     */
    @Override
    public void screenToCurrentObject() {
        NaturezaOperacao vo = new NaturezaOperacao();

        // Both branches attach the logged-in company, so the object is always built under the
        // current company. Only a non-blank identifier is copied, which marks the object as an
        // existing record.
        if ((this.txtIdentificador.getText() != null) && (this.txtIdentificador.getText().trim().length() > 0)) {
            vo.setIdentificador(this.txtIdentificador.getLong());
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        } else {
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        }

        vo.setAtivo(chkAtivo.isSelectedFlag().shortValue());
        vo.setPermitirInfSerieNota(chcPermitirInfSerieNumero.isSelectedFlag().shortValue());
        vo.setNumeroInicialNF(this.txtNrInicialNF.getLong());

        // The creation date is parsed back from the read-only field's text. clearScreen fills that
        // field with today's date for new records, and currentObjectToScreen with the stored date.
        vo.setDataCadastro(DateUtil.strToDate(this.txtDataCadastro.getText()));
        if (txtDescricao.getText() != null) {
            // Both descriptions are upper-cased before saving, so "venda interna" is stored as
            // "VENDA INTERNA".
            vo.setDescricao(this.txtDescricao.getText().toUpperCase());
        }
        if (txtDescricaoAuxiliar.getText() != null) {
            vo.setDescricaoAuxiliar(this.txtDescricaoAuxiliar.getText().toUpperCase());
        }
        // If no Entrada/Saída button is selected, the code stays unset and validation stops the
        // save with its Entrada/Saída message.
        if (this.rdbEntrada.isSelected()) {
            vo.setEntradaSaida((short) 0);
        } else if (this.rdbFaturamentoSaida.isSelected()) {
            vo.setEntradaSaida((short) 1);
        } else if (this.rdbFaturamentoEntrada.isSelected()) {
            vo.setEntradaSaida((short) 2);
        }

        if (txtSerie.getText() != null) {
            // The series is trimmed and upper-cased here, and isValidBeforeSave later rewrites it
            // through Integer. So " 001 " becomes "001" here and "1" after validation.
            vo.setSerie(this.txtSerie.getText().trim().toUpperCase());
        }

        vo.setModeloDocFiscal((ModeloDocFiscal) this.cmbModeloDocFiscal.getSelectedItem());

        // Maps the selected stock-type button to its code, the same number shown as the label
        // prefix. The chain tests buttons in code order and stops at the first selected one; the
        // button group allows only one.
        if (this.rdbEstoqueProprio.isSelected()) {
            vo.setTipoEstoque((short) 0);
        } else if (this.rdbSaidaIndustrializacao.isSelected()) {
            vo.setTipoEstoque((short) 1);
        } else if (this.rdbSaidaRetornoTerceiros.isSelected()) {
            vo.setTipoEstoque((short) 2);
        } else if (this.rdbSaidaEnvioIndustrializacaoContaOrdem.isSelected()) {
            vo.setTipoEstoque((short) 3);
        } else if (this.rdbEntradaIndustrializacao.isSelected()) {
            vo.setTipoEstoque((short) 4);
        } else if (this.rdbEntradaIndustrializacaoContaOrdem.isSelected()) {
            vo.setTipoEstoque((short) 5);
        } else if (this.rdbRetornoMaterialEmPoderTerceiros.isSelected()) {
            vo.setTipoEstoque((short) 6);
        } else if (this.rdbEntregaFuturaSimplesFaturamento.isSelected()) {
            vo.setTipoEstoque((short) 8);
        } else if (this.rdbEntregaFuturaTransmissaoMercadoria.isSelected()) {
            vo.setTipoEstoque((short) 9);
        } else if (this.rdbSaidaEntregaFuturaSimples.isSelected()) {
            vo.setTipoEstoque((short) 10);
        } else if (this.rdbSaidaEntregaFuturaTransmissao.isSelected()) {
            vo.setTipoEstoque((short) 11);
        }

        vo.setTipoMovimento((TipoMovimento) this.cmbTipoMovimento.getSelectedItem());
        vo.setNumDiasVencimento(this.txtNumDiasVencimento.getLong());
        vo.setDataAtualizacao(this.dataAtualizacao);
        vo.setGerarComissaoRep(this.chcGerarComissaoRep.isSelectedFlag());

        // Both Não gerar and no selection store 3. currentObjectToScreen turns any value other
        // than 0 and 1 back into Não gerar. The campaign block below follows the same rule.
        if (this.rdbGerarBonusCredito.isSelected()) {
            vo.setTipoBonusRep((short) 0);
        } else if (this.rdbGerarBonusDebito.isSelected()) {
            vo.setTipoBonusRep((short) 1);
        } else {
            vo.setTipoBonusRep((short) 3);
        }
        if (this.rdbGerarCreditoCamp.isSelected()) {
            vo.setTipoLancCampVendas((short) 0);
        } else if (this.rdbGerarDebCamp.isSelected()) {
            vo.setTipoLancCampVendas((short) 1);
        } else {
            vo.setTipoLancCampVendas((short) 3);
        }

        // The stock centre can be null when afterShow found no centres or none was chosen; no rule
        // in isValidBeforeSave checks it.
        vo.setCentroEstoque((CentroEstoque) this.cmbCentroEstoque.getSelectedItem());
        vo.setNatOperacaoDispMobile(chcNaturezaOperacaoDisponivelMobile.isSelectedFlag());
        vo.setGerarTitulosPedidoRealizados(chcGerarTituloRealizado.isSelectedFlag());

        this.currentObject = vo;
    }

    @Override
    public void print() throws ExceptionService {
    }

    /**
     * Resets the form after the base class clears it. A new record shows today's date and the
     * logged-in company's name, and Ativo is disabled. The Entrada/Saída and stock-type selections
     * are cleared so no earlier choice carries into the next record.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        txtDataCadastro.setDate(new java.util.Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        chkAtivo.setEnabled(false);
        buttonGroupEntradaSaida.clearSelection();
        buttonGroupTipoDeEmissao.clearSelection();
        buttonGroupTipoDeEstoque.clearSelection();
        dataAtualizacao = null;
    }

    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getNaturezaOperacaoDAO();
    }

    /**
     * Prepares a new record. Ativo starts ticked, and all three Entrada/Saída buttons are disabled
     * until the user picks a stock type, whose listener then enables the allowed ones. The fiscal
     * model, series, day count and movement combo also start disabled.
     */
    @Override
    public void newAction() throws ExceptionService {
        chkAtivo.setSelected(true);
        rdbEntrada.setEnabled(false);
        rdbFaturamentoSaida.setEnabled(false);
        rdbFaturamentoEntrada.setEnabled(false);
        // Returns at its guard because the constructor already installed the stock-type listener,
        // so no second listener is added.
        initEventTipoEstoque();
        cmbModeloDocFiscal.setEnabled(false);
        txtSerie.setEnabled(false);
        txtNumDiasVencimento.setEnabled(false);
        this.disabledPanelTipoMovimento();
        buttonGroupTipoMovimento.clearSelection();

    }

    /**
     * Checks the object built by screenToCurrentObject in a fixed order. The first rule that fails
     * shows its message, moves focus to the related widget and returns false, so the user sees one
     * problem at a time. Returns false without a message when there is no current object.
     */
    @Override
    public boolean isValidBeforeSave() {

        boolean retValue = true;

        NaturezaOperacao vo = (NaturezaOperacao) currentObject;

        if (vo == null) {
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (!retValue) {
            ContatoDialogsHelper.showError("Campo Descrição é Obrigatório!");
            txtDescricao.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getDescricaoAuxiliar());
        if (!retValue) {
            ContatoDialogsHelper.showError("Campo Descrição Auxiliar é Obrigatório pois será utilizado nos recursos onde utiliza Natureza de Operação!");
            txtDescricaoAuxiliar.requestFocus();
            return false;
        }
        // The stock type and Entrada/Saída must both pass here before the later rules run, because
        // those rules call shortValue and equals on these codes.
        retValue = TextValidation.validateRequired(vo.getTipoEstoque());
        if (!retValue) {
            ContatoDialogsHelper.showError("Campo Tipo Estoque é Obrigatório!");
            rdbEstoqueProprio.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getEntradaSaida());
        if (!retValue) {
            ContatoDialogsHelper.showError("Campo Entrada/Saída é Obrigatório!");
            this.rdbEntrada.requestFocus();
            return false;
        }

        // The series is needed for the two billing codes, 1 and 2. Parsing it through Integer both
        // rejects letters and normalizes the stored text: "001" is saved as "1". "A1" raises
        // NumberFormatException, and the save stops with a message.
        if ((vo.getEntradaSaida().shortValue() == 1) || (vo.getEntradaSaida().shortValue() == 2)) {
            retValue = TextValidation.validateRequired(vo.getSerie());
            if (!retValue) {
                ContatoDialogsHelper.showError("Campo série é Obrigatório!");
                this.txtSerie.requestFocus();
                return false;
            }

            try {
                vo.setSerie(new Integer(vo.getSerie()).toString());
            } catch (NumberFormatException ex) {
                ContatoDialogsHelper.showError("Informe apenas números no campo série!");
                this.txtSerie.requestFocus();
                return false;
            }
        }

        // Any code above 0, that is either billing option, also needs a fiscal model.
        if ((vo.getEntradaSaida() != null) && (vo.getEntradaSaida().shortValue() > 0)) {
            retValue = TextValidation.validateRequired(vo.getModeloDocFiscal());
            if (!retValue) {
                ContatoDialogsHelper.showError("Campo Modelo de Documento Fiscal é Obrigatório!");
                this.cmbModeloDocFiscal.requestFocus();
                return false;
            }

        }

        // Every stock type except 0 and 3 requires a movement type; 0 and 3 are also the two
        // stock-type branches that disable the movement combo. Codes 1, 2, 4, 5, 6 and 8 to 11
        // with no movement selected stop here.
        if ((vo.getTipoEstoque().equals((short) 1) || vo.getTipoEstoque().equals((short) 2) || vo.getTipoEstoque().equals((short) 4) || vo.getTipoEstoque().equals((short) 5) || vo.getTipoEstoque().equals((short) 6)
                || vo.getTipoEstoque().equals((short) 8) || vo.getTipoEstoque().equals((short) 9) || vo.getTipoEstoque().equals((short) 10) || vo.getTipoEstoque().equals((short) 11))
                && vo.getTipoMovimento() == null) {
            ContatoDialogsHelper.showError("Campo Tipo de Movimento é obrigatório para esse Tipo de Estoque!");
            this.cmbTipoMovimento.requestFocus();
            return false;
        }

        // For conventional stock (0) on Faturamento Saída (1) with commission unticked (flag 0),
        // the user must confirm with OK. Any other answer returns false and the save stops.
        if (vo.getTipoEstoque().equals((short) 0) && vo.getEntradaSaida().equals((short) 1) && vo.getGerarComissaoRep().equals((short) 0)) {
            int question = DialogsHelper.showQuestion("Você informou a opção para Não gerar comissão do Representante utilizando essa Natureza de Operação nas Saídas. Deseja continuar?");
            if (question != JOptionPane.OK_OPTION) {
                return false;
            }
        }

        // Reaching this line means every check passed, so the value is true.
        return retValue;
    }

    /**
     * Lets the base class save, then translates failures by the constraint name found in the
     * exception. UNQ1_NATUREZA_OPERACAO gives the duplicate-description message.
     * UNQ2_NATUREZA_OPERACAO gives the duplicate-series message and also moves focus to the series
     * field. Any other ExceptionService is rethrown unchanged.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        try {
            super.confirmAction();
        } catch (ExceptionService ex) {
            if (ExceptionUtilities.findMessage(ex, "UNQ1_NATUREZA_OPERACAO")) {
                throw new ExceptionService("Já existe uma Natureza de Operação cadastrada com está descrição.");
            }
            if (ExceptionUtilities.findMessage(ex, "UNQ2_NATUREZA_OPERACAO")) {
                this.txtSerie.requestFocus();
                throw new ExceptionService("Já existe Natureza de Operação cadastrada com a mesma Série.");
            } else {
                throw ex;
            }
        }
    }

    /**
     * Loads the lookup lists into the combos before the form is used. Fiscal models and movement
     * types are required: an empty result or a failed query ends in FrameDependenceException.
     * Stock centres are optional: a failure only shows an error, and an empty list leaves that
     * combo's model as it was.
     */
    @Override
    public void afterShow() throws FrameDependenceException {

        Collection lista = null;
        String msgModeloDocFiscal = "Primeiro, cadastre os Modelos de Documento Fiscal!";
        String msgTipoModal = "Primeiro, cadastre os Tipos de Modal!";
        String msgTipoRps = "Primeiro, cadastre os tipos de Rps";
        String msgNaturezaTipoRps = "Primeiro, cadastre as naturezas de Rps";
        String msgTipoMovimento = "Primeiro, cadastre os tipos de movimentos0";

        try {
            lista = ModeloDocFiscalUtilities.getModelosFiscais();
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar os Modelos de Documento Fiscal." + e.getMessage());

        }

        if ((lista != null) && (!lista.isEmpty())) {
            // Each combo gets a new DefaultComboBoxModel built from an array copy of the loaded
            // list. currentObjectToScreen later selects from these entries by equality.
            DefaultComboBoxModel model = new DefaultComboBoxModel(lista.toArray());
            this.cmbModeloDocFiscal.setModel(model);
        } else {
            throw new FrameDependenceException(msgModeloDocFiscal);
        }

        // A failed movement query shows an error and sets the list to null. The null list then
        // also reaches the throw below, so the user gets the error dialog followed by the
        // dependency failure.
        try {
            lista = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getTipoMovimentoDAO());
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao Buscar os Tipos de Movimentos." + ex.getMessage());
            lista = null;
        }

        if ((lista != null) && (!lista.isEmpty())) {
            DefaultComboBoxModel model = new DefaultComboBoxModel(lista.toArray());
            this.cmbTipoMovimento.setModel(model);
        } else {
            throw new FrameDependenceException(msgTipoMovimento);
        }

        try {
            lista = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getDAOCentroEstoque());
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro os Centros de Estocagem.\n" + ex.getMessage());
            lista = null;
        }

        if ((lista != null) && (!lista.isEmpty())) {
            DefaultComboBoxModel model = new DefaultComboBoxModel(lista.toArray());
            this.cmbCentroEstoque.setModel(model);
        }

    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    /**
     * Report query over an identifier range, ordered by description. The caller binds :id1 and
     * :id2. Only identifier, description and ativo are selected, through the matching
     * NaturezaOperacao constructor.
     */
    @Override
    public String getHQLQueryListReport() {
        return "select new NaturezaOperacao(identificador,descricao,ativo) from NaturezaOperacao where identificador between :id1 and :id2 order by descricao";
    }

    /**
     * Switches the form to editing. After the two ContatoManageComponents calls on the panel and
     * the Opções tab, it explicitly enables Ativo, both descriptions and the stock centre. The
     * movement combo then follows the stored stock type.
     */
    @Override
    public void editAction() throws ExceptionService {
        ContatoManageComponents.manageComponentsState(this, 0, false, 4);
        ContatoManageComponents.manageComponentsState(contatoPanel2, 1, false, 1);
        chkAtivo.setEnabled(true);
        txtDescricao.setEnabled(true);
        txtDescricaoAuxiliar.setEnabled(true);
        cmbCentroEstoque.setEnabled(true);
        // Requires currentObject to hold the loaded record with a non-null stock type.
        enableTipoMovimento();
        // enabledNumDias only enables the field, so the loaded number of days is kept on entering
        // edit mode.
        enabledNumDias();

    }

    /**
     * Inverse of the stock-type chain in screenToCurrentObject. A null code, or one with no button
     * such as 7, leaves the previous selection. setSelected here does not fire the stock-type
     * listener, so Entrada/Saída and movement enabling is not recomputed on load.
     */
    private void showTipoEstoque(Short tipoEstoque) {
        if (tipoEstoque != null) {
            if (tipoEstoque.equals((short) 0)) {
                rdbEstoqueProprio.setSelected(true);
            } else if (tipoEstoque.equals((short) 1)) {
                rdbSaidaIndustrializacao.setSelected(true);
            } else if (tipoEstoque.equals((short) 2)) {
                rdbSaidaRetornoTerceiros.setSelected(true);
            } else if (tipoEstoque.equals((short) 3)) {
                rdbSaidaEnvioIndustrializacaoContaOrdem.setSelected(true);
            } else if (tipoEstoque.equals((short) 4)) {
                rdbEntradaIndustrializacao.setSelected(true);
            } else if (tipoEstoque.equals((short) 5)) {
                rdbEntradaIndustrializacaoContaOrdem.setSelected(true);
            } else if (tipoEstoque.equals((short) 6)) {
                rdbRetornoMaterialEmPoderTerceiros.setSelected(true);
            } else if (tipoEstoque.equals((short) 8)) {
                rdbEntregaFuturaSimplesFaturamento.setSelected(true);
            } else if (tipoEstoque.equals((short) 9)) {
                rdbEntregaFuturaTransmissaoMercadoria.setSelected(true);
            } else if (tipoEstoque.equals((short) 10)) {
                rdbSaidaEntregaFuturaSimples.setSelected(true);
            } else if (tipoEstoque.equals((short) 11)) {
                rdbSaidaEntregaFuturaTransmissao.setSelected(true);
            }
        }
    }

    /**
     * Installs the stock-type listener once. The listener enables only the Entrada/Saída buttons
     * that the chosen stock type allows, and in every branch but code 3 it clears the
     * Entrada/Saída choice. It also switches the movement combo and the day count on or off.
     */
    private void initEventTipoEstoque() {

        if (tipoEstoqueListener != null) {
            return;
        }
        ManageComponents.manageComponentsState(pnlEntradaSaida, 0, false);
        ActionListener aa = new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {

                //Tipo de estoque próprio
                if (rdbEstoqueProprio.isSelected()) {
                    // Conventional movements (0) allow all three Entrada/Saída options. The
                    // movement combo is disabled, and the day count is disabled and cleared.
                    rdbEntrada.setEnabled(true);
                    rdbFaturamentoEntrada.setEnabled(true);
                    rdbFaturamentoSaida.setEnabled(true);
                    // clearSelection fires no ActionEvent. So the series, fiscal model and
                    // permission fields keep the state from the last Entrada/Saída click until the
                    // user clicks one again.
                    buttonGroupEntradaSaida.clearSelection();
                    disabledPanelTipoMovimento();
                    buttonGroupTipoMovimento.clearSelection();
                    disabledNumDias();

                } else if (rdbSaidaIndustrializacao.isSelected()) {//Desabilitando as opções do radio
                    // Saída para terceiros (1) allows only Faturamento Saída. It is one of the
                    // three stock types (1, 4 and 5) that enable both the movement combo and the
                    // day count.
                    rdbFaturamentoSaida.setEnabled(true);

                    rdbEntrada.setEnabled(false);
                    rdbFaturamentoEntrada.setEnabled(false);
                    buttonGroupEntradaSaida.clearSelection();
                    enabledPanelTipoMovimento();
                    buttonGroupTipoMovimento.clearSelection();
                    enabledNumDias();
                } else if (rdbSaidaRetornoTerceiros.isSelected()) {
                    // Code 2, like 10 and 11 below, allows only Faturamento Saída and enables the
                    // movement combo, but disables and clears the day count.
                    rdbFaturamentoSaida.setEnabled(true);
                    rdbEntrada.setEnabled(false);
                    rdbFaturamentoEntrada.setEnabled(false);
                    buttonGroupEntradaSaida.clearSelection();
                    enabledPanelTipoMovimento();
                    buttonGroupTipoMovimento.clearSelection();
                    disabledNumDias();
                } else if (rdbSaidaEnvioIndustrializacaoContaOrdem.isSelected()) {
                    // Code 3 allows only Faturamento Saída and is the only branch that keeps the
                    // current Entrada/Saída selection. Like code 0, it disables the movement
                    // combo, which isValidBeforeSave does not require for this code.
                    rdbFaturamentoSaida.setEnabled(true);
                    rdbFaturamentoEntrada.setEnabled(false);
                    rdbEntrada.setEnabled(false);
                    disabledPanelTipoMovimento();
                    buttonGroupTipoMovimento.clearSelection();
                    disabledNumDias();
                } else if (rdbEntradaIndustrializacao.isSelected()) {
                    // Code 4 allows Entrada and Faturamento Entrada, and enables both the movement
                    // combo and the day count.
                    rdbEntrada.setEnabled(true);
                    rdbFaturamentoEntrada.setEnabled(true);
                    rdbFaturamentoSaida.setEnabled(false);
                    buttonGroupEntradaSaida.clearSelection();
                    enabledPanelTipoMovimento();
                    buttonGroupTipoMovimento.clearSelection();
                    enabledNumDias();
                } else if (rdbEntradaIndustrializacaoContaOrdem.isSelected()) {
                    // Code 5 allows only Entrada, with the movement combo and day count both
                    // enabled.
                    rdbEntrada.setEnabled(true);
                    rdbFaturamentoEntrada.setEnabled(false);
                    rdbFaturamentoSaida.setEnabled(false);
                    buttonGroupEntradaSaida.clearSelection();
                    enabledPanelTipoMovimento();
                    buttonGroupTipoMovimento.clearSelection();
                    enabledNumDias();
                } else if (rdbRetornoMaterialEmPoderTerceiros.isSelected()) {
                    // Codes 6, 8 and 9 enable the movement combo but disable and clear the day
                    // count. Code 6 allows Entrada and Faturamento Entrada; 8 and 9 allow only
                    // Entrada.
                    rdbEntrada.setEnabled(true);
                    rdbFaturamentoEntrada.setEnabled(true);
                    rdbFaturamentoSaida.setEnabled(false);
                    buttonGroupEntradaSaida.clearSelection();
                    enabledPanelTipoMovimento();
                    buttonGroupTipoMovimento.clearSelection();
                    disabledNumDias();
                } else if (rdbEntregaFuturaSimplesFaturamento.isSelected()) {
                    rdbEntrada.setEnabled(true);
                    rdbFaturamentoEntrada.setEnabled(false);
                    rdbFaturamentoSaida.setEnabled(false);
                    buttonGroupEntradaSaida.clearSelection();
                    enabledPanelTipoMovimento();
                    buttonGroupTipoMovimento.clearSelection();
                    disabledNumDias();
                } else if (rdbEntregaFuturaTransmissaoMercadoria.isSelected()) {
                    rdbEntrada.setEnabled(true);
                    rdbFaturamentoEntrada.setEnabled(false);
                    rdbFaturamentoSaida.setEnabled(false);
                    buttonGroupEntradaSaida.clearSelection();
                    enabledPanelTipoMovimento();
                    buttonGroupTipoMovimento.clearSelection();
                    disabledNumDias();
                } else if (rdbSaidaEntregaFuturaSimples.isSelected()) {
                    rdbFaturamentoSaida.setEnabled(true);
                    rdbFaturamentoEntrada.setEnabled(false);
                    rdbEntrada.setEnabled(false);
                    buttonGroupEntradaSaida.clearSelection();
                    enabledPanelTipoMovimento();
                    buttonGroupTipoMovimento.clearSelection();
                    disabledNumDias();
                } else if (rdbSaidaEntregaFuturaTransmissao.isSelected()) {
                    rdbEntrada.setEnabled(false);
                    rdbFaturamentoSaida.setEnabled(true);
                    rdbFaturamentoEntrada.setEnabled(false);
                    buttonGroupEntradaSaida.clearSelection();
                    enabledPanelTipoMovimento();
                    buttonGroupTipoMovimento.clearSelection();
                    disabledNumDias();
                }
            }
        };

        // Stored before the buttons are wired, so the guard above sees it on every later call.
        tipoEstoqueListener = aa;
        rdbEstoqueProprio.addActionListener(aa);
        rdbSaidaIndustrializacao.addActionListener(aa);
        rdbSaidaRetornoTerceiros.addActionListener(aa);
        rdbSaidaEnvioIndustrializacaoContaOrdem.addActionListener(aa);
        rdbEntradaIndustrializacao.addActionListener(aa);
        rdbEntradaIndustrializacaoContaOrdem.addActionListener(aa);
        rdbRetornoMaterialEmPoderTerceiros.addActionListener(aa);
        rdbEntregaFuturaSimplesFaturamento.addActionListener(aa);
        rdbEntregaFuturaTransmissaoMercadoria.addActionListener(aa);
        rdbSaidaEntregaFuturaSimples.addActionListener(aa);
        rdbSaidaEntregaFuturaTransmissao.addActionListener(aa);

    }

    private void disabledPanelTipoMovimento() {
        cmbTipoMovimento.setEnabled(false);
    }

    private void enabledPanelTipoMovimento() {
        cmbTipoMovimento.setEnabled(true);
    }

    /**
     * Runs on every item event of the movement combo. It first copies the selected movement's
     * nrDiasVencimento into the day count when present. Then, if the identifier equals 0 to 7, the
     * field stays enabled only when stock type 1, 4 or 5 is selected; otherwise it is disabled and
     * cleared. Other identifiers leave the enabled state unchanged. Example: a 30-day movement
     * with identifier 2 and stock type 0 selected writes 30, then clears it.
     */
    private void initEventTipoMovimento() {
        if (cmbTipoMovimento.getSelectedItem() != null) {
            TipoMovimento tipoMovimento = (TipoMovimento) cmbTipoMovimento.getSelectedItem();

            if (tipoMovimento.getNrDiasVencimento() != null) {
                txtNumDiasVencimento.setLong(tipoMovimento.getNrDiasVencimento().longValue());
            }
            if (tipoMovimento.getIdentificador().equals(0)) {
                if (rdbSaidaIndustrializacao.isSelected() || rdbEntradaIndustrializacao.isSelected() || rdbEntradaIndustrializacaoContaOrdem.isSelected()) {
                    enabledNumDias();
                } else {
                    disabledNumDias();
                }
            } else if (tipoMovimento.getIdentificador().equals(1)) {
                if (rdbSaidaIndustrializacao.isSelected() || rdbEntradaIndustrializacao.isSelected() || rdbEntradaIndustrializacaoContaOrdem.isSelected()) {
                    enabledNumDias();
                } else {
                    disabledNumDias();
                }
            } else if (tipoMovimento.getIdentificador().equals(2)) {
                if (rdbSaidaIndustrializacao.isSelected() || rdbEntradaIndustrializacao.isSelected() || rdbEntradaIndustrializacaoContaOrdem.isSelected()) {
                    enabledNumDias();
                } else {
                    disabledNumDias();
                }
            } else if (tipoMovimento.getIdentificador().equals(3)) {
                if (rdbSaidaIndustrializacao.isSelected() || rdbEntradaIndustrializacao.isSelected() || rdbEntradaIndustrializacaoContaOrdem.isSelected()) {
                    enabledNumDias();
                } else {
                    disabledNumDias();
                }
            } else if (tipoMovimento.getIdentificador().equals(4)) {
                if (rdbSaidaIndustrializacao.isSelected() || rdbEntradaIndustrializacao.isSelected() || rdbEntradaIndustrializacaoContaOrdem.isSelected()) {
                    enabledNumDias();
                } else {
                    disabledNumDias();
                }
            } else if (tipoMovimento.getIdentificador().equals(5)) {
                if (rdbSaidaIndustrializacao.isSelected() || rdbEntradaIndustrializacao.isSelected() || rdbEntradaIndustrializacaoContaOrdem.isSelected()) {
                    enabledNumDias();
                } else {
                    disabledNumDias();
                }
            } else if (tipoMovimento.getIdentificador().equals(6)) {
                if (rdbSaidaIndustrializacao.isSelected() || rdbEntradaIndustrializacao.isSelected() || rdbEntradaIndustrializacaoContaOrdem.isSelected()) {
                    enabledNumDias();
                } else {
                    disabledNumDias();
                }
            } else if (tipoMovimento.getIdentificador().equals(7)) {
                if (rdbSaidaIndustrializacao.isSelected() || rdbEntradaIndustrializacao.isSelected() || rdbEntradaIndustrializacaoContaOrdem.isSelected()) {
                    enabledNumDias();
                } else {
                    disabledNumDias();
                }
            }
        }
    }

    /**
     * disabledNumDias clears the field as well as disabling it; enabledNumDias keeps whatever
     * number was typed, loaded or copied from the Tipo de Movimento.
     */
    private void disabledNumDias() {
        txtNumDiasVencimento.setEnabled(false);
        txtNumDiasVencimento.clear();
    }

    private void enabledNumDias() {
        txtNumDiasVencimento.setEnabled(true);
    }

    /**
     * Used by editAction. It enables the movement combo when the loaded stock type is 1 to 6, and
     * leaves it in its current state for every other code.
     */
    private void enableTipoMovimento() {
        NaturezaOperacao nat = ((NaturezaOperacao) currentObject);
        if ((nat.getTipoEstoque().shortValue() == 5) || (nat.getTipoEstoque().shortValue() == 4) || (nat.getTipoEstoque().shortValue() == 6) || (nat.getTipoEstoque().shortValue() == 1) || (nat.getTipoEstoque().shortValue() == 3)
                || (nat.getTipoEstoque().shortValue() == 2)) {
            cmbTipoMovimento.setEnabled(true);
        }
    }

    /**
     * Both find hooks pass false to the base class. findFromPrimaryKey ignores its useClassFilter
     * argument and always sends false.
     */
    @Override
    public boolean findAction() throws ExceptionService {
        return super.findAction(false);
    }

    @Override
    public void findFromPrimaryKey(Object key, boolean useClassFilter) {
        super.findFromPrimaryKey(key, false);
    }
}
