/*
 * A plain holder with only getters and setters for the account, the balance date, its value, a
 * description and an account number; each is null until set.
 */
package mentor.model.impl;

import com.touchcomp.basementor.model.vo.ContaValores;

import java.util.Date;

/**
 * Balance of a financial account on a day, with the bank's name and the account's number.
 */
public class SaldoContaValores {

    private ContaValores conta;
    private Date dataSaldo;
    /**
     * A Double, not a double, so a balance that has not been filled in stays null rather than
     * reading as 0.
     */
    private Double valor;
    private String descricao;
    private String nrConta;

    public ContaValores getConta() {
        return conta;
    }

    public void setConta(ContaValores conta) {
        this.conta = conta;
    }

    public Date getDataSaldo() {
        return dataSaldo;
    }

    public void setDataSaldo(Date dataSaldo) {
        this.dataSaldo = dataSaldo;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public String getNrConta() {
        return nrConta;
    }

    public void setNrConta(String nrConta) {
        this.nrConta = nrConta;
    }
}
