/*
 * Read-only table model that shows each ParametrizacaoNaturezaRequisicaoPessoa row by its person's
 * id, its name and the CNPJ held in the person's complement.
 */
package mentor.gui.frame.cadastros.transportes.parametrizacaoctfpessoa.model;

import com.touchcomp.basementor.model.vo.ParametrizacaoNaturezaRequisicaoPessoa;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ParametrizacaoCtfPessoaTableModel extends StandardTableModel {

    public ParametrizacaoCtfPessoaTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return String.class;
        }
        // Any column past 2 falls through to Object.
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Each row must hold this type with a person set.
        ParametrizacaoNaturezaRequisicaoPessoa vo = (ParametrizacaoNaturezaRequisicaoPessoa) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getPessoa().getIdentificador();
            case 1:
                return vo.getPessoa().getNome();
            case 2:
                // A person without a complement gets an empty document cell rather than failing.
                return vo.getPessoa().getComplemento() != null ? vo.getPessoa().getComplemento().getCnpj() : null;
        }
        return null;
    }
}
