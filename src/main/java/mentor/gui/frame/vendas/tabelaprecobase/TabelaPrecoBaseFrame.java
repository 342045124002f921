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

/**
 * Panel for a base price table. Its product and product-group tables recompute sale price or
 * margin as cells are edited. Selecting a product refreshes the last-cost, last-price and
 * price-analysis panels.
 */
public class TabelaPrecoBaseFrame extends BasePanel implements ActionListener, FocusListener, LinkedClass, OptionMenuClass, EntityChangedListener, ItemListener {

    private static Logger logger = Logger.getLogger(TabelaPrecoBaseFrame.class);
    private Timestamp dataAtualizacao;
    private List itensToDelete = new ArrayList();
    private AnalisePrecoVendaNovoFrame pnlAnalisePrVendaProd = new AnalisePrecoVendaNovoFrame();
    private ContatoButton btnAdicionarItensAnalisePreco;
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
    private MentorComboBox cmbMoeda;
    private MentorComboBox cmbMoeda1;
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
    private ContatoTable tblItensAnalisePreco;
    private ContatoTable tblItensAnalisePreco1;
    private ContatoTable tblProdutos;
    private ContatoTable tblProdutos1;
    private ContatoTable tblUF;
    private ContatoTable tblUF1;
    private DataCadastroTextField txtDataCadastro;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
    private ContatoTextField txtDescricao;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;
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
    private ContatoDoubleTextField txtToleranciaAbaixo;
    private ContatoDoubleTextField txtToleranciaAcima;

    /**
     * initTables dereferences the table fields, so it must run after initComponents has built the
     * widgets.
     */
    public TabelaPrecoBaseFrame() {
        initComponents();
        initFields();
        initTables();
    }

    private void initTables() {
        tblProdutos.setProcessFocusFirstCell(false);
        tblProdutos.setGetOutTableLastCell(false);
        tblProdutos.setModel(new ProdutoTabBaseTableModel(null) {
            @Override
            public void setValueAt(Object aValue, int row, int column) {
                List itemPrecoAlterado = new ArrayList();
                HashMap h = (HashMap) getObject(row);
                // The item is read before super.setValueAt so the switch below recomputes on the
                // same object the row holds.
                TabelaPrecoBaseProduto vo = (TabelaPrecoBaseProduto) h.get("item");
                super.setValueAt(aValue, row, column);
                // The column indexes must match the column order in ProdutoTabBaseColumnModel.
                // Editing column 6 or 9 recomputes the sale price, and editing column 10
                // recomputes the margin, so the derived field stays consistent with the edited
                // one. Moving a column without updating these cases leaves the derived value
                // stale.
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
                // This puts back the same instance that was read above, so the row keeps its
                // reference to the updated item.
                h.put("item", vo);
                itemPrecoAlterado.add(h);
            }
        });
        tblProdutos.setColumnModel(new ProdutoTabBaseColumnModel());
        tblProdutos.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                showLastStats();
            }

            // The selected row is null when nothing is selected, for example after the selection
            // is cleared. In that case the detail panels keep their previous content instead of
            // failing.
            private void showLastStats() {
                HashMap h = (HashMap) tblProdutos.getSelectedObject();
                if (h == null) {
                    return;
                }
                // The costs, prices and analysis panels are all refreshed from the same row item,
                // so they always describe the row that is selected.
                TabelaPrecoBaseProduto tbp = (TabelaPrecoBaseProduto) h.get("item");
                showUltimosCustos(tbp);
                showUltimosPrecos(tbp);
                showAnalisePreco(tbp);
            }
        });
        tblProdutos.setGetOutTableLastCell(false);
        tblProdutos.setProcessFocusFirstCell(false);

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
        tblGrupoProdutos.setModel(new GrupoProdutoTabBaseTableModel(null) {
            @Override
            public void setValueAt(Object aValue, int row, int column) {
                List itemPrecoAlterado = new ArrayList();
                HashMap h = (HashMap) getObject(row);
                TabelaPrecoBaseGrupoProdutos vo = (TabelaPrecoBaseGrupoProdutos) h.get("item");
                super.setValueAt(aValue, row, column);
                // Same rule as the product table, but the indexes follow
                // GrupoProdutoTabBaseColumnModel. Columns 5 and 8 recompute the group sale price,
                // and column 9 recomputes the group margin.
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
        tblItensAnalisePreco.setModel(new TabAnalPrecoCenarioTableModel(null));
        tblItensAnalisePreco.setColumnModel(new TabAnalPrecoCenarioColumnModel());
        tblItensAnalisePreco.setReadWrite();
    }

    /**
     * The popup is offered only when the billing options allow multiple commissions. The literal
     * is cast to short so the comparison is made against a Short and matches a stored value of 1.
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
            // The menu opens at the click position, relative to the products table.
            j.show(tblProdutos, event.getX(), event.getY());

        }
    }

    /**
     * This acts only when getCurrentState() is 1 and a product row is selected. Otherwise choosing
     * the menu item changes nothing.
     */
    private void openDialog() {
        if (getCurrentState() == 1) {
            HashMap h = (HashMap) tblProdutos.getSelectedObject();
            if (h != null) {
                TabelaPrecoBaseProduto m = (TabelaPrecoBaseProduto) h.get("item");
                // The current commissions are converted to rows for the dialog, which returns
                // either null or the full edited list.
                List dados = getDadosMultiplasComissoes(m.getComissoes());
                List<HashMap> comissoes = AtualizarComissaoDialog.showDialog(dados, m.getProduto());
                // A null result leaves the product's commissions untouched.
                if (comissoes != null) {
                    List<TabelaPrecoBaseProdutoComissao> lista = new ArrayList<TabelaPrecoBaseProdutoComissao>();
                    // The returned list replaces the product's commissions entirely, so any row
                    // the dialog did not return is dropped from the product. The map values must
                    // already have the types cast here: Long, Double and Short. A value of another
                    // type throws ClassCastException.
                    for (HashMap hh : comissoes) {
                        TabelaPrecoBaseProdutoComissao t = new TabelaPrecoBaseProdutoComissao();
                        // The identifier is copied only when present, so rows that already had one
                        // keep it and rows added in the dialog are left without one.
                        if (hh.get("IDENTIFICADOR") != null) {
                            t.setIdentificador((Long) hh.get("IDENTIFICADOR"));
                        }
                        t.setPercComissao((Double) hh.get("PERC_COMISSAO"));
                        t.setValorVendaInicial((Double) hh.get("VALOR_INICIAL"));
                        t.setValorVendaFinal((Double) hh.get("VALOR_FINAL"));
                        t.setAtivo((Short) hh.get("ATIVO"));
                        // Each commission is linked back to its product before the list is set on
                        // it.
                        t.setTabelaPrecoBaseProduto(m);
                        lista.add(t);
                    }
                    m.setComissoes(lista);
                }
            }
        }
    }


}
