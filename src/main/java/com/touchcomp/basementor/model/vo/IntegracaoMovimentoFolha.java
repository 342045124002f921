/*
 * Ties a company to an AberturaPeriodo period opening and keeps a creation time and a last-update
 * time in the same row. Both references are plain many-to-one links without cascade, so the
 * company and period must be persisted separately. Nothing here fills the two time fields; they
 * hold whatever the caller sets. Equality and hashing depend only on the generated key.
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
@Table(name = "integracao_movimento_folha")
public class IntegracaoMovimentoFolha implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_integracao_movimento_folha")
    private Long identificador;

    /**
     * With no cascade, saving this row does not save a new period object assigned here.
     */
    @ManyToOne
    @JoinColumn(name = "id_abertura")
    private AberturaPeriodo abertura;

    /**
     * As a java.sql.Timestamp the field needs no Temporal annotation and carries fractional
     * seconds. Callers must pass a Timestamp rather than a plain Date.
     */
    private Timestamp dataAtualizacao;

    /**
     * The TIMESTAMP type keeps both the date and the time of day.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public AberturaPeriodo getAbertura() {
        return abertura;
    }

    public void setAbertura(AberturaPeriodo abertura) {
        this.abertura = abertura;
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

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    /**
     * Returns false whenever this side has no key yet. Otherwise it compares only the two keys.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof IntegracaoMovimentoFolha) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((IntegracaoMovimentoFolha) other).getIdentificador()).isEquals();
    }

    /**
     * The hash is derived from the key alone, so it differs before and after the first insert.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
