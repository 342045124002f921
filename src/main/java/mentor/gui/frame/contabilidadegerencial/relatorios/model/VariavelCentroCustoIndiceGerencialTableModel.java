/*
 * Shows HashMap rows in a three-column table: the "VARIAVEL" text, the code of the CentroCusto
 * stored under "VALOR", and a button column. A click in the button column reaches action, which
 * gets an analytic cost centre from CentroCustoUtilities and checks that it belongs to the
 * logged-in company. If it does, the centre is stored under "VALOR" in that row; otherwise an info
 * dialog is shown and the row is left unchanged. Lookup failures are logged and shown in an error
 * dialog.
 */
package mentor.gui.frame.contabilidadegerencial.relatorios.model;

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

public class VariavelCentroCustoIndiceGerencialTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    private Logger logger = Logger.getLogger(getClass());

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public void action(JTable table, int rowIndex, int columnIndex) {
        HashMap vo = (HashMap) getObject(rowIndex);
        // Only index 2, the button column, triggers the lookup; calls for other columns do
        // nothing.
        if (columnIndex == 2) {
            setCentroCustoFinder(vo);
        }
    }

    private void setCentroCustoFinder(HashMap vo) {
        try {
            // A null id is passed, so which centre comes back is decided inside
            // CentroCustoUtilities; failures arrive as the exceptions caught below.
            CentroCusto cc = CentroCustoUtilities.findCentroCustoAnalitico((Long) null);
            // The company check runs before the put, so a centre outside the logged company never
            // reaches the row map.
            if (!CoreUtilityFactory.getUtilityCentroCusto().containsEmpresa(cc, StaticObjects.getLogedEmpresa())) {
                DialogsHelper.showInfo("Não é permitido utilizar este centro de custo na empresa logada.");
                return;
            }
            vo.put("VALOR", cc);
        } catch (CentroCustoNotFoundException | CentroCustoSinteticoException | ExceptionService e) {
            logger.error(e.getClass(), e);
            DialogsHelper.showError(e.getMessage());
        }
    }

    public VariavelCentroCustoIndiceGerencialTableModel(List objects) {
        super(objects);
    }


    boolean[] canEdit = new boolean[]{
            false, false, true
    };

    Class[] types = new Class[]{
            String.class, String.class, ContatoButtonColumn.class
    };

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(final int rowIndex, final int columnIndex) {
        HashMap lanc = (HashMap) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return (String)lanc.get("VARIAVEL");
            case 1:
                // Column 1 shows only the centre's code; an empty VALOR falls through to return
                // null, as does column 2.
                if ((CentroCusto)lanc.get("VALOR") != null) {
                    CentroCusto centroCusto = (CentroCusto)lanc.get("VALOR");
                    return centroCusto.getCodigo();
                }
        }
        return null;
    }

}
