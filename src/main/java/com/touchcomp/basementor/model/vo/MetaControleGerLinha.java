/*
 * Line of a managerial target that ties a cost center and a managerial account plan to its parent
 * MetaControleGerencial and owns the per-period MetaControleGerLinhaVlr values. The parent reaches
 * its lines through metasLinhas, and each value points back through metaControleGerLinha. Both
 * collections are mapped by the child side, so the child's back-reference decides the stored
 * foreign key. Saving or removing a line cascades to its values.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.ArrayList;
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
@Table(name = "meta_controle_ger_linha")
public class MetaControleGerLinha implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_meta_controle_ger_linha")
    private Long identificador;

    /**
     * Cost center for this line, stored in id_centro_custo.
     */
    @ManyToOne
    @JoinColumn(name = "id_centro_custo")
    private CentroCusto centroCusto;

    /**
     * Owning side of the parent link, because MetaControleGerencial.metasLinhas is mapped by this
     * field. Adding a line to that list without calling setMetaControleGerencial leaves
     * id_meta_controle_gerencial unset.
     */
    @ManyToOne
    @JoinColumn(name = "id_meta_controle_gerencial")
    private MetaControleGerencial metaControleGerencial;

    @ManyToOne
    @JoinColumn(name = "id_plano_conta_gerencial")
    private PlanoContaGerencial planoContaGerencial;

    /**
     * Inverse side, because id_meta_controle_ger_linha is written from each value's
     * metaControleGerLinha field, so every added value needs setMetaControleGerLinha(this).
     * CascadeType.ALL carries persist, merge and remove down to the values. The list starts empty,
     * so values can be appended without a null check, and setValoresLinhas replaces the whole list
     * reference.
     */
    @OneToMany(mappedBy = "metaControleGerLinha", cascade = CascadeType.ALL)
    private List<MetaControleGerLinhaVlr> valoresLinhas = new ArrayList<>();

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public CentroCusto getCentroCusto() {
        return centroCusto;
    }

    public void setCentroCusto(CentroCusto centroCusto) {
        this.centroCusto = centroCusto;
    }

    /**
     * Only a setter exists for the parent link. Call it when adding this line to the parent's
     * metasLinhas so the foreign key gets written.
     */
    public void setMetaControleGerencial(MetaControleGerencial metaControleGerencial) {
        this.metaControleGerencial = metaControleGerencial;
    }

    public PlanoContaGerencial getPlanoContaGerencial() {
        return planoContaGerencial;
    }

    public void setPlanoContaGerencial(PlanoContaGerencial planoContaGerencial) {
        this.planoContaGerencial = planoContaGerencial;
    }

    public List<MetaControleGerLinhaVlr> getValoresLinhas() {
        return valoresLinhas;
    }

    public void setValoresLinhas(List<MetaControleGerLinhaVlr> valoresLinhas) {
        this.valoresLinhas = valoresLinhas;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MetaControleGerLinha) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((MetaControleGerLinha) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
