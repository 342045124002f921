/*
 * JPA entity for table gera_nf_lei_ativos_prod_precos that records a valorUnitario for one Produto
 * within one GeraNFLeitAtivos. It is the owning side of GeraNFLeitAtivos.precosProdutos, so that
 * link is written from here.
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
@Table(name = "gera_nf_lei_ativos_prod_precos")
public class GeraNFLeiAtivosProdPrecos implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_gera_nf_lei_ativos_prod_precos")
    private Long identificador;

    /**
     * Holds the foreign key id_gera_nf_lei_ativos that GeraNFLeitAtivos.precosProdutos reads.
     * Adding this object to that list without calling setGeraNFLeiAtivos leaves the column null
     * after the cascaded save.
     */
    @ManyToOne
    @JoinColumn(name = "id_gera_nf_lei_ativos")
    private GeraNFLeitAtivos geraNFLeiAtivos;

    /**
     * Foreign key id_produto; the Produto row must already exist, since no cascade is declared.
     */
    @ManyToOne
    @JoinColumn(name = "id_produto")
    private Produto produto;

    /**
     * Boxed Double, with null meaning no value stored.
     */
    private Double valorUnitario;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public void setGeraNFLeiAtivos(GeraNFLeitAtivos geraNFLeiAtivos) {
        this.geraNFLeiAtivos = geraNFLeiAtivos;
    }

    public Produto getProduto() {
        return produto;
    }

    public void setProduto(Produto produto) {
        this.produto = produto;
    }

    public Double getValorUnitario() {
        return valorUnitario;
    }

    public void setValorUnitario(Double valorUnitario) {
        this.valorUnitario = valorUnitario;
    }

    /**
     * Compares keys only, so two rows for the same Produto with different keys stay distinct.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GeraNFLeiAtivosProdPrecos) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((GeraNFLeiAtivosProdPrecos) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
