/*
 * Shows the titles a renegotiation generates in five columns (installment number, issue date, due
 * date, value, observation), each read from the Titulo in the row map. Only the value column
 * accepts edits. An edit is written onto that same Titulo object, so any code holding the row maps
 * sees the new value without copying it back.
 */
package mentor.gui.frame.financeiro.renegociacaotitulos.model;

import com.touchcomp.basementor.model.vo.Titulo;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The titles a renegotiation generates: each row is a HashMap with the title under "titulo". A new
 * title owes all of its value, so a typed value is also its balance.
 */
public class TitulosGeradosTableModel extends StandardTableModel {

    public TitulosGeradosTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Each index must match the type getValueAt returns for it. Column 0 is Short because the
        // installment number is a short.
        switch (columnIndex) {
            case 0:
                return Short.class;
            case 1:
                return Date.class;
            case 2:
                return Date.class;
            case 3:
                return Double.class;
            case 4:
                return String.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Column 3 is the value. The dates, installment and observation are display only.
        return columnIndex == 3;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        HashMap vo = (HashMap) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return ((Titulo) vo.get("titulo")).getNumParcTituloEstnota();
            case 1:
                return ((Titulo) vo.get("titulo")).getDataEmissao();
            case 2:
                return ((Titulo) vo.get("titulo")).getDataVencimento();
            case 3:
                return ((Titulo) vo.get("titulo")).getValor();
            case 4:
                return ((Titulo) vo.get("titulo")).getObservacao();
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        HashMap vo = (HashMap) getObject(row);
        switch (column) {
            // The Double casts depend on column 3 being declared Double.class, so the editor hands
            // back a Double. A null edit clears both the value and the balance.
            case 3:
                ((Titulo) vo.get("titulo")).setValor((Double) aValue);
                ((Titulo) vo.get("titulo")).setValorSaldo((Double) aValue);
                break;
        }
    }
}
