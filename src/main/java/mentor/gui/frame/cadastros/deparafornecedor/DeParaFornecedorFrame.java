/*
 * Builds the whole screen in the constructor: a read-only identifier, a supplier search and two
 * tabs, each a table with Adicionar and Remover buttons. Items are edited through ItemTableModel.
 * Its columns 3 and 7 hold buttons that search a product and write it into column 0 (the product
 * leaving the supplier) or column 4 (the product coming in). The record in currentObject is the
 * state the screen shares: deParaTela reuses it or creates it and puts the shown supplier in it.
 * Adding an item calls deParaTela. screenToCurrentObject rebuilds both lists from the tables
 * before isValidBeforeSave checks the supplier and each item.
 */
package mentor.gui.frame.cadastros.deparafornecedor;

import com.touchcomp.basementor.model.vo.DeParaFornecedor;
import com.touchcomp.basementor.model.vo.DeParaFornecedorCentroEstoque;
import com.touchcomp.basementor.model.vo.DeParaFornecedorItem;
import com.touchcomp.basementor.model.vo.Fornecedor;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.Produto;

import contato.swing.ContatoButton;
import contato.swing.ContatoPanel;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoTable;
import contato.swing.table.column.ContatoButtonColumn;

import java.util.ArrayList;
import java.util.Date;
import java.util.function.Supplier;

import javax.swing.JTabbedPane;

import mentor.gui.components.swing.Celulas;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.deparafornecedor.model.DeParaFornecedorCentroEstoqueColumnModel;
import mentor.gui.frame.cadastros.deparafornecedor.model.DeParaFornecedorCentroEstoqueTableModel;
import mentor.gui.frame.cadastros.deparafornecedor.model.DeParaFornecedorItemColumnModel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;

/**
 * The supplier's from-to (DeParaFornecedor), which the import of the supplier's NF-e XML reads:
 * each supplier's code with the product it comes in as (its grade, lot, operation nature and
 * fiscal model) and the product it leaves the supplier as, and the stock centres of each company
 * for the supplier's goods.
 */
public class DeParaFornecedorFrame extends BasePanel {

    private final IdentificadorTextField txtIdentificador = new IdentificadorTextField();
    private final SearchEntityFrame pnlFornecedor = new SearchEntityFrame();
    private final ContatoTable tblItens = new ContatoTable();
    private final ContatoTable tblCentrosEstoque = new ContatoTable();

    public DeParaFornecedorFrame() {
        // The identifier comes from the record, not from typing, and screenToCurrentObject never
        // reads it back.
        txtIdentificador.setEditable(false);
        pnlFornecedor.setBaseDAO(CoreDAOFactory.getInstance().getDAOFornecedor());
        pnlFornecedor.getLblCustom().setText("Fornecedor");
        tblItens.setModel(new ItemTableModel());
        tblItens.setColumnModel(new DeParaFornecedorItemColumnModel());
        tblItens.setReadWrite();
        // The button in column 3 fills the product leaving the supplier and the button in column 7
        // the product coming in, both for the row clicked.
        new ContatoButtonColumn(tblItens, 3, "Pesquisar").setButtonColumnListener((t, row, col) -> produto(row, false));
        new ContatoButtonColumn(tblItens, 7, "Pesquisar").setButtonColumnListener((t, row, col) -> produto(row, true));
        tblCentrosEstoque.setModel(new DeParaFornecedorCentroEstoqueTableModel(new ArrayList()));
        tblCentrosEstoque.setColumnModel(new DeParaFornecedorCentroEstoqueColumnModel());
        tblCentrosEstoque.setReadWrite();
        Celulas.add(this, "Identificador", txtIdentificador, 0, 0, 80);
        Celulas.addArea(this, null, pnlFornecedor, 0, 1, 3);
        JTabbedPane abas = new JTabbedPane();
        // A new item points at the record on screen at once through deParaTela, so adding an item
        // also creates currentObject when none exists and stamps it with the supplier shown.
        abas.addTab("Itens", aba(tblItens, () -> {
            DeParaFornecedorItem i = new DeParaFornecedorItem();
            i.setDeParaFornecedor(deParaTela());
            return i;
        }));
        // A new stock centre starts with the logged company; isValidBeforeSave checks none of its
        // fields.
        abas.addTab("Centros de Estoque", aba(tblCentrosEstoque, () -> {
            DeParaFornecedorCentroEstoque c = new DeParaFornecedorCentroEstoque();
            c.setEmpresa(StaticObjects.getLogedEmpresa());
            return c;
        }));
        Celulas.addArea(this, null, abas, 0, 2, 3);
    }

