/*
 * Persists billing options for service invoices per company. Each row holds a certificate
 * configuration, a business-intelligence reference, two default RPS service references, an
 * operation nature, a special tax regime, an RPS type, two numeric settings and a list of web
 * service addresses. The address list is cascaded, so saving, merging or removing this row carries
 * the listed addresses with it. Equality and hashing rest only on the generated key.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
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
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "opcoes_faturamento_nf_se")
public class OpcoesFaturamentoNFSe implements Serializable {

    /**
     * The key is null until the identity column assigns it on insert, and equals and hashCode
     * below depend on it.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_opcoes_faturamento_nf_se")
    private Long identificador;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @ManyToOne
    @JoinColumn(name = "id_configuracao_certificado")
    private ConfiguracaoCertificado configuracaoCertificado;

    @ManyToOne
    @JoinColumn(name = "id_bi_nf_se")
    private BusinessIntelligence biNFSe;

    /**
     * Because of mappedBy, each EnderecoWebServNFSe's opcoesFaturamentoNFSe field owns the foreign
     * key, so an address added to this list is linked only if that field also points to this
     * entity. CascadeType.ALL passes persist, merge, remove, refresh and detach on to the listed
     * addresses. With no orphanRemoval, dropping an address from the list does not delete its row.
     */
    @OneToMany(mappedBy = "opcoesFaturamentoNFSe", cascade = CascadeType.ALL)
    private List<EnderecoWebServNFSe> enderecosWebServNFSe;

    private Short gerarRPSAutImpXML;

    /**
     * This and servicoRPSPadrao both reference ServicoRPS, but through separate columns, so they
     * may point to different rows or to the same one.
     */
    @ManyToOne
    @JoinColumn(name = "id_item_servico_rps_padrao")
    private ServicoRPS itemServicoRPSPadrao;

    private Short modoArredondamento;

    @ManyToOne
    @JoinColumn(name = "id_natureza_operacao_rps")
    private NaturezaOperacaoRps naturezaOperacaoRPS;

    @ManyToOne
    @JoinColumn(name = "id_regime_especial_tributacao_rps")
    private RegimeEspecialTributacaoRPS regimeEspecialTributacaoRPS;

    @ManyToOne
    @JoinColumn(name = "id_servico_rps_padrao")
    private ServicoRPS servicoRPSPadrao;

    @ManyToOne
    @JoinColumn(name = "id_tipo_rps")
    private TipoRps tipoRPS;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public BusinessIntelligence getBiNFSe() {
        return biNFSe;
    }

    public void setBiNFSe(BusinessIntelligence biNFSe) {
        this.biNFSe = biNFSe;
    }

    /**
     * Returns the stored list itself, not a copy, so additions and removals made through it change
     * this entity's collection directly. It may be null on a new instance that was never given a
     * list.
     */
    public List<EnderecoWebServNFSe> getEnderecosWebServNFSe() {
        return enderecosWebServNFSe;
    }

    /**
     * Replaces the whole collection reference; the cascade then applies to the entries of the new
     * list on the next persist or merge.
     */
    public void setEnderecosWebServNFSe(List<EnderecoWebServNFSe> enderecosWebServNFSe) {
        this.enderecosWebServNFSe = enderecosWebServNFSe;
    }

    public Short getGerarRPSAutImpXML() {
        return gerarRPSAutImpXML;
    }

    public void setGerarRPSAutImpXML(Short gerarRPSAutImpXML) {
        this.gerarRPSAutImpXML = gerarRPSAutImpXML;
    }

    public ServicoRPS getItemServicoRPSPadrao() {
        return itemServicoRPSPadrao;
    }

    public void setItemServicoRPSPadrao(ServicoRPS itemServicoRPSPadrao) {
        this.itemServicoRPSPadrao = itemServicoRPSPadrao;
    }

    public Short getModoArredondamento() {
        return modoArredondamento;
    }

    public void setModoArredondamento(Short modoArredondamento) {
        this.modoArredondamento = modoArredondamento;
    }

    public NaturezaOperacaoRps getNaturezaOperacaoRPS() {
        return naturezaOperacaoRPS;
    }

    public void setNaturezaOperacaoRPS(NaturezaOperacaoRps naturezaOperacaoRPS) {
        this.naturezaOperacaoRPS = naturezaOperacaoRPS;
    }

    public RegimeEspecialTributacaoRPS getRegimeEspecialTributacaoRPS() {
        return regimeEspecialTributacaoRPS;
    }

    public void setRegimeEspecialTributacaoRPS(RegimeEspecialTributacaoRPS regimeEspecialTributacaoRPS) {
        this.regimeEspecialTributacaoRPS = regimeEspecialTributacaoRPS;
    }

    public ServicoRPS getServicoRPSPadrao() {
        return servicoRPSPadrao;
    }

    public void setServicoRPSPadrao(ServicoRPS servicoRPSPadrao) {
        this.servicoRPSPadrao = servicoRPSPadrao;
    }

    public TipoRps getTipoRPS() {
        return tipoRPS;
    }

    public void setTipoRPS(TipoRps tipoRPS) {
        this.tipoRPS = tipoRPS;
    }

    public ConfiguracaoCertificado getConfiguracaoCertificado() {
        return configuracaoCertificado;
    }

    public void setConfiguracaoCertificado(ConfiguracaoCertificado configuracaoCertificado) {
        this.configuracaoCertificado = configuracaoCertificado;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // An instance with a null key is equal only to itself. Otherwise it is equal to any
        // instance of this type that has the same key, whatever its other fields hold.
        if (!(other instanceof OpcoesFaturamentoNFSe) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((OpcoesFaturamentoNFSe) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Every unsaved instance shares one hash, and the value changes when the key is assigned
        // on insert.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }
}
