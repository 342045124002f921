/*
 * Maps necessidade_compra, one purchase need: quantities, dates, a value, a delivery term, Short
 * flags, free-text reasons and notes, and many-to-one links to company, cost centre, payment
 * terms, freight type, colour grade, supplier billing unit, equipment, a quotation item and two
 * users. It also holds three collections: a many-to-many to AtendPedAlmoxItemGradeNecComp through
 * its own join table, and two one-to-many lists whose foreign keys live on the child side, with
 * every operation cascaded to them. Equality and hashing use only the generated identifier, which
 * toString also prints.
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
@Table(name = "necessidade_compra")
public class NecessidadeCompra implements Serializable {

    /**
     * Filled by the database on insert; before that toString receives null and equals matches only
     * the same reference.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_necessidade_compra")
    private Long identificador;

    /**
     * Short flag stored beside the motivoAquisicaoPreferencial text; nothing in this class
     * requires the text when the flag is set or checks the flag's value.
     */
    private Short aquisicaoPreferencial;

    /**
     * This side declares the join table, so it owns these links; with no cascade, each
     * AtendPedAlmoxItemGradeNecComp must already be managed or be persisted on its own before the
     * need is flushed.
     */
    @ManyToMany
    @JoinTable(name = "necessidade_compra_atend_ped_almox_nec_compra", joinColumns = @JoinColumn(name = "id_necessidade_compra"), inverseJoinColumns = @JoinColumn(name = "id_atend_ped_almox_item_grade_nec_comp"))
    private List<AtendPedAlmoxItemGradeNecComp> atendPedAlmoxNecCompra;

    @ManyToOne
    @JoinColumn(name = "id_ativo")
    private Equipamento ativo;

    @ManyToOne
    @JoinColumn(name = "id_centro_custo")
    private CentroCusto centroCusto;

    /**
     * Plain string with default column mapping; this class neither reads nor parses it.
     */
    private String condicaoMutante;

    @ManyToOne
    @JoinColumn(name = "id_condicoes_pagamento")
    private CondicoesPagamento condicoesPagamento;

    /**
     * TIMESTAMP keeps date and time, while the two DATE fields below keep only the day.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @Temporal(TemporalType.DATE)
    private Date dataNecessidade;

    @Temporal(TemporalType.DATE)
    private Date dataPrevFaturamento;

    /**
     * Short flag with motivoDesativacao as a separate text; this class neither links the two nor
     * checks either.
     */
    private Short desativarNecessidade;

    /**
     * Inverse side: the necessidadeCompra field on each EmailGrupoNecCompra holds the foreign key,
     * so a child added here without setting that back-reference is saved without the link.
     * CascadeType.ALL carries persist, merge and remove to the children; with no orphanRemoval,
     * dropping one from the list does not delete its row.
     */
    @OneToMany(mappedBy = "necessidadeCompra", cascade = CascadeType.ALL)
    private List<EmailGrupoNecCompra> emailGrupoNecCompra;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @ManyToOne
    @JoinColumn(name = "id_grade_cor")
    private GradeCor gradeCor;

    @ManyToOne
    @JoinColumn(name = "id_grupo_nec_compra")
    private GrupoNecCompra grupoNecCompra;

    /**
     * Many-to-one links default to eager fetching in JPA, so loading a need also pulls in this
     * quotation item and the other single references unless a query says otherwise.
     */
    @ManyToOne
    @JoinColumn(name = "id_item_cotacao_compra_gerada")
    private ItemCotacaoCompra itemCotacaoCompraGerada;

    /**
     * Same arrangement as the e-mail list: each child owns the foreign key through its
     * necessidadeCompra field and receives every cascaded operation from this entity.
     */
    @OneToMany(mappedBy = "necessidadeCompra", cascade = CascadeType.ALL)
    private List<ItemNecCompraPlanejLinhaProd> itemNecCompraPlanejLinhaProd;

    private String motivoAquisicaoPreferencial;

    private String motivoDesativacao;

    /**
     * columnDefinition sets the column type to text when the provider generates the schema, so the
     * field is not held to a varchar length there.
     */
    @Column(columnDefinition = "text")
    private String observacao;

    /**
     * Stored as given; no unit or range is applied in this class.
     */
    private Long prazoEntrega;

    /**
     * The three quantities are independent Doubles; nothing here derives
     * quantidadeNecessidadeGerada from the others or keeps them consistent, and any of them may be
     * null.
     */
    private Double quantidadeAdicional;

    private Double quantidadeNecessidade;

    private Double quantidadeNecessidadeGerada;

    @ManyToOne
    @JoinColumn(name = "id_tipo_frete")
    private TipoFrete tipoFrete;

    private Short tipoGeracao;

    private Short tipoNecessidade;

    @ManyToOne
    @JoinColumn(name = "id_unidade_fat_fornecedor")
    private UnidadeFatFornecedor unidadeFatFornecedor;

    /**
     * Comprador and solicitante both reference Usuario through different join columns, so the same
     * user may fill both roles.
     */
    @ManyToOne
    @JoinColumn(name = "id_usuario_comprador")
    private Usuario usuarioComprador;

    @ManyToOne
    @JoinColumn(name = "id_usuario_solicitante")
    private Usuario usuarioSolicitante;

    /**
     * A Double holds decimal amounts in binary floating point, so for example 0.1 + 0.2 yields
     * 0.30000000000000004.
     */
    private Double valor;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getAquisicaoPreferencial() {
        return aquisicaoPreferencial;
    }

    public void setAquisicaoPreferencial(Short aquisicaoPreferencial) {
        this.aquisicaoPreferencial = aquisicaoPreferencial;
    }

    /**
     * Returns the held list itself; edits through it change the link rows written on flush.
     */
    public List<AtendPedAlmoxItemGradeNecComp> getAtendPedAlmoxNecCompra() {
        return atendPedAlmoxNecCompra;
    }

    public void setAtendPedAlmoxNecCompra(List<AtendPedAlmoxItemGradeNecComp> atendPedAlmoxNecCompra) {
        this.atendPedAlmoxNecCompra = atendPedAlmoxNecCompra;
    }

    public Equipamento getAtivo() {
        return ativo;
    }

    public void setAtivo(Equipamento ativo) {
        this.ativo = ativo;
    }

    public CentroCusto getCentroCusto() {
        return centroCusto;
    }

    public void setCentroCusto(CentroCusto centroCusto) {
        this.centroCusto = centroCusto;
    }

    public String getCondicaoMutante() {
        return condicaoMutante;
    }

    public void setCondicaoMutante(String condicaoMutante) {
        this.condicaoMutante = condicaoMutante;
    }

    public CondicoesPagamento getCondicoesPagamento() {
        return condicoesPagamento;
    }

    public void setCondicoesPagamento(CondicoesPagamento condicoesPagamento) {
        this.condicoesPagamento = condicoesPagamento;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Date getDataNecessidade() {
        return dataNecessidade;
    }

    public void setDataNecessidade(Date dataNecessidade) {
        this.dataNecessidade = dataNecessidade;
    }

    public Date getDataPrevFaturamento() {
        return dataPrevFaturamento;
    }

    public void setDataPrevFaturamento(Date dataPrevFaturamento) {
        this.dataPrevFaturamento = dataPrevFaturamento;
    }

    public Short getDesativarNecessidade() {
        return desativarNecessidade;
    }

    public void setDesativarNecessidade(Short desativarNecessidade) {
        this.desativarNecessidade = desativarNecessidade;
    }

    /**
     * Returns the held list; adding to it alone does not set the child's back-reference to this
     * need.
     */
    public List<EmailGrupoNecCompra> getEmailGrupoNecCompra() {
        return emailGrupoNecCompra;
    }

    public void setEmailGrupoNecCompra(List<EmailGrupoNecCompra> emailGrupoNecCompra) {
        this.emailGrupoNecCompra = emailGrupoNecCompra;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public GradeCor getGradeCor() {
        return gradeCor;
    }

    public void setGradeCor(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
    }

    public GrupoNecCompra getGrupoNecCompra() {
        return grupoNecCompra;
    }

    public void setGrupoNecCompra(GrupoNecCompra grupoNecCompra) {
        this.grupoNecCompra = grupoNecCompra;
    }

    public ItemCotacaoCompra getItemCotacaoCompraGerada() {
        return itemCotacaoCompraGerada;
    }

    public void setItemCotacaoCompraGerada(ItemCotacaoCompra itemCotacaoCompraGerada) {
        this.itemCotacaoCompraGerada = itemCotacaoCompraGerada;
    }

    public List<ItemNecCompraPlanejLinhaProd> getItemNecCompraPlanejLinhaProd() {
        return itemNecCompraPlanejLinhaProd;
    }

    public void setItemNecCompraPlanejLinhaProd(List<ItemNecCompraPlanejLinhaProd> itemNecCompraPlanejLinhaProd) {
        this.itemNecCompraPlanejLinhaProd = itemNecCompraPlanejLinhaProd;
    }

    public String getMotivoAquisicaoPreferencial() {
        return motivoAquisicaoPreferencial;
    }

    public void setMotivoAquisicaoPreferencial(String motivoAquisicaoPreferencial) {
        this.motivoAquisicaoPreferencial = motivoAquisicaoPreferencial;
    }

    public String getMotivoDesativacao() {
        return motivoDesativacao;
    }

    public void setMotivoDesativacao(String motivoDesativacao) {
        this.motivoDesativacao = motivoDesativacao;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public Long getPrazoEntrega() {
        return prazoEntrega;
    }

    public void setPrazoEntrega(Long prazoEntrega) {
        this.prazoEntrega = prazoEntrega;
    }

    public Double getQuantidadeAdicional() {
        return quantidadeAdicional;
    }

    public void setQuantidadeAdicional(Double quantidadeAdicional) {
        this.quantidadeAdicional = quantidadeAdicional;
    }

    public Double getQuantidadeNecessidade() {
        return quantidadeNecessidade;
    }

    public void setQuantidadeNecessidade(Double quantidadeNecessidade) {
        this.quantidadeNecessidade = quantidadeNecessidade;
    }

    public Double getQuantidadeNecessidadeGerada() {
        return quantidadeNecessidadeGerada;
    }

    public void setQuantidadeNecessidadeGerada(Double quantidadeNecessidadeGerada) {
        this.quantidadeNecessidadeGerada = quantidadeNecessidadeGerada;
    }

    public TipoFrete getTipoFrete() {
        return tipoFrete;
    }

    public void setTipoFrete(TipoFrete tipoFrete) {
        this.tipoFrete = tipoFrete;
    }

    public Short getTipoGeracao() {
        return tipoGeracao;
    }

    public void setTipoGeracao(Short tipoGeracao) {
        this.tipoGeracao = tipoGeracao;
    }

    public Short getTipoNecessidade() {
        return tipoNecessidade;
    }

    public void setTipoNecessidade(Short tipoNecessidade) {
        this.tipoNecessidade = tipoNecessidade;
    }

    public UnidadeFatFornecedor getUnidadeFatFornecedor() {
        return unidadeFatFornecedor;
    }

    public void setUnidadeFatFornecedor(UnidadeFatFornecedor unidadeFatFornecedor) {
        this.unidadeFatFornecedor = unidadeFatFornecedor;
    }

    public Usuario getUsuarioComprador() {
        return usuarioComprador;
    }

    public void setUsuarioComprador(Usuario usuarioComprador) {
        this.usuarioComprador = usuarioComprador;
    }

    public Usuario getUsuarioSolicitante() {
        return usuarioSolicitante;
    }

    public void setUsuarioSolicitante(Usuario usuarioSolicitante) {
        this.usuarioSolicitante = usuarioSolicitante;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    @Override
    public String toString() {
        // Prints the identifier, not any descriptive field, through the shared one-placeholder
        // helper.
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getIdentificador()});
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Two unsaved needs are never equal here, even with identical field values.
        if (!(other instanceof NecessidadeCompra) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((NecessidadeCompra) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // The hash tracks the identifier, so a need placed in a hash-based collection before
        // insert hashes differently afterwards.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
