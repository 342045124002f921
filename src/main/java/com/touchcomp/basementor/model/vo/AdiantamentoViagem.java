/*
 * Maps the adiantamento_viagem table as a JPA entity. It holds valorAdiantamento and saldo for a
 * Pessoa and an Empresa, a closing date, a closing Titulo, a LoteContabil and the list of
 * FechamAdiantamentoViagem rows tied to it. The closing rows are linked and cascaded from this
 * side. Identity rests on the generated identifier.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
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
@Table(name = "adiantamento_viagem")
public class AdiantamentoViagem implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_adiantamento_viagem")
    private Long identificador;

    /**
     * Nothing here derives saldo from valorAdiantamento or from the closing rows; whatever a
     * caller sets is what gets stored.
     */
    private Double saldo;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * The DATE temporal type keeps only the day.
     */
    @Temporal(TemporalType.DATE)
    private Date dataFechamento;

    @OneToMany(cascade = CascadeType.ALL)
    @JoinColumn(name = "id_adiantamento_viagem")
    private List<FechamAdiantamentoViagem> fechamAdiantamentoViagem;

    /**
     * A plain many-to-one with no cascade, so the batch, person and title referenced here must
     * already be persistent when this record is saved.
     */
    @ManyToOne
    @JoinColumn(name = "id_lote_contabil")
    private LoteContabil loteContabil;

    @ManyToOne
    @JoinColumn(name = "id_pessoa")
    private Pessoa pessoa;

    @ManyToOne
    @JoinColumn(name = "id_titulo_fechamento")
    private Titulo tituloFechamento;

    private Double valorAdiantamento;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataFechamento() {
        return dataFechamento;
    }

    public void setDataFechamento(Date dataFechamento) {
        this.dataFechamento = dataFechamento;
    }

    public List<FechamAdiantamentoViagem> getFechamAdiantamentoViagem() {
        return fechamAdiantamentoViagem;
    }

    public void setFechamAdiantamentoViagem(List<FechamAdiantamentoViagem> fechamAdiantamentoViagem) {
        this.fechamAdiantamentoViagem = fechamAdiantamentoViagem;
    }

    public LoteContabil getLoteContabil() {
        return loteContabil;
    }

    public void setLoteContabil(LoteContabil loteContabil) {
        this.loteContabil = loteContabil;
    }

    public Pessoa getPessoa() {
        return pessoa;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    public Titulo getTituloFechamento() {
        return tituloFechamento;
    }

    public void setTituloFechamento(Titulo tituloFechamento) {
        this.tituloFechamento = tituloFechamento;
    }

    public Double getValorAdiantamento() {
        return valorAdiantamento;
    }

    public void setValorAdiantamento(Double valorAdiantamento) {
        this.valorAdiantamento = valorAdiantamento;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Double getSaldo() {
        return saldo;
    }

    public void setSaldo(Double saldo) {
        this.saldo = saldo;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A null identifier makes the instance equal only to itself.
        if (!(other instanceof AdiantamentoViagem) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((AdiantamentoViagem) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Derived from the identifier alone, so its value changes when the database assigns one.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
