/*
 * Represents one item received in a RecepcaoMercadorias, tied to an ItemOrdemCompra. Its grade
 * rows are cascaded children, and its manufacturer lots are linked through a separate join table.
 * The grade rows feed quantidadeTotal: reading it recomputes the sum from them and stores the
 * result in the field, which is what JPA persists under field access. Equality and hashing use
 * only the generated identifier.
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
import javax.persistence.OneToMany;
import javax.persistence.Table;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "item_recepcao_mercadorias")
public class ItemRecepcaoMercadorias implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_item_recepcao_mercadorias")
    private Long identificador;

    /**
     * Not initialized, so it is null on a new instance until set or loaded. Cascade ALL carries
     * save and delete to every grade row, and each row's itemRecepcaoMercadoria field must point
     * back here because that side owns the join column.
     */
    @OneToMany(mappedBy = "itemRecepcaoMercadoria", cascade = CascadeType.ALL)
    private List<GradeItemRecepcaoMercadorias> gradeItemRecMercadorias;

    @ManyToOne
    @JoinColumn(name = "id_item_ordem_compra")
    private ItemOrdemCompra itemOrdemCompra;

    /**
     * The link rows live in item_recepcao_mercadorias_lotes_fab_recepcao_xml, each pairing this
     * item's key with a lot's key. Changing the list changes those link rows on flush, while the
     * lots themselves are not cascaded.
     */
    @ManyToMany
    @JoinTable(name = "item_recepcao_mercadorias_lotes_fab_recepcao_xml", joinColumns = @JoinColumn(name = "id_item_recepcao_mercadorias"), inverseJoinColumns = @JoinColumn(name = "id_lote_fab_recepcao_xml"))
    private List<LoteFabRecepcaoXML> lotesFabRecepcaoXML;

    /**
     * Cached copy of the grade sum. With field access, JPA persists this field, so it holds the
     * current sum only if getQuantidadeTotal ran after the grades last changed.
     */
    private Double quantidadeTotal;

    @ManyToOne
    @JoinColumn(name = "id_recepcao_mercadoria")
    private RecepcaoMercadorias recepcaoMercadoria;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<GradeItemRecepcaoMercadorias> getGradeItemRecMercadorias() {
        return gradeItemRecMercadorias;
    }

    public void setGradeItemRecMercadorias(List<GradeItemRecepcaoMercadorias> gradeItemRecMercadorias) {
        this.gradeItemRecMercadorias = gradeItemRecMercadorias;
    }

    public ItemOrdemCompra getItemOrdemCompra() {
        return itemOrdemCompra;
    }

    public void setItemOrdemCompra(ItemOrdemCompra itemOrdemCompra) {
        this.itemOrdemCompra = itemOrdemCompra;
    }

    public List<LoteFabRecepcaoXML> getLotesFabRecepcaoXML() {
        return lotesFabRecepcaoXML;
    }

    public void setLotesFabRecepcaoXML(List<LoteFabRecepcaoXML> lotesFabRecepcaoXML) {
        this.lotesFabRecepcaoXML = lotesFabRecepcaoXML;
    }

    /**
     * The quantity received of the item: the sum of its grades' quantities, as typed in the
     * reception.
     */
    public Double getQuantidadeTotal() {
        // When no grade list is attached, the stored value is returned untouched, which may be
        // null or whatever setQuantidadeTotal put there.
        if (gradeItemRecMercadorias != null) {
            double total = 0.0;
            for (GradeItemRecepcaoMercadorias g : gradeItemRecMercadorias) {
                // Null quantities count as zero, so grades of 2.5, null and 4.0 give 6.5, and an
                // empty list gives 0.0.
                total += g.getQuantidade() != null ? g.getQuantidade() : 0.0;
            }
            // The getter overwrites the field, so whenever a grade list is present, any value
            // given through setQuantidadeTotal is replaced on the next read.
            quantidadeTotal = total;
        }
        return quantidadeTotal;
    }

    /**
     * Has a lasting effect only while the grade list is null, since otherwise the getter replaces
     * the value.
     */
    public void setQuantidadeTotal(Double quantidadeTotal) {
        this.quantidadeTotal = quantidadeTotal;
    }

    public void setRecepcaoMercadoria(RecepcaoMercadorias recepcaoMercadoria) {
        this.recepcaoMercadoria = recepcaoMercadoria;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ItemRecepcaoMercadorias) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ItemRecepcaoMercadorias) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
