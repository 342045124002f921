package mentorcore.service.impl.pedido;

import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.GradeItemPedido;
import com.touchcomp.basementor.model.vo.GradeItemTransfCentroEstoque;
import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.ItemTransfCentroEstoque;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.TransferenciaCentroEstoque;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stock reservation of sales orders: the reserved grades of the order's items go, by stock
 * transfers bound to the order, from the item's stock centre to the reservation centre.
 */
public class UtilReservaEstoque {

    /**
     * Rebuilds the order's reservation transfers: one per origin stock centre, with the grades
     * (of the items given; all when null) whose reservation flag is set, or all of them when the
     * order reserves stock and "todas" is 1. Nothing is reserved without a reservation centre.
     */
    public void reservarEstoque(Pedido pedido, CentroEstoque centroReserva, List<ItemPedido> itens, short todas) {
        if (pedido.getTransferencias() == null) {
            pedido.setTransferencias(new ArrayList<>());
        }
        pedido.getTransferencias().clear();
        if (centroReserva == null) {
            return;
        }
        boolean pedidoReserva = pedido.getReservarEstoque() != null && pedido.getReservarEstoque() == 1;
        Map<CentroEstoque, TransferenciaCentroEstoque> porOrigem = new LinkedHashMap<>();
        for (ItemPedido i : itens != null ? itens : pedido.getItemPedido()) {
            if (i.getGradeItemPedido() == null || i.getCentroEstoque() == null || i.getCentroEstoque().equals(centroReserva)) {
                continue;
            }
            for (GradeItemPedido g : i.getGradeItemPedido()) {
                boolean reservar = (g.getReservarEstoque() != null && g.getReservarEstoque() == 1) || (pedidoReserva && todas == 1);
                if (!reservar || g.getQuantidade() == null || g.getQuantidade() <= 0) {
                    continue;
                }
                TransferenciaCentroEstoque t = porOrigem.get(i.getCentroEstoque());
                if (t == null) {
                    t = new TransferenciaCentroEstoque();
                    t.setDataCadastro(new Date());
                    t.setDataTransferencia(pedido.getDataEmissao() != null ? pedido.getDataEmissao() : new Date());
                    t.setEmpresa(pedido.getEmpresa());
                    t.setOrigem(i.getCentroEstoque());
                    t.setDestino(centroReserva);
                    t.setPedido(pedido);
                    t.setObservacao("Reserva de estoque do pedido " + (pedido.getIdentificador() != null ? pedido.getIdentificador() : ""));
                    t.setItemTransfCentroEstoque(new ArrayList<>());
                    porOrigem.put(i.getCentroEstoque(), t);
                    pedido.getTransferencias().add(t);
                }
                ItemTransfCentroEstoque it = new ItemTransfCentroEstoque();
                it.setTransfCentroEstoque(t);
                it.setOrigem(t.getOrigem());
                it.setDestino(centroReserva);
                it.setProduto(i.getProduto());
                it.setQuantidadeTotal(g.getQuantidade());
                GradeItemTransfCentroEstoque gt = new GradeItemTransfCentroEstoque();
                gt.setItemTransfCentroEst(it);
                gt.setGradeCor(g.getGradeCor());
                gt.setQuantidade(g.getQuantidade());
                gt.setDataTransferencia(t.getDataTransferencia());
                it.setGradeItemTransCentroEst(new ArrayList<>());
                it.getGradeItemTransCentroEst().add(gt);
                t.getItemTransfCentroEstoque().add(it);
            }
        }
    }
}
