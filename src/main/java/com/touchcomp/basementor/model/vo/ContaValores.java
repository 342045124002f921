/*
 * Maps table conta_valores to an entity that names an account by descricao. It links an
 * AgenciaValores and two PlanoConta rows, and holds ativo and imprimirSaldoFluxoCaixa flags. A
 * many-to-many list ties it to EmpresaFinanceiro rows through a join table. Its text form is the
 * descricao, while equality and hashing use the generated key.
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
@Table(name = "conta_valores")
public class ContaValores implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_conta_valores")
    private Long identificador;

    /**
     * pcChequeTransito and planoConta are distinct references through their own columns; they may
     * point at the same PlanoConta or at different ones.
     */
    @ManyToOne
    @JoinColumn(name = "id_pc_cheque_transito")
    private PlanoConta pcChequeTransito;

    @ManyToOne
    @JoinColumn(name = "id_plano_conta")
    private PlanoConta planoConta;

    @ManyToOne
    @JoinColumn(name = "id_agencia_valor")
    private AgenciaValores agenciaValor;

    private Short ativo;

    private String descricao;

    private Short imprimirSaldoFluxoCaixa;

    /**
     * This side owns the join table conta_valores_empresa_financeiro, so changes to this list are
     * what insert or delete link rows. With no initializer, the field is null on a new instance
     * until set.
     */
    @ManyToMany
    @JoinTable(name = "conta_valores_empresa_financeiro", joinColumns = @JoinColumn(name = "id_conta_valores"), inverseJoinColumns = @JoinColumn(name = "id_empresa_financeiro"))
    private List<EmpresaFinanceiro> empresaFinanceiro;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public AgenciaValores getAgenciaValor() {
        return agenciaValor;
    }

    public void setAgenciaValor(AgenciaValores agenciaValor) {
        this.agenciaValor = agenciaValor;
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

    public Short getImprimirSaldoFluxoCaixa() {
        return imprimirSaldoFluxoCaixa;
    }

    public void setImprimirSaldoFluxoCaixa(Short imprimirSaldoFluxoCaixa) {
        this.imprimirSaldoFluxoCaixa = imprimirSaldoFluxoCaixa;
    }

    /**
     * Returns the live list, or null on a new instance that has never been given one.
     */
    public List<EmpresaFinanceiro> getEmpresaFinanceiro() {
        return empresaFinanceiro;
    }

    public void setEmpresaFinanceiro(List<EmpresaFinanceiro> empresaFinanceiro) {
        this.empresaFinanceiro = empresaFinanceiro;
    }

    public PlanoConta getPlanoConta() {
        return planoConta;
    }

    public void setPlanoConta(PlanoConta planoConta) {
        this.planoConta = planoConta;
    }

    public PlanoConta getPcChequeTransito() {
        return pcChequeTransito;
    }

    public void setPcChequeTransito(PlanoConta pcChequeTransito) {
        this.pcChequeTransito = pcChequeTransito;
    }

    @Override
    public String toString() {
        // The text form is the descricao placed in the {0} slot; a null descricao is passed
        // through as null.
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getDescricao()});
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // False for any instance still lacking a key, so only saved rows compare by value. Keys 4
        // and 4 are equal.
        if (!(other instanceof ContaValores) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ContaValores) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
