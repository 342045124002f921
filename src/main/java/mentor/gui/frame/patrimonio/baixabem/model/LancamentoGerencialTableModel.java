package mentor.gui.frame.patrimonio.baixabem.model;

import java.util.List;

import mentor.gui.frame.manutencequipamentos.consumoativo.model.LancCtbGerencialItemConsumoAtivoTableModel;

/**
 * The management accounting entry of the write-off, shown as the entries of an asset consumption item are.
 */
public class LancamentoGerencialTableModel extends LancCtbGerencialItemConsumoAtivoTableModel {

    public LancamentoGerencialTableModel(List objects) {
        super(objects);
    }
}
