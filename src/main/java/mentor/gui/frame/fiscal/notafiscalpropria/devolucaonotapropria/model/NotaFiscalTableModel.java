/*
 * Shows a mixed list of own and third-party invoices in one read-only table. For each cell,
 * getValueAt checks the row's type: a NotaFiscalPropria uses its own getters, and anything else is
 * cast to NotaFiscalTerceiros. The list must therefore hold only these two types. The name column
 * comes from the billing unit's client for own notes and from the supplier for third-party notes,
 * and column 5 labels which kind the row is.
 */
package mentor.gui.frame.fiscal.notafiscalpropria.devolucaonotapropria.model;

import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class NotaFiscalTableModel extends StandardTableModel {

    public NotaFiscalTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0: {
                return Integer.class;
            }
            case 1: {
                return String.class;
            }
            case 2: {
                return Date.class;
            }
            case 3: {
                return Date.class;
            }
            case 4: {
                return String.class;
            }
            case 5: {
                return String.class;
            }
        }
        return Object.class;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        Object o = this.getObject(rowIndex);
        switch (columnIndex) {
            case 0: {
                if (o instanceof NotaFiscalPropria) {
                    return ((NotaFiscalPropria) o).getNumeroNota();
                } else {
                    return ((NotaFiscalTerceiros) o).getNumeroNota();
                }
            }
            case 1: {
                if (o instanceof NotaFiscalPropria) {
                    return ((NotaFiscalPropria) o).getSerie();
                } else {
                    return ((NotaFiscalTerceiros) o).getSerie();
                }
            }
            case 2: {
                if (o instanceof NotaFiscalPropria) {
                    return ((NotaFiscalPropria) o).getDataEmissaoNota();
                } else {
                    return ((NotaFiscalTerceiros) o).getDataEmissao();
                }
            }
            // The entry/exit date column returns the same issue date as column 2 for both invoice
            // types.
            case 3: {
                if (o instanceof NotaFiscalPropria) {
                    return ((NotaFiscalPropria) o).getDataEmissaoNota();
                } else {
                    return ((NotaFiscalTerceiros) o).getDataEmissao();
                }
            }
            // Own notes show the client's name and third-party notes show the supplier's name,
            // each reached through its billing unit.
            case 4: {
                if (o instanceof NotaFiscalPropria) {
                    return ((NotaFiscalPropria) o).getUnidadeFatCliente().getCliente().getPessoa().getNome();
                } else {
                    return ((NotaFiscalTerceiros) o).getUnidadeFatFornecedor().getFornecedor().getPessoa().getNome();
                }
            }
            // The type label depends only on the instanceof check, so any row that is not a
            // NotaFiscalPropria is labelled as third-party.
            case 5: {
                if (o instanceof NotaFiscalPropria) {
                    return "Nota Própria";
                } else {
                    return "Nota Terceiros";
                }
            }
        }
        return null;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        if (columnIndex == 0) {
            return false;
        }
        if (columnIndex == 1) {
            return false;
        }
        if (columnIndex == 2) {
            return false;
        }
        if (columnIndex == 3) {
            return false;
        }
        if (columnIndex == 4) {
            return false;
        }
        if (columnIndex == 5) {
            return false;
        }
        return false;
    }

    @Override
    public int getColumnCount() {
        return 6;
    }

}
