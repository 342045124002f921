/*
 * Read-only six-column table model over a list of EsocItemS1010 rows. Every value is read through
 * the row's linked MovimentoFolha: the uppercased calculation-type description, the period end
 * date, summed INSS values and bases, and an eSocial INSS base taken from the movement's
 * Rubricas1200 entries. The last column shows the observation of the parent S1010 record. No cell
 * accepts edits.
 */
package mentor.gui.frame.rh.eventosesocial.fechamentofolha.model;

import com.touchcomp.basementor.model.vo.EsocItemS1010;
import com.touchcomp.basementor.model.vo.MovimentoFolha;
import com.touchcomp.basementor.model.vo.Rubricas1200;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.service.StaticObjects;

public class EsocS1010TableModel extends StandardTableModel {

    public EsocS1010TableModel(List objects) {
        super(objects);
    }

    /**
     * Indexed by column. All entries are false, so every cell is read-only. This array and types
     * must keep the length returned by getColumnCount (6), or the lookups throw an index error.
     */
    boolean[] canEdit = new boolean[]{
            false, false, false, false, false, false
    };
    Class[] types = new Class[]{
            java.lang.String.class
            , java.util.Date.class
            , java.lang.Double.class
            , java.lang.Double.class
            , java.lang.Double.class
            , java.lang.String.class
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 6;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        EsocItemS1010 vo = (EsocItemS1010) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getMovimentoFolha().getAberturaPeriodo().getTipoCalculo().getDescricao().toUpperCase();
            case 1:
                return vo.getMovimentoFolha().getAberturaPeriodo().getDataFinal();
            case 2:
                // Salary and vacation INSS amounts are added, so 300.0 and 120.0 show as 420.0.
                // Column 3 sums the two bases the same way.
                return vo.getMovimentoFolha().getVrInssSalario() + vo.getMovimentoFolha().getVrInssFerias();
            case 3:
                return vo.getMovimentoFolha().getBcInssSalario() + vo.getMovimentoFolha().getBcInssFerias();
            case 4:
                return getBaseInssEsocial(vo.getMovimentoFolha());
            case 5:
                return vo.getS1010().getObservacao();
        }
        return null;
    }

    /**
     * Returns the value of the first Rubricas1200 whose calculation type equals the company's
     * configured INSS base event, read from StaticObjects. If the list is empty or nothing
     * matches, the result is 0.0. Each rubric must have a calculation type, because equals is
     * called on it.
     */
    private Double getBaseInssEsocial(MovimentoFolha movimentoFolha) {
        Double valorBase = 0.0;
        for (Rubricas1200 r : movimentoFolha.getRubricas1200()) {
            if (r.getTipoCalculo().equals(StaticObjects.getEmpresaRh().getEventoBaseInss())) {
                return r.getValorRubrica();
            }
        }
        return valorBase;
    }
}
