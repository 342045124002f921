/*
 * Maps necessidade_producao, a production need: a date, a quantity, a colour grade and many-to-one
 * links to a planning record, a production period and two subdivision entities. Each association
 * is read through its own foreign-key column and, by JPA default, fetched eagerly. Equality and
 * hashing rely only on the generated identifier, and with no toString override Object's default
 * applies.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Date;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "necessidade_producao")
public class NecessidadeProducao implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_necessidade_producao")
    private Long identificador;

    /**
     * Optional by JPA default, so a need may be saved with no planning record.
     */
    @ManyToOne
    @JoinColumn(name = "id_planejamento_prod_sob_enc")
    private PlanejamentoProdSobEnc planejamentoProdSobEnc;

    @ManyToOne
    @JoinColumn(name = "id_periodo_producao")
    private PeriodoProducao periodoProducao;

    /**
     * DATE drops the time of day when stored, so two needs set on the same day at different hours
     * store the same value.
     */
    @Temporal(TemporalType.DATE)
    private Date dataNecessidade;

    @ManyToOne
    @JoinColumn(name = "id_grade_cor")
    private GradeCor gradeCor;

    /**
     * Double quantity with no range check; null is accepted and stored as SQL NULL.
     */
    private Double quantidade;

    /**
     * Column id_subdivisao_os_linha_prod points to SubdivisaoOSProdLinhaProd; the two subdivision
     * links are separate keys, and nothing here requires only one of them to be set.
     */
    @ManyToOne
    @JoinColumn(name = "id_subdivisao_os_linha_prod")
    private SubdivisaoOSProdLinhaProd subdivisaoOSLinhaProd;

    @ManyToOne
    @JoinColumn(name = "id_subdivisao_os_prod_sob_enc")
    private SubdivisaoOSProdSobEnc subdivisaoOSProdSobEnc;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public GradeCor getGradeCor() {
        return gradeCor;
    }

    public void setGradeCor(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
    }

    public void setQuantidade(Double quantidade) {
        this.quantidade = quantidade;
    }

    public void setSubdivisaoOSLinhaProd(SubdivisaoOSProdLinhaProd subdivisaoOSLinhaProd) {
        this.subdivisaoOSLinhaProd = subdivisaoOSLinhaProd;
    }

    public void setSubdivisaoOSProdSobEnc(SubdivisaoOSProdSobEnc subdivisaoOSProdSobEnc) {
        this.subdivisaoOSProdSobEnc = subdivisaoOSProdSobEnc;
    }

    public Double getQuantidade() {
        return quantidade;
    }

    public Date getDataNecessidade() {
        return dataNecessidade;
    }

    public void setDataNecessidade(Date dataNecessidade) {
        this.dataNecessidade = dataNecessidade;
    }

    public PeriodoProducao getPeriodoProducao() {
        return periodoProducao;
    }

    public void setPeriodoProducao(PeriodoProducao periodoProducao) {
        this.periodoProducao = periodoProducao;
    }

    public PlanejamentoProdSobEnc getPlanejamentoProdSobEnc() {
        return planejamentoProdSobEnc;
    }

    public void setPlanejamentoProdSobEnc(PlanejamentoProdSobEnc planejamentoProdSobEnc) {
        this.planejamentoProdSobEnc = planejamentoProdSobEnc;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Rejects other types and unsaved needs before comparing identifiers by Long value, so 7
        // against 7 gives true and 7 against null gives false.
        if (!(other instanceof NecessidadeProducao) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((NecessidadeProducao) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
