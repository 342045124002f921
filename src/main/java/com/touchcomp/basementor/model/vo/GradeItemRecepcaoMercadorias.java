/*
 * Links one GradeItemOrdemCompra grade line to one ItemRecepcaoMercadorias line, with a quantity,
 * in grade_item_recep_merc. Both references are many-to-one, so a grade line can be split over
 * several ItemRecepcaoMercadorias lines, and each such line can hold several grade rows. Identity
 * is the generated key alone.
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

@Entity
@Table(name = "grade_item_recep_merc")
public class GradeItemRecepcaoMercadorias implements Serializable {

    /**
     * The key column is id_grade_item_recepcao_mercadorias, spelled out in full while the table
     * name is abbreviated. Native SQL must use it as written.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_grade_item_recepcao_mercadorias")
    private Long identificador;

    /**
     * The join column is id_grade_ordem_compra, not a name derived from the field, so SQL joins
     * use that column.
     */
    @ManyToOne
    @JoinColumn(name = "id_grade_ordem_compra")
    private GradeItemOrdemCompra gradeItemOrdemCompra;

    /**
     * The field is singular (itemRecepcaoMercadoria) while its type name is plural, and JPQL paths
     * must use the field name exactly.
     */
    @ManyToOne
    @JoinColumn(name = "id_item_recepcao_mercadoria")
    private ItemRecepcaoMercadorias itemRecepcaoMercadoria;

    /**
     * A boxed Double with no default, null until set.
     */
    private Double quantidade;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public GradeItemOrdemCompra getGradeItemOrdemCompra() {
        return gradeItemOrdemCompra;
    }

    public void setGradeItemOrdemCompra(GradeItemOrdemCompra gradeItemOrdemCompra) {
        this.gradeItemOrdemCompra = gradeItemOrdemCompra;
    }

    public void setItemRecepcaoMercadoria(ItemRecepcaoMercadorias itemRecepcaoMercadoria) {
        this.itemRecepcaoMercadoria = itemRecepcaoMercadoria;
    }

    public Double getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Double quantidade) {
        this.quantidade = quantidade;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Unsaved rows (null key) match only themselves, and rows are compared by key alone, not
        // by grade or quantity.
        if (!(other instanceof GradeItemRecepcaoMercadorias) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((GradeItemRecepcaoMercadorias) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // The hash follows the key only, so it differs before and after the first save: 629 while
        // null, 629 plus the key's hash afterwards.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
