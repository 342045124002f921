/*
 * Maps reinf_lote_eventos rows to a JPA entity that groups ReinfEvento rows through a link table
 * and records, for each group, a company, a TipoEvento, identificacaoAmbiente, codStatusEnvio,
 * descricaoEnvio and numeroProtEnvio. The event list is the owning side, so changes to it are
 * written to the link table when this entity is flushed. Equality and hashing rely on the
 * generated id alone.
 */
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
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "reinf_lote_eventos")
public class ReinfLoteEventos implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_reinf_lote_eventos")
    private Long identificador;

    private Long codStatusEnvio;

    private String descricaoEnvio;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * The link table reinf_lote_eventos_eventos holds one (id_reinf_lote_eventos, id_reinf_evento)
     * pair per list entry. With no cascade, each ReinfEvento must already be persisted, and with
     * no order column the list order is not stored.
     */
    @ManyToMany
    @JoinTable(name = "reinf_lote_eventos_eventos", joinColumns = @JoinColumn(name = "id_reinf_lote_eventos"), inverseJoinColumns = @JoinColumn(name = "id_reinf_evento"))
    private List<ReinfEvento> eventos;

    /**
     * A nullable Short like identificacaoAmbiente; this class checks no range on either.
     */
    private Short excluirBaseTeste;

    private Short identificacaoAmbiente;

    private String numeroProtEnvio;

    @ManyToOne
    @JoinColumn(name = "id_tipo_evento")
    private TipoEvento tipoEvento;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Long getCodStatusEnvio() {
        return codStatusEnvio;
    }

    public void setCodStatusEnvio(Long codStatusEnvio) {
        this.codStatusEnvio = codStatusEnvio;
    }

    public String getDescricaoEnvio() {
        return descricaoEnvio;
    }

    public void setDescricaoEnvio(String descricaoEnvio) {
        this.descricaoEnvio = descricaoEnvio;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public List<ReinfEvento> getEventos() {
        return eventos;
    }

    public void setEventos(List<ReinfEvento> eventos) {
        this.eventos = eventos;
    }

    public Short getExcluirBaseTeste() {
        return excluirBaseTeste;
    }

    public void setExcluirBaseTeste(Short excluirBaseTeste) {
        this.excluirBaseTeste = excluirBaseTeste;
    }

    public Short getIdentificacaoAmbiente() {
        return identificacaoAmbiente;
    }

    public void setIdentificacaoAmbiente(Short identificacaoAmbiente) {
        this.identificacaoAmbiente = identificacaoAmbiente;
    }

    public String getNumeroProtEnvio() {
        return numeroProtEnvio;
    }

    public void setNumeroProtEnvio(String numeroProtEnvio) {
        this.numeroProtEnvio = numeroProtEnvio;
    }

    public TipoEvento getTipoEvento() {
        return tipoEvento;
    }

    public void setTipoEvento(TipoEvento tipoEvento) {
        this.tipoEvento = tipoEvento;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A lot without an id equals only itself. The eventos list and the other fields are
        // ignored, so two lots with the same id compare equal even when their contents differ.
        if (!(other instanceof ReinfLoteEventos) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ReinfLoteEventos) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Like equals, the hash uses only the id, so it stays stable while the lot's other fields
        // and events change.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
