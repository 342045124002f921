/*
 * JPA entity for table fornecedor_item_cotacao_compra_livro_fiscal. Each row holds two Double
 * rates, a base-reduction percentage, a total value and a many-to-one link to Cfop, keyed by a
 * database-generated Long. equals and hashCode use that key alone, so two instances compare equal
 * only once both carry the same saved key.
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
@Table(name = "fornecedor_item_cotacao_compra_livro_fiscal")
public class FornecedorItemCotacaoCompraLivroFiscal implements Serializable {

    /**
     * Null until the insert runs, because IDENTITY lets the database produce the value; equals and
     * hashCode below both read it.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_fornecedor_item_cotacao_compra_livro_fiscal")
    private Long identificador;

    private Double aliquotaIcms;

    private Double aliquotaIpi;

    /**
     * This table holds the foreign key in id_cfop, and setting null stores no link.
     */
    @ManyToOne
    @JoinColumn(name = "id_cfop")
    private Cfop cfop;

    private Double percentualReducaoBaseCalculoIcms;

    private Double valorTotal;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public void setAliquotaIcms(Double aliquotaIcms) {
        this.aliquotaIcms = aliquotaIcms;
    }

    public void setAliquotaIpi(Double aliquotaIpi) {
        this.aliquotaIpi = aliquotaIpi;
    }

    public void setCfop(Cfop cfop) {
        this.cfop = cfop;
    }

    public void setPercentualReducaoBaseCalculoIcms(Double percentualReducaoBaseCalculoIcms) {
        this.percentualReducaoBaseCalculoIcms = percentualReducaoBaseCalculoIcms;
    }

    public Double getValorTotal() {
        return valorTotal;
    }

    public void setValorTotal(Double valorTotal) {
        this.valorTotal = valorTotal;
    }

    /**
     * Keys 7 and 7 give true and 7 against null gives false; a null key on this side gives false
     * unless both references are the same object.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FornecedorItemCotacaoCompraLivroFiscal) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((FornecedorItemCotacaoCompraLivroFiscal) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
