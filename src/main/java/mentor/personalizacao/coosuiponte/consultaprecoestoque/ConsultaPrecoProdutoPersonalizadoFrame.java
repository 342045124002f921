/*
 * Swing panel that prices a chosen product under each payment condition, shows its stock per grade
 * and estimates its taxes, then hands one priced condition to the sales quotation screen.
 * afterShow loads the condition rows, operation natures, freight types and a default client unit
 * and representative. Picking a product runs processaProduto in the background, which fills the
 * grade table and then calls calculaPreco, which calls calcularImpostos for each condition row.
 * Condition rows are HashMaps held by tblCondicoesPagamento and updated in place, and the op field
 * carries the last reload answer from one pricing run to the next.
 */
package mentor.personalizacao.coosuiponte.consultaprecoestoque;

import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstDisponibilidade;
import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstTipoPropTerc;
import com.touchcomp.basementor.constants.enums.sadoestoque.EnumConstSaldoEstTipoCarregQtdeVlr;
import com.touchcomp.basementor.constants.enums.sadoestoque.EnumConstSaldoEstTipoSaldo;
import com.touchcomp.basementor.constants.enums.sadoestoque.EnumConstSaldoEstTipoSaldoQtde;
import com.touchcomp.basementor.model.impl.SaldoEstoqueGeralBasico;
import com.touchcomp.basementor.model.impl.ValoresPrecoItemPedido;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemCotVendas;
import com.touchcomp.basementor.model.vo.GrupoCondicoesPagamentoRel;
import com.touchcomp.basementor.model.vo.GrupoCondicoesPagamentoRelCond;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemNotaLivroFiscal;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutosSimilaresItens;
import com.touchcomp.basementor.model.vo.Representante;
import com.touchcomp.basementor.model.vo.SituacaoDocumento;
import com.touchcomp.basementor.model.vo.TipoFrete;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementor.model.vo.UnidadeFederativaOrigDest;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementorservice.service.interfaces.ServiceSaldoEstoque;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;

import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoMenuItem;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSplitPane;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import contatocore.util.ContatoFormatUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.logging.Level;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.produto.ProdutoSearchFrame;
import mentor.gui.components.swing.entityfinder.especificos.unidadefatcliente.UnidadeFatClienteSearchFrame;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.naturezaoperacao.NaturezaOperacaoFrame;
import mentor.gui.frame.dadosbasicos.tipofrete.TipoFreteFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.frame.vendas.consultaPrecoProdutoo.model.GradeConsultaPrecoColumnModel;
import mentor.gui.frame.vendas.consultaPrecoProdutoo.model.GradeConsultaPrecoTableModel;
import mentor.gui.frame.vendas.cotacaovendas.CotacaoVendasFrame;
import mentor.gui.frame.vendas.pedido_1.ShowProdutosSimilaresFrame;
import mentor.gui.frame.vendas.pedido_1.util.UtilValoresProdutoTabPrecos;
import mentor.gui.model.LinkClass;
import mentor.personalizacao.coosuiponte.consultaprecoestoque.model.ConsultaPrecoColumnModel;
import mentor.personalizacao.coosuiponte.consultaprecoestoque.model.ConsultaPrecoTableModel;
import mentor.personalizacao.coosuiponte.consultaprecoestoque.model.ProdutosSimilaresColumnModel;
import mentor.personalizacao.coosuiponte.consultaprecoestoque.model.ProdutosSimilaresTableModel;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.utilities.gradeestnota.exceptions.ProdutoSemGradesException;
import mentor.utilities.naturezaoperacao.NaturezaOperacaoUtilities;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionCFOPNotFound;
import mentorcore.exceptions.ExceptionCalculoICMS;
import mentorcore.exceptions.ExceptionCalculoIPI;
import mentorcore.exceptions.ExceptionCalculoPisCofins;
import mentorcore.exceptions.ExceptionCategoriaSTNotFound;
import mentorcore.exceptions.ExceptionModeloFiscalNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.finder.BaseFilter;
import mentorcore.finder.enums.BaseEnumCriteria;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.tools.DateUtil;
import mentorcore.utilities.CoreUtilityFactory;
import mentorcore.utilities.impl.calculoimpostos.CalculosImpFiscaisNotaPropria;
import mentorcore.utilities.impl.calculoimpostos.CalculosImpPrevNotaPropria;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoQTD;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOCARREGAMENTO;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOSALDO;
import mentorcore.utilities.impl.saldoestoque.SaldoEstoqueUtilities;

import org.apache.log4j.Logger;

/**
 * Implements AfterShow so the framework calls afterShow once the panel is displayed, and
 * EntityChangedListener so the client, representative and product search panels report new
 * selections through objectFindChanged.
 */
public class ConsultaPrecoProdutoPersonalizadoFrame extends JPanel implements AfterShow, EntityChangedListener {

    private static final Logger logger = Logger.getLogger(ConsultaPrecoProdutoPersonalizadoFrame.class);
    private JPopupMenu menu = null;
    private JPopupMenu menuImpostos = null;
    private ContatoMenuItem mnuItemAdicionar = null;
    private ContatoMenuItem mnuItemImpostos = null;
    /**
     * Holds the last answer from the reload question. calculaPreco overwrites vlrUnitario and
     * valor only when op is 0. It starts at 2, so pricing runs before any answer keep unit values.
     * processaProduto sets it to 0, so the first pricing of a newly chosen product replaces the
     * unit values with the suggested price.
     */
    int op = 2;
    /**
     * Reachable only through the getter and setter below; adicionarItemCotacao sends rows to the
     * quotation screen directly and does not call this listener.
     */
    private ConsultaPrecoListener listener;
    private ContatoButton btnCarregarProdutosSimilares;
    private ContatoButton btnExibirProdutosSimilares;
    private ContatoButton btnProdutosSimilares;
    private ContatoButton btnRecalculaPreco;
    private ContatoComboBox cmbNaturezaOperacao;
    private ContatoComboBox cmbProdutosSimilares;
    private ContatoComboBox cmbTipoFrete;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoSplitPane contatoSplitPane1;
    private ContatoTabbedPane contatoTabbedPane1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private ContatoLabel lblStatus;
    private ContatoLabel lblTipoFrete;
    private UnidadeFatClienteSearchFrame pnlCliente;
    private ContatoPanel pnlDadosGerais;
    private ContatoPanel pnlDadosProduto;
    private ContatoPanel pnlItem;
    private ContatoPanel pnlParametrizacoes;
    private ProdutoSearchFrame pnlProduto;
    private ContatoPanel pnlProdutosSimilares;
    private SearchEntityFrame pnlRepresentante;
    private ContatoTable tblCondicoesPagamento;
    private ContatoTable tblGradeItem;
    private ContatoTable tblProdutosSimilares;
    private ContatoTextField txtUltimaSaida;

    /**
     * initComponents must run first, because the table setup calls below replace the placeholder
     * models on tables that initComponents creates. The search panels are given their DAOs and
     * this listener only after that.
     */
    public ConsultaPrecoProdutoPersonalizadoFrame() {
        initComponents();
        initTableCondicoesPagamento();
        initTableGrades();
        initTableItemImposto();
        putClientProperty("ACCESS", -10);
        desabilitaCampos();

        pnlCliente.setBaseDAO(DAOFactory.getInstance().getDAOUnidadeFatCliente());
        pnlCliente.addEntityChangedListener(this);

        pnlRepresentante.setBaseDAO(DAOFactory.getInstance().getRepresentanteDAO());
        pnlRepresentante.addEntityChangedListener(this);

        // The product finder is restricted to records whose ativo field equals 1, so inactive
        // products cannot be picked here.
        pnlProduto.setBaseDAO(DAOFactory.getInstance().getProdutoDAO(), Arrays.asList(new BaseFilter("ativo", BaseEnumCriteria.EQUAL, (short) 1)));
        pnlProduto.addEntityChangedListener(this);

        // The last-sale field is display-only; findDadosUltimaNota fills it and clearPrecos or a
        // failed product lookup empties it.
        txtUltimaSaida.setEnabled(false);
    }

