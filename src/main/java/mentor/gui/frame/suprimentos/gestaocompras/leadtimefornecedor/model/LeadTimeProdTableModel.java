/*
 * Shows LeadTimeFornProduto rows as a ten-column product table. Each column's editability and
 * class come from two static arrays indexed by column, and its value comes from switch statements
 * over the same indexes. Only lead time (4), preferred acquisition (8) and last entry (9) are
 * editable, and setValueAt writes exactly those three back into the row object. A new column needs
 * both arrays, getColumnCount and both switches extended; an index past the arrays' length throws
 * ArrayIndexOutOfBoundsException.
 */
package mentor.gui.frame.suprimentos.gestaocompras.leadtimefornecedor.model;

import com.touchcomp.basementor.model.vo.LeadTimeFornProduto;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

import mentorcore.tools.DateUtil;

import org.apache.log4j.Logger;

public class LeadTimeProdTableModel extends StandardTableModel {

    private static final Logger logger = Logger.getLogger(LeadTimeProdTableModel.class);
    /**
     * One entry per column index. The true entries at 4, 8 and 9 are the same columns that
     * setValueAt handles.
     */
    private static final Boolean[] editable = new Boolean[]{
        false,//0           
        false,//1
        false,//2
        false,//3
        true, //4
        false,//5
        false,//6
        false,//7
        true, //8
        true  //9
    };
    /**
     * Boolean at 8 and Date at 9 match the types getValueAt returns for those columns.
     */
    private static final Class[] columnClass = new Class[]{
        Long.class,   //0 
        String.class, //1
        String.class, //2
        String.class, //3
        Integer.class,//4
        Integer.class,//5
        Integer.class,//6
        Integer.class,//7
        Boolean.class,//8
        Date.class    //9
    };

    public LeadTimeProdTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 10;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // The Boolean is unboxed here, so no entry in the array may be null.
        return editable[columnIndex];
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return columnClass[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        LeadTimeFornProduto vo = (LeadTimeFornProduto) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getGradeCor().getProdutoGrade().getProduto().getIdentificador();
            case 1:
                return vo.getGradeCor().getProdutoGrade().getProduto().getCodigoAuxiliar();
            case 2:
                return vo.getGradeCor().getProdutoGrade().getProduto().getNome();
            case 3:
                return vo.getGradeCor().getProdutoGrade().getProduto().getUnidadeMedida().getSigla();
            case 4:
                return vo.getLeadTime();
            case 5:
                return vo.getLeadTimeEmissao();
            case 6:
                return vo.getLeadTimePrevFaturamento();
            case 7:
                return vo.getLeadTimePrevChegada();
            case 8:
                // Null and any value other than 1 read as false, so only a stored 1 shows as
                // checked.
                return vo.getAquisicaoPreferencial() != null ? vo.getAquisicaoPreferencial() == (short) 1 : false;
            case 9:
                return vo.getUltimaEntrada();
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        LeadTimeFornProduto vo = (LeadTimeFornProduto) getObject(row);
        switch (column) {
            case 4: {
                vo.setLeadTime((Integer) aValue);
                break;
            }
            case 8: {
                Boolean value = ((Boolean) aValue);
                // Null and false both store 0, and only true stores 1. A cleared checkbox value
                // therefore cannot fail here.
                vo.setAquisicaoPreferencial(value != null && value ? (short) 1 : (short) 0);
                break;
            }
            case 9: {
                // The edited date arrives as a String and is parsed here. getValueAt returns the
                // stored Date unchanged.
                Date d = DateUtil.strToDate((String) aValue);
                vo.setUltimaEntrada(d);
                break;
            }
        }
    }
}
