/*
 * Stand-in for the maker's NFS-e library (nfse.*), which no registry serves; written from its callers.
 */
package nfse.nfsev_webiss.model2;

import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

@XmlAccessorType(XmlAccessType.FIELD)
public class TcValores {

    protected BigDecimal ValorServicos;
    protected BigDecimal ValorDeducoes;
    protected BigDecimal ValorPis;
    protected BigDecimal ValorCofins;
    protected BigDecimal ValorInss;
    protected BigDecimal ValorIr;
    protected BigDecimal ValorCsll;
    protected byte IssRetido;
    protected BigDecimal ValorIss;
    protected BigDecimal ValorIssRetido;
    protected BigDecimal OutrasRetencoes;
    protected BigDecimal BaseCalculo;
    protected BigDecimal Aliquota;
    protected BigDecimal ValorLiquidoNfse;
    protected BigDecimal DescontoIncondicionado;
    protected BigDecimal DescontoCondicionado;

    public BigDecimal getValorServicos() {
        return ValorServicos;
    }

    public void setValorServicos(BigDecimal value) {
        this.ValorServicos = value;
    }

    public BigDecimal getValorDeducoes() {
        return ValorDeducoes;
    }

    public void setValorDeducoes(BigDecimal value) {
        this.ValorDeducoes = value;
    }

    public BigDecimal getValorPis() {
        return ValorPis;
    }

    public void setValorPis(BigDecimal value) {
        this.ValorPis = value;
    }

    public BigDecimal getValorCofins() {
        return ValorCofins;
    }

    public void setValorCofins(BigDecimal value) {
        this.ValorCofins = value;
    }

    public BigDecimal getValorInss() {
        return ValorInss;
    }

    public void setValorInss(BigDecimal value) {
        this.ValorInss = value;
    }

    public BigDecimal getValorIr() {
        return ValorIr;
    }

    public void setValorIr(BigDecimal value) {
        this.ValorIr = value;
    }

    public BigDecimal getValorCsll() {
        return ValorCsll;
    }

    public void setValorCsll(BigDecimal value) {
        this.ValorCsll = value;
    }

    public byte getIssRetido() {
        return IssRetido;
    }

    public void setIssRetido(byte value) {
        this.IssRetido = value;
    }

    public BigDecimal getValorIss() {
        return ValorIss;
    }

    public void setValorIss(BigDecimal value) {
        this.ValorIss = value;
    }

    public BigDecimal getValorIssRetido() {
        return ValorIssRetido;
    }

    public void setValorIssRetido(BigDecimal value) {
        this.ValorIssRetido = value;
    }

    public BigDecimal getOutrasRetencoes() {
        return OutrasRetencoes;
    }

    public void setOutrasRetencoes(BigDecimal value) {
        this.OutrasRetencoes = value;
    }

    public BigDecimal getBaseCalculo() {
        return BaseCalculo;
    }

    public void setBaseCalculo(BigDecimal value) {
        this.BaseCalculo = value;
    }

    public BigDecimal getAliquota() {
        return Aliquota;
    }

    public void setAliquota(BigDecimal value) {
        this.Aliquota = value;
    }

    public BigDecimal getValorLiquidoNfse() {
        return ValorLiquidoNfse;
    }

    public void setValorLiquidoNfse(BigDecimal value) {
        this.ValorLiquidoNfse = value;
    }

    public BigDecimal getDescontoIncondicionado() {
        return DescontoIncondicionado;
    }

    public void setDescontoIncondicionado(BigDecimal value) {
        this.DescontoIncondicionado = value;
    }

    public BigDecimal getDescontoCondicionado() {
        return DescontoCondicionado;
    }

    public void setDescontoCondicionado(BigDecimal value) {
        this.DescontoCondicionado = value;
    }
}
