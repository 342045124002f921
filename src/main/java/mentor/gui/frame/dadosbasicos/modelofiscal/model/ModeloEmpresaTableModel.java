/*
 * Shows companies as two read-only cells, the company identifier and the name of its person. A row
 * may hold either a ModeloFiscalEmpresa or a bare Empresa, and getValueAt unwraps the first to
 * reach the company.
 */
package mentor.gui.frame.dadosbasicos.modelofiscal.model;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.ModeloFiscalEmpresa;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The companies that use a fiscal model: those it was saved with, and those the screen adds, each
 * in a ModeloFiscalEmpresa.
 */
public class ModeloEmpresaTableModel extends StandardTableModel {

    /**
     * One entry per column and all false, so no cell can be edited.
     */
    boolean[] canEdit = new boolean[]{false, false};
    Class[] types = new Class[]{Long.class, String.class};

    public ModeloEmpresaTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        Object o = getObject(rowIndex);
        // A ModeloFiscalEmpresa row is unwrapped to its company, and any other row is cast
        // straight to Empresa, so the list can mix both kinds.
        Empresa r = o instanceof ModeloFiscalEmpresa ? ((ModeloFiscalEmpresa) o).getEmpresa() : (Empresa) o;
        switch (columnIndex) {
            case 0:
                return r.getIdentificador();
            case 1:
                // A company with no person shows an empty name cell instead of failing.
                return r.getPessoa() != null ? r.getPessoa().getNome() : null;
            default:
                return null;
        }
    }
}
