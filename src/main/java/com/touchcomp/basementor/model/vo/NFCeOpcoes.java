/*
 * Maps one row of nf_ce_opcoes to a JPA entity. The row holds links to ConfiguracaoCertificado,
 * GrupoEmpresa, ModeloEmail, ServidorEmail, NaturezaOperacao, TabelaPrecoBase, TipoFrete,
 * VersaoNFe, two ObjectObsDinamica rows and four TipoPagamentoNFe rows, along with text values,
 * retry and timeout counts and a set of Short flags. Two child collections, NFCeOpcoesGrupoCanc
 * and NFCeOpcoesGrupoDesc, attach Grupo rows to these settings. Each child row owns its own
 * foreign key, and all persistence operations on this entity cascade to the children. Equality and
 * hashing rest only on the database-generated identificador.
 */
package com.touchcomp.basementor.model.vo;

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
@Table(name = "nf_ce_opcoes")
public class NFCeOpcoes implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_nf_ce_opcoes")
    private Long identificador;

    private String codigoCSCContrib;

    @ManyToOne
    @JoinColumn(name = "id_configuracao_certificado")
    private ConfiguracaoCertificado configuracaoCertificado;

    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * This and the other gerar and usar flags are nullable Short wrappers. Unboxing a null into a
     * short throws NullPointerException, so callers must check for null before comparing with a
     * number.
     */
    private Short gerarMovBancarioCheque;

    private Short gerarMovBancarioDiferencaCaixa;

    private Short gerarMovBancarioDinheiro;

    private Short gerarMovBancarioSangriaSuprimento;

    private Short gerarTitulosDebitoCredito;

    @ManyToOne
    @JoinColumn(name = "id_grupo_empresa")
    private GrupoEmpresa grupoEmpresa;

    /**
     * mappedBy names the child's nfceOpcoes field as owner of id_nfce_opcoes. Adding an element
     * here without calling setNfceOpcoes on it leaves that column unset. CascadeType.ALL passes
     * persist, merge, remove, refresh and detach down to every element.
     */
    @OneToMany(mappedBy = "nfceOpcoes", cascade = CascadeType.ALL)
    private List<NFCeOpcoesGrupoCanc> gruposCancNFCe;

    /**
     * Same ownership and cascade rules as gruposCancNFCe, applied to NFCeOpcoesGrupoDesc rows.
     * Removing this entity also removes those rows through the cascade.
     */
    @OneToMany(mappedBy = "nfceOpcoes", cascade = CascadeType.ALL)
    private List<NFCeOpcoesGrupoDesc> gruposDescNFCe;

    private String identificadorCSCContrib;

    @ManyToOne
    @JoinColumn(name = "id_modelo_email")
    private ModeloEmail modeloEmail;

    @ManyToOne
    @JoinColumn(name = "id_natureza_operacao_nf_ce")
    private NaturezaOperacao naturezaOperacaoNFCe;

    /**
     * obsContribuinte and obsFisco point at the same ObjectObsDinamica type through different
     * columns, so they can reference different rows or the same one.
     */
    @ManyToOne
    @JoinColumn(name = "id_obs_contribuinte")
    private ObjectObsDinamica obsContribuinte;

    @ManyToOne
    @JoinColumn(name = "id_obs_fisco")
    private ObjectObsDinamica obsFisco;

    /**
     * preferencial1 through preferencial4 are four independent, nullable foreign keys to
     * TipoPagamentoNFe. Nothing in this class orders them, fills gaps, or stops one payment type
     * from appearing in several slots.
     */
    @ManyToOne
    @JoinColumn(name = "id_preferencial1")
    private TipoPagamentoNFe preferencial1;

    @ManyToOne
    @JoinColumn(name = "id_preferencial2")
    private TipoPagamentoNFe preferencial2;

    @ManyToOne
    @JoinColumn(name = "id_preferencial3")
    private TipoPagamentoNFe preferencial3;

    @ManyToOne
    @JoinColumn(name = "id_preferencial4")
    private TipoPagamentoNFe preferencial4;

    @ManyToOne
    @JoinColumn(name = "id_servidor_email")
    private ServidorEmail servidorEmail;

    @ManyToOne
    @JoinColumn(name = "id_tabela_preco_base")
    private TabelaPrecoBase tabelaPrecoBase;

    /**
     * As a Short, this value and timeoutErroEnvio each hold at most 32767 and may be null.
     */
    private Short tentativasEnvio;

    private Short timeoutErroEnvio;

    @ManyToOne
    @JoinColumn(name = "id_tipo_frete")
    private TipoFrete tipoFrete;

    /**
     * Held as a plain String; setting it performs no URL syntax check.
     */
    private String urlBaseSefaz;

    private Short usarCodAuxiliar;

    private Short usarPesqCategoria;

    private Short usarPesqNcm;

    private Short usarPesqProduto;

    /**
     * Nullable Double, so an absent value reads back as null, not 0.0.
     */
    private Double valorAvisoSangria;

    @ManyToOne
    @JoinColumn(name = "id_versao_n_fe")
    private VersaoNFe versaoNFe;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getCodigoCSCContrib() {
        return codigoCSCContrib;
    }

    public void setCodigoCSCContrib(String codigoCSCContrib) {
        this.codigoCSCContrib = codigoCSCContrib;
    }

    public ConfiguracaoCertificado getConfiguracaoCertificado() {
        return configuracaoCertificado;
    }

    public void setConfiguracaoCertificado(ConfiguracaoCertificado configuracaoCertificado) {
        this.configuracaoCertificado = configuracaoCertificado;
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

    public Short getGerarMovBancarioCheque() {
        return gerarMovBancarioCheque;
    }

    public void setGerarMovBancarioCheque(Short gerarMovBancarioCheque) {
        this.gerarMovBancarioCheque = gerarMovBancarioCheque;
    }

    public Short getGerarMovBancarioDiferencaCaixa() {
        return gerarMovBancarioDiferencaCaixa;
    }

    public void setGerarMovBancarioDiferencaCaixa(Short gerarMovBancarioDiferencaCaixa) {
        this.gerarMovBancarioDiferencaCaixa = gerarMovBancarioDiferencaCaixa;
    }

    public Short getGerarMovBancarioDinheiro() {
        return gerarMovBancarioDinheiro;
    }

    public void setGerarMovBancarioDinheiro(Short gerarMovBancarioDinheiro) {
        this.gerarMovBancarioDinheiro = gerarMovBancarioDinheiro;
    }

    public Short getGerarMovBancarioSangriaSuprimento() {
        return gerarMovBancarioSangriaSuprimento;
    }

    public void setGerarMovBancarioSangriaSuprimento(Short gerarMovBancarioSangriaSuprimento) {
        this.gerarMovBancarioSangriaSuprimento = gerarMovBancarioSangriaSuprimento;
    }

    public Short getGerarTitulosDebitoCredito() {
        return gerarTitulosDebitoCredito;
    }

    public void setGerarTitulosDebitoCredito(Short gerarTitulosDebitoCredito) {
        this.gerarTitulosDebitoCredito = gerarTitulosDebitoCredito;
    }

    public GrupoEmpresa getGrupoEmpresa() {
        return grupoEmpresa;
    }

    public void setGrupoEmpresa(GrupoEmpresa grupoEmpresa) {
        this.grupoEmpresa = grupoEmpresa;
    }

    /**
     * Returns the list held by the entity, not a copy, so changes made through it are what a later
     * merge or flush sees. It is null on a fresh instance until a list is set.
     */
    public List<NFCeOpcoesGrupoCanc> getGruposCancNFCe() {
        return gruposCancNFCe;
    }

    /**
     * Replaces the whole list reference but does not touch each element's own nfceOpcoes link, so
     * that link must be set on every element separately.
     */
    public void setGruposCancNFCe(List<NFCeOpcoesGrupoCanc> gruposCancNFCe) {
        this.gruposCancNFCe = gruposCancNFCe;
    }

    public List<NFCeOpcoesGrupoDesc> getGruposDescNFCe() {
        return gruposDescNFCe;
    }

    public void setGruposDescNFCe(List<NFCeOpcoesGrupoDesc> gruposDescNFCe) {
        this.gruposDescNFCe = gruposDescNFCe;
    }

    public String getIdentificadorCSCContrib() {
        return identificadorCSCContrib;
    }

    public void setIdentificadorCSCContrib(String identificadorCSCContrib) {
        this.identificadorCSCContrib = identificadorCSCContrib;
    }

    public ModeloEmail getModeloEmail() {
        return modeloEmail;
    }

    public void setModeloEmail(ModeloEmail modeloEmail) {
        this.modeloEmail = modeloEmail;
    }

    public NaturezaOperacao getNaturezaOperacaoNFCe() {
        return naturezaOperacaoNFCe;
    }

    public void setNaturezaOperacaoNFCe(NaturezaOperacao naturezaOperacaoNFCe) {
        this.naturezaOperacaoNFCe = naturezaOperacaoNFCe;
    }

    public ObjectObsDinamica getObsContribuinte() {
        return obsContribuinte;
    }

    public void setObsContribuinte(ObjectObsDinamica obsContribuinte) {
        this.obsContribuinte = obsContribuinte;
    }

    public ObjectObsDinamica getObsFisco() {
        return obsFisco;
    }

    public void setObsFisco(ObjectObsDinamica obsFisco) {
        this.obsFisco = obsFisco;
    }

    public TipoPagamentoNFe getPreferencial1() {
        return preferencial1;
    }

    public void setPreferencial1(TipoPagamentoNFe preferencial1) {
        this.preferencial1 = preferencial1;
    }

    public TipoPagamentoNFe getPreferencial2() {
        return preferencial2;
    }

    public void setPreferencial2(TipoPagamentoNFe preferencial2) {
        this.preferencial2 = preferencial2;
    }

    public TipoPagamentoNFe getPreferencial3() {
        return preferencial3;
    }

    public void setPreferencial3(TipoPagamentoNFe preferencial3) {
        this.preferencial3 = preferencial3;
    }

    public TipoPagamentoNFe getPreferencial4() {
        return preferencial4;
    }

    public void setPreferencial4(TipoPagamentoNFe preferencial4) {
        this.preferencial4 = preferencial4;
    }

    public ServidorEmail getServidorEmail() {
        return servidorEmail;
    }

    public void setServidorEmail(ServidorEmail servidorEmail) {
        this.servidorEmail = servidorEmail;
    }

    public TabelaPrecoBase getTabelaPrecoBase() {
        return tabelaPrecoBase;
    }

    public void setTabelaPrecoBase(TabelaPrecoBase tabelaPrecoBase) {
        this.tabelaPrecoBase = tabelaPrecoBase;
    }

    public Short getTentativasEnvio() {
        return tentativasEnvio;
    }

    public void setTentativasEnvio(Short tentativasEnvio) {
        this.tentativasEnvio = tentativasEnvio;
    }

    public Short getTimeoutErroEnvio() {
        return timeoutErroEnvio;
    }

    public void setTimeoutErroEnvio(Short timeoutErroEnvio) {
        this.timeoutErroEnvio = timeoutErroEnvio;
    }

    public TipoFrete getTipoFrete() {
        return tipoFrete;
    }

    public void setTipoFrete(TipoFrete tipoFrete) {
        this.tipoFrete = tipoFrete;
    }

    public String getUrlBaseSefaz() {
        return urlBaseSefaz;
    }

    public void setUrlBaseSefaz(String urlBaseSefaz) {
        this.urlBaseSefaz = urlBaseSefaz;
    }

    public Short getUsarCodAuxiliar() {
        return usarCodAuxiliar;
    }

    public void setUsarCodAuxiliar(Short usarCodAuxiliar) {
        this.usarCodAuxiliar = usarCodAuxiliar;
    }

    public Short getUsarPesqCategoria() {
        return usarPesqCategoria;
    }

    public void setUsarPesqCategoria(Short usarPesqCategoria) {
        this.usarPesqCategoria = usarPesqCategoria;
    }

    public Short getUsarPesqNcm() {
        return usarPesqNcm;
    }

    public void setUsarPesqNcm(Short usarPesqNcm) {
        this.usarPesqNcm = usarPesqNcm;
    }

    public Short getUsarPesqProduto() {
        return usarPesqProduto;
    }

    public void setUsarPesqProduto(Short usarPesqProduto) {
        this.usarPesqProduto = usarPesqProduto;
    }

    public Double getValorAvisoSangria() {
        return valorAvisoSangria;
    }

    public void setValorAvisoSangria(Double valorAvisoSangria) {
        this.valorAvisoSangria = valorAvisoSangria;
    }

    public VersaoNFe getVersaoNFe() {
        return versaoNFe;
    }

    public void setVersaoNFe(VersaoNFe versaoNFe) {
        this.versaoNFe = versaoNFe;
    }

    @Override
    public boolean equals(Object other) {
        // A same-reference check returns true first, which also makes an unsaved instance equal to
        // itself.
        if (this == other) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false. A null id on this side also
        // returns false, so two distinct unsaved instances are never equal. Example: ids 5 and 5
        // give true, while 5 against null gives false.
        if (!(other instanceof NFCeOpcoes) || getIdentificador() == null) {
            return false;
        }
        // At this point identificador is non-null, and EqualsBuilder compares it with the other id
        // through Long.equals.
        return new EqualsBuilder().append(getIdentificador(), ((NFCeOpcoes) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // The hash comes from identificador alone, matching equals. HashCodeBuilder folds a null
        // id to a fixed value, so all unsaved instances share one hash, and the value changes once
        // the id is assigned.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
