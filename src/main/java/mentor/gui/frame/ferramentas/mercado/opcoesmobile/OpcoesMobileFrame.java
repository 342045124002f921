/*
 * Edits one OpcoesMobile record, the settings for mobile sales representatives, on a tabbed form
 * with tabs for client registration, general order options, finance, stock, representatives, email
 * and check-in/photos. initComponents builds the widgets, and initFields then binds each entity
 * lookup to its DAO. Data moves in two steps: currentObjectToScreen copies the record into the
 * widgets, turning each numeric code into one radio button of its group, and screenToCurrentObject
 * builds a fresh OpcoesMobile from the widgets, turning the radios back into codes.
 * isValidBeforeSave then checks that built object, with some rules that depend on flags in it.
 * afterShow fills the two combo boxes from the database, and the options menu opens a separate
 * sync-options dialog.
 */
package mentor.gui.frame.ferramentas.mercado.opcoesmobile;

import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.CategoriaPessoa;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.ClassificacaoClientes;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.ConfigValPedidos;
import com.touchcomp.basementor.model.vo.MeioPagamento;
import com.touchcomp.basementor.model.vo.ModeloEmail;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.OpcoesMobile;
import com.touchcomp.basementor.model.vo.RamoAtividade;
import com.touchcomp.basementor.model.vo.Regiao;
import com.touchcomp.basementor.model.vo.Representante;
import com.touchcomp.basementor.model.vo.ServidorEmail;
import com.touchcomp.basementor.model.vo.TipoFrete;
import com.touchcomp.basementor.model.vo.Transportador;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoShortTextField;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTextArea;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.sql.Timestamp;
import java.util.LinkedList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JScrollPane;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;

/**
 * Implements OptionMenuClass through getOptions and processOption, which share the option id 1 for
 * the sync-options dialog.
 */
public class OpcoesMobileFrame extends BasePanel implements OptionMenuClass {

    /**
     * Only afterShow uses this logger, to record failures while loading the combo box contents.
     */
    private static Logger logger = Logger.getLogger(OpcoesMobileFrame.class);
    /**
     * No widget shows this timestamp. currentObjectToScreen stores the loaded record's value here
     * so screenToCurrentObject can copy it into the rebuilt object unchanged, and clearScreen
     * resets it to null.
     */
    private Timestamp dataAtualizacao;

    /**
     * initComponents has to run first because initFields calls methods on the lookup panels, radio
     * button and text area that initComponents creates. Those fields stay null until it runs.
     */
    public OpcoesMobileFrame() {
        initComponents();
        initFields();
    }

