/*
 * Maps item_perda_form_fases_prod, which ties a grade, an item of a phase formulation and a
 * production type to one generated key. The three links are plain many-to-one references with no
 * cascade, and equality and hashing use only the key.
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
@Table(name = "item_perda_form_fases_prod")
public class ItemPerdaFormFasesProd implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_item_perda_form_fases_prod")
    private Long identificador;

    /**
     * None of the three join columns is marked non-null and the many-to-one links are optional by
     * default, so any reference may be stored as null.
     */
    @ManyToOne
    @JoinColumn(name = "id_grade_cor")
    private GradeCor gradeCor;

    /**
     * There is no cascade, so the ItemFormulacaoFases has to be persisted before this row is
     * flushed; the same holds for the grade and the production type.
     */
    @ManyToOne
    @JoinColumn(name = "id_item_formulacao_fases")
    private ItemFormulacaoFases itemFormulacaoFases;

    @ManyToOne
    @JoinColumn(name = "id_tipo_producao")
    private TipoProducao tipoProducao;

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

    public void setItemFormulacaoFases(ItemFormulacaoFases itemFormulacaoFases) {
        this.itemFormulacaoFases = itemFormulacaoFases;
    }

    public TipoProducao getTipoProducao() {
        return tipoProducao;
    }

    public void setTipoProducao(TipoProducao tipoProducao) {
        this.tipoProducao = tipoProducao;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // When this side has no key yet, the result is false unless both references point to the
        // same object.
        if (!(other instanceof ItemPerdaFormFasesProd) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ItemPerdaFormFasesProd) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
