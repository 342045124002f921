/*
 * Holds one row of configuration values tied to a company, mapped by JPA to table
 * opcoes_faturamento_transp. The values are nullable Short flags or codes, one Integer,
 * many-to-one references to other entities (email server and template, certificate configuration,
 * CT-e operation types, CT-e version and others) and one many-to-many list kept in a link table.
 * Accessors only read and write fields, with no null or range checks, so this class gives the
 * codes no meaning of its own. Equality and hashing rest only on the database-generated
 * identificador.
 */
package com.touchcomp.basementor.model.vo;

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

/**
 * Mapping annotations sit on fields, so the provider reads and writes fields directly and builds
 * instances through the implicit no-argument constructor; adding any other constructor requires
 * keeping a no-argument one.
 */
@Entity
@Table(name = "opcoes_faturamento_transp")
public class OpcoesFaturamentoTransp implements Serializable {

    /**
     * Assigned by the database identity column when the row is inserted; it stays null on a new
     * instance until it is persisted and flushed, and equals and hashCode both depend on it.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_opcoes_faturamento_transp")
    private Long identificador;

    /**
     * Owning company, through id_empresa; nothing in this mapping stops two option rows from
     * pointing at the same company.
     */
    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    private Short controleInsercaoCte;

    @ManyToOne
    @JoinColumn(name = "id_bi_vinc_cotacao_frete")
    private BusinessIntelligence biVincCotacaoFrete;

    private Short buscarConjTranspGerarCte;

    private Short calcCompFreteImpCTeXMl;

    @ManyToOne
    @JoinColumn(name = "id_categoria_pessoa")
    private CategoriaPessoa categoriaPessoa;

    @ManyToOne
    @JoinColumn(name = "id_configuracao_certificado")
    private ConfiguracaoCertificado configuracaoCertificado;

    private Short criarAtualizarExpedidor;

    private Short criarAtualizarRecebedor;

    private Short criarProdPredCteAuto;

    private Short filtrarCnpjGeracaoCte;

    private Short gerarBoletoFatura;

    private Short gerarTipoOperUnificado;

    private Short importarPesoXMLNFe;

    private Short imprimirObsContribFisco;

    private Short infCnpjTranspAgregDownXml;

    private Short integraProdPerigosos;

    @ManyToOne
    @JoinColumn(name = "id_modelo_email_cotacao_frete")
    private ModeloEmail modeloEmailCotacaoFrete;

    @ManyToOne
    @JoinColumn(name = "id_obs_faturamento")
    private ObsFaturamento obsFaturamento;

    private Short opcaoRpsImpCte;

    /**
     * Owning side of a many-to-many kept in the named link table, where each row pairs
     * id_opcoes_faturamento_transp with an OpcoesFatTranspAutDownXML id. No cascade is set, so
     * listed entities must already be persisted, and only link rows are written or deleted when
     * the list changes. With no order column, list order is not stored and may differ after a
     * reload.
     */
    @ManyToMany
    @JoinTable(name = "opcoes_faturamento_transp_opcoes_fat_download_xmlc_te", joinColumns = @JoinColumn(name = "id_opcoes_faturamento_transp"), inverseJoinColumns = @JoinColumn(name = "id_opcoes_fat_transp_aut_down_xml"))
    private List<OpcoesFatTranspAutDownXML> opcoesFatDownloadXMLCTe;

    @ManyToOne
    @JoinColumn(name = "id_opcoes_relac_transporte")
    private OpcoesRelacTransporte opcoesRelacTransporte;

    @ManyToOne
    @JoinColumn(name = "id_produto_predominante_cte")
    private ProdutoPredominanteCte produtoPredominanteCte;

    @ManyToOne
    @JoinColumn(name = "id_serv_email_cotacao_frete")
    private ServidorEmail servEmailCotacaoFrete;

    /**
     * tipoAmbiente and tipoImpressao are plain Short codes; this class defines no allowed values,
     * so any Short or null is saved as given.
     */
    private Short tipoAmbiente;

    private Short tipoImpressao;

    @ManyToOne
    @JoinColumn(name = "id_tipo_medida_carga_cte")
    private TipoMedidaCargaCte tipoMedidaCargaCte;

    /**
     * This field and the next both reference TipoOperacaoCte through different columns; they are
     * independent and may point at the same row or at different ones.
     */
    @ManyToOne
    @JoinColumn(name = "id_tipo_operacao_cte_imp_c_te")
    private TipoOperacaoCte tipoOperacaoCteImpCTe;

    @ManyToOne
    @JoinColumn(name = "id_tipo_operacao_cte_imp_n_fe")
    private TipoOperacaoCte tipoOperacaoCteImpNFe;

    @ManyToOne
    @JoinColumn(name = "id_tipo_operacao_frete")
    private TipoOperacao tipoOperacaoFrete;

    /**
     * Only numeric option in this entity held as Integer rather than Short, so callers compare it
     * with Integer values; it can also be null.
     */
    private Integer usarTomadorRemetenteDestinatario;

