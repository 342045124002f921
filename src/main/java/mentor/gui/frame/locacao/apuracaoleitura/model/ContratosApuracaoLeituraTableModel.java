/*
 * Read-only table model listing the contracts of a calculation group. Each
 * GrupoApurLeiProdAtivosItem row shows its identifier, the lease contract identifier and the
 * client's name, both taken from the reading calculation the item points to.
 */
package mentor.gui.frame.locacao.apuracaoleitura.model;

import com.touchcomp.basementor.model.vo.GrupoApurLeiProdAtivosItem;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ContratosApuracaoLeituraTableModel extends StandardTableModel {

    public ContratosApuracaoLeituraTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Long.class;
            case 2:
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
        GrupoApurLeiProdAtivosItem vo = (GrupoApurLeiProdAtivosItem) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                // The reading calculation itself must be set; only the contract is checked, and an
                // absent contract gives an empty cell.
                return vo.getApuracaoLeitura().getContratoLocacao() != null ? vo.getApuracaoLeitura().getContratoLocacao().getIdentificador() : null;
            case 2:
                // Contract and client are both checked before the person's name is reached, so if
                // either is missing the name cell is empty.
                return vo.getApuracaoLeitura().getContratoLocacao() != null && vo.getApuracaoLeitura().getContratoLocacao().getCliente() != null ? vo.getApuracaoLeitura().getContratoLocacao().getCliente().getPessoa().getNome() : null;
        }
        return null;
    }
}
