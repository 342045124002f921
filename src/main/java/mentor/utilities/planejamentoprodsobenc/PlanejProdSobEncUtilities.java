/*
 * Builds production schedule entries and production service orders for planning items that are
 * linked to order grid lines. gerarOsAutomaticamente walks the planning items. For each one it
 * pulls the date window back to the earliest earlier shipping forecast of the linked orders and
 * creates one schedule entry if there is none. It then picks a routing and phase formulation for
 * every entry and passes it to criarOSProducao. That method obtains the order from
 * OrdemServicoProdSobEncUtilities, attaches its communication and copies the order items' extra
 * notes into it. Everything is changed in place and nothing is returned.
 */
package mentor.utilities.planejamentoprodsobenc;

import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.ItemPlanProdEncProdGrPedido;
import com.touchcomp.basementor.model.vo.ItemPlanProducaoOSSobEnc;
import com.touchcomp.basementor.model.vo.ItemPlanejamentoProdSobEnc;
import com.touchcomp.basementor.model.vo.OrdemServicoProdSobEnc;
import com.touchcomp.basementor.model.vo.PeriodoProducao;

import java.util.Date;
import java.util.List;

import mentor.utilities.formulacaofases.FormulacaoFasesUtilities;
import mentor.utilities.ordemservproducaosobenc.OrdemServicoProdSobEncUtilities;
import mentor.utilities.roteiroproducao.RoteiroProducaoUtilites;

import mentorcore.exceptions.ExceptionService;

public class PlanejProdSobEncUtilities {

    /**
     * Appends one entry that spans the given dates and carries the item's whole production
     * quantity. The item's entry list must already exist, because add is called on it directly.
     */
    public static void criarItemPlanejamento(ItemPlanejamentoProdSobEnc itp, Date dataInicial, Date dataFinal) {
        ItemPlanProducaoOSSobEnc it = new ItemPlanProducaoOSSobEnc();
        it.setItemPlanejamentoProducao(itp);
        it.setDataFinalProd(dataFinal);
        it.setDataInicioProd(dataInicial);
        it.setQuantidade(itp.getQuantidadeProducao());
        itp.getItemPlanProducaoOS().add(it);
    }

    /**
     * Returns without doing anything when the quantity is null or not positive, or when the
     * formulation or routing is unset. Callers must fill those fields first, as
     * gerarOsAutomaticamente does.
     */
    public static void criarOSProducao(ItemPlanProducaoOSSobEnc it, Date dataPrevFech, CentroCusto cc, short gerarCom, CentroEstoque centroEstoque, PeriodoProducao per) throws ExceptionService {
        if ((it.getQuantidade() == null) || (it.getQuantidade() <= 0))
            return;
        if (it.getFormulacaoFases() == null)
            return;
        if (it.getRoteiroProducao() == null)
            return;
        OrdemServicoProdSobEnc old = it.getOrdemServicoProdSobEnc();
        // The entry's current order is handed over together with the new dates, quantity, routing
        // and formulation, and the order that comes back replaces it on the entry.
        OrdemServicoProdSobEnc os = OrdemServicoProdSobEncUtilities.getOrdemServicoProducao(old, it.getDataInicioProd(), it.getDataFinalProd(), it.getItemPlanejamentoProducao().getGradeCor(), it.getQuantidade(), it.getRoteiroProducao(), it.getFormulacaoFases(), cc, gerarCom, centroEstoque, per);
        // The communication is built only after the order has received its values, because it is
        // created from that order.
        os.setComunicadoProducao(OrdemServicoProdSobEncUtilities.criarComunicadoProdSobEnc(os));

        it.setOrdemServicoProdSobEnc(os);
        // Notes are copied last, onto the order that is now attached to the entry.
        setObsPedidos(it, os);
    }

