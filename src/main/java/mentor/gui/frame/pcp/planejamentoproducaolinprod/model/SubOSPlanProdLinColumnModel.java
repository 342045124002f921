/*
 * Defines the thirteen column slots, indices 0 to 12, of the SubOSPlanProdLinTableModel grid,
 * whose switch statements read and write by these same indices. Each column is created through
 * criaColuna with a width of 15, and the route, formula and two quantity columns are also given
 * dedicated editors.
 */
package mentor.gui.frame.pcp.planejamentoproducaolinprod.model;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;

import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.frame.pcp.planejamentoproducaolinprod.tableeditor.FormulaGradeCorTableCellEditor;
import mentor.gui.frame.pcp.planejamentoproducaolinprod.tableeditor.RoteiroProdLinProdTableCellEditor;

import org.apache.log4j.Logger;

public class SubOSPlanProdLinColumnModel extends StandardColumnModel {

    protected static final Logger logger = Logger.getLogger(SubOSPlanProdLinColumnModel.class);

    public SubOSPlanProdLinColumnModel() {
        addColumn(criaColuna(0, 15, true, "Subos"));
        addColumn(criaColuna(1, 15, true, "Id."));
        addColumn(criaColuna(2, 15, true, "Cod. Aux"));
        addColumn(criaColuna(3, 15, true, "Produto"));
        addColumn(criaColuna(4, 15, true, "Previsão"));
        addColumn(criaColuna(5, 15, true, "Lote Fab"));
        addColumn(criaColuna(6, 15, true, "Data Fab."));
        addColumn(criaColuna(7, 15, true, "Data Venc."));
        // Column 8 is edited through a combo-box editor, because setValueAt casts this column's
        // edited value to RoteiroProducao rather than parsing text.
        TableColumn col = criaColuna(8, 15, true, "Roteiro");
        col.setCellEditor(new RoteiroProdLinProdTableCellEditor(new ContatoComboBox()));
        addColumn(col);

        // Column 9 likewise needs an editor that returns a GradeFormulaProduto object, which
        // setValueAt casts directly.
        col = criaColuna(9, 15, true, "Formulação");
        col.setCellEditor(new FormulaGradeCorTableCellEditor(new ContatoComboBox()));
        addColumn(col);
        // Columns 10 and 11 use a numeric text field as their editor, since the table model casts
        // their edited values to Double.
        addColumn(criaColuna(10, 15, true, "Qtd Ref.", new ContatoDoubleTextField(4)));
        addColumn(criaColuna(11, 15, true, "Qtd", new ContatoDoubleTextField(4)));
        addColumn(criaColuna(12, 15, true, "Obs"));
    }
}
