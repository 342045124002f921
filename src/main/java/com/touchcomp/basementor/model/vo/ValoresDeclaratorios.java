/*
 * Stores a codigo, descricao and sequencia for a UnidadeFederativa, all as text, with identity
 * taken from the generated identificador. Accessors pass values through unchanged. Equality and
 * hashing look at the identifier only, so two rows with the same codigo are still different
 * objects.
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
@Table(name = "valores_declaratorios")
public class ValoresDeclaratorios implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_valores_declaratorios")
    private Long identificador;

    private String codigo;

    private String descricao;

    /**
     * A String, so any ordering by it is textual: "10" sorts before "9" unless the values are
     * padded.
     */
    private String sequencia;

    @ManyToOne
    @JoinColumn(name = "id_unidade_federativa")
    private UnidadeFederativa unidadeFederativa;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public String getSequencia() {
        return sequencia;
    }

    public void setSequencia(String sequencia) {
        this.sequencia = sequencia;
    }

    public UnidadeFederativa getUnidadeFederativa() {
        return unidadeFederativa;
    }

    public void setUnidadeFederativa(UnidadeFederativa unidadeFederativa) {
        this.unidadeFederativa = unidadeFederativa;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Returns false whenever this instance has no identifier, even against a copy with
        // identical codigo and descricao.
        if (!(other instanceof ValoresDeclaratorios) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ValoresDeclaratorios) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // 629 while the identifier is null; for identifier 27, 17*37+27 = 656.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
