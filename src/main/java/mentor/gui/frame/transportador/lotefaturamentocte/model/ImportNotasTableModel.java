/*
 * Shows XMLNota rows read from NF-e or CT-e XML. Columns 0 to 4 show the series, number, key,
 * issuer and recipient, taken from the NF-e when the note has one and otherwise from its first
 * CT-e. Columns 5, 7 and 8, the remark, status and import flag, are editable and are written
 * straight into the XMLNota; the other columns are read-only.
 */
package mentor.gui.frame.transportador.lotefaturamentocte.model;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

import cteapplication2.model.CteProc;

/**
 * Rows are the NF-e (or CT-e) XMLs read for the CT-e; the status is the flag of XMLNFeCteConstants (0 not invoiced, 1 invoiced, 2 blocked).
 */
public class ImportNotasTableModel extends StandardTableModel {

    boolean[] canEdit = new boolean[]{false, false, false, false, false, true, false, true, true};
    /**
     * Status is an Integer and the import flag a Boolean, so the table gives them a number editor
     * and a check box.
     */
    Class[] types = new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class, Integer.class, Boolean.class};

    public ImportNotasTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 9;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        XMLNota vo = (XMLNota) getObject(rowIndex);
        switch (columnIndex) {
            case 0: {
                if (vo.getNfeProc() != null) {
                    return vo.getNfeProc().getNFe().getInfNFe().getIde().getSerie();
                }
                // Without an NF-e the note must hold at least one CteProc; an empty list fails
                // here with an IndexOutOfBoundsException, and so do columns 1, 3 and 4.
                return vo.getCteProc().get(0).getCTe().getInfCte().getIde().getSerie();
            }
            case 1: {
                if (vo.getNfeProc() != null) {
                    return vo.getNfeProc().getNFe().getInfNFe().getIde().getNNF();
                }
                return vo.getCteProc().get(0).getCTe().getInfCte().getIde().getNCT();
            }
            case 2:
                return vo.getChaveNFeCTe();
            case 3: {
                if (vo.getNfeProc() != null) {
                    return vo.getNfeProc().getNFe().getInfNFe().getEmit().getXNome();
                }
                return vo.getCteProc().get(0).getCTe().getInfCte().getEmit().getXNome();
            }
            case 4: {
                if (vo.getNfeProc() != null) {
                    return vo.getNfeProc().getNFe().getInfNFe().getDest().getXNome();
                }
                return vo.getCteProc().get(0).getCTe().getInfCte().getDest().getXNome();
            }
            case 5:
                return vo.getObservacao();
            case 6:
                return vo.getCnpj();
            case 7:
                return vo.getStatus();
            case 8:
                // A null import flag shows as unchecked rather than empty.
                return vo.getImportar() != null && vo.getImportar();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        XMLNota vo = (XMLNota) getObject(rowIndex);
        switch (columnIndex) {
            case 5:
                // The casts follow the column classes, so the editors must supply a String, an
                // Integer and a Boolean respectively, or a ClassCastException is thrown.
                vo.setObservacao((String) aValue);
                break;
            case 7:
                vo.setStatus((Integer) aValue);
                break;
            case 8:
                vo.setImportar((Boolean) aValue);
                break;
        }
    }
}
