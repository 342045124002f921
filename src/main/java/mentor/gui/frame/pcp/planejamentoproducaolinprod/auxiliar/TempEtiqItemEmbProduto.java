/*
 * Pairs a product grade with a packaging item of a production OS for label printing, together with
 * a label count and a produced quantity. The grade and the packaging item are fixed by the
 * constructor and have no setters. The two quantities start null and are set separately
 * afterwards.
 */
package mentor.gui.frame.pcp.planejamentoproducaolinprod.auxiliar;

import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.ItemEmbalagemProducaoOS;

/**
 * A product grade with the packaging item it is labelled in, the number of labels to print and
 * the quantity they produce.
 */
public class TempEtiqItemEmbProduto {

    private GradeCor gradeCor;
    private ItemEmbalagemProducaoOS itemProdutoEmbalagem;
    private Integer qtdeEtiqueta;
    private Double qtdeProducao;

    public TempEtiqItemEmbProduto(GradeCor gradeCor, ItemEmbalagemProducaoOS itemProdutoEmbalagem) {
        this.gradeCor = gradeCor;
        this.itemProdutoEmbalagem = itemProdutoEmbalagem;
    }

    public GradeCor getGradeCor() {
        return gradeCor;
    }

    public ItemEmbalagemProducaoOS getItemProdutoEmbalagem() {
        return itemProdutoEmbalagem;
    }

    public Integer getQtdeEtiqueta() {
        return qtdeEtiqueta;
    }

    public void setQtdeEtiqueta(Integer qtdeEtiqueta) {
        this.qtdeEtiqueta = qtdeEtiqueta;
    }

    public Double getQtdeProducao() {
        return qtdeProducao;
    }

    public void setQtdeProducao(Double qtdeProducao) {
        this.qtdeProducao = qtdeProducao;
    }
}
