package mentor.gui.frame.vendas.expedicaonova.auxiliar;

import com.touchcomp.basementor.model.vo.Produto;

import java.util.ArrayList;
import java.util.List;

/**
 * A product of the order in the conference of the shipment: the quantity ordered (summed over the
 * order's items of the product), the quantity already conferred in the boxes and the same per
 * grade.
 */
public class ItemConfPedExped {

    private Produto produto;
    /**
     * Both quantities start at 0.0, as in ItemConfPedExpedGrade, since the screen adds to them.
     */
    private Double quantidade = 0.0;
    private Double quantidadeConf = 0.0;
    private List<ItemConfPedExpedGrade> grades = new ArrayList<ItemConfPedExpedGrade>();

    public Produto getProduto() {
        return produto;
    }

    public void setProduto(Produto produto) {
        this.produto = produto;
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

    public List<ItemConfPedExpedGrade> getGrades() {
        return grades;
    }
}
