/*
 * Read-only table model for a mixed list of own-invoice and third-party invoice records. It shows
 * series, number, dates, a type label and the partner name, and for own invoices it also reads
 * status, motive and fields of the linked order. Each column branches on the row's class, because
 * the two invoice types expose similar data under different getters.
 */
package mentor.gui.frame.estoque.componentesestnota.model;

import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class NotaTableModel extends StandardTableModel {

    public NotaTableModel(List objects) {
        super(objects);
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        Object vo = getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // Columns 0 and 5 cast anything that is not a NotaFiscalPropria to
                // NotaFiscalTerceiros.
                if (vo instanceof NotaFiscalPropria) {
                    return ((NotaFiscalPropria) vo).getSerie();
                } else {
                    return ((NotaFiscalTerceiros) vo).getSerie();
                }

            case 1:
                if (vo instanceof NotaFiscalPropria) {
                    return (((NotaFiscalPropria) vo).getNumeroNota());
                } else if (vo instanceof NotaFiscalTerceiros) {
                    return ((NotaFiscalTerceiros) vo).getNumeroNota();
                }
            case 2:
                if (vo instanceof NotaFiscalPropria) {
                    // Own invoices supply their emission date and entry/exit date, and third-party
                    // ones their emission date and entry date, so each date column holds the
                    // matching value for either type.
                    return ((NotaFiscalPropria) vo).getDataEmissaoNota();
                } else if (vo instanceof NotaFiscalTerceiros) {
                    return ((NotaFiscalTerceiros) vo).getDataEmissao();
                }
            case 3:
                if (vo instanceof NotaFiscalPropria) {
                    return ((NotaFiscalPropria) vo).getDataEntradaSaida();
                } else if (vo instanceof NotaFiscalTerceiros) {
                    return ((NotaFiscalTerceiros) vo).getDataEntrada();
                }
            case 4:
                // The label is chosen only by instanceof, so any row that is not an own invoice is
                // labelled as a third-party invoice.
                return vo instanceof NotaFiscalPropria ? "Nota Fiscal Própria" : "Nota Fiscal Terceiros";
            case 5:
                if (vo instanceof NotaFiscalPropria) {
                    // The partner name comes from the customer of the billing unit for own
                    // invoices and from the supplier for third-party ones.
                    return ((NotaFiscalPropria) vo).getUnidadeFatCliente().getCliente().getPessoa().getNome();
                } else {
                    return ((NotaFiscalTerceiros) vo).getUnidadeFatFornecedor().getFornecedor().getPessoa().getNome();
                }
            case 6:
            	// Status and motive exist only on own invoices; third-party rows show null.
            	if (vo instanceof NotaFiscalPropria) {
            		NotaFiscalPropria nota = ((NotaFiscalPropria) vo);
            		return nota.getStatus();
            	} else {
            		return null;
            	}
            case 7:
            	if (vo instanceof NotaFiscalPropria) {
            		return ((NotaFiscalPropria) vo).getMotivo();
            	} else
            		return null;
            case 8:
            	if (vo instanceof NotaFiscalPropria) {
            		NotaFiscalPropria nota = ((NotaFiscalPropria) vo);
            		// The order fields are read from the order linked through the invoice's
            		// expedition. With no expedition, or for a third-party row, the cell is null.
            		if (nota.getExpedicao() != null)
            			return nota.getExpedicao().getPedido().getIdentificador();
            	}
				return null;
            case 9:
            	if (vo instanceof NotaFiscalPropria) {
            		NotaFiscalPropria nota = ((NotaFiscalPropria) vo);
            		if (nota.getExpedicao() != null)
            			return nota.getExpedicao().getPedido().getCodigoPedido();
            	}
				return null;
            case 10:
            	if (vo instanceof NotaFiscalPropria) {
            		NotaFiscalPropria nota = ((NotaFiscalPropria) vo);
            		if (nota.getExpedicao() != null)
            			return nota.getExpedicao().getPedido().getNrPedidoCliente();
            	}
				return null;	
            default:
                return null;

        }
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // The declared classes follow the getters above: Integer for the number, Date for both
        // dates, Short for status and Long for the order identifiers.
        switch (columnIndex) {
            case 0:
                return String.class;
            case 1:
                return Integer.class;
            case 2:
                return Date.class;
            case 3:
                return Date.class;
            case 4:
                return String.class;
            case 5:
                return String.class;
            case 6:
                return Short.class;
            case 7:
                return String.class;
            case 8:
                return Long.class;
            case 9:
                return Long.class;
            case 10:
                return String.class;
            default:
                return Object.class;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Always false; the list is only for display.
        return false;
    }

    @Override
    public int getColumnCount() {
        return 8;
    }

}