    /**
     * Builds two tabs. Dados Gerais holds the product finder and similar-products combo, with a
     * split pane below: grade and payment-condition tables on the left, last sale and
     * similar-products table on the right. Parametrizações holds nature, freight, client and
     * representative. The table models created here are placeholders that the init methods swap
     * out right after this method returns.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        contatoLabel1 = new ContatoLabel();
        contatoTabbedPane1 = new ContatoTabbedPane();
        pnlDadosGerais = new ContatoPanel();
        pnlDadosProduto = new ContatoPanel();
        contatoLabel4 = new ContatoLabel();
        cmbProdutosSimilares = new ContatoComboBox();
        pnlProduto = new ProdutoSearchFrame();
        btnProdutosSimilares = new ContatoButton();
        btnExibirProdutosSimilares = new ContatoButton();
        contatoSplitPane1 = new ContatoSplitPane();
        contatoPanel1 = new ContatoPanel();
        pnlItem = new ContatoPanel();
        jScrollPane2 = new JScrollPane();
        tblGradeItem = new ContatoTable();
        jScrollPane1 = new JScrollPane();
        tblCondicoesPagamento = new ContatoTable();
        btnRecalculaPreco = new ContatoButton();
        contatoPanel2 = new ContatoPanel();
        pnlProdutosSimilares = new ContatoPanel();
        btnCarregarProdutosSimilares = new ContatoButton();
        contatoLabel3 = new ContatoLabel();
        jScrollPane3 = new JScrollPane();
        tblProdutosSimilares = new ContatoTable();
        txtUltimaSaida = new ContatoTextField();
        contatoLabel5 = new ContatoLabel();
        lblStatus = new ContatoLabel();
        pnlParametrizacoes = new ContatoPanel();
        lblTipoFrete = new ContatoLabel();
        cmbNaturezaOperacao = new ContatoComboBox();
        contatoLabel2 = new ContatoLabel();
        cmbTipoFrete = new ContatoComboBox();
        pnlCliente = new UnidadeFatClienteSearchFrame();
        pnlRepresentante = new SearchEntityFrame();

        contatoLabel1.setText("contatoLabel1");

        setLayout(new GridBagLayout());

        pnlDadosGerais.setMinimumSize(new Dimension(1350, 600));
        pnlDadosGerais.setPreferredSize(new Dimension(1350, 600));

        contatoLabel4.setText("Produtos Similares");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDadosProduto.add(contatoLabel4, gridBagConstraints);

        cmbProdutosSimilares.setMinimumSize(new Dimension(350, 25));
        cmbProdutosSimilares.setPreferredSize(new Dimension(350, 25));
        // ItemListener fires for both deselection and selection, so the handler it calls filters
        // on the event's state.
        cmbProdutosSimilares.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                cmbProdutosSimilaresItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDadosProduto.add(cmbProdutosSimilares, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 30;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlDadosProduto.add(pnlProduto, gridBagConstraints);

        btnProdutosSimilares.setIcon(new ImageIcon(ImageProviderFact.get().getImageSelectAll()));
        btnProdutosSimilares.setToolTipText("Produtos Similares");
        btnProdutosSimilares.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnProdutosSimilaresActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlDadosProduto.add(btnProdutosSimilares, gridBagConstraints);

        btnExibirProdutosSimilares.setIcon(new ImageIcon(ImageProviderFact.get().getImageConnect()));
        btnExibirProdutosSimilares.setToolTipText("Produtos Similares");
        btnExibirProdutosSimilares.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnExibirProdutosSimilaresActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlDadosProduto.add(btnExibirProdutosSimilares, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlDadosGerais.add(pnlDadosProduto, gridBagConstraints);

        pnlItem.setMaximumSize(new Dimension(700, 400));
        pnlItem.setMinimumSize(new Dimension(700, 400));
        pnlItem.setPreferredSize(new Dimension(700, 400));

        jScrollPane2.setMaximumSize(new Dimension(685, 110));
        jScrollPane2.setMinimumSize(new Dimension(685, 150));
        jScrollPane2.setPreferredSize(new Dimension(685, 150));

        // Placeholder model; initTableGrades replaces it with a GradeConsultaPrecoTableModel that
        // reprices on edit.
        tblGradeItem.setModel(new DefaultTableModel(new Object[][]{{}, {}, {}, {}}, new String[]{

        }));
        tblGradeItem.setMaximumSize(new Dimension(450, 0));
        tblGradeItem.setMinimumSize(new Dimension(450, 0));
        jScrollPane2.setViewportView(tblGradeItem);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(8, 5, 0, 0);
        pnlItem.add(jScrollPane2, gridBagConstraints);

        jScrollPane1.setMaximumSize(new Dimension(685, 32767));
        jScrollPane1.setMinimumSize(new Dimension(685, 220));
        jScrollPane1.setPreferredSize(new Dimension(685, 220));
        jScrollPane1.setRequestFocusEnabled(false);

        // Placeholder model; initTableCondicoesPagamento replaces it, and
        // preencherCondicoesPagamento supplies the real rows.
        tblCondicoesPagamento.setModel(new DefaultTableModel(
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
        tblCondicoesPagamento.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                tblCondicoesPagamentoMouseClicked(evt);
            }
        });
        jScrollPane1.setViewportView(tblCondicoesPagamento);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlItem.add(jScrollPane1, gridBagConstraints);

        // This button runs calculaPreco with the question enabled, so the user decides whether
        // unit values are reloaded.
        btnRecalculaPreco.setIcon(new ImageIcon(ImageProviderFact.get().getImageConnect()));
        btnRecalculaPreco.setText("Calcular Preço");
        btnRecalculaPreco.setFocusable(true);
        btnRecalculaPreco.setMaximumSize(new Dimension(685, 30));
        btnRecalculaPreco.setMinimumSize(new Dimension(140, 30));
        btnRecalculaPreco.setPreferredSize(new Dimension(140, 30));
        btnRecalculaPreco.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnRecalculaPrecoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(2, 4, 3, 0);
        pnlItem.add(btnRecalculaPreco, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel1.add(pnlItem, gridBagConstraints);

        contatoSplitPane1.setLeftComponent(contatoPanel1);

        pnlProdutosSimilares.setMinimumSize(new Dimension(500, 490));
        pnlProdutosSimilares.setPreferredSize(new Dimension(500, 490));

        btnCarregarProdutosSimilares.setIcon(new ImageIcon(ImageProviderFact.get().getImageConnect()));
        btnCarregarProdutosSimilares.setText("Carregar Produtos Similares");
        btnCarregarProdutosSimilares.setFocusable(true);
        btnCarregarProdutosSimilares.setMaximumSize(new Dimension(685, 30));
        btnCarregarProdutosSimilares.setMinimumSize(new Dimension(250, 30));
        btnCarregarProdutosSimilares.setPreferredSize(new Dimension(200, 30));
        btnCarregarProdutosSimilares.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnCarregarProdutosSimilaresActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.insets = new Insets(7, 4, 3, 0);
        pnlProdutosSimilares.add(btnCarregarProdutosSimilares, gridBagConstraints);

        contatoLabel3.setText("Valores acrescidos/deduzidos de impostos (Semelhante ao cálculo da NF)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlProdutosSimilares.add(contatoLabel3, gridBagConstraints);

        jScrollPane3.setMinimumSize(new Dimension(450, 390));
        jScrollPane3.setPreferredSize(new Dimension(450, 390));

        // Placeholder model; initTableItemImposto replaces it with the similar-products model.
        tblProdutosSimilares.setModel(new DefaultTableModel(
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
        tblProdutosSimilares.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                tblProdutosSimilaresMouseClicked(evt);
            }
        });
        jScrollPane3.setViewportView(tblProdutosSimilares);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.gridheight = 11;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.1;
        gridBagConstraints.weighty = 1.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlProdutosSimilares.add(jScrollPane3, gridBagConstraints);

        txtUltimaSaida.setMinimumSize(new Dimension(450, 25));
        txtUltimaSaida.setPreferredSize(new Dimension(450, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlProdutosSimilares.add(txtUltimaSaida, gridBagConstraints);

        contatoLabel5.setText("Dados da ultima Saída");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        pnlProdutosSimilares.add(contatoLabel5, gridBagConstraints);

        // Status text is rewritten by carregarProdutosSimilaresAndVrlLiquido while it loads and
        // when it finishes, with the loaded count.
        lblStatus.setForeground(new Color(0, 0, 204));
        lblStatus.setText("Produtos Similares não carregados");
        lblStatus.setFont(new Font("Tahoma", 1, 13));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlProdutosSimilares.add(lblStatus, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.1;
        gridBagConstraints.weighty = 1.1;
        contatoPanel2.add(pnlProdutosSimilares, gridBagConstraints);

        contatoSplitPane1.setRightComponent(contatoPanel2);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridheight = 15;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDadosGerais.add(contatoSplitPane1, gridBagConstraints);

        contatoTabbedPane1.addTab("Dados Gerais", pnlDadosGerais);

        lblTipoFrete.setText("Tipo de Frete");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        pnlParametrizacoes.add(lblTipoFrete, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 3, 0);
        pnlParametrizacoes.add(cmbNaturezaOperacao, gridBagConstraints);

        contatoLabel2.setText("Natureza Operação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 4, 0, 0);
        pnlParametrizacoes.add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        pnlParametrizacoes.add(cmbTipoFrete, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 6, 0, 0);
        pnlParametrizacoes.add(pnlCliente, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        pnlParametrizacoes.add(pnlRepresentante, gridBagConstraints);

        contatoTabbedPane1.addTab("Parametrizações", pnlParametrizacoes);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(contatoTabbedPane1, gridBagConstraints);

    }

    /**
     * Passing true makes calculaPreco ask whether to reload the unit value before repricing,
     * unlike the automatic repricing from grade edits.
     */
    private void btnRecalculaPrecoActionPerformed(ActionEvent evt) {
        calculaPreco(true);
    }

    private void tblProdutosSimilaresMouseClicked(MouseEvent evt) {
    }

    /**
     * Only SELECTED events pass, so switching items runs the product swap once and not again for
     * the item being deselected.
     */
    private void cmbProdutosSimilaresItemStateChanged(ItemEvent evt) {
        if (evt.getStateChange() == ItemEvent.SELECTED) {
            cmbProdutosSimilaresItemStateChanged();
        }
    }

    /**
     * Loads prices, stock and taxes for every item currently in the similar-products combo.
     */
    private void btnCarregarProdutosSimilaresActionPerformed(ActionEvent evt) {
        carregarProdutosSimilaresAndVrlLiquido();
    }

    private void tblCondicoesPagamentoMouseClicked(MouseEvent evt) {
        tblCondicoesPagamentoMouseClickedAct(evt);
    }

    /**
     * Opens the separate similar-products dialog, which can replace the current product.
     */
    private void btnProdutosSimilaresActionPerformed(ActionEvent evt) {
        showProdutosSimilares();
    }

    /**
     * Fills the similar-products combo for the current product without changing the selection.
     */
    private void btnExibirProdutosSimilaresActionPerformed(ActionEvent evt) {
        popularComboProdutosSimilares();
    }

    /**
     * The condition table starts with an empty list; afterShow fills it through
     * preencherCondicoesPagamento. Automatic key handling and leaving the table from its last cell
     * are turned off so the E key handler below gets the keystrokes.
     */
    private void initTableCondicoesPagamento() {
        getTblCondicoesPagamento().setModel(new ConsultaPrecoTableModel(new ArrayList()));
        getTblCondicoesPagamento().setColumnModel(new ConsultaPrecoColumnModel());
        getTblCondicoesPagamento().setAutoKeyEventListener(false);
        getTblCondicoesPagamento().setReadWrite();
        getTblCondicoesPagamento().setGetOutTableLastCell(false);
        getTblCondicoesPagamento().setProcessFocusFirstCell(false);
        getTblCondicoesPagamento().addMouseListener(new MouseAdapter() {
            // Popup triggers are checked in both mousePressed and mouseReleased because Swing
            // platforms differ on which of the two events reports isPopupTrigger.
            @Override
            public void mousePressed(MouseEvent e) {
                if (e.isPopupTrigger()) {
                    getPopupMenu(e);
                }
            }

            @Override
            public void mouseReleased(MouseEvent e) {
                if (e.isPopupTrigger()) {
                    getPopupMenu(e);
                }
            }
        });
        // Pressing E in the condition table adds the selected row to the quotation, the same
        // action as the popup item.
        getTblCondicoesPagamento().addKeyListener(new KeyAdapter() {

            public void keyPressed(KeyEvent e) {
                tblLancamentosKeyPresed(e.getKeyCode());
            }
        });
    }

