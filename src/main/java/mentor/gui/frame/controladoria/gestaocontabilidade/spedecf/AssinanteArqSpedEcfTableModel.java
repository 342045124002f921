/*
 * Maps each SecfAssinanteArq row onto six String columns through two arrays indexed by column, one
 * for editability and one for type. getValueAt and setValueAt read and write the row's object
 * directly, so an edit lands on it at once.
 */
package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf;

import com.touchcomp.basementor.model.vo.SecfAssinanteArq;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The signatories of the ECF file (register 0930): name, CPF, CRC, e-mail and phone typed in the table, and their function.
 */
public class AssinanteArqSpedEcfTableModel extends StandardTableModel {

    /**
     * Both arrays must stay six long, the count getColumnCount returns; an index past 5 throws in
     * isCellEditable and getColumnClass instead of falling back.
     */
    boolean[] canEdit = new boolean[]{true, true, true, true, true, false};
    Class[] types = new Class[]{String.class, String.class, String.class, String.class, String.class, String.class};

    public AssinanteArqSpedEcfTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 6;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        SecfAssinanteArq r = (SecfAssinanteArq) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return r.getNome();
            case 1:
                return r.getCpf();
            case 2:
                return r.getCrc();
            case 3:
                return r.getEmail();
            case 4:
                return r.getTelefone();
            case 5:
                // The function is shown as its code, or empty when none is set; setValueAt leaves
                // it alone, so it changes only on the object itself.
                return r.getFuncaoAssinanteSpedEcf() != null ? r.getFuncaoAssinanteSpedEcf().getCodigo() : null;
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        SecfAssinanteArq r = (SecfAssinanteArq) getObject(rowIndex);
        // Columns 0 to 4 take the edited String as it comes; column 5 and any other index are
        // ignored, matching canEdit.
        switch (columnIndex) {
            case 0:
                r.setNome((String) aValue);
                break;
            case 1:
                r.setCpf((String) aValue);
                break;
            case 2:
                r.setCrc((String) aValue);
                break;
            case 3:
                r.setEmail((String) aValue);
                break;
            case 4:
                r.setTelefone((String) aValue);
                break;
            default:
                break;
        }
    }
}
