/*
 * Maps table tipo_pagamento_n_fe to a JPA entity whose database-generated Long key is its only
 * identity. The other four columns are read and written through plain getters and setters. The
 * display text is built from codigo alone.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementortools.tools.vo.ToolBaseMethodsVO;
import java.io.Serializable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "tipo_pagamento_n_fe")
public class TipoPagamentoNFe implements Serializable {

    /**
     * IDENTITY generation leaves this key null until the row is inserted, so a new instance starts
     * without one.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_tipo_pagamento_n_fe")
    private Long identificador;

    private Short exibirTitulos;

    private String codigo;

    private Short ativo;

    private Short cartaoDebCred;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    public Short getCartaoDebCred() {
        return cartaoDebCred;
    }

    public void setCartaoDebCred(Short cartaoDebCred) {
        this.cartaoDebCred = cartaoDebCred;
    }

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public Short getExibirTitulos() {
        return exibirTitulos;
    }

    public void setExibirTitulos(Short exibirTitulos) {
        this.exibirTitulos = exibirTitulos;
    }

    @Override
    public String toString() {
        // Formats the pattern with codigo as its single argument, so exibirTitulos, ativo and
        // cartaoDebCred never appear in the text.
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getCodigo()});
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A null key on this side returns false even when the other object's key is also null, so
        // two unsaved instances are never equal unless they are the same object.
        if (!(other instanceof TipoPagamentoNFe) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((TipoPagamentoNFe) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // A null key still hashes, to one fixed value shared by every unsaved instance, and the
        // hash changes once the insert assigns the key.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
