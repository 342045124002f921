/*
 * Swing panel for creating and editing a PreTabelaPrecoBase, a price table made of a header
 * (estimated date, description, min/max percentages) and a grid of PreTabelaPrecoBaseProduto rows,
 * plus a read-only tab showing the TabelaPrecoBase it is linked to. currentObjectToScreen wraps
 * each product entity in a HashMap row under the key "item". screenToCurrentObject rebuilds a new
 * entity from the fields and those rows, and isValidBeforeSave checks it before saving. The
 * toolbar buttons change cost, margin or sale price on the row entities in place. Sale price and
 * margin are kept consistent through getValorVenda (sale = cost + cost × margin / 100) and
 * getMargemLucro (its inverse), then the table is repainted. Once a table has a linked
 * TabelaPrecoBase, editAction and deleteAction refuse to proceed.
 */
package mentor.gui.frame.vendas.pretabelaprecobase;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Especie;
import com.touchcomp.basementor.model.vo.Fabricante;
import com.touchcomp.basementor.model.vo.PreTabelaPrecoBase;
import com.touchcomp.basementor.model.vo.PreTabelaPrecoBaseProduto;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.SubEspecie;
import com.touchcomp.basementor.model.vo.TabelaPrecoBase;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.vendas.pretabelaprecobase.model.PreProdutoTabBaseColumnModel;
import mentor.gui.frame.vendas.pretabelaprecobase.model.PreProdutoTabBaseTableModel;
import mentor.gui.frame.vendas.tabelaprecobase.AlterarMargemLucroDialog;
import mentor.gui.frame.vendas.tabelaprecobase.AlterarPrecoCustoDialog;
import mentor.gui.frame.vendas.tabelaprecobase.AlterarPrecoVendaDialog;
import mentor.gui.frame.vendas.tabelaprecobase.InformarDataDialog;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.dao.impl.DAOPreTabelaPrecoBase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoQTD;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOCARREGAMENTO;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOSALDO;
import mentorcore.utilities.impl.saldoestoque.SaldoEstoqueUtilities;

import org.apache.log4j.Logger;

public class PreTabelaPrecoBaseFrame extends BasePanel implements ActionListener, FocusListener, EntityChangedListener {

    /**
     * Shared by the three price-lookup methods to record the ExceptionService raised by a failed
     * service call before the error dialog is shown.
     */
    private static Logger logger = Logger.getLogger(PreTabelaPrecoBaseFrame.class);
    /**
     * Holds the loaded entity's last-update timestamp so screenToCurrentObject, which always
     * builds a fresh entity, can copy it back unchanged; clearScreen resets it to null.
     */
    private Timestamp dataAtualizacao;
    /**
     * Collects the row HashMaps removed through the Remover button; clearScreen replaces it with a
     * new empty list.
     */
    private List itensToDelete = new ArrayList();
    private ContatoButton btnAlterarMargemLucro;
    private ContatoButton btnAlterarPrecoVenda;
    private ContatoButton btnBuscarUltPrecoCusto;
    private ContatoSearchButton btnPesquisarProdutos;
    private ContatoButton btnRemoverProdutos;
    private ContatoButtonGroup contatoButtonGroup1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel4;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoTabbedPane contatoTabbedPane2;
    private JScrollPane jScrollPane1;
    private ContatoLabel lblDataInicial;
    private ContatoLabel lblDataInicial1;
    private ContatoLabel lblDescricao;
    private ContatoLabel lblIdentificador;
    private SearchEntityFrame pnlTabelaBase;
    private ContatoTable tblProdutos;
    private DataCadastroTextField txtDataCadastro;
    private ContatoDateTextField txtDataEstimada;
    private ContatoDateTextField txtDataVinculacao;
    private ContatoTextField txtDescricao;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;
    private ContatoDoubleTextField txtPercValorMaximo;
    private ContatoDoubleTextField txtPercValorMinimo;

    /**
     * initComponents must run first because initFields configures, and attaches listeners to, the
     * components it creates.
     */
    public PreTabelaPrecoBaseFrame() {
        initComponents();
        initFields();
    }

