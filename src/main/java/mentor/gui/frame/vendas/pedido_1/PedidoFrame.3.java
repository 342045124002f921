package mentor.gui.frame.vendas.pedido_1;
import com.touchcomp.basementormedia.ImageProviderFact;
import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoShortTextField;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextComponent;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;
import javax.swing.event.CaretListener;
import javax.swing.table.DefaultTableModel;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.unidadefatcliente.UnidadeFatClienteSearchFrame;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.components.swing.mentortable.MentorTable;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.controller.type.Confirm;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.dadosendereco.endereco.EnderecoFrame;
import mentor.gui.frame.vendas.pedido.logpedido.SubLogPedidoFrame;

/**
 * Order entry panel built as a form of fifteen tabs placed down the left edge. It implements
 * several Swing listener interfaces, but every listener wired in initComponents is an anonymous
 * class that forwards to a private handler of this panel.
 */
public class PedidoFrame extends BasePanel implements AfterShow, New, Edit, Confirm, FocusListener, ActionListener, OptionMenuClass, EntityChangedListener, ItemListener, CaretListener {

    private ContatoButtonGroup bgpTipoFrete;
    private ContatoButtonGroup buttonTabela;
    private ContatoButtonGroup btnGroupFrete;
    private ContatoButtonGroup btnGroupDesconto;
    private ContatoButtonGroup btnGroupSeguro;
    private ContatoButtonGroup btnGroupDespAcess;
    private ContatoButtonGroup groupTipoDataTitulos;
    private ContatoButtonGroup groupConsumidorFinal;
    private ContatoButton btnAdicionarPagamento;
    private ContatoButton btnExcluirPagamento;
    private ContatoButton btnCalcularFrete;
    private ContatoButton btnMudarItem;
    private ContatoButton btnExcluirVarios;
    private ContatoButton btnOrdenar;
    private ContatoButton btnGerarTitulos;
    private ContatoButton btnProcurarPedidoFilhos;
    private ContatoCheckBox chcDestacarDesconto;
    private ContatoCheckBox chcDestacarDespAcessoria;
    private ContatoCheckBox chcDestacarFrete;
    private ContatoCheckBox chcDestacarSeguro;
    private ContatoCheckBox chcInfEnderecoEntrega;
    private ContatoCheckBox chcReservarEstoque;
    private ContatoCheckBox chkBloqueado;
    private ContatoComboBox cmbCondicoesPagamento;
    private ContatoComboBox cmbMeioPagamento;
    private MentorComboBox cmbMoeda;
    private ContatoComboBox cmbNaturezaOperacao;
    private ContatoComboBox cmbSituacaoPedido;
    private ContatoComboBox cmbSituacaoPedidoAnt;
    private ContatoComboBox cmbTipoFrete;
    private ContatoComboBox cmbUFEmbarque;
    private ContatoLabel contatoLabel10;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel37;
    private ContatoLabel contatoLabel38;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel45;
    private ContatoLabel contatoLabel5;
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
    private ContatoPanel contatoPanel17;
    private ContatoPanel contatoPanel18;
    private ContatoPanel contatoPanel19;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel20;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private ContatoPanel contatoPanel7;
    private ContatoPanel contatoPanel8;
    private ContatoPanel contatoPanel9;
    private ContatoScrollPane contatoScrollPane1;
    private ContatoTable contatoTable1;
    private ContatoLabel jLabel1;
    private ContatoLabel jLabel2;
    private ContatoLabel jLabel4;
    private ContatoLabel jLabel5;
    private ContatoLabel jLabel6;
    private ContatoLabel jLabel7;
    private ContatoLabel jLabel8;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private JScrollPane jScrollPane5;
    private JScrollPane jScrollPane6;
    private JScrollPane jScrollPane7;
    private JScrollPane jScrollPane8;
    private JScrollPane jScrollPane9;
    private ContatoLabel lblBancoCredito1;
    private ContatoLabel lblBancoCredito2;
    private ContatoLabel lblBancoCredito3;
    private ContatoLabel lblCodigo;
    private ContatoLabel lblCodigo1;
    private ContatoLabel lblCondicoesPagamento;
    private ContatoLabel lblCondicoesPagamento1;
    private ContatoLabel lblDataEmissao;
    private ContatoLabel lblDataPrevisaoFaturamento;
    private ContatoLabel lblDataSaida;
    private ContatoLabel lblNaturezaOperacao;
    private ContatoLabel lblNumPedido;
    private ContatoLabel lblObservacao;
    private ContatoLabel lblObservacao1;
    private ContatoLabel lblParcelas;
    private ContatoLabel lblPercDesconto;
    private ContatoLabel lblPercDesconto1;
    private ContatoLabel lblPercDesconto2;
    private ContatoLabel lblPercDesconto3;
    private ContatoLabel lblPercDesconto5;
    private ContatoLabel lblPercDesconto6;
    private ContatoLabel lblPercDesconto7;
    private ContatoLabel lblPercFrete;

