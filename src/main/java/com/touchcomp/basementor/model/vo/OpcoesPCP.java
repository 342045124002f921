/*
 * Maps one row of the opcoes_pcp table to a JPA entity holding settings tied to an Empresa through
 * id_empresa. Most members are nullable Short or Integer columns. The rest are several many-to-one
 * links and two product lists, each list kept in its own join table keyed by id_opcoes_pcp. Every
 * getter and setter only reads or writes its field, with no conversion, validation or default, so
 * whatever a caller stores is what gets persisted. Equality and hashing rest on the database
 * identifier alone, which is unset until the row is inserted.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Date;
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
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * Serializable with no declared serialVersionUID, so the JVM derives one from the class shape, and
 * adding or removing a member changes it.
 */
@Entity
@Table(name = "opcoes_pcp")
public class OpcoesPCP implements Serializable {

    /**
     * Filled by the database identity column when the row is inserted. It is null on a new
     * instance until then, and equals treats that state as equal only to the same instance.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_opcoes_pcp")
    private Long identificador;

    /**
     * Stored as the id_empresa foreign key. Nothing in this class rejects a null company.
     */
    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * TemporalType.TIMESTAMP keeps both date and time. No column name is given, so the persistence
     * provider's default naming picks it, and no code in this class assigns the value.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    private Integer bloquearAptContQuaLP;

    /**
     * Single link stored in id_business_intelligence; null means no row is referenced.
     */
    @ManyToOne
    @JoinColumn(name = "id_business_intelligence")
    private BusinessIntelligence businessIntelligence;

    private Integer configuracaoAtivos;

    private Integer criarItensLotesConfQtdSE;

    /**
     * Some settings are Short and others Integer, and the two wrapper types are never equal under
     * equals even for the same number. For example, Short.valueOf((short)
     * 1).equals(Integer.valueOf(1)) is false, so comparisons must use the matching type or compare
     * intValue().
     */
    private Short dataAutomatica;

    /**
     * One join row per (id_opcoes_pcp, id_produto) pair in opcoes_pcp_excecao_gerar_evt_auto. No
     * cascade is declared, so only the link rows are written or removed with this entity, and each
     * Produto must already be persisted.
     */
    @ManyToMany
    @JoinTable(name = "opcoes_pcp_excecao_gerar_evt_auto", joinColumns = @JoinColumn(name = "id_opcoes_pcp"), inverseJoinColumns = @JoinColumn(name = "id_produto"))
    private List<Produto> excecaoGerarEvtAuto;

    /**
     * Held in its own table, opcoes_pcp_excecao_gerar_req_auto, independent of the list above, so
     * a product may appear in one list, both or neither.
     */
    @ManyToMany
    @JoinTable(name = "opcoes_pcp_excecao_gerar_req_auto", joinColumns = @JoinColumn(name = "id_opcoes_pcp"), inverseJoinColumns = @JoinColumn(name = "id_produto"))
    private List<Produto> excecaoGerarReqAuto;

    private Integer exibirFormArvore;

    private Integer fecharOSQndoApontadoLP;

    private Short filtrarRoteiroProducaoPorEmpresa;

    private Short gerarRequisicaoZerada;

    private Integer infLoteProdEvt;

    private Integer naoAtDtPorDtSubOS;

    private Integer naoAtDtPorDtSubOSSobEnc;

    private Integer naoGerarEventoEmbOS;

    private Short naoGerarReqAutEvt;

    private Short naoSalvarEmbOSQtdeDiferenteComunicado;

    private Short naoSugerirLoteEvtLinhaProd;

    private Short obrigarInformarColEvtProd;

    private Integer permInfItensAvulEvtOSLinProd;

    private Short permRemItensReqEvtOSLinProd;

    private Short permitirInativarFormulacao;

    private Short pesquisarGradeCor;

    private Short removerItensZeradosRequisicao;

    private Short replicarLoteReqEvento;

