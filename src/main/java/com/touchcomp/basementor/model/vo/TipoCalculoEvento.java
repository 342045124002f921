package com.touchcomp.basementor.model.vo;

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
import javax.persistence.Transient;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "tipo_calculo_evento")
public class TipoCalculoEvento implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_tipo_calculo_evento")
    private Long identificador;

    @Transient
    private Object esocTipoRubrica;

    @ManyToOne
    @JoinColumn(name = "id_evento")
    private Evento evento;

    @Transient
    private Object mediaAfastamentos;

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

    public Object getMediaAfastamentos() {
        return mediaAfastamentos;
    }

    public void setMediaAfastamentos(Object mediaAfastamentos) {
        this.mediaAfastamentos = mediaAfastamentos;
    }

    public List<EsocPreEvento> getPreEventosEsocial() {
        return preEventosEsocial;
    }

    public void setPreEventosEsocial(List<EsocPreEvento> preEventosEsocial) {
        this.preEventosEsocial = preEventosEsocial;
    }

    public Object getEsocTipoRubrica() {
        return esocTipoRubrica;
    }

    public void setEsocTipoRubrica(Object esocTipoRubrica) {
        this.esocTipoRubrica = esocTipoRubrica;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TipoCalculoEvento) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((TipoCalculoEvento) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
