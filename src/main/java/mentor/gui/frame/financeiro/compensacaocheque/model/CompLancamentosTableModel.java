package mentor.gui.frame.financeiro.compensacaocheque.model;

import java.util.List;

import mentor.gui.frame.contabilidadefinanceira.lancamento.lancamentomodel.LancamentoTableModel;

/**
 * The accounting entries of a cheque compensation show as any batch's entries do.
 */
public class CompLancamentosTableModel extends LancamentoTableModel {

    public CompLancamentosTableModel(List objects) {
        super(objects);
    }
}
