/*
 * Maps the fornecedor table, a supplier row with its own nome and optional links to a Pessoa, an
 * Empresa, a CategoriaPessoa, a CondicoesPagamento, an EsocIndicativoContPrevidenciario and two
 * PlanoConta accounts. Technical sheets are shared through the fornecedor_fichas_tecnicas join
 * table, while UnidadeFatFornecedor rows belong to the supplier and cascade with it. toString
 * prefers the linked Pessoa's name over the local nome. Equality and hashing follow only the
 * generated key.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementortools.tools.vo.ToolBaseMethodsVO;
import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Date;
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
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "fornecedor")
public class Fornecedor implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_fornecedor")
    private Long identificador;

    /**
     * Used by toString only when no Pessoa is linked.
     */
    private String nome;

    @ManyToOne
    @JoinColumn(name = "id_categoria_pessoa")
    private CategoriaPessoa categoriaPessoa;

    @ManyToOne
    @JoinColumn(name = "id_condicao_pagamento")
    private CondicoesPagamento condicaoPagamento;

    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @ManyToOne
    @JoinColumn(name = "id_esoc_indicativo_cont_prev")
    private EsocIndicativoContPrevidenciario esocIndicativoContPrev;

    /**
     * The join table fornecedor_fichas_tecnicas pairs id_fornecedor with id_ficha_tec_fornecedor.
     * No cascade is declared, so each FichaTecFornecedor must already be persisted before it is
     * added, and removing a supplier deletes only the join rows and not the sheets.
     */
    @ManyToMany
    @JoinTable(name = "fornecedor_fichas_tecnicas", joinColumns = @JoinColumn(name = "id_fornecedor"), inverseJoinColumns = @JoinColumn(name = "id_ficha_tec_fornecedor"))
    private List<FichaTecFornecedor> fichasTecnicas;

    /**
     * columnDefinition text stores long notes in a text column instead of the default bounded
     * string column.
     */
    @Column(columnDefinition = "text")
    private String observacao;

    /**
     * When set, the nome of this Pessoa replaces the local nome in toString.
     */
    @ManyToOne
    @JoinColumn(name = "id_pessoa")
    private Pessoa pessoa;

    /**
     * Two separate foreign keys point to PlanoConta, id_plano_conta here and
     * id_plano_conta_antecip below, so the same account can appear in both.
     */
    @ManyToOne
    @JoinColumn(name = "id_plano_conta")
    private PlanoConta planoConta;

    @ManyToOne
    @JoinColumn(name = "id_plano_conta_antecip")
    private PlanoConta planoContaAntecip;

    private Short tipo;

    private Short tipoEpp;

    /**
     * mappedBy fornecedor makes UnidadeFatFornecedor.fornecedor the owner of the foreign key, so
     * each unit must point back to this supplier; CascadeType.ALL saves and deletes the units with
     * it.
     */
    @OneToMany(mappedBy = "fornecedor", cascade = CascadeType.ALL)
    private List<UnidadeFatFornecedor> unidadesFatForn;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public CategoriaPessoa getCategoriaPessoa() {
        return categoriaPessoa;
    }

    public void setCategoriaPessoa(CategoriaPessoa categoriaPessoa) {
        this.categoriaPessoa = categoriaPessoa;
    }

    public CondicoesPagamento getCondicaoPagamento() {
        return condicaoPagamento;
    }

    public void setCondicaoPagamento(CondicoesPagamento condicaoPagamento) {
        this.condicaoPagamento = condicaoPagamento;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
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

    public EsocIndicativoContPrevidenciario getEsocIndicativoContPrev() {
        return esocIndicativoContPrev;
    }

    public void setEsocIndicativoContPrev(EsocIndicativoContPrevidenciario esocIndicativoContPrev) {
        this.esocIndicativoContPrev = esocIndicativoContPrev;
    }

    public List<FichaTecFornecedor> getFichasTecnicas() {
        return fichasTecnicas;
    }

    public void setFichasTecnicas(List<FichaTecFornecedor> fichasTecnicas) {
        this.fichasTecnicas = fichasTecnicas;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public Pessoa getPessoa() {
        return pessoa;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    public PlanoConta getPlanoConta() {
        return planoConta;
    }

    public void setPlanoConta(PlanoConta planoConta) {
        this.planoConta = planoConta;
    }

    public PlanoConta getPlanoContaAntecip() {
        return planoContaAntecip;
    }

    public void setPlanoContaAntecip(PlanoConta planoContaAntecip) {
        this.planoContaAntecip = planoContaAntecip;
    }

    public Short getTipo() {
        return tipo;
    }

    public void setTipo(Short tipo) {
        this.tipo = tipo;
    }

    public Short getTipoEpp() {
        return tipoEpp;
    }

    public void setTipoEpp(Short tipoEpp) {
        this.tipoEpp = tipoEpp;
    }

    public List<UnidadeFatFornecedor> getUnidadesFatForn() {
        return unidadesFatForn;
    }

    public void setUnidadesFatForn(List<UnidadeFatFornecedor> unidadesFatForn) {
        this.unidadesFatForn = unidadesFatForn;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    /**
     * Same reference or same non-null key, so two unsaved suppliers with equal names are still
     * different.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Fornecedor) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((Fornecedor) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }

    /**
     * Uses the Pessoa's name whenever a Pessoa is linked, even if that name is null, and falls
     * back to nome only when pessoa is null. For example, a pessoa named X with nome Y shows X,
     * and with no pessoa it shows Y.
     */
    @Override
    public String toString() {
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getPessoa() != null ? getPessoa().getNome() : getNome()});
    }
}
