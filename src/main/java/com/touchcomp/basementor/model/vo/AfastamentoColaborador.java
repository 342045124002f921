/*
 * Maps the afastamento_colaborador table as a JPA entity for a Colaborador. It holds dates, pay
 * bases and averages, medical and orgaoClasse details, and references to AfastamentoRais, two
 * MovimentoSefip rows and eSocial reason and accident rows. It implements InterfaceVOEsocial by
 * returning the EsocPreEvento rows mapped back to it. Those rows, like the
 * MediaAfastamentoColaborador rows, carry the foreign key and are cascaded from this record.
 * Equality and hashing go by the generated identifier alone.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVOEsocial;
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
@Table(name = "afastamento_colaborador")
public class AfastamentoColaborador implements Serializable, InterfaceVOEsocial {

    /**
     * Uses IDENTITY generation, so it is null until the insert; equals and hashCode depend on it.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_afastamento_colaborador")
    private Long identificador;

    /**
     * Neither this nor any many-to-one below declares a cascade, so each referenced row must
     * already be persistent when this record is saved.
     */
    @ManyToOne
    @JoinColumn(name = "id_afastamento_rais")
    private AfastamentoRais afastamentoRais;

    /**
     * This link and retornoSefip are two separate MovimentoSefip links with distinct join columns.
     * One record can therefore point at two different movements, or at the same one twice.
     */
    @ManyToOne
    @JoinColumn(name = "id_afastamento_sefip")
    private MovimentoSefip afastamentoSefip;

    /**
     * Like salarioNominal and valorMedias, this is a plain Double that nothing here computes; it
     * holds whatever a caller set, or null.
     */
    private Double baseCalculoPagamento;

    /**
     * Stored as given, with no format check at this level.
     */
    private String codigoCid;

    @ManyToOne
    @JoinColumn(name = "id_colaborador")
    private Colaborador colaborador;

    /**
     * DATE temporal fields keep only the calendar day, so times set on these Date values are
     * dropped on a round trip to the database.
     */
    @Temporal(TemporalType.DATE)
    private Date dataAfastamento;

    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @Temporal(TemporalType.DATE)
    private Date dataEstabilidade;

    @Temporal(TemporalType.DATE)
    private Date dataFinal;

    @Temporal(TemporalType.DATE)
    private Date dataInicio;

    @Temporal(TemporalType.DATE)
    private Date dataRetorno;

    /**
     * Refers to an EsocMotivoAfastamento row through id_esoc_motivo_afastamento; the accident type
     * below works the same way through its own column.
     */
    @ManyToOne
    @JoinColumn(name = "id_esoc_motivo_afastamento")
    private EsocMotivoAfastamento esocMotivoAfastamento;

    @ManyToOne
    @JoinColumn(name = "id_esoc_tipo_acidente")
    private EsocTipoAcidenteTrabalho esocTipoAcidente;

    /**
     * A UnidadeFederativa joined through id_estado_orgao_classe, kept apart from the orgaoClasse
     * string, which is a free-form column.
     */
    @ManyToOne
    @JoinColumn(name = "id_estado_orgao_classe")
    private UnidadeFederativa estadoOrgaoClasse;

    /**
     * The referenced type is TipoCalculoEvento, joined through id_evento_licenca.
     */
    @ManyToOne
    @JoinColumn(name = "id_evento_licenca")
    private TipoCalculoEvento eventoLicenca;

    /**
     * Short flags such as this one, informarDataManual, recolherFgts and tipoOrgao start null and
     * are not checked here, so readers must handle null before unboxing.
     */
    private Short infoMesmoMotivo;

    private Short informarDataManual;

    /**
     * mappedBy puts the foreign key on MediaAfastamentoColaborador.afastamentoColaborador, so a
     * row joins this record only once that field is set. CascadeType.ALL also persists, merges and
     * removes those rows together with this record.
     */
    @OneToMany(mappedBy = "afastamentoColaborador", cascade = CascadeType.ALL)
    private List<MediaAfastamentoColaborador> mediaAfastamento;

    private String medico;

    /**
     * columnDefinition "text" asks the schema for an unbounded text column rather than a
     * length-bounded varchar.
     */
    @Column(columnDefinition = "text")
    private String observacao;

    private String orgaoClasse;

    /**
     * Ownership and cascade work as for mediaAfastamento: each EsocPreEvento must have its
     * afastamentoColaborador set to be linked, and removing this record removes its pre-events.
     */
    @OneToMany(mappedBy = "afastamentoColaborador", cascade = CascadeType.ALL)
    private List<EsocPreEvento> preEventosEsocial;

    /**
     * An Integer wrapper, null until set; nothing here ties it to the span between dataInicio and
     * dataFinal.
     */
    private Integer qtdadeDiasConcedidos;

    private Short recolherFgts;

    @ManyToOne
    @JoinColumn(name = "id_retorno_sefip")
    private MovimentoSefip retornoSefip;

    private Double salarioNominal;

    private Short tipoOrgao;

    private Double valorMedias;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public AfastamentoRais getAfastamentoRais() {
        return afastamentoRais;
    }

    public void setAfastamentoRais(AfastamentoRais afastamentoRais) {
        this.afastamentoRais = afastamentoRais;
    }

    public MovimentoSefip getAfastamentoSefip() {
        return afastamentoSefip;
    }

    public void setAfastamentoSefip(MovimentoSefip afastamentoSefip) {
        this.afastamentoSefip = afastamentoSefip;
    }

    public Double getBaseCalculoPagamento() {
        return baseCalculoPagamento;
    }

    public void setBaseCalculoPagamento(Double baseCalculoPagamento) {
        this.baseCalculoPagamento = baseCalculoPagamento;
    }

    public String getCodigoCid() {
        return codigoCid;
    }

    public void setCodigoCid(String codigoCid) {
        this.codigoCid = codigoCid;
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

    public Date getDataEstabilidade() {
        return dataEstabilidade;
    }

    public void setDataEstabilidade(Date dataEstabilidade) {
        this.dataEstabilidade = dataEstabilidade;
    }

    public Date getDataFinal() {
        return dataFinal;
    }

    public void setDataFinal(Date dataFinal) {
        this.dataFinal = dataFinal;
    }

    public Date getDataInicio() {
        return dataInicio;
    }

    public void setDataInicio(Date dataInicio) {
        this.dataInicio = dataInicio;
    }

    public Date getDataRetorno() {
        return dataRetorno;
    }

    public void setDataRetorno(Date dataRetorno) {
        this.dataRetorno = dataRetorno;
    }

    public EsocMotivoAfastamento getEsocMotivoAfastamento() {
        return esocMotivoAfastamento;
    }

    public void setEsocMotivoAfastamento(EsocMotivoAfastamento esocMotivoAfastamento) {
        this.esocMotivoAfastamento = esocMotivoAfastamento;
    }

    public EsocTipoAcidenteTrabalho getEsocTipoAcidente() {
        return esocTipoAcidente;
    }

    public void setEsocTipoAcidente(EsocTipoAcidenteTrabalho esocTipoAcidente) {
        this.esocTipoAcidente = esocTipoAcidente;
    }

    public UnidadeFederativa getEstadoOrgaoClasse() {
        return estadoOrgaoClasse;
    }

    public void setEstadoOrgaoClasse(UnidadeFederativa estadoOrgaoClasse) {
        this.estadoOrgaoClasse = estadoOrgaoClasse;
    }

    public TipoCalculoEvento getEventoLicenca() {
        return eventoLicenca;
    }

    public void setEventoLicenca(TipoCalculoEvento eventoLicenca) {
        this.eventoLicenca = eventoLicenca;
    }

    public Short getInfoMesmoMotivo() {
        return infoMesmoMotivo;
    }

    public void setInfoMesmoMotivo(Short infoMesmoMotivo) {
        this.infoMesmoMotivo = infoMesmoMotivo;
    }

    public Short getInformarDataManual() {
        return informarDataManual;
    }

    public void setInformarDataManual(Short informarDataManual) {
        this.informarDataManual = informarDataManual;
    }

    /**
     * Returns the mapped list itself, which is null on a new instance, so changes made to it reach
     * the persistent collection.
     */
    public List<MediaAfastamentoColaborador> getMediaAfastamento() {
        return mediaAfastamento;
    }

    public void setMediaAfastamento(List<MediaAfastamentoColaborador> mediaAfastamento) {
        this.mediaAfastamento = mediaAfastamento;
    }

    public String getMedico() {
        return medico;
    }

    public void setMedico(String medico) {
        this.medico = medico;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public String getOrgaoClasse() {
        return orgaoClasse;
    }

    public void setOrgaoClasse(String orgaoClasse) {
        this.orgaoClasse = orgaoClasse;
    }

    /**
     * Fulfils InterfaceVOEsocial by returning the field directly. Callers of the interface may
     * therefore get null from a new instance, and changes made to the list are changes to the
     * mapped collection.
     */
    public List<EsocPreEvento> getPreEventosEsocial() {
        return preEventosEsocial;
    }

    public void setPreEventosEsocial(List<EsocPreEvento> preEventosEsocial) {
        this.preEventosEsocial = preEventosEsocial;
    }

    public Integer getQtdadeDiasConcedidos() {
        return qtdadeDiasConcedidos;
    }

    public void setQtdadeDiasConcedidos(Integer qtdadeDiasConcedidos) {
        this.qtdadeDiasConcedidos = qtdadeDiasConcedidos;
    }

    public Short getRecolherFgts() {
        return recolherFgts;
    }

    public void setRecolherFgts(Short recolherFgts) {
        this.recolherFgts = recolherFgts;
    }

    public MovimentoSefip getRetornoSefip() {
        return retornoSefip;
    }

    public void setRetornoSefip(MovimentoSefip retornoSefip) {
        this.retornoSefip = retornoSefip;
    }

    public Double getSalarioNominal() {
        return salarioNominal;
    }

    public void setSalarioNominal(Double salarioNominal) {
        this.salarioNominal = salarioNominal;
    }

    public Short getTipoOrgao() {
        return tipoOrgao;
    }

    public void setTipoOrgao(Short tipoOrgao) {
        this.tipoOrgao = tipoOrgao;
    }

    public Double getValorMedias() {
        return valorMedias;
    }

    public void setValorMedias(Double valorMedias) {
        this.valorMedias = valorMedias;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A null identifier ends the comparison, so two unsaved records are equal only when they
        // are the same object.
        if (!(other instanceof AfastamentoColaborador) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((AfastamentoColaborador) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Hashes only the identifier, so all unsaved records share one hash and the value changes
        // when the id is assigned; put instances in hash-based collections only after saving.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
