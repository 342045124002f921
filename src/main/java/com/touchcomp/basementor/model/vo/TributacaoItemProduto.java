/*
 * JPA entity for tributacao_item_produto that joins a Produto and an Empresa to one TributacaoItem
 * and stores a last-update timestamp. Nothing here fills dataAtualizacao automatically, so callers
 * assign it before saving. All three references are many-to-one, and identity rests on the
 * generated key.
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
@Table(name = "tributacao_item_produto")
public class TributacaoItemProduto implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_tributacao_item_produto")
    private Long identificador;

    /**
     * TIMESTAMP keeps both the date and the time of day, unlike the DATE-typed fields on other
     * entities here.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataAtualizacao;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @ManyToOne
    @JoinColumn(name = "id_produto")
    private Produto produto;

    /**
     * Many-to-one, so many product rows may share the same TributacaoItem. No cascade is set, so
     * the item must already exist.
     */
    @ManyToOne
    @JoinColumn(name = "id_tributacao_item")
    private TributacaoItem tributacaoItem;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public TributacaoItem getTributacaoItem() {
        return tributacaoItem;
    }

    public void setTributacaoItem(TributacaoItem tributacaoItem) {
        this.tributacaoItem = tributacaoItem;
    }

    public Date getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Date dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public void setProduto(Produto produto) {
        this.produto = produto;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Returns false for a null identifier unless other is this same reference.
        if (!(other instanceof TributacaoItemProduto) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((TributacaoItemProduto) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
