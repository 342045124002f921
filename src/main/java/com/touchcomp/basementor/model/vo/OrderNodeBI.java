/*
 * Maps a row of order_node_bi that pairs a ClasseModeloBI with an attribute, its class name and
 * full attribute path, a description and a numeric option. Equality uses only the generated
 * identificador, and toString shows descricao.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementortools.tools.vo.ToolBaseMethodsVO;
import java.io.Serializable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "order_node_bi")
public class OrderNodeBI implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_order_node_bi")
    private Long identificador;

    /**
     * Plain strings with no length or format checks here; atributo and fullPathAtributo are stored
     * independently, so nothing keeps them consistent with each other.
     */
    private String atributo;

    private String classe;

    /**
     * Loads eagerly by JPA default for a many-to-one with no fetch type, so loading a node also
     * loads its ClasseModeloBI.
     */
    @ManyToOne
    @JoinColumn(name = "id_classe_modelo")
    private ClasseModeloBI classeModelo;

    private String descricao;

    private String fullPathAtributo;

    /**
     * Short option code stored as given; this class defines no allowed values.
     */
    private Short opcao;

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

    public ClasseModeloBI getClasseModelo() {
        return classeModelo;
    }

    public void setClasseModelo(ClasseModeloBI classeModelo) {
        this.classeModelo = classeModelo;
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

    public Short getOpcao() {
        return opcao;
    }

    public void setOpcao(Short opcao) {
        this.opcao = opcao;
    }

    @Override
    public String toString() {
        // Display text is descricao alone; a node with a null descricao passes null as the
        // argument.
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getDescricao()});
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Without an id only the identical reference is equal; with one, equality is id equality.
        if (!(other instanceof OrderNodeBI) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((OrderNodeBI) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
