/*
 * Maps grade_item_aut_consumo_ativo, which records a Double quantity for one GradeCor under one
 * ItemAutConsumoAtivo, along with an Empresa and a LoteFabricacao. All four links are plain
 * many-to-one references without cascade. Equality and hashing use only the identifier the
 * database assigns.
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
@Table(name = "grade_item_aut_consumo_ativo")
public class GradeItemAutConsumoAtivo implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_grade_item_aut_consumo_ativo")
    private Long identificador;

    /**
     * Each link writes only the referenced key to its join column. Because none cascades, the
     * Empresa, GradeCor, ItemAutConsumoAtivo and LoteFabricacao must already be persisted when
     * this row is saved.
     */
    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @ManyToOne
    @JoinColumn(name = "id_grade_cor")
    private GradeCor gradeCor;

    @ManyToOne
    @JoinColumn(name = "id_item_aut_consumo_ativo")
    private ItemAutConsumoAtivo itemAutConsumoAtivo;

    @ManyToOne
    @JoinColumn(name = "id_lote_fabricacao")
    private LoteFabricacao loteFabricacao;

    /**
     * A nullable wrapper: an unset quantity is null, not 0.0, and unboxing it without a check
     * throws NullPointerException.
     */
    private Double quantidade;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public GradeCor getGradeCor() {
        return gradeCor;
    }

    public void setGradeCor(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
    }

    public ItemAutConsumoAtivo getItemAutConsumoAtivo() {
        return itemAutConsumoAtivo;
    }

    public void setItemAutConsumoAtivo(ItemAutConsumoAtivo itemAutConsumoAtivo) {
        this.itemAutConsumoAtivo = itemAutConsumoAtivo;
    }

    public LoteFabricacao getLoteFabricacao() {
        return loteFabricacao;
    }

    public void setLoteFabricacao(LoteFabricacao loteFabricacao) {
        this.loteFabricacao = loteFabricacao;
    }

    public Double getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Double quantidade) {
        this.quantidade = quantidade;
    }

    /**
     * Matches only the same instance, or another GradeItemAutConsumoAtivo with an equal non-null
     * identifier. For example, ids 7 and 7 match, while 7 against null, or null against null on
     * separate instances, do not.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GradeItemAutConsumoAtivo) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((GradeItemAutConsumoAtivo) other).getIdentificador()).isEquals();
    }

    /**
     * Derived from the identifier alone, so it agrees with equals for saved rows.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
