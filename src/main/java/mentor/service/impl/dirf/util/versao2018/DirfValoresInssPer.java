/*
 * INSS amounts for one CPF on one payment date, split into valorInss and valorInss13. DirfDados
 * keeps these entries in its valoresINSS list.
 */
package mentor.service.impl.dirf.util.versao2018;

import java.util.Date;

public class DirfValoresInssPer {

    private String cpf;
    private Date dataPagamento;
    /**
     * Both amounts start at 0.0, so an entry where only one was set reads zero for the other.
     */
    private Double valorInss = 0.0;
    private Double valorInss13 = 0.0;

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

    public Double getValorInss() {
        return valorInss;
    }

    public void setValorInss(Double valorInss) {
        this.valorInss = valorInss;
    }

    public Double getValorInss13() {
        return valorInss13;
    }

    public void setValorInss13(Double valorInss13) {
        this.valorInss13 = valorInss13;
    }
}
