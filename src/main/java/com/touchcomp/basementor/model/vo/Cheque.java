/*
 * Maps the cheque table to a JPA entity holding a numero, valor, favorecido, emission and validity
 * dates, and many-to-one links to CompensacaoCheque, ContaValores and Empresa. Field access lets
 * the provider bypass the accessors, and all three links load eagerly by JPA default. Equality and
 * the hash code depend only on the generated key.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Date;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "cheque")
public class Cheque implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_cheque")
    private Long identificador;

    /**
     * Joined through id_compensacao_cheque; a null value leaves the cheque unattached to any
     * CompensacaoCheque row.
     */
    @ManyToOne
    @JoinColumn(name = "id_compensacao_cheque")
    private CompensacaoCheque compensacaoCheque;

    @ManyToOne
    @JoinColumn(name = "id_conta")
    private ContaValores conta;

    /**
     * DATE keeps only the calendar day, so any time of day set on the Date is dropped when stored
     * and does not come back on load.
     */
    @Temporal(TemporalType.DATE)
    private Date dataEmissao;

    @Temporal(TemporalType.DATE)
    private Date dataValidade;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    private String favorecido;

    private Integer numero;

    /**
     * Double stores binary floating point, where 0.1 + 0.2 gives 0.30000000000000004, so compare
     * amounts with rounding or a tolerance.
     */
    private Double valor;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public CompensacaoCheque getCompensacaoCheque() {
        return compensacaoCheque;
    }

    public void setCompensacaoCheque(CompensacaoCheque compensacaoCheque) {
        this.compensacaoCheque = compensacaoCheque;
    }

    public ContaValores getConta() {
        return conta;
    }

    public void setConta(ContaValores conta) {
        this.conta = conta;
    }

    public Date getDataEmissao() {
        return dataEmissao;
    }

    public void setDataEmissao(Date dataEmissao) {
        this.dataEmissao = dataEmissao;
    }

    public Date getDataValidade() {
        return dataValidade;
    }

    public void setDataValidade(Date dataValidade) {
        this.dataValidade = dataValidade;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public String getFavorecido() {
        return favorecido;
    }

    public void setFavorecido(String favorecido) {
        this.favorecido = favorecido;
    }

    public Integer getNumero() {
        return numero;
    }

    public void setNumero(Integer numero) {
        this.numero = numero;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Subclass instances such as provider proxies pass instanceof; a null key here returns
        // false before any keys are compared.
        if (!(other instanceof Cheque) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((Cheque) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Computed from the key alone: key 12 gives 17 × 37 + 12 = 641, and a null key gives 629.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
