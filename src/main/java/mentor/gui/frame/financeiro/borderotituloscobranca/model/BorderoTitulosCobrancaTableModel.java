/*
 * Shows collection bordereau items (ItemBorderoCobranca) as read-only rows. Each cell is taken
 * from the title that the item carries. The columns and their classes mirror TituloTableModel,
 * only reached through the item.
 */
package mentor.gui.frame.financeiro.borderotituloscobranca.model;

import com.touchcomp.basementor.model.vo.ItemBorderoCobranca;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class BorderoTitulosCobrancaTableModel extends StandardTableModel {

    public BorderoTitulosCobrancaTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Same classes as TituloTableModel, including Short for the instalment in column 1.
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Short.class;
            case 2:
                return String.class;
            case 3:
                return Date.class;
            case 4:
                return Date.class;
            case 5:
                return Double.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Each row must be an ItemBorderoCobranca that holds a title, since every case reads
        // through getTitulo.
        ItemBorderoCobranca vo = (ItemBorderoCobranca) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getTitulo().getIdentificador();
            case 1:
                return vo.getTitulo().getNumParcTituloEstnota();
            case 2:
                // A title without a person shows an empty cell.
                return vo.getTitulo().getPessoa() != null ? vo.getTitulo().getPessoa().getNome() : null;
            case 3:
                return vo.getTitulo().getDataEmissao();
            case 4:
                return vo.getTitulo().getDataVencimento();
            case 5:
                return vo.getTitulo().getValor();
        }
        // Indexes outside 0 to 5 give null.
        return null;
    }
}
