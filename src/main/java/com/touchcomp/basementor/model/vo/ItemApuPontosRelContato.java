/*
 * Holds one user's credit, debit and balance figures within a SetorApuPontosRelContato. It also
 * owns two child lists, OutrosPontRelPessoaContato and RelPessoaContatoLog, whose rows point back
 * here through their itemApuPontosRelContato field. Saving or removing an item cascades to both
 * lists, while the foreign keys are written from the children's own back-references. The three
 * figures are stored as given; nothing here derives saldo from creditos and debitos.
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
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "item_apu_pontos_rel_contato")
public class ItemApuPontosRelContato implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_item_apu_pontos_rel_contato")
    private Long identificador;

    /**
     * Double wrappers, so each figure may be null and holds a binary floating-point value.
     */
    private Double creditos;

    private Double debitos;

    /**
     * Inverse side with cascade ALL: persisting, merging or removing this item does the same to
     * every entry in the list. Each entry's own itemApuPontosRelContato field must still point
     * here for its column to be set.
     */
    @OneToMany(mappedBy = "itemApuPontosRelContato", cascade = CascadeType.ALL)
    private List<OutrosPontRelPessoaContato> outrosPontos;

    /**
     * Same mapping and cascade as outrosPontos, applied to the log rows.
     */
    @OneToMany(mappedBy = "itemApuPontosRelContato", cascade = CascadeType.ALL)
    private List<RelPessoaContatoLog> relPessoaContato;

    private Double saldo;

    /**
     * Written through setSetorApuPontosRelContato only; the id_setor_apu_pontos_rel_contato column
     * is filled from this field.
     */
    @ManyToOne
    @JoinColumn(name = "id_setor_apu_pontos_rel_contato")
    private SetorApuPontosRelContato setorApuPontosRelContato;

    /**
     * No cascade, so the Usuario is only referenced and never saved or deleted with the item.
     */
    @ManyToOne
    @JoinColumn(name = "id_usuario")
    private Usuario usuario;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Double getCreditos() {
        return creditos;
    }

    public void setCreditos(Double creditos) {
        this.creditos = creditos;
    }

    public Double getDebitos() {
        return debitos;
    }

    public void setDebitos(Double debitos) {
        this.debitos = debitos;
    }

    public List<OutrosPontRelPessoaContato> getOutrosPontos() {
        return outrosPontos;
    }

    public void setOutrosPontos(List<OutrosPontRelPessoaContato> outrosPontos) {
        this.outrosPontos = outrosPontos;
    }

    public List<RelPessoaContatoLog> getRelPessoaContato() {
        return relPessoaContato;
    }

    public void setRelPessoaContato(List<RelPessoaContatoLog> relPessoaContato) {
        this.relPessoaContato = relPessoaContato;
    }

    public Double getSaldo() {
        return saldo;
    }

    public void setSaldo(Double saldo) {
        this.saldo = saldo;
    }

    public void setSetorApuPontosRelContato(SetorApuPontosRelContato setorApuPontosRelContato) {
        this.setorApuPontosRelContato = setorApuPontosRelContato;
    }

    public Usuario getUsuario() {
        return usuario;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    /**
     * Compares identifiers only after this item is saved, e.g. ids 21 and 21 are equal even if the
     * saldo values differ.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ItemApuPontosRelContato) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ItemApuPontosRelContato) other).getIdentificador()).isEquals();
    }

    /**
     * Uses the identifier alone, so it ignores the figures and both child lists.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
