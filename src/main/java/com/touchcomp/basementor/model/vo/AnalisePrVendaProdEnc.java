/*
 * Maps analise_pr_venda_prod_enc rows to the head of a cost breakdown: a FormulacaoFases, a
 * RoteiroProducao, four stored totals and the list of AnalisePrVendaProdCelEnc cell entries, each
 * carrying its own function and material lines. Saving this object cascades through the cell list
 * down to those lines, but each child's back-reference must be set for its foreign key to be
 * filled. The totals are plain columns and are not computed from the lists here.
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
import javax.persistence.OneToOne;
import javax.persistence.Table;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "analise_pr_venda_prod_enc")
public class AnalisePrVendaProdEnc implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_analise_pr_venda_prod_enc")
    private Long identificador;

    /**
     * The analysis that holds it, by its own reference to this one.
     */
    @OneToOne(mappedBy = "analisePrVendaPCPEnc")
    private AnalisePrecoVendaProduto analisePrecoVendaProduto;

    @ManyToOne
    @JoinColumn(name = "id_formulacao_fases")
    private FormulacaoFases formulacaoFases;

    /**
     * Inverse side mapped by analisePrVendaProdPCPEnc: cascade ALL persists, merges and removes
     * the cells together with this row, yet the link column comes only from each cell's
     * setAnalisePrVendaProdPCPEnc. For example, a cell added to this list without that call is
     * saved with a null parent id.
     */
    @OneToMany(mappedBy = "analisePrVendaProdPCPEnc", cascade = CascadeType.ALL)
    private List<AnalisePrVendaProdCelEnc> itensCelulaAnalPreco = new ArrayList<>();

    @ManyToOne
    @JoinColumn(name = "id_roteiro_producao")
    private RoteiroProducao roteiroProducao;

    /**
     * valorTotal, valorTotalCel, valorTotalFunc and valorTotalMat have no defaults, and no code
     * here ties them to each other or to the cells. They stay null unless set explicitly.
     */
    private Double valorTotal;

    private Double valorTotalCel;

    private Double valorTotalFunc;

    private Double valorTotalMat;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public FormulacaoFases getFormulacaoFases() {
        return formulacaoFases;
    }

    public void setFormulacaoFases(FormulacaoFases formulacaoFases) {
        this.formulacaoFases = formulacaoFases;
    }

    public List<AnalisePrVendaProdCelEnc> getItensCelulaAnalPreco() {
        return itensCelulaAnalPreco;
    }

    /**
     * Replacing the list swaps the collection the provider tracks. Cells left out of the new list
     * are not deleted, because cascade ALL without orphanRemoval does not remove dropped children.
     */
    public void setItensCelulaAnalPreco(List<AnalisePrVendaProdCelEnc> itensCelulaAnalPreco) {
        this.itensCelulaAnalPreco = itensCelulaAnalPreco;
    }

    public RoteiroProducao getRoteiroProducao() {
        return roteiroProducao;
    }

    public void setRoteiroProducao(RoteiroProducao roteiroProducao) {
        this.roteiroProducao = roteiroProducao;
    }

    public Double getValorTotal() {
        return valorTotal;
    }

    public void setValorTotal(Double valorTotal) {
        this.valorTotal = valorTotal;
    }

    public Double getValorTotalCel() {
        return valorTotalCel;
    }

    public void setValorTotalCel(Double valorTotalCel) {
        this.valorTotalCel = valorTotalCel;
    }

    public Double getValorTotalFunc() {
        return valorTotalFunc;
    }

    public void setValorTotalFunc(Double valorTotalFunc) {
        this.valorTotalFunc = valorTotalFunc;
    }

    public Double getValorTotalMat() {
        return valorTotalMat;
    }

    public void setValorTotalMat(Double valorTotalMat) {
        this.valorTotalMat = valorTotalMat;
    }

    /**
     * Sets only this inverse field. The stored link follows the analisePrVendaPCPEnc field on the
     * AnalisePrecoVendaProduto side.
     */
    public void setAnalisePrecoVendaProduto(AnalisePrecoVendaProduto analisePrecoVendaProduto) {
        this.analisePrecoVendaProduto = analisePrecoVendaProduto;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A null key makes the object equal only to itself. Otherwise the keys of both objects are
        // compared by value.
        if (!(other instanceof AnalisePrVendaProdEnc) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((AnalisePrVendaProdEnc) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
