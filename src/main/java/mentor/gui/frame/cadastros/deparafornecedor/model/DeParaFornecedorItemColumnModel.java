/*
 * Column model for the supplier item mapping table, with thirteen columns bound to model indexes 0
 * to 12. They cover the outgoing product (id, auxiliary code, description, search), the incoming
 * product (the same four), colour grade, manufacturing lot, nature of operation, fiscal model and
 * supplier code. Nine plain columns come from criaColuna and four get combo editors. Natures of
 * operation are loaded once, when the model is built. The colour grade, lot and fiscal model
 * editors rebuild their lists from the edited row each time a cell opens, so they depend on values
 * set in earlier columns.
 */
package mentor.gui.frame.cadastros.deparafornecedor.model;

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

public class DeParaFornecedorItemColumnModel extends StandardColumnModel {

    private static Logger logger = Logger.getLogger(DeParaFornecedorItemColumnModel.class);

    public DeParaFornecedorItemColumnModel() {
        // The first argument follows the same 0 to 12 sequence as the model indexes set in the
        // helper methods below, so columns are added in model order.
        addColumn(criaColuna(0, 20, true, "Id. Produto Saida"));
        addColumn(criaColuna(1, 20, true, "Cod. Aux. Produto Saida"));
        addColumn(criaColuna(2, 20, true, "Produto Saida"));
        addColumn(criaColuna(3, 20, true, "Pesq. Produto Saida"));
        addColumn(criaColuna(4, 20, true, "Id. Produto Entrada"));
        addColumn(criaColuna(5, 20, true, "Cod. Aux. Produto Entrada"));
        addColumn(criaColuna(6, 20, true, "Produto Entrada"));
        addColumn(criaColuna(7, 20, true, "Pesq. Produto Entrada"));
        // Columns 8 to 11 are added in this order so their positions line up with the model
        // indexes 8 to 11 set inside each helper.
        addColumn(getGradeCorColumn());
        addColumn(getLoteFabricacaoColumn());
        addColumn(getNaturezOperacaoColumn());
        addColumn(getModeloFiscalColumn());
        addColumn(criaColuna(12, 20, true, "Código Fornecedor"));
    }

    private TableColumn getGradeCorColumn() {

        ContatoTableColumn t = new ContatoTableColumn();
        t.setModelIndex(8);
        t.setMinWidth(20);
        t.setPreferredWidth(20);
        t.setHeaderValue("Grade Cor");

        ContatoComboBox cb = new ContatoComboBox();

        // This editor's choices come from the row's incoming product, so that product must be
        // picked first.
        t.setCellEditor(new ComboGradeCorEditor(cb));
        return t;
    }

    private TableColumn getLoteFabricacaoColumn() {

        ContatoTableColumn t = new ContatoTableColumn();
        t.setModelIndex(9);
        t.setMinWidth(20);
        t.setPreferredWidth(20);
        t.setHeaderValue("Lote Fab.");

        ContatoComboBox cb = new ContatoComboBox();

        // This editor offers lots only after the row has a colour grade, so column 8 must be
        // filled first.
        t.setCellEditor(new ComboLoteFabricacaoEditor(cb));
        return t;
    }

    private TableColumn getNaturezOperacaoColumn() {
        ContatoTableColumn t = new ContatoTableColumn();

        t.setModelIndex(10);
        t.setMinWidth(120);
        t.setPreferredWidth(120);

        t.setHeaderValue("Natureza de Operação");

        ContatoComboBox cb = new ContatoComboBox();
        List natOp = null;
        try {
            // Loaded once here; if the lookup fails, an error dialog appears while the column
            // model is being built, and the combo stays empty for every row.
            natOp = NaturezaOperacaoUtilities.procurarNatOpEntAtiva();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar as Naturezas de Operação.");
        }
        if (natOp != null) {
            for (Object o : natOp) {
                cb.addItem(o);
            }
        }
        // A plain DefaultCellEditor gives every row the same list, unlike the row-dependent
        // editors of the neighbouring columns.
        t.setCellEditor(new DefaultCellEditor(cb));
        return t;
    }

    private TableColumn getModeloFiscalColumn() {

        ContatoTableColumn t = new ContatoTableColumn();

        t.setModelIndex(11);

        t.setMinWidth(180);
        t.setPreferredWidth(120);
        t.setHeaderValue("Modelo Fiscal");

        ContatoComboBox cb = new ContatoComboBox();

        // This editor runs a new search per row, using the nature of operation from column 10 and
        // the incoming product, so both should be set before this cell is edited.
        t.setCellEditor(new ComboModeloFiscalEditor(cb));
        return t;
    }
}
