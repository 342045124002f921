/*
 * JPA entity for the opcoes_pesquisa table: two Short settings plus a many-to-one Usuario joined
 * on id_usuario, with equality and hashing based only on the database-generated identificador.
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
@Table(name = "opcoes_pesquisa")
public class OpcoesPesquisa implements Serializable {

    /**
     * Stays null until the row is inserted and the database returns its identity value.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_opcoes_pesquisa")
    private Long identificador;

    private Short efetuarPesquisaAuto;

    private Short tempoSegPesqAuto;

    @ManyToOne
    @JoinColumn(name = "id_usuario")
    private Usuario usuario;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getEfetuarPesquisaAuto() {
        return efetuarPesquisaAuto;
    }

    public void setEfetuarPesquisaAuto(Short efetuarPesquisaAuto) {
        this.efetuarPesquisaAuto = efetuarPesquisaAuto;
    }

    public Short getTempoSegPesqAuto() {
        return tempoSegPesqAuto;
    }

    public void setTempoSegPesqAuto(Short tempoSegPesqAuto) {
        this.tempoSegPesqAuto = tempoSegPesqAuto;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    /**
     * Two unsaved instances, whose identifiers are null, are equal only when they are the same
     * reference.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OpcoesPesquisa) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((OpcoesPesquisa) other).getIdentificador()).isEquals();
    }

    /**
     * With HashCodeBuilder's 17 and 37, identifier 5 hashes to 17*37+5 = 634 and null to 629, so
     * the hash changes once the key is generated.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
