package mentor.gui.frame.pcp.eventoosprodlinhaprod;

import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeFormulaProduto;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.TipoProducao;
import com.touchcomp.basementortools.tools.vo.ToolBaseMethodsVO;

/**
 * One entry of the product combo. It is the main product, a loss item or a leftover item of
 * the formula, together with its production type and a lot resolved up front.
 */
public class ItemProducao {

    private GradeCor gradeCor;
    private TipoProducao tipoProducao;
    private GradeFormulaProduto gradeFormula;
    private LoteFabricacao loteFabricacao;
    /**
     * Non-zero only for leftover items, which take it from ItemSobraFormProduto. Main and loss
     * items always get 0.0.
     */
    private double percentualCustoDesmanche;

    public ItemProducao(GradeCor gradeCor, TipoProducao tipoProducao, GradeFormulaProduto gradeFormula, LoteFabricacao loteFabricacao, double percentualCustoDesmanche) {
        this.gradeCor = gradeCor;
        this.tipoProducao = tipoProducao;
        this.gradeFormula = gradeFormula;
        this.loteFabricacao = loteFabricacao;
        this.percentualCustoDesmanche = percentualCustoDesmanche;
    }

    @Override
    public String toString() {
        // Combo label: production type description, then identifier, auxiliary code in
        // parentheses, product name and colour name in parentheses. For example "Producao - 10
        // (A1) Shirt (Blue)".
        return ToolBaseMethodsVO.toString("{0} - {1}  ({2}) {3} ({4})", new Object[]{tipoProducao.getDescricao(), gradeCor.getProdutoGrade().getProduto().getIdentificador(), gradeCor.getProdutoGrade().getProduto().getCodigoAuxiliar(), gradeCor.getProdutoGrade().getProduto().getNome(), gradeCor.getCor().getNome()});
    }

    public double getPercentualCustoDesmanche() {
        return percentualCustoDesmanche;
    }

    public void setPercentualCustoDesmanche(double percentualCustoDesmanche) {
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
}
