/*
 * Persists one record in evento_os_prod_lin_mult that groups a collaborator, event type,
 * classification, shift, company and a date range, and owns a list of EventoOSProdLinMultGC
 * children. The children hold the foreign key back to this record, and each child reaches
 * EventoOSProdLinMultSubOS rows, which in turn link to generated EventoOsProducaoLinhaProd events.
 * toString, equals and hashCode all rest on the database-generated identificador.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementortools.tools.vo.ToolBaseMethodsVO;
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
@Table(name = "evento_os_prod_lin_mult")
public class EventoOSProdLinMult implements Serializable {

    /**
     * The database fills this on insert because of IDENTITY generation, so it stays null until the
     * entity is persisted and flushed.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_evento_os_prod_lin_mult")
    private Long identificador;

    @ManyToOne
    @JoinColumn(name = "id_classificacao_evento")
    private ClassificacaoEvtOsLinProd classificacaoEvento;

    @ManyToOne
    @JoinColumn(name = "id_colaborador")
    private Colaborador colaborador;

    /**
     * TemporalType.DATE stores only the calendar day, so any time of day set on the Date is
     * dropped when written; dataFinal below behaves the same way.
     */
    @Temporal(TemporalType.DATE)
    private Date dataInicial;

    private Short tipoApontEvento;

    @ManyToOne
    @JoinColumn(name = "id_tipo_evento")
    private TipoEvento tipoEvento;

    @ManyToOne
    @JoinColumn(name = "id_turno_de_trabalho")
    private TurnoDeTrabalho turnoDeTrabalho;

    @Temporal(TemporalType.DATE)
    private Date dataFinal;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * The children own the foreign key through their eventoOSProdLinMult field, so each child must
     * have that field set to this instance, or its id_evento_os_prod_lin_mult column is left
     * empty. CascadeType.ALL carries persist, merge and remove from this record to every element
     * of the list.
     */
    @OneToMany(mappedBy = "eventoOSProdLinMult", cascade = CascadeType.ALL)
    private List<EventoOSProdLinMultGC> eventos;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataFinal() {
        return dataFinal;
    }

    public void setDataFinal(Date dataFinal) {
        this.dataFinal = dataFinal;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public List<EventoOSProdLinMultGC> getEventos() {
        return eventos;
    }

    public void setEventos(List<EventoOSProdLinMultGC> eventos) {
        this.eventos = eventos;
    }

    public ClassificacaoEvtOsLinProd getClassificacaoEvento() {
        return classificacaoEvento;
    }

    public void setClassificacaoEvento(ClassificacaoEvtOsLinProd classificacaoEvento) {
        this.classificacaoEvento = classificacaoEvento;
    }

    public Colaborador getColaborador() {
        return colaborador;
    }

    public void setColaborador(Colaborador colaborador) {
        this.colaborador = colaborador;
    }

    public Date getDataInicial() {
        return dataInicial;
    }

    public void setDataInicial(Date dataInicial) {
        this.dataInicial = dataInicial;
    }

    public Short getTipoApontEvento() {
        return tipoApontEvento;
    }

    public void setTipoApontEvento(Short tipoApontEvento) {
        this.tipoApontEvento = tipoApontEvento;
    }

    public TipoEvento getTipoEvento() {
        return tipoEvento;
    }

    public void setTipoEvento(TipoEvento tipoEvento) {
        this.tipoEvento = tipoEvento;
    }

    public TurnoDeTrabalho getTurnoDeTrabalho() {
        return turnoDeTrabalho;
    }

    public void setTurnoDeTrabalho(TurnoDeTrabalho turnoDeTrabalho) {
        this.turnoDeTrabalho = turnoDeTrabalho;
    }

    @Override
    public String toString() {
        // Renders only the identifier, passing it as the sole argument of the pattern "{0}"; for a
        // record not yet saved, that argument is null.
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getIdentificador()});
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A null identifier on this instance makes every comparison with another object false, so
        // two unsaved instances are equal only when they are the same object.
        if (!(other instanceof EventoOSProdLinMult) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((EventoOSProdLinMult) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // HashCodeBuilder starts at 17 and multiplies by 37, so an identifier of 5 gives 17*37+5 =
        // 634 and a null identifier gives 629. The value therefore changes once the database
        // assigns the identifier.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
