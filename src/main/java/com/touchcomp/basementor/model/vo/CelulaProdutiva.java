/*
 * Maps table celula_produtiva, a productive cell with a description, an hourly cost, an ativo
 * flag, a CentroCusto link and two child collections. Stock-centre entries are reached through the
 * celula_produtiva_centro_estoque join table, while equipment entries carry the cell key in their
 * own id_celula_produtiva column. Both collections cascade every JPA operation, so persisting,
 * merging or removing a cell does the same to its children.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementortools.tools.vo.ToolBaseMethodsVO;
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
@Table(name = "celula_produtiva")
public class CelulaProdutiva implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_celula_produtiva")
    private Long identificador;

    private Short ativo;

    /**
     * A Double cost per hour. No rounding or sign check is applied when it is set.
     */
    private Double valorCustoHora;

    @ManyToOne
    @JoinColumn(name = "id_centro_custo")
    private CentroCusto centroCusto;

    /**
     * Many-to-many with cascade ALL: persisting the cell also persists new CelulaProdCentroEstoque
     * entries, and removing it removes them. The list starts empty, so the getter returns null
     * only after the setter is given null.
     */
    @ManyToMany(cascade = CascadeType.ALL)
    @JoinTable(name = "celula_produtiva_centro_estoque", joinColumns = @JoinColumn(name = "id_celula_produtiva"), inverseJoinColumns = @JoinColumn(name = "id_celula_prod_centro_estoque"))
    private List<CelulaProdCentroEstoque> centroEstoque = new ArrayList<>();

    private String descricao;

    /**
     * A one-to-many with no mappedBy, so the foreign key id_celula_produtiva sits in the
     * cel_produtiva_equip table and is written from this side when the cell is flushed.
     */
    @OneToMany(cascade = CascadeType.ALL)
    @JoinColumn(name = "id_celula_produtiva")
    private List<CelProdutivaEquip> equipamentos = new ArrayList<>();

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public CentroCusto getCentroCusto() {
        return centroCusto;
    }

    public void setCentroCusto(CentroCusto centroCusto) {
        this.centroCusto = centroCusto;
    }

    public List<CelulaProdCentroEstoque> getCentroEstoque() {
        return centroEstoque;
    }

    /**
     * Replaces the list reference instead of copying its elements, so the caller's list becomes
     * the mapped collection and later changes to it show up here.
     */
    public void setCentroEstoque(List<CelulaProdCentroEstoque> centroEstoque) {
        this.centroEstoque = centroEstoque;
    }

    public List<CelProdutivaEquip> getEquipamentos() {
        return equipamentos;
    }

    /**
     * Like setCentroEstoque, this stores the given list itself, and passing null drops the empty
     * default.
     */
    public void setEquipamentos(List<CelProdutivaEquip> equipamentos) {
        this.equipamentos = equipamentos;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Double getValorCustoHora() {
        return valorCustoHora;
    }

    public void setValorCustoHora(Double valorCustoHora) {
        this.valorCustoHora = valorCustoHora;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    /**
     * Formats the description through ToolBaseMethodsVO with the "{0}" pattern, ignoring cost and
     * links.
     */
    @Override
    public String toString() {
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getDescricao()});
    }

    /**
     * Identity is the identificador alone. A cell with no id yet equals only itself, whatever its
     * collections hold.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CelulaProdutiva) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((CelulaProdutiva) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
