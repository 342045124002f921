/*
 * Persists one set of options for e-commerce order handling. It holds mostly many-to-one
 * references to other entities such as CondicoesPagamento, NaturezaOperacao, SituacaoPedidos,
 * TipoFrete and Transportador, plus two Short codes and two dates. Each reference is its own
 * nullable foreign key column, and JPA loads many-to-one links eagerly by default, so reading one
 * row also fetches every referenced row that is set. The class only stores and returns these
 * values as given. Equality and hashing use only the generated identifier.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Date;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "opcoes_e_commerce")
public class OpcoesECommerce implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_opcoes_e_commerce")
    private Long identificador;

    @ManyToOne
    @JoinColumn(name = "id_categoria_pessoa")
    private CategoriaPessoa categoriaPessoa;

    /**
     * The NF suffix distinguishes this column from none other here: it is the only CentroEstoque
     * reference, stored in id_centro_estoque_nf.
     */
    @ManyToOne
    @JoinColumn(name = "id_centro_estoque_nf")
    private CentroEstoque centroEstoqueNF;

    @ManyToOne
    @JoinColumn(name = "id_classificacao_clientes")
    private ClassificacaoClientes classificacaoClientes;

    /**
     * condicoesPagamento and condicoesPagamentoNF are two separate columns referencing
     * CondicoesPagamento. They may name the same row or different ones, and either may be null.
     */
    @ManyToOne
    @JoinColumn(name = "id_condicoes_pagamento")
    private CondicoesPagamento condicoesPagamento;

    @ManyToOne
    @JoinColumn(name = "id_condicoes_pagamento_nf")
    private CondicoesPagamento condicoesPagamentoNF;

    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * Only link to a company. The mapping allows several e-commerce option rows for the same
     * Empresa.
     */
    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * Stored as a nullable Short, so it is null until set, and reading it into a short without a
     * check throws NullPointerException.
     */
    private Short gerarTitulosImportacaoPedidos;

    @ManyToOne
    @JoinColumn(name = "id_meio_pagamento_padrao")
    private MeioPagamento meioPagamentoPadrao;

    /**
     * naturezaOperacaoNF and naturezaOperacaoPref are independent NaturezaOperacao columns, so
     * changing one leaves the other as it was.
     */
    @ManyToOne
    @JoinColumn(name = "id_natureza_operacao_nf")
    private NaturezaOperacao naturezaOperacaoNF;

    @ManyToOne
    @JoinColumn(name = "id_natureza_operacao_pref")
    private NaturezaOperacao naturezaOperacaoPref;

    @ManyToOne
    @JoinColumn(name = "id_obs_faturamento_nf")
    private ObsFaturamento obsFaturamentoNF;

    @ManyToOne
    @JoinColumn(name = "id_ramo_atividade")
    private RamoAtividade ramoAtividade;

    @ManyToOne
    @JoinColumn(name = "id_regiao")
    private Regiao regiao;

    @ManyToOne
    @JoinColumn(name = "id_representante")
    private Representante representante;

    /**
     * Same nullable Short handling as gerarTitulosImportacaoPedidos. The code values are not
     * checked here.
     */
    private Short respeitarImpostosXML;

    @ManyToOne
    @JoinColumn(name = "id_situacao_pedido")
    private SituacaoPedidos situacaoPedido;

    @ManyToOne
    @JoinColumn(name = "id_tipo_frete")
    private TipoFrete tipoFrete;

    @ManyToOne
    @JoinColumn(name = "id_transportador")
    private Transportador transportador;

    /**
     * An ordinary nullable foreign key to Usuario. Clearing it writes null to id_usuario on
     * update.
     */
    @ManyToOne
    @JoinColumn(name = "id_usuario")
    private Usuario usuario;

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

    public CentroEstoque getCentroEstoqueNF() {
        return centroEstoqueNF;
    }

    public void setCentroEstoqueNF(CentroEstoque centroEstoqueNF) {
        this.centroEstoqueNF = centroEstoqueNF;
    }

    public ClassificacaoClientes getClassificacaoClientes() {
        return classificacaoClientes;
    }

    public void setClassificacaoClientes(ClassificacaoClientes classificacaoClientes) {
        this.classificacaoClientes = classificacaoClientes;
    }

    public CondicoesPagamento getCondicoesPagamento() {
        return condicoesPagamento;
    }

    public void setCondicoesPagamento(CondicoesPagamento condicoesPagamento) {
        this.condicoesPagamento = condicoesPagamento;
    }

    public CondicoesPagamento getCondicoesPagamentoNF() {
        return condicoesPagamentoNF;
    }

    public void setCondicoesPagamentoNF(CondicoesPagamento condicoesPagamentoNF) {
        this.condicoesPagamentoNF = condicoesPagamentoNF;
    }

    /**
     * Returns the stored Timestamp object itself. Since Timestamp is mutable, changing the
     * returned object changes this entity's value as well.
     */
    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    /**
     * Keeps the caller's Date reference rather than a copy, so later changes to that object show
     * up here.
     */
    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Short getGerarTitulosImportacaoPedidos() {
        return gerarTitulosImportacaoPedidos;
    }

    public void setGerarTitulosImportacaoPedidos(Short gerarTitulosImportacaoPedidos) {
        this.gerarTitulosImportacaoPedidos = gerarTitulosImportacaoPedidos;
    }

    public MeioPagamento getMeioPagamentoPadrao() {
        return meioPagamentoPadrao;
    }

    public void setMeioPagamentoPadrao(MeioPagamento meioPagamentoPadrao) {
        this.meioPagamentoPadrao = meioPagamentoPadrao;
    }

    public NaturezaOperacao getNaturezaOperacaoNF() {
        return naturezaOperacaoNF;
    }

    public void setNaturezaOperacaoNF(NaturezaOperacao naturezaOperacaoNF) {
        this.naturezaOperacaoNF = naturezaOperacaoNF;
    }

    public NaturezaOperacao getNaturezaOperacaoPref() {
        return naturezaOperacaoPref;
    }

    public void setNaturezaOperacaoPref(NaturezaOperacao naturezaOperacaoPref) {
        this.naturezaOperacaoPref = naturezaOperacaoPref;
    }

    public ObsFaturamento getObsFaturamentoNF() {
        return obsFaturamentoNF;
    }

    public void setObsFaturamentoNF(ObsFaturamento obsFaturamentoNF) {
        this.obsFaturamentoNF = obsFaturamentoNF;
    }

    public RamoAtividade getRamoAtividade() {
        return ramoAtividade;
    }

    public void setRamoAtividade(RamoAtividade ramoAtividade) {
        this.ramoAtividade = ramoAtividade;
    }

    public Regiao getRegiao() {
        return regiao;
    }

    public void setRegiao(Regiao regiao) {
        this.regiao = regiao;
    }

    public Representante getRepresentante() {
        return representante;
    }

    public void setRepresentante(Representante representante) {
        this.representante = representante;
    }

    public Short getRespeitarImpostosXML() {
        return respeitarImpostosXML;
    }

    public void setRespeitarImpostosXML(Short respeitarImpostosXML) {
        this.respeitarImpostosXML = respeitarImpostosXML;
    }

    public SituacaoPedidos getSituacaoPedido() {
        return situacaoPedido;
    }

    public void setSituacaoPedido(SituacaoPedidos situacaoPedido) {
        this.situacaoPedido = situacaoPedido;
    }

    public TipoFrete getTipoFrete() {
        return tipoFrete;
    }

    public void setTipoFrete(TipoFrete tipoFrete) {
        this.tipoFrete = tipoFrete;
    }

    public Transportador getTransportador() {
        return transportador;
    }

    public void setTransportador(Transportador transportador) {
        this.transportador = transportador;
    }

    public Usuario getUsuario() {
        return usuario;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // An unsaved instance with a null identifier equals only itself. A saved one equals any
        // OpcoesECommerce with the same key.
        if (!(other instanceof OpcoesECommerce) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((OpcoesECommerce) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Identifier 3 hashes to 17*37+3 = 632 and null to 629, so keep instances out of
        // hash-based sets until saved.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
