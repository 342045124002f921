/*
 * Maps one row of the bonus_representante_item table: a dated entry with a Short flag, a
 * description and a Double value. It links to an Empresa, an ItemPedido and a Representante. Each
 * field has a plain getter and setter, and no method validates or computes anything, so rules
 * about the sign of the value or the meaning of the flag live outside this class. Equality and
 * hashing rest only on the database-generated identifier.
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
@Table(name = "bonus_representante_item")
public class BonusRepresentanteItem implements Serializable {

    /**
     * The database identity column supplies this on insert, so a new entry has a null id until
     * saved.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_bonus_representante_item")
    private Long identificador;

    /**
     * Kept as a wrapper Short, so the column may hold null, and callers reading it must handle
     * that case before unboxing.
     */
    private Short credDeb;

    /**
     * TIMESTAMP precision keeps date and time, unlike dataEvento below, which stores the day only.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * DATE precision drops the time part, so events on the same day are stored with the same
     * value.
     */
    @Temporal(TemporalType.DATE)
    private Date dataEvento;

    private String descricao;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * None of the three many-to-one links declares a cascade, so the Empresa, ItemPedido and
     * Representante must already be persisted; JPA fetches them eagerly by default.
     */
    @ManyToOne
    @JoinColumn(name = "id_item_pedido")
    private ItemPedido itemPedido;

    @ManyToOne
    @JoinColumn(name = "id_representante")
    private Representante representante;

    /**
     * A Double is binary floating point, so a value such as 0.1 is not exact and sums of many
     * entries can carry small rounding errors.
     */
    private Double valorLiquido;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getCredDeb() {
        return credDeb;
    }

    public void setCredDeb(Short credDeb) {
        this.credDeb = credDeb;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Date getDataEvento() {
        return dataEvento;
    }

    public void setDataEvento(Date dataEvento) {
        this.dataEvento = dataEvento;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public ItemPedido getItemPedido() {
        return itemPedido;
    }

    public void setItemPedido(ItemPedido itemPedido) {
        this.itemPedido = itemPedido;
    }

    public Representante getRepresentante() {
        return representante;
    }

    public void setRepresentante(Representante representante) {
        this.representante = representante;
    }

    public Double getValorLiquido() {
        return valorLiquido;
    }

    public void setValorLiquido(Double valorLiquido) {
        this.valorLiquido = valorLiquido;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Without an id on this instance, the result is false, so unsaved items equal only
        // themselves.
        if (!(other instanceof BonusRepresentanteItem) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((BonusRepresentanteItem) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Hashing only the id means an item's hash changes when its insert assigns the key.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
