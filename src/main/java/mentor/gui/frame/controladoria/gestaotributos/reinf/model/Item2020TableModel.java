/*
 * Shows each ItemReinf2020 as a read-only six-column row built from its person, construction
 * indicator, CNO and contract indicator. The types array feeds getColumnClass and must keep the
 * same order as the cases in getValueAt.
 */
package mentor.gui.frame.controladoria.gestaotributos.reinf.model;

import com.touchcomp.basementor.model.vo.ItemReinf2020;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class Item2020TableModel extends StandardTableModel {

    public Item2020TableModel(List objects) {
        super(objects);
    }
    /**
     * Has one class per column, and its length must equal getColumnCount. Index 3 is Boolean to
     * match the equals result returned for the construction flag.
     */
    Class[] types = new Class[]{
            Long.class,
            String.class,
            String.class,
            Boolean.class,
            String.class,
            String.class
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public int getColumnCount() {
        return 6;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        // Reads the array without a bounds check, so an index above 5 throws.
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemReinf2020 vo = (ItemReinf2020) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // Person-based columns require the item to have a person, and the CNPJ column also
                // requires the person's complement.
                return vo.getPessoa().getIdentificador();
            case 1:
                return vo.getPessoa().getNome();
            case 2:
                return vo.getPessoa().getComplemento().getCnpj();
            case 3:
                return vo.getIndicadorObra().equals((short) 1);
            case 4:
                // An item without a CNO shows an empty string rather than null.
                return (vo.getCno() != null) ? vo.getCno().getCodigo() : "";
            case 5:
                // "Total" and "Parcial" are shown only when the construction indicator is 1; for
                // example, obra 2 with empreitada 2 gives an empty cell.
                if (vo.getIndicadorObra().equals((short) 1) && vo.getIndicadorEmpreitada().equals((short) 1)) {
                    return "Total";
                } else if (vo.getIndicadorObra().equals((short) 1) && vo.getIndicadorEmpreitada().equals((short) 2)) {
                    return "Parcial";
                } else {
                    return "";
                }
        }
        // Reached only for a column index outside 0–5.
        return null;
    }
}
