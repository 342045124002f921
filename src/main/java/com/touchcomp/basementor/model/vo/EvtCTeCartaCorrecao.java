/*
 * Maps a subclass entity of EventoCTe to evt_c_te_carta_correcao and joins it to its parent row by
 * primary key. It references one CondicaoUsoEvtNFe by foreign key. It also holds a list of
 * GrupoCartaCorrecaoCte through a separate join table, whose columns point back to this event and
 * forward to each group.
 */
package com.touchcomp.basementor.model.vo;

import java.util.List;
import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.PrimaryKeyJoinColumn;
import javax.persistence.Table;

@Entity
@Table(name = "evt_c_te_carta_correcao")
@PrimaryKeyJoinColumn(name = "id_evt_c_te_carta_correcao")
public class EvtCTeCartaCorrecao extends EventoCTe {

    /**
     * Many events may point to the same CondicaoUsoEvtNFe. No cascade is set, so that row must
     * already be persisted or managed when this event is flushed.
     */
    @ManyToOne
    @JoinColumn(name = "id_condicao_uso")
    private CondicaoUsoEvtNFe condicaoUso;

    /**
     * CascadeType.ALL repeats every persist, merge, remove and refresh of this event on each group
     * in the list. Removing the event therefore deletes the group rows themselves, not only the
     * link rows in the join table.
     */
    @ManyToMany(cascade = CascadeType.ALL)
    @JoinTable(name = "evt_c_te_carta_correcao_grupo_carta_correcao_cte", joinColumns = @JoinColumn(name = "id_evt_c_te_carta_correcao"), inverseJoinColumns = @JoinColumn(name = "id_grupo_carta_correcao_cte"))
    private List<GrupoCartaCorrecaoCte> grupoCartaCorrecaoCte;

    public CondicaoUsoEvtNFe getCondicaoUso() {
        return condicaoUso;
    }

    public void setCondicaoUso(CondicaoUsoEvtNFe condicaoUso) {
        this.condicaoUso = condicaoUso;
    }

    public List<GrupoCartaCorrecaoCte> getGrupoCartaCorrecaoCte() {
        return grupoCartaCorrecaoCte;
    }

    public void setGrupoCartaCorrecaoCte(List<GrupoCartaCorrecaoCte> grupoCartaCorrecaoCte) {
        this.grupoCartaCorrecaoCte = grupoCartaCorrecaoCte;
    }
}
