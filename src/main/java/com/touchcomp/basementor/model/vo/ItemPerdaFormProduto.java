/*
 * Maps item_perda_form_produto, which relates two formula grades of the same type, a production
 * type and a numeric estimate. The two GradeFormulaProduto links use separate foreign key columns,
 * so the same target type appears twice without clashing. The toString, equals and hashCode
 * methods all read only the generated key.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementortools.tools.vo.ToolBaseMethodsVO;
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
@Table(name = "item_perda_form_produto")
public class ItemPerdaFormProduto implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_item_perda_form_produto")
    private Long identificador;

    /**
     * The estimate is nullable with no default and no range check here, so a new row stores null
     * until a value is set.
     */
    private Double estimativa;

    @ManyToOne
    @JoinColumn(name = "id_grade_formula_produto")
    private GradeFormulaProduto gradeFormulaProduto;

    /**
     * This is a second reference to GradeFormulaProduto, kept apart from gradeFormulaProduto by
     * its own join column; nothing here stops both from pointing at the same row.
     */
    @ManyToOne
    @JoinColumn(name = "id_grade_formula_produto_perda")
    private GradeFormulaProduto gradeFormulaProdutoPerda;

    @ManyToOne
    @JoinColumn(name = "id_tipo_producao")
    private TipoProducao tipoProducao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Double getEstimativa() {
        return estimativa;
    }

    public void setEstimativa(Double estimativa) {
        this.estimativa = estimativa;
    }

    public GradeFormulaProduto getGradeFormulaProduto() {
        return gradeFormulaProduto;
    }

    public void setGradeFormulaProduto(GradeFormulaProduto gradeFormulaProduto) {
        this.gradeFormulaProduto = gradeFormulaProduto;
    }

    public GradeFormulaProduto getGradeFormulaProdutoPerda() {
        return gradeFormulaProdutoPerda;
    }

    public void setGradeFormulaProdutoPerda(GradeFormulaProduto gradeFormulaProdutoPerda) {
        this.gradeFormulaProdutoPerda = gradeFormulaProdutoPerda;
    }

    public TipoProducao getTipoProducao() {
        return tipoProducao;
    }

    public void setTipoProducao(TipoProducao tipoProducao) {
        this.tipoProducao = tipoProducao;
    }

    @Override
    public String toString() {
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getIdentificador()});
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A null key on this side yields false for any other object, so two unsaved items never
        // compare equal.
        if (!(other instanceof ItemPerdaFormProduto) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ItemPerdaFormProduto) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
