/*
 * Binds AssinanteArqSped rows to an editable grid: getValueAt and setValueAt translate each column
 * index into one field of the signer, and TIPOS gives each index's class so the table picks
 * fitting renderers and editors. The column model's combo editors supply FuncaoAssinanteSped and
 * UnidadeFederativa objects for columns 2 and 4, which setValueAt keeps only when they have those
 * types.
 */
package mentor.gui.frame.contabilidadefinanceira.arquivospedcontabil.model;

import com.touchcomp.basementor.model.vo.FuncaoAssinanteSped;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.frame.contabilidadefinanceira.arquivospedcontabil.vo.AssinanteArqSped;

/**
 * Rows are AssinanteArqSped, every column editable, in the order of AssinanteArqSpedColumnModel:
 * name, CPF, function, CRC, CRC state, CRC sequence number, CRC validity, e-mail, phone and
 * whether the signer answers for the company.
 */
public class AssinanteArqSpedTableModel extends StandardTableModel {

    /**
     * Ten entries indexed like the columns; 2 and 4 are Object because their cells hold register
     * objects chosen in combos, and 9 is Boolean so Swing shows it as a check box.
     */
    private static final Class[] TIPOS = new Class[]{String.class, String.class, Object.class, String.class,
        Object.class, String.class, Date.class, String.class, String.class, Boolean.class};

    public AssinanteArqSpedTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        // The count stays ten even when the column model leaves out the responsible column for the
        // substitute file; model index 9 then simply has no view column.
        return TIPOS.length;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return TIPOS[columnIndex];
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return true;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        AssinanteArqSped a = (AssinanteArqSped) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return a.getNome();
            case 1:
                return a.getCpf();
            case 2:
                return a.getFuncao();
            case 3:
                return a.getCrc();
            case 4:
                return a.getUfCrc();
            case 5:
                return a.getNrSequencialCrc();
            case 6:
                return a.getDataValidadeCrc();
            case 7:
                return a.getEmail();
            case 8:
                return a.getFone();
            case 9:
                // The stored short maps to a boolean: 1 gives true, while null, 0 or any other
                // value gives false.
                return a.getResponsavelEmpresa() != null && a.getResponsavelEmpresa() == 1;
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object value, int rowIndex, int columnIndex) {
        AssinanteArqSped a = (AssinanteArqSped) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                a.setNome((String) value);
                break;
            case 1:
                a.setCpf((String) value);
                break;
            case 2:
                // Anything that is not a FuncaoAssinanteSped, such as a null from an emptied
                // combo, clears the function; column 4 treats the state the same way.
                a.setFuncao(value instanceof FuncaoAssinanteSped ? (FuncaoAssinanteSped) value : null);
                break;
            case 3:
                a.setCrc((String) value);
                break;
            case 4:
                a.setUfCrc(value instanceof UnidadeFederativa ? (UnidadeFederativa) value : null);
                break;
            case 5:
                a.setNrSequencialCrc((String) value);
                break;
            case 6:
                a.setDataValidadeCrc((Date) value);
                break;
            case 7:
                a.setEmail((String) value);
                break;
            case 8:
                a.setFone((String) value);
                break;
            case 9:
                // Only Boolean.TRUE stores 1; false or null stores 0, so a toggled box reads back
                // the same through getValueAt.
                a.setResponsavelEmpresa(Boolean.TRUE.equals(value) ? (short) 1 : (short) 0);
                break;
            default:
                break;
        }
    }
}
