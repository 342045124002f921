/*
 * Maps one item_venda_servicos_touch row: a due date, a Short installment number and a Double
 * amount. It is linked to a VendaServicosTouch through id_venda_servicos_touch and to a
 * GrupoApuracaoVlrContSistemas through id_gr_apuracao_item_venda. The class only carries these
 * values. Equality and hashing use the generated key alone.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Date;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "item_venda_servicos_touch")
public class ItemVendaServicosTouch implements Serializable {

    /**
     * IDENTITY leaves this null until the database inserts the row.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_item_venda_servicos_touch")
    private Long identificador;

    /**
     * DATE keeps only the calendar day, so any time of day on the Date is dropped when stored.
     */
    @Temporal(TemporalType.DATE)
    private Date dataVencimento;

    /**
     * The field name is shorter than its type. Query paths must use grApuracaoItemVenda.
     */
    @ManyToOne
    @JoinColumn(name = "id_gr_apuracao_item_venda")
    private GrupoApuracaoVlrContSistemas grApuracaoItemVenda;

    /**
     * A Short holds installment numbers up to 32767. Nothing here checks order or duplicates among
     * one sale's rows.
     */
    private Short nrParcela;

    /**
     * A nullable Double. This class does not check it against the parent sale's total.
     */
    private Double valor;

    /**
     * This side writes the foreign key to the parent sale.
     */
    @ManyToOne
    @JoinColumn(name = "id_venda_servicos_touch")
    private VendaServicosTouch vendaServicosTouch;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataVencimento() {
        return dataVencimento;
    }

    public void setDataVencimento(Date dataVencimento) {
        this.dataVencimento = dataVencimento;
    }

    public GrupoApuracaoVlrContSistemas getGrApuracaoItemVenda() {
        return grApuracaoItemVenda;
    }

    public void setGrApuracaoItemVenda(GrupoApuracaoVlrContSistemas grApuracaoItemVenda) {
        this.grApuracaoItemVenda = grApuracaoItemVenda;
    }

    public Short getNrParcela() {
        return nrParcela;
    }

    public void setNrParcela(Short nrParcela) {
        this.nrParcela = nrParcela;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    public void setVendaServicosTouch(VendaServicosTouch vendaServicosTouch) {
        this.vendaServicosTouch = vendaServicosTouch;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Unsaved rows never match each other, because a null key returns false.
        if (!(other instanceof ItemVendaServicosTouch) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ItemVendaServicosTouch) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // For example, key 15 gives 17*37 + 15 = 644, and null gives 629.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
