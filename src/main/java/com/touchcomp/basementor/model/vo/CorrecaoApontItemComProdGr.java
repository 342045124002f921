/*
 * Maps one row of correcao_apont_item_com_prod_gr, which pairs a GradeItemComunicadoProducao with
 * a correction quantity. Its identity comes only from the database-generated identificador, and
 * both equals and hashCode compare that value.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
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
import org.hibernate.annotations.Cascade;

@Entity
@Table(name = "correcao_apont_item_com_prod_gr")
public class CorrecaoApontItemComProdGr implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_correcao_apont_item_com_prod_gr")
    private Long identificador;

    /**
     * Hibernate's SAVE_UPDATE and MERGE cascade means that saving or merging this row also saves
     * or merges the referenced grade item. An unsaved GradeItemComunicadoProducao is therefore
     * persisted with it instead of being rejected as transient.
     */
    @ManyToOne
    @Cascade({org.hibernate.annotations.CascadeType.SAVE_UPDATE, org.hibernate.annotations.CascadeType.MERGE})
    @JoinColumn(name = "id_grade_item_comunicado")
    private GradeItemComunicadoProducao gradeItemComunicado;

    private Double quantidadeCorrecao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public GradeItemComunicadoProducao getGradeItemComunicado() {
        return gradeItemComunicado;
    }

    public void setGradeItemComunicado(GradeItemComunicadoProducao gradeItemComunicado) {
        this.gradeItemComunicado = gradeItemComunicado;
    }

    public Double getQuantidadeCorrecao() {
        return quantidadeCorrecao;
    }

    public void setQuantidadeCorrecao(Double quantidadeCorrecao) {
        this.quantidadeCorrecao = quantidadeCorrecao;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A row with a null identificador never equals another instance, even one with the same
        // fields. Only the same reference matches, through the check above.
        if (!(other instanceof CorrecaoApontItemComProdGr) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((CorrecaoApontItemComProdGr) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // The hash comes only from identificador, so it changes when the database assigns the key
        // on insert. With HashCodeBuilder's defaults, a null key gives 17*37 = 629 and key 5 gives
        // 629 + 5 = 634.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
