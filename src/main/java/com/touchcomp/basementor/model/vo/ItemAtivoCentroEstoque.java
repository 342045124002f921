/*
 * Maps one row of item_ativo_centro_estoque. Each row ties a parent AtivoCentroEstoque to a
 * CentroEstoque, a GradeCor and a GradeFormulaProduto, together with a quantidadeMaxima. The class
 * holds values only and checks neither the range of the quantity nor whether the references are
 * present. Identity is the database-generated id, which equals and hashCode both use exclusively.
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
@Table(name = "item_ativo_centro_estoque")
public class ItemAtivoCentroEstoque implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_item_ativo_centro_estoque")
    private Long identificador;

    /**
     * The owning join column id_ativo_centro_estoque is set only through setAtivoCentroEstoque.
     * This field decides which parent the row belongs to when it is saved.
     */
    @ManyToOne
    @JoinColumn(name = "id_ativo_centro_estoque")
    private AtivoCentroEstoque ativoCentroEstoque;

    @ManyToOne
    @JoinColumn(name = "id_centro_estoque")
    private CentroEstoque centroEstoque;

    @ManyToOne
    @JoinColumn(name = "id_grade_cor")
    private GradeCor gradeCor;

    @ManyToOne
    @JoinColumn(name = "id_grade_formula_produto")
    private GradeFormulaProduto gradeFormulaProduto;

    /**
     * The value is null until set, and nothing here rejects negative or zero values. Any limit
     * check against stock has to handle the null case itself.
     */
    private Double quantidadeMaxima;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public void setAtivoCentroEstoque(AtivoCentroEstoque ativoCentroEstoque) {
        this.ativoCentroEstoque = ativoCentroEstoque;
    }

    public CentroEstoque getCentroEstoque() {
        return centroEstoque;
    }

    public void setCentroEstoque(CentroEstoque centroEstoque) {
        this.centroEstoque = centroEstoque;
    }

    public GradeCor getGradeCor() {
        return gradeCor;
    }

    public void setGradeCor(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
    }

    public GradeFormulaProduto getGradeFormulaProduto() {
        return gradeFormulaProduto;
    }

    public void setGradeFormulaProduto(GradeFormulaProduto gradeFormulaProduto) {
        this.gradeFormulaProduto = gradeFormulaProduto;
    }

    public Double getQuantidadeMaxima() {
        return quantidadeMaxima;
    }

    public void setQuantidadeMaxima(Double quantidadeMaxima) {
        this.quantidadeMaxima = quantidadeMaxima;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Items are compared by id only. An unsaved instance matches nothing except itself, so two
        // new items pointing at the same CentroEstoque and GradeCor are still unequal.
        if (!(other instanceof ItemAtivoCentroEstoque) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ItemAtivoCentroEstoque) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Because the hash uses only the id, it is 629 for any unsaved item and becomes 629 plus
        // the id's hash after insert. An unsaved instance placed in a HashSet is filed under the
        // old value.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
