/*
 * Persists one row of table de_para_unid_medida_c_te, pairing a sigla text and a fatorConversao
 * number with a UnidadeMedidaCte row through the id_unidade_medida foreign key. The class computes
 * nothing itself: values go in and out only through the getters and setters. Identity rests solely
 * on identificador, which the database fills on insert.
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
@Table(name = "de_para_unid_medida_c_te")
public class DeParaUnidMedidaCTe implements Serializable {

    /**
     * This stays null until the entity is inserted, because the IDENTITY strategy lets the
     * database generate the key.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_de_para_unid_medida_c_te")
    private Long identificador;

    /**
     * The factor is a boxed Double, so an unset factor is null, and unboxing it into a double
     * throws NullPointerException.
     */
    private Double fatorConversao;

    private String sigla;

    @ManyToOne
    @JoinColumn(name = "id_unidade_medida")
    private UnidadeMedidaCte unidadeMedida;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Double getFatorConversao() {
        return fatorConversao;
    }

    public void setFatorConversao(Double fatorConversao) {
        this.fatorConversao = fatorConversao;
    }

    public String getSigla() {
        return sigla;
    }

    public void setSigla(String sigla) {
        this.sigla = sigla;
    }

    public UnidadeMedidaCte getUnidadeMedida() {
        return unidadeMedida;
    }

    public void setUnidadeMedida(UnidadeMedidaCte unidadeMedida) {
        this.unidadeMedida = unidadeMedida;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // An unsaved entity, with a null identificador, equals only itself. Two saved ones that
        // both hold identificador 7 are equal even if their sigla differs.
        if (!(other instanceof DeParaUnidMedidaCTe) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((DeParaUnidMedidaCTe) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