    @ManyToOne
    @JoinColumn(name = "id_versao_c_te")
    private VersaoCTe versaoCTe;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public BusinessIntelligence getBiVincCotacaoFrete() {
        return biVincCotacaoFrete;
    }

    public void setBiVincCotacaoFrete(BusinessIntelligence biVincCotacaoFrete) {
        this.biVincCotacaoFrete = biVincCotacaoFrete;
    }

    public Short getBuscarConjTranspGerarCte() {
        return buscarConjTranspGerarCte;
    }

    public void setBuscarConjTranspGerarCte(Short buscarConjTranspGerarCte) {
        this.buscarConjTranspGerarCte = buscarConjTranspGerarCte;
    }

    public Short getCalcCompFreteImpCTeXMl() {
        return calcCompFreteImpCTeXMl;
    }

    public void setCalcCompFreteImpCTeXMl(Short calcCompFreteImpCTeXMl) {
        this.calcCompFreteImpCTeXMl = calcCompFreteImpCTeXMl;
    }

    public CategoriaPessoa getCategoriaPessoa() {
        return categoriaPessoa;
    }

    public void setCategoriaPessoa(CategoriaPessoa categoriaPessoa) {
        this.categoriaPessoa = categoriaPessoa;
    }

    public ConfiguracaoCertificado getConfiguracaoCertificado() {
        return configuracaoCertificado;
    }

    public void setConfiguracaoCertificado(ConfiguracaoCertificado configuracaoCertificado) {
        this.configuracaoCertificado = configuracaoCertificado;
    }

    public Short getCriarAtualizarExpedidor() {
        return criarAtualizarExpedidor;
    }

    public void setCriarAtualizarExpedidor(Short criarAtualizarExpedidor) {
        this.criarAtualizarExpedidor = criarAtualizarExpedidor;
    }

    public Short getCriarAtualizarRecebedor() {
        return criarAtualizarRecebedor;
    }

    public void setCriarAtualizarRecebedor(Short criarAtualizarRecebedor) {
        this.criarAtualizarRecebedor = criarAtualizarRecebedor;
    }

    public Short getCriarProdPredCteAuto() {
        return criarProdPredCteAuto;
    }

    public void setCriarProdPredCteAuto(Short criarProdPredCteAuto) {
        this.criarProdPredCteAuto = criarProdPredCteAuto;
    }

    public Short getFiltrarCnpjGeracaoCte() {
        return filtrarCnpjGeracaoCte;
    }

    public void setFiltrarCnpjGeracaoCte(Short filtrarCnpjGeracaoCte) {
        this.filtrarCnpjGeracaoCte = filtrarCnpjGeracaoCte;
    }

    public Short getGerarBoletoFatura() {
        return gerarBoletoFatura;
    }

    public void setGerarBoletoFatura(Short gerarBoletoFatura) {
        this.gerarBoletoFatura = gerarBoletoFatura;
    }

    public Short getGerarTipoOperUnificado() {
        return gerarTipoOperUnificado;
    }

    public void setGerarTipoOperUnificado(Short gerarTipoOperUnificado) {
        this.gerarTipoOperUnificado = gerarTipoOperUnificado;
    }

    public Short getImportarPesoXMLNFe() {
        return importarPesoXMLNFe;
    }

    public void setImportarPesoXMLNFe(Short importarPesoXMLNFe) {
        this.importarPesoXMLNFe = importarPesoXMLNFe;
    }

    public Short getImprimirObsContribFisco() {
        return imprimirObsContribFisco;
    }

    public void setImprimirObsContribFisco(Short imprimirObsContribFisco) {
        this.imprimirObsContribFisco = imprimirObsContribFisco;
    }

    public Short getInfCnpjTranspAgregDownXml() {
        return infCnpjTranspAgregDownXml;
    }

    public void setInfCnpjTranspAgregDownXml(Short infCnpjTranspAgregDownXml) {
        this.infCnpjTranspAgregDownXml = infCnpjTranspAgregDownXml;
    }

    public Short getIntegraProdPerigosos() {
        return integraProdPerigosos;
    }

    public void setIntegraProdPerigosos(Short integraProdPerigosos) {
        this.integraProdPerigosos = integraProdPerigosos;
    }

    public ModeloEmail getModeloEmailCotacaoFrete() {
        return modeloEmailCotacaoFrete;
    }

    public void setModeloEmailCotacaoFrete(ModeloEmail modeloEmailCotacaoFrete) {
        this.modeloEmailCotacaoFrete = modeloEmailCotacaoFrete;
    }

    public ObsFaturamento getObsFaturamento() {
        return obsFaturamento;
    }

    public void setObsFaturamento(ObsFaturamento obsFaturamento) {
        this.obsFaturamento = obsFaturamento;
    }

    public Short getOpcaoRpsImpCte() {
        return opcaoRpsImpCte;
    }

