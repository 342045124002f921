/*
 * Stores one entry of a change record for a title: the title number, a Pessoa, a CarteiraCobranca
 * and three value pairs. Each pair is a field and a matching field ending in Novo, for the due
 * date, the base due date and the amount. The class copies and compares nothing between the sides
 * of a pair, so callers set each one. All four dates are mapped as DATE, so any time of day is
 * dropped when stored. Equality uses the generated key only.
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
@Table(name = "item_log_dados_titulo")
public class ItemLogDadosTitulo implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_item_log_dados_titulo")
    private Long identificador;

    @ManyToOne
    @JoinColumn(name = "id_carteira_cobranca")
    private CarteiraCobranca carteiraCobranca;

    /**
     * TemporalType.DATE keeps only the calendar date in the column, so a reloaded value comes back
     * with its time fields at zero.
     */
    @Temporal(TemporalType.DATE)
    private Date dataVencimento;

    @Temporal(TemporalType.DATE)
    private Date dataVencimentoBase;

    @Temporal(TemporalType.DATE)
    private Date dataVencimentoBaseNovo;

    /**
     * This is the counterpart of dataVencimento; the two are set independently and nothing here
     * checks them against each other.
     */
    @Temporal(TemporalType.DATE)
    private Date dataVencimentoNovo;

    /**
     * The title number is stored as a plain Integer rather than as a reference to a Titulo entity,
     * so no foreign key ties it to a title row.
     */
    private Integer numeroTitulo;

    @ManyToOne
    @JoinColumn(name = "id_pessoa")
    private Pessoa pessoa;

    /**
     * Both amounts are Double, binary floating point, so values such as 0.1 are not exact and
     * comparisons between valor and valorNovo should allow a tolerance.
     */
    private Double valor;

    private Double valorNovo;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public CarteiraCobranca getCarteiraCobranca() {
        return carteiraCobranca;
    }

    public void setCarteiraCobranca(CarteiraCobranca carteiraCobranca) {
        this.carteiraCobranca = carteiraCobranca;
    }

    public Date getDataVencimento() {
        return dataVencimento;
    }

    public void setDataVencimento(Date dataVencimento) {
        this.dataVencimento = dataVencimento;
    }

    public Date getDataVencimentoBase() {
        return dataVencimentoBase;
    }

    public void setDataVencimentoBase(Date dataVencimentoBase) {
        this.dataVencimentoBase = dataVencimentoBase;
    }

    public Date getDataVencimentoBaseNovo() {
        return dataVencimentoBaseNovo;
    }

    public void setDataVencimentoBaseNovo(Date dataVencimentoBaseNovo) {
        this.dataVencimentoBaseNovo = dataVencimentoBaseNovo;
    }

    public Date getDataVencimentoNovo() {
        return dataVencimentoNovo;
    }

    public void setDataVencimentoNovo(Date dataVencimentoNovo) {
        this.dataVencimentoNovo = dataVencimentoNovo;
    }

    public Integer getNumeroTitulo() {
        return numeroTitulo;
    }

    public void setNumeroTitulo(Integer numeroTitulo) {
        this.numeroTitulo = numeroTitulo;
    }

    public Pessoa getPessoa() {
        return pessoa;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    public Double getValorNovo() {
        return valorNovo;
    }

    public void setValorNovo(Double valorNovo) {
        this.valorNovo = valorNovo;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // An unsaved entry with a null id equals only itself.
        if (!(other instanceof ItemLogDadosTitulo) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ItemLogDadosTitulo) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // The hash is derived from the id alone.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
