/*
 * Table model for variables whose value is a cost center. Each row is a HashMap: column 0 shows
 * "VARIAVEL", column 1 shows the code of the CentroCusto stored under "VALOR", and column 2 is a
 * button column. A button click reaches action, which opens the cost-center finder for that row.
 * The chosen center is stored back into the row map only if it belongs to the logged company.
 */
package mentor.gui.frame.contabilidadegerencial.controlegerencial.model;

import com.touchcomp.basementor.model.vo.CentroCusto;

import contato.swing.table.column.ContatoButtonColumn;
import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.HashMap;
import java.util.List;

import javax.swing.JTable;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.StaticObjects;
import mentor.utilities.centrocusto.CentroCustoUtilities;
import mentor.utilities.centrocusto.exceptions.CentroCustoNotFoundException;
import mentor.utilities.centrocusto.exceptions.CentroCustoSinteticoException;

import mentorcore.exceptions.ExceptionService;
import mentorcore.utilities.CoreUtilityFactory;

import org.apache.log4j.Logger;

public class VariavelCentroCustoControleGerencialTableModel extends StandardTableModel implements ContatoButtonColumnListener{

    private Logger logger = Logger.getLogger(this.getClass());

    public VariavelCentroCustoControleGerencialTableModel(List objects) {
        super(objects);
    }

    boolean[] canEdit = new boolean[]{
        false, false, true
    };
    Class[] types = new Class[]{
        java.lang.String.class, java.lang.String.class, ContatoButtonColumn.class
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    public int getColumnCount() {
        // Must stay equal to the length of canEdit and types, which are read by column index.
        return 3;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        HashMap lanc = (HashMap) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                // Column 2 returns null as its value, because the button column's display does not
                // come from the map.
                return (String) lanc.get("VARIAVEL");
            case 1:
                if (lanc.get("VALOR") != null) {
                    CentroCusto centroCusto = ((CentroCusto) lanc.get("VALOR"));
                    // The grid shows only the cost center's code, not the whole object.
                    return centroCusto.getCodigo();
                }
                break;
            default: {
                break;
            }
        }
        return null;
    }

    @Override
    public void action(JTable table, int row, int column) {
        // The row map is fetched before the column check, so a click in any column reads the row.
        HashMap vo = (HashMap) getObject(row);
        if (column == 2) {
            setCentroCustoFinder(vo);
        }

    }

    /**
     * Runs the analytic cost-center finder with a null id. The result is written into "VALOR" only
     * after it passes the company check, so a rejected or failed pick leaves the previous value in
     * place.
     */
    private void setCentroCustoFinder(HashMap vo) {
        try {

            CentroCusto cc = (CentroCusto) CentroCustoUtilities.findCentroCustoAnalitico((Long) null);

            // A center not linked to the logged company is refused with an information dialog, and
            // the return skips the put.
            if (!CoreUtilityFactory.getUtilityCentroCusto().containsEmpresa(cc, StaticObjects.getLogedEmpresa())) {
                DialogsHelper.showInfo("Não é permitido utilizar este centro de custo na empresa logada.");
                return;
            }

            vo.put("VALOR", cc);
        } catch (CentroCustoNotFoundException | CentroCustoSinteticoException | ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

}
