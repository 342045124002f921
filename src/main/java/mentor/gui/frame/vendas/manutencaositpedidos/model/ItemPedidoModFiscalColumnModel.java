/*
 * Builds four columns for the order-item fiscal-model table: item, quantity, value, and a
 * fiscal-model column that is edited through ComboModeloFiscalEditor over a new ContatoComboBox.
 */
package mentor.gui.frame.vendas.manutencaositpedidos.model;

import contato.swing.ContatoComboBox;

import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.frame.vendas.manutencaositpedidos.editor.ComboModeloFiscalEditor;

public class ItemPedidoModFiscalColumnModel extends StandardColumnModel {

    public  ItemPedidoModFiscalColumnModel(){
        addColumn( criaColuna(0, 30, true, "Item") );
        addColumn( criaColuna(1, 10, true, "Quantidade") );
        addColumn( criaColuna(2, 10, true, "Valor") );
        TableColumn t = criaColuna(3, 10, true, "Modelo Fiscal") ;
        // Model index 3 is the only column that ItemPedidoModFiscalTableModel allows to be edited,
        // so this editor is the one the user actually uses.
        t.setCellEditor( new ComboModeloFiscalEditor(new ContatoComboBox()) );
        addColumn( t  );
    }
    
}