    public void setOpcaoRpsImpCte(Short opcaoRpsImpCte) {
        this.opcaoRpsImpCte = opcaoRpsImpCte;
    }

    /**
     * Returns the stored list itself, not a copy; on a managed entity, elements added or removed
     * through it change the link rows at the next flush. It is null on a new instance until a list
     * is set.
     */
    public List<OpcoesFatTranspAutDownXML> getOpcoesFatDownloadXMLCTe() {
        return opcoesFatDownloadXMLCTe;
    }

    public void setOpcoesFatDownloadXMLCTe(List<OpcoesFatTranspAutDownXML> opcoesFatDownloadXMLCTe) {
        this.opcoesFatDownloadXMLCTe = opcoesFatDownloadXMLCTe;
    }

    public OpcoesRelacTransporte getOpcoesRelacTransporte() {
        return opcoesRelacTransporte;
    }

    public void setOpcoesRelacTransporte(OpcoesRelacTransporte opcoesRelacTransporte) {
        this.opcoesRelacTransporte = opcoesRelacTransporte;
    }

    public ProdutoPredominanteCte getProdutoPredominanteCte() {
        return produtoPredominanteCte;
    }

    public void setProdutoPredominanteCte(ProdutoPredominanteCte produtoPredominanteCte) {
        this.produtoPredominanteCte = produtoPredominanteCte;
    }

    public ServidorEmail getServEmailCotacaoFrete() {
        return servEmailCotacaoFrete;
    }

    public void setServEmailCotacaoFrete(ServidorEmail servEmailCotacaoFrete) {
        this.servEmailCotacaoFrete = servEmailCotacaoFrete;
    }

    public Short getTipoAmbiente() {
        return tipoAmbiente;
    }

    public void setTipoAmbiente(Short tipoAmbiente) {
        this.tipoAmbiente = tipoAmbiente;
    }

    public Short getTipoImpressao() {
        return tipoImpressao;
    }

    public void setTipoImpressao(Short tipoImpressao) {
        this.tipoImpressao = tipoImpressao;
    }

    public TipoMedidaCargaCte getTipoMedidaCargaCte() {
        return tipoMedidaCargaCte;
    }

    public void setTipoMedidaCargaCte(TipoMedidaCargaCte tipoMedidaCargaCte) {
        this.tipoMedidaCargaCte = tipoMedidaCargaCte;
    }

    public TipoOperacaoCte getTipoOperacaoCteImpCTe() {
        return tipoOperacaoCteImpCTe;
    }

    public void setTipoOperacaoCteImpCTe(TipoOperacaoCte tipoOperacaoCteImpCTe) {
        this.tipoOperacaoCteImpCTe = tipoOperacaoCteImpCTe;
    }

    public TipoOperacaoCte getTipoOperacaoCteImpNFe() {
        return tipoOperacaoCteImpNFe;
    }

    public void setTipoOperacaoCteImpNFe(TipoOperacaoCte tipoOperacaoCteImpNFe) {
        this.tipoOperacaoCteImpNFe = tipoOperacaoCteImpNFe;
    }

    public TipoOperacao getTipoOperacaoFrete() {
        return tipoOperacaoFrete;
    }

    public void setTipoOperacaoFrete(TipoOperacao tipoOperacaoFrete) {
        this.tipoOperacaoFrete = tipoOperacaoFrete;
    }

    public Integer getUsarTomadorRemetenteDestinatario() {
        return usarTomadorRemetenteDestinatario;
    }

    public void setUsarTomadorRemetenteDestinatario(Integer usarTomadorRemetenteDestinatario) {
        this.usarTomadorRemetenteDestinatario = usarTomadorRemetenteDestinatario;
    }

    public VersaoCTe getVersaoCTe() {
        return versaoCTe;
    }

    public void setVersaoCTe(VersaoCTe versaoCTe) {
        this.versaoCTe = versaoCTe;
    }

    /**
     * Accessors for controleInsercaoCte and empresa come after the rest but work the same way,
     * storing and returning the field unchanged.
     */
    public Short getControleInsercaoCte() {
        return controleInsercaoCte;
    }

    public void setControleInsercaoCte(Short controleInsercaoCte) {
        this.controleInsercaoCte = controleInsercaoCte;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    /**
     * Two instances are equal only when they are the same object or share the same non-null
     * identificador; every other field, empresa included, is ignored.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A null id on this side returns false before any comparison, so two unsaved instances are
        // never equal unless they are the same object; instanceof lets subclass instances match
        // too.
        if (!(other instanceof OpcoesFaturamentoTransp) || getIdentificador() == null) {
            return false;
        }
        // Worked cases: ids 7 and 7 give true, 7 and 8 give false, and 7 against a null id gives
        // false because EqualsBuilder treats a null on one side as unequal.
        return new EqualsBuilder().append(getIdentificador(), ((OpcoesFaturamentoTransp) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Hash is built from the id alone, consistent with equals: all instances whose id is null
        // share one fixed hash, and an instance's hash changes once the database assigns its id.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
