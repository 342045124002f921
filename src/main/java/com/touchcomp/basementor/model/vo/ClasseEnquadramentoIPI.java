/*
 * Maps table classe_enquadramento_ipi as a JPA entity with an identity key and one description.
 * toString shows the description, while equality and hashing use the id alone.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementortools.tools.vo.ToolBaseMethodsVO;
import java.io.Serializable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "classe_enquadramento_ipi")
public class ClasseEnquadramentoIPI implements Serializable {

    /**
     * The database assigns the key on insert under IDENTITY, so a new instance has a null id.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_classe_enquadramento_ipi")
    private Long identificador;

    /**
     * What the product and the IPI fiscal model show of the class.
     */
    private String descricao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getDescricao() {
        return descricao;
    }

    @Override
    public String toString() {
        // Displays the description rather than the id, so two rows with the same text print alike
        // but remain unequal.
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getDescricao()});
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A null id returns false, so unsaved instances match only themselves.
        if (!(other instanceof ClasseEnquadramentoIPI) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ClasseEnquadramentoIPI) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // The hash is 629 while the id is null and shifts once insert assigns it.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