    /**
     * The two SituacaoPedidos links use separate columns, id_sit_pedidos_com_prod and
     * id_sit_pedidos_plan_prod, and may point at the same row or at different rows.
     */
    @ManyToOne
    @JoinColumn(name = "id_sit_pedidos_com_prod")
    private SituacaoPedidos sitPedidosComProd;

    @ManyToOne
    @JoinColumn(name = "id_sit_pedidos_plan_prod")
    private SituacaoPedidos sitPedidosPlanProd;

    private Integer sugCentroEstApAnteriorLP;

    private Integer sugerirLoteFabUnicoSE;

    private Short tipoAnalNecCompraLP;

    private Short tipoAnalNecCompraSE;

    private Short tipoPesqCustoHoraCel;

    /**
     * Stored in id_tipo_producao_sped_padrao; null leaves no default referenced.
     */
    @ManyToOne
    @JoinColumn(name = "id_tipo_producao_sped_padrao")
    private TipoProducaoSped tipoProducaoSpedPadrao;

    private Short utlizarColaboradorEmpresasDiferentes;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Integer getBloquearAptContQuaLP() {
        return bloquearAptContQuaLP;
    }

    public void setBloquearAptContQuaLP(Integer bloquearAptContQuaLP) {
        this.bloquearAptContQuaLP = bloquearAptContQuaLP;
    }

    public BusinessIntelligence getBusinessIntelligence() {
        return businessIntelligence;
    }

    public void setBusinessIntelligence(BusinessIntelligence businessIntelligence) {
        this.businessIntelligence = businessIntelligence;
    }

    public Integer getConfiguracaoAtivos() {
        return configuracaoAtivos;
    }

    public void setConfiguracaoAtivos(Integer configuracaoAtivos) {
        this.configuracaoAtivos = configuracaoAtivos;
    }

    public Integer getCriarItensLotesConfQtdSE() {
        return criarItensLotesConfQtdSE;
    }

    public void setCriarItensLotesConfQtdSE(Integer criarItensLotesConfQtdSE) {
        this.criarItensLotesConfQtdSE = criarItensLotesConfQtdSE;
    }

    public Short getDataAutomatica() {
        return dataAutomatica;
    }

    public void setDataAutomatica(Short dataAutomatica) {
        this.dataAutomatica = dataAutomatica;
    }

    /**
     * Returns the field itself, not a copy. Adding to or removing from the returned list changes
     * which join rows are written on the next flush.
     */
    public List<Produto> getExcecaoGerarEvtAuto() {
        return excecaoGerarEvtAuto;
    }

    /**
     * Stores the caller's list reference as is, so later changes the caller makes to that list
     * also reach this entity.
     */
    public void setExcecaoGerarEvtAuto(List<Produto> excecaoGerarEvtAuto) {
        this.excecaoGerarEvtAuto = excecaoGerarEvtAuto;
    }

    public List<Produto> getExcecaoGerarReqAuto() {
        return excecaoGerarReqAuto;
    }

    public void setExcecaoGerarReqAuto(List<Produto> excecaoGerarReqAuto) {
        this.excecaoGerarReqAuto = excecaoGerarReqAuto;
    }

    public Integer getExibirFormArvore() {
        return exibirFormArvore;
    }

    public void setExibirFormArvore(Integer exibirFormArvore) {
        this.exibirFormArvore = exibirFormArvore;
    }

    public Integer getFecharOSQndoApontadoLP() {
        return fecharOSQndoApontadoLP;
    }

    public void setFecharOSQndoApontadoLP(Integer fecharOSQndoApontadoLP) {
        this.fecharOSQndoApontadoLP = fecharOSQndoApontadoLP;
    }

    public Short getFiltrarRoteiroProducaoPorEmpresa() {
        return filtrarRoteiroProducaoPorEmpresa;
    }

    public void setFiltrarRoteiroProducaoPorEmpresa(Short filtrarRoteiroProducaoPorEmpresa) {
        this.filtrarRoteiroProducaoPorEmpresa = filtrarRoteiroProducaoPorEmpresa;
    }

    public Short getGerarRequisicaoZerada() {
        return gerarRequisicaoZerada;
    }

