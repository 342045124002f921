/*
 * Maps one row of item_apuracidade_estoque. Each row ties a parent ApuracidadeEstoque to a
 * GradeCor, a LoteFabricacao and a NaturezaRequisicao. It also carries an initial and a final
 * quantity, an initial and a final average price, and an apuracidadeItem figure. None of these
 * numbers is derived here, so whoever fills the item must keep them consistent with each other.
 * Equality and hashing go by the generated id only.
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
@Table(name = "item_apuracidade_estoque")
public class ItemApuracidadeEstoque implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_item_apuracidade_estoque")
    private Long identificador;

    /**
     * This join column is what attaches the row to its ApuracidadeEstoque. The setter changes only
     * this side of the relation.
     */
    @ManyToOne
    @JoinColumn(name = "id_apuracidade_estoque")
    private ApuracidadeEstoque apuracidadeEstoque;

    /**
     * This value is stored exactly as it is given. No method here recomputes it from
     * quantidadeInicial or quantidadeFinal, so code that changes the quantities must update it as
     * well.
     */
    private Double apuracidadeItem;

    @ManyToOne
    @JoinColumn(name = "id_grade_cor")
    private GradeCor gradeCor;

    @ManyToOne
    @JoinColumn(name = "id_lote_fabricacao")
    private LoteFabricacao loteFabricacao;

    @ManyToOne
    @JoinColumn(name = "id_natureza_requisicao")
    private NaturezaRequisicao naturezaRequisicao;

    /**
     * The price and quantity fields are boxed Doubles with no initial value, so each one is null
     * on a new instance until it is set. Unboxing one of them in double arithmetic before then
     * throws a NullPointerException.
     */
    private Double precoMedioFinal;

    private Double precoMedioInicial;

    private Double quantidadeFinal;

    private Double quantidadeInicial;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ApuracidadeEstoque getApuracidadeEstoque() {
        return apuracidadeEstoque;
    }

    public void setApuracidadeEstoque(ApuracidadeEstoque apuracidadeEstoque) {
        this.apuracidadeEstoque = apuracidadeEstoque;
    }

    public Double getApuracidadeItem() {
        return apuracidadeItem;
    }

    public void setApuracidadeItem(Double apuracidadeItem) {
        this.apuracidadeItem = apuracidadeItem;
    }

    public GradeCor getGradeCor() {
        return gradeCor;
    }

    public void setGradeCor(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
    }

    public LoteFabricacao getLoteFabricacao() {
        return loteFabricacao;
    }

    public void setLoteFabricacao(LoteFabricacao loteFabricacao) {
        this.loteFabricacao = loteFabricacao;
    }

    public NaturezaRequisicao getNaturezaRequisicao() {
        return naturezaRequisicao;
    }

    public void setNaturezaRequisicao(NaturezaRequisicao naturezaRequisicao) {
        this.naturezaRequisicao = naturezaRequisicao;
    }

    public void setPrecoMedioFinal(Double precoMedioFinal) {
        this.precoMedioFinal = precoMedioFinal;
    }

    public void setPrecoMedioInicial(Double precoMedioInicial) {
        this.precoMedioInicial = precoMedioInicial;
    }

    public Double getQuantidadeFinal() {
        return quantidadeFinal;
    }

    public void setQuantidadeFinal(Double quantidadeFinal) {
        this.quantidadeFinal = quantidadeFinal;
    }

    public Double getQuantidadeInicial() {
        return quantidadeInicial;
    }

    public void setQuantidadeInicial(Double quantidadeInicial) {
        this.quantidadeInicial = quantidadeInicial;
    }

    public Double getPrecoMedioFinal() {
        return precoMedioFinal;
    }

    public Double getPrecoMedioInicial() {
        return precoMedioInicial;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // The equality rule is the same for every item here. The same reference is equal, an
        // instance without an id equals nothing else, and otherwise the two ids are compared with
        // Long.equals.
        if (!(other instanceof ItemApuracidadeEstoque) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ItemApuracidadeEstoque) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // The hash comes only from the id: 629 while the id is null, and 629 plus the Long hash
        // once the id is assigned. For example, id 12 gives 641.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
