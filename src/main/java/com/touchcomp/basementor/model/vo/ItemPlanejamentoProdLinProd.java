package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.List;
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
@Table(name = "item_planejamento_prod_lin_prod")
public class ItemPlanejamentoProdLinProd implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_item_planejamento_prod_lin_prod")
    private Long identificador;

    @ManyToOne
    @JoinColumn(name = "id_grade_item_pedido")
    private GradeItemPedido gradeItemPedido;

    @ManyToMany
    @JoinTable(name = "item_planejamento_prod_lin_prod_etiq_item_produto_embalagem", joinColumns = @JoinColumn(name = "id_item_planejamento_prod_lin_prod"), inverseJoinColumns = @JoinColumn(name = "id_etiq_item_produto_embalagem"))
    private List<EtiqItemProdutoEmbalagem> etiqItemProdutoEmbalagem;

    @ManyToMany
    @JoinTable(name = "item_planejamento_prod_lin_prod_item_plan_producao_os", joinColumns = @JoinColumn(name = "id_item_planejamento_prod_lin_prod"), inverseJoinColumns = @JoinColumn(name = "id_item_plan_producao_os_lin_prod"))
    private List<ItemPlanProducaoOSLinProd> itemPlanProducaoOS;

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

    public void setItemPlanProducaoOS(List<ItemPlanProducaoOSLinProd> itemPlanProducaoOS) {
        this.itemPlanProducaoOS = itemPlanProducaoOS;
    }

    public void setPessoaParceiro(Pessoa pessoaParceiro) {
        this.pessoaParceiro = pessoaParceiro;
    }

    public GradeItemPedido getGradeItemPedido() {
        return gradeItemPedido;
    }

    public void setGradeItemPedido(GradeItemPedido gradeItemPedido) {
        this.gradeItemPedido = gradeItemPedido;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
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
