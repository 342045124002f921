package mentor.gui.frame.vendas.expedicaonova.auxiliar;

import com.touchcomp.basementor.model.vo.Produto;
import java.util.ArrayList;
import java.util.List;

import java.util.ArrayList;
import java.util.List;

/**
 * One product of the order being shipped: the quantity ordered over all its items, the quantity
 * conferred in the packages and its grades.
 */
public class ItemConfPedExped {

    private Produto produto;
    /**
     * Both quantities start at 0.0, as in ItemConfPedExpedGrade, so the order items can be added
     * to them.
     */
    private Double quantidade = 0.0;
    private Double quantidadeConf = 0.0;
    private List<ItemConfPedExpedGrade> grades = new ArrayList<>();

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
