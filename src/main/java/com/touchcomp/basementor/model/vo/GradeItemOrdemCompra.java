/*
 * Maps one row of grade_item_oc, which holds the quantity of an ItemOrdemCompra for one GradeCor.
 * It also owns the list of GradeItemRecepcaoMercadorias rows that point back to it. Every JPA
 * operation on this entity cascades to that list, while the foreign key itself lives on the child
 * side. Identity is the generated identificador.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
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
@Table(name = "grade_item_oc")
public class GradeItemOrdemCompra implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_grade_item_oc")
    private Long identificador;

    @ManyToOne
    @JoinColumn(name = "id_grade_cor")
    private GradeCor gradeCor;

    /**
     * mappedBy makes the child's gradeItemOrdemCompra field the owning side. A child added here
     * without that field set gets no foreign key. CascadeType.ALL carries persist, merge, remove,
     * refresh and detach to the children, so deleting this row deletes them. Taking a child out of
     * the list does not delete it, since orphan removal is not enabled.
     */
    @OneToMany(mappedBy = "gradeItemOrdemCompra", cascade = CascadeType.ALL)
    private List<GradeItemRecepcaoMercadorias> gradeItemRecepcaoMercadorias;

    @ManyToOne
    @JoinColumn(name = "id_item_ordem_compra")
    private ItemOrdemCompra itemOrdemCompra;

    private Double quantidade;

    public GradeItemOrdemCompra() {
    }

    public GradeItemOrdemCompra(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public GradeCor getGradeCor() {
        return gradeCor;
    }

    public void setGradeCor(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
    }

    /**
     * Returns null on a new instance because the field has no initializer; a loaded instance gets
     * a collection from the persistence provider.
     */
    public List<GradeItemRecepcaoMercadorias> getGradeItemRecepcaoMercadorias() {
        return gradeItemRecepcaoMercadorias;
    }

    public void setGradeItemRecepcaoMercadorias(List<GradeItemRecepcaoMercadorias> gradeItemRecepcaoMercadorias) {
        this.gradeItemRecepcaoMercadorias = gradeItemRecepcaoMercadorias;
    }

    public ItemOrdemCompra getItemOrdemCompra() {
        return itemOrdemCompra;
    }

    public void setItemOrdemCompra(ItemOrdemCompra itemOrdemCompra) {
        this.itemOrdemCompra = itemOrdemCompra;
    }

    public Double getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Double quantidade) {
        this.quantidade = quantidade;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A null identificador makes any comparison with another object false.
        if (!(other instanceof GradeItemOrdemCompra) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((GradeItemOrdemCompra) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Hash uses only identificador; id 4 gives 17*37+4 = 633.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
