/*
 * Holds a numbered span of a series in a period for a company and a TipoEmissaoCTe, with a
 * justification text, a sent flag, a protocol number and a reason. No behaviour beyond field
 * access and identifier-based equality is defined here, so whatever fills enviado, numeroProtocolo
 * and motivo lives in callers.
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
@Table(name = "inutilizacao_numeracao_c_te")
public class InutilizacaoNumeracaoCTe implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_inutilizacao_numeracao_c_te")
    private Long identificador;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * No cascade, so the referenced TipoEmissaoCTe must already exist when this row is flushed.
     * Removing this row leaves it in place.
     */
    @ManyToOne
    @JoinColumn(name = "id_tipo_emissao_c_te")
    private TipoEmissaoCTe tipoEmissaoCTe;

    /**
     * Saved as a calendar day only; a time component passed in is lost.
     */
    @Temporal(TemporalType.DATE)
    private Date periodo;

    private String serie;

    /**
     * Integer wrappers, narrower than the Long bounds of the inspection entities; either may be
     * null and neither is checked against the other.
     */
    private Integer numeroInicial;

    private Integer numeroFinal;

    /**
     * columnDefinition "text" only shapes schema generation, giving a database text column instead
     * of the provider's default varchar; it changes nothing on an existing table.
     */
    @Column(columnDefinition = "text")
    private String justificativa;

    /**
     * A Short wrapper, so it may be null as well as any numeric code; this class gives its values
     * no meaning.
     */
    private Short enviado;

    /**
     * Kept as a String, so leading zeros or non-digit characters survive unchanged.
     */
    private String numeroProtocolo;

    private String motivo;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public TipoEmissaoCTe getTipoEmissaoCTe() {
        return tipoEmissaoCTe;
    }

    public void setTipoEmissaoCTe(TipoEmissaoCTe tipoEmissaoCTe) {
        this.tipoEmissaoCTe = tipoEmissaoCTe;
    }

    public Date getPeriodo() {
        return periodo;
    }

    public void setPeriodo(Date periodo) {
        this.periodo = periodo;
    }

    public String getSerie() {
        return serie;
    }

    public void setSerie(String serie) {
        this.serie = serie;
    }

    public Integer getNumeroInicial() {
        return numeroInicial;
    }

    public void setNumeroInicial(Integer numeroInicial) {
        this.numeroInicial = numeroInicial;
    }

    public Integer getNumeroFinal() {
        return numeroFinal;
    }

    public void setNumeroFinal(Integer numeroFinal) {
        this.numeroFinal = numeroFinal;
    }

    public String getJustificativa() {
        return justificativa;
    }

    public void setJustificativa(String justificativa) {
        this.justificativa = justificativa;
    }

    public Short getEnviado() {
        return enviado;
    }

    public void setEnviado(Short enviado) {
        this.enviado = enviado;
    }

    public String getNumeroProtocolo() {
        return numeroProtocolo;
    }

    public void setNumeroProtocolo(String numeroProtocolo) {
        this.numeroProtocolo = numeroProtocolo;
    }

    public String getMotivo() {
        return motivo;
    }

    public void setMotivo(String motivo) {
        this.motivo = motivo;
    }

    /**
     * Two instances compare by identifier only once this one is saved, e.g. ids 15 and 15 give
     * true even if every other field differs.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof InutilizacaoNumeracaoCTe) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((InutilizacaoNumeracaoCTe) other).getIdentificador()).isEquals();
    }

    /**
     * The identifier is the only input, matching equals, so changing serie or the bounds leaves
     * the hash unchanged.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
