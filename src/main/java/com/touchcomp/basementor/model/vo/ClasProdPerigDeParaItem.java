/*
 * Maps one row of clas_prod_perig_de_para_item, which pairs a product code and a cnpj string with
 * one ClasProdutosPerigosos record. Accessors store values unchanged, and equality rests on the
 * generated id only.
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
@Table(name = "clas_prod_perig_de_para_item")
public class ClasProdPerigDeParaItem implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_clas_prod_perig_de_para_item")
    private Long identificador;

    private String codigoProduto;

    /**
     * Free text with no formatting, digit check or trimming here, so lookups must match the stored
     * string exactly.
     */
    private String cnpj;

    /**
     * Many rows may point at the same ClasProdutosPerigosos. The link loads eagerly by the JPA
     * default and may be null, since optional defaults to true.
     */
    @ManyToOne
    @JoinColumn(name = "id_clas_produtos_perigosos")
    private ClasProdutosPerigosos clasProdutosPerigosos;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ClasProdutosPerigosos getClasProdutosPerigosos() {
        return clasProdutosPerigosos;
    }

    public void setClasProdutosPerigosos(ClasProdutosPerigosos clasProdutosPerigosos) {
        this.clasProdutosPerigosos = clasProdutosPerigosos;
    }

    public String getCnpj() {
        return cnpj;
    }

    public void setCnpj(String cnpj) {
        this.cnpj = cnpj;
    }

    public String getCodigoProduto() {
        return codigoProduto;
    }

    public void setCodigoProduto(String codigoProduto) {
        this.codigoProduto = codigoProduto;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // An unsaved row with a null id equals only itself, so equals cannot match rows by code
        // and cnpj.
        if (!(other instanceof ClasProdPerigDeParaItem) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ClasProdPerigDeParaItem) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Hash comes from the id alone: 629 while the id is null, 17*37+id's hash after insert.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