    /**
     * Shows a popup holding the single add-to-sale item at the mouse position on the clicked
     * component.
     */
    private JPopupMenu getPopupMenu(MouseEvent evt) {
        if (menu == null) {
            JPopupMenu menu = new JPopupMenu();
            menu.add(getMnuItemAdicionar());
            menu.show(evt.getComponent(), evt.getX(), evt.getY());
        }
        return menu;
    }

    /**
     * Created once and reused, so its action listener is attached a single time however often the
     * popup is shown.
     */
    private ContatoMenuItem getMnuItemAdicionar() {
        if (mnuItemAdicionar == null) {
            mnuItemAdicionar = new ContatoMenuItem();
            mnuItemAdicionar.setText("Adicionar a Venda");
            mnuItemAdicionar.addActionListener(new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    adicionarItemCotacao();
                }
            });
        }
        return mnuItemAdicionar;
    }

    /**
     * Any exception from adding the row is logged and not shown to the user.
     */
    private void tblLancamentosKeyPresed(final int code) {
        try {
            if (code == KeyEvent.VK_E) {
                adicionarItemCotacao();
            }
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
        }
    }

    /**
     * Nothing happens without a selected condition row. Checks run in order: client unit, freight
     * type, then grade quantities; the first failure shows a message and stops. The map sent on
     * holds representative, client, freight, product and grade items, then the row's own entries;
     * putAll runs last, so a key present in both keeps the row's value. The screen then navigates
     * to CotacaoVendasFrame and casts the body content to it, so the navigation must have made
     * that frame the displayed content.
     */
    private void adicionarItemCotacao() {
        if (tblCondicoesPagamento.getSelectedRow() >= 0) {
            HashMap cond = (HashMap) tblCondicoesPagamento.getSelectedObject();
            if (getUnidadeFatCliente() == null) {
                DialogsHelper.showError("Primeiro informe um Cliente.");
                return;
            }
            if (cmbTipoFrete.getSelectedItem() == null) {
                DialogsHelper.showError("Primeiro informe o Tipo de Frete.");
                return;
            }
            // A non-empty result means no grade row had a positive quantity, and nothing is sent.
            List gradesErradas = validaGrades();
            if (!gradesErradas.isEmpty()) {
                DialogsHelper.showError("O PRODUTO: \n\n " + imprimeGradesErradas(gradesErradas) + "\n ESTÁ COM QUANTIDADE ZERADA E PORTANTO NÃO FOI ADICIONADO AO PEDIDO!");
                return;
            }
            HashMap h = new HashMap();
            h.put("representante", getRepresentante());
            h.put("cliente", getUnidadeFatCliente());
            h.put("tipoFrete", (TipoFrete) cmbTipoFrete.getSelectedItem());
            h.put("produto", getProduto());
            h.put("grades", getGrades());
            h.putAll(cond);

            LinkClass l = new LinkClass(CotacaoVendasFrame.class);
            l.setState(2);
            MenuDispatcher.gotToResource(l);
            Component comp = MainFrame.getInstance().getBodyPanel().getContent();
            ((CotacaoVendasFrame) comp).itemAdicionado(h);

            // After the hand-off the grade rows are cleared and focus returns to the product
            // finder for the next lookup.
            cleaeAllScreen();
            pnlProduto.requestFocus();
        }
    }

    private void desabilitaCampos() {
    }

    /**
     * Runs only with a valid representative and product. qtdeTotal is the summed quantity of the
     * selected grade rows. Example: selected quantity 3, suggested price 10 and commission 5
     * percent give valorTotal 30 and valorComissao valor times 3 times 0.05, which is 1.5 when
     * valor was reloaded to 10. When op is not 0, valor keeps its earlier value and commission
     * uses that. An ExceptionService stops the loop, so later rows keep their previous values.
     */
    private void calculaPreco(boolean pergunta) {
        if (verificaRepresentante() && verificaProduto()) {
            Double qtdeTotal = calculaQtdeTotal();
            try {
                if (pergunta) {
                    // The answer is stored in op so later automatic repricing, which passes false,
                    // reuses it.
                    op = DialogsHelper.showQuestion("Deseja recarregar o valor unitário?");
                }
                for (Object o : getTblCondicoesPagamento().getObjects()) {
                    HashMap h = (HashMap) o;
                    String parc = (String) h.get("parcelas");
                    CondicoesPagamento cd = (CondicoesPagamento) h.get("condicoesPagamento");
                    // Prices come from the price-table utility for this row's condition and
                    // installment text, the configured currency, today's date, the selected client
                    // unit, representative and product.
                    ValoresPrecoItemPedido val = UtilValoresProdutoTabPrecos.getValoresPreco(cd, parc, StaticObjects.getOpcoesFaturamento().getMoeda(), new Date(), null, getUnidadeFatCliente(), getRepresentante(), getProduto(), null, null);
                    h.put("valorVenda", val.getValorSugerido());
                    if (op == 0) {
                        h.put("vlrUnitario", val.getValorSugerido());
                        h.put("valor", val.getValorSugerido());
                    }
                    h.put("percComissao", val.getComissaoItemPedido().getPercComissao());
                    h.put("valorMaximo", val.getValorMaximo());
                    h.put("valorMinimo", val.getValorMinimo());
                    // valorTotal always uses the suggested price, even when valor and vlrUnitario
                    // were kept from before.
                    h.put("valorTotal", val.getValorSugerido() * qtdeTotal);
                    h.put("valorComissao", ((Double) h.get("valor")) * qtdeTotal * (val.getComissaoItemPedido().getPercComissao() / 100.0));
                    // Must follow the puts above, because calcularImpostos reads vlrUnitario and
                    // valorTotal from this same map to build the fiscal item.
                    calcularImpostos(h);
                }
                getTblCondicoesPagamento().repaint();
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao calcular os valores.\n" + ex.getMessage());
            }
        }
    }

    /**
     * The representative is required only when the billing options use price table type 0;
     * otherwise a null representative is accepted.
     */
    private Boolean verificaRepresentante() {
        if ((StaticObjects.getOpcoesFaturamento().getTipoTabelaPreco().shortValue() == 0) && (getRepresentante() == null)) {
            DialogsHelper.showError(" Campo Representante é Obrigatório ");
            pnlRepresentante.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Shows a message and returns false when no product is selected, which stops both pricing
     * paths.
     */
    private Boolean verificaProduto() {
        if (getProduto() == null) {
            DialogsHelper.showError("Primeiro informe o Produto.");
            return false;
        }
        return true;
    }

    /**
     * Runs when the panel is shown. Steps in order: condition rows, active outgoing operation
     * natures, freight types, then the client unit and representative whose CNPJ equals the logged
     * company's. An empty list or lookup failure throws FrameDependenceException, several carrying
     * a LinkClass to the screen where the missing record can be registered. The nature and freight
     * combos preselect the defaults from the billing options.
     */
    public void afterShow() throws FrameDependenceException {
        List lista = new ArrayList();
        preencherCondicoesPagamento();
        try {
            lista = NaturezaOperacaoUtilities.procurarNatOpSaidaAtiva();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as Naturezas de Operação." + ex.getMessage());
        }
        if ((lista == null) || (lista.isEmpty())) {
            throw new FrameDependenceException(new LinkClass(NaturezaOperacaoFrame.class).setTexto("Primeiro cadastre as naturezas de operação."));
        }
        DefaultComboBoxModel model = new DefaultComboBoxModel(lista.toArray());
        cmbNaturezaOperacao.setModel(model);
        cmbNaturezaOperacao.setSelectedItem(StaticObjects.getOpcoesFaturamento().getNatPrefFaturamento());
        try {
            lista = (List) Service.simpleFindAll(DAOFactory.getInstance().getDAOTipoFrete());
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar os Tipos de Frete." + e.getMessage());
        }
        if ((lista == null) || (lista.isEmpty())) {
            throw new FrameDependenceException(new LinkClass(TipoFreteFrame.class).setTexto("Primeiro, cadastre os Tipos de Fretes."));
        }
        DefaultComboBoxModel model1 = new DefaultComboBoxModel(lista.toArray());
        cmbTipoFrete.setModel(model1);
        cmbTipoFrete.setSelectedItem(StaticObjects.getOpcoesFaturamento().getTipoFrete());
        try {
            BaseCriteria bc = BaseCriteria.create(DAOFactory.getInstance().getDAOUnidadeFatCliente().getVOClass());
            // Matches the client unit whose client's CNPJ equals the logged company's CNPJ, so the
            // default client is the company itself; executeSearchUniqueResult expects at most one
            // match.
            bc.and().equal("cliente.pessoa.complemento.cnpj", StaticObjects.getLogedEmpresa().getPessoa().getComplemento().getCnpj());
            UnidadeFatCliente uniFatCli = (UnidadeFatCliente) Service.executeSearchUniqueResult(bc);
            if (uniFatCli == null) {
                throw new FrameDependenceException(new LinkClass(UnidadeFatCliente.class).setTexto("Primeiro cadastre uma Unidade de Cliente Fatumento para e empresa de CNPJ: " + StaticObjects.getLogedEmpresa().getPessoa().getComplemento().getCnpj()));
            }
            pnlCliente.setCurrentObject(uniFatCli);
            pnlCliente.currentObjectToScreen();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException(new LinkClass(UnidadeFatCliente.class).setTexto("Erro ao pesquisar Unidade Cliente Faturamento para esta empresa!"));
        }
        try {
            BaseCriteria bc = BaseCriteria.create(DAOFactory.getInstance().getDAORepresentante().getVOClass());
            // Same CNPJ rule for the default representative.
            bc.and().equal("pessoa.complemento.cnpj", StaticObjects.getLogedEmpresa().getPessoa().getComplemento().getCnpj());
            Representante representante = (Representante) Service.executeSearchUniqueResult(bc);
            if (representante == null) {
                throw new FrameDependenceException(new LinkClass(Representante.class).setTexto("Primeiro cadastre um Representante para e empresa de CNPJ: " + StaticObjects.getLogedEmpresa().getPessoa().getComplemento().getCnpj()));
            }
            pnlRepresentante.setCurrentObject(representante);
            pnlRepresentante.currentObjectToScreen();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException(new LinkClass(Representante.class).setTexto("Erro ao pesquisar Representante para esta empresa!"));
        }
    }

    /**
     * Called when the client or representative changes, because every price depends on both.
     * Resets each numeric value of each condition row to 0.0 and empties the last-sale text; the
     * user recalculates afterwards.
     */
    private void clearPrecos() {
        for (Object o : getTblCondicoesPagamento().getObjects()) {
            HashMap h = (HashMap) o;
            h.put("vlrUnitario", 0.0);
            h.put("valorVenda", 0.0);
            h.put("valor", 0.0);
            h.put("percComissao", 0.0);
            h.put("valorMaximo", 0.0);
            h.put("valorMinimo", 0.0);
            h.put("valorTotal", 0.0);
            h.put("valorLiquido", 0.0);
            h.put("valorComissao", 0.0);
        }
        txtUltimaSaida.clear();
    }

    private void tblCondicoesPagamentoMouseClickedAct(MouseEvent event) {
        if (event.getButton() == MouseEvent.BUTTON3) {
            HashMap p = (HashMap) getTblCondicoesPagamento().getSelectedObject();
        }
    }

    /**
     * Only the freight combo is toggled by this switch.
     */
    public void enableDisableDadosConsulta(boolean b) {
        cmbTipoFrete.setEnabled(b);
    }

    /**
     * Delegates to the static lookup below with the same product and grade list.
     */
    public List findGrade(Produto p, List grades) throws ProdutoSemGradesException, ExceptionService {
        return findGradesCotVendasExclusiveAll(p, grades);
    }

    /**
     * A null product yields an empty list. The grade cotation service is asked for the product's
     * grades excluding the given ones; an empty or null answer raises ProdutoSemGradesException
     * naming the product. A service failure is logged and rethrown with the product's identifier
     * and name.
     */
    public static List findGradesCotVendasExclusiveAll(Produto produto, List grades) throws ProdutoSemGradesException, ExceptionService {
        try {
            if (produto == null) {
                return new ArrayList();
            }
            CoreRequestContext request = new CoreRequestContext();
            request.setAttribute("produto", produto);
            request.setAttribute("grades", grades);
            List lista = (List) ServiceFactory.getGradeCotacaoVendasService().execute(request, "findGradeCotVendasByProdutoExcAll");
            if ((lista == null) || (lista.isEmpty())) {
                throw new ProdutoSemGradesException("Produto " + produto.getIdentificador() + " - " + produto.getNome() + " sem grades!");
            }
            return lista;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao pesquisar as grades do Produto " + produto.getIdentificador() + " - " + produto.getNome());
        }
    }

    /**
     * Editing a grade cell reprices every condition row without asking, so the last answer stored
     * in op decides whether unit prices are replaced. Selecting a grade reprices them the same way
     * for the selected quantity, and losing the selection clears the similar-products table.
     */
    private void initTableGrades() {
        // After the model stores the edit, every condition row is repriced without asking, reusing
        // the op from the last answer.
        tblGradeItem.setModel(new GradeConsultaPrecoTableModel(new ArrayList()) {
            @Override
            public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
                super.setValueAt(aValue, rowIndex, columnIndex);
                calculaPreco(false);
            }
        });
        tblGradeItem.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                int index = tblGradeItem.getSelectedRow();
                if (index > -1) {
                    calculaPreco(false);
                } else {
                    tblProdutosSimilares.clear();
                }
            }
        });
        tblGradeItem.setColumnModel(new GradeConsultaPrecoColumnModel());
        tblGradeItem.setReadWrite();
    }

    /**
     * Sums QUANTIDADE over the selected grade rows only. Example: selected rows with 2.0 and 3.0
     * give 5.0. With no selection it returns 0.0, which makes valorTotal and valorComissao 0.
     */
    private Double calculaQtdeTotal() {
        Double qtde = 0.0;
        for (Object o : tblGradeItem.getSelectedObjects()) {
            HashMap saldo = (HashMap) o;
            qtde += (Double) saldo.get("QUANTIDADE");
        }
        return qtde;
    }

    public UnidadeFatCliente getUnidadeFatCliente() {
        return (UnidadeFatCliente) pnlCliente.getCurrentObject();
    }

    public Representante getRepresentante() {
        return (Representante) pnlRepresentante.getCurrentObject();
    }

    public Produto getProduto() {
        return (Produto) pnlProduto.getCurrentObject();
    }

    public ContatoTable getTblCondicoesPagamento() {
        return tblCondicoesPagamento;
    }

    public void setTblCondicoesPagamento(ContatoTable tblCondicoesPagamento) {
        this.tblCondicoesPagamento = tblCondicoesPagamento;
    }

    /**
     * Turns grade rows with quantity above zero into GradeItemCotVendas items for the quotation. A
     * grade can appear in several rows, one per stock balance; only the first row of each GradeCor
     * is kept. Example: grade A rows with quantities 2 and 4 yield one item with quantity 2. The
     * duplicate test relies on GradeCor equality through contains.
     */
    private Object getGrades() {
        List grades = new ArrayList();
        List<GradeCor> listGrades = new ArrayList<GradeCor>();
        for (Object o : tblGradeItem.getObjects()) {
            HashMap data = (HashMap) o;
            Double qtd = (Double) data.get("QUANTIDADE");
            if (qtd > 0) {
                GradeItemCotVendas gg = new GradeItemCotVendas();
                gg.setGradeCor((GradeCor) data.get("GRADE_COR"));
                gg.setQuantidade(qtd);
                if (!listGrades.contains(gg.getGradeCor())) {
                    grades.add(gg);
                    listGrades.add(gg.getGradeCor());
                }
            }
        }
        return grades;
    }

    /**
     * Reads the single GrupoCondicoesPagamentoRel record; with none it returns and the table stays
     * empty. Only conditions with tipoCondSaida equal to 1 become rows. parcelas is the mutant
     * installment text when condMutante is 1, otherwise the installment count as a string, and
     * calculaPreco later reads it back as a String. Price fields start at 0.0 and the fiscal model
     * id and CST at null.
     */
    public void preencherCondicoesPagamento() {
        List lista = new ArrayList();
        try {
            BaseCriteria b = BaseCriteria.create(CoreDAOFactory.getInstance().getDAOGrupoCondicoesPagamentoRel().getVOClass());
            GrupoCondicoesPagamentoRel found = (GrupoCondicoesPagamentoRel) Service.executeSearchUniqueResult(b);
            if (found == null) {
                return;
            }
            for (GrupoCondicoesPagamentoRelCond grCond : found.getCondicoesPagamento()) {
                if (grCond.getCondicoesPagamento().getTipoCondSaida() == 1) {
                    HashMap h = new HashMap();
                    h.put("condicoesPagamento", grCond.getCondicoesPagamento());
                    h.put("grupoCondicoes", grCond);
                    if ((grCond.getCondicoesPagamento().getCondMutante() != null) && (grCond.getCondicoesPagamento().getCondMutante() == 1)) {
                        h.put("parcelas", grCond.getCondicoesPagamento().getParcelasMutante());
                    } else {
                        h.put("parcelas", grCond.getCondicoesPagamento().getNumeroParcelas().toString());
                    }
                    h.put("vlrUnitario", 0.0);
                    h.put("valorVenda", 0.0);
                    h.put("valor", 0.0);
                    h.put("valorMaximo", 0.0);
                    h.put("valorMinimo", 0.0);
                    h.put("valorTotal", 0.0);
                    h.put("valorLiquido", 0.0);
                    h.put("idModeloFiscal", null);
                    h.put("cst", null);
                    lista.add(h);
                }
            }
            getTblCondicoesPagamento().addRows(lista, false);
        } catch (ExceptionService ex) {
            logger.error(ex.getCause(), ex);
            DialogsHelper.showError("Erro ao Pesquisar Grupo Relatorio de Condição de Pagamento!");
        }
    }

    /**
     * Wraps the product load in a MentorRunnable registered with the main frame. A null product
     * shows a message and clears the combo, grade table, similar table and last-sale text.
     * Otherwise it loads grade rows, selects the first, computes taxes for each condition row,
     * reprices, and looks up the last sale. A service failure shows its message.
     */
    private synchronized void processaProduto(final Produto change) {
        MentorRunnable e = new MentorRunnable(getClass().getCanonicalName(), "Carregando dados") {

            @Override
            public void run() {
                try {
                    if (change == null) {
                        DialogsHelper.showError("Produto não encontrado ou inativo!");
                        cmbProdutosSimilares.clearData();
                        tblGradeItem.clearTable();
                        tblProdutosSimilares.clearTable();
                        txtUltimaSaida.clear();
                        return;
                    }
                    List grades = getGrades(change);
                    if (grades.isEmpty()) {
                        DialogsHelper.showInfo("Nenhum saldo/grade encontrado para o produto!");
                    }
                    tblGradeItem.addRows(grades, false);
                    // Forces the next calculaPreco to replace unit values with the suggested price
                    // of the new product instead of keeping the previous product's prices.
                    op = 0;
                    if(!grades.isEmpty()) {
                        // Selecting the first row fires the selection listener from
                        // initTableGrades, which already reprices with that row's quantity of 1.0.
                        tblGradeItem.setSelectRows(0, 0);
                    }
                    // Each row gets the product before calcularImpostos, since findModelosFiscais
                    // requires produto in the map; calculaPreco then recomputes taxes with the new
                    // prices.
                    for (Object o : tblCondicoesPagamento.getObjects()) {
                        HashMap h = (HashMap) o;
                        h.put("produto", getProduto());
                        calcularImpostos(h);
                    }
                    calculaPreco(false);
                    findDadosUltimaNota(change);
                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError(ex.getMessage());
                }
            }
        };
        MainFrame.getInstance().registerStartMentorRunnable(e);
    }

    /**
     * Clears only the grade table; condition rows and the similar-products table keep their
     * values.
     */
    private void cleaeAllScreen() {
        tblGradeItem.clear();
    }

    /**
     * Walks the grade rows and returns an empty list as soon as it meets one with a positive
     * quantity. The result is non-empty only when every row has zero or negative quantity, with
     * one entry naming the product per row. Example: quantities 0 and 0 give two entries; 0 and 2
     * give an empty list. An empty table also gives an empty list.
     */
    private List validaGrades() {
        List gradesErradas = new ArrayList();
        for (Object o : tblGradeItem.getObjects()) {
            HashMap saldo = (HashMap) o;
            Double d = (Double) saldo.get("QUANTIDADE");
            GradeCor gc = (GradeCor) saldo.get("GRADE_COR");
            if (d <= 0) {
                HashMap map = new HashMap();
                map.put("ID_PRODUTO", gc.getProdutoGrade().getProduto().getIdentificador());
                map.put("NOME_PRODUTO", gc.getProdutoGrade().getProduto().getNome());
                gradesErradas.add(map);
            } else {
                return new ArrayList();
            }
        }
        return gradesErradas;
    }

    /**
     * Builds the text shown in the zero-quantity message. Every entry from validaGrades names the
     * product of the loaded grades, so the text is that product's identifier and name followed by
     * a newline.
     */
    private String imprimeGradesErradas(List gradesErradas) {
        String comErro = "";
        for (Object o : gradesErradas) {
            HashMap map = (HashMap) o;
            comErro = map.get("ID_PRODUTO").toString() + " - " + map.get("NOME_PRODUTO").toString() + "\n";
        }
        return comErro;
    }

    /**
     * Intentionally empty; this panel reacts only to finder results through objectFindChanged.
     */
    public void objectChanged(Object change, Object source) {
    }

    /**
     * A new product reloads grades and prices; a new client or representative zeroes the prices,
     * since both feed the price and tax lookups. The source is matched by equals against each
     * search panel.
     */
    public void objectFindChanged(Object change, Object source) {
        if (source.equals(pnlProduto)) {
            processaProduto((Produto) change);
        } else if (source.equals(pnlCliente)) {
            clearPrecos();
        } else if (source.equals(pnlRepresentante)) {
            clearPrecos();
        }

    }

    /**
     * @return the listener
     */
    public ConsultaPrecoListener getListener() {
        return listener;
    }

    /**
     * @param listener the listener to set
     */
    public void setListener(ConsultaPrecoListener listener) {
        this.listener = listener;
    }

    /**
     * Callback type for receiving the data of an added row; held in the listener field.
     */
    public interface ConsultaPrecoListener {

        void itemAdicionado(HashMap dados);
    }

    /**
     * Loads every GradeCor of the product, then for each one the stock balances for today in the
     * logged company, by stock center. Each balance becomes a row with QUANTIDADE 1.0, its
     * quantity as SALDO, and the company and stock center fetched by primary key. A grade with no
     * balances still gets one row with SALDO 0.0. Example: a grade stocked in two centers produces
     * two rows.
     */
    private List getGrades(Produto produto) throws ExceptionService {
        List<GradeCor> grades = (List<GradeCor>) CoreServiceFactory.getServiceGradeCor().execute(CoreRequestContext.newInstance().setAttribute("idProduto", produto.getIdentificador()), "findGradeCor");
        List<HashMap> toAdd = new LinkedList<HashMap>();
        for (GradeCor grade : grades) {
            // The product and the grade are passed as both ends of their ranges, and the logged
            // company as both ends of the company range, so only this product, grade and company
            // are read.
            List<SaldoEstoqueGeralBasico> saldos = SaldoEstoqueUtilities.findSaldoGradeCorListaBasico(
                    produto.getIdentificador(), produto.getIdentificador(),
                    grade.getIdentificador(), grade.getIdentificador(),
                    new Date(),
                    StaticObjects.getLogedEmpresa().getIdentificador(), StaticObjects.getLogedEmpresa().getIdentificador(),
                    EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_CENTRO_ESTOQUE,
                    EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_TUDO,
                    EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_TUDO,
                    (short) 0,
                    (short) 1,
                    null);
            for (SaldoEstoqueGeralBasico sal : saldos) {
                HashMap h = new HashMap();
                h.put("GRADE_COR", grade);
                h.put("QUANTIDADE", 1.0);
                // A null entry in the balance list still yields a row, with SALDO 0.0 and no
                // company or stock center.
                if (sal != null) {
                    Empresa emp = (Empresa) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getDAOEmpresa(), sal.getIdEmpresa());
                    CentroEstoque cen = (CentroEstoque) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getDAOCentroEstoque(), sal.getIdCentroEstoque());

                    h.put("SALDO", sal.getQuantidade());
                    h.put("EMPRESA", emp);
                    h.put("CENTRO_ESTOQUE", cen);
                } else {
                    h.put("SALDO", 0.0);
                }
                toAdd.add(h);
            }

            if (saldos == null || saldos.isEmpty()) {
                HashMap h = new HashMap();
                h.put("GRADE_COR", grade);
                h.put("QUANTIDADE", 1.0);
                h.put("SALDO", 0.0);
                toAdd.add(h);
            }
        }
        return toAdd;
    }

    /**
     * Fills the combo and sets the index to -1, so no SELECTED event fires and the current product
     * stays until the user picks an item. An empty or null result clears the combo; a service
     * error is logged and shown.
     */
    private void findProdutosSimilares(Produto produto) {
        try {
            CoreRequestContext cq = new CoreRequestContext();
            cq.setAttribute("produto", produto);
            List<ProdutosSimilaresItens> produtosSimilares = (List<ProdutosSimilaresItens>) CoreServiceFactory.getServiceProdutosSimilares().execute(cq, "findProdutosSimilares");
            if (produtosSimilares != null && !produtosSimilares.isEmpty()) {
                DefaultComboBoxModel model = new DefaultComboBoxModel(produtosSimilares.toArray());
                cmbProdutosSimilares.setModel(model);
                cmbProdutosSimilares.setSelectedIndex(-1);
            } else {
                cmbProdutosSimilares.clearData();
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage());
            DialogsHelper.showError("Erro ao pesquisar os produtos similares!");
        }
    }

    /**
     * Choosing a similar item makes its product the current one on screen and reloads grades,
     * prices and last sale for it.
     */
    private void cmbProdutosSimilaresItemStateChanged() {
        ProdutosSimilaresItens similar = (ProdutosSimilaresItens) cmbProdutosSimilares.getSelectedItem();
        if (similar != null) {
            pnlProduto.setAndShowCurrentObject(similar.getProduto());
            processaProduto(similar.getProduto());
        }
    }

    /**
     * Runs in the background. Each item currently in the similar-products combo gets a map with
     * its stock, price against the first condition row and taxes; only maps where calcularImpostos
     * set an item reach the table. Price errors are gathered and shown once in a single dialog.
     * The combo must first be filled through the show button, or nothing is loaded and the status
     * reports 0.
     */
    private void carregarProdutosSimilaresAndVrlLiquido() {
        MentorRunnable e = new MentorRunnable(getClass().getCanonicalName(), "Carregando saldos") {

            @Override
            public void run() {
                if (pnlProduto.getCurrentObject() == null) {
                    DialogsHelper.showInfo("Primeiro informe o produto.");
                    return;
                }
                CoreRequestContext cq = new CoreRequestContext();
                cq.setAttribute("produto", pnlProduto.getCurrentObject());

                List similares = cmbProdutosSimilares.getObjects();
                List toAdd = new ArrayList();
                String error = "";
                lblStatus.setText("Carregando produtos similares");
                for (Object o : similares) {

                    ProdutosSimilaresItens s = (ProdutosSimilaresItens) o;
                    HashMap h = new HashMap();
                    h.put("produtoSimilar", s);
                    h.put("produto", s.getProduto());
                    h.put("saldoEstoque", getSaldoEstoque(s));
                    // The returned text is empty on success, so concatenation leaves only the
                    // failures, one line each.
                    error += calculaPrecoProdutosSimilares(h);

                    if (h.get("item") != null) {
                        toAdd.add(h);
                    }
                }
                if (!error.isEmpty()) {
                    DialogsHelper.showBigInfo(error, "Inconsistências Encontadas");
                }
                tblProdutosSimilares.addRows(toAdd, false);
                lblStatus.setText("Produtos similares carregados " + toAdd.size());
            }

            // Asks the stock service bean for quantity only, product-level balance in the logged
            // company for today, limited to available stock centers of own stock. A null balance
            // counts as 0.0.
            private Double getSaldoEstoque(ProdutosSimilaresItens s) {
                ServiceSaldoEstoque service = ((ServiceSaldoEstoque) ConfApplicationContext.getBean(ServiceSaldoEstoque.class));
                SaldoEstoqueGeralBasico saldo
                    = service.findSaldoProdutoBasico(s.getProduto(), StaticObjects.getLogedEmpresa(),
                    new Date(), EnumConstSaldoEstTipoSaldo.TIPO_SALDO_PRODUTO, EnumConstSaldoEstTipoSaldoQtde.TIPO_SALDO_QTQ_TUDO, EnumConstSaldoEstTipoCarregQtdeVlr.TIPO_SALDO_QTQ_VLR_SOMENTE_QTD,
                    EnumConstCentroEstDisponibilidade.DISPON_TIPO_CENTRO_EST_DISPONIVEL, EnumConstCentroEstTipoPropTerc.TIPO_CENTRO_ESTOQUE_PROPRIO,
                    null);
                return saldo != null ? saldo.getQuantidade() : 0.0;
            }
        };
        MainFrame.getInstance().registerStartMentorRunnable(e);
    }

    /**
     * Builds the last-sale text from the newest outgoing note for the product: issue date, note
     * number, client name and unit description. With no note it shows a fixed message; a service
     * error is logged and shown.
     */
    private void findDadosUltimaNota(Produto change) {
        try {
            CoreRequestContext cq = new CoreRequestContext();
            cq.setAttribute("produto", change);
            NotaFiscalPropria ultimaNota = (NotaFiscalPropria) CoreServiceFactory.getServiceConsultaPrecoEstoque().execute(cq, "findUltimaNotaPorProduto");
            if (ultimaNota != null) {
                String ultimaSaida = "Emissão: " + DateUtil.dateToStr(ultimaNota.getDataEmissaoNota()) + " ";
                ultimaSaida += "Nr. Nota: " + ultimaNota.getNumeroNota().toString() + " - ";
                ultimaSaida += "Cliente: " + ultimaNota.getUnidadeFatCliente().getCliente().getPessoa().getNome();
                ultimaSaida += " Unidade: " + ultimaNota.getUnidadeFatCliente().getDescricao();
                txtUltimaSaida.setText(ultimaSaida);
            } else {
                txtUltimaSaida.setText("Produto sem Nota de Saída");
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage());
            DialogsHelper.showError("Erro ao pesquisar a Ultima nota do Produto!");
        }
    }

    /**
     * Prices one similar product against the condition and installments of the first condition row
     * only. Unlike calculaPreco it always overwrites vlrUnitario and valor with the suggested
     * price. The quantity still comes from the grade rows selected for the main product. Example:
     * suggested 8, quantity 2, commission 10 percent give valorTotal 16 and valorComissao 1.6. A
     * service failure returns one error line naming the product instead of throwing.
     */
    private String calculaPrecoProdutosSimilares(HashMap hs) {

        String msgErro = "";

        // These checks run once per similar product, so a missing representative shows its dialog
        // for each item and returns empty text.
        if (verificaRepresentante() && verificaProduto()) {
            Double qtdeTotal = calculaQtdeTotal();
            try {

                // With no condition rows the map gets no price and no item, so
                // carregarProdutosSimilaresAndVrlLiquido leaves it out of the table.
                if (getTblCondicoesPagamento().getObjects() != null && !getTblCondicoesPagamento().getObjects().isEmpty()) {
                    HashMap h = (HashMap) getTblCondicoesPagamento().getObject(0);

                    String parc = (String) h.get("parcelas");
                    CondicoesPagamento cd = (CondicoesPagamento) h.get("condicoesPagamento");
                    ValoresPrecoItemPedido val = UtilValoresProdutoTabPrecos.getValoresPreco(cd, parc, StaticObjects.getOpcoesFaturamento().getMoeda(), new Date(), null, getUnidadeFatCliente(), getRepresentante(), (Produto) hs.get("produto"), null, null);
                    hs.put("valorVenda", val.getValorSugerido());
                    hs.put("percComissao", val.getComissaoItemPedido().getPercComissao());
                    hs.put("valorMaximo", val.getValorMaximo());
                    hs.put("valorMinimo", val.getValorMinimo());
                    hs.put("valorTotal", val.getValorSugerido() * qtdeTotal);
                    hs.put("vlrUnitario", val.getValorSugerido());
                    hs.put("valor", val.getValorSugerido());
                    hs.put("valorComissao", ((Double) hs.get("valor")) * qtdeTotal * (val.getComissaoItemPedido().getPercComissao() / 100.0));
                    calcularImpostos(hs);
                }
                getTblCondicoesPagamento().repaint();
            } catch (ExceptionService ex) {
                msgErro += "Produto: " + ((Produto) hs.get("produto")).toString() + "  " + ex.getMessage() + "\n";
            }
        }
        return msgErro;
    }

    /**
     * Needs a current product; otherwise it only shows a message.
     */
    private void popularComboProdutosSimilares() {
        Produto produto = (Produto) pnlProduto.getCurrentObject();
        if (produto != null) {
            findProdutosSimilares(produto);
        } else {
            DialogsHelper.showInfo("Primeiro, informe o produto.");
        }
    }

    /**
     * The dialog receives the current client, representative, freight, product and currency. When
     * it returns a map, the product of its produtoSimilar entry becomes current and is loaded like
     * a newly found product.
     */
    private void showProdutosSimilares() {
        if (pnlProduto.getCurrentObject() == null) {
            DialogsHelper.showInfo("Primeiro informe o produto.");
            return;
        }
        HashMap h = ShowProdutosSimilaresFrame.show((UnidadeFatCliente) pnlCliente.getCurrentObject(), (Representante) pnlRepresentante.getCurrentObject(),
            null, new Date(), (TipoFrete) cmbTipoFrete.getSelectedItem(),
            null, (Produto) pnlProduto.getCurrentObject(), StaticObjects.getOpcoesFaturamento().getMoeda(), null);

        if (h != null) {
            ProdutosSimilaresItens p = (ProdutosSimilaresItens) h.get("produtoSimilar");
            pnlProduto.setCurrentObject(p.getProduto());
            pnlProduto.currentObjectToScreen();
            processaProduto((Produto) pnlProduto.getCurrentObject());
        }
    }

    /**
     * For each fiscal model matching the row's product, builds an ItemNotaFiscalPropria linked
     * both ways to an ItemNotaLivroFiscal, fills quantity, values and Suframa discount, and
     * resolves CFOP, ICMS, reduction, IPI, PIS/COFINS and other rates. Both calculators then run
     * over the items, and valorLiquido takes the book total of the item stored under item.
     * Example: two models give two items; item holds the second, while idModeloFiscal and cst come
     * from the first. Tax and service errors are logged through java.util.logging and not shown.
     */
    private void calcularImpostos(HashMap h) {
        if (h != null) {
            try {
                UnidadeFatCliente unidadeFatCliente = (UnidadeFatCliente) pnlCliente.getCurrentObject();
                NaturezaOperacao naturezaOperacao = (NaturezaOperacao) cmbNaturezaOperacao.getSelectedItem();
                List<ItemNotaFiscalPropria> itens = new ArrayList<ItemNotaFiscalPropria>();
                List<ModeloFiscal> modelos = findModelosFiscais(h);
                for (ModeloFiscal m : modelos) {
                    ItemNotaFiscalPropria i = new ItemNotaFiscalPropria();
                    ItemNotaLivroFiscal il = new ItemNotaLivroFiscal();
                    il.setItemNotaFiscalPropria(i);
                    i.setItemNotaLivroFiscal(il);
                    i.setModeloFiscal(m);
                    i.setProduto((Produto) h.get("produto"));
                    i.setQuantidadeTotal(calculaQtdeTotal());
                    // Null values in the map fall back to 0.0, so a row not yet priced still
                    // produces an item.
                    i.setValorUnitario((Double) h.get("vlrUnitario") != null ? (Double) h.get("vlrUnitario") : 0.0);
                    i.setVrProduto((Double) h.get("valorTotal") != null ? (Double) h.get("valorTotal") : 0.0);
                    i.setPercDesconto(getSuframaCliente(unidadeFatCliente.getCliente()));
                    i.setTipoDesconto((short) 0);

                    procurarCFOP(i, naturezaOperacao, unidadeFatCliente);
                    procurarAliquotaICMS(i, unidadeFatCliente, h);
                    procurarPercRedBC(i);
                    mostrarDadosIpi(i);
                    mostrarDadosIcms(i);
                    mostrarDadosIcmsSt(i);
                    mostrarDadosPisCofins(i);
                    mostrarOutrasAliquotas(i);
                    // Overwritten on each pass, so after the loop item refers to the item of the
                    // last model.
                    h.put("item", i);
                    itens.add(i);
                }
                if (modelos != null && !modelos.isEmpty()) {
                    ModeloFiscal mf = modelos.get(0);
                    h.put("idModeloFiscal", mf.getIdentificador());
                    h.put("cst", mf.getModeloFiscalIcms().getIncidenciaIcms().getCodigo());
                }
                // itens is replaced by the list the first calculator returns; the second
                // calculator's return value is not assigned, and valorLiquido is read from the
                // items in itens.
                itens = new CalculosImpFiscaisNotaPropria().calcularImpostosFiscaisItNotaPropria(
                    itens, StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf(),
                    unidadeFatCliente, getSituacaoDocumento(), StaticObjects.getLogedEmpresa(),
                    unidadeFatCliente.getCliente().getFaturamento().getTipoConsumidor(),
                    StaticObjects.getOpcoesFaturamento(), new Date(), StaticObjects.getEmpresaContabil());
                new CalculosImpPrevNotaPropria().calcularImpostosFiscaisItNotaPropria(
                    itens, StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf(),
                    unidadeFatCliente, getSituacaoDocumento(), StaticObjects.getLogedEmpresa(),
                    unidadeFatCliente.getCliente().getFaturamento().getTipoConsumidor(),
                    StaticObjects.getOpcoesFaturamento(), new Date(), StaticObjects.getEmpresaContabil());
                for (ItemNotaFiscalPropria i : itens) {
                    if (h.get("item").equals(i)) {
                        h.put("valorLiquido", i.getItemNotaLivroFiscal().getValorTotal());
                    }
                }
                tblCondicoesPagamento.repaint();
            } catch (ExceptionService ex) {
                java.util.logging.Logger.getLogger(ConsultaPrecoProdutoPersonalizadoFrame.class.getName()).log(Level.SEVERE, null, ex);
            } catch (ExceptionCategoriaSTNotFound ex) {
                java.util.logging.Logger.getLogger(ConsultaPrecoProdutoPersonalizadoFrame.class.getName()).log(Level.SEVERE, null, ex);
            } catch (ExceptionCalculoICMS ex) {
                java.util.logging.Logger.getLogger(ConsultaPrecoProdutoPersonalizadoFrame.class.getName()).log(Level.SEVERE, null, ex);
            } catch (ExceptionCalculoIPI ex) {
                java.util.logging.Logger.getLogger(ConsultaPrecoProdutoPersonalizadoFrame.class.getName()).log(Level.SEVERE, null, ex);
            } catch (ExceptionCalculoPisCofins ex) {
                java.util.logging.Logger.getLogger(ConsultaPrecoProdutoPersonalizadoFrame.class.getName()).log(Level.SEVERE, null, ex);
            }

        }
    }

    /**
     * Requires a selected nature and a product in the map. CNPJ and state registration default to
     * empty strings and are read only when the client's person has a complemento; the Suframa flag
     * is null in that case. An empty result shows a message, and errors show a dialog; each of
     * these cases returns an empty list, which leaves calcularImpostos without items.
     */
    private List<ModeloFiscal> findModelosFiscais(HashMap h) {
        if ((cmbNaturezaOperacao.getSelectedItem() != null) && (h.get("produto") != null) && (pnlCliente != null)) {
            UnidadeFatCliente unidadeFatCliente = (UnidadeFatCliente) pnlCliente.getCurrentObject();
            NaturezaOperacao natOperacao = (NaturezaOperacao) cmbNaturezaOperacao.getSelectedItem();
            String cnpjCPF = "";
            String inscEstadual = "";

            if (unidadeFatCliente.getCliente().getPessoa().getComplemento() != null) {
                cnpjCPF = unidadeFatCliente.getCliente().getPessoa().getComplemento().getCnpj() != null ? unidadeFatCliente.getCliente().getPessoa().getComplemento().getCnpj() : "";
                inscEstadual = unidadeFatCliente.getInscricaoEstadual() != null ? unidadeFatCliente.getInscricaoEstadual() : "";
            }

            try {
                List dados = CoreUtilityFactory.getUtilityModeloFiscal().procurarModelosFiscais(
                    natOperacao, (Produto) h.get("produto"),
                    unidadeFatCliente.getEndereco().getCidade().getUf(),
                    cnpjCPF,
                    inscEstadual,
                    unidadeFatCliente.getCliente().getFaturamento().getCategoriaPessoa(),
                    unidadeFatCliente.getCliente().getPessoa().getComplemento() != null ? unidadeFatCliente.getCliente().getPessoa().getComplemento().getHabilitarSuframa() : null,
                    StaticObjects.getLogedEmpresa());
                if ((dados == null) || (dados.isEmpty())) {
                    DialogsHelper.showInfo("Nenhum modelo fiscal encontrado de acordo com o produto, pessoa e natureza de operação.");
                    dados = new ArrayList();
                }
                return dados;
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao procurar os modelos fiscais.");
            } catch (ExceptionModeloFiscalNotFound ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError(ex.getMessage());
            }
        }
        return new ArrayList();
    }

    /**
     * Looks up the document situation with code 00 and is called twice per calcularImpostos, once
     * for each calculator. On error it shows a message and returns null.
     */
    private SituacaoDocumento getSituacaoDocumento() {
        try {
            CoreRequestContext cq = new CoreRequestContext();
            cq.setAttribute("codigo", "00");
            return (SituacaoDocumento) CoreServiceFactory.getServiceSituacaoDocumento().execute(cq, "getSituacaoDocumento");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar as situações de documento.");
        }
        return null;
    }

    /**
     * The similar-products table gets its own model and a popup offering the tax breakdown of the
     * selected row.
     */
    private void initTableItemImposto() {
        tblProdutosSimilares.setModel(new ProdutosSimilaresTableModel(null));
        tblProdutosSimilares.setColumnModel(new ProdutosSimilaresColumnModel());
        tblProdutosSimilares.setReadWrite();
        tblProdutosSimilares.addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                if (e.isPopupTrigger()) {
                    getPopupMenuImpostos(e);
                }
            }

            @Override
            public void mouseReleased(MouseEvent e) {
                if (e.isPopupTrigger()) {
                    getPopupMenuImpostos(e);
                }
            }
        });
    }

    /**
     * Only runs with a fiscal model and nature. A nature with getEntradaSaida equal to 1 uses the
     * outgoing CFOP lookup, anything else the incoming one, both from the logged company's state
     * to the client unit's state. Errors are logged and shown, leaving the CFOP unset.
     */
    private void procurarCFOP(ItemNotaFiscalPropria i, NaturezaOperacao naturezaOperacao, UnidadeFatCliente unidadeFatCliente) {
        if ((i.getModeloFiscal() != null) && (naturezaOperacao != null)) {
            try {
                if (naturezaOperacao.getEntradaSaida() == 1) {
                    i.getItemNotaLivroFiscal().setCfop(CoreUtilityFactory.getUtilityCFOP().findCfopSaida(StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf(), unidadeFatCliente.getEndereco().getCidade().getUf(), i.getModeloFiscal()));
                } else {
                    i.getItemNotaLivroFiscal().setCfop(CoreUtilityFactory.getUtilityCFOP().findCfopEntrada(StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf(), unidadeFatCliente.getEndereco().getCidade().getUf(), i.getModeloFiscal()));
                }
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao buscar a CFOP.");
            } catch (ExceptionCFOPNotFound ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError(ex.getMessage());
            }
        }
    }

    /**
     * The Simples ICMS rate is copied from the company data first, whatever the model. A model
     * with tipoAliquotaIcms 2 supplies its own fixed rate; any other type uses the state-pair
     * lookup. A service error sets the rate to 0.0.
     */
    private void procurarAliquotaICMS(ItemNotaFiscalPropria i, UnidadeFatCliente unidadeFatCliente, HashMap h) {
        i.getItemNotaLivroFiscal().setAliquotaICMSSimples(StaticObjects.getLogedEmpresa().getEmpresaDados().getAliquotaICMSSimples());
        try {
            ModeloFiscal m = i.getModeloFiscal();
            if (m != null) {
                double alICMS = 0;
                if (m.getModeloFiscalIcms().getTipoAliquotaIcms() == 2) {
                    alICMS = m.getModeloFiscalIcms().getAliquotaIcms();
                } else {
                    alICMS = getAliquotaICMS(StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf(), unidadeFatCliente.getEndereco().getCidade().getUf(), (Produto) h.get("produto"));
                }
                i.getItemNotaLivroFiscal().setAliquotaIcms(alICMS);
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao procurar a alíquota de ICMS.");
            i.getItemNotaLivroFiscal().setAliquotaIcms(0.0);
        }
    }

    /**
     * A null product gives 0.0. When origin and destination states are equal, the product's own
     * ICMS rate applies; otherwise the interstate rate for the pair is looked up.
     */
    public Double getAliquotaICMS(UnidadeFederativa ufOrigem, UnidadeFederativa ufDestino, Produto prod) throws ExceptionService {
        if (prod == null) {
            return 0.0;
        }
        if (ufDestino.equals(ufOrigem)) {
            return prod.getAliquotaIcms();
        }
        return getAliquotaICMS(ufOrigem, ufDestino);
    }

    /**
     * Returns the rate stored for the origin and destination pair, or 0.0 when no pair record is
     * found.
     */
    public Double getAliquotaICMS(UnidadeFederativa ufOrigem, UnidadeFederativa ufDestino) throws ExceptionService {

        CoreRequestContext h = new CoreRequestContext();
        h.setAttribute("ufOrigem", ufOrigem);
        h.setAttribute("ufDestino", ufDestino);

        UnidadeFederativaOrigDest found
            = (UnidadeFederativaOrigDest) CoreServiceFactory.getServiceUF().execute(h, "findAliquotaIcmsInterUF");

        if (found != null) {
            return found.getAliquotaICMS();
        } else {
            return 0.0;
        }
    }

    /**
     * A model reduction above zero wins; a null or zero reduction falls back to the product's own
     * ICMS base reduction.
     */
    private void procurarPercRedBC(ItemNotaFiscalPropria i) {
        ModeloFiscal modelo = i.getModeloFiscal();
        if ((modelo.getModeloFiscalIcms().getReducaoBaseCalcIcms() != null) && (modelo.getModeloFiscalIcms().getReducaoBaseCalcIcms() > 0.0)) {
            i.getItemNotaLivroFiscal().setPercReducaoBCIcms(modelo.getModeloFiscalIcms().getReducaoBaseCalcIcms());
        } else {
            i.getItemNotaLivroFiscal().setPercReducaoBCIcms(i.getProduto().getReducaoBaseCalcIcms());
        }
    }

    /**
     * The enquadramento class comes from the product, then from the model when it defines one. IPI
     * rate type 0 gives 0.0, type 1 the product's rate, type 2 the model's rate; any other type
     * also gives 0.0.
     */
    private void mostrarDadosIpi(ItemNotaFiscalPropria i) {
        ModeloFiscal modeloFiscal = i.getModeloFiscal();
        i.setIncidenciaIpi(modeloFiscal.getModeloFiscalIpi().getIncidenciaIpi());
        i.setClasseEnquadramentoIpi(i.getProduto().getClasseEnqIpi());
        if ((i.getModeloFiscal() != null) && (i.getModeloFiscal().getModeloFiscalIpi().getClasseEnquadramentoIpi() != null)) {
            i.setClasseEnquadramentoIpi(i.getModeloFiscal().getModeloFiscalIpi().getClasseEnquadramentoIpi());
        }
        if (modeloFiscal.getModeloFiscalIpi().getTipoAliquotaIpi() != 0) {
            Double aliquotaIpi = 0.0;
            if (modeloFiscal.getModeloFiscalIpi().getTipoAliquotaIpi() == 1) {
                aliquotaIpi = i.getProduto().getAliquotaIpi();
            } else if (modeloFiscal.getModeloFiscalIpi().getTipoAliquotaIpi() == 2) {
                aliquotaIpi = modeloFiscal.getModeloFiscalIpi().getAliquotaIpi();
            }
            i.getItemNotaLivroFiscal().setAliquotaIpi(aliquotaIpi);
        } else {
            i.getItemNotaLivroFiscal().setAliquotaIpi(0.0);
        }
    }

    /**
     * Copies ICMS incidence and modality from the model's ICMS part onto the item.
     */
    private void mostrarDadosIcms(ItemNotaFiscalPropria i) {
        ModeloFiscal modeloFiscal = i.getModeloFiscal();
        i.setIncidenciaIcms(modeloFiscal.getModeloFiscalIcms().getIncidenciaIcms());
        i.setModalidadeIcms(modeloFiscal.getModeloFiscalIcms().getModalidadeIcms());
    }

    /**
     * Copies only the ICMS ST modality; the ST values themselves come from the calculators.
     */
    private void mostrarDadosIcmsSt(ItemNotaFiscalPropria i) {
        ModeloFiscal modeloFiscal = i.getModeloFiscal();
        i.setModalidadeIcmsSt(modeloFiscal.getModeloFiscalIcms().getModalidadeIcmsSt());
    }

    /**
     * Sets PIS and COFINS rates from the product, but mostrarOutrasAliquotas runs afterwards and
     * its flags set the final PIS and COFINS values.
     */
    private void mostrarDadosPisCofins(ItemNotaFiscalPropria i) {
        ModeloFiscal m = i.getModeloFiscal();
        i.setIncidenciaPisCofins(m.getModeloFiscalPisCofins().getIncidenciaPisCofins());
        i.getItemNotaLivroFiscal().setAliquotaPis(i.getProduto().getAliquotaPis());
        i.getItemNotaLivroFiscal().setAliquotaCofins(i.getProduto().getAliquotaCofins());
    }

    /**
     * For IRRF, INSS, Funrural, Lei 10833, CIDE, Outros and social contribution, a model flag of 1
     * copies the product's rate and reduction; null or any other value sets 0.0. ISS works the
     * other way: the product rate applies unless the flag is null or 2. The four PIS/COFINS flags
     * then decide the final normal and ST rates in the same copy-or-zero way.
     */
    private void mostrarOutrasAliquotas(ItemNotaFiscalPropria i) {
        ModeloFiscal mod = i.getModeloFiscal();
        Produto produto = i.getProduto();
        if ((mod.getTipoIRRF() != null) && (mod.getTipoIRRF() == 1)) {
            i.getItemNotaLivroFiscal().setAliquotaIrrf(produto.getAliquotaIrrf());
            i.getItemNotaLivroFiscal().setPercRedIrrf(produto.getPercRedIrrf());
        } else {
            i.getItemNotaLivroFiscal().setAliquotaIrrf(0.0);
            i.getItemNotaLivroFiscal().setPercRedIrrf(0.0);
        }
        if ((mod.getTipoINSS() != null) && (mod.getTipoINSS() == 1)) {
            i.getItemNotaLivroFiscal().setAliquotaInss(produto.getAliquotaInss());
            i.getItemNotaLivroFiscal().setPercRedBcInss(produto.getPercRedBCINSS());
        } else {
            i.getItemNotaLivroFiscal().setAliquotaInss(0.0);
            i.getItemNotaLivroFiscal().setPercRedBcInss(0.0);
        }
        if ((mod.getTipoFunrural() != null) && (mod.getTipoFunrural() == 1)) {
            i.getItemNotaLivroFiscal().setAliquotaFunrural(produto.getAliquotaFunrural());
            i.getItemNotaLivroFiscal().setPercRedFunrural(produto.getPercRedFunrural());
        } else {
            i.getItemNotaLivroFiscal().setAliquotaFunrural(0.0);
            i.getItemNotaLivroFiscal().setPercRedFunrural(0.0);
        }
        if ((mod.getTipoLei10833() != null) && (mod.getTipoLei10833() == 1)) {
            i.getItemNotaLivroFiscal().setAliquotaLei10833(produto.getAliquotaLei10833());
            i.getItemNotaLivroFiscal().setPercRedLei10833(produto.getPercRedLei10833());
        } else {
            i.getItemNotaLivroFiscal().setAliquotaLei10833(0.0);
            i.getItemNotaLivroFiscal().setPercRedLei10833(0.0);
        }
        if ((mod.getTipoCalculoCide() != null) && (mod.getTipoCalculoCide() == 1)) {
            i.getItemNotaLivroFiscal().setAliquotaCIDE(produto.getAliquotaCide());
        } else {
            i.getItemNotaLivroFiscal().setAliquotaCIDE(0.0);
        }
        if ((mod.getTipoOutros() != null) && (mod.getTipoOutros() == 1)) {
            i.getItemNotaLivroFiscal().setAliquotaOutros(produto.getAliquotaOutros());
            i.getItemNotaLivroFiscal().setPercRedOutros(produto.getPercRedOutros());
        } else {
            i.getItemNotaLivroFiscal().setAliquotaOutros(0.0);
            i.getItemNotaLivroFiscal().setPercRedOutros(0.0);
        }
        if ((mod.getTipoContSoc() != null) && (mod.getTipoContSoc() == 1)) {
            i.getItemNotaLivroFiscal().setAliquotaContSoc(produto.getAliquotaContSoc());
            i.getItemNotaLivroFiscal().setPercRedContSoc(produto.getPercRedContSoc());
        } else {
            i.getItemNotaLivroFiscal().setAliquotaContSoc(0.0);
            i.getItemNotaLivroFiscal().setPercRedContSoc(0.0);
        }
        if ((mod.getIssRetido() != null) && (mod.getIssRetido() != 2)) {
            i.getItemNotaLivroFiscal().setAliquotaIss(produto.getAliquotaIss());
        } else {
            i.getItemNotaLivroFiscal().setAliquotaIss(0.0);
        }
        if (mod.getModeloFiscalPisCofins().getCalcularPisNormal().equals((short) 1)) {
            i.getItemNotaLivroFiscal().setAliquotaPis(produto.getAliquotaPis());
        } else {
            i.getItemNotaLivroFiscal().setAliquotaPis(0.0);
        }
        if (mod.getModeloFiscalPisCofins().getCalcularPisSt().equals((short) 1)) {
            i.getItemNotaLivroFiscal().setAliquotaPisSt(produto.getAliquotaPisSt());
        } else {
            i.getItemNotaLivroFiscal().setAliquotaPisSt(0.0);
        }
        if (mod.getModeloFiscalPisCofins().getCalcularCofinsNormal().equals((short) 1)) {
            i.getItemNotaLivroFiscal().setAliquotaCofins(produto.getAliquotaCofins());
        } else {
            i.getItemNotaLivroFiscal().setAliquotaCofins(0.0);
        }
        if (mod.getModeloFiscalPisCofins().getCalcularCofinsSt().equals((short) 1)) {
            i.getItemNotaLivroFiscal().setAliquotaCofinsSt(produto.getAliquotaCofinsSt());
        } else {
            i.getItemNotaLivroFiscal().setAliquotaCofinsSt(0.0);
        }
    }

    /**
     * With Suframa enabled as 1 on the client's complemento, the discount is the sum of the
     * COFINS, ICMS, IPI and PIS Suframa percentages. Example: 1, 7, 2 and 0.65 give 10.65. Any
     * other case gives 0.0.
     */
    private double getSuframaCliente(Cliente vo) {
        double perc = 0.0;
        if ((vo != null) && (vo.getPessoa().getComplemento() != null) && (vo.getPessoa().getComplemento().getHabilitarSuframa() != null) && (vo.getPessoa().getComplemento().getHabilitarSuframa() == 1)) {
            perc = vo.getFaturamento().getPercentualCofinsSufr() + vo.getFaturamento().getPercentualIcmsSufr()
                + vo.getFaturamento().getPercentualIpiSufr() + vo.getFaturamento().getPercentualPisSufr();
        }
        return perc;
    }

    /**
     * Shows a popup with the single tax-breakdown item at the mouse position on the clicked
     * component.
     */
    private JPopupMenu getPopupMenuImpostos(MouseEvent evt) {
        if (menuImpostos == null) {
            JPopupMenu menu = new JPopupMenu();
            menu.add(getMnuItemExibirImpostos());
            menu.show(evt.getComponent(), evt.getX(), evt.getY());
        }
        return menuImpostos;
    }

    /**
     * Created once and reused, so the display action is attached a single time.
     */
    private ContatoMenuItem getMnuItemExibirImpostos() {
        if (mnuItemImpostos == null) {
            mnuItemImpostos = new ContatoMenuItem();
            mnuItemImpostos.setText("Ver Valores Impostos");
            mnuItemImpostos.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    exibirPnlImpostos();
                }
            });
        }
        return mnuItemImpostos;
    }

    /**
     * Shows a dialog with the tax values of the fiscal item stored in the selected
     * similar-products row, each formatted to two decimals. Without a selection or an item it does
     * nothing.
     */
    private void exibirPnlImpostos() {
        HashMap hs = (HashMap) tblProdutosSimilares.getSelectedObject();
        ItemNotaFiscalPropria vo = hs != null ? (ItemNotaFiscalPropria) hs.get("item") : null;
        if (vo != null) {
            StringBuilder sb = new StringBuilder();
            sb.append("\n Valor Produto: " + ContatoFormatUtil.formataNumero(vo.getVrProduto(), 2));
            sb.append("\n Valor Desconto (Suframa / Icms Dispensado): " + ContatoFormatUtil.formataNumero(vo.getValorDesconto(), 2));
            sb.append("\n Valor Icms ST: " + ContatoFormatUtil.formataNumero(vo.getItemNotaLivroFiscal().getVrIcmsSt(), 2));
            sb.append("\n Valor Diferenca Aliquota: " + ContatoFormatUtil.formataNumero(vo.getItemNotaLivroFiscal().getVrDifAliquota(), 2));
            sb.append("\n Valor Pis: " + ContatoFormatUtil.formataNumero(vo.getItemNotaLivroFiscal().getVrPis(), 2));
            sb.append("\n Valor Cofins: " + ContatoFormatUtil.formataNumero(vo.getItemNotaLivroFiscal().getVrCofins(), 2));
            sb.append("\n Valor Ipi Comercio: " + ContatoFormatUtil.formataNumero(vo.getItemNotaLivroFiscal().getVrIpiComercio(), 2));
            sb.append("\n Valor Ipi Industria: " + ContatoFormatUtil.formataNumero(vo.getItemNotaLivroFiscal().getVrIpiIndustria(), 2));
            sb.append("\n Valor Icms: " + ContatoFormatUtil.formataNumero(vo.getItemNotaLivroFiscal().getVrIcms(), 2));
            sb.append("\n\nQuantidade: " + ContatoFormatUtil.formataNumero(vo.getQuantidadeTotal(), 2));
            sb.append("\nValor Total: " + ContatoFormatUtil.formataNumero(vo.getItemNotaLivroFiscal().getValorTotal(), 2));
            DialogsHelper.showBigInfo(sb.toString(), "Valores Impostos Item");
        }
    }
}
