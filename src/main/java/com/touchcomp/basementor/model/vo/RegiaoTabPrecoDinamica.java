/*
 * Maps regiao_tab_preco_dinamica as a JPA entity holding a description, an update timestamp and
 * the GrupoCidades it refers to through id_grupo_cidades. Equality and hashing follow the
 * generated identifier.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.sql.Timestamp;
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
@Table(name = "regiao_tab_preco_dinamica")
public class RegiaoTabPrecoDinamica implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_regiao_tab_preco_dinamica")
    private Long identificador;

    private Timestamp dataAtualizacao;

    private String descricao;

    /**
     * No cascade is declared, so the GrupoCidades must already be persistent, and several regions
     * may point to the same group.
     */
    @ManyToOne
    @JoinColumn(name = "id_grupo_cidades")
    private GrupoCidades grupoCidades;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public GrupoCidades getGrupoCidades() {
        return grupoCidades;
    }

    public void setGrupoCidades(GrupoCidades grupoCidades) {
        this.grupoCidades = grupoCidades;
    }

    /**
     * Equal only to itself or to another record with the same non-null identificador. Two regions
     * with the same descricao but different ids are not equal.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RegiaoTabPrecoDinamica) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((RegiaoTabPrecoDinamica) other).getIdentificador()).isEquals();
    }

    /**
     * Uses only the identifier, so the hash of a new record changes once it is persisted.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
