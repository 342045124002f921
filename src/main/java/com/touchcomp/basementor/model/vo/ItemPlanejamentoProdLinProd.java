/*
 * Maps item_planejamento_prod_lin_prod, one item of a line-production plan for a grade. It holds
 * stock, stock-point, order, informed and production quantities and an optional partner. It also
 * owns three collections: per-grade order quantities and planned production lines, both saved with
 * it, and packaging labels linked through a join table. The child rows carry the foreign keys of
 * the two one-to-many lists, so adding a child means setting its back reference as well as adding
 * it to the list. Equality and hashing use only the generated key.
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
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "item_planejamento_prod_lin_prod")
public class ItemPlanejamentoProdLinProd implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_item_planejamento_prod_lin_prod")
    private Long identificador;

    @ManyToOne
    @JoinColumn(name = "id_planejamento_prod_lin_prod")
    private PlanejamentoProdLinhaProd planejamentoProdLinProd;

    /**
     * These rows are saved, merged and deleted with this item, but there is no orphanRemoval, so
     * removing a row from the list leaves it in the table. The list is null on a new instance
     * until it is set or loaded.
     */
    @OneToMany(mappedBy = "itemPlanejamentoProdLinProd", cascade = CascadeType.ALL)
    private List<ItemPlanProdLinProdGrPedido> gradeItemPedido;

    /**
     * This side owns the join table, so adding or removing labels here writes or deletes rows in
     * it. There is no cascade, so each label must already exist.
     */
    @ManyToMany
    @JoinTable(name = "item_planejamento_prod_lin_prod_etiq_item_produto_embalagem", joinColumns = @JoinColumn(name = "id_item_planejamento_prod_lin_prod"), inverseJoinColumns = @JoinColumn(name = "id_etiq_item_produto_embalagem"))
    private List<EtiqItemProdutoEmbalagem> etiqItemProdutoEmbalagem;

    /**
     * The list starts empty so callers can add to it at once. With orphanRemoval, a line taken out
     * of the list is deleted at flush.
     */
    @OneToMany(mappedBy = "itemPlanejamentoProducao", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ItemPlanProducaoOSLinProd> itemPlanProducaoOS = new ArrayList<>();

    @ManyToOne
    @JoinColumn(name = "id_grade_cor")
    private GradeCor gradeCor;

    /**
     * The quantities start at 0.0 and informado starts at 0, so a new item never writes nulls for
     * them; nothing here derives one quantity from another.
     */
    private Double quantidadeEstoque = 0.0;

    private Double pontoEstoque = 0.0;

    private Double quantidadePedidos = 0.0;

    private Double quantidadeInformada = 0.0;

    private Short informado = 0;

    private Double quantidadeProducao = 0.0;

    public GradeCor getGradeCor() {
        return gradeCor;
    }

    public void setGradeCor(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
    }

    public Double getQuantidadeEstoque() {
        return quantidadeEstoque;
    }

    public void setQuantidadeEstoque(Double quantidadeEstoque) {
        this.quantidadeEstoque = quantidadeEstoque;
    }

    public Double getPontoEstoque() {
        return pontoEstoque;
    }

    public void setPontoEstoque(Double pontoEstoque) {
        this.pontoEstoque = pontoEstoque;
    }

    public Double getQuantidadePedidos() {
        return quantidadePedidos;
    }

    public void setQuantidadePedidos(Double quantidadePedidos) {
        this.quantidadePedidos = quantidadePedidos;
    }

    public Double getQuantidadeInformada() {
        return quantidadeInformada;
    }

    public void setQuantidadeInformada(Double quantidadeInformada) {
        this.quantidadeInformada = quantidadeInformada;
    }

    public Short getInformado() {
        return informado;
    }

    public void setInformado(Short informado) {
        this.informado = informado;
    }

    public Double getQuantidadeProducao() {
        return quantidadeProducao;
    }

    public void setQuantidadeProducao(Double quantidadeProducao) {
        this.quantidadeProducao = quantidadeProducao;
    }

    public Pessoa getPessoaParceiro() {
        return pessoaParceiro;
    }

    /**
     * This is an optional partner with a plain many-to-one and no cascade; its place in the class
     * after the getter does not change the mapping.
     */
    @ManyToOne
    @JoinColumn(name = "id_pessoa_parceiro")
    private Pessoa pessoaParceiro;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<EtiqItemProdutoEmbalagem> getEtiqItemProdutoEmbalagem() {
        return etiqItemProdutoEmbalagem;
    }

    public void setEtiqItemProdutoEmbalagem(List<EtiqItemProdutoEmbalagem> etiqItemProdutoEmbalagem) {
        this.etiqItemProdutoEmbalagem = etiqItemProdutoEmbalagem;
    }

    public List<ItemPlanProducaoOSLinProd> getItemPlanProducaoOS() {
        return itemPlanProducaoOS;
    }

    /**
     * On a managed item, Hibernate tracks the original list for orphan removal, so change its
     * contents rather than swap in a new list, or the flush can fail.
     */
    public void setItemPlanProducaoOS(List<ItemPlanProducaoOSLinProd> itemPlanProducaoOS) {
        this.itemPlanProducaoOS = itemPlanProducaoOS;
    }

    public void setPessoaParceiro(Pessoa pessoaParceiro) {
        this.pessoaParceiro = pessoaParceiro;
    }

    public List<ItemPlanProdLinProdGrPedido> getGradeItemPedido() {
        return gradeItemPedido;
    }

    public void setGradeItemPedido(List<ItemPlanProdLinProdGrPedido> gradeItemPedido) {
        this.gradeItemPedido = gradeItemPedido;
    }

    public PlanejamentoProdLinhaProd getPlanejamentoProdLinProd() {
        return planejamentoProdLinProd;
    }

    public void setPlanejamentoProdLinProd(PlanejamentoProdLinhaProd planejamentoProdLinProd) {
        this.planejamentoProdLinProd = planejamentoProdLinProd;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A null key on this side returns false, so distinct unsaved items never compare equal.
        if (!(other instanceof ItemPlanejamentoProdLinProd) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ItemPlanejamentoProdLinProd) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
