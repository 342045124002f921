/*
 * Adapts a list of RegDispositivoTouch objects to a ten-column table, reading device fields for
 * each row but writing back only MAC addresses, purchase date and observation. The supplier is
 * never typed in: action opens a finder and puts the chosen supplier billing unit on the row's
 * object, and columns 6 and 7 then show its id and description. Column indexes here must line up
 * with RegDispositivoColumnModel.
 */
package mentor.gui.frame.controleinterno.clientecontatosistemas.model;

import com.touchcomp.basementor.model.vo.RegDispositivoTouch;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;

import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.Date;
import java.util.List;

import javax.swing.JTable;

import mentor.dao.DAOFactory;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;

import mentorcore.tools.DateUtil;

public class RegDispositivoTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    public RegDispositivoTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 10;
    }

    /**
     * Columns 3, 5, 8 and 9 are editable; column 8 is editable although setValueAt ignores it, so
     * typing there changes nothing.
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 0:
                return false;
            case 1:
                return false;
            case 2:
                return false;
            case 3:
                return true;
            case 5:
                return true;
            case 8:
                return true;
            case 9:
                return true;
            default:
                return false;
        }
    }

    /**
     * Columns 6 and 7 show null while no supplier is set; index 8 and any unknown index fall
     * through to the final return.
     */
    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        RegDispositivoTouch vo = (RegDispositivoTouch) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getNumeroSerie();
            case 2:
                return vo.getNrSequencial();
            case 3:
                return vo.getMacsAddress();
            case 4:
                return vo.getUsuario();
            case 5:
                return vo.getDataCompra();
            case 6:
                return vo.getUnidadeFatFornecedor() != null ? vo.getUnidadeFatFornecedor().getIdentificador() : null;
            case 7:
                return vo.getUnidadeFatFornecedor() != null ? vo.getUnidadeFatFornecedor().getDescricao() : null;
            case 9:
                return vo.getObservacao();
        }
        return Object.class;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        RegDispositivoTouch vo = (RegDispositivoTouch) getObject(rowIndex);
        switch (columnIndex) {
            case 3:
                // MAC text is stored upper-cased, so "aa:bb;cc:dd" becomes "AA:BB;CC:DD"; a null
                // value clears the field.
                vo.setMacsAddress(aValue != null ? ((String) aValue).toUpperCase() : null);
                break;
            case 5:
                // The edited value is cast to String and parsed by DateUtil.strToDate, so a
                // non-String value would fail the cast.
                vo.setDataCompra(DateUtil.strToDate((String) aValue));
                break;
            case 9:
                vo.setObservacao((String) aValue);
                break;
        }
    }

    /**
     * Columns 8 and 9 have no case and fall back to Object.class.
     */
    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return Long.class;
            case 3:
                return String.class;
            case 4:
                return String.class;
            case 5:
                return Date.class;
            case 6:
                return Long.class;
            case 7:
                return String.class;
        }
        return Object.class;
    }

    /**
     * Uses the row's object directly, without checking which column was clicked; whatever findOne
     * returns, including null, replaces the current supplier.
     */
    @Override
    public void action(JTable table, int row, int column) {
        RegDispositivoTouch vo = (RegDispositivoTouch) getObject(row);
        if (vo == null) {
            return;
        }
        UnidadeFatFornecedor un = (UnidadeFatFornecedor) FinderFrame.findOne(DAOFactory.getInstance().getDAOUnidadeFaturamentoFornecedor());
        vo.setUnidadeFatFornecedor(un);
    }

}
