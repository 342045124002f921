/*
 * Totals the grade quantities of requisition items. getQuantidadeTotalItemRequisicao adds up one
 * item's grades, counting a missing grade list or a null quantity as zero.
 * calcQuantidadeTotalItensRequisicao stores that sum on every item of a requisition.
 */
package mentorcore.utilities.impl.requisicao;

import com.touchcomp.basementor.model.vo.GradeItemRequisicao;
import com.touchcomp.basementor.model.vo.ItemRequisicao;
import com.touchcomp.basementor.model.vo.Requisicao;

public class UtilityRequisicao {

    /**
     * The sum of the item's grade quantities.
     */
    public Double getQuantidadeTotalItemRequisicao(ItemRequisicao item) {
        double total = 0.0;
        if (item.getGradeItemRequisicao() != null) {
            for (GradeItemRequisicao g : item.getGradeItemRequisicao()) {
                total += g.getQuantidade() != null ? g.getQuantidade() : 0.0;
            }
        }
        return total;
    }

    /**
     * Sets each item's total quantity from its grades.
     */
    public void calcQuantidadeTotalItensRequisicao(Requisicao requisicao) {
        // The requisition's item list must not be null, because the enhanced for throws on null.
        // An empty list changes nothing.
        for (ItemRequisicao item : requisicao.getItensRequisicao()) {
            item.setQuantidadeTotal(getQuantidadeTotalItemRequisicao(item));
        }
    }
}
