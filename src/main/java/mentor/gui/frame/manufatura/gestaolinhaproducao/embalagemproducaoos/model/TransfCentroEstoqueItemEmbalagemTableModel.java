package mentor.gui.frame.manufatura.gestaolinhaproducao.embalagemproducaoos.model;

import java.util.List;

import mentor.gui.frame.manutencequipamentos.ordemservico.model.transferenciacentroestoque.TransferenciaCentroEstoqueTableModel;

/**
 * The stock centre transfers of a packed item, shown as those of a service order.
 */
public class TransfCentroEstoqueItemEmbalagemTableModel extends TransferenciaCentroEstoqueTableModel {

    public TransfCentroEstoqueItemEmbalagemTableModel(List objects) {
        super(objects);
    }
}
