/*
 * Edits and saves a product price analysis. The analysis combines a chosen cost basis with a
 * profit margin, accessory expenses and company tax rates, computes tax-inclusive sale prices for
 * every federative unit and its fiscal models, and does the same for retail tax rows.
 * initComponents builds the tabbed form, and initFields wires the listeners. afterShow fills the
 * UF list. After a grade cor is picked, the "Calcular Valores" button runs a fixed chain: rebuild
 * the UF rows, rebuild the retail rows, read the stock costs, call the pricing services, then
 * aggregate the statistics. The UF list model and the two fiscal subpanels hold the rows that
 * screenToCurrentObject later links back into the saved record.
 */
package mentor.gui.frame.vendas.analiseprecovenda;

import com.touchcomp.basementor.model.vo.AliquotaSt;
import com.touchcomp.basementor.model.vo.AnalisePrecoVendaProdCPFiscal;
import com.touchcomp.basementor.model.vo.AnalisePrecoVendaProdModFiscal;
import com.touchcomp.basementor.model.vo.AnalisePrecoVendaProduto;
import com.touchcomp.basementor.model.vo.AnalisePrecoVendaProdutoUF;
import com.touchcomp.basementor.model.vo.CategoriaSt;
import com.touchcomp.basementor.model.vo.Cfop;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.IncidenciaIcms;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.TributacaoItemProduto;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementor.model.vo.UnidadeFederativaOrigDest;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoConfirmButton;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoList;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;
import contato.swing.list.ContatoListModel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionCategoriaSTNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoQTD;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOCARREGAMENTO;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOSALDO;
import mentorcore.utilities.impl.saldoestoque.SaldoEstoqueUtilities;

import org.apache.log4j.Logger;

/**
 * Registers itself with its own widgets as the entity, action, focus and item listener, and
 * initFields attaches it to each source. The entity callbacks react to the grade cor search.
 * actionPerformed handles the calculate button, the load-UFs button and the confirm buttons of the
 * two fiscal subpanels. focusLost handles the three company tax fields, and itemStateChanged
 * handles the PCP-order radio button.
 */
public class AnalisePrecoVendaProdutoFrame extends BasePanel implements AfterShow, EntityChangedListener, ActionListener, FocusListener, ItemListener {

    private Logger logger = Logger.getLogger(AnalisePrecoVendaProdutoFrame.class);
    /**
     * Holds the update timestamp of the loaded record, because no widget shows it.
     * currentObjectToScreen sets it, screenToCurrentObject writes it back unchanged, and
     * clearScreen resets it to null, so a new record starts without one.
     */
    private Timestamp dataAtualizacao;
    private ContatoConfirmButton btnCalcularValores;
    private ContatoButton btnCarregarUFS;
    private ContatoCheckBox chcModelosReceita;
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
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel7;
    private ContatoLabel contatoLabel8;
    private ContatoLabel contatoLabel9;
    private ContatoListModel contatoListModel1;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel10;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private ContatoPanel contatoPanel7;
    private ContatoPanel contatoPanel8;
    private ContatoPanel contatoPanel9;
    private ContatoTabbedPane contatoTabbedPane2;
    private ContatoButtonGroup groupTipoPCP;
    private ContatoButtonGroup groupTipoPreco;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane3;
    /**
     * Each element of the model is an AnalisePrecoVendaProdutoUF. afterShow and carregarUFs
     * replace the whole model. The current selection chooses which UF's fiscal-model rows the
     * fiscal model subpanel shows. calcularImpostos and calcularValoresMedios read the model in
     * full.
     */
    private ContatoList listUfs;
    /**
     * The three embedded subpanels hold the PCP order costing, the retail (CP fiscal) rows and the
     * per-UF fiscal model rows. This frame pushes the produto, the grade cor and the company
     * percentages into them and reads their lists back when it saves.
     */
    private AnalisePrecoVendaPCPEncFrame pnlAnaliseCustoPCPFrame;
    private AnalisePrecoVendaCPFiscalFrame pnlAnaliseCustoProdCPFiscalFrame;
    private AnalisePrecoVendaModFiscalFrame pnlAnaliseCustoProdModFiscalFrame;
    private ContatoPanel pnlCustoProducao;
    private ContatoPanel pnlCustoProduto;
    private ContatoPanel pnlDespesasAcessorias;
    private ContatoPanel pnlEstatisticas;
    /**
     * Most of the flow depends on this grade cor selection. setValoresPreco, getModsFiscais and
     * carregarTributacoesItemCupom do nothing, or return empty, while it is null. Choosing the PCP
     * cost basis locks the selection until clearScreen unlocks it.
     */
    private SearchEntityFrame pnlGradeCor;
    private SearchEntityFrame pnlItemCotacaoVendas;
    private ContatoPanel pnlTributacoes;
    private ContatoRadioButton rdbPrecoMedio;
    private ContatoRadioButton rdbUltPrecoCusto;
    private ContatoRadioButton rdbValorInformado;
    private ContatoRadioButton rdbValorPCPEncomenda;
    private ContatoTabbedPane tabDados;
    private DataCadastroTextField txtDataCadastro;
    private ContatoTextField txtDescricao;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;
    private ContatoDoubleTextField txtMaiorValorTotal;
    private ContatoDoubleTextField txtMaiorValorVenda;
    private ContatoDoubleTextField txtMargemLucro;
    private ContatoDoubleTextField txtMenorValorTotal;
    private ContatoDoubleTextField txtMenorValorVenda;
    private ContatoDoubleTextField txtNrDiasEncargosFinanceiros;
    private ContatoTextArea txtObservacao;
    private ContatoDoubleTextField txtOutrosValores;
    private ContatoDoubleTextField txtPercComissao;
    private ContatoDoubleTextField txtPercContSocial;
    private ContatoDoubleTextField txtPercDespAcess;
    private ContatoDoubleTextField txtPercEncargos;
    private ContatoDoubleTextField txtPercFrete;
    private ContatoDoubleTextField txtPercIRPJ;
    private ContatoDoubleTextField txtPercSeguro;
    private ContatoDoubleTextField txtPercSimples;
    private ContatoDoubleTextField txtUltPrecoCompra;
    private ContatoDoubleTextField txtValorInformado;
    private ContatoDoubleTextField txtValorMedio;
    private ContatoDoubleTextField txtValorMedioTotal;
    private ContatoDoubleTextField txtValorMedioVenda;

    /**
     * initComponents must run before initFields, because initFields attaches listeners and DAOs to
     * the components that initComponents creates.
     */
    public AnalisePrecoVendaProdutoFrame() {
        initComponents();
        initFields();
    }

    /**
     * Builds the fixed layout. The tabs of tabDados are added in this order: 0 Custo do Produto, 1
     * Custo Produção Enc, 2 Despesas acessórias/Impostos Receita, 3 Tributações, 4 Estatísticas, 5
     * Outros. currentObjectToScreen relies on index 1 being the PCP order tab, so reordering the
     * addTab calls changes which tab it opens.
     */
    private void initComponents() {
        contatoListModel1 = new ContatoListModel();
        groupTipoPreco = new ContatoButtonGroup();
        groupTipoPCP = new ContatoButtonGroup();
        contatoLabel12 = new ContatoLabel();
        tabDados = new ContatoTabbedPane();
        pnlCustoProduto = new ContatoPanel();
        contatoPanel1 = new ContatoPanel();
        contatoLabel3 = new ContatoLabel();
        txtUltPrecoCompra = new ContatoDoubleTextField(6);
        contatoLabel2 = new ContatoLabel();
        txtValorMedio = new ContatoDoubleTextField(6);
        contatoLabel8 = new ContatoLabel();
        txtMargemLucro = new ContatoDoubleTextField(6);
        contatoLabel9 = new ContatoLabel();
        txtValorInformado = new ContatoDoubleTextField(6);
        chcModelosReceita = new ContatoCheckBox();
        contatoPanel8 = new ContatoPanel();
        rdbPrecoMedio = new ContatoRadioButton();
        rdbUltPrecoCusto = new ContatoRadioButton();
        rdbValorInformado = new ContatoRadioButton();
        rdbValorPCPEncomenda = new ContatoRadioButton();
        pnlCustoProducao = new ContatoPanel();
        contatoPanel7 = new ContatoPanel();
        pnlAnaliseCustoPCPFrame = new AnalisePrecoVendaPCPEncFrame();
        pnlDespesasAcessorias = new ContatoPanel();
        contatoPanel3 = new ContatoPanel();
        contatoLabel4 = new ContatoLabel();
        txtPercFrete = new ContatoDoubleTextField(6);
        contatoLabel5 = new ContatoLabel();
        txtPercDespAcess = new ContatoDoubleTextField(6);
        contatoLabel6 = new ContatoLabel();
        txtPercEncargos = new ContatoDoubleTextField(6);
        contatoLabel7 = new ContatoLabel();
        txtPercSeguro = new ContatoDoubleTextField(6);
        contatoLabel10 = new ContatoLabel();
        txtNrDiasEncargosFinanceiros = new ContatoDoubleTextField();
        contatoLabel22 = new ContatoLabel();
        txtOutrosValores = new ContatoDoubleTextField();
        contatoLabel23 = new ContatoLabel();
        txtPercComissao = new ContatoDoubleTextField(6);
        contatoPanel10 = new ContatoPanel();
        contatoLabel18 = new ContatoLabel();
        txtPercContSocial = new ContatoDoubleTextField(6);
        contatoLabel19 = new ContatoLabel();
        txtPercSimples = new ContatoDoubleTextField(6);
        contatoLabel21 = new ContatoLabel();
        txtPercIRPJ = new ContatoDoubleTextField(6);
        pnlTributacoes = new ContatoPanel();
        contatoPanel4 = new ContatoPanel();
        btnCalcularValores = new ContatoConfirmButton();
        contatoTabbedPane2 = new ContatoTabbedPane();
        contatoPanel2 = new ContatoPanel();
        jScrollPane3 = new JScrollPane();
        listUfs = new ContatoList();
        pnlAnaliseCustoProdModFiscalFrame = new AnalisePrecoVendaModFiscalFrame();
        btnCarregarUFS = new ContatoButton();
        contatoPanel6 = new ContatoPanel();
        pnlAnaliseCustoProdCPFiscalFrame = new AnalisePrecoVendaCPFiscalFrame();
        pnlEstatisticas = new ContatoPanel();
        contatoLabel14 = new ContatoLabel();
        contatoLabel13 = new ContatoLabel();
        contatoLabel11 = new ContatoLabel();
        contatoLabel15 = new ContatoLabel();
        contatoLabel16 = new ContatoLabel();
        contatoLabel17 = new ContatoLabel();
        txtMenorValorVenda = new ContatoDoubleTextField();
        txtMaiorValorVenda = new ContatoDoubleTextField();
        txtValorMedioVenda = new ContatoDoubleTextField();
        txtValorMedioTotal = new ContatoDoubleTextField();
        txtMaiorValorTotal = new ContatoDoubleTextField();
        txtMenorValorTotal = new ContatoDoubleTextField();
        contatoPanel9 = new ContatoPanel();
        contatoLabel20 = new ContatoLabel();
        jScrollPane1 = new JScrollPane();
        txtObservacao = new ContatoTextArea();
        pnlItemCotacaoVendas = new SearchEntityFrame();
        txtIdentificador = new IdentificadorTextField();
        contatoLabel1 = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        pnlGradeCor = new SearchEntityFrame();
        contatoPanel5 = new ContatoPanel();
        txtDataCadastro = new DataCadastroTextField();
        txtEmpresa = new EmpresaTextField();

        setLayout(new GridBagLayout());

        contatoLabel12.setText("Identificador");
        // Each GridBagConstraints gives gridx, gridy, gridwidth, gridheight, weightx, weighty,
        // anchor, fill, insets, ipadx and ipady. Anchor and fill are the int values of the
        // standard constants: anchor 23 is FIRST_LINE_START, 18 NORTHWEST and 10 CENTER; fill 0 is
        // NONE, 1 BOTH, 2 HORIZONTAL and 3 VERTICAL.
        add(contatoLabel12, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, 23, 0, new Insets(4, 5, 0, 0), 0, 0));

