/*
 * Persistent per-company settings held in table empresa_dados. Each row carries flag-like Short
 * and Integer values, several strings, a Double rate, and many-to-one references to
 * CentroResultadoContFin, CNAE, FusoHorario, GrupoEmpresa, IndicadorNaturezaPessoaJuridica, two
 * Proxy rows, RegimeTributario and TabelaPrecoBase. Callers read and write it only through plain
 * getters and setters, which store values as given with no validation or defaults, so any field
 * may be null. Equality and hashing rest solely on the database-generated identifier, so an
 * instance behaves as a distinct value until it has been saved.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "empresa_dados")
public class EmpresaDados implements Serializable {

    /**
     * With IDENTITY generation the database assigns this value on insert, so it stays null on a
     * new instance until the row is written. Both equals and hashCode read it.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_empresa_dados")
    private Long identificador;

    private Short bloquearProdutoSemNcm;

    private Short permitirAlterarNCM;

    /**
     * Nullable binary Double: it can be absent, and decimal rates are held as approximations.
     * Compare stored values with a tolerance rather than ==.
     */
    private Double aliquotaICMSSimples;

    /**
     * The Short fields cannot take a bare int literal through their setters. setAtivo(1) does not
     * compile, because Java will not narrow and then box an int argument in a method call, so
     * callers write setAtivo((short) 1).
     */
    private Short ativo;

    @ManyToOne
    @JoinColumn(name = "id_centro_resultado_cont_fin")
    private CentroResultadoContFin centroResultadoContFin;

    @ManyToOne
    @JoinColumn(name = "id_cnae")
    private CNAE cnae;

    private String corBackground;

    private String corForeground;

    /**
     * This is an Integer, unlike the Short flags around it. setExcluirBIInativar(1) therefore
     * compiles as written, and the value may exceed the Short range of -32768 to 32767.
     */
    private Integer excluirBIInativar;

    @ManyToOne
    @JoinColumn(name = "id_fuso_horario")
    private FusoHorario fusoHorario;

    @ManyToOne
    @JoinColumn(name = "id_grupo_empresa")
    private GrupoEmpresa grupoEmpresa;

    private Short incentivadorCultural;

    @ManyToOne
    @JoinColumn(name = "id_indicador_natureza_juridica")
    private IndicadorNaturezaPessoaJuridica indicadorNaturezaJuridica;

    private String inscANTT;

    private String inscJuntaComercial;

    private String keyAPIGoogle;

    private Short lancarCtoCustoEntrada;

    /**
     * This mask and numeroNiveisCentroEstoque are stored independently, and nothing in this class
     * keeps them consistent with each other.
     */
    private String mascaraCodigoCentroEstoque;

    private Short matriz;

    private Integer numeroNiveisCentroEstoque;

    /**
     * Both proxy references use the Proxy type through separate join columns, so they may name the
     * same row or two different rows.
     */
    @ManyToOne
    @JoinColumn(name = "id_proxy_email")
    private Proxy proxyEmail;

    @ManyToOne
    @JoinColumn(name = "id_proxy_http")
    private Proxy proxyHTTP;

    @ManyToOne
    @JoinColumn(name = "id_regime_tributario")
    private RegimeTributario regimeTributario;

    @ManyToOne
    @JoinColumn(name = "id_tabela_preco_base")
    private TabelaPrecoBase tabelaPrecoBase;

    /**
     * Stored apart from the fusoHorario reference; this class does not tie the two together.
     */
    private Short tipoFusoHorario;

    private Integer utilizarTabPrecoEntProdutos;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Double getAliquotaICMSSimples() {
        return aliquotaICMSSimples;
    }

    public void setAliquotaICMSSimples(Double aliquotaICMSSimples) {
        this.aliquotaICMSSimples = aliquotaICMSSimples;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    public CentroResultadoContFin getCentroResultadoContFin() {
        return centroResultadoContFin;
    }

    public void setCentroResultadoContFin(CentroResultadoContFin centroResultadoContFin) {
        this.centroResultadoContFin = centroResultadoContFin;
    }

    public CNAE getCnae() {
        return cnae;
    }

    public void setCnae(CNAE cnae) {
        this.cnae = cnae;
    }

    public String getCorBackground() {
        return corBackground;
    }

    public void setCorBackground(String corBackground) {
        this.corBackground = corBackground;
    }

    public String getCorForeground() {
        return corForeground;
    }

    public void setCorForeground(String corForeground) {
        this.corForeground = corForeground;
    }

    public Integer getExcluirBIInativar() {
        return excluirBIInativar;
    }

    public void setExcluirBIInativar(Integer excluirBIInativar) {
        this.excluirBIInativar = excluirBIInativar;
    }

    public FusoHorario getFusoHorario() {
        return fusoHorario;
    }

    public void setFusoHorario(FusoHorario fusoHorario) {
        this.fusoHorario = fusoHorario;
    }

    public GrupoEmpresa getGrupoEmpresa() {
        return grupoEmpresa;
    }

    public void setGrupoEmpresa(GrupoEmpresa grupoEmpresa) {
        this.grupoEmpresa = grupoEmpresa;
    }

    public Short getIncentivadorCultural() {
        return incentivadorCultural;
    }

    public void setIncentivadorCultural(Short incentivadorCultural) {
        this.incentivadorCultural = incentivadorCultural;
    }

    public IndicadorNaturezaPessoaJuridica getIndicadorNaturezaJuridica() {
        return indicadorNaturezaJuridica;
    }

    public void setIndicadorNaturezaJuridica(IndicadorNaturezaPessoaJuridica indicadorNaturezaJuridica) {
        this.indicadorNaturezaJuridica = indicadorNaturezaJuridica;
    }

    public String getInscANTT() {
        return inscANTT;
    }

    public void setInscANTT(String inscANTT) {
        this.inscANTT = inscANTT;
    }

    public String getInscJuntaComercial() {
        return inscJuntaComercial;
    }

    public void setInscJuntaComercial(String inscJuntaComercial) {
        this.inscJuntaComercial = inscJuntaComercial;
    }

    public String getKeyAPIGoogle() {
        return keyAPIGoogle;
    }

    public void setKeyAPIGoogle(String keyAPIGoogle) {
        this.keyAPIGoogle = keyAPIGoogle;
    }

    public Short getLancarCtoCustoEntrada() {
        return lancarCtoCustoEntrada;
    }

    public void setLancarCtoCustoEntrada(Short lancarCtoCustoEntrada) {
        this.lancarCtoCustoEntrada = lancarCtoCustoEntrada;
    }

    public String getMascaraCodigoCentroEstoque() {
        return mascaraCodigoCentroEstoque;
    }

    public void setMascaraCodigoCentroEstoque(String mascaraCodigoCentroEstoque) {
        this.mascaraCodigoCentroEstoque = mascaraCodigoCentroEstoque;
    }

    public Short getMatriz() {
        return matriz;
    }

    public void setMatriz(Short matriz) {
        this.matriz = matriz;
    }

    public Integer getNumeroNiveisCentroEstoque() {
        return numeroNiveisCentroEstoque;
    }

    public void setNumeroNiveisCentroEstoque(Integer numeroNiveisCentroEstoque) {
        this.numeroNiveisCentroEstoque = numeroNiveisCentroEstoque;
    }

    public Proxy getProxyEmail() {
        return proxyEmail;
    }

    public void setProxyEmail(Proxy proxyEmail) {
        this.proxyEmail = proxyEmail;
    }

    public Proxy getProxyHTTP() {
        return proxyHTTP;
    }

    public void setProxyHTTP(Proxy proxyHTTP) {
        this.proxyHTTP = proxyHTTP;
    }

    public RegimeTributario getRegimeTributario() {
        return regimeTributario;
    }

    public void setRegimeTributario(RegimeTributario regimeTributario) {
        this.regimeTributario = regimeTributario;
    }

    public TabelaPrecoBase getTabelaPrecoBase() {
        return tabelaPrecoBase;
    }

    public void setTabelaPrecoBase(TabelaPrecoBase tabelaPrecoBase) {
        this.tabelaPrecoBase = tabelaPrecoBase;
    }

    public Short getTipoFusoHorario() {
        return tipoFusoHorario;
    }

    public void setTipoFusoHorario(Short tipoFusoHorario) {
        this.tipoFusoHorario = tipoFusoHorario;
    }

    public Integer getUtilizarTabPrecoEntProdutos() {
        return utilizarTabPrecoEntProdutos;
    }

    public void setUtilizarTabPrecoEntProdutos(Integer utilizarTabPrecoEntProdutos) {
        this.utilizarTabPrecoEntProdutos = utilizarTabPrecoEntProdutos;
    }

    public Short getBloquearProdutoSemNcm() {
        return bloquearProdutoSemNcm;
    }

    public void setBloquearProdutoSemNcm(Short bloquearProdutoSemNcm) {
        this.bloquearProdutoSemNcm = bloquearProdutoSemNcm;
    }

    public Short getPermitirAlterarNCM() {
        return permitirAlterarNCM;
    }

    public void setPermitirAlterarNCM(Short permitirAlterarNCM) {
        this.permitirAlterarNCM = permitirAlterarNCM;
    }

    /**
     * Two instances are equal when they are the same object, or when this one has a non-null
     * identifier equal to the other's. Using instanceof with the getter lets a subclass instance,
     * such as a persistence-provider proxy, compare by identifier. With a null identifier only the
     * same reference matches, so two unsaved instances with identical data are unequal.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EmpresaDados) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((EmpresaDados) other).getIdentificador()).isEquals();
    }

    /**
     * HashCodeBuilder starts at 17 and multiplies by 37. A null identifier therefore hashes to
     * 629, and identifier 5 hashes to 17*37+5 = 634. The hash changes once the database assigns
     * the identifier, so add instances to hash-based collections only after saving.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
