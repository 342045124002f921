/*
 * IRRF amounts for one CPF on one payment date, kept in three separate values: valorIRRF,
 * valorIRRF13 and valorIRRFFerias. DirfDados keeps these entries in its valoresIRRF list.
 */
package mentor.service.impl.dirf.util.versao2018;

import java.util.Date;

public class DirfValoresIRRFPer {

    private String cpf;
    private Date dataPagamento;
    /**
     * All three amounts start at 0.0. An entry filled for only one of them therefore reads zero
     * for the other two, not null.
     */
    private Double valorIRRF = 0.0;
    private Double valorIRRF13 = 0.0;
    private Double valorIRRFFerias = 0.0;

    public String getCpf() {
        return cpf;
    }

    public void setCpf(String cpf) {
        this.cpf = cpf;
    }

    public Date getDataPagamento() {
        return dataPagamento;
    }

    public void setDataPagamento(Date dataPagamento) {
        this.dataPagamento = dataPagamento;
    }

    public Double getValorIRRF() {
        return valorIRRF;
    }

    public void setValorIRRF(Double valorIRRF) {
        this.valorIRRF = valorIRRF;
    }

    public Double getValorIRRF13() {
        return valorIRRF13;
    }

    public void setValorIRRF13(Double valorIRRF13) {
        this.valorIRRF13 = valorIRRF13;
    }

    public Double getValorIRRFFerias() {
        return valorIRRFFerias;
    }

    public void setValorIRRFFerias(Double valorIRRFFerias) {
        this.valorIRRFFerias = valorIRRFFerias;
    }
}
