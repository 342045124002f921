/*
 * Represents one item under an IntegracaoRequisicao: a lot date, the parent link, the requisitions
 * it covers, an accounting batch, and the managerial and cost-centre ledger entries tied to it.
 * The requisitions and the batch are referenced without cascade. Both ledger-entry lists cascade
 * every JPA operation, so persisting, merging or removing an item does the same to its linked
 * entries. Only requisicoes starts as an empty list; the other lists stay null until set or
 * loaded.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.ArrayList;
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
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "integracao_requisicao_item")
public class IntegracaoRequisicaoItem implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_integracao_requisicao_item")
    private Long identificador;

    /**
     * Only the calendar day of the lot date is kept.
     */
    @Temporal(TemporalType.DATE)
    private Date dataLote;

    /**
     * This column is the foreign key behind the parent's itens list, so setting this field is what
     * actually ties the item to its parent in the database.
     */
    @ManyToOne
    @JoinColumn(name = "id_integracao_requisicao")
    private IntegracaoRequisicao integracaoRequisicao;

    /**
     * Initialized so the getter returns an empty list rather than null on a new instance; calling
     * setRequisicoes(null) removes that guarantee. No cascade is declared, so only existing
     * requisitions can be linked.
     */
    @ManyToMany
    @JoinTable(name = "integracao_requisicao_item_requisicoes", joinColumns = @JoinColumn(name = "id_integracao_requisicao_item"), inverseJoinColumns = @JoinColumn(name = "id_requisicao"))
    private List<Requisicao> requisicoes = new ArrayList<>();

    /**
     * No cascade is declared, so the batch must be saved on its own before this item is flushed.
     */
    @ManyToOne
    @JoinColumn(name = "id_lote_contabil")
    private LoteContabil loteContabil;

    /**
     * With the ALL cascade on a many-to-many, removing the item removes each linked
     * LancamentoCtbGerencial row as well, not only its join-table rows.
     */
    @ManyToMany(cascade = CascadeType.ALL)
    @JoinTable(name = "integracao_requisicao_item_lancamentos_gerenciais", joinColumns = @JoinColumn(name = "id_integracao_requisicao_item"), inverseJoinColumns = @JoinColumn(name = "id_lancamento_ctb_gerencial"))
    private List<LancamentoCtbGerencial> lancamentosGerenciais;

    /**
     * Cascades the same way to LancamentoCentroCusto rows: saving the item saves new entries in
     * this list, and removing the item removes them.
     */
    @ManyToMany(cascade = CascadeType.ALL)
    @JoinTable(name = "integracao_requisicao_item_lancamentos_centro_custo", joinColumns = @JoinColumn(name = "id_integracao_requisicao_item"), inverseJoinColumns = @JoinColumn(name = "id_lancamento_centro_custo"))
    private List<LancamentoCentroCusto> lancamentosCentroCusto;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataLote() {
        return dataLote;
    }

    public void setDataLote(Date dataLote) {
        this.dataLote = dataLote;
    }

    /**
     * Does not add this item to the parent's itens list. Callers that keep using that list in
     * memory must add the item themselves.
     */
    public void setIntegracaoRequisicao(IntegracaoRequisicao integracaoRequisicao) {
        this.integracaoRequisicao = integracaoRequisicao;
    }

    public List<Requisicao> getRequisicoes() {
        return requisicoes;
    }

    public void setRequisicoes(List<Requisicao> requisicoes) {
        this.requisicoes = requisicoes;
    }

    /**
     * Returns false when this side has no key. Otherwise only the two keys are compared.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof IntegracaoRequisicaoItem) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((IntegracaoRequisicaoItem) other).getIdentificador()).isEquals();
    }

    /**
     * Depends only on the key, so an item hashed before its insert gets a new hash afterwards.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }

    public void setLoteContabil(LoteContabil loteContabil) {
        this.loteContabil = loteContabil;
    }

    public LoteContabil getLoteContabil() {
        return loteContabil;
    }

    public IntegracaoRequisicao getIntegracaoRequisicao() {
        return integracaoRequisicao;
    }

    public List<LancamentoCtbGerencial> getLancamentosGerenciais() {
        return lancamentosGerenciais;
    }

    public void setLancamentosGerenciais(List<LancamentoCtbGerencial> lancamentosGerenciais) {
        this.lancamentosGerenciais = lancamentosGerenciais;
    }

    public List<LancamentoCentroCusto> getLancamentosCentroCusto() {
        return lancamentosCentroCusto;
    }

    public void setLancamentosCentroCusto(List<LancamentoCentroCusto> lancamentosCentroCusto) {
        this.lancamentosCentroCusto = lancamentosCentroCusto;
    }
}
