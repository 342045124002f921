/*
 * Shows each LeadTimeFornProduto row in a Swing table, reading cells along two object paths.
 * Supplier cells go from the supplier lead time through its billing unit to the supplier, then to
 * its person, address and city. Product cells go from the grade color through the product grade to
 * the product. getColumnClass, getValueAt and setValueAt share one set of column indexes, so a
 * column's class, read path and write path must change together. isCellEditable returns false for
 * every column, and setValueAt writes lead time, the preferred acquisition flag and the last entry
 * date back into the row object.
 */
package mentor.gui.frame.suprimentos.gestaocompras.leadtimefornecedor.model;

import com.touchcomp.basementor.model.vo.LeadTimeFornProduto;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

import mentorcore.tools.DateUtil;

public class LeadTimeFornProdTableModel extends StandardTableModel {

    public LeadTimeFornProdTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        // Reports seven columns, so a table sized by this count asks for indexes 0 to 6: supplier
        // code, supplier name, city, state abbreviation, product code, auxiliary code and product
        // name.
        return 7;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 7:
                return false;
            default:
                return false;
        }
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return String.class;
            case 3:
                return String.class;
            case 4:
                return String.class;
            case 5:
                return String.class;
            case 6:
                return String.class;
            case 7:
                return String.class;
            case 8:
                return Boolean.class;
            case 9:
                return Integer.class;
            case 10:
                return Integer.class;
            case 11:
                return Integer.class;
            case 12:
                return Integer.class;
            case 13:
                return Boolean.class;
            case 14:
                return Date.class;
        }
        return null;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Every row must be a LeadTimeFornProduto, and every link in the getter chains below must
        // be set. A row with no supplier address or no product unit throws NullPointerException
        // when its cell is read.
        LeadTimeFornProduto vo = (LeadTimeFornProduto) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getLeadTimeFornecedor().getUnidadeFatFornecedor().getFornecedor().getIdentificador();
            case 1:
                return vo.getLeadTimeFornecedor().getUnidadeFatFornecedor().getFornecedor().getPessoa().getNome();
            case 2:
                return vo.getLeadTimeFornecedor().getUnidadeFatFornecedor().getFornecedor().getPessoa().getEndereco().getCidade().getDescricao();
            case 3:
                return vo.getLeadTimeFornecedor().getUnidadeFatFornecedor().getFornecedor().getPessoa().getEndereco().getCidade().getUf().getSigla();
            case 4:
                return vo.getGradeCor().getProdutoGrade().getProduto().getIdentificador();
            case 5:
                return vo.getGradeCor().getProdutoGrade().getProduto().getCodigoAuxiliar();
            case 6:
                return vo.getGradeCor().getProdutoGrade().getProduto().getNome();
            case 7:
                return vo.getGradeCor().getProdutoGrade().getProduto().getUnidadeMedida().getSigla();
            case 9:
                return vo.getLeadTime();
            case 10:
                return vo.getLeadTimeEmissao();
            case 11:
                return vo.getLeadTimePrevChegada();
            case 12:
                return vo.getLeadTimePrevFaturamento();
            case 13:
                // The flag is stored as a short. Null reads as false, 1 reads as true, and any
                // other value, such as 0 or 2, also reads as false.
                return vo.getAquisicaoPreferencial() != null ? vo.getAquisicaoPreferencial() == (short) 1 : false;
            case 14:
                return vo.getUltimaEntrada();
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        LeadTimeFornProduto vo = (LeadTimeFornProduto) getObject(row);
        switch (column) {
            case 9:
                vo.setLeadTime((Integer) aValue);
                break;
            case 13:
                // Reverses the read for column 13: true stores 1 and false stores 0. A null value
                // throws NullPointerException when it is unboxed.
                vo.setAquisicaoPreferencial(((Boolean) aValue) ? (short) 1 : (short) 0);
                break;
            case 14:
                // The edited value must arrive as a String, which DateUtil.strToDate parses.
                // getValueAt returns the stored Date itself.
                vo.setUltimaEntrada(DateUtil.strToDate((String) aValue));
                break;
        }
    }
}
