/*
 * Shows candidate notes for a return as a read-only six-column table whose rows are HashMaps
 * holding either a NOTA_PROPRIA or a NOTA_TERCEIROS entry. For each column, getValueAt reads the
 * NOTA_PROPRIA note when present and otherwise the third-party note. It maps number, series, issue
 * date, entry/exit date, counterpart name and fiscal document model onto columns 0 to 5.
 */
package mentor.gui.frame.fiscal.devolucaovendas.model;

import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class NotaFiscalDevolucaoTableModel extends StandardTableModel {

    public NotaFiscalDevolucaoTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int coluna) {
        switch (coluna) {
            case 0:
                return Integer.class;

            case 1:
                return String.class;

            case 2:
                return Date.class;

            case 3:
                return Date.class;

            case 4:
                return String.class;

            case 5:
                return String.class;

        }
        return Object.class;
    }

    @Override
    public Object getValueAt(int row, int col) {
        HashMap h = (HashMap) getObject(row);
        // A row with neither note set fails on the first column read, so callers must put one of
        // the two keys in every map.
        NotaFiscalPropria nota = (NotaFiscalPropria) h.get("NOTA_PROPRIA");
        NotaFiscalTerceiros notaTerceiros = (NotaFiscalTerceiros) h.get("NOTA_TERCEIROS");
        switch (col) {
            case 0:
                if (nota != null) {
                    return nota.getNumeroNota();
                } else {
                    return notaTerceiros.getNumeroNota();
                }

            case 1:
                if (nota != null) {
                    return nota.getSerie();
                } else {
                    return notaTerceiros.getSerie();
                }

            case 2:
                if (nota != null) {
                    return nota.getDataEmissaoNota();
                } else {
                    return notaTerceiros.getDataEmissao();
                }

            case 3:
                if (nota != null) {
                    // Own notes supply their entry/exit date here, third-party notes their entry
                    // date.
                    return nota.getDataEntradaSaida();
                } else {
                    return notaTerceiros.getDataEntrada();
                }

            case 4:
                if (nota != null) {
                    // The counterpart is the customer for an own note and the supplier for a
                    // third-party note, each reached through its billing unit down to the person's
                    // name.
                    return nota.getUnidadeFatCliente().getCliente().getPessoa().getNome();
                } else {
                    return notaTerceiros.getUnidadeFatFornecedor().getFornecedor().getPessoa().getNome();
                }

            case 5:
                if (nota != null) {
                    // Code and description are joined with a dash, so a code of 1 with description
                    // "Nota" is shown as "1 - Nota".
                    return nota.getModeloDocFiscal().getCodigo() + " - " + nota.getModeloDocFiscal().getDescricao();
                } else {
                    return notaTerceiros.getModeloDocFiscal().getCodigo() + " - " + notaTerceiros.getModeloDocFiscal().getDescricao();
                }
        }
        return null;
    }

    @Override
    public boolean isCellEditable(int row, int col) {
        if (col == 0) {
            return false;
        }

        if (col == 1) {
            return false;
        }

        if (col == 2) {
            return false;
        }

        if (col == 3) {
            return false;
        }

        if (col == 4) {
            return false;
        }

        if (col == 5) {
            return false;
        }

        return false;
    }

    @Override
    public int getColumnCount() {
        return 6;
    }

}
