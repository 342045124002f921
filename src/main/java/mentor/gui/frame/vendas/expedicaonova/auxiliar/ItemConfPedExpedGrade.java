/*
 * Holds one grade line of an order being checked for shipping: the GradeCor, its GradeItemPedido,
 * the expected quantity and the confirmed quantity.
 */
package mentor.gui.frame.vendas.expedicaonova.auxiliar;

import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemPedido;

public class ItemConfPedExpedGrade {

    private GradeCor gradeCor;
    /**
     * Both quantities start at 0.0, so reading them before any setter is called yields zero rather
     * than null.
     */
    private Double quantidade = 0.0;
    private Double quantidadeConf = 0.0;
    private GradeItemPedido gradeItemPedido;

    public GradeCor getGradeCor() {
        return gradeCor;
    }

    public void setGradeCor(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
    }

    public Double getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Double quantidade) {
        this.quantidade = quantidade;
    }

    public Double getQuantidadeConf() {
        return quantidadeConf;
    }

    public void setQuantidadeConf(Double quantidadeConf) {
        this.quantidadeConf = quantidadeConf;
    }

    public GradeItemPedido getGradeItemPedido() {
        return gradeItemPedido;
    }

    public void setGradeItemPedido(GradeItemPedido gradeItemPedido) {
        this.gradeItemPedido = gradeItemPedido;
    }
}
