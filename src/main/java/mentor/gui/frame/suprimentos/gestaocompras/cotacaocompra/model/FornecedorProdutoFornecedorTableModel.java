package mentor.gui.frame.suprimentos.gestaocompras.cotacaocompra.model;

import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;

import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Rows are maps of a supplier unit of the quotation ("FORNECEDOR") and its quoted products ("PRODUTOS").
 */
public class FornecedorProdutoFornecedorTableModel extends StandardTableModel {

    boolean[] canEdit = new boolean[]{false, false, false};
    Class[] types = new Class[]{Long.class, String.class, Integer.class};

    public FornecedorProdutoFornecedorTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 3;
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
        HashMap vo = (HashMap) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return ((UnidadeFatFornecedor) vo.get("FORNECEDOR")).getIdentificador();
            case 1:
                return ((UnidadeFatFornecedor) vo.get("FORNECEDOR")).getFornecedor().getPessoa().getNome();
            case 2:
                return ((List) vo.get("PRODUTOS")).size();
            default:
                return null;
        }
    }
}
