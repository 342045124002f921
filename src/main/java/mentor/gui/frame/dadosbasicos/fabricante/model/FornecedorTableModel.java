/*
 * Shows a list of Fornecedor objects in a read-only three-column table of identifier, person name
 * and tax number. Every value is read live from the row's object, and no cell can be edited.
 */
package mentor.gui.frame.dadosbasicos.fabricante.model;

import com.touchcomp.basementor.model.vo.Fornecedor;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class FornecedorTableModel extends StandardTableModel {

    public FornecedorTableModel(List objects) {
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
        // A column index outside 0 to 2 reports Object.
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Each row is cast to Fornecedor, so the list given to the constructor may hold only
        // suppliers.
        Fornecedor vo = (Fornecedor) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                // The name is read through the supplier's person, which must be set for the row to
                // render.
                return vo.getPessoa().getNome();
            case 2:
                // The tax number comes from the person's complement, and a missing complement
                // yields a null, empty cell.
                return vo.getPessoa().getComplemento() != null ? vo.getPessoa().getComplemento().getCnpj() : null;
        }
        return null;
    }
}
