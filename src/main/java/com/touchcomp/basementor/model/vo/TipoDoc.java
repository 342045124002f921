/*
 * Maps table tipo_doc to an entity holding a code, a name, a Short field and a many-to-many list
 * of LancContAdicDocFinanceiro rows linked through the join table tipo_doc_lanc_cont_adicionais.
 * Equality and hashing use only the generated id, while toString shows the name.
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
@Table(name = "tipo_doc")
public class TipoDoc implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_tipo_doc")
    private Long identificador;

    private String codigo;

    /**
     * Each join row pairs id_tipo_doc of this entity with id_lanc_cont_adic_doc_financeiro of the
     * linked entry. As a JPA many-to-many with no fetch setting, the list loads lazily by default.
     */
    @ManyToMany
    @JoinTable(name = "tipo_doc_lanc_cont_adicionais", joinColumns = @JoinColumn(name = "id_tipo_doc"), inverseJoinColumns = @JoinColumn(name = "id_lanc_cont_adic_doc_financeiro"))
    private List<LancContAdicDocFinanceiro> lancContAdicionais;

    private String nome;

    /**
     * A Short wrapper, so a row with no value loads as null rather than 0.
     */
    private Short obrigarLancAdicionais;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<LancContAdicDocFinanceiro> getLancContAdicionais() {
        return lancContAdicionais;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later edits to that list change this
     * entity's links.
     */
    public void setLancContAdicionais(List<LancContAdicDocFinanceiro> lancContAdicionais) {
        this.lancContAdicionais = lancContAdicionais;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public Short getObrigarLancAdicionais() {
        return obrigarLancAdicionais;
    }

    public void setObrigarLancAdicionais(Short obrigarLancAdicionais) {
        this.obrigarLancAdicionais = obrigarLancAdicionais;
    }

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    @Override
    public String toString() {
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getNome()});
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A TipoDoc whose id is still null is equal only to itself, even compared with another
        // unsaved TipoDoc that has the same code and name.
        if (!(other instanceof TipoDoc) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((TipoDoc) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