    public void setGerarRequisicaoZerada(Short gerarRequisicaoZerada) {
        this.gerarRequisicaoZerada = gerarRequisicaoZerada;
    }

    public Integer getInfLoteProdEvt() {
        return infLoteProdEvt;
    }

    public void setInfLoteProdEvt(Integer infLoteProdEvt) {
        this.infLoteProdEvt = infLoteProdEvt;
    }

    public Integer getNaoAtDtPorDtSubOS() {
        return naoAtDtPorDtSubOS;
    }

    public void setNaoAtDtPorDtSubOS(Integer naoAtDtPorDtSubOS) {
        this.naoAtDtPorDtSubOS = naoAtDtPorDtSubOS;
    }

    public Integer getNaoAtDtPorDtSubOSSobEnc() {
        return naoAtDtPorDtSubOSSobEnc;
    }

    public void setNaoAtDtPorDtSubOSSobEnc(Integer naoAtDtPorDtSubOSSobEnc) {
        this.naoAtDtPorDtSubOSSobEnc = naoAtDtPorDtSubOSSobEnc;
    }

    public Integer getNaoGerarEventoEmbOS() {
        return naoGerarEventoEmbOS;
    }

    public void setNaoGerarEventoEmbOS(Integer naoGerarEventoEmbOS) {
        this.naoGerarEventoEmbOS = naoGerarEventoEmbOS;
    }

    public Short getNaoGerarReqAutEvt() {
        return naoGerarReqAutEvt;
    }

    public void setNaoGerarReqAutEvt(Short naoGerarReqAutEvt) {
        this.naoGerarReqAutEvt = naoGerarReqAutEvt;
    }

    public Short getNaoSalvarEmbOSQtdeDiferenteComunicado() {
        return naoSalvarEmbOSQtdeDiferenteComunicado;
    }

    public void setNaoSalvarEmbOSQtdeDiferenteComunicado(Short naoSalvarEmbOSQtdeDiferenteComunicado) {
        this.naoSalvarEmbOSQtdeDiferenteComunicado = naoSalvarEmbOSQtdeDiferenteComunicado;
    }

    public Short getNaoSugerirLoteEvtLinhaProd() {
        return naoSugerirLoteEvtLinhaProd;
    }

    public void setNaoSugerirLoteEvtLinhaProd(Short naoSugerirLoteEvtLinhaProd) {
        this.naoSugerirLoteEvtLinhaProd = naoSugerirLoteEvtLinhaProd;
    }

    public Short getObrigarInformarColEvtProd() {
        return obrigarInformarColEvtProd;
    }

    public void setObrigarInformarColEvtProd(Short obrigarInformarColEvtProd) {
        this.obrigarInformarColEvtProd = obrigarInformarColEvtProd;
    }

    public Integer getPermInfItensAvulEvtOSLinProd() {
        return permInfItensAvulEvtOSLinProd;
    }

    public void setPermInfItensAvulEvtOSLinProd(Integer permInfItensAvulEvtOSLinProd) {
        this.permInfItensAvulEvtOSLinProd = permInfItensAvulEvtOSLinProd;
    }

    public Short getPermRemItensReqEvtOSLinProd() {
        return permRemItensReqEvtOSLinProd;
    }

    public void setPermRemItensReqEvtOSLinProd(Short permRemItensReqEvtOSLinProd) {
        this.permRemItensReqEvtOSLinProd = permRemItensReqEvtOSLinProd;
    }

    public Short getPermitirInativarFormulacao() {
        return permitirInativarFormulacao;
    }

    public void setPermitirInativarFormulacao(Short permitirInativarFormulacao) {
        this.permitirInativarFormulacao = permitirInativarFormulacao;
    }

    public Short getPesquisarGradeCor() {
        return pesquisarGradeCor;
    }

    public void setPesquisarGradeCor(Short pesquisarGradeCor) {
        this.pesquisarGradeCor = pesquisarGradeCor;
    }

    public Short getRemoverItensZeradosRequisicao() {
        return removerItensZeradosRequisicao;
    }

