/*
 * JPA entity in table log_coleta recording one collection event for an Empresa. It holds text
 * fields for ativo, coleta, the previous coleta and tipoPontoControle, two timestamps, and the
 * collected and accumulated integers. The class derives nothing: valorAcumulado is stored as given
 * rather than computed from valorColeta, so callers keep the two in step. Identity rests on the
 * generated key.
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
@Table(name = "log_coleta")
public class LogColeta implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_log_coleta")
    private Long identificador;

    /**
     * ativo, coleta and coletaAnterior keep whatever text callers pass, and none is checked
     * against the others here.
     */
    private String ativo;

    private String coleta;

    private String coletaAnterior;

    /**
     * dataCadastro and dataHoraColeta are separate timestamps, and neither is filled
     * automatically.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataHoraColeta;

    /**
     * Only the company key is written to id_empresa. The Empresa must already be persisted, since
     * no cascade is declared.
     */
    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    private String tipoPontoControle;

    /**
     * Integer wrappers: arithmetic on them unboxes and throws NullPointerException when a value is
     * unset, and a sum beyond Integer.MAX_VALUE wraps to a negative number.
     */
    private Integer valorAcumulado;

    private Integer valorColeta;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getAtivo() {
        return ativo;
    }

    public void setAtivo(String ativo) {
        this.ativo = ativo;
    }

    public String getColeta() {
        return coleta;
    }

    public void setColeta(String coleta) {
        this.coleta = coleta;
    }

    public void setColetaAnterior(String coletaAnterior) {
        this.coletaAnterior = coletaAnterior;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Date getDataHoraColeta() {
        return dataHoraColeta;
    }

    public void setDataHoraColeta(Date dataHoraColeta) {
        this.dataHoraColeta = dataHoraColeta;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public String getTipoPontoControle() {
        return tipoPontoControle;
    }

    public void setTipoPontoControle(String tipoPontoControle) {
        this.tipoPontoControle = tipoPontoControle;
    }

    public void setValorAcumulado(Integer valorAcumulado) {
        this.valorAcumulado = valorAcumulado;
    }

    public Integer getValorColeta() {
        return valorColeta;
    }

    public void setValorColeta(Integer valorColeta) {
        this.valorColeta = valorColeta;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Events with a null key equal only themselves, even when every other field matches.
        if (!(other instanceof LogColeta) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((LogColeta) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // The hash is key-based, so the same event hashes differently before and after insert.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