    /**
     * Generated layout code. It creates every widget, puts the radio buttons in six exclusive
     * groups, places everything with GridBagConstraints and adds seven tabs. It attaches no
     * listeners, so all loading, saving and validation happen in the methods below.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        // Each ButtonGroup allows only one selected radio. The if/else chains that turn radios
        // into codes and codes into radios expect exactly this one-per-group selection.
        groupTipoTabelaPreco = new ContatoButtonGroup();
        groupTipoCentroEstoque = new ContatoButtonGroup();
        groupLimiteCredito = new ContatoButtonGroup();
        groupClienteAtraso = new ContatoButtonGroup();
        groupTipoEstoqueReserva = new ContatoButtonGroup();
        // This unnamed group holds the four "Verba Representante" radios, whose selection is
        // stored through setBloquearCasoVerbaNegativa.
        contatoButtonGroup1 = new ContatoButtonGroup();
        txtIdentificador = new IdentificadorTextField();
        txtEmpresa = new EmpresaTextField();
        txtDataCadastro = new DataCadastroTextField();
        contatoLabel1 = new ContatoLabel();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel1 = new ContatoPanel();
        // These SearchEntityFrame lookups have no DAO when created. initFields gives each one its
        // DAO, and the currentObjectToScreen/screenToCurrentObject pair reads and writes their
        // selected entities.
        pnlRamoAtividade = new SearchEntityFrame();
        pnlRegiao = new SearchEntityFrame();
        pnlCategoriaPessoa = new SearchEntityFrame();
        pnlClassificacaoClientes = new SearchEntityFrame();
        pnlTransportador = new SearchEntityFrame();
        pnlTransportadorPadrao = new SearchEntityFrame();
        pnlRepresentantePadrao = new SearchEntityFrame();
        pnlCondicoesPagamento = new SearchEntityFrame();
        pnlTipoFrete = new SearchEntityFrame();
        contatoPanel14 = new ContatoPanel();
        txtValorLimite = new ContatoDoubleTextField();
        contatoLabel7 = new ContatoLabel();
        contatoLabel8 = new ContatoLabel();
        txtDiasLimite = new ContatoIntegerTextField();
        contatoPanel15 = new ContatoPanel();
        chcPermitirCadastroCliente = new ContatoCheckBox();
        chcHabilitarCompras = new ContatoCheckBox();
        chcNaoAvaliarFinanceiro = new ContatoCheckBox();
        contatoPanel19 = new ContatoPanel();
        chcPermitirEdicaoCliente = new ContatoCheckBox();
        chcObrigarEmail = new ContatoCheckBox();
        chcObrigarTelefone = new ContatoCheckBox();
        contatoPanel2 = new ContatoPanel();
        contatoPanel13 = new ContatoPanel();
        rdbTabelaBasePessoa = new ContatoRadioButton();
        rdbSemTabelaPreco = new ContatoRadioButton();
        rdbTabelaBase = new ContatoRadioButton();
        rdbTabelaDinamica = new ContatoRadioButton();
        chcNaoValidarPrecos = new ContatoCheckBox();
        chcUsarCondPagCliente = new ContatoCheckBox();
        chcUsarTipoFreteCliente = new ContatoCheckBox();
        chcPermitirDesconto = new ContatoCheckBox();
        pnlNaturezaOperacaoPref = new SearchEntityFrame();
        chcUsarCodigoAuxiliar = new ContatoCheckBox();
        chcUsarIdProduto = new ContatoCheckBox();
        chcPesquisarIniciaisTexto = new ContatoCheckBox();
        contatoPanel3 = new ContatoPanel();
        contatoLabel2 = new ContatoLabel();
        contatoLabel4 = new ContatoLabel();
        txtNrCasasDecQtde = new ContatoShortTextField();
        txtNrCasasDecimaisValor = new ContatoShortTextField();
        contatoLabel6 = new ContatoLabel();
        txtNrCasasDecimaisVlrRef = new ContatoShortTextField();
        chcClonarPedidoAtPrecos = new ContatoCheckBox();
        chcExibirValorMaximoMinimoProd = new ContatoCheckBox();
        chcArredondarValoresMajPreco = new ContatoCheckBox();
        cmbConfigValidacaoPedidos = new ContatoComboBox();
        chcRecalcularItensPedSalvar = new ContatoCheckBox();
        contatoLabel10 = new ContatoLabel();
        contatoPanel5 = new ContatoPanel();
        chcPermitirVendaClienteInativos = new ContatoCheckBox();
        contatoPanel8 = new ContatoPanel();
        rdbBloquearCelularAtraso = new ContatoRadioButton();
        rdbBloquearSincronizarAtraso = new ContatoRadioButton();
        rdbNaoBloquearAtraso = new ContatoRadioButton();
        rdbBloquearMentorAtraso = new ContatoRadioButton();
        contatoPanel9 = new ContatoPanel();
        rdbBloquearCelularLimite = new ContatoRadioButton();
        rdbBloquearSincronizarLimite = new ContatoRadioButton();
        rdbNaoBloquearLimite = new ContatoRadioButton();
        rdbBloquearMentorLimiteCredito = new ContatoRadioButton();
        chcValidarFinGrPessoas = new ContatoCheckBox();
        contatoLabel9 = new ContatoLabel();
        cmbMeioPagamentoPadrao = new ContatoComboBox();
        contatoPanel6 = new ContatoPanel();
        contatoPanel4 = new ContatoPanel();
        rdbCentroPorRepresentante = new ContatoRadioButton();
        rdbCentroEstoqueInformado = new ContatoRadioButton();
        rdbCentroEstoqueDisponivel = new ContatoRadioButton();
        pnlCentroEstoque = new SearchEntityFrame();
        chcBloquearCasoSemEstoque = new ContatoCheckBox();
        chcExibirEstoque = new ContatoCheckBox();
        chcNaoPermitirProdutosIguaisPedido = new ContatoCheckBox();
        contatoPanel10 = new ContatoPanel();
        rdbReservaBloquearCasoSemEstoque = new ContatoRadioButton();
        rdbReservarDisponivel = new ContatoRadioButton();
        rdbReservaNao = new ContatoRadioButton();
        pnlCentroEstoqueReserva = new SearchEntityFrame();
        contatoPanel7 = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        txtMensagem = new ContatoTextArea();
        contatoLabel3 = new ContatoLabel();
        chcForcarLeituraMsg = new ContatoCheckBox();
        chcPermitirClientesVincRep = new ContatoCheckBox();
        chcRespeitarRepVincMesmo = new ContatoCheckBox();
        chcTrabalharExibirComissaoRep = new ContatoCheckBox();
        chcTrabalharExibirBonusRep = new ContatoCheckBox();
        contatoLabel5 = new ContatoLabel();
        txtTempoSincronia = new ContatoDoubleTextField();
        chcExibirVerbaRepresentante = new ContatoCheckBox();
        contatoPanel12 = new ContatoPanel();
        rdbVerbaBloquearCelular = new ContatoRadioButton();
        rdbVerbaBloquearSincronizar = new ContatoRadioButton();
        rdbVerbaNaoBloquear = new ContatoRadioButton();
        rdbVerbaBloquearMentor = new ContatoRadioButton();
        contatoPanel11 = new ContatoPanel();
        chcPermitirEnvioPedidoPDFCliente = new ContatoCheckBox();
        pnlBusinessIntelligencePed = new SearchEntityFrame();
        pnlServidorEmail = new SearchEntityFrame();
        pnlModeloEmail = new SearchEntityFrame();
        chcEnviarEmailAutoRecPedido = new ContatoCheckBox();
        contatoPanel16 = new ContatoPanel();
        contatoPanel17 = new ContatoPanel();
        contatoPanel18 = new ContatoPanel();
        txtAltura = new ContatoIntegerTextField();
        txtLargura = new ContatoIntegerTextField();
        contatoLabel12 = new ContatoLabel();
        contatoLabel11 = new ContatoLabel();
        contatoLabel13 = new ContatoLabel();
        chcAlterarResolucaoPadraoFoto = new ContatoCheckBox();
        chcObrigarValidarCheckinout = new ContatoCheckBox();

        // The outer panel has the identifier label on top, a header row 1 with identifier (column
        // 0), registration date (column 1) and company (column 2), and the tabbed pane from row 7
        // down.
        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(txtEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 33, 0, 3);
        add(txtDataCadastro, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(4, 4, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        // On the client-registration tab the lookups sit in rows 9 to 17. GridBagLayout gives
        // empty rows no height, so only the order of these gridy values counts: activity, region,
        // category, classification, carrier, default carrier, default representative, payment
        // terms, freight type.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 22;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        contatoPanel1.add(pnlRamoAtividade, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 23;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        contatoPanel1.add(pnlRegiao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 23;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        contatoPanel1.add(pnlCategoriaPessoa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 23;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        contatoPanel1.add(pnlClassificacaoClientes, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 23;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        contatoPanel1.add(pnlTransportador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 23;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        contatoPanel1.add(pnlTransportadorPadrao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.gridwidth = 23;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        contatoPanel1.add(pnlRepresentantePadrao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.gridwidth = 23;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        contatoPanel1.add(pnlCondicoesPagamento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.gridwidth = 23;
        // Only this last lookup has weights. The extra space of the tab goes to its cell, and the
        // FIRST_LINE_START anchor keeps it and the rows above packed at the top-left.
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        contatoPanel1.add(pnlTipoFrete, gridBagConstraints);

        // contatoPanel14 holds the client financial-limit fields. Rows 1 and 2 hold the two
        // checkbox strips, row 3 the labels and row 4 "Dias limite" (column 0) and "Valor Limite"
        // (column 1).
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel14.add(txtValorLimite, gridBagConstraints);

        contatoLabel7.setText("Valor Limite");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel14.add(contatoLabel7, gridBagConstraints);

        contatoLabel8.setText("Dias limite");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel14.add(contatoLabel8, gridBagConstraints);

        txtDiasLimite.setText("contatoIntegerTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel14.add(txtDiasLimite, gridBagConstraints);

        // A new default GridBagConstraints has gridx and gridy RELATIVE, so each of these
        // checkboxes goes right after the one added before it, which puts all three in a single
        // row.
        chcPermitirCadastroCliente.setText("Permitir Cadastro de cliente");
        contatoPanel15.add(chcPermitirCadastroCliente, new GridBagConstraints());

        chcHabilitarCompras.setText("Habilitar para compras");
        contatoPanel15.add(chcHabilitarCompras, new GridBagConstraints());

        chcNaoAvaliarFinanceiro.setText("Não avaliar Financeiro");
        contatoPanel15.add(chcNaoAvaliarFinanceiro, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.insets = new Insets(3, 3, 3, 0);
        contatoPanel14.add(contatoPanel15, gridBagConstraints);

        chcPermitirEdicaoCliente.setText("Permitir Edição de cliente");
        contatoPanel19.add(chcPermitirEdicaoCliente, new GridBagConstraints());

        chcObrigarEmail.setText("Obrigar Email");
        contatoPanel19.add(chcObrigarEmail, new GridBagConstraints());

        chcObrigarTelefone.setText("Obrigar Telefone");
        contatoPanel19.add(chcObrigarTelefone, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 3, 0);
        contatoPanel14.add(contatoPanel19, gridBagConstraints);

        // Added with default constraints, so it takes the next relative cell after the previously
        // added lookup.
        contatoPanel1.add(contatoPanel14, new GridBagConstraints());

        // Tabs get their index in the order of these addTab calls, which is also the order the
        // user sees.
        contatoTabbedPane1.addTab("Informações ao cadastrar cliente", contatoPanel1);

        // The four price-table radios sit in one row. Tabela Base/Pessoa takes the first relative
        // cell, and Somente Tabela Base, Sem Tabela de Preço and Tabela Dinamica take columns 2, 3
        // and 4.
        contatoPanel13.setBorder(BorderFactory.createTitledBorder("Tipo de Tabela de Preço"));

        groupTipoTabelaPreco.add(rdbTabelaBasePessoa);
        rdbTabelaBasePessoa.setText("Tabela Base/Pessoa");
        contatoPanel13.add(rdbTabelaBasePessoa, new GridBagConstraints());

        groupTipoTabelaPreco.add(rdbSemTabelaPreco);
        rdbSemTabelaPreco.setText("Sem Tabela de Preço");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        contatoPanel13.add(rdbSemTabelaPreco, gridBagConstraints);

        groupTipoTabelaPreco.add(rdbTabelaBase);
        rdbTabelaBase.setText("Somente Tabela Base");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        contatoPanel13.add(rdbTabelaBase, gridBagConstraints);

        groupTipoTabelaPreco.add(rdbTabelaDinamica);
        rdbTabelaDinamica.setText("Tabela Dinamica");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        contatoPanel13.add(rdbTabelaDinamica, gridBagConstraints);

        // The price-table box sits in row 25 with weights, below all the other rows of the general
        // tab, and takes that tab's extra space.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 25;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel2.add(contatoPanel13, gridBagConstraints);

        // Order of rows on the general tab: decimals panel (1), validation label (4) and combo
        // (6), preferred operation nature (7), recalculate (8), product ID (9), auxiliary code
        // (10), min/max (11), rounding (12), no price validation (13), initials search (14), clone
        // update (16).
        chcNaoValidarPrecos.setText("Não validar preços");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel2.add(chcNaoValidarPrecos, gridBagConstraints);

        chcUsarCondPagCliente.setText("Usar Cond. Pagamento Cliente");
        // Added with default constraints, so this checkbox and the next two go, in order, right
        // after the previously added component on the "Não validar preços" row.
        contatoPanel2.add(chcUsarCondPagCliente, new GridBagConstraints());

        chcUsarTipoFreteCliente.setText("Usar Tipo Frete Cliente");
        contatoPanel2.add(chcUsarTipoFreteCliente, new GridBagConstraints());

        chcPermitirDesconto.setText("Permitir Desconto");
        contatoPanel2.add(chcPermitirDesconto, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 22;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        contatoPanel2.add(pnlNaturezaOperacaoPref, gridBagConstraints);

        chcUsarCodigoAuxiliar.setText("Usar Código auxiliar");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel2.add(chcUsarCodigoAuxiliar, gridBagConstraints);

        chcUsarIdProduto.setText("Usar ID Produto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel2.add(chcUsarIdProduto, gridBagConstraints);

        chcPesquisarIniciaisTexto.setText("Pesquisar apenas pelas iniciais do Texto ao invés do texto em qualquer lugar da expressão (Ex: touc*)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel2.add(chcPesquisarIniciaisTexto, gridBagConstraints);

        // Both labels anchor LAST_LINE_START in row 2 so they sit just above their short fields in
        // row 3. The third label and field follow in column 2.
        contatoLabel2.setText("Nr. Casas decimais Qtde");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LAST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        contatoPanel3.add(contatoLabel2, gridBagConstraints);

        contatoLabel4.setText("Nr Casas decimais valor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LAST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        contatoPanel3.add(contatoLabel4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel3.add(txtNrCasasDecQtde, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel3.add(txtNrCasasDecimaisValor, gridBagConstraints);

        contatoLabel6.setText("Nr Casas vlr referencia");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.anchor = GridBagConstraints.LAST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        contatoPanel3.add(contatoLabel6, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel3.add(txtNrCasasDecimaisVlrRef, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel2.add(contatoPanel3, gridBagConstraints);

        chcClonarPedidoAtPrecos.setText("Ao clonar pedido, atualizar preços conforme tabela vigente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel2.add(chcClonarPedidoAtPrecos, gridBagConstraints);

        chcExibirValorMaximoMinimoProd.setText("Exibir Valor máximo/minimo produto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel2.add(chcExibirValorMaximoMinimoProd, gridBagConstraints);

        chcArredondarValoresMajPreco.setText("Arredondar valores ao majorar o preço");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel2.add(chcArredondarValoresMajPreco, gridBagConstraints);

        // This combo is empty when built. afterShow fills it with every ConfigValPedidos row, and
        // it has to be filled before currentObjectToScreen can select a stored value in it.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel2.add(cmbConfigValidacaoPedidos, gridBagConstraints);

        // The checkbox is stored with setRecalcularItensPedSalvar. Nothing on this form reacts to
        // it beyond saving and loading the flag.
        chcRecalcularItensPedSalvar.setText("Recalcular preços item pedido ao salvar (mais seguro porém mais lento)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel2.add(chcRecalcularItensPedSalvar, gridBagConstraints);

        contatoLabel10.setText("Configuração para validação Pedidos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        contatoPanel2.add(contatoLabel10, gridBagConstraints);

        contatoTabbedPane1.addTab("Opções Gerais", contatoPanel2);

        // Finance tab rows: payment-method label (0) and combo (1), group financial check (3),
        // credit-limit box (4), overdue-clients box (5), and inactive-clients checkbox (8). The
        // last one has weights so the rows above stay packed at the top.
        chcPermitirVendaClienteInativos.setText("Permitir venda a clientes inativos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel5.add(chcPermitirVendaClienteInativos, gridBagConstraints);

        // Overdue-client radios. On save the two default-placed ones give codes 0 and 1,
        // rdbBloquearMentorAtraso (column 2) gives 3 and "Não bloquear" (column 3) gives 2.
        contatoPanel8.setBorder(BorderFactory.createTitledBorder("Clientes em atraso"));

        groupClienteAtraso.add(rdbBloquearCelularAtraso);
        rdbBloquearCelularAtraso.setText("Bloquear no celular");
        contatoPanel8.add(rdbBloquearCelularAtraso, new GridBagConstraints());

        groupClienteAtraso.add(rdbBloquearSincronizarAtraso);
        rdbBloquearSincronizarAtraso.setText("Bloquear ao Sincronizar");
        contatoPanel8.add(rdbBloquearSincronizarAtraso, new GridBagConstraints());

        groupClienteAtraso.add(rdbNaoBloquearAtraso);
        rdbNaoBloquearAtraso.setText("Não bloquear");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        contatoPanel8.add(rdbNaoBloquearAtraso, gridBagConstraints);

        groupClienteAtraso.add(rdbBloquearMentorAtraso);
        rdbBloquearMentorAtraso.setText("Bloquear no Mentor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        contatoPanel8.add(rdbBloquearMentorAtraso, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel5.add(contatoPanel8, gridBagConstraints);

        // Credit-limit radios follow the same layout and the same codes as the overdue group:
        // celular 0, sincronizar 1, rdbBloquearMentorLimiteCredito 3, não bloquear 2.
        contatoPanel9.setBorder(BorderFactory.createTitledBorder("Analise limite Credito"));

        groupLimiteCredito.add(rdbBloquearCelularLimite);
        rdbBloquearCelularLimite.setText("Bloquear no celular");
        contatoPanel9.add(rdbBloquearCelularLimite, new GridBagConstraints());

        groupLimiteCredito.add(rdbBloquearSincronizarLimite);
        rdbBloquearSincronizarLimite.setText("Bloquear ao Sincronizar");
        contatoPanel9.add(rdbBloquearSincronizarLimite, new GridBagConstraints());

        groupLimiteCredito.add(rdbNaoBloquearLimite);
        rdbNaoBloquearLimite.setText("Não bloquear");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        contatoPanel9.add(rdbNaoBloquearLimite, gridBagConstraints);

        groupLimiteCredito.add(rdbBloquearMentorLimiteCredito);
        rdbBloquearMentorLimiteCredito.setText("Bloquear no Mentor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        contatoPanel9.add(rdbBloquearMentorLimiteCredito, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel5.add(contatoPanel9, gridBagConstraints);

        chcValidarFinGrPessoas.setText("Validar Financeiro Grupo Pessoas");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel5.add(chcValidarFinGrPessoas, gridBagConstraints);

        contatoLabel9.setText("Meio Pagamento padrão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        contatoPanel5.add(contatoLabel9, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel5.add(cmbMeioPagamentoPadrao, gridBagConstraints);

        contatoTabbedPane1.addTab("Finanças", contatoPanel5);

        // Stock-centre type radios. Per representative saves as 0, informado as 1 and disponível
        // as 2. Only informado makes pnlCentroEstoque required in isValidBeforeSave.
        contatoPanel4.setBorder(BorderFactory.createTitledBorder("Tipo de Centro Estoque"));

        groupTipoCentroEstoque.add(rdbCentroPorRepresentante);
        rdbCentroPorRepresentante.setText("Centro estoque por representante");
        contatoPanel4.add(rdbCentroPorRepresentante, new GridBagConstraints());

        groupTipoCentroEstoque.add(rdbCentroEstoqueInformado);
        rdbCentroEstoqueInformado.setText("Centro estoque informado");
        contatoPanel4.add(rdbCentroEstoqueInformado, new GridBagConstraints());

        groupTipoCentroEstoque.add(rdbCentroEstoqueDisponivel);
        rdbCentroEstoqueDisponivel.setText("Centro estoque disponível");
        contatoPanel4.add(rdbCentroEstoqueDisponivel, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel6.add(contatoPanel4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 22;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        contatoPanel6.add(pnlCentroEstoque, gridBagConstraints);

        // Stock tab rows: block without stock (0), no duplicate products (1), centre-type box (7),
        // centre lookup (8), reservation box (9), reservation centre lookup (10). "Exibir Estoque"
        // sits in column 1, row 13, with weights to take the spare space.
        chcBloquearCasoSemEstoque.setText("Bloquear caso sem Estoque");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel6.add(chcBloquearCasoSemEstoque, gridBagConstraints);

        chcExibirEstoque.setText("Exibir Estoque");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel6.add(chcExibirEstoque, gridBagConstraints);

        chcNaoPermitirProdutosIguaisPedido.setText("Não permitir informar produtos iguais no pedido");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel6.add(chcNaoPermitirProdutosIguaisPedido, gridBagConstraints);

        // Reservation radios save as 0 (reserve, and return what is missing to the
        // representative), 1 (reserve what is available) and 2 (do not reserve).
        contatoPanel10.setBorder(BorderFactory.createTitledBorder("Tipo de Centro Estoque Reserva"));

        groupTipoEstoqueReserva.add(rdbReservaBloquearCasoSemEstoque);
        rdbReservaBloquearCasoSemEstoque.setText("Reservar e caso não haja quantidade retornar ao representante");
        contatoPanel10.add(rdbReservaBloquearCasoSemEstoque, new GridBagConstraints());

        groupTipoEstoqueReserva.add(rdbReservarDisponivel);
        rdbReservarDisponivel.setText("Reservar o que houver disponível");
        contatoPanel10.add(rdbReservarDisponivel, new GridBagConstraints());

        groupTipoEstoqueReserva.add(rdbReservaNao);
        rdbReservaNao.setText("Não reservar Estoque");
        contatoPanel10.add(rdbReservaNao, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel6.add(contatoPanel10, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 22;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        contatoPanel6.add(pnlCentroEstoqueReserva, gridBagConstraints);

        contatoTabbedPane1.addTab("Estoque", contatoPanel6);

        // The message area is 20 columns by 5 rows inside a scroll pane that fills the row
        // horizontally. initFields later calls setColuns(1000) on the same area.
        txtMensagem.setColumns(20);
        txtMensagem.setRows(5);
        jScrollPane1.setViewportView(txtMensagem);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 19;
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel7.add(jScrollPane1, gridBagConstraints);

        contatoLabel3.setText("Mensagem aos representantes (Exibida ao logar)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel7.add(contatoLabel3, gridBagConstraints);

        chcForcarLeituraMsg.setText("Forçar Leitura Mensagens aos vendedores");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel7.add(chcForcarLeituraMsg, gridBagConstraints);

        chcPermitirClientesVincRep.setText("Permitir ao representante/usuário somente clientes vinculados ao mesmo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel7.add(chcPermitirClientesVincRep, gridBagConstraints);

        chcRespeitarRepVincMesmo.setText("Respeitar representante vinculado ao cliente, independente do representante que fez o Pedido");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel7.add(chcRespeitarRepVincMesmo, gridBagConstraints);

        chcTrabalharExibirComissaoRep.setText("Exibir comissão representante");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        contatoPanel7.add(chcTrabalharExibirComissaoRep, gridBagConstraints);

        chcTrabalharExibirBonusRep.setText("Exibir bônus representante");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        contatoPanel7.add(chcTrabalharExibirBonusRep, gridBagConstraints);

        // The html wrapper lets the label break over two lines with the br tag, since a plain
        // JLabel text stays on one line.
        contatoLabel5.setText("<html>Forçar sincronia dos<br/> representantes(horas). </html>");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        contatoPanel7.add(contatoLabel5, gridBagConstraints);

        // This double field is the sync interval in hours. It is stored with setHorasSincronia and
        // gets the first focus.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel7.add(txtTempoSincronia, gridBagConstraints);

        chcExibirVerbaRepresentante.setText("Exibir verba representante");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel7.add(chcExibirVerbaRepresentante, gridBagConstraints);

        // Budget radios, in the unnamed contatoButtonGroup1. They map through
        // setBloquearCasoVerbaNegativa with the same codes as the credit-limit group: celular 0,
        // sincronizar 1, rdbVerbaBloquearMentor 3, não bloquear 2.
        contatoPanel12.setBorder(BorderFactory.createTitledBorder("Verba Representante"));

        contatoButtonGroup1.add(rdbVerbaBloquearCelular);
        rdbVerbaBloquearCelular.setText("Bloquear no celular");
        contatoPanel12.add(rdbVerbaBloquearCelular, new GridBagConstraints());

        contatoButtonGroup1.add(rdbVerbaBloquearSincronizar);
        rdbVerbaBloquearSincronizar.setText("Bloquear ao Sincronizar");
        contatoPanel12.add(rdbVerbaBloquearSincronizar, new GridBagConstraints());

        contatoButtonGroup1.add(rdbVerbaNaoBloquear);
        rdbVerbaNaoBloquear.setText("Não bloquear");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        contatoPanel12.add(rdbVerbaNaoBloquear, gridBagConstraints);

        contatoButtonGroup1.add(rdbVerbaBloquearMentor);
        rdbVerbaBloquearMentor.setText("Bloquear no Mentor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        contatoPanel12.add(rdbVerbaBloquearMentor, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel7.add(contatoPanel12, gridBagConstraints);

        contatoTabbedPane1.addTab("Representante", contatoPanel7);

        // When this checkbox or chcEnviarEmailAutoRecPedido is saved as 1, isValidBeforeSave
        // requires all three lookups on this tab: BI, email template and email server.
        chcPermitirEnvioPedidoPDFCliente.setText("Permitir envio de pedido em PDF para o cliente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel11.add(chcPermitirEnvioPedidoPDFCliente, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel11.add(pnlBusinessIntelligencePed, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel11.add(pnlServidorEmail, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel11.add(pnlModeloEmail, gridBagConstraints);

        chcEnviarEmailAutoRecPedido.setText("Enviar email automaticamente ao recepcionar o pedido");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel11.add(chcEnviarEmailAutoRecPedido, gridBagConstraints);

        contatoTabbedPane1.addTab("Email", contatoPanel11);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel16.add(contatoPanel17, gridBagConstraints);

        // Photo resolution box. txtLargura (column 0) saves to resFotoWidth and txtAltura (column
        // 1) to resFotoHeight, under a note that spans 13 columns and the checkbox that saves
        // alterarResPadraoFoto.
        contatoPanel18.setBorder(BorderFactory.createTitledBorder("Resolução Foto"));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel18.add(txtAltura, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel18.add(txtLargura, gridBagConstraints);

        contatoLabel12.setText("Altura (Height)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel18.add(contatoLabel12, gridBagConstraints);

        contatoLabel11.setText("Largura (Width)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel18.add(contatoLabel11, gridBagConstraints);

        contatoLabel13.setText("Quanto maior a resolução da foto, mais pesado ficará para processar no mobile");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 13;
        contatoPanel18.add(contatoLabel13, gridBagConstraints);

        chcAlterarResolucaoPadraoFoto.setText("Alterar resolução padrão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel18.add(chcAlterarResolucaoPadraoFoto, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel16.add(contatoPanel18, gridBagConstraints);

        // This checkbox is stored with setTipoValidacaoCheckin, so check-in validation is kept as
        // a checkbox flag, not as a multi-value code.
        chcObrigarValidarCheckinout.setText("Obrigar validar Checkinout via GPS/Foto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel16.add(chcObrigarValidarCheckinout, gridBagConstraints);

        contatoTabbedPane1.addTab("Check inout/Imagens", contatoPanel16);

        // The tabbed pane starts at row 7, spans 20 columns and 20 rows, fills both ways and has
        // weights, so it takes all the space the header leaves.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.gridheight = 20;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(contatoTabbedPane1, gridBagConstraints);
    } // </editor-fold>//GEN-END:initComponents

    /**
     * Copies the current OpcoesMobile into the widgets. With a null currentObject nothing changes,
     * so the screen keeps whatever it showed before.
     */
    @Override
    public void currentObjectToScreen() {
        OpcoesMobile vo = (OpcoesMobile) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtTempoSincronia.setDouble(vo.getHorasSincronia());
            // Each lookup needs both calls: setCurrentObject stores the entity and
            // currentObjectToScreen refreshes what the panel shows. With only the first, the panel
            // would keep showing the old value.
            pnlCategoriaPessoa.setCurrentObject(vo.getCategoriaPessoa());
            pnlCategoriaPessoa.currentObjectToScreen();
            pnlClassificacaoClientes.setCurrentObject(vo.getClassificacaoClientes());
            pnlClassificacaoClientes.currentObjectToScreen();
            pnlCondicoesPagamento.setCurrentObject(vo.getCondicoesPagamento());
            pnlCondicoesPagamento.currentObjectToScreen();
            pnlRegiao.setCurrentObject(vo.getRegiao());
            pnlRegiao.currentObjectToScreen();
            pnlTipoFrete.setCurrentObject(vo.getTipoFrete());
            pnlTipoFrete.currentObjectToScreen();
            pnlTransportador.setCurrentObject(vo.getTransportador());
            pnlTransportador.currentObjectToScreen();
            // The default-carrier lookup gets the same getTransportador value as pnlTransportador.
            // After loading, both panels show the same carrier, since the record has no separate
            // default-carrier field.
            pnlTransportadorPadrao.setCurrentObject(vo.getTransportador());
            pnlTransportadorPadrao.currentObjectToScreen();
            pnlRamoAtividade.setCurrentObject(vo.getRamoAtividade());
            pnlRamoAtividade.currentObjectToScreen();
            txtDataCadastro.setDate(vo.getDataCadastro());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            // Kept in the field and not shown, so the next screenToCurrentObject writes the loaded
            // update timestamp back unchanged.
            dataAtualizacao = vo.getDataAtualizacao();
            txtMensagem.setText(vo.getMensagem());
            // Maps the price-table code: 3 selects Somente Tabela Base, 0 Base/Pessoa, 1 Dinâmica.
            // Any other value, or null, selects Sem Tabela. For example, a null code shows Sem
            // Tabela, and saving then writes 2, so the code goes from null to 2.
            if ((vo.getTipoTabelaPreco() != null) && (vo.getTipoTabelaPreco() == 3)) {
                rdbTabelaBase.setSelected(true);
            } else if ((vo.getTipoTabelaPreco() != null) && (vo.getTipoTabelaPreco() == 0)) {
                rdbTabelaBasePessoa.setSelected(true);
            } else if ((vo.getTipoTabelaPreco() != null) && (vo.getTipoTabelaPreco() == 1)) {
                rdbTabelaDinamica.setSelected(true);
            } else {
                rdbSemTabelaPreco.setSelected(true);
            }
            // setSelectedFlag takes the stored numeric flag. isValidBeforeSave reads these same
            // flags back and treats 1 as switched on.
            chcPermitirClientesVincRep.setSelectedFlag(vo.getPermitirApenasClientesRep());
            chcNaoValidarPrecos.setSelectedFlag(vo.getNaoValidarPrecos());
            pnlRepresentantePadrao.setCurrentObject(vo.getRepresentantePadrao());
            pnlRepresentantePadrao.currentObjectToScreen();
            pnlNaturezaOperacaoPref.setCurrentObject(vo.getNaturezaOperacaoPref());
            pnlNaturezaOperacaoPref.currentObjectToScreen();
            chcUsarCondPagCliente.setSelectedFlag(vo.getUsarCondPagCliente());
            chcUsarTipoFreteCliente.setSelectedFlag(vo.getUsarTipoFreteCliente());
            chcPermitirDesconto.setSelectedFlag(vo.getPermitirDesconto());
            chcTrabalharExibirBonusRep.setSelectedFlag(vo.getTrabBonusRep());
            chcTrabalharExibirComissaoRep.setSelectedFlag(vo.getTrabComissaoRep());
            chcUsarCodigoAuxiliar.setSelectedFlag(vo.getUsarCodigoAuxiliar());
            chcUsarIdProduto.setSelectedFlag(vo.getUsarIdProduto());
            chcRespeitarRepVincMesmo.setSelectedFlag(vo.getRespRepInformadoCliente());
            chcPesquisarIniciaisTexto.setSelectedFlag(vo.getPesquisarIniciaisTexto());
            chcClonarPedidoAtPrecos.setSelectedFlag(vo.getAtualizarPrecosClonarPed());
            chcBloquearCasoSemEstoque.setSelectedFlag(vo.getBloquearSemEstoque());
            chcForcarLeituraMsg.setSelectedFlag(vo.getForcarLeituraMsg());
            chcExibirEstoque.setSelectedFlag(vo.getExibirEstoque());
            // Decimal places for quantity and value. A new record gets 2 for each from newAction;
            // here the stored values replace whatever the fields held.
            txtNrCasasDecQtde.setShort(vo.getNumeroCasasDecQtde());
            txtNrCasasDecimaisValor.setShort(vo.getNumeroCasasDecVlr());
            // Stock-query code: 1 selects informado, 0 per representative. Anything else,
            // including the 2 that screenToCurrentObject writes and null, selects disponível.
            if ((vo.getTipoConsultaEstoque() != null) && (vo.getTipoConsultaEstoque() == 1)) {
                rdbCentroEstoqueInformado.setSelected(true);
            } else if ((vo.getTipoConsultaEstoque() != null) && (vo.getTipoConsultaEstoque() == 0)) {
                rdbCentroPorRepresentante.setSelected(true);
            } else {
                rdbCentroEstoqueDisponivel.setSelected(true);
            }
            // The centre lookup is loaded whatever the type. Only when informado is selected does
            // isValidBeforeSave require it.
            pnlCentroEstoque.setCurrentObject(vo.getCentroEstoque());
            pnlCentroEstoque.currentObjectToScreen();
            // Overdue-client code: 0 celular, 1 sincronizar, 3 rdbBloquearMentorAtraso. The 2
            // written for "Não bloquear", and null or any unknown code, fall to the last branch.
            if ((vo.getTpAnaliseBloquearCliAtraso() != null) && (vo.getTpAnaliseBloquearCliAtraso() == 0)) {
                rdbBloquearCelularAtraso.setSelected(true);
            } else if ((vo.getTpAnaliseBloquearCliAtraso() != null) && (vo.getTpAnaliseBloquearCliAtraso() == 1)) {
                rdbBloquearSincronizarAtraso.setSelected(true);
            } else if ((vo.getTpAnaliseBloquearCliAtraso() != null) && (vo.getTpAnaliseBloquearCliAtraso() == 3)) {
                rdbBloquearMentorAtraso.setSelected(true);
            } else {
                rdbNaoBloquearAtraso.setSelected(true);
            }
            pnlCentroEstoqueReserva.setCurrentObject(vo.getCentroEstoqueReserva());
            pnlCentroEstoqueReserva.currentObjectToScreen();
            // Reservation code: 0 is reserve with return, 1 is reserve available. Everything else,
            // including 2 and null, selects Não reservar.
            if ((vo.getTipoReservaEstoque() != null) && (vo.getTipoReservaEstoque() == 0)) {
                rdbReservaBloquearCasoSemEstoque.setSelected(true);
            } else if ((vo.getTipoReservaEstoque() != null) && (vo.getTipoReservaEstoque() == 1)) {
                rdbReservarDisponivel.setSelected(true);
            } else {
                rdbReservaNao.setSelected(true);
            }
            // Credit-limit code. The tests run 0, 3, 1 here and 0, 1, 3 on save, but each code
            // maps to the same radio both ways, and unknown or null values select "Não bloquear".
            if ((vo.getTpAnaliseLimiteCredito() != null) && (vo.getTpAnaliseLimiteCredito() == 0)) {
                rdbBloquearCelularLimite.setSelected(true);
            } else if ((vo.getTpAnaliseLimiteCredito() != null) && (vo.getTpAnaliseLimiteCredito() == 3)) {
                rdbBloquearMentorLimiteCredito.setSelected(true);
            } else if ((vo.getTpAnaliseLimiteCredito() != null) && (vo.getTpAnaliseLimiteCredito() == 1)) {
                rdbBloquearSincronizarLimite.setSelected(true);
            } else {
                rdbNaoBloquearLimite.setSelected(true);
            }
            chcPermitirVendaClienteInativos.setSelectedFlag(vo.getPermitirVendaClientesInativos());
            chcNaoPermitirProdutosIguaisPedido.setSelectedFlag(vo.getNaoPermitirProdutosIguais());
            chcExibirValorMaximoMinimoProd.setSelectedFlag(vo.getExibirVlrMaximoMinimoItPed());
            txtNrCasasDecimaisVlrRef.setShort(vo.getNumeroCasasDecVlrRef());
            // The PDF flag is loaded here. isValidBeforeSave reads its saved value, together with
            // the auto-email flag, to decide whether the email-tab lookups are required.
            chcPermitirEnvioPedidoPDFCliente.setSelectedFlag(vo.getLiberarEnvioPdfPedido());
            chcExibirVerbaRepresentante.setSelectedFlag(vo.getExibirVerbaRepresentante());
            chcPermitirCadastroCliente.setSelectedFlag(vo.getPermitirCadastroCliente());

            pnlBusinessIntelligencePed.setCurrentObject(vo.getBusinessIntelligencePed());
            pnlBusinessIntelligencePed.currentObjectToScreen();
            pnlServidorEmail.setCurrentObject(vo.getServidorEmail());
            pnlServidorEmail.currentObjectToScreen();
            pnlModeloEmail.setCurrentObject(vo.getModeloEmail());
            pnlModeloEmail.currentObjectToScreen();

            // Budget code, tested in the same 0, 3, 1 order as the credit limit: 0 celular, 3
            // rdbVerbaBloquearMentor, 1 sincronizar, otherwise "Não bloquear".
            if ((vo.getBloquearCasoVerbaNegativa() != null) && (vo.getBloquearCasoVerbaNegativa() == 0)) {
                rdbVerbaBloquearCelular.setSelected(true);
            } else if ((vo.getBloquearCasoVerbaNegativa() != null) && (vo.getBloquearCasoVerbaNegativa() == 3)) {
                rdbVerbaBloquearMentor.setSelected(true);
            } else if ((vo.getBloquearCasoVerbaNegativa() != null) && (vo.getBloquearCasoVerbaNegativa() == 1)) {
                rdbVerbaBloquearSincronizar.setSelected(true);
            } else {
                rdbVerbaNaoBloquear.setSelected(true);
            }
            chcNaoAvaliarFinanceiro.setSelectedFlag(vo.getNaoAvaliarFinanceiro());
            // The stored value is turned to short for the checkbox. When it is null the checkbox
            // is not set at all, so it keeps its previous state, unlike the other flags, which are
            // passed straight to setSelectedFlag.
            if (vo.getHabilitarClientesCompras() != null) {
                chcHabilitarCompras.setSelectedFlag(vo.getHabilitarClientesCompras().shortValue());
            }
            txtDiasLimite.setInteger(vo.getDiasAvaliacaoLimiteFin());
            txtValorLimite.setDouble(vo.getValorLimite());
            chcEnviarEmailAutoRecPedido.setSelectedFlag(vo.getEnviarEmailPedRecep());
            chcArredondarValoresMajPreco.setSelectedFlag(vo.getArredondarVlrItem());
            chcValidarFinGrPessoas.setSelectedFlag(vo.getValidarFinGrPessoas());
            chcRecalcularItensPedSalvar.setSelectedFlag(vo.getRecalcularItensPedSalvar());
            // Both combos select by the stored entity. The item can only be found after afterShow
            // has loaded the models, because a non-editable JComboBox ignores an item that is not
            // in its list.
            cmbConfigValidacaoPedidos.setSelectedItem(vo.getConfigValPedidos());
            cmbMeioPagamentoPadrao.setSelectedItem(vo.getMeioPagamentoPadrao());
            chcPermitirEdicaoCliente.setSelectedFlag(vo.getPermitirEditarCliente());
            chcObrigarEmail.setSelectedFlag(vo.getObrigarEmail());
            chcObrigarTelefone.setSelectedFlag(vo.getObrigarTelefone());
            chcAlterarResolucaoPadraoFoto.setSelectedFlag(vo.getAlterarResPadraoFoto());
            chcObrigarValidarCheckinout.setSelectedFlag(vo.getTipoValidacaoCheckin());
            // Width goes to txtLargura and height to txtAltura, the same pairing that
            // screenToCurrentObject uses in reverse.
            txtLargura.setInteger(vo.getResFotoWidth());
            txtAltura.setInteger(vo.getResFotoHeight());
        }
    }

    /**
     * Builds a new OpcoesMobile from the widgets and makes it the currentObject. OpcoesMobile
     * properties not set here keep the defaults of the new instance, so the edited record is
     * replaced, not updated field by field.
     */
    @Override
    public void screenToCurrentObject() {
        OpcoesMobile vo = new OpcoesMobile();
        // The identifier comes from the header field, which ties the rebuilt object to the stored
        // record it replaces.
        vo.setIdentificador(txtIdentificador.getIdentificador());
        // Copies back the hidden timestamp taken at load time, or null after clearScreen.
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataCadastro(txtDataCadastro.getDate());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setCategoriaPessoa((CategoriaPessoa) pnlCategoriaPessoa.getCurrentObject());
        vo.setClassificacaoClientes((ClassificacaoClientes) pnlClassificacaoClientes.getCurrentObject());
        vo.setCondicoesPagamento((CondicoesPagamento) pnlCondicoesPagamento.getCurrentObject());
        vo.setHorasSincronia(txtTempoSincronia.getDouble());
        vo.setRamoAtividade((RamoAtividade) pnlRamoAtividade.getCurrentObject());
        vo.setRegiao((Regiao) pnlRegiao.getCurrentObject());
        vo.setTipoFrete((TipoFrete) pnlTipoFrete.getCurrentObject());
        vo.setTransportador((Transportador) pnlTransportador.getCurrentObject());
        vo.setMensagem(txtMensagem.getText());
        // Radio to code: Somente Base 3, Base/Pessoa 0, Dinâmica 1. Sem Tabela, or no radio
        // selected in the group, writes 2.
        if (rdbTabelaBase.isSelected()) {
            vo.setTipoTabelaPreco((short) 3);
        } else if (rdbTabelaBasePessoa.isSelected()) {
            vo.setTipoTabelaPreco((short) 0);
        } else if (rdbTabelaDinamica.isSelected()) {
            vo.setTipoTabelaPreco((short) 1);
        } else {
            vo.setTipoTabelaPreco((short) 2);
        }
        vo.setPermitirApenasClientesRep(chcPermitirClientesVincRep.isSelectedFlag());
        vo.setNaoValidarPrecos(chcNaoValidarPrecos.isSelectedFlag());
        vo.setRepresentantePadrao((Representante) pnlRepresentantePadrao.getCurrentObject());
        // Fallback carrier: pnlTransportador wins when it has a value, and pnlTransportadorPadrao
        // is used only when it is empty. For example, empty and T saves T. A and B saves A, and B
        // is dropped.
        if (vo.getTransportador() == null) {
            vo.setTransportador((Transportador) pnlTransportadorPadrao.getCurrentObject());
        }
        vo.setNaturezaOperacaoPref((NaturezaOperacao) pnlNaturezaOperacaoPref.getCurrentObject());
        vo.setPermitirDesconto(chcPermitirDesconto.isSelectedFlag());
        vo.setUsarCondPagCliente(chcUsarCondPagCliente.isSelectedFlag());
        vo.setTrabBonusRep(chcTrabalharExibirBonusRep.isSelectedFlag());
        vo.setUsarTipoFreteCliente(chcUsarTipoFreteCliente.isSelectedFlag());
        vo.setTrabComissaoRep(chcTrabalharExibirComissaoRep.isSelectedFlag());
        vo.setUsarCodigoAuxiliar(chcUsarCodigoAuxiliar.isSelectedFlag());
        vo.setUsarIdProduto(chcUsarIdProduto.isSelectedFlag());
        vo.setRespRepInformadoCliente(chcRespeitarRepVincMesmo.isSelectedFlag());
        vo.setPesquisarIniciaisTexto(chcPesquisarIniciaisTexto.isSelectedFlag());
        vo.setForcarLeituraMsg(chcForcarLeituraMsg.isSelectedFlag());
        vo.setExibirEstoque(chcExibirEstoque.isSelectedFlag());
        // The three decimal-place values are taken as shorts straight from their fields, with no
        // range check on this form.
        vo.setNumeroCasasDecQtde(txtNrCasasDecQtde.getShort());
        vo.setNumeroCasasDecVlr(txtNrCasasDecimaisValor.getShort());
        vo.setNumeroCasasDecVlrRef(txtNrCasasDecimaisVlrRef.getShort());
        vo.setAtualizarPrecosClonarPed(chcClonarPedidoAtPrecos.isSelectedFlag());
        vo.setBloquearSemEstoque(chcBloquearCasoSemEstoque.isSelectedFlag());
        // Stock-query code: informado 1, per representative 0, otherwise 2. Every path sets a
        // value, so the required-field check on this code in isValidBeforeSave passes for objects
        // built here.
        if (rdbCentroEstoqueInformado.isSelected()) {
            vo.setTipoConsultaEstoque((short) 1);
        } else if (rdbCentroPorRepresentante.isSelected()) {
            vo.setTipoConsultaEstoque((short) 0);
        } else {
            vo.setTipoConsultaEstoque((short) 2);
        }
        vo.setCentroEstoque((CentroEstoque) pnlCentroEstoque.getCurrentObject());
        // Overdue clients: celular 0, sincronizar 1, rdbBloquearMentorAtraso 3, otherwise 2, which
        // currentObjectToScreen shows as "Não bloquear".
        if (rdbBloquearCelularAtraso.isSelected()) {
            vo.setTpAnaliseBloquearCliAtraso((short) 0);
        } else if (rdbBloquearSincronizarAtraso.isSelected()) {
            vo.setTpAnaliseBloquearCliAtraso((short) 1);
        } else if (rdbBloquearMentorAtraso.isSelected()) {
            vo.setTpAnaliseBloquearCliAtraso((short) 3);
        } else {
            vo.setTpAnaliseBloquearCliAtraso((short) 2);
        }
        // Credit limit uses the same codes as overdue clients, with "Não bloquear" or no selection
        // written as 2.
        if (rdbBloquearCelularLimite.isSelected()) {
            vo.setTpAnaliseLimiteCredito((short) 0);
        } else if (rdbBloquearSincronizarLimite.isSelected()) {
            vo.setTpAnaliseLimiteCredito((short) 1);
        } else if (rdbBloquearMentorLimiteCredito.isSelected()) {
            vo.setTpAnaliseLimiteCredito((short) 3);
        } else {
            vo.setTpAnaliseLimiteCredito((short) 2);
        }

        // Budget behaviour uses the same four codes, 0, 1, 3 and 2, stored with
        // setBloquearCasoVerbaNegativa.
        if (rdbVerbaBloquearCelular.isSelected()) {
            vo.setBloquearCasoVerbaNegativa((short) 0);
        } else if (rdbVerbaBloquearSincronizar.isSelected()) {
            vo.setBloquearCasoVerbaNegativa((short) 1);
        } else if (rdbVerbaBloquearMentor.isSelected()) {
            vo.setBloquearCasoVerbaNegativa((short) 3);
        } else {
            vo.setBloquearCasoVerbaNegativa((short) 2);
        }

        vo.setCentroEstoqueReserva((CentroEstoque) pnlCentroEstoqueReserva.getCurrentObject());
        // Reservation: return-if-missing 0, reserve-available 1, otherwise 2, which
        // currentObjectToScreen shows as "Não reservar".
        if (rdbReservaBloquearCasoSemEstoque.isSelected()) {
            vo.setTipoReservaEstoque((short) 0);
        } else if (rdbReservarDisponivel.isSelected()) {
            vo.setTipoReservaEstoque((short) 1);
        } else {
            vo.setTipoReservaEstoque((short) 2);
        }
        vo.setPermitirVendaClientesInativos(chcPermitirVendaClienteInativos.isSelectedFlag());
        vo.setNaoPermitirProdutosIguais(chcNaoPermitirProdutosIguaisPedido.isSelectedFlag());
        vo.setExibirVlrMaximoMinimoItPed(chcExibirValorMaximoMinimoProd.isSelectedFlag());
        vo.setLiberarEnvioPdfPedido(chcPermitirEnvioPedidoPDFCliente.isSelectedFlag());
        vo.setExibirVerbaRepresentante(chcExibirVerbaRepresentante.isSelectedFlag());
        vo.setPermitirCadastroCliente(chcPermitirCadastroCliente.isSelectedFlag());
        vo.setBusinessIntelligencePed((BusinessIntelligence) pnlBusinessIntelligencePed.getCurrentObject());
        vo.setServidorEmail((ServidorEmail) pnlServidorEmail.getCurrentObject());
        vo.setModeloEmail((ModeloEmail) pnlModeloEmail.getCurrentObject());
        // isSelectedFlag's result is turned to int here, because this property is stored as an
        // integer. currentObjectToScreen turns it back with shortValue.
        vo.setHabilitarClientesCompras(chcHabilitarCompras.isSelectedFlag().intValue());
        vo.setNaoAvaliarFinanceiro(chcNaoAvaliarFinanceiro.isSelectedFlag());
        vo.setDiasAvaliacaoLimiteFin(txtDiasLimite.getInteger());
        vo.setValorLimite(txtValorLimite.getDouble());
        vo.setEnviarEmailPedRecep(chcEnviarEmailAutoRecPedido.isSelectedFlag());
        vo.setArredondarVlrItem(chcArredondarValoresMajPreco.isSelectedFlag());
        vo.setValidarFinGrPessoas(chcValidarFinGrPessoas.isSelectedFlag());
        vo.setRecalcularItensPedSalvar(chcRecalcularItensPedSalvar.isSelectedFlag());
        // getSelectedItem gives null when nothing is selected, for example when afterShow's query
        // failed and left the combo empty. That null is then saved.
        vo.setConfigValPedidos((ConfigValPedidos) cmbConfigValidacaoPedidos.getSelectedItem());
        vo.setMeioPagamentoPadrao((MeioPagamento) cmbMeioPagamentoPadrao.getSelectedItem());
        vo.setAlterarResPadraoFoto(chcAlterarResolucaoPadraoFoto.isSelectedFlag());
        vo.setTipoValidacaoCheckin(chcObrigarValidarCheckinout.isSelectedFlag());
        vo.setPermitirEditarCliente(chcPermitirEdicaoCliente.isSelectedFlag());
        vo.setObrigarEmail(chcObrigarEmail.isSelectedFlag());
        vo.setObrigarTelefone(chcObrigarTelefone.isSelectedFlag());
        // Height and width are read as integers from their own fields, matching the pairing used
        // when loading.
        vo.setResFotoHeight(txtAltura.getInteger());
        vo.setResFotoWidth(txtLargura.getInteger());
        // Replacing currentObject is what makes the built object visible to isValidBeforeSave and
        // to the save that follows.
        currentObject = vo;
    }

    /**
     * Gives the base panel the OpcoesMobile DAO from the core factory. The lookup DAOs in
     * initFields come from DAOFactory.
     */
    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOOpcoesMobile();
    }

    /**
     * The sync-hours field on the Representante tab gets the first focus.
     */
    @Override
    public void getFirstFocus() {
        txtTempoSincronia.requestFocus();
    }

    /**
     * Checks the object held in currentObject, so screenToCurrentObject must run first. It stops
     * at the first failure: shows an error, focuses the panel where that applies, and returns
     * false.
     */
    @Override
    public boolean isValidBeforeSave() {
        OpcoesMobile vo = (OpcoesMobile) currentObject;
        boolean retValue = true;
        // The eight client-registration lookups are required only when permitirCadastroCliente is
        // 1. With the checkbox off, or a null flag, this whole block is skipped.
        if ((vo.getPermitirCadastroCliente() != null) && (vo.getPermitirCadastroCliente() == 1)) {
            retValue = TextValidation.validateRequired(vo.getRamoAtividade());
            if (!retValue) {
                DialogsHelper.showError("Ramo atividade é obrigatório.");
                pnlRamoAtividade.requestFocus();
                return false;
            }
            retValue = TextValidation.validateRequired(vo.getRegiao());
            if (!retValue) {
                DialogsHelper.showError("Região é obrigatório.");
                pnlRegiao.requestFocus();
                return false;
            }
            retValue = TextValidation.validateRequired(vo.getCategoriaPessoa());
            if (!retValue) {
                DialogsHelper.showError("Categoria Pessoa é obrigatório.");
                pnlCategoriaPessoa.requestFocus();
                return false;
            }
            retValue = TextValidation.validateRequired(vo.getClassificacaoClientes());
            if (!retValue) {
                DialogsHelper.showError("Classificação clientes é obrigatório.");
                pnlClassificacaoClientes.requestFocus();
                return false;
            }
            retValue = TextValidation.validateRequired(vo.getRepresentantePadrao());
            if (!retValue) {
                DialogsHelper.showError("Representante padrão é obrigatório.");
                pnlRepresentantePadrao.requestFocus();
                return false;
            }
            // Checks the carrier after the fallback in screenToCurrentObject, so a value only in
            // pnlTransportadorPadrao passes. Focus still goes to pnlTransportador.
            retValue = TextValidation.validateRequired(vo.getTransportador());
            if (!retValue) {
                DialogsHelper.showError("Transportador é obrigatório.");
                pnlTransportador.requestFocus();
                return false;
            }
            retValue = TextValidation.validateRequired(vo.getCondicoesPagamento());
            if (!retValue) {
                DialogsHelper.showError("Condições Pagamento é obrigatório.");
                pnlCondicoesPagamento.requestFocus();
                return false;
            }
            retValue = TextValidation.validateRequired(vo.getTipoFrete());
            if (!retValue) {
                DialogsHelper.showError("Tipo Frete é obrigatório.");
                pnlTipoFrete.requestFocus();
                return false;
            }
        }
        // Runs for every record. For objects from screenToCurrentObject this code is always set,
        // since each branch there assigns 0, 1 or 2.
        retValue = TextValidation.validateRequired(vo.getTipoConsultaEstoque());
        if (!retValue) {
            DialogsHelper.showError("Tipo Consulta estoque é obrigatório.");
            return false;
        }
        // Reads the radio on screen, not the saved code. Code 1 and this radio match because
        // screenToCurrentObject writes 1 only when this radio is selected.
        if (rdbCentroEstoqueInformado.isSelected()) {
            retValue = TextValidation.validateRequired(vo.getCentroEstoque());
            if (!retValue) {
                DialogsHelper.showError("Centro de estoque é obrigatório.");
                pnlCentroEstoque.requestFocus();
                return false;
            }
        }

        // The email lookups are required when either the PDF-to-client flag or the auto-email flag
        // is 1. The checks run in the order BI, template, server, and the first missing one is
        // reported.
        if (((vo.getLiberarEnvioPdfPedido() != null) && (vo.getLiberarEnvioPdfPedido() == 1)) || ((vo.getEnviarEmailPedRecep() != null) && (vo.getEnviarEmailPedRecep() == 1))) {
            retValue = TextValidation.validateRequired(vo.getBusinessIntelligencePed());
            if (!retValue) {
                DialogsHelper.showError("BI para impressão de pedido é obrigatório.");
                pnlBusinessIntelligencePed.requestFocus();
                return false;
            }
            retValue = TextValidation.validateRequired(vo.getModeloEmail());
            if (!retValue) {
                DialogsHelper.showError("Modelo de Email é obrigatório.");
                pnlModeloEmail.requestFocus();
                return false;
            }
            retValue = TextValidation.validateRequired(vo.getServidorEmail());
            if (!retValue) {
                DialogsHelper.showError("Servidor de Email é obrigatório.");
                pnlServidorEmail.requestFocus();
                return false;
            }
        }

        // Reached only when every active check passed, so retValue is true here. The checks that
        // fail return early.
        return retValue;
    }

    /**
     * After the base clear, the hidden timestamp is reset, so a record started after clearing does
     * not carry the previous record's update time into screenToCurrentObject.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        dataAtualizacao = null;
    }

    /**
     * Gives each lookup the DAO it searches. Both carrier panels share the carrier DAO, and both
     * stock-centre panels share the centre DAO. Must run after initComponents, as the constructor
     * does.
     */
    private void initFields() {
        pnlCategoriaPessoa.setBaseDAO(DAOFactory.getInstance().getDAOCategoriaPessoa());
        pnlClassificacaoClientes.setBaseDAO(DAOFactory.getInstance().getClassificacaoClientesDAO());
        pnlCondicoesPagamento.setBaseDAO(DAOFactory.getInstance().getDAOCondicoesPagamento());
        pnlRamoAtividade.setBaseDAO(DAOFactory.getInstance().getRamoAtividadeDAO());
        pnlRegiao.setBaseDAO(DAOFactory.getInstance().getRegiaoDAO());
        pnlTipoFrete.setBaseDAO(DAOFactory.getInstance().getDAOTipoFrete());
        pnlTransportador.setBaseDAO(DAOFactory.getInstance().getDAOTransportador());
        pnlRepresentantePadrao.setBaseDAO(DAOFactory.getInstance().getRepresentanteDAO());
        pnlTransportadorPadrao.setBaseDAO(DAOFactory.getInstance().getDAOTransportador());
        pnlNaturezaOperacaoPref.setBaseDAO(DAOFactory.getInstance().getNaturezaOperacaoDAO());
        pnlCentroEstoque.setBaseDAO(DAOFactory.getInstance().getDAOCentroEstoque());
        pnlCentroEstoqueReserva.setBaseDAO(DAOFactory.getInstance().getDAOCentroEstoque());
        pnlBusinessIntelligencePed.setBaseDAO(DAOFactory.getInstance().getDAOBusinessIntelligence());
        pnlServidorEmail.setBaseDAO(DAOFactory.getInstance().getDAOServidorEmail());
        pnlModeloEmail.setBaseDAO(DAOFactory.getInstance().getDAOModeloEmail());
        // Links pnlCentroEstoque to the informado radio, the same option under which
        // isValidBeforeSave requires a stock centre.
        rdbCentroEstoqueInformado.addComponentToControlVisibility(pnlCentroEstoque);
        // Calls setColuns(1000) on the message area. The value is passed as it stands.
        txtMensagem.setColuns(1000);
    }

    /**
     * Offers a single extra menu entry with id 1. processOption acts on this same id.
     */
    @Override
    public List getOptions() {
        List aux = new LinkedList();
        aux.add(OptionMenu.newInstance().setIdOption(1).setTexto("Opções de sincronização"));
        return aux;
    }

    /**
     * Only id 1 does anything. Any other option passed in is ignored.
     */
    @Override
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 1) {
            showOptions();
        }
    }

    /**
     * Opens the sync-options dialog through the static showDialog of OpcoesSincMobileItemFrame.
     * This form passes it nothing.
     */
    private void showOptions() {
        OpcoesSincMobileItemFrame.showDialog();
    }

    // <editor-fold defaultstate="collapsed" desc="Variáveis da aplicação">
    private ContatoCheckBox chcAlterarResolucaoPadraoFoto;
    private ContatoCheckBox chcArredondarValoresMajPreco;
    private ContatoCheckBox chcBloquearCasoSemEstoque;
    private ContatoCheckBox chcClonarPedidoAtPrecos;
    private ContatoCheckBox chcEnviarEmailAutoRecPedido;
    private ContatoCheckBox chcExibirEstoque;
    private ContatoCheckBox chcExibirValorMaximoMinimoProd;
    private ContatoCheckBox chcExibirVerbaRepresentante;
    private ContatoCheckBox chcForcarLeituraMsg;
    private ContatoCheckBox chcHabilitarCompras;
    private ContatoCheckBox chcNaoAvaliarFinanceiro;
    private ContatoCheckBox chcNaoPermitirProdutosIguaisPedido;
    private ContatoCheckBox chcNaoValidarPrecos;
    private ContatoCheckBox chcObrigarEmail;
    private ContatoCheckBox chcObrigarTelefone;
    private ContatoCheckBox chcObrigarValidarCheckinout;
    private ContatoCheckBox chcPermitirCadastroCliente;
    private ContatoCheckBox chcPermitirClientesVincRep;
    private ContatoCheckBox chcPermitirDesconto;
    private ContatoCheckBox chcPermitirEdicaoCliente;
    private ContatoCheckBox chcPermitirEnvioPedidoPDFCliente;
    private ContatoCheckBox chcPermitirVendaClienteInativos;
    private ContatoCheckBox chcPesquisarIniciaisTexto;
    private ContatoCheckBox chcRecalcularItensPedSalvar;
    private ContatoCheckBox chcRespeitarRepVincMesmo;
    private ContatoCheckBox chcTrabalharExibirBonusRep;
    private ContatoCheckBox chcTrabalharExibirComissaoRep;
    private ContatoCheckBox chcUsarCodigoAuxiliar;
    private ContatoCheckBox chcUsarCondPagCliente;
    private ContatoCheckBox chcUsarIdProduto;
    private ContatoCheckBox chcUsarTipoFreteCliente;
    private ContatoCheckBox chcValidarFinGrPessoas;
    /**
     * Filled by afterShow with every ConfigValPedidos row. The selected item is saved with
     * setConfigValPedidos.
     */
    private ContatoComboBox cmbConfigValidacaoPedidos;
    /**
     * Filled by afterShow with every MeioPagamento row. The selected item is saved as the default
     * payment method.
     */
    private ContatoComboBox cmbMeioPagamentoPadrao;
    private ContatoButtonGroup contatoButtonGroup1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel10;
    private ContatoLabel contatoLabel11;
    private ContatoLabel contatoLabel12;
    private ContatoLabel contatoLabel13;
    private ContatoLabel contatoLabel2;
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
    private ContatoPanel contatoPanel12;
    private ContatoPanel contatoPanel13;
    private ContatoPanel contatoPanel14;
    private ContatoPanel contatoPanel15;
    private ContatoPanel contatoPanel16;
    private ContatoPanel contatoPanel17;
    private ContatoPanel contatoPanel18;
    private ContatoPanel contatoPanel19;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private ContatoPanel contatoPanel7;
    private ContatoPanel contatoPanel8;
    private ContatoPanel contatoPanel9;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoButtonGroup groupClienteAtraso;
    private ContatoButtonGroup groupLimiteCredito;
    private ContatoButtonGroup groupTipoCentroEstoque;
    private ContatoButtonGroup groupTipoEstoqueReserva;
    private ContatoButtonGroup groupTipoTabelaPreco;
    private JScrollPane jScrollPane1;
    private SearchEntityFrame pnlBusinessIntelligencePed;
    private SearchEntityFrame pnlCategoriaPessoa;
    private SearchEntityFrame pnlCentroEstoque;
    private SearchEntityFrame pnlCentroEstoqueReserva;
    private SearchEntityFrame pnlClassificacaoClientes;
    private SearchEntityFrame pnlCondicoesPagamento;
    private SearchEntityFrame pnlModeloEmail;
    private SearchEntityFrame pnlNaturezaOperacaoPref;
    private SearchEntityFrame pnlRamoAtividade;
    private SearchEntityFrame pnlRegiao;
    private SearchEntityFrame pnlRepresentantePadrao;
    private SearchEntityFrame pnlServidorEmail;
    private SearchEntityFrame pnlTipoFrete;
    private SearchEntityFrame pnlTransportador;
    private SearchEntityFrame pnlTransportadorPadrao;
    private ContatoRadioButton rdbBloquearCelularAtraso;
    private ContatoRadioButton rdbBloquearCelularLimite;
    private ContatoRadioButton rdbBloquearMentorAtraso;
    private ContatoRadioButton rdbBloquearMentorLimiteCredito;
    private ContatoRadioButton rdbBloquearSincronizarAtraso;
    private ContatoRadioButton rdbBloquearSincronizarLimite;
    private ContatoRadioButton rdbCentroEstoqueDisponivel;
    /**
     * Besides its group, this radio is passed to addComponentToControlVisibility with
     * pnlCentroEstoque in initFields.
     */
    private ContatoRadioButton rdbCentroEstoqueInformado;
    private ContatoRadioButton rdbCentroPorRepresentante;
    private ContatoRadioButton rdbNaoBloquearAtraso;
    private ContatoRadioButton rdbNaoBloquearLimite;
    private ContatoRadioButton rdbReservaBloquearCasoSemEstoque;
    private ContatoRadioButton rdbReservaNao;
    private ContatoRadioButton rdbReservarDisponivel;
    private ContatoRadioButton rdbSemTabelaPreco;
    private ContatoRadioButton rdbTabelaBase;
    private ContatoRadioButton rdbTabelaBasePessoa;
    private ContatoRadioButton rdbTabelaDinamica;
    private ContatoRadioButton rdbVerbaBloquearCelular;
    private ContatoRadioButton rdbVerbaBloquearMentor;
    private ContatoRadioButton rdbVerbaBloquearSincronizar;
    private ContatoRadioButton rdbVerbaNaoBloquear;
    private ContatoIntegerTextField txtAltura;
    private DataCadastroTextField txtDataCadastro;
    private ContatoIntegerTextField txtDiasLimite;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;
    private ContatoIntegerTextField txtLargura;
    private ContatoTextArea txtMensagem;
    private ContatoShortTextField txtNrCasasDecQtde;
    private ContatoShortTextField txtNrCasasDecimaisValor;
    private ContatoShortTextField txtNrCasasDecimaisVlrRef;
    private ContatoDoubleTextField txtTempoSincronia;
    private ContatoDoubleTextField txtValorLimite;
    // End of variables declaration//GEN-END:variables

    @Override
    public void newAction() throws ExceptionService {
        // Runs the base new action first. The decimal defaults below then fill their fields
        // afterwards.
        super.newAction();
        // A new record starts with 2 decimal places for quantity, value and reference value.
        // Loading a record replaces these through setShort.
        txtNrCasasDecQtde.setShort((short) 2);
        txtNrCasasDecimaisValor.setShort((short) 2);
        txtNrCasasDecimaisVlrRef.setShort((short) 2);
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        // The base afterShow runs first. Then each combo gets its full list from the database, so
        // currentObjectToScreen can select stored entities in them.
        super.afterShow();
        // Each combo is loaded in its own try, so a failed payment-method query still lets the
        // validation-config combo load, and the reverse.
        try {
            List data = (List) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOMeioPagamento());
            cmbMeioPagamentoPadrao.setModel(new DefaultComboBoxModel(data.toArray()));
        } catch (ExceptionService ex) {
            // The failure is logged and reported to the user, and the combo keeps its previous,
            // empty model, so its saved value will be null.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar os meios de pagamentos.");
        }
        // Lists every ConfigValPedidos through simpleFindAll and wraps the result in a fresh
        // DefaultComboBoxModel, replacing any earlier items.
        try {
            List data = (List) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOConfigValPedidos());
            cmbConfigValidacaoPedidos.setModel(new DefaultComboBoxModel(data.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar as .");
        }
    }
}
