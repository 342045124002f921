/*
 * Mutable holder for one production line within a production-line service order: quantities, stock
 * centre, lot, production type, grade, technical specifications and teardown cost percentage.
 * After a production notice item is created, it can be stored on the holder. TempOSLinhaResultado
 * keeps a list of these and sums their real quantity by production type.
 */
package mentor.utilities.ordemservproducaolinhaprod.model;

import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.FichaTecItemComProducao;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeFormulaProduto;
import com.touchcomp.basementor.model.vo.ItemComunicadoProducao;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.TipoProducao;

import java.util.List;

public class TempOSLinhaProducao {

    /**
     * TempOSLinhaResultado adds this value when the production type's tipo is 3.
     */
    private double quantidadeReal;
    private double quantidadeReferencia;
    private CentroEstoque centroEstoque;
    private LoteFabricacao loteFabricacao;
    /**
     * Must be set, with a non-null tipo, before TempOSLinhaResultado.getQuantidadeTipoProducao
     * reads this item, or that sum throws.
     */
    private TipoProducao tipoProducao;
    private GradeFormulaProduto gradeFormulaProduto;
    private GradeCor gradeCor;
    
    /**
     * The list reference is stored and returned as it is, so any change made through a getter or
     * by the original owner is seen by both.
     */
    private List<FichaTecItemComProducao> especificacoes;
    /**
     * Stays null until setItemComunicadoGerado is called; neither constructor sets it.
     */
    private ItemComunicadoProducao itemComunicadoGerado;
    
    /**
     * Defaults to 0.0 when the no-argument constructor is used.
     */
    private double percentualCustoDesmanche;

    /**
     * All references start as null and all numbers as 0.0; the caller fills them with the setters.
     */
    public TempOSLinhaProducao() {

    }
    
    /**
     * Sets every field except itemComunicadoGerado.
     */
    public TempOSLinhaProducao(double quantidadeReal, double quantidadeReferencia,
            CentroEstoque centroEstoque, LoteFabricacao loteFabricacao, TipoProducao tipoProducao, GradeFormulaProduto gradeFormulaProduto,
            GradeCor gradeCor, List<FichaTecItemComProducao> especificacoes, double percentualCustoDesmanche) {
        this.quantidadeReal = quantidadeReal;
        this.quantidadeReferencia = quantidadeReferencia;
        this.centroEstoque = centroEstoque;
        this.loteFabricacao = loteFabricacao;
        this.tipoProducao = tipoProducao;
        this.gradeFormulaProduto = gradeFormulaProduto;
        this.gradeCor = gradeCor;
        this.especificacoes = especificacoes;
        this.percentualCustoDesmanche = percentualCustoDesmanche;
    }

    public double getQuantidadeReal() {
        return quantidadeReal;
    }

    public void setQuantidadeReal(double quantidadeReal) {
        this.quantidadeReal = quantidadeReal;
    }

    public double getQuantidadeReferencia() {
        return quantidadeReferencia;
    }

    public void setQuantidadeReferencia(double quantidadeReferencia) {
        this.quantidadeReferencia = quantidadeReferencia;
    }

    public CentroEstoque getCentroEstoque() {
        return centroEstoque;
    }

    public void setCentroEstoque(CentroEstoque centroEstoque) {
        this.centroEstoque = centroEstoque;
    }

    public LoteFabricacao getLoteFabricacao() {
        return loteFabricacao;
    }

    public void setLoteFabricacao(LoteFabricacao loteFabricacao) {
        this.loteFabricacao = loteFabricacao;
    }

    public TipoProducao getTipoProducao() {
        return tipoProducao;
    }

    public void setTipoProducao(TipoProducao tipoProducao) {
        this.tipoProducao = tipoProducao;
    }

    public List<FichaTecItemComProducao> getEspecificacoes() {
        return especificacoes;
    }

    public void setEspecificacoes(List<FichaTecItemComProducao> especificacoes) {
        this.especificacoes = especificacoes;
    }

    public GradeFormulaProduto getGradeFormulaProduto() {
        return gradeFormulaProduto;
    }

    public void setGradeFormulaProduto(GradeFormulaProduto gradeFormulaProduto) {
        this.gradeFormulaProduto = gradeFormulaProduto;
    }

    public GradeCor getGradeCor() {
        return gradeCor;
    }

    public void setGradeCor(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
    }

    public ItemComunicadoProducao getItemComunicadoGerado() {
        return itemComunicadoGerado;
    }

    /**
     * The only way to attach the created production notice item to this holder.
     */
    public void setItemComunicadoGerado(ItemComunicadoProducao itemComunicadoGerado) {
        this.itemComunicadoGerado = itemComunicadoGerado;
    }

    public double getPercentualCustoDesmanche() {
        return percentualCustoDesmanche;
    }

    public void setPercentualCustoDesmanche(double percentualCustoDesmanche) {
        this.percentualCustoDesmanche = percentualCustoDesmanche;
    }
    
}
