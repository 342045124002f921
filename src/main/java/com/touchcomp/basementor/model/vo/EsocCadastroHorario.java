/*
 * Maps esoc_cadastro_horario: each row points to one HorarioTrabalho and one InfoHorarioTrabalho.
 * It also holds a list of further InfoHorarioTrabalho entries kept in the join table
 * esoc_cadastro_horario_lista_horario. Because the list cascades every operation, saving, merging
 * or deleting this entity carries through to the listed entries. Equality uses only the generated
 * key.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.List;
import javax.persistence.CascadeType;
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
@Table(name = "esoc_cadastro_horario")
public class EsocCadastroHorario implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_esoc_cadastro_horario")
    private Long identificador;

    @ManyToOne
    @JoinColumn(name = "id_horario")
    private HorarioTrabalho horario;

    /**
     * Unlike listaHorario this reference is not cascaded, so the InfoHorarioTrabalho must already
     * be managed or be saved separately before flush.
     */
    @ManyToOne
    @JoinColumn(name = "id_info_horario")
    private InfoHorarioTrabalho infoHorario;

    /**
     * CascadeType.ALL includes REMOVE, so deleting this entity also tries to delete every listed
     * InfoHorarioTrabalho, including one that is also used as infoHorario.
     */
    @ManyToMany(cascade = CascadeType.ALL)
    @JoinTable(name = "esoc_cadastro_horario_lista_horario", joinColumns = @JoinColumn(name = "id_esoc_cadastro_horario"), inverseJoinColumns = @JoinColumn(name = "id_info_horario_trabalho"))
    private List<InfoHorarioTrabalho> listaHorario;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public HorarioTrabalho getHorario() {
        return horario;
    }

    public void setHorario(HorarioTrabalho horario) {
        this.horario = horario;
    }

    public InfoHorarioTrabalho getInfoHorario() {
        return infoHorario;
    }

    public void setInfoHorario(InfoHorarioTrabalho infoHorario) {
        this.infoHorario = infoHorario;
    }

    public List<InfoHorarioTrabalho> getListaHorario() {
        return listaHorario;
    }

    /**
     * The caller's list reference itself is stored, so later changes to that list change what is
     * persisted on the next flush.
     */
    public void setListaHorario(List<InfoHorarioTrabalho> listaHorario) {
        this.listaHorario = listaHorario;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EsocCadastroHorario) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((EsocCadastroHorario) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
