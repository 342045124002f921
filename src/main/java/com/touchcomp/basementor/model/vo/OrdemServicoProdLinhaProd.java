/*
 * Maps a row of ordem_servico_prod_linha_prod, tying it to a plan item, company, color grade,
 * formula, period, partner, routing and SPED production type, and owning two child lists.
 * Persisting, merging or removing this entity cascades to its technical sheets and subdivisions.
 * The children hold the foreign key, so each child's back-reference must point here for the link
 * to be stored. Equality and hashing depend on the generated identificador alone, and toString
 * shows codigo.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementortools.tools.vo.ToolBaseMethodsVO;
import java.io.Serializable;
import java.util.Date;
import java.util.List;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "ordem_servico_prod_linha_prod")
public class OrdemServicoProdLinhaProd implements Serializable {

    /**
     * Filled by the database when the insert runs (IDENTITY), so it stays null on a new instance
     * until then; equals and hashCode read only this.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_ordem_servico_prod_linha_prod")
    private Long identificador;

    @ManyToOne
    @JoinColumn(name = "id_item_plan_producao_os_lin_prod")
    private ItemPlanProducaoOSLinProd itemPlanProducaoOSLinProd;

    /**
     * Separate from identificador: codigo is set by callers through setCodigo and is what toString
     * prints, so two rows can display alike while differing in identity.
     */
    private Long codigo;

    @ManyToOne
    @JoinColumn(name = "id_grade_item_nota_terceiros")
    private GradeItemNotaTerceiros gradeItemNotaTerceiros;

    private Long codigoManual;

    /**
     * TIMESTAMP keeps both the date and the time of day, while the DATE fields below keep only the
     * calendar day.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @Temporal(TemporalType.DATE)
    private Date dataEmissao;

    @Temporal(TemporalType.DATE)
    private Date dataPrevisao;

    @Temporal(TemporalType.DATE)
    private Date dataPrevisaoInicio;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * This is the inverse side: the foreign key lives in FichaTecOSProdLinhaProd's
     * ordemServicoProdLinhaProd field, so adding an element here without setting that field does
     * not link it in the database. CascadeType.ALL still persists, merges and removes the elements
     * together with this entity.
     */
    @OneToMany(mappedBy = "ordemServicoProdLinhaProd", cascade = CascadeType.ALL)
    private List<FichaTecOSProdLinhaProd> fichasTecnicas;

    @ManyToOne
    @JoinColumn(name = "id_grade_cor")
    private GradeCor gradeCor;

    @ManyToOne
    @JoinColumn(name = "id_grade_formula_produto")
    private GradeFormulaProduto gradeFormulaProduto;

    /**
     * Integer flag with no range check in this class; any value a caller sets is stored as is.
     */
    private Integer naoGerarSubOS;

    /**
     * columnDefinition text makes generated DDL use an unbounded text column instead of the
     * default varchar length.
     */
    @Column(columnDefinition = "text")
    private String observacoesPedidos;

    @ManyToOne
    @JoinColumn(name = "id_periodo_producao")
    private PeriodoProducao periodoProducao;

    @ManyToOne
    @JoinColumn(name = "id_pessoa_parceiro")
    private Pessoa pessoaParceiro;

    private Double quantidadePrevProd;

    private Double quantidadeRefPrevProd;

    @ManyToOne
    @JoinColumn(name = "id_roteiro_producao")
    private RoteiroProducao roteiroProducao;

    /**
     * Same inverse mapping and full cascade as fichasTecnicas, keyed by
     * SubdivisaoOSProdLinhaProd's ordemServicoProdLinhaProd field.
     */
    @OneToMany(mappedBy = "ordemServicoProdLinhaProd", cascade = CascadeType.ALL)
    private List<SubdivisaoOSProdLinhaProd> subDivisoesOS;

    @ManyToOne
    @JoinColumn(name = "id_tipo_producao_sped")
    private TipoProducaoSped tipoProducaoSped;

    /**
     * Double wrapper, so a total that was never set reads as null rather than zero.
     */
    private Double totalHoras;

    private String descricaoServico;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public void setCodigoManual(Long codigoManual) {
        this.codigoManual = codigoManual;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public void setDataEmissao(Date dataEmissao) {
        this.dataEmissao = dataEmissao;
    }

    public void setDataPrevisao(Date dataPrevisao) {
        this.dataPrevisao = dataPrevisao;
    }

    public void setDataPrevisaoInicio(Date dataPrevisaoInicio) {
        this.dataPrevisaoInicio = dataPrevisaoInicio;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public List<FichaTecOSProdLinhaProd> getFichasTecnicas() {
        return fichasTecnicas;
    }

    /**
     * Replaces the whole list reference; elements dropped from the old list are not deleted from
     * the database, since orphan removal is not enabled on this mapping.
     */
    public void setFichasTecnicas(List<FichaTecOSProdLinhaProd> fichasTecnicas) {
        this.fichasTecnicas = fichasTecnicas;
    }

    public void setGradeCor(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
    }

    public void setGradeFormulaProduto(GradeFormulaProduto gradeFormulaProduto) {
        this.gradeFormulaProduto = gradeFormulaProduto;
    }

    public Integer getNaoGerarSubOS() {
        return naoGerarSubOS;
    }

    public void setNaoGerarSubOS(Integer naoGerarSubOS) {
        this.naoGerarSubOS = naoGerarSubOS;
    }

    public String getObservacoesPedidos() {
        return observacoesPedidos;
    }

    public void setObservacoesPedidos(String observacoesPedidos) {
        this.observacoesPedidos = observacoesPedidos;
    }

    public PeriodoProducao getPeriodoProducao() {
        return periodoProducao;
    }

    public void setPeriodoProducao(PeriodoProducao periodoProducao) {
        this.periodoProducao = periodoProducao;
    }

    public Pessoa getPessoaParceiro() {
        return pessoaParceiro;
    }

    public void setPessoaParceiro(Pessoa pessoaParceiro) {
        this.pessoaParceiro = pessoaParceiro;
    }

    public void setQuantidadePrevProd(Double quantidadePrevProd) {
        this.quantidadePrevProd = quantidadePrevProd;
    }

    public void setQuantidadeRefPrevProd(Double quantidadeRefPrevProd) {
        this.quantidadeRefPrevProd = quantidadeRefPrevProd;
    }

    public void setRoteiroProducao(RoteiroProducao roteiroProducao) {
        this.roteiroProducao = roteiroProducao;
    }

    public List<SubdivisaoOSProdLinhaProd> getSubDivisoesOS() {
        return subDivisoesOS;
    }

    public void setSubDivisoesOS(List<SubdivisaoOSProdLinhaProd> subDivisoesOS) {
        this.subDivisoesOS = subDivisoesOS;
    }

    public void setTipoProducaoSped(TipoProducaoSped tipoProducaoSped) {
        this.tipoProducaoSped = tipoProducaoSped;
    }

    public void setTotalHoras(Double totalHoras) {
        this.totalHoras = totalHoras;
    }

    public String getDescricaoServico() {
        return descricaoServico;
    }

    public void setDescricaoServico(String descricaoServico) {
        this.descricaoServico = descricaoServico;
    }

    public Long getCodigo() {
        return codigo;
    }

    public void setCodigo(Long codigo) {
        this.codigo = codigo;
    }

    public GradeFormulaProduto getGradeFormulaProduto() {
        return gradeFormulaProduto;
    }

    public GradeItemNotaTerceiros getGradeItemNotaTerceiros() {
        return gradeItemNotaTerceiros;
    }

    public void setGradeItemNotaTerceiros(GradeItemNotaTerceiros gradeItemNotaTerceiros) {
        this.gradeItemNotaTerceiros = gradeItemNotaTerceiros;
    }

    public Double getQuantidadePrevProd() {
        return quantidadePrevProd;
    }

    public TipoProducaoSped getTipoProducaoSped() {
        return tipoProducaoSped;
    }

    public ItemPlanProducaoOSLinProd getItemPlanProducaoOSLinProd() {
        return itemPlanProducaoOSLinProd;
    }

    public void setItemPlanProducaoOSLinProd(ItemPlanProducaoOSLinProd itemPlanProducaoOSLinProd) {
        this.itemPlanProducaoOSLinProd = itemPlanProducaoOSLinProd;
    }

    public GradeCor getGradeCor() {
        return gradeCor;
    }

    public Date getDataEmissao() {
        return dataEmissao;
    }

    public Date getDataPrevisao() {
        return dataPrevisao;
    }

    @Override
    public String toString() {
        // Builds the display text from codigo only, passed as the single argument for the
        // placeholder; a null codigo is passed along as null.
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getCodigo()});
    }

    public Double getTotalHoras() {
        return totalHoras;
    }

    public Double getQuantidadeRefPrevProd() {
        return quantidadeRefPrevProd;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Instances without an id are unequal to everything except themselves, which the check
        // above handles; the cast below cannot fail because instanceof has already passed.
        if (!(other instanceof OrdemServicoProdLinhaProd) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((OrdemServicoProdLinhaProd) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // HashCodeBuilder starts at 17 and multiplies by 37. A null id gives 17*37 = 629, and an
        // id of 5 gives 629 + 5 = 634, so the hash changes when the insert assigns the id.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
