/*
 * Read-only table model for authorized CTe XML files, where each row is a map holding a parsed
 * CteProc under the key "CTE_PROC". On every call, getValueAt reads the series, number, issue
 * date, and the service taker's name and CNPJ straight from that document. getColumnClass marks
 * column 2 as holding dates.
 */
package mentor.gui.frame.transportador.importarCte.model;

import cteapplication2.versao300.model.CteProc;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

import mentorcore.tools.DateUtil;

public class ImportarCteXmlAutorizadosTableModel extends StandardTableModel {

    public ImportarCteXmlAutorizadosTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return String.class;
            case 1:
                return String.class;
            case 2:
                return Date.class;
            case 3:
                return String.class;
            case 4:
                return String.class;
            default:
                return Object.class;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public int getColumnCount() {
        return 5;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Every row must be a HashMap with a CteProc under "CTE_PROC", or the casts here fail.
        HashMap linha = (HashMap) getObject(rowIndex);
        CteProc cteProc = (CteProc) linha.get("CTE_PROC");
        switch (columnIndex) {
            case 0:
                return cteProc.getCTe().getInfCte().getIde().getSerie();
            case 1:
                return cteProc.getCTe().getInfCte().getIde().getNCT();
            case 2:
                // dhEmi must have at least 19 characters. Characters 0-9 give the date and 11-18
                // the time, so a value shaped like yyyy-MM-ddTHH:mm:ss-03:00 becomes "yyyy-MM-dd
                // HH:mm:ss" before parsing, dropping the T separator and any offset.
                return DateUtil.strToDate(cteProc.getCTe().getInfCte().getIde().getDhEmi().substring(0, 10) + " " + cteProc.getCTe().getInfCte().getIde().getDhEmi().substring(11, 19), "yyyy-MM-dd HH:mm:ss");
            case 3:
                // The taker comes from toma4 when it is present; otherwise the toma3 code picks
                // the party: 0 uses rem, 1 exped, 2 receb and 3 dest. When no code matches,
                // execution continues into case 4, whose identical tests also fail, so null is
                // returned.
                if (cteProc.getCTe().getInfCte().getIde().getToma4() != null) {
                    return cteProc.getCTe().getInfCte().getIde().getToma4().getXNome();
                } else if (cteProc.getCTe().getInfCte().getIde().getToma3().getToma().equals("0")) {
                    return cteProc.getCTe().getInfCte().getRem().getXNome();
                } else if (cteProc.getCTe().getInfCte().getIde().getToma3().getToma().equals("1")) {
                    return cteProc.getCTe().getInfCte().getExped().getXNome();
                } else if (cteProc.getCTe().getInfCte().getIde().getToma3().getToma().equals("2")) {
                    return cteProc.getCTe().getInfCte().getReceb().getXNome();
                } else if (cteProc.getCTe().getInfCte().getIde().getToma3().getToma().equals("3")) {
                    return cteProc.getCTe().getInfCte().getDest().getXNome();
                }
            case 4:
                // Same taker selection as column 3, returning the CNPJ instead of the name.
                if (cteProc.getCTe().getInfCte().getIde().getToma4() != null) {
                    return cteProc.getCTe().getInfCte().getIde().getToma4().getCNPJ();
                } else if (cteProc.getCTe().getInfCte().getIde().getToma3().getToma().equals("0")) {
                    return cteProc.getCTe().getInfCte().getRem().getCNPJ();
                } else if (cteProc.getCTe().getInfCte().getIde().getToma3().getToma().equals("1")) {
                    return cteProc.getCTe().getInfCte().getExped().getCNPJ();
                } else if (cteProc.getCTe().getInfCte().getIde().getToma3().getToma().equals("2")) {
                    return cteProc.getCTe().getInfCte().getReceb().getCNPJ();
                } else if (cteProc.getCTe().getInfCte().getIde().getToma3().getToma().equals("3")) {
                    return cteProc.getCTe().getInfCte().getDest().getCNPJ();
                }
        }
        return null;
    }
}
