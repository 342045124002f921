/*
 * Maps ciap_bem to a JPA entity that links one Bem and one TipoMovimentacaoDeprBem and holds eight
 * Double amounts named after ICMS. The amounts come in pairs, each vr field beside a NaoApropriado
 * counterpart for the same kind (plain, DifAliq, Frete and St). Nothing in this class ties a pair
 * together or derives one value from another. Equality and the hash code use only the generated
 * key.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "ciap_bem")
public class CiapBem implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_ciap_bem")
    private Long identificador;

    /**
     * Joined through id_bem and loaded eagerly by JPA default whenever a CiapBem is read.
     */
    @ManyToOne
    @JoinColumn(name = "id_bem")
    private Bem bem;

    /**
     * The field is called tpMovimentacaoDeprBem while its type is TipoMovimentacaoDeprBem, and
     * JPQL paths must use the field name.
     */
    @ManyToOne
    @JoinColumn(name = "id_tp_movimentacao_depr_bem")
    private TipoMovimentacaoDeprBem tpMovimentacaoDeprBem;

    /**
     * Each amount is a nullable Double, so a missing value reads back as null rather than 0.0, and
     * summing the amounts needs a null check before unboxing.
     */
    private Double vrIcms;

    private Double vrIcmsDifAliq;

    private Double vrIcmsDifAliqNaoApropriado;

    private Double vrIcmsFrete;

    private Double vrIcmsFreteNaoApropriado;

    private Double vrIcmsNaoApropriado;

    private Double vrIcmsSt;

    private Double vrIcmsStNaoApropriado;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Bem getBem() {
        return bem;
    }

    public void setBem(Bem bem) {
        this.bem = bem;
    }

    public TipoMovimentacaoDeprBem getTpMovimentacaoDeprBem() {
        return tpMovimentacaoDeprBem;
    }

    public void setTpMovimentacaoDeprBem(TipoMovimentacaoDeprBem tpMovimentacaoDeprBem) {
        this.tpMovimentacaoDeprBem = tpMovimentacaoDeprBem;
    }

    public Double getVrIcms() {
        return vrIcms;
    }

    public void setVrIcms(Double vrIcms) {
        this.vrIcms = vrIcms;
    }

    public Double getVrIcmsDifAliq() {
        return vrIcmsDifAliq;
    }

    public void setVrIcmsDifAliq(Double vrIcmsDifAliq) {
        this.vrIcmsDifAliq = vrIcmsDifAliq;
    }

    public Double getVrIcmsDifAliqNaoApropriado() {
        return vrIcmsDifAliqNaoApropriado;
    }

    public void setVrIcmsDifAliqNaoApropriado(Double vrIcmsDifAliqNaoApropriado) {
        this.vrIcmsDifAliqNaoApropriado = vrIcmsDifAliqNaoApropriado;
    }

    public Double getVrIcmsFrete() {
        return vrIcmsFrete;
    }

    public void setVrIcmsFrete(Double vrIcmsFrete) {
        this.vrIcmsFrete = vrIcmsFrete;
    }

    public Double getVrIcmsFreteNaoApropriado() {
        return vrIcmsFreteNaoApropriado;
    }

    public void setVrIcmsFreteNaoApropriado(Double vrIcmsFreteNaoApropriado) {
        this.vrIcmsFreteNaoApropriado = vrIcmsFreteNaoApropriado;
    }

    public Double getVrIcmsNaoApropriado() {
        return vrIcmsNaoApropriado;
    }

    public void setVrIcmsNaoApropriado(Double vrIcmsNaoApropriado) {
        this.vrIcmsNaoApropriado = vrIcmsNaoApropriado;
    }

    public Double getVrIcmsSt() {
        return vrIcmsSt;
    }

    public void setVrIcmsSt(Double vrIcmsSt) {
        this.vrIcmsSt = vrIcmsSt;
    }

    public Double getVrIcmsStNaoApropriado() {
        return vrIcmsStNaoApropriado;
    }

    public void setVrIcmsStNaoApropriado(Double vrIcmsStNaoApropriado) {
        this.vrIcmsStNaoApropriado = vrIcmsStNaoApropriado;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CiapBem) || getIdentificador() == null) {
            return false;
        }
        // Keys are compared with Long.equals, so key 200 matches 200 even when the two Long
        // objects are distinct instances outside the cached range of -128 to 127.
        return new EqualsBuilder().append(getIdentificador(), ((CiapBem) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // A null key gives 629 (17 × 37); once the key is set, the result becomes 629 plus the
        // key's hash.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
