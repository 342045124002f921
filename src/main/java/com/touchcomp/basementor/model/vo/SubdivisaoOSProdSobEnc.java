/*
 * Persists one subdivision of a made-to-order production service order, joined many-to-one to its
 * parent order, a production phase, a formulation-phase item, a colour grade and a manufacturing
 * lot. Production needs and two kinds of occupancy forecast hang from it as child collections with
 * full JPA cascading. The parent order link also carries a Hibernate save-update cascade, so
 * saving a subdivision saves or updates its order too. Equality and hashing use only the generated
 * identifier.
 */
package com.touchcomp.basementor.model.vo;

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
import org.hibernate.annotations.Cascade;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "subdivisao_os_prod_sob_enc")
public class SubdivisaoOSProdSobEnc implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_subdivisao_os_prod_sob_enc")
    private Long identificador;

    @ManyToOne
    @JoinColumn(name = "id_lote_fabricacao")
    private LoteFabricacao loteFabricacao;

    @ManyToOne
    @JoinColumn(name = "id_grade_cor")
    private GradeCor gradeCor;

    /**
     * Both dates are stored as calendar days only, so the time portion of the Date values is not
     * kept.
     */
    @Temporal(TemporalType.DATE)
    private Date dataFechamento;

    @Temporal(TemporalType.DATE)
    private Date dataPrevFechamento;

    private String descricao;

    @ManyToOne
    @JoinColumn(name = "id_fase_produtiva")
    private FaseProdutiva faseProdutiva;

    private Double horasPrevistas;

    @ManyToOne
    @JoinColumn(name = "id_item_formulacao_fases")
    private ItemFormulacaoFases itemFormulacaoFases;

    /**
     * This is the inverse side, mapped by subdivisaoOSProdSobEnc on NecessidadeProducao. Each need
     * must point back here for the link to be stored, and persist, merge and remove all cascade to
     * the needs.
     */
    @OneToMany(mappedBy = "subdivisaoOSProdSobEnc", cascade = CascadeType.ALL)
    private List<NecessidadeProducao> necessidadeProducao;

    private Short nrOrdem;

    /**
     * The SAVE_UPDATE cascade means saving or updating this subdivision also saves or updates the
     * referenced order, so a new order can be stored together with its subdivision. No delete is
     * cascaded upward.
     */
    @ManyToOne
    @JoinColumn(name = "id_ordem_servico_prod_sob_enc")
    @Cascade(org.hibernate.annotations.CascadeType.SAVE_UPDATE)
    private OrdemServicoProdSobEnc ordemServicoProdSobEnc;

    /**
     * Cell occupancy forecasts link back through their subdivisaoOsSobEnc field. The resource-type
     * forecasts below use the same field name on their own class.
     */
    @OneToMany(mappedBy = "subdivisaoOsSobEnc", cascade = CascadeType.ALL)
    private List<PrevOcupCelulaProdutiva> prevOcupCelProdutiva;

    @OneToMany(mappedBy = "subdivisaoOsSobEnc", cascade = CascadeType.ALL)
    private List<PrevOcupTipoRecursoPCP> prevOcupTipoRecursos;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataFechamento() {
        return dataFechamento;
    }

    public void setDataFechamento(Date dataFechamento) {
        this.dataFechamento = dataFechamento;
    }

    public Date getDataPrevFechamento() {
        return dataPrevFechamento;
    }

    public void setDataPrevFechamento(Date dataPrevFechamento) {
        this.dataPrevFechamento = dataPrevFechamento;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public FaseProdutiva getFaseProdutiva() {
        return faseProdutiva;
    }

    public void setFaseProdutiva(FaseProdutiva faseProdutiva) {
        this.faseProdutiva = faseProdutiva;
    }

    public Double getHorasPrevistas() {
        return horasPrevistas;
    }

    public void setHorasPrevistas(Double horasPrevistas) {
        this.horasPrevistas = horasPrevistas;
    }

    public ItemFormulacaoFases getItemFormulacaoFases() {
        return itemFormulacaoFases;
    }

    public void setItemFormulacaoFases(ItemFormulacaoFases itemFormulacaoFases) {
        this.itemFormulacaoFases = itemFormulacaoFases;
    }

    public List<NecessidadeProducao> getNecessidadeProducao() {
        return necessidadeProducao;
    }

    public void setNecessidadeProducao(List<NecessidadeProducao> necessidadeProducao) {
        this.necessidadeProducao = necessidadeProducao;
    }

    public Short getNrOrdem() {
        return nrOrdem;
    }

    public void setNrOrdem(Short nrOrdem) {
        this.nrOrdem = nrOrdem;
    }

    public OrdemServicoProdSobEnc getOrdemServicoProdSobEnc() {
        return ordemServicoProdSobEnc;
    }

    public void setOrdemServicoProdSobEnc(OrdemServicoProdSobEnc ordemServicoProdSobEnc) {
        this.ordemServicoProdSobEnc = ordemServicoProdSobEnc;
    }

    public List<PrevOcupCelulaProdutiva> getPrevOcupCelProdutiva() {
        return prevOcupCelProdutiva;
    }

    public void setPrevOcupCelProdutiva(List<PrevOcupCelulaProdutiva> prevOcupCelProdutiva) {
        this.prevOcupCelProdutiva = prevOcupCelProdutiva;
    }

    /**
     * The resource-type forecasts have a setter but no getter here, so code can replace the list
     * but not read it through this class.
     */
    public void setPrevOcupTipoRecursos(List<PrevOcupTipoRecursoPCP> prevOcupTipoRecursos) {
        this.prevOcupTipoRecursos = prevOcupTipoRecursos;
    }

    public GradeCor getGradeCor() {
        return gradeCor;
    }

    public void setGradeCor(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
    }

    public LoteFabricacao getLoteFabricacao() {
        return loteFabricacao;
    }

    public void setLoteFabricacao(LoteFabricacao loteFabricacao) {
        this.loteFabricacao = loteFabricacao;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // An instance with no identifier yet is equal only to itself, whatever its description or
        // order.
        if (!(other instanceof SubdivisaoOSProdSobEnc) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((SubdivisaoOSProdSobEnc) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Hashes the identifier only, matching equals. The value differs before and after the
        // insert assigns it.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