    /**
     * Builds every child component and lays it out. Each field assigned here stays null until this
     * runs, so no handler or lookup may touch these fields earlier. Position on screen comes from
     * the gridx and gridy of each GridBagConstraints, not from the order of add calls. The
     * exception is a component added with default constraints, which is placed relative to the
     * component added just before it.
     */
    private void initComponents() {
        // Everything is constructed before anything is configured, so the configuration blocks
        // below can run in any order. A container such as contatoPanel1 is filled before it is
        // itself placed, and a child can be added to a panel whose own settings come later. Moving
        // a constructor below the first use of its field gives a NullPointerException.
        buttonTabela = new ContatoButtonGroup();
        jScrollPane3 = new JScrollPane();
        contatoTable1 = new ContatoTable();
        bgpTipoFrete = new ContatoButtonGroup();
        btnGroupFrete = new ContatoButtonGroup();
        btnGroupDesconto = new ContatoButtonGroup();
        btnGroupSeguro = new ContatoButtonGroup();
        btnGroupDespAcess = new ContatoButtonGroup();
        groupTipoDataTitulos = new ContatoButtonGroup();
        groupConsumidorFinal = new ContatoButtonGroup();
        tabPagePedido = new ContatoTabbedPane();
        pnlPedido = new ContatoPanel();
        lblCodigo = new ContatoLabel();
        lblObservacao = new ContatoLabel();
        txtEmpresa = new ContatoTextField();
        txtDataCadastro = new ContatoDateTextField();
        jScrollPane2 = new JScrollPane();
        txtObservacao = new ContatoTextComponent();
        contatoPanel1 = new ContatoPanel();
        pnlRepresentante = new SearchEntityFrame();
        pnlTransportador = new SearchEntityFrame();
        pnlTransportadorRedespacho = new SearchEntityFrame();
        pnlUnidadeFatCliente = new UnidadeFatClienteSearchFrame();
        cmbNaturezaOperacao = new ContatoComboBox();
        lblNaturezaOperacao = new ContatoLabel();
        txtCodPedido = new ContatoLongTextField();
        cmbTipoFrete = new ContatoComboBox();
        lblTipoFrete = new ContatoLabel();
        chkBloqueado = new ContatoCheckBox();
        contatoLabel8 = new ContatoLabel();
        lblRedespacho3 = new ContatoLabel();
        contatoPanel11 = new ContatoPanel();
        lblDataPrevisaoFaturamento = new ContatoLabel();
        txtDataPrevisaoFaturamento = new ContatoDateTextField();
        lblNumPedido = new ContatoLabel();
        txtNumPedido = new ContatoTextField();
        lblDataSaida = new ContatoLabel();
        txtDataSaida = new ContatoDateTextField();
        lblDataEmissao = new ContatoLabel();
        txtDataEmissao = new ContatoDateTextField();
        txtNrSequencial = new ContatoIntegerTextField();
        chcReservarEstoque = new ContatoCheckBox();
        contatoPanel16 = new ContatoPanel();
        lblCondicoesPagamento = new ContatoLabel();
        cmbCondicoesPagamento = new ContatoComboBox();
        lblParcelas = new ContatoLabel();
        txtParcelas = new ContatoTextField();
        contatoLabel7 = new ContatoLabel();
        txtDiasMedios = new ContatoShortTextField();
        lblCondicoesPagamento1 = new ContatoLabel();
        cmbMeioPagamento = new ContatoComboBox();
        contatoLabel9 = new ContatoLabel();
        pnlMunicipo1 = new ContatoPanel();
        rdbSimConsumidorFinal = new ContatoRadioButton();
        rdbNaoConsumidorFinal = new ContatoRadioButton();
        txtIdentificador = new ContatoLongTextField();
        lblObservacao1 = new ContatoLabel();
        jScrollPane7 = new JScrollPane();
        txtObservacaoUsoInterno = new ContatoTextComponent();
        contatoPanel18 = new ContatoPanel();
        lblTipoFrete1 = new ContatoLabel();
        cmbSituacaoPedido = new ContatoComboBox();
        lblTipoFrete2 = new ContatoLabel();
        cmbSituacaoPedidoAnt = new ContatoComboBox();
        txtIdLiberacao = new ContatoLongTextField();
        lblCodigo1 = new ContatoLabel();
        contatoPanel12 = new ContatoPanel();
        contatoPanel13 = new ContatoPanel();
        contatoScrollPane1 = new ContatoScrollPane();
        tblItem = new ContatoTable();
        pnlItem = new ContatoPanel();
        contatoPanel14 = new ContatoPanel();
        btnExcluirVarios = new ContatoButton();
        btnMudarItem = new ContatoButton();
        btnOrdenar = new ContatoButton();
        scrollObsIntCont = new ContatoScrollPane();
        scrollObsIntFisco = new ContatoScrollPane();
        pnlOrgaoPublico = new ContatoPanel();
        txtNotaEmpenhoOrgaoPub = new ContatoTextField();
        txtContratoOrgaoPub = new ContatoTextField();
        contatoLabel38 = new ContatoLabel();
        contatoLabel45 = new ContatoLabel();
        pnlFechamento = new ContatoPanel();
        pnlTitulos = new ContatoPanel();
        contatoPanel19 = new ContatoPanel();
        btnGerarTitulos = new ContatoButton();
        btnExcluirPagamento = new ContatoButton();
        btnAdicionarPagamento = new ContatoButton();
        jScrollPane8 = new JScrollPane();
        tblInfPagamento = new ContatoTable();
        jScrollPane9 = new JScrollPane();
        tblTitulosGerados = new ContatoTable();
        contatoPanel20 = new ContatoPanel();
        rdbTitulosDataEmissao = new ContatoRadioButton();
        rdbTitulosDataPrevSaida = new ContatoRadioButton();
        pnlFechamentoPedido = new ContatoPanel();
        pnlTotalizadores = new ContatoPanel();
        txtTotalPedido = new ContatoDoubleTextField();
        jLabel1 = new ContatoLabel();
        lblTotalItens = new ContatoLabel();
        txtTotalItens = new ContatoDoubleTextField();
        lblValorNaoFaturado = new ContatoLabel();
        txtBancoCredito = new ContatoDoubleTextField();
        txtPesoTotal = new ContatoDoubleTextField();
        lblBancoCredito1 = new ContatoLabel();
        txtValorComissao = new ContatoDoubleTextField();
        txtPercComissao = new ContatoDoubleTextField();
        lblBancoCredito2 = new ContatoLabel();
        txtPercDesconto = new ContatoDoubleTextField(4);
        lblVlrDesconto3 = new ContatoLabel();
        txtVlrDesconto = new ContatoDoubleTextField();
        lblPercFrete1 = new ContatoLabel();
        txtPercFrete = new ContatoDoubleTextField(4);
        lblVlrFrete1 = new ContatoLabel();
        txtVlrFrete = new ContatoDoubleTextField();
        lblPercDesconto5 = new ContatoLabel();
        txtPercDespAcessoria = new ContatoDoubleTextField(4);
        lblVlrDesconto4 = new ContatoLabel();
        txtVlrDespAcessoria = new ContatoDoubleTextField();
        lblPercDesconto6 = new ContatoLabel();
        txtPercSeguro = new ContatoDoubleTextField(4);
        lblVlrFaturado = new ContatoLabel();
        txtVlrSeguro = new ContatoDoubleTextField();
        lblPercDesconto7 = new ContatoLabel();
        jLabel2 = new ContatoLabel();
        txtTotalPedidoComImpostos = new ContatoDoubleTextField();
        jLabel4 = new ContatoLabel();
        txtVolumeTotal = new ContatoDoubleTextField();
        jLabel5 = new ContatoLabel();
        txtPercBonusRep = new ContatoDoubleTextField();
        jLabel6 = new ContatoLabel();
        txtVrBonusRep = new ContatoDoubleTextField();
        jLabel7 = new ContatoLabel();
        txtTotalPedidoSemDesconto = new ContatoDoubleTextField();
        lblVlrDesconto6 = new ContatoLabel();
        txtValorFaturado = new ContatoDoubleTextField();
        lblBancoCredito3 = new ContatoLabel();
        txtValorNaoFaturado = new ContatoDoubleTextField();
        txtPercDescontoSuframa = new ContatoDoubleTextField();
        jLabel8 = new ContatoLabel();
        contatoLabel5 = new ContatoLabel();
        lblValorNaoFaturado1 = new ContatoLabel();
        lblTotalCusto = new ContatoLabel();
        txtValorTotalCusto = new ContatoDoubleTextField();
        lblValorNaoFaturado3 = new ContatoLabel();
        txtQuantidadeTotal = new ContatoDoubleTextField();
        txtNriItens = new ContatoIntegerTextField();
        contatoPanel2 = new ContatoPanel();
        contatoPanel5 = new ContatoPanel();
        lblPercFrete = new ContatoLabel();
        txtPercFreteInf = new ContatoDoubleTextField(4);
        lblVlrFrete = new ContatoLabel();
        txtVlrFreteInf = new ContatoDoubleTextField();
        btnCalcularFrete = new ContatoButton();
        rdbFreteValor = new ContatoRadioButton();
        rdbFretePercentual = new ContatoRadioButton();
        chcDestacarFrete = new ContatoCheckBox();
        contatoPanel6 = new ContatoPanel();
        lblPercDesconto = new ContatoLabel();
        txtPercDescontoInf = new ContatoDoubleTextField(4);
        lblVlrDesconto = new ContatoLabel();
        txtVlrDescontoInf = new ContatoDoubleTextField();
        lblPercDesconto3 = new ContatoLabel();
        txtPercDescFinanceiroInf = new ContatoDoubleTextField(4);
        rdbDescontoPercentual = new ContatoRadioButton();
        rdbDescontoValor = new ContatoRadioButton();
        chcDestacarDesconto = new ContatoCheckBox();
        contatoPanel7 = new ContatoPanel();
        lblPercDesconto1 = new ContatoLabel();
        txtPercSeguroInf = new ContatoDoubleTextField(4);
        lblVlrDesconto1 = new ContatoLabel();
        txtVlrSeguroInf = new ContatoDoubleTextField();
        rdbSeguroPercentual = new ContatoRadioButton();
        rdbSeguroValor = new ContatoRadioButton();
        chcDestacarSeguro = new ContatoCheckBox();
        contatoPanel8 = new ContatoPanel();
        lblPercDesconto2 = new ContatoLabel();
        txtPercDespAcessoriaInf = new ContatoDoubleTextField(4);
        lblVlrDesconto2 = new ContatoLabel();
        txtVlrDespAcessoriaInf = new ContatoDoubleTextField();
        rdbDespAcessPercentual = new ContatoRadioButton();
        rdbDespAcessValor = new ContatoRadioButton();
        chcDestacarDespAcessoria = new ContatoCheckBox();
        contatoPanel3 = new ContatoPanel();
        contatoPanel9 = new ContatoPanel();
        pnlEntrega = new ContatoPanel();
        chcInfEnderecoEntrega = new ContatoCheckBox();
        pnlEnderecoEntrega = new EnderecoFrame();
        pnlOutros = new ContatoPanel();
        pnlIndicante = new SearchEntityFrame();
        pnlCotacao = new SearchEntityFrame();
        pnlAgenteLoja = new SearchEntityFrame();
        contatoLabel10 = new ContatoLabel();
        txtObservacaoSistema = new ContatoTextField();
        pnlLiberacaoPedidos = new SearchEntityFrame();
        pnlPedidoPai = new SearchEntityFrame();
        pnlPedidoBonificacao = new SearchEntityFrame();
        pnlNotaFiscalPropria = new SearchEntityFrame();
        pnlUnificacaoPedido = new SearchEntityFrame();
        pnlUsuarioUltMod = new SearchEntityFrame();
        pnlReservaEstoque = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        tblTransferencias = new ContatoTable();
        pnlCentroEstoqueReserva = new SearchEntityFrame();
        pnlExportacao = new ContatoPanel();
        contatoLabel2 = new ContatoLabel();
        contatoLabel37 = new ContatoLabel();
        txtLocalEmbarque = new ContatoTextField();
        cmbUFEmbarque = new ContatoComboBox();
        contatoPanel4 = new ContatoPanel();
        pnlUsuario = new SearchEntityFrame();
        contatoLabel3 = new ContatoLabel();
        txtIdPedidoMobile = new ContatoLongTextField();
        contatoPanel10 = new ContatoPanel();
        jScrollPane5 = new JScrollPane();
        tblExpedicao = new ContatoTable();
        contatoPanel15 = new ContatoPanel();
        cmbMoeda = new MentorComboBox();
        contatoLabel4 = new ContatoLabel();
        pnlCotacaoMoeda = new SearchEntityFrame();
        contatoPanel17 = new ContatoPanel();
        pnlbuttonsSubprojetos = new ContatoPanel();
        btnProcurarPedidoFilhos = new ContatoButton();
        jScrollPane6 = new JScrollPane();
        tblPedidoFilhos = new MentorTable();
        pnlLogsOBS = new SubLogPedidoFrame();

        // setModel replaces any model the table had. Column count and names follow this model,
        // four columns titled "Title 1" to "Title 4" with every cell null, until setModel is
        // called again.
        contatoTable1.setModel(new DefaultTableModel(
                new Object [][] {
                        {null, null, null, null},
                        {null, null, null, null},
                        {null, null, null, null},
                        {null, null, null, null}
                },
                new String [] {
                        "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        jScrollPane3.setViewportView(contatoTable1);

        // Minimum equal to preferred keeps layouts that honor minimum sizes from shrinking this
        // panel below 850 by 700 px. GridBagLayout falls back to children's minimum sizes when the
        // container is smaller than their preferred sizes.
        setMinimumSize(new Dimension(850, 700));
        setPreferredSize(new Dimension(850, 700));
        // This is only a hint that mouse clicks on the panel itself should not request focus.
        // Moving through the fields with the keyboard is not affected.
        setRequestFocusEnabled(false);
        // Only a GridBagLayout reads the GridBagConstraints passed to add on this panel.
        // tabPagePedido, the one child added here, relies on them to fill the whole panel.
        setLayout(new GridBagLayout());

        // With fifteen tabs, placing them on the left stacks the titles in one column. Along the
        // top they would wrap into several rows and push the content down.
        tabPagePedido.setTabPlacement(JTabbedPane.LEFT);
        tabPagePedido.setMinimumSize(new Dimension(444, 533));
        // The preferred 675 by 592 px is only a starting size. The fill BOTH and weights of 1.0
        // used when the tab pane is added stretch it to the full panel.
        tabPagePedido.setPreferredSize(new Dimension(675, 592));

        pnlPedido.setMinimumSize(new Dimension(255, 476));
        pnlPedido.setPreferredSize(new Dimension(110, 16));

        lblCodigo.setText("Liberação");
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        // Insets run top, left, bottom, right. Here that is 7 px above the label and 5 px to its
        // left, with none below or to the right.
        gridBagConstraints1.insets = new Insets(7, 5, 0, 0);
        pnlPedido.add(lblCodigo, gridBagConstraints1);

        lblObservacao.setText("Observação");
        // Each component gets a fresh GridBagConstraints. Reusing the old object would carry its
        // gridwidth, weights, fill and insets over to the next component. GridBagLayout copies the
        // constraints when add is called, so replacing the reference does not disturb components
        // already placed.
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 21;
        gridBagConstraints1.gridwidth = 3;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(3, 5, 0, 0);
        pnlPedido.add(lblObservacao, gridBagConstraints1);

        txtEmpresa.setToolTipText("Empresa que foi efetuado o Cadastro");
        txtEmpresa.setReadOnly();
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 8;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.gridwidth = 12;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        // Nonzero weightx lets the columns of this cell take pnlPedido's spare width. Without any
        // weight in a row direction, GridBagLayout centers the grid and leaves equal margins on
        // both sides.
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.insets = new Insets(5, 3, 0, 0);
        pnlPedido.add(txtEmpresa, gridBagConstraints1);

        txtDataCadastro.setToolTipText("Data Cadastro de Pedido");
        // "ACCESS" is a client property that Swing itself ignores; only code that reads this exact
        // key gives it effect. Renaming the key or changing its value here changes nothing Swing
        // does.
        txtDataCadastro.putClientProperty("ACCESS", 0);
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 7;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(5, 0, 0, 0);
        pnlPedido.add(txtDataCadastro, gridBagConstraints1);

        jScrollPane2.setMinimumSize(new Dimension(400, 100));
        jScrollPane2.setPreferredSize(new Dimension(400, 100));

        txtObservacao.setToolTipText("Informe a Observação do Pedido");
        // Rows and columns set the size computed from the font. The explicit minimum and preferred
        // sizes of 400 by 100 px set next take precedence over that computed size.
        txtObservacao.setColumns(20);
        txtObservacao.setMinimumSize(new Dimension(400, 100));
        txtObservacao.setPreferredSize(new Dimension(400, 100));
        txtObservacao.setRows(5);
        // setDocument replaces the component's whole document, together with its text and any
        // document listeners already attached. Text and listeners must therefore be set after this
        // call, not before.
        txtObservacao.setDocument(new FixedLengthDocument(250));
        txtObservacao.setReadWrite();
        jScrollPane2.setViewportView(txtObservacao);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 22;
        // gridwidth 25 makes the observation box span columns 0 to 24, wider than any other row of
        // pnlPedido. fill HORIZONTAL stretches it across all those columns instead of leaving it
        // at its 400 px preferred width.
        gridBagConstraints1.gridwidth = 25;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
        pnlPedido.add(jScrollPane2, gridBagConstraints1);

        pnlRepresentante.setBorder(BorderFactory.createTitledBorder("Representante"));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.gridwidth = 18;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new Insets(3, 6, 0, 0);
        contatoPanel1.add(pnlRepresentante, gridBagConstraints1);

        pnlTransportador.setBorder(BorderFactory.createTitledBorder("Transportador"));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.gridwidth = 18;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new Insets(3, 6, 0, 0);
        contatoPanel1.add(pnlTransportador, gridBagConstraints1);

        pnlTransportadorRedespacho.setBorder(BorderFactory.createTitledBorder("Redespacho"));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 6;
        gridBagConstraints1.gridwidth = 18;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        // When a weight is the only nonzero one in its direction, it takes all of the spare space
        // whatever its size, so 0.1 acts like 1.0 here. Redespacho, the last row, then absorbs the
        // extra space in contatoPanel1, and the searches above it stay at the top left.
        gridBagConstraints1.weightx = 0.1;
        gridBagConstraints1.weighty = 0.1;
        gridBagConstraints1.insets = new Insets(3, 6, 0, 0);
        contatoPanel1.add(pnlTransportadorRedespacho, gridBagConstraints1);

        // With default constraints, pnlUnidadeFatCliente has gridx and gridy RELATIVE. Its cell is
        // found from pnlTransportadorRedespacho, the component added just before it, so adding
        // another component to contatoPanel1 between the two moves it.
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.insets = new Insets(3, 6, 0, 0);
        contatoPanel1.add(pnlUnidadeFatCliente, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 8;
        gridBagConstraints1.gridwidth = 25;
        // contatoPanel1 spans rows 8 to 12 of pnlPedido and all 25 columns. The row of pnlPedido
        // that holds the panel ends at row 12, so anything placed in rows 8 to 12 shares that
        // vertical band.
        gridBagConstraints1.gridheight = 5;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        pnlPedido.add(contatoPanel1, gridBagConstraints1);

        cmbNaturezaOperacao.setToolTipText("Selecione uma Condição de Pagamento");
        cmbNaturezaOperacao.setMinimumSize(new Dimension(450, 20));
        cmbNaturezaOperacao.setPreferredSize(new Dimension(450, 20));
        cmbCondicoesPagamento.putClientProperty("ACCESS", 1);
        // Unlike the item listeners on the payment boxes, an action listener on a combo box fires
        // once per selection. It also fires when the same item is chosen again, and when code
        // calls setSelectedItem. A handler that refills other fields from the natureza will
        // therefore also run while the form is being loaded in code.
        cmbNaturezaOperacao.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                // Inside the anonymous class, a plain "this" refers to the listener. The qualified
                // PedidoFrame.this is needed to reach the panel's handler.
                PedidoFrame.this.cmbNaturezaOperacaoActionPerformed(evt);
            }
        });
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 5;
        gridBagConstraints1.gridwidth = 7;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
        pnlPedido.add(cmbNaturezaOperacao, gridBagConstraints1);

        lblNaturezaOperacao.setText("Natureza de Operação");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.gridwidth = 7;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(3, 5, 0, 0);
        pnlPedido.add(lblNaturezaOperacao, gridBagConstraints1);

        txtCodPedido.setToolTipText("Código do Pedido");
        txtCodPedido.putClientProperty("ACCESS", 0);
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.gridwidth = 3;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
        pnlPedido.add(txtCodPedido, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        // Rows of pnlPedido without any component take no height, for example rows 15, 16, 19 and
        // 20. Only the relative order of gridy values matters, so a new row can go into any gap
        // without renumbering the others.
        gridBagConstraints1.gridy = 18;
        gridBagConstraints1.gridwidth = 12;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
        pnlPedido.add(cmbTipoFrete, gridBagConstraints1);

        lblTipoFrete.setText("Tipo de Frete");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 17;
        gridBagConstraints1.gridwidth = 3;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
        pnlPedido.add(lblTipoFrete, gridBagConstraints1);

        chkBloqueado.setText("Pedido Bloqueado");
        chkBloqueado.setReadOnly();
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 4;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        pnlPedido.add(chkBloqueado, gridBagConstraints1);

        contatoLabel8.setText("Nr. Sequencial do Pedido");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 4;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        // The 40 px right inset adds to the width this label claims. Columns 4 and 5 of pnlPedido
        // become at least the label's width plus 43 px (3 px left, 40 px right), which pushes the
        // columns after them to the right.
        gridBagConstraints1.insets = new Insets(5, 3, 0, 40);
        pnlPedido.add(contatoLabel8, gridBagConstraints1);

        lblRedespacho3.setText("Indicante");
        lblRedespacho3.setPreferredSize(new Dimension(150, 16));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 12;
        gridBagConstraints1.gridwidth = 7;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(3, 5, 0, 0);
        pnlPedido.add(lblRedespacho3, gridBagConstraints1);

        lblDataPrevisaoFaturamento.setText("Prev. Faturamento");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 5;
        gridBagConstraints1.gridy = 6;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(3, 3, 0, 0);
        // Inside contatoPanel11, labels sit in row 6 and fields in row 7. Left to right by gridx
        // the order is Emissão (0), Saída (3), Prev. Faturamento (5) and Número Pedido (7),
        // regardless of the order of the add calls.
        contatoPanel11.add(lblDataPrevisaoFaturamento, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 5;
        gridBagConstraints1.gridy = 7;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 3, 0, 0);
        contatoPanel11.add(txtDataPrevisaoFaturamento, gridBagConstraints1);

        lblNumPedido.setText("Número Pedido");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 7;
        gridBagConstraints1.gridy = 6;
        gridBagConstraints1.gridwidth = 3;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(3, 3, 0, 0);
        contatoPanel11.add(lblNumPedido, gridBagConstraints1);

        txtNumPedido.setToolTipText("Informe o número do pedido do cliente");
        txtNumPedido.setMinimumSize(new Dimension(150, 18));
        txtNumPedido.setPreferredSize(new Dimension(150, 18));
        txtNumPedido.setDocument(new FixedLengthDocument(20));
        // focusLost also fires when focus leaves only temporarily, for example to a popup or
        // another window; evt.isTemporary() is then true. The handler can therefore run while the
        // user has not finished editing the field.
        txtNumPedido.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                PedidoFrame.this.txtNumPedidoFocusLost(evt);
            }
        });
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 7;
        gridBagConstraints1.gridy = 7;
        gridBagConstraints1.gridwidth = 3;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 3, 0, 0);
        contatoPanel11.add(txtNumPedido, gridBagConstraints1);

        lblDataSaida.setText("Data Saída");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 6;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(3, 3, 0, 0);
        contatoPanel11.add(lblDataSaida, gridBagConstraints1);

        txtDataSaida.setToolTipText("Data Saida do Pedido");
        txtDataSaida.putClientProperty("ACCESS", 1);
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 7;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 3, 0, 0);
        contatoPanel11.add(txtDataSaida, gridBagConstraints1);

        lblDataEmissao.setText("Data de Emissão");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 6;
        gridBagConstraints1.gridwidth = 3;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(3, 5, 0, 0);
        contatoPanel11.add(lblDataEmissao, gridBagConstraints1);

        txtDataEmissao.setToolTipText("Data Emissão do Pedido");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 7;
        gridBagConstraints1.gridwidth = 3;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
        contatoPanel11.add(txtDataEmissao, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 6;
        gridBagConstraints1.gridwidth = 10;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        // contatoPanel11 numbers its own rows from 6. Its rows 0 to 5 hold nothing and take no
        // height, so the panel's top edge lines up with its labels.
        pnlPedido.add(contatoPanel11, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 4;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new Insets(0, 3, 0, 0);
        pnlPedido.add(txtNrSequencial, gridBagConstraints1);

        chcReservarEstoque.setText("Reservar Estoque");
        chkBloqueado.setReadOnly();
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 5;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        pnlPedido.add(chcReservarEstoque, gridBagConstraints1);

        // Labels pair with boxes by column, not by name. lblCondicoesPagamento, reading "Meio de
        // Pagamento", heads cmbMeioPagamento in column 4. lblCondicoesPagamento1, reading
        // "Condições de Pagamento", heads cmbCondicoesPagamento in column 1. Column 0 of
        // contatoPanel16 holds nothing and takes no width.
        lblCondicoesPagamento.setText("Meio de Pagamento");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 4;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(3, 5, 0, 0);
        contatoPanel16.add(lblCondicoesPagamento, gridBagConstraints1);

        cmbCondicoesPagamento.setToolTipText("Selecione uma Condição de Pagamento");
        cmbCondicoesPagamento.setMinimumSize(new Dimension(300, 20));
        cmbCondicoesPagamento.setPreferredSize(new Dimension(300, 20));
        cmbCondicoesPagamento.putClientProperty("ACCESS", 1);
        // A combo box reports one change of selection as two item events: DESELECTED for the old
        // item, then SELECTED for the new one. The handler therefore runs twice per change unless
        // it checks getStateChange(). A programmatic setSelectedItem also fires these events.
        cmbCondicoesPagamento.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                PedidoFrame.this.cmbCondicoesPagamentoItemStateChanged(evt);
            }
        });
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 5, 3, 0);
        contatoPanel16.add(cmbCondicoesPagamento, gridBagConstraints1);

        lblParcelas.setText("Parcelas");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
        contatoPanel16.add(lblParcelas, gridBagConstraints1);

        txtParcelas.setToolTipText("Informe o Número de Parcelas");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.insets = new Insets(0, 5, 4, 0);
        contatoPanel16.add(txtParcelas, gridBagConstraints1);

        contatoLabel7.setText("Dias Médios");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 4, 0, 0);
        contatoPanel16.add(contatoLabel7, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 4, 4, 0);
        contatoPanel16.add(txtDiasMedios, gridBagConstraints1);

        lblCondicoesPagamento1.setText("Condições de Pagamento");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(3, 5, 0, 0);
        contatoPanel16.add(lblCondicoesPagamento1, gridBagConstraints1);

        cmbMeioPagamento.setToolTipText("Selecione uma Condição de Pagamento");
        cmbMeioPagamento.setMinimumSize(new Dimension(200, 20));
        cmbMeioPagamento.setPreferredSize(new Dimension(200, 20));
        cmbCondicoesPagamento.putClientProperty("ACCESS", 1);
        // The two-event rule described for the condições box applies here too. A new selection
        // calls cmbMeioPagamentoItemStateChanged once with DESELECTED and once with SELECTED.
        cmbMeioPagamento.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                PedidoFrame.this.cmbMeioPagamentoItemStateChanged(evt);
            }
        });
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 4;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 5, 3, 0);
        contatoPanel16.add(cmbMeioPagamento, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 13;
        gridBagConstraints1.gridwidth = 14;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlPedido.add(contatoPanel16, gridBagConstraints1);

        contatoLabel9.setText("Código do Pedido");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.gridwidth = 4;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(5, 5, 0, 0);
        pnlPedido.add(contatoLabel9, gridBagConstraints1);

        pnlMunicipo1.setBorder(BorderFactory.createTitledBorder("Consumidor final"));
        pnlMunicipo1.setPreferredSize(new Dimension(190, 50));
        rdbSimConsumidorFinal.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        groupConsumidorFinal.add(rdbSimConsumidorFinal);

        rdbSimConsumidorFinal.setText("Sim");
        // Sim listens to keyPressed, which fires for every key, including arrows, Tab and function
        // keys. Não listens to keyTyped, which fires only for keys that produce a character, so
        // the two radios react to different sets of keys.
        rdbSimConsumidorFinal.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                PedidoFrame.this.rdbSimConsumidorFinalKeyPressed(evt);
            }
        });
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        pnlMunicipo1.add(rdbSimConsumidorFinal, gridBagConstraints1);

        rdbNaoConsumidorFinal.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        groupConsumidorFinal.add(rdbNaoConsumidorFinal);

        rdbNaoConsumidorFinal.setText("Não");
        // keyTyped carries the character in getKeyChar(), and getKeyCode() is VK_UNDEFINED there.
        // Any key-code test in rdbNaoConsumidorFinalKeyTyped sees no key code.
        rdbNaoConsumidorFinal.addKeyListener(new KeyAdapter() {
            @Override
            public void keyTyped(KeyEvent evt) {
                PedidoFrame.this.rdbNaoConsumidorFinalKeyTyped(evt);
            }
        });
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 3, 0, 0);
        pnlMunicipo1.add(rdbNaoConsumidorFinal, gridBagConstraints1);

        // The consumidor final panel covers columns 9 to 14 in rows 2 and 3, beside the código do
        // pedido label and field. Its weightx of 1.0 lets it take spare width along with
        // txtEmpresa.
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 9;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.gridwidth = 6;
        gridBagConstraints1.gridheight = 2;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.insets = new Insets(3, 5, 0, 0);
        pnlPedido.add(pnlMunicipo1, gridBagConstraints1);

        // Under the labels of row 0, txtIdentificador sits at gridx 0 below "Identificador", and
        // txtIdLiberacao sits at gridx 2 below "Liberação".
        txtIdentificador.setReadOnly();
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
        pnlPedido.add(txtIdentificador, gridBagConstraints1);

        lblObservacao1.setText("Observação uso interno");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 26;
        gridBagConstraints1.gridwidth = 3;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(3, 5, 0, 0);
        pnlPedido.add(lblObservacao1, gridBagConstraints1);

        jScrollPane7.setMinimumSize(new Dimension(400, 100));
        jScrollPane7.setPreferredSize(new Dimension(400, 100));

        txtObservacaoUsoInterno.setToolTipText("Informe a Observação do Pedido");
        // The fixed 400 by 100 px size set below takes precedence over the width computed from
        // these 250 columns.
        txtObservacaoUsoInterno.setColumns(250);
        txtObservacaoUsoInterno.setMinimumSize(new Dimension(400, 100));
        txtObservacaoUsoInterno.setPreferredSize(new Dimension(400, 100));
        txtObservacaoUsoInterno.setRows(5);
        // As with the other observation box, the new document takes the place of any earlier text,
        // so this must come before any text is loaded.
        txtObservacaoUsoInterno.setDocument(new FixedLengthDocument(1000));
        txtObservacaoUsoInterno.setReadWrite();
        jScrollPane7.setViewportView(txtObservacaoUsoInterno);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 27;
        gridBagConstraints1.gridwidth = 25;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        // This is the only cell of pnlPedido with weighty. All spare height goes to the bottom
        // row, which keeps the rows above packed at the top of the tab. Without any weighty,
        // GridBagLayout centers the whole grid vertically.
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
        pnlPedido.add(jScrollPane7, gridBagConstraints1);

        // In contatoPanel18, the current situation takes columns 0 to 11 and the previous
        // situation starts at column 12. Each label sits above its box in the same columns.
        lblTipoFrete1.setText("Situação do Pedido");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.gridwidth = 8;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(3, 5, 0, 0);
        contatoPanel18.add(lblTipoFrete1, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.gridwidth = 12;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
        contatoPanel18.add(cmbSituacaoPedido, gridBagConstraints1);

        lblTipoFrete2.setText("Situação do Pedido Anterior");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 12;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.gridwidth = 8;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(3, 3, 0, 0);
        contatoPanel18.add(lblTipoFrete2, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 12;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.gridwidth = 12;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 3, 0, 0);
        contatoPanel18.add(cmbSituacaoPedidoAnt, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 14;
        gridBagConstraints1.gridwidth = 8;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlPedido.add(contatoPanel18, gridBagConstraints1);

        txtIdentificador.setReadOnly();
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
        pnlPedido.add(txtIdLiberacao, gridBagConstraints1);

        lblCodigo1.setText("Identificador");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.gridwidth = 3;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(7, 5, 0, 0);
        pnlPedido.add(lblCodigo1, gridBagConstraints1);

        // Tabs get their indexes in addTab order: Pedido 0, ItensPedido 1, Obs. Contribuinte 2,
        // Obs. Fisco 3, Compras 4, Fechamento 5, Endereço Entrega 6, Outros 7, Reserva Estoque 8,
        // Exportação 9, Mobile 10, Expedição 11, Moeda 12, Divisoes 13, Logs/OBS 14. Inserting or
        // moving a tab shifts every index after it, so any selection by index must change with it.
        tabPagePedido.addTab("Pedido", pnlPedido);

        contatoScrollPane1.setMinimumSize(new Dimension(350, 403));
        contatoScrollPane1.setPreferredSize(new Dimension(350, 403));

        // tblItem starts with a four by four model of null cells. Its columns and rows change only
        // when another model is set on it.
        tblItem.setModel(new DefaultTableModel(
                new Object [][] {
                        {null, null, null, null},
                        {null, null, null, null},
                        {null, null, null, null},
                        {null, null, null, null}
                },
                new String [] {
                        "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        contatoScrollPane1.setViewportView(tblItem);

        gridBagConstraints1 = new GridBagConstraints();
        // fill BOTH with weights lets the item table's scroll pane grow with contatoPanel13 beyond
        // its fixed 350 by 403 px size.
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.weightx = 0.1;
        gridBagConstraints1.weighty = 0.1;
        contatoPanel13.add(contatoScrollPane1, gridBagConstraints1);

        // contatoPanel13 sits at column 1, row 1, to the right of pnlItem, which spans rows 0 and
        // 1 in column 0. weightx 1.0 gives column 1 all the spare width of contatoPanel12.
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.weighty = 0.1;
        contatoPanel12.add(contatoPanel13, gridBagConstraints1);

        pnlItem.setMinimumSize(new Dimension(700, 100));
        pnlItem.setPreferredSize(new Dimension(700, 100));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.gridheight = 2;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel12.add(pnlItem, gridBagConstraints1);

        // new ImageIcon(Image) wraps whatever image ImageProviderFact returns. The three item
        // buttons share the same image and differ only by text.
        btnExcluirVarios.setIcon(new ImageIcon(ImageProviderFact.get().getImageConnect()));
        btnExcluirVarios.setText("Excluir vários");
        btnExcluirVarios.setMinimumSize(new Dimension(136, 20));
        btnExcluirVarios.setPreferredSize(new Dimension(136, 20));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        contatoPanel14.add(btnExcluirVarios, gridBagConstraints1);

        btnMudarItem.setIcon(new ImageIcon(ImageProviderFact.get().getImageConnect()));
        btnMudarItem.setText("Mudar Item");
        btnMudarItem.setMinimumSize(new Dimension(136, 20));
        btnMudarItem.setPreferredSize(new Dimension(136, 20));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 0;
        contatoPanel14.add(btnMudarItem, gridBagConstraints1);

        btnOrdenar.setIcon(new ImageIcon(ImageProviderFact.get().getImageConnect()));
        btnOrdenar.setText("Ordenar");
        btnOrdenar.setMinimumSize(new Dimension(136, 20));
        btnOrdenar.setPreferredSize(new Dimension(136, 20));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 0;
        contatoPanel14.add(btnOrdenar, gridBagConstraints1);

        // With default constraints, the button bar's cell is found from the component added just
        // before it, contatoPanel13. Adding anything to contatoPanel12 between the two moves this
        // bar.
        contatoPanel12.add(contatoPanel14, new GridBagConstraints());

        tabPagePedido.addTab("ItensPedido", contatoPanel12);

        tabPagePedido.addTab("Obs. Contribuinte", scrollObsIntCont);

        tabPagePedido.addTab("Obs. Fisco", scrollObsIntFisco);

        // In pnlOrgaoPublico the Nota de Empenho field sits at row 1 and the contract field at row
        // 7. The empty rows 2 to 5 take no height.
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new Insets(0, 5, 2, 0);
        pnlOrgaoPublico.add(txtNotaEmpenhoOrgaoPub, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 7;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        // The only weights in pnlOrgaoPublico sit on the contract field, so all spare space goes
        // after row 7 and column 0. This keeps both pairs at the top left of the tab.
        gridBagConstraints1.weightx = 0.1;
        gridBagConstraints1.weighty = 0.1;
        gridBagConstraints1.insets = new Insets(0, 5, 2, 0);
        pnlOrgaoPublico.add(txtContratoOrgaoPub, gridBagConstraints1);

        contatoLabel38.setText("Nota de Empenho - Órgão Público");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
        // Default constraints place this label relative to the component added just before it, not
        // at a fixed cell. Its position changes if the add order in pnlOrgaoPublico changes.
        pnlOrgaoPublico.add(contatoLabel38, gridBagConstraints1);

        contatoLabel45.setText("Contrato");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 6;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
        pnlOrgaoPublico.add(contatoLabel45, gridBagConstraints1);

        tabPagePedido.addTab("Compras", pnlOrgaoPublico);

        pnlTitulos.setMinimumSize(new Dimension(950, 430));
        pnlTitulos.setPreferredSize(new Dimension(950, 430));
        btnGerarTitulos.setIcon(new ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnGerarTitulos.setText("Prever Pagamentos");
        btnGerarTitulos.setMinimumSize(new Dimension(175, 20));
        btnGerarTitulos.setPreferredSize(new Dimension(175, 20));
        gridBagConstraints1 = new GridBagConstraints();
        // Left to right by gridx the order is Prever Pagamentos (1), Novo (2), Excluir Pagamento
        // (3), not the order of the add calls. weightx 1.0 on each button spreads the spare width
        // of contatoPanel19 evenly between them.
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
        contatoPanel19.add(btnGerarTitulos, gridBagConstraints1);

        btnExcluirPagamento.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnExcluirPagamento.setToolTipText("Excluir Pagamento");
        btnExcluirPagamento.setMinimumSize(new Dimension(30, 20));
        btnExcluirPagamento.setPreferredSize(new Dimension(30, 20));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
        contatoPanel19.add(btnExcluirPagamento, gridBagConstraints1);

        btnAdicionarPagamento.setIcon(new ImageIcon(ImageProviderFact.get().getImageNew()));
        btnAdicionarPagamento.setToolTipText("Novo");
        btnAdicionarPagamento.setMinimumSize(new Dimension(30, 20));
        btnAdicionarPagamento.setPreferredSize(new Dimension(30, 20));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
        contatoPanel19.add(btnAdicionarPagamento, gridBagConstraints1);

        // pnlTitulos runs top to bottom as follows: date-mode radios in row 0, buttons in row 1,
        // payment table in rows 2 to 7, generated titles in rows 8 to 13.
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.gridwidth = 2;
        pnlTitulos.add(contatoPanel19, gridBagConstraints1);

        jScrollPane8.setMinimumSize(new Dimension(900, 120));
        jScrollPane8.setPreferredSize(new Dimension(900, 120));

        tblInfPagamento.setModel(new DefaultTableModel(
                new Object [][] {
                        {null, null, null, null},
                        {null, null, null, null},
                        {null, null, null, null},
                        {null, null, null, null}
                },
                new String [] {
                        "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        tblInfPagamento.setMinimumSize(new Dimension(300, 60));
        tblInfPagamento.setPreferredSize(new Dimension(300, 60));
        jScrollPane8.setViewportView(tblInfPagamento);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.gridheight = 6;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.weightx = 1.0;
        // The payment table takes the full width through fill HORIZONTAL. It has no weighty, so
        // its height stays at the scroll pane's 120 px.
        pnlTitulos.add(jScrollPane8, gridBagConstraints1);

        // The 25 px minimum width is overridden by fill HORIZONTAL and weightx 1.0, which stretch
        // the scroll pane to the width of pnlTitulos.
        jScrollPane9.setMinimumSize(new Dimension(25, 250));
        jScrollPane9.setPreferredSize(new Dimension(25, 250));

        tblTitulosGerados.setModel(new DefaultTableModel(
                new Object [][] {
                        {null, null, null, null},
                        {null, null, null, null},
                        {null, null, null, null},
                        {null, null, null, null}
                },
                new String [] {
                        "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        jScrollPane9.setViewportView(tblTitulosGerados);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 8;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.gridheight = 6;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.weightx = 1.0;
        // weighty 1.0 makes the generated-titles table the one that receives spare height in
        // pnlTitulos. Its fill is only HORIZONTAL, so the extra height becomes space around it
        // rather than more table.
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new Insets(3, 0, 0, 0);
        pnlTitulos.add(jScrollPane9, gridBagConstraints1);

        // Neither radio is selected here, so the date mode starts with no choice until code
        // selects one. Both go into groupTipoDataTitulos, which allows at most one of them to be
        // selected.
        groupTipoDataTitulos.add(rdbTitulosDataEmissao);
        rdbTitulosDataEmissao.setText("Títulos por data emissão");
        // Both radios use default constraints, so each is placed relative to the component added
        // before it. Swapping these two add calls swaps their positions.
        contatoPanel20.add(rdbTitulosDataEmissao, new GridBagConstraints());

        groupTipoDataTitulos.add(rdbTitulosDataPrevSaida);
        rdbTitulosDataPrevSaida.setText("Titulos por data Prev. Saída");
        contatoPanel20.add(rdbTitulosDataPrevSaida, new GridBagConstraints());

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.gridwidth = 2;
        pnlTitulos.add(contatoPanel20, gridBagConstraints1);

        // pnlTitulos is added before the summary panel but shows below it. pnlFechamentoPedido
        // covers rows 0 to 9 of pnlFechamento and pnlTitulos starts at row 10, because explicit
        // gridy, not add order, decides position.
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 10;
        gridBagConstraints1.gridwidth = 10;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.weighty = 1.0;
        // fill BOTH with both weights at 1.0 gives pnlTitulos all of the spare space in
        // pnlFechamento. pnlFechamentoPedido above it keeps its 360 px height.
        pnlFechamento.add(pnlTitulos, gridBagConstraints1);

        pnlFechamentoPedido.setBorder(BorderFactory.createTitledBorder("Fechamento do Pedido"));
        pnlFechamentoPedido.setMinimumSize(new Dimension(950, 360));
        pnlFechamentoPedido.setPreferredSize(new Dimension(950, 360));
        pnlTotalizadores.setBorder(BorderFactory.createTitledBorder("Totalizadores"));
        pnlTotalizadores.setMinimumSize(new Dimension(880, 150));
        pnlTotalizadores.setPreferredSize(new Dimension(880, 150));
        txtTotalPedido.setToolTipText("Valor Total do Pedido");
        txtTotalPedido.setReadOnly();
        // In pnlTotalizadores, each label sits directly above its field in the same column, in row
        // pairs 2/3, 4/5 and 6/7. For example, "Total do Pedido" at (6,4) heads txtTotalPedido at
        // (6,5). Moving a field means moving its label to the same gridx.
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 6;
        gridBagConstraints1.gridy = 5;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 3, 0, 0);
        pnlTotalizadores.add(txtTotalPedido, gridBagConstraints1);

        jLabel1.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel1.setText("Valor c/ Imp.");
        jLabel1.setToolTipText("Valor Total do Pedido");
        // If Tahoma is not installed, Java substitutes its logical default font. The bold 11 point
        // labels then change width, and the columns of pnlTotalizadores with them.
        jLabel1.setFont(new Font("Tahoma", Font.BOLD, 11));
        jLabel1.setMinimumSize(new Dimension(100, 14));
        jLabel1.setPreferredSize(new Dimension(70, 14));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 8;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 3, 0, 0);
        pnlTotalizadores.add(jLabel1, gridBagConstraints1);

        lblTotalItens.setHorizontalAlignment(SwingConstants.LEFT);
        lblTotalItens.setText("Total dos Itens");
        lblTotalItens.setFont(new Font("Tahoma", Font.BOLD, 11));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 5;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 3, 0, 0);
        pnlTotalizadores.add(lblTotalItens, gridBagConstraints1);

        txtTotalItens.setToolTipText("Total dos itens");
        txtTotalItens.setReadOnly();
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 5;
        gridBagConstraints1.gridy = 5;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 3, 0, 0);
        pnlTotalizadores.add(txtTotalItens, gridBagConstraints1);

        lblValorNaoFaturado.setHorizontalAlignment(SwingConstants.LEFT);
        lblValorNaoFaturado.setText("Valor Nao Faturado");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 7;
        gridBagConstraints1.gridy = 6;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 3, 0, 0);
        pnlTotalizadores.add(lblValorNaoFaturado, gridBagConstraints1);

        txtBancoCredito.setReadOnly();
        txtBancoCredito.setToolTipText("Banco de Crédito dos Itens");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 7;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 3, 0, 0);
        pnlTotalizadores.add(txtBancoCredito, gridBagConstraints1);

        txtPesoTotal.setToolTipText("Valor Total do Item");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 7;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 3, 0, 0);
        pnlTotalizadores.add(txtPesoTotal, gridBagConstraints1);

        lblBancoCredito1.setHorizontalAlignment(SwingConstants.LEFT);
        lblBancoCredito1.setText("Valor Comissão");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 4;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 3, 0, 0);
        pnlTotalizadores.add(lblBancoCredito1, gridBagConstraints1);

        txtBancoCredito.setReadOnly();
        txtValorComissao.setToolTipText("Banco de Crédito dos Itens");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 4;
        gridBagConstraints1.gridy = 5;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 3, 0, 0);
        pnlTotalizadores.add(txtValorComissao, gridBagConstraints1);

        txtBancoCredito.setReadOnly();
        txtPercComissao.setToolTipText("Banco de Crédito dos Itens");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 5;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 3, 0, 0);
        pnlTotalizadores.add(txtPercComissao, gridBagConstraints1);

        lblBancoCredito2.setHorizontalAlignment(SwingConstants.LEFT);
        lblBancoCredito2.setText("Perc. Comissão");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 3, 0, 0);
        pnlTotalizadores.add(lblBancoCredito2, gridBagConstraints1);

        txtPercDesconto.setToolTipText("Percentual de Desconto");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 3, 3, 0);
        pnlTotalizadores.add(txtPercDesconto, gridBagConstraints1);

        lblVlrDesconto3.setHorizontalAlignment(SwingConstants.LEFT);
        lblVlrDesconto3.setText("Valor Desconto");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 4, 0, 0);
        pnlTotalizadores.add(lblVlrDesconto3, gridBagConstraints1);

        txtVlrDesconto.setToolTipText("Valor de Desconto dos Itens");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 3, 3, 0);
        pnlTotalizadores.add(txtVlrDesconto, gridBagConstraints1);

        lblPercFrete1.setHorizontalAlignment(SwingConstants.LEFT);
        lblPercFrete1.setText("% de Frete");
        lblPercFrete1.setMinimumSize(new Dimension(75, 14));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 3, 0, 0);
        pnlTotalizadores.add(lblPercFrete1, gridBagConstraints1);

        txtPercFrete.setToolTipText("Percentual de Frete");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 3, 0, 0);
        pnlTotalizadores.add(txtPercFrete, gridBagConstraints1);

        lblVlrFrete1.setHorizontalAlignment(SwingConstants.LEFT);
        lblVlrFrete1.setText("Valor do Frete");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 3, 0, 0);
        pnlTotalizadores.add(lblVlrFrete1, gridBagConstraints1);

        txtVlrFrete.setToolTipText("Valor do Frete");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 3, 0, 0);
        pnlTotalizadores.add(txtVlrFrete, gridBagConstraints1);

        lblPercDesconto5.setHorizontalAlignment(SwingConstants.LEFT);
        lblPercDesconto5.setText("% de Desconto");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 3, 0, 0);
        pnlTotalizadores.add(lblPercDesconto5, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 4;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 3, 3, 0);
        pnlTotalizadores.add(txtPercDespAcessoria, gridBagConstraints1);

        lblVlrDesconto4.setHorizontalAlignment(SwingConstants.LEFT);
        lblVlrDesconto4.setText("Desp. Acessoria");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 5;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 3, 0, 0);
        pnlTotalizadores.add(lblVlrDesconto4, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 5;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 3, 3, 0);
        pnlTotalizadores.add(txtVlrDespAcessoria, gridBagConstraints1);

        lblPercDesconto6.setHorizontalAlignment(SwingConstants.LEFT);
        lblPercDesconto6.setText("% de Seguro");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 6;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 3, 0, 0);
        pnlTotalizadores.add(lblPercDesconto6, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 6;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 3, 3, 0);
        pnlTotalizadores.add(txtPercSeguro, gridBagConstraints1);

        lblVlrFaturado.setHorizontalAlignment(SwingConstants.LEFT);
        lblVlrFaturado.setText("Valor Faturado");
        lblVlrFaturado.setPreferredSize(new Dimension(90, 14));
        gridBagConstraints1 = new GridBagConstraints();
        // "Valor Faturado" at (6,6) heads txtValorFaturado at (6,7). "Valor Nao Faturado" at (7,6)
        // heads txtValorNaoFaturado at (7,7).
        gridBagConstraints1.gridx = 6;
        gridBagConstraints1.gridy = 6;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 3, 0, 0);
        pnlTotalizadores.add(lblVlrFaturado, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 5;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 3, 3, 0);
        pnlTotalizadores.add(txtVlrSeguro, gridBagConstraints1);

        lblPercDesconto7.setHorizontalAlignment(SwingConstants.LEFT);
        lblPercDesconto7.setText("% Desp. Acessoria");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 4;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 3, 0, 0);
        pnlTotalizadores.add(lblPercDesconto7, gridBagConstraints1);

        jLabel2.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel2.setText("Total Pedido s/ Desc.");
        jLabel2.setToolTipText("Valor Total do Pedido");
        jLabel2.setFont(new Font("Tahoma", Font.BOLD, 11));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 7;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 3, 0, 0);
        // Row 4 holds the bold totals: "Total dos Itens" in column 5, "Total do Pedido" in 6,
        // "Total Pedido s/ Desc." in 7 and "Valor c/ Imp." in 8. Each field sits in row 5 of the
        // same column.
        pnlTotalizadores.add(jLabel2, gridBagConstraints1);

        txtTotalPedidoComImpostos.setToolTipText("Valor Total do Pedido");
        txtTotalPedidoComImpostos.setReadOnly();
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 8;
        gridBagConstraints1.gridy = 5;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 3, 0, 0);
        pnlTotalizadores.add(txtTotalPedidoComImpostos, gridBagConstraints1);

        jLabel4.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel4.setText("% Bonus Rep.");
        jLabel4.setToolTipText("Valor Total do Pedido");
        jLabel4.setMinimumSize(new Dimension(40, 14));
        jLabel4.setPreferredSize(new Dimension(70, 14));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 3, 0, 0);
        pnlTotalizadores.add(jLabel4, gridBagConstraints1);

        txtVolumeTotal.setToolTipText("Valor Total do Item");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 7;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 3, 0, 0);
        pnlTotalizadores.add(txtVolumeTotal, gridBagConstraints1);

        jLabel5.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel5.setText("Vr. Bonus Rep.");
        jLabel5.setToolTipText("Valor Total do Pedido");
        jLabel5.setMinimumSize(new Dimension(80, 14));
        jLabel5.setPreferredSize(new Dimension(80, 14));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 3, 0, 0);
        // Bonus fields pair by column in row 5: "% Bonus Rep." heads txtPercBonusRep in column 1,
        // and "Vr. Bonus Rep." heads txtVrBonusRep in column 2.
        pnlTotalizadores.add(jLabel5, gridBagConstraints1);

        txtPercBonusRep.setToolTipText("Valor Total do Item");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 5;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 3, 0, 0);
        pnlTotalizadores.add(txtPercBonusRep, gridBagConstraints1);

        jLabel6.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel6.setText("Vol. do Pedido");
        jLabel6.setToolTipText("Valor Total do Pedido");
        jLabel6.setPreferredSize(new Dimension(70, 14));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 6;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 3, 0, 0);
        pnlTotalizadores.add(jLabel6, gridBagConstraints1);

        txtVrBonusRep.setToolTipText("Valor Total do Item");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 5;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 3, 0, 0);
        pnlTotalizadores.add(txtVrBonusRep, gridBagConstraints1);

        jLabel7.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel7.setText("Total do Pedido");
        jLabel7.setToolTipText("Valor Total do Pedido");
        jLabel7.setFont(new Font("Tahoma", Font.BOLD, 11));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 6;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 3, 0, 0);
        pnlTotalizadores.add(jLabel7, gridBagConstraints1);

        txtTotalPedidoSemDesconto.setToolTipText("Valor Total do Pedido");
        txtTotalPedidoSemDesconto.setReadOnly();
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 7;
        gridBagConstraints1.gridy = 5;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 3, 0, 0);
        pnlTotalizadores.add(txtTotalPedidoSemDesconto, gridBagConstraints1);

        lblVlrDesconto6.setHorizontalAlignment(SwingConstants.LEFT);
        lblVlrDesconto6.setText("Valor do Seguro");
        lblVlrDesconto6.setPreferredSize(new Dimension(90, 14));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 3, 0, 0);
        // Pairing is by cell, not by name: this label, reading "Valor do Seguro", at (0,4) heads
        // txtVlrSeguro at (0,5).
        pnlTotalizadores.add(lblVlrDesconto6, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 6;
        gridBagConstraints1.gridy = 7;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 3, 3, 0);
        pnlTotalizadores.add(txtValorFaturado, gridBagConstraints1);

        lblBancoCredito3.setHorizontalAlignment(SwingConstants.LEFT);
        lblBancoCredito3.setText("Banco de Crédito");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 7;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 3, 0, 0);
        pnlTotalizadores.add(lblBancoCredito3, gridBagConstraints1);

        txtValorNaoFaturado.setToolTipText("Banco de Crédito dos Itens");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 7;
        gridBagConstraints1.gridy = 7;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 3, 0, 0);
        pnlTotalizadores.add(txtValorNaoFaturado, gridBagConstraints1);

        txtPercDescontoSuframa.setToolTipText("Valor Total do Item");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 4;
        gridBagConstraints1.gridy = 7;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 3, 0, 0);
        pnlTotalizadores.add(txtPercDescontoSuframa, gridBagConstraints1);

        jLabel8.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel8.setText("Peso do Ped.");
        jLabel8.setToolTipText("Valor Total do Pedido");
        jLabel8.setPreferredSize(new Dimension(70, 14));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 6;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 3, 0, 0);
        // In rows 6 and 7, "Peso do Ped." heads txtPesoTotal in column 3, and "Vol. do Pedido"
        // heads txtVolumeTotal in column 2.
        pnlTotalizadores.add(jLabel8, gridBagConstraints1);

        contatoLabel5.setText("% Desconto Suframa");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 4;
        gridBagConstraints1.gridy = 6;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlTotalizadores.add(contatoLabel5, gridBagConstraints1);

        lblValorNaoFaturado1.setHorizontalAlignment(SwingConstants.LEFT);
        lblValorNaoFaturado1.setText("Nr Itens");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 6;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 3, 0, 0);
        pnlTotalizadores.add(lblValorNaoFaturado1, gridBagConstraints1);

        lblTotalCusto.setHorizontalAlignment(SwingConstants.LEFT);
        lblTotalCusto.setText("Total Custo");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 5;
        gridBagConstraints1.gridy = 6;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 3, 0, 0);
        pnlTotalizadores.add(lblTotalCusto, gridBagConstraints1);

        txtValorTotalCusto.setToolTipText("Banco de Crédito dos Itens");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 5;
        gridBagConstraints1.gridy = 7;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 3, 0, 0);
        pnlTotalizadores.add(txtValorTotalCusto, gridBagConstraints1);

        lblValorNaoFaturado3.setHorizontalAlignment(SwingConstants.LEFT);
        lblValorNaoFaturado3.setText("Qtde Total");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 6;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 3, 0, 0);
        pnlTotalizadores.add(lblValorNaoFaturado3, gridBagConstraints1);

        txtQuantidadeTotal.setToolTipText("Banco de Crédito dos Itens");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 7;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 3, 0, 0);
        pnlTotalizadores.add(txtQuantidadeTotal, gridBagConstraints1);

        txtNriItens.setText("contatoIntegerTextField1");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 7;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new Insets(0, 3, 0, 0);
        // txtNriItens at (0,7) sits under "Nr Itens" at (0,6), and txtQuantidadeTotal at (1,7)
        // under "Qtde Total" at (1,6).
        pnlTotalizadores.add(txtNriItens, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.gridwidth = 5;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new Insets(7, 0, 0, 0);
        // pnlTotalizadores goes in row 4 of pnlFechamentoPedido, below the charge panels in rows 0
        // to 2 and above contatoPanel3 in row 5. Row 3 has no component and takes no height.
        pnlFechamentoPedido.add(pnlTotalizadores, gridBagConstraints1);

        contatoPanel5.setBorder(BorderFactory.createTitledBorder("Frete"));
        contatoPanel5.setMinimumSize(new Dimension(520, 81));
        contatoPanel5.setPreferredSize(new Dimension(520, 81));
        lblPercFrete.setHorizontalAlignment(SwingConstants.LEFT);
        lblPercFrete.setText("% de Frete");
        lblPercFrete.setMinimumSize(new Dimension(75, 14));
        lblPercFrete.setPreferredSize(new Dimension(75, 14));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        // In the Frete panel the radios sit in row 0, labels in row 2 and fields in row 3.
        // Percentual and its field start at column 0, Valor and its field at column 5, and the
        // check box and the calculate button are in column 10.
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.gridwidth = 5;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel5.add(lblPercFrete, gridBagConstraints1);

        txtPercFreteInf.setToolTipText("Percentual de Frete");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.gridwidth = 4;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel5.add(txtPercFreteInf, gridBagConstraints1);

        lblVlrFrete.setHorizontalAlignment(SwingConstants.LEFT);
        lblVlrFrete.setText("Valor do Frete");
        lblVlrFrete.setPreferredSize(new Dimension(90, 14));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 5;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.gridwidth = 4;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 3, 0, 0);
        contatoPanel5.add(lblVlrFrete, gridBagConstraints1);

        txtVlrFreteInf.setToolTipText("Valor do Frete");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 5;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.gridwidth = 4;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 3, 0, 0);
        contatoPanel5.add(txtVlrFreteInf, gridBagConstraints1);

        btnCalcularFrete.setText("Calcular Frete");
        // The handler runs on the event dispatch thread. Until btnCalcularFreteActionPerformed
        // returns, the whole form stops repainting and takes no input.
        btnCalcularFrete.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                PedidoFrame.this.btnCalcularFreteActionPerformed(evt);
            }
        });
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 10;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
        contatoPanel5.add(btnCalcularFrete, gridBagConstraints1);

        // Valor and Percentual go into one group, which allows at most one of them to be selected.
        // Neither is selected here, so the frete mode starts empty until code selects one.
        btnGroupFrete.add(rdbFreteValor);
        rdbFreteValor.setText("Valor");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 5;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.gridwidth = 4;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel5.add(rdbFreteValor, gridBagConstraints1);

        btnGroupFrete.add(rdbFretePercentual);
        rdbFretePercentual.setText("Percentual");
        rdbFretePercentual.setPreferredSize(new Dimension(100, 23));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.gridwidth = 4;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel5.add(rdbFretePercentual, gridBagConstraints1);

        chcDestacarFrete.setText("Destacar Frete");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 10;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel5.add(chcDestacarFrete, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 18;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.gridwidth = 18;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
        // contatoPanel2 holds the four charge panels as a two by two block, each 18 columns wide.
        // Descontos is at (0,0), Frete at (18,0), Seguro at (0,2) and Desp. Acessoria at (18,2).
        // The left pair is 350 px wide and the right pair 520 px.
        contatoPanel2.add(contatoPanel5, gridBagConstraints1);

        contatoPanel6.setBorder(BorderFactory.createTitledBorder("Descontos"));
        contatoPanel6.setMinimumSize(new Dimension(350, 81));
        contatoPanel6.setPreferredSize(new Dimension(350, 81));
        lblPercDesconto.setHorizontalAlignment(SwingConstants.LEFT);
        lblPercDesconto.setText("% de Desconto");
        lblPercDesconto.setPreferredSize(new Dimension(75, 14));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 3, 0, 0);
        contatoPanel6.add(lblPercDesconto, gridBagConstraints1);

        txtPercDescontoInf.setToolTipText("Percentual de Desconto");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 3, 3, 0);
        contatoPanel6.add(txtPercDescontoInf, gridBagConstraints1);

        lblVlrDesconto.setHorizontalAlignment(SwingConstants.LEFT);
        lblVlrDesconto.setText("Valor do Desconto");
        lblVlrDesconto.setPreferredSize(new Dimension(90, 14));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 3, 0, 0);
        contatoPanel6.add(lblVlrDesconto, gridBagConstraints1);

        txtVlrDescontoInf.setToolTipText("Valor de Desconto dos Itens");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 3, 3, 0);
        contatoPanel6.add(txtVlrDescontoInf, gridBagConstraints1);

        lblPercDesconto3.setHorizontalAlignment(SwingConstants.LEFT);
        lblPercDesconto3.setText("% de Desconto Financeiro");
        lblPercDesconto3.setPreferredSize(new Dimension(130, 14));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.insets = new Insets(0, 3, 0, 0);
        contatoPanel6.add(lblPercDesconto3, gridBagConstraints1);

        txtPercDescFinanceiroInf.setToolTipText("Percentual de Desconto");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 3, 3, 0);
        contatoPanel6.add(txtPercDescFinanceiroInf, gridBagConstraints1);

        btnGroupDesconto.add(rdbDescontoPercentual);
        rdbDescontoPercentual.setText("Percentual");
        gridBagConstraints1 = new GridBagConstraints();
        // Default constraints place this radio relative to the component added just before it, not
        // at a fixed cell. The following radio and check box are then placed after it in turn, so
        // the add order in contatoPanel6 decides their cells.
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel6.add(rdbDescontoPercentual, gridBagConstraints1);

        btnGroupDesconto.add(rdbDescontoValor);
        rdbDescontoValor.setText("Valor");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel6.add(rdbDescontoValor, gridBagConstraints1);

        chcDestacarDesconto.setText("Destacar Desconto");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel6.add(chcDestacarDesconto, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.gridwidth = 18;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel2.add(contatoPanel6, gridBagConstraints1);

        contatoPanel7.setBorder(BorderFactory.createTitledBorder("Seguro"));
        contatoPanel7.setMinimumSize(new Dimension(350, 81));
        contatoPanel7.setPreferredSize(new Dimension(350, 81));
        lblPercDesconto1.setHorizontalAlignment(SwingConstants.LEFT);
        lblPercDesconto1.setText("% de Seguro");
        lblPercDesconto1.setPreferredSize(new Dimension(75, 14));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel7.add(lblPercDesconto1, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 0, 3, 0);
        contatoPanel7.add(txtPercSeguroInf, gridBagConstraints1);

        lblVlrDesconto1.setHorizontalAlignment(SwingConstants.LEFT);
        lblVlrDesconto1.setText("Valor do Seguro");
        lblVlrDesconto1.setPreferredSize(new Dimension(90, 14));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 3, 0, 0);
        contatoPanel7.add(lblVlrDesconto1, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 3, 3, 0);
        contatoPanel7.add(txtVlrSeguroInf, gridBagConstraints1);

        btnGroupSeguro.add(rdbSeguroPercentual);
        rdbSeguroPercentual.setText("Percentual");
        gridBagConstraints1 = new GridBagConstraints();
        // As in the Descontos panel, the Seguro radios and check box use default constraints.
        // Their cells depend on add order, while labels and fields sit at rows 1 and 2.
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel7.add(rdbSeguroPercentual, gridBagConstraints1);

        btnGroupSeguro.add(rdbSeguroValor);
        rdbSeguroValor.setText("Valor");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel7.add(rdbSeguroValor, gridBagConstraints1);

        chcDestacarSeguro.setText("Destacar Seguro");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.weightx = 1.0;
        contatoPanel7.add(chcDestacarSeguro, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.gridwidth = 18;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new Insets(5, 0, 0, 0);
        contatoPanel2.add(contatoPanel7, gridBagConstraints1);

        contatoPanel8.setBorder(BorderFactory.createTitledBorder("Desp. Acessoria"));
        contatoPanel8.setMinimumSize(new Dimension(520, 81));
        contatoPanel8.setPreferredSize(new Dimension(520, 81));
        lblPercDesconto2.setHorizontalAlignment(SwingConstants.LEFT);
        lblPercDesconto2.setText("% de Desp. Acessoria");
        lblPercDesconto2.setPreferredSize(new Dimension(110, 14));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 3, 0, 0);
        contatoPanel8.add(lblPercDesconto2, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 5;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 3, 3, 0);
        contatoPanel8.add(txtPercDespAcessoriaInf, gridBagConstraints1);

        lblVlrDesconto2.setHorizontalAlignment(SwingConstants.LEFT);
        lblVlrDesconto2.setText("Valor do Desp. Acessoria");
        lblVlrDesconto2.setPreferredSize(new Dimension(122, 14));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 3, 0, 0);
        contatoPanel8.add(lblVlrDesconto2, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 5;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 3, 3, 0);
        contatoPanel8.add(txtVlrDespAcessoriaInf, gridBagConstraints1);

        btnGroupDespAcess.add(rdbDespAcessPercentual);
        rdbDespAcessPercentual.setText("Percentual");
        gridBagConstraints1 = new GridBagConstraints();
        // The Desp. Acessoria radios use default constraints and follow add order. The check box
        // is fixed at (2,0), and the labels and fields are fixed at rows 4 and 5.
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel8.add(rdbDespAcessPercentual, gridBagConstraints1);

        btnGroupDespAcess.add(rdbDespAcessValor);
        rdbDespAcessValor.setText("Valor");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel8.add(rdbDespAcessValor, gridBagConstraints1);

        chcDestacarDespAcessoria.setText("Destacar Desp. Acessoria");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.weightx = 1.0;
        // The 24 px left inset separates the check box from the column before it without adding an
        // empty column. weightx 1.0 gives column 2 of contatoPanel8 the spare width.
        gridBagConstraints1.insets = new Insets(0, 24, 0, 0);
        contatoPanel8.add(chcDestacarDespAcessoria, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 18;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.gridwidth = 18;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new Insets(5, 5, 0, 0);
        contatoPanel2.add(contatoPanel8, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.gridheight = 3;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        // gridheight 3 with the charge panels starting at row 0 keeps rows 0 to 2 for
        // contatoPanel2. pnlTotalizadores can then take row 4 without overlapping it.
        pnlFechamentoPedido.add(contatoPanel2, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 5;
        gridBagConstraints1.gridwidth = 5;
        pnlFechamentoPedido.add(contatoPanel3, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.gridwidth = 5;
        gridBagConstraints1.gridheight = 10;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.insets = new Insets(3, 5, 0, 0);
        pnlFechamento.add(pnlFechamentoPedido, gridBagConstraints1);

        tabPagePedido.addTab("Fechamento", pnlFechamento);

        chcInfEnderecoEntrega.setText("Informar Endereço de Entrega");
        // An action event fires on a click, on the space key while the box has focus, or on
        // doClick(). It does not fire on setSelected(...). Code that ticks this box while loading
        // an order does not run chcInfEnderecoEntregaActionPerformed, so any panel state that
        // handler sets must be applied separately.
        chcInfEnderecoEntrega.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                PedidoFrame.this.chcInfEnderecoEntregaActionPerformed(evt);
            }
        });
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.gridwidth = 6;
        pnlEntrega.add(chcInfEnderecoEntrega, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.gridwidth = 28;
        gridBagConstraints1.gridheight = 16;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.weighty = 1.0;
        // The address panel spans 28 columns and 16 rows. With fill BOTH and both weights at 1.0
        // it takes all of pnlEntrega except the check box row at the top.
        pnlEntrega.add(pnlEnderecoEntrega, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.weightx = 0.1;
        gridBagConstraints1.weighty = 0.2;
        // Weights of 0.1 and 0.2 are the only ones in contatoPanel9, so pnlEntrega still receives
        // all the spare space and fills the tab.
        contatoPanel9.add(pnlEntrega, gridBagConstraints1);

        tabPagePedido.addTab("Endereço Entrega", contatoPanel9);

        pnlIndicante.setBorder(BorderFactory.createTitledBorder("Indicante"));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.gridwidth = 18;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new Insets(3, 5, 0, 0);
        // The Outros tab shows its rows by gridy, not by add order. From top to bottom: Observação
        // Sistema label (0) and field (1), Nota Fiscal (2), Indicante (4), Agente/Loja (6),
        // Liberação de Pedidos (8), Pedido bonificação (10), Cotação Vendas (11), Usuario última
        // modificação (13), Pedido Pai (14), Unificação Pedido (15).
        pnlOutros.add(pnlIndicante, gridBagConstraints1);

        pnlCotacao.setBorder(BorderFactory.createTitledBorder("Cotação Vendas"));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 11;
        gridBagConstraints1.gridwidth = 18;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new Insets(3, 5, 0, 0);
        pnlOutros.add(pnlCotacao, gridBagConstraints1);

        pnlAgenteLoja.setBorder(BorderFactory.createTitledBorder("Agente/Loja"));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 6;
        gridBagConstraints1.gridwidth = 18;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new Insets(3, 4, 0, 0);
        pnlOutros.add(pnlAgenteLoja, gridBagConstraints1);

        contatoLabel10.setText("Observação Sistema");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new Insets(3, 6, 0, 0);
        pnlOutros.add(contatoLabel10, gridBagConstraints1);

        txtObservacaoSistema.setToolTipText("Nome do Transportador de Redespacho");
        txtObservacaoSistema.setMinimumSize(new Dimension(450, 18));
        txtObservacaoSistema.setPreferredSize(new Dimension(450, 18));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.gridwidth = 9;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
        pnlOutros.add(txtObservacaoSistema, gridBagConstraints1);

        pnlLiberacaoPedidos.setBorder(BorderFactory.createTitledBorder("Liberação de Pedidos"));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 8;
        gridBagConstraints1.gridwidth = 18;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new Insets(3, 5, 0, 0);
        pnlOutros.add(pnlLiberacaoPedidos, gridBagConstraints1);

        pnlPedidoPai.setBorder(BorderFactory.createTitledBorder("Pedido Pai"));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 14;
        gridBagConstraints1.gridwidth = 18;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new Insets(3, 5, 0, 0);
        pnlOutros.add(pnlPedidoPai, gridBagConstraints1);

        pnlPedidoBonificacao.setBorder(BorderFactory.createTitledBorder("Pedido bonificação"));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 10;
        gridBagConstraints1.gridwidth = 18;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new Insets(3, 5, 0, 0);
        pnlOutros.add(pnlPedidoBonificacao, gridBagConstraints1);

        pnlNotaFiscalPropria.setBorder(BorderFactory.createTitledBorder("Nota Fiscal"));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.gridwidth = 18;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new Insets(3, 5, 0, 0);
        pnlOutros.add(pnlNotaFiscalPropria, gridBagConstraints1);

        pnlUnificacaoPedido.setBorder(BorderFactory.createTitledBorder("Unificação Pedido"));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 15;
        gridBagConstraints1.gridwidth = 18;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.weightx = 0.1;
        gridBagConstraints1.weighty = 0.1;
        gridBagConstraints1.insets = new Insets(3, 5, 0, 0);
        // Unificação Pedido carries the only weights in pnlOutros. The spare space gathers after
        // this last row, which keeps the other searches at the top.
        pnlOutros.add(pnlUnificacaoPedido, gridBagConstraints1);

        pnlUsuarioUltMod.setBorder(BorderFactory.createTitledBorder("Usuario - Ultima modificação"));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 13;
        gridBagConstraints1.gridwidth = 18;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new Insets(3, 5, 0, 0);
        pnlOutros.add(pnlUsuarioUltMod, gridBagConstraints1);

        tabPagePedido.addTab("Outros", pnlOutros);

        tblTransferencias.setModel(new DefaultTableModel(
                new Object [][] {
                        {null, null, null, null},
                        {null, null, null, null},
                        {null, null, null, null},
                        {null, null, null, null}
                },
                new String [] {
                        "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        jScrollPane1.setViewportView(tblTransferencias);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.weightx = 0.1;
        gridBagConstraints1.weighty = 0.1;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
        // The transfer table in row 1 fills and takes the spare space of pnlReservaEstoque. The
        // Centro Estoque search stays at its own size in row 0.
        pnlReservaEstoque.add(jScrollPane1, gridBagConstraints1);

        pnlCentroEstoqueReserva.setBorder(BorderFactory.createTitledBorder("Centro Estoque"));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.gridwidth = 18;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new Insets(3, 5, 0, 0);
        pnlReservaEstoque.add(pnlCentroEstoqueReserva, gridBagConstraints1);

        tabPagePedido.addTab("Reserva Estoque", pnlReservaEstoque);

        contatoLabel2.setText("UF de Embarque");
        gridBagConstraints1 = new GridBagConstraints();
        // Default constraints place the UF label relative to the previous add, and it is the first
        // component of pnlExportacao. The combo box at row 1, the second label at row 2 and the
        // field at row 3 are fixed.
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
        pnlExportacao.add(contatoLabel2, gridBagConstraints1);

        contatoLabel37.setText("Local de Embarque");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
        pnlExportacao.add(contatoLabel37, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.weightx = 0.1;
        gridBagConstraints1.weighty = 0.1;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
        // The weights on the field in row 3 are the only ones in pnlExportacao, so spare space
        // collects after it and the four rows stay at the top left.
        pnlExportacao.add(txtLocalEmbarque, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
        pnlExportacao.add(cmbUFEmbarque, gridBagConstraints1);

        tabPagePedido.addTab("Exportação", pnlExportacao);

        pnlUsuario.setBorder(BorderFactory.createTitledBorder("Usuário"));
        pnlUsuario.setToolTipText("Usuario que realizou o cadastro do pedido no dispositivo movel");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.gridwidth = 18;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.weightx = 0.1;
        gridBagConstraints1.weighty = 0.1;
        gridBagConstraints1.insets = new Insets(3, 0, 0, 0);
        // pnlUsuario at row 2 is the only weighted cell of contatoPanel4, so it takes the tab's
        // spare space.
        contatoPanel4.add(pnlUsuario, gridBagConstraints1);

        contatoLabel3.setText("Id. Pedido Mobile");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new Insets(5, 4, 0, 0);
        // This label uses default constraints, so its cell is found from pnlUsuario, the component
        // added just before it. The mobile id field below is fixed at row 1.
        contatoPanel4.add(contatoLabel3, gridBagConstraints1);

        txtIdPedidoMobile.setToolTipText("Código Gerado pelo dispositivo movel para o pedido");
        txtIdPedidoMobile.setMinimumSize(new Dimension(110, 18));
        txtIdPedidoMobile.setPreferredSize(new Dimension(110, 18));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new Insets(0, 4, 0, 0);
        contatoPanel4.add(txtIdPedidoMobile, gridBagConstraints1);

        tabPagePedido.addTab("Mobile", contatoPanel4);

        tblExpedicao.setModel(new DefaultTableModel(
                new Object [][] {
                        {null, null, null, null},
                        {null, null, null, null},
                        {null, null, null, null},
                        {null, null, null, null}
                },
                new String [] {
                        "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        jScrollPane5.setViewportView(tblExpedicao);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new Insets(5, 5, 0, 0);
        // The expedition table is the only child of contatoPanel10. fill BOTH and full weights let
        // it fill the whole tab.
        contatoPanel10.add(jScrollPane5, gridBagConstraints1);

        tabPagePedido.addTab("Expedição", contatoPanel10);

        cmbMoeda.setMaximumSize(new Dimension(100, 20));
        cmbMoeda.setMinimumSize(new Dimension(200, 20));
        cmbMoeda.setPreferredSize(new Dimension(200, 20));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
        contatoPanel15.add(cmbMoeda, gridBagConstraints1);

        contatoLabel4.setText("Moeda");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(3, 5, 0, 0);
        contatoPanel15.add(contatoLabel4, gridBagConstraints1);

        pnlCotacaoMoeda.setBorder(BorderFactory.createTitledBorder(""));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 5;
        gridBagConstraints1.gridwidth = 18;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new Insets(3, 5, 0, 0);
        // pnlCotacaoMoeda at row 5 carries the only weights in contatoPanel15. The Moeda label
        // (row 2) and combo box (row 3) therefore stay at the top, and rows 0, 1 and 4 take no
        // height.
        contatoPanel15.add(pnlCotacaoMoeda, gridBagConstraints1);

        tabPagePedido.addTab("Moeda", contatoPanel15);

        btnProcurarPedidoFilhos.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnProcurarPedidoFilhos.setText("Procurar");
        btnProcurarPedidoFilhos.setMaximumSize(new Dimension(99, 20));
        btnProcurarPedidoFilhos.setMinimumSize(new Dimension(99, 20));
        btnProcurarPedidoFilhos.setPreferredSize(new Dimension(99, 20));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.insets = new Insets(0, 2, 0, 0);
        pnlbuttonsSubprojetos.add(btnProcurarPedidoFilhos, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        // ipadx adds to the minimum width the cell asks for. For example, if the button bar's
        // minimum width is 101 px (the 99 px button plus its 2 px inset), the cell takes at least
        // 621 px.
        gridBagConstraints1.ipadx = 520;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel17.add(pnlbuttonsSubprojetos, gridBagConstraints1);

        tblPedidoFilhos.setModel(new DefaultTableModel(
                new Object [][] {
                        {null, null, null, null},
                        {null, null, null, null},
                        {null, null, null, null},
                        {null, null, null, null}
                },
                new String [] {
                        "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        tblPedidoFilhos.setMaximumSize(new Dimension(100, 64));
        jScrollPane6.setViewportView(tblPedidoFilhos);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new Insets(5, 0, 0, 0);
        // The table of child orders sits in row 1 under the button bar and takes all spare space
        // through fill BOTH and both weights at 1.0.
        contatoPanel17.add(jScrollPane6, gridBagConstraints1);

        tabPagePedido.addTab("Divisoes", contatoPanel17);

        tabPagePedido.addTab("Logs/OBS", pnlLogsOBS);

        gridBagConstraints1 = new GridBagConstraints();
        // The tab pane is the only child of this panel. fill BOTH with weights of 1.0 makes it
        // follow every resize of the panel.
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.weighty = 1.0;
        add(tabPagePedido, gridBagConstraints1);

    }

}
