/*
 * Number of dependents for one CPF on one payment date. nrDependentes is a Short that stays null
 * until set, unlike the amount classes beside it, whose values start at 0.0.
 */
package mentor.service.impl.dirf.util.versao2018;

import java.util.Date;

public class DirfDependentes {

    private String cpf;
    private Date dataPagamento;
    private Short nrDependentes;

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

    public Short getNrDependentes() {
        return nrDependentes;
    }

    public void setNrDependentes(Short nrDependentes) {
        this.nrDependentes = nrDependentes;
    }
}
