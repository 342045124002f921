/*
 * Maps arquivo_rais rows as a JPA entity: a base year, a company, a correction flag with its date,
 * and a responsible person. The company and the person are foreign keys with no cascade. Equality
 * and hash follow only the generated identifier.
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
@Table(name = "arquivo_rais")
public class ArquivoRais implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_arquivo_rais")
    private Long identificador;

    /**
     * A nullable Integer year; this class applies no range to it.
     */
    private Integer anoBase;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * A nullable Short flag; nothing here requires dataRetificacao to be set when this flag is
     * set.
     */
    private Short retificacao;

    /**
     * TemporalType.DATE stores only the day, so time parts are dropped.
     */
    @Temporal(TemporalType.DATE)
    private Date dataRetificacao;

    /**
     * With no cascade, the referenced Pessoa must already be persisted.
     */
    @ManyToOne
    @JoinColumn(name = "id_responsavel")
    private Pessoa responsavel;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Integer getAnoBase() {
        return anoBase;
    }

    public void setAnoBase(Integer anoBase) {
        this.anoBase = anoBase;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Short getRetificacao() {
        return retificacao;
    }

    public void setRetificacao(Short retificacao) {
        this.retificacao = retificacao;
    }

    public Date getDataRetificacao() {
        return dataRetificacao;
    }

    public void setDataRetificacao(Date dataRetificacao) {
        this.dataRetificacao = dataRetificacao;
    }

    public Pessoa getResponsavel() {
        return responsavel;
    }

    public void setResponsavel(Pessoa responsavel) {
        this.responsavel = responsavel;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A null identifier means only the same reference is equal.
        if (!(other instanceof ArquivoRais) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ArquivoRais) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // With a null id the hash is 629; it shifts once the id is assigned, so instances should
        // be put in hash-based collections only after they are saved.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
