/*
 * Persists one row of billing options for manifest documents per company, linking a company, a
 * certificate configuration and a manifest version, plus a numeric environment type. Identity
 * rests only on the database-generated key, because equals and hashCode read nothing but that key.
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
@Table(name = "opcoes_faturamento_manifesto_cte")
public class OpcoesFaturamentoManifestoCte implements Serializable {

    /**
     * The key stays null until the database assigns it through the identity column on insert, and
     * both equality and hashing depend on it.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_opcoes_faturamento_manifesto_cte")
    private Long identificador;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @ManyToOne
    @JoinColumn(name = "id_configuracao_certificado")
    private ConfiguracaoCertificado configuracaoCertificado;

    private Short tipoAmbiente;

    @ManyToOne
    @JoinColumn(name = "id_versao_manifesto_cte")
    private VersaoManifestoCte versaoManifestoCte;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ConfiguracaoCertificado getConfiguracaoCertificado() {
        return configuracaoCertificado;
    }

    public void setConfiguracaoCertificado(ConfiguracaoCertificado configuracaoCertificado) {
        this.configuracaoCertificado = configuracaoCertificado;
    }

    public Short getTipoAmbiente() {
        return tipoAmbiente;
    }

    public void setTipoAmbiente(Short tipoAmbiente) {
        this.tipoAmbiente = tipoAmbiente;
    }

    public VersaoManifestoCte getVersaoManifestoCte() {
        return versaoManifestoCte;
    }

    public void setVersaoManifestoCte(VersaoManifestoCte versaoManifestoCte) {
        this.versaoManifestoCte = versaoManifestoCte;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // An unsaved instance has a null key, so only the reference check above can make it equal;
        // two new instances with null keys are never equal. A saved instance is equal to any
        // instance of this type with the same key, whatever its other fields hold.
        if (!(other instanceof OpcoesFaturamentoManifestoCte) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((OpcoesFaturamentoManifestoCte) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // A null key gives one fixed hash for every unsaved instance, and the hash changes once
        // the key is assigned. An instance should therefore not sit in a hash-based collection
        // across its first insert.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }
}
