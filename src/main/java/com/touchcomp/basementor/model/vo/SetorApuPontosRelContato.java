/*
 * Persistent sector entry inside a points tally, linking one SetorUsuario to one parent
 * ApuracaoPontosRelContato, owning a list of item rows and storing a point total. Saving, merging
 * or deleting the entry carries the same operation to its items. Equality rests on the generated
 * key only.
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
@Table(name = "setor_apu_pontos_rel_contato")
public class SetorApuPontosRelContato implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_setor_apu_pontos_rel_contato")
    private Long identificador;

    /**
     * Owning side of this link: the id_apuracao_pontos_rel_contato column is written from this
     * field, so the parent must be set here for the row to be tied to it.
     */
    @ManyToOne
    @JoinColumn(name = "id_apuracao_pontos_rel_contato")
    private ApuracaoPontosRelContato apuracaoPontosRelContato;

    /**
     * Inverse side; the foreign key comes from each item's setorApuPontosRelContato field, so an
     * item added to this list must also point back to this entry or it is stored without the link.
     * CascadeType.ALL makes persist, merge and remove on this entry reach every item in the list.
     */
    @OneToMany(mappedBy = "setorApuPontosRelContato", cascade = CascadeType.ALL)
    private List<ItemApuPontosRelContato> itensApuPontos;

    /**
     * No cascade on this link, so the SetorUsuario must already be persisted when the entry is
     * saved.
     */
    @ManyToOne
    @JoinColumn(name = "id_setor_usuario")
    private SetorUsuario setorUsuario;

    /**
     * Double wrapper, so null is a possible value distinct from zero.
     */
    private Double totalPontos;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public void setApuracaoPontosRelContato(ApuracaoPontosRelContato apuracaoPontosRelContato) {
        this.apuracaoPontosRelContato = apuracaoPontosRelContato;
    }

    public List<ItemApuPontosRelContato> getItensApuPontos() {
        return itensApuPontos;
    }

    public void setItensApuPontos(List<ItemApuPontosRelContato> itensApuPontos) {
        this.itensApuPontos = itensApuPontos;
    }

    public SetorUsuario getSetorUsuario() {
        return setorUsuario;
    }

    public void setSetorUsuario(SetorUsuario setorUsuario) {
        this.setorUsuario = setorUsuario;
    }

    public void setTotalPontos(Double totalPontos) {
        this.totalPontos = totalPontos;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // An unsaved entry compares equal only to itself through the identity check above; a saved
        // one matches any instance with the same key.
        if (!(other instanceof SetorApuPontosRelContato) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((SetorApuPontosRelContato) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Key-only hash: with HashCodeBuilder's seed 17 and multiplier 37, a null key gives 17 *
        // 37 = 629 and key 5 gives 629 + 5 = 634.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
