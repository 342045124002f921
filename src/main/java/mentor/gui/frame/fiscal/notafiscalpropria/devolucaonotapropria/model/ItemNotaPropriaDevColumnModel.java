/*
 * Lays out the six item columns. Model index 4 is built by hand so it can carry a
 * ComboModeloFiscalDevolucaoEditor, and the other columns come from criaColuna. The indexes here
 * must match the cases read by ItemNotaPropriaDevTableModel.
 */
package mentor.gui.frame.fiscal.notafiscalpropria.devolucaonotapropria.model;

import contato.swing.ContatoComboBox;
import contato.swing.table.column.ContatoTableColumn;

import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;

public class ItemNotaPropriaDevColumnModel extends StandardColumnModel{
    
    
    public ItemNotaPropriaDevColumnModel(){
        addColumn(criaColuna(0, 10, true, "Nr Nota/Série"));
        addColumn(criaColuna(1, 10, true, "Id. Produto"));
        addColumn(criaColuna(2, 10, true, "Cod. Auxiliar"));
        addColumn(criaColuna(3, 50, true, "Produto"));
        addColumn(getModeloFiscalColumn());
        addColumn(criaColuna(5, 5, true, "Utilizar?"));
    }
    
    
    /**
     * Gives the fiscal-model column its own ContatoComboBox, wrapped in the editor that refills it
     * for each edited row. Model index 4 ties the column to case 4 of the table model.
     */
    private TableColumn getModeloFiscalColumn(){
        ContatoTableColumn t = new ContatoTableColumn();
        t.setModelIndex(4);
        t.setMinWidth(180);
        t.setPreferredWidth(120);
        t.setHeaderValue("Modelo Fiscal");
        ContatoComboBox cb = new ContatoComboBox();
        t.setCellEditor(new ComboModeloFiscalDevolucaoEditor(cb));
        return t;
    }
}
