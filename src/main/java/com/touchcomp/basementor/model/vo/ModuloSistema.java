/*
 * Maps the modulo_sistema table to a JPA entity that ties a description and a text observacao to a
 * NodoModulo, a ClassificacaoModulo and a list of NodoModuloOrder rows. That list is held in the
 * modulo_sistema_nodo_modulo_order join table. The accessors are plain, equality and hashing use
 * only the database-generated id, and toString shows the description.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementortools.tools.vo.ToolBaseMethodsVO;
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
@Table(name = "modulo_sistema")
public class ModuloSistema implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_modulo_sistema")
    private Long identificador;

    private String descricao;

    @ManyToOne
    @JoinColumn(name = "id_nodo_mod_child")
    private NodoModulo nodoModChild;

    @ManyToMany
    @JoinTable(name = "modulo_sistema_nodo_modulo_order", joinColumns = @JoinColumn(name = "id_modulo_sistema"), inverseJoinColumns = @JoinColumn(name = "id_nodo_modulo_order"))
    private List<NodoModuloOrder> nodoModuloOrder;

    /**
     * columnDefinition "text" only affects schema generated by the provider, giving a text column
     * instead of the default string length.
     */
    @Column(columnDefinition = "text")
    private String observacao;

    /**
     * Foreign key id_classificacao_modulo, eager by default; null leaves the column empty.
     */
    @ManyToOne
    @JoinColumn(name = "id_classificacao_modulo")
    private ClassificacaoModulo classificacaoModulo;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public NodoModulo getNodoModChild() {
        return nodoModChild;
    }

    public void setNodoModChild(NodoModulo nodoModChild) {
        this.nodoModChild = nodoModChild;
    }

    public List<NodoModuloOrder> getNodoModuloOrder() {
        return nodoModuloOrder;
    }

    /**
     * Stores the caller's list reference, so later changes the caller makes to that list reach the
     * join table at flush.
     */
    public void setNodoModuloOrder(List<NodoModuloOrder> nodoModuloOrder) {
        this.nodoModuloOrder = nodoModuloOrder;
    }

    public ClassificacaoModulo getClassificacaoModulo() {
        return classificacaoModulo;
    }

    public void setClassificacaoModulo(ClassificacaoModulo classificacaoModulo) {
        this.classificacaoModulo = classificacaoModulo;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    @Override
    public String toString() {
        // Only the description is passed to the "{0}" pattern; the id and the relations are not
        // shown.
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getDescricao()});
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ModuloSistema) || getIdentificador() == null) {
            return false;
        }
        // The ids are compared by value; a null id on either side gives false unless both
        // references are the same object.
        return new EqualsBuilder().append(getIdentificador(), ((ModuloSistema) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // A null id hashes to 629, otherwise 629 plus the Long's hash, for example 630 for id 1.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
