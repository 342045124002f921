/*
 * Builds or refreshes the stock requisition attached to a ConsumoAtivo. When a requisition already
 * exists, items whose product no longer appears in the consumption are dropped, along with grade
 * rows whose color and lot no longer appear, and every remaining quantity is reset to zero.
 * Quantities are then added back from each consumption item whose movInterno is 0, so running the
 * process again gives totals that match the current consumption instead of doubling them.
 * Requisition items are grouped by product and grade rows by color and lot. Each item gets its
 * accounts from a parametrization looked up through another service, and a missing parametrization
 * throws ExceptionService.
 */
package mentor.service.impl.consumoativo;

import com.touchcomp.basementor.model.vo.ConsumoAtivo;
import com.touchcomp.basementor.model.vo.GradeItemConsumoAtivo;
import com.touchcomp.basementor.model.vo.GradeItemRequisicao;
import com.touchcomp.basementor.model.vo.GrupoEmpresa;
import com.touchcomp.basementor.model.vo.ItemConsumoAtivo;
import com.touchcomp.basementor.model.vo.ItemRequisicao;
import com.touchcomp.basementor.model.vo.NaturezaRequisicao;
import com.touchcomp.basementor.model.vo.ParametrizacaoCtbRequisicao;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.Requisicao;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import mentor.service.ServiceFactory;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class UtilGerarRequisicaoConsumoAtivo {


    /**
     * Returns the same instance it was given, after changing it in place.
     */
    public ConsumoAtivo gerarRequisicao(ConsumoAtivo consumoAtivo) throws ExceptionService {
        ConsumoAtivo vo = consumoAtivo;
        Requisicao requisicao = vo.getRequisicao();

        if (requisicao == null) {
            requisicao = new Requisicao();
        } else {
            // Pruning must come before zeroing, and both must come before the additive sums in
            // getItensRequisicao.
            clearReqProd(vo, requisicao);
            zerarGradesItensQtd(requisicao);
        }
        requisicao.setDataCadastro(vo.getDataCadastro());
        requisicao.setDataRequisicao(vo.getDataMovimentacao());
        requisicao.setEmpresa(vo.getEmpresa());
        requisicao.setItensRequisicao(getItensRequisicao(requisicao, vo));
        // A new requisition with no eligible items is not attached. An existing one stays attached
        // because the consumption already holds it.
        if (!requisicao.getItensRequisicao().isEmpty()) {
            vo.setRequisicao(requisicao);
        }
        return vo;
    }

    private List<ItemRequisicao> getItensRequisicao(Requisicao vo, ConsumoAtivo consumoAtivo) throws ExceptionService {
        // New requisition items are appended to this existing list, while listReturn collects only
        // the items touched in this run, which then become the requisition's item list.
        List<ItemRequisicao> itensRequisicao = vo.getItensRequisicao();
        List<ItemRequisicao> listReturn = new ArrayList<ItemRequisicao>();
        for (ItemConsumoAtivo itemConsumoAtivo : consumoAtivo.getItemConsumoAtivo()) {
            // Only items with movInterno 0 produce requisition lines. For example, items for
            // products A, A and B give two lines, with A's quantities summed.
            if (itemConsumoAtivo.getMovInterno().equals((short) 0)) {
                gerarItemRequisicao(listReturn, itensRequisicao, vo, itemConsumoAtivo, consumoAtivo);
            }
        }
        return listReturn;
    }

    private ParametrizacaoCtbRequisicao getParametrizacaoCtbProduto(GrupoEmpresa grupoEmpresa, Produto produto, NaturezaRequisicao naturezaRequisicao)
            throws ExceptionService {
        // A fresh context is built for the parametrization service. Its result can be null, and
        // gerarItemRequisicao turns that into an error.
        CoreRequestContext cq = new CoreRequestContext();
        cq.setAttribute("grupoEmpresa", grupoEmpresa);
        cq.setAttribute("produto", produto);
        cq.setAttribute("naturezaRequisicao", naturezaRequisicao);
        return (ParametrizacaoCtbRequisicao) ServiceFactory.getServiceParametrizacaoCtbRequisicao().execute(cq,
                "findParametrizacaoCtbRequisicao");

    }

    /**
     * Adds to each grade's current quantity. The item total is added to in the same way,
     * for example 2.0 + 3.5 gives 5.5.
     */
    private void getGradeItemRequisicao(ItemConsumoAtivo itemConsumoAtivo, ItemRequisicao itemRequisicao, Date dataRequisicao) {
        // For a reused item this starts at 0.0, set by zerarGradesItensQtd. When two consumption
        // lines share a product, the second one adds to the total left by the first.
        Double qtdeTotal = itemRequisicao.getQuantidadeTotal() != null ? itemRequisicao.getQuantidadeTotal() : 0.0;
        for (GradeItemConsumoAtivo gradeItemConsumoAtivo : itemConsumoAtivo.getGradeItemConsumoAtivo()) {
            // Reuses the grade row with the same color and lot, so equal grades from several
            // consumption lines are summed into one row.
            GradeItemRequisicao gradeItemRequisicao = getGrade(itemRequisicao, gradeItemConsumoAtivo);
            gradeItemRequisicao.setGradeCor(gradeItemConsumoAtivo.getGradeCor());
            gradeItemRequisicao.setQuantidade(gradeItemRequisicao.getQuantidade() + gradeItemConsumoAtivo.getQuantidade());
            gradeItemRequisicao.setLoteFabricacao(gradeItemConsumoAtivo.getLoteFabricacao());
            gradeItemRequisicao.setItemRequisicao(itemRequisicao);
            gradeItemRequisicao.setDataMovimentacao(dataRequisicao);
            qtdeTotal += gradeItemConsumoAtivo.getQuantidade();
        }
        itemRequisicao.setQuantidadeTotal(qtdeTotal);
    }

    /**
     * Matches by Produto.equals. A new item is appended to the passed list, so later consumption
     * lines with the same product find it once its product has been set.
     */
    private ItemRequisicao getItemRequisicao(Produto produto, List<ItemRequisicao> itemRequisicoes) {
        for (ItemRequisicao item : itemRequisicoes) {

            if (item.getProduto().equals(produto)) {
                return item;
            }
        }
        ItemRequisicao it = new ItemRequisicao();
        itemRequisicoes.add(it);
        return it;
    }

    private GradeItemRequisicao getGrade(ItemRequisicao itemRequisicao, GradeItemConsumoAtivo gradeItemConsumoAtivo) {
        for (GradeItemRequisicao gradeItemRequisicao : itemRequisicao.getGradeItemRequisicao()) {
            // Objects.equals makes a null color or lot match another null.
            if (Objects.equals(gradeItemRequisicao.getGradeCor(), gradeItemConsumoAtivo.getGradeCor())
                    && Objects.equals(gradeItemRequisicao.getLoteFabricacao(), gradeItemConsumoAtivo.getLoteFabricacao())) {
                return gradeItemRequisicao;
            }
        }
        GradeItemRequisicao g = new GradeItemRequisicao();
        // The new row is added empty; getGradeItemRequisicao fills its fields right after.
        itemRequisicao.getGradeItemRequisicao().add(g);
        return g;
    }

    private void gerarItemRequisicao(List<ItemRequisicao> listReturn, List<ItemRequisicao> itensRequisicao, Requisicao vo, ItemConsumoAtivo itemConsumoAtivo, ConsumoAtivo consumoAtivo)
            throws ExceptionService {
        ItemRequisicao itemRequisicao = getItemRequisicao(itemConsumoAtivo.getProduto(), itensRequisicao);
        // The parametrization is looked up by the company group reached through empresa, then
        // empresaDados, then grupoEmpresa, together with the product and the item's nature.
        ParametrizacaoCtbRequisicao parametrizacaoCtbRequisicao = getParametrizacaoCtbProduto(consumoAtivo.getEmpresa().getEmpresaDados().getGrupoEmpresa(), itemConsumoAtivo.getProduto(), itemConsumoAtivo.getNaturezaRequisicao());
        if (parametrizacaoCtbRequisicao == null) {
            throw new ExceptionService("O produto " + itemConsumoAtivo.getProduto().getIdentificador() + "-" + itemConsumoAtivo.getProduto().getNome() + " não está inserido em nenhuma parametrização contábil para requisição.");
        }
        itemRequisicao.setCentroEstoque(itemConsumoAtivo.getCentroEstoque());
        itemRequisicao.setProduto(itemConsumoAtivo.getProduto());
        // The debit account comes from the parametrization, and the credit account comes from the
        // product's own account.
        itemRequisicao.setPlanoContaDeb(parametrizacaoCtbRequisicao.getPlanoConta());
        itemRequisicao.setPlanoContaCred(itemRequisicao.getProduto().getPlanoConta());
        itemRequisicao.setPlanoContaGerencial(parametrizacaoCtbRequisicao.getPlanoCtbGerencial());
        // The nature stored is the parametrization's, not the one on the consumption item.
        itemRequisicao.setNaturezaRequisicao(parametrizacaoCtbRequisicao.getNaturezaRequisicao());
        itemRequisicao.setCentroCusto(itemConsumoAtivo.getCentroCusto());
        itemRequisicao.setRequisicao(vo);
        // Attaches the requisition to the consumption as soon as any item is generated.
        consumoAtivo.setRequisicao(vo);

        getGradeItemRequisicao(itemConsumoAtivo, itemRequisicao, vo.getDataRequisicao());
        // Uses identity (==), so an item shared by several consumption lines is listed only once.
        if (listReturn.stream().noneMatch(i -> i == itemRequisicao)) {
            listReturn.add(itemRequisicao);
        }
    }

    /**
     * Items to remove are gathered in toRem and removed after the loop, so the list is never
     * changed while it is being iterated.
     */
    private void clearReqProd(ConsumoAtivo consumoAtivo, Requisicao vo) {
        List<ItemRequisicao> toRem = new LinkedList<>();
        for (ItemRequisicao it : vo.getItensRequisicao()) {
            List<ItemConsumoAtivo> itensConsumo = consumoAtivo.getItemConsumoAtivo();
            // The consumption lines for this item's product are selected by Produto.equals.
            List<ItemConsumoAtivo> b = itensConsumo.stream().filter(item -> item.getProduto().equals(it.getProduto()))
                    .collect(Collectors.toList());
            if (b.isEmpty()) {
                toRem.add(it);
            } else {
                // A product that is still present keeps its item, but its grade rows are pruned.
                clearGradeLote(it, b);
            }
        }
        vo.getItensRequisicao().removeAll(toRem);
    }

    /**
     * A grade row is kept only when some consumption grade of the same product has an equal lot
     * and color. For example, a row with color C1 and lot L1 survives if any matching consumption
     * grade is C1/L1.
     */
    private void clearGradeLote(ItemRequisicao it, List<ItemConsumoAtivo> itens) {
        List<GradeItemRequisicao> toRem = new LinkedList<>();
        for (GradeItemRequisicao gr : it.getGradeItemRequisicao()) {
            boolean achou = false;
            for (ItemConsumoAtivo iten : itens) {
                for (GradeItemConsumoAtivo gradeItemConsumoAtivo : iten.getGradeItemConsumoAtivo()) {
                    // Consumption grades with a null lot or color never keep a row, so requisition
                    // rows with a null color or lot are removed here. getGrade can create them
                    // again later.
                    if (gradeItemConsumoAtivo.getLoteFabricacao() == null || gradeItemConsumoAtivo.getGradeCor() == null) {
                        continue;
                    }
                    if (gradeItemConsumoAtivo.getLoteFabricacao().equals(gr.getLoteFabricacao())
                            && gradeItemConsumoAtivo.getGradeCor().equals(gr.getGradeCor())) {
                        achou = true;
                        // The break leaves only the inner loop; achou stays true, so the row is
                        // kept.
                        break;
                    }
                }
            }
            if (!achou) {
                toRem.add(gr);
            }
        }
        it.getGradeItemRequisicao().removeAll(toRem);
    }

    /**
     * Resets the quantities that remain after pruning, so that the additive sums in
     * getGradeItemRequisicao start from zero instead of adding to the previous run's values.
     */
    private void zerarGradesItensQtd(Requisicao vo) {
        for (ItemRequisicao item : vo.getItensRequisicao()) {
            item.setQuantidadeTotal(0.0);
            for (GradeItemRequisicao gradeItemRequisicao : item.getGradeItemRequisicao()) {
                gradeItemRequisicao.setQuantidade(0.0);
            }
        }
    }

}
