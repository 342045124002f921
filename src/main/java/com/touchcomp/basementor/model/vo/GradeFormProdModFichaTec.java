/*
 * Maps grade_form_prod_mod_ficha_tec, a link row joining one GradeFormulaProduto to one
 * ModeloFichaTecnica with an Integer type code. It is the owning side of the fichasTecnicas list
 * on GradeFormulaProduto, and equality uses only the database identifier.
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
@Table(name = "grade_form_prod_mod_ficha_tec")
public class GradeFormProdModFichaTec implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_grade_form_prod_mod_ficha_tec")
    private Long identificador;

    /**
     * Holds the foreign key that GradeFormulaProduto.fichasTecnicas is mapped by. Only a setter is
     * exposed, and it must be called with the parent before that parent is saved. Otherwise the
     * cascaded insert writes no id_grade_formula_produto for this row.
     */
    @ManyToOne
    @JoinColumn(name = "id_grade_formula_produto")
    private GradeFormulaProduto gradeFormulaProduto;

    /**
     * No cascade, so the ModeloFichaTecnica must already be persisted when this row is written.
     */
    @ManyToOne
    @JoinColumn(name = "id_modelo_ficha_tecnica")
    private ModeloFichaTecnica modeloFichaTecnica;

    /**
     * An Integer wrapper, so an unset type is null rather than 0.
     */
    private Integer tipoFichaTec;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ModeloFichaTecnica getModeloFichaTecnica() {
        return modeloFichaTecnica;
    }

    public void setModeloFichaTecnica(ModeloFichaTecnica modeloFichaTecnica) {
        this.modeloFichaTecnica = modeloFichaTecnica;
    }

    public Integer getTipoFichaTec() {
        return tipoFichaTec;
    }

    public void setTipoFichaTec(Integer tipoFichaTec) {
        this.tipoFichaTec = tipoFichaTec;
    }

    public void setGradeFormulaProduto(GradeFormulaProduto gradeFormulaProduto) {
        this.gradeFormulaProduto = gradeFormulaProduto;
    }

    /**
     * A new link with a null id equals only itself, so two unsaved links to the same formula and
     * model stay distinct until saved.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GradeFormProdModFichaTec) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((GradeFormProdModFichaTec) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
