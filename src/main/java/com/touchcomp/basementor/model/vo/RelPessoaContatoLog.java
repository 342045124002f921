/*
 * Persists one log row of a RelPessoaContatoLog: a scheduled day, timed start and end, a
 * spent-time value, a TipoHoraRelTouch, two user references and an ItemApuPontosRelContato. Its
 * task lines are RelPessoaContatoLogTar rows that point back to it. The list is mapped by that
 * back-reference and cascades every operation, so saving, merging or deleting this row carries its
 * task rows along. Each task row still needs its own log reference set for its foreign key to be
 * written. Equality and hashing rest only on the generated id.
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
@Table(name = "rel_pessoa_contato_log")
public class RelPessoaContatoLog implements Serializable {

    /**
     * The database fills this identity column on insert, so the id is null on a new instance until
     * it is persisted, and equals and hashCode behave differently before and after that.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_rel_pessoa_contato_log")
    private Long identificador;

    /**
     * A DATE mapping keeps only the calendar day, so any time of day set here is lost on save,
     * unlike the two timestamp fields below.
     */
    @Temporal(TemporalType.DATE)
    private Date dataAgendamento;

    // Start and end carry their times, which the schedule tables edit and count hours from.
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataFinal;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataInicial;

    private Short finalizado;

    /**
     * Owning many-to-one link; the id_item_apu_pontos_rel_contato column is written from this
     * field alone.
     */
    @ManyToOne
    @JoinColumn(name = "id_item_apu_pontos_rel_contato")
    private ItemApuPontosRelContato itemApuPontosRelContato;

    @ManyToOne
    @JoinColumn(name = "id_rel_pessoa_contato")
    private RelPessoaContato relPessoaContato;

    /**
     * Inverse side keyed by RelPessoaContatoLogTar.relPessoaContatoLog: adding a task to this list
     * without setting its log leaves its foreign key unset. The field is null on a new instance
     * until a list is assigned.
     */
    @OneToMany(mappedBy = "relPessoaContatoLog", cascade = CascadeType.ALL)
    private List<RelPessoaContatoLogTar> relPessoaContatoLogTar;

    /**
     * Stored as given; nothing in this class derives it from dataInicial and dataFinal or checks
     * it against them.
     */
    private Double tempoDispendiado;

    @ManyToOne
    @JoinColumn(name = "id_tipo_hora_touch")
    private TipoHoraRelTouch tipoHoraTouch;

    @ManyToOne
    @JoinColumn(name = "id_usuario")
    private Usuario usuario;

    /**
     * A second Usuario reference in its own column, id_usuario_agendamento, independent of
     * usuario.
     */
    @ManyToOne
    @JoinColumn(name = "id_usuario_agendamento")
    private Usuario usuarioAgendamento;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataAgendamento() {
        return dataAgendamento;
    }

    public void setDataAgendamento(Date dataAgendamento) {
        this.dataAgendamento = dataAgendamento;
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

    public Short getFinalizado() {
        return finalizado;
    }

    public void setFinalizado(Short finalizado) {
        this.finalizado = finalizado;
    }

    public void setItemApuPontosRelContato(ItemApuPontosRelContato itemApuPontosRelContato) {
        this.itemApuPontosRelContato = itemApuPontosRelContato;
    }

    public RelPessoaContato getRelPessoaContato() {
        return relPessoaContato;
    }

    public void setRelPessoaContato(RelPessoaContato relPessoaContato) {
        this.relPessoaContato = relPessoaContato;
    }

    public List<RelPessoaContatoLogTar> getRelPessoaContatoLogTar() {
        return relPessoaContatoLogTar;
    }

    public void setRelPessoaContatoLogTar(List<RelPessoaContatoLogTar> relPessoaContatoLogTar) {
        this.relPessoaContatoLogTar = relPessoaContatoLogTar;
    }

    public Double getTempoDispendiado() {
        return tempoDispendiado;
    }

    public void setTempoDispendiado(Double tempoDispendiado) {
        this.tempoDispendiado = tempoDispendiado;
    }

    public TipoHoraRelTouch getTipoHoraTouch() {
        return tipoHoraTouch;
    }

    public void setTipoHoraTouch(TipoHoraRelTouch tipoHoraTouch) {
        this.tipoHoraTouch = tipoHoraTouch;
    }

    public Usuario getUsuario() {
        return usuario;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    public Usuario getUsuarioAgendamento() {
        return usuarioAgendamento;
    }

    public void setUsuarioAgendamento(Usuario usuarioAgendamento) {
        this.usuarioAgendamento = usuarioAgendamento;
    }

    public ItemApuPontosRelContato getItemApuPontosRelContato() {
        return itemApuPontosRelContato;
    }

    /**
     * Matches the same object, or another log whose id is set and equal to this one's. An unsaved
     * row with a null id equals only itself, so two new rows with identical data stay distinct.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RelPessoaContatoLog) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((RelPessoaContatoLog) other).getIdentificador()).isEquals();
    }

    /**
     * HashCodeBuilder starts at 17 and multiplies by 37 before adding each value. Id 5 gives
     * 17*37+5 = 634, and a null id gives 629, so the hash changes when the id is assigned on first
     * save.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
