/*
 * Records a span of numbers, numeroInicial to numeroFinal, tied to a company, an inspection type
 * and a ControleNumeracaoInsp, together with a reason and three dates. The class holds state only:
 * getters and setters pass the fields through unchanged. Equality and hashing compare the
 * identifier the database assigns on insert.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.sql.Timestamp;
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
@Table(name = "inutilizacao_cipp")
public class InutilizacaoCipp implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_inutilizacao_cipp")
    private Long identificador;

    /**
     * Many rows may point at one ControleNumeracaoInsp. No cascade is declared, so that entity
     * must already be persisted or managed when this row is flushed.
     */
    @ManyToOne
    @JoinColumn(name = "id_controle_numeracao_insp")
    private ControleNumeracaoInsp controleNumeracaoInsp;

    private Timestamp dataAtualizacao;

    /**
     * TIMESTAMP keeps date and time of day, unlike dataCancelamento below, which is saved as a day
     * only.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @Temporal(TemporalType.DATE)
    private Date dataCancelamento;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    private String motivo;

    /**
     * Both bounds are nullable Long values in separate columns; this class stores them as given
     * and compares neither.
     */
    private Long numeroFinal;

    private Long numeroInicial;

    /**
     * Plain many-to-one without cascade, like empresa, so the referenced TipoInspecao is neither
     * saved nor removed with this row.
     */
    @ManyToOne
    @JoinColumn(name = "id_tipo_inspecao")
    private TipoInspecao tipoInspecao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ControleNumeracaoInsp getControleNumeracaoInsp() {
        return controleNumeracaoInsp;
    }

    public void setControleNumeracaoInsp(ControleNumeracaoInsp controleNumeracaoInsp) {
        this.controleNumeracaoInsp = controleNumeracaoInsp;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Date getDataCancelamento() {
        return dataCancelamento;
    }

    public void setDataCancelamento(Date dataCancelamento) {
        this.dataCancelamento = dataCancelamento;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public String getMotivo() {
        return motivo;
    }

    public void setMotivo(String motivo) {
        this.motivo = motivo;
    }

    public Long getNumeroFinal() {
        return numeroFinal;
    }

    public void setNumeroFinal(Long numeroFinal) {
        this.numeroFinal = numeroFinal;
    }

    public Long getNumeroInicial() {
        return numeroInicial;
    }

    public void setNumeroInicial(Long numeroInicial) {
        this.numeroInicial = numeroInicial;
    }

    public TipoInspecao getTipoInspecao() {
        return tipoInspecao;
    }

    public void setTipoInspecao(TipoInspecao tipoInspecao) {
        this.tipoInspecao = tipoInspecao;
    }

    /**
     * A saved instance matches another InutilizacaoCipp only by identifier, so two rows with the
     * same range but ids 3 and 4 differ. An unsaved one equals only itself.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof InutilizacaoCipp) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((InutilizacaoCipp) other).getIdentificador()).isEquals();
    }

    /**
     * Built from the identifier alone, matching equals. Every unsaved instance hashes the same
     * null value, which is allowed because equals still keeps them apart.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
