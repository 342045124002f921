/*
 * Mutable value object for one cash-flow day. The payment and receipt totals start at 0.0, so sums
 * over a fresh instance work, and the balances are plain fields set from outside.
 * FluxoCaixaTableModel shows the detailed fields and writes the informed ones, while
 * FluxoCaixaSimplesTableModel adds the three kinds together. compareTo lets a list of days be
 * sorted by date.
 */
package mentor.gui.frame.financeiro.relatorios.listagemfluxocaixa;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * One day of the cash flow: the payments and receipts informed by the user, provisioned and
 * realized, the running balances computed over the days, and the title rows of that day. Days
 * sort by date.
 */
public class MovimentosTitulos implements Comparable<MovimentosTitulos> {

    private Date data;
    private Double pagInformado = 0.0;
    private Double pagProvisionado = 0.0;
    private Double pagRealizado = 0.0;
    private Double recInformado = 0.0;
    private Double recProvisionado = 0.0;
    private Double recRealizado = 0.0;
    private Double saldoTotal = 0.0;
    private Double saldoProv = 0.0;
    private Double saldoReal = 0.0;
    /**
     * The title rows of the day. There is no setter, so callers add to the list that getTitulos
     * returns.
     */
    private List titulos = new ArrayList();

    public MovimentosTitulos() {
    }

    /**
     * saldoProv is not a parameter, so it keeps its 0.0 default. Any argument passed as null
     * replaces a 0.0 default with null.
     */
    public MovimentosTitulos(Date data, Double pagInformado, Double pagProvisionado, Double pagRealizado, Double recInformado,
            Double recProvisionado, Double recRealizado, Double saldoTotal, Double saldoReal) {
        this.data = data;
        this.pagInformado = pagInformado;
        this.pagProvisionado = pagProvisionado;
        this.pagRealizado = pagRealizado;
        this.recInformado = recInformado;
        this.recProvisionado = recProvisionado;
        this.recRealizado = recRealizado;
        this.saldoTotal = saldoTotal;
        this.saldoReal = saldoReal;
    }

    /**
     * Both days must have a date, since compareTo is called on getData() with no null check.
     */
    @Override
    public int compareTo(MovimentosTitulos o) {
        return getData().compareTo(o.getData());
    }

    public Date getData() {
        return data;
    }

    public void setData(Date data) {
        this.data = data;
    }

    public Double getPagInformado() {
        return pagInformado;
    }

    public void setPagInformado(Double pagInformado) {
        this.pagInformado = pagInformado;
    }

    public Double getPagProvisionado() {
        return pagProvisionado;
    }

    public void setPagProvisionado(Double pagProvisionado) {
        this.pagProvisionado = pagProvisionado;
    }

    public Double getPagRealizado() {
        return pagRealizado;
    }

    public void setPagRealizado(Double pagRealizado) {
        this.pagRealizado = pagRealizado;
    }

    public Double getRecInformado() {
        return recInformado;
    }

    public void setRecInformado(Double recInformado) {
        this.recInformado = recInformado;
    }

    public Double getRecProvisionado() {
        return recProvisionado;
    }

    public void setRecProvisionado(Double recProvisionado) {
        this.recProvisionado = recProvisionado;
    }

    public Double getRecRealizado() {
        return recRealizado;
    }

    public void setRecRealizado(Double recRealizado) {
        this.recRealizado = recRealizado;
    }

    /**
     * The total balance, which FluxoCaixaSimplesTableModel shows as its only balance.
     */
    public Double getSaldoTotal() {
        return saldoTotal;
    }

    public void setSaldoTotal(Double saldoTotal) {
        this.saldoTotal = saldoTotal;
    }

    public Double getSaldoProv() {
        return saldoProv;
    }

    public void setSaldoProv(Double saldoProv) {
        this.saldoProv = saldoProv;
    }

    public Double getSaldoReal() {
        return saldoReal;
    }

    public void setSaldoReal(Double saldoReal) {
        this.saldoReal = saldoReal;
    }

    /**
     * Returns the list itself, not a copy, so additions through it change this day.
     */
    public List getTitulos() {
        return titulos;
    }
}