    /**
     * Joins the extra info of every linked order item into the order's observations. Items with
     * null or empty info are skipped.
     */
    private static void setObsPedidos(ItemPlanProducaoOSSobEnc itemPlan, OrdemServicoProdSobEnc os) {
        if ((itemPlan.getItemPlanejamentoProducao() == null) || (itemPlan.getItemPlanejamentoProducao().getGradeItemPedido() == null)) {
            return;
        }
        // The text is reset first, so running the method again on the same order does not repeat
        // the text.
        os.setObservacoesPedidos("");
        itemPlan.getItemPlanejamentoProducao().getGradeItemPedido().forEach((i) -> {
            if ((i.getGradeItemPedido().getItemPedido().getInfoAdicionalItemAux() == null) || (i.getGradeItemPedido().getItemPedido().getInfoAdicionalItemAux().length() <= 0)) {
                return;
            }
            String aux = os.getObservacoesPedidos();
            // separa as observacoes apenas quando o texto anterior ainda nao termina com separador
            if ((aux != null) && (aux.length() > 0) && ((!aux.endsWith(".")) && (!aux.endsWith(",")) && (!aux.endsWith(" ")))) {
                // ". " is added only between pieces of text. For example, "Urgente" and "Azul"
                // give "Urgente. Azul", but "Urgente," and "Azul" give "Urgente,Azul".
                aux += ". ";
            }
            aux += i.getGradeItemPedido().getItemPedido().getInfoAdicionalItemAux();
            os.setObservacoesPedidos(aux);
        });
    }

    /**
     * Items that already have several schedule entries are skipped, and only items with zero or
     * one entry are processed. Each element is cast, so an element that is not an item throws
     * ClassCastException.
     */
    public static void gerarOsAutomaticamente(List<ItemPlanejamentoProdSobEnc> l, CentroCusto cc, Date dataIn, Date dataFin, short gerarCom, CentroEstoque centroEstoque, PeriodoProducao per) throws ExceptionService {
        for (Object o : l) {
            ItemPlanejamentoProdSobEnc i = (ItemPlanejamentoProdSobEnc) o;
            if (i.getItemPlanProducaoOS().size() <= 1) {
                gerarOsAutomaticamente(i, cc, dataIn, dataFin, gerarCom, centroEstoque, per);
            }
        }
    }

    /**
     * dataIn and dataFin are local copies and are narrowed for each item separately. Every linked
     * order must have a non-null shipping forecast, otherwise before() throws
     * NullPointerException.
     */
    public static void gerarOsAutomaticamente(ItemPlanejamentoProdSobEnc i, CentroCusto cc, Date dataIn, Date dataFin, short gerarCom, CentroEstoque centroEstoque, PeriodoProducao per) throws ExceptionService {
        if (i.getGradeItemPedido().size() > 0) {
            for (ItemPlanProdEncProdGrPedido g : i.getGradeItemPedido()) {
                // The order of the two checks matters. With dataIn 10, dataFin 20 and forecasts 15
                // then 5, the 15 sets dataFin to 15 but leaves dataIn. The 5 then sets both to 5.
                if (g.getGradeItemPedido().getItemPedido().getPedido().getDataPrevisaoSaida().before(dataFin)) {
                    dataFin = g.getGradeItemPedido().getItemPedido().getPedido().getDataPrevisaoSaida();
                }
                if (g.getGradeItemPedido().getItemPedido().getPedido().getDataPrevisaoSaida().before(dataIn)) {
                    dataIn = g.getGradeItemPedido().getItemPedido().getPedido().getDataPrevisaoSaida();
                }
            }
        }
        if (i.getItemPlanProducaoOS().isEmpty()) {
            criarItemPlanejamento(i, dataIn, dataFin);
        }
        // count is taken once, before the loop. A lone entry is reset to the item's full quantity,
        // while each of several entries keeps its own share.
        int count = i.getItemPlanProducaoOS().size();
        for (ItemPlanProducaoOSSobEnc found : i.getItemPlanProducaoOS()) {
            if (count <= 1) {
                found.setQuantidade(i.getQuantidadeProducao());
            }
            // The routing is chosen from the item's grade and colour, and the formulation is then
            // chosen from that routing, so these two lines cannot swap. If either is null,
            // criarOSProducao skips the entry.
            found.setRoteiroProducao(RoteiroProducaoUtilites.findMelhorRoteiroProducao(i.getGradeCor()));
            found.setFormulacaoFases(FormulacaoFasesUtilities.findMelhorGradeFormulaFases(found.getRoteiroProducao()));
            criarOSProducao(found, dataFin, cc, gerarCom, centroEstoque, per);
        }
    }
}
