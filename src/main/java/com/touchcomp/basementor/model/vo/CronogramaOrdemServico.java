/*
 * Maps a row of table cronograma_ordem_servico. Each row holds a programmed date and a
 * registration timestamp, references to equipment, company, cost centre, executing sector, service
 * type, a generation record and an OrdemServico, plus two Short codes. Its linked plans are
 * CronogramaPlanoManutencaoAtivo rows, which point back through their cronograma field, and
 * cascade ALL saves and deletes them with this row. Equality and hashing use only the generated
 * identificador.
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
@Table(name = "cronograma_ordem_servico")
public class CronogramaOrdemServico implements Serializable {

    /**
     * Null until the insert. equals and hashCode follow it.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_cronograma_ordem_servico")
    private Long identificador;

    @ManyToOne
    @JoinColumn(name = "id_centro_custo")
    private CentroCusto centroCusto;

    /**
     * dataCadastro keeps date and time, while dataProgramada below keeps only the day.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @Temporal(TemporalType.DATE)
    private Date dataProgramada;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @ManyToOne
    @JoinColumn(name = "id_equipamento")
    private Equipamento equipamento;

    /**
     * The field name differs from its type: column id_geracao_ordem_servico references a
     * GeracaoOrdemServicoPlanoManutencao row.
     */
    @ManyToOne
    @JoinColumn(name = "id_geracao_ordem_servico")
    private GeracaoOrdemServicoPlanoManutencao geracaoOrdemServico;

    @ManyToOne
    @JoinColumn(name = "id_ordem_servico")
    private OrdemServico ordemServico;

    /**
     * mappedBy names CronogramaPlanoManutencaoAtivo.cronograma, which is the owning side. Each
     * link needs setCronograma(this) before the save. Otherwise cascade ALL still inserts the
     * link, but its id_cronograma stays null.
     */
    @OneToMany(mappedBy = "cronograma", cascade = CascadeType.ALL)
    private List<CronogramaPlanoManutencaoAtivo> planoManutencao;

    @ManyToOne
    @JoinColumn(name = "id_setor_executante")
    private SetorExecutante setorExecutante;

    /**
     * simulado and status are plain Short codes. No values for them are defined or checked in this
     * class.
     */
    private Short simulado;

    private Short status;

    @ManyToOne
    @JoinColumn(name = "id_tipo_servico")
    private TipoServico tipoServico;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public void setCentroCusto(CentroCusto centroCusto) {
        this.centroCusto = centroCusto;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Date getDataProgramada() {
        return dataProgramada;
    }

    public void setDataProgramada(Date dataProgramada) {
        this.dataProgramada = dataProgramada;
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

    public GeracaoOrdemServicoPlanoManutencao getGeracaoOrdemServico() {
        return geracaoOrdemServico;
    }

    public void setGeracaoOrdemServico(GeracaoOrdemServicoPlanoManutencao geracaoOrdemServico) {
        this.geracaoOrdemServico = geracaoOrdemServico;
    }

    public OrdemServico getOrdemServico() {
        return ordemServico;
    }

    public void setOrdemServico(OrdemServico ordemServico) {
        this.ordemServico = ordemServico;
    }

    /**
     * Returns the field itself. It is null on a new instance until a list is set or the row is
     * loaded.
     */
    public List<CronogramaPlanoManutencaoAtivo> getPlanoManutencao() {
        return planoManutencao;
    }

    public void setPlanoManutencao(List<CronogramaPlanoManutencaoAtivo> planoManutencao) {
        this.planoManutencao = planoManutencao;
    }

    public SetorExecutante getSetorExecutante() {
        return setorExecutante;
    }

    public void setSetorExecutante(SetorExecutante setorExecutante) {
        this.setorExecutante = setorExecutante;
    }

    public Short getSimulado() {
        return simulado;
    }

    public void setSimulado(Short simulado) {
        this.simulado = simulado;
    }

    public Short getStatus() {
        return status;
    }

    public void setStatus(Short status) {
        this.status = status;
    }

    public void setTipoServico(TipoServico tipoServico) {
        this.tipoServico = tipoServico;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // An unsaved instance (null id) equals only itself, so two fresh rows with the same data
        // are never equal.
        if (!(other instanceof CronogramaOrdemServico) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((CronogramaOrdemServico) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Hash of the id alone: HashCodeBuilder yields 629 for a null id and 634 for id 5.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
