/*
 * Adapts a list of ItemControleEquipamento into six columns: product name, lot, natureza, stock
 * centre, quantity and expiry date. Column 0 is read-only, and edits to columns 1 to 5 are written
 * straight into the row object. The canEdit and types arrays are indexed by column, so they must
 * keep six entries in the same order as getValueAt and the column model.
 */
package mentor.gui.frame.rh.segurancatrabalho.equipamento.model.controledeequipamentomodel;

import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.ItemControleEquipamento;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.NaturezaRequisicao;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

import mentorcore.tools.DateUtil;

public class ControleEntregaEquipamentoTableModel extends StandardTableModel {

    public ControleEntregaEquipamentoTableModel(List objects) {
        super(objects);
    }

    boolean[] canEdit = new boolean[]{
        false, true, true, true, true, true
    };

    /**
     * JTable uses these classes to pick its default renderers and editors. Columns 1 to 3 are
     * declared as String, while their values are entity objects.
     */
    Class[] types = new Class[]{
        String.class, String.class, String.class, String.class, Double.class, Date.class
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    public int getColumnCount() {
        return 6;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Each row is the list element at the same index, so the row order on screen is the list
        // order.
        ItemControleEquipamento vo = (ItemControleEquipamento) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                // The product name is reached through the grade, the product grade and then the
                // product.
                return vo.getGradeCor().getProdutoGrade().getProduto().getNome();
            case 1:
                return vo.getLoteFabricacao();
            case 2:
                return vo.getNaturezaRequisicao();
            case 3:
                return vo.getCentroEstoque();
            case 4:
                return vo.getQuantidade();
            case 5:
                return vo.getDataVencimento();
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        ItemControleEquipamento vo = (ItemControleEquipamento) getObjects().get(row);
        switch (column) {
            case 1:
                vo.setLoteFabricacao((LoteFabricacao) aValue);
                break;
            case 2:
                vo.setNaturezaRequisicao((NaturezaRequisicao) aValue);
                break;
            case 3:
                vo.setCentroEstoque((CentroEstoque) aValue);
                break;
            case 4:
                vo.setQuantidade((Double) aValue);
                break;
            case 5:
                // Column 5 expects the editor to hand back text, which DateUtil.strToDate parses
                // into the stored Date.
                vo.setDataVencimento(DateUtil.strToDate((String) aValue));
                break;
        }
    }

}
