/*
 * Maps a row of ordem_servico: a service order keyed by an identity-generated id, with many-to-one
 * links to cost center, collection, equipment, supplier, executing sector, service type, diagnosis
 * and the responsible and requesting Pessoa, plus a schedule and a closing record that it cascades
 * to. Three many-to-many lists live in their own join tables, and the needed-materials list is
 * owned by the child side. Accessors store and return values without checks. toString shows only
 * codigo, and equals and hashCode rely on the generated key.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementortools.tools.vo.ToolBaseMethodsVO;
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
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "ordem_servico")
public class OrdemServico implements Serializable {

    /**
     * Set by the database on insert (IDENTITY), so it is null on a new order until flushed;
     * equality depends on it.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_ordem_servico")
    private Long identificador;

    /**
     * A Short wrapper, like the other Short fields below, so null is a possible value besides any
     * number; nothing in this class limits the range.
     */
    private Short ativoParado;

    @ManyToOne
    @JoinColumn(name = "id_centro_custo")
    private CentroCusto centroCusto;

    /**
     * Kept apart from identificador and not generated here; toString prints this value, not the
     * key.
     */
    private Long codigo;

    @ManyToOne
    @JoinColumn(name = "id_coleta")
    private Coleta coleta;

    /**
     * CascadeType.ALL on a many-to-one: saving or merging this order also saves the schedule, and
     * removing the order removes the schedule with it, so a schedule must not be shared with an
     * order that has to outlive this one.
     */
    @ManyToOne(cascade = CascadeType.ALL)
    @JoinColumn(name = "id_cronograma_ordem_servico")
    private CronogramaOrdemServico cronogramaOrdemServico;

    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @Temporal(TemporalType.DATE)
    private Date dataEmissao;

    /**
     * TIMESTAMP keeps the time of day, unlike dataEmissao above, which stores the date only.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataHoraParada;

    private Timestamp dataPrevisao;

    private Timestamp dataProgramada;

    private String descricaoServico;

    @ManyToOne
    @JoinColumn(name = "id_diagnostico_os_ativo")
    private DiagnosticoOSAtivo diagnosticoOSAtivo;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @ManyToOne
    @JoinColumn(name = "id_equipamento")
    private Equipamento equipamento;

    /**
     * Same cascade rule as the schedule: the closing record is saved with the order and removed
     * when the order is removed.
     */
    @ManyToOne(cascade = CascadeType.ALL)
    @JoinColumn(name = "id_fechamento_ordem_servico")
    private FechamentoOrdemServico fechamentoOrdemServico;

    @ManyToOne
    @JoinColumn(name = "id_fornecedor")
    private Fornecedor fornecedor;

    private Short gerado;

    /**
     * Linked only through rows in ordem_servico_necessidade_compra; with no cascade, each
     * NecessidadeCompra must already be persistent, and taking one out of the list deletes the
     * join row, not the record.
     */
    @ManyToMany
    @JoinTable(name = "ordem_servico_necessidade_compra", joinColumns = @JoinColumn(name = "id_ordem_servico"), inverseJoinColumns = @JoinColumn(name = "id_necessidade_compra"))
    private List<NecessidadeCompra> necessidadeCompra;

    @Column(columnDefinition = "text")
    private String observacoes;

    /**
     * OrdemServicoNecMateriais.ordemServico owns the foreign key, so each material needs that
     * reference set; CascadeType.ALL passes persist, merge and remove from the order to the listed
     * materials.
     */
    @OneToMany(mappedBy = "ordemServico", cascade = CascadeType.ALL)
    private List<OrdemServicoNecMateriais> ordemServicoNecMateriais;

    /**
     * Another join-table link, in ordem_servico_planos_manutencao_ativo; plans are not cascaded,
     * so they must already exist when the order is flushed.
     */
    @ManyToMany
    @JoinTable(name = "ordem_servico_planos_manutencao_ativo", joinColumns = @JoinColumn(name = "id_ordem_servico"), inverseJoinColumns = @JoinColumn(name = "id_plano_manutencao_ativo"))
    private List<PlanoManutencaoAtivo> planosManutencaoAtivo;

    private Short prioridade;

    private Short reservarEstoque;

    /**
     * responsavel and solicitante both reference Pessoa and differ only by their join columns,
     * id_responsavel and id_solicitante.
     */
    @ManyToOne
    @JoinColumn(name = "id_responsavel")
    private Pessoa responsavel;

    @ManyToOne
    @JoinColumn(name = "id_setor_executante")
    private SetorExecutante setorExecutante;

    @ManyToOne
    @JoinColumn(name = "id_solicitante")
    private Pessoa solicitante;

    private Short status;

    @ManyToOne
    @JoinColumn(name = "id_tipo_servico")
    private TipoServico tipoServico;

    /**
     * Join table ordem_servico_transferencia_centro_estoques holds the links; as with the other
     * many-to-many lists, only the join rows follow changes to this list.
     */
    @ManyToMany
    @JoinTable(name = "ordem_servico_transferencia_centro_estoques", joinColumns = @JoinColumn(name = "id_ordem_servico"), inverseJoinColumns = @JoinColumn(name = "id_transferencia_centro_estoque"))
    private List<TransferenciaCentroEstoque> transferenciaCentroEstoques;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getAtivoParado() {
        return ativoParado;
    }

    public void setAtivoParado(Short ativoParado) {
        this.ativoParado = ativoParado;
    }

    public CentroCusto getCentroCusto() {
        return centroCusto;
    }

    public void setCentroCusto(CentroCusto centroCusto) {
        this.centroCusto = centroCusto;
    }

    public Long getCodigo() {
        return codigo;
    }

    public void setCodigo(Long codigo) {
        this.codigo = codigo;
    }

    public void setColeta(Coleta coleta) {
        this.coleta = coleta;
    }

    public CronogramaOrdemServico getCronogramaOrdemServico() {
        return cronogramaOrdemServico;
    }

    public void setCronogramaOrdemServico(CronogramaOrdemServico cronogramaOrdemServico) {
        this.cronogramaOrdemServico = cronogramaOrdemServico;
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

    public Date getDataEmissao() {
        return dataEmissao;
    }

    public void setDataEmissao(Date dataEmissao) {
        this.dataEmissao = dataEmissao;
    }

    public Date getDataHoraParada() {
        return dataHoraParada;
    }

    public void setDataHoraParada(Date dataHoraParada) {
        this.dataHoraParada = dataHoraParada;
    }

    public Timestamp getDataPrevisao() {
        return dataPrevisao;
    }

    public void setDataPrevisao(Timestamp dataPrevisao) {
        this.dataPrevisao = dataPrevisao;
    }

    public Timestamp getDataProgramada() {
        return dataProgramada;
    }

    public void setDataProgramada(Timestamp dataProgramada) {
        this.dataProgramada = dataProgramada;
    }

    public String getDescricaoServico() {
        return descricaoServico;
    }

    public void setDescricaoServico(String descricaoServico) {
        this.descricaoServico = descricaoServico;
    }

    public DiagnosticoOSAtivo getDiagnosticoOSAtivo() {
        return diagnosticoOSAtivo;
    }

    public void setDiagnosticoOSAtivo(DiagnosticoOSAtivo diagnosticoOSAtivo) {
        this.diagnosticoOSAtivo = diagnosticoOSAtivo;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Equipamento getEquipamento() {
        return equipamento;
    }

    public void setEquipamento(Equipamento equipamento) {
        this.equipamento = equipamento;
    }

    public FechamentoOrdemServico getFechamentoOrdemServico() {
        return fechamentoOrdemServico;
    }

    public void setFechamentoOrdemServico(FechamentoOrdemServico fechamentoOrdemServico) {
        this.fechamentoOrdemServico = fechamentoOrdemServico;
    }

    public Fornecedor getFornecedor() {
        return fornecedor;
    }

    public void setFornecedor(Fornecedor fornecedor) {
        this.fornecedor = fornecedor;
    }

    public void setGerado(Short gerado) {
        this.gerado = gerado;
    }

    public List<NecessidadeCompra> getNecessidadeCompra() {
        return necessidadeCompra;
    }

    public void setNecessidadeCompra(List<NecessidadeCompra> necessidadeCompra) {
        this.necessidadeCompra = necessidadeCompra;
    }

    public String getObservacoes() {
        return observacoes;
    }

    public void setObservacoes(String observacoes) {
        this.observacoes = observacoes;
    }

    public List<OrdemServicoNecMateriais> getOrdemServicoNecMateriais() {
        return ordemServicoNecMateriais;
    }

    public void setOrdemServicoNecMateriais(List<OrdemServicoNecMateriais> ordemServicoNecMateriais) {
        this.ordemServicoNecMateriais = ordemServicoNecMateriais;
    }

    public List<PlanoManutencaoAtivo> getPlanosManutencaoAtivo() {
        return planosManutencaoAtivo;
    }

    public void setPlanosManutencaoAtivo(List<PlanoManutencaoAtivo> planosManutencaoAtivo) {
        this.planosManutencaoAtivo = planosManutencaoAtivo;
    }

    public Short getPrioridade() {
        return prioridade;
    }

    public void setPrioridade(Short prioridade) {
        this.prioridade = prioridade;
    }

    public Short getReservarEstoque() {
        return reservarEstoque;
    }

    public void setReservarEstoque(Short reservarEstoque) {
        this.reservarEstoque = reservarEstoque;
    }

    public Pessoa getResponsavel() {
        return responsavel;
    }

    public void setResponsavel(Pessoa responsavel) {
        this.responsavel = responsavel;
    }

    public SetorExecutante getSetorExecutante() {
        return setorExecutante;
    }

    public void setSetorExecutante(SetorExecutante setorExecutante) {
        this.setorExecutante = setorExecutante;
    }

    public Pessoa getSolicitante() {
        return solicitante;
    }

    public void setSolicitante(Pessoa solicitante) {
        this.solicitante = solicitante;
    }

    public Short getStatus() {
        return status;
    }

    public void setStatus(Short status) {
        this.status = status;
    }

    public TipoServico getTipoServico() {
        return tipoServico;
    }

    public void setTipoServico(TipoServico tipoServico) {
        this.tipoServico = tipoServico;
    }

    public List<TransferenciaCentroEstoque> getTransferenciaCentroEstoques() {
        return transferenciaCentroEstoques;
    }

    public void setTransferenciaCentroEstoques(List<TransferenciaCentroEstoque> transferenciaCentroEstoques) {
        this.transferenciaCentroEstoques = transferenciaCentroEstoques;
    }

    public Coleta getColeta() {
        return coleta;
    }

    /**
     * Hands the shared helper the pattern "{0}" with codigo as its only argument, so no other
     * field enters the text.
     */
    @Override
    public String toString() {
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getCodigo()});
    }

    /**
     * True for the same instance; otherwise the other object must be an OrdemServico and this
     * one's identifier must be non-null and equal to the other's. An order not yet saved is equal
     * only to itself.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OrdemServico) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((OrdemServico) other).getIdentificador()).isEquals();
    }

    /**
     * Hash of the identifier only, in step with equals; it changes once the insert assigns the
     * key, so add new orders to hash sets after saving.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