        contatoLabel3.setText("% Margem de lucro");
        contatoPanel1.add(contatoLabel3, new GridBagConstraints(7, 0, 2, 1, 0.0, 0.0, 18, 0, new Insets(0, 0, 0, 0), 0, 0));

        // The average cost and the last purchase cost are not typed by the user. setValoresPreco
        // fills them from stock and purchase data, and only the informed value and the margin stay
        // editable.
        txtUltPrecoCompra.setEditable(false);
        txtUltPrecoCompra.setPreferredSize(new Dimension(120, 18));
        contatoPanel1.add(txtUltPrecoCompra, new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0, 18, 0, new Insets(0, 3, 0, 3), 0, 0));

        contatoLabel2.setText("Vlr. Médio");
        contatoPanel1.add(contatoLabel2, new GridBagConstraints(0, 0, 2, 1, 0.0, 0.0, 18, 0, new Insets(0, 0, 0, 0), 0, 0));

        txtValorMedio.setEditable(false);
        txtValorMedio.setPreferredSize(new Dimension(120, 18));
        contatoPanel1.add(txtValorMedio, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, 18, 0, new Insets(0, 0, 0, 0), 0, 0));

        contatoLabel8.setText("Custo últ. Compra");
        contatoPanel1.add(contatoLabel8, new GridBagConstraints(2, 0, 2, 1, 0.0, 0.0, 18, 0, new Insets(0, 3, 0, 3), 0, 0));

        txtMargemLucro.setPreferredSize(new Dimension(120, 18));
        contatoPanel1.add(txtMargemLucro, new GridBagConstraints(7, 1, 2, 1, 0.1, 0.1, 18, 0, new Insets(0, 0, 0, 0), 0, 0));

        contatoLabel9.setText("Vlr informado");
        contatoPanel1.add(contatoLabel9, new GridBagConstraints(3, 0, 2, 1, 0.0, 0.0, 18, 0, new Insets(0, 3, 0, 3), 0, 0));

        txtValorInformado.setPreferredSize(new Dimension(120, 18));
        contatoPanel1.add(txtValorInformado, new GridBagConstraints(3, 1, 2, 1, 0.0, 0.0, 18, 0, new Insets(0, 3, 0, 3), 0, 0));

        // The cost row sits in grid row 2, below the radio buttons in row 1 and the revenue-CFOP
        // checkbox in row 0. It stretches horizontally across 20 columns.
        pnlCustoProduto.add(contatoPanel1, new GridBagConstraints(0, 2, 20, 1, 0.1, 0.1, 23, 2, new Insets(0, 4, 0, 0), 0, 0));

        // When this box is checked, validarModeloReceita drops fiscal models whose CFOP is not
        // flagged as sales revenue during carregarUFs.
        chcModelosReceita.setText("Carregar somente CFOPs de Receita");
        pnlCustoProduto.add(chcModelosReceita, new GridBagConstraints(0, 0, 2, 1, 0.0, 0.0, 23, 0, new Insets(0, 5, 0, 0), 0, 0));

        // The four radio buttons share one group, so at most one is selected. The selection
        // decides which value every pricing call sends as valorCusto, and which tipoPrecoCusto
        // code screenToCurrentObject stores: 0 last purchase, 1 average, 2 informed, 3 PCP order.
        groupTipoPreco.add(rdbPrecoMedio);
        rdbPrecoMedio.setText("Calcular Sobre preço médio");
        contatoPanel8.add(rdbPrecoMedio, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, 23, 0, new Insets(5, 4, 0, 0), 0, 0));

        groupTipoPreco.add(rdbUltPrecoCusto);
        rdbUltPrecoCusto.setText("Calcular sobre preço ult. preço compra");
        contatoPanel8.add(rdbUltPrecoCusto, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0, 23, 0, new Insets(5, 0, 0, 0), 0, 0));

        groupTipoPreco.add(rdbValorInformado);
        rdbValorInformado.setText("Valor informado");
        contatoPanel8.add(rdbValorInformado, new GridBagConstraints(3, 1, 1, 1, 0.0, 0.0, 23, 0, new Insets(5, 0, 0, 0), 0, 0));

        groupTipoPreco.add(rdbValorPCPEncomenda);
        rdbValorPCPEncomenda.setText("Valor PCP Encomenda");
        contatoPanel8.add(rdbValorPCPEncomenda, new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0, 23, 0, new Insets(5, 0, 0, 0), 0, 0));

        pnlCustoProduto.add(contatoPanel8, new GridBagConstraints(0, 1, 17, 1, 0.0, 0.0, 23, 0, new Insets(0, 0, 0, 0), 0, 0));

        // Tab index 0.
        tabDados.addTab("Custo do Produto", pnlCustoProduto);

        pnlCustoProducao.add(contatoPanel7, new GridBagConstraints());
        pnlCustoProducao.add(pnlAnaliseCustoPCPFrame, new GridBagConstraints(0, 0, 2, 1, 0.1, 0.1, 23, 1, new Insets(0, 0, 0, 0), 0, 0));

        // Tab index 1. Its visibility follows the PCP order radio button, because initFields
        // registers it with addComponentToControlVisibility.
        tabDados.addTab("Custo Produção Enc", pnlCustoProducao);

        contatoPanel3.setBorder(BorderFactory.createTitledBorder("Despesas Acessórias"));
        contatoPanel3.setMinimumSize(new Dimension(700, 110));
        contatoPanel3.setPreferredSize(new Dimension(700, 110));
        contatoLabel4.setText("Perc. Frete");
        contatoPanel3.add(contatoLabel4, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, 18, 0, new Insets(0, 3, 0, 0), 0, 0));

        txtPercFrete.setMinimumSize(new Dimension(120, 25));
        txtPercFrete.setPreferredSize(new Dimension(120, 18));
        contatoPanel3.add(txtPercFrete, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, 18, 0, new Insets(0, 3, 0, 0), 0, 0));

        contatoLabel5.setText("Perc. Desp. Acess.");
        contatoPanel3.add(contatoLabel5, new GridBagConstraints(2, 0, 2, 1, 0.0, 0.0, 18, 0, new Insets(0, 0, 0, 0), 0, 0));

        txtPercDespAcess.setMinimumSize(new Dimension(120, 25));
        txtPercDespAcess.setPreferredSize(new Dimension(120, 18));
        contatoPanel3.add(txtPercDespAcess, new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0, 18, 0, new Insets(0, 0, 0, 0), 0, 0));

        contatoLabel6.setText("Perc. Enc. Financeiros");
        contatoPanel3.add(contatoLabel6, new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0, 18, 0, new Insets(0, 3, 0, 3), 0, 0));

        txtPercEncargos.setMinimumSize(new Dimension(120, 25));
        txtPercEncargos.setPreferredSize(new Dimension(120, 18));
        contatoPanel3.add(txtPercEncargos, new GridBagConstraints(1, 4, 1, 1, 0.0, 0.0, 18, 0, new Insets(0, 3, 0, 3), 0, 0));

        contatoLabel7.setText("Perc. Seguro");
        contatoPanel3.add(contatoLabel7, new GridBagConstraints(1, 0, 2, 1, 0.0, 0.0, 18, 0, new Insets(0, 3, 0, 3), 0, 0));

        txtPercSeguro.setMinimumSize(new Dimension(120, 25));
        txtPercSeguro.setPreferredSize(new Dimension(120, 18));
        contatoPanel3.add(txtPercSeguro, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0, 18, 0, new Insets(0, 3, 0, 3), 0, 0));

        contatoLabel10.setText("Perc. Comissão");
        contatoPanel3.add(contatoLabel10, new GridBagConstraints(3, 0, 2, 1, 0.0, 0.0, 18, 0, new Insets(0, 3, 0, 3), 0, 0));

        txtNrDiasEncargosFinanceiros.setMinimumSize(new Dimension(120, 25));
        txtNrDiasEncargosFinanceiros.setPreferredSize(new Dimension(120, 18));
        contatoPanel3.add(txtNrDiasEncargosFinanceiros, new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0, 18, 0, new Insets(0, 3, 0, 0), 0, 0));

        contatoLabel22.setText("Nr. Dias  Enc. Financeiros");
        contatoPanel3.add(contatoLabel22, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0, 18, 0, new Insets(0, 3, 0, 0), 0, 0));

        txtOutrosValores.setMinimumSize(new Dimension(120, 25));
        txtOutrosValores.setPreferredSize(new Dimension(120, 18));
        contatoPanel3.add(txtOutrosValores, new GridBagConstraints(2, 4, 1, 1, 0.0, 0.1, 18, 0, new Insets(0, 3, 0, 3), 0, 0));

        contatoLabel23.setText("Outros Valores($)");
        contatoPanel3.add(contatoLabel23, new GridBagConstraints(2, 3, 1, 1, 0.0, 0.0, 18, 0, new Insets(0, 3, 0, 3), 0, 0));

        txtPercComissao.setMinimumSize(new Dimension(120, 25));
        txtPercComissao.setPreferredSize(new Dimension(120, 18));
        contatoPanel3.add(txtPercComissao, new GridBagConstraints(3, 1, 1, 1, 0.1, 0.0, 18, 0, new Insets(0, 3, 0, 3), 0, 0));

        pnlDespesasAcessorias.add(contatoPanel3, new GridBagConstraints(0, 0, 25, 1, 0.0, 0.0, 23, 0, new Insets(5, 5, 0, 0), 0, 0));

        contatoPanel10.setBorder(BorderFactory.createTitledBorder("Impostos"));
        contatoPanel10.setMinimumSize(new Dimension(700, 65));
        contatoPanel10.setPreferredSize(new Dimension(700, 65));
        contatoLabel18.setText("Perc. Cont. Social");
        contatoPanel10.add(contatoLabel18, new GridBagConstraints(0, 0, 2, 1, 0.0, 0.0, 18, 0, new Insets(0, 0, 0, 0), 0, 0));

        txtPercContSocial.setMinimumSize(new Dimension(120, 25));
        txtPercContSocial.setPreferredSize(new Dimension(120, 18));
        contatoPanel10.add(txtPercContSocial, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, 18, 0, new Insets(0, 0, 0, 0), 0, 0));

        contatoLabel19.setText("Perc. Simples");
        contatoPanel10.add(contatoLabel19, new GridBagConstraints(3, 0, 2, 1, 0.0, 0.0, 18, 0, new Insets(0, 0, 0, 0), 0, 0));

        txtPercSimples.setMinimumSize(new Dimension(120, 25));
        txtPercSimples.setPreferredSize(new Dimension(120, 18));
        contatoPanel10.add(txtPercSimples, new GridBagConstraints(3, 1, 1, 1, 0.1, 0.0, 18, 0, new Insets(0, 0, 0, 0), 0, 0));

        contatoLabel21.setText("Perc. IRPJ");
        contatoPanel10.add(contatoLabel21, new GridBagConstraints(2, 0, 2, 1, 0.0, 0.0, 18, 0, new Insets(0, 3, 0, 3), 0, 0));

        txtPercIRPJ.setMinimumSize(new Dimension(120, 25));
        txtPercIRPJ.setPreferredSize(new Dimension(120, 18));
        contatoPanel10.add(txtPercIRPJ, new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0, 18, 0, new Insets(0, 3, 0, 3), 0, 0));

        pnlDespesasAcessorias.add(contatoPanel10, new GridBagConstraints(0, 1, 25, 1, 0.1, 0.1, 23, 0, new Insets(5, 5, 0, 0), 0, 0));

        // Tab index 2. The three tax fields on it are the company percentages copied into new
        // fiscal rows and into the subpanels.
        tabDados.addTab("Despesas acessórias/Impostos Receita", pnlDespesasAcessorias);

        pnlTributacoes.add(contatoPanel4, new GridBagConstraints(0, 7, 1, 1, 0.0, 0.0, 10, 2, new Insets(0, 0, 0, 0), 0, 0));

        btnCalcularValores.setText("Calcular Valores");
        btnCalcularValores.setMinimumSize(new Dimension(150, 20));
        btnCalcularValores.setPreferredSize(new Dimension(150, 20));
        pnlTributacoes.add(btnCalcularValores, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, 10, 0, new Insets(0, 0, 0, 0), 0, 0));

        jScrollPane3.setMinimumSize(new Dimension(200, 158));
        jScrollPane3.setPreferredSize(new Dimension(200, 158));
        // Every selection change goes to ufChanged. A cleared selection yields a null selected
        // value, which ufChanged ignores.
        listUfs.addListSelectionListener(new ListSelectionListener() {

            public void valueChanged(ListSelectionEvent evt) {
                listUfsValueChanged(evt);
            }
        });
        jScrollPane3.setViewportView(listUfs);

        // The UF list spans 20 grid rows with vertical fill, beside the fiscal model subpanel that
        // takes the extra space. The load button sits above both in row 0.
        contatoPanel2.add(jScrollPane3, new GridBagConstraints(0, 1, 1, 20, 0.0, 0.0, 23, 3, new Insets(0, 0, 0, 3), 0, 0));
        contatoPanel2.add(pnlAnaliseCustoProdModFiscalFrame, new GridBagConstraints(1, 1, 1, 20, 0.2, 0.2, 23, 1, new Insets(0, 0, 0, 0), 0, 0));

        btnCarregarUFS.setIcon(new ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnCarregarUFS.setText("Carregar");
        btnCarregarUFS.setMinimumSize(new Dimension(110, 20));
        btnCarregarUFS.setPreferredSize(new Dimension(110, 20));
        contatoPanel2.add(btnCarregarUFS, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, 10, 0, new Insets(0, 0, 0, 0), 0, 0));

        contatoTabbedPane2.addTab("Modelo Fiscal/NF", contatoPanel2);

        contatoPanel6.add(pnlAnaliseCustoProdCPFiscalFrame, new GridBagConstraints(0, 0, 1, 1, 0.1, 0.1, 23, 1, new Insets(0, 0, 0, 0), 0, 0));
        contatoTabbedPane2.addTab("Varejo/CP fiscal", contatoPanel6);

        pnlTributacoes.add(contatoTabbedPane2, new GridBagConstraints(1, 1, 1, 1, 0.1, 0.1, 23, 1, new Insets(0, 0, 0, 0), 0, 0));

        // Tab index 3. It holds the calculate button and the nested tabs for per-UF fiscal models
        // and retail rows.
        tabDados.addTab("Tributações", pnlTributacoes);

        contatoLabel14.setText("Menor Valor");
        pnlEstatisticas.add(contatoLabel14, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, 23, 0, new Insets(0, 5, 0, 0), 0, 0));

        contatoLabel13.setText("Maior Valor");
        pnlEstatisticas.add(contatoLabel13, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, 23, 0, new Insets(0, 3, 0, 0), 0, 0));

        contatoLabel11.setText("Valor médio");
        pnlEstatisticas.add(contatoLabel11, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0, 23, 0, new Insets(0, 3, 0, 0), 0, 0));

        contatoLabel15.setText("Valor médio Total");
        pnlEstatisticas.add(contatoLabel15, new GridBagConstraints(5, 0, 1, 1, 0.0, 0.0, 23, 0, new Insets(0, 3, 0, 0), 0, 0));

        contatoLabel16.setText("Maior Valor Total");
        pnlEstatisticas.add(contatoLabel16, new GridBagConstraints(4, 0, 1, 1, 0.0, 0.0, 23, 0, new Insets(0, 3, 0, 0), 0, 0));

        contatoLabel17.setText("Menor Valor Total");
        pnlEstatisticas.add(contatoLabel17, new GridBagConstraints(3, 0, 1, 1, 0.0, 0.0, 23, 0, new Insets(0, 3, 0, 0), 0, 0));

        pnlEstatisticas.add(txtMenorValorVenda, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, 23, 0, new Insets(0, 5, 0, 0), 0, 0));

        pnlEstatisticas.add(txtMaiorValorVenda, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0, 23, 0, new Insets(0, 3, 0, 0), 0, 0));

        pnlEstatisticas.add(txtValorMedioVenda, new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0, 23, 0, new Insets(0, 3, 0, 0), 0, 0));

        pnlEstatisticas.add(txtValorMedioTotal, new GridBagConstraints(5, 1, 1, 1, 0.1, 0.1, 23, 0, new Insets(0, 3, 0, 0), 0, 0));

        pnlEstatisticas.add(txtMaiorValorTotal, new GridBagConstraints(4, 1, 1, 1, 0.0, 0.0, 23, 0, new Insets(0, 3, 0, 0), 0, 0));

        pnlEstatisticas.add(txtMenorValorTotal, new GridBagConstraints(3, 1, 1, 1, 0.0, 0.0, 23, 0, new Insets(0, 3, 0, 0), 0, 0));

        // Tab index 4. Only calcularValoresMedios writes to these six fields, and
        // screenToCurrentObject stores them.
        tabDados.addTab("Estatísticas", pnlEstatisticas);

        contatoLabel20.setText("Observação");
        contatoPanel9.add(contatoLabel20, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0, 23, 0, new Insets(0, 6, 0, 0), 0, 0));

        txtObservacao.setColumns(20);
        txtObservacao.setRows(5);
        jScrollPane1.setViewportView(txtObservacao);

        contatoPanel9.add(jScrollPane1, new GridBagConstraints(0, 4, 1, 1, 0.1, 0.1, 23, 1, new Insets(0, 6, 0, 0), 0, 0));
        contatoPanel9.add(pnlItemCotacaoVendas, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, 23, 0, new Insets(5, 6, 3, 0), 0, 0));

        // Tab index 5. It holds the observation text and a read-only item-quotation link.
        tabDados.addTab("Outros", contatoPanel9);

        // The tab pane starts at row 6 and spans 30×30 cells with weights 0.1, so it takes the
        // space left after the header fields in rows 0 to 4.
        add(tabDados, new GridBagConstraints(0, 6, 30, 30, 0.1, 0.1, 23, 1, new Insets(0, 0, 0, 0), 0, 0));
        add(txtIdentificador, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, 23, 0, new Insets(0, 5, 4, 0), 0, 0));

        contatoLabel1.setText("Descrição");
        add(contatoLabel1, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, 23, 0, new Insets(0, 5, 0, 0), 0, 0));
        add(txtDescricao, new GridBagConstraints(0, 3, 4, 1, 0.0, 0.0, 23, 0, new Insets(0, 5, 0, 0), 0, 0));
        add(pnlGradeCor, new GridBagConstraints(0, 4, 30, 1, 0.0, 0.0, 23, 0, new Insets(0, 4, 0, 0), 0, 0));
        add(contatoPanel5, new GridBagConstraints());
        add(txtDataCadastro, new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0, 10, 0, new Insets(0, 24, 0, 0), 0, 0));

        txtEmpresa.setText("empresaTextField1");
        add(txtEmpresa, new GridBagConstraints(3, 1, 1, 1, 0.0, 0.0, 10, 0, new Insets(0, 4, 0, 0), 0, 0));
    }

    /**
     * Forwards to ufChanged, which works from the list's current selection rather than from the
     * event.
     */
    private void listUfsValueChanged(ListSelectionEvent evt) {
        ufChanged();
    }

    // Fim dos componentes
    private Double getUltimoPrecoCusto(GradeCor gradeCor, Empresa empresa) throws ExceptionService{
        // Asks the third-party invoice service for the last purchase cost of this grade cor in the
        // given company. The result is cast to Double and shown by setValoresPreco.
        return (Double) ServiceFactory.getNotaFiscalTerceirosService().execute(new CoreRequestContext().setAttribute("gradeCor", gradeCor).setAttribute("empresa", empresa), "findUltPrecoCustoGradeCor");
    }


    /**
     * Builds one new AnalisePrecoVendaProdutoUF per UF returned by the DAO, so the list starts
     * with as many entries as there are UFs. carregarUFs later swaps in entries that carry their
     * UF and fiscal models. A lookup failure is logged and rethrown as FrameDependenceException,
     * and then the subpanels' afterShow calls are never reached.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        try{
            List<UnidadeFederativa> uf = (List) Service.simpleFindAll(DAOFactory.getInstance().getUnidadeFederativaDAO());
            DefaultListModel d = new DefaultListModel();
            for (UnidadeFederativa u : uf){
                AnalisePrecoVendaProdutoUF aux = new AnalisePrecoVendaProdutoUF();
                d.addElement(aux);
            }
            listUfs.setModel(d);
        }catch (ExceptionService ex ){
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException();
        }
        pnlAnaliseCustoProdModFiscalFrame.afterShow();
        pnlAnaliseCustoProdCPFiscalFrame.afterShow();
    }

    /**
     * Copies a loaded analysis into the widgets. A null current object leaves the screen as it is.
     * The product of the grade cor is passed to both fiscal subpanels so their own lookups work on
     * the same item, and the PCP subpanel receives its saved record together with the grade cor.
     */
    @Override
    public void currentObjectToScreen() {
        AnalisePrecoVendaProduto vo = (AnalisePrecoVendaProduto) currentObject;
        if (vo != null){
            txtIdentificador.setLong(vo.getIdentificador());
            txtDescricao.setText(vo.getDescricao());
            dataAtualizacao = vo.getDataAtualizacao();
            txtDataCadastro.setDate(vo.getDataCadastro());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            pnlGradeCor.setCurrentObject(vo.getGradeCor());
            pnlGradeCor.currentObjectToScreen();
            txtMaiorValorTotal.setDouble(vo.getMaiorValorTotal());
            txtMaiorValorVenda.setDouble(vo.getMaiorValorVenda());
            txtMenorValorTotal.setDouble(vo.getMenorValorTotal());
            txtMenorValorVenda.setDouble(vo.getMenorValorVenda());
            txtNrDiasEncargosFinanceiros.setDouble(vo.getNrDiasEncFinanceiros());
            txtPercDespAcess.setDouble(vo.getPercDespAcessorias());
            txtPercEncargos.setDouble(vo.getPercEncFinanceiros());
            txtPercFrete.setDouble(vo.getPercFrete());
            txtPercSeguro.setDouble(vo.getPercSeguro());
            txtUltPrecoCompra.setDouble(vo.getUltimoCusto());
            txtValorInformado.setDouble(vo.getCustoInformado());
            txtValorMedio.setDouble(vo.getCustoMedio());
            txtValorMedioTotal.setDouble(vo.getValorMedioTotal());
            txtValorMedioVenda.setDouble(vo.getValorMedioVenda());
            // Maps the stored cost-basis code back to a radio button: 1 average, 0 last purchase,
            // 3 PCP order (and the view jumps to tab 1), and any other code the informed value.
            // For example, a record saved with code 3 opens with the PCP radio selected and the
            // production cost tab showing.
            if (vo.getTipoPrecoCusto() == 1){
                rdbPrecoMedio.setSelected(true);
            }else if (vo.getTipoPrecoCusto() == 0){
                rdbUltPrecoCusto.setSelected(true);
            }else if (vo.getTipoPrecoCusto() == 3){
                rdbValorPCPEncomenda.setSelected(true);
                tabDados.setSelectedIndex(1);
            }else {
                rdbValorInformado.setSelected(true);
            }
            // The saved per-UF rows enter the list, and picking one of them then loads its fiscal
            // models into the subpanel through ufChanged.
            listUfs.addObjects(vo.getAnalisePrecoVendaProdUF());
            // The retail rows go into their subpanel, and first() moves it to the initial row so
            // one is on screen.
            pnlAnaliseCustoProdCPFiscalFrame.setList(vo.getAnalisePrecoVendaProdCPFiscal());
            pnlAnaliseCustoProdCPFiscalFrame.first();
            if (vo.getGradeCor() != null){
                pnlAnaliseCustoProdModFiscalFrame.setProduto(vo.getGradeCor().getProdutoGrade().getProduto());
                pnlAnaliseCustoProdCPFiscalFrame.setProduto(vo.getGradeCor().getProdutoGrade().getProduto());
            }
            txtPercContSocial.setDouble(vo.getPercContSocial());
            txtPercSimples.setDouble(vo.getPercSimples());
            txtPercIRPJ.setDouble(vo.getPercIRPJ());
            pnlAnaliseCustoPCPFrame.currentObjectToScreen(vo.getAnalisePrVendaPCPEnc(), vo.getGradeCor());
            txtObservacao.setText(vo.getObservacao());
            txtPercComissao.setDouble(vo.getPercComissao());
            txtOutrosValores.setDouble(vo.getValorOutros());
            txtMargemLucro.setDouble(vo.getPercLucro());
        }
    }

    /**
     * Builds a fresh AnalisePrecoVendaProduto on every call instead of mutating the loaded one.
     * The identifier and the kept update timestamp carry identity and history across. The child
     * lists come from the UF list and the CP subpanel after their back-references are set, so the
     * whole object graph points at this new instance.
     */
    @Override
    public void screenToCurrentObject() {
        AnalisePrecoVendaProduto vo = new AnalisePrecoVendaProduto();
        vo.setCustoInformado(txtValorInformado.getDouble());
        vo.setCustoMedio(txtValorMedio.getDouble());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataCadastro(txtDataCadastro.getDate());
        vo.setDescricao(txtDescricao.getText());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setGradeCor((GradeCor) pnlGradeCor.getCurrentObject());
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setMaiorValorTotal(txtMaiorValorTotal.getDouble());
        vo.setMaiorValorVenda(txtMaiorValorVenda.getDouble());
        vo.setMenorValorTotal(txtMenorValorTotal.getDouble());
        vo.setMenorValorVenda(txtMenorValorVenda.getDouble());
        vo.setNrDiasEncFinanceiros(txtNrDiasEncargosFinanceiros.getDouble());
        vo.setPercDespAcessorias(txtPercDespAcess.getDouble());
        vo.setPercEncFinanceiros(txtPercEncargos.getDouble());
        vo.setPercFrete(txtPercFrete.getDouble());
        vo.setPercLucro(txtMargemLucro.getDouble());
        vo.setPercSeguro(txtPercSeguro.getDouble());
        // The checks run in the order last purchase, average, PCP, so a screen with no radio
        // selected falls to code 2, the same as the informed value. processarDadosSelecionado can
        // leave the group empty in that way.
        if (rdbUltPrecoCusto.isSelected()){
            vo.setTipoPrecoCusto((short)0);
        }else if (rdbPrecoMedio.isSelected()){
            vo.setTipoPrecoCusto((short)1);
        }else if (rdbValorPCPEncomenda.isSelected()){
            vo.setTipoPrecoCusto((short)3);
        }else{
            vo.setTipoPrecoCusto((short)2);
        }
        vo.setUltimoCusto(txtUltPrecoCompra.getDouble());
        vo.setValorMedioTotal(txtValorMedioTotal.getDouble());
        vo.setValorMedioVenda(txtValorMedioVenda.getDouble());
        vo.setAnalisePrecoVendaProdUF(getAnalisePrecoVendaProdUF(vo));
        vo.setAnalisePrecoVendaProdCPFiscal(getAnalisePrecoVendaProdCPFiscal(vo));
        vo.setPercContSocial(txtPercContSocial.getDouble());
        vo.setPercIRPJ(txtPercIRPJ.getDouble());
        vo.setPercSimples(txtPercSimples.getDouble());
        vo.setAnalisePrVendaPCPEnc(pnlAnaliseCustoPCPFrame.getAnalisePrecoVenda());
        // Links the PCP record back to the new analysis, so both ends of that relation refer to
        // the same object when it is saved.
        vo.getAnalisePrVendaPCPEnc().setAnalisePrecoVendaProduto(vo);
        vo.setObservacao(txtObservacao.getText());
        vo.setValorOutros(txtOutrosValores.getDouble());
        vo.setPercComissao(txtPercComissao.getDouble());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOAnalisePrecoVendaProduto();
    }

    /**
     * The subpanels keep their own copies of the company percentages, pushed in by focusLost, so
     * the base clear does not reset them and they are zeroed here. The grade cor search is made
     * editable again because choosing the PCP basis locks it.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        dataAtualizacao = null;
        pnlAnaliseCustoProdCPFiscalFrame.setPercContSocial(0.0);
        pnlAnaliseCustoProdCPFiscalFrame.setPercIRPJ(0.0);
        pnlAnaliseCustoProdCPFiscalFrame.setPercSimples(0.0);
        pnlAnaliseCustoProdModFiscalFrame.setPercContSocial(0.0);
        pnlAnaliseCustoProdModFiscalFrame.setPercIRPJ(0.0);
        pnlAnaliseCustoProdModFiscalFrame.setPercSimples(0.0);
        pnlAnaliseCustoPCPFrame.clearScreen();
        pnlGradeCor.setReadWrite();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    /**
     * A new record starts on the last purchase cost basis and with the percentages of the most
     * recent saved analysis, so the user only changes what differs.
     */
    @Override
    public void newAction() throws ExceptionService {
        rdbUltPrecoCusto.setSelected(true);
        loadLastPercentuais();
    }

    /**
     * Replaces the UF list model with one entry per UF from the DAO, each carrying its UF and the
     * fiscal-model rows that getModsFiscais builds for it. Without a grade cor every entry gets an
     * empty row list. The load button calls this directly, and calcularValores calls it as its
     * first step.
     */
    private void carregarUFs() throws ExceptionService {
        List<UnidadeFederativa> uf = (List) Service.simpleFindAll(DAOFactory.getInstance().getUnidadeFederativaDAO());
        DefaultListModel d = new DefaultListModel();
        for (UnidadeFederativa u : uf){
            AnalisePrecoVendaProdutoUF aux = new AnalisePrecoVendaProdutoUF();
            aux.setUf(u);
            aux.setAnalisePrecoVendProdModFiscal(getModsFiscais(u));
            d.addElement(aux);
        }
        listUfs.setModel(d);
    }

    @Override
    public void objectChanged(Object o, Object o1) {
    }

    /**
     * When the grade cor search finds an item, its product goes to both fiscal subpanels and the
     * grade cor to the PCP subpanel. A null result is ignored, so the subpanels keep whatever they
     * held before.
     */
    @Override
    public void objectFindChanged(Object o, Object o1) {
        GradeCor gc = (GradeCor) o;
        if (gc != null){
            pnlAnaliseCustoProdModFiscalFrame.setProduto(gc.getProdutoGrade().getProduto());
            pnlAnaliseCustoProdCPFiscalFrame.setProduto(gc.getProdutoGrade().getProduto());
            pnlAnaliseCustoPCPFrame.setGradeCor(gc);
        }
    }

    /**
     * Dispatches on the event source. The four sources are the ones initFields wired: the
     * calculate button, the confirm buttons of the two fiscal subpanels, and the load-UFs button.
     * Any other source does nothing.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnCalcularValores)){
            calcularValores();
        } else if (e.getSource().equals(pnlAnaliseCustoProdModFiscalFrame.getToolbar().getBtnConfirm())){
            // A confirm in the fiscal model subpanel recalculates only the row it currently shows,
            // using the current cost basis and percentages, and then redisplays that row.
            AnalisePrecoVendaProdModFiscal c = (AnalisePrecoVendaProdModFiscal) pnlAnaliseCustoProdModFiscalFrame.getCurrentObject();
            calcularImpostos(c);
            pnlAnaliseCustoProdModFiscalFrame.currentObjectToScreen();
        }else if (e.getSource().equals(pnlAnaliseCustoProdCPFiscalFrame.getContatoToolbar().getBtnConfirm())){
            AnalisePrecoVendaProdCPFiscal c = (AnalisePrecoVendaProdCPFiscal) pnlAnaliseCustoProdCPFiscalFrame.getCurrentObject();
            calcularImpostosTributacaoItem(c);
            pnlAnaliseCustoProdModFiscalFrame.currentObjectToScreen();
        }else if (e.getSource().equals(btnCarregarUFS)){
            try {
                // An error while loading is logged and shown as a dialog, so the button never
                // propagates the exception into the event dispatch.
                carregarUFs();
            }catch(ExceptionService ex){
                logger.error(ex.getClass() , ex);
                DialogsHelper.showError("Erro ao carregar as UF's.");
            }
        }
    }

    /**
     * Shows the selected UF's fiscal-model rows in the subpanel, moves it to the first row and
     * tells it which UF they belong to, so any per-row recalculation works on that UF.
     */
    private void ufChanged(){
        AnalisePrecoVendaProdutoUF aux= (AnalisePrecoVendaProdutoUF) listUfs.getSelectedValue();
        if (aux != null){
            pnlAnaliseCustoProdModFiscalFrame.setList(aux.getAnalisePrecoVendProdModFiscal());
            pnlAnaliseCustoProdModFiscalFrame.first();
            pnlAnaliseCustoProdModFiscalFrame.setUnidadeFederativa(aux.getUf());
        }
    }

    /**
     * Reads both cost figures for the logged-in company from StaticObjects, not for the company in
     * txtEmpresa. With no grade cor nothing changes and the two read-only fields keep their
     * earlier values.
     */
    private void setValoresPreco() throws ExceptionService {
        if (pnlGradeCor.getCurrentObject() != null){
            Double ultPrecoCusto = getUltimoPrecoCusto((GradeCor) pnlGradeCor.getCurrentObject(), StaticObjects.getLogedEmpresa());
            Double precoMedio = getPrecoMedio((GradeCor) pnlGradeCor.getCurrentObject(), StaticObjects.getLogedEmpresa());
            txtValorMedio.setDouble(precoMedio);
            txtUltPrecoCompra.setDouble(ultPrecoCusto);
        }
    }

    /**
     * Asks the stock utilities for the average price of the grade cor's product as of the current
     * date, in the given company. The remaining arguments are fixed constants that select the kind
     * of balance and what it loads.
     */
    private Double getPrecoMedio(GradeCor gr, Empresa emp) throws ExceptionService{
        return SaldoEstoqueUtilities.findPrecoMedioPorProduto(new Date(), gr.getProdutoGrade().getProduto(), emp, EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_PRODUTO, EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_TUDO, EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_SOMENTE_VALOR, (short)9, (short)1, null);

    }

    /**
     * Returns an empty list when no grade cor is chosen. Otherwise it asks the fiscal model
     * service for the models that apply to this UF and product, filters each through
     * validarModeloReceita, and builds one AnalisePrecoVendaProdModFiscal per kept model.
     */
    private List<AnalisePrecoVendaProdModFiscal> getModsFiscais(UnidadeFederativa u) throws ExceptionService {
        List aux = new ArrayList();
        if (pnlGradeCor.getCurrentObject() != null){

            Produto prod = ((GradeCor) pnlGradeCor.getCurrentObject()).getProdutoGrade().getProduto();
            List modelos = (List) ServiceFactory.getServiceModeloFiscal().execute(new CoreRequestContext().setAttribute("uf", u).setAttribute("produto", prod), "findModeloFiscalUf");
            for (Object o : modelos){
                ModeloFiscal m = (ModeloFiscal) o;
                if (validarModeloReceita(m)){
                    aux.add(getAnalisePrecoVendaProdModFiscal(m, prod, u));
                }
            }
        }
        return aux;
    }

    /**
     * Hands the whole calculation to MainFrame as a MentorRunnable with the caption "Calculando
     * valores".
     */
    private void calcularValores(){
        MentorRunnable m = new MentorRunnable(this.getClass().getCanonicalName(), "Calculando valores") {

            @Override
            public void run(){
                try{
                    // The order matters. The UF rows and the retail rows must be rebuilt before
                    // the pricing calls read them, the cost fields must be filled before they are
                    // sent as valorCusto, and the statistics must be computed from the priced
                    // rows. An ExceptionService skips every later step, while the earlier steps
                    // stay applied, and shows one error dialog.
                    carregarUFs();
                    carregarTributacoesItemCupom();
                    setValoresPreco();
                    calcularImpostos();
                    calcularImpostosTributacaoItem();
                    calcularValoresMedios();
                    pnlAnaliseCustoProdModFiscalFrame.clearScreen();
                    pnlAnaliseCustoProdCPFiscalFrame.clearScreen();
                    DialogsHelper.showInfo("Cálculos realizados com sucesso.");
                }catch (ExceptionService ex){
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Erro ao calcular os valores.");
                }
            }
        };
        MainFrame.getInstance().registerStartMentorRunnable(m);
    }

    /**
     * Sends the chosen cost basis, the margin, the grade cor, the UF entries, the retail list and
     * every expense percentage to the batch pricing service. The call's return value is not used,
     * so the prices that calcularValoresMedios reads afterwards come from the row objects held in
     * the list model. For example, with the average basis selected and txtValorMedio showing 10.0,
     * valorCusto is 10.0.
     */
    private void calcularImpostos() throws ExceptionService{
        CoreRequestContext cq = new CoreRequestContext();
        DefaultListModel dl = (DefaultListModel) listUfs.getModel();
        dl.toArray();
        if (rdbPrecoMedio.isSelected()){
            cq.setAttribute("valorCusto", txtValorMedio.getDouble());
        } else if (rdbUltPrecoCusto.isSelected()){
            cq.setAttribute("valorCusto", txtUltPrecoCompra.getDouble());
        }else if (rdbValorPCPEncomenda.isSelected()){
            cq.setAttribute("valorCusto", pnlAnaliseCustoPCPFrame.getAnalisePrecoVenda().getValorTotal());
        }else{
            cq.setAttribute("valorCusto", txtValorInformado.getDouble());
        }
        cq.setAttribute("percLucro", txtMargemLucro.getDouble());
        cq.setAttribute("gradeCor", pnlGradeCor.getCurrentObject());
        // toArray copies the model into a new array, but its elements are the same UF entry
        // objects the list holds, so the service works on the rows shown on screen.
        cq.setAttribute("uf", Arrays.asList(((DefaultListModel) listUfs.getModel()).toArray()));
        cq.setAttribute("tributacaoItemProduto", pnlAnaliseCustoProdCPFiscalFrame.getList());
        cq.setAttribute("percFrete", txtPercFrete.getDouble());
        cq.setAttribute("percSeguro", txtPercSeguro.getDouble());
        cq.setAttribute("percDespAcessorias", txtPercDespAcess.getDouble());
        cq.setAttribute("percComissao", txtPercComissao.getDouble());
        cq.setAttribute("valorOutros", txtOutrosValores.getDouble());
        cq.setAttribute("percEncFinanceiro", txtPercEncargos.getDouble());
        cq.setAttribute("diasEncFinanceiro", txtNrDiasEncargosFinanceiros.getDouble());
        ServiceFactory.getServiceAnalisePrecoVendaProduto().execute(cq, "analisarPrecoVendaProduto");
    }

    /**
     * Prices the retail rows the same way as calcularImpostos, with the same cost-basis choice.
     * This request carries no UF list, commission or other-values entries.
     */
    private void calcularImpostosTributacaoItem() throws ExceptionService{
        CoreRequestContext cq = new CoreRequestContext();
        DefaultListModel dl = (DefaultListModel) listUfs.getModel();
        dl.toArray();
        if (rdbPrecoMedio.isSelected()){
            cq.setAttribute("valorCusto", txtValorMedio.getDouble());
        } else if (rdbUltPrecoCusto.isSelected()){
            cq.setAttribute("valorCusto", txtUltPrecoCompra.getDouble());
        }else if (rdbValorPCPEncomenda.isSelected()){
            cq.setAttribute("valorCusto", pnlAnaliseCustoPCPFrame.getAnalisePrecoVenda().getValorTotal());
        }else{
            cq.setAttribute("valorCusto", txtValorInformado.getDouble());
        }
        cq.setAttribute("percLucro", txtMargemLucro.getDouble());
        cq.setAttribute("gradeCor", pnlGradeCor.getCurrentObject());

        cq.setAttribute("tributacaoItemProduto", pnlAnaliseCustoProdCPFiscalFrame.getList());
        cq.setAttribute("percFrete", txtPercFrete.getDouble());
        cq.setAttribute("percSeguro", txtPercSeguro.getDouble());
        cq.setAttribute("percDespAcessorias", txtPercDespAcess.getDouble());
        cq.setAttribute("percEncFinanceiro", txtPercEncargos.getDouble());
        cq.setAttribute("diasEncFinanceiro", txtNrDiasEncargosFinanceiros.getDouble());
        ServiceFactory.getServiceAnalisePrecoVendaProduto().execute(cq, "analisarPrecoVendaProdutoTributacaoItem");
    }

    /**
     * Recalculates a single fiscal-model row, after a confirm in its subpanel, with the same cost
     * basis and expense fields as the batch call. It then redraws both subpanels. Unlike the batch
     * methods, a failure here is logged and shown in a dialog rather than thrown.
     */
    private void calcularImpostos(AnalisePrecoVendaProdModFiscal vo){
        try{
            CoreRequestContext cq = new CoreRequestContext();
            DefaultListModel dl = (DefaultListModel) listUfs.getModel();
            dl.toArray();
            if (rdbPrecoMedio.isSelected()){
                cq.setAttribute("valorCusto", txtValorMedio.getDouble());
            } else if (rdbUltPrecoCusto.isSelected()){
                cq.setAttribute("valorCusto", txtUltPrecoCompra.getDouble());
            }else if (rdbValorPCPEncomenda.isSelected()){
                cq.setAttribute("valorCusto", pnlAnaliseCustoPCPFrame.getAnalisePrecoVenda().getValorTotal());
            }else{
                cq.setAttribute("valorCusto", txtValorInformado.getDouble());
            }
            cq.setAttribute("percLucro", txtMargemLucro.getDouble());
            cq.setAttribute("gradeCor", pnlGradeCor.getCurrentObject());
            cq.setAttribute("analise", vo);
            cq.setAttribute("percFrete", txtPercFrete.getDouble());
            cq.setAttribute("percSeguro", txtPercSeguro.getDouble());
            cq.setAttribute("percComissao", txtPercComissao.getDouble());
            cq.setAttribute("valorOutros", txtOutrosValores.getDouble());
            cq.setAttribute("percDespAcessorias", txtPercDespAcess.getDouble());
            cq.setAttribute("percEncFinanceiro", txtPercEncargos.getDouble());
            cq.setAttribute("diasEncFinanceiro", txtNrDiasEncargosFinanceiros.getDouble());
            cq.setAttribute("valorOutros", txtOutrosValores.getDouble());
            cq.setAttribute("percDespAcessorias", txtPercDespAcess.getDouble());

            ServiceFactory.getServiceAnalisePrecoVendaProduto().execute(cq, "analisarPrecoVendaProdutoModFiscal");
            pnlAnaliseCustoProdCPFiscalFrame.currentObjectToScreen();
            pnlAnaliseCustoProdModFiscalFrame.currentObjectToScreen();
        }catch (ExceptionService ex){
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao calcular os valores.");
        }
    }

    /**
     * Single-row counterpart for a retail row. It is called from the CP subpanel's confirm, and it
     * also catches and reports its own errors.
     */
    private void calcularImpostosTributacaoItem(AnalisePrecoVendaProdCPFiscal tr){
        try{
            CoreRequestContext cq = new CoreRequestContext();
            DefaultListModel dl = (DefaultListModel) listUfs.getModel();
            dl.toArray();
            if (rdbPrecoMedio.isSelected()){
                cq.setAttribute("valorCusto", txtValorMedio.getDouble());
            } else if (rdbUltPrecoCusto.isSelected()){
                cq.setAttribute("valorCusto", txtUltPrecoCompra.getDouble());
            }else if (rdbValorPCPEncomenda.isSelected()){
                cq.setAttribute("valorCusto", pnlAnaliseCustoPCPFrame.getAnalisePrecoVenda().getValorTotal());
            }else{
                cq.setAttribute("valorCusto", txtValorInformado.getDouble());
            }
            cq.setAttribute("percLucro", txtMargemLucro.getDouble());
            cq.setAttribute("gradeCor", pnlGradeCor.getCurrentObject());
            cq.setAttribute("tributacao", tr);
            cq.setAttribute("percFrete", txtPercFrete.getDouble());
            cq.setAttribute("percSeguro", txtPercSeguro.getDouble());
            cq.setAttribute("percDespAcessorias", txtPercDespAcess.getDouble());
            cq.setAttribute("percEncFinanceiro", txtPercEncargos.getDouble());
            cq.setAttribute("diasEncFinanceiro", txtNrDiasEncargosFinanceiros.getDouble());
            ServiceFactory.getServiceAnalisePrecoVendaProduto().execute(cq, "analisarPrecoVendaProdutoTribItemIndividual");
            pnlAnaliseCustoProdCPFiscalFrame.currentObjectToScreen();
            pnlAnaliseCustoProdModFiscalFrame.currentObjectToScreen();
        }catch (ExceptionService ex){
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao calcular os valores.");
        }
    }

    /**
     * A fiscal model whose ICMS rate type is 2 supplies its own rate. Any other type resolves the
     * rate from the logged company's city UF as origin and the target UF as destination.
     */
    private Double getAliquotaICMS(Produto prod, UnidadeFederativa u, ModeloFiscal m) throws ExceptionService{
        Double alICMS = 0.0;
        if (m.getModeloFiscalIcms().getTipoAliquotaIcms().shortValue() == 2){
            alICMS = m.getModeloFiscalIcms().getAliquotaIcms();
        }else{
            alICMS = getAliquotaICMS(StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf(), u, prod);
        }
        return alICMS;
    }

    /**
     * Returns 0.0 for a null product. When origin and destination are equal, by equals, the
     * product's own ICMS rate applies. Otherwise the interstate table is consulted. For example, a
     * sale within the company's own UF uses prod.getAliquotaIcms().
     */
    public static Double getAliquotaICMS(UnidadeFederativa ufOrigem, UnidadeFederativa ufDestino, Produto prod) throws ExceptionService{
        if (prod == null){
            return 0.0;
        }
        if (ufDestino.equals(ufOrigem)){
            return prod.getAliquotaIcms();
        } else{
            return getAliquotaICMS(ufOrigem, ufDestino);
        }
    }

    /**
     * Looks up the interstate record for the origin/destination pair through the UF service. When
     * no record exists the rate is 0.0 instead of null, so callers can use it in arithmetic
     * directly.
     */
    public static Double getAliquotaICMS(UnidadeFederativa ufOrigem, UnidadeFederativa ufDestino) throws ExceptionService{
        CoreRequestContext cq = new CoreRequestContext();
        cq.setAttribute("ufOrigem", ufOrigem);
        cq.setAttribute("ufDestino", ufDestino);
        UnidadeFederativaOrigDest found = (UnidadeFederativaOrigDest) CoreServiceFactory.getServiceUF().execute(cq, "findAliquotaIcmsInterUF");
        if (found != null){
            return found.getAliquotaICMS();
        }else{
            return 0.0;
        }
    }

    /**
     * Procura a alíquota de ST da categoria para a UF informada.
     *
     * @param icms - ICMS de Incidência
     * @param cat - Categoria fiscal
     * @param ufCliente - UF do cliente de referência
     * @return - Alíquota de ST, ou null se não houver incidência de ST ou categoria.
     */
    private AliquotaSt procurarAliquotaSt(IncidenciaIcms icms, CategoriaSt cat, UnidadeFederativa ufCliente) throws ExceptionCategoriaSTNotFound, ExceptionService{
        if (icms.getIcmsSt() != 1){
            //Se não possui INCIDENCIA ST não possui tabela
            return null;
        }

        if (cat == null) {
            return null;
        }

        CoreRequestContext cq = new CoreRequestContext();
        cq.setAttribute("categoriaSt", cat);
        cq.setAttribute("unidadeFederativa", ufCliente);
        AliquotaSt al = (AliquotaSt) CoreServiceFactory.getServiceAliquotaSt().execute(cq, "procurarAliquotaSt");

        // A category with ST incidence but no rate for the UF raises ExceptionCategoriaSTNotFound
        // instead of returning null. getAnalisePrecoVendaProdModFiscal catches it and keeps the
        // row without ST data.
        if (al == null) {
            throw new ExceptionCategoriaSTNotFound("Alíquota de Substituição Tributária não encontrada para a Categoria "+(cat != null ? cat.getNome() : "")+" e UF "+ufCliente.getSigla());
        } else {
            return al;
        }
    }

    /**
     * Builds one row per fiscal model and UF. Incidences and modalities come from the model, most
     * rates from the product, the ICMS rate from getAliquotaICMS, and the company percentages from
     * the three tax fields as they stand now. ST values come from procurarAliquotaSt when one
     * applies.
     */
    private Object getAnalisePrecoVendaProdModFiscal(ModeloFiscal m, Produto prod, UnidadeFederativa u) throws ExceptionService{
        AnalisePrecoVendaProdModFiscal a = new AnalisePrecoVendaProdModFiscal();
        a.setModeloFiscal(m);
        a.setDescricao(a.getModeloFiscal().getDescricao());
        a.setIncidenciaIcms(a.getModeloFiscal().getModeloFiscalIcms().getIncidenciaIcms());
        a.setIncidenciaIpi(a.getModeloFiscal().getModeloFiscalIpi().getIncidenciaIpi());
        a.setIncidenciaPisCofins(a.getModeloFiscal().getModeloFiscalPisCofins().getIncidenciaPisCofins());
        a.setIpiBCIcms(a.getModeloFiscal().getModeloFiscalIpi().getIpiCompoeBcIcms());
        a.setModalidadeIcms(a.getModeloFiscal().getModeloFiscalIcms().getModalidadeIcms());
        a.setModalidadeIcmsST(a.getModeloFiscal().getModeloFiscalIcms().getModalidadeIcmsSt());
        a.setPercCIDE(prod.getAliquotaCide());
        a.setPercCofins(prod.getAliquotaCofins());
        a.setPercCofinsQtde(prod.getAliquotaCofinsQtde());
        a.setPercContSocial(prod.getAliquotaContSoc());
        a.setPercFunrural(prod.getAliquotaFunrural());
        a.setIpiTributadoQuantidade(prod.getIpiTributadoQuantidade());
        a.setPisCofinsQtde(prod.getPisCofinsTributadoQuantidade());
        a.setPercICMS(getAliquotaICMS(prod, u, a.getModeloFiscal()));
        a.setPercInss(prod.getAliquotaInss());
        // An IPI rate type of 2 takes the model's own IPI rate. Any other type keeps the product's
        // IPI rate.
        if (a.getModeloFiscal().getModeloFiscalIpi().getTipoAliquotaIpi().shortValue() == (short) 2){
            a.setPercIpi(a.getModeloFiscal().getModeloFiscalIpi().getAliquotaIpi());
        }else{
            a.setPercIpi(prod.getAliquotaIpi());
        }
        a.setPercIrrf(prod.getAliquotaIrrf());
        a.setPercIss(prod.getAliquotaIss());
        a.setPercLei10833(prod.getAliquotaLei10833());
        a.setPercOutros(prod.getAliquotaOutros());
        a.setPercPis(prod.getAliquotaPis());
        a.setPercPisQtde(prod.getAliquotaPisQtde());
        a.setPercSestSenat(prod.getPercSestSenat());
        a.setCategoriaSt(prod.getCategoriaSutr());
        a.setPercIRPJEmp(txtPercIRPJ.getDouble());
        a.setPercSimplesEmp(txtPercSimples.getDouble());
        a.setPercContSocialEmp(txtPercContSocial.getDouble());
        // The model's ST category overrides the product's when the model defines one. The ST
        // lookup below therefore uses the model's category when it has one.
        if (a.getModeloFiscal().getModeloFiscalIcms().getCategoriaST() != null){
            a.setCategoriaSt(a.getModeloFiscal().getModeloFiscalIcms().getCategoriaST());
        }
        // A missing ST rate is only logged, so the row is still returned, with its ST change
        // index, default discount and ST ICMS rate left unset.
        try {
            AliquotaSt al = procurarAliquotaSt(a.getIncidenciaIcms(), a.getCategoriaSt(), u);
            if (al != null){
                a.setIndiceAlteracaoST(al.getIndiceAlteracao());
                a.setDescontoPadrao(al.getDescontoPadrao());
                a.setPercICMSST(al.getAliquotaIcms());
            }
        } catch (ExceptionCategoriaSTNotFound ex) {
            logger.error(ex.getClass(), ex);
        }

        return a;
    }

    /**
     * With the box unchecked every model passes. When it is checked, the CFOP is looked up by a
     * code formed from "5." followed by the model's getCfop(), and the model is kept only when
     * that CFOP's revenue-sale flag equals 1.
     */
    private boolean validarModeloReceita(ModeloFiscal m) throws ExceptionService {
        if (!chcModelosReceita.isSelected()){
            return true;
        }
        Cfop cf = (Cfop) Service.simpleFindByCriteriaUniqueResult(DAOFactory.getInstance().getDAOCfop(), "codigo", "5." + m.getCfop(), 0);
        return (cf.getCfopReceitaVenda() == 1);
    }

    /**
     * Fills the statistics tab from the fiscal-model rows of every UF in the list. The retail rows
     * do not count.
     */
    private void calcularValoresMedios(){
        Double menorValor = null;
        Double menorValorTotal = null;
        Double valorMedio = 0.0;
        Double valorMedioTotal = 0.0;
        int qtde = 0;
        Double maiorValor = null;
        Double maiorValorTotal = null;
        // The minimum and maximum start as null, so the first row of any UF sets them. When no UF
        // has rows, the four min/max fields receive null while both averages stay 0.0. Rows are
        // read in list order across all UFs.
        for (Object o : ((DefaultListModel) listUfs.getModel()).toArray()){
            AnalisePrecoVendaProdutoUF vo = (AnalisePrecoVendaProdutoUF) o;
            for (AnalisePrecoVendaProdModFiscal v : vo.getAnalisePrecoVendProdModFiscal()){
                if (menorValor == null || menorValor > v.getValorVenda()){
                    menorValor = v.getValorVenda();
                }
                if (menorValorTotal == null || menorValorTotal > v.getValorTotal()){
                    menorValorTotal = v.getValorTotal();
                }
                // The values are summed and counted here, and divided by the count after the
                // loop to give a plain mean. The total average is built the same way.
                valorMedio =  valorMedio + v.getValorVenda();
                qtde++;
                if (maiorValor == null || maiorValor < v.getValorVenda()){
                    maiorValor = v.getValorVenda();
                }
                if (maiorValorTotal == null || maiorValorTotal < v.getValorTotal()){
                    maiorValorTotal = v.getValorTotal();
                }
                valorMedioTotal = valorMedioTotal + v.getValorTotal();
            }
        }
        // Divides only when at least one row was seen, which avoids dividing by zero. For two rows
        // with sale values 10 and 14 and totals 12 and 16, the result is lowest 10, highest 14 and
        // mean 12 for the sale value, and 12, 16 and 14 for the totals.
        if (qtde > 0){
            valorMedio = valorMedio / qtde;
            valorMedioTotal = valorMedioTotal / qtde;
        }
        txtMenorValorTotal.setDouble(menorValorTotal);
        txtMenorValorVenda.setDouble(menorValor);
        txtMaiorValorTotal.setDouble(maiorValorTotal);
        txtMaiorValorVenda.setDouble(maiorValor);
        txtValorMedioVenda.setDouble(valorMedio);
        txtValorMedioTotal.setDouble(valorMedioTotal);
    }

    /**
     * Before saving, points every UF entry at the new analysis and every one of its fiscal-model
     * rows at its UF entry. UF entries whose row list is null are skipped. The list itself comes
     * from listUfs.getObjects().
     */
    private List<AnalisePrecoVendaProdutoUF> getAnalisePrecoVendaProdUF(AnalisePrecoVendaProduto vo){
        for (Object o : listUfs.getObjects()){
            AnalisePrecoVendaProdutoUF a = (AnalisePrecoVendaProdutoUF) o;
            a.setAnalisePrecoVendaProd(vo);
            if (a.getAnalisePrecoVendProdModFiscal() != null){
                for (AnalisePrecoVendaProdModFiscal m : a.getAnalisePrecoVendProdModFiscal()){
                    m.setAnalisePrecoVendaProdUF(a);
                }
            }
        }
        return listUfs.getObjects();
    }

    /**
     * Points every retail row at the new analysis before it is stored, then returns the subpanel's
     * list.
     */
    private List<AnalisePrecoVendaProdCPFiscal> getAnalisePrecoVendaProdCPFiscal(AnalisePrecoVendaProduto vo){
        for (Object o : pnlAnaliseCustoProdCPFiscalFrame.getList()){
            AnalisePrecoVendaProdCPFiscal a = (AnalisePrecoVendaProdCPFiscal) o;
            a.setAnalisePrecoVendaProd(vo);
        }
        return pnlAnaliseCustoProdCPFiscalFrame.getList();
    }

    /**
     * Asks the tax-item service for the product's tributação and, when there is one, builds
     * exactly one retail row from it, using the product's rates and the company percentages. The
     * subpanel's list is replaced even when none is found, so earlier rows disappear. With no
     * grade cor the subpanel is left as it was.
     */
    private void carregarTributacoesItemCupom() throws ExceptionService{
        if (pnlGradeCor.getCurrentObject() != null){
            Produto pr = ((GradeCor) pnlGradeCor.getCurrentObject()).getProdutoGrade().getProduto();
            CoreRequestContext cq = new CoreRequestContext();
            cq.setAttribute("produto", pr);
            TributacaoItemProduto tr = (TributacaoItemProduto) ServiceFactory.getTributacaoItemService().execute(cq, "findAliquotaTributacaoProduto");
            List toAdd = new ArrayList();
            if (tr != null){
                AnalisePrecoVendaProdCPFiscal a = new AnalisePrecoVendaProdCPFiscal();
                a.setDescricao(tr.getTributacaoItem().getDescricao());
                a.setIncidenciaIcms(tr.getTributacaoItem().getIncidenciaIcms());
                a.setIncidenciaPisCofins(tr.getTributacaoItem().getIncidenciaPisCofins());
                a.setPercCIDE(pr.getAliquotaCide());
                a.setPercCofins(pr.getAliquotaCofins());
                a.setPercCofinsQtde(pr.getAliquotaCofinsQtde());
                a.setPercICMS(pr.getAliquotaIcms());
                a.setPercIss(pr.getAliquotaIss());
                a.setPercPis(pr.getAliquotaPis());
                a.setPercPisQtde(pr.getAliquotaPisQtde());
                a.setPercOutros(pr.getAliquotaOutros());
                a.setPercIRPJEmp(txtPercIRPJ.getDouble());
                a.setPercSimplesEmp(txtPercSimples.getDouble());
                a.setPercContSocialEmp(txtPercContSocial.getDouble());
                toAdd.add(a);
            }
            pnlAnaliseCustoProdCPFiscalFrame.setList(toAdd);
            pnlAnaliseCustoProdCPFiscalFrame.first();
        }
    }

    @Override
    public void focusGained(FocusEvent e){
    }

    /**
     * Whenever one of the three company tax fields loses focus, all three current values are
     * copied into both fiscal subpanels, so later row edits there use the new percentages.
     */
    @Override
    public void focusLost(FocusEvent e){
        pnlAnaliseCustoProdCPFiscalFrame.setPercContSocial(txtPercContSocial.getDouble());
        pnlAnaliseCustoProdCPFiscalFrame.setPercIRPJ(txtPercIRPJ.getDouble());
        pnlAnaliseCustoProdCPFiscalFrame.setPercSimples(txtPercSimples.getDouble());
        pnlAnaliseCustoProdModFiscalFrame.setPercContSocial(txtPercContSocial.getDouble());
        pnlAnaliseCustoProdModFiscalFrame.setPercIRPJ(txtPercIRPJ.getDouble());
        pnlAnaliseCustoProdModFiscalFrame.setPercSimples(txtPercSimples.getDouble());
    }

    /**
     * Wires the grade cor search to its DAO and to this frame's entity callbacks, and hooks the
     * buttons and tax fields to this frame's action and focus handlers.
     */
    private void initFields() {
        pnlGradeCor.setBaseDAO(DAOFactory.getInstance().getDAOGradeCor());
        pnlGradeCor.addEntityChangedListener(this);
        pnlAnaliseCustoProdModFiscalFrame.getToolbar().getBtnConfirm().addActionListener(this);
        pnlAnaliseCustoProdCPFiscalFrame.getContatoToolbar().getBtnConfirm().addActionListener(this);
        btnCalcularValores.addActionListener(this);
        btnCarregarUFS.addActionListener(this);
        // Restringe o acesso ao painel de estatísticas
        pnlEstatisticas.putClientProperty("ACCESS", 0);
        txtPercIRPJ.addFocusListener(this);
        txtPercSimples.addFocusListener(this);
        txtPercContSocial.addFocusListener(this);
        txtPercContSocial.addFocusListener(this);
        txtPercIRPJ.addFocusListener(this);
        txtPercSimples.addFocusListener(this);
        // The PCP order radio button shows or hides the production cost tab, and its item events
        // go to itemStateChanged.
        rdbValorPCPEncomenda.addComponentToControlVisibility(pnlCustoProducao);
        rdbValorPCPEncomenda.addItemListener(this);
        // The item quotation link is backed by its DAO but set read-only, so it is shown and never
        // edited here.
        pnlItemCotacaoVendas.setBaseDAO(DAOFactory.getInstance().getItemCotacaoVendasDAO());
        pnlItemCotacaoVendas.setReadOnly();
    }

    /**
     * Runs on both selection and deselection of the PCP order radio button, because an
     * ItemListener receives both state changes.
     */
    @Override
    public void itemStateChanged(ItemEvent e){
        processarDadosSelecionado();
    }

    /**
     * Makes the grade cor search read-only and refreshes its component state, so the product
     * cannot change once a cost basis depends on it.
     */
    private void bloquearGradeCor(){
        pnlGradeCor.setReadOnly();
        pnlGradeCor.manageStateComponents();
    }

    /**
     * Without a grade cor the user is told to pick one and the whole cost-basis group is cleared,
     * so no radio button stays selected. The method then returns without locking anything.
     */
    private void processarDadosSelecionado(){
        if (pnlGradeCor.getCurrentObject() == null){
            DialogsHelper.showInfo("Informe a grade cor.");
            groupTipoPreco.clearSelection();
            return;
        }
        bloquearGradeCor();
    }

    /**
     * Copies every percentage, the margin, the financing days and the other-values amount from the
     * latest saved analysis. When none exists the fields are left as they are. Any Throwable is
     * logged and swallowed, so a failed lookup never blocks creating a new record.
     */
    private void loadLastPercentuais(){
        try{
            AnalisePrecoVendaProduto al = getLastAnalise();
            if (al == null){
                return;
            }
            txtPercComissao.setDouble(al.getPercComissao());
            txtPercContSocial.setDouble(al.getPercContSocial());
            txtPercDespAcess.setDouble(al.getPercDespAcessorias());
            txtPercEncargos.setDouble(al.getPercEncFinanceiros());
            txtPercFrete.setDouble(al.getPercFrete());
            txtPercIRPJ.setDouble(al.getPercIRPJ());
            txtPercSeguro.setDouble(al.getPercSeguro());
            txtPercSimples.setDouble(al.getPercSimples());
            txtNrDiasEncargosFinanceiros.setDouble(al.getNrDiasEncFinanceiros());
            txtMargemLucro.setDouble(al.getPercLucro());
            txtOutrosValores.setDouble(al.getValorOutros());
        }catch (Throwable t){
            logger.error(t.getClass(), t);
        }
    }

    /**
     * Sends an empty request to the price-analysis service and returns what it finds, possibly
     * null, which loadLastPercentuais checks for.
     */
    private AnalisePrecoVendaProduto getLastAnalise() throws ExceptionService{
        CoreRequestContext cq = new CoreRequestContext();
        return (AnalisePrecoVendaProduto) ServiceFactory.getServiceAnalisePrecoVendaProduto().execute(cq, "findUltimaAnalisePrecoVenda");
    }

}
