/*
 * Maps one row of classe_modelo_bi: a class string and a description under a
 * BusinessIntelligenceObjetos record, owning lists of WhereNodeBI, OrderNodeBI and CheckNodeBI
 * children. Each list is mapped by the children's classeModelo field and cascades every operation,
 * so persisting, merging or removing this row does the same to its nodes. Equality and hashing use
 * only the generated id.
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
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "classe_modelo_bi")
public class ClasseModeloBI implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_classe_modelo_bi")
    private Long identificador;

    @ManyToOne
    @JoinColumn(name = "id_business_intelligence_objetos")
    private BusinessIntelligenceObjetos businessIntelligenceObjetos;

    private String classe;

    private String descricao;

    /**
     * With mappedBy, the child's classeModelo field writes the foreign key, so adding a
     * WhereNodeBI here without setting its classeModelo to this object leaves the link unsaved.
     * The list starts empty, so the getter returns null only if a setter passed null.
     */
    @OneToMany(mappedBy = "classeModelo", cascade = CascadeType.ALL)
    private List<WhereNodeBI> nodosCondicao = new ArrayList<>();

    @OneToMany(mappedBy = "classeModelo", cascade = CascadeType.ALL)
    private List<OrderNodeBI> nodosOrdenacao = new ArrayList<>();

    /**
     * Without orphanRemoval, taking a node out of any of these lists does not delete it. Only
     * removing this parent cascades the delete.
     */
    @OneToMany(mappedBy = "classeModelo", cascade = CascadeType.ALL)
    private List<CheckNodeBI> nodosSelecao = new ArrayList<>();

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public BusinessIntelligenceObjetos getBusinessIntelligenceObjetos() {
        return businessIntelligenceObjetos;
    }

    public void setBusinessIntelligenceObjetos(BusinessIntelligenceObjetos businessIntelligenceObjetos) {
        this.businessIntelligenceObjetos = businessIntelligenceObjetos;
    }

    public String getClasse() {
        return classe;
    }

    public void setClasse(String classe) {
        this.classe = classe;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public List<WhereNodeBI> getNodosCondicao() {
        return nodosCondicao;
    }

    /**
     * Replaces the whole list rather than merging into it, and the nodes in the new list still
     * need classeModelo pointing here.
     */
    public void setNodosCondicao(List<WhereNodeBI> nodosCondicao) {
        this.nodosCondicao = nodosCondicao;
    }

    public List<OrderNodeBI> getNodosOrdenacao() {
        return nodosOrdenacao;
    }

    public void setNodosOrdenacao(List<OrderNodeBI> nodosOrdenacao) {
        this.nodosOrdenacao = nodosOrdenacao;
    }

    public List<CheckNodeBI> getNodosSelecao() {
        return nodosSelecao;
    }

    public void setNodosSelecao(List<CheckNodeBI> nodosSelecao) {
        this.nodosSelecao = nodosSelecao;
    }

    @Override
    public String toString() {
        // Reads the descricao field directly and shows it through ToolBaseMethodsVO with one {0}
        // slot.
        return ToolBaseMethodsVO.toString("{0}", new Object[]{descricao});
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A null id returns false, so an unsaved instance equals only itself.
        if (!(other instanceof ClasseModeloBI) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ClasseModeloBI) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
