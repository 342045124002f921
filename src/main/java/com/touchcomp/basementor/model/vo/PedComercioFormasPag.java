/*
 * Maps a row of ped_comercio_formas_pag that records an amount in valor against one
 * FormasPagCupomFiscal for one FechamentoPedidoComercio. Both references are many-to-one columns,
 * so a closing can carry several rows, including several for the same payment form. The class does
 * no arithmetic on valor.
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
@Table(name = "ped_comercio_formas_pag")
public class PedComercioFormasPag implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_ped_comercio_formas_pag")
    private Long identificador;

    /**
     * Setting this field is what stores id_fechamento_pedido_comercio; this row holds no other
     * link to its closing.
     */
    @ManyToOne
    @JoinColumn(name = "id_fechamento_pedido_comercio")
    private FechamentoPedidoComercio fechamentoPedidoComercio;

    @ManyToOne
    @JoinColumn(name = "id_formas_pag_cupom_fiscal")
    private FormasPagCupomFiscal formasPagCupomFiscal;

    /**
     * A Double wrapper, so null is stored as a null column rather than zero. Amounts are binary
     * floating-point values.
     */
    private Double valor;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public void setFechamentoPedidoComercio(FechamentoPedidoComercio fechamentoPedidoComercio) {
        this.fechamentoPedidoComercio = fechamentoPedidoComercio;
    }

    public FormasPagCupomFiscal getFormasPagCupomFiscal() {
        return formasPagCupomFiscal;
    }

    public void setFormasPagCupomFiscal(FormasPagCupomFiscal formasPagCupomFiscal) {
        this.formasPagCupomFiscal = formasPagCupomFiscal;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // False for a null key, so two unsaved payment rows with the same form and amount are
        // still different to equals.
        if (!(other instanceof PedComercioFormasPag) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((PedComercioFormasPag) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
