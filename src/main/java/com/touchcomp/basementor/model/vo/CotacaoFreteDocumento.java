/*
 * Maps the document totals attached to a CotacaoFrete: weight, item count, volume count and goods
 * value, all as nullable Doubles. The foreign key to the quote lives here and is set through
 * setCotacaoFrete. The quote's CascadeType.ALL saves and deletes these rows along with it.
 * Equality and hashing use only the generated identificador.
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
@Table(name = "cotacao_frete_documento")
public class CotacaoFreteDocumento implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_cotacao_frete_documento")
    private Long identificador;

    /**
     * If this reference is not set, id_cotacao_frete is stored as null and the row does not appear
     * in the quote's cotacaoFreteDocumento list.
     */
    @ManyToOne
    @JoinColumn(name = "id_cotacao_frete")
    private CotacaoFrete cotacaoFrete;

    private Double pesoTotal;

    /**
     * The counts are held as Double, so fractional values are accepted. Nothing here sums them
     * from other rows.
     */
    private Double qtdTotalItens;

    private Double qtdTotalVolumes;

    private Double vrTotalMercadoria;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public void setCotacaoFrete(CotacaoFrete cotacaoFrete) {
        this.cotacaoFrete = cotacaoFrete;
    }

    public Double getPesoTotal() {
        return pesoTotal;
    }

    public void setPesoTotal(Double pesoTotal) {
        this.pesoTotal = pesoTotal;
    }

    public Double getQtdTotalItens() {
        return qtdTotalItens;
    }

    public void setQtdTotalItens(Double qtdTotalItens) {
        this.qtdTotalItens = qtdTotalItens;
    }

    public Double getQtdTotalVolumes() {
        return qtdTotalVolumes;
    }

    public void setQtdTotalVolumes(Double qtdTotalVolumes) {
        this.qtdTotalVolumes = qtdTotalVolumes;
    }

    public Double getVrTotalMercadoria() {
        return vrTotalMercadoria;
    }

    public void setVrTotalMercadoria(Double vrTotalMercadoria) {
        this.vrTotalMercadoria = vrTotalMercadoria;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CotacaoFreteDocumento) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((CotacaoFreteDocumento) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // With HashCodeBuilder's defaults, key 7 hashes to 17*37 + 7 = 636 and a null key hashes
        // to 629.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
