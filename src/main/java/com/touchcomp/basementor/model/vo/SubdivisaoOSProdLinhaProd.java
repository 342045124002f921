/*
 * Persists one subdivision of a production-line service order. Many-to-one joins tie it to its
 * parent order and to planning references such as the cost center, lot and production route. Four
 * child collections hang from it, each mapped by a field on the child and cascaded on every
 * operation. toString shows the description, while equality and hashing use only the generated
 * identifier.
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
@Table(name = "subdivisao_os_prod_linha_prod")
public class SubdivisaoOSProdLinhaProd implements Serializable {

    /**
     * Null until the insert, because the database supplies the value under IDENTITY generation.
     * equals and hashCode key on it.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_subdivisao_os_prod_linha_prod")
    private Long identificador;

    /**
     * Many-to-one joins like this one keep their foreign key in this table. With no fetch
     * attribute, JPA loads the referenced row eagerly by default.
     */
    @ManyToOne
    @JoinColumn(name = "id_centro_custo")
    private CentroCusto centroCusto;

    @ManyToOne
    @JoinColumn(name = "id_cont_qualidade_prod_sub_os")
    private ContQualidadeProdSubOS contQualidadeProdSubOS;

    /**
     * TemporalType.DATE keeps only the calendar day, so any time of day set on the Date is dropped
     * when stored.
     */
    @Temporal(TemporalType.DATE)
    private Date dataFechamento;

    @Temporal(TemporalType.DATE)
    private Date dataPrevisao;

    private String descricao;

    /**
     * This is the inverse side: the link is stored through the subOSProdLinhaProd field of each
     * sheet, so a sheet added here must also point back to this subdivision. CascadeType.ALL makes
     * persisting, merging or removing this subdivision do the same to every sheet in the list.
     */
    @OneToMany(mappedBy = "subOSProdLinhaProd", cascade = CascadeType.ALL)
    private List<FichaTecSubOSProdLinhaProd> fichasTecnicas;

    @ManyToOne
    @JoinColumn(name = "id_grade_cor")
    private GradeCor gradeCor;

    @ManyToOne
    @JoinColumn(name = "id_grade_formula_produto")
    private GradeFormulaProduto gradeFormulaProduto;

    private Double horasPrevistas;

    private Integer infLoteFabricaoEvt;

    @ManyToOne
    @JoinColumn(name = "id_lote_fabricacao")
    private LoteFabricacao loteFabricacao;

    /**
     * Mapped by subdivisaoOSLinhaProd on NecessidadeProducao. Each need must reference this
     * subdivision for the link to persist, and removing the subdivision removes its needs.
     */
    @OneToMany(mappedBy = "subdivisaoOSLinhaProd", cascade = CascadeType.ALL)
    private List<NecessidadeProducao> necessidadesProducao;

    private Short nrOrdem;

    /**
     * Cell occupancy forecasts join back through their subdivisaoOsLinProd field. Deleting this
     * subdivision deletes these forecasts too.
     */
    @OneToMany(mappedBy = "subdivisaoOsLinProd", cascade = CascadeType.ALL)
    private List<PrevOcupCelulaProdutiva> ocupacoesCelulaProd;

    /**
     * This is the parent service order. This table holds id_ordem_servico_prod_linha_prod, so a
     * subdivision is attached to its order by setting this field, and no cascade is declared on
     * it.
     */
    @ManyToOne
    @JoinColumn(name = "id_ordem_servico_prod_linha_prod")
    private OrdemServicoProdLinhaProd ordemServicoProdLinhaProd;

    /**
     * This uses the same subdivisaoOsLinProd back-reference name as the cell forecasts, but on
     * PrevOcupTipoRecursoPCP.
     */
    @OneToMany(mappedBy = "subdivisaoOsLinProd", cascade = CascadeType.ALL)
    private List<PrevOcupTipoRecursoPCP> prevOcupTipoRecursos;

    private Double quantidadePrevista;

    private Double quantidadeRefPrevProd;

    @ManyToOne
    @JoinColumn(name = "id_roteiro_producao")
    private RoteiroProducao roteiroProducao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public CentroCusto getCentroCusto() {
        return centroCusto;
    }

    public void setCentroCusto(CentroCusto centroCusto) {
        this.centroCusto = centroCusto;
    }

    public ContQualidadeProdSubOS getContQualidadeProdSubOS() {
        return contQualidadeProdSubOS;
    }

    public void setContQualidadeProdSubOS(ContQualidadeProdSubOS contQualidadeProdSubOS) {
        this.contQualidadeProdSubOS = contQualidadeProdSubOS;
    }

    public Date getDataFechamento() {
        return dataFechamento;
    }

    public void setDataFechamento(Date dataFechamento) {
        this.dataFechamento = dataFechamento;
    }

    public Date getDataPrevisao() {
        return dataPrevisao;
    }

    public void setDataPrevisao(Date dataPrevisao) {
        this.dataPrevisao = dataPrevisao;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    /**
     * Returns the held list itself, so elements added through it are part of the collection that
     * the cascade processes.
     */
    public List<FichaTecSubOSProdLinhaProd> getFichasTecnicas() {
        return fichasTecnicas;
    }

    /**
     * Replaces the whole list. Each child inside still needs its back-reference set to this
     * subdivision to be linked.
     */
    public void setFichasTecnicas(List<FichaTecSubOSProdLinhaProd> fichasTecnicas) {
        this.fichasTecnicas = fichasTecnicas;
    }

    public GradeCor getGradeCor() {
        return gradeCor;
    }

    public void setGradeCor(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
    }

    public GradeFormulaProduto getGradeFormulaProduto() {
        return gradeFormulaProduto;
    }

    public void setGradeFormulaProduto(GradeFormulaProduto gradeFormulaProduto) {
        this.gradeFormulaProduto = gradeFormulaProduto;
    }

    public Double getHorasPrevistas() {
        return horasPrevistas;
    }

    public void setHorasPrevistas(Double horasPrevistas) {
        this.horasPrevistas = horasPrevistas;
    }

    public Integer getInfLoteFabricaoEvt() {
        return infLoteFabricaoEvt;
    }

    public void setInfLoteFabricaoEvt(Integer infLoteFabricaoEvt) {
        this.infLoteFabricaoEvt = infLoteFabricaoEvt;
    }

    public LoteFabricacao getLoteFabricacao() {
        return loteFabricacao;
    }

    public void setLoteFabricacao(LoteFabricacao loteFabricacao) {
        this.loteFabricacao = loteFabricacao;
    }

    public List<NecessidadeProducao> getNecessidadesProducao() {
        return necessidadesProducao;
    }

    public void setNecessidadesProducao(List<NecessidadeProducao> necessidadesProducao) {
        this.necessidadesProducao = necessidadesProducao;
    }

    public Short getNrOrdem() {
        return nrOrdem;
    }

    public void setNrOrdem(Short nrOrdem) {
        this.nrOrdem = nrOrdem;
    }

    public List<PrevOcupCelulaProdutiva> getOcupacoesCelulaProd() {
        return ocupacoesCelulaProd;
    }

    public void setOcupacoesCelulaProd(List<PrevOcupCelulaProdutiva> ocupacoesCelulaProd) {
        this.ocupacoesCelulaProd = ocupacoesCelulaProd;
    }

    public OrdemServicoProdLinhaProd getOrdemServicoProdLinhaProd() {
        return ordemServicoProdLinhaProd;
    }

    public void setOrdemServicoProdLinhaProd(OrdemServicoProdLinhaProd ordemServicoProdLinhaProd) {
        this.ordemServicoProdLinhaProd = ordemServicoProdLinhaProd;
    }

    /**
     * This is the only accessor for the resource-type forecasts; there is no matching getter, so
     * code can replace the list but not read it here.
     */
    public void setPrevOcupTipoRecursos(List<PrevOcupTipoRecursoPCP> prevOcupTipoRecursos) {
        this.prevOcupTipoRecursos = prevOcupTipoRecursos;
    }

    public Double getQuantidadePrevista() {
        return quantidadePrevista;
    }

    public void setQuantidadePrevista(Double quantidadePrevista) {
        this.quantidadePrevista = quantidadePrevista;
    }

    public Double getQuantidadeRefPrevProd() {
        return quantidadeRefPrevProd;
    }

    public void setQuantidadeRefPrevProd(Double quantidadeRefPrevProd) {
        this.quantidadeRefPrevProd = quantidadeRefPrevProd;
    }

    public RoteiroProducao getRoteiroProducao() {
        return roteiroProducao;
    }

    public void setRoteiroProducao(RoteiroProducao roteiroProducao) {
        this.roteiroProducao = roteiroProducao;
    }

    @Override
    public String toString() {
        // Passes only the description, which may be null, to the shared helper.
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getDescricao()});
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // An unsaved subdivision, with no identifier yet, is equal only to the same reference, so
        // two pending subdivisions of one order do not merge in a set.
        if (!(other instanceof SubdivisaoOSProdLinhaProd) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((SubdivisaoOSProdLinhaProd) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // The hash comes from the identifier alone, consistent with equals, and it changes when
        // the insert fills the identifier.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
