/*
 * Read-only table over the links between invoices and fiscal coupons. Before any cell is read, the
 * row's record is initialized through the DAO layer, so the nested coupon fields are loaded before
 * the getters walk into them. Initialization errors are logged at SEVERE, and the read carries on
 * with whatever was already loaded.
 */
package mentor.gui.frame.fiscal.notafiscalpropria.model;

import com.touchcomp.basementor.model.vo.CupomFiscalNota;

import java.util.Date;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import mentor.dao.DAOFactory;
import mentor.gui.components.table.StandardTableModel;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionService;

public class CPFiscalTableModel extends StandardTableModel {

    public CPFiscalTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Date.class;
            case 2:
                return String.class;
            case 3:
                return String.class;
            case 4:
                return Long.class;
            case 5:
                return Double.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        CupomFiscalNota vo = (CupomFiscalNota) getObject(rowIndex);
        // Initialization runs on every cell read, not once per row. Painting one row of six
        // columns therefore makes six calls.
        initializeCupom(vo);
        switch (columnIndex) {
            case 0:
                return vo.getCupomFiscal().getIdentificador();
            case 1:
                return vo.getCupomFiscal().getCupom().getDataEmissao();
            case 2:
                return vo.getCupomFiscal().getCpfCliente();
            case 3:
                return vo.getCupomFiscal().getNomeCliente();
            case 4:
                return vo.getCupomFiscal().getCupom().getNrCOO();
            case 5:
                return vo.getCupomFiscal().getValorTotal();
            default:
                return null;
        }
    }

    /**
     * Edits are discarded, which matches isCellEditable always returning false.
     */
    @Override
    public void setValueAt(Object aValue, int row, int column) {
    }

    /**
     * Passes the link's DAO, the record and the argument 1 to Service.initialize, and only logs an
     * ExceptionService.
     */
    private void initializeCupom(CupomFiscalNota vo) {
        try {
            Service.initialize(DAOFactory.getInstance().getCupomFiscalNotaDAO(), vo, 1);
        } catch (ExceptionService ex) {
            Logger.getLogger(CPFiscalTableModel.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
}
