package mentor.gui.frame.vendas.expedicaonova.auxiliar;

import com.touchcomp.basementor.model.vo.Produto;

import java.util.ArrayList;
import java.util.List;

/**
 * One product of the order in the dispatch check: the quantity ordered over all its items, the
 * quantity already put in the boxes and its grades.
 */
public class ItemConfPedExped {

    private Produto produto;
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

    public void setGrades(List<ItemConfPedExpedGrade> grades) {
        this.grades = grades;
    }
}
