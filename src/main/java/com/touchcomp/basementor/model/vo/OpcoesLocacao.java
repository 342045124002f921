/*
 * Stores the leasing option row for one Empresa in opcoes_locacao: two Integer settings and two
 * Short settings, which JPA maps straight from the fields. The accessors pass values through
 * untouched. Equality and hashing depend only on the database-assigned key, never on the settings
 * or the company.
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
@Table(name = "opcoes_locacao")
public class OpcoesLocacao implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_opcoes_locacao")
    private Long identificador;

    /**
     * Foreign key id_empresa. The mapping declares no uniqueness, so it does not by itself limit a
     * company to one options row.
     */
    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * This field and gerarTransferencia are Integer while the two fields below are Short, so
     * callers must use the matching wrapper type. All four may be null.
     */
    private Integer gerarRequisicao;

    private Integer gerarTransferencia;

    private Short opcoesAvisoCapacidade;

    private Short tipoPessoaContrato;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Integer getGerarRequisicao() {
        return gerarRequisicao;
    }

    public void setGerarRequisicao(Integer gerarRequisicao) {
        this.gerarRequisicao = gerarRequisicao;
    }

    public Integer getGerarTransferencia() {
        return gerarTransferencia;
    }

    public void setGerarTransferencia(Integer gerarTransferencia) {
        this.gerarTransferencia = gerarTransferencia;
    }

    public Short getOpcoesAvisoCapacidade() {
        return opcoesAvisoCapacidade;
    }

    public void setOpcoesAvisoCapacidade(Short opcoesAvisoCapacidade) {
        this.opcoesAvisoCapacidade = opcoesAvisoCapacidade;
    }

    public Short getTipoPessoaContrato() {
        return tipoPessoaContrato;
    }

    public void setTipoPessoaContrato(Short tipoPessoaContrato) {
        this.tipoPessoaContrato = tipoPessoaContrato;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A null key makes an unsaved instance equal only to itself, because the identity test
        // above is then its only route to true.
        if (!(other instanceof OpcoesLocacao) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((OpcoesLocacao) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Hashes only the key, so the hash changes once the database assigns it. Put instances in
        // hash-based sets only after persisting.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }
}
