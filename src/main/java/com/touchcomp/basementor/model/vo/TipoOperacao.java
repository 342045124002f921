/*
 * JPA entity for the tipo_operacao table: a description, a PlanoConta link and a list of Empresa
 * rows held in the tipo_operacao_empresas join table, under a generated key. Its text form is the
 * description, and equality and hashing use the key alone.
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
@Table(name = "tipo_operacao")
public class TipoOperacao implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_tipo_operacao")
    private Long identificador;

    @ManyToOne
    @JoinColumn(name = "id_plano_conta")
    private PlanoConta planoConta;

    private String descricao;

    /**
     * This side owns the join table: each list entry becomes a row pairing id_tipo_operacao with
     * id_empresa, and JPA loads it lazily by default.
     */
    @ManyToMany
    @JoinTable(name = "tipo_operacao_empresas", joinColumns = @JoinColumn(name = "id_tipo_operacao"), inverseJoinColumns = @JoinColumn(name = "id_empresa"))
    private List<Empresa> empresas;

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

    public PlanoConta getPlanoConta() {
        return planoConta;
    }

    public void setPlanoConta(PlanoConta planoConta) {
        this.planoConta = planoConta;
    }

    /**
     * Returns the list held in the field, so changes made through it are what JPA writes to the
     * join table on flush.
     */
    public List<Empresa> getEmpresas() {
        return empresas;
    }

    public void setEmpresas(List<Empresa> empresas) {
        this.empresas = empresas;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // With a null id the method returns false, so the PlanoConta and Empresa links never
        // decide equality.
        if (!(other instanceof TipoOperacao) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((TipoOperacao) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // id 15 hashes to 17*37 + 15 = 644.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }

    @Override
    public String toString() {
        // Shows the description in the "{0}" slot; the company list is not rendered.
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getDescricao()});
    }
}
