/*
 * A read-only table model over row maps that shows one imported note per row. Columns 0–4 come
 * from the map's "fornecedor" and column 5 from "nota". Edits are ignored, and the column count
 * must stay in step with NFImpCTeColumnModel.
 */
package mentor.gui.frame.suprimentos.gestaorecebimentos.importacaocte.model;

import com.touchcomp.basementor.model.vo.Fornecedor;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;

import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

import org.apache.log4j.Logger;

public class NFImpCTeTableModel extends StandardTableModel {

    private static Logger logger = Logger.getLogger(NFImpCTeTableModel.class);

    public NFImpCTeTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Columns 0 (supplier id) and 5 (note number) are Long, 1–4 are String, and any other
        // index gives Object.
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
                return Long.class;
        }
        return Object.class;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Each row must be a HashMap with non-null "fornecedor" and "nota", or the getters below
        // throw.
        HashMap h = (HashMap) getObject(rowIndex);
        Fornecedor vo = ((Fornecedor) h.get("fornecedor"));
        ModeloFiscal mod = (ModeloFiscal) h.get("modelo");
        NotaFiscalTerceiros nota = (NotaFiscalTerceiros) h.get("nota");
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
                // The state code is reached through pessoa, endereco, cidade and uf; a null at any
                // link throws.
                return vo.getPessoa().getEndereco().getCidade().getUf().getSigla();
            case 5:
                return nota.getNumeroNota();
        }

        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public int getColumnCount() {
        // Must equal the six columns built in NFImpCTeColumnModel.
        return 6;
    }

}
