/*
 * Persists the opcoes_mobile row that groups settings for one Empresa. The row holds many Short
 * settings, a few Integer settings, three decimal-place counts, photo width and height, two Double
 * values, a text message, two dates, and seventeen many-to-one links to entities such as stock
 * centres, payment conditions, freight type, carrier and e-mail server. JPA reads and writes the
 * fields directly, while the accessors only pass values through with no validation. Equality and
 * hashing use just the database-generated key, so the settings themselves never affect identity.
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
@Table(name = "opcoes_mobile")
public class OpcoesMobile implements Serializable {

    /**
     * The database assigns this key on insert (IDENTITY), so it is null on a new instance until
     * the row is written.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_opcoes_mobile")
    private Long identificador;

    private Short alterarResPadraoFoto;

    private Short arredondarVlrItem;

    private Short atualizarPrecosClonarPed;

    private Short bloquearCasoVerbaNegativa;

    private Short bloquearSemEstoque;

    @ManyToOne
    @JoinColumn(name = "id_business_intelligence_ped")
    private BusinessIntelligence businessIntelligencePed;

    @ManyToOne
    @JoinColumn(name = "id_categoria_pessoa")
    private CategoriaPessoa categoriaPessoa;

    /**
     * centroEstoque and centroEstoqueReserva both point at CentroEstoque, but through different
     * join columns. They can name the same row or different rows independently.
     */
    @ManyToOne
    @JoinColumn(name = "id_centro_estoque")
    private CentroEstoque centroEstoque;

    @ManyToOne
    @JoinColumn(name = "id_centro_estoque_reserva")
    private CentroEstoque centroEstoqueReserva;

    @ManyToOne
    @JoinColumn(name = "id_classificacao_clientes")
    private ClassificacaoClientes classificacaoClientes;

    @ManyToOne
    @JoinColumn(name = "id_condicoes_pagamento")
    private CondicoesPagamento condicoesPagamento;

    /**
     * Links a ConfigValPedidos row through id_config_val_pedidos. This class only holds the
     * reference and applies none of its content.
     */
    @ManyToOne
    @JoinColumn(name = "id_config_val_pedidos")
    private ConfigValPedidos configValPedidos;

    private Timestamp dataAtualizacao;

    /**
     * TemporalType.TIMESTAMP keeps both the date and the time part. Nothing in this class fills
     * dataCadastro or dataAtualizacao automatically, so callers must set them.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * A nullable Integer count with no range check in this class. Zero, negative values and null
     * are all stored as given.
     */
    private Integer diasAvaliacaoLimiteFin;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    private Short enviarEmailPedRecep;

    private Short exibirEstoque;

    private Short exibirVerbaRepresentante;

    private Short exibirVlrMaximoMinimoItPed;

    private Short forcarLeituraMsg;

    /**
     * Typed Integer, unlike the Short settings around it, so its accessors take and return
     * Integer.
     */
    private Integer habilitarClientesCompras;

    /**
     * A Double, so fractional values are accepted. Like valorLimite, it may be null and is stored
     * without any bound.
     */
    private Double horasSincronia;

    private Short liberarEnvioPdfPedido;

    /**
     * Join column id_meio_pagamento_padrao. This is a separate link from condicoesPagamento, and
     * the two are not checked against each other here.
     */
    @ManyToOne
    @JoinColumn(name = "id_meio_pagamento_padrao")
    private MeioPagamento meioPagamentoPadrao;

    /**
     * columnDefinition text makes a generated schema use a text column rather than the default
     * varchar of length 255, so long messages are not cut to that length.
     */
    @Column(columnDefinition = "text")
    private String mensagem;

    /**
     * modeloEmail and servidorEmail below are independent links. Either may be set without the
     * other, and this class does not pair them.
     */
    @ManyToOne
    @JoinColumn(name = "id_modelo_email")
    private ModeloEmail modeloEmail;

    private Short naoAvaliarFinanceiro;

    private Short naoPermitirProdutosIguais;

    private Short naoValidarPrecos;

    /**
     * Join column id_natureza_operacao_pref, a direct reference to one NaturezaOperacao row.
     */
    @ManyToOne
    @JoinColumn(name = "id_natureza_operacao_pref")
    private NaturezaOperacao naturezaOperacaoPref;

    /**
     * numeroCasasDecQtde, numeroCasasDecVlr and numeroCasasDecVlrRef are three separate Short
     * values. The class does not bound them or relate them to one another.
     */
    private Short numeroCasasDecQtde;

    private Short numeroCasasDecVlr;

    private Short numeroCasasDecVlrRef;

    private Short obrigarEmail;

    private Short obrigarTelefone;

    private Short permitirApenasClientesRep;

    private Short permitirCadastroCliente;

    private Short permitirDesconto;

    private Short permitirEditarCliente;

    private Short permitirVendaClientesInativos;

    private Short pesquisarIniciaisTexto;

    /**
     * The ramoAtividade, regiao and representantePadrao links each use their own join column and
     * may all be null at once.
     */
    @ManyToOne
    @JoinColumn(name = "id_ramo_atividade")
    private RamoAtividade ramoAtividade;

    private Short recalcularItensPedSalvar;

    @ManyToOne
    @JoinColumn(name = "id_regiao")
    private Regiao regiao;

    @ManyToOne
    @JoinColumn(name = "id_representante_padrao")
    private Representante representantePadrao;

    /**
     * resFotoHeight and resFotoWidth are independent Integer values. Nothing here keeps them
     * positive or in proportion.
     */
    private Integer resFotoHeight;

    private Integer resFotoWidth;

    private Short respRepInformadoCliente;

    @ManyToOne
    @JoinColumn(name = "id_servidor_email")
    private ServidorEmail servidorEmail;

    /**
     * tipoConsultaEstoque, tipoReservaEstoque and tipoTabelaPreco are plain Short values, separate
     * from the centroEstoque and centroEstoqueReserva links.
     */
    private Short tipoConsultaEstoque;

    @ManyToOne
    @JoinColumn(name = "id_tipo_frete")
    private TipoFrete tipoFrete;

    private Short tipoReservaEstoque;

    private Short tipoTabelaPreco;

    private Short tipoValidacaoCheckin;

    private Short tpAnaliseBloquearCliAtraso;

    private Short tpAnaliseLimiteCredito;

    private Short trabBonusRep;

    private Short trabComissaoRep;

    /**
     * Join column id_transportador. This is independent of tipoFrete above and
     * usarTipoFreteCliente below.
     */
    @ManyToOne
    @JoinColumn(name = "id_transportador")
    private Transportador transportador;

    private Short usarCodigoAuxiliar;

    private Short usarCondPagCliente;

    private Short usarIdProduto;

    private Short usarTipoFreteCliente;

    private Short validarFinGrPessoas;

    /**
     * A Double with no bound. Null, zero and negative values are stored as given.
     */
    private Double valorLimite;

    /**
     * Under field access, JPA does not call these accessors, so logic added to them affects only
     * application code, not what is persisted.
     */
    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getAlterarResPadraoFoto() {
        return alterarResPadraoFoto;
    }

    public void setAlterarResPadraoFoto(Short alterarResPadraoFoto) {
        this.alterarResPadraoFoto = alterarResPadraoFoto;
    }

    public Short getArredondarVlrItem() {
        return arredondarVlrItem;
    }

    public void setArredondarVlrItem(Short arredondarVlrItem) {
        this.arredondarVlrItem = arredondarVlrItem;
    }

    public Short getAtualizarPrecosClonarPed() {
        return atualizarPrecosClonarPed;
    }

    public void setAtualizarPrecosClonarPed(Short atualizarPrecosClonarPed) {
        this.atualizarPrecosClonarPed = atualizarPrecosClonarPed;
    }

    public Short getBloquearCasoVerbaNegativa() {
        return bloquearCasoVerbaNegativa;
    }

    public void setBloquearCasoVerbaNegativa(Short bloquearCasoVerbaNegativa) {
        this.bloquearCasoVerbaNegativa = bloquearCasoVerbaNegativa;
    }

    public Short getBloquearSemEstoque() {
        return bloquearSemEstoque;
    }

    public void setBloquearSemEstoque(Short bloquearSemEstoque) {
        this.bloquearSemEstoque = bloquearSemEstoque;
    }

    public BusinessIntelligence getBusinessIntelligencePed() {
        return businessIntelligencePed;
    }

    public void setBusinessIntelligencePed(BusinessIntelligence businessIntelligencePed) {
        this.businessIntelligencePed = businessIntelligencePed;
    }

    public CategoriaPessoa getCategoriaPessoa() {
        return categoriaPessoa;
    }

    public void setCategoriaPessoa(CategoriaPessoa categoriaPessoa) {
        this.categoriaPessoa = categoriaPessoa;
    }

    public CentroEstoque getCentroEstoque() {
        return centroEstoque;
    }

    public void setCentroEstoque(CentroEstoque centroEstoque) {
        this.centroEstoque = centroEstoque;
    }

    public CentroEstoque getCentroEstoqueReserva() {
        return centroEstoqueReserva;
    }

    public void setCentroEstoqueReserva(CentroEstoque centroEstoqueReserva) {
        this.centroEstoqueReserva = centroEstoqueReserva;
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

    public ConfigValPedidos getConfigValPedidos() {
        return configValPedidos;
    }

    public void setConfigValPedidos(ConfigValPedidos configValPedidos) {
        this.configValPedidos = configValPedidos;
    }

    /**
     * Returns the stored Timestamp object itself, and Timestamp is mutable, so a caller that
     * modifies the returned object changes this entity's field too.
     */
    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    /**
     * Returns the same Date instance that the field holds, so changing the result changes
     * dataCadastro as well.
     */
    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Integer getDiasAvaliacaoLimiteFin() {
        return diasAvaliacaoLimiteFin;
    }

    public void setDiasAvaliacaoLimiteFin(Integer diasAvaliacaoLimiteFin) {
        this.diasAvaliacaoLimiteFin = diasAvaliacaoLimiteFin;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Short getEnviarEmailPedRecep() {
        return enviarEmailPedRecep;
    }

    public void setEnviarEmailPedRecep(Short enviarEmailPedRecep) {
        this.enviarEmailPedRecep = enviarEmailPedRecep;
    }

    public Short getExibirEstoque() {
        return exibirEstoque;
    }

    public void setExibirEstoque(Short exibirEstoque) {
        this.exibirEstoque = exibirEstoque;
    }

    public Short getExibirVerbaRepresentante() {
        return exibirVerbaRepresentante;
    }

    public void setExibirVerbaRepresentante(Short exibirVerbaRepresentante) {
        this.exibirVerbaRepresentante = exibirVerbaRepresentante;
    }

    public Short getExibirVlrMaximoMinimoItPed() {
        return exibirVlrMaximoMinimoItPed;
    }

    public void setExibirVlrMaximoMinimoItPed(Short exibirVlrMaximoMinimoItPed) {
        this.exibirVlrMaximoMinimoItPed = exibirVlrMaximoMinimoItPed;
    }

    public Short getForcarLeituraMsg() {
        return forcarLeituraMsg;
    }

    public void setForcarLeituraMsg(Short forcarLeituraMsg) {
        this.forcarLeituraMsg = forcarLeituraMsg;
    }

    public Integer getHabilitarClientesCompras() {
        return habilitarClientesCompras;
    }

    public void setHabilitarClientesCompras(Integer habilitarClientesCompras) {
        this.habilitarClientesCompras = habilitarClientesCompras;
    }

    public Double getHorasSincronia() {
        return horasSincronia;
    }

    public void setHorasSincronia(Double horasSincronia) {
        this.horasSincronia = horasSincronia;
    }

    public Short getLiberarEnvioPdfPedido() {
        return liberarEnvioPdfPedido;
    }

    public void setLiberarEnvioPdfPedido(Short liberarEnvioPdfPedido) {
        this.liberarEnvioPdfPedido = liberarEnvioPdfPedido;
    }

    public MeioPagamento getMeioPagamentoPadrao() {
        return meioPagamentoPadrao;
    }

    public void setMeioPagamentoPadrao(MeioPagamento meioPagamentoPadrao) {
        this.meioPagamentoPadrao = meioPagamentoPadrao;
    }

    /**
     * Returns the message exactly as set; null and empty text are both possible.
     */
    public String getMensagem() {
        return mensagem;
    }

    public void setMensagem(String mensagem) {
        this.mensagem = mensagem;
    }

    public ModeloEmail getModeloEmail() {
        return modeloEmail;
    }

    public void setModeloEmail(ModeloEmail modeloEmail) {
        this.modeloEmail = modeloEmail;
    }

    public Short getNaoAvaliarFinanceiro() {
        return naoAvaliarFinanceiro;
    }

    public void setNaoAvaliarFinanceiro(Short naoAvaliarFinanceiro) {
        this.naoAvaliarFinanceiro = naoAvaliarFinanceiro;
    }

    public Short getNaoPermitirProdutosIguais() {
        return naoPermitirProdutosIguais;
    }

    public void setNaoPermitirProdutosIguais(Short naoPermitirProdutosIguais) {
        this.naoPermitirProdutosIguais = naoPermitirProdutosIguais;
    }

    public Short getNaoValidarPrecos() {
        return naoValidarPrecos;
    }

    public void setNaoValidarPrecos(Short naoValidarPrecos) {
        this.naoValidarPrecos = naoValidarPrecos;
    }

    public NaturezaOperacao getNaturezaOperacaoPref() {
        return naturezaOperacaoPref;
    }

    public void setNaturezaOperacaoPref(NaturezaOperacao naturezaOperacaoPref) {
        this.naturezaOperacaoPref = naturezaOperacaoPref;
    }

    public Short getNumeroCasasDecQtde() {
        return numeroCasasDecQtde;
    }

    public void setNumeroCasasDecQtde(Short numeroCasasDecQtde) {
        this.numeroCasasDecQtde = numeroCasasDecQtde;
    }

    public Short getNumeroCasasDecVlr() {
        return numeroCasasDecVlr;
    }

    public void setNumeroCasasDecVlr(Short numeroCasasDecVlr) {
        this.numeroCasasDecVlr = numeroCasasDecVlr;
    }

    public Short getNumeroCasasDecVlrRef() {
        return numeroCasasDecVlrRef;
    }

    public void setNumeroCasasDecVlrRef(Short numeroCasasDecVlrRef) {
        this.numeroCasasDecVlrRef = numeroCasasDecVlrRef;
    }

    public Short getObrigarEmail() {
        return obrigarEmail;
    }

    public void setObrigarEmail(Short obrigarEmail) {
        this.obrigarEmail = obrigarEmail;
    }

    public Short getObrigarTelefone() {
        return obrigarTelefone;
    }

    public void setObrigarTelefone(Short obrigarTelefone) {
        this.obrigarTelefone = obrigarTelefone;
    }

    public Short getPermitirApenasClientesRep() {
        return permitirApenasClientesRep;
    }

    public void setPermitirApenasClientesRep(Short permitirApenasClientesRep) {
        this.permitirApenasClientesRep = permitirApenasClientesRep;
    }

    public Short getPermitirCadastroCliente() {
        return permitirCadastroCliente;
    }

    public void setPermitirCadastroCliente(Short permitirCadastroCliente) {
        this.permitirCadastroCliente = permitirCadastroCliente;
    }

    public Short getPermitirDesconto() {
        return permitirDesconto;
    }

    public void setPermitirDesconto(Short permitirDesconto) {
        this.permitirDesconto = permitirDesconto;
    }

    public Short getPermitirEditarCliente() {
        return permitirEditarCliente;
    }

    public void setPermitirEditarCliente(Short permitirEditarCliente) {
        this.permitirEditarCliente = permitirEditarCliente;
    }

    public Short getPermitirVendaClientesInativos() {
        return permitirVendaClientesInativos;
    }

    public void setPermitirVendaClientesInativos(Short permitirVendaClientesInativos) {
        this.permitirVendaClientesInativos = permitirVendaClientesInativos;
    }

    public Short getPesquisarIniciaisTexto() {
        return pesquisarIniciaisTexto;
    }

    public void setPesquisarIniciaisTexto(Short pesquisarIniciaisTexto) {
        this.pesquisarIniciaisTexto = pesquisarIniciaisTexto;
    }

    public RamoAtividade getRamoAtividade() {
        return ramoAtividade;
    }

    public void setRamoAtividade(RamoAtividade ramoAtividade) {
        this.ramoAtividade = ramoAtividade;
    }

    public Short getRecalcularItensPedSalvar() {
        return recalcularItensPedSalvar;
    }

    public void setRecalcularItensPedSalvar(Short recalcularItensPedSalvar) {
        this.recalcularItensPedSalvar = recalcularItensPedSalvar;
    }

    public Regiao getRegiao() {
        return regiao;
    }

    public void setRegiao(Regiao regiao) {
        this.regiao = regiao;
    }

    public Representante getRepresentantePadrao() {
        return representantePadrao;
    }

    public void setRepresentantePadrao(Representante representantePadrao) {
        this.representantePadrao = representantePadrao;
    }

    /**
     * Returns the height alone; it may be null even when resFotoWidth is set.
     */
    public Integer getResFotoHeight() {
        return resFotoHeight;
    }

    public void setResFotoHeight(Integer resFotoHeight) {
        this.resFotoHeight = resFotoHeight;
    }

    public Integer getResFotoWidth() {
        return resFotoWidth;
    }

    public void setResFotoWidth(Integer resFotoWidth) {
        this.resFotoWidth = resFotoWidth;
    }

    public Short getRespRepInformadoCliente() {
        return respRepInformadoCliente;
    }

    public void setRespRepInformadoCliente(Short respRepInformadoCliente) {
        this.respRepInformadoCliente = respRepInformadoCliente;
    }

    public ServidorEmail getServidorEmail() {
        return servidorEmail;
    }

    public void setServidorEmail(ServidorEmail servidorEmail) {
        this.servidorEmail = servidorEmail;
    }

    public Short getTipoConsultaEstoque() {
        return tipoConsultaEstoque;
    }

    public void setTipoConsultaEstoque(Short tipoConsultaEstoque) {
        this.tipoConsultaEstoque = tipoConsultaEstoque;
    }

    public TipoFrete getTipoFrete() {
        return tipoFrete;
    }

    public void setTipoFrete(TipoFrete tipoFrete) {
        this.tipoFrete = tipoFrete;
    }

    public Short getTipoReservaEstoque() {
        return tipoReservaEstoque;
    }

    public void setTipoReservaEstoque(Short tipoReservaEstoque) {
        this.tipoReservaEstoque = tipoReservaEstoque;
    }

    public Short getTipoTabelaPreco() {
        return tipoTabelaPreco;
    }

    public void setTipoTabelaPreco(Short tipoTabelaPreco) {
        this.tipoTabelaPreco = tipoTabelaPreco;
    }

    public Short getTipoValidacaoCheckin() {
        return tipoValidacaoCheckin;
    }

    public void setTipoValidacaoCheckin(Short tipoValidacaoCheckin) {
        this.tipoValidacaoCheckin = tipoValidacaoCheckin;
    }

    public Short getTpAnaliseBloquearCliAtraso() {
        return tpAnaliseBloquearCliAtraso;
    }

    public void setTpAnaliseBloquearCliAtraso(Short tpAnaliseBloquearCliAtraso) {
        this.tpAnaliseBloquearCliAtraso = tpAnaliseBloquearCliAtraso;
    }

    public Short getTpAnaliseLimiteCredito() {
        return tpAnaliseLimiteCredito;
    }

    public void setTpAnaliseLimiteCredito(Short tpAnaliseLimiteCredito) {
        this.tpAnaliseLimiteCredito = tpAnaliseLimiteCredito;
    }

    public Short getTrabBonusRep() {
        return trabBonusRep;
    }

    public void setTrabBonusRep(Short trabBonusRep) {
        this.trabBonusRep = trabBonusRep;
    }

    public Short getTrabComissaoRep() {
        return trabComissaoRep;
    }

    public void setTrabComissaoRep(Short trabComissaoRep) {
        this.trabComissaoRep = trabComissaoRep;
    }

    /**
     * Returns the linked Transportador as the field holds it, or null when no carrier is linked.
     */
    public Transportador getTransportador() {
        return transportador;
    }

    public void setTransportador(Transportador transportador) {
        this.transportador = transportador;
    }

    public Short getUsarCodigoAuxiliar() {
        return usarCodigoAuxiliar;
    }

    public void setUsarCodigoAuxiliar(Short usarCodigoAuxiliar) {
        this.usarCodigoAuxiliar = usarCodigoAuxiliar;
    }

    public Short getUsarCondPagCliente() {
        return usarCondPagCliente;
    }

    public void setUsarCondPagCliente(Short usarCondPagCliente) {
        this.usarCondPagCliente = usarCondPagCliente;
    }

    public Short getUsarIdProduto() {
        return usarIdProduto;
    }

    public void setUsarIdProduto(Short usarIdProduto) {
        this.usarIdProduto = usarIdProduto;
    }

    public Short getUsarTipoFreteCliente() {
        return usarTipoFreteCliente;
    }

    public void setUsarTipoFreteCliente(Short usarTipoFreteCliente) {
        this.usarTipoFreteCliente = usarTipoFreteCliente;
    }

    public Short getValidarFinGrPessoas() {
        return validarFinGrPessoas;
    }

    public void setValidarFinGrPessoas(Short validarFinGrPessoas) {
        this.validarFinGrPessoas = validarFinGrPessoas;
    }

    /**
     * Returns the Double wrapper, so callers that unbox it must handle null first.
     */
    public Double getValorLimite() {
        return valorLimite;
    }

    public void setValorLimite(Double valorLimite) {
        this.valorLimite = valorLimite;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // When the key is null, an unsaved instance equals only itself. The instanceof test also
        // lets provider proxy subclasses reach the key comparison.
        if (!(other instanceof OpcoesMobile) || getIdentificador() == null) {
            return false;
        }
        // The Long keys are compared with equals, so two loaded copies of the same row match even
        // when they are different objects.
        return new EqualsBuilder().append(getIdentificador(), ((OpcoesMobile) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // The hash is built from the key alone, so it stays consistent with equals. It changes
        // once the database assigns the key, so add instances to hash-based sets only after they
        // are persisted.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