    /**
     * Builds one tab: Adicionar appends whatever novo supplies as a new row, Remover deletes the
     * selected rows, and the table sits in a scroll pane.
     */
    private ContatoPanel aba(ContatoTable tabela, Supplier novo) {
        ContatoPanel p = new ContatoPanel();
        ContatoButton adicionar = new ContatoButton();
        adicionar.setText("Adicionar");
        adicionar.addActionListener(e -> tabela.addRow(novo.get()));
        ContatoButton remover = new ContatoButton();
        remover.setText("Remover");
        remover.addActionListener(e -> tabela.deleteSelectedRowsFromStandardTableModel(true));
        Celulas.add(p, null, adicionar, 0, 0);
        Celulas.add(p, null, remover, 1, 0);
        ContatoScrollPane scroll = new ContatoScrollPane();
        scroll.setViewportView(tabela);
        Celulas.addArea(p, null, scroll, 0, 1, 3);
        return p;
    }

    /**
     * The record the items belong to, with the supplier shown (the fiscal models are searched by it).
     */
    private DeParaFornecedor deParaTela() {
        // Reuses the loaded record, keeping its identifier and lists; a new one is made only when
        // currentObject holds nothing or another type.
        DeParaFornecedor d = currentObject instanceof DeParaFornecedor ? (DeParaFornecedor) currentObject : new DeParaFornecedor();
        d.setFornecedor((Fornecedor) pnlFornecedor.getCurrentObject());
        currentObject = d;
        return d;
    }

