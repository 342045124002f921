/*
 * Maps table config_ajuste_icms_doc_fiscal_mod_fiscal. Each row points to one
 * ConfiguracaoAjusteIcmsDocFiscal through column id_configuracao_ajuste_icms_doc_fiscal. Equality
 * and hashing use the generated key only.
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
@Table(name = "config_ajuste_icms_doc_fiscal_mod_fiscal")
public class ConfigAjusteIcmsDocFiscalModFiscal implements Serializable {

    /**
     * The database identity column assigns the key on insert, so a new row has a null key until it
     * is flushed.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_config_ajuste_icms_doc_fiscal_mod_fiscal")
    private Long identificador;

    /**
     * No cascade is declared. Persisting or deleting this row does not insert or delete the
     * referenced configuration; it only writes or drops the foreign key value.
     */
    @ManyToOne
    @JoinColumn(name = "id_configuracao_ajuste_icms_doc_fiscal")
    private ConfiguracaoAjusteIcmsDocFiscal configuracaoAjusteIcmsDocFiscal;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ConfiguracaoAjusteIcmsDocFiscal getConfiguracaoAjusteIcmsDocFiscal() {
        return configuracaoAjusteIcmsDocFiscal;
    }

    public void setConfiguracaoAjusteIcmsDocFiscal(ConfiguracaoAjusteIcmsDocFiscal configuracaoAjusteIcmsDocFiscal) {
        this.configuracaoAjusteIcmsDocFiscal = configuracaoAjusteIcmsDocFiscal;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Returns false whenever this key is null, so two unsaved rows pointing to the same
        // configuration are still unequal.
        if (!(other instanceof ConfigAjusteIcmsDocFiscalModFiscal) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ConfigAjusteIcmsDocFiscalModFiscal) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Key-only hash consistent with equals. An unsaved row hashes to 629, and that value
        // changes once the key is assigned.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
