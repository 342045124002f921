/*
 * Read-only table of title write-offs, one BaixaTitulo per row: columns 0 to 3, 10 and 11 come
 * from the write-off's Titulo, columns 4 to 9 from the write-off itself, and getColumnClass
 * declares Long, String, Date or Double for each to match.
 */
package mentor.gui.frame.contabilidadefinanceira.integrandobaixatitulo.model;

import com.touchcomp.basementor.model.vo.BaixaTitulo;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class IntegrandoBaixaTituloTableModel extends StandardTableModel {

    public IntegrandoBaixaTituloTableModel(List objects) {
        super(objects);
    }

    /**
     * Columns 3 to 9 are Doubles, lining up with the amount getters read in getValueAt; columns 10
     * and 11 are text.
     */
    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return Date.class;
            case 3:
                return Double.class;
            case 4:
                return Double.class;
            case 5:
                return Double.class;
            case 6:
                return Double.class;
            case 7:
                return Double.class;
            case 8:
                return Double.class;
            case 9:
                return Double.class;
            case 10:
                return String.class;
            case 11:
                return String.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Columns 0 to 3, 10 and 11 need the write-off's Titulo to be set.
        BaixaTitulo vo = (BaixaTitulo) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getTitulo().getIdentificador();
            case 1:
                // A title without a Pessoa shows an empty name cell.
                return vo.getTitulo().getPessoa() != null ? vo.getTitulo().getPessoa().getNome() : null;
            case 2:
                return vo.getTitulo().getDataVencimento();
            case 3:
                return vo.getTitulo().getValor();
            case 4:
                return vo.getValor();
            case 5:
                return vo.getVrJuros();
            case 6:
                return vo.getVrDesconto();
            case 7:
                return vo.getVrDespBancariaPaga();
            case 8:
                return vo.getVrDespBancariaRecebida();
            case 9:
                return vo.getVrMulta();
            case 10:
                // Only a pagRec of 0 shows "Pagar"; 1, any other number and null all show
                // "Receber".
                return vo.getTitulo().getPagRec() != null && vo.getTitulo().getPagRec() == 0 ? "Pagar" : "Receber";
            case 11:
                return vo.getTitulo().getObservacao();
        }
        return null;
    }
}
