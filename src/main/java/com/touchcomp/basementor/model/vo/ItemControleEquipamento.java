/*
 * Records one equipment line of a ControleEntregaEquipamento as a JPA entity. Each line holds the
 * ItemEquipamento, its GradeCor, LoteFabricacao, stock center, requisition nature, quantity and
 * due date. A line can point to an earlier ItemControleEquipamento through itemAnterior, so lines
 * can form a backward chain within the same table. Every reference is a plain many-to-one with no
 * cascade, so referenced rows must exist before a flush. Equality rests on the generated id.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Date;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "item_controle_equipamento")
public class ItemControleEquipamento implements Serializable {

    /**
     * Generated by the database on insert. It stays null until then, which affects equals and
     * hashCode.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_item_controle_equipamento")
    private Long identificador;

    @ManyToOne
    @JoinColumn(name = "id_centro_estoque")
    private CentroEstoque centroEstoque;

    /**
     * This side owns the link to the parent control, and only a setter is exposed.
     */
    @ManyToOne
    @JoinColumn(name = "id_controle_entrega_equipamento")
    private ControleEntregaEquipamento controleEntregaEquipamento;

    /**
     * TemporalType.DATE stores only the day. The time part of the Date is not kept.
     */
    @Temporal(TemporalType.DATE)
    private Date dataVencimento;

    @ManyToOne
    @JoinColumn(name = "id_grade_cor")
    private GradeCor gradeCor;

    /**
     * Self-reference through id_item_anterior, exposed only by a setter. Each line names at most
     * one predecessor, while several lines may name the same one, since the link is many-to-one.
     */
    @ManyToOne
    @JoinColumn(name = "id_item_anterior")
    private ItemControleEquipamento itemAnterior;

    @ManyToOne
    @JoinColumn(name = "id_item_equipamento")
    private ItemEquipamento itemEquipamento;

    @ManyToOne
    @JoinColumn(name = "id_lote_fabricacao")
    private LoteFabricacao loteFabricacao;

    @ManyToOne
    @JoinColumn(name = "id_natureza_requisicao")
    private NaturezaRequisicao naturezaRequisicao;

    /**
     * Stored as given. Nothing here checks it against stock or the previous line.
     */
    private Double quantidade;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public CentroEstoque getCentroEstoque() {
        return centroEstoque;
    }

    public void setCentroEstoque(CentroEstoque centroEstoque) {
        this.centroEstoque = centroEstoque;
    }

    public void setControleEntregaEquipamento(ControleEntregaEquipamento controleEntregaEquipamento) {
        this.controleEntregaEquipamento = controleEntregaEquipamento;
    }

    public Date getDataVencimento() {
        return dataVencimento;
    }

    public void setDataVencimento(Date dataVencimento) {
        this.dataVencimento = dataVencimento;
    }

    public GradeCor getGradeCor() {
        return gradeCor;
    }

    public void setGradeCor(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
    }

    public void setItemAnterior(ItemControleEquipamento itemAnterior) {
        this.itemAnterior = itemAnterior;
    }

    public ItemEquipamento getItemEquipamento() {
        return itemEquipamento;
    }

    public void setItemEquipamento(ItemEquipamento itemEquipamento) {
        this.itemEquipamento = itemEquipamento;
    }

    public LoteFabricacao getLoteFabricacao() {
        return loteFabricacao;
    }

    public void setLoteFabricacao(LoteFabricacao loteFabricacao) {
        this.loteFabricacao = loteFabricacao;
    }

    public NaturezaRequisicao getNaturezaRequisicao() {
        return naturezaRequisicao;
    }

    public void setNaturezaRequisicao(NaturezaRequisicao naturezaRequisicao) {
        this.naturezaRequisicao = naturezaRequisicao;
    }

    public Double getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Double quantidade) {
        this.quantidade = quantidade;
    }

    /**
     * Equal when both are the same object, or when this id is non-null and equals the id of the
     * other ItemControleEquipamento. A line not yet saved equals only itself.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ItemControleEquipamento) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ItemControleEquipamento) other).getIdentificador()).isEquals();
    }

    /**
     * Hash of the id alone, which changes when an unsaved line gets its id.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
