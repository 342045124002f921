/*
 * Maps analise_pr_venda_prod_cel_fun_enc rows to one function line under an
 * AnalisePrVendaProdCelEnc entry, holding a Funcao, its name, a note, a quantity, a unit value and
 * a value. The parent reaches these rows through its itemFunCelulas list, which cascades saves
 * down to them, while this class writes the foreign key. The numbers are stored as given, and no
 * method here multiplies quantity by unit value.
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
@Table(name = "analise_pr_venda_prod_cel_fun_enc")
public class AnalisePrVendaProdCelFunEnc implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_analise_pr_venda_prod_cel_fun_enc")
    private Long identificador;

    /**
     * The parent's itemFunCelulas is mapped by this field, so the link column is saved only when
     * this reference is set.
     */
    @ManyToOne
    @JoinColumn(name = "id_analise_pr_venda_prod_cel_pcp_enc")
    private AnalisePrVendaProdCelEnc analisePrVendaProdCelPCPEnc;

    @ManyToOne
    @JoinColumn(name = "id_funcao")
    private Funcao funcao;

    /**
     * Stored as a separate text column next to the Funcao link, and nothing in this class keeps
     * the two in step.
     */
    private String nomeFuncao;

    /**
     * columnDefinition text gives the note an unbounded text column instead of the provider's
     * default varchar length.
     */
    @Column(columnDefinition = "text")
    private String observacao;

    /**
     * quantidade, valor and valorUnitario start at 0.0 on new objects, but tipoInfFuncao starts
     * null. Unboxing any of them when it holds a loaded null throws NullPointerException.
     */
    private Double quantidade = 0.0;

    private Short tipoInfFuncao;

    private Double valor = 0.0;

    private Double valorUnitario = 0.0;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public void setAnalisePrVendaProdCelPCPEnc(AnalisePrVendaProdCelEnc analisePrVendaProdCelPCPEnc) {
        this.analisePrVendaProdCelPCPEnc = analisePrVendaProdCelPCPEnc;
    }

    public Funcao getFuncao() {
        return funcao;
    }

    public void setFuncao(Funcao funcao) {
        this.funcao = funcao;
    }

    public String getNomeFuncao() {
        return nomeFuncao;
    }

    public void setNomeFuncao(String nomeFuncao) {
        this.nomeFuncao = nomeFuncao;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public Double getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Double quantidade) {
        this.quantidade = quantidade;
    }

    public Short getTipoInfFuncao() {
        return tipoInfFuncao;
    }

    public void setTipoInfFuncao(Short tipoInfFuncao) {
        this.tipoInfFuncao = tipoInfFuncao;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    public Double getValorUnitario() {
        return valorUnitario;
    }

    public void setValorUnitario(Double valorUnitario) {
        this.valorUnitario = valorUnitario;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AnalisePrVendaProdCelFunEnc) || getIdentificador() == null) {
            return false;
        }
        // Two lines match only when both carry the same saved key, so unsaved lines in the
        // parent's list stay distinct.
        return new EqualsBuilder().append(getIdentificador(), ((AnalisePrVendaProdCelFunEnc) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
