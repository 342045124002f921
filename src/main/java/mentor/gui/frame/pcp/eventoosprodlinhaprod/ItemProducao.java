package mentor.gui.frame.pcp.eventoosprodlinhaprod;

import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeFormulaProduto;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.TipoProducao;
import com.touchcomp.basementortools.tools.vo.ToolBaseMethodsVO;

/**
 * One product a production event reports: the main product, a loss item or a leftover item of the
 * formula, with its production type, its lot and, for leftovers, the share of the cost it takes.
 */
public class ItemProducao {

    private GradeCor gradeCor;
    private TipoProducao tipoProducao;
    private GradeFormulaProduto gradeFormula;
    private LoteFabricacao loteFabricacao;
    private double percentualCustoDesmanche;

    public ItemProducao(GradeCor gradeCor, TipoProducao tipoProducao, GradeFormulaProduto gradeFormula, LoteFabricacao loteFabricacao, double percentualCustoDesmanche) {
        this.gradeCor = gradeCor;
        this.tipoProducao = tipoProducao;
        this.gradeFormula = gradeFormula;
        this.loteFabricacao = loteFabricacao;
        this.percentualCustoDesmanche = percentualCustoDesmanche;
    }

    public GradeCor getGradeCor() {
        return gradeCor;
    }

    public TipoProducao getTipoProducao() {
        return tipoProducao;
    }

    public GradeFormulaProduto getGradeFormula() {
        return gradeFormula;
    }

    public LoteFabricacao getLoteFabricacao() {
        return loteFabricacao;
    }

    public void setLoteFabricacao(LoteFabricacao loteFabricacao) {
        this.loteFabricacao = loteFabricacao;
    }

    public double getPercentualCustoDesmanche() {
        return percentualCustoDesmanche;
    }

    /**
     * As the production dialog's list shows it: the product, its grade and the production type.
     */
    @Override
    public String toString() {
        return ToolBaseMethodsVO.toString("{0} - {1} ({2})", new Object[]{gradeCor != null ? gradeCor.getProdutoGrade().getProduto() : null, gradeCor, tipoProducao});
    }
}
