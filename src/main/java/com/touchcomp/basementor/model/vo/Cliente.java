/*
 * Maps table cliente to an entity that ties a Pessoa to company-level settings: an Empresa, a
 * ClassificacaoClientes, two PlanoConta references, a ClienteFaturamento, a FichaFinanceira, one
 * ClienteFinanceiro and a list of UnidadeFatCliente rows. The many-to-one links are foreign key
 * columns in this table, while the financial record and the unit list are owned by the other side
 * and follow this entity through cascading. Equality and hashing use only the generated key, and
 * the text form shows the Pessoa.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementortools.tools.vo.ToolBaseMethodsVO;
import java.io.Serializable;
import java.util.Date;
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
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "cliente")
public class Cliente implements Serializable {

    /**
     * Generated by the database on insert (IDENTITY), so a new Cliente has a null key until it is
     * saved.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_cliente")
    private Long identificador;

    @ManyToOne
    @JoinColumn(name = "id_ficha_financeira")
    private FichaFinanceira fichaFinanceira;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * TIMESTAMP keeps both the date and the time of day of registration.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @ManyToOne
    @JoinColumn(name = "id_classificacao_clientes")
    private ClassificacaoClientes classificacaoClientes;

    /**
     * planoConta and planoContaAntecip reference the same PlanoConta type through different
     * columns, id_plano_conta and id_plano_conta_antecip, so the two accounts can differ.
     */
    @ManyToOne
    @JoinColumn(name = "id_plano_conta")
    private PlanoConta planoConta;

    /**
     * The column is id_faturamento and points to a ClienteFaturamento row; the link is not
     * cascaded, so that row must already exist before save.
     */
    @ManyToOne
    @JoinColumn(name = "id_faturamento")
    private ClienteFaturamento faturamento;

    /**
     * ClienteFinanceiro holds the foreign key in its own cliente field, so setting only this side
     * does not write the link and the child's cliente must be set too; CascadeType.ALL persists,
     * merges and removes the financial record along with this client.
     */
    @OneToOne(mappedBy = "cliente", cascade = CascadeType.ALL)
    private ClienteFinanceiro financeiro;

    @ManyToOne
    @JoinColumn(name = "id_pessoa")
    private Pessoa pessoa;

    @ManyToOne
    @JoinColumn(name = "id_plano_conta_antecip")
    private PlanoConta planoContaAntecip;

    /**
     * This is the inverse side of the cliente field in UnidadeFatCliente with full cascade: each
     * unit added here must also reference this client for the link to be stored, and removing the
     * client removes its units.
     */
    @OneToMany(mappedBy = "cliente", cascade = CascadeType.ALL)
    private List<UnidadeFatCliente> unidadeFatClientes;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ClienteFaturamento getFaturamento() {
        return faturamento;
    }

    public void setFaturamento(ClienteFaturamento faturamento) {
        this.faturamento = faturamento;
    }

    public ClienteFinanceiro getFinanceiro() {
        return financeiro;
    }

    public void setFinanceiro(ClienteFinanceiro financeiro) {
        this.financeiro = financeiro;
    }

    public Pessoa getPessoa() {
        return pessoa;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    public PlanoConta getPlanoContaAntecip() {
        return planoContaAntecip;
    }

    public void setPlanoContaAntecip(PlanoConta planoContaAntecip) {
        this.planoContaAntecip = planoContaAntecip;
    }

    public List<UnidadeFatCliente> getUnidadeFatClientes() {
        return unidadeFatClientes;
    }

    public void setUnidadeFatClientes(List<UnidadeFatCliente> unidadeFatClientes) {
        this.unidadeFatClientes = unidadeFatClientes;
    }

    public ClassificacaoClientes getClassificacaoClientes() {
        return classificacaoClientes;
    }

    public void setClassificacaoClientes(ClassificacaoClientes classificacaoClientes) {
        this.classificacaoClientes = classificacaoClientes;
    }

    public PlanoConta getPlanoConta() {
        return planoConta;
    }

    public void setPlanoConta(PlanoConta planoConta) {
        this.planoConta = planoConta;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public FichaFinanceira getFichaFinanceira() {
        return fichaFinanceira;
    }

    public void setFichaFinanceira(FichaFinanceira fichaFinanceira) {
        this.fichaFinanceira = fichaFinanceira;
    }

    /**
     * Delegates to the Pessoa's own text, formatted through the pattern {0}.
     */
    @Override
    public String toString() {
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getPessoa()});
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Cliente) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((Cliente) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
