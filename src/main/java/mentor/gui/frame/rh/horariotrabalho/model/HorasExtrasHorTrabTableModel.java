/*
 * Exposes a schedule's overtime bands as an editable twelve-column table. Columns 0 to 3 are the
 * numeric fields. Columns 4 to 11 are checkboxes that getValueAt and setValueAt map to the stored
 * Short day flags, using the same order that dias returns.
 */
package mentor.gui.frame.rh.horariotrabalho.model;

import com.touchcomp.basementor.model.vo.HoraExtraHorTrab;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The overtime bands of a work schedule, as HorasExtrasHorTrabColumnModel shows them: up to how
 * many hours, the band's start and end, its percentage, and the days it applies to (Sunday to
 * Saturday, then holidays).
 */
public class HorasExtrasHorTrabTableModel extends StandardTableModel {

    public HorasExtrasHorTrabTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        // Twelve columns: four numeric fields, then eight day flags (Sunday to Saturday, then
        // holiday).
        return 12;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return columnIndex < 4 ? Double.class : Boolean.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Every cell is editable, including the day checkboxes.
        return true;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        HoraExtraHorTrab vo = (HoraExtraHorTrab) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getNumeroHoras();
            case 1:
                return vo.getHoraInicial();
            case 2:
                return vo.getHoraFinal();
            case 3:
                return vo.getPercentualHoraExtra();
            default:
                // The column index minus 4 picks the flag from dias: column 4 is Sunday and column
                // 11 is the holiday. Only a stored 1 shows as ticked; a null or any other value
                // shows unticked.
                Short dia = dias(vo)[columnIndex - 4];
                return dia != null && dia == 1;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        HoraExtraHorTrab vo = (HoraExtraHorTrab) getObject(rowIndex);
        // The flag is worked out for every column but used only by the day cases. TRUE stores 1,
        // while FALSE or null stores 0.
        Short flag = Boolean.TRUE.equals(aValue) ? (short) 1 : (short) 0;
        switch (columnIndex) {
            case 0:
                // The numeric columns expect a Double value, or null; any other type fails the
                // cast.
                vo.setNumeroHoras((Double) aValue);
                break;
            case 1:
                vo.setHoraInicial((Double) aValue);
                break;
            case 2:
                vo.setHoraFinal((Double) aValue);
                break;
            case 3:
                vo.setPercentualHoraExtra((Double) aValue);
                break;
            case 4:
                vo.setDomingo(flag);
                break;
            case 5:
                vo.setSegunda(flag);
                break;
            case 6:
                vo.setTerca(flag);
                break;
            case 7:
                vo.setQuarta(flag);
                break;
            case 8:
                vo.setQuinta(flag);
                break;
            case 9:
                vo.setSexta(flag);
                break;
            case 10:
                vo.setSabado(flag);
                break;
            // Covers column 11, the holiday, and also any larger index.
            default:
                vo.setFeriado(flag);
        }
    }

    private static Short[] dias(HoraExtraHorTrab vo) {
        // This order must stay in step with cases 4 to 11 of setValueAt, or a ticked box would be
        // read from a different day than the one it wrote.
        return new Short[]{vo.getDomingo(), vo.getSegunda(), vo.getTerca(), vo.getQuarta(), vo.getQuinta(), vo.getSexta(), vo.getSabado(), vo.getFeriado()};
    }
}
