/*
 * Persists one rate per product and federative unit as a row of produto_aliquota_uf, pointing to
 * one Produto and one UnidadeFederativa through foreign keys. The rate is a nullable Double, and
 * identity comes only from the database-generated key used by equals and hashCode.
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
@Table(name = "produto_aliquota_uf")
public class ProdutoAliquotaUF implements Serializable {

    /**
     * Filled by the database on insert (IDENTITY), so it stays null on a new instance until it is
     * persisted; equality depends on it.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_produto_aliquota_uf")
    private Long identificador;

    @ManyToOne
    @JoinColumn(name = "id_produto")
    private Produto produto;

    @ManyToOne
    @JoinColumn(name = "id_uf")
    private UnidadeFederativa uf;

    private Double aliquota;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Produto getProduto() {
        return produto;
    }

    public void setProduto(Produto produto) {
        this.produto = produto;
    }

    public UnidadeFederativa getUf() {
        return uf;
    }

    public void setUf(UnidadeFederativa uf) {
        this.uf = uf;
    }

    public Double getAliquota() {
        return aliquota;
    }

    public void setAliquota(Double aliquota) {
        this.aliquota = aliquota;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // An instance with a null identifier equals only itself, because the identity check above
        // comes first. Two saved rows compare by identifier alone, so different produto, uf or
        // aliquota values do not matter.
        if (!(other instanceof ProdutoAliquotaUF) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ProdutoAliquotaUF) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Hashes the identifier alone, so the hash changes when the key is assigned; add instances
        // to hash sets or maps only after they are saved.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
