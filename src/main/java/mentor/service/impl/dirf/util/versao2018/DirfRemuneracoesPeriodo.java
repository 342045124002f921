/*
 * One amount for a CPF on a payment date; each list of DifTipoEventosRemPeriodo is made of these
 * entries.
 */
package mentor.service.impl.dirf.util.versao2018;

import java.util.Date;

public class DirfRemuneracoesPeriodo {

    private String cpf;
    private Date dataPagamento;
    /**
     * Starts at 0.0, so an entry whose amount was never set reads as zero rather than null.
     */
    private Double valor = 0.0;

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

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }
}
