/*
 * Read-only table model of the contract lines of a lease calculation. Each ApuracaoLocacaoContrato
 * row shows its identifier, the contract identifier, the client's name and three Double values
 * (manual events total, discount and net total), all read as stored on the row.
 */
package mentor.gui.frame.locacao.apuracaolocacao.model;

import com.touchcomp.basementor.model.vo.ApuracaoLocacaoContrato;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ApuracaoLocacaoContratoTableModel extends StandardTableModel {

    public ApuracaoLocacaoContratoTableModel(List objects) {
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
            case 3:
                return Double.class;
            case 4:
                return Double.class;
            case 5:
                return Double.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ApuracaoLocacaoContrato vo = (ApuracaoLocacaoContrato) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                // A calculation line without a contract shows empty contract and client cells
                // instead of failing.
                return vo.getContratoLocacao() != null ? vo.getContratoLocacao().getIdentificador() : null;
            case 2:
                // The client is checked as well as the contract, so a contract with no client
                // still shows its identifier but an empty name.
                return vo.getContratoLocacao() != null && vo.getContratoLocacao().getCliente() != null ? vo.getContratoLocacao().getCliente().getPessoa().getNome() : null;
            case 3:
                return vo.getValorTotalEventosManuais();
            case 4:
                return vo.getValorDesconto();
            case 5:
                return vo.getValorTotalLiquido();
        }
        return null;
    }
}
