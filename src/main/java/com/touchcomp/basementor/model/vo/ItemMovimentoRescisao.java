/*
 * Holds one line of an employee rescission: an event with its calculation type, reference and
 * value, Short flags, a link to its rescission and, optionally, the payroll sheet item it came
 * from. No link is cascaded, so each linked entity is persisted on its own. Identity is the
 * database-generated id.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "item_movimento_rescisao")
public class ItemMovimentoRescisao implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_item_movimento_rescisao")
    private Long identificador;

    @ManyToOne
    @JoinColumn(name = "id_tipo_calculo_evento")
    private TipoCalculoEvento tipoCalculoEvento;

    /**
     * Boxed Short flags, null until set; descartarContabilizacao and lancado have setters only in
     * this class.
     */
    private Short compoeMediaRescisao;

    private Short descartarContabilizacao;

    @ManyToOne
    @JoinColumn(name = "id_evento_colaborador")
    private EventoColaborador eventoColaborador;

    private Short informarValor;

    /**
     * Separate from ItemMovimentoFolha.itemMovRescisao, which points the other way from its own
     * table; filling this column does not set that one, and the sheet item must already be
     * persisted.
     */
    @ManyToOne
    @JoinColumn(name = "id_item_origem")
    private ItemMovimentoFolha itemOrigem;

    private Short lancado;

    /**
     * Owning side of the rescission link: setRecisao fills id_recisao on flush, and the rescission
     * must already be persisted.
     */
    @ManyToOne
    @JoinColumn(name = "id_recisao")
    private Recisao recisao;

    /**
     * Reference and value are independent boxed Doubles; nothing here computes one from the other.
     */
    private Double referencia;

    private Double valor;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getCompoeMediaRescisao() {
        return compoeMediaRescisao;
    }

    public void setCompoeMediaRescisao(Short compoeMediaRescisao) {
        this.compoeMediaRescisao = compoeMediaRescisao;
    }

    public void setDescartarContabilizacao(Short descartarContabilizacao) {
        this.descartarContabilizacao = descartarContabilizacao;
    }

    public EventoColaborador getEventoColaborador() {
        return eventoColaborador;
    }

    public void setEventoColaborador(EventoColaborador eventoColaborador) {
        this.eventoColaborador = eventoColaborador;
    }

    public Short getInformarValor() {
        return informarValor;
    }

    public void setInformarValor(Short informarValor) {
        this.informarValor = informarValor;
    }

    public void setItemOrigem(ItemMovimentoFolha itemOrigem) {
        this.itemOrigem = itemOrigem;
    }

    public void setLancado(Short lancado) {
        this.lancado = lancado;
    }

    public Recisao getRecisao() {
        return recisao;
    }

    public void setRecisao(Recisao recisao) {
        this.recisao = recisao;
    }

    public Double getReferencia() {
        return referencia;
    }

    public void setReferencia(Double referencia) {
        this.referencia = referencia;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    public TipoCalculoEvento getTipoCalculoEvento() {
        return tipoCalculoEvento;
    }

    public void setTipoCalculoEvento(TipoCalculoEvento tipoCalculoEvento) {
        this.tipoCalculoEvento = tipoCalculoEvento;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // An unsaved item (null id) equals only itself; saved items compare by id alone, ignoring
        // event, values and flags.
        if (!(other instanceof ItemMovimentoRescisao) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ItemMovimentoRescisao) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // The hash comes from the id only, so it is shared by unsaved items and changes at insert.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
