/*
 * Edit screen for one base price table (TabelaPrecoBase): it shows the header fields, the Padrões
 * defaults and four editable tables (products, product groups, UFs and price-analysis patterns),
 * and rebuilds a fresh entity from them for validation and saving. Loading goes through
 * currentObjectToScreen, which wraps each product and group entity in a row map. Menu actions,
 * dialogs and in-cell edits change those wrapped entities in place. screenToCurrentObject unwraps
 * them again and links each child to the new parent, then isValidBeforeSave checks the result and
 * confirmAction sends it with itensToDelete to the TabelaPrecoBase service. The constructor must
 * build the components before initFields and initTables configure them. The check boxes of the
 * product toolbar decide both the visible columns and whether product rows are coloured against
 * their chosen analysis scenario.
 */
package mentor.gui.frame.vendas.tabelaprecobase;
import com.touchcomp.basementor.model.vo.TabelaPrecoBaseGrupoProdutos;
import com.touchcomp.basementor.model.vo.TabelaPrecoBaseProduto;
import com.touchcomp.basementor.model.vo.TabelaPrecoBaseProdutoComissao;
import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoShortTextField;
import contato.swing.ContatoSplitPane;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.controller.LinkedClass;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.vendas.analiseprecovendanovo.AnalisePrecoVendaNovoFrame;
import mentor.gui.frame.vendas.tabelaprecobase.model.GrupoProdutoTabBaseColumnModel;
import mentor.gui.frame.vendas.tabelaprecobase.model.GrupoProdutoTabBaseTableModel;
import mentor.gui.frame.vendas.tabelaprecobase.model.ProdutoTabBaseColumnModel;
import mentor.gui.frame.vendas.tabelaprecobase.model.ProdutoTabBaseTableModel;
import mentor.gui.frame.vendas.tabelaprecobase.model.TabAnalPrecoCenarioColumnModel;
import mentor.gui.frame.vendas.tabelaprecobase.model.TabAnalPrecoCenarioTableModel;
import mentor.service.StaticObjects;

import org.apache.log4j.Logger;
import com.touchcomp.basementormedia.ImageProviderFact;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableModel;
import com.touchcomp.basementor.model.vo.Moeda;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.TabelaPrecoBase;
import javax.swing.JOptionPane;
import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.vendas.tabelaprecobase.model.TabBaseUFColumnModel;
import mentor.gui.frame.vendas.tabelaprecobase.model.TabBaseUFTableModel;
import mentor.validation.text.TextValidation;
import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import util.ExceptionUtilities;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Especie;
import com.touchcomp.basementor.model.vo.Fabricante;
import com.touchcomp.basementor.model.vo.SubEspecie;
import com.touchcomp.basementor.model.vo.TabelaPrecoBaseUF;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import java.awt.Component;
import java.awt.event.FocusEvent;
import java.util.Date;
import mentor.exception.LinkClassException;
import mentor.gui.frame.vendas.tabelaprecopessoa.TabelaPrecoPessoaFrame;
import mentor.gui.model.LinkClass;
import mentor.gui.model.OptionMenu;
import mentor.service.ServiceFactory;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoQTD;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOCARREGAMENTO;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOSALDO;
import mentorcore.utilities.impl.saldoestoque.SaldoEstoqueUtilities;
import com.touchcomp.basementor.model.vo.GrupoProdutos;
import com.touchcomp.basementor.model.vo.LogAlteracaoTabPrecoBase;
import com.touchcomp.basementor.model.vo.PreTabelaPrecoBase;
import contato.manage.ContatoManageComponents;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.frame.framework.relatorios.RelatorioListagemFrame;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.vendas.tabelaprecobase.relatorios.RelatorioIndividualTabelaPrecoBaseFrame;
import mentorcore.service.impl.vendas.ServiceTabelaPrecoBase;
import mentorcore.tools.DateUtil;
import com.touchcomp.basementor.model.vo.AnalisePrVendaProdCen;
import com.touchcomp.basementor.model.vo.TabelaPrecoBasePadAnaPr;
import contatocore.util.ContatoFormatUtil;
import java.awt.Color;
import java.awt.event.ItemEvent;
import java.util.LinkedList;
import java.util.Map;
import java.util.Optional;
import javax.swing.DefaultComboBoxModel;
import javax.swing.table.TableCellRenderer;
import mentorcore.utilities.CoreUtilityFactory;

/**
 * Panel for a base price table. Its product and product-group tables recompute sale price or
 * margin as cells are edited. Selecting a product refreshes the last-cost, last-price and
 * price-analysis panels.
 *
 * Swing panel for editing a price base table. initComponents builds the whole component tree: an
 * outer tab set, the header fields, a first set of Produtos, Padrões, Grupo de Produtos, UF and
 * Outros tabs, and a second, parallel set of the same controls. In initComponents, listeners go
 * only to the check boxes and buttons noted below; the other controls get none there.
 *
 * Edit screen for a TabelaPrecoBase. Fields are copied into a new entity by screenToCurrentObject
 * and persisted through the TabelaPrecoBase service, not the DAO directly.
 *
 * Price table panel. Rows of tblProdutos and tblGrupoProdutos are HashMaps with the keys "item"
 * (the entity), "valorCusto", "valorVenda" and "log", so every reader of these tables casts the
 * row to HashMap and takes "item".
 */
public class TabelaPrecoBaseFrame extends BasePanel implements ActionListener, FocusListener, LinkedClass, OptionMenuClass, EntityChangedListener, ItemListener {

    /**
     * Shared log4j logger; service and dependency failures are written here before a dialog tells
     * the user, so the stack trace is kept even when the message shown is generic.
     */
    private static Logger logger = Logger.getLogger(TabelaPrecoBaseFrame.class);
    /**
     * Update timestamp of the loaded table. currentObjectToScreen copies it from the entity,
     * screenToCurrentObject writes it back, and pesquisarProdutos and pesquisarGrupoProdutos stamp
     * it on each new row. clearScreen resets it to null.
     */
    private Timestamp dataAtualizacao;
    /**
     * Rows removed through removerProdutos accumulate here between loads. confirmAction hands the
     * list to the save service under "itensToDelete", and clearScreen replaces it with an empty
     * list so removals never leak into the next record.
     */
    private List itensToDelete = new ArrayList();
    /**
     * Price-analysis panel created eagerly but not placed in the initial layout. exibirAnalise
     * swaps it into the lower side of pnlSplit, and showAnalisePreco loads the selected product's
     * analysis into it whenever the product selection changes.
     */
    private AnalisePrecoVendaNovoFrame pnlAnalisePrVendaProd = new AnalisePrecoVendaNovoFrame();
    private ContatoButton btnAdicionarItensAnalisePreco;
    /**
     * The fields ending in 1 form a second copy of the product, pattern, group, UF and currency
     * controls, placed inside the Padrões panel by initComponents. initFields and initTables
     * configure and wire only the unsuffixed set, so the suffixed tables keep their placeholder
     * models.
     */
    private ContatoButton btnAdicionarItensAnalisePreco1;
    private ContatoSearchButton btnAdicionarUF;
    private ContatoSearchButton btnAdicionarUF1;
    private ContatoButton btnAlterarMargemLucroGrProd;
    private ContatoButton btnAlterarMargemLucroGrProd1;
    private ContatoButton btnAlterarPrecoVendaGrProd;
    private ContatoButton btnAlterarPrecoVendaGrProd1;
    private ContatoButton btnBuscarUltPrecoCustoGrProd;
    private ContatoButton btnBuscarUltPrecoCustoGrProd1;
    private ContatoSearchButton btnPesquisarGrupoProdutos;
    private ContatoSearchButton btnPesquisarGrupoProdutos1;
    private ContatoButton btnRemoverItensAnalisePreco;
    private ContatoButton btnRemoverItensAnalisePreco1;
    private ContatoDeleteButton btnRemoverUF;
    private ContatoDeleteButton btnRemoverUF1;
    private ContatoCheckBox chcExibirBonus;
    private ContatoCheckBox chcExibirDataValidade;
    private ContatoCheckBox chcExibirEspecie;
    private ContatoCheckBox chcExibirEspecie1;
    private ContatoCheckBox chcExibirFabricante;
    private ContatoCheckBox chcExibirFabricante1;
    private ContatoCheckBox chcExibirPercMinMax;
    private ContatoCheckBox chcExibirPercMinMax1;
    private ContatoCheckBox chcExibirSubespecie;
    private ContatoCheckBox chcExibirSubespecie1;
    private ContatoCheckBox chcExibirUnidadeMedida;
    private ContatoCheckBox chcTabelaUsoInterno;
    private ContatoCheckBox chcValidarPrecos;
    private ContatoCheckBox chcValidarPrecos1;
    private ContatoCheckBox ckbTabelaPrincipal;
    private ContatoCheckBox ckbTabelaPrincipal1;
    /**
     * Currency selector backed by the Moeda DAO set in initFields; afterShow loads its items, and
     * a missing currency list makes the screen refuse to open.
     */
    private MentorComboBox cmbMoeda;
    private MentorComboBox cmbMoeda1;
    /**
     * Acts as an action menu rather than a value field: itemStateChanged sends each change to
     * processOption, which runs the action matching the selected index and then clears the combo.
     */
    private ContatoComboBox cmbOpoes;
    private ContatoComboBox cmbOpoes1;
    private ContatoButtonGroup contatoButtonGroup1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel10;
    private ContatoLabel contatoLabel11;
    private ContatoLabel contatoLabel12;
    private ContatoLabel contatoLabel13;
    private ContatoLabel contatoLabel14;
    private ContatoLabel contatoLabel15;
    private ContatoLabel contatoLabel16;
    private ContatoLabel contatoLabel17;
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
    private ContatoPanel contatoPanel20;
    private ContatoPanel contatoPanel21;
    private ContatoPanel contatoPanel22;
    private ContatoPanel contatoPanel23;
    private ContatoPanel contatoPanel24;
    private ContatoPanel contatoPanel25;
    private ContatoPanel contatoPanel26;
    private ContatoPanel contatoPanel27;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private ContatoPanel contatoPanel7;
    private ContatoPanel contatoPanel8;
    private ContatoPanel contatoPanel9;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoTabbedPane contatoTabbedPane2;
    private ContatoTabbedPane contatoTabbedPane3;
    /**
     * Holds the radio buttons of both the unsuffixed and the suffixed toolbar, so selecting any
     * one of the six deselects the other five.
     */
    private ContatoButtonGroup groupTipoExibicao;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private JScrollPane jScrollPane4;
    private JScrollPane jScrollPane5;
    private JScrollPane jScrollPane6;
    private JScrollPane jScrollPane7;
    private JScrollPane jScrollPane8;
    private ContatoLabel lblDataFinal;
    private ContatoLabel lblDataInicial;
    private ContatoLabel lblDescricao;
    private ContatoLabel lblIdentificador;
    private ContatoLabel lblMoeda;
    private ContatoLabel lblMoeda1;
    private AtualizarProdTabBaseIndFrame pnlAtualizarProdutosIndividuais;
    private EvolucaoTabPrecosBaseFrame pnlEvolucaoPrecos;
    private EvolucaoTabPrecosBaseFrame pnlEvolucaoPrecos1;
    private EvolucaoTabPrecosBaseFrame pnlEvolucaoPrecos2;
    private ContatoPanel pnlPadroes;
    private ContatoPanel pnlPadroes1;
    private TabelaBasePrecosEstoqueFrame pnlPrecoEstoque;
    /**
     * Vertical split with the product table on top; the lower side is either tabEvolucao or
     * pnlAnalisePrVendaProd, chosen by the display radio buttons, and can be hidden entirely.
     */
    private ContatoSplitPane pnlSplit;
    private ContatoSplitPane pnlSplit1;
    private UltimosCustosProdFrame pnlUltimosCustos;
    private UltimosCustosProdFrame pnlUltimosCustos1;
    private ContatoRadioButton rdbExibirAnalise;
    private ContatoRadioButton rdbExibirAnalise1;
    private ContatoRadioButton rdbExibirEvolucao;
    private ContatoRadioButton rdbExibirEvolucao1;
    private ContatoRadioButton rdbNaoExibir;
    private ContatoRadioButton rdbNaoExibir1;
    private ContatoTabbedPane tabEvolucao;
    private ContatoTabbedPane tabEvolucao1;
    private ContatoTable tblGrupoProdutos;
    private ContatoTable tblGrupoProdutos1;
    /**
     * Rows are TabelaPrecoBasePadAnaPr entities held directly, not wrapped in maps; validarPadroes
     * requires exactly one of them to be marked as suggested.
     */
    private ContatoTable tblItensAnalisePreco;
    private ContatoTable tblItensAnalisePreco1;
    /**
     * Built by getTable, so its renderer paints rows yellow or red from the price-tolerance check
     * when chcValidarPrecos is selected. Rows are maps whose "item" key holds the
     * TabelaPrecoBaseProduto.
     */
    private ContatoTable tblProdutos;
    private ContatoTable tblProdutos1;
    /**
     * Rows are TabelaPrecoBaseUF entities held directly; at least one is required before saving.
     */
    private ContatoTable tblUF;
    private ContatoTable tblUF1;
    private DataCadastroTextField txtDataCadastro;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
    private ContatoTextField txtDescricao;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;
    /**
     * Number of decimal places for the table. atualizarPrecos rounds analysis results to it and
     * treats 0 as 2, and leaving the field rebuilds the product columns.
     */
    private ContatoShortTextField txtNrCasasDecimais;
    private ContatoShortTextField txtNrCasasDecimais1;
    private ContatoDoubleTextField txtPercComissao;
    private ContatoDoubleTextField txtPercComissao1;
    private ContatoDoubleTextField txtPercMargem1;
    private ContatoDoubleTextField txtPercMargem2;
    private ContatoDoubleTextField txtPercMaxComissao;
    private ContatoDoubleTextField txtPercMaxComissao1;
    private ContatoDoubleTextField txtPercMaxPreco;
    private ContatoDoubleTextField txtPercMaxPreco1;
    private ContatoDoubleTextField txtPercMinComissao;
    private ContatoDoubleTextField txtPercMinComissao1;
    private ContatoDoubleTextField txtPercMinPreco;
    private ContatoDoubleTextField txtPercMinPreco1;
    private ContatoDoubleTextField txtTolerancia1;
    /**
     * The two tolerance fields are saved on the table and also sent to the analysis service as
     * "toleranciaAbaixo" and "toleranciaAcima" when prices are evaluated.
     */
    private ContatoDoubleTextField txtToleranciaAbaixo;
    private ContatoDoubleTextField txtToleranciaAcima;

    /**
     * The order matters: initFields and initTables configure components that only exist once
     * initComponents has created them, and initTables replaces the placeholder models set there.
     */
    public TabelaPrecoBaseFrame() {
        initComponents();
        initFields();
        initTables();
    }

    /**
     * Installs the real table models and listeners on the product, group and analysis tables,
     * replacing the four-column placeholder models created during layout.
     */
    private void initTables() {
        // Stops the table from jumping focus to the first cell or leaving the table from the last
        // cell, so keyboard editing stays inside the grid.
        tblProdutos.setProcessFocusFirstCell(false);
        tblProdutos.setGetOutTableLastCell(false);
        // The anonymous model keeps price and margin consistent while editing. After the edited
        // value is applied, an edit to model column 6 or 9 recomputes the sale price from cost and
        // margin, and an edit to column 10 recomputes the margin from cost and sale price. For
        // example, cost 50 with margin 20 gives sale 60, and typing sale 75 against cost 50 gives
        // margin 50.
        tblProdutos.setModel(new ProdutoTabBaseTableModel(null) {
            @Override
            public void setValueAt(Object aValue, int row, int column) {
                List itemPrecoAlterado = new ArrayList();
                // The row object is the map built by convertToHash; the entity under "item" is the
                // object that is actually saved.
                HashMap h = (HashMap) getObject(row);
                TabelaPrecoBaseProduto vo = (TabelaPrecoBaseProduto) h.get("item");
                // The recalculation reads the entity, so the base model has to apply the edit
                // first; otherwise the old value would feed the formula.
                super.setValueAt(aValue, row, column);
                switch (column) {
                    case 6:
                        vo.setValorVenda(getValorVenda(vo));
                        break;
                    case 9:
                        vo.setValorVenda(getValorVenda(vo));
                        break;
                    case 10:
                        vo.setMargemLucro(getMargemLucro(vo));
                        break;
                }
                // Stores the same entity reference back under "item"; the map already pointed to
                // it, so the change is visible either way.
                h.put("item", vo);
                itemPrecoAlterado.add(h);
            }
        });
        tblProdutos.setColumnModel(new ProdutoTabBaseColumnModel());
        // Each selection change refreshes the last-costs, price-evolution and analysis panels for
        // the newly selected product.
        tblProdutos.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                showLastStats();
            }

