/*
 * Maps one node of a tree of ItemExportacaoImportacao rows: each names a class and attribute, an
 * optional Excel column number and XML tag, plus Short-coded flags, and owns child nodes through a
 * self-referencing foreign key. Saving or deleting a node cascades to its whole subtree, while the
 * WhereExpImp links sit in a join table without cascade. Equality uses the generated id alone.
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
import javax.persistence.OneToMany;
import javax.persistence.Table;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "item_exportacao_importacao")
public class ItemExportacaoImportacao implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_item_exportacao_importacao")
    private Long identificador;

    private String atributo;

    private String classe;

    private String descricao;

    private String fullPathAtributo;

    /**
     * isEntity, limparCampo and tipoAcaoRegistro are Short codes whose values are not interpreted
     * in this class; all three are null until set.
     */
    private Short isEntity;

    /**
     * Unidirectional one-to-many: each child row stores this node's id in
     * id_item_exportacao_importacao_pai, and CascadeType.ALL persists, merges and removes children
     * with the parent, recursively down the tree. Removing a child from the list only clears its
     * parent column unless the child is deleted separately.
     */
    @OneToMany(cascade = CascadeType.ALL)
    @JoinColumn(name = "id_item_exportacao_importacao_pai")
    private List<ItemExportacaoImportacao> itemExpImp;

    private Short limparCampo;

    /**
     * Boxed Integer with no default or range check, so it is null until set.
     */
    private Integer nrColunaExcel;

    private Short tipoAcaoRegistro;

    /**
     * No cascade is declared, so the WhereExpImp rows must already be persistent; saving this item
     * only writes the join-table rows that link them.
     */
    @ManyToMany
    @JoinTable(name = "item_exportacao_importacao_where_exp_imp", joinColumns = @JoinColumn(name = "id_item_exportacao_importacao"), inverseJoinColumns = @JoinColumn(name = "id_where_exp_imp"))
    private List<WhereExpImp> whereExpImp;

    /**
     * columnDefinition text makes the column the database's text type instead of a length-limited
     * varchar.
     */
    @Column(columnDefinition = "text")
    private String xmlTag;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getAtributo() {
        return atributo;
    }

    public void setAtributo(String atributo) {
        this.atributo = atributo;
    }

    public String getClasse() {
        return classe;
    }

    public void setClasse(String classe) {
        this.classe = classe;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public String getFullPathAtributo() {
        return fullPathAtributo;
    }

    public void setFullPathAtributo(String fullPathAtributo) {
        this.fullPathAtributo = fullPathAtributo;
    }

    public Short getIsEntity() {
        return isEntity;
    }

    public void setIsEntity(Short isEntity) {
        this.isEntity = isEntity;
    }

    public List<ItemExportacaoImportacao> getItemExpImp() {
        return itemExpImp;
    }

    public void setItemExpImp(List<ItemExportacaoImportacao> itemExpImp) {
        this.itemExpImp = itemExpImp;
    }

    public Short getLimparCampo() {
        return limparCampo;
    }

    public void setLimparCampo(Short limparCampo) {
        this.limparCampo = limparCampo;
    }

    public Integer getNrColunaExcel() {
        return nrColunaExcel;
    }

    public void setNrColunaExcel(Integer nrColunaExcel) {
        this.nrColunaExcel = nrColunaExcel;
    }

    public Short getTipoAcaoRegistro() {
        return tipoAcaoRegistro;
    }

    public void setTipoAcaoRegistro(Short tipoAcaoRegistro) {
        this.tipoAcaoRegistro = tipoAcaoRegistro;
    }

    public List<WhereExpImp> getWhereExpImp() {
        return whereExpImp;
    }

    public void setWhereExpImp(List<WhereExpImp> whereExpImp) {
        this.whereExpImp = whereExpImp;
    }

    public String getXmlTag() {
        return xmlTag;
    }

    public void setXmlTag(String xmlTag) {
        this.xmlTag = xmlTag;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A null id rules out equality with any other object, so two fresh nodes in the same child
        // list stay distinct.
        if (!(other instanceof ItemExportacaoImportacao) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ItemExportacaoImportacao) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Hashes the id alone, which the database assigns on insert; a node with id 2 hashes to
        // 629 + 2 = 631.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
