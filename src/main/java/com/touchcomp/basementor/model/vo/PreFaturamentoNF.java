/*
 * Maps a pre_faturamento_nf header that gathers payment conditions, company, operation nature,
 * price table, document situation, billing unit, dates and a NotaFiscalPropria, and owns several
 * child lists. Operations such as persist, merge and remove reach each child list through
 * CascadeType.ALL. Most lists are mappedBy, so each child row is linked through the child's own
 * preFaturamentoNF reference, not through the list. The items list instead drives its join column
 * from the parent side. Identity, equality and the string form all use only the generated
 * identificador.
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
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.hibernate.annotations.Cascade;

@Entity
@Table(name = "pre_faturamento_nf")
public class PreFaturamentoNF implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_pre_faturamento_nf")
    private Long identificador;

    /**
     * mappedBy means the link is stored from the ComunicadoProducao side; adding an element here
     * without setting its preFaturamentoNF reference does not link it in the database, although
     * cascade still saves it.
     */
    @OneToMany(mappedBy = "preFaturamentoNF", cascade = CascadeType.ALL)
    private List<ComunicadoProducao> comunicadosProducao;

    @ManyToOne
    @JoinColumn(name = "id_condicoes_pagamento")
    private CondicoesPagamento condicoesPagamento;

    private Timestamp dataAtualizacao;

    /**
     * TIMESTAMP keeps the time of day, unlike the DATE fields below.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * TemporalType.DATE stores only the calendar date, so any time part set here is dropped on
     * save; the same applies to dataSaida.
     */
    @Temporal(TemporalType.DATE)
    private Date dataEmissao;

    @Temporal(TemporalType.DATE)
    private Date dataSaida;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @OneToMany(mappedBy = "preFaturamentoNF", cascade = CascadeType.ALL)
    private List<GrupoAtendPedidoAlmox> grupoAtendPedidoAlmox;

    /**
     * Without mappedBy, this list itself writes id_pre_faturamento_nf on the item table through
     * the join column. PreFaturamentoNFItem also maps that same column through its own
     * preFaturamentoNF reference. Cascade ALL persists and removes the items with the header.
     */
    @OneToMany(cascade = CascadeType.ALL)
    @JoinColumn(name = "id_pre_faturamento_nf")
    private List<PreFaturamentoNFItem> itens;

    @ManyToOne
    @JoinColumn(name = "id_natureza_operacao")
    private NaturezaOperacao naturezaOperacao;

    // Saved with the pre-billing: its billing links the note to it before the save.
    @ManyToOne
    @Cascade(org.hibernate.annotations.CascadeType.SAVE_UPDATE)
    @JoinColumn(name = "id_nota_fiscal_propria")
    private NotaFiscalPropria notaFiscalPropria;

    /**
     * Linked from the RelacionamentoPessoaGC side via mappedBy; set each element's
     * preFaturamentoNF so the relation is saved.
     */
    @OneToMany(mappedBy = "preFaturamentoNF", cascade = CascadeType.ALL)
    private List<RelacionamentoPessoaGC> relacionamentosPessoaGC;

    @ManyToOne
    @JoinColumn(name = "id_situacao_documento")
    private SituacaoDocumento situacaoDocumento;

    @ManyToOne
    @JoinColumn(name = "id_tabela_preco_base")
    private TabelaPrecoBase tabelaPrecoBase;

    /**
     * A Short code for how unit values are looked up, stored without any check here.
     */
    private Short tipoPesqValorUnitario;

    /**
     * Like the other mappedBy lists, membership is persisted from each
     * TransferenciaCentroEstoque's own reference.
     */
    @OneToMany(mappedBy = "preFaturamentoNF", cascade = CascadeType.ALL)
    private List<TransferenciaCentroEstoque> transfCentroEst;

    @ManyToOne
    @JoinColumn(name = "id_unidade_fat_cliente")
    private UnidadeFatCliente unidadeFatCliente;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Returns the held list itself, so changes made by the caller go straight into the entity's
     * collection. The same holds for the other list getters.
     */
    public List<ComunicadoProducao> getComunicadosProducao() {
        return comunicadosProducao;
    }

    public void setComunicadosProducao(List<ComunicadoProducao> comunicadosProducao) {
        this.comunicadosProducao = comunicadosProducao;
    }

    public CondicoesPagamento getCondicoesPagamento() {
        return condicoesPagamento;
    }

    public void setCondicoesPagamento(CondicoesPagamento condicoesPagamento) {
        this.condicoesPagamento = condicoesPagamento;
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

    public Date getDataEmissao() {
        return dataEmissao;
    }

    public void setDataEmissao(Date dataEmissao) {
        this.dataEmissao = dataEmissao;
    }

    public Date getDataSaida() {
        return dataSaida;
    }

    public void setDataSaida(Date dataSaida) {
        this.dataSaida = dataSaida;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public List<GrupoAtendPedidoAlmox> getGrupoAtendPedidoAlmox() {
        return grupoAtendPedidoAlmox;
    }

    public void setGrupoAtendPedidoAlmox(List<GrupoAtendPedidoAlmox> grupoAtendPedidoAlmox) {
        this.grupoAtendPedidoAlmox = grupoAtendPedidoAlmox;
    }

    public List<PreFaturamentoNFItem> getItens() {
        return itens;
    }

    public void setItens(List<PreFaturamentoNFItem> itens) {
        this.itens = itens;
    }

    public NaturezaOperacao getNaturezaOperacao() {
        return naturezaOperacao;
    }

    public void setNaturezaOperacao(NaturezaOperacao naturezaOperacao) {
        this.naturezaOperacao = naturezaOperacao;
    }

    public NotaFiscalPropria getNotaFiscalPropria() {
        return notaFiscalPropria;
    }

    public void setNotaFiscalPropria(NotaFiscalPropria notaFiscalPropria) {
        this.notaFiscalPropria = notaFiscalPropria;
    }

    public List<RelacionamentoPessoaGC> getRelacionamentosPessoaGC() {
        return relacionamentosPessoaGC;
    }

    public void setRelacionamentosPessoaGC(List<RelacionamentoPessoaGC> relacionamentosPessoaGC) {
        this.relacionamentosPessoaGC = relacionamentosPessoaGC;
    }

    public SituacaoDocumento getSituacaoDocumento() {
        return situacaoDocumento;
    }

    public void setSituacaoDocumento(SituacaoDocumento situacaoDocumento) {
        this.situacaoDocumento = situacaoDocumento;
    }

    public TabelaPrecoBase getTabelaPrecoBase() {
        return tabelaPrecoBase;
    }

    public void setTabelaPrecoBase(TabelaPrecoBase tabelaPrecoBase) {
        this.tabelaPrecoBase = tabelaPrecoBase;
    }

    public Short getTipoPesqValorUnitario() {
        return tipoPesqValorUnitario;
    }

    public void setTipoPesqValorUnitario(Short tipoPesqValorUnitario) {
        this.tipoPesqValorUnitario = tipoPesqValorUnitario;
    }

    public List<TransferenciaCentroEstoque> getTransfCentroEst() {
        return transfCentroEst;
    }

    public void setTransfCentroEst(List<TransferenciaCentroEstoque> transfCentroEst) {
        this.transfCentroEst = transfCentroEst;
    }

    public UnidadeFatCliente getUnidadeFatCliente() {
        return unidadeFatCliente;
    }

    public void setUnidadeFatCliente(UnidadeFatCliente unidadeFatCliente) {
        this.unidadeFatCliente = unidadeFatCliente;
    }

    @Override
    public String toString() {
        // Renders only the identificador, passed as the sole argument for the {0} placeholder of
        // the shared helper.
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getIdentificador()});
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Returns false for a null other or when this header is still unsaved, unless both
        // references are the same object.
        if (!(other instanceof PreFaturamentoNF) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((PreFaturamentoNF) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Derived from identificador only, so it differs before and after the insert assigns the
        // id.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