            private void showLastStats() {
                HashMap h = (HashMap) tblProdutos.getSelectedObject();
                // With no selected row nothing is refreshed, so the panels keep showing the
                // previous product.
                if (h == null) {
                    return;
                }
                TabelaPrecoBaseProduto tbp = (TabelaPrecoBaseProduto) h.get("item");
                showUltimosCustos(tbp);
                showUltimosPrecos(tbp);
                showAnalisePreco(tbp);
            }
        });
        tblProdutos.setGetOutTableLastCell(false);
        tblProdutos.setProcessFocusFirstCell(false);

        // The popup acts on the selected row through openDialog, not necessarily on the row under
        // the pointer, because a right click alone does not change the selection.
        tblProdutos.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                // right mouse button opens the context menu
                if (evt.getButton() == 3) {
                    tblProdutosMouseClickedAct(evt);
                }
            }
        });

        tblProdutos.setReadWrite();
        // Same pattern as the product model, shifted one column: edits to model column 5 or 8
        // recompute the group's sale price from cost and margin, and column 9 recomputes the
        // margin from cost and sale price.
        tblGrupoProdutos.setModel(new GrupoProdutoTabBaseTableModel(null) {
            @Override
            public void setValueAt(Object aValue, int row, int column) {
                List itemPrecoAlterado = new ArrayList();
                HashMap h = (HashMap) getObject(row);
                TabelaPrecoBaseGrupoProdutos vo = (TabelaPrecoBaseGrupoProdutos) h.get("item");
                super.setValueAt(aValue, row, column);
                switch (column) {
                    case 5:
                        vo.setValorVenda(getValorVendaGrupoProdutos(vo));
                        break;
                    case 8:
                        vo.setValorVenda(getValorVendaGrupoProdutos(vo));
                        break;
                    case 9:
                        vo.setMargemLucro(getMargemLucroGrupoProdutos(vo));
                        break;
                }
                h.put("item", vo);
                itemPrecoAlterado.add(h);
            }
        });
        tblGrupoProdutos.setColumnModel(new GrupoProdutoTabBaseColumnModel());
        tblGrupoProdutos.setReadWrite();
        // Pattern rows are plain entities, so this model needs no recalculation override.
        tblItensAnalisePreco.setModel(new TabAnalPrecoCenarioTableModel(null));
        tblItensAnalisePreco.setColumnModel(new TabAnalPrecoCenarioColumnModel());
        tblItensAnalisePreco.setReadWrite();
    }

    /**
     * Shows a one-item context menu at the click point, but only when the billing options allow
     * multiple commissions (flag equal to 1); otherwise a right click does nothing.
     */
    private void tblProdutosMouseClickedAct(MouseEvent event) {

        if (StaticObjects.getOpcoesFaturamento().getPermitirMultiplasComissoes().equals((short) 1)) {
            JPopupMenu j = new JPopupMenu();
            JMenuItem jm = new JMenuItem("Atualizar Comissões");
            jm.addActionListener(new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent e) {
                    openDialog();
                }
            });
            j.add(jm);
            j.show(tblProdutos, event.getX(), event.getY());

        }
    }

    /**
     * Edits the commission bands of the selected product, and only in state 1, which
     * marcarDesmarcarAtivoItens treats as edit mode. The existing bands are turned into maps for
     * AtualizarComissaoDialog. When the dialog returns a list, the product's commissions are
     * replaced wholesale by new entities built from it; a null return keeps the old list
     * untouched.
     */
    private void openDialog() {
        if (getCurrentState() == 1) {
            HashMap h = (HashMap) tblProdutos.getSelectedObject();
            if (h != null) {
                TabelaPrecoBaseProduto m = (TabelaPrecoBaseProduto) h.get("item");
                List dados = getDadosMultiplasComissoes(m.getComissoes());
                List<HashMap> comissoes = AtualizarComissaoDialog.showDialog(dados, m.getProduto());
                if (comissoes != null) {
                    List<TabelaPrecoBaseProdutoComissao> lista = new ArrayList<TabelaPrecoBaseProdutoComissao>();
                    // Each returned map must carry PERC_COMISSAO and VALOR_INICIAL/VALOR_FINAL as
                    // Double and ATIVO as Short, or the casts below throw ClassCastException.
                    for (HashMap hh : comissoes) {
                        TabelaPrecoBaseProdutoComissao t = new TabelaPrecoBaseProdutoComissao();
                        // Only bands that came from the database carry an identifier, so new bands
                        // stay without one and existing ones keep theirs, which lets the
                        // persistence layer distinguish updates from inserts.
                        if (hh.get("IDENTIFICADOR") != null) {
                            t.setIdentificador((Long) hh.get("IDENTIFICADOR"));
                        }
                        t.setPercComissao((Double) hh.get("PERC_COMISSAO"));
                        t.setValorVendaInicial((Double) hh.get("VALOR_INICIAL"));
                        t.setValorVendaFinal((Double) hh.get("VALOR_FINAL"));
                        t.setAtivo((Short) hh.get("ATIVO"));
                        // Each band is pointed back at the product that owns it, because the
                        // dialog's maps do not supply the parent used here.
                        t.setTabelaPrecoBaseProduto(m);
                        lista.add(t);
                    }
                    m.setComissoes(lista);
                }
            }
        }
    }

    /**
     * Builds the whole component tree with GridBagLayout: an outer tab set holding the price-table
     * form and three auxiliary panels, the header fields, and the Produtos/Padrões/Grupo de
     * Produtos/UF/Outros tabs. A suffixed copy of those tabs is nested inside the Padrões panel.
     */
    private void initComponents() {
        contatoButtonGroup1 = new ContatoButtonGroup();
        groupTipoExibicao = new ContatoButtonGroup();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel3 = new ContatoPanel();
        lblIdentificador = new ContatoLabel();
        lblDataInicial = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        txtDataCadastro = new DataCadastroTextField();
        txtEmpresa = new EmpresaTextField();
        txtDataInicial = new ContatoDateTextField();
        txtDataFinal = new ContatoDateTextField();
        lblDataFinal = new ContatoLabel();
        lblDescricao = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        contatoTabbedPane2 = new ContatoTabbedPane();
        contatoPanel7 = new ContatoPanel();
        pnlSplit = new ContatoSplitPane();
        contatoPanel4 = new ContatoPanel();
        contatoPanel2 = new ContatoPanel();
        cmbOpoes = new ContatoComboBox();
        chcExibirFabricante = new ContatoCheckBox();
        chcExibirEspecie = new ContatoCheckBox();
        chcExibirSubespecie = new ContatoCheckBox();
        chcExibirPercMinMax = new ContatoCheckBox();
        rdbExibirAnalise = new ContatoRadioButton();
        rdbExibirEvolucao = new ContatoRadioButton();
        rdbNaoExibir = new ContatoRadioButton();
        chcValidarPrecos = new ContatoCheckBox();
        chcExibirUnidadeMedida = new ContatoCheckBox();
        chcExibirBonus = new ContatoCheckBox();
        chcExibirDataValidade = new ContatoCheckBox();
        jScrollPane1 = new JScrollPane();
        // Both product tables come from getTable so they share the colouring renderer; the other
        // tables are plain ContatoTable instances.
        tblProdutos = getTable();
        tabEvolucao = new ContatoTabbedPane();
        contatoPanel8 = new ContatoPanel();
        pnlEvolucaoPrecos = new EvolucaoTabPrecosBaseFrame();
        contatoPanel9 = new ContatoPanel();
        pnlUltimosCustos = new UltimosCustosProdFrame();
        pnlPadroes = new ContatoPanel();
        contatoPanel1 = new ContatoPanel();
        contatoLabel4 = new ContatoLabel();
        contatoLabel1 = new ContatoLabel();
        txtPercMinComissao = new ContatoDoubleTextField();
        contatoLabel2 = new ContatoLabel();
        txtPercMaxComissao = new ContatoDoubleTextField();
        contatoLabel3 = new ContatoLabel();
        txtPercMinPreco = new ContatoDoubleTextField();
        contatoLabel5 = new ContatoLabel();
        txtPercMaxPreco = new ContatoDoubleTextField();
        contatoLabel6 = new ContatoLabel();
        txtPercComissao = new ContatoDoubleTextField();
        contatoLabel7 = new ContatoLabel();
        txtPercMargem1 = new ContatoDoubleTextField();
        txtNrCasasDecimais = new ContatoShortTextField();
        contatoLabel8 = new ContatoLabel();
        txtToleranciaAbaixo = new ContatoDoubleTextField();
        contatoTabbedPane3 = new ContatoTabbedPane();
        contatoPanel15 = new ContatoPanel();
        pnlSplit1 = new ContatoSplitPane();
        contatoPanel16 = new ContatoPanel();
        contatoPanel17 = new ContatoPanel();
        cmbOpoes1 = new ContatoComboBox();
        chcExibirFabricante1 = new ContatoCheckBox();
        chcExibirEspecie1 = new ContatoCheckBox();
        chcExibirSubespecie1 = new ContatoCheckBox();
        chcExibirPercMinMax1 = new ContatoCheckBox();
        rdbExibirAnalise1 = new ContatoRadioButton();
        rdbExibirEvolucao1 = new ContatoRadioButton();
        rdbNaoExibir1 = new ContatoRadioButton();
        chcValidarPrecos1 = new ContatoCheckBox();
        jScrollPane5 = new JScrollPane();
        tblProdutos1 = getTable();
        tabEvolucao1 = new ContatoTabbedPane();
        contatoPanel18 = new ContatoPanel();
        pnlEvolucaoPrecos1 = new EvolucaoTabPrecosBaseFrame();
        contatoPanel19 = new ContatoPanel();
        pnlUltimosCustos1 = new UltimosCustosProdFrame();
        pnlPadroes1 = new ContatoPanel();
        contatoPanel20 = new ContatoPanel();
        contatoLabel9 = new ContatoLabel();
        contatoLabel10 = new ContatoLabel();
        txtPercMinComissao1 = new ContatoDoubleTextField();
        contatoLabel11 = new ContatoLabel();
        txtPercMaxComissao1 = new ContatoDoubleTextField();
        contatoLabel12 = new ContatoLabel();
        txtPercMinPreco1 = new ContatoDoubleTextField();
        contatoLabel13 = new ContatoLabel();
        txtPercMaxPreco1 = new ContatoDoubleTextField();
        contatoLabel14 = new ContatoLabel();
        txtPercComissao1 = new ContatoDoubleTextField();
        contatoLabel15 = new ContatoLabel();
        txtPercMargem2 = new ContatoDoubleTextField();
        txtNrCasasDecimais1 = new ContatoShortTextField();
        contatoLabel16 = new ContatoLabel();
        txtTolerancia1 = new ContatoDoubleTextField();
        jScrollPane6 = new JScrollPane();
        tblItensAnalisePreco1 = new ContatoTable();
        contatoPanel21 = new ContatoPanel();
        btnAdicionarItensAnalisePreco1 = new ContatoButton();
        btnRemoverItensAnalisePreco1 = new ContatoButton();
        contatoPanel22 = new ContatoPanel();
        contatoPanel23 = new ContatoPanel();
        contatoPanel24 = new ContatoPanel();
        btnBuscarUltPrecoCustoGrProd1 = new ContatoButton();
        btnPesquisarGrupoProdutos1 = new ContatoSearchButton();
        btnAlterarMargemLucroGrProd1 = new ContatoButton();
        btnAlterarPrecoVendaGrProd1 = new ContatoButton();
        jScrollPane7 = new JScrollPane();
        tblGrupoProdutos1 = new ContatoTable();
        contatoPanel25 = new ContatoPanel();
        contatoPanel26 = new ContatoPanel();
        btnAdicionarUF1 = new ContatoSearchButton();
        btnRemoverUF1 = new ContatoDeleteButton();
        jScrollPane8 = new JScrollPane();
        tblUF1 = new ContatoTable();
        contatoPanel27 = new ContatoPanel();
        cmbMoeda1 = new MentorComboBox();
        lblMoeda1 = new ContatoLabel();
        ckbTabelaPrincipal1 = new ContatoCheckBox();
        txtToleranciaAcima = new ContatoDoubleTextField();
        contatoLabel17 = new ContatoLabel();
        jScrollPane4 = new JScrollPane();
        tblItensAnalisePreco = new ContatoTable();
        contatoPanel13 = new ContatoPanel();
        btnAdicionarItensAnalisePreco = new ContatoButton();
        btnRemoverItensAnalisePreco = new ContatoButton();
        contatoPanel10 = new ContatoPanel();
        contatoPanel11 = new ContatoPanel();
        contatoPanel12 = new ContatoPanel();
        btnBuscarUltPrecoCustoGrProd = new ContatoButton();
        btnPesquisarGrupoProdutos = new ContatoSearchButton();
        btnAlterarMargemLucroGrProd = new ContatoButton();
        btnAlterarPrecoVendaGrProd = new ContatoButton();
        jScrollPane2 = new JScrollPane();
        tblGrupoProdutos = new ContatoTable();
        contatoPanel5 = new ContatoPanel();
        contatoPanel6 = new ContatoPanel();
        btnAdicionarUF = new ContatoSearchButton();
        btnRemoverUF = new ContatoDeleteButton();
        jScrollPane3 = new JScrollPane();
        tblUF = new ContatoTable();
        contatoPanel14 = new ContatoPanel();
        cmbMoeda = new MentorComboBox();
        lblMoeda = new ContatoLabel();
        ckbTabelaPrincipal = new ContatoCheckBox();
        chcTabelaUsoInterno = new ContatoCheckBox();
        pnlEvolucaoPrecos2 = new EvolucaoTabPrecosBaseFrame();
        pnlAtualizarProdutosIndividuais = new AtualizarProdTabBaseIndFrame();
        pnlPrecoEstoque = new TabelaBasePrecosEstoqueFrame();

        setLayout(new GridBagLayout());

        lblIdentificador.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel3.add(lblIdentificador, gridBagConstraints);

        lblDataInicial.setText("Data Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(lblDataInicial, gridBagConstraints);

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

        txtDataInicial.setToolTipText("Informe a Data Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        contatoPanel3.add(txtDataInicial, gridBagConstraints);

        txtDataFinal.setToolTipText("Informe a Data Finall");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel3.add(txtDataFinal, gridBagConstraints);

        lblDataFinal.setText("Data Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel3.add(lblDataFinal, gridBagConstraints);

        lblDescricao.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel3.add(lblDescricao, gridBagConstraints);

        txtDescricao.setToolTipText("Informe a Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 2, 0);
        contatoPanel3.add(txtDescricao, gridBagConstraints);

        // The divider starts 250 pixels down; exibirAnalise and exibirEvolucao move it to 200 when
        // they show a lower panel.
        pnlSplit.setDividerLocation(250);
        pnlSplit.setOrientation(javax.swing.JSplitPane.VERTICAL_SPLIT);

        contatoPanel2.setMinimumSize(new Dimension(550, 25));
        contatoPanel2.setPreferredSize(new Dimension(530, 25));
        contatoPanel2.add(cmbOpoes, new GridBagConstraints());

        chcExibirFabricante.setText("Exibir Fabricante");
        contatoPanel2.add(chcExibirFabricante, new GridBagConstraints());

        chcExibirEspecie.setText("Exibir Especie");
        contatoPanel2.add(chcExibirEspecie, new GridBagConstraints());

        chcExibirSubespecie.setText("Exibir Subespecie");
        contatoPanel2.add(chcExibirSubespecie, new GridBagConstraints());

        chcExibirPercMinMax.setText("Exibir % Min/Max");
        // The visible column change comes from the item listener added in initFields, which calls
        // ocultarExibirColunas; this action handler adds nothing to it.
        chcExibirPercMinMax.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                chcExibirPercMinMaxActionPerformed(evt);
            }
        });
        contatoPanel2.add(chcExibirPercMinMax, new GridBagConstraints());

        // The three display choices share groupTipoExibicao, so only one of analysis, evolution or
        // none is selected at a time.
        groupTipoExibicao.add(rdbExibirAnalise);
        rdbExibirAnalise.setText("Exibir análise");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 0;
        contatoPanel2.add(rdbExibirAnalise, gridBagConstraints);

        groupTipoExibicao.add(rdbExibirEvolucao);
        rdbExibirEvolucao.setText("Exibir Evolução");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 10;
        gridBagConstraints.gridy = 0;
        contatoPanel2.add(rdbExibirEvolucao, gridBagConstraints);

        groupTipoExibicao.add(rdbNaoExibir);
        rdbNaoExibir.setText("Não exibir");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 11;
        gridBagConstraints.gridy = 0;
        contatoPanel2.add(rdbNaoExibir, gridBagConstraints);

        chcValidarPrecos.setText("Val. Preços");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 0;
        contatoPanel2.add(chcValidarPrecos, gridBagConstraints);

        chcExibirUnidadeMedida.setText("Exibir Un. Med");
        chcExibirUnidadeMedida.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                chcExibirUnidadeMedidaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        contatoPanel2.add(chcExibirUnidadeMedida, gridBagConstraints);

        chcExibirBonus.setText("Exibir Bônus");
        chcExibirBonus.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                chcExibirBonusActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 0;
        contatoPanel2.add(chcExibirBonus, gridBagConstraints);

        chcExibirDataValidade.setText("Exibir Data Val.");
        chcExibirDataValidade.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                chcExibirDataValidadeActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 0;
        contatoPanel2.add(chcExibirDataValidade, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 25;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 3, 0);
        contatoPanel4.add(contatoPanel2, gridBagConstraints);

        jScrollPane1.setMinimumSize(new Dimension(700, 292));
        jScrollPane1.setPreferredSize(new Dimension(700, 292));

        // Placeholder model only; initTables replaces it with ProdutoTabBaseTableModel right after
        // construction, and the rows become maps.
        tblProdutos.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }));
        jScrollPane1.setViewportView(tblProdutos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 25;
        gridBagConstraints.gridheight = 25;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 1.1;
        contatoPanel4.add(jScrollPane1, gridBagConstraints);

        pnlSplit.setLeftComponent(contatoPanel4);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel8.add(pnlEvolucaoPrecos, gridBagConstraints);

        tabEvolucao.addTab("Evolução", contatoPanel8);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel9.add(pnlUltimosCustos, gridBagConstraints);

        tabEvolucao.addTab("Últimos custos", contatoPanel9);

        // Evolution tabs start as the lower split component, but initFields hides that side
        // immediately, so the screen opens with the lower panel hidden.
        pnlSplit.setRightComponent(tabEvolucao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel7.add(pnlSplit, gridBagConstraints);

        contatoTabbedPane2.addTab("Produtos", contatoPanel7);

        contatoPanel1.setMinimumSize(new Dimension(471, 42));
        contatoPanel1.setPreferredSize(new Dimension(471, 42));

        contatoLabel4.setText("% Margem");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(contatoLabel4, gridBagConstraints);

        contatoLabel1.setText("% Min. Comissão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(contatoLabel1, gridBagConstraints);

        txtPercMinComissao.setToolTipText("Informe o percentual de Valor Mínimo - valor reduzido calculado em cima do preço de custo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel1.add(txtPercMinComissao, gridBagConstraints);

        contatoLabel2.setText("% Comissão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(contatoLabel2, gridBagConstraints);

        txtPercMaxComissao.setToolTipText("Informe o percentual de Valor Mínimo - valor reduzido calculado em cima do preço de custo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel1.add(txtPercMaxComissao, gridBagConstraints);

        contatoLabel3.setText("% Min. Preço");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(contatoLabel3, gridBagConstraints);

        txtPercMinPreco.setToolTipText("Informe o percentual de Valor Mínimo - valor reduzido calculado em cima do preço de custo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel1.add(txtPercMinPreco, gridBagConstraints);

        contatoLabel5.setText("Tolerância abaixo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(contatoLabel5, gridBagConstraints);

        txtPercMaxPreco.setToolTipText("Informe o percentual de Valor Mínimo - valor reduzido calculado em cima do preço de custo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel1.add(txtPercMaxPreco, gridBagConstraints);

        contatoLabel6.setText("%Max. Comissão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(contatoLabel6, gridBagConstraints);

        txtPercComissao.setToolTipText("Informe o percentual de Valor Mínimo - valor reduzido calculado em cima do preço de custo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel1.add(txtPercComissao, gridBagConstraints);

        contatoLabel7.setText("Nr Casas Decimais");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(contatoLabel7, gridBagConstraints);

        txtPercMargem1.setToolTipText("Informe o percentual de Valor Mínimo - valor reduzido calculado em cima do preço de custo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.2;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel1.add(txtPercMargem1, gridBagConstraints);

        txtNrCasasDecimais.setText("contatoShortTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(txtNrCasasDecimais, gridBagConstraints);

        contatoLabel8.setText("% Max. Preço");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(contatoLabel8, gridBagConstraints);

        txtToleranciaAbaixo.setToolTipText("Informe o percentual de Valor Mínimo - valor reduzido calculado em cima do preço de custo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel1.add(txtToleranciaAbaixo, gridBagConstraints);

        pnlSplit1.setDividerLocation(250);
        pnlSplit1.setOrientation(javax.swing.JSplitPane.VERTICAL_SPLIT);

        contatoPanel17.setMinimumSize(new Dimension(550, 25));
        contatoPanel17.setPreferredSize(new Dimension(530, 25));
        contatoPanel17.add(cmbOpoes1, new GridBagConstraints());

        chcExibirFabricante1.setText("Exibir Fabricante");
        contatoPanel17.add(chcExibirFabricante1, new GridBagConstraints());

        chcExibirEspecie1.setText("Exibir Especie");
        contatoPanel17.add(chcExibirEspecie1, new GridBagConstraints());

        chcExibirSubespecie1.setText("Exibir Subespecie");
        contatoPanel17.add(chcExibirSubespecie1, new GridBagConstraints());

        chcExibirPercMinMax1.setText("Exibir % Min/Max");
        contatoPanel17.add(chcExibirPercMinMax1, new GridBagConstraints());

        groupTipoExibicao.add(rdbExibirAnalise1);
        rdbExibirAnalise1.setText("Exibir análise");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 0;
        contatoPanel17.add(rdbExibirAnalise1, gridBagConstraints);

        groupTipoExibicao.add(rdbExibirEvolucao1);
        rdbExibirEvolucao1.setText("Exibir Evolução");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 0;
        contatoPanel17.add(rdbExibirEvolucao1, gridBagConstraints);

        groupTipoExibicao.add(rdbNaoExibir1);
        // Selecting the suffixed "Não exibir" happens before any item listener is registered, so
        // it fires no handler; because the group is shared, it is the only display choice selected
        // at startup.
        rdbNaoExibir1.setSelected(true);
        rdbNaoExibir1.setText("Não exibir");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 0;
        contatoPanel17.add(rdbNaoExibir1, gridBagConstraints);

        chcValidarPrecos1.setText("Val. Preços");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        contatoPanel17.add(chcValidarPrecos1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 25;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 3, 0);
        contatoPanel16.add(contatoPanel17, gridBagConstraints);

        jScrollPane5.setMinimumSize(new Dimension(700, 292));
        jScrollPane5.setPreferredSize(new Dimension(700, 292));

        tblProdutos1.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }));
        jScrollPane5.setViewportView(tblProdutos1);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 25;
        gridBagConstraints.gridheight = 25;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 1.1;
        contatoPanel16.add(jScrollPane5, gridBagConstraints);

        pnlSplit1.setLeftComponent(contatoPanel16);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel18.add(pnlEvolucaoPrecos1, gridBagConstraints);

        tabEvolucao1.addTab("Evolução", contatoPanel18);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel19.add(pnlUltimosCustos1, gridBagConstraints);

        tabEvolucao1.addTab("Últimos custos", contatoPanel19);

        pnlSplit1.setRightComponent(tabEvolucao1);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel15.add(pnlSplit1, gridBagConstraints);

        contatoTabbedPane3.addTab("Produtos", contatoPanel15);

        contatoPanel20.setMinimumSize(new Dimension(471, 42));
        contatoPanel20.setPreferredSize(new Dimension(471, 42));

        contatoLabel9.setText("% Margem");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel20.add(contatoLabel9, gridBagConstraints);

        contatoLabel10.setText("% Min. Comissão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel20.add(contatoLabel10, gridBagConstraints);

        txtPercMinComissao1.setToolTipText("Informe o percentual de Valor Mínimo - valor reduzido calculado em cima do preço de custo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel20.add(txtPercMinComissao1, gridBagConstraints);

        contatoLabel11.setText("% Comissão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel20.add(contatoLabel11, gridBagConstraints);

        txtPercMaxComissao1.setToolTipText("Informe o percentual de Valor Mínimo - valor reduzido calculado em cima do preço de custo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel20.add(txtPercMaxComissao1, gridBagConstraints);

        contatoLabel12.setText("% Min. Preço");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel20.add(contatoLabel12, gridBagConstraints);

        txtPercMinPreco1.setToolTipText("Informe o percentual de Valor Mínimo - valor reduzido calculado em cima do preço de custo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel20.add(txtPercMinPreco1, gridBagConstraints);

        contatoLabel13.setText("Tolerância");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel20.add(contatoLabel13, gridBagConstraints);

        txtPercMaxPreco1.setToolTipText("Informe o percentual de Valor Mínimo - valor reduzido calculado em cima do preço de custo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel20.add(txtPercMaxPreco1, gridBagConstraints);

        contatoLabel14.setText("%Max. Comissão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel20.add(contatoLabel14, gridBagConstraints);

        txtPercComissao1.setToolTipText("Informe o percentual de Valor Mínimo - valor reduzido calculado em cima do preço de custo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel20.add(txtPercComissao1, gridBagConstraints);

        contatoLabel15.setText("Nr Casas Decimais");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel20.add(contatoLabel15, gridBagConstraints);

        txtPercMargem2.setToolTipText("Informe o percentual de Valor Mínimo - valor reduzido calculado em cima do preço de custo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.2;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel20.add(txtPercMargem2, gridBagConstraints);

        txtNrCasasDecimais1.setText("contatoShortTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel20.add(txtNrCasasDecimais1, gridBagConstraints);

        contatoLabel16.setText("% Max. Preço");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel20.add(contatoLabel16, gridBagConstraints);

        txtTolerancia1.setToolTipText("Informe o percentual de Valor Mínimo - valor reduzido calculado em cima do preço de custo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel20.add(txtTolerancia1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 2, 0, 0);
        pnlPadroes1.add(contatoPanel20, gridBagConstraints);

        jScrollPane6.setMinimumSize(new Dimension(700, 292));
        jScrollPane6.setPreferredSize(new Dimension(700, 292));

        tblItensAnalisePreco1.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }));
        jScrollPane6.setViewportView(tblItensAnalisePreco1);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.2;
        gridBagConstraints.weighty = 1.2;
        pnlPadroes1.add(jScrollPane6, gridBagConstraints);

        btnAdicionarItensAnalisePreco1.setIcon(new ImageIcon(ImageProviderFact.get().getImageClipboard()));
        btnAdicionarItensAnalisePreco1.setText("Adicionar");
        btnAdicionarItensAnalisePreco1.setMinimumSize(new Dimension(120, 25));
        btnAdicionarItensAnalisePreco1.setPreferredSize(new Dimension(120, 25));
        contatoPanel21.add(btnAdicionarItensAnalisePreco1, new GridBagConstraints());

        btnRemoverItensAnalisePreco1.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemoverItensAnalisePreco1.setText("Remover");
        btnRemoverItensAnalisePreco1.setMinimumSize(new Dimension(120, 25));
        btnRemoverItensAnalisePreco1.setPreferredSize(new Dimension(120, 25));
        contatoPanel21.add(btnRemoverItensAnalisePreco1, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        pnlPadroes1.add(contatoPanel21, gridBagConstraints);

        contatoTabbedPane3.addTab("Padrões", pnlPadroes1);

        contatoPanel24.setMinimumSize(new Dimension(550, 23));
        contatoPanel24.setPreferredSize(new Dimension(530, 23));

        btnBuscarUltPrecoCustoGrProd1.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnBuscarUltPrecoCustoGrProd1.setText("Buscar Preço Custo");
        btnBuscarUltPrecoCustoGrProd1.setMinimumSize(new Dimension(170, 20));
        btnBuscarUltPrecoCustoGrProd1.setPreferredSize(new Dimension(170, 20));
        btnBuscarUltPrecoCustoGrProd1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnBuscarUltPrecoCustoGrProd1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel24.add(btnBuscarUltPrecoCustoGrProd1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel24.add(btnPesquisarGrupoProdutos1, gridBagConstraints);

        btnAlterarMargemLucroGrProd1.setIcon(new ImageIcon(ImageProviderFact.get().getImageConnect()));
        btnAlterarMargemLucroGrProd1.setText("Alterar Margem Lucro");
        btnAlterarMargemLucroGrProd1.setMinimumSize(new Dimension(190, 20));
        btnAlterarMargemLucroGrProd1.setPreferredSize(new Dimension(190, 20));
        btnAlterarMargemLucroGrProd1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAlterarMargemLucroGrProd1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        contatoPanel24.add(btnAlterarMargemLucroGrProd1, gridBagConstraints);

        btnAlterarPrecoVendaGrProd1.setIcon(new ImageIcon(ImageProviderFact.get().getImageConnect()));
        btnAlterarPrecoVendaGrProd1.setText("Alterar Preço Venda");
        btnAlterarPrecoVendaGrProd1.setMinimumSize(new Dimension(190, 20));
        btnAlterarPrecoVendaGrProd1.setPreferredSize(new Dimension(190, 20));
        btnAlterarPrecoVendaGrProd1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAlterarPrecoVendaGrProd1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        contatoPanel24.add(btnAlterarPrecoVendaGrProd1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 25;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel23.add(contatoPanel24, gridBagConstraints);

        jScrollPane7.setMinimumSize(new Dimension(700, 292));
        jScrollPane7.setPreferredSize(new Dimension(700, 292));

        tblGrupoProdutos1.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }));
        jScrollPane7.setViewportView(tblGrupoProdutos1);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 25;
        gridBagConstraints.gridheight = 30;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 1.1;
        contatoPanel23.add(jScrollPane7, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel22.add(contatoPanel23, gridBagConstraints);

        contatoTabbedPane3.addTab("Grupo de Produtos", contatoPanel22);

        contatoPanel26.add(btnAdicionarUF1, new GridBagConstraints());

        contatoPanel26.add(btnRemoverUF1, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 13;
        contatoPanel25.add(contatoPanel26, gridBagConstraints);

        tblUF1.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }));
        jScrollPane8.setViewportView(tblUF1);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 13;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel25.add(jScrollPane8, gridBagConstraints);

        contatoTabbedPane3.addTab("UF", contatoPanel25);

        cmbMoeda1.setMaximumSize(new Dimension(400, 20));
        cmbMoeda1.setMinimumSize(new Dimension(300, 20));
        cmbMoeda1.setPreferredSize(new Dimension(300, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel27.add(cmbMoeda1, gridBagConstraints);

        lblMoeda1.setText("Moeda");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel27.add(lblMoeda1, gridBagConstraints);

        ckbTabelaPrincipal1.setText("Tabela Principal");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 4;
        contatoPanel27.add(ckbTabelaPrincipal1, gridBagConstraints);

        contatoTabbedPane3.addTab("Outros", contatoPanel27);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 50;
        gridBagConstraints.gridheight = 8;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        // The suffixed tab set is placed inside the defaults panel, below the percentage fields,
        // rather than beside the main tabs.
        contatoPanel1.add(contatoTabbedPane3, gridBagConstraints);

        txtToleranciaAcima.setToolTipText("Informe o percentual de Valor Mínimo - valor reduzido calculado em cima do preço de custo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel1.add(txtToleranciaAcima, gridBagConstraints);

        contatoLabel17.setText("Tolerância Acima");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(contatoLabel17, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 2, 0, 0);
        pnlPadroes.add(contatoPanel1, gridBagConstraints);

        jScrollPane4.setMinimumSize(new Dimension(700, 292));
        jScrollPane4.setPreferredSize(new Dimension(700, 292));

        // Placeholder; initTables installs TabAnalPrecoCenarioTableModel for the analysis
        // patterns.
        tblItensAnalisePreco.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }));
        jScrollPane4.setViewportView(tblItensAnalisePreco);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.2;
        gridBagConstraints.weighty = 1.2;
        pnlPadroes.add(jScrollPane4, gridBagConstraints);

        btnAdicionarItensAnalisePreco.setIcon(new ImageIcon(ImageProviderFact.get().getImageClipboard()));
        btnAdicionarItensAnalisePreco.setText("Adicionar");
        btnAdicionarItensAnalisePreco.setMinimumSize(new Dimension(120, 25));
        btnAdicionarItensAnalisePreco.setPreferredSize(new Dimension(120, 25));
        contatoPanel13.add(btnAdicionarItensAnalisePreco, new GridBagConstraints());

        btnRemoverItensAnalisePreco.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemoverItensAnalisePreco.setText("Remover");
        btnRemoverItensAnalisePreco.setMinimumSize(new Dimension(120, 25));
        btnRemoverItensAnalisePreco.setPreferredSize(new Dimension(120, 25));
        contatoPanel13.add(btnRemoverItensAnalisePreco, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        pnlPadroes.add(contatoPanel13, gridBagConstraints);

        contatoTabbedPane2.addTab("Padrões", pnlPadroes);

        contatoPanel12.setMinimumSize(new Dimension(550, 23));
        contatoPanel12.setPreferredSize(new Dimension(530, 23));

        btnBuscarUltPrecoCustoGrProd.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnBuscarUltPrecoCustoGrProd.setText("Buscar Preço Custo");
        btnBuscarUltPrecoCustoGrProd.setMinimumSize(new Dimension(170, 20));
        btnBuscarUltPrecoCustoGrProd.setPreferredSize(new Dimension(170, 20));
        btnBuscarUltPrecoCustoGrProd.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnBuscarUltPrecoCustoGrProdActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel12.add(btnBuscarUltPrecoCustoGrProd, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel12.add(btnPesquisarGrupoProdutos, gridBagConstraints);

        btnAlterarMargemLucroGrProd.setIcon(new ImageIcon(ImageProviderFact.get().getImageConnect()));
        btnAlterarMargemLucroGrProd.setText("Alterar Margem Lucro");
        btnAlterarMargemLucroGrProd.setMinimumSize(new Dimension(190, 20));
        btnAlterarMargemLucroGrProd.setPreferredSize(new Dimension(190, 20));
        btnAlterarMargemLucroGrProd.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAlterarMargemLucroGrProdActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        contatoPanel12.add(btnAlterarMargemLucroGrProd, gridBagConstraints);

        btnAlterarPrecoVendaGrProd.setIcon(new ImageIcon(ImageProviderFact.get().getImageConnect()));
        btnAlterarPrecoVendaGrProd.setText("Alterar Preço Venda");
        btnAlterarPrecoVendaGrProd.setMinimumSize(new Dimension(190, 20));
        btnAlterarPrecoVendaGrProd.setPreferredSize(new Dimension(190, 20));
        btnAlterarPrecoVendaGrProd.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAlterarPrecoVendaGrProdActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        contatoPanel12.add(btnAlterarPrecoVendaGrProd, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 25;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel11.add(contatoPanel12, gridBagConstraints);

        jScrollPane2.setMinimumSize(new Dimension(700, 292));
        jScrollPane2.setPreferredSize(new Dimension(700, 292));

        // Placeholder; initTables installs GrupoProdutoTabBaseTableModel, whose rows are maps like
        // the product rows.
        tblGrupoProdutos.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }));
        jScrollPane2.setViewportView(tblGrupoProdutos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 25;
        gridBagConstraints.gridheight = 30;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 1.1;
        contatoPanel11.add(jScrollPane2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel10.add(contatoPanel11, gridBagConstraints);

        contatoTabbedPane2.addTab("Grupo de Produtos", contatoPanel10);

        contatoPanel6.add(btnAdicionarUF, new GridBagConstraints());

        contatoPanel6.add(btnRemoverUF, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 13;
        contatoPanel5.add(contatoPanel6, gridBagConstraints);

        // Placeholder; initFields installs TabBaseUFTableModel, whose rows are UF entities.
        tblUF.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }));
        jScrollPane3.setViewportView(tblUF);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 13;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel5.add(jScrollPane3, gridBagConstraints);

        contatoTabbedPane2.addTab("UF", contatoPanel5);

        cmbMoeda.setMaximumSize(new Dimension(400, 20));
        cmbMoeda.setMinimumSize(new Dimension(300, 20));
        cmbMoeda.setPreferredSize(new Dimension(300, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel14.add(cmbMoeda, gridBagConstraints);

        lblMoeda.setText("Moeda");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel14.add(lblMoeda, gridBagConstraints);

        ckbTabelaPrincipal.setText("Tabela Principal");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 4;
        contatoPanel14.add(ckbTabelaPrincipal, gridBagConstraints);

        contatoTabbedPane2.addTab("Outros", contatoPanel14);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 24;
        gridBagConstraints.gridheight = 8;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        // The inner tab set spans 24 grid columns under the header fields and takes the remaining
        // space of the form.
        contatoPanel3.add(contatoTabbedPane2, gridBagConstraints);

        chcTabelaUsoInterno.setText("Tabela de uso interno");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        contatoPanel3.add(chcTabelaUsoInterno, gridBagConstraints);

        // Outer tabs: the editable table first, then read-only price evolution, individual product
        // updates and the price versus stock view.
        contatoTabbedPane1.addTab("Tabela de Preço", contatoPanel3);

        contatoTabbedPane1.addTab("Evolução Preços", pnlEvolucaoPrecos2);

        contatoTabbedPane1.addTab("Atualizar Produtos individuais", pnlAtualizarProdutosIndividuais);

        contatoTabbedPane1.addTab("Preço Vs Estoque", pnlPrecoEstoque);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(contatoTabbedPane1, gridBagConstraints);

    }

    /**
     * Loads the current entity into the screen; with a null currentObject nothing is touched.
     * Products and groups are wrapped in row maps so the tables can keep the load-time cost and
     * sale values beside the live entity.
     */
    @Override
    public void currentObjectToScreen() {
        TabelaPrecoBase vo = (TabelaPrecoBase) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setDate(vo.getDataCadastro());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            txtDataFinal.setDate(vo.getDataFinal());
            txtDataInicial.setDate(vo.getDataInicial());
            txtDescricao.setText(vo.getDescricao());
            txtNrCasasDecimais.setShort(vo.getNrCasasDec());
            txtPercMinPreco.setDouble(vo.getPercValorMin());
            txtPercMaxPreco.setDouble(vo.getPercValorMax());
            txtPercMinComissao.setDouble(vo.getPercComissaoMin());
            txtPercMaxComissao.setDouble(vo.getPercComissaoMax());
            txtPercComissao.setDouble(vo.getPercComissaoPad());
            txtPercMargem1.setDouble(vo.getMargemLucro());
            // The flag is applied only when present, so a null flag leaves the check box in
            // whatever state it already had.
            if (vo.getTabelaPrincipal() != null) {
                ckbTabelaPrincipal.setSelectedFlag(vo.getTabelaPrincipal().shortValue());
            }
            // Kept in a field rather than on a component so screenToCurrentObject and the add-row
            // actions can reuse it.
            dataAtualizacao = vo.getDataAtualizacao();
            tblUF.addRows(vo.getUfs(), false);
            tblProdutos.addRows( convertToHash(vo.getProdutos()), false);
            tblGrupoProdutos.addRows(convertToHashGrupoProdutos(vo.getGrupoProdutos()), false);
            tblItensAnalisePreco.addRows(vo.getPadroesAnaPreco(), false);
            // The price versus stock tab works on the same loaded entity instance, not on a copy
            // taken from the screen.
            pnlPrecoEstoque.setTabelaPrecoBase(vo);
            cmbMoeda.setSelectedItem(vo.getMoeda());
            txtToleranciaAbaixo.setDouble(vo.getToleranciaPrecoAbaixo());
            txtToleranciaAcima.setDouble(vo.getToleranciaPrecoAcima());
            // Columns are rebuilt after loading so the current check box choices apply to the new
            // rows.
            ocultarExibirColunas();
            chcTabelaUsoInterno.setSelectedFlag(vo.getTabelaUsoInterno());            
        }
    }

    /**
     * Rebuilds the table entity from the screen. Every child list (products, groups, UFs,
     * patterns) is re-linked to the new parent, so all children reference the object that is
     * saved.
     */
    @Override
    public void screenToCurrentObject() {
        TabelaPrecoBase vo = new TabelaPrecoBase();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setDataCadastro(txtDataCadastro.getDate());
        vo.setDataFinal(txtDataFinal.getDate());
        vo.setDataInicial(txtDataInicial.getDate());
        // The upper-casing is written back into the field, so the screen and the saved description
        // stay identical.
        if (txtDescricao.getText() != null) {
            txtDescricao.setText(txtDescricao.getText().toUpperCase());
        }
        vo.setDescricao(txtDescricao.getText());
        vo.setDataAtualizacao(dataAtualizacao);
        // Unwraps each product row and points its entity at the new parent before the list is
        // attached.
        vo.setProdutos(getProdutos(vo));
        vo.setPercValorMax(txtPercMaxPreco.getDouble());
        vo.setPercValorMin(txtPercMinPreco.getDouble());
        vo.setPercComissaoMax(txtPercMaxComissao.getDouble());
        vo.setMargemLucro(txtPercMargem1.getDouble());
        vo.setPercComissaoPad(txtPercComissao.getDouble());
        vo.setNrCasasDec(txtNrCasasDecimais.getShort());
        vo.setPercComissaoMin(txtPercMinComissao.getDouble());
        // The check box flag is stored as an Integer on the entity.
        vo.setTabelaPrincipal(ckbTabelaPrincipal.isSelectedFlag().intValue());
        vo.setUfs(getUfs(vo));
        vo.setGrupoProdutos(getGrupoProdutos(vo));
        vo.setMoeda((Moeda) cmbMoeda.getSelectedItem());
        vo.setPadroesAnaPreco(tblItensAnalisePreco.getObjects());
        vo.setToleranciaPrecoAcima(txtToleranciaAcima.getDouble());
        vo.setToleranciaPrecoAbaixo(txtToleranciaAbaixo.getDouble());
        
        // Vincula o item com a tabela
        vo.getPadroesAnaPreco().forEach(i -> i.setTabelaPrecoBase(vo));
        
        // Unlike the main-table flag, this one is stored as returned by the check box without
        // conversion.
        vo.setTabelaUsoInterno(chcTabelaUsoInterno.isSelectedFlag());
        
        // Assigned last, so code that reads currentObject never sees a partly filled entity from
        // this method.
        currentObject = vo;
    }

    /**
     * Used by the generic frame machinery; saving and deleting go through the TabelaPrecoBase
     * service in confirmAction and deleteAction instead.
     */
    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOTabelaPrecoBase();
    }

    @Override
    public void getFirstFocus() {
        txtDataInicial.requestFocus();
    }

    /**
     * Produces the list saved on the table: the entity under "item" of each product row,
     * re-parented to the given table.
     */
    private List<TabelaPrecoBaseProduto> getProdutos(TabelaPrecoBase vo) {
        List toReturn = new ArrayList();
        for (Object o : tblProdutos.getObjects()) {
            HashMap h = (HashMap) o;
            TabelaPrecoBaseProduto t = (TabelaPrecoBaseProduto) h.get("item");
            t.setTabelaPrecoBase(vo);
            toReturn.add(t);
        }
        return toReturn;
    }

    /**
     * Runs the checks in a fixed order and stops at the first failure, showing a message and
     * usually focusing the offending field: dates, description, maximum price percentage, UFs,
     * non-zero sale prices, currency, products, then analysis patterns.
     */
    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = false;
        TabelaPrecoBase vo = (TabelaPrecoBase) currentObject;
        // DATA INICIAL NÃO PODE SER NULL
        retValue = TextValidation.validateRequired(vo.getDataInicial());
        if (!retValue) {
            DialogsHelper.showError("Campo Data inicial é obrigatório.");
            txtDataInicial.requestFocus();
            return false;
        }
        // DATA FINAL NÃO PODE SER NULL
        retValue = TextValidation.validateRequired(vo.getDataFinal());
        if (!retValue) {
            DialogsHelper.showError("Campo Data final é obrigatório.");
            txtDataFinal.requestFocus();
            return false;
        }
        //DESCRIÇÃO NÃO PODE SER NULL
        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (!retValue) {
            DialogsHelper.showError("Campo Descrição é obrigatório.");
            txtDescricao.requestFocus();
            return false;
        }
        //VALIDA SE MENOR QUE 1000
        retValue = vo.getPercValorMax() < 1000;
        if (!retValue) {
            DialogsHelper.showError("Valor da comissão só pode conter 3 digitos antes da vírgula!");
            txtNrCasasDecimais.requestFocus();
            return false;
        }
        //validação UF
        retValue = vo.getUfs().isEmpty();
        if (retValue) {
            DialogsHelper.showError("Informe ao menos uma UF para a tabela.");
            return false;
        }

        // Rejects any product whose sale price is null or exactly zero; negative prices get past
        // this check and are caught later by validarProdutos.
        if (!verificaValoresTabela(vo)) {
            DialogsHelper.showInfo("É obrigatório informar os preço de venda com valores diferentes de 0!");
            return false;
        }

        //MOEDA NÃO PODE SER NULL        
        retValue = TextValidation.validateRequired(vo.getMoeda());
        if (!retValue) {
            DialogsHelper.showError("Campo Moeda é obrigatório.");
            cmbMoeda.requestFocus();
            return false;
        }
        
        //VALIDA OS PRODUTOS DA TABELA
        retValue = validarProdutos(vo.getProdutos());
        if (!retValue) {
            return false;
        }
        //VALIDA  ITENS ANALISES DE PREÇO
        retValue = this.validarPadroes(vo.getPadroesAnaPreco());
        if (!retValue) {
            return false;
        }
        return retValue;
    }

    /**
     * Lets the user pick products and adds each one not yet in the table as a new row. Defaults
     * come from the Padrões fields: commission minimum and maximum, price minimum and maximum,
     * default commission and margin. All duplicates are reported with a single message after the
     * loop.
     */
    private void pesquisarProdutos() {
        List ob = FinderFrame.find(DAOFactory.getInstance().getProdutoDAO());
        List aux = new ArrayList();
        boolean show = false;
        for (Object o : ob) {
            Produto p = (Produto) o;
            if (!existeProdutoTab(p)) {
                TabelaPrecoBaseProduto t = new TabelaPrecoBaseProduto();
                t.setDataAtualizacao(dataAtualizacao);
                t.setValorVenda(0.0);
                t.setValorCusto(0.0);
                // Both values were just set to 0.0, so these checks always take the else branches,
                // which leave the sale price at 0.0.
                if (t.getValorVenda() == null) {

                } else {
                    t.setValorVenda(0.0);
                }
                if (t.getValorCusto() == null) {

                } else {
                    t.setValorVenda(0.0);
                }
                t.setProduto(p);
                // The price is computed before the margin is copied from the defaults, so it uses
                // the entity's starting margin; with cost 0 the result is 0 for any non-null
                // margin.
                t.setValorVenda(getValorVenda(t));
                t.setPercMinimoComissao(txtPercMinComissao.getDouble());
                t.setPercMaximoComissao(txtPercMaxComissao.getDouble());
                t.setPercMinimo(txtPercMinPreco.getDouble());
                t.setPercMaximo(txtPercMaxPreco.getDouble());
                t.setPercComissaoPadrao(txtPercComissao.getDouble());
                t.setMargemLucro(txtPercMargem1.getDouble());
                aux.add(t);
            } else {
                show = true;
            }
        }
        if (show) {
            DialogsHelper.showError("Alguns produtos já foram adicionados a tabela.");
        }
        // New rows go through the same map wrapping as loaded rows, so every reader can cast to
        // HashMap and take "item".
        tblProdutos.addRows(convertToHash(aux), true);
    }

    /**
     * Linear scan using Produto.equals; it returns true at the first row holding the same product.
     */
    private boolean existeProdutoTab(Produto p) {
        boolean aux = false;
        for (Object o : tblProdutos.getObjects()) {
            HashMap h = (HashMap) o;
            TabelaPrecoBaseProduto t = (TabelaPrecoBaseProduto) h.get("item");
            if (t.getProduto().equals(p)) {
                return true;
            }
        }
        return aux;
    }

    /**
     * Records the selected rows in itensToDelete before deleting them from the table model, so the
     * save service can remove them from the database.
     */
    private void removerProdutos() {
        itensToDelete.addAll(tblProdutos.getSelectedObjects());
        tblProdutos.deleteSelectedRowsFromStandardTableModel(true);
    }

    /**
     * An empty list is an error and any sale price of 0 or less is an error. If no product has
     * ativo equal to 1, the user is asked whether to continue; any answer but YES blocks saving.
     * For example, three products all with ativo 0 trigger the question.
     */
    private boolean validarProdutos(List produtos) {

        if (produtos.isEmpty()) {
            DialogsHelper.showError("Informe ao menos um produto.");
            return false;
        }
        Boolean ativo = false;
        for (Object o : produtos) {
            TabelaPrecoBaseProduto t = (TabelaPrecoBaseProduto) o;
            if (t.getValorVenda() <= 0) {
                DialogsHelper.showError("Preço de venda deve ser maior que 0.");
                return false;
            }
            if (t.getAtivo().equals((short) 1)) {
                ativo = true;
            }
        }
        if (!ativo) {
            int option = DialogsHelper.showQuestion("Todos os produtos da tabela estão inativos. Deseja continuar?");
            if (option != JOptionPane.YES_OPTION) {
                return false;
            }
        }
        return true;
    }

    /**
     * Runs the base afterShow, resets the options combo and prepares the analysis panel, whose
     * failure is only logged. Loading currencies is different: any failure becomes a
     * FrameDependenceException for the caller, with a distinct message when no currency exists.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        initCombo();
        try {
            pnlAnalisePrVendaProd.afterShow();
        } catch (FrameDependenceException ex) {
        	logger.error(ex.getClass(), ex);
        }
        try {
            cmbMoeda.updateComboBox();
        } catch (ExceptionService ex) {
        	logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as Moedas." + ex.getMessage());
        } catch (ExceptionNotFound ex) {
        	logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Primeiro, cadastre as Moedas. Entre em contato com o suporte técnico!");
        }
    }

    /**
     * Makes the system-filled header fields read-only and routes the toolbar check boxes, radios
     * and combo to itemStateChanged, and the date and decimal fields to focusLost.
     */
    private void initFields() {
        txtIdentificador.setReadOnly();
        txtDataCadastro.setReadOnly();
        txtEmpresa.setReadOnly();
        cmbOpoes.addItemListener(this);
        chcValidarPrecos.addItemListener(this);
        chcExibirEspecie.addItemListener(this);
        chcExibirFabricante.addItemListener(this);
        rdbExibirAnalise.addItemListener(this);
        rdbExibirEvolucao.addItemListener(this);
        chcExibirSubespecie.addItemListener(this);
        chcExibirPercMinMax.addItemListener(this);
        chcExibirUnidadeMedida.addItemListener(this);
        chcExibirBonus.addItemListener(this);
        chcExibirDataValidade.addItemListener(this);
        rdbNaoExibir.addItemListener(this);
        // This box is registered a second time, so each toggle reaches itemStateChanged twice; the
        // handler only repaints, so the visible result is the same.
        chcValidarPrecos.addItemListener(this);
        txtDataFinal.addFocusListener(this);
        txtDataInicial.addFocusListener(this);
        txtNrCasasDecimais.addFocusListener(this);
        txtNrCasasDecimais.addFocusListener(this);
        txtPercMinComissao.addFocusListener(this);
        pnlEvolucaoPrecos.setParamsInternalFrame();
        txtDescricao.setAlwaysUpper(Boolean.TRUE);
        /*UFs*/
        btnAdicionarUF.addActionListener(this);
        btnRemoverUF.addActionListener(this);
        btnAdicionarItensAnalisePreco.addActionListener(this);
        btnRemoverItensAnalisePreco.addActionListener(this);
        // The UF table holds TabelaPrecoBaseUF entities directly, unlike the map-based product and
        // group tables.
        tblUF.setModel(new TabBaseUFTableModel(null));
        tblUF.setColumnModel(new TabBaseUFColumnModel());
        tblUF.setReadWrite();
        // The remove button is hidden, so no control on the screen triggers removerUF while it
        // stays invisible.
        btnRemoverUF.setVisible(false);
        /*Grupo de produtos*/
        btnAlterarPrecoVendaGrProd.addActionListener(this);
        btnAlterarMargemLucroGrProd.addActionListener(this);
        btnBuscarUltPrecoCustoGrProd.addActionListener(this);
        btnPesquisarGrupoProdutos.addActionListener(this);
        // The combo needs its DAO before afterShow calls updateComboBox.
        cmbMoeda.setCoreBaseDAO(DAOFactory.getInstance().getDAOMoeda());
        //Configuracao 
        ocultarPainelEvolucaoVendas();
        pnlAnalisePrVendaProd.getPnlItens().setVisible(false);
    }

    /**
     * Deletion goes through the service under the key "tabelaPrecos", which differs from the
     * "tabelaPrecoBase" key used when saving; a service error reaches the caller unchanged.
     */
    @Override
    public void deleteAction() throws ExceptionService {
        try {
            CoreRequestContext context = new CoreRequestContext();
            context.setAttribute("tabelaPrecos", currentObject);
            CoreServiceFactory.getServiceTabelaPrecoBase().execute(context, "deletarTabela");
        } catch (ExceptionService ex) {
            ex.getMessage();
            throw ex;
        }
    }

    /**
     * Saves the table together with the rows queued for deletion, and replaces currentObject with
     * whatever the service returns so the screen holds the persisted version.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        try {
            final TabelaPrecoBase vo = (TabelaPrecoBase) currentObject;
            CoreRequestContext context = new CoreRequestContext();
            context.setAttribute("itensToDelete", itensToDelete);
            context.setAttribute("tabelaPrecoBase", vo);
            currentObject = CoreServiceFactory.getServiceTabelaPrecoBase().execute(context, "salvarTabelaPrecoBase");
        } catch (ExceptionService ex) {
            ex.getMessage();
            // When the unique-constraint name UNQ1_TABELA_PRECO_BASE appears anywhere in the
            // exception, the raw error is replaced by a duplicate-description message and focus
            // goes to the description field; other errors propagate as they are.
            if ( ExceptionUtilities.findMessage(ex, "UNQ1_TABELA_PRECO_BASE")) {
                txtDescricao.requestFocus();
                throw new ExceptionService("Já existe uma Tabela de Preço Base cadastrada com esta Descrição.");
            }
            throw ex;
        }
    }

    private void btnBuscarUltPrecoCustoGrProdActionPerformed(ActionEvent evt) {

    }

    private void btnAlterarMargemLucroGrProdActionPerformed(ActionEvent evt) {

    }

    private void btnAlterarPrecoVendaGrProdActionPerformed(ActionEvent evt) {

    }

    private void btnBuscarUltPrecoCustoGrProd1ActionPerformed(ActionEvent evt) {

    }

    private void btnAlterarMargemLucroGrProd1ActionPerformed(ActionEvent evt) {

    }

    private void btnAlterarPrecoVendaGrProd1ActionPerformed(ActionEvent evt) {

    }

    private void chcExibirPercMinMaxActionPerformed(ActionEvent evt) {

    }

    private void chcExibirUnidadeMedidaActionPerformed(ActionEvent evt) {

    }

    private void chcExibirBonusActionPerformed(ActionEvent evt) {

    }

    private void chcExibirDataValidadeActionPerformed(ActionEvent evt) {

    }

    /**
     * Routes button clicks by source. btnBuscarUltPrecoCustoGrProd is also registered here but
     * matches no branch, so for that button only its own anonymous handler runs.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnAdicionarUF)) {
            adicionarUF();
        } else if (e.getSource().equals(btnRemoverUF)) {
            removerUF();
        } else if (e.getSource().equals(btnPesquisarGrupoProdutos)) {
            pesquisarGrupoProdutos();
        } else if (e.getSource().equals(btnAlterarPrecoVendaGrProd)) {
            alterarPrecoVendasGrupoProdutos();
        } else if (e.getSource().equals(btnAlterarMargemLucroGrProd)) {
            alterarMargemLucroGrupoProdutos();
        } else if (e.getSource().equals(btnAdicionarItensAnalisePreco)) {
            adicionarItensAnalisePreco();
        } else if (e.getSource().equals(btnRemoverItensAnalisePreco)) {
            removerItensAnalisePreco();
        }
    }

    @Override
    public void focusGained(FocusEvent e) {

    }

    /**
     * Leaving either date field checks the date range; leaving the decimal-places field rebuilds
     * the product columns.
     */
    @Override
    public void focusLost(FocusEvent e) {
        if (e.getSource().equals(txtDataFinal) || e.getSource().equals(txtDataInicial)) {
            validarDatas(e.getSource());
        }
        if (e.getSource().equals(txtNrCasasDecimais)) {
            ocultarExibirColunas();
        }
    }

    /**
     * Complains only when both dates are filled and the final date is strictly before the initial
     * one; equal dates are accepted. The field that just lost focus is the one cleared and
     * refocused, so an initial date later than the final date empties the initial date if it was
     * edited last.
     */
    private void validarDatas(final Object source) {
        java.util.Date data1 = txtDataInicial.getDate();
        java.util.Date data2 = txtDataFinal.getDate();

        if ((data1 != null) && ((data2 != null) && (data2.before(data1)))) {
            DialogsHelper.showError("Data Final deve ser maior ou igual a Data Inicial.");
            ((ContatoDateTextField) source).clear();
            ((ContatoDateTextField) source).requestFocus();
        }
    }

    /**
     * Offers a single link, id 0, that opens the person price table screen in state 2 seeded from
     * this table.
     */
    @Override
    public List getLinks() {
        List aux = new ArrayList();
        aux.add(LinkClass.newInstance(TabelaPrecoPessoaFrame.class).setTextoLink("Criar Tabela de Preços de Pessoas").setIdLink(0).setState(2));
        return aux;
    }

    /**
     * For link 0 the target frame receives the current base table and then fills its screen from
     * it.
     */
    @Override
    public void processLink(LinkClass linkClass, Component comp) throws LinkClassException {
        if (linkClass.getIdLink() == 0) {
            ((TabelaPrecoPessoaFrame) comp).setTabelaBase((TabelaPrecoBase) currentObject);
            ((TabelaPrecoPessoaFrame) comp).tabelaBaseToScreen();
        }
    }

    /**
     * Replaces the cost of each selected product with its average stock price at a user-chosen
     * base date for the logged-in company. Then either the sale price is recomputed from the
     * margin or the margin is recomputed from the sale price. For example, an average of 40 with
     * margin 25 gives sale 50, and a fixed sale of 60 gives margin 50.
     */
    private void buscarPrecoMedio(Boolean atualizaPrecoVenda) {
        List<HashMap> itensAlterados = new ArrayList<HashMap>();
        java.util.Date data = InformarDataDialog.showDialog("Informe a Data base para busca do Preço");

        // Cancelling the date dialog aborts before anything is changed.
        if (data == null) {
            return;
        }

        // 0 is the value of JOptionPane.YES_OPTION, so only a Yes proceeds; with no selected rows
        // nothing changes and no message appears.
        if (DialogsHelper.showQuestion("Deseja atualizar os preços de custo?") == 0) {
            try {
                List produtos = tblProdutos.getSelectedObjects();
                if (produtos != null && !produtos.isEmpty()) {
                    for (Object o : produtos) {
                        HashMap hash = (HashMap) o;
                        TabelaPrecoBaseProduto t = (TabelaPrecoBaseProduto) hash.get("item");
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

    /**
     * Changes margins through AlterarMargemLucroDialog and then recomputes each affected sale
     * price. With no fabricante, especie or subespecie filter, the selected rows are changed; with
     * any filter, every row matching all given filters is changed, whatever the selection. For
     * example, margin 30 with operator 0 and value 5 becomes 35, and cost 100 then gives sale 135.
     */
    private void btnAlterarMargemLucroActionPerformed() {
        List<HashMap> itemPrecosAlterados = new ArrayList<HashMap>();

        HashMap h = AlterarMargemLucroDialog.showDialog("Margem de Lucro");
        if (h == null) {
            return;
        }

        Fabricante fabricante = (Fabricante) h.get("fabricante");
        Especie especie = (Especie) h.get("especie");
        SubEspecie subEspecie = (SubEspecie) h.get("subEspecie");
        Short operador = (Short) h.get("operador");
        Double margemLucro = (Double) h.get("margemLucro");
        boolean aux;

        if ((fabricante == null) && (especie == null) && (subEspecie == null)) {
            // With an empty selection the user is told, and the loop below simply has nothing to
            // process.
            if (tblProdutos.getSelectedObjects().isEmpty()) {
                DialogsHelper.showInfo("Selecione ao menos um produto da tabela ou utilize a opção de alterar a margem de lucro por fabricante.");
            }
            for (Object object : tblProdutos.getSelectedObjects()) {
                HashMap hash = (HashMap) object;
                TabelaPrecoBaseProduto produto = (TabelaPrecoBaseProduto) hash.get("item");
                produto.setMargemLucro(calcularMargemLucro(produto, operador, margemLucro));
                produto.setValorVenda(getValorVenda(produto));
                hash.put("item", produto);
                itemPrecosAlterados.add(hash);
            }
        } else {
            for (Object object : tblProdutos.getObjects()) {
                aux = true;
                HashMap hash = (HashMap) object;
                TabelaPrecoBaseProduto produto = (TabelaPrecoBaseProduto) hash.get("item");
                // Filters combine with AND: a row must match every filter that was filled in.
                if (fabricante != null) {
                    aux = aux && (produto.getProduto().getFabricante().equals(fabricante));
                }
                if (especie != null) {
                    aux = aux && (produto.getProduto().getEspecie().equals(especie));
                }
                if (subEspecie != null) {
                    aux = aux && (produto.getProduto().getSubEspecie().equals(subEspecie));
                }
                if (aux) {
                    produto.setMargemLucro(calcularMargemLucro(produto, operador, margemLucro));
                    produto.setValorVenda(getValorVenda(produto));
                    hash.put("item", produto);
                    itemPrecosAlterados.add(hash);
                }
            }
        }
        tblProdutos.repaint();
    }

    /**
     * Changes sale prices through AlterarPrecoVendaDialog using calcularValorVenda, then
     * recomputes each margin from cost and the new price. Row choice follows the same rule as the
     * margin action: the selection when no filter is given, otherwise all rows matching every
     * filter.
     */
    private void btnAlterarPrecoVendaActionPerformed() {
        List<HashMap> itensPrecosAlterados = new ArrayList<HashMap>();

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

        boolean aux;

        if ((fabricante == null) && (especie == null) && (subEspecie == null)) {
            if (tblProdutos.getSelectedObjects().isEmpty()) {
                DialogsHelper.showInfo("Selecione ao menos um produto da tabela ou utilize a opção de alterar a margem de lucro por fabricante.");
            }
            for (Object object : tblProdutos.getSelectedObjects()) {
                HashMap hash = (HashMap) object;
                TabelaPrecoBaseProduto produto = (TabelaPrecoBaseProduto) hash.get("item");
                produto.setValorVenda(calcularValorVenda(produto, operador, valorVenda, opcaoValor));
                produto.setMargemLucro(getMargemLucro(produto));
                hash.put("item", produto);
                itensPrecosAlterados.add(hash);
            }
        } else {
            for (Object object : tblProdutos.getObjects()) {
                aux = true;
                HashMap hash = (HashMap) object;
                TabelaPrecoBaseProduto produto = (TabelaPrecoBaseProduto) hash.get("item");
                if (fabricante != null) {
                    aux = aux && (produto.getProduto().getFabricante().equals(fabricante));
                }
                if (especie != null) {
                    aux = aux && (produto.getProduto().getEspecie().equals(especie));
                }
                if (subEspecie != null) {
                    aux = aux && (produto.getProduto().getSubEspecie().equals(subEspecie));
                }
                if (aux) {
                    produto.setValorVenda(calcularValorVenda(produto, operador, valorVenda, opcaoValor));
                    produto.setMargemLucro(getMargemLucro(produto));
                    hash.put("item", produto);
                    itensPrecosAlterados.add(hash);
                }
            }
        }
        tblProdutos.repaint();
    }

    /**
     * Sets the minimum price and percentage of the chosen rows from a discount, as a percentage or
     * an absolute amount. Row choice follows the same filter-or-selection rule as the other bulk
     * actions.
     */
    private void btnAlterarValorMinimoActionPerformed() {
        List<HashMap> itensPrecosAlterados = new ArrayList<HashMap>();

        HashMap h = AlterarPrecoMinimoDialog.showDialog();
        if (h == null) {
            return;
        }

        Fabricante fabricante = (Fabricante) h.get("fabricante");
        Especie especie = (Especie) h.get("especie");
        SubEspecie subEspecie = (SubEspecie) h.get("subEspecie");
        Double desconto = (Double) h.get("desconto");
        Short opcaoValor = (Short) h.get("opcaoValor");

        boolean aux;

        if ((fabricante == null) && (especie == null) && (subEspecie == null)) {
            if (tblProdutos.getSelectedObjects().isEmpty()) {
                DialogsHelper.showInfo("Selecione ao menos um produto da tabela ou utilize a opção de alterar a margem de lucro por fabricante.");
            }
            for (Object object : tblProdutos.getSelectedObjects()) {
                HashMap hash = (HashMap) object;
                TabelaPrecoBaseProduto produto = (TabelaPrecoBaseProduto) hash.get("item");
                calcularPrecoMinimo(produto, opcaoValor, desconto);
                hash.put("item", produto);
                itensPrecosAlterados.add(hash);
            }
        } else {
            for (Object object : tblProdutos.getObjects()) {
                aux = true;
                HashMap hash = (HashMap) object;
                TabelaPrecoBaseProduto produto = (TabelaPrecoBaseProduto) hash.get("item");
                if (fabricante != null) {
                    aux = aux && (produto.getProduto().getFabricante().equals(fabricante));
                }
                if (especie != null) {
                    aux = aux && (produto.getProduto().getEspecie().equals(especie));
                }
                if (subEspecie != null) {
                    aux = aux && (produto.getProduto().getSubEspecie().equals(subEspecie));
                }
                if (aux) {
                    calcularPrecoMinimo(produto, opcaoValor, desconto);
                    hash.put("item", produto);
                    itensPrecosAlterados.add(hash);
                }
            }
        }

        tblProdutos.repaint();
    }

    /**
     * Sets the maximum price and percentage of the chosen rows from an increase, mirroring the
     * minimum-price action.
     */
    private void btnAlterarValorMaximoActionPerformed() {
        List<HashMap> itensPrecosAlterados = new ArrayList<HashMap>();

        HashMap h = AlterarPrecoMaximoDialog.showDialog();
        if (h == null) {
            return;
        }

        Fabricante fabricante = (Fabricante) h.get("fabricante");
        Especie especie = (Especie) h.get("especie");
        SubEspecie subEspecie = (SubEspecie) h.get("subEspecie");
        Double acrescimo = (Double) h.get("acrescimo");
        Short opcaoValor = (Short) h.get("opcaoValor");

        boolean aux;

        if ((fabricante == null) && (especie == null) && (subEspecie == null)) {
            if (tblProdutos.getSelectedObjects().isEmpty()) {
                DialogsHelper.showInfo("Selecione ao menos um produto da tabela ou utilize a opção de alterar a margem de lucro por fabricante.");
            }
            for (Object object : tblProdutos.getSelectedObjects()) {
                HashMap hash = (HashMap) object;
                TabelaPrecoBaseProduto produto = (TabelaPrecoBaseProduto) hash.get("item");
                calcularPrecoMaximo(produto, opcaoValor, acrescimo);
                hash.put("item", produto);
                itensPrecosAlterados.add(hash);
            }
        } else {
            for (Object object : tblProdutos.getObjects()) {
                aux = true;
                HashMap hash = (HashMap) object;
                TabelaPrecoBaseProduto produto = (TabelaPrecoBaseProduto) hash.get("item");
                if (fabricante != null) {
                    aux = aux && (produto.getProduto().getFabricante().equals(fabricante));
                }
                if (especie != null) {
                    aux = aux && (produto.getProduto().getEspecie().equals(especie));
                }
                if (subEspecie != null) {
                    aux = aux && (produto.getProduto().getSubEspecie().equals(subEspecie));
                }
                if (aux) {
                    calcularPrecoMaximo(produto, opcaoValor, acrescimo);
                    hash.put("item", produto);
                    itensPrecosAlterados.add(hash);
                }
            }
        }

        tblProdutos.repaint();
    }

    /**
     * Asks the third-party invoice service for the last cost of a product at a company, passing
     * both identifiers; the result is cast straight to Double.
     */
    private Double getPrecoCusto(Produto produto, Empresa empresa) throws ExceptionService {
        return (Double) ServiceFactory.getServiceNotaTerceiros().execute(
                new CoreRequestContext().setAttribute("ID_PRODUTO", produto.getIdentificador()).setAttribute("ID_EMPRESA", empresa.getIdentificador()), "findUltPrecoCustoProduto");
    }

    /**
     * Requires at least one selected product. It then asks the cost source: ULTIMO_PRECO 0 uses
     * the last cost, 1 the average stock price, and any other value the last purchase price.
     * ATUALIZAR_PRECO_VENDA chooses whether the sale price or the margin is recomputed afterwards.
     */
    private void btnBuscarUltPrecoCustoActionPerformed() {

        if (tblProdutos.getSelectedObjects() == null || tblProdutos.getSelectedObjects().isEmpty()) {
            DialogsHelper.showInfo("Ao menos um produto deve ser selecionado na tabela!");
            return;
        }

        HashMap h = AlterarPrecoCustoDialog.showDialog("Preço de Custo");
        if (h == null) {
            return;
        }

        Integer ultimoPreco = (Integer) h.get("ULTIMO_PRECO");
        Boolean atualizarPrecoVenda = (Boolean) h.get("ATUALIZAR_PRECO_VENDA");

        if (ultimoPreco.equals(0)) {
            buscarUltimoPrecoCusto(atualizarPrecoVenda);
        } else if (ultimoPreco.equals(1)) {
            buscarPrecoMedio(atualizarPrecoVenda);
        } else {
            buscarPrecoCompra(atualizarPrecoVenda);
        }
    }

    /**
     * Same flow as buscarPrecoMedio without the date and confirmation prompts: each selected
     * product's cost becomes its last cost for the logged-in company. The sale price or the margin
     * is then recomputed. A failure stops the loop and leaves earlier rows updated.
     */
    private void buscarUltimoPrecoCusto(Boolean atualizaPrecoVenda) {
        try {
            List<HashMap> itensAlterados = new ArrayList<HashMap>();
            List produtos = tblProdutos.getSelectedObjects();

            for (Object o : produtos) {
                HashMap hash = (HashMap) o;
                TabelaPrecoBaseProduto t = (TabelaPrecoBaseProduto) hash.get("item");
                t.setValorCusto(getPrecoCusto(t.getProduto(), StaticObjects.getLogedEmpresa()));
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
     * Returns false and tells the user when the list is null or empty, true otherwise.
     */
    private boolean verificarListProdutos(List produtos) {
        if (produtos == null || produtos.isEmpty()) {
            DialogsHelper.showInfo("Primeiro, selecione alguns produtos na tabela.");
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void initializeObject(Object o) {
        TabelaPrecoBase vo = (TabelaPrecoBase) o;
        // percorre os produtos para forçar o seu carregamento
        for (TabelaPrecoBaseProduto t : vo.getProdutos()) {
            t.getIdentificador();
        }
    }

    /**
     * Ids 1 to 3 here must match the ids tested in processOption.
     */
    @Override
    public List getOptions() {
        List<OptionMenu> options = new ArrayList<OptionMenu>();
        options.add(OptionMenu.newInstance().setIdOption(1).setTexto("Importar tabela"));
        options.add(OptionMenu.newInstance().setIdOption(2).setTexto("Vincular pré-tabela"));
        options.add(OptionMenu.newInstance().setIdOption(3).setTexto("Ativar/Inativar Itens"));

        return options;
    }

    /**
     * The ids are tested independently rather than as a chain, but each option has a distinct id,
     * so exactly one branch runs.
     */
    @Override
    public void processOption(final OptionMenu option) {
        if (option.getIdOption() == 1) {
            ImportarTabelaExcelFrame.showDialog();
        }

        if (option.getIdOption() == 2) {
            vincularPreTabela();
        }

        if (option.getIdOption() == 3) {
            marcarDesmarcarAtivoItens();
        }
    }

    private void removerUF() {
        tblUF.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Adds a row for each chosen UF not already in the table, comparing by
     * UnidadeFederativa.equals. The new rows get their parent table only later, when getUfs runs
     * during screenToCurrentObject.
     */
    private void adicionarUF() {
        List<UnidadeFederativa> unidadesFed = finderLista(DAOFactory.getInstance().getDAOUnidadeFederativa());
        for (UnidadeFederativa uf : unidadesFed) {
            boolean aux = false;
            for (Object ob : tblUF.getObjects()) {
                TabelaPrecoBaseUF tab = (TabelaPrecoBaseUF) ob;
                if (uf.equals(tab.getUnidadeFederativa())) {
                    aux = true;
                    break;
                }
            }
            if (!aux) {
                TabelaPrecoBaseUF tab = new TabelaPrecoBaseUF();
                tab.setUnidadeFederativa(uf);
                tblUF.addRow(tab);
            }
        }
    }

    @Override
    public void objectChanged(Object change, Object source) {
    }

    @Override
    public void objectFindChanged(Object change, Object source) {
    }

    /**
     * Opens the shared report frame with an individual report and a listing report.
     */
    @Override
    public void print() {
        RelatoriosBaseFrame relatorio = RelatoriosBaseFrame.getInstance();
        relatorio.putPanel("Individual", new RelatorioIndividualTabelaPrecoBaseFrame());
        relatorio.putPanel("Listagem", new RelatorioListagemFrame());
        relatorio.setVisible(true);
    }

    /**
     * Sale price equals cost plus margin percent of cost, for example cost 80 and margin 25 give
     * 80 + 20 = 100. Both values are unboxed, so a null cost or margin throws
     * NullPointerException.
     */
    private Double getValorVenda(TabelaPrecoBaseProduto vo) {
        Double margemLucro = vo.getMargemLucro();
        Double valorCusto = vo.getValorCusto();
        Double valorVenda = valorCusto + ((valorCusto * margemLucro) / 100);
        return valorVenda;
    }

    /**
     * Inverse of getValorVenda: margin = (sale − cost) × 100 / cost, for example cost 80 and sale
     * 100 give 25. A cost of zero or below yields margin 0 instead of dividing by zero.
     */
    private Double getMargemLucro(TabelaPrecoBaseProduto vo) {
        Double valorCusto = vo.getValorCusto();
        Double valorVenda = vo.getValorVenda();
        Double margemLucro = 0.0;
        if (valorCusto > 0) {
            margemLucro = ((valorVenda - valorCusto) * 100) / (valorCusto);
        }
        return margemLucro;
    }

    //Método para calcular o valor da Margem de Lucro para ser aplicado ao preço, deacordo com a opção que foi selecionada.
    private Double calcularMargemLucro(TabelaPrecoBaseProduto produto, Short operador, Double margemLucro) {
        // Operator 0 adds the given value to the product's current margin, 2 replaces it, and any
        // other value subtracts. For example, current 30 and value 5 give 35, 5 or 25.
        Double margemLucroProduto = produto.getMargemLucro();
        //Somar
        if (operador.equals((short) 0)) {
            margemLucroProduto = margemLucroProduto + margemLucro;
            return margemLucroProduto;
        } else if (operador.equals((short) 2)) {
            return margemLucro;
        } else // Subtrair
        {
            margemLucroProduto = margemLucroProduto - margemLucro;
            return margemLucroProduto;
        }
    }

    //Método para calcular o valor de venda a ser aplicado ao preço, deacordo com a opção que foi selecionada.
    private Double calcularValorVenda(TabelaPrecoBaseProduto produto, Short operador, Double valorVenda, Short opcaoValor) {
        // With opcaoValor 1 the given value is first turned into that percentage of the current
        // price. For example, price 200 with value 10 becomes an amount of 20; then operator 0
        // gives 220, 2 gives 20 and any other operator gives 180. With any other opcaoValor, 10 is
        // used as is: 210, 10 or 190.
        Double valorVendaProduto = produto.getValorVenda();
        //Percentual
        if (opcaoValor.equals((short) 1)) {
            valorVenda = (valorVendaProduto * valorVenda) / 100;
        }
        //Somar
        if (operador.equals((short) 0)) {
            valorVendaProduto = valorVendaProduto + valorVenda;
            return valorVendaProduto;
        } else if (operador.equals((short) 2)) {
            return valorVenda;
        } else //Subtrair
        {
            valorVendaProduto = valorVendaProduto - valorVenda;
            return valorVendaProduto;
        }
    }

    /**
     * Wraps each product for the table: the live entity under "item", the cost and sale values as
     * they were at load time, and an empty "log" slot.
     */
    private List convertToHash(List<TabelaPrecoBaseProduto> produtos) {
        List toAdd = new ArrayList();
        for (TabelaPrecoBaseProduto t : produtos) {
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
     * Gathers the non-null "log" entries from the product rows; convertToHash starts every row
     * with a null log.
     */
    private List<LogAlteracaoTabPrecoBase> getLogsToSave() {
        List logs = new ArrayList();
        for (Object o : tblProdutos.getObjects()) {
            HashMap h = (HashMap) o;
            LogAlteracaoTabPrecoBase log = (LogAlteracaoTabPrecoBase) h.get("log");
            if (log != null) {
                logs.add(log);
            }
        }
        return logs;
    }

    /**
     * Besides the framework reset, clears the timestamp, starts a new deletion list, detaches the
     * stock panel and rebuilds the options combo.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        dataAtualizacao = null;
        itensToDelete = new ArrayList();
        pnlPrecoEstoque.setTabelaPrecoBase(null);
        initCombo();
    }

    /**
     * The Double is unboxed for the comparison, so 0.0 and −0.0 both count as zero, and null is
     * checked first to avoid NullPointerException.
     */
    private boolean verificaValoresTabela(TabelaPrecoBase vo) {
        for (TabelaPrecoBaseProduto produto : vo.getProdutos()) {
            if ((produto.getValorVenda() == null) || (produto.getValorVenda() == 0D)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Sets the parent of every UF row in place, then returns the table's getObjects result as the
     * UF list.
     */
    private List<TabelaPrecoBaseUF> getUfs(TabelaPrecoBase vo) {
        for (Object o : tblUF.getObjects()) {
            ((TabelaPrecoBaseUF) o).setTabelaPrecoBase(vo);
        }
        return tblUF.getObjects();
    }

    private void showUltimosCustos(TabelaPrecoBaseProduto t) {
        pnlUltimosCustos.showUltimosCustos(t.getProduto());
    }

    /**
     * Does nothing without a loaded table or a selected row. A product with an analysis gets it
     * loaded into the panel with one component state; without one, the panel is cleared and set to
     * another state.
     */
    private void showAnalisePreco(TabelaPrecoBaseProduto t) {
        if (currentObject == null || tblProdutos.getSelectedObject() == null) {
            return;
        }
        if (t.getAnalisePrecoVendaProd() != null) {
            pnlAnalisePrVendaProd.setCurrentObject(t.getAnalisePrecoVendaProd());
            pnlAnalisePrVendaProd.currentObjectToScreen();
            ContatoManageComponents.manageComponentsState(pnlAnalisePrVendaProd, 1, true, 1);
        } else {
            pnlAnalisePrVendaProd.clearScreen();
            pnlAnalisePrVendaProd.setCurrentObject(null);
            pnlAnalisePrVendaProd.currentObjectToScreen();
            ContatoManageComponents.manageComponentsState(pnlAnalisePrVendaProd, 0, true, 4);
        }
    }

    /**
     * Shows the price evolution of the product within the loaded table; nothing happens before a
     * table is loaded.
     */
    private void showUltimosPrecos(TabelaPrecoBaseProduto t) {
        if (currentObject == null) {
            return;
        }
        pnlEvolucaoPrecos.showEvolucaoPrecosProduto((TabelaPrecoBase) currentObject, t.getProduto(), (short) 0, null, null);
    }

    /**
     * Runs the linking as a background task registered with the main frame, under a name derived
     * from this class.
     */
    private void vincularPreTabela() {
        MentorRunnable mr = new MentorRunnable(this.getClass().getCanonicalName(), "Vinculando tabela preços") {
            @Override
            public void run() {
                vincularPreTabelaInternal();
            }
        };
        MainFrame.getInstance().registerStartMentorRunnable(mr);
    }

    /**
     * Links a pre-table to a base table chosen in two finders; cancelling either stops with a
     * message. A pre-table with an estimated date after today (time ignored) needs confirmation,
     * and one already linked is refused. The service result becomes currentObject; the screen
     * itself is not reloaded here.
     */
    private void vincularPreTabelaInternal() {
        try {
            PreTabelaPrecoBase pre = (PreTabelaPrecoBase) finder(CoreDAOFactory.getInstance().getDAOPreTabelaPrecoBase());
            if (pre == null) {
                DialogsHelper.showInfo("Selecione uma pré-tabela a ser vinculada.");
                return;
            }
            TabelaPrecoBase tab = (TabelaPrecoBase) finder(CoreDAOFactory.getInstance().getDAOTabelaPrecoBase());
            if (tab == null) {
                DialogsHelper.showInfo("Selecione uma tabela base.");
                return;
            }
            if (pre.getDataEstimada().after(DateUtil.dataSemHora(new Date()))) {
                if (DialogsHelper.showQuestion("A pré-tabela selecionada possui data prevista maior que a atual. Continuar?") != 0) {
                    return;
                }
            }
            if (pre.getTabelaVinculada() != null) {
                DialogsHelper.showInfo("Pré-tabela já foi vinculada a uma tabela base.");
                return;
            }
            CoreRequestContext context = new CoreRequestContext();
            context.setAttribute("preTabela", pre);
            context.setAttribute("tabelaPrecoBase", tab);
            currentObject = CoreServiceFactory.getServiceTabelaPrecoBase().execute(context, ServiceTabelaPrecoBase.VINCULAR_PRE_TAB_PRECOS);
            DialogsHelper.showInfo("Tabela de preços vinculada.");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao vincular a tabela de preços.");
        }
    }

    /**
     * Group version of getValorVenda, with the same formula and the same NullPointerException on
     * null cost or margin.
     */
    private Double getValorVendaGrupoProdutos(TabelaPrecoBaseGrupoProdutos vo) {
        Double margemLucro = vo.getMargemLucro();
        Double valorCusto = vo.getValorCusto();
        Double valorVenda = valorCusto + ((valorCusto * margemLucro) / 100);
        return valorVenda;
    }

    /**
     * Group version of getMargemLucro; a cost of zero or below gives margin 0.
     */
    private Double getMargemLucroGrupoProdutos(TabelaPrecoBaseGrupoProdutos vo) {
        Double valorCusto = vo.getValorCusto();
        Double valorVenda = vo.getValorVenda();
        Double margemLucro = 0.0;
        if (valorCusto > 0) {
            margemLucro = ((valorVenda - valorCusto) * 100) / (valorCusto);
        }
        return margemLucro;
    }

    // Método para calcular o valor da Margem de Lucro para ser aplicado ao preço, deacordo com a opção que foi selecionada.
    private Double calcularMargemLucroGrupoProdutos(TabelaPrecoBaseGrupoProdutos produto, Short operador, Double margemLucro) {
        // Same operator rule as calcularMargemLucro: 0 adds, 2 replaces, anything else subtracts.
        Double margemLucroProduto = produto.getMargemLucro();
        //Somar
        if (operador.equals((short) 0)) {
            margemLucroProduto = margemLucroProduto + margemLucro;
            return margemLucroProduto;
        } else if (operador.equals((short) 2)) {
            return margemLucro;
        } else // Subtrair
        {
            margemLucroProduto = margemLucroProduto - margemLucro;
            return margemLucroProduto;
        }
    }

    // Método para calcular o valor de venda a ser aplicado ao preço, deacordo com a opção que foi selecionada.
    private Double calcularValorVendaGrupoProdutos(TabelaPrecoBaseGrupoProdutos produto, Short operador, Double valorVenda, Short opcaoValor) {
        // Same rule as calcularValorVenda: opcaoValor 1 turns the value into a percentage of the
        // group's current price before the operator is applied.
        Double valorVendaProduto = produto.getValorVenda();
        //Percentual
        if (opcaoValor.equals((short) 1)) {
            valorVenda = (valorVendaProduto * valorVenda) / 100;
        }
        //Somar
        if (operador.equals((short) 0)) {
            valorVendaProduto = valorVendaProduto + valorVenda;
            return valorVendaProduto;
        } else if (operador.equals((short) 2)) {
            return valorVenda;
        } else //Subtrair
        {
            valorVendaProduto = valorVendaProduto - valorVenda;
            return valorVendaProduto;
        }
    }

    /**
     * Adds the chosen product groups not yet present, starting at zero cost and price. From the
     * defaults they receive only minimum and maximum price percentages, default commission and
     * margin; unlike products, no commission minimum or maximum is copied.
     */
    private void pesquisarGrupoProdutos() {
        List ob = FinderFrame.find(CoreDAOFactory.getInstance().getDAOGrupoProdutos());
        List aux = new ArrayList();
        boolean show = false;
        for (Object o : ob) {
            GrupoProdutos p = (GrupoProdutos) o;
            if (existeGrupoProdutoTab(p) == false) {
                TabelaPrecoBaseGrupoProdutos t = new TabelaPrecoBaseGrupoProdutos();
                t.setDataAtualizacao(dataAtualizacao);
                t.setValorVenda(0D);
                t.setValorCusto(0D);
                if (t.getValorVenda() != null) {
                    t.setValorVenda(0D);
                }
                if (t.getValorCusto() != null) {
                    t.setValorVenda(0D);
                }

                t.setGrupoProdutos(p);
                t.setValorVenda(this.getValorVendaGrupoProdutos(t));
                t.setPercMinimo(txtPercMinPreco.getDouble());
                t.setPercMaximo(txtPercMaxPreco.getDouble());
                t.setPercComissaoPadrao(txtPercComissao.getDouble());
                t.setMargemLucro(txtPercMargem1.getDouble());
                aux.add(t);
            } else {
                show = true;
            }
        }
        if (show) {
            DialogsHelper.showError("Alguns grupo de produtos já foram adicionados a tabela.");
        }
        tblGrupoProdutos.addRows(convertToHashGrupoProdutos(aux), true);
    }

    /**
     * Linear scan using GrupoProdutos.equals, stopping at the first match.
     */
    private boolean existeGrupoProdutoTab(GrupoProdutos p) {
        boolean aux = false;
        for (Object o : tblGrupoProdutos.getObjects()) {
            HashMap h = (HashMap) o;
            TabelaPrecoBaseGrupoProdutos t = (TabelaPrecoBaseGrupoProdutos) h.get("item");
            if (t.getGrupoProdutos().equals(p)) {
                return true;
            }
        }
        return aux;
    }

    /**
     * Group version of the sale price action. The fabricante, especie and subespecie filters are
     * compared against the group's characteristics object instead of a product, and the margin is
     * recomputed after each price change.
     */
    private void alterarPrecoVendasGrupoProdutos() {
        List itensPrecosAlterados = new ArrayList();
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
        if (fabricante == null && especie == null && subEspecie == null) {
            if (tblGrupoProdutos.getSelectedObjects().isEmpty()) {
                DialogsHelper.showInfo("Selecione ao menos um produto da tabela ou utilize a opção de alterar a margem de lucro por fabricante.");
            }
            for (Object object : tblGrupoProdutos.getSelectedObjects()) {
                HashMap hash = ((HashMap) object);
                TabelaPrecoBaseGrupoProdutos grupoProdutos = (TabelaPrecoBaseGrupoProdutos) hash.get("item");
                grupoProdutos.setValorVenda(calcularValorVendaGrupoProdutos(grupoProdutos, operador, valorVenda, opcaoValor));
                grupoProdutos.setMargemLucro(getMargemLucroGrupoProdutos(grupoProdutos));
                hash.put("item", grupoProdutos);
                itensPrecosAlterados.add(hash);
            }
        } else {
            for (Object object : tblGrupoProdutos.getObjects()) {
                boolean aux = true;
                HashMap hash = ((HashMap) object);
                TabelaPrecoBaseGrupoProdutos grupoProdutos = (TabelaPrecoBaseGrupoProdutos) hash.get("item");
                if (fabricante != null) {
                    aux = aux && grupoProdutos.getGrupoProdutos().getCaracteristicaGrupoProd().getFabricante().equals(fabricante);
                } 
                if (especie != null) {
                    aux = aux && grupoProdutos.getGrupoProdutos().getCaracteristicaGrupoProd().getEspecie().equals(especie);
                }
                if (subEspecie != null) {
                    aux = aux && grupoProdutos.getGrupoProdutos().getCaracteristicaGrupoProd().getSubEspecie().equals(subEspecie);
                }
                
                if (aux) {
                    grupoProdutos.setValorVenda(calcularValorVendaGrupoProdutos(grupoProdutos, operador, valorVenda, opcaoValor));
                    grupoProdutos.setMargemLucro(getMargemLucroGrupoProdutos(grupoProdutos));
                    hash.put("item", grupoProdutos);
                    itensPrecosAlterados.add(hash);
                }
            }
        }

        tblGrupoProdutos.repaint();
    }

    /**
     * Group version of the margin action: filtered or selected groups get a new margin and a sale
     * price recomputed from cost.
     */
    private void alterarMargemLucroGrupoProdutos() {
        List itemPrecosAlterados = new ArrayList();
        HashMap h = AlterarMargemLucroDialog.showDialog("Margem de Lucro");
        if (h == null) {
            return;
        }
        Fabricante fabricante = (Fabricante) h.get("fabricante");
        Especie especie = (Especie) h.get("especie");
        SubEspecie subEspecie = (SubEspecie) h.get("subEspecie");
        Short operador = (Short) h.get("operador");
        Double margemLucro = (Double) h.get("margemLucro");
        if (fabricante == null && especie == null && subEspecie == null) {
            if (tblGrupoProdutos.getSelectedObjects().isEmpty()) {
                DialogsHelper.showInfo("Selecione ao menos um produto da tabela ou utilize a opção de alterar a margem de lucro por fabricante.");
            }
            for (Object object : tblGrupoProdutos.getSelectedObjects()) {
                HashMap hash = ((HashMap) object);
                TabelaPrecoBaseGrupoProdutos grupoProdutos = (TabelaPrecoBaseGrupoProdutos) hash.get("item");
                grupoProdutos.setMargemLucro(calcularMargemLucroGrupoProdutos(grupoProdutos, operador, margemLucro));
                grupoProdutos.setValorVenda(getValorVendaGrupoProdutos(grupoProdutos));
                hash.put("item", grupoProdutos);
                itemPrecosAlterados.add(hash);
            }
        } else {
            for (Object object : tblGrupoProdutos.getObjects()) {
                boolean aux = true;
                HashMap hash = ((HashMap) object);
                TabelaPrecoBaseGrupoProdutos grupoProdutos = (TabelaPrecoBaseGrupoProdutos) hash.get("item");

                if (fabricante != null) {
                    aux = aux && grupoProdutos.getGrupoProdutos().getCaracteristicaGrupoProd().getFabricante().equals(fabricante);
                } 
                if (especie != null) {
                    aux = aux && grupoProdutos.getGrupoProdutos().getCaracteristicaGrupoProd().getEspecie().equals(especie);
                }
                if (subEspecie != null) {
                    aux = aux && grupoProdutos.getGrupoProdutos().getCaracteristicaGrupoProd().getSubEspecie().equals(subEspecie);
                }

                if (aux) {
                    grupoProdutos.setMargemLucro(calcularMargemLucroGrupoProdutos(grupoProdutos, operador, margemLucro));
                    grupoProdutos.setValorVenda(this.getValorVendaGrupoProdutos(grupoProdutos));
                    hash.put("item", grupoProdutos);
                    itemPrecosAlterados.add(hash);
                }
            }
        }
        tblGrupoProdutos.repaint();
    }

    /**
     * Same row wrapping as convertToHash, applied to product-group entities.
     */
    private List convertToHashGrupoProdutos(List<TabelaPrecoBaseGrupoProdutos> grupoProdutos) {
        List toAdd = new ArrayList();
        for (TabelaPrecoBaseGrupoProdutos t : grupoProdutos) {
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
     * Unwraps each group row and points its entity at the new parent table.
     */
    private List<TabelaPrecoBaseGrupoProdutos> getGrupoProdutos(TabelaPrecoBase vo) {
        List toReturn = new ArrayList();
        for (Object o : tblGrupoProdutos.getObjects()) {
            HashMap h = (HashMap) o;
            TabelaPrecoBaseGrupoProdutos t = (TabelaPrecoBaseGrupoProdutos) h.get("item");
            t.setTabelaPrecoBase(vo);
            toReturn.add(t);
        }
        return toReturn;
    }

    /*Busca Preço de compra*/
    private void buscarPrecoCompra(Boolean atualizaPrecoVenda) {
        // Same flow as buscarUltimoPrecoCusto, but the cost comes from the last purchase price
        // query.
        try {
            List itensAlterados = new ArrayList();
            List produtos = tblProdutos.getSelectedObjects();
            for (Object o : produtos) {
                HashMap hash = (HashMap) o;
                TabelaPrecoBaseProduto t = (TabelaPrecoBaseProduto) hash.get("item");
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
     * Asks the third-party invoice service for the last purchase price of a product at a company.
     */
    private Double getPrecoCompra(Produto produto, Empresa empresa) throws ExceptionService {

        return (Double) ServiceFactory.getServiceNotaTerceiros().execute(new CoreRequestContext().
                setAttribute("ID_PRODUTO", produto.getIdentificador())
                .setAttribute("ID_EMPRESA", empresa.getIdentificador()),
                "findUltPrecoCompraProduto");
    }

    /**
     * Builds the map format AtualizarComissaoDialog works with. openDialog reads back the same
     * keys except TAB_PRECO_BASE_PRODUTO; the parent is set directly when the bands are rebuilt.
     */
    private List getDadosMultiplasComissoes(List<TabelaPrecoBaseProdutoComissao> comissoes) {
        List<HashMap> dados = new ArrayList<>();
        for (TabelaPrecoBaseProdutoComissao t : comissoes) {
            HashMap h = new HashMap();
            h.put("TAB_PRECO_BASE_PRODUTO", t.getTabelaPrecoBaseProduto());
            h.put("PERC_COMISSAO", t.getPercComissao());
            h.put("VALOR_INICIAL", t.getValorVendaInicial());
            h.put("VALOR_FINAL", t.getValorVendaFinal());
            h.put("IDENTIFICADOR", t.getIdentificador());
            h.put("ATIVO", t.getAtivo());
            dados.add(h);
        }
        return dados;
    }

    /**
     * Dispatches toolbar events by source. Column-visibility boxes rebuild the columns on both
     * checking and unchecking. The analysis and evolution radios act on any state change, while
     * "Não exibir" acts only when selected, so its deselection never hides the panel just shown.
     * The price-validation box only repaints, since colouring is computed at render time.
     */
    @Override
    public void itemStateChanged(ItemEvent e) {
        if (e.getSource().equals(cmbOpoes)) {
            processOption();
        }
        if (e.getSource().equals(chcExibirEspecie) || e.getSource().equals(chcExibirFabricante) || e.getSource().equals(chcExibirPercMinMax)
                || e.getSource().equals(chcExibirUnidadeMedida) || e.getSource().equals(chcExibirBonus) || e.getSource().equals(chcExibirDataValidade)
                || e.getSource().equals(chcExibirSubespecie)) {
            ocultarExibirColunas();
        }
        if (e.getSource().equals(rdbExibirAnalise)) {
            exibirAnalise();
        }
        if (e.getSource().equals(rdbExibirEvolucao)) {
            exibirEvolucao();
        }
        if (e.getSource().equals(rdbNaoExibir) && e.getStateChange() == ItemEvent.SELECTED) {
            ocultarPainelEvolucaoVendas();
        }
        if (e.getSource().equals(chcValidarPrecos)) {
            tblItensAnalisePreco.repaint();
            tblProdutos.repaint();
        }
    }

    /**
     * The item order defines the indexes processOption switches on: 1 add products, 2 cost values,
     * 3 margin, 4 sale price, 5 evaluate, 6 apply analysis, 7 minimum, 8 maximum, 9 remove. Index
     * 0 is a blank entry that triggers nothing.
     */
    private void initCombo() {
        DefaultComboBoxModel m = new DefaultComboBoxModel();
        m.addElement("");
        m.addElement("Adicionar Produtos");
        m.addElement("Valores de custo");
        m.addElement("Alterar Margem Lucro");
        m.addElement("Alterar Preço Venda");
        m.addElement("Avaliar Preços(Selecionados)");
        m.addElement("Atualizar Preços Conf. Analise(Selecionados)");
        m.addElement("Atualizar Preço Mínimo");
        m.addElement("Atualizar Preço Máximo");
        m.addElement("Remover Produtos(Somente se não tiver salvo)");
        cmbOpoes.setModel(m);
    }

    /**
     * Runs the action for the selected index and clears the combo after each one, so the same
     * action can be chosen again. Index 0 and any index outside 1 to 9 match no case.
     */
    private void processOption() {
        int index = cmbOpoes.getSelectedIndex();
        if (index < 0) {
            return;
        }
        switch (index) {
            case 1:
                pesquisarProdutos();
                cmbOpoes.clear();
                break;

            case 2:
                btnBuscarUltPrecoCustoActionPerformed();
                cmbOpoes.clear();
                break;

            case 3:
                btnAlterarMargemLucroActionPerformed();
                cmbOpoes.clear();
                break;

            case 4:
                btnAlterarPrecoVendaActionPerformed();
                cmbOpoes.clear();
                break;

            case 5:
                avaliarPrecos();
                cmbOpoes.clear();
                break;

            case 6:
                atualizarPrecos(tblProdutos.getSelectedObjects());
                cmbOpoes.clear();
                break;

            case 7:
                btnAlterarValorMinimoActionPerformed();
                cmbOpoes.clear();
                break;

            case 8:
                btnAlterarValorMaximoActionPerformed();
                cmbOpoes.clear();
                break;

            case 9:
                removerItens();
                cmbOpoes.clear();
                break;
        }
    }

    /**
     * Replaces the column model each time, so column visibility always follows the current state
     * of the especie, subespecie, fabricante, min/max percentage, unit, bonus and expiry check
     * boxes.
     */
    private void ocultarExibirColunas() {
        tblProdutos.setColumnModel(new ProdutoTabBaseColumnModel(
                chcExibirEspecie.isSelected(), chcExibirSubespecie.isSelected(), chcExibirFabricante.isSelected(), 6, chcExibirPercMinMax.isSelected(), chcExibirUnidadeMedida.isSelected(), chcExibirBonus.isSelected(), chcExibirDataValidade.isSelected()));
    }

    /**
     * Price evaluation runs as a background task so the service call does not block the screen.
     */
    private void avaliarPrecos() {
        MentorRunnable m = new MentorRunnable(this.getClass().getCanonicalName() + "avaliacao", "Avaliando Preços") {
            @Override
            public void run() {
                analisarPrecosInternal();
            }
        };
        MainFrame.getInstance().registerStartMentorRunnable(m);
    }

    /**
     * Needs at least one valid analysis pattern. Parameters such as tolerance and suggested
     * scenario are overwritten only when the user answers Yes to both questions. The pattern
     * entities, the selected products' entities, the company and option sets, and both tolerances
     * go to the analysis service. The returned list is not read; the table is only repainted.
     */
    private void analisarPrecosInternal() {
        if (tblItensAnalisePreco.getObjects().isEmpty()) {
            DialogsHelper.showInfo("Informe ao menos um padrão para analise.");
            return;
        }

        if (!validarPadroes(tblItensAnalisePreco.getObjects())) {
            return;
        }

        boolean atualizarParametros = false;
        if (0 == DialogsHelper.showQuestion("Deseja atualizar as analise com os dados padrões da tabela?")) {
            if (0 == DialogsHelper.showQuestion("Deseja realmente atualizar? Dados como tolerancia e cenario sugerido serão sobrepostos.")) {
                atualizarParametros = true;
            }
        }

        List temp = getTabProdutos(tblProdutos.getSelectedObjects());

        CoreRequestContext cq = new CoreRequestContext();
        cq.setAttribute("itensTabPreco", tblItensAnalisePreco.getObjects());
        cq.setAttribute("produtosTabPreco", temp);
        cq.setAttribute("atualizarParametros", atualizarParametros);
        cq.setAttribute("empresa", StaticObjects.getLogedEmpresa());
        cq.setAttribute("opFinanceiras", StaticObjects.getOpcaoFinanceira());
        cq.setAttribute("opFaturamento", StaticObjects.getOpcoesFaturamento());
        cq.setAttribute("opVendas", StaticObjects.getOpcoesVendas());
        cq.setAttribute("opPCP", StaticObjects.getOpcoesPCP());
        cq.setAttribute("toleranciaAbaixo", txtToleranciaAbaixo.getDouble());
        cq.setAttribute("toleranciaAcima", txtToleranciaAcima.getDouble());

        try {

            List itens = (List) CoreServiceFactory.getServiceAnalisePrecoVendaProd().execute(cq, "analisarCriarItensTabPRBaseProd");
            tblProdutos.repaint();
            showInfo("Dados calculados com sucesso.");

        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showBigInfo("Erro ao calcular os valores.\n" + ex.getMessage());
        }
    }

    /**
     * Adds an empty pattern row; its evaluator and suggested flag must be filled in before
     * validarPadroes accepts it.
     */
    private void adicionarItensAnalisePreco() {
        TabelaPrecoBasePadAnaPr a = new TabelaPrecoBasePadAnaPr();
        tblItensAnalisePreco.addRow(a);
    }

    private void removerItensAnalisePreco() {
        tblItensAnalisePreco.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Each pattern needs an expression evaluator, and a non-empty list needs exactly one pattern
     * with sugerido equal to 1. For example, three patterns with two suggested are rejected, and
     * an empty list is accepted.
     */
    private boolean validarPadroes(List<TabelaPrecoBasePadAnaPr> padroesAnaPreco) {
        int sug = 0;
        for (TabelaPrecoBasePadAnaPr pad : padroesAnaPreco) {
            boolean retValue = TextValidation.validateRequired(pad.getAvaliadorExpressoes());
            if (!retValue) {
                DialogsHelper.showError("Informe o avaliador de preços para cada padrao de analise.");
                return false;
            }
            if (pad.getSugerido() == 1) {
                ++sug;
            }
        }
        if ((sug < 1) && (padroesAnaPreco.size() > 0)) {
            DialogsHelper.showError("Informe um padrão como sugerido.");
            return false;
        } else if ((sug > 1) && (padroesAnaPreco.size() > 0)) {
            DialogsHelper.showError("Só pode haver um padrão como sugerido.");
            return false;
        }

        return true;
    }

    /**
     * Puts the evolution tabs back into the lower split side, makes it visible and moves the
     * divider to 200.
     */
    private void exibirEvolucao() {
        pnlSplit.setRightComponent(tabEvolucao);
        pnlSplit.getRightComponent().setVisible(true);
        pnlSplit.setDividerLocation(200);
    }

    /**
     * Swaps the analysis panel into the lower split side; showAnalisePreco fills it on the next
     * product selection.
     */
    private void exibirAnalise() {
        pnlSplit.setRightComponent(pnlAnalisePrVendaProd);
        pnlSplit.getRightComponent().setVisible(true);
        pnlSplit.setDividerLocation(200);
    }

    /**
     * Hides whatever component currently occupies the lower side, without removing it.
     */
    private void ocultarPainelEvolucaoVendas() {
        pnlSplit.getRightComponent().setVisible(false);
    }

    /**
     * Product table whose renderer marks price problems. The view row is converted to a model row
     * to read the entity, and rows that are not selected turn yellow when the tolerance check
     * returns a positive value or red when it returns a negative one. Selected rows keep the
     * selection colour.
     */
    private ContatoTable getTable() {
        return new ContatoTable() {
            @Override
            public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
                Component comp = super.prepareRenderer(renderer, row, column);
                int aux = convertRowIndexToModel(row);
                Map ob = (Map) getObject(aux);
                TabelaPrecoBaseProduto r = (TabelaPrecoBaseProduto) ob.get("item");
                if (!isLineSelected(row)) {
                    if (precoInValido(r) > 0) {
                        comp.setBackground(Color.YELLOW);
                    }
                    if (precoInValido(r) < 0) {
                        comp.setBackground(Color.RED);
                    }
                }
                return comp;
            }

            // Compares the view row against the selected rows of tblProdutos.
            private boolean isLineSelected(int row) {
                for (int i = 0; i < tblProdutos.getSelectedRows().length; ++i) {
                    if (tblProdutos.getSelectedRows()[i] == row) {
                        return true;
                    }
                }
                return false;
            }

            // Returns 0 (no colour) when there is no entity, no analysis, price validation
            // switched off or no chosen scenario; otherwise the base-table utility decides where
            // the price lies relative to the tolerance.
            private int precoInValido(TabelaPrecoBaseProduto r) {

                if (r == null) {
                    return 0;
                }
                if (r.getAnalisePrecoVendaProd() == null) {
                    return 0;
                }
                if (!chcValidarPrecos.isSelected()) {
                    return 0;
                }

                AnalisePrVendaProdCen found = getCenarioEscolhido(r);
                if (found == null) {
                    return 0;
                }

                return CoreUtilityFactory.getUtilityTabelaPrecosBase().valorEstaDentroTolerancia(r, found);
            }
        };
    }

    /**
     * The chosen scenario is the first one whose cenarioEscolhido equals 1; null when there is no
     * analysis or no such scenario.
     */
    private AnalisePrVendaProdCen getCenarioEscolhido(TabelaPrecoBaseProduto r) {
        if (r.getAnalisePrecoVendaProd() == null) {
            return null;
        }

        Optional<AnalisePrVendaProdCen> found = r.getAnalisePrecoVendaProd().getCenarios().stream()
                .filter(i -> i.getCenarioEscolhido() == 1).findFirst();

        if (found.isPresent()) {
            return found.get();
        }

        return null;
    }

    /**
     * Applies the chosen scenario's result as the new sale price of each selected product. The
     * result is rounded to the table's decimal places, with 0 meaning 2, and the utility updates
     * the dependent values. Products without a chosen scenario are skipped.
     */
    private void atualizarPrecos(List selectedObjects) {
        List<TabelaPrecoBaseProduto> temp = getTabProdutos(selectedObjects);
        int casasDec = txtNrCasasDecimais.getShort();
        if (casasDec == 0) {
            casasDec = 2;
        }
        for (TabelaPrecoBaseProduto tt : temp) {
            AnalisePrVendaProdCen found = getCenarioEscolhido(tt);
            if (found != null) {
                CoreUtilityFactory.getUtilityTabelaPrecosBase().atualizarValoresAposAtValorVenda(tt, ContatoFormatUtil.arrredondarNumero(found.getResultado(), casasDec));
            }
        }
        tblProdutos.repaint();
    }

    /**
     * Unwraps the "item" entity from each row map, keeping the selection order.
     */
    private List getTabProdutos(List selectedObjects) {
        List<Map> h = selectedObjects;
        List temp = new LinkedList();
        for (Map map : h) {
            temp.add(map.get("item"));
        }
        return temp;
    }

    /**
     * With opcaoValor 1 the discount is a percentage: minimum = sale − sale × discount / 100 and
     * the percentage is the discount itself. Otherwise it is an amount: minimum = sale − discount
     * and percentage = discount × 100 / sale. Results are rounded to 6 places and negatives clamp
     * to 0. For example, sale 50 with 10% gives 45 and 10, an amount of 10 gives 40 and 20, and an
     * amount of 60 gives minimum 0 with percentage 120.
     */
    private void calcularPrecoMinimo(TabelaPrecoBaseProduto produto, Short opcaoValor, Double desconto) {
        Double valorMinimo = 0.0;
        Double percMinimo = 0.0;
        if (opcaoValor.equals((short) 1)) {
            valorMinimo = ContatoFormatUtil.arrredondarNumero(produto.getValorVenda() - ((produto.getValorVenda() * desconto) / 100), 6);
            percMinimo = desconto;
        } else {
            valorMinimo = ContatoFormatUtil.arrredondarNumero(produto.getValorVenda() - desconto, 6);
            percMinimo = ContatoFormatUtil.arrredondarNumero((desconto * 100) / produto.getValorVenda(), 6);
        }
        if (valorMinimo < 0.0) {
            valorMinimo = 0.0;
        }
        if (percMinimo < 0.0) {
            percMinimo = 0.0;
        }
        produto.setValorMinimo(valorMinimo);
        produto.setPercMinimo(percMinimo);
    }

    /**
     * Mirror of calcularPrecoMinimo with the increase added. For example, sale 50 with 10% gives
     * 55 and 10, and an amount of 10 gives 60 and 20; the clamp to 0 matters only for negative
     * increases.
     */
    private void calcularPrecoMaximo(TabelaPrecoBaseProduto produto, Short opcaoValor, Double acrescimo) {
        Double valorMaximo = 0.0;
        Double percMaximo = 0.0;
        if (opcaoValor.equals((short) 1)) {
            valorMaximo = ContatoFormatUtil.arrredondarNumero(produto.getValorVenda() + ((produto.getValorVenda() * acrescimo) / 100), 6);
            percMaximo = acrescimo;
        } else {
            valorMaximo = ContatoFormatUtil.arrredondarNumero(produto.getValorVenda() + acrescimo, 6);
            percMaximo = ContatoFormatUtil.arrredondarNumero((acrescimo * 100) / produto.getValorVenda(), 6);
        }
        if (valorMaximo < 0.0) {
            valorMaximo = 0.0;
        }
        if (percMaximo < 0.0) {
            percMaximo = 0.0;
        }
        produto.setValorMaximo(valorMaximo);
        produto.setPercMaximo(percMaximo);
    }

    /**
     * Removes the selected rows that were never saved (identifier null or not above 0) and keeps
     * saved ones with a single message. Nothing is recorded in itensToDelete here.
     */
    private void removerItens() {
        int[] index = tblProdutos.getSelectedRows();
        boolean showMessage = false;
        // Walks the selection from last to first so removing a row does not shift the indexes
        // still to be visited; with rows 2 and 5 selected, 5 goes first and 2 stays valid.
        for (int i = index.length - 1; i >= 0; i--) {
            int j = index[i];
            HashMap h = (HashMap) tblProdutos.getObject(j);
            TabelaPrecoBaseProduto tbp = (TabelaPrecoBaseProduto) h.get("item");
            if ((tbp.getIdentificador() != null) && (tbp.getIdentificador() > 0)) {
                showMessage = true;
            } else {
                tblProdutos.getObjects().remove(j);
                tblProdutos.repaint();
            }
        }
        if (showMessage) {
            DialogsHelper.showInfo("Alguns produtos já foram salvos e não é possível removê-los.");
        }
    }

    /**
     * Yes activates every product and No deactivates every product; closing or cancelling the
     * question changes nothing.
     */
    private void marcarDesmarcarAtivoItens() {
        // 1 = estado de edição
        if (getCurrentState() == 1) {
            int i = DialogsHelper.showQuestion("Deseja ativar todos os itens? Se sim, irá ativar todos. Se não, irá desativar todos.");
            if (i == JOptionPane.YES_OPTION) {
                marcarDesmarcarItens((short) 1);
            } else if (i == JOptionPane.NO_OPTION) {
                marcarDesmarcarItens((short) 0);
            }
        } else {
            DialogsHelper.showError("Esta opção só funcionará quando estiver em modo de edição!");
        }
    }

    /**
     * Sets the same active flag on every product row, selected or not, then repaints so the change
     * shows.
     */
    private void marcarDesmarcarItens(final Short ativo) {
        for (HashMap h : (List<HashMap>) tblProdutos.getObjects()) {
            TabelaPrecoBaseProduto t = (TabelaPrecoBaseProduto) h.get("item");
            t.setAtivo(ativo);
        }
        tblProdutos.repaint();
    }


}
