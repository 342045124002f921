/*
 * Represents one entry of a ConfiguracaoPainelBI layout, stored in configuracao_painel_bi_item.
 * Each entry points at a BusinessIntelligence and a BusinessIntelligencePref, both nullable
 * many-to-one links by default, and carries its own description, tempoDuracao and zoom. The parent
 * link in id_configuracao_painel_bi is written from this side, and that is what makes an item
 * appear in the parent's list.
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
@Table(name = "configuracao_painel_bi_item")
public class ConfiguracaoPainelBIItem implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_configuracao_painel_bi_item")
    private Long identificador;

    @ManyToOne
    @JoinColumn(name = "id_business_intelligence")
    private BusinessIntelligence businessIntelligence;

    /**
     * Owning side of the parent's itensConfPainelBI list. The foreign key is taken from this
     * field, so an item whose parent is left null is saved without a panel.
     */
    @ManyToOne
    @JoinColumn(name = "id_configuracao_painel_bi")
    private ConfiguracaoPainelBI configuracaoPainelBI;

    private String descricao;

    @ManyToOne
    @JoinColumn(name = "id_params_pref")
    private BusinessIntelligencePref paramsPref;

    /**
     * These are Integer wrappers, so an unset duration or zoom stays null instead of defaulting to
     * 0; callers must check before unboxing.
     */
    private Integer tempoDuracao;

    private Integer zoom;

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

    public void setConfiguracaoPainelBI(ConfiguracaoPainelBI configuracaoPainelBI) {
        this.configuracaoPainelBI = configuracaoPainelBI;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public BusinessIntelligencePref getParamsPref() {
        return paramsPref;
    }

    public void setParamsPref(BusinessIntelligencePref paramsPref) {
        this.paramsPref = paramsPref;
    }

    public Integer getTempoDuracao() {
        return tempoDuracao;
    }

    public void setTempoDuracao(Integer tempoDuracao) {
        this.tempoDuracao = tempoDuracao;
    }

    public Integer getZoom() {
        return zoom;
    }

    public void setZoom(Integer zoom) {
        this.zoom = zoom;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // This check on the object's own identifier means two unsaved items never compare equal,
        // even with identical fields. List contains or remove on an unsaved item therefore matches
        // only that same instance.
        if (!(other instanceof ConfiguracaoPainelBIItem) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((ConfiguracaoPainelBIItem) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
