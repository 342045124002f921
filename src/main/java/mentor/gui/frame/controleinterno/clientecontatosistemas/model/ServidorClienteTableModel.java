/*
 * Table model for a client's servers, one ServidorCliente per row. Column 0 shows the read-only
 * identifier, and columns 1 to 3 show and edit the address, the port and a note, writing each edit
 * straight into the row object.
 */
package mentor.gui.frame.controleinterno.clientecontatosistemas.model;

import com.touchcomp.basementor.model.vo.ServidorCliente;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The client's servers: address (IP or name), port and a note are typed in the table.
 */
public class ServidorClienteTableModel extends StandardTableModel {

    public ServidorClienteTableModel(List objects) {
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
                // Declaring the port as Integer makes the table edit it as a number, and
                // setValueAt relies on receiving an Integer.
                return Integer.class;
            case 3:
                return String.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Every column except the identifier can be edited.
        switch (columnIndex) {
            case 1:
            case 2:
            case 3:
                return true;
            default:
                return false;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ServidorCliente vo = (ServidorCliente) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getEndereco();
            case 2:
                return vo.getPorta();
            case 3:
                return vo.getObservacao();
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        ServidorCliente vo = (ServidorCliente) getObject(row);
        switch (column) {
            case 1:
                vo.setEndereco((String) aValue);
                break;
            case 2:
                // The cast matches the Integer column class; a value of any other type would throw
                // here.
                vo.setPorta((Integer) aValue);
                break;
            case 3:
                vo.setObservacao((String) aValue);
                break;
        }
    }
}
