/*
 * Maps one row of venda_servicos_touch_banco_horas to a JPA entity: an hours bank with a
 * description, an active flag and a total of hours. It belongs to one VendaServicosTouch through a
 * foreign key and is linked to ItemOutrosServApVincBancHoras rows through a join table. Identity
 * comes only from the database-generated identifier, which both equals and hashCode read.
 */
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
@Table(name = "venda_servicos_touch_banco_horas")
public class VendaServicosTouchBancoHoras implements Serializable {

    /**
     * IDENTITY generation leaves this null until the row is inserted, so a freshly built instance
     * has no identifier before it is persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_venda_servicos_touch_banco_horas")
    private Long identificador;

    private Short ativo;

    private String descricao;

    /**
     * Double holds fractional hours, so sums can carry binary rounding; for example, 0.1 + 0.2
     * gives 0.30000000000000004.
     */
    private Double totalHoras;

    @ManyToOne
    @JoinColumn(name = "id_venda_servicos_touch")
    private VendaServicosTouch vendaServicosTouch;

    /**
     * Each list element becomes one join-table row pairing this id with an item id. No order
     * column is mapped, so list order is not kept across a reload.
     */
    @ManyToMany
    @JoinTable(name = "venda_servicos_touch_banco_horas_vinculacoes_banco_horas", joinColumns = @JoinColumn(name = "id_venda_servicos_touch_banco_horas"), inverseJoinColumns = @JoinColumn(name = "id_item_outros_serv_ap_vinc_banc_horas"))
    private List<ItemOutrosServApVincBancHoras> vinculacoesBancoHoras;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Double getTotalHoras() {
        return totalHoras;
    }

    public void setTotalHoras(Double totalHoras) {
        this.totalHoras = totalHoras;
    }

    public void setVendaServicosTouch(VendaServicosTouch vendaServicosTouch) {
        this.vendaServicosTouch = vendaServicosTouch;
    }

    public List<ItemOutrosServApVincBancHoras> getVinculacoesBancoHoras() {
        return vinculacoesBancoHoras;
    }

    public void setVinculacoesBancoHoras(List<ItemOutrosServApVincBancHoras> vinculacoesBancoHoras) {
        this.vinculacoesBancoHoras = vinculacoesBancoHoras;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A null identifier means the row has not been saved, so an unsaved instance equals only
        // itself, through the reference check above.
        if (!(other instanceof VendaServicosTouchBancoHoras) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((VendaServicosTouchBancoHoras) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // HashCodeBuilder starts at 17 and multiplies by 37 before adding the id's hash, so id 5
        // gives 634 and a null id gives 629. The value therefore changes once the id is assigned.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
