/*
 * Maps a correcao_apont_com row that links one ComunicadoProducao to a list of
 * CorrecaoApontItemComProd records through the join table
 * correcao_apont_com_itens_grades_comunicado. Saving or deleting this record cascades to every
 * linked item. Equality and hashing use only the generated key.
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
@Table(name = "correcao_apont_com")
public class CorrecaoApontCom implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_correcao_apont_com")
    private Long identificador;

    /**
     * This is a plain many-to-one without cascade. The ComunicadoProducao must exist before this
     * record is saved, and it is left untouched when this record is removed.
     */
    @ManyToOne
    @JoinColumn(name = "id_comunicado_producao")
    private ComunicadoProducao comunicadoProducao;

    /**
     * Cascade ALL on a many-to-many includes REMOVE, so deleting this record deletes the linked
     * item rows as well as the join rows. A List with no order column keeps no positions in the
     * join table. The list is null until it is set or loaded.
     */
    @ManyToMany(cascade = CascadeType.ALL)
    @JoinTable(name = "correcao_apont_com_itens_grades_comunicado", joinColumns = @JoinColumn(name = "id_correcao_apont_com"), inverseJoinColumns = @JoinColumn(name = "id_correcao_apont_item_com_prod"))
    private List<CorrecaoApontItemComProd> itensGradesComunicado;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ComunicadoProducao getComunicadoProducao() {
        return comunicadoProducao;
    }

    public void setComunicadoProducao(ComunicadoProducao comunicadoProducao) {
        this.comunicadoProducao = comunicadoProducao;
    }

    public List<CorrecaoApontItemComProd> getItensGradesComunicado() {
        return itensGradesComunicado;
    }

    public void setItensGradesComunicado(List<CorrecaoApontItemComProd> itensGradesComunicado) {
        this.itensGradesComunicado = itensGradesComunicado;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CorrecaoApontCom) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((CorrecaoApontCom) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
