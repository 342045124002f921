/*
 * Persists the closing of an OrdemServico together with its Empresa, dates, osFechada flag, cost
 * and a possible origin closing. It also owns four child lists: Executante,
 * FechamOrdemServicoColeta, HoraParadaRetornoAtivo and ServicoProcedimento. Those lists are the
 * inverse side of their relations, so each child's back-reference writes the foreign key, not the
 * list. Save, merge and remove on a closing cascade to all four lists and to the linked
 * ConsumoAtivo. Equality and hashing use only the generated identifier.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.sql.Timestamp;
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
@Table(name = "fechamento_ordem_servico")
public class FechamentoOrdemServico implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_fechamento_ordem_servico")
    private Long identificador;

    /**
     * Cascade ALL on this many-to-one means that persisting the closing also persists a new
     * ConsumoAtivo, and removing the closing also removes the linked ConsumoAtivo.
     */
    @ManyToOne(cascade = CascadeType.ALL)
    @JoinColumn(name = "id_consumo_ativo")
    private ConsumoAtivo consumoAtivo;

    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * Stored as a DATE, so any time of day carried by the value is not kept in the column.
     */
    @Temporal(TemporalType.DATE)
    private Date dataFechamento;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * Each Executante must have its own fechamentoOrdemServico set to this closing, because adding
     * it to this list alone does not link it in the database. The list is null on a new instance
     * until a setter assigns one or the entity is loaded.
     */
    @OneToMany(mappedBy = "fechamentoOrdemServico", cascade = CascadeType.ALL)
    private List<Executante> executantes;

    @OneToMany(mappedBy = "fechamentoOrdemServico", cascade = CascadeType.ALL)
    private List<FechamOrdemServicoColeta> fechamOrdemServicoColeta;

    /**
     * Points to another closing of the same type, or is null when this closing has no origin. No
     * cascade is set, so the origin must already be saved.
     */
    @ManyToOne
    @JoinColumn(name = "id_fechamento_origem")
    private FechamentoOrdemServico fechamentoOrigem;

    /**
     * The back-reference on HoraParadaRetornoAtivo is the field fechamentoOS, not
     * fechamentoOrdemServico as in the other child lists.
     */
    @OneToMany(mappedBy = "fechamentoOS", cascade = CascadeType.ALL)
    private List<HoraParadaRetornoAtivo> horaParadaRetornoAtivo;

    @Column(columnDefinition = "text")
    private String observacao;

    @ManyToOne
    @JoinColumn(name = "id_ordem_servico")
    private OrdemServico ordemServico;

    /**
     * Stored as a Short code. Nothing in this class reads or interprets its value.
     */
    private Short osFechada;

    @OneToMany(mappedBy = "fechamentoOrdemServico", cascade = CascadeType.ALL)
    private List<ServicoProcedimento> servicoProcedimentos;

    private Double vlrCustoTotal;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ConsumoAtivo getConsumoAtivo() {
        return consumoAtivo;
    }

    public void setConsumoAtivo(ConsumoAtivo consumoAtivo) {
        this.consumoAtivo = consumoAtivo;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Date getDataFechamento() {
        return dataFechamento;
    }

    public void setDataFechamento(Date dataFechamento) {
        this.dataFechamento = dataFechamento;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public List<Executante> getExecutantes() {
        return executantes;
    }

    /**
     * This replaces the list reference as a whole. Because of cascade ALL, children in the new
     * list are persisted on the next save, provided their back-reference points here.
     */
    public void setExecutantes(List<Executante> executantes) {
        this.executantes = executantes;
    }

    public List<FechamOrdemServicoColeta> getFechamOrdemServicoColeta() {
        return fechamOrdemServicoColeta;
    }

    public void setFechamOrdemServicoColeta(List<FechamOrdemServicoColeta> fechamOrdemServicoColeta) {
        this.fechamOrdemServicoColeta = fechamOrdemServicoColeta;
    }

    public FechamentoOrdemServico getFechamentoOrigem() {
        return fechamentoOrigem;
    }

    public void setFechamentoOrigem(FechamentoOrdemServico fechamentoOrigem) {
        this.fechamentoOrigem = fechamentoOrigem;
    }

    public List<HoraParadaRetornoAtivo> getHoraParadaRetornoAtivo() {
        return horaParadaRetornoAtivo;
    }

    public void setHoraParadaRetornoAtivo(List<HoraParadaRetornoAtivo> horaParadaRetornoAtivo) {
        this.horaParadaRetornoAtivo = horaParadaRetornoAtivo;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public OrdemServico getOrdemServico() {
        return ordemServico;
    }

    public void setOrdemServico(OrdemServico ordemServico) {
        this.ordemServico = ordemServico;
    }

    public Short getOsFechada() {
        return osFechada;
    }

    public void setOsFechada(Short osFechada) {
        this.osFechada = osFechada;
    }

    public List<ServicoProcedimento> getServicoProcedimentos() {
        return servicoProcedimentos;
    }

    public void setServicoProcedimentos(List<ServicoProcedimento> servicoProcedimentos) {
        this.servicoProcedimentos = servicoProcedimentos;
    }

    public void setVlrCustoTotal(Double vlrCustoTotal) {
        this.vlrCustoTotal = vlrCustoTotal;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // This returns false whenever this instance has no identifier, so only a saved closing can
        // match a different object.
        if (!(other instanceof FechamentoOrdemServico) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((FechamentoOrdemServico) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // The hash depends only on the identifier, so it differs before and after the insert.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
