/*
 * JPA entity for codigo_barras: a barcode string attached to one Produto through id_produto, plus
 * two Integer markers. Nothing in this class stops several rows of the same Produto from setting
 * the same marker or repeating a codigoBarras. Identity rests on the generated identificador
 * alone.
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
@Table(name = "codigo_barras")
public class CodigoBarras implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_codigo_barras")
    private Long identificador;

    /**
     * Integer wrappers, so null is possible; the class places no limit on their values.
     */
    private Integer usarComoCodPrincTrib;

    private Integer usarComoCodigoPrinc;

    /**
     * Kept as a String, so digits and leading zeros are stored exactly as given.
     */
    private String codigoBarras;

    /**
     * Many rows can point at one Produto. Only the foreign key is stored, and no cascade is
     * declared.
     */
    @ManyToOne
    @JoinColumn(name = "id_produto")
    private Produto produto;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getCodigoBarras() {
        return codigoBarras;
    }

    public void setCodigoBarras(String codigoBarras) {
        this.codigoBarras = codigoBarras;
    }

    public Produto getProduto() {
        return produto;
    }

    public void setProduto(Produto produto) {
        this.produto = produto;
    }

    public Integer getUsarComoCodPrincTrib() {
        return usarComoCodPrincTrib;
    }

    public void setUsarComoCodPrincTrib(Integer usarComoCodPrincTrib) {
        this.usarComoCodPrincTrib = usarComoCodPrincTrib;
    }

    public Integer getUsarComoCodigoPrinc() {
        return usarComoCodigoPrinc;
    }

    public void setUsarComoCodigoPrinc(Integer usarComoCodigoPrinc) {
        this.usarComoCodigoPrinc = usarComoCodigoPrinc;
    }

    /**
     * Compares identifiers only, so two rows with the same codigoBarras but different ids are not
     * equal.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CodigoBarras) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((CodigoBarras) other).getIdentificador()).isEquals();
    }

    /**
     * Hash from the identifier alone; it is 629 while the id is null.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