    public void setRemoverItensZeradosRequisicao(Short removerItensZeradosRequisicao) {
        this.removerItensZeradosRequisicao = removerItensZeradosRequisicao;
    }

    public Short getReplicarLoteReqEvento() {
        return replicarLoteReqEvento;
    }

    public void setReplicarLoteReqEvento(Short replicarLoteReqEvento) {
        this.replicarLoteReqEvento = replicarLoteReqEvento;
    }

    public SituacaoPedidos getSitPedidosComProd() {
        return sitPedidosComProd;
    }

    public void setSitPedidosComProd(SituacaoPedidos sitPedidosComProd) {
        this.sitPedidosComProd = sitPedidosComProd;
    }

    public SituacaoPedidos getSitPedidosPlanProd() {
        return sitPedidosPlanProd;
    }

    public void setSitPedidosPlanProd(SituacaoPedidos sitPedidosPlanProd) {
        this.sitPedidosPlanProd = sitPedidosPlanProd;
    }

    public Integer getSugCentroEstApAnteriorLP() {
        return sugCentroEstApAnteriorLP;
    }

    public void setSugCentroEstApAnteriorLP(Integer sugCentroEstApAnteriorLP) {
        this.sugCentroEstApAnteriorLP = sugCentroEstApAnteriorLP;
    }

    public Integer getSugerirLoteFabUnicoSE() {
        return sugerirLoteFabUnicoSE;
    }

    public void setSugerirLoteFabUnicoSE(Integer sugerirLoteFabUnicoSE) {
        this.sugerirLoteFabUnicoSE = sugerirLoteFabUnicoSE;
    }

    public Short getTipoAnalNecCompraLP() {
        return tipoAnalNecCompraLP;
    }

    public void setTipoAnalNecCompraLP(Short tipoAnalNecCompraLP) {
        this.tipoAnalNecCompraLP = tipoAnalNecCompraLP;
    }

    public Short getTipoAnalNecCompraSE() {
        return tipoAnalNecCompraSE;
    }

    public void setTipoAnalNecCompraSE(Short tipoAnalNecCompraSE) {
        this.tipoAnalNecCompraSE = tipoAnalNecCompraSE;
    }

    public Short getTipoPesqCustoHoraCel() {
        return tipoPesqCustoHoraCel;
    }

    public void setTipoPesqCustoHoraCel(Short tipoPesqCustoHoraCel) {
        this.tipoPesqCustoHoraCel = tipoPesqCustoHoraCel;
    }

    public TipoProducaoSped getTipoProducaoSpedPadrao() {
        return tipoProducaoSpedPadrao;
    }

    public void setTipoProducaoSpedPadrao(TipoProducaoSped tipoProducaoSpedPadrao) {
        this.tipoProducaoSpedPadrao = tipoProducaoSpedPadrao;
    }

    public Short getUtlizarColaboradorEmpresasDiferentes() {
        return utlizarColaboradorEmpresasDiferentes;
    }

    public void setUtlizarColaboradorEmpresasDiferentes(Short utlizarColaboradorEmpresasDiferentes) {
        this.utlizarColaboradorEmpresasDiferentes = utlizarColaboradorEmpresasDiferentes;
    }

    /**
     * Entity equality by identifier only. The same instance is always equal to itself. Otherwise
     * the other object must pass instanceof OpcoesPCP, which subclasses also do, and this instance
     * must have an identifier. Two unsaved instances are never equal, even with identical
     * settings, while two instances both holding id 5 are equal whatever their other fields
     * contain.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Only this side's identifier is tested for null. If the other one is null, EqualsBuilder
        // compares 5 with null and yields false.
        if (!(other instanceof OpcoesPCP) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((OpcoesPCP) other).getIdentificador()).isEquals();
    }

    /**
     * Built from the identifier alone so it agrees with equals. HashCodeBuilder starts at 17 and
     * multiplies by 37 per value, so a null identifier gives 17 × 37 = 629, and id 5 gives 629 + 5
     * = 634. The hash taken before the database assigns the identifier therefore differs from the
     * one taken after.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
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
}
