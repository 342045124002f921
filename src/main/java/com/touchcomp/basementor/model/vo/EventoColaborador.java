/*
 * Maps evento_colaborador, tying a Colaborador to a TipoCalculoEvento with a value, a reference, a
 * month, a date range and several Short-coded flags, one of which starts at 0. Equality and
 * hashing rest on the generated identifier, and toString shows the calculation type and the value.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementortools.tools.vo.ToolBaseMethodsVO;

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
@Table(name = "evento_colaborador")
public class EventoColaborador implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_evento_colaborador")
    private Long identificador;

    // An event the calculation makes for a sheet takes its value from its formula, not a typed
    // reference.
    private Short informarReferencia = 0;

    /**
     * mes is an Integer with no range check here, so any value, including null, is accepted.
     */
    private Integer mes;

    /**
     * This holds the typed reference value, separate from valor. informarReferencia starts at 0
     * for new objects, but a loaded row replaces it with the column value, which may be null.
     */
    private Double referencia;

    /**
     * Unlike informarReferencia, ativo, eventoFixo and tipoOcorrencia start as null, so a new
     * instance saved without setting them stores nulls.
     */
    private Short ativo;

    @ManyToOne
    @JoinColumn(name = "id_colaborador")
    private Colaborador colaborador;

    /**
     * Both dates keep only the day, and nothing here checks that dataInicial comes before
     * dataFinal.
     */
    @Temporal(TemporalType.DATE)
    private Date dataFinal;

    @Temporal(TemporalType.DATE)
    private Date dataInicial;

    @ManyToOne
    @JoinColumn(name = "id_evento_consignado")
    private CadastroEventoConsignado eventoConsignado;

    private Short eventoFixo;

    @ManyToOne
    @JoinColumn(name = "id_tipo_calculo_evento")
    private TipoCalculoEvento tipoCalculoEvento;

    private Short tipoOcorrencia;

    private Double valor;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    public void setColaborador(Colaborador colaborador) {
        this.colaborador = colaborador;
    }

    public Date getDataFinal() {
        return dataFinal;
    }

    public void setDataFinal(Date dataFinal) {
        this.dataFinal = dataFinal;
    }

    public Date getDataInicial() {
        return dataInicial;
    }

    public void setDataInicial(Date dataInicial) {
        this.dataInicial = dataInicial;
    }

    public void setEventoConsignado(CadastroEventoConsignado eventoConsignado) {
        this.eventoConsignado = eventoConsignado;
    }

    public void setEventoFixo(Short eventoFixo) {
        this.eventoFixo = eventoFixo;
    }

    public TipoCalculoEvento getTipoCalculoEvento() {
        return tipoCalculoEvento;
    }

    public void setTipoCalculoEvento(TipoCalculoEvento tipoCalculoEvento) {
        this.tipoCalculoEvento = tipoCalculoEvento;
    }

    public void setTipoOcorrencia(Short tipoOcorrencia) {
        this.tipoOcorrencia = tipoOcorrencia;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    public Short getAtivo() {
        return ativo;
    }

    public Colaborador getColaborador() {
        return colaborador;
    }

    public Short getEventoFixo() {
        return eventoFixo;
    }

    public Short getInformarReferencia() {
        return informarReferencia;
    }

    public void setInformarReferencia(Short informarReferencia) {
        this.informarReferencia = informarReferencia;
    }

    public Integer getMes() {
        return mes;
    }

    public void setMes(Integer mes) {
        this.mes = mes;
    }

    public Double getReferencia() {
        return referencia;
    }

    public void setReferencia(Double referencia) {
        this.referencia = referencia;
    }

    public Short getTipoOcorrencia() {
        return tipoOcorrencia;
    }

    public Double getValor() {
        return valor;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // An unsaved instance equals only itself, and two loaded rows with the same identifier are
        // equal whatever their other values.
        if (!(other instanceof EventoColaborador) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((EventoColaborador) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // A new instance hashes to 629 with commons-lang defaults, and the hash changes once the
        // database assigns an identifier. Look an instance up in hash-based collections only under
        // the identifier it had when it was added.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }

    @Override
    public String toString() {
        // Passes the TipoCalculoEvento object itself, not a field of it, as {0} and valor as {1}.
        return ToolBaseMethodsVO.toString("{0} - {1}", new Object[]{getTipoCalculoEvento(), getValor()});
    }
}
