/*
 * Presents EsocLotacaoTributaria5011 rows as a read-only four-column String table. The code and
 * name come from the linked lotação tributária, and the FPAS and third-party code come from the
 * row itself.
 */
package mentor.gui.frame.rh.eventosesocial.model.totalizadorinss;

import com.touchcomp.basementor.model.vo.EsocLotacaoTributaria5011;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class TotInssLotacaoTableModel extends StandardTableModel {

    public TotInssLotacaoTableModel(List objects) {
        super(objects);
    }

    /**
     * All false; a column index of 4 or more throws instead of returning false.
     */
    boolean[] canEdit = new boolean[]{
        false, false, false, false
    };

    Class[] types = new Class[]{
        String.class, String.class, String.class, String.class
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        EsocLotacaoTributaria5011 vo = (EsocLotacaoTributaria5011) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0: {
                // Empty without a linked lotação tributária.
                if (vo.getLotacaoTributaria() == null) {
                    return null;
                }
                return vo.getLotacaoTributaria().getCodigo();
            }
            // Uses the lotação's own pessoa name and falls back to its empresa's pessoa, both
            // upper-cased. With no lotação at all, the column reads "LOTACAO NÃO ENCONTRADA"
            // rather than null. The fallback path needs the empresa and its pessoa to be set.
            case 1: {
                if (vo.getLotacaoTributaria() != null) {
                    if (vo.getLotacaoTributaria().getPessoa() != null) {
                        return vo.getLotacaoTributaria().getPessoa().getNome().toUpperCase();
                    } else {
                        return vo.getLotacaoTributaria().getEmpresa().getPessoa().getNome().toUpperCase();
                    }
                }

                return "LOTACAO NÃO ENCONTRADA";
            }
            case 2: {
                return vo.getFpas();
            }
            case 3: {
                return vo.getCodigoTerceiros();
            }

        }
        return null;
    }
}
