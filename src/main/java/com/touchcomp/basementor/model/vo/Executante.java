/*
 * Maps a standalone entity to executante with a generated identifier. It ties a Colaborador, a
 * Pessoa, an Empresa and a FechamentoOrdemServico to start and end times, an hourly value, a total
 * value and a registration timestamp. It holds one LancamentoCtbGerencial, the only reference that
 * cascades. Equality and hashing use only the identifier.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Date;
import javax.persistence.CascadeType;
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
@Table(name = "executante")
public class Executante implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_executante")
    private Long identificador;

    @ManyToOne
    @JoinColumn(name = "id_colaborador")
    private Colaborador colaborador;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    private Timestamp dataHoraFinal;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataHoraInicio;

    /**
     * Empresa, Colaborador, Pessoa and FechamentoOrdemServico are plain foreign keys with no
     * cascade, so they must already exist when this row is flushed.
     */
    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @ManyToOne
    @JoinColumn(name = "id_fechamento_ordem_servico")
    private FechamentoOrdemServico fechamentoOrdemServico;

    /**
     * CascadeType.ALL means saving this row persists or merges its LancamentoCtbGerencial too.
     * Removing this row removes that entry as well.
     */
    @ManyToOne(cascade = CascadeType.ALL)
    @JoinColumn(name = "id_lancamento_ctb_gerencial")
    private LancamentoCtbGerencial lancamentoCtbGerencial;

    @ManyToOne
    @JoinColumn(name = "id_pessoa")
    private Pessoa pessoa;

    /**
     * Both values are stored as given. Nothing in this class derives valorTotal from valorHora and
     * the span between the start and end times, so callers must keep them consistent.
     */
    private Double valorHora;

    private Double valorTotal;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Colaborador getColaborador() {
        return colaborador;
    }

    public void setColaborador(Colaborador colaborador) {
        this.colaborador = colaborador;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Timestamp getDataHoraFinal() {
        return dataHoraFinal;
    }

    public void setDataHoraFinal(Timestamp dataHoraFinal) {
        this.dataHoraFinal = dataHoraFinal;
    }

    public Date getDataHoraInicio() {
        return dataHoraInicio;
    }

    public void setDataHoraInicio(Date dataHoraInicio) {
        this.dataHoraInicio = dataHoraInicio;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public FechamentoOrdemServico getFechamentoOrdemServico() {
        return fechamentoOrdemServico;
    }

    public void setFechamentoOrdemServico(FechamentoOrdemServico fechamentoOrdemServico) {
        this.fechamentoOrdemServico = fechamentoOrdemServico;
    }

    public void setLancamentoCtbGerencial(LancamentoCtbGerencial lancamentoCtbGerencial) {
        this.lancamentoCtbGerencial = lancamentoCtbGerencial;
    }

    public Pessoa getPessoa() {
        return pessoa;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    public Double getValorHora() {
        return valorHora;
    }

    public void setValorHora(Double valorHora) {
        this.valorHora = valorHora;
    }

    public Double getValorTotal() {
        return valorTotal;
    }

    public void setValorTotal(Double valorTotal) {
        this.valorTotal = valorTotal;
    }

    /**
     * An instance with a null identifier equals only itself. Otherwise identifiers are compared
     * with Long.equals after an instanceof check on Executante.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Executante) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((Executante) other).getIdentificador()).isEquals();
    }

    /**
     * Hashes only the identifier, matching equals. For example, identifier 12 gives 17*37 + 12 =
     * 641 with HashCodeBuilder's defaults.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public LancamentoCtbGerencial getLancamentoCtbGerencial() {
        return lancamentoCtbGerencial;
    }
}
