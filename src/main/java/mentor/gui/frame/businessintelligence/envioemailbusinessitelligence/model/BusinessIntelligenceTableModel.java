/*
 * Presents the BI items of an e-mail dispatch as EnvioEmailBIItem rows and serves as the listener
 * for the table's button column. Identifier, description and observation are read through the
 * item's BusinessIntelligence. The generation format and file name belong to the item itself and
 * are the values setValueAt writes back. action runs the same flow as the panel configuration
 * items: an optional test build under the global preference, then a choice among that BI's global
 * parameter profiles, which becomes the item's paramsPref.
 */
package mentor.gui.frame.businessintelligence.envioemailbusinessitelligence.model;

import com.touchcomp.basementor.constants.enums.bi.EnumConstBusinessIntelligencePref;
import com.touchcomp.basementor.model.impl.BusinessIntelligenceTemp;
import com.touchcomp.basementor.model.vo.BusinessIntelligenceFormGer;
import com.touchcomp.basementor.model.vo.BusinessIntelligencePref;
import com.touchcomp.basementor.model.vo.EnvioEmailBIItem;
import com.touchcomp.basementorservice.service.interfaces.ServiceBusinessIntelligencePref;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;

import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.List;

import javax.swing.JTable;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.businessintelligence.bi.playbusinessintelligence.BIPlayBuildOpenDialogFrame;

public class BusinessIntelligenceTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    public BusinessIntelligenceTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 7;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Column 3 is typed Object because it holds a BusinessIntelligenceFormGer; unknown indices
        // fall back to String.
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return String.class;
            case 3:
                return Object.class;
            case 4:
                return String.class;
            case 5:
                return Boolean.class;
            case 6:
                return Object.class;
            default:
                return String.class;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Only the file name (4) and the button column (6) accept edits; the profile flag in 5
        // changes only through action.
        switch (columnIndex) {
            case 0:
                return false;
            case 1:
                return false;
            case 2:
                return false;
            case 3:
                return false;
            case 4:
                return true;
            case 5:
                return false;
            case 6:
                return true;
            default:
                return false;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {

        // Columns 0 to 2 dereference getBusinessIntelligence without a check, so each item needs a
        // BI set before it is shown.
        EnvioEmailBIItem vo = (EnvioEmailBIItem) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getBusinessIntelligence().getIdentificador();
            case 1:
                return vo.getBusinessIntelligence().getDescricao();
            case 2:
                return vo.getBusinessIntelligence().getObservacao();
            case 3:
                return vo.getFormatoGeracao();
            case 4:
                return vo.getNomeArquivo();
            case 5:
                // Derived flag: true once a parameter profile is attached.
                return vo.getParamsPref() != null;
            case 6:
                return null;
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {

        // The casts assume a BusinessIntelligenceFormGer for column 3 and a String for column 4;
        // other columns are ignored.
        EnvioEmailBIItem vo = (EnvioEmailBIItem) getObject(row);
        switch (column) {
            case 3:
                vo.setFormatoGeracao((BusinessIntelligenceFormGer) aValue);
                break;
            case 4:
                vo.setNomeArquivo((String) aValue);
                break;
        }
    }

    @Override
    public void action(JTable table, int row, int column) {
        EnvioEmailBIItem vo = (EnvioEmailBIItem) getObjects().get(row);
        if (vo != null) {
            // The temporary wrapper carries the item's BI into the build dialog and back out for
            // the profile query.
            BusinessIntelligenceTemp temp = new BusinessIntelligenceTemp(vo.getBusinessIntelligence(), Boolean.FALSE);

            int op = DialogsHelper.showQuestion("Deseja gerar relatório de testes até encontrar o melhor perfil de parametros? Clique em não caso já tenha definido.");

            // An answer of 0 runs the test build under PREF_GLOBAL before selection; other answers
            // skip it.
            if (0 == op) {
                BIPlayBuildOpenDialogFrame.showDialog(temp, true, EnumConstBusinessIntelligencePref.PREF_GLOBAL);
            }

            ServiceBusinessIntelligencePref service = (ServiceBusinessIntelligencePref) ConfApplicationContext.getBean(ServiceBusinessIntelligencePref.class);
            // Lists the global profiles saved for this BI; the array form becomes the options of
            // the selection dialog.
            List aux = service.getAllByBIPrefGlobal(temp.getBusinessIntelligence());

            BusinessIntelligencePref pref = (BusinessIntelligencePref) DialogsHelper.showInputDialog("Selecione um perfil", "", aux.toArray());
            // Overwrites any previous profile with the selection.
            vo.setParamsPref(pref);
        }
    }
}
