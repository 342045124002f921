/*
 * Maps a correcao_apont_item_com_prod row: one ItemComunicadoProducao with a quantidadeCorrecao, a
 * corrigirQuantidade value, a list of CorrecaoApontItemComProdGr children and a many-to-many list
 * of CorrecaoApontItemReq. The children list writes id_correcao_apont_item_com_prod into the child
 * table, and the CorrecaoApontItemReq list goes through a join table; both cascade every
 * operation. The itemComunicado link cascades only save, update and merge, so removing this record
 * keeps that item.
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
import org.hibernate.annotations.Cascade;

@Entity
@Table(name = "correcao_apont_item_com_prod")
public class CorrecaoApontItemComProd implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_correcao_apont_item_com_prod")
    private Long identificador;

    /**
     * There is no mappedBy, so this side fills the foreign key in the child table and the children
     * need no back-reference. The list is null until it is set or loaded.
     */
    @OneToMany(cascade = CascadeType.ALL)
    @JoinColumn(name = "id_correcao_apont_item_com_prod")
    private List<CorrecaoApontItemComProdGr> correcaoApontItemComProdGr;

    /**
     * Deleting this record also deletes each linked CorrecaoApontItemReq, since cascade ALL
     * includes REMOVE.
     */
    @ManyToMany(cascade = CascadeType.ALL)
    @JoinTable(name = "correcao_apont_item_com_prod_correcoes_apont_item_req", joinColumns = @JoinColumn(name = "id_correcao_apont_item_com_prod"), inverseJoinColumns = @JoinColumn(name = "id_correcao_apont_item_req"))
    private List<CorrecaoApontItemReq> correcoesApontItemReq;

    /**
     * Stored as a nullable Integer. This class gives its values no meaning and checks no range.
     */
    private Integer corrigirQuantidade;

    /**
     * Hibernate's own cascade types here pass save-or-update and merge on to the linked item, but
     * not delete. The item therefore survives when this record is removed.
     */
    @ManyToOne
    @Cascade({org.hibernate.annotations.CascadeType.SAVE_UPDATE, org.hibernate.annotations.CascadeType.MERGE})
    @JoinColumn(name = "id_item_comunicado")
    private ItemComunicadoProducao itemComunicado;

    /**
     * Stored as given; nothing in this class applies it to the linked item's quantity.
     */
    private Double quantidadeCorrecao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<CorrecaoApontItemComProdGr> getCorrecaoApontItemComProdGr() {
        return correcaoApontItemComProdGr;
    }

    public void setCorrecaoApontItemComProdGr(List<CorrecaoApontItemComProdGr> correcaoApontItemComProdGr) {
        this.correcaoApontItemComProdGr = correcaoApontItemComProdGr;
    }

    public List<CorrecaoApontItemReq> getCorrecoesApontItemReq() {
        return correcoesApontItemReq;
    }

    public void setCorrecoesApontItemReq(List<CorrecaoApontItemReq> correcoesApontItemReq) {
        this.correcoesApontItemReq = correcoesApontItemReq;
    }

    public Integer getCorrigirQuantidade() {
        return corrigirQuantidade;
    }

    public void setCorrigirQuantidade(Integer corrigirQuantidade) {
        this.corrigirQuantidade = corrigirQuantidade;
    }

    public ItemComunicadoProducao getItemComunicado() {
        return itemComunicado;
    }

    public void setItemComunicado(ItemComunicadoProducao itemComunicado) {
        this.itemComunicado = itemComunicado;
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
        if (!(other instanceof CorrecaoApontItemComProd) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((CorrecaoApontItemComProd) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
