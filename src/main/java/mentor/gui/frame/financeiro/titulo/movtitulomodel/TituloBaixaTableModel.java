/*
 * A read-only view over a list of BaixaTitulo. Column count and types both come from TIPOS, so
 * adding a column means extending TIPOS, the switch in getValueAt and TituloBaixaColunmModel
 * together.
 */
package mentor.gui.frame.financeiro.titulo.movtitulomodel;

import com.touchcomp.basementor.model.vo.BaixaTitulo;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The settlements (BaixaTitulo) of a title: settlement group, liquidation date, value, interest,
 * discount, fine and total of the operation.
 */
public class TituloBaixaTableModel extends StandardTableModel {

    /**
     * Index 0 is the settlement group's Long identifier and index 1 its liquidation Date. Indexes
     * 2 to 6 are the Double amounts.
     */
    private static final Class[] TIPOS = {Long.class, Date.class, Double.class, Double.class, Double.class, Double.class, Double.class};

    public TituloBaixaTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return TIPOS.length;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return TIPOS[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        BaixaTitulo b = (BaixaTitulo) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // The group columns go through two links that may be null. If either is missing,
                // the cell is empty rather than throwing.
                return b.getGrupoDeBaixaFormas() != null && b.getGrupoDeBaixaFormas().getGrupoDeBaixa() != null
                        ? b.getGrupoDeBaixaFormas().getGrupoDeBaixa().getIdentificador() : null;
            case 1:
                return b.getGrupoDeBaixaFormas() != null && b.getGrupoDeBaixaFormas().getGrupoDeBaixa() != null
                        ? b.getGrupoDeBaixaFormas().getGrupoDeBaixa().getDataLiquidacao() : null;
            case 2:
                return b.getValor();
            case 3:
                return b.getVrJuros();
            case 4:
                return b.getVrDesconto();
            case 5:
                return b.getVrMulta();
            // The default branch serves index 6. getColumnCount keeps the table from asking for
            // higher indexes.
            default:
                return b.getTotalOperacao();
        }
    }
}
