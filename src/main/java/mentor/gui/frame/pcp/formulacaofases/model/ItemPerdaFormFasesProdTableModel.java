/*
 * Serves ItemPerdaFormFasesProd rows under four columns whose indexes match those of
 * ItemPerdaFormFasesProdColumnModel. Identifier, name and colour are read through each row's grade
 * and colour links, and only the production type is ever written back.
 */
package mentor.gui.frame.pcp.formulacaofases.model;

import com.touchcomp.basementor.model.vo.ItemPerdaFormFasesProd;
import com.touchcomp.basementor.model.vo.TipoProducao;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Rows are ItemPerdaFormFasesProd; only the production type is chosen.
 */
public class ItemPerdaFormFasesProdTableModel extends StandardTableModel {

    public ItemPerdaFormFasesProdTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        // Column 0 reports Long so the table treats the identifier as a number; the other columns
        // are plain objects.
        return columnIndex == 0 ? Long.class : Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return columnIndex == 3;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemPerdaFormFasesProd vo = (ItemPerdaFormFasesProd) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // Each row must have its grade/colour, product grade, product and colour set,
                // because columns 0 to 2 follow those links without null checks.
                return vo.getGradeCor().getProdutoGrade().getProduto().getIdentificador();
            case 1:
                return vo.getGradeCor().getProdutoGrade().getProduto().getNome();
            case 2:
                return vo.getGradeCor().getCor().getNome();
            case 3:
                return vo.getTipoProducao();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        // The value comes from the combo editor of column 3, hence the cast to TipoProducao;
        // writes to any other column are ignored.
        if (columnIndex == 3) {
            ((ItemPerdaFormFasesProd) getObject(rowIndex)).setTipoProducao((TipoProducao) aValue);
        }
    }
}
