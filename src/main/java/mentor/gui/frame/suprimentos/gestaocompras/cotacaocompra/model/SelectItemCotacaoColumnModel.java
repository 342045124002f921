/*
 * Builds eight columns that line up by index with SelectItemCotacaoTableModel. One
 * ContatoDoubleTextField is passed to criaColuna for both the quantity and the unit value columns.
 * The fiscal-model column gets the cell editor supplied by the caller.
 */
package mentor.gui.frame.suprimentos.gestaocompras.cotacaocompra.model;

import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;

import contato.swing.ContatoDoubleTextField;

import javax.swing.DefaultCellEditor;
import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;

import org.apache.log4j.Logger;

public class SelectItemCotacaoColumnModel extends StandardColumnModel {

    private static final Logger logger = Logger.getLogger(SelectItemCotacaoColumnModel.class);

    private final UnidadeFatFornecedor unidadeFatFornecedor;
    private DefaultCellEditor editor;

    public SelectItemCotacaoColumnModel(UnidadeFatFornecedor unidadeFatFornecedor, DefaultCellEditor editor) {
        this.unidadeFatFornecedor = unidadeFatFornecedor;
        this.editor = editor;

        // Runs after both fields are assigned, because getModeloFiscal reads editor while the
        // columns are being built.
        initColumns();
    }

    private void initColumns() {
        ContatoDoubleTextField c = new ContatoDoubleTextField();
        addColumn(criaColuna(0, 10, false, "Id Prod."));
        addColumn(criaColuna(1, 10, false, "Produto"));
        addColumn(criaColuna(2, 10, false, "Quantidade",c));
        addColumn(criaColuna(3, 10, false, "Valor Unitario",c));
        addColumn(criaColuna(4, 10, false, "Prazo Entrega"));
        addColumn(getModeloFiscal());
        addColumn(criaColuna(6, 10, false, "Nº de Cotação"));
        addColumn(criaColuna(7, 10, true, "Setar Fornecedor"));
    }

    /**
     * The supplied editor must produce a ModeloFiscal, because
     * SelectItemCotacaoTableModel.setValueAt casts any value for column 5 to that type.
     */
    public TableColumn getModeloFiscal() {
        TableColumn t = criaColuna(5, 10, true, "Modelo Fiscal");
        t.setCellEditor(editor);
        return t;
    }

}
