/*
 * Maps one row of grade_item_cot_vendas. The row holds a quantity for a GradeCor together with
 * links to an ItemCotacaoVendas and an ItemSimulacaoCotVendas. Besides plain accessors, the class
 * defines only an id-based equals and hashCode.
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
@Table(name = "grade_item_cot_vendas")
public class GradeItemCotVendas implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_grade_item_cot_vendas")
    private Long identificador;

    @ManyToOne
    @JoinColumn(name = "id_item_cotacao_vendas")
    private ItemCotacaoVendas itemCotacaoVendas;

    @ManyToOne
    @JoinColumn(name = "id_grade_cor")
    private GradeCor gradeCor;

    @ManyToOne
    @JoinColumn(name = "id_item_simulacao_cot_vendas")
    private ItemSimulacaoCotVendas itemSimulacaoCotVendas;

    /**
     * Initialized to 0.0, so a freshly built grade entry reads as zero rather than null. A null
     * column value on load still replaces it.
     */
    private Double quantidade = 0.0;

    public GradeItemCotVendas() {
    }

    /**
     * Sets only the grade and leaves both item links null; they are filled in afterwards through
     * their setters.
     */
    public GradeItemCotVendas(GradeCor gradeCor) {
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

    public ItemSimulacaoCotVendas getItemSimulacaoCotVendas() {
        return itemSimulacaoCotVendas;
    }

    public void setItemSimulacaoCotVendas(ItemSimulacaoCotVendas itemSimulacaoCotVendas) {
        this.itemSimulacaoCotVendas = itemSimulacaoCotVendas;
    }

    public Double getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Double quantidade) {
        this.quantidade = quantidade;
    }

    public void setItemCotacaoVendas(ItemCotacaoVendas itemCotacaoVendas) {
        this.itemCotacaoVendas = itemCotacaoVendas;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Unsaved instances have a null id, so each one is equal only to itself, caught by the
        // identity check above.
        if (!(other instanceof GradeItemCotVendas) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((GradeItemCotVendas) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Hashes only identificador, matching equals; id 3 yields 17*37+3 = 632.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
