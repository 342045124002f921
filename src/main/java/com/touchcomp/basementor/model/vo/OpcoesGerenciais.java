/*
 * Maps table opcoes_gerenciais: a database-generated id, an owning company and one nullable Short
 * flag. Like the other option entities, it only holds data and bases equality and hashing on the
 * id alone.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.JoinColumn;
import javax.persistence.Table;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "opcoes_gerenciais")
public class OpcoesGerenciais implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_opcoes_gerenciais")
    private Long identificador;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    private Short lancarCentroCusto;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getLancarCentroCusto() {
        return lancarCentroCusto;
    }

    public void setLancarCentroCusto(Short lancarCentroCusto) {
        this.lancarCentroCusto = lancarCentroCusto;
    }

    /**
     * Equal only to itself or to another instance with the same non-null id; with a null id it
     * matches nothing but the same object.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OpcoesGerenciais) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((OpcoesGerenciais) other).getIdentificador()).isEquals();
    }

    /**
     * The id-only hash keeps it consistent with equals; the value changes once the id is assigned.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }
}
