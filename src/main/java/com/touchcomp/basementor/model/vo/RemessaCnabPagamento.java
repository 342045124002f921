/*
 * Holds one payment remittance header: a company, a CarteiraCobranca, registration and generation
 * days, a number, and its ItemRemessaCnabPagamento lines. The line list is created empty, cascades
 * every operation and deletes orphans. Removing a line from the list deletes it, and deleting the
 * header deletes every line. Each line must carry its remessaCnabPagamento reference, since that
 * field writes the foreign key. Identity is the generated id, and the text form is built from the
 * number.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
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
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "remessa_cnab_pagamento")
public class RemessaCnabPagamento implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_remessa_cnab_pagamento")
    private Long identificador;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @ManyToOne
    @JoinColumn(name = "id_carteira_cobranca")
    private CarteiraCobranca carteiraCobranca;

    /**
     * DATE mapping keeps just the day for both dataCadastro and dataGeracao; times set by callers
     * are discarded.
     */
    @Temporal(TemporalType.DATE)
    private Date dataCadastro;

    @Temporal(TemporalType.DATE)
    private Date dataGeracao;

    private Long numeroRemessa;

    /**
     * Initialized empty so a new header can collect lines at once. With orphanRemoval, a line
     * taken out of this list is deleted rather than left without a parent.
     */
    @OneToMany(mappedBy = "remessaCnabPagamento", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ItemRemessaCnabPagamento> itemRemessaPagamento = new ArrayList<>();

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public CarteiraCobranca getCarteiraCobranca() {
        return carteiraCobranca;
    }

    public void setCarteiraCobranca(CarteiraCobranca carteiraCobranca) {
        this.carteiraCobranca = carteiraCobranca;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Date getDataGeracao() {
        return dataGeracao;
    }

    public void setDataGeracao(Date dataGeracao) {
        this.dataGeracao = dataGeracao;
    }

    public Long getNumeroRemessa() {
        return numeroRemessa;
    }

    public void setNumeroRemessa(Long numeroRemessa) {
        this.numeroRemessa = numeroRemessa;
    }

    public List<ItemRemessaCnabPagamento> getItemRemessaPagamento() {
        return itemRemessaPagamento;
    }

    public void setItemRemessaPagamento(List<ItemRemessaCnabPagamento> itemRemessaPagamento) {
        this.itemRemessaPagamento = itemRemessaPagamento;
    }

    /**
     * Same object, or both ids set and equal. Two new headers with null ids are different even
     * with identical contents.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RemessaCnabPagamento) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((RemessaCnabPagamento) other).getIdentificador()).isEquals();
    }

    /**
     * Hash built from the id alone, so it shifts from 629 to 17*37 plus the id's hash when the
     * database assigns the id.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }

    /**
     * For numeroRemessa 7 this yields "Remessa 7"; with no number set, "Remessa null".
     */
    @Override
    public String toString() {
        return "Remessa " + getNumeroRemessa();
    }
}
