/*
 * Maps tipo_calculo_evento rows to an entity that attaches short flags (the media, compoe and
 * incidencia fields) to a calculation type and an event. Three of its links point back to this
 * same entity type, so one record can name other records of its own kind for the DSR-related
 * cases. It also links two eSocial lookups and, through a join table, a list of eSocial
 * pre-events. Equality and hashing rest on the generated key only, and the text form comes from
 * the linked event.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementortools.tools.vo.ToolBaseMethodsVO;

import java.io.Serializable;
import java.util.List;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "tipo_calculo_evento")
public class TipoCalculoEvento implements Serializable {

    /**
     * The database assigns this on insert and it is null until then, so equality with any other
     * instance fails before saving.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_tipo_calculo_evento")
    private Long identificador;

    /**
     * Each short flag below is stored and returned as given, and the class gives its values no
     * meaning or range.
     */
    private Short mediaFerias;

    private Short mediaAvisoPrevio;

    private Short media13Salario;

    private Short compeDRSHoraExtra;

    private Short compoeDSRAddNoturno;

    private Short compoeDSRComissao;

    private Short compoeIrrfPPL;

    private Short incidenciaFgts;

    private Short incidenciaInss;

    private Short incidenciaIrrf;

    private Short incidenciaPis;

    private Short incidenciaSalarioFamilia;

    /**
     * Many-to-one links are eager by JPA default, so loading a row also loads these targets.
     */
    @ManyToOne
    @JoinColumn(name = "id_tipo_calculo")
    private TipoCalculo tipoCalculo;

    /**
     * The target is another row of this same table. With the eager default, following these links
     * loads each referenced row in turn, and each of those loads its own links.
     */
    @ManyToOne
    @JoinColumn(name = "id_tipo_calculo_dsr_add_noturno")
    private TipoCalculoEvento tipoCalculoDSRAddNoturno;

    @ManyToOne
    @JoinColumn(name = "id_tipo_calculo_dsr_comissao")
    private TipoCalculoEvento tipoCalculoDSRComissao;

    @ManyToOne
    @JoinColumn(name = "id_tipo_calculo_dsr_hora_extra")
    private TipoCalculoEvento tipoCalculoDSRHoraExtra;

    @ManyToOne
    @JoinColumn(name = "id_esoc_tipo_rubrica")
    private EsocTipoRubrica esocTipoRubrica;

    @ManyToOne
    @JoinColumn(name = "id_esoc_rubricas_folha_pagamento")
    private EsocRubricasFolhaPagamento esocRubricasFolhaPagamento;

    @ManyToOne
    @JoinColumn(name = "id_evento")
    private Evento evento;

    private Short mediaAfastamentos;

    /**
     * Many-to-many is lazy by JPA default, so this list may need an open persistence context to
     * load. Its rows live in tipo_calculo_evento_pre_eventos_esocial, which pairs the two keys.
     */
    @ManyToMany
    @JoinTable(name = "tipo_calculo_evento_pre_eventos_esocial", joinColumns = @JoinColumn(name = "id_tipo_calculo_evento"), inverseJoinColumns = @JoinColumn(name = "id_esoc_pre_evento"))
    private List<EsocPreEvento> preEventosEsocial;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Evento getEvento() {
        return evento;
    }

    public void setEvento(Evento evento) {
        this.evento = evento;
    }

    public Short getMediaAfastamentos() {
        return mediaAfastamentos;
    }

    public void setMediaAfastamentos(Short mediaAfastamentos) {
        this.mediaAfastamentos = mediaAfastamentos;
    }

    public List<EsocPreEvento> getPreEventosEsocial() {
        return preEventosEsocial;
    }

    /**
     * Stores the caller's list reference directly, so later changes to that list are seen by this
     * entity and by JPA on flush.
     */
    public void setPreEventosEsocial(List<EsocPreEvento> preEventosEsocial) {
        this.preEventosEsocial = preEventosEsocial;
    }

    public EsocTipoRubrica getEsocTipoRubrica() {
        return esocTipoRubrica;
    }

    public void setEsocTipoRubrica(EsocTipoRubrica esocTipoRubrica) {
        this.esocTipoRubrica = esocTipoRubrica;
    }

    public EsocRubricasFolhaPagamento getEsocRubricasFolhaPagamento() {
        return esocRubricasFolhaPagamento;
    }

    public void setEsocRubricasFolhaPagamento(EsocRubricasFolhaPagamento esocRubricasFolhaPagamento) {
        this.esocRubricasFolhaPagamento = esocRubricasFolhaPagamento;
    }

    public Short getCompeDRSHoraExtra() {
        return compeDRSHoraExtra;
    }

    public void setCompeDRSHoraExtra(Short compeDRSHoraExtra) {
        this.compeDRSHoraExtra = compeDRSHoraExtra;
    }

    public Short getCompoeDSRAddNoturno() {
        return compoeDSRAddNoturno;
    }

    public void setCompoeDSRAddNoturno(Short compoeDSRAddNoturno) {
        this.compoeDSRAddNoturno = compoeDSRAddNoturno;
    }

    public Short getCompoeDSRComissao() {
        return compoeDSRComissao;
    }

    public void setCompoeDSRComissao(Short compoeDSRComissao) {
        this.compoeDSRComissao = compoeDSRComissao;
    }

    public Short getCompoeIrrfPPL() {
        return compoeIrrfPPL;
    }

    public void setCompoeIrrfPPL(Short compoeIrrfPPL) {
        this.compoeIrrfPPL = compoeIrrfPPL;
    }

    public Short getIncidenciaFgts() {
        return incidenciaFgts;
    }

    public void setIncidenciaFgts(Short incidenciaFgts) {
        this.incidenciaFgts = incidenciaFgts;
    }

    public Short getIncidenciaInss() {
        return incidenciaInss;
    }

    public void setIncidenciaInss(Short incidenciaInss) {
        this.incidenciaInss = incidenciaInss;
    }

    public Short getIncidenciaIrrf() {
        return incidenciaIrrf;
    }

    public void setIncidenciaIrrf(Short incidenciaIrrf) {
        this.incidenciaIrrf = incidenciaIrrf;
    }

    public Short getIncidenciaPis() {
        return incidenciaPis;
    }

    public void setIncidenciaPis(Short incidenciaPis) {
        this.incidenciaPis = incidenciaPis;
    }

    public Short getIncidenciaSalarioFamilia() {
        return incidenciaSalarioFamilia;
    }

    public void setIncidenciaSalarioFamilia(Short incidenciaSalarioFamilia) {
        this.incidenciaSalarioFamilia = incidenciaSalarioFamilia;
    }

    public TipoCalculo getTipoCalculo() {
        return tipoCalculo;
    }

    public void setTipoCalculo(TipoCalculo tipoCalculo) {
        this.tipoCalculo = tipoCalculo;
    }

    public TipoCalculoEvento getTipoCalculoDSRAddNoturno() {
        return tipoCalculoDSRAddNoturno;
    }

    public void setTipoCalculoDSRAddNoturno(TipoCalculoEvento tipoCalculoDSRAddNoturno) {
        this.tipoCalculoDSRAddNoturno = tipoCalculoDSRAddNoturno;
    }

    public TipoCalculoEvento getTipoCalculoDSRComissao() {
        return tipoCalculoDSRComissao;
    }

    public void setTipoCalculoDSRComissao(TipoCalculoEvento tipoCalculoDSRComissao) {
        this.tipoCalculoDSRComissao = tipoCalculoDSRComissao;
    }

    public TipoCalculoEvento getTipoCalculoDSRHoraExtra() {
        return tipoCalculoDSRHoraExtra;
    }

    public void setTipoCalculoDSRHoraExtra(TipoCalculoEvento tipoCalculoDSRHoraExtra) {
        this.tipoCalculoDSRHoraExtra = tipoCalculoDSRHoraExtra;
    }

    public Short getMedia13Salario() {
        return media13Salario;
    }

    public void setMedia13Salario(Short media13Salario) {
        this.media13Salario = media13Salario;
    }

    public Short getMediaAvisoPrevio() {
        return mediaAvisoPrevio;
    }

    public void setMediaAvisoPrevio(Short mediaAvisoPrevio) {
        this.mediaAvisoPrevio = mediaAvisoPrevio;
    }

    public Short getMediaFerias() {
        return mediaFerias;
    }

    public void setMediaFerias(Short mediaFerias) {
        this.mediaFerias = mediaFerias;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // An instance with no key equals only itself.
        if (!(other instanceof TipoCalculoEvento) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((TipoCalculoEvento) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // The hash depends on the key only and is 629 while the key is null, so the value changes
        // once the row is saved.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }

    @Override
    public String toString() {
        // Passes the linked event object, not a string, into the "{0}" pattern, so the text comes
        // from however that event is rendered.
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getEvento()});
    }
}
