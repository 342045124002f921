/*
 * Shows product rows read-only. Each row object is a HashMap, and only its PRODUTO entry is read,
 * giving the product's identifier, auxiliary code and name in Long, String and String columns.
 */
package mentor.gui.frame.estoque.preacuracidadeest.model;

import com.touchcomp.basementor.model.vo.Produto;

import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The products of a stock pre-accuracy: each row is a HashMap with the product under "PRODUTO" and
 * its grade items under "ITENS".
 */
public class ItemProdutoPreApuracidadeEstTableModel extends StandardTableModel {

    public ItemProdutoPreApuracidadeEstTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return String.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Every row map must hold a Produto under the PRODUTO key; this model does not read the
        // ITENS entry.
        Produto vo = (Produto) ((HashMap) getObject(rowIndex)).get("PRODUTO");
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getCodigoAuxiliar();
            case 2:
                return vo.getNome();
        }
        return null;
    }
}
