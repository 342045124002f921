/*
 * Groups Pessoa records as a JPA entity whose only data besides its key is the member list, stored
 * as rows of the grupo_pessoas_pessoas join table.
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
import javax.persistence.Table;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "grupo_pessoas")
public class GrupoPessoas implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_grupo_pessoas")
    private Long identificador;

    /**
     * This side owns the join table, so adding or removing a Pessoa here is what writes or deletes
     * link rows. No cascade is set, so each member must already be a persisted Pessoa.
     */
    @ManyToMany
    @JoinTable(name = "grupo_pessoas_pessoas", joinColumns = @JoinColumn(name = "id_grupo_pessoas"), inverseJoinColumns = @JoinColumn(name = "id_pessoa"))
    private List<Pessoa> pessoas;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<Pessoa> getPessoas() {
        return pessoas;
    }

    public void setPessoas(List<Pessoa> pessoas) {
        this.pessoas = pessoas;
    }

    @Override
    public String toString() {
        // Fills the {0} pattern of ToolBaseMethodsVO with identificador, not with any member data.
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getIdentificador()});
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Equal only to itself or to a GrupoPessoas with the same non-null identificador.
        if (!(other instanceof GrupoPessoas) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((GrupoPessoas) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
