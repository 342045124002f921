/*
 * Maps table log_titulos. Each row links a Titulo, an ItemLogDadosTitulo and a GrupoLogTitulos.
 * Only the ItemLogDadosTitulo link cascades, so its entity is saved, merged and removed along with
 * this row. The other two must already exist, and equality rests on the generated identificador.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import javax.persistence.CascadeType;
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
@Table(name = "log_titulos")
public class LogTitulos implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_log_titulos")
    private Long identificador;

    /**
     * CascadeType.ALL persists, merges, removes, refreshes and detaches the ItemLogDadosTitulo
     * together with this log, so a new item needs no separate save. Removing the log also removes
     * the item, even when another row references it.
     */
    @ManyToOne(cascade = CascadeType.ALL)
    @JoinColumn(name = "id_item_log_dados_titulo")
    private ItemLogDadosTitulo itemLogDadosTitulo;

    /**
     * There is no cascade here, so the Titulo must already be stored. A flush that meets a new,
     * unsaved Titulo fails.
     */
    @ManyToOne
    @JoinColumn(name = "id_titulo")
    private Titulo titulo;

    /**
     * The group reference is not cascaded either, so the GrupoLogTitulos must be persisted before
     * this row is flushed.
     */
    @ManyToOne
    @JoinColumn(name = "id_grupo_log_titulos")
    private GrupoLogTitulos grupoLogTitulos;

    public GrupoLogTitulos getGrupoLogTitulos() {
        return grupoLogTitulos;
    }

    public void setGrupoLogTitulos(GrupoLogTitulos grupoLogTitulos) {
        this.grupoLogTitulos = grupoLogTitulos;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ItemLogDadosTitulo getItemLogDadosTitulo() {
        return itemLogDadosTitulo;
    }

    public void setItemLogDadosTitulo(ItemLogDadosTitulo itemLogDadosTitulo) {
        this.itemLogDadosTitulo = itemLogDadosTitulo;
    }

    public Titulo getTitulo() {
        return titulo;
    }

    public void setTitulo(Titulo titulo) {
        this.titulo = titulo;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A null id means the row is not yet stored, so the result is false.
        if (!(other instanceof LogTitulos) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((LogTitulos) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // The hash changes when the id is generated, which matters for logs kept in hash-based
        // collections across a save.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