    /**
     * Builds the layout: an outer tab "Tabela de Preço" holding the header fields, a percentage
     * sub-panel and an inner tabbed pane with the "Produtos" grid and the "Vinculação" tab.
     */
    private void initComponents() {

        contatoButtonGroup1 = new ContatoButtonGroup();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel3 = new ContatoPanel();
        lblIdentificador = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        txtDataCadastro = new DataCadastroTextField();
        txtEmpresa = new EmpresaTextField();
        txtDataEstimada = new ContatoDateTextField();
        lblDescricao = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        contatoPanel1 = new ContatoPanel();
        contatoLabel4 = new ContatoLabel();
        contatoLabel1 = new ContatoLabel();
        txtPercValorMinimo = new ContatoDoubleTextField();
        txtPercValorMaximo = new ContatoDoubleTextField();
        contatoTabbedPane2 = new ContatoTabbedPane();
        contatoPanel4 = new ContatoPanel();
        contatoPanel2 = new ContatoPanel();
        btnBuscarUltPrecoCusto = new ContatoButton();
        btnRemoverProdutos = new ContatoButton();
        btnPesquisarProdutos = new ContatoSearchButton();
        btnAlterarMargemLucro = new ContatoButton();
        btnAlterarPrecoVenda = new ContatoButton();
        jScrollPane1 = new JScrollPane();
        tblProdutos = new ContatoTable();
        contatoPanel5 = new ContatoPanel();
        lblDataInicial = new ContatoLabel();
        txtDataVinculacao = new ContatoDateTextField();
        pnlTabelaBase = new SearchEntityFrame();
        lblDataInicial1 = new ContatoLabel();

        setLayout(new GridBagLayout());

        lblIdentificador.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel3.add(lblIdentificador, gridBagConstraints);

        txtIdentificador.setToolTipText("Identificador da Tabela");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        contatoPanel3.add(txtIdentificador, gridBagConstraints);

        txtDataCadastro.setToolTipText("Data de Cadastro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 3);
        contatoPanel3.add(txtDataCadastro, gridBagConstraints);

        txtEmpresa.setToolTipText("Empresa em que foi cadastrada a Tabela");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        contatoPanel3.add(txtEmpresa, gridBagConstraints);

        txtDataEstimada.setToolTipText("Informe a Data Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        contatoPanel3.add(txtDataEstimada, gridBagConstraints);

        lblDescricao.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(lblDescricao, gridBagConstraints);

        txtDescricao.setToolTipText("Informe a Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        contatoPanel3.add(txtDescricao, gridBagConstraints);

        contatoLabel4.setText("Valor Máximo %");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(contatoLabel4, gridBagConstraints);

        contatoLabel1.setText("Valor Mínimo %");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(contatoLabel1, gridBagConstraints);

        txtPercValorMinimo.setToolTipText("Informe o percentual de Valor Mínimo - valor reduzido calculado em cima do preço de custo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel1.add(txtPercValorMinimo, gridBagConstraints);

        txtPercValorMaximo.setToolTipText("Informe o percentual de Valor Mínimo - valor reduzido calculado em cima do preço de custo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel1.add(txtPercValorMaximo, gridBagConstraints);

        // The percentage sub-panel sits at column 8 of rows 2–3 of the header panel, beside the
        // estimated-date field.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 2, 0, 0);
        contatoPanel3.add(contatoPanel1, gridBagConstraints);

        contatoPanel2.setMinimumSize(new Dimension(550, 23));
        contatoPanel2.setPreferredSize(new Dimension(530, 23));
        btnBuscarUltPrecoCusto.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnBuscarUltPrecoCusto.setText("Buscar Preço Custo");
        btnBuscarUltPrecoCusto.setMinimumSize(new Dimension(170, 20));
        btnBuscarUltPrecoCusto.setPreferredSize(new Dimension(170, 20));
        // The Buscar Preço Custo, Alterar Margem Lucro and Alterar Preço Venda buttons get
        // anonymous listeners here. The search and remove buttons get the frame itself as listener
        // in initFields, which routes them through actionPerformed.
        btnBuscarUltPrecoCusto.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnBuscarUltPrecoCustoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel2.add(btnBuscarUltPrecoCusto, gridBagConstraints);

        btnRemoverProdutos.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemoverProdutos.setText("Remover");
        btnRemoverProdutos.setToolTipText("Clique para Remover Produtos selecionados");
        btnRemoverProdutos.setMinimumSize(new Dimension(120, 20));
        btnRemoverProdutos.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        contatoPanel2.add(btnRemoverProdutos, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel2.add(btnPesquisarProdutos, gridBagConstraints);

        btnAlterarMargemLucro.setIcon(new ImageIcon(ImageProviderFact.get().getImageConnect()));
        btnAlterarMargemLucro.setText("Alterar Margem Lucro");
        btnAlterarMargemLucro.setMinimumSize(new Dimension(190, 20));
        btnAlterarMargemLucro.setPreferredSize(new Dimension(190, 20));
        btnAlterarMargemLucro.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAlterarMargemLucroActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        contatoPanel2.add(btnAlterarMargemLucro, gridBagConstraints);

        btnAlterarPrecoVenda.setIcon(new ImageIcon(ImageProviderFact.get().getImageConnect()));
        btnAlterarPrecoVenda.setText("Alterar Preço Venda");
        btnAlterarPrecoVenda.setMinimumSize(new Dimension(190, 20));
        btnAlterarPrecoVenda.setPreferredSize(new Dimension(190, 20));
        btnAlterarPrecoVenda.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAlterarPrecoVendaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        contatoPanel2.add(btnAlterarPrecoVenda, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 25;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel4.add(contatoPanel2, gridBagConstraints);

        jScrollPane1.setMinimumSize(new Dimension(700, 292));
        jScrollPane1.setPreferredSize(new Dimension(700, 292));

        // The four-column model set here is replaced in initFields by PreProdutoTabBaseTableModel
        // together with PreProdutoTabBaseColumnModel.
        tblProdutos.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane1.setViewportView(tblProdutos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 25;
        gridBagConstraints.gridheight = 30;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 1.1;
        contatoPanel4.add(jScrollPane1, gridBagConstraints);

        contatoTabbedPane2.addTab("Produtos", contatoPanel4);

        lblDataInicial.setText("Data Vinculação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel5.add(lblDataInicial, gridBagConstraints);

        txtDataVinculacao.setToolTipText("Informe a Data Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel5.add(txtDataVinculacao, gridBagConstraints);

        // pnlTabelaBase shows the linked TabelaPrecoBase. It is made read-only in initFields, so
        // the link is only displayed here, never chosen on this screen.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 30;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel5.add(pnlTabelaBase, gridBagConstraints);

        contatoTabbedPane2.addTab("Vinculação", contatoPanel5);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 24;
        gridBagConstraints.gridheight = 8;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(contatoTabbedPane2, gridBagConstraints);

        lblDataInicial1.setText("Data Estimada");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(lblDataInicial1, gridBagConstraints);

        contatoTabbedPane1.addTab("Tabela de Preço", contatoPanel3);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(contatoTabbedPane1, gridBagConstraints);
    }

    private void btnBuscarUltPrecoCustoActionPerformed(ActionEvent evt) {
        btnBuscarUltPrecoCustoActionPerformed();
    }

    private void btnAlterarMargemLucroActionPerformed(ActionEvent evt) {
        btnAlterarMargemLucroActionPerformed();
    }

    private void btnAlterarPrecoVendaActionPerformed(ActionEvent evt) {
        btnAlterarPrecoVendaActionPerformed();
    }

    /**
     * Copies the entity into the fields and fills the grid through convertToHash, so every grid
     * row holds the entity object itself under "item". Nothing happens when currentObject is null.
     * dataAtualizacao is kept in the field so it survives the round trip through
     * screenToCurrentObject.
     */
    @Override
    public void currentObjectToScreen() {
        PreTabelaPrecoBase vo = (PreTabelaPrecoBase) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setDate(vo.getDataCadastro());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            txtDataEstimada.setDate(vo.getDataEstimada());
            txtDescricao.setText(vo.getDescricao());
            txtPercValorMaximo.setDouble(vo.getPercValorMax());
            txtPercValorMinimo.setDouble(vo.getPercValorMin());
            dataAtualizacao = vo.getDataAtualizacao();
            tblProdutos.addRows(convertToHash(vo.getProdutos()), false);
            txtDataVinculacao.setDate(vo.getDataVinculacao());
            // The linked table is handed to the search panel first and then rendered with its own
            // currentObjectToScreen, so the Vinculação tab reflects the loaded record.
            pnlTabelaBase.setCurrentObject(vo.getTabelaVinculada());
            pnlTabelaBase.currentObjectToScreen();
        }
    }

    /**
     * Always creates a new PreTabelaPrecoBase rather than mutating the loaded one. Identity comes
     * from txtIdentificador, and the product rows are re-pointed at the new instance through
     * getProdutos.
     */
    @Override
    public void screenToCurrentObject() {
        PreTabelaPrecoBase vo = new PreTabelaPrecoBase();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setDataCadastro(txtDataCadastro.getDate());
        vo.setDataEstimada(txtDataEstimada.getDate());
        // The description is upper-cased in the field itself before being read, so the screen and
        // the saved value match. A null text is left as is.
        if (txtDescricao.getText() != null) {
            txtDescricao.setText(txtDescricao.getText().toUpperCase());
        }
        vo.setDescricao(txtDescricao.getText());
        vo.setDataAtualizacao(dataAtualizacao);
        // getProdutos calls setPreTabelaPrecoBase(vo) on each row entity, so the rows the grid
        // shares with the old entity now point at this new one.
        vo.setProdutos(getProdutos(vo));
        vo.setPercValorMax(txtPercValorMaximo.getDouble());
        vo.setPercValorMin(txtPercValorMinimo.getDouble());
        vo.setTabelaVinculada((TabelaPrecoBase) pnlTabelaBase.getCurrentObject());
        vo.setDataVinculacao(txtDataVinculacao.getDate());
        currentObject = vo;
    }

    @Override
    public DAOPreTabelaPrecoBase getDAO() {
        return CoreDAOFactory.getInstance().getDAOPreTabelaPrecoBase();
    }

    @Override
    public void getFirstFocus() {
        txtDataEstimada.requestFocus();
    }

    /**
     * Rebuilds the product list from the grid by taking the "item" entity out of each row HashMap.
     * The same objects shown in the table are returned, not copies. The parent back-reference is
     * set on each before it is added.
     */
    private List<PreTabelaPrecoBaseProduto> getProdutos(PreTabelaPrecoBase vo) {
        List toReturn = new ArrayList();
        for (Iterator it = tblProdutos.getObjects().iterator(); it.hasNext();) {
            HashMap h = (HashMap) it.next();
            PreTabelaPrecoBaseProduto t = (PreTabelaPrecoBaseProduto) h.get("item");
            t.setPreTabelaPrecoBase(vo);
            toReturn.add(t);
        }
        return toReturn;
    }

    /**
     * Checks run in a fixed order and stop at the first failure, showing a message and, for header
     * fields, moving focus there. The order is: estimated date present, description present,
     * maximum percentage below 1000, every sale price non-null and non-zero, then validarProdutos.
     * Relies on currentObject already holding the entity built from the screen.
     */
    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = false;
        PreTabelaPrecoBase vo = (PreTabelaPrecoBase) currentObject;
        retValue = TextValidation.validateRequired(vo.getDataEstimada());
        if (!retValue) {
            DialogsHelper.showError("Campo Data estimada é obrigatório.");
            txtDataEstimada.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (!retValue) {
            DialogsHelper.showError("Campo Descrição é obrigatório.");
            txtDescricao.requestFocus();
            return false;
        }
        // Strict upper bound: 999.99 passes, 1000 fails, which keeps at most three digits before
        // the decimal point as the message states. The minimum percentage has no such check here.
        retValue = vo.getPercValorMax() < 1000;
        if (!retValue) {
            DialogsHelper.showError("Valor da comissão só pode conter 3 digitos antes da vírgula!");
            txtPercValorMaximo.requestFocus();
            return false;
        }
        // verificaValoresTabela returns true for an empty list, so an empty table passes this step
        // and is rejected by validarProdutos instead.
        if (!verificaValoresTabela(vo)) {
            DialogsHelper.showInfo("É obrigatório informar os preço de venda com valores diferentes de 0!");
            return false;
        }
        retValue = validarProdutos(vo.getProdutos());
        return retValue;
    }

    /**
     * Opens the product finder and turns each chosen Produto not already in the grid into a new
     * row entity. Its cost starts at 0, its sale price comes from getValorVenda, and its min/max
     * percentages are copied from the header fields at that moment. Products already present are
     * skipped. One error message is shown after the loop if any were skipped, while the new ones
     * are still added.
     */
    private void pesquisarProdutos() {
        List ob = FinderFrame.find(DAOFactory.getInstance().getProdutoDAO());
        List aux = new ArrayList();
        boolean show = false;
        for (Iterator it = ob.iterator(); it.hasNext();) {
            Produto p = (Produto) it.next();
            if (!existeProdutoTab(p)) {
                PreTabelaPrecoBaseProduto t = new PreTabelaPrecoBaseProduto();
                t.setValorVenda(0.0);
                t.setValorCusto(0.0);
                if (t.getValorVenda() != null) {
                    t.setValorVenda(0.0);
                }
                if (t.getValorCusto() != null) {
                    t.setValorVenda(0.0);
                }
                t.setProduto(p);
                t.setValorVenda(getValorVenda(t));
                // The percentages are copied per row at insertion time. Changing the header fields
                // later does not touch rows already in the grid.
                t.setPercMinimo(txtPercValorMinimo.getDouble());
                t.setPercMaximo(txtPercValorMaximo.getDouble());
                aux.add(t);
            } else {
                show = true;
            }
        }
        if (show) {
            DialogsHelper.showError("Alguns produtos já foram adicionados a tabela.");
        }
        // Rows are appended through convertToHash, so they have the same "item" structure as
        // loaded rows and are found by existeProdutoTab on the next search.
        tblProdutos.addRows(convertToHash(aux), true);
    }

    /**
     * Linear scan over the grid comparing each row's Produto with equals. It returns true on the
     * first match, otherwise false, including when the grid is empty.
     */
    private boolean existeProdutoTab(Produto p) {
        boolean aux = false;
        for (Iterator it = tblProdutos.getObjects().iterator(); it.hasNext();) {
            HashMap h = (HashMap) it.next();
            PreTabelaPrecoBaseProduto t = (PreTabelaPrecoBaseProduto) h.get("item");
            if (t.getProduto().equals(p)) {
                return true;
            }
        }
        return aux;
    }

    /**
     * The selected row maps are recorded in itensToDelete before the rows are deleted, because the
     * selection no longer exists after deleteSelectedRowsFromStandardTableModel.
     */
    private void removerProdutos() {
        itensToDelete.addAll(tblProdutos.getSelectedObjects());
        tblProdutos.deleteSelectedRowsFromStandardTableModel(true);
    }

    /**
     * Rejects an empty list first. Then, for each row in order, it stops at the first row that
     * breaks a rule: sale price must be > 0, vlrMinimo ≤ sale price and vlrMaximo ≥ sale price.
     * For example, sale 60 with minimum 55 and maximum 70 passes, while minimum 65 fails the
     * second rule.
     */
    private boolean validarProdutos(List produtos) {
        if (produtos.isEmpty()) {
            DialogsHelper.showError("Informe ao menos um produto.");
            return false;
        }
        for (Iterator it = produtos.iterator(); it.hasNext();) {
            PreTabelaPrecoBaseProduto t = (PreTabelaPrecoBaseProduto) it.next();
            if (t.getValorVenda() <= 0) {
                DialogsHelper.showError("Preço de venda deve ser maior que 0.");
                return false;
            }
            if (t.getVlrMinimo() > t.getValorVenda()) {
                DialogsHelper.showError("Preço minimo deve ser menor ou igual ao Preço de venda.");
                return false;
            }
            if (t.getVlrMaximo() < t.getValorVenda()) {
                DialogsHelper.showError("Preço maximo deve ser maior ou igual ao Preço de venda.");
                return false;
            }
        }
        return true;
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
    }

    /**
     * Runs once after the layout is built. It locks the identifier, registration date, company,
     * link date and linked-table panel as read-only. It registers this frame as listener for the
     * search/remove buttons and three text fields, forces upper-case descriptions, and installs
     * the editable product table model.
     */
    private void initFields() {
        txtIdentificador.setReadOnly();
        txtDataCadastro.setReadOnly();
        txtEmpresa.setReadOnly();
        btnPesquisarProdutos.addActionListener(this);
        btnRemoverProdutos.addActionListener(this);
        txtDataEstimada.addFocusListener(this);
        txtPercValorMaximo.addFocusListener(this);
        txtPercValorMinimo.addFocusListener(this);
        txtDescricao.setAlwaysUpper(Boolean.TRUE);
        txtDataVinculacao.setReadOnly();
        pnlTabelaBase.setReadOnly();
        pnlTabelaBase.setBaseDAO(CoreDAOFactory.getInstance().getDAOTabelaPrecoBase());
        // The anonymous model makes cell edits feed back into the row entity. After each edit it
        // recomputes either the sale price or the margin so the two stay consistent with the cost.
        tblProdutos.setModel(new PreProdutoTabBaseTableModel(null) {

            // super.setValueAt runs before the switch, so the recalculation sees the grid's state
            // after the edit. The same entity is put back under "item", so the row keeps pointing
            // at it.
            @Override
            public void setValueAt(Object aValue, int row, int column) {
                List itemPrecoAlterado = new ArrayList();
                HashMap h = (HashMap) getObject(row);
                PreTabelaPrecoBaseProduto vo = (PreTabelaPrecoBaseProduto) h.get("item");
                super.setValueAt(aValue, row, column);
                // Columns 6 and 11 recompute sale price from cost and margin through
                // getValorVenda. Column 12 recomputes margin from cost and sale price through
                // getMargemLucro. Other columns trigger no recalculation.
                switch (column) {
                    case 6:
                        vo.setValorVenda(getValorVenda(vo));
                        break;
                    case 11:
                        vo.setValorVenda(getValorVenda(vo));
                        break;
                    case 12:
                        vo.setMargemLucro(getMargemLucro(vo));
                }
                h.put("item", vo);
                itemPrecoAlterado.add(h);
            }
        });
        tblProdutos.setColumnModel(new PreProdutoTabBaseColumnModel());
        tblProdutos.setReadWrite();
    }

    /**
     * validarTabela runs first, so a table already linked to a TabelaPrecoBase raises
     * ExceptionService and the base delete never runs.
     */
    @Override
    public void deleteAction() throws ExceptionService {
        validarTabela();
        super.deleteAction();
    }

    @Override
    public void confirmAction() throws ExceptionService {
        super.confirmAction();
    }

    /**
     * Dispatches the two buttons that use the frame as listener, by comparing the event source.
     * The other buttons have their own anonymous listeners.
     */
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnPesquisarProdutos)) {
            pesquisarProdutos();
        } else if (e.getSource().equals(btnRemoverProdutos)) {
            removerProdutos();
        }
    }

    public void focusGained(FocusEvent e) {
    }

    public void focusLost(FocusEvent e) {
    }

    /**
     * Sets cost to the average stock price at a date the user picks, for the selected rows only.
     * Cancelling the date dialog or answering anything but Yes leaves everything unchanged, and an
     * empty selection does nothing with no message. With atualizaPrecoVenda true the margin is
     * kept and the sale price recomputed; otherwise the sale price is kept and the margin
     * recomputed. For example, cost 50→55 with margin 20 gives sale 66, while keeping sale 60
     * gives margin (5×100)/55 ≈ 9.09.
     */
    private void buscarPrecoMedio(Boolean atualizaPrecoVenda) {
        List itensAlterados = new ArrayList();
        Date data = InformarDataDialog.showDialog("Informe a Data base para busca do Preço");
        if (data != null) {
            int option = DialogsHelper.showQuestion("Deseja atualizar os preços de custo?");
            if (option == JOptionPane.YES_OPTION) {
                try {
                    List produtos = tblProdutos.getSelectedObjects();
                    if ((produtos != null) && (!produtos.isEmpty())) {
                        HashMap hash;
                        PreTabelaPrecoBaseProduto t;
                        for (Iterator it = produtos.iterator(); it.hasNext();) {
                            hash = (HashMap) it.next();
                            t = (PreTabelaPrecoBaseProduto) hash.get("item");
                            // The average is looked up for the logged-in company from
                            // StaticObjects, not the company shown in txtEmpresa.
                            t.setValorCusto(SaldoEstoqueUtilities.findPrecoMedioPorProduto(data, t.getProduto(), StaticObjects.getLogedEmpresa(), EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_PRODUTO, EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_TUDO, EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_SOMENTE_VALOR, (short) 9, (short) 1, null));
                            if (atualizaPrecoVenda) {
                                t.setValorVenda(getValorVenda(t));
                            } else {
                                t.setMargemLucro(getMargemLucro(t));
                            }
                            hash.put("item", t);
                            itensAlterados.add(hash);
                        }
                        tblProdutos.repaint();
                        DialogsHelper.showInfo("Preços atualizados com sucesso.");
                    }
                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Erro ao pesquisar o Preço Médio.");
                }
            }
        }
    }

    /**
     * Applies a margin change from AlterarMargemLucroDialog and then recomputes each affected
     * row's sale price from its cost. If any of fabricante, especie or subEspecie is given, every
     * grid row whose product matches all given filters is changed, regardless of selection.
     * Otherwise only the selected rows are changed. How the margin is combined depends on operador
     * (see calcularMargemLucro).
     */
    private void btnAlterarMargemLucroActionPerformed() {
        List itemPrecosAlterados = new ArrayList();
        HashMap h = AlterarMargemLucroDialog.showDialog("Margem de Lucro");
        Fabricante fabricante = (Fabricante) h.get("fabricante");
        Especie especie = (Especie) h.get("especie");
        SubEspecie subEspecie = (SubEspecie) h.get("subEspecie");
        Short operador = (Short) h.get("operador");
        Double margemLucro = (Double) h.get("margemLucro");
        // Filters combine with AND. A row given both a fabricante and an especie must match both
        // to be changed.
        if (fabricante != null || especie != null || subEspecie != null) {
            for (Iterator iteratorProduto = tblProdutos.getObjects().iterator(); iteratorProduto.hasNext();) {
                boolean aux = true;
                HashMap hash = (HashMap) iteratorProduto.next();
                PreTabelaPrecoBaseProduto produto = (PreTabelaPrecoBaseProduto) hash.get("item");
                if (fabricante != null) {
                    aux = aux && produto.getProduto().getFabricante().equals(fabricante);
                }
                if (especie != null) {
                    aux = aux && produto.getProduto().getEspecie().equals(especie);
                }
                if (subEspecie != null) {
                    aux = aux && produto.getProduto().getSubEspecie().equals(subEspecie);
                }
                if (aux) {
                    produto.setMargemLucro(calcularMargemLucro(produto, operador, margemLucro));
                    produto.setValorVenda(getValorVenda(produto));
                    hash.put("item", produto);
                    itemPrecosAlterados.add(hash);
                }
            }
        } else {
            // With no filter and no selection, the info message is shown and the loop below runs
            // over an empty list, so nothing changes.
            if (tblProdutos.getSelectedObjects().isEmpty()) {
                DialogsHelper.showInfo("Selecione ao menos um produto da tabela ou utilize a opção de alterar a margem de lucro por fabricante.");
            }
            for (Iterator it = tblProdutos.getSelectedObjects().iterator(); it.hasNext();) {
                HashMap hash = (HashMap) it.next();
                PreTabelaPrecoBaseProduto produto = (PreTabelaPrecoBaseProduto) hash.get("item");
                produto.setMargemLucro(calcularMargemLucro(produto, operador, margemLucro));
                produto.setValorVenda(getValorVenda(produto));
                hash.put("item", produto);
                itemPrecosAlterados.add(hash);
            }
        }
        tblProdutos.repaint();
    }

    /**
     * Same row selection as the margin action, by matching filters across all rows or else by the
     * current selection. Here the sale price is changed through calcularValorVenda and the margin
     * is then recomputed from cost and the new sale price.
     */
    private void btnAlterarPrecoVendaActionPerformed() {
        List itensPrecosAlterados = new ArrayList();
        // A cancelled dialog returns null and changes nothing. operador, valorVenda and opcaoValor
        // must all be present.
        HashMap h = AlterarPrecoVendaDialog.showDialog();
        if (h == null) {
            return;
        }
        Fabricante fabricante = (Fabricante) h.get("fabricante");
        Especie especie = (Especie) h.get("especie");
        SubEspecie subEspecie = (SubEspecie) h.get("subEspecie");
        Short operador = (Short) h.get("operador");
        Double valorVenda = (Double) h.get("valorVenda");
        Short opcaoValor = (Short) h.get("opcaoValor");
        if (fabricante != null || especie != null || subEspecie != null) {
            for (Iterator iteratorProduto = tblProdutos.getObjects().iterator(); iteratorProduto.hasNext();) {
                boolean aux = true;
                HashMap hash = (HashMap) iteratorProduto.next();
                PreTabelaPrecoBaseProduto produto = (PreTabelaPrecoBaseProduto) hash.get("item");
                if (fabricante != null) {
                    aux = aux && produto.getProduto().getFabricante().equals(fabricante);
                }
                if (especie != null) {
                    aux = aux && produto.getProduto().getEspecie().equals(especie);
                }
                if (subEspecie != null) {
                    aux = aux && produto.getProduto().getSubEspecie().equals(subEspecie);
                }
                if (aux) {
                    produto.setValorVenda(calcularValorVenda(produto, operador, valorVenda, opcaoValor));
                    produto.setMargemLucro(getMargemLucro(produto));
                    hash.put("item", produto);
                    itensPrecosAlterados.add(hash);
                }
            }
        } else {
            if (tblProdutos.getSelectedObjects().isEmpty()) {
                DialogsHelper.showInfo("Selecione ao menos um produto da tabela ou utilize a opção de alterar a margem de lucro por fabricante.");
            }
            for (Iterator it = tblProdutos.getSelectedObjects().iterator(); it.hasNext();) {
                HashMap hash = (HashMap) it.next();
                PreTabelaPrecoBaseProduto produto = (PreTabelaPrecoBaseProduto) hash.get("item");
                produto.setValorVenda(calcularValorVenda(produto, operador, valorVenda, opcaoValor));
                produto.setMargemLucro(getMargemLucro(produto));
                hash.put("item", produto);
                itensPrecosAlterados.add(hash);
            }
        }
        tblProdutos.repaint();
    }

    /**
     * Asks the third-party-invoice service for the product's last cost price at the given company,
     * by operation name "findUltPrecoCustoProduto" with the two ids as request attributes.
     */
    private Double getCusto(Produto produto, Empresa empresa) throws ExceptionService {
        return (Double) ServiceFactory.getServiceNotaTerceiros().execute(new CoreRequestContext().setAttribute("ID_PRODUTO", produto.getIdentificador()).setAttribute("ID_EMPRESA", empresa.getIdentificador()), "findUltPrecoCustoProduto");
    }

    /**
     * Requires at least one selected row before opening AlterarPrecoCustoDialog. A null dialog
     * result means cancel and nothing happens. Otherwise "ULTIMO_PRECO" picks the lookup and
     * "ATUALIZAR_PRECO_VENDA" picks whether sale price or margin is recomputed afterwards.
     */
    private void btnBuscarUltPrecoCustoActionPerformed() {
        if ((tblProdutos.getSelectedObjects() == null) || tblProdutos.getSelectedObjects().isEmpty()) {
            DialogsHelper.showInfo("Ao menos um produto deve ser selecionado na tabela!");
        } else {
            HashMap h = AlterarPrecoCustoDialog.showDialog("Preço de Custo");
            if (h != null) {
                Integer ultimoPrecoMedio = (Integer) h.get("ULTIMO_PRECO");
                Boolean atualizarPrecoVenda = (Boolean) h.get("ATUALIZAR_PRECO_VENDA");
                // 0: ultimo preco de custo, 1: preco medio, outro: ultimo preco de compra
                if (ultimoPrecoMedio.equals(0)) {
                    buscarUltimoPrecoMedio(atualizarPrecoVenda);
                } else if (ultimoPrecoMedio.equals(1)) {
                    buscarPrecoMedio(atualizarPrecoVenda);
                } else {
                    buscarPrecoCompra(atualizarPrecoVenda);
                }
            }
        }
    }

    /**
     * Sets each selected row's cost to the last purchase price for the logged-in company. It then
     * recomputes the sale price (margin kept) or the margin (sale price kept) according to
     * atualizaPrecoVenda. An ExceptionService stops the loop, leaving earlier rows already
     * updated.
     */
    private void buscarPrecoCompra(Boolean atualizaPrecoVenda) {
        try {
            List itensAlterados = new ArrayList();
            List produtos = tblProdutos.getSelectedObjects();
            HashMap hash;
            PreTabelaPrecoBaseProduto t;
            for (Iterator it = produtos.iterator(); it.hasNext();) {
                hash = (HashMap) it.next();
                t = (PreTabelaPrecoBaseProduto) hash.get("item");
                t.setValorCusto(getPrecoCompra(t.getProduto(), StaticObjects.getLogedEmpresa()));
                if (atualizaPrecoVenda) {
                    t.setValorVenda(getValorVenda(t));
                } else {
                    t.setMargemLucro(getMargemLucro(t));
                }
                hash.put("item", t);
                itensAlterados.add(hash);
            }
            tblProdutos.repaint();
            DialogsHelper.showInfo("Preços atualizados com sucesso.");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o Preço.");
        }
    }

    /**
     * Same request shape as getCusto, but the service operation is "findUltPrecoCompraProduto".
     */
    private Double getPrecoCompra(Produto produto, Empresa empresa) throws ExceptionService {
        Double aux = (Double) ServiceFactory.getServiceNotaTerceiros().execute(new CoreRequestContext().setAttribute("ID_PRODUTO", produto.getIdentificador()).setAttribute("ID_EMPRESA", empresa.getIdentificador()), "findUltPrecoCompraProduto");
        return aux;
    }

    /**
     * Identical in structure to buscarPrecoCompra, but the cost comes from getCusto, the last cost
     * price, instead of the last purchase price.
     */
    private void buscarUltimoPrecoMedio(Boolean atualizaPrecoVenda) {
        try {
            List itensAlterados = new ArrayList();
            List produtos = tblProdutos.getSelectedObjects();
            HashMap hash;
            PreTabelaPrecoBaseProduto t;
            for (Iterator it = produtos.iterator(); it.hasNext();) {
                hash = (HashMap) it.next();
                t = (PreTabelaPrecoBaseProduto) hash.get("item");
                t.setValorCusto(getCusto(t.getProduto(), StaticObjects.getLogedEmpresa()));
                if (atualizaPrecoVenda) {
                    t.setValorVenda(getValorVenda(t));
                } else {
                    t.setMargemLucro(getMargemLucro(t));
                }
                hash.put("item", t);
                itensAlterados.add(hash);
            }
            tblProdutos.repaint();
            DialogsHelper.showInfo("Preços atualizados com sucesso.");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o Preço.");
        }
    }

    /**
     * Returns false and shows an info message when the list is null or empty, true otherwise.
     */
    private boolean verificarListProdutos(List produtos) {
        if ((produtos == null) || (produtos.isEmpty())) {
            DialogsHelper.showInfo("Primeiro, selecione alguns produtos na tabela.");
            return false;
        } else {
            return true;
        }
    }

    public void initializeObject(Object o) {
    }

    public void objectChanged(Object change, Object source) {
    }

    public void objectFindChanged(Object change, Object source) {
    }

    /**
     * sale = cost + cost × margin / 100. For example, cost 50 and margin 20 give 50 + 1000/100 =
     * 60. Both values are unboxed, so both must be non-null.
     */
    private Double getValorVenda(PreTabelaPrecoBaseProduto vo) {
        Double margemLucro = vo.getMargemLucro();
        Double valorCusto = vo.getValorCusto();
        Double valorVenda = valorCusto + ((valorCusto * margemLucro) / 100);
        return valorVenda;
    }

    /**
     * Inverse of getValorVenda: margin = (sale − cost) × 100 / cost. For example, cost 50 and sale
     * 60 give 20. A cost of zero or below returns 0 instead of dividing.
     */
    private Double getMargemLucro(PreTabelaPrecoBaseProduto vo) {
        Double valorCusto = vo.getValorCusto();
        Double valorVenda = vo.getValorVenda();
        Double margemLucro = 0.0;
        if (valorCusto > 0D) {
            margemLucro = ((valorVenda - valorCusto) * 100) / valorCusto;
        }
        return margemLucro;
    }

    /**
     * operador 0 adds the given margin to the row's current margin, 2 replaces it, and any other
     * value subtracts. For example, current 20 with input 5 gives 25, 5 or 15 respectively. No
     * lower bound is applied, so a subtraction can yield a negative margin.
     */
    private Double calcularMargemLucro(PreTabelaPrecoBaseProduto produto, Short operador, Double margemLucro) {
        Double margemLucroProduto = produto.getMargemLucro();
        if (operador.equals((short) 0)) {
            return margemLucroProduto = margemLucroProduto + margemLucro;
        } else if (operador.equals((short) 2)) {
            return margemLucro;
        } else {
            return margemLucroProduto = margemLucroProduto - margemLucro;
        }
    }

    /**
     * When opcaoValor is 1, the input is first turned into that percentage of the row's current
     * sale price. operador then adds (0), replaces (2) or subtracts (other). For example, current
     * 60 with input 10 and opcaoValor 1 gives an amount of 6, so the results are 66, 6 or 54. With
     * any other opcaoValor, 10 is used as an absolute amount, giving 70, 10 or 50.
     */
    private Double calcularValorVenda(PreTabelaPrecoBaseProduto produto, Short operador, Double valorVenda, Short opcaoValor) {
        Double valorVendaProduto = produto.getValorVenda();
        if (opcaoValor.equals((short) 1)) {
            valorVenda = valorVendaProduto * valorVenda / 100;
        }
        if (operador.equals((short) 0)) {
            return valorVendaProduto = valorVendaProduto + valorVenda;
        } else if (operador.equals((short) 2)) {
            return valorVenda;
        } else {
            return valorVendaProduto = valorVendaProduto - valorVenda;
        }
    }

    /**
     * Wraps each entity in the row map the table model expects. "valorCusto" and "valorVenda" are
     * snapshots taken here, while later recalculations in this class only change the entity under
     * "item". Each call returns a new list, and the input must not be null.
     */
    private List convertToHash(List<PreTabelaPrecoBaseProduto> produtos) {
        List toAdd = new ArrayList();
        for (Iterator it = produtos.iterator(); it.hasNext();) {
            PreTabelaPrecoBaseProduto t = (PreTabelaPrecoBaseProduto) it.next();
            HashMap h = new HashMap();
            h.put("item", t);
            h.put("valorCusto", t.getValorCusto());
            h.put("valorVenda", t.getValorVenda());
            h.put("log", null);
            toAdd.add(h);
        }
        return toAdd;
    }

    /**
     * Besides the base clearing, it drops the carried update timestamp and starts a new removal
     * list, so nothing from the previous record leaks into the next one.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        dataAtualizacao = null;
        itensToDelete = new ArrayList();
    }

    /**
     * Returns false as soon as any row has a null or exactly zero sale price. Negative prices pass
     * here and are rejected later by validarProdutos.
     */
    private boolean verificaValoresTabela(PreTabelaPrecoBase vo) {
        for (PreTabelaPrecoBaseProduto produto : vo.getProdutos()) {
            if ((produto.getValorVenda() == null) || (produto.getValorVenda() == 0D)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Editing is refused with ExceptionService when the record is linked to a TabelaPrecoBase;
     * otherwise the method returns without further action.
     */
    @Override
    public void editAction() throws ExceptionService {
        validarTabela();
    }

    /**
     * A null currentObject or one with no linked table passes silently. A linked one raises
     * ExceptionService with the message shown to the user, which blocks both edit and delete.
     */
    private void validarTabela() throws ExceptionService {
        PreTabelaPrecoBase t = (PreTabelaPrecoBase) currentObject;
        if ((t != null) && (t.getTabelaVinculada() != null)) {
            throw new ExceptionService("Tabela já vinculada. Não é possível alterar.");
        }
    }
}