    private void produto(int row, boolean entrada) {
        // A null result means no product was picked, and the row stays as it was.
        Produto p = (Produto) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAOProduto());
        if (p != null) {
            // Writes through the model's setValueAt, which does not consult isCellEditable, so
            // columns 0 and 4 are set though they are not editable. The override fires no change
            // event, hence the repaint.
            tblItens.getModel().setValueAt(p, row, entrada ? 4 : 0);
            tblItens.repaint();
        }
    }

    @Override
    public void currentObjectToScreen() {
        DeParaFornecedor vo = (DeParaFornecedor) currentObject;
        // With no record, the screen stays as it is.
        if (vo == null) {
            return;
        }
        txtIdentificador.setLong(vo.getIdentificador());
        pnlFornecedor.setAndShowCurrentObject(vo.getFornecedor());
        tblItens.addRows(vo.getItens(), false);
        tblCentrosEstoque.addRows(vo.getCentrosEstoque(), false);
        // Keeps the registration date so that screenToCurrentObject can put it back instead of
        // today's date.
        setDataCadastroCurrentObject(vo.getDataCadastro());
    }

    @Override
    public void screenToCurrentObject() {
        DeParaFornecedor vo = deParaTela();
        // A record with no date gets the current one; a loaded record keeps its own.
        vo.setDataCadastro(getDataCadastroCurrentObject() != null ? getDataCadastroCurrentObject() : new Date());
        // Both lists are cleared and refilled in table order, so rows removed on screen leave the
        // record; the lists must already exist, since clear is called on them.
        vo.getItens().clear();
        for (Object o : tblItens.getObjects()) {
            ((DeParaFornecedorItem) o).setDeParaFornecedor(vo);
            vo.getItens().add((DeParaFornecedorItem) o);
        }
        vo.getCentrosEstoque().clear();
        for (Object o : tblCentrosEstoque.getObjects()) {
            ((DeParaFornecedorCentroEstoque) o).setDeParaFornecedor(vo);
            vo.getCentrosEstoque().add((DeParaFornecedorCentroEstoque) o);
        }
    }

    /**
     * The import finds an item by the supplier's code and takes its input product.
     */
    @Override
    public boolean isValidBeforeSave() {
        DeParaFornecedor vo = (DeParaFornecedor) currentObject;
        // A missing supplier is reported ahead of any item problem.
        String erro = vo.getFornecedor() == null ? "Informe o fornecedor." : null;
        for (DeParaFornecedorItem i : vo.getItens()) {
            // A code of only spaces trims to empty and fails like a missing one; once erro is set,
            // later items are not checked, so only one message appears.
            if (erro == null && (i.getCodigo() == null || i.getCodigo().trim().isEmpty() || i.getProdutoEntrada() == null)) {
                erro = "Informe o código do fornecedor e o produto de entrada de cada item.";
            }
        }
        if (erro != null) {
            DialogsHelper.showError(erro);
            return false;
        }
        return true;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAODeParaFornecedor();
    }

    @Override
    public void getFirstFocus() {
        // Focus starts on the supplier search.
        pnlFornecedor.requestFocus();
    }

    /**
     * The items on the columns of DeParaFornecedorItemColumnModel: the product leaving the supplier
     * (3 and 7 are the product searches), the product coming in, its grade, lot, operation nature
     * and fiscal model, and the supplier's code.
     */
    private static class ItemTableModel extends StandardTableModel {

        ItemTableModel() {
            super(new ArrayList());
        }

        @Override
        public int getColumnCount() {
            // Thirteen columns: 0 to 3 are the leaving product (identifier, auxiliary code, name,
            // search button) and 4 to 7 the incoming one in the same order, then grade, lot,
            // operation nature, fiscal model and the supplier's code.
            return 13;
        }

        @Override
        public boolean isCellEditable(int row, int column) {
            // Only the two button columns and columns 8 to 12 take edits; the product cells change
            // only through the searches.
            return column == 3 || column >= 7;
        }

        @Override
        public Object getValueAt(int row, int column) {
            DeParaFornecedorItem i = (DeParaFornecedorItem) getObject(row);
            // Columns below 4 read the leaving product and the rest the incoming one; with no
            // product, the identifier, code and name cells stay empty.
            Produto p = column < 4 ? i.getProdutoSaida() : i.getProdutoEntrada();
            switch (column) {
                case 0:
                case 4:
                    return p != null ? p.getIdentificador() : null;
                case 1:
                case 5:
                    return p != null ? p.getCodigoAuxiliar() : null;
                case 2:
                case 6:
                    return p != null ? p.getNome() : null;
                case 8:
                    return i.getGradeCor();
                case 9:
                    return i.getLoteFabricacao();
                case 10:
                    return i.getNaturezaOperacao();
                case 11:
                    return i.getModeloFiscal();
                case 12:
                    return i.getCodigo();
                // Button columns 3 and 7 carry no value of their own.
                default:
                    return null;
            }
        }

        @Override
        public void setValueAt(Object value, int row, int column) {
            DeParaFornecedorItem i = (DeParaFornecedorItem) getObject(row);
            switch (column) {
                case 0:
                    i.setProdutoSaida((Produto) value);
                    break;
                case 4:
                    i.setProdutoEntrada((Produto) value);
                    // Grade and lot are cleared whenever a new incoming product is set, so none
                    // chosen for the former product stays on the item.
                    i.setGradeCor(null);
                    i.setLoteFabricacao(null);
                    break;
                case 8:
                    i.setGradeCor((GradeCor) value);
                    break;
                case 9:
                    i.setLoteFabricacao((LoteFabricacao) value);
                    break;
                case 10:
                    i.setNaturezaOperacao((NaturezaOperacao) value);
                    break;
                case 11:
                    i.setModeloFiscal((ModeloFiscal) value);
                    break;
                case 12:
                    i.setCodigo((String) value);
                    break;
                // Writes to the button columns and the product detail columns are ignored.
                default:
                    break;
            }
        }
    }
}
