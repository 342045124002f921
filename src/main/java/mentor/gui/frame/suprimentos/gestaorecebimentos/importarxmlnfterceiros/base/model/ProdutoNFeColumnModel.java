/*
 * Builds ten columns. Five fixed columns sit at model indexes 0 to 4, and three columns headed
 * Pesquisar Produtos, Cód. Barras and Cadastrar sit at 5 to 7. Column 8 is an operation-nature
 * combo, filled once with the active entry natures when the column model is built. Column 9 is a
 * fiscal-model column whose ComboModeloFiscalEditor reloads its choices for each row being edited.
 */
package mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.base.model;

import contato.swing.ContatoComboBox;
import contato.swing.table.column.ContatoTableColumn;

import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.utilities.naturezaoperacao.NaturezaOperacaoUtilities;

import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;

public class ProdutoNFeColumnModel extends StandardColumnModel {

    private static Logger logger = Logger.getLogger(ProdutoNFeColumnModel.class);

    public ProdutoNFeColumnModel() {
        addColumn(criaColuna(0, 50, false, "Código"));
        addColumn(criaColuna(1, 120, false, "Produto"));
        addColumn(criaColuna(2, 50, false, "Identificador"));
        addColumn(criaColuna(3, 120, false, "Cód. Aux."));
        addColumn(criaColuna(4, 120, false, "Produto"));
        addColumn(getPesquisarProdutosColumn());
        addColumn(getPesquisarProdutosCodBarrasColumn());
        addColumn(getCadastrarProdutoColumn());
        addColumn(getNaturezOperacaoColumn());
        addColumn(getModeloFiscalColumn());
    }

    private TableColumn getPesquisarProdutosColumn() {

        ContatoTableColumn t = new ContatoTableColumn();
        // 5 + 0 gives model index 5, and the barcode column below uses 6. These are the column
        // numbers ProdutoNCMTableModel.action tests for the general and barcode product searches.
        t.setModelIndex(5 + 0);
        t.setMinWidth(120);
        t.setPreferredWidth(120);
        t.setHeaderValue("Pesquisar Produtos");
        return t;
    }

    private TableColumn getPesquisarProdutosCodBarrasColumn() {

        ContatoTableColumn t = new ContatoTableColumn();
        t.setModelIndex(6);
        t.setMinWidth(120);
        t.setPreferredWidth(120);
        t.setHeaderValue("Cód. Barras");
        return t;
    }

    /**
     * Like the two search columns, this column gets no editor here, only its index, widths and
     * header.
     */
    private TableColumn getCadastrarProdutoColumn() {

        ContatoTableColumn t = new ContatoTableColumn();
        t.setModelIndex(7);
        t.setMinWidth(120);
        t.setPreferredWidth(120);
        t.setHeaderValue("Cadastrar");
        return t;
    }

    private TableColumn getNaturezOperacaoColumn() {

        ContatoTableColumn t = new ContatoTableColumn();
        t.setModelIndex(8);
        t.setMinWidth(120);
        t.setPreferredWidth(120);
        t.setHeaderValue("Natureza de Operação");
        ContatoComboBox cb = new ContatoComboBox();
        List natOp = null;
        try {
            // The list is loaded only here, when the column model is built, so natures activated
            // afterwards do not appear in this combo.
            natOp = NaturezaOperacaoUtilities.procurarNatOpEntAtiva();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar as Naturezas de Operação.");
        }
        // natOp stays null when the search failed
        if (natOp != null) {
            for (Object o : natOp) {
                cb.addItem(o);
            }
        }
        // One fixed list serves every row, unlike the fiscal-model column, whose choices depend on
        // each row's data.
        t.setCellEditor(new DefaultCellEditor(cb));
        return t;
    }

    private TableColumn getModeloFiscalColumn() {

        ContatoTableColumn t = new ContatoTableColumn();
        t.setModelIndex(9);
        // The minimum width of 180 is set before the preferred width of 120. TableColumn raises a
        // preferred width below the minimum, so the column's preferred width ends up as 180.
        t.setMinWidth(180);
        t.setPreferredWidth(120);
        t.setHeaderValue("Modelo Fiscal");
        ContatoComboBox cb = new ContatoComboBox();
        t.setCellEditor(new ComboModeloFiscalEditor(cb));
        return t;
    }
}
