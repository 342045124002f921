/*
 * Maps one row of esoc_cat_atestado with two code strings, a date-time, descriptive texts, a Long
 * duracaoTratamento and two Short indicators. It also holds eager references to an
 * EsocCadastroMedicoResponsavel and an EsocNaturezaLesao. The class only stores and returns these
 * values; setters come before getters, but no call order is required. The text observacao uses an
 * unbounded text column, and equality rests on the generated key.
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
@Table(name = "esoc_cat_atestado")
public class EsocCatAtestado implements Serializable {

    /**
     * The identity column fills this on insert, and it is null before that.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_esoc_cat_atestado")
    private Long identificador;

    /**
     * This is stored as given; no format check on codigoCid or codigoCnes is made here.
     */
    private String codigoCid;

    private String codigoCnes;

    /**
     * This keeps the date and the time of day, not only the date.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataHoraAtend;

    private String descCompLesao;

    private String diagProvavel;

    /**
     * This is a boxed Long with no unit or range enforced here, and null is stored as NULL.
     */
    private Long duracaoTratamento;

    /**
     * Like indicativoInternacao this is a nullable Short, and any value the caller sets is
     * persisted.
     */
    private Short indicativoAfastamento;

    private Short indicativoInternacao;

    /**
     * The join column is id_medico_emitente; like naturezaLesao, this reference defaults to eager
     * fetching and allows null.
     */
    @ManyToOne
    @JoinColumn(name = "id_medico_emitente")
    private EsocCadastroMedicoResponsavel medicoEmitente;

    @ManyToOne
    @JoinColumn(name = "id_natureza_lesao")
    private EsocNaturezaLesao naturezaLesao;

    /**
     * columnDefinition text makes the generated schema use an unbounded text column instead of the
     * default varchar length.
     */
    @Column(columnDefinition = "text")
    private String observacao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public void setCodigoCid(String codigoCid) {
        this.codigoCid = codigoCid;
    }

    public void setCodigoCnes(String codigoCnes) {
        this.codigoCnes = codigoCnes;
    }

    /**
     * The caller's Date object is kept without copying, so mutating it afterwards changes this
     * value.
     */
    public void setDataHoraAtend(Date dataHoraAtend) {
        this.dataHoraAtend = dataHoraAtend;
    }

    public void setDescCompLesao(String descCompLesao) {
        this.descCompLesao = descCompLesao;
    }

    public void setDiagProvavel(String diagProvavel) {
        this.diagProvavel = diagProvavel;
    }

    public void setDuracaoTratamento(Long duracaoTratamento) {
        this.duracaoTratamento = duracaoTratamento;
    }

    public void setIndicativoAfastamento(Short indicativoAfastamento) {
        this.indicativoAfastamento = indicativoAfastamento;
    }

    public void setIndicativoInternacao(Short indicativoInternacao) {
        this.indicativoInternacao = indicativoInternacao;
    }

    public void setMedicoEmitente(EsocCadastroMedicoResponsavel medicoEmitente) {
        this.medicoEmitente = medicoEmitente;
    }

    public void setNaturezaLesao(EsocNaturezaLesao naturezaLesao) {
        this.naturezaLesao = naturezaLesao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public String getCodigoCid() {
        return codigoCid;
    }

    public String getCodigoCnes() {
        return codigoCnes;
    }

    public Date getDataHoraAtend() {
        return dataHoraAtend;
    }

    public String getDescCompLesao() {
        return descCompLesao;
    }

    public String getDiagProvavel() {
        return diagProvavel;
    }

    public Long getDuracaoTratamento() {
        return duracaoTratamento;
    }

    public Short getIndicativoAfastamento() {
        return indicativoAfastamento;
    }

    public Short getIndicativoInternacao() {
        return indicativoInternacao;
    }

    public EsocCadastroMedicoResponsavel getMedicoEmitente() {
        return medicoEmitente;
    }

    public EsocNaturezaLesao getNaturezaLesao() {
        return naturezaLesao;
    }

    public String getObservacao() {
        return observacao;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // If this instance has no key, only the same reference counts as equal.
        if (!(other instanceof EsocCatAtestado) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((EsocCatAtestado) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Key 8 gives 17*37+8 = 637, and a null key gives 629.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
