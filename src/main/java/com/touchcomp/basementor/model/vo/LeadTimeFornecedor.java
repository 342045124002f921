/*
 * Maps table lead_time_fornecedor as a JPA entity that links to one UnidadeFatFornecedor and owns
 * a list of LeadTimeFornProduto. Cascading saves and deletes that list with this entity, and
 * removing an item from the list deletes its row. Each item's leadTimeFornecedor field holds the
 * foreign key. Equality and hashing use only the database-generated identificador.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "lead_time_fornecedor")
public class LeadTimeFornecedor implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_lead_time_fornecedor")
    private Long identificador;

    @ManyToOne
    @JoinColumn(name = "id_unidade_fat_fornecedor")
    private UnidadeFatFornecedor unidadeFatFornecedor;

    /**
     * The list starts as an empty ArrayList, so getProdutos is not null on a new instance unless
     * setProdutos(null) is called. orphanRemoval deletes any LeadTimeFornProduto that is taken out
     * of this list when changes are flushed.
     */
    @OneToMany(mappedBy = "leadTimeFornecedor", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<LeadTimeFornProduto> produtos = new ArrayList<LeadTimeFornProduto>();

    public List<LeadTimeFornProduto> getProdutos() {
        return produtos;
    }

    /**
     * Stores the caller's list reference itself, so later edits to that list act on this entity's
     * children.
     */
    public void setProdutos(List<LeadTimeFornProduto> produtos) {
        this.produtos = produtos;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public UnidadeFatFornecedor getUnidadeFatFornecedor() {
        return unidadeFatFornecedor;
    }

    public void setUnidadeFatFornecedor(UnidadeFatFornecedor unidadeFatFornecedor) {
        this.unidadeFatFornecedor = unidadeFatFornecedor;
    }

    /**
     * The same instance is always equal. Any other object is equal only when it is a
     * LeadTimeFornecedor, or a subclass, with the same non-null identificador.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LeadTimeFornecedor) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((LeadTimeFornecedor) other).getIdentificador()).isEquals();
    }

    /**
     * Id 5 gives 17*37+5 = 634, and a null id gives 629.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
