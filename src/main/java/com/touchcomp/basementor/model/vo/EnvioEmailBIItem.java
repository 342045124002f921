/*
 * Persists one line of an EnvioEmailBI. It references a BusinessIntelligence, a
 * BusinessIntelligenceFormGer as formatoGeracao, and a BusinessIntelligencePref as paramsPref, and
 * stores a nomeArquivo string. The item holds the foreign key to its parent, so the parent's itens
 * list reaches the database only through setEnvioEmailBI on each item. Equals and hashCode go by
 * the generated identifier.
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
@Table(name = "envio_email_bi_item")
public class EnvioEmailBIItem implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_envio_email_bi_item")
    private Long identificador;

    /**
     * Each many-to-one here is a plain foreign key with no cascade, so the referenced rows must
     * already exist when the item is saved.
     */
    @ManyToOne
    @JoinColumn(name = "id_business_intelligence")
    private BusinessIntelligence businessIntelligence;

    @ManyToOne
    @JoinColumn(name = "id_formato_geracao")
    private BusinessIntelligenceFormGer formatoGeracao;

    /**
     * Free text with the default column length; no extension or character check is applied in this
     * class.
     */
    private String nomeArquivo;

    @ManyToOne
    @JoinColumn(name = "id_params_pref")
    private BusinessIntelligencePref paramsPref;

    /**
     * Owning side of EnvioEmailBI.itens, and setting it is what writes id_envio_email_bi. The
     * parent cascades ALL with orphan removal, so the item is saved with its parent and deleted
     * when dropped from the parent's list.
     */
    @ManyToOne
    @JoinColumn(name = "id_envio_email_bi")
    private EnvioEmailBI envioEmailBI;

    public EnvioEmailBI getEnvioEmailBI() {
        return envioEmailBI;
    }

    public void setEnvioEmailBI(EnvioEmailBI envioEmailBI) {
        this.envioEmailBI = envioEmailBI;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public BusinessIntelligence getBusinessIntelligence() {
        return businessIntelligence;
    }

    public void setBusinessIntelligence(BusinessIntelligence businessIntelligence) {
        this.businessIntelligence = businessIntelligence;
    }

    public BusinessIntelligenceFormGer getFormatoGeracao() {
        return formatoGeracao;
    }

    public void setFormatoGeracao(BusinessIntelligenceFormGer formatoGeracao) {
        this.formatoGeracao = formatoGeracao;
    }

    public String getNomeArquivo() {
        return nomeArquivo;
    }

    public void setNomeArquivo(String nomeArquivo) {
        this.nomeArquivo = nomeArquivo;
    }

    public BusinessIntelligencePref getParamsPref() {
        return paramsPref;
    }

    public void setParamsPref(BusinessIntelligencePref paramsPref) {
        this.paramsPref = paramsPref;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // With a null identifier there is no match with any other instance.
        if (!(other instanceof EnvioEmailBIItem) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((EnvioEmailBIItem) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Gives 629 before the insert assigns the identifier, and 17 * 37 plus the Long hash
        // after.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
