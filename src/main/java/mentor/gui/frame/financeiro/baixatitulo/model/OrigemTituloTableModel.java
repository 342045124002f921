/*
 * Shows, read-only, the origin document data of each row's BaixaTitulo title, one column per
 * field. Each row is an Object[] whose element 0 is the BaixaTitulo. getValueAt asks
 * CoreUtilityFactory's titles utility for field N of that title through
 * origemDocumentoTitulo(titulo, N). getColumnClass declares the type that each field is cast to.
 */
package mentor.gui.frame.financeiro.baixatitulo.model;

import com.touchcomp.basementor.model.vo.BaixaTitulo;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

import mentorcore.utilities.CoreUtilityFactory;

public class OrigemTituloTableModel extends StandardTableModel {

    public OrigemTituloTableModel(List objects) {
        super(objects);
    }

    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    /**
     * Each class here must match what origemDocumentoTitulo returns for the same index, because
     * getValueAt casts to that type. For example, index 2 is cast to Integer, so a different
     * runtime type would raise ClassCastException.
     */
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Date.class;
            case 2:
                return Integer.class;
            case 3:
                return String.class;
            case 4:
                return Date.class;
            case 5:
                return String.class;
            case 6:
                return String.class;
            default:
                return Object.class;
        }
    }

    public Object getValueAt(int rowIndex, int columnIndex) {
        Object[] o = (Object[]) getObjects().get(rowIndex);
        BaixaTitulo vo = (BaixaTitulo) o[0];
        // When vo is null no case returns, so control falls through every case to the final return
        // null and the cell stays blank.
        switch (columnIndex) {
            case 0: {
                if (vo != null)
                    return (Long) CoreUtilityFactory.getUtilityTitulos().origemDocumentoTitulo(vo.getTitulo(), 0);
            }
            case 1:
                if (vo != null)
                    return (Date) CoreUtilityFactory.getUtilityTitulos().origemDocumentoTitulo(vo.getTitulo(), 1);
            case 2:
                if (vo != null)
                    return (Integer) CoreUtilityFactory.getUtilityTitulos().origemDocumentoTitulo(vo.getTitulo(), 2);
            case 3:
                if (vo != null)
                    return (String) CoreUtilityFactory.getUtilityTitulos().origemDocumentoTitulo(vo.getTitulo(), 3);
            case 4:
                if (vo != null)
                    return (Date) CoreUtilityFactory.getUtilityTitulos().origemDocumentoTitulo(vo.getTitulo(), 4);
            case 5:
                if (vo != null)
                    return (String) CoreUtilityFactory.getUtilityTitulos().origemDocumentoTitulo(vo.getTitulo(), 5);
            case 6:
                if (vo != null)
                    return (String) CoreUtilityFactory.getUtilityTitulos().origemDocumentoTitulo(vo.getTitulo(), 6);
        }
        return null;
    }
}
