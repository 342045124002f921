/*
 * Presents ConfiguracaoPainelBIItem rows of a BI panel configuration in a Swing table and also
 * acts as the listener for its button columns. Descricao, Tempo and Zoom are written back into the
 * row object by setValueAt. The parameter flag in column 6 changes only through action, which lets
 * the user optionally run a test build of the item's BI and then pick one of its global parameter
 * profiles. That profile list comes from the ServiceBusinessIntelligencePref bean looked up in the
 * Spring context.
 */
package mentor.gui.frame.businessintelligence.configuracaopainelbi.model;

import com.touchcomp.basementor.constants.enums.bi.EnumConstBusinessIntelligencePref;
import com.touchcomp.basementor.model.impl.BusinessIntelligenceTemp;
import com.touchcomp.basementor.model.vo.BusinessIntelligencePref;
import com.touchcomp.basementor.model.vo.ConfiguracaoPainelBIItem;
import com.touchcomp.basementorservice.service.interfaces.ServiceBusinessIntelligencePref;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;

import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.List;

import javax.swing.JTable;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.businessintelligence.bi.playbusinessintelligence.BIPlayBuildOpenDialogFrame;

public class ConfPainelBIItemTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    public ConfPainelBIItemTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Columns 3 and 7 hold no value yet are editable; column 6 is read-only because getValueAt
        // derives it from the stored profile.
        switch (columnIndex) {
            case 0:
                return false;
            case 1:
                return true;
            case 2:
                return false;
            case 3:
                return true;
            case 4:
                return true;
            case 5:
                return true;
            case 6:
                return false;
            case 7:
                return true;
            default:
                return false;
        }
    }

    @Override
    public int getColumnCount() {
        return 8;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Columns 4 and 5 are typed Integer so the editor hands setValueAt an Integer, which its
        // casts rely on; the Boolean type of column 6 lets JTable's default renderer show it as a
        // check box.
        switch (columnIndex) {
            case 0:
                return (Long.class);
            case 1:
                return (String.class);
            case 2:
                return (String.class);
            case 3:
                return (String.class);
            case 4:
                return (Integer.class);
            case 5:
                return (Integer.class);
            case 6:
                return (Boolean.class);
            case 7:
                return (Object.class);
            default:
                return (Object.class);

        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {

        ConfiguracaoPainelBIItem vo = (ConfiguracaoPainelBIItem) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getDescricao();
            case 2:
                // An item without a BI shows an empty cell instead of throwing.
                if (vo.getBusinessIntelligence() != null) {
                    return vo.getBusinessIntelligence().getDescricao();
                }
                return null;
            case 3:
                return null;
            case 4:
                return vo.getTempoDuracao();
            case 5:
                return vo.getZoom();
            case 6:
                // True as soon as a parameter profile is attached, for example after one is chosen
                // in action.
                return vo.getParamsPref() != null;
            case 7:
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        // Only columns 1, 4 and 5 are stored; a value for any other column is dropped.
        ConfiguracaoPainelBIItem vo = (ConfiguracaoPainelBIItem) getObjects().get(row);
        switch (column) {
            case 1:
                vo.setDescricao((String) aValue);
                break;
            case 4:
                vo.setTempoDuracao((Integer) aValue);
                break;
            case 5:
                vo.setZoom((Integer) aValue);
                break;
        }

    }

    @Override
    public void action(JTable table, int row, int column) {
        // The column argument is ignored, so every button column bound to this listener runs the
        // same flow for the row's item.
        ConfiguracaoPainelBIItem vo = (ConfiguracaoPainelBIItem) getObjects().get(row);
        if (vo != null) {
            // Wraps the item's BI with Boolean.FALSE so it can go to the build dialog and be read
            // back for the profile lookup.
            BusinessIntelligenceTemp temp = new BusinessIntelligenceTemp(vo.getBusinessIntelligence(), Boolean.FALSE);

            int op = DialogsHelper.showQuestion("Deseja gerar relatório de testes até encontrar o melhor perfil de parametros? Clique em não caso já tenha definido.");

            // When showQuestion returns 0 the test build dialog opens under the global preference
            // scope; any other answer goes straight to profile selection.
            if (0 == op) {
                BIPlayBuildOpenDialogFrame.showDialog(temp, true, EnumConstBusinessIntelligencePref.PREF_GLOBAL);
            }

            ServiceBusinessIntelligencePref service = (ServiceBusinessIntelligencePref) ConfApplicationContext.getBean(ServiceBusinessIntelligencePref.class);
            // Fetches the global profiles stored for this BI, whose array form becomes the options
            // of the selection dialog.
            List aux = service.getAllByBIPrefGlobal(temp.getBusinessIntelligence());

            BusinessIntelligencePref pref = (BusinessIntelligencePref) DialogsHelper.showInputDialog("Selecione um perfil", "", aux.toArray());
            // Whatever the dialog returns replaces the previous profile, and column 6 reflects it
            // the next time that cell is read.
            vo.setParamsPref(pref);
        }
    }
}
