/*
 * Helpers that keep order items consistent while editing. setarNrSequencial assigns item sequence
 * numbers: depending on a billing option, it either renumbers all items 1..n or numbers only
 * unsaved items after the current highest. atualizarQtdePlanejadas rescales each grade's planned
 * line quantities so they sum to the grade quantity.
 */
package mentor.gui.frame.vendas.pedido_1.util;

import com.touchcomp.basementor.model.vo.GradeItemPedido;
import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.ItemPlanProdLinProdGrPedido;
import com.touchcomp.basementor.model.vo.Pedido;

import java.util.LinkedList;
import java.util.List;

import mentor.service.StaticObjects;

import org.apache.log4j.Logger;

public class UtilPedido {

    private static final Logger logger = Logger.getLogger(UtilPedido.class);

    /**
     * With the option at 1, items are renumbered by list position, so numbers 5, 9, 12 become 1,
     * 2, 3. Otherwise only unsaved items (null identificador) whose number is null or zero are
     * numbered: with 1, 2, 4 present, two new items get 5 and 6. Unsaved items that already have a
     * nonzero number keep it.
     */
    public void setarNrSequencial(List<ItemPedido> itens) {
        if (StaticObjects.getOpcoesFaturamento().getAlterarNrSeqItemPedidoNaEdicaoDivisao() == 1) {
            int i = 1;
            for (ItemPedido it : itens) {
                it.setNrSequencial(i);
                i++;
            }
        } else {
            Boolean existeItensNaoSalvos = existeItensPedidoNaoSalvos(itens);
            if (existeItensNaoSalvos) {
                int maiorNrSeq = getMaiorNrSequencialItemPedido(itens);
                for (ItemPedido item : itens) {
                    if (item.getIdentificador() == null) {
                        if ((item.getNrSequencial() == null) || (item.getNrSequencial() == 0)) {
                            maiorNrSeq++;
                            item.setNrSequencial(maiorNrSeq);
                        }
                    }
                }
            }
        }
    }

    private Boolean existeItensPedidoNaoSalvos(List<ItemPedido> itens) {
        for (ItemPedido item : itens) {
            if (item.getIdentificador() == null) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns 0 for an empty list or when every number is null, so the first new item gets 1.
     */
    private int getMaiorNrSequencialItemPedido(List<ItemPedido> itens) {
        int nrSeq = 0;

        for (ItemPedido item : itens) {
            if ((item.getNrSequencial() != null) && (item.getNrSequencial() > nrSeq)) {
                nrSeq = item.getNrSequencial();
            }

        }
        return nrSeq;
    }

    public void atualizarQtdePlanejadas(Pedido pedidoNew) {
        if (pedidoNew == null) {
            return;//Se o pedido for nulo, a listagem é null pointer
        }
        for (ItemPedido item : pedidoNew.getItemPedido()) {
            for (GradeItemPedido grade : item.getGradeItemPedido()) {
                double qtd = grade.getItensPlanProdLinProd().stream().mapToDouble((i) -> i.getQuantidade()).sum();
                double qtdGrade = grade.getQuantidade();
                // Scale factor is grade quantity over current planned total; a zero total gives 0,
                // zeroing every item, and the last item then absorbs the whole grade quantity.
                double perc = qtd != 0 ? qtdGrade / qtd : 0;
                // Both lists are copied into new LinkedLists before the loop mutates their items;
                // each item is also relinked to this grade.
                grade.setItensPlanProdLinProd(new LinkedList<ItemPlanProdLinProdGrPedido>(grade.getItensPlanProdLinProd()));
                grade.setItensPlanProdEncProd(new LinkedList<>(grade.getItensPlanProdEncProd()));
                double distribuido = 0;
                ItemPlanProdLinProdGrPedido current = null;
                for (ItemPlanProdLinProdGrPedido itemPl : grade.getItensPlanProdLinProd()) {
                    current = itemPl;
                    double newQ = itemPl.getQuantidade() * perc;
                    if ((item.getProduto().getQtdeNaoFracionada() != null)
                            && (item.getProduto().getQtdeNaoFracionada() == 1)) {
                        // Non-fractional products are floored, e.g. grade 10 over planned 3 and 5
                        // gives 3.75 and 6.25, floored to 3 and 6.
                        newQ = Math.floor(newQ);
                    }
                    itemPl.setQuantidade(newQ);
                    distribuido += newQ;
                    itemPl.setGradeItemPedido(grade);
                }
                // The remainder goes to the last item, so in that example 10 minus 9 turns 6 into
                // 7. A grade with no planned items is left with only its copied lists.
                if (current != null) {
                    current.setQuantidade(current.getQuantidade() + (qtdGrade - distribuido));
                }
            }
        }
    }
}
