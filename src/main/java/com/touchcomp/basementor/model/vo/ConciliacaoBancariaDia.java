/*
 * Maps table conciliacao_bancaria_dia, one child row of a ConciliacaoBancaria tied to a
 * ContaValores. It owns two lists, ItemConciliacaoExtrato and ItemConciliacaoMovimento. It holds
 * four pairs of Double values, each pair with an Extrato and a Mov column: Creditos, Debitos,
 * SaldoAnterior and SaldoAtual. These values are plain columns set from outside; nothing here
 * computes or compares them. Identity, hash and text form use the generated id.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementortools.tools.vo.ToolBaseMethodsVO;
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
@Table(name = "conciliacao_bancaria_dia")
public class ConciliacaoBancariaDia implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_conciliacao_bancaria_dia")
    private Long identificador;

    /**
     * This is the column the parent's list also writes through its JoinColumn, so the link can be
     * set from either side.
     */
    @ManyToOne
    @JoinColumn(name = "id_conciliacao_bancaria")
    private ConciliacaoBancaria conciliacaoBancaria;

    @ManyToOne
    @JoinColumn(name = "id_conta_valores")
    private ContaValores contaValores;

    /**
     * Keyed by ItemConciliacaoExtrato's conciliacaoBancariaDia field. Cascade ALL saves and
     * deletes the items with this row, but an item whose field is not set to this object is stored
     * without the key.
     */
    @OneToMany(mappedBy = "conciliacaoBancariaDia", cascade = CascadeType.ALL)
    private List<ItemConciliacaoExtrato> itemConciliacaoExtrato;

    /**
     * The same arrangement applies to ItemConciliacaoMovimento; both lists are null on a new
     * instance until set.
     */
    @OneToMany(mappedBy = "conciliacaoBancariaDia", cascade = CascadeType.ALL)
    private List<ItemConciliacaoMovimento> itemConciliacaoMovimento;

    /**
     * A boxed Double, so each total may be null until set, and callers doing arithmetic on it must
     * allow for that.
     */
    private Double valorCreditosExtrato;

    private Double valorCreditosMov;

    private Double valorDebitosExtrato;

    private Double valorDebitosMov;

    /**
     * The SaldoAnterior and SaldoAtual pairs are stored independently of the credit and debit
     * columns above; this class derives none of them.
     */
    private Double valorSaldoAnteriorExtrato;

    private Double valorSaldoAnteriorMov;

    private Double valorSaldoAtualExtrato;

    private Double valorSaldoAtualMov;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public void setContaValores(ContaValores contaValores) {
        this.contaValores = contaValores;
    }

    public List<ItemConciliacaoExtrato> getItemConciliacaoExtrato() {
        return itemConciliacaoExtrato;
    }

    public void setItemConciliacaoExtrato(List<ItemConciliacaoExtrato> itemConciliacaoExtrato) {
        this.itemConciliacaoExtrato = itemConciliacaoExtrato;
    }

    public List<ItemConciliacaoMovimento> getItemConciliacaoMovimento() {
        return itemConciliacaoMovimento;
    }

    public void setItemConciliacaoMovimento(List<ItemConciliacaoMovimento> itemConciliacaoMovimento) {
        this.itemConciliacaoMovimento = itemConciliacaoMovimento;
    }

    public Double getValorCreditosExtrato() {
        return valorCreditosExtrato;
    }

    public void setValorCreditosExtrato(Double valorCreditosExtrato) {
        this.valorCreditosExtrato = valorCreditosExtrato;
    }

    public Double getValorCreditosMov() {
        return valorCreditosMov;
    }

    public void setValorCreditosMov(Double valorCreditosMov) {
        this.valorCreditosMov = valorCreditosMov;
    }

    public Double getValorDebitosExtrato() {
        return valorDebitosExtrato;
    }

    public void setValorDebitosExtrato(Double valorDebitosExtrato) {
        this.valorDebitosExtrato = valorDebitosExtrato;
    }

    public Double getValorDebitosMov() {
        return valorDebitosMov;
    }

    public void setValorDebitosMov(Double valorDebitosMov) {
        this.valorDebitosMov = valorDebitosMov;
    }

    public Double getValorSaldoAnteriorExtrato() {
        return valorSaldoAnteriorExtrato;
    }

    public void setValorSaldoAnteriorExtrato(Double valorSaldoAnteriorExtrato) {
        this.valorSaldoAnteriorExtrato = valorSaldoAnteriorExtrato;
    }

    public Double getValorSaldoAnteriorMov() {
        return valorSaldoAnteriorMov;
    }

    public void setValorSaldoAnteriorMov(Double valorSaldoAnteriorMov) {
        this.valorSaldoAnteriorMov = valorSaldoAnteriorMov;
    }

    public Double getValorSaldoAtualExtrato() {
        return valorSaldoAtualExtrato;
    }

    public void setValorSaldoAtualExtrato(Double valorSaldoAtualExtrato) {
        this.valorSaldoAtualExtrato = valorSaldoAtualExtrato;
    }

    public Double getValorSaldoAtualMov() {
        return valorSaldoAtualMov;
    }

    public void setValorSaldoAtualMov(Double valorSaldoAtualMov) {
        this.valorSaldoAtualMov = valorSaldoAtualMov;
    }

    /**
     * Setting the parent here is what writes id_conciliacao_bancaria from the child side.
     */
    public void setConciliacaoBancaria(ConciliacaoBancaria conciliacaoBancaria) {
        this.conciliacaoBancaria = conciliacaoBancaria;
    }

    @Override
    public String toString() {
        // The text is only the id, formatted through ToolBaseMethodsVO.
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getIdentificador()});
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Returns false for null, another type, or when this id is null, before any cast.
        if (!(other instanceof ConciliacaoBancariaDia) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ConciliacaoBancariaDia) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Gives 629 for a null id; id 7 gives 629 + 7 = 636.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
