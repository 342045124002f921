/*
 * Table model over rows that are HashMaps. Column 0 reads and writes the map's "gerar" entry.
 * Columns 1 to 7 read the ItemApuracaoComissaoCupomFiscal stored under "vo", its representative,
 * and the dates of its parent apuration. Only column 0 accepts edits, so the calculated figures
 * shown in the other columns can't be changed from the table.
 */
package mentor.gui.frame.cupomfiscal.relatorios.comissaocupomfiscal.relatorios.model;

import com.touchcomp.basementor.model.vo.ItemApuracaoComissaoCupomFiscal;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The representatives of a commission calculation: each row is a HashMap with the item under "vo"
 * and under "gerar" whether its report is printed.
 */
public class RelatoriosRepresentanteTableModel extends StandardTableModel {

    public RelatoriosRepresentanteTableModel(List objects) {
        super(objects);
    }

    /**
     * With column 0 declared Boolean, a JTable renders and edits it as a checkbox, and dates and
     * doubles get their own renderers; indexes past 7 fall back to Object.
     */
    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Boolean.class;
            case 1:
                return Long.class;
            case 2:
                return String.class;
            case 3:
                return Date.class;
            case 4:
                return Date.class;
            case 5:
                return Double.class;
            case 6:
                return Double.class;
            case 7:
                return Double.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return columnIndex == 0;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Each row must hold a "vo" item that has a representative, with its pessoa, and an
        // apuration; otherwise columns 1 to 4 throw NullPointerException.
        HashMap vo = (HashMap) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // Returns null when the map was built without a "gerar" entry.
                return vo.get("gerar");
            case 1:
                return ((ItemApuracaoComissaoCupomFiscal) vo.get("vo")).getRepresentante().getIdentificador();
            case 2:
                return ((ItemApuracaoComissaoCupomFiscal) vo.get("vo")).getRepresentante().getPessoa().getNome();
            case 3:
                return ((ItemApuracaoComissaoCupomFiscal) vo.get("vo")).getApuracaoComissaoCupomFiscal().getDataInicial();
            case 4:
                return ((ItemApuracaoComissaoCupomFiscal) vo.get("vo")).getApuracaoComissaoCupomFiscal().getDataFinal();
            case 5:
                return ((ItemApuracaoComissaoCupomFiscal) vo.get("vo")).getTotalVendasPeriodo();
            case 6:
                return ((ItemApuracaoComissaoCupomFiscal) vo.get("vo")).getPercComissao();
            case 7:
                return ((ItemApuracaoComissaoCupomFiscal) vo.get("vo")).getValorComissao();
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        // Only "gerar" is written; edits to any other column are dropped, which matches
        // isCellEditable.
        HashMap vo = (HashMap) getObject(row);
        switch (column) {
            case 0:
                vo.put("gerar", aValue);
                break;
        }
    }
}
