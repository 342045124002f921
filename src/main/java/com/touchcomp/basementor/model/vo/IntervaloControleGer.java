/*
 * Persists a named group of dated periods: each row of intervalo_controle_ger has a description
 * and a cascaded list of IntervaloControleGerPer children, which hold the foreign key back to this
 * group. Equality and hashing both rest on the key the database assigns.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementortools.tools.vo.ToolBaseMethodsVO;
import java.io.Serializable;
import java.util.List;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "intervalo_controle_ger")
public class IntervaloControleGer implements Serializable {

    /**
     * Stays null until the insert, because IDENTITY lets the database produce the value; equals
     * and hashCode read it.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_intervalo_controle_ger")
    private Long identificador;

    private String descricao;

    /**
     * Inverse side: the child's intervaloControleGer field owns the join column, so a child added
     * to this list is linked only once its setter points back here. Cascade ALL carries persist,
     * merge and remove of the group on to the listed children.
     */
    @OneToMany(mappedBy = "intervaloControleGer", cascade = CascadeType.ALL)
    private List<IntervaloControleGerPer> intervalos;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public List<IntervaloControleGerPer> getIntervalos() {
        return intervalos;
    }

    public void setIntervalos(List<IntervaloControleGerPer> intervalos) {
        this.intervalos = intervalos;
    }

    /**
     * The description is the only argument for the {0} pattern; a null description reaches the
     * helper as null.
     */
    @Override
    public String toString() {
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getDescricao()});
    }

    /**
     * Two distinct instances are equal only when this one has a saved identifier and both
     * identifiers match, e.g. 7 and 7; an unsaved instance equals only itself.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof IntervaloControleGer) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((IntervaloControleGer) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
