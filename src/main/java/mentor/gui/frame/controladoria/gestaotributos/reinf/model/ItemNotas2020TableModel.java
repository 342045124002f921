/*
 * Shows each ItemReinfNotas2020 as a read-only seven-column row whose source is either an own
 * invoice or an RPS. Every column checks the own invoice first and uses the RPS only when the
 * invoice is absent, so an item with both shows the invoice data. The types array feeds
 * getColumnClass and must match the order of getValueAt.
 */
package mentor.gui.frame.controladoria.gestaotributos.reinf.model;

import com.touchcomp.basementor.model.vo.ItemReinfNotas2020;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ItemNotas2020TableModel extends StandardTableModel {

    public ItemNotas2020TableModel(List objects) {
        super(objects);
    }

    /**
     * Column 1 is declared Integer, which is why the RPS numbers are converted with intValue.
     */
    Class[] types = new Class[]{
        Long.class, Integer.class, String.class, String.class, Date.class, Double.class, Double.class
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public int getColumnCount() {
        return 7;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemReinfNotas2020 vo = (ItemReinfNotas2020) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // Column 0 shows 0 when the item has neither an own invoice nor an RPS.
                if (vo.getNotaPropria() != null) {
                    return vo.getNotaPropria().getIdentificador();
                }
                if (vo.getRps() != null) {
                    return vo.getRps().getIdentificador();
                }
                return 0L;
            case 1:
                if (vo.getNotaPropria() != null) {
                    return vo.getNotaPropria().getNumeroNota();
                }
                if (vo.getRps() != null) {
                    // An RPS with a positive NFS-e number shows that number. A null, zero or
                    // negative one falls back to the RPS number; for example, NFS-e 0 with RPS 57
                    // shows 57.
                    if (vo.getRps().getNumeroNFse() != null && vo.getRps().getNumeroNFse() > 0) {
                        return vo.getRps().getNumeroNFse().intValue();
                    } else {
                        return vo.getRps().getNumero().intValue();
                    }

                }
            // Columns 1 to 6 have no return when both sources are null. Control then falls through
            // the following cases and ends at return null.
            case 2:
                if (vo.getNotaPropria() != null) {
                    return vo.getNotaPropria().getSerie();
                }
                if (vo.getRps() != null) {
                    return vo.getRps().getSerie();
                }
            case 3:
                // The type label reflects which source was found, with the own invoice taking
                // precedence.
                if (vo.getNotaPropria() != null) {
                    return "Nota Propria";
                }
                if (vo.getRps() != null) {
                    return "RPS";
                }
            case 4:
                if (vo.getNotaPropria() != null) {
                    // An own invoice shows its issue date, and an RPS shows its own issue date.
                    return vo.getNotaPropria().getDataEmissaoNota();
                }
                if (vo.getRps() != null) {
                    return vo.getRps().getDataEmissao();
                }
            case 5:
                if (vo.getNotaPropria() != null) {
                    // The own-invoice total comes from its values object, while the RPS total is
                    // its service value.
                    return vo.getNotaPropria().getValoresNfPropria().getValorTotal();
                }
                if (vo.getRps() != null) {
                    return vo.getRps().getValorServico();
                }
            case 6:
                if (vo.getNotaPropria() != null) {
                    // The INSS value also comes from the invoice's values object, or directly from
                    // the RPS.
                    return vo.getNotaPropria().getValoresNfPropria().getValorInss();
                }
                if (vo.getRps() != null) {
                    return vo.getRps().getValorInss();
                }
        }
        // Reached for an unknown index, or for columns 1–6 when a row has neither an own invoice
        // nor an RPS.
        return null;
    }
}
