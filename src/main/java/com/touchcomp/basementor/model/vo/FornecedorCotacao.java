/*
 * Maps fornecedor_cotacao, a row that holds a link to one CotacaoCompra through id_cotacao and is
 * identified only by its generated key.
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
@Table(name = "fornecedor_cotacao")
public class FornecedorCotacao implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_fornecedor_cotacao")
    private Long identificador;

    /**
     * A many-to-one, so one purchase quotation can have many of these rows; there is no cascade,
     * so the CotacaoCompra must be persisted on its own.
     */
    @ManyToOne
    @JoinColumn(name = "id_cotacao")
    private CotacaoCompra cotacao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public CotacaoCompra getCotacao() {
        return cotacao;
    }

    public void setCotacao(CotacaoCompra cotacao) {
        this.cotacao = cotacao;
    }

    /**
     * Same reference or same non-null key, so a row with no key equals only itself.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FornecedorCotacao) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((FornecedorCotacao) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
