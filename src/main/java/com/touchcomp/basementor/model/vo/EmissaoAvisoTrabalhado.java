/*
 * Maps a row of emissao_aviso_trabalhado as a JPA entity that ties a Colaborador and an Empresa to
 * a set of dates, two day counts, a cancellation flag with its date and EsocMtvCancAvPrevio, an
 * EsocTipoAvisoPrevio and a list of EsocPreEvento rows. Besides Serializable, it is typed as
 * InterfaceVOEsocial. No method derives one field from another, so callers set every date and
 * count. The EsocPreEvento rows are saved and deleted with this entity by cascade. equals and
 * hashCode go by the generated identificador only.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVOEsocial;
import java.io.Serializable;
import java.sql.Timestamp;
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
@Table(name = "emissao_aviso_trabalhado")
public class EmissaoAvisoTrabalhado implements Serializable, InterfaceVOEsocial {

    /**
     * Because the strategy is IDENTITY, this stays null until the database assigns it at insert.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_emissao_aviso_trabalhado")
    private Long identificador;

    /**
     * This is a nullable Short. Nothing here ties it to dataCancelamento or
     * motivoCancelamentoAviso, which are each set separately.
     */
    private Short cancelarAviso;

    @ManyToOne
    @JoinColumn(name = "id_colaborador")
    private Colaborador colaborador;

    /**
     * DATE keeps only the day, so any time of day on the Date is dropped when saved. dataCadastro,
     * by contrast, keeps the full timestamp.
     */
    @Temporal(TemporalType.DATE)
    private Date dataAfastamento;

    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @Temporal(TemporalType.DATE)
    private Date dataCancelamento;

    @Temporal(TemporalType.DATE)
    private Date dataEmissaoAviso;

    @Temporal(TemporalType.DATE)
    private Date dataPagamento;

    /**
     * The two day counts use different types. diasAviso is a Double and can hold fractions, while
     * diasReducao is an Integer. Both may be null.
     */
    private Double diasAviso;

    private Integer diasReducao;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * inicioAviso and finalAviso are separate columns. No order between them is checked here.
     */
    @Temporal(TemporalType.DATE)
    private Date finalAviso;

    @Temporal(TemporalType.DATE)
    private Date inicioAviso;

    @ManyToOne
    @JoinColumn(name = "id_motivo_cancelamento_aviso")
    private EsocMtvCancAvPrevio motivoCancelamentoAviso;

    /**
     * The EsocPreEvento field emissaoAviso owns the foreign key, and cascade ALL saves and deletes
     * those rows with this one. The list starts empty, so a new instance returns null here only if
     * the setter is given null.
     */
    @OneToMany(mappedBy = "emissaoAviso", cascade = CascadeType.ALL)
    private List<EsocPreEvento> preEventosEsocial = new ArrayList<>();

    @ManyToOne
    @JoinColumn(name = "id_tipo_aviso")
    private EsocTipoAvisoPrevio tipoAviso;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getCancelarAviso() {
        return cancelarAviso;
    }

    public void setCancelarAviso(Short cancelarAviso) {
        this.cancelarAviso = cancelarAviso;
    }

    public Colaborador getColaborador() {
        return colaborador;
    }

    public void setColaborador(Colaborador colaborador) {
        this.colaborador = colaborador;
    }

    public Date getDataAfastamento() {
        return dataAfastamento;
    }

    public void setDataAfastamento(Date dataAfastamento) {
        this.dataAfastamento = dataAfastamento;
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

    public Date getDataCancelamento() {
        return dataCancelamento;
    }

    public void setDataCancelamento(Date dataCancelamento) {
        this.dataCancelamento = dataCancelamento;
    }

    public Date getDataEmissaoAviso() {
        return dataEmissaoAviso;
    }

    public void setDataEmissaoAviso(Date dataEmissaoAviso) {
        this.dataEmissaoAviso = dataEmissaoAviso;
    }

    public Date getDataPagamento() {
        return dataPagamento;
    }

    public void setDataPagamento(Date dataPagamento) {
        this.dataPagamento = dataPagamento;
    }

    public Double getDiasAviso() {
        return diasAviso;
    }

    public void setDiasAviso(Double diasAviso) {
        this.diasAviso = diasAviso;
    }

    public Integer getDiasReducao() {
        return diasReducao;
    }

    public void setDiasReducao(Integer diasReducao) {
        this.diasReducao = diasReducao;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Date getFinalAviso() {
        return finalAviso;
    }

    public void setFinalAviso(Date finalAviso) {
        this.finalAviso = finalAviso;
    }

    public Date getInicioAviso() {
        return inicioAviso;
    }

    public void setInicioAviso(Date inicioAviso) {
        this.inicioAviso = inicioAviso;
    }

    public EsocMtvCancAvPrevio getMotivoCancelamentoAviso() {
        return motivoCancelamentoAviso;
    }

    public void setMotivoCancelamentoAviso(EsocMtvCancAvPrevio motivoCancelamentoAviso) {
        this.motivoCancelamentoAviso = motivoCancelamentoAviso;
    }

    public List<EsocPreEvento> getPreEventosEsocial() {
        return preEventosEsocial;
    }

    /**
     * This swaps in the whole list. It does not set emissaoAviso on the events.
     */
    public void setPreEventosEsocial(List<EsocPreEvento> preEventosEsocial) {
        this.preEventosEsocial = preEventosEsocial;
    }

    public EsocTipoAvisoPrevio getTipoAviso() {
        return tipoAviso;
    }

    public void setTipoAviso(EsocTipoAvisoPrevio tipoAviso) {
        this.tipoAviso = tipoAviso;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // instanceof lets subclass instances compare by id. A null own id makes every other object
        // unequal, so two unsaved records never match.
        if (!(other instanceof EmissaoAvisoTrabalhado) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((EmissaoAvisoTrabalhado) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // The hash comes from the id alone. Id 12 gives 17*37+12 = 641 and null gives 629, so the
        // value shifts once the insert assigns the id.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
