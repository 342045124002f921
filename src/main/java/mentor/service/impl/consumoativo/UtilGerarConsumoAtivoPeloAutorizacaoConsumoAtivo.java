/*
 * Copies an asset-consumption authorization into a new, unsaved ConsumoAtivo with the same three
 * levels: header, items and grade rows. Each level is created with a back-reference to its parent,
 * so the header, its items and their grades form a linked graph ready for saving as a whole.
 * Registration and consumption dates are set to the current time, while the movement date comes
 * from the authorization date. Values such as unit price and discount are copied as they are, not
 * recalculated.
 */
package mentor.service.impl.consumoativo;

import com.touchcomp.basementor.model.vo.AutConsumoAtivo;
import com.touchcomp.basementor.model.vo.ConsumoAtivo;
import com.touchcomp.basementor.model.vo.GradeItemAutConsumoAtivo;
import com.touchcomp.basementor.model.vo.GradeItemConsumoAtivo;
import com.touchcomp.basementor.model.vo.ItemAutConsumoAtivo;
import com.touchcomp.basementor.model.vo.ItemConsumoAtivo;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class UtilGerarConsumoAtivoPeloAutorizacaoConsumoAtivo {

    /**
     * Package-private, so it is reachable only from classes in this package, such as
     * ServiceConsumoAtivo.
     */
    ConsumoAtivo gerarConsumoAtivoPelaAutorizacaoConsumoAtivo(AutConsumoAtivo autConsumoAtivo) {
        ConsumoAtivo vo = new ConsumoAtivo();

        vo.setDataCadastro(new Date());

        vo.setEmpresa(autConsumoAtivo.getEmpresa());
        // The movement date comes from the authorization date, not the current time, so the
        // requisition date set from it later matches the authorization.
        vo.setDataMovimentacao(autConsumoAtivo.getDataAutorizacao());
        vo.setDataConsumo(new Date());
        vo.setObservacao(autConsumoAtivo.getObservacao());
        vo.setNrDocOrigem(autConsumoAtivo.getNrDocOrigem());
        vo.setOrdemServico(autConsumoAtivo.getOrdemServico());
        vo.setHodometro(autConsumoAtivo.getHodometro());
        // Keeps a link back to the source authorization on the new record.
        vo.setAutConsumoAtivo(autConsumoAtivo);
        vo.setEquipamento(autConsumoAtivo.getEquipamento());
        vo.setBombaCombustivel(autConsumoAtivo.getBombaCombustivel());
        vo.setSolicitante(autConsumoAtivo.getSolicitante());
        // The new header is passed down so that each item can point back to it.
        vo.setItemConsumoAtivo(gerarItemConsumo(vo, autConsumoAtivo.getItemAutConsumoAtivo()));

        return vo;
    }

    private List<ItemConsumoAtivo> gerarItemConsumo(ConsumoAtivo consumoAtivo, List<ItemAutConsumoAtivo> itemAutConsumoAtivo) {
        List<ItemConsumoAtivo> lisItemConsumoAtivo = new ArrayList<ItemConsumoAtivo>();

        // An empty authorization item list gives an empty consumption item list.
        for (ItemAutConsumoAtivo i : itemAutConsumoAtivo) {
            ItemConsumoAtivo vo = new ItemConsumoAtivo();

            // movInterno is copied unchanged; UtilGerarRequisicaoConsumoAtivo only turns items
            // whose value is 0 into requisition lines.
            vo.setMovInterno(i.getMovInterno());
            vo.setValorUnitario(i.getValorUnitario());
            vo.setValorDesconto(i.getValorDesconto());
            vo.setValorTotal(i.getValorTotal());
            vo.setCentroCusto(i.getCentroCusto());
            vo.setCentroEstoque(i.getCentroEstoque());
            vo.setProduto(i.getProduto());
            vo.setNaturezaRequisicao(i.getNaturezaRequisicao());
            vo.setConsumoAtivo(consumoAtivo);
            vo.setUnidadeFatFornecedor(i.getUnidadeFatFornecedor());
            // The new item is passed so that each grade row can point back to it.
            vo.setGradeItemConsumoAtivo(gerarGradeItemConsumo(vo, i.getGradeItemAutConsumoAtivo()));

            lisItemConsumoAtivo.add(vo);
        }
        return lisItemConsumoAtivo;
    }

    private List<GradeItemConsumoAtivo> gerarGradeItemConsumo(ItemConsumoAtivo itemConsumoAtivo, List<GradeItemAutConsumoAtivo> gradeItemAutConsumoAtivo) {
        List<GradeItemConsumoAtivo> lisGradeItemConsumoAtivo = new ArrayList<GradeItemConsumoAtivo>();

        // One grade row is produced per authorization grade row, keeping its color, lot and
        // quantity.
        for (GradeItemAutConsumoAtivo g : gradeItemAutConsumoAtivo) {
            GradeItemConsumoAtivo vo = new GradeItemConsumoAtivo();
            vo.setEmpresa(g.getEmpresa());
            // The grade's registration date is the current time, not a date taken from the
            // authorization.
            vo.setDataCadastro(new Date());
            vo.setQuantidade(g.getQuantidade());
            vo.setGradeCor(g.getGradeCor());
            vo.setLoteFabricacao(g.getLoteFabricacao());
            vo.setItemConsumoAtivo(itemConsumoAtivo);

            lisGradeItemConsumoAtivo.add(vo);
        }
        return lisGradeItemConsumoAtivo;
    }
}
