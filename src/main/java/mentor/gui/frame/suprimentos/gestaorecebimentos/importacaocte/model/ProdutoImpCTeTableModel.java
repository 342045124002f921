/*
 * A table model over row maps in which columns 0–4 show supplier data read-only. Columns 5 and 6
 * are editable and hold the chosen fiscal model and freight nature. An edit is written straight
 * into the row map under "modelo" or "naturezaFrete", so the map itself keeps the user's choice.
 * The seven columns match ProdutoImpCTeColumnModel.
 */
package mentor.gui.frame.suprimentos.gestaorecebimentos.importacaocte.model;

import com.touchcomp.basementor.model.vo.Fornecedor;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.NaturezaFrete;

import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

import org.apache.log4j.Logger;

public class ProdutoImpCTeTableModel extends StandardTableModel {

    private static Logger logger = Logger.getLogger(ProdutoImpCTeTableModel.class);

    public ProdutoImpCTeTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Column 0 is Long, 1–6 are String, and any index outside 0–6 gives Object.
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
        }
        return Object.class;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // "fornecedor" must be present; a missing "modelo" or "naturezaFrete" just shows an empty
        // cell.
        HashMap h = (HashMap) getObject(rowIndex);
        Fornecedor vo = ((Fornecedor) h.get("fornecedor"));
        ModeloFiscal mod = (ModeloFiscal) h.get("modelo");
        NaturezaFrete nat = (NaturezaFrete) h.get("naturezaFrete");
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getPessoa().getNome();
            case 2:
                return vo.getPessoa().getComplemento().getCnpj();
            case 3:
                return vo.getPessoa().getComplemento().getInscEst();
            case 4:
                return vo.getPessoa().getEndereco().getCidade().getUf().getSigla();
            case 5:
                return mod;
            case 6:
                return nat;
        }

        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        // Only columns 5 and 6 are stored, into the row's map; values for other columns are
        // ignored, in line with isCellEditable.
        HashMap h = (HashMap) getObject(row);
        switch (column) {
            case 5:
                h.put("modelo", aValue);
                break;
            case 6:
                h.put("naturezaFrete", aValue);
                break;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Only these two columns have editors in ProdutoImpCTeColumnModel, and they are the only
        // ones setValueAt stores.
        if (columnIndex == 5 || columnIndex == 6) {
            return true;
        }

        return false;
    }

    @Override
    public int getColumnCount() {
        // Must equal the seven columns built in ProdutoImpCTeColumnModel.
        return 7;
    }

}
