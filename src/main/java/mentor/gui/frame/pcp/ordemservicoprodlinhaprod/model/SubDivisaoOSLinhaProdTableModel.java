/*
 * Shows a production order's subdivisions, one SubdivisaoOSProdLinhaProd per row, in the five
 * columns of the matching column model. getValueAt reads each cell straight from the row object.
 * Only the closing date can be typed, and setValueAt writes it back onto that same row object.
 */
package mentor.gui.frame.pcp.ordemservicoprodlinhaprod.model;

import com.touchcomp.basementor.model.vo.SubdivisaoOSProdLinhaProd;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

import mentorcore.tools.DateUtil;

public class SubDivisaoOSLinhaProdTableModel extends StandardTableModel {

    /**
     * Indexed by column; true only at 3, the closing date, which is the one column setValueAt
     * handles.
     */
    boolean[] canEdit = new boolean[]{false, false, false, true, false};
    /**
     * Columns 2 and 3 are typed Date so the table renders and edits them as dates; column 4 holds
     * the cost centre's name, not the entity.
     */
    Class[] types = new Class[]{Long.class, String.class, Date.class, Date.class, String.class};

    public SubDivisaoOSLinhaProdTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 5;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        SubdivisaoOSProdLinhaProd vo = (SubdivisaoOSProdLinhaProd) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getDescricao();
            case 2:
                return vo.getDataPrevisao();
            case 3:
                return vo.getDataFechamento();
            case 4:
                // A sub-OS without a cost centre shows an empty cell instead of failing on the
                // name lookup.
                return vo.getCentroCusto() != null ? vo.getCentroCusto().getNome() : null;
            default:
                return null;
        }
    }

    /**
     * The closing date typed closes the sub-OS when the rows are saved.
     */
    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        // Typed text is parsed by DateUtil.strToDate; any other value is cast to Date, so a null
        // value clears the closing date, since null is not an instance of String.
        if (columnIndex == 3) {
            ((SubdivisaoOSProdLinhaProd) getObject(rowIndex)).setDataFechamento(aValue instanceof String ? DateUtil.strToDate((String) aValue) : (Date) aValue);
        }
    }
}
